/*
 * Immutable payload for adding a medication record, carrying most values as strings, plus a list
 * of image URLs and an integer drugNameFlag.
 */
package com.caldenex.medical.entity.medication

/**
 * Being a data class, equals, hashCode and copy cover all nineteen properties, including the image
 * URL list.
 */
data class AddMedicationRecordsEntity(
    val iotUserId: String,
    val drugName: String,
    val drugDosage: String,
    val timesOfDaily: String,
    val drugRemark: String,
    val drugImgUrlList: List<String>,
    val drugType: String,
    val drugStartTime: String,
    val takeType: String,
    val drugSpecifications: String,
    val medicationTime: String,
    val drugSecondCagory: String,
    val sugarCategoryOther: String,
    val drugNameFlag: Int,
    val frequency: String,
    val frequencyType: String,
    val intervalFlag: String,
    val intervalTime: String,
    val intervalType: String
)

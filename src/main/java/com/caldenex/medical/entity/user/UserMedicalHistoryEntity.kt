package com.caldenex.medical.entity.user

/**
 * @filename: UserMedicalHistoryEntity
 * @introduction: 既往病史数据结构
 */
data class UserMedicalHistoryEntity(
    val iotUserId: String,//iot用户id
    val medicalPayMethodList: List<String>,//	报销方式
    val drugAllergyHisList: List<String>,//	过敏
    val dadGeneticHisList: List<String>,//	父亲家族性遗传病类型
    val momGeneticHisList: List<String>,//	母亲家族性遗传病类型
    val broSisGeneticHisList: List<String>,//	兄弟姐妹家族性遗传病类型
    val chdGeneticHisList: List<String>,//	子女家族性遗传病类型
    val compatriotGeneticHisList: List<String>? = emptyList(),//	配偶家族性遗传病类型

    ) {
    // iotUserId and medicalPayMethodList are left out of the text form
    override fun toString(): String =
        "UserMedicalHistoryEntity( drugAllergyHisList=$drugAllergyHisList, dadGeneticHisList=$dadGeneticHisList, momGeneticHisList=$momGeneticHisList, broSisGeneticHisList=$broSisGeneticHisList, chdGeneticHisList=$chdGeneticHisList, compatriotGeneticHisList=$compatriotGeneticHisList)"
}

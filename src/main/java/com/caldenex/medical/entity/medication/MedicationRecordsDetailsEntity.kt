/*
 * Holds one medication record's details as strings and derives two display texts from them. One is
 * the daily medication time, with a placeholder when it is empty. The other is a dosing-frequency
 * sentence built from the count, the period, the unit codes and an optional interval.
 */
package com.caldenex.medical.entity.medication

import android.text.TextUtils

/**
 * Values are kept as received. Only everyDayTime and frequencyText interpret them, and data-class
 * equality compares every constructor field.
 */
data class MedicationRecordsDetailsEntity(val createTime: String,
                                          val createTimeTs: String,
                                          val drugDosage: String,
                                          val drugImgUrlList: List<String>,
                                          val drugName: String,
                                          val drugRemark: String,
                                          val drugStartTime: String,
                                          val drugStartTimeTs: String,
                                          val drugStopTime: String,
                                          val drugStopTimeTs: String,
                                          val drugType: String,
                                          val recCreator: String,
                                          val recCreatorName: String,
                                          val recId: String,
                                          val stopFlag: Int,
                                          val stopReason: String,
                                          val stopType: String,
                                          val takeType: String,
                                          val timesOfDaily: String,
                                          val drugSpecifications: String,
                                          val medicationTime: String,
                                          val frequency: String,
                                          val frequencyType: String,//计量单位1-日2-月3-周
                                          val intervalFlag: String, //间隔类型 0-是 1-否
                                          val intervalTime: String, //间隔时间
                                          val intervalType: String //间隔时间单位1-日2-月3-周
                                         ) {
    // TextUtils.isEmpty is true for an empty medicationTime, so "" shows as the placeholder "一一".
    val everyDayTime: String get() = if(TextUtils.isEmpty(medicationTime)) "一一" else medicationTime

    val frequencyText: String get()
    {
        // Codes "1", "2" and "3" map to day, month and week; any other code, including an empty
        // one, falls back to day.
        fun getDateUnitText(value:String):String = when(value) {
            "1" -> "日"
            "2" -> "月"
            "3" -> "周"
            else -> "日"
        }

        // The suffix is added only when intervalFlag is exactly "0". For example, intervalTime "2"
        // with intervalType "3" gives ",间隔2周".
        fun getIntervalText(data:MedicationRecordsDetailsEntity,intervalFlag: String,intervalType: String):String = if (intervalFlag == "0") ",间隔${data.intervalTime.plus(getDateUnitText(intervalType))}" else ""

        // Only an empty timesOfDaily yields the as-needed text. Otherwise timesOfDaily "3",
        // frequency "1", frequencyType "1" and intervalFlag "1" give "3次/1日".
        return if (timesOfDaily == "")"必要时服药"
        else timesOfDaily + "次/" + frequency + getDateUnitText(frequencyType) +getIntervalText(this,intervalFlag, intervalType)
    }

}

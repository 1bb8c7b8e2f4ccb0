/*
 * Mutable holder of blood sugar and blood pressure data lists.
 */
package com.caldenex.medical.entity.lineview

class LineViewEntity {
    var bloodSugarDataList = arrayListOf<BloodSugarDataEntity>()
    var bloodPressureDataList = arrayListOf<BloodPressureDataEntity>()

    /**
     * Clears both lists in place, so existing references to them stay valid.
     */
    fun clearAll() {
        bloodSugarDataList.clear()
        bloodPressureDataList.clear()
    }
}

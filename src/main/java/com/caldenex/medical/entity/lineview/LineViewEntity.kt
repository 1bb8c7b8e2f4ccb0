package com.caldenex.medical.entity.lineview

class LineViewEntity {
    var BloodSugarDataList = arrayListOf<BloodSugarDataEntity>()
    var BloodPressureDataList = arrayListOf<BloodPressureDataEntity>()

    /**
     * Empties both lists in place, so anyone holding either list sees it emptied.
     */
    fun clearAll() {
        BloodSugarDataList.clear()
        BloodPressureDataList.clear()
    }
}

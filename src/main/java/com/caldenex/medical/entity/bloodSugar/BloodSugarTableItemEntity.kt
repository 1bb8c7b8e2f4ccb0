package com.caldenex.medical.entity.bloodSugar

data class BloodSugarTableItemEntity(
    val checkDate: String,
    val checkDateTs: Long,
    var dayBsFormList: MutableList<DayBsForm>,
) {
    // type is the numeric index into dayBsFormList
    fun getDataList(type:String):DayBsForm{
        // A non-numeric type throws NumberFormatException; an index outside the list throws
        // IndexOutOfBoundsException.
        return dayBsFormList[type.toInt()]
    }
}

package com.caldenex.medical.entity.medication

data class StopMedicationEntity(
    val recId: String, //识别码
    val drugStopTime: String, //停药日期
    val stopReason: String, //停药原因
    val stopType: String, //停药类型
    var drugDosage: String //剩余库存
) {
    /**
     * Codes for stopType; stopType is a String, so these Int codes need converting before
     * comparing.
     */
    companion object {
        const val STOP_TYPE_SELF = 1 // 自行停药
        const val STOP_TYPE_DOCTOR = 2 // 医嘱停药
        const val STOP_TYPE_ADD = 3 // 增补
        const val STOP_TYPE_REDUCE = 4 // 减量
    }
}

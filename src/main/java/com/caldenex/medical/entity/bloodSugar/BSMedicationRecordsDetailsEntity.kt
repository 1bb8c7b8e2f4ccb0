package com.caldenex.medical.entity.bloodSugar

/**
 * 血糖用药记录详情
drugRemark string 用药备注
drugType string 用药分类
takeType string 用药次数
iotUserId string 用药人ID
 */
data class BSMedicationRecordsDetailsEntity(
    val iotUserId: String,
    val drugName: String,
    val drugRemark: String,
    val takeType: String,
    val drugImgUrlList: List<String>, // 用药图片
    val drugType: String
) {
    /**
     * The value is the literal "HYPOGLYCEMIC". Matching on this constant matches that string.
     */
    companion object {
        val ANTIHYPERTENSIVE: String = "HYPOGLYCEMIC"
    }
}

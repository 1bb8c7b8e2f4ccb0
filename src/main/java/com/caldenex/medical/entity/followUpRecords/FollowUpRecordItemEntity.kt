/*
 * Models one follow-up record and turns its coded visitType and visitManner strings into display
 * labels, using one when lookup for each.
 */
package com.caldenex.medical.entity.followUpRecords

data class FollowUpRecordItemEntity(
    val createTime: String,
    val createTimeTs: Long,
    val recCreatorName: String,
    val recId: String,
    val visitContent: String,
    val visitTime: String,
    val visitType: String,
    val visitManner: String,
    val visitTimeTs: Long
) {
    //随访类型
    fun getType(): String {
        // Codes are compared as exact strings, so "3" gives 管理方案跟进, while "03" or an empty code
        // falls through to the else label.
        return when (visitType) {
            "0" -> "健康工单随访"
            "1" -> "用户主动咨询"
            "2" -> "未测量工单随访"
            "3" -> "管理方案跟进"
            "4" -> "不定期随访用户"
            "5" -> "医生首次随访"
            "6" -> "新续服务关怀"
            "7" -> "首次入组沟通"
            "8" -> "预约医生问诊"
            "9" -> "定期回访信息收集"
            "10" -> "任务提醒其他"
            "11" -> "任务提醒值班任务交接"
            "12" -> "任务提醒信息同步医生"
            "13" -> "任务提醒任务下发医助"
            "14" -> "任务提醒任务后续跟进"
            "15" -> "任务提醒外呼预约问诊"
            "16" -> "任务提醒问诊后续跟进"
            "17" -> "任务提醒用药信息核实"
            "18" -> "任务提醒生活方式收集"
            "19" -> "任务提醒随访"
            "20" -> "生活方式指导"
            "21" -> "定期4V1随访服务"
            else -> "一一"
        }
    }

//随访方式:1:电话随访;2:微信随访;3:入户巡诊;4:线下随访;5:仅观察不联系;6:其它

    fun getWay(): String {
        // Only codes "1" to "6" have labels; any other value, including "0", gets the same
        // fallback label as getType.
        return when (visitManner) {
            "1" -> "电话随访"
            "2" -> "微信随访"
            "3" -> "入户巡诊"
            "4" -> "线下随访"
            "5" -> "仅观察不联系"
            "6" -> "其它"
            else -> "一一"
        }
    }
}

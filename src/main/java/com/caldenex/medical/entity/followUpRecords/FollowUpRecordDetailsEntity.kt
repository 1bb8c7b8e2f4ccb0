/*
 * Holds one follow-up record's details and turns its visitType and visitManner codes into Chinese
 * display labels through two computed properties.
 */
package com.caldenex.medical.entity.followUpRecords

/**
 * creator is the only var and the only nullable field; visitTime and visitTimeTs are both kept as
 * strings.
 */
data class FollowUpRecordDetailsEntity(
        val visitContent: String,
        val visitImgUrlList : List<String>,
        var creator: String?,
        val visitTime: String,
        val visitTimeTs: String,
        val visitType: String,
        val visitManner: String,
        val visitPdfUrlList : List<PdfFileEntity>
) {
    /**
     * Recomputed on each read; codes "0" through "21" have labels, and anything else, such as "22"
     * or an empty string, gets the fallback.
     */
    val type: String
        get() = when (this.visitType) {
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
            "10"->"任务提醒其他"
            "11"->"任务提醒值班任务交接"
            "12"->"任务提醒信息同步医生"
            "13"->"任务提醒任务下发医助"
            "14"->"任务提醒任务后续跟进"
            "15"->"任务提醒外呼预约问诊"
            "16"->"任务提醒问诊后续跟进"
            "17"->"任务提醒用药信息核实"
            "18"->"任务提醒生活方式收集"
            "19"->"任务提醒随访"
            "20"->"生活方式指导"
            "21"->"定期4V1随访服务"
            else -> "一一"
        }
    /**
     * Manner codes start at "1", so "0" or any unknown code returns the same fallback label as
     * type.
     */
    val way: String
        get() = when (this.visitManner) {
            "1" -> "电话随访"
            "2" -> "微信随访"
            "3" -> "入户巡诊"
            "4" -> "线下随访"
            "5" -> "仅观察不联系"
            "6" -> "其它"
            else -> "一一"
        }
}

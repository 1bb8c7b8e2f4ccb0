/*
 * Binds one RecyclerView row per list item for a range of health records. The integer viewType
 * picks both the row layout in getItemLayoutId and the matching cast and binding branch in
 * bindItem, so the list passed in must hold only the type that branch expects. The three
 * constructors set viewType: a FragmentActivity gives 9, a BaseActivity gives 1, and a Context
 * takes the type explicitly. Several branches read neighbouring entries of dataList to decide
 * whether a row shows its date header and, for blood pressure, which rounded background it gets,
 * so rows for the same day form one visual group. Case 1 hands each editable value to
 * IndicatorFocusListener, which attaches a NumberInputWatcher only while the field is focused.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.gallery.DateUtils
import com.caldenex.base.adapter.BaseRecyclerAdapter
import com.caldenex.base.adapter.BaseViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodLipidNew.BloodLipid
import com.caldenex.medical.entity.bloodPressure.BloodPressureExceptions
import com.caldenex.medical.entity.bloodPressure.ListBloodPressureVo
import com.caldenex.medical.entity.bloodSugar.BSListEntity
import com.caldenex.medical.entity.home.QueryIndicatorItem
import com.caldenex.medical.entity.uricAcid.WechatUricAcidVo
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.entity.user.IndicatorType

// viewType selects both the item layout and how each item is bound
class BiochemicalIndicatorAdapter : BaseRecyclerAdapter<Any> {

    /**
     * Set once per adapter. Any value outside 0 to 10 falls to the last layout and the last
     * binding branch, which both expect QueryIndicatorItem rows with thyroid fields.
     */
    val viewType: Int



    /**
     * The activity-based constructors fix the view type, so only the Context constructor can
     * choose one.
     */
    constructor(fragment: FragmentActivity, list: ArrayList<*>) : super(fragment, list) {
        viewType = 9
    }
    constructor(activity: BaseActivity, list: MutableList<*>) : super(activity, list) {
        viewType = 1
    }

    constructor(context: Context, list: List<*>, type: Int) : super(context, list) {
        viewType = type
    }

    /**
     * Must stay in step with bindItem: each layout here supplies the view ids that the
     * same-numbered branch there looks up.
     */
    override fun getItemLayoutId(): Int {
        return when (viewType) {
            0 -> R.layout.item_child_indicator_details
            1 -> R.layout.item_biochemical_indicators_edit
            2 -> R.layout.item_biochemical_indicators_group
            3 -> R.layout.item_blood_pressure_list
            4 -> R.layout.item_bp_trend_exceptions
            5 -> R.layout.item_blood_sugar_list
            6 -> R.layout.item_blood_fat
            7 -> R.layout.item_uric_acid
            8 -> R.layout.item_cardiac_rehabilitation_four
            9 -> R.layout.item_cardiac_rehabilitation_one
            10 -> R.layout.item_cardiac_rehabilitation_three
            else -> R.layout.item_cardiac_rehabilitation_two
        }
    }

    override fun bindItem(holder: BaseViewHolder, item: Any, position: Int) {
        when (viewType) {
            0 -> {
                val indicatorItem = item as IndicatorItemChild
                holder.setText(R.id.tvName, indicatorItem.keyName)
                holder.setText(R.id.tvValue, indicatorItem.value)
                holder.setText(R.id.tvUnit, indicatorItem.unit)
            }
            1 -> {
                val indicatorItem = item as IndicatorItemChild
                holder.setText(R.id.tvName, indicatorItem.keyName)
                (holder.findView<EditText>(R.id.tvResult)).setText(indicatorItem.value)
                holder.setText(R.id.tvUnit, indicatorItem.unit)
                // Assigning onFocusChangeListener replaces any listener a recycled row carried, so
                // each bind ties the field to the current item. The value is written above while
                // IndicatorFocusListener's watcher is detached, provided the field is not focused.
                val editText = holder.findView<EditText>(R.id.tvResult)
                editText.onFocusChangeListener =
                    IndicatorFocusListener(
                        editText,
                        0,
                        NumberInputWatcher(0, indicatorItem)
                    )
            }
            2 -> {
                val indicatorItem = item as IndicatorType
                holder.setText(R.id.tvTitle, indicatorItem.name)
                // The flag shows only for isHave "0". The title colour and arrow below treat "1"
                // as having data and every other value, "0" included, as having none.
                holder.setVisible(R.id.tVFlag, indicatorItem.isHave.equals("0"))
                if(indicatorItem.isHave.equals("1")){
                    //有数据
                    holder.findView<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.color_333333))
                    holder.findView<ImageView>(R.id.ivArrow).setBackgroundResource(R.drawable.icon_arrow_has_data)
                }else{
                    //无数据
                    holder.findView<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.color_999999))
                    holder.findView<ImageView>(R.id.ivArrow).setBackgroundResource(R.drawable.icon_arrow_no_data)
                }
            }
            3 -> {
                // After this cast, item is treated as ListBloodPressureVo for the rest of the
                // branch; an element of another type throws ClassCastException here.
                item as ListBloodPressureVo
                holder.setText(
                    R.id.tvDate,
                    DateUtils.formatMillisGmt8(
                        item.checkDateCopy, "yyyy年MM月dd日"
                    )
                )
                holder.setText(R.id.tvBloodPressure, "${item.avgSystolic}/${item.avgDiastolic}")

                holder.setText(R.id.tvDataFrom, "数据来源: ${item.dataSource ?: ""}")
                // measurePlace 1 and 2 have labels; any other value leaves the field blank.
                holder.setText(
                    R.id.tvDataFromType,
                    if (item.measurePlace == 1) "家庭测量" else if (item.measurePlace == 2) "诊室测量" else ""
                )
                // Text colour follows level 0 to 5; any other value uses the no-measure colour.
                holder.findView<TextView>(R.id.tvBloodPressure).setTextColor(
                    context.resources.getColor(
                        when (item.level) {
                            0 -> R.color.bpTrendNormal
                            1 -> R.color.bpTrendNormalHigh
                            2 -> R.color.bpTrendLow
                            3 -> R.color.bpTrendLevelOne             //1级
                            4 -> R.color.bpTrendLevelTwo             //高血压2级
                            5 -> R.color.bpTrendLevelThree           //高血压3级
                            else -> R.color.bpTrendNoMeasure
                        }
                    )
                )
                holder.setText(R.id.tvPulse, item.avgPulseRate)
                // checkTime is split on a space and then on colons to keep only hours and minutes,
                // e.g. a time part 08:30:15 gives 08:30. The code expects at least one space, with
                // one colon after it.
                val split = item.checkTime.split(" ")
                val split1 = split[1].split(":")
                holder.setText(R.id.tvAverage, "${split1[0]}:${split1[1]}")
                // The date header shows only on the first row of each day. It hides when the
                // previous row formats to the same MM.dd, so rows must be ordered by date, and the
                // comparison ignores the year.
                if (position != 0) {
                    val lastData = dataList[position - 1] as ListBloodPressureVo

                    val lastCheckDate = DateUtils.formatMillisGmt8(
                        lastData.checkDateCopy, "MM.dd"
                    )
                    val checkDate = DateUtils.formatMillisGmt8(
                        item.checkDateCopy, "MM.dd"
                    )
                    if (lastCheckDate == checkDate) {
                        holder.setVisible(R.id.tvDate, false)
                    } else {
                        holder.setVisible(R.id.tvDate, true)
                    }
                } else {
                    holder.setVisible(R.id.tvDate, true)
                }
                val checkDate = DateUtils.formatMillisGmt8(
                    item.checkDateCopy, "MM.dd"
                )
                // Picks a rounded background so same-day rows read as one card. Position 0 gets
                // the top piece and the last position the bottom piece, even if a neighbour shares
                // its day. Position 0 is tested first, so a one-row list gets the top piece.
                holder.findView<ConstraintLayout>(R.id.content).apply {
                    when (position) {
                        0 -> {
                            setBackgroundResource(R.drawable.icon_bp_list_top_bg)
                        }
                        dataList.size - 1 -> {
                            setBackgroundResource(R.drawable.icon_bp_list_bottom_bg)
                        }
                        else -> {
                            //判断它的上一个和下一个是否和 它在一个 月/日
                            val lastCheckDate = DateUtils.formatMillisGmt8(
                                (dataList[position - 1] as ListBloodPressureVo).checkDateCopy,
                                "MM.dd"
                            )
                            // Rows reaching this branch have both neighbours, since positions 0
                            // and size - 1 are handled above. Example: days A, A, A, B at
                            // positions 0 to 3 give position 1 the middle piece (both neighbours
                            // match) and position 2 the bottom piece (previous matches, next
                            // differs). A row matching neither neighbour gets the standalone
                            // piece.
                            val nextCheckDate = DateUtils.formatMillisGmt8(
                                (dataList[position + 1] as ListBloodPressureVo).checkDateCopy,
                                "MM.dd"
                            )
                            if (lastCheckDate == checkDate && nextCheckDate != checkDate) {
                                setBackgroundResource(R.drawable.icon_bp_list_bottom_bg)
                            } else if (lastCheckDate != checkDate && nextCheckDate == checkDate) {
                                setBackgroundResource(R.drawable.icon_bp_list_top_bg)
                            } else if (lastCheckDate != checkDate && nextCheckDate != checkDate) {
                                setBackgroundResource(R.drawable.icon_bp_list_comm_bg)
                            } else {
                                setBackgroundResource(R.drawable.icon_bp_list_middle_bg)
                            }
                        }
                    }
                }
                if (position != 0) {
                    val lastData = dataList[position - 1] as ListBloodPressureVo

                    val lastCheckDate = DateUtils.formatMillisGmt8(
                        lastData.checkDateCopy, "MM.dd"
                    )
                    val checkDate = DateUtils.formatMillisGmt8(
                        item.checkDateCopy, "MM.dd"
                    )
                    if (lastCheckDate == checkDate) {
                        holder.setVisible(R.id.tvDate, false)
                    } else {
                        holder.setVisible(R.id.tvDate, true)
                    }
                } else {
                    holder.setVisible(R.id.tvDate, true)
                }
            }
            4 -> {
                val bean = item as BloodPressureExceptions
                val tvValue = holder.findView<TextView>(R.id.tvValue)
                val builder = SpannableStringBuilder()
                // Two separate span objects are needed: setting a span instance that is already
                // attached only moves it, so one object could not colour both numbers.
                val builderRedRed = ForegroundColorSpan(
                    context.resources.getColor(R.color.baseColorAppRed)
                )
                val builderRedTwo = ForegroundColorSpan(
                    context.resources.getColor(R.color.baseColorAppRed)
                )
                // tmplIden chooses the title and which parts turn red. An unknown value sets no
                // title and leaves the builder empty, so the value text is cleared.
                when (bean.tmplIden) {
                    "K-01" -> {
                        holder.setText(R.id.tvTitle, "血压偏高")
                        val messageOne = "${bean.systolic}/${bean.diastolic}mmHg"
                        builder.append(messageOne)
                        // For "140/90mmHg" the slash is at index 3, so span 0..3 colours 140. The
                        // diastolic span runs from 4 to length - 4 = 6, colouring 90 and stopping
                        // before the four-character mmHg unit.
                        if (bean.systolic.toInt() >= 135)
                            builder.setSpan(
                                builderRedRed,
                                0,
                                messageOne.indexOf("/"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        // Each pressure is checked on its own, so only the out-of-range number
                        // turns red: systolic from 135 upward, diastolic from 85 upward.
                        if (bean.diastolic.toInt() >= 85)
                            builder.setSpan(
                                builderRedTwo,
                                messageOne.indexOf("/") + 1,
                                messageOne.length - 4,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                    "K-02" -> {
                        holder.setText(R.id.tvTitle, "血压偏低")
                        val messageOne = "${bean.systolic}/${bean.diastolic}mmHg"
                        builder.append(messageOne)
                        // The low template marks systolic below 90 and diastolic below 60. The
                        // text set inside this block is replaced by the assignment after the when,
                        // which carries both spans.
                        if (bean.systolic.toInt() < 90) {
                            builder.setSpan(
                                builderRedRed,
                                0,
                                messageOne.indexOf("/"),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            tvValue.text = builder
                        }
                        if (bean.diastolic.toInt() < 60)
                            builder.setSpan(
                                builderRedTwo,
                                messageOne.indexOf("/") + 1,
                                messageOne.length - 4,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                    "P-01" -> {
                        holder.setText(R.id.tvTitle, "脉搏过快")
                        val messageOne = "${bean.pulseRate}次/分"
                        builder.append(messageOne)
                        // Pulse templates colour the number with no threshold check. For "110次/分"
                        // the length is 6 and the three-character suffix is cut, giving span 0..3.
                        builder.setSpan(
                            builderRedRed,
                            0,
                            messageOne.length - 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    "P-02" -> {
                        holder.setText(R.id.tvTitle, "脉搏过缓")
                        val messageOne = "${bean.pulseRate}次/分"
                        builder.append(messageOne)
                        builder.setSpan(
                            builderRedRed,
                            0,
                            messageOne.length - 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Assigned once after all branches, so every template, including spans added last,
                // reaches the view.
                tvValue.text = builder
                holder.setText(R.id.tvTime, bean.checkTime)
            }
            5 -> {
                val bean = item as BSListEntity
                holder.setText(
                    R.id.tvDate,
                    DateUtils.formatMillisGmt8(bean.date, "yyyy年MM月dd日")
                )
                holder.setText(R.id.tvTime, DateUtils.formatMillisGmt8(bean.date, "HH:mm:ss"))
                // str_bs_list_value is used as a String.format pattern, with the blood sugar as
                // its one string argument.
                holder.setText(
                    R.id.tvBloodSugar,
                    String.format(
                        context.resources.getString(R.string.str_bs_list_value),
                        "${bean.bloodSugar}"
                    )
                )
                holder.setText(R.id.tvMark, bean.recordTypeName)
                holder.setText(R.id.tvStatus, bean.bsCheckStatusName)
                // Same-day grouping here compares the full year-month-day text, so entries on the
                // same day of different years each keep a header.
                if (position != 0) {
                    val lastItem = dataList[position - 1] as BSListEntity
                    if (DateUtils.formatMillisGmt8(
                            lastItem.date,
                            "yyyy年MM月dd日"
                        ) == DateUtils.formatMillisGmt8(bean.date, "yyyy年MM月dd日")
                    ) {
                        holder.setVisible(R.id.tvDate, false)
                    } else {
                        holder.setVisible(R.id.tvDate, true)
                    }
                } else {
                    holder.setVisible(R.id.tvDate, true)
                }
                // bsCheckStatus "-1" hides the icon. "0", "1" and "2" pick the low, normal and
                // high images, and other values set no image.
                holder.setVisible(R.id.ivStatus, bean.bsCheckStatus != "-1")
                when (bean.bsCheckStatus) {
                    "0" -> holder.findView<ImageView>(R.id.ivStatus)
                        .setImageResource(R.drawable.icon_blood_sugar_number_low)
                    "1" -> holder.findView<ImageView>(R.id.ivStatus)
                        .setImageResource(R.drawable.icon_blood_sugar_number_normal)
                    "2" -> holder.findView<ImageView>(R.id.ivStatus)
                        .setImageResource(R.drawable.icon_blood_sugar_number_high)
                }
            }
            6 -> {
                val bean = item as BloodLipid
                // Lipid values arrive already formatted as text, so this branch only copies them
                // into the views.
                holder.setText(R.id.tvDate,bean.createDate)
                holder.setText(R.id.tvTcHValue,bean.formatChol)
                holder.setText(R.id.tvTriglycerideValue,bean.formatTrig)
                holder.setText(R.id.tvLowCholesterolValue,bean.formatLdl)
                holder.setText(R.id.tvHighCholesterolValue,bean.formatHdl)
            }
            7 -> {
                val bean = item as WechatUricAcidVo
                holder.setText(R.id.tvDate,bean.formatCreateDate)
                holder.setText(R.id.tvValue,bean.uricAcid)
                holder.setText(R.id.tvUnit,bean.formatUrUnit)
                // icon is used directly as a drawable resource id.
                holder.findView<ImageView>(R.id.ivType).setImageResource(bean.icon)
                // The header hides when the previous row's formatCreateDate string matches
                // exactly, so grouping depends on how that field is formatted.
                if (position != 0) {
                    val lastData = dataList[position - 1] as WechatUricAcidVo

                    val lastCheckDate = lastData.formatCreateDate
                    val checkDate = bean.formatCreateDate
                    if (lastCheckDate == checkDate) {
                        holder.setVisible(R.id.tvDate, false)
                    } else {
                        holder.setVisible(R.id.tvDate, true)
                    }
                } else {
                    holder.setVisible(R.id.tvDate, true)
                }

            }
            8 -> {
                item as QueryIndicatorItem
                holder.setText(R.id.tvDate, item.createDateFormat)
                holder.setText(R.id.proBnp, item.proBnpStr)
                // The unit view is hidden when its text is empty, so the value stands alone.
                holder.setVisible(R.id.proBnpUnit, item.proBnpUnitStr != "")
                holder.setText(R.id.proBnpUnit, item.proBnpUnitStr)
            }
            9 -> {
                item as QueryIndicatorItem
                holder.setText(R.id.tvDate, item.createDateFormat)
                // Each coagulation result shares one text view with its fixed label, separated by
                // two spaces.
                holder.setText(R.id.internationalRatio, "国际标准化比值  ${item.internationalRatioStr}")
                holder.setText(R.id.plasmaThrombin, "血浆凝血酶原时间测定  ${item.plasmaThrombinStr}")
                holder.setText(R.id.plasmaFibre, "血浆纤维蛋白原测定  ${item.plasmaFibreStr}")
                holder.setText(R.id.plasmaThree, "血浆抗凝血酶III测定  ${item.plasmaThreeStr}")
                holder.setText(R.id.plasmaActivation, "血浆活化部分凝血活酶时间测定  ${item.plasmaActivationStr}")
                holder.setText(R.id.plasmaActivity, "血浆凝血酶原活动度测定  ${item.plasmaActivityStr}")
                holder.setText(R.id.plasmaDimer, "血浆D-二聚体  ${item.plasmaDimerStr}")
                holder.setText(R.id.thrombinDetermine, "凝血酶时间测定  ${item.thrombinDetermineStr}")
            }
            10 -> {
                item as QueryIndicatorItem
                holder.setText(R.id.tvDate, item.createDateFormat)
                holder.setText(R.id.ldh, item.ldhStr)
                holder.setText(R.id.hbd, item.hbdStr)
                holder.setText(R.id.creatineKinase, item.creatineKinaseStr)
                holder.setText(R.id.creatineIsozyme, item.creatineIsozymeStr)
            }
            else -> {
                // Reached for viewType 11 and any other value not listed above, matching the else
                // layout in getItemLayoutId.
                item as QueryIndicatorItem
                holder.setText(R.id.tvDate, item.createDateFormat)
                holder.setText(R.id.serumThyroxine, "血清甲状腺素测定：${item.serumThyroxineStr}")
                holder.setText(R.id.serumT3, "血清游离T3测定：${item.serumT3Str}")
                holder.setText(R.id.serumTriiodide, "血清三碘甲腺原氨酸测定：${item.serumTriiodideStr}")
                holder.setText(R.id.serumTsh, "血清促甲状腺激素测定：${item.serumTshStr}")
                holder.setText(R.id.antithyroidOxide, "抗甲状腺过氧化物酶抗体测定：${item.antithyroidOxideStr}")
                holder.setText(R.id.serumT4, "血清游离T4测定：${item.serumT4Str}")
                holder.setText(R.id.antithyroidProtein, "抗甲状腺球蛋白抗体测定：${item.antithyroidProteinStr}")
            }
        }
    }



}

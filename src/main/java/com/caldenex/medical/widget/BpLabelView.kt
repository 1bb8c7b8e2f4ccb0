/*
 * Shows nine tappable blood-pressure labels, each a LinearLayout container paired with a TextView,
 * all inflated from one layout into this FrameLayout. Views are looked up by id through
 * getCachedView, which remembers each one it finds, so init, resetLabelBackgrounds and setBgColor
 * all work on the same instances. setBgColor keys a list of records by timeType, and for label n
 * it reads the level stored under the string n to pick both a fill color and a status text. Taps
 * go to a BpLabelClickListener built with the label's zero-based index, and the lambda passed to
 * setOnLabelClickListener is kept in labelClickListener for other code in the module to read.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.bloodPressureAvgTypeVo

class BpLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds only views that were found; a missing id is never stored, so it is searched for again
     * on each call.
     */
    private val viewCache = LinkedHashMap<Int, View>()



    init {
        // Attaching the layout to this view is what lets findViewById find the label ids, so this
        // must run before any getCachedView call.
        LayoutInflater.from(context).inflate(R.layout.widget_sp_label, this, true)
        (getCachedView(R.id.tvLabel1) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 0))
        (getCachedView(R.id.tvLabel2) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 1))
        (getCachedView(R.id.tvLabel3) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 2))
        (getCachedView(R.id.tvLabel4) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 3))
        (getCachedView(R.id.tvLabel5) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 4))
        (getCachedView(R.id.tvLabel6) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 5))
        (getCachedView(R.id.tvLabel7) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 6))
        (getCachedView(R.id.tvLabel8) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 7))
        (getCachedView(R.id.tvLabel9) as LinearLayout).setOnClickListener(BpLabelClickListener(this, 8))
    }
    /**
     * The return inside the getOrPut lambda exits the whole method with null, so nothing is put in
     * the cache for that id.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }
    fun resetLabelBackgrounds(){
        // Each container gets a fresh unchecked background tinted with the no-data color; mutate()
        // keeps the tint on this view's own drawable, and the cast requires that drawable to be a
        // GradientDrawable.
        listOf(
            getCachedView(R.id.tvLabel1) as LinearLayout,
            getCachedView(R.id.tvLabel2) as LinearLayout,
            getCachedView(R.id.tvLabel3) as LinearLayout,
            getCachedView(R.id.tvLabel4) as LinearLayout,
            getCachedView(R.id.tvLabel5) as LinearLayout,
            getCachedView(R.id.tvLabel6) as LinearLayout,
            getCachedView(R.id.tvLabel7) as LinearLayout,
            getCachedView(R.id.tvLabel8) as LinearLayout,
            getCachedView(R.id.tvLabel9) as LinearLayout
        ).forEach { view ->
            view?.setBackgroundResource(R.drawable.bp_trend_label_unchecked)
            (view.background.mutate() as GradientDrawable).setColor(resources.getColor(R.color.lineView_no_data))
        }
    }

    /**
     * A null list leaves labelStatusMap null, so every label takes the else branches: no-data fill
     * and the text 未测量. If timeType values repeat, associate keeps the last record's level.
     */
    fun setBgColor(list: List<bloodPressureAvgTypeVo>?){
        val labelStatusMap = list?.associate { it.timeType to it.level }
        val label9Bg = getCachedView(R.id.tvLabel1) as LinearLayout
        val label10Bg = getCachedView(R.id.tvLabel2) as LinearLayout
        val label11Bg = getCachedView(R.id.tvLabel3) as LinearLayout
        val label12Bg = getCachedView(R.id.tvLabel4) as LinearLayout
        val label13Bg = getCachedView(R.id.tvLabel5) as LinearLayout
        val label14Bg = getCachedView(R.id.tvLabel6) as LinearLayout
        val label15Bg = getCachedView(R.id.tvLabel7) as LinearLayout
        val label16Bg = getCachedView(R.id.tvLabel8) as LinearLayout
        val label17Bg = getCachedView(R.id.tvLabel9) as LinearLayout
        val tvLabel1Text = getCachedView(R.id.tvLabel1Text) as TextView
        val tvLabel2Text = getCachedView(R.id.tvLabel2Text) as TextView
        val tvLabel3Text = getCachedView(R.id.tvLabel3Text) as TextView
        val tvLabel4Text = getCachedView(R.id.tvLabel4Text) as TextView
        val tvLabel5Text = getCachedView(R.id.tvLabel5Text) as TextView
        val tvLabel6Text = getCachedView(R.id.tvLabel6Text) as TextView
        val tvLabel7Text = getCachedView(R.id.tvLabel7Text) as TextView
        val tvLabel8Text = getCachedView(R.id.tvLabel8Text) as TextView
        val tvLabel9Text = getCachedView(R.id.tvLabel9Text) as TextView
        listOf(
            label9Bg, label10Bg, label11Bg,
            label12Bg, label13Bg, label14Bg,
            label15Bg, label16Bg, label17Bg
        ).forEachIndexed { index, view ->
            val status = labelStatusMap?.get((index + 1).toString())
            if (status!=null){
                val bg = view.background.mutate() as GradientDrawable
                // A record with timeType "3" and level "4" paints the third label with
                // bpTrendLevelTwo. A level outside "0" to "5" gets bpTrendNoMeasure, which is a
                // different color from the lineView_no_data fill used when a label has no record.
                val colorRes = when (status) {
                    "0" -> R.color.bpTrendNormal//正常
                    "1"-> R.color.bpTrendNormalHigh //正常高值
                    "2"-> R.color.bpTrendLow //血压偏低
                    "3" -> R.color.bpTrendLevelOne//1级高血压
                    "4" -> R.color.bpTrendLevelTwo//2级高血压
                    "5" -> R.color.bpTrendLevelThree//3级高血压
                    else -> R.color.bpTrendNoMeasure//未测量
                }
                bg.setColor(resources.getColor(colorRes))
            }else{
                (view.background.mutate() as GradientDrawable).setColor(getResources().getColor(
                    R.color.lineView_no_data))
            }
        }
        // Uses the same index-to-key rule and level codes as the colors, so both lists must keep
        // the same label order; an unknown level and a missing record both show 未测量.
        listOf(tvLabel1Text,tvLabel2Text,tvLabel3Text,tvLabel4Text,
            tvLabel5Text,tvLabel6Text,tvLabel7Text,tvLabel8Text,tvLabel9Text)
            .forEachIndexed { index, view ->
                val status = labelStatusMap?.get((index + 1).toString())
                if (status!=null){
                    val bg = view
                    val text = when (status) {
                        "0" -> "正常"
                        "1"-> "正常高值"
                        "2"-> "血压偏低"
                        "3" -> "1级高血压"
                        "4" -> "2级高血压"
                        "5" -> "3级高血压"
                        else -> "未测量"
                    }
                    bg.setText(text)
                }else{
                    view.setText("未测量")
                }
            }
    }
    /**
     * The callback receives the label's position, 1 to 9; BpLabelClickListener first marks the
     * tapped label as selected.
     */
    fun setOnLabelClickListener(onClick: (Int) -> Unit) {
        labelClickListener = onClick
    }

    /**
     * Stays null until setOnLabelClickListener is called; being internal, it can be read from
     * anywhere in this module.
     */
    internal var labelClickListener: ((Int) -> Unit)? = null
    companion object {
        private const val DEFAULT_INDEX = 0 // 默认标签索引
    }
}

/*
 * Binds each physical-check record into a three-row list item, choosing which measurements fill
 * the rows from which fields are present. bindItem picks one layout by a fixed priority and passes
 * titles, values, units, color lambdas and a visibility setter to bindRows, which shows, fills and
 * colors the row views. The two lateinit visibility setters must be assigned before the first
 * bind, or reading them throws. The date header appears only on the first item of each day, found
 * by comparing with the previous list element.
 */
package com.caldenex.medical.module.home.physical

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import app.gallery.DateUtils
import com.caldenex.base.adapter.BaseRecyclerAdapter
import com.caldenex.base.adapter.BaseViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.physical.PhysicalEntity
import app.common.AppGlobals

/**
 * Every list element must be a PhysicalEntity, because bindItem and the previous-item date check
 * both cast to it.
 */
class PhysicalAdapter(
        context: Context,
        list: MutableList<Any>
) : BaseRecyclerAdapter<Any>(context, list) {
    override fun bindItem(holder: BaseViewHolder, item: Any, position: Int) {
        val entity = item as PhysicalEntity
        // The header date uses a year-month-day pattern with Chinese separators; its visibility is
        // decided at the end of this method.
        holder.setText2(R.id.tvDate, DateUtils.formatMillisGmt8(entity.checkDate, "yyyy年MM月dd日"))

        // If any of the six vital fields is null, the blank height/weight/BMI layout is used even
        // when height, weight or BMI hold values; for example, height "170" with hr null still
        // shows empty rows.
        if (entity.sbp == null || entity.dbp == null || entity.hr == null || entity.os == null
                || entity.value == null || entity.tempv == null){
            bindRows(holder,"身高", "", "cm", { android.R.color.black },
                    "体重", "", "kg", { android.R.color.black },
                    "BMI", "", "", { android.R.color.black },{ android.R.color.black },visibilitySetter)
        }else{
            // The first matching branch wins: height, weight or BMI beats blood pressure, which
            // beats sugar, oxygen and temperature. One non-empty field is enough here, so weight
            // "60" with an empty height still shows the 身高 title with its value hidden. Only the
            // case with all three of sugar, oxygen and temperature uses visibilitySetter; smaller
            // sets use fallbackVisibilitySetter and pass empty titles for unused rows, which hides
            // those containers.
            if (entity.height.isNotEmpty() || entity.weight.isNotEmpty() || entity.bmi.isNotEmpty()) {
                bindRows(holder,"身高", entity.height, "cm", { android.R.color.black },
                        "体重", entity.weight, "kg", { android.R.color.black },
                        "BMI", entity.bmi, "", { android.R.color.black },{ android.R.color.black },visibilitySetter)
            } else if (entity.sbp.isNotEmpty() || entity.dbp.isNotEmpty() || entity.hr.isNotEmpty()) {
                //第三个字段心率，单位：分/次
                bindRows(holder,"高压", entity.sbp, "mmHg", { android.R.color.black },
                        "低压", entity.dbp, "mmHg", { android.R.color.black },
                        "心率", entity.hr, "分/次", { android.R.color.black },{ android.R.color.black },visibilitySetter)
            } else if (entity.os.isNotEmpty() && entity.value.isNotEmpty() && entity.tempv.isNotEmpty()) {
                //血糖、血氧、体温同时存在
                bindRows(holder,"血糖", entity.value, "mmol/L", { android.R.color.black },
                        "血氧", entity.os, "%", { android.R.color.black },
                        "体温", entity.tempv, "℃", { android.R.color.black },{ android.R.color.black },visibilitySetter)
            } else if (entity.os.isNotEmpty() && entity.value.isNotEmpty()) {
                //血糖、血氧同时存在
                bindRows(holder,"血糖", entity.value, "mmol/L", { android.R.color.black },
                        "血氧", entity.os, "%", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else if (entity.tempv.isNotEmpty() && entity.value.isNotEmpty()) {
                //血糖、体温同时存在
                bindRows(holder, "血糖", entity.value, "mmol/L", { android.R.color.black },
                        "体温", entity.tempv, "℃", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else if (entity.os.isNotEmpty() && entity.tempv.isNotEmpty()) {
                //血氧、体温同时存在
                bindRows(holder, "血氧", entity.os, "%", { android.R.color.black },
                        "体温", entity.tempv, "℃", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else if (entity.value.isNotEmpty()) {
                //只有血糖
                bindRows(holder, "血糖", entity.value, "mmol/L", { android.R.color.black },
                        "", "", "", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else if (entity.os.isNotEmpty()) {
                //只有血氧
                bindRows(holder, "血氧", entity.os, "%", { android.R.color.black },
                        "", "", "", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else if (entity.tempv.isNotEmpty()) {
                //只有体温
                bindRows(holder, "体温", entity.tempv, "℃", { android.R.color.black },
                        "", "", "", { android.R.color.black },
                        "", "", "", { android.R.color.black },{ android.R.color.black },fallbackVisibilitySetter)
            } else {
                // Reached when all six vitals are non-null but every checked field is empty; it
                // gives the same blank layout as the null case.
                bindRows(holder,"身高", "", "cm", { android.R.color.black },
                        "体重", "", "kg", { android.R.color.black },
                        "BMI", "", "", { android.R.color.black },{ android.R.color.black },visibilitySetter)
            }
        }

        // Same-day records share one header: with records at 08:00 and 20:00 of one day, only the
        // first shows the date. Position 0 always shows it. Both branches set visibility because
        // holders are recycled.
        if (position !=0 && DateUtils.formatMillisGmt8((dataList[position-1] as PhysicalEntity).checkDate,"yyyy-MM-dd").equals(DateUtils.formatMillisGmt8(entity.checkDate,"yyyy-MM-dd"))){
            holder.setVisible(R.id.tvDate, false)
        }else{
            holder.setVisible(R.id.tvDate, true)
        }
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_physical_list
    }

    /**
     * Fills three fixed row slots whose view ids are named height, weight and BMI, whatever they
     * display. A row's container and title are shown only when its title is non-empty. Each color
     * lambda gets its row's value, returns a color resource id and colors both the value and the
     * unit.
     */
    fun bindRows(
        holder: BaseViewHolder,
        heightTitle: String,
        valueOne: String,
        heightUnit: String,
        colorOne: (String) -> Int,
        weightTitle: String,
        valueTwo: String,
        weightUnit: String,
        colorTwo: (String) -> Int,
        thirdTitle: String,
        valueThree: String,
        thirdUnit: String,
        colorThree: (String) -> Int,
        colorThreeTitle: (String) -> Int,
        setVisibility: (BaseViewHolder, Int, Boolean) -> Unit
    ) {
        // Visibility goes through the passed setter, so the caller's lambda decides what hiding a
        // view does.
        setVisibility(holder, R.id.heightContainer, heightTitle.isNotEmpty())
        setVisibility(holder, R.id.weightContainer, weightTitle.isNotEmpty())
        setVisibility(holder, R.id.bmiContainer, thirdTitle.isNotEmpty())

        setVisibility(holder, R.id.tvHeightTitle, heightTitle.isNotEmpty())
        setVisibility(holder, R.id.tvWeightTitle, weightTitle.isNotEmpty())
        setVisibility(holder, R.id.tvBmiTitle, thirdTitle.isNotEmpty())

        // Value and unit follow the value, not the title, so a titled row with an empty value
        // shows only its title.
        setVisibility(holder, R.id.tvHeight, !TextUtils.isEmpty(valueOne))
        setVisibility(holder, R.id.tvWeight, !TextUtils.isEmpty(valueTwo))
        setVisibility(holder, R.id.tvBmi, !TextUtils.isEmpty(valueThree))

        setVisibility(holder, R.id.tvHeightUnit, !TextUtils.isEmpty(valueOne))
        setVisibility(holder, R.id.tvWeightUnit, !TextUtils.isEmpty(valueTwo))
        setVisibility(holder, R.id.tvBmiUnit, !TextUtils.isEmpty(valueThree))

        // Text is written even into hidden views, so a recycled holder never keeps the previous
        // item's values.
        holder.setText2(R.id.tvHeightTitle, heightTitle)
        holder.setText2(R.id.tvHeight, valueOne)
        holder.setText2(R.id.tvHeightUnit, heightUnit)
        holder.setText2(R.id.tvWeightTitle, weightTitle)
        holder.setText2(R.id.tvWeight, valueTwo)
        holder.setText2(R.id.tvWeightUnit, weightUnit)
        holder.setText2(R.id.tvBmiTitle, thirdTitle)
        holder.setText2(R.id.tvBmi, valueThree)
        holder.setText2(R.id.tvBmiUnit, thirdUnit)

        (holder.findView(R.id.tvHeight) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorOne(valueOne))
        )
        (holder.findView(R.id.tvWeight) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorTwo(valueTwo))
        )
        (holder.findView(R.id.tvBmi) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorThree(valueThree))
        )

        (holder.findView(R.id.tvHeightUnit) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorOne(valueOne))
        )
        (holder.findView(R.id.tvWeightUnit) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorTwo(valueTwo))
        )
        (holder.findView(R.id.tvBmiUnit) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorThree(valueThree))
        )

        // The third title's color is derived from the first row's value
        (holder.findView(R.id.tvBmiTitle) as TextView).setTextColor(
            AppGlobals.app.resources.getColor(colorThreeTitle(valueOne))
        )
    }

    // Used for the full three-row layouts and for the empty layout
    lateinit var visibilitySetter: (BaseViewHolder, Int, Boolean) -> Unit
    // Used when only some of blood sugar, blood oxygen and temperature are present
    lateinit var fallbackVisibilitySetter: (BaseViewHolder, Int, Boolean) -> Unit
}

/*
 * Manages five drink rows (water, tea, coffee, drinks, other drink), each with a checkbox and an
 * amount field, and converts between that screen state and key strings plus a DrinkSelectorItem.
 * Five boolean flags hold the selection. setSelectItems writes the flags from keys "1".."5" and
 * syncs the checkboxes and input boxes. selectIndex and selectTextContent read the flags back, so
 * splitting selectIndex on commas gives a list that setSelectItems restores. setItemText fills the
 * fields without touching the flags, and every child lookup goes through findCachedView after init
 * has inflated the layout.
 */
package com.caldenex.medical.widget.selecter

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import app.common.AppGlobals
import app.helper.getTextValue
import com.caldenex.medical.R
import com.caldenex.medical.widget.FixNumberEditText

class DrinkSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The selection flags are read by selectIndex and selectTextContent and written by
     * setSelectItems; they are not derived from the checkboxes' own state.
     */
    var whiteWaterIsSelect = false
    var teaIsSelect = false
    var coffeeIsSelect = false
    var drinksIsSelect = false
    var otherDrinkIsSelect = false

    // Caches looked-up child views by id
    private val viewCache = LinkedHashMap<Int, View>()

    init {
        // The layout must be inflated before any findCachedView call, because the lookups search
        // only this view's children.
        View.inflate(
            context,
            R.layout.item_view_selecter_drink_item,
            this
        )

        // Every amount field gets the same limits, including a 1..3000 range for minNumber and
        // maxNumber.
        setEditTextStyle(findCachedView<FixNumberEditText>(R.id.etWaterNumber))
        setEditTextStyle(findCachedView<FixNumberEditText>(R.id.etTeaNumber))
        setEditTextStyle(findCachedView<FixNumberEditText>(R.id.etCoffeeNumber))
        setEditTextStyle(findCachedView<FixNumberEditText>(R.id.etDrinksNumber))
        setEditTextStyle(findCachedView<FixNumberEditText>(R.id.etOtherDrinkNumber))

        // Each row gets its own listener, with indices 0..4 in row order; selectIndex and
        // setSelectItems use keys "1".."5" instead.
        findCachedView<LinearLayout>(R.id.whiteWater).setOnClickListener(DrinkToggleListener(this, 0))
        findCachedView<LinearLayout>(R.id.tea).setOnClickListener(DrinkToggleListener(this, 1))
        findCachedView<LinearLayout>(R.id.coffee).setOnClickListener(DrinkToggleListener(this, 2))
        findCachedView<LinearLayout>(R.id.drinks).setOnClickListener(DrinkToggleListener(this, 3))
        findCachedView<LinearLayout>(R.id.otherDrink).setOnClickListener(DrinkToggleListener(this, 4))
    }

    private fun setEditTextStyle(etOtherDrinkNumber: FixNumberEditText) {
        etOtherDrinkNumber.isDecimal = true
        etOtherDrinkNumber.digitNum = 4
        etOtherDrinkNumber.decimalNum = 0
        etOtherDrinkNumber.minNumber = 1
        etOtherDrinkNumber.maxNumber = 3000
        etOtherDrinkNumber.inputType = InputType.TYPE_CLASS_NUMBER
        etOtherDrinkNumber.flag = 6
    }

    companion object {

        // When the check is enabled and the amount lies outside 500..3000, shows a toast and returns false
        @SuppressLint("ShowToast")
        @JvmStatic
        fun checkWaterRange(etWaterNumber: FixNumberEditText, toast: Boolean): Boolean {
            // A null result from getIntText skips the range check, so the method returns true.
            val waterNumber = etWaterNumber.getIntText()?.toInt()

            // Only an enabled check with a value outside 500..3000 fails; the bounds are
            // inclusive, so 500 and 3000 pass and 499 returns false.
            return if (waterNumber != null && toast && (waterNumber !in 500..3000)) {
                val app = AppGlobals.app
                // One Toast is created lazily in AppGlobals and reused, so each call replaces the
                // text of that shared toast.
                if (AppGlobals.toast == null) {
                    AppGlobals.toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
                    AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                }
                AppGlobals.toast?.setText("饮水量范围：500~3000")
                AppGlobals.toast?.show()
                false
            } else {
                true
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        // Only found views are cached, so a missing id is searched again on every call and yields
        // null. Because the cast is unchecked, a wrong T fails with a ClassCastException where the
        // caller uses the result.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    /**
     * The keys are inserted in ascending order, so water and coffee selected gives "1,3", and no
     * selection gives an empty string.
     */
    val selectIndex get() =
        mapOf("1" to whiteWaterIsSelect, "2" to teaIsSelect, "3" to coffeeIsSelect,
            "4" to drinksIsSelect, "5" to otherDrinkIsSelect).run {
            filterValues { it }.keys.joinToString(",")
        }


    /**
     * The drinks row is filled from carbonicWater. The other-drink row takes both a name
     * (otherDrink) and an amount (otherWater).
     */
    fun setItemText(data: DrinkSelectorItem) {
        findCachedView<FixNumberEditText>(R.id.etWaterNumber).setText(data.drinkingWaterVolume)
        findCachedView<FixNumberEditText>(R.id.etTeaNumber).setText(data.teaWater)
        findCachedView<FixNumberEditText>(R.id.etCoffeeNumber).setText(data.coffeeWater)
        findCachedView<FixNumberEditText>(R.id.etDrinksNumber).setText(data.carbonicWater)

        findCachedView<EditText>(R.id.etOtherDrinkName).setText(data.otherDrink)
        findCachedView<FixNumberEditText>(R.id.etOtherDrinkNumber).setText(data.otherWater)
    }

    /**
     * Unselected rows contribute empty strings rather than their field text, so stale input in a
     * hidden row is not returned.
     */
    val selectTextContent get() = DrinkSelectorItem(
        if (whiteWaterIsSelect){
            findCachedView<FixNumberEditText>(R.id.etWaterNumber).getTextValue()
        }else {
            ""
        },
        if (teaIsSelect){
            findCachedView<FixNumberEditText>(R.id.etTeaNumber).getTextValue()
        }else {
            ""
        },
        if (coffeeIsSelect){
            findCachedView<FixNumberEditText>(R.id.etCoffeeNumber).getTextValue()
        }else {
            ""
        },
        if (drinksIsSelect){
            findCachedView<FixNumberEditText>(R.id.etDrinksNumber).getTextValue()
        }else {
            ""
        },
        if (otherDrinkIsSelect){
            findCachedView<EditText>(R.id.etOtherDrinkName).getTextValue()
        }else {
            ""
        },
        if (otherDrinkIsSelect){
            findCachedView<FixNumberEditText>(R.id.etOtherDrinkNumber).getTextValue()
        }else {
            ""
        },
    )

    /**
     * Keys outside "1".."5" are ignored, and an empty list clears every flag.
     */
    fun setSelectItems(list: MutableList<String>) {
        whiteWaterIsSelect="1" in list
        teaIsSelect="2" in list
        coffeeIsSelect="3" in list
        drinksIsSelect="4" in list
        otherDrinkIsSelect="5" in list

        findCachedView<CheckBox>(R.id.checkBoxWhiteWater).run {
            isChecked = whiteWaterIsSelect
            // INVISIBLE keeps the hidden input box's space, so rows do not shift when the
            // selection changes.
            findCachedView<LinearLayout>(R.id.boxWhiteWater).visibility = if (whiteWaterIsSelect) VISIBLE else INVISIBLE
        }
        findCachedView<CheckBox>(R.id.checkBoxTea).run {
            isChecked = teaIsSelect
            findCachedView<LinearLayout>(R.id.boxTea).visibility = if (teaIsSelect) VISIBLE else INVISIBLE

        }
        findCachedView<CheckBox>(R.id.checkBoxCoffee).run {
            isChecked = coffeeIsSelect
            findCachedView<LinearLayout>(R.id.boxCoffee).visibility = if (coffeeIsSelect) VISIBLE else INVISIBLE

        }
        findCachedView<CheckBox>(R.id.checkBoxDrinks).run {
            isChecked = drinksIsSelect
            findCachedView<LinearLayout>(R.id.boxDrinks).visibility = if (drinksIsSelect) VISIBLE else INVISIBLE

        }
        findCachedView<CheckBox>(R.id.checkBoxOtherDrink).run {
            isChecked = otherDrinkIsSelect
            // The other-drink row has two boxes, and both follow the same flag.
            findCachedView<LinearLayout>(R.id.boxLeftOtherDrink).visibility = if (otherDrinkIsSelect) VISIBLE else INVISIBLE
            findCachedView<LinearLayout>(R.id.boxRightOtherDrink).visibility = if (otherDrinkIsSelect) VISIBLE else INVISIBLE

        }
    }
}

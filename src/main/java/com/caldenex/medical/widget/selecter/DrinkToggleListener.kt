/*
 * Click handler that toggles one drink category on a DrinkSelectorView, picked by the type given
 * at construction. Each click flips that category's flag on the view, sets the matching CheckBox
 * to the new flag and shows or hides the category's input box. Child views are fetched with
 * findCachedView and cast directly, so the layout must hold those ids with those widget types.
 */
package com.caldenex.medical.widget.selecter

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.caldenex.medical.R

class DrinkToggleListener(private val selectorView: DrinkSelectorView, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        selectorView.apply {
            // Types 0 to 3 pick water, tea, coffee and carbonated drinks; any other value, such as
            // 4 or -1, goes to the other-drink branch.
            when (type) {
                // 白开水
                0 -> {
                    whiteWaterIsSelect = !whiteWaterIsSelect
                    (findCachedView(R.id.checkBoxWhiteWater) as CheckBox).isChecked = whiteWaterIsSelect
                    (findCachedView(R.id.boxWhiteWater) as LinearLayout).visibility = if (whiteWaterIsSelect) View.VISIBLE else View.INVISIBLE
                }
                // 茶水
                1 -> {
                    teaIsSelect = !teaIsSelect
                    (findCachedView(R.id.checkBoxTea) as CheckBox).isChecked = teaIsSelect
                    (findCachedView(R.id.boxTea) as LinearLayout).visibility = if (teaIsSelect) View.VISIBLE else View.INVISIBLE
                }
                // 咖啡
                2 -> {
                    coffeeIsSelect = !coffeeIsSelect
                    (findCachedView(R.id.checkBoxCoffee) as CheckBox).isChecked = coffeeIsSelect
                    (findCachedView(R.id.boxCoffee) as LinearLayout).visibility = if (coffeeIsSelect) View.VISIBLE else View.INVISIBLE
                }
                // 碳酸饮料
                3 -> {
                    drinksIsSelect = !drinksIsSelect
                    (findCachedView(R.id.checkBoxDrinks) as CheckBox).isChecked = drinksIsSelect
                    (findCachedView(R.id.boxDrinks) as LinearLayout).visibility = if (drinksIsSelect) View.VISIBLE else View.INVISIBLE
                }
                // 其他饮品
                else -> {
                    // Only this branch drives two boxes, left and right, and both follow the same
                    // flag.
                    otherDrinkIsSelect = !otherDrinkIsSelect
                    (findCachedView(R.id.checkBoxOtherDrink) as CheckBox).isChecked = otherDrinkIsSelect
                    (findCachedView(R.id.boxLeftOtherDrink) as LinearLayout).visibility = if (otherDrinkIsSelect) View.VISIBLE else View.INVISIBLE
                    (findCachedView(R.id.boxRightOtherDrink) as LinearLayout).visibility = if (otherDrinkIsSelect) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}

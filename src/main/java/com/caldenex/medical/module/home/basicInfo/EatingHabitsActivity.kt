/*
 * Loads a user's diet and drinking habits from the server into an edit form, and saves the edited
 * form back. The user id comes from the launching intent and is used for both the load and the
 * save requests. initView sets up the option lists and the limits on the number fields. initData
 * fills the form from the fetched record. The save button checks the drink entries, builds a
 * record from every field, and closes the screen only when the server accepts it. List values
 * travel as comma-joined strings, split on load and joined on save.
 */
package com.caldenex.medical.module.home.basicInfo

import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.network.api.MedicationApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.UserEatingHabitsEntity
import com.caldenex.medical.widget.FixNumberEditText
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import com.caldenex.medical.widget.selecter.DrinkSelectorItem
import com.caldenex.medical.widget.selecter.DrinkSelectorView
import com.caldenex.medical.widget.selecter.EatingHabitsSelecterView
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import app.common.AppGlobals
import app.tasks.onClick
import app.helper.getTextValue
import app.widget.state.formatDoubleString
import app.network.security.RetrofitClient

class EatingHabitsActivity : BaseActivity() {
    /**
     * Taken from the intent extra in initData and sent with both requests. A missing extra leaves
     * it empty, and the requests still go out with the empty id.
     */
    private var iotUserId: String = ""

    override fun isSwipeBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_eating_habits

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""

        // The loading indicator shown here is closed by hideLoading in the request's onComplete
        // block.
        showLoading()
        retrofit<UserEatingHabitsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getIotUserDietHabits(iotUserId)
            onSuccess {
                // Stored selections are one comma-joined string, the inverse of joinToString(",")
                // on save. For example, "a,b" becomes ["a","b"], while an empty string becomes a
                // single empty item [""].
                findViewById<EatingHabitsSelecterView>(R.id.svTastePreference).setSelectItems(it.tastePreference.split(",").toMutableList())
                findViewById<FixNumberEditText>(R.id.etSaltIntake).setText(it.saltIntake)
                findViewById<FixNumberEditText>(R.id.etOils).setText(it.oils)
                findViewById<FixNumberEditText>(R.id.etMilk).setText(it.milk)
                findViewById<FixNumberEditText>(R.id.etAnimalFood).setText(it.animalityFood)
                findViewById<FixNumberEditText>(R.id.etSoybean).setText(it.soybean)
                findViewById<FixNumberEditText>(R.id.etVegetables).setText(it.vegetables)
                findViewById<FixNumberEditText>(R.id.etFruits).setText(it.fruits)
                findViewById<FixNumberEditText>(R.id.etMainFood).setText(it.mainFood)
                findViewById<MedicalSelectorView>(R.id.saltFlagSelect).setSelectItems(it.saltFlag.split(","))
                findViewById<MedicalSelectorView>(R.id.oilFlagSelect).setSelectItems(it.oilsFlag.split(","))
                // The note may be null, so it falls back to empty text. Most other fields are
                // passed as they are.
                findViewById<WordLimitEditText>(R.id.otherEating).setText(it.otherNote ?: "")
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).setSelectItems(it.drinkingHabits.split(",").toMutableList())
                // The drink amounts go in by position: water volume, tea, coffee, carbonated,
                // other drink name, then other amount. Swapping two arguments would put values in
                // the wrong inputs.
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).setItemText(
                    DrinkSelectorItem(
                        it.bdrinkingWaterVolume ?: "",
                        it.teaWater,
                        it.coffeeWater,
                        it.corbonicWater,
                        it.otherDirnk,
                        it.otherWater
                    )
                )
                // The dining place and meals per day selections come back comma-joined, the same
                // way as the other lists.
                findViewById<MedicalSelectorView>(R.id.svDiningPlace).setSelectItems(it.diningPlace.split(","))
                findViewById<MedicalSelectorView>(R.id.svDailyMeals).setSelectItems(it.mealsPerDay.split(","))
                findViewById<EditText>(R.id.etMealsTime).setText(it.mealTime)
            }

            onComplete {
                hideLoading()
            }
        }
    }

    override fun initView() {
        // Gives the eight food amount fields the same input rules, so adding a new amount field
        // means adding it to this list.
        arrayListOf(
            findViewById<FixNumberEditText>(R.id.etSaltIntake),
            findViewById<FixNumberEditText>(R.id.etOils),
            findViewById<FixNumberEditText>(R.id.etMilk),
            findViewById<FixNumberEditText>(R.id.etAnimalFood),
            findViewById<FixNumberEditText>(R.id.etSoybean),
            findViewById<FixNumberEditText>(R.id.etVegetables),
            findViewById<FixNumberEditText>(R.id.etFruits),
            findViewById<FixNumberEditText>(R.id.etMainFood)
        ).apply {
            forEach {
                it.run {
                    // These set decimal input with the limits shown: a 0 to 1000 range and a
                    // decimalNum of 2. The phone input type brings up a numeric keypad.
                    isDecimal = true
                    digitNum = 4
                    decimalNum = 2
                    minNumber = 0
                    maxNumber = 1000
                    setInputType(InputType.TYPE_CLASS_PHONE)
                    toastHint = ""
                    flag = 5
                }
            }
        }


        // Each selector gets its option list here before the loaded selections in initData can
        // mark items.
        findViewById<EatingHabitsSelecterView>(R.id.svTastePreference).apply {
            setData(SelectorEntity.tastePreference)
        }

        findViewById<MedicalSelectorView>(R.id.svDiningPlace).apply {
            setData(SelectorEntity.diningPlace)
        }

        findViewById<MedicalSelectorView>(R.id.svDailyMeals).apply {
            setData(SelectorEntity.dailyMeals)
        }

        findViewById<MedicalSelectorView>(R.id.saltFlagSelect).apply {
            setData(SelectorEntity.saltFlagList)
        }
        // The oil selector gets the same option list as the salt selector, so both show the same
        // choices.
        findViewById<MedicalSelectorView>(R.id.oilFlagSelect).apply {
            setData(SelectorEntity.saltFlagList)
        }
    }

    override fun initListener() {
        app.helper.KeyboardResizeHelper.assist(this)

        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).apply {
            addBackListener {
                finish()
            }
        }

        // Save runs in order: check the drink entries, show the loading indicator, build the
        // record, send it.
        findViewById<Button>(R.id.btnSave).onClick {
            val drinkView = findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits)

            // Each selected drink must have a non-blank amount. The first check that fails shows
            // its prompt and ends the click, so the user sees one message at a time.
            if (drinkView.whiteWaterIsSelect && drinkView.findViewById<FixNumberEditText>(R.id.etWaterNumber).text.toString().isBlank()) {
                "请输入饮水量".showToast()
                return@onClick
            }

            if (drinkView.teaIsSelect && drinkView.findViewById<FixNumberEditText>(R.id.etTeaNumber).text.toString().isBlank()) {
                "请输入饮水量".showToast()
                return@onClick
            }

            if (drinkView.coffeeIsSelect && drinkView.findViewById<FixNumberEditText>(R.id.etCoffeeNumber).text.toString().isBlank()) {
                "请输入饮水量".showToast()
                return@onClick
            }


            if (drinkView.drinksIsSelect && drinkView.findViewById<FixNumberEditText>(R.id.etDrinksNumber).text.toString().isBlank()) {
                "请输入饮水量".showToast()
                return@onClick
            }

            // An "other" drink needs both a name and an amount. The name is checked first.
            if (drinkView.otherDrinkIsSelect && drinkView.findViewById<EditText>(R.id.etOtherDrinkName).text.toString().isBlank()) {
                "请输入其他饮用品".showToast()
                return@onClick
            }

            if (drinkView.otherDrinkIsSelect && drinkView.findViewById<FixNumberEditText>(R.id.etOtherDrinkNumber).text.toString().isBlank()) {
                "请输入饮水量".showToast()
                return@onClick
            }

            // Each selected drink amount must pass the view's range check
            if (!DrinkSelectorView.checkWaterRange(drinkView.findViewById(R.id.etWaterNumber), drinkView.whiteWaterIsSelect)) return@onClick
            if (!DrinkSelectorView.checkWaterRange(drinkView.findViewById(R.id.etTeaNumber), drinkView.teaIsSelect)) return@onClick
            if (!DrinkSelectorView.checkWaterRange(drinkView.findViewById(R.id.etCoffeeNumber), drinkView.coffeeIsSelect)) return@onClick
            if (!DrinkSelectorView.checkWaterRange(drinkView.findViewById(R.id.etDrinksNumber), drinkView.drinksIsSelect)) return@onClick
            if (!DrinkSelectorView.checkWaterRange(drinkView.findViewById(R.id.etOtherDrinkNumber), drinkView.otherDrinkIsSelect)) return@onClick

            // The indicator starts only after every check passes, so the early returns never leave
            // it showing.
            showLoading()

            // The constructor arguments are positional and must match the entity's field order.
            // Amount fields go through formatDoubleString, and multi-select views are joined with
            // commas to match the split in initData.
            val eatingHabbitsEntity = UserEatingHabitsEntity(
                iotUserId,
                findViewById<EatingHabitsSelecterView>(R.id.svTastePreference).getSelectItem().joinToString(","),
                findViewById<FixNumberEditText>(R.id.etSaltIntake).getTextValue().formatDoubleString(),
                findViewById<MedicalSelectorView>(R.id.saltFlagSelect).getSelectItem().joinToString(","),
                findViewById<MedicalSelectorView>(R.id.oilFlagSelect).getSelectItem().joinToString(","),
                findViewById<FixNumberEditText>(R.id.etMainFood).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etVegetables).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etFruits).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etMilk).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etSoybean).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etOils).getTextValue().formatDoubleString(),
                findViewById<FixNumberEditText>(R.id.etAnimalFood).getTextValue().formatDoubleString(),
                findViewById<WordLimitEditText>(R.id.otherEating).text.toString(),
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectIndex,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.drinkingWaterVolume,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.teaWater,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.coffeeWater,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.carbonicWater,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.otherDrink,
                findViewById<DrinkSelectorView>(R.id.svDailyDrinkHabits).selectTextContent.otherWater,
                findViewById<MedicalSelectorView>(R.id.svDiningPlace).getSelectItem().joinToString(","),
                findViewById<MedicalSelectorView>(R.id.svDailyMeals).getSelectItem().joinToString(","),
                findViewById<EditText>(R.id.etMealsTime).getTextValue()
            )

            // The server answers with a Boolean. Only true closes the screen; false keeps the form
            // open with the user's input intact.
            retrofit<Boolean> {
                api = RetrofitClient.retrofit.create(MedicationApi::class.java).updateUserDietHabits(eatingHabbitsEntity)
                onSuccess {
                    if (it) {
                        finish()
                    }
                }

                // This closes the indicator started before the record was built.
                onComplete {
                    hideLoading()
                }
            }
        }
    }

    // Shows the message in the shared, centered application toast
    @JvmName("showTextToast")
    private fun String.showToast() {
        val app = AppGlobals.app
        // The toast is created once and kept in AppGlobals. Later messages replace its text
        // instead of making new toasts, and the centered gravity is set only at creation.
        if (AppGlobals.toast == null) {
            val toast = Toast.makeText(app, "", Toast.LENGTH_SHORT)
            AppGlobals.toast = toast
            toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        // Updates the text and shows the shared toast again, so a quick second validation message
        // replaces the first.
        AppGlobals.toast?.setText(this)
        AppGlobals.toast?.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

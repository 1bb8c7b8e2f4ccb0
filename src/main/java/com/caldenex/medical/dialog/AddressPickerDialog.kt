/*
 * Shows a bottom-anchored province, city and county picker over a three-level address tree, plus a
 * free-text detail field. The constructor fills the province wheel first. updateCities and
 * updateCounties then refill the lower wheels from the chosen branch. applyInit is true only on
 * that first pass, so the preselected codes are applied once. isIgnoringSelection is raised around
 * each programmatic setInitPosition. confirmSelection reads the wheels' current indexes, resolves
 * names and codes, passes them to mSaveListener and dismisses the dialog.
 */
package com.caldenex.medical.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.AddressItemEntity
import com.caldenex.medical.widget.wheel.WheelView

/**
 * 省市区选择
 */
class AddressPickerDialog(
    context: Context,
    val addressList: List<AddressItemEntity>,
    val selectedProvinceCode: String,
    val selectedCityCode: String,
    val selectedCountyCode: String,
    initialDetail: String
) : Dialog(context, R.style.base_MyDialog) {

    var mSaveListener: SaveListener? = null
    lateinit var provinceWheel: WheelView
    lateinit var cityWheel: WheelView
    lateinit var countyWheel: WheelView
    lateinit var detailEdit: EditText
    lateinit var confirmBtn: Button
    lateinit var topConfirmBtn: TextView
    lateinit var cancelBtn: TextView
    /**
     * Raised only while a wheel position is set in code. The city wheel listener checks it and
     * skips refilling counties, so positions set during setup are not reset to the first county.
     */
    var isIgnoringSelection = false

    init {
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_selector_address)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setCanceledOnTouchOutside(false)

        provinceWheel = findViewById(R.id.selectAddress_province)
        cityWheel = findViewById(R.id.selectAddress_city)
        countyWheel = findViewById(R.id.selectAddress_county)
        detailEdit = findViewById(R.id.selectAddress_detail)
        confirmBtn = findViewById(R.id.selectAddress_confirm)
        topConfirmBtn = findViewById(R.id.selectAddress_save)
        cancelBtn = findViewById(R.id.selectAddress_cancel)

        if (initialDetail.isNotEmpty()) {
            detailEdit.setText(initialDetail)
        }
        if (addressList.isNotEmpty()) {
            var provinceIndex = -1
            provinceWheel.run {
                setItems(addressList.map { it.name }, 0)
                // Matches by code or by name, so the preselection may hold either one. With no
                // match the first province is used.
                provinceIndex = addressList.indexOfFirst { it.code == selectedProvinceCode || it.name == selectedProvinceCode }
                if (provinceIndex < 0) provinceIndex = 0
                setOnItemSelectedListener { index, _ -> updateCities(index, false) }
                // Index 0 needs no repositioning, because setItems already started the wheel
                // there.
                if (provinceIndex > 0) {
                    isIgnoringSelection = true
                    setInitPosition(provinceIndex)
                    isIgnoringSelection = false
                }
            }
            // Runs after the province wheel is positioned, so cities and counties follow the
            // preselected branch. With an empty list, no wheel is filled at all.
            updateCities(provinceIndex, true)
        }

        // Each control passes its own code (0, 1 or 2) to DialogCloseListener together with this
        // dialog.
        cancelBtn.setOnClickListener(DialogCloseListener(this, 0))
        confirmBtn.setOnClickListener(DialogCloseListener(this, 1))
        topConfirmBtn.setOnClickListener(DialogCloseListener(this, 2))
    }

    fun setOnSaveListener(listener: SaveListener) {
        mSaveListener = listener
    }

    /**
     * Refills the city wheel for the given province, then the county wheel. Out-of-range indexes
     * do nothing. With applyInit false, as on a province scroll, both lower wheels restart at
     * index 0: picking province 3 shows its cities from the first, plus the first city's counties.
     */
    fun updateCities(provinceIndex: Int, applyInit: Boolean) {
        if (provinceIndex < 0 || provinceIndex >= addressList.size) return
        val cities = addressList[provinceIndex].children
        // A province without children clears both lower wheels, so entries from the previous
        // province do not remain.
        if (cities.isEmpty()) {
            cityWheel.setItems(emptyList(), 0)
            countyWheel.setItems(emptyList(), 0)
            return
        }
        cityWheel.setItems(cities.map { it.name }, 0)
        var cityIndex = if (applyInit) cities.indexOfFirst { it.code == selectedCityCode || it.name == selectedCityCode } else 0
        if (cityIndex < 0) cityIndex = 0
        if (applyInit) {
            isIgnoringSelection = true
            cityWheel.setInitPosition(cityIndex)
            isIgnoringSelection = false
        }
        // The listener is rebuilt on each refill because it carries provinceIndex. A later city
        // scroll refills counties for that province.
        cityWheel.setOnItemSelectedListener(BitmapCompressor(provinceIndex, this)::onItemSelected)
        // cityIndex stays 0 unless applyInit found a match, so the counties belong to the city the
        // wheel shows.
        updateCounties(provinceIndex, cityIndex, applyInit)
    }

    /**
     * Refills the county wheel from the chosen city. An invalid province or city index leaves the
     * wheel unchanged.
     */
    fun updateCounties(provinceIndex: Int, cityIndex: Int, applyInit: Boolean) {
        if (provinceIndex < 0 || provinceIndex >= addressList.size) return
        val cities = addressList[provinceIndex].children
        if (cityIndex < 0 || cityIndex >= cities.size) return
        val counties = cities[cityIndex].children
        countyWheel.setItems(counties.map { it.name }, 0)
        if (applyInit) {
            val countyIndex = counties.indexOfFirst { it.code == selectedCountyCode || it.name == selectedCountyCode }
            // Unlike province and city, an unmatched county keeps position 0 without calling
            // setInitPosition.
            if (countyIndex >= 0) {
                isIgnoringSelection = true
                countyWheel.setInitPosition(countyIndex)
                isIgnoringSelection = false
            }
        }
    }

    /**
     * Treats a negative wheel index as 0. A missing city or county yields an empty name and code
     * rather than failing; for example, a province without children reports only the province. The
     * listener, if set, gets all seven values, including the trimmed detail, before dismiss.
     */
    fun confirmSelection() {
        if (addressList.isEmpty()) {
            Toast.makeText(context, "省市区字典为空", Toast.LENGTH_SHORT).show()
            return
        }
        val provinceIndex = (provinceWheel.currentIndex).takeIf { it >= 0 } ?: 0
        val province = addressList[provinceIndex]
        val cities = province.children
        val cityIndex = (cityWheel.currentIndex).takeIf { it >= 0 } ?: 0
        val city = cities.getOrNull(cityIndex)
        val counties = city?.children.orEmpty()
        val countyIndex = (countyWheel.currentIndex).takeIf { it >= 0 } ?: 0
        val county = counties.getOrNull(countyIndex)
        val provinceName = province.name
        val provinceCode = province.code
        val cityName = city?.name.orEmpty()
        val cityCode = city?.code.orEmpty()
        val countyName = county?.name.orEmpty()
        val countyCode = county?.code.orEmpty()
        val detailAddress = detailEdit.text.toString().trim()

        mSaveListener?.let {
            it.onSave(
                provinceName,
                provinceCode,
                cityName,
                cityCode,
                countyName,
                countyCode,
                detailAddress
            )
        }
        dismiss()
    }

}

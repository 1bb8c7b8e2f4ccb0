/*
 * All seven parameters are String, so the compiler cannot catch swapped arguments; the order is
 * name then code at each level, with the detail address last.
 */
package com.caldenex.medical.dialog

/**
 * 省市区选择结果：省、市、区的名称和编码，以及详细地址
 */
interface SaveListener {
    fun onSave(
        provinceName: String,
        provinceCode: String,
        cityName: String,
        cityCode: String,
        countyName: String,
        countyCode: String,
        detailAddress: String
    )
}

/*
 * Keeps a text field's content in line with the rules of its target, chosen by kind: for kind 0 it
 * copies the text into an IndicatorItemChild, and otherwise it cleans up what was typed into a
 * FixNumberEditText or NumberEditText. All real work happens in afterTextChanged. It strips
 * disallowed characters, limits integer and decimal digit counts, and prefixes a leading dot with
 * 0. It then clamps the value to the field's minNumber to maxNumber range, and canReachRange keeps
 * a partly typed small number from being clamped too early. Each edit to the Editable runs
 * afterTextChanged again, so cleanup happens over several passes, and clamping shows the field's
 * toastHint through showHintToast.
 */
package com.caldenex.medical.module.home.biochemicalIndicator.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.Toast
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.widget.FixNumberEditText
import com.caldenex.medical.widget.NumberEditText
import app.common.AppGlobals

class NumberInputWatcher(kind: Int, target: Any ) : TextWatcher {
    /**
     * Selects the branch in every callback: 0 treats target as an IndicatorItemChild, 1 as a
     * FixNumberEditText, and any other value as a NumberEditText. A target of another type makes
     * the cast throw ClassCastException.
     */
    val kind:Int
    val target:Any

    init {
        this.kind = kind
        this.target = target
    }
    /**
     * beforeTextChanged and onTextChanged only cast target and change nothing; every edit is made
     * in afterTextChanged, where TextWatcher allows changing the Editable.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(kind){
            0 -> {}
            1 -> {
                target as FixNumberEditText
            }
            else -> {
                target as NumberEditText
            }
        }
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind){
            0 -> {}
            1 -> {
                target as FixNumberEditText
            }
            else -> {
                target as NumberEditText
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when(kind){
            0 -> {
                // Kind 0 copies the text as typed, with no filtering, so value may be empty or
                // non-numeric.
                var mIndicatorItemChild = target as IndicatorItemChild
                mIndicatorItemChild.value = s.toString()
            }
            1 -> {
                val mFixNumberEditText = target as FixNumberEditText
                // 过滤非数字字符，并校验位数和取值范围
                if (mFixNumberEditText.isDecimal) {
                    // Deletes characters that are not digits, keeping '.' only when decimalNum is
                    // non-zero; e.g. with decimalNum 0, "1.5" loses its dot and becomes "15".
                    var i = 0
                    while (i < s.toString().length) {
                        if (s.toString().length == 0) return
                        val c =
                            s.toString()[i]
                        // 如果小数点位数为0，不可输入小数点
                        if (mFixNumberEditText.decimalNum == 0) {
                            if (c < '0' || c > '9') {
                                s.delete(i, i + 1)
                            }
                        } else {
                            if (c < '0' || c > '9') {
                                if (c != '.') {
                                    s.delete(i, i + 1)
                                }
                            }
                        }
                        i++
                    }
                    if (s.length <= 0) return
                    // Positions below are computed on this snapshot, taken after filtering.
                    val sText = s.toString()
                    if (sText.length <= 0)
                        return
                    if (mFixNumberEditText.decimalNum != 0) {
                        val sign = sText.indexOf(".")
                        if (sign != -1) { // 有 .,那么对两边的位数进行判断
                            // e.g. digitNum 3 and "1234.5": sign 4 > 3, so the '4' before the dot
                            // is removed, giving "123.5".
                            if (mFixNumberEditText.digitNum != -1 && sign > mFixNumberEditText.digitNum) { // 小数点左边超过位数，去除左边最后一个数字
                                s.delete(sign - 1, sign)
                            }
                            val newText =
                                sText.substring(sign + 1, sText.length)
                            val index =
                                newText.indexOf(".")
                            // A second dot is removed: "12.3.4" has sign 2 and index 1, so index 4
                            // goes, giving "12.34"; the method returns and the re-entrant call
                            // finishes the checks.
                            if (index != -1) {
                                s.delete(sign + index + 1, sign + index + 2)
                                return
                            } else {
                                // Color is applied only when at least one digit follows the dot.
                                if (sign + 1 != sText.length) {
                                    mFixNumberEditText.applyTextColor(sText.toDouble())
                                }
                            }
                        } else {
                            mFixNumberEditText.applyTextColor(sText.toDouble())
                            // Without a dot, digitNum caps the whole length, e.g. digitNum 3 turns
                            // "1234" into "123", one character per pass.
                            if ((mFixNumberEditText.digitNum != -1 && sText.length > mFixNumberEditText.digitNum)) { // 数字的总长度超过设定值
                                s.delete(sText.length - 1, sText.length)
                            }
                        }
                        // sign is -1 without a dot, so this block runs only when a dot exists; a
                        // dot at index 0 is caught by the second test.
                        if (sign > 0 // 第一个字符不是小数点
                            || sText.substring(0, 1).equals(".")
                        ) {  // 有小数点
                            if (sText.substring(0, 1).equals(".")) {
                                // sign is 0 here, so ".5" becomes "0.5".
                                s.insert(sign, "0")
                            }
                            // e.g. decimalNum 2 and "12.345": 6 - 2 - 1 = 3 decimals > 2, so index
                            // 5 is removed, giving "12.34".
                            if ((sText.length - sign - 1
                                        > mFixNumberEditText.decimalNum)
                            ) { // 小数位数超过
                                s.delete(
                                    (sign + 1 + mFixNumberEditText.decimalNum),
                                    (sign + 1 + 1 + mFixNumberEditText.decimalNum)
                                )
                            }
                        }
                    } else { // 不允许输出小数
                        // decimalNum 0 allows no dot, so only the total length against digitNum is
                        // checked.
                        mFixNumberEditText.applyTextColor(sText.toDouble())
                        if ((mFixNumberEditText.digitNum != -1 && sText.length > mFixNumberEditText.digitNum)) { // 输入框字符超过
                            s.delete(sText.length - 1, sText.length)
                        }
                    }

                    // A value outside the range minNumber to maxNumber replaces the whole text
                    // with that bound's toString() and shows toastHint; a value below the minimum
                    // that more digits can still bring into the range is kept. The re-entrant
                    // call then finds the value inside the range.
                    if (s.length != 0) {
                        val sValues =
                            s.toString().toDouble()
                        if (sValues > mFixNumberEditText.maxNumber) { // 大于最大值
                            s.replace(
                                0,
                                s.length,
                                mFixNumberEditText.maxNumber.toString()
                            )
                            showHintToast(
                                mFixNumberEditText.context,
                                mFixNumberEditText.toastHint
                            )
                        } else if (sValues < mFixNumberEditText.minNumber && !canReachRange(
                                s.toString(),
                                mFixNumberEditText.minNumber.toDouble(),
                                mFixNumberEditText.maxNumber.toDouble(),
                                mFixNumberEditText.decimalNum != 0
                            )
                        ) { // 小于最小值
                            s.replace(
                                0,
                                s.length,
                                mFixNumberEditText.minNumber.toString()
                            )
                            showHintToast(
                                mFixNumberEditText.context,
                                mFixNumberEditText.toastHint
                            )
                        }
                    }
                } else { // 仅限制输入长度
                    // No characters are filtered and no range is checked here; only the length is
                    // capped at digitNum by dropping the last character, and digitNum -1 means no
                    // cap.
                    if ((mFixNumberEditText.digitNum != -1 && s.length > mFixNumberEditText.digitNum)) { // 输入框字符超过
                        s.delete(s.length - 1, s.length)
                    }
                }
            }
            else -> {
                // Repeats the kind 1 steps against NumberEditText, so both field types behave
                // alike only while the two branches match.
                val mNumberEditText = target as NumberEditText
                // 过滤非数字字符，并校验位数和取值范围
                if (mNumberEditText.isDecimal) {
                    var i = 0
                    while (i < s.toString().length) {
                        if (s.toString().length == 0) return
                        val c =
                            s.toString()[i]
                        // 如果小数点位数为0，不可输入小数点
                        if (mNumberEditText.decimalNum == 0) {
                            if (c < '0' || c > '9') {
                                s.delete(i, i + 1)
                            }
                        } else {
                            if (c < '0' || c > '9') {
                                if (c != '.') {
                                    s.delete(i, i + 1)
                                }
                            }
                        }
                        i++
                    }
                    if (s.length <= 0) return
                    val sText = s.toString()
                    if (sText.length <= 0)
                        return
                    if (mNumberEditText.decimalNum != 0) {
                        val sign = sText.indexOf(".")
                        if (sign != -1) { // 有 .,那么对两边的位数进行判断
                            if (mNumberEditText.digitNum != -1 && sign > mNumberEditText.digitNum) { // 小数点左边超过位数，去除左边最后一个数字
                                s.delete(sign - 1, sign)
                            }
                            val newText =
                                sText.substring(sign + 1, sText.length)
                            val index =
                                newText.indexOf(".")
                            if (index != -1) {
                                s.delete(sign + index + 1, sign + index + 2)
                                return
                            } else {
                                if (sign + 1 != sText.length) {
                                    mNumberEditText.applyTextColor(sText.toDouble())
                                }
                            }
                        } else {
                            mNumberEditText.applyTextColor(sText.toDouble())
                            if ((mNumberEditText.digitNum != -1 && sText.length > mNumberEditText.digitNum)) { // 数字的总长度超过设定值
                                s.delete(sText.length - 1, sText.length)
                            }
                        }
                        if (sign > 0 // 第一个字符不是小数点
                            || sText.substring(0, 1).equals(".")
                        ) {  // 有小数点
                            if (sText.substring(0, 1).equals(".")) {
                                s.insert(sign, "0")
                            }
                            if ((sText.length - sign - 1
                                        > mNumberEditText.decimalNum)
                            ) { // 小数位数超过
                                s.delete(
                                    (sign + 1 + mNumberEditText.decimalNum),
                                    (sign + 1 + 1 + mNumberEditText.decimalNum)
                                )
                            }
                        }
                    } else { // 不允许输出小数
                        mNumberEditText.applyTextColor(sText.toDouble())
                        if ((mNumberEditText.digitNum != -1 && sText.length > mNumberEditText.digitNum)) { // 输入框字符超过
                            s.delete(sText.length - 1, sText.length)
                        }
                    }

                    // Same clamping to minNumber and maxNumber as the FixNumberEditText branch,
                    // with canReachRange sparing partly typed values below the minimum.
                    if (s.length != 0) {
                        val sValues =
                            s.toString().toDouble()
                        if (sValues > mNumberEditText.maxNumber) { // 大于最大值
                            s.replace(
                                0,
                                s.length,
                                mNumberEditText.maxNumber.toString()
                            )
                            showHintToast(
                                mNumberEditText.context,
                                mNumberEditText.toastHint
                            )
                        } else if (sValues < mNumberEditText.minNumber && !canReachRange(
                                s.toString(),
                                mNumberEditText.minNumber.toDouble(),
                                mNumberEditText.maxNumber.toDouble(),
                                mNumberEditText.decimalNum != 0
                            )
                        ) { // 小于最小值
                            s.replace(
                                0,
                                s.length,
                                mNumberEditText.minNumber.toString()
                            )
                            showHintToast(
                                mNumberEditText.context,
                                mNumberEditText.toastHint
                            )
                        }
                    }
                } else { // 仅限制输入长度
                    // Without isDecimal only the length is capped, exactly as for
                    // FixNumberEditText.
                    if ((mNumberEditText.digitNum != -1 && s.length > mNumberEditText.digitNum)) { // 输入框字符超过
                        s.delete(s.length - 1, s.length)
                    }
                }
            }
        }
    }

    // 判断继续输入后能否落入取值范围
    private fun canReachRange(text: String, min: Double, max: Double, decimal: Boolean): Boolean {
        val value = text.toDouble()
        val dot = text.indexOf('.')
        // A dot that is present, or one still allowed, lets more decimals raise the value by less
        // than one unit of its last place. e.g. "3.4" with min 3.45 gives 3.4 + 0.1 = 3.5 > 3.45,
        // so it is kept, and "3" with decimals allowed gives 3 + 1 > 3.5.
        if (dot != -1 || decimal) {
            val digits = if (dot == -1) 0 else text.length - dot - 1
            if (value + Math.pow(10.0, -digits.toDouble()) > min) return true
            // Once a dot is typed the integer part is fixed, so failing the check above means min
            // is out of reach.
            if (dot != -1) return false
        }
        // Without a dot, each appended digit turns [low, high] into [low*10, high*10+9]. e.g. "2",
        // min 300, max 250: [2,2], [20,29] and [200,299] all stay below 300, then 2000 exceeds
        // 250, so the result is false.
        var low = value
        var high = value
        while (low <= max) {
            if (high >= min) return true
            low *= 10
            high = high * 10 + 9
        }
        return false
    }

    // 复用全局 Toast 居中显示提示，提示为空时不显示
    private fun showHintToast(context: Context, msg: String) {
        if (msg.length == 0) return
        // The shared Toast is built once from the first caller's context and stored in
        // AppGlobals.toast. Gravity is set only at creation, and later calls just replace the text
        // and show it again.
        if (AppGlobals.toast == null) {
            val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
            AppGlobals.toast = toast
            toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        AppGlobals.toast?.setText(msg)
        AppGlobals.toast?.show()
    }
}

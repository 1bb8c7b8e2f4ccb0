/*
 * Provides shared UI helpers: input validators, list and swipe-refresh setup, table-cell filling,
 * avatar loading and stream-to-file copying. The three validators share one flow. Each trims the
 * text and matches the whole string against a regex. On a miss with a non-empty message, it shows
 * that message through the single toast kept in AppGlobals.toast.
 */
package app.helper

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.AppGlobals
import com.bumptech.glide.Glide
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.github.jdsjlzx.view.LoadingFooter
import com.caldenex.base.R.integer
import com.caldenex.medical.R
import com.caldenex.medical.entity.bloodPressure.DayBpForm
import com.caldenex.medical.entity.bloodSugar.DayBsForm
import com.caldenex.medical.widget.BpTableItemView
import com.caldenex.medical.widget.UserBasicInfoItem
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * Does nothing on a null receiver. With no pending cause, an exception from close propagates. With
 * a cause, that exception is attached to the cause as suppressed, so the original failure is not
 * replaced.
 */
fun Closeable?.closeQuietly(cause:Throwable?){
    if(null!=this){
        if(null==cause){
            close()
        }else{
            try {
                close()
            }catch (t:Throwable){
                cause.addSuppressed(t)
            }
        }
    }
}

fun EditText.validateSmsCode(error: String): Boolean {
    // The length comes from the smsCodeLength integer resource. If it were 6, "123456" would match
    // while "12345" and "12a456" would not.
    val expression = "^\\d{${context.resources.getInteger(integer.smsCodeLength)}}$"
    val phoneEdit=text.toString().trim()
    val b = phoneEdit.matches(Regex(expression))
    if(!b) {
        // Reuses one shared, centered toast
        if (error.isNotEmpty()) {
            if (AppGlobals.toast == null) {
                val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                AppGlobals.toast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(error)
            AppGlobals.toast?.show()
        }
    }
    return b
}

fun EditText.validatePassword(error: String): Boolean{
    val expression = "^(?=.*[a-zA-Z])(?=.*\\d)(?=.*[~!@#\$%^&*()_+`\\-={}:\";'<>?,.\\/])^[^\\s\\u4e00-\\u9fa5]{8,16}$"
    val passwordEdit = text.toString().trim()
    val b = passwordEdit.matches(Regex(expression))
    if(!b) {
        if (error.isNotEmpty()) {
            if (AppGlobals.toast == null) {
                val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                AppGlobals.toast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(error)
            AppGlobals.toast?.show()
        }
    }
    return b
}

/*全局UI操作相关扩展*/
fun EditText.validatePhone(errorMsg: String): Boolean{
    // Accepts exactly 11 digits: a three-digit prefix from the listed groups followed by eight
    // more, so "13" plus nine digits matches and any 12-digit input does not.
    val expression = "^((13[0-9])|(14[1,4,5-9])|(15[0-3,5-9])|(17[0-9])|(18[0-9])|166|(19[0-9]))\\d{8}$"
    val phoneEdit=text.toString().trim()
    val b = phoneEdit.matches(Regex(expression))
    if(!b) {
        if (errorMsg.isNotEmpty()) {
            if (AppGlobals.toast == null) {
                val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                AppGlobals.toast = toast
                toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(errorMsg)
            AppGlobals.toast?.show()
        }
    }
    return b
}

fun LuRecyclerView.initRecyclerView(context: Context,adapter: LuRecyclerViewAdapter){
    layoutManager = LinearLayoutManager(context)
    setAdapter(adapter)

    var string = AppGlobals.app.resources.getString(R.string.base_recycler_view_loading)
    val string1 = AppGlobals.app.resources.getString(R.string.str_common_prompt_all_loaded)
    val string2 =AppGlobals.app.resources.getString(R.string.base_recycler_view_net_error)
    // If the foot view isn't a LoadingFooter, the hints are skipped without error.
    val loadFootView=this.footView as? LoadingFooter
    loadFootView?.apply {
        setLoadingHint(string)
        setNoMoreHint(string1)
        setNoNetWorkHint(string2)
    }
    overScrollMode=View.OVER_SCROLL_NEVER
}

fun BpTableItemView.fillTable(data: List<DayBpForm>, dateId: String) {
    // Resets the cell to empty values, the default background and white text before scanning, so a
    // date with no entry shows blank.
    setBloodPressureData("", "", "")
    setBackgroundResource(R.drawable.bs_table_view_item_bg)
    setDataColor(resources.getColor(R.color.baseColorWhite))
    data.apply {
        forEach {
            // Every matching entry is applied in order, so with duplicate dateIds the last one
            // wins.
            if (it.dateId == dateId) {
                setBloodPressureData(it.diastolic, it.systolic, it.pulseRate)
                this@fillTable.setBackgroundResource(it.bgColor)
                this@fillTable.setDataColor(this@fillTable.resources.getColor(R.color.baseColorWhite))
            }
        }
    }
}


fun TextView.fillTable(data: List<DayBsForm>, recordType:String) {
    // Each fill starts from an empty cell, so a reused cell with no matching recordType shows
    // blank rather than the values of an earlier fill.
    text = ""
    background = null
    data.apply {
        forEach {
            if (it.recordType==recordType){
                text=it.cmmGl
                setBackgroundResource(it.textBgColor)
                setTextColor(resources.getColor(R.color.baseColorWhite))
            }
        }
    }
    // Runs after the loop, so for recordType "0" this color overrides the white set by a matching
    // entry.
    if(recordType=="0"){
        setTextColor(resources.getColor(R.color.colorBSTableNumbersTitle))
    }
}
fun SwipeRefreshLayout.setupSwipeRefresh() {
    setProgressViewEndTarget(false, context.resources.getDimensionPixelSize(R.dimen.qb_px_60))
    setColorSchemeColors(context.resources.getColor(R.color.baseColorAppRed))
}

fun bindUserInfoValue(userBasicInfoItem: UserBasicInfoItem,value:String){
    userBasicInfoItem.setValue(value)
}

fun loadAvatar(view:ImageView,url:String?){
    // Uses the application context, so the request is not tied to the calling screen's lifecycle.
    // One drawable serves as both the loading placeholder and the failure image.
    Glide.with(AppGlobals.app)
        .load(url)
        .placeholder(R.drawable.ic_avatar_client)
        .error(R.drawable.ic_avatar_client)
        .into(view)
}

fun TextView.getTextValue():String{
    return text.toString()
}

fun saveStreamToFile(path: String, stream: InputStream?): File? {
    // A null stream returns null without creating a file.
    stream ?: return null
    val file = File(path)
    try {
        // FileOutputStream replaces any existing file at path, and the nested use blocks close
        // both streams even when reading or writing throws.
        FileOutputStream(file).use { os ->
            stream.use { ins ->
                val buffer = ByteArray(1024)
                var i: Int
                // Copies up to 1024 bytes per read until read returns -1, writing only the i bytes
                // actually read.
                while (ins.read(buffer).also { i = it } != -1) {
                    os.write(buffer, 0, i)
                }
                os.flush()
            }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // The File is returned even after a caught exception, so a non-null result may point to a
    // missing or partly written file.
    return file
}

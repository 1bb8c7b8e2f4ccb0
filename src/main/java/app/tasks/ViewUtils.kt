package app.tasks

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.common.AppGlobals
import com.bumptech.glide.Glide
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = view.onClick { listener.onClick(it) }

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun textOf(view: android.widget.TextView): String = view.text.toString()

    @JvmStatic
    fun setClickListener(view: View, listener: (View) -> Unit) = view.onClick(listener)

    /**
     * Loads a picture into [imageView]: a path is taken on the file server; [defaultResId] (-1 for
     * none) shows while it loads and when it fails.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, context: Context, url: String, defaultResId: Int) {
        val address = if (url.startsWith("http")) url else "https://files.example/$url"
        val request = Glide.with(context).load(BuildConfig.url(address))
        if (defaultResId == -1) request.into(imageView) else request.placeholder(defaultResId).error(defaultResId).into(imageView)
    }

    @JvmStatic
    fun getText(view: TextView): String = view.text.toString()

    @JvmStatic
    fun getInputText(view: TextView): String = getText(view)

    @JvmStatic
    fun getTextString(view: TextView): String = getText(view)

    /** True when [text] is empty; [msg] is then shown in the app's toast. */
    @JvmStatic
    fun checkNotEmpty(context: Context, text: String, msg: String): Boolean {
        if (text.isNotEmpty()) return false
        if (AppGlobals.toast == null) {
            AppGlobals.toast = Toast.makeText(context.applicationContext, "", Toast.LENGTH_SHORT)
            AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
        }
        AppGlobals.toast?.setText(msg)
        AppGlobals.toast?.show()
        return true
    }

    /** A date picker from 1920-01-01 (GMT+8) to today; the picked "yyyy-MM-dd" goes to [listener]. */
    @JvmStatic
    fun showSelectorTimeDialog(hasText: Boolean, activity: Activity, listener: OnItemSelectedListener) {
        val format = SimpleDateFormat("yyyy-MM-dd")
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        val dialog = BirthdayPickerDialog(activity, format.parse("1920-01-01")!!.time)
        dialog.show()
        if (!hasText) dialog.setInitDate("")
        dialog.setOnSaveListener(listener)
    }
}

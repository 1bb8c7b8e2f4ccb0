/*
 * Static helpers for Java and Kotlin screens. Several click names all lead to the debounced
 * View.onClick extension, and several text names all lead to one trimmed read. The checks return
 * their verdict and show their message through one shared toast, and loadImage turns bare paths
 * into file-server addresses before Glide loads them.
 */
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
import com.caldenex.medical.module.login.ProtocolActivity
import app.common.AppHelper

/**
 * View helpers shared by the screens: debounced clicks, text of inputs, checks that toast their
 * message, image loading and the agreement pages.
 */
open class ViewUtils {
    companion object {

        /** Opens ProtocolActivity: type 0 the user agreement, 1 the privacy policy. */
        @JvmStatic
        fun openProtocol(activity: Activity, type: Int) {
            AppHelper.startActivity(activity, ProtocolActivity::class.java, "type" to type)
        }

        @JvmStatic
        fun setClickListener(view: View, block: (View) -> Unit) = view.onClick(block)

        @JvmStatic
        fun bindClick(view: View, block: (View) -> Unit) = view.onClick(block)

        @JvmStatic
        fun setDebounceClick(view: View, block: (View) -> Unit) = view.onClick(block)

        @JvmStatic
        fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

        @JvmStatic
        fun setOnViewClick(view: View, block: (View) -> Unit) = view.onClick(block)

        /**
         * Wraps a Java listener in the debounce; like setOnClickListener, it replaces any listener
         * already set on the view.
         */
        @JvmStatic
        fun setOnClick(view: View, listener: View.OnClickListener) = view.onClick { listener.onClick(it) }

        @JvmStatic
        fun setViewEnabled(view: View, enabled: Boolean) {
            view.isEnabled = enabled
        }

        @JvmStatic
        fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

        /** The trimmed text of a text view or input. */
        @JvmStatic
        fun getText(view: TextView): String = view.text.toString().trim()

        /**
         * These three names return exactly what getText returns.
         */
        @JvmStatic
        fun getInputText(view: TextView): String = getText(view)

        @JvmStatic
        fun getTextString(view: TextView): String = getText(view)

        @JvmStatic
        fun textOf(view: TextView): String = getText(view)

        /** True, with [msg] toasted, when [text] is empty (its callers stop there). */
        @JvmStatic
        fun checkNotEmpty(context: Context, text: String, msg: String): Boolean {
            // The check is on the exact string, so "  " counts as filled unless the caller trims
            // it first, as getText does.
            if (text.isEmpty()) {
                showToast(context, msg)
                return true
            }
            return false
        }

        /** A mainland mobile number: a known 3-digit prefix and 8 more digits; else [msg] is toasted. */
        @JvmStatic
        fun validatePhone(context: Context, phone: String, msg: String): Boolean {
            // For example, "13812345678" passes (138 followed by eight digits), while
            // "12012345678" fails, as does any 10- or 12-digit string because of the anchors. The
            // input is trimmed first, so surrounding spaces don't matter.
            val expression = "^((13[0-9])|(14[1,4,5-9])|(15[0-3,5-9])|(17[0-9])|(18[0-9])|166|(19[0-9]))\\d{8}$"
            val valid = phone.trim().matches(Regex(expression))
            if (!valid) showToast(context, msg)
            return valid
        }

        @JvmStatic
        fun checkPhoneNumber(context: Context, phone: String, msg: String): Boolean = validatePhone(context, phone, msg)

        /**
         * Loads a picture into [imageView]: a path is taken on the file server; [defaultResId] (-1 for
         * none) shows while it loads and when it fails.
         */
        @JvmStatic
        fun loadImage(imageView: ImageView, context: Context, url: String, defaultResId: Int) {
            // Anything starting with "http", including "https" addresses, is used as given;
            // anything else is treated as a relative path under the file-server prefix.
            val address = if (url.startsWith("http")) url else "https://files.example/$url"
            val request = Glide.with(context).load(BuildConfig.url(address))
            // With -1, the request sets no placeholder or error image.
            if (defaultResId == -1) request.into(imageView) else request.placeholder(defaultResId).error(defaultResId).into(imageView)
        }

        /** The app's one toast, centred; an empty message shows nothing. */
        @JvmStatic
        fun showToast(context: Context, msg: String) {
            if (msg.isEmpty()) return
            // One toast is built lazily from the application context and then reused, so a new
            // message replaces the text of the one showing instead of queuing another, and no
            // activity is held.
            if (AppGlobals.toast == null) {
                AppGlobals.toast = Toast.makeText(context.applicationContext, "", Toast.LENGTH_SHORT)
                AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
            }
            AppGlobals.toast?.setText(msg)
            AppGlobals.toast?.show()
        }

        /** A date picker from 1920-01-01 (GMT+8) to today; the picked "yyyy-MM-dd" goes to [listener]. */
        @JvmStatic
        fun showSelectorTimeDialog(hasText: Boolean, activity: Activity, listener: OnItemSelectedListener) {
            // The lower bound is parsed in GMT+8, so it is midnight of that day in that zone
            // whatever the device's time zone.
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("GMT+8")
            val dialog = BirthdayPickerDialog(activity, format.parse("1920-01-01")!!.time)
            dialog.show()
            if (!hasText) dialog.setInitDate("")
            dialog.setOnSaveListener(listener)
        }
    }
}

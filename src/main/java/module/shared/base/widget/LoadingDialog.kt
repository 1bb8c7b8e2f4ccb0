/*
 * Dialog whose content and style are fixed when it is constructed.
 */
package module.shared.base.widget

import android.app.Activity
import android.app.Dialog
import com.caldenex.base.R

/** The APK download progress dialog (base_dialog_download: progress bar and percent text). */
class LoadingDialog(activity: Activity) : Dialog(activity, R.style.base_loading_dialog) {
    init {
        setContentView(R.layout.base_dialog_download)
        // Neither back nor an outside touch closes it, so whoever shows it must dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}

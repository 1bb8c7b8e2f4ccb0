/*
 * Dialog fragment that offers an update. Callers set titleText, contentText and the callbacks
 * before showing it. onCreateView copies these into the layout and attaches an
 * UpdateDialogClickListener to each button with its code. When updatable is true, a sure button
 * and a cancel button appear. Otherwise only a single sure button is visible, so the user has no
 * way to decline.
 */
package com.caldenex.medical.version

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.tasks.setVisible
import com.caldenex.medical.R

class UpdateDialogFragment(private val updatable: Boolean = true) : DialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnSure: TextView
    private lateinit var btnCancel: TextView
    private lateinit var tvSingleSure: TextView

    var contentText = ""
    var titleText = ""

    /**
     * Both sure buttons pass an empty string to this callback. The fragment does not dismiss
     * itself, so the callback must close it if needed.
     */
    var sureCallback: ((String) -> Unit?)? = null
    var cancelCallback: (() -> Unit?)? = null

    init {
        isCancelable = updatable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This block runs only after the fragment has created its Dialog. The no-title feature
        // must be requested before the dialog's content is set.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        return inflater.inflate(R.layout.dialog_version_update, container, false).apply {
            tvTitle = findViewById(R.id.tvTitle)
            tvContent = findViewById(R.id.tvMessage)
            btnSure = findViewById(R.id.tvSure)
            btnCancel = findViewById(R.id.tvCancel)
            tvSingleSure = findViewById(R.id.tvSingleSure)
            btnSure.setVisible(updatable)
            btnCancel.setVisible(updatable)
            tvSingleSure.setVisible(!updatable)

            // The texts are read once, here. Values set after the view is created are not shown.
            tvContent.text = contentText
            tvTitle.text = titleText
            // Codes 0, 1 and 2 select the branch in UpdateDialogClickListener. Codes 1 and 2
            // behave the same.
            btnCancel.setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 0))
            btnSure.setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 1))
            tvSingleSure.setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 2))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    private val cache = LinkedHashMap<Any, Any>()

}

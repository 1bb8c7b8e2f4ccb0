/*
 * DialogFragment that asks the user to confirm a user deletion request, with a fixed message and
 * confirm label. Both buttons go through DismissClickListener, which dismisses the fragment and
 * then runs cancelAction or saveAction; both actions do nothing by default.
 */
package com.caldenex.medical.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.caldenex.medical.R

class DeleteUserDialogFragment(
        val cancelAction: () -> Unit = {},
        val saveAction: () -> Unit = {}
) : DialogFragment() {

    private val message = "您确定要提交注销申请吗？"
    private val confirmText = "确定"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The no-title feature must be requested before the dialog gets its content, which happens
        // after this view is returned.
        dialog?.apply {

            requestWindowFeature(Window.FEATURE_NO_TITLE)

            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The back key and outside taps do not close the dialog; only the two buttons do.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        val dialogView =
                inflater.inflate(R.layout.dialog_main_user_delete, null)

        val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)
        tvContent.text = message

        val tvConfirm = dialogView.findViewById<TextView>(R.id.tvSave)
        tvConfirm.text = confirmText

        dialogView.findViewById<View>(R.id.tvCancel)
                .setOnClickListener(
                        DismissClickListener(
                                this,
                                0
                        )
                )

        dialogView.findViewById<View>(R.id.tvSave)
                .setOnClickListener(
                        DismissClickListener(
                                this,
                                1
                        )
                )

        return dialogView
    }

    private val cachedViews = mutableMapOf<Int, View?>()

    // Drops cached view references when the view hierarchy is torn down, so they are not kept
    // beyond it.
    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

}

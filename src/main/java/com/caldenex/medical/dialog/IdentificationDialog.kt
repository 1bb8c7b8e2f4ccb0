/*
 * Shows a full-width sheet pinned to the bottom of the screen with six tappable rows. Each row
 * gets its own IdentificationOptionListener, built from this dialog and a fixed index from 0 to 5.
 * The window loses its title and default background while the view is created, and it is sized and
 * placed in onStart. Outside taps and back press close it.
 */
package com.caldenex.medical.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldenex.medical.R

/**
 * The default no-op lambda gives the class a no-argument constructor. A fragment the framework
 * recreates through that constructor has an empty onTypeSelected.
 */
class IdentificationDialog(
    val onTypeSelected: (ClickType) -> Unit = {}
) : DialogFragment() {

    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The no-title feature must be requested before the dialog's content is set, and
        // DialogFragment sets that content only after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        val view = inflater.inflate(R.layout.dialog_identification, container, false)

        // The index is the only per-row value the shared listener class receives, so each of the
        // six rows must keep a distinct number.
        view.findViewById<View>(R.id.llIdentification).setOnClickListener(
            IdentificationOptionListener(this, 0)  // 使用自定义的 OnClickListener
        )

        view.findViewById<View>(R.id.tvAddReport).setOnClickListener(
            IdentificationOptionListener(this, 1)
        )

        view.findViewById<View>(R.id.tvAddImage).setOnClickListener(
            IdentificationOptionListener(this, 2)
        )

        view.findViewById<View>(R.id.tvAddImageReport).setOnClickListener(
            IdentificationOptionListener(this, 3)
        )

        view.findViewById<View>(R.id.tvAddDrug).setOnClickListener(
            IdentificationOptionListener(this, 4)
        )

        view.findViewById<View>(R.id.tvAddOther).setOnClickListener(
            IdentificationOptionListener(this, 5)
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // 设置弹窗的布局参数
        dialog?.let {
            it.window?.run {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            }
        }
    }
}

/*
 * Presents three upload sources and a cancel row as a full-width sheet at the bottom of the
 * screen. Each source row calls its constructor callback and then dismisses the dialog, while
 * cancel only dismisses. Outside taps also close it, and the window is sized in onStart.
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
import app.tasks.ViewUtils
import com.caldenex.medical.R

/**
 * All three callbacks default to no-ops, so a caller that leaves one out gets a row that only
 * closes the dialog.
 */
class MedicalInfoUploadDialog(
    internal val onAlbumSelected: () -> Unit = {},
    internal val onCameraSelected: () -> Unit = {},
    internal val onFileSelected: () -> Unit = {}
) : DialogFragment() {
    private val viewCache = mutableMapOf<Int, View?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        val view = inflater.inflate(R.layout.dialog_medical_info_upload, container, false)

        ViewUtils.setClickListener(view.findViewById<View>(R.id.tvAlbumUpload)) {
            // The callback runs before dismiss is requested, so the caller's picker or camera
            // action starts while this fragment is still attached.
            onAlbumSelected()
            dismiss()
        }

        ViewUtils.setClickListener(view.findViewById<View>(R.id.tvCameraUpload)) {
            onCameraSelected()
            dismiss()
        }

        ViewUtils.setClickListener(view.findViewById<View>(R.id.tvFileUpload)) {
            onFileSelected()
            dismiss()
        }

        ViewUtils.setClickListener(view.findViewById<View>(R.id.tvCancel)) {
            dismiss()
        }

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
            // This runs after super.onStart, which shows the dialog. The width, height and gravity
            // therefore apply to the window that is actually visible.
            it.window?.run {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT, // 宽度占满
                    WindowManager.LayoutParams.WRAP_CONTENT // 根据内容设置高度
                )
                setGravity(Gravity.BOTTOM) // 设置弹窗底部显示
            }
        }
    }
}

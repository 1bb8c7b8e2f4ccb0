/*
 * A dialog fragment with no title bar and a transparent window lets the user pick the album or the
 * camera, or cancel. It inflates its own layout and gives each of the three rows its own listener
 * object, built around this dialog, which is how the constructor callbacks are reached.
 */
package com.caldenex.medical.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.tasks.ViewUtils
import com.caldenex.medical.R

/**
 * Asks where a photo comes from: the album or the camera; cancel only closes.
 */
class PhotoSourceSelectDialog(
    val onAlbumSelected: () -> Unit = {},
    val onCameraSelected: () -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested here, before the view is returned, because a window
        // feature must be requested before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With a transparent window background, only the inflated layout is drawn and the default
        // dialog frame is hidden.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_photo_source_select, container, false)
        ViewUtils.setClickListener(view.findViewById(R.id.tvAlbumUpload), PhotoSourceSelectDialogAlbumClick(this))
        ViewUtils.setClickListener(view.findViewById(R.id.tvCameraUpload), PhotoSourceSelectDialogCameraClick(this))
        ViewUtils.setClickListener(view.findViewById(R.id.tvCancel), PhotoSourceSelectDialogCancelClick(this))
        return view
    }
}

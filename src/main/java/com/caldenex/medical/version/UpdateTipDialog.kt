/*
 * Tip dialog on BaseDialogFragment used for the install prompt. When isShowCancelButton is false,
 * the cancel button and its divider are hidden and the dialog cannot be cancelled, which leaves
 * only the sure button. Button clicks go through DialogButtonClickListener. Titles, text and
 * callbacks must be set before the dialog is shown.
 */
package com.caldenex.medical.version

import android.view.View
import android.widget.TextView
import app.tasks.setVisible
import app.ui.dialog.BaseDialogFragment
import com.caldenex.medical.R

class UpdateTipDialog(private val isShowCancelButton: Boolean = true) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_version_update_tip
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btnSure: TextView
    private lateinit var btnCancel: TextView
    private lateinit var dividerV: View

    var contentText = ""
    var titleText = ""

    /**
     * Gets an empty string. The click listener does not dismiss the dialog, so this callback
     * decides whether to close it.
     */
    var sureCallback: ((String) -> Unit?)? = null
    var cancelCallback: (() -> Unit?)? = null

    init {
        // Hiding the cancel button also turns off cancelling by the back key.
        isCancelable = isShowCancelButton
    }

    override fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvMessage)
        btnSure = view.findViewById(R.id.tvSure)
        btnCancel = view.findViewById(R.id.tvCancel)
        dividerV = view.findViewById(R.id.dividerV)

        // The divider always shares the cancel button's visibility.
        btnCancel.setVisible(isShowCancelButton)
        dividerV.setVisible(isShowCancelButton)
    }

    override fun setupViews() {
        btnCancel.setOnClickListener(DialogButtonClickListener(this, 0))
        btnSure.setOnClickListener(DialogButtonClickListener(this, 1))
    }

    override fun initData() {
        // Copies whatever titleText and contentText hold at this point. Values set later are not
        // shown.
        tvContent.text = contentText
        tvTitle.text = titleText
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearItems()
    }

    private val cache = LinkedHashMap<Any, Any>()

    fun clearItems() = cache.clear()
}

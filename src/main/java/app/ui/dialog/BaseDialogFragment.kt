/*
 * Gives a base for dialogs that cannot be cancelled, have no title and use a transparent window
 * background. Subclasses supply a layout id and three hooks. onCreateView inflates the layout,
 * then calls initView, initData and setupViews in that order, so later hooks can rely on views set
 * up in initView. onStart sets the window width to 80% of the screen width. show and dismiss print
 * exceptions instead of throwing them, and because these overrides are final, subclasses cannot
 * change this flow.
 */
package app.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {
    init {
        isCancelable = false
    }

    abstract fun getLayoutId(): Int
    abstract fun initView(rootView: View)
    abstract fun initData()
    abstract fun setupViews()

    /**
     * Any exception from the base dismiss is printed and dropped, and the try expression yields
     * Unit either way.
     */
    final override fun dismiss() = try {
        super.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.run {
                // A fully transparent drawable lets the inflated layout draw its own shape without
                // the default window frame showing behind it.
                setBackgroundDrawable(ColorDrawable(0x00000000))
            }
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        val view = inflater.inflate(
            getLayoutId(),
            container,
            false
        )

        initView(view)
        initData()
        setupViews()
        return view
    }

    final override fun onStart() {
        super.onStart()

        val lp = dialog?.window?.attributes
        lp?.run {
            // Only the width is changed, so a screen 1080 pixels wide gives a dialog 864 pixels
            // wide, and the height stays as the window set it.
            width = (getScreen()[0] * 0.8).toInt()
        }
        dialog?.window?.run {
            setAttributes(lp)
        }
    }

    /**
     * 获取屏幕的宽度，高度
     */
    fun getScreen(): IntArray {
        val mDisplayMetrics = requireActivity().resources.displayMetrics
        val mDisplayHeight = mDisplayMetrics.heightPixels
        val mDisplayWidth = mDisplayMetrics.widthPixels
        return intArrayOf(mDisplayWidth, mDisplayHeight)
    }

    /**
     * Unlike dismiss, only IllegalStateException is caught here, and other exceptions still
     * propagate.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (exception: IllegalStateException) {
            exception.printStackTrace()
        }
    }
}

/*
 * View binding for the PDF page, holding its web view and title bar; the caller builds it with the
 * views in constructor order.
 */
package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.meltavio.pellatro.PellaTro

/**
 * View binding of activity_pdf_view: the views its activity looks up, in the order it passes them.
 */
class ActivityPdfViewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val mWebView: PellaTro,
    @JvmField val topTitleBar: TopTitleBarOrImg
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

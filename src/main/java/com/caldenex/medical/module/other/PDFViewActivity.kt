/*
 * Shows a PDF in the activity's web view by loading the bundled pdf.js viewer page with the file
 * address built from the "path" extra, under a title bar titled from the "name" extra. initData
 * reads the intent extras, shortens the name, and adds a delete action only when allowed. It then
 * sets zoom and viewport options and loads the page. createBinding builds the view binding by hand
 * from the inflated layout and throws if either required child view is missing.
 */
package com.caldenex.medical.module.other

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.entity.DeleteImageEvent
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.meltavio.pellatro.PellaTro
import app.databinding.ActivityPdfViewBinding
import org.greenrobot.eventbus.EventBus
import util.ViewFinder

class PDFViewActivity : BaseVBActivity<ActivityPdfViewBinding>() {

    override fun shouldShowTitleBar(): Boolean {
        return false
    }
    
    override fun initData() {
        binding.topTitleBar.addBackListener {
            finish()
        }
        // An absent name becomes empty, and names of four characters or fewer are shown unchanged.
        var name = intent.getStringExtra("name") ?: ""
        val medicalHistoryId = intent.getStringExtra("medicalHistoryId") ?: ""
        val canDelete = intent.getBooleanExtra("canDelete", true)
        if (name.length > 4) {
            // The last four characters are dropped and ".pdf" appended, keeping at most seven
            // leading characters, e.g. "bloodtest2023.pdf" gives preName "bloodtest2023" (13
            // chars) and the title "bloodte... .pdf", while "scan.pdf" stays "scan.pdf".
            val preName = name.substring(0, name.length - 4)
            name = if (preName.length > 7) {
                "${preName.subSequence(0, 7)}... .pdf"
            } else {
                "$preName.pdf"
            }
        }
        binding.topTitleBar.setTitle(name)
        (binding.topTitleBar.findCachedView(R.id.tvRight) as TextView).visibility =
            if (canDelete && medicalHistoryId.isNotBlank()) View.VISIBLE else View.GONE
        // Same condition as the visibility above: canDelete defaults to true, but a blank
        // medicalHistoryId always hides the action and leaves no listener.
        if (canDelete && medicalHistoryId.isNotBlank()) {
            binding.topTitleBar.addRightClickListener {
                // The medical history id goes to EventBus subscribers, and the screen closes right
                // after posting.
                EventBus.getDefault().post(DeleteImageEvent(medicalHistoryId))
                finish()
            }
        }
        val settings = binding.mWebView.settings
        // The wide viewport with overview mode fits the viewer page to the screen width, and the
        // next two settings allow pinch zoom.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)

        // 通过 pdf.js 查看器打开远程 PDF
        val pdfUrl =
            "file:///android_asset/pdfjs/web/viewer.html?file=" + BuildConfig.url("https://files.example/${intent.getStringExtra("path")}")
        // The remote address passes through BuildConfig.url and becomes the viewer's file query
        // parameter.
        binding.mWebView.loadUrl(pdfUrl)
    }

    override fun createBinding(inflater: LayoutInflater): ActivityPdfViewBinding {
        val view = inflater.inflate(R.layout.activity_pdf_view, null, false)
        // id is reassigned before each lookup so the exception names whichever required view was
        // not found.
        var id = R.id.mWebView
        val mWebView = ViewFinder.findChildView(id, view) as PellaTro?
        if (mWebView != null) {
            id = R.id.topTitleBar
            val topTitleBar = ViewFinder.findChildView(id, view) as TopTitleBarOrImg?
            if (topTitleBar != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                return ActivityPdfViewBinding(view as ConstraintLayout, mWebView, topTitleBar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
    }
}

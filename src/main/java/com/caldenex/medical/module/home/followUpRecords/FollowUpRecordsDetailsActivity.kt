/*
 * Shows one follow-up record. initData reads the record id and user id from the launching intent,
 * requests the record details, and fills the text fields, the image list and the PDF list from the
 * response. pdfsAdapter is lateinit and is created in initView, so initView has to have run before
 * a response reaches the success handler that clears and refills it. Tapping a PDF opens
 * PDFViewActivity, and coming back from the edit screen with the matching codes requests the same
 * details again. createBinding builds the binding by hand and fails on the first required view it
 * cannot find.
 */
package com.caldenex.medical.module.home.followUpRecords

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ActivityFollowUpRecordsDetailsBinding
import app.helper.initRecyclerView
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.common.AppHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ClickActionListener
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordDetailsEntity
import com.caldenex.medical.entity.followUpRecords.PdfFileEntity
import com.caldenex.medical.module.home.basicInfo.MedicationAdapter
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.network.api.MedicationApi
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import util.ViewFinder

class FollowUpRecordsDetailsActivity : BaseVBActivity<ActivityFollowUpRecordsDetailsBinding>() {


    override fun shouldShowTitleBar(): Boolean =
        false

    lateinit var recyclerViewAdapter: LuRecyclerViewAdapter
    lateinit var pdfsAdapter: MedicationAdapter
    /**
     * Backing list handed to MedicationAdapter in initView; the visible items are read back
     * through pdfsAdapter.dataList.
     */
    private val pdfList = ArrayList<Any>()
    /**
     * Stays empty when the intent carries no "recId" extra, and the details request is then sent
     * with that empty id.
     */
    var recId = ""
    var iotUserId =""

    override fun initData() {
        // The run block executes only for a non-null extra, so a missing extra keeps the default.
        intent.getStringExtra("recId")?.run {
            recId = this
        }

        intent.getStringExtra("iotUserId")?.run {
            iotUserId = this
        }
        // Paired with hideLoading in onComplete, so the indicator is not tied to the success path
        // alone.
        showLoading()
        retrofit<FollowUpRecordDetailsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getFollowUpRecordDetails(recId)

            onSuccess {
                // The !! assumes a non-null body; once it passes, the later lines use it without
                // further checks.
                binding.tvFollowUpRecordsTime.text = it!!.visitTime
                binding.tvFollowUpRecordsContent.text = it.visitContent
                binding.tvFollowUpRecordsType.text = it.type
                binding.followUpRecordsManner.text = it.way
                // creator may be null, and orEmpty turns that into a blank field.
                binding.tvFollowUpRecordsPerson.text = it.creator.orEmpty()
                binding.imgRecycleView.setData(it.visitImgUrlList.toMutableList())
                // Clearing before addData makes a repeated fetch replace the PDF list instead of
                // appending to it; notifyDataSetChanged then redraws every row.
                pdfsAdapter.dataList.clear()
                pdfsAdapter.addData(it.visitPdfUrlList.toMutableList<Any?>())
                pdfsAdapter.notifyDataSetChanged()
            }
            onComplete {
                hideLoading()
            }
        }

    }

    override fun initView() {
        pdfsAdapter = MedicationAdapter(pdfList, 3)
        //创建RecyclerView的适配器
        recyclerViewAdapter = LuRecyclerViewAdapter(pdfsAdapter)
        //设置recyclerView
        binding.fileRecycleView.initRecyclerView(applicationContext, recyclerViewAdapter)

        // Every PDF arrives in the single details response, so there is no further page to load.
        binding.fileRecycleView.setLoadMoreEnabled(false)


        // The lambda receives the tapped position, and the casts assume every entry in dataList is
        // a PdfFileEntity, as filled from visitPdfUrlList.
        pdfsAdapter.onItemClick = {
            val pdfPath =  (pdfsAdapter.dataList[it] as PdfFileEntity).pdfUrl
            val pdfName =  (pdfsAdapter.dataList[it] as PdfFileEntity).pdfName
            AppHelper.startActivity(this, PDFViewActivity::class.java, arrayOf<Pair<String, Any?>>("path" to pdfPath, "name" to pdfName))

        }

    }



    override fun setListener() {
        binding.topTitleBar.addBackListener { finish() }
        binding.btnEdit.setOnClickListener (
            ClickActionListener(2, this)
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //编辑返回后重新获取详情
        if(requestCode==18&&resultCode==17){

            showLoading()
            // Same request and view filling as initData, keyed by the recId stored there.
            retrofit<FollowUpRecordDetailsEntity> {
                api = RetrofitClient.retrofit.create(MedicationApi::class.java).getFollowUpRecordDetails(recId)

                onSuccess {
                    binding.tvFollowUpRecordsTime.text = it!!.visitTime
                    binding.tvFollowUpRecordsContent.text = it.visitContent
                    binding.tvFollowUpRecordsType.text = it.type
                    binding.followUpRecordsManner.text = it.way
                    binding.tvFollowUpRecordsPerson.text =  it.creator.orEmpty()
                    binding.imgRecycleView.setData(it.visitImgUrlList.toMutableList())
                    pdfsAdapter.dataList.clear()
                    pdfsAdapter.addData(it.visitPdfUrlList.toMutableList<Any?>())
                    pdfsAdapter.notifyDataSetChanged()
                }
                onComplete {
                    hideLoading()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityFollowUpRecordsDetailsBinding {
        // Passing a null root with attachToRoot false returns the inflated layout without
        // attaching it anywhere.
        val view: View = inflater.inflate(R.layout.activity_follow_up_records_details, null, false)
        //逐个查找布局中的必需控件，缺少任何一个都会抛出异常
        var id = R.id.btnEdit
        val btnEdit = ViewFinder.findChildViewById(id, view) as Button?
        if (btnEdit != null) {
            id = R.id.fileRecycleView
            val fileRecycleView = ViewFinder.findChildViewById(id, view) as LuRecyclerView?
            if (fileRecycleView != null) {
                id = R.id.followUpRecordsManner
                val followUpRecordsManner = ViewFinder.findChildViewById(id, view) as TextView?
                if (followUpRecordsManner != null) {
                    id = R.id.followUpRecordsMannerTitle
                    // Title views are only checked for presence and are not passed to the binding
                    // constructor.
                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                        id = R.id.imgRecycleView
                        val imgRecycleView = ViewFinder.findChildViewById(id, view) as ImageLoadRecycleView?
                        if (imgRecycleView != null) {
                            id = R.id.llHeader
                            if ((ViewFinder.findChildViewById(id, view) as ConstraintLayout?) != null) {
                                id = R.id.topTitleBar
                                val topTitleBar = ViewFinder.findChildViewById(id, view) as TopTitleBarOrImg?
                                if (topTitleBar != null) {
                                    id = R.id.tvFollowUpRecordsContent
                                    val tvFollowUpRecordsContent = ViewFinder.findChildViewById(id, view) as TextView?
                                    if (tvFollowUpRecordsContent != null) {
                                        id = R.id.tvFollowUpRecordsPerson
                                        val tvFollowUpRecordsPerson = ViewFinder.findChildViewById(id, view) as TextView?
                                        if (tvFollowUpRecordsPerson != null) {
                                            id = R.id.tvFollowUpRecordsPersonTitle
                                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                id = R.id.tvFollowUpRecordsTime
                                                val tvFollowUpRecordsTime = ViewFinder.findChildViewById(id, view) as TextView?
                                                if (tvFollowUpRecordsTime != null) {
                                                    id = R.id.tvFollowUpRecordsTimeTitle
                                                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                        id = R.id.tvFollowUpRecordsType
                                                        val tvFollowUpRecordsType = ViewFinder.findChildViewById(id, view) as TextView?
                                                        if (tvFollowUpRecordsType != null) {
                                                            id = R.id.tvFollowUpRecordsTypeTitle
                                                            if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                                id = R.id.tvImgTitle
                                                                if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                                    id = R.id.tvPdfTitle
                                                                    if ((ViewFinder.findChildViewById(id, view) as TextView?) != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's top element must be one.
                                                                        return ActivityFollowUpRecordsDetailsBinding(
                                                                            view as ConstraintLayout, btnEdit,
                                                                            fileRecycleView, followUpRecordsManner,
                                                                            imgRecycleView, topTitleBar,
                                                                            tvFollowUpRecordsContent,
                                                                            tvFollowUpRecordsPerson,
                                                                            tvFollowUpRecordsTime,
                                                                            tvFollowUpRecordsType
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btnEdit is found but fileRecycleView is not, id is R.id.fileRecycleView
        // here and the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

/*
 * Loads one medical history record by the "recId" intent extra and lets the user edit its
 * diagnoses, description and images before saving it back. initData fills the diagnosis chips,
 * image grid, description and surgery list from one details request. The save button checks that
 * there is at least one diagnosis and non-blank text, uploads any local image files first, then
 * submits their returned paths together with the kept remote paths in one addMedicalHistory call.
 * The companion's loadDiagnosisPage runs paged diagnosis search through Ref holders shared with
 * its caller, and a request serial makes sure only the newest response is applied. diagnosisList
 * is the shared selection read by the search results, the chips and the submit payload.
 */
package com.caldenex.medical.module.home.history

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import app.network.api.PhotoUploadApi
import api.MedicalHistoryApi
import app.tasks.onClick
import app.gallery.PictureImageEngine
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ClickActionListener
import com.caldenex.medical.entity.user.AddMedicalHistoryEntity
import com.caldenex.medical.entity.user.Diagnosis
import com.caldenex.medical.entity.user.IotUserSurgeryVo
import com.caldenex.medical.entity.user.DiagnosisSelectRequest
import com.caldenex.medical.entity.user.DiagnosisListEntity
import com.caldenex.medical.entity.user.MedicalHistoryDetailsEntity
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.widget.FlowAdapter
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.WordLimitEditText
import app.databinding.BaseDiseaseHistoryBinding
import kotlin.jvm.internal.Ref
import java.io.File
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.network.security.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.helper.initRecyclerView
import util.Utils

/**
 * 病史详情页
 */
class HistoryDetailsActivity : BaseVBActivity<BaseDiseaseHistoryBinding>() {

    companion object {
        /**
         * 加载诊断搜索结果分页
         */
        @JvmStatic
        fun loadDiagnosisPage(
            loading: Ref.BooleanRef,
            hasMore: Ref.BooleanRef,
            currentKeyword: Ref.ObjectRef<String>,
            currentPage: Ref.IntRef,
            diagnosisResults: ArrayList<Diagnosis>,
            diagnosisAdapter: ArrayAdapter<String>,
            resultList: ListView,
            requestSerial: Ref.IntRef,
            that: HistoryDetailsActivity,
            reset : Boolean
        ) {
            // Non-reset calls are dropped while a page is loading or after the last page, but a
            // reset skips both checks so a new keyword can start over even while a request is
            // still pending.
            if (!reset && loading.element) return
            if (!reset && !hasMore.element) return
            // This check comes before the reset block, so an empty keyword never clears the
            // results that are already shown.
            if (currentKeyword.element.isEmpty()) return

            // A reset clears the data list and the adapter together so their positions stay
            // aligned, and clearChoices drops the checked states of the old rows.
            if (reset) {
                currentPage.element = 1
                hasMore.element = true
                diagnosisResults.clear()
                diagnosisAdapter.clear()
                resultList.clearChoices()
            }

            val requestPage = currentPage.element
            // Each call takes a new serial. If reset call 5 is made while call 4 is pending, call
            // 4's success returns early and its onComplete leaves loading alone, so only call 5
            // controls the flag.
            val requestId = ++requestSerial.element
            loading.element = true

            that.retrofit<DiagnosisListEntity> {
                setApi(
                    RetrofitClient.retrofit.create(MedicalHistoryApi::class.java).searchDiagnosis(
                        DiagnosisSelectRequest(
                            currentKeyword.element,
                            requestPage,
                            20,
                        ),
                    ),
                )
                onSuccess { page ->
                    // 只处理最近一次请求的结果
                    if (requestId != requestSerial.element) return@onSuccess
                    if (reset) {
                        diagnosisResults.clear()
                        diagnosisAdapter.clear()
                    }
                    // diagnosisResults and the adapter grow in step, so adapter row i always
                    // matches diagnosisResults[i].
                    diagnosisResults.addAll(page.list)
                    diagnosisAdapter.addAll(page.list.map { it.className })
                    diagnosisAdapter.notifyDataSetChanged()

                    // With 40 items after appending a page of 20, startIndex is 20, and rows 20 to
                    // 39 are checked when their labelId is already in the activity's selected
                    // diagnoses.
                    val startIndex = diagnosisResults.size - page.list.size
                    for (i in page.list.indices) {
                        val position = startIndex + i
                        listView@ resultList.setItemChecked(
                            position,
                            that.diagnosisList.any { it.labelId == page.list[i].labelId },
                        )
                    }
                    resultList.visibility = View.VISIBLE
                    // Only a full page of 20 means there may be more. If the last page holds
                    // exactly 20, one more request returns an empty page and sets hasMore to
                    // false.
                    hasMore.element = page.list.size >= 20
                    // The next page is counted from the page that was actually requested, not from
                    // whatever currentPage holds now.
                    currentPage.element = requestPage + 1
                    if (reset && page.list.isEmpty()) {
                        that.showToast("未找到相关诊断")
                    }
                }
                onComplete {
                    if (requestId == requestSerial.element) {
                        loading.element = false
                    }
                }
            }

        }
    }

    /**
     * Holds the image sources exactly as the server returns them; the grid resolves relative ones
     * through the resolver set in initView.
     */
    private val imageList = arrayListOf<String>()

    /**
     * Stays empty when the extra is missing, and that value is used for both the details request
     * and the submit.
     */
    private var recordId = ""
    private val diagnosisList = ArrayList<Diagnosis>()// 已选诊断
    /**
     * Returns the same list object, not a copy, so outside changes also affect the chips and the
     * submit payload.
     */
    val selectedDiagnoses: ArrayList<Diagnosis> get() = diagnosisList
    /**
     * Shared by reference with OperationHistoryAdapter, so it is refilled in place and then the
     * adapter is notified.
     */
    private val surgeryList = ArrayList<IotUserSurgeryVo>()

    /**
     * Both adapters are assigned in initView; the details success callback calls
     * notifyDataSetChanged on mDataAdapter, which throws if initView has not run yet.
     */
    private  lateinit var mAdapter: LuRecyclerViewAdapter
    private  lateinit var mDataAdapter: OperationHistoryAdapter

    override fun initData() {
        val recId = intent.getStringExtra("recId")
        recId?.let { recordId = it }

        showLoading()
        retrofit<MedicalHistoryDetailsEntity> {
            setApi(RetrofitClient.retrofit.create(MedicalHistoryApi::class.java).getMedicalHistoryDetails(recordId))
            onSuccess { data ->
                imageList.clear()
                diagnosisList.clear()
                diagnosisList.addAll(data.diagnosisList)
                refreshDiagnosis()
                for (image in data.medicalImgUrlList) {
                    imageList.add(image)
                }
                imgRecycleView.setData(imageList)
                descriptionEdit.setText(data.medicalContent)
                surgeryList.clear()
                surgeryList.addAll(data.iotUserSurgeryVos)
                mDataAdapter.notifyDataSetChanged()
                // These sections are only hidden here; nothing in this class shows them again.
                if (surgeryList.isEmpty()) {
                    binding.tvOperationHistory.visibility = View.GONE
                    binding.llOperationHistory.visibility = View.GONE
                }
            }
            onComplete {
                hideLoading()
            }
        }

    }

    override fun initView() {
        // 非网络地址且非本地路径时补全为完整的图片地址
        imgRecycleView.setNetworkImageUrlResolver { source ->
            val path = source as String
            // Relative paths are joined to BASE_URL with exactly one slash, so "api/" plus
            // "/img/a.jpg" becomes "api/img/a.jpg". Full http(s) URLs and paths that
            // Utils.isLocalHttpPath accepts pass through unchanged.
            if (!path.startsWith("http://") && !path.startsWith("https://") && !Utils.isLocalHttpPath(path)) {
                BuildConfig.BASE_URL.trimEnd('/') + "/" + path.trimStart('/')
            } else {
                path
            }
        }
        mDataAdapter = OperationHistoryAdapter(surgeryList)
        mAdapter = LuRecyclerViewAdapter(mDataAdapter)
        binding.mLRecyclerView.initRecyclerView(applicationContext, mAdapter)
        // The surgery list is shown all at once, with no paging.
        binding.mLRecyclerView.setLoadMoreEnabled(false)
    }

    override fun setListener() {

        binding.topTitleBar.addBackListener {
            finish()
        }

        binding.btnAddDiagnosis.setOnClickListener(
            ClickActionListener(3, this),
        )

        binding.btnSave.onClick {
            when {
                diagnosisList.isEmpty() -> {
                    showToast("请添加诊断")
                }
                // Text made only of whitespace counts as empty.
                descriptionEdit.text.trim().length == 0 -> {
                    showToast("请输入病史内容")
                }
                else -> {
                    // The selection can mix local files and remote paths. Paths that exist on disk
                    // are uploaded, and every path that Utils.isLocalHttpPath rejects is sent as
                    // it is.
                    val allSelectedPaths = imgRecycleView.getSelectedData()
                    val allFiles = allSelectedPaths.map { File(it) }
                    val existingFiles = allFiles.filter { it.exists() }
                    val existingUrls = allSelectedPaths.filterNot { Utils.isLocalHttpPath(it) }
                    if (existingFiles.isEmpty()) {
                        showLoading()
                        submitMedicalHistory(existingUrls)
                    } else {
                        showLoading()
                        // Each file is sent as a "files" part labelled image/jpeg, whatever its
                        // real format.
                        val bodies = existingFiles.map { file ->
                            MultipartBody.Part.createFormData(
                                "files",
                                file.name,
                                RequestBody.create("image/jpeg".toMediaTypeOrNull(), file),
                            )
                        }
                        retrofit<List<PhotoFileEntity>> {
                            setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(bodies))
                            onSuccess { uploaded ->
                                val uploadedUrls = uploaded.map { it.bizFilePath }
                                // The kept paths come first, followed by the newly uploaded ones.
                                val allImageUrls = existingUrls + uploadedUrls
                                // The upload's onComplete hides the loader, and
                                // submitMedicalHistory hides it again in its own onComplete.
                                showLoading()
                                submitMedicalHistory(allImageUrls)
                            }
                            onComplete {
                                hideLoading()
                            }
                        }
                    }
                }
            }
        }

        imgRecycleView.setOnSelectClickListener {
            // The limit is 9 images in total, so with 6 already selected the picker allows 3 more.
            if (imgRecycleView.getSelectedData().size >= 9) {
                showToast("最多只能选择9张图片")
            } else {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.instance())
                    .maxSelectNum(9 - imgRecycleView.getSelectedData().size).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }

    }

    private fun submitMedicalHistory(imageUrls: List<String>) {
        // The diagnosis labelIds are joined with commas, so "a" and "b" become "a,b". The page
        // closes only if the server returns true; on false it stays open and the loader is hidden.
        retrofit<Boolean> {
            setApi(
                RetrofitClient.retrofit.create(MedicalHistoryApi::class.java)
                    .addMedicalHistory(
                        AddMedicalHistoryEntity(
                            recordId,
                            diagnosisList.joinToString(",") { it.labelId },
                            descriptionEdit.text,
                            imageUrls,
                            surgeryList,
                        ),
                    ),
            )
            onSuccess { res ->
                if (res) {
                    showToast(resources.getString(R.string.str_common_submit_complete))
                    finish()
                }
            }
            onComplete {
                hideLoading()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The real path of each picked image is added to the grid as a local file, which the save
        // button uploads later.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            imgRecycleView.addData(
                ArrayList(
                    arrayListOf<String>().apply {
                        addAll(
                            PictureSelector.obtainMultipleResult(data).map { it.realPath },
                        )
                    },
                ),
            )
        }
    }

    override fun allowsSwipeBack(): Boolean = false

    override fun createBinding(inflater: LayoutInflater): BaseDiseaseHistoryBinding =
        BaseDiseaseHistoryBinding.inflate(inflater)

    /**
     * Both getters read from binding on each access, so they work only after the binding has been
     * created.
     */
    private val imgRecycleView: ImageLoadRecycleView
        get() = binding.imgRecycleView

    private val descriptionEdit: WordLimitEditText
        get() = binding.tvDiseaseDescriptionContent

    /**
     * 刷新诊断的展示
     */
    fun refreshDiagnosis() {
        // Rebuilds the chips from each diagnosis's nodeName. Tapping a chip removes that diagnosis
        // and rebuilds the chips, and the index check ignores positions that no longer exist.
        binding.mFlowLayout.setAdapter(
            FlowAdapter(
                this,
                arrayListOf<String>().apply { diagnosisList.forEach { add(it.nodeName) } },
            ) { position ->
                if (position in diagnosisList.indices) {
                    diagnosisList.removeAt(position)
                    refreshDiagnosis()
                }
            },
        )
    }



}

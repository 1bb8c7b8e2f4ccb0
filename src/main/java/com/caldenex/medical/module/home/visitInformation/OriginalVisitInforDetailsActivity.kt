/*
 * Shows a patient's original visit records of one type in a paged list and lets the user add PDFs
 * or photos to it. The user id and record type come from intent extras, and getDataList loads rows
 * into dataList, which the list adapter shares by reference. Tapping a row opens a PDF viewer or
 * an image preview, chosen from the file name and the record type. Each upload takes two calls:
 * the files go to the upload service, then the returned server paths are recorded as a medical
 * history entry. A successful upload or a DeleteImageEvent from EventBus reloads the first page.
 */
package com.caldenex.medical.module.home.visitInformation

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.luck.picture.lib.config.PictureConfig
import app.common.AppHelper
import com.previewlibrary.GPreviewBuilder
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.entity.CreateMedicalHistoryEntity
import com.caldenex.medical.entity.DeleteImageEvent
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.UserViewInfo
import com.caldenex.medical.entity.WechatMedicalFileVo
import com.caldenex.medical.entity.WechatMedicalImgVo
import com.caldenex.medical.entity.user.OriginInfoDetailsDataEntity
import com.caldenex.medical.entity.user.RequestOriginInfoDetailsEntity
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.OriginalDetailsAdapter
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.module.other.PhotoPrevActivity
import com.caldenex.medical.module.other.PhotoPrevNoDeleteActivity
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.common.AppGlobals
import databinding.ActivityOriginalVisitInforDetailsBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.helper.initRecyclerView
import app.helper.setupSwipeRefresh
import java.io.File
import app.network.security.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.ThreadMode
import com.luck.picture.lib.PictureSelector
import app.network.api.MedicationApi
import app.network.api.PatientApi
import app.network.api.PhotoUploadApi
import util.ViewFinder
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter

/**
 * 原始就诊信息页面
 */
class OriginalVisitInforDetailsActivity : BaseVBActivity<ActivityOriginalVisitInforDetailsBinding>() {

    /**
     * Wraps the OriginalDetailsAdapter built in initView; getDataList calls notifyDataSetChanged
     * on it, so a list response handled before initView would hit an uninitialized lateinit
     * property.
     */
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    /**
     * Set to true by the camera and gallery actions just before they launch, and cleared in
     * onActivityResult when an image result is taken; an image result that arrives while it is
     * false is ignored.
     */
    var isPickingImage = false   // 选择图片流程中为 true
    /**
     * Handed to OriginalDetailsAdapter by reference, so rows that getDataList adds or clears show
     * after notifyDataSetChanged; the tap handler also reads each row's img list from it by index.
     */
    val dataList: ArrayList<OriginInfoDetailsDataEntity> = ArrayList()

    /**
     * Both come from intent extras in initData, as empty strings when absent, and are sent with
     * every list query and every new medical history entry.
     */
    private var iotUserId: String = ""
    private var visitType: String = ""
    /**
     * Date of the last row in the most recent page, or empty when that page held no rows.
     */
    var lastDate = ""
    /**
     * Must stay different from CHOOSE_REQUEST and REQUEST_CAMERA so onActivityResult can tell the PDF result from the
     * image results.
     */
    val pickFileRequestCode = 1001

    override fun hasCustomTitle(): Boolean = true

    /**
     * Puts the page in its loading state before the first-page request; getDataList later switches
     * it to the empty, content or error state.
     */
    override fun initPage() {
        showLoadingState()
        getDataList("")
    }

    /**
     * Inflates the layout and looks up each required child in turn; missingId always holds the id
     * being looked up, so a failed lookup throws with that view's name. For example, if
     * swipeRefresh is absent, the lookups for clientList, content_id and llUploadImage succeed and
     * the exception names swipeRefresh's resource.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityOriginalVisitInforDetailsBinding {
        val rootView = inflater.inflate(R.layout.activity_original_visit_infor_details, null, false)
        var missingId = R.id.clientList
        val clientList = ViewFinder.findChildViewById(missingId, rootView) as LuRecyclerView?
        if (clientList != null) {
            missingId = R.id.content_id
            // content_id is only checked for presence; it is not passed to the binding.
            if (ViewFinder.findChildViewById(missingId, rootView) as ConstraintLayout? != null) {
                missingId = R.id.llUploadImage
                val llUploadImage = ViewFinder.findChildViewById(missingId, rootView) as LinearLayoutCompat?
                if (llUploadImage != null) {
                    missingId = R.id.swipeRefresh
                    val swipeRefresh = ViewFinder.findChildViewById(missingId, rootView) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.topTitleBar
                        val topTitleBar = ViewFinder.findChildViewById(missingId, rootView) as TopTitleBarOrImg?
                        if (topTitleBar != null) {
                            missingId = R.id.tvUploadImageTip
                            val tvUploadImageTip = ViewFinder.findChildViewById(missingId, rootView) as TextView?
                            if (tvUploadImageTip != null) {
                                return ActivityOriginalVisitInforDetailsBinding(
                                    rootView as ConstraintLayout,
                                    clientList,
                                    llUploadImage,
                                    swipeRefresh,
                                    topTitleBar,
                                    tvUploadImageTip
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Missing extras become empty strings, which match no title branch and give the generic
        // title.
        iotUserId = intent.getStringExtra("iotUserId").orEmpty()
        visitType = intent.getStringExtra("type").orEmpty()
        // Type "6" is view-only: this hides the upload row, previews open the no-delete activity,
        // and the PDF viewer gets canDelete false.
        binding.llUploadImage.visibility = if (visitType == "6") View.GONE else View.VISIBLE
        val title = when (visitType) {
            "1" -> "门诊/住院病历"
            "2" -> "化验单"
            "3" -> "影像检查报告"
            "4" -> "用药处方单"
            "5" -> "其他就诊信息"
            "6" -> "体检数据"
            else -> "就诊信息"
        }
        binding.tvUploadImageTip.text = "将${title}拍照，在这里上传"
        getDataList("")
    }

    override fun initView() {
        // The same listener class serves both pull-to-refresh and load-more, with a separate
        // instance for each.
        binding.swipeRefresh.setOnRefreshListener(OriginalVisitRefreshListener(this))
        binding.clientList.setOnLoadMoreListener(OriginalVisitRefreshListener(this))

        val originalDetailsAdapter = OriginalDetailsAdapter(this, dataList)
        // Called by the adapter with the row index, the tapped image position, the url, the title
        // and the record id. The PDF check wins over both image cases and ignores letter case and
        // anything after "?", so "scan.PDF?v=2" counts as a PDF. A page at or past the row's image
        // count counts as a single image.
        originalDetailsAdapter.contentScope = { index, page, url, title, id ->
            val isSingleImage = page >= dataList[index].img.size
            val isPdf = url.substringBefore("?").endsWith(".pdf", true) ||
                    title.substringBefore("?").endsWith(".pdf", true)
            if (isPdf) {
                // The viewer gets the url as received and the record id, which a delete from the
                // viewer needs.
                AppHelper.startActivity(
                    this,
                    PDFViewActivity::class.java,
                    "path" to url,
                    "name" to title,
                    "medicalHistoryId" to id,
                    "canDelete" to (visitType != "6")
                )
            } else if (isSingleImage) {
                // Previews only the tapped file, with empty bounds and the record id as its extra,
                // starting at position 0.
                val list = arrayListOf(UserViewInfo(BuildConfig.url("https://files.clinic.example/$url"), Rect(), id))
                val current: Activity? = this
                if (current != null) {
                    val intent = Intent()
                    val target =
                        if (visitType == "6") PhotoPrevNoDeleteActivity::class.java else PhotoPrevActivity::class.java
                    intent.setClass(current, target)
                    intent.putParcelableArrayListExtra("imagePaths", ArrayList(list))
                    intent.putExtra("position", 0)
                    intent.putExtra("isSingleFling", true)
                    intent.putExtra("type", GPreviewBuilder.IndicatorType.Number)
                    intent.setClass(current, target)
                    current.startActivity(intent)
                    current.overridePendingTransition(0, 0)
                }
            } else {
                // Builds one preview entry per image in the tapped row, each carrying its own
                // medicalHistoryId, and opens the preview at index page; for a four-image row and
                // page 2, the third image shows first.
                val pathList = ArrayList<UserViewInfo>()
                pathList.clear()
                for (imgC in dataList[index].img) {
                    val info = UserViewInfo()
                    info.imgBounds = Rect(0, 0, 0, 0)
                    // A null imgUrl becomes an empty suffix rather than throwing.
                    info.imgUrl = BuildConfig.url("https://files.clinic.example/" + (imgC.imgUrl ?: ""))
                    info.extra = imgC.medicalHistoryId
                    pathList.add(info)
                }
                val current: Activity? = this
                if (current != null) {
                    val intent = Intent()
                    val target =
                        if (visitType == "6") PhotoPrevNoDeleteActivity::class.java else PhotoPrevActivity::class.java
                    intent.setClass(current, target)
                    intent.putParcelableArrayListExtra("imagePaths", ArrayList(pathList))
                    intent.putExtra("position", page)
                    intent.putExtra("isSingleFling", true)
                    intent.putExtra("type", GPreviewBuilder.IndicatorType.Number)
                    intent.setClass(current, target)
                    current.startActivity(intent)
                    current.overridePendingTransition(0, 0)
                }
            }
        }

        mLRecyclerViewAdapter = LuRecyclerViewAdapter(originalDetailsAdapter)
        binding.clientList.initRecyclerView(this, mLRecyclerViewAdapter)
        binding.clientList.setLoadMoreEnabled(true)
        binding.swipeRefresh.setupSwipeRefresh()
        // Pairs with the unregister in onDestroy; while registered, posted DeleteImageEvents reach
        // onEventMainThread.
        EventBus.getDefault().register(this)
    }


    override fun setListener() {

        binding.topTitleBar.addBackListener {
            finish()
        }
        binding.llUploadImage.setOnClickListener(MedicalInfoUploadClickListener(this))

    }

    /**
     * Handles the PDF result first and returns; otherwise it accepts image results from either
     * picture request code, but only while isPickingImage is set. Both paths upload first, then
     * create a medical history entry with the returned path, and they reload the first page only
     * when that second call returns true.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == pickFileRequestCode) {
            // A result without a uri ends here with no toast.
            val uri = data?.data ?: return
            val path = AppGlobals.getFilePathFromUri(this, uri).orEmpty()
            // A path that cannot be resolved, or a file that no longer exists, shows a toast and
            // stops before the loading indicator appears.
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                showToast("文件读取失败")
                return
            }
            val file = File(path)
            showLoading()
            file.asRequestBody("application/pdf".toMediaTypeOrNull())
                .let { body -> MultipartBody.Part.createFormData("files", file.name, body) }
                .let { multipart ->
                    retrofit<List<PhotoFileEntity>> {
                        // The single part goes under the form field "files", the same field name
                        // the image upload uses.
                        api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java)
                            .uploadFiles(AppHelper.partList(multipart))
                        onSuccess { res ->
                            val entity = res.firstOrNull()?.bizFilePath
                            // Only the first returned entry's bizFilePath is used; an empty
                            // response or an empty path shows a toast instead.
                            if (entity.isNullOrEmpty()) {
                                showToast("文件上传失败")
                                return@onSuccess
                            }
                            // The entry carries no images and one file record built from the local
                            // file name and the server path.
                            retrofit<Boolean> {
                                api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                                    .createMedicalHistory(
                                        CreateMedicalHistoryEntity(
                                            iotUserId,
                                            visitType,
                                            emptyList(),
                                            WechatMedicalFileVo(file.name, entity, "", "0")
                                        )
                                    )
                                onSuccess {
                                    if (it) {
                                        getDataList("")
                                    }
                                }
                            }
                        }
                        // This onComplete belongs to the upload request, so the indicator hides
                        // when the upload finishes, whatever the state of the nested create
                        // request.
                        onComplete { hideLoading() }
                    }
                }
            return
        }
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) && isPickingImage) {
            // Cleared before the result is read, so a second delivery of an image result fails the
            // isPickingImage check above.
            isPickingImage = false
            // Entries with an empty realPath are dropped; if three images come back and one has an
            // empty path, two parts are uploaded.
            val imageList = PictureSelector.obtainMultipleResult(data)
                .map { it.realPath }
                .flatMap { path ->
                    if (path.isEmpty()) emptyList()
                    else listOf(File(path))
                }
            // When every path was empty, nothing is uploaded and no loading indicator appears.
            if (imageList.size > 0) {
                showLoading()
                // Every image is sent as image/jpeg under the field "files", whatever its actual
                // format.
                val parts = imageList.map { file ->
                    file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                        .let { body -> MultipartBody.Part.createFormData("files", file.name, body) }
                }
                retrofit<List<PhotoFileEntity>> {
                    api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(parts)
                    onSuccess { res ->
                        val paths = res.map { it.bizFilePath }
                        // Only an empty response counts as failure here; each returned entry
                        // contributes one path.
                        if (paths.isEmpty()) {
                            showToast("图片上传失败")
                            return@onSuccess
                        }
                        // Each server path fills both fields of its image record.
                        retrofit<Boolean> {
                            api = RetrofitClient.retrofit.create(MedicationApi::class.java).createMedicalHistory(
                                CreateMedicalHistoryEntity(
                                    iotUserId,
                                    visitType,
                                    paths.map { WechatMedicalImgVo(it, it, "", "0") }
                                )
                            )
                            onSuccess {
                                if (it) {
                                    getDataList("")
                                }
                            }
                        }
                    }
                    onComplete { hideLoading() }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. It deletes the record on the server and reloads the first page once
     * the call succeeds, whatever Boolean the call returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onEventMainThread(event: DeleteImageEvent) {
        retrofit<Boolean> {
            api = RetrofitClient.retrofit.create(PatientApi::class.java)
                .deleteMedicalHistory(event.id)
            onSuccess {
                getDataList("")
            }

        }
    }

    /**
     * An empty date requests the first page, which replaces dataList when it arrives; each later
     * page is appended.
     */
    fun getDataList(date: String?) {
        // Each response updates lastDate, the rows, the load-more footer and the page state, in
        // that order.
        retrofit<List<OriginInfoDetailsDataEntity>> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                .getOriginInfoDetails(
                    RequestOriginInfoDetailsEntity(
                        date ?: "",
                        iotUserId,
                        visitType
                    )
                )

            onSuccess {
                // A first page replaces the rows in the same step that tells the adapter; a later
                // page is appended, so an empty later page keeps the rows already shown.
                lastDate = if (it.isNotEmpty()) {
                    it[it.size - 1].date
                } else {
                    ""
                }
                // Both a null and an empty date count as a first page, matching the date ?: ""
                // sent in the request.
                if (date.isNullOrEmpty()) dataList.clear()
                dataList.addAll(it)
                binding.clientList.refreshComplete(it.size)
                // Load-more turns off when a page has fewer than five rows: a 3-row page ends
                // paging, while a 5-row page leaves it on.
                binding.clientList.setNoMore(it.size < 5)
                when {
                    // The state reflects the whole list, so an empty later page still shows
                    // content when earlier rows exist.
                    dataList.size == 0 -> showEmptyState()
                    else -> showContentState()
                }
                mLRecyclerViewAdapter.notifyDataSetChanged()

            }
            onComplete {
                // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                binding.swipeRefresh.setRefreshing(false)
            }
            // A failed request shows the error state even when rows from earlier pages are loaded.
            onFail { _, _ ->
                showErrorState()
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }
}

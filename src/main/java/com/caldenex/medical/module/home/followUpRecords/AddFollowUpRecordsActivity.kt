/*
 * Lets a user add a follow-up record for the user in the iotUserId extra, or edit an existing
 * record when a recId extra is given. The user picks a date, a visit type and a visit manner,
 * types the content, and attaches up to 12 images and up to 2 PDFs. initData reads the extras and,
 * in edit mode, loads the record and fills each field; initView and setListener wire up the
 * pickers, spinners and lists. On commit the input is checked in a fixed order, local images are
 * uploaded first, and submit then sends an add or edit request with the returned paths. A PDF is
 * uploaded as soon as it is picked in onActivityResult, so the PDF list holds only paths from the
 * upload call or from the loaded record.
 */
package com.caldenex.medical.module.home.followUpRecords

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ActivityAddFollowUpRecordsBinding
import app.helper.initRecyclerView
import app.tasks.onClick
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import app.gallery.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.hyphenate.easeui.utils.EaseFileUtils
import com.hyphenate.util.VersionUtils
import app.common.AppHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.followUpRecords.AddFollowUpRecord
import com.caldenex.medical.entity.followUpRecords.EditFollowUpRecord
import com.caldenex.medical.entity.followUpRecords.PdfFileEntity
import com.caldenex.medical.module.home.basicInfo.MedicationAdapter
import com.caldenex.medical.module.other.PDFViewActivity
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.RequiredIconTextView
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import app.common.AppGlobals
import com.caldenex.medical.entity.followUpRecords.FollowUpRecordDetailsEntity
import com.caldenex.medical.entity.PhotoFileEntity
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import util.ViewFinder
import app.network.security.RetrofitClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * @Description 添加随访记录
 */
class AddFollowUpRecordsActivity : BaseVBActivity<ActivityAddFollowUpRecordsBinding>() {

    /**
     * Wraps pdfsAdapter so it can be passed to binding.fileRecycleView; it is created in initView.
     */
    lateinit var recyclerViewAdapter: LuRecyclerViewAdapter

    /**
     * Holds the attached PDFs as PdfFileEntity items in its dataList. uploadPdf fills it, and
     * initData also fills it in edit mode; submit reads it. It is lateinit until initView assigns
     * it.
     */
    lateinit var pdfsAdapter: MedicationAdapter
    /**
     * Backing list that is handed to the image view. In edit mode it is cleared and refilled with
     * the record's image URLs.
     */
    val imageUrls = ArrayList<String>()
    /**
     * User the record belongs to, read from the intent. It is sent in both add and edit requests
     * and is empty when the extra is absent.
     */
    var iotUserId = ""
    /**
     * 当不为空时，说明是由编辑进入，此时是编辑随访内容
     */
    var recId = ""

    //选择图片最多12张
    val maxImageCount = 12


    /**
     * Starting list passed to MedicationAdapter in initView.
     */
    val pdfData = ArrayList<PdfFileEntity>()

    //选择文件请求码
    val fileRequestCode = 12


    /**
     * 随访类型
     */
    val visitTypeNames = listOf(
        "-请选择-", "用户主动咨询", "不定期随访用户", "医生首次随访", "首次入组沟通", "预约医生问诊", "定期回访信息收集", "生活方式指导", "定期4V1随访服务"
    )

    /**
     * Maps each visitTypeNames entry to the code the server uses. The codes are not consecutive
     * (1, 4, 5, 7, 8, 9, 20, 21), so a list position cannot stand in for a code; the placeholder
     * maps to -1.
     */
    val visitTypeCodes = mapOf(

        "-请选择-" to -1,
        "用户主动咨询" to 1,
        "不定期随访用户" to 4,
        "医生首次随访" to 5,
        "首次入组沟通" to 7,
        "预约医生问诊" to 8,
        "定期回访信息收集" to 9,
        "生活方式指导" to 20,
        "定期4V1随访服务" to 21,


        )

    /**
     * Holds the selected visit type code, which is a value of visitTypeCodes and not a list
     * position; -1 means none. Commit refuses -1, and submit sends the code as text, so 20 becomes
     * "20".
     */
    var visitTypeIndex = -1

    /**
     * 随访方式
     */
    val visitMannerNames = listOf("-请选择-", "电话随访", "微信随访", "入户巡诊", "线下随访", "仅观察不联系", "其它")
    /**
     * Visit manner codes run from 1 to 6 in list order, with the placeholder mapped to -1.
     */
    val visitMannerCodes = mapOf(


        "-请选择-" to -1,
        "电话随访" to 1,
        "微信随访" to 2,
        "入户巡诊" to 3,
        "线下随访" to 4,
        "仅观察不联系" to 5,
        "其它" to 6,


        )
    /**
     * Selected visit manner code, with -1 meaning none; it is checked on commit and sent the same
     * way as visitTypeIndex.
     */
    var visitMannerIndex = -1


    /**
     * Stays true until the first click fills the type spinner's adapter, so later clicks do not
     * add the names a second time.
     */
    var typeAdapterNeedsRefresh = true
    /**
     * Same role as typeAdapterNeedsRefresh, for the visit manner spinner.
     */
    var visitMannerAdapterNeedsRefresh = true

    /**
     * Answers false. submit still posts through EventBus.getDefault(), and posting does not need
     * this screen to be registered.
     */
    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun initData() {

        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        recId = intent.getStringExtra("recId") ?: ""
        // A non-empty recId switches the screen into edit mode; here that means a different title
        // and, below, loading the stored record.
        if (recId.isNotEmpty()) {
            binding.topTitleBar.setTitle("编辑随访记录")
        }



        //解析上传的信息
        getImgRecycleView().setNetworkImageUrlResolver { source ->
            val it = source as String
            // Absolute http/https URLs, and paths of existing local files, pass through unchanged.
            // Anything else keeps only its last path segment, prefixed with "//": "a/b/c.jpg"
            // becomes "//c.jpg".
            if (it.startsWith("http://") || it.startsWith("https://") || File(it).exists()) {
                // 保持原样
                it
            } else {
                '/'.toString() + "/" + it.substringAfterLast('/')
            }
        }
        // Gives the image view the shared list right away, so in add mode it starts empty.
        getImgRecycleView().setData(imageUrls)

        if (recId.isNotEmpty()) {
            // In edit mode a loading indicator is shown, and onComplete calls close() for this
            // request.
            showLoading()
            //获取随访信息
            retrofit<FollowUpRecordDetailsEntity> {
                setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).getFollowUpRecord(recId))
                onSuccess {
                    getTvFollowUpTime().text = it.visitTime
                    // visitType arrives as text, and a non-numeric value gives -1. For example "8"
                    // selects "预约医生问诊", while "3" matches no code and leaves the placeholder
                    // shown, so commit refuses until a type is picked.
                    visitTypeIndex = it.visitType.toIntOrNull() ?: -1
                    val type = visitTypeNames.find { name ->
                        visitTypeCodes[name] == visitTypeIndex
                    } ?: visitTypeNames[0]

                    getTvFollowUpType().text = type
                    getTvFollowUpType().setTextColor(
                        ContextCompat.getColor(
                            this@AddFollowUpRecordsActivity, R.color.baseColorBlack
                        )
                    )

                    // visitManner is parsed the same way, and an unknown code also falls back to
                    // the placeholder name.
                    visitMannerIndex = it.visitManner.toIntOrNull() ?: -1

                    val visitManner = visitMannerNames.find { name ->
                        visitMannerCodes[name] == visitMannerIndex
                    } ?: visitMannerNames[0]

                    getTvFollowUpVisitManner().text = visitManner
                    getTvFollowUpVisitManner().setTextColor(
                        ContextCompat.getColor(
                            this@AddFollowUpRecordsActivity, R.color.baseColorBlack
                        )
                    )
                    // The stored content goes into the editor, so the 10-character commit check
                    // applies to it unchanged.
                    getEdFollowUpContent().setText(it.visitContent)
                    //附件
                    imageUrls.clear()
                    imageUrls.addAll(it.visitImgUrlList)
                    // Passes the refilled list in again so the image view shows the record's
                    // images.
                    getImgRecycleView().setData(imageUrls)
                    //pdf
                    pdfsAdapter.addData(it.visitPdfUrlList.toMutableList<Any?>())
                    // pdfsAdapter is lateinit and assigned in initView, so initView must have run
                    // before this callback. The record's PDFs are appended after whatever the
                    // adapter already holds.
                    pdfsAdapter.notifyDataSetChanged()

                }
                onComplete { close() }
            }
        }

    }

    override fun initView() {

        // Defaults the visit date to today in the device's time zone, as yyyy-MM-dd, which is the
        // form submit sends as visitTime.
        getTvFollowUpTime().text =
            SimpleDateFormat("yyyy-MM-dd").format(Date())

        // The click handlers below read dataList by position and cast each item to PdfFileEntity,
        // so only PdfFileEntity items may go into this adapter.
        pdfsAdapter = MedicationAdapter(pdfData, viewType = 2)

        recyclerViewAdapter = LuRecyclerViewAdapter(pdfsAdapter)
        // The application context is passed to initRecyclerView, together with the wrapping
        // adapter rather than pdfsAdapter itself.
        binding.fileRecycleView.initRecyclerView(this.applicationContext, recyclerViewAdapter)
        //禁用上拉加载
        binding.fileRecycleView.setLoadMoreEnabled(false)

        // Tapping a PDF opens PDFViewActivity, with the entry's pdfUrl as "path" and its pdfName
        // as "name".
        pdfsAdapter.listener = { v, p ->
            val filePath = (pdfsAdapter.dataList[p] as PdfFileEntity).pdfUrl
            val fileName = (pdfsAdapter.dataList[p] as PdfFileEntity).pdfName
            AppHelper.startActivity(
                this@AddFollowUpRecordsActivity, PDFViewActivity::class.java,
                arrayOf("path" to filePath, "name" to fileName)
            )
        }
        // The item click only removes that PDF from the local list; the server learns of it when
        // submit sends the shortened list.
        pdfsAdapter.onItemClick = { pos ->
            pdfsAdapter.dataList.removeAt(pos)
            pdfsAdapter.notifyDataSetChanged()

        }


    }

    override fun setListener() {

        // Back leaves without a result code, so the caller never sees 17 in this case.
        binding.topTitleBar.addBackListener {
            finish()
        }

        binding.btnSelectorTime.onClick {
            val currentTimeMillis = System.currentTimeMillis()

            // The date dialog opens only when the clock is at or after 2020-01-01 00:00 GMT+8. If
            // parsing returns null, the bound becomes 0 and the dialog still opens.
            if (currentTimeMillis >= SimpleDateFormat(
                    "yyyy-MM-dd"
                ).apply { timeZone = TimeZone.getTimeZone("GMT+8") }.parse("2020-01-01")?.time ?: 0L
            ) {
                //日历选择器
                val dialog = BirthdayPickerDialog(
                    this, SimpleDateFormat(
                        "yyyy-MM-dd"
                    ).apply { timeZone = TimeZone.getTimeZone("GMT+8") }.parse("2020-01-01")?.time
                        ?: 0L
                )
                // The dialog gets that same 2020-01-01 instant as its second argument; once shown,
                // it is set to the date currently on screen.
                dialog.show()
                dialog.setInitDate(getTvFollowUpTime().text.toString())
                // The dialog hands back the picked day as one "<year>-<month>-<day>" text.
                dialog.setOnSaveListener { date ->

                    getTvFollowUpTime().text = date
                }
            } else {
                showToast("日期错误")
            }
        }

        // With 12 images already selected the picker is refused. Otherwise it may return only the
        // remaining room: for example, 5 selected leaves maxSelectNum 7. Results come back to
        // onActivityResult under CHOOSE_REQUEST.
        getImgRecycleView().setOnSelectClickListener {
            //选择照片
            if (getImgRecycleView().getSelectedData().size == maxImageCount) {
                //已达上限的情况下
                showToast("上传图片已达上限")
            } else {
                //没有上限的情况下
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.instance())
                    .maxSelectNum(maxImageCount - getImgRecycleView().getSelectedData().size).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }

        // With two or more PDFs the picker is refused. Otherwise an openable-document picker
        // starts, using ACTION_OPEN_DOCUMENT when VersionUtils.isTargetQ is true and
        // ACTION_GET_CONTENT otherwise. Its result returns under fileRequestCode.
        binding.tvFileSelect.onClick {
            //文件上传
            if (pdfsAdapter.dataList.size >= 2) {
                showToast("上传文件已达上限")
            } else {
                val intent = Intent()
                if (VersionUtils.isTargetQ(this)) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT)
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // 指定Uri的MimeType,这里指定的是application/pdf
                intent.type = "application/pdf"
                //跳转
                startActivityForResult(intent, fileRequestCode)
            }
        }
        // Adapter for the visit type spinner; it starts empty and is filled on the first click of
        // btnSelectorType.
        val smokingAdapter = ArrayAdapter<String>(
            this@AddFollowUpRecordsActivity, R.layout.item_adapter_textview_content_left
        )
        binding.spinnerTime.setAdapter(smokingAdapter)

        binding.btnSelectorType.onClick {
            // 按需更新适配器数据
            if (typeAdapterNeedsRefresh) {
                smokingAdapter.clear()
                smokingAdapter.addAll(visitTypeNames)
                smokingAdapter.notifyDataSetChanged()
                typeAdapterNeedsRefresh = false
            }
            // Opens the spinner's dropdown from the separate button, so the spinner itself never
            // needs to be tapped.
            binding.spinnerTime.performClick()
        }


        // FollowUpSpinnerListener is given this activity and 0 for the type spinner; the manner
        // spinner below gets 1.
        binding.spinnerTime.onItemSelectedListener = FollowUpSpinnerListener(this, 0)


        // Second adapter, for the visit manner spinner, filled lazily in the same way under
        // visitMannerAdapterNeedsRefresh.
        val visitMannerAdapter = ArrayAdapter<String>(
            this@AddFollowUpRecordsActivity, R.layout.item_adapter_textview_content_left
        )
        binding.spinnerFollowVisitManner.setAdapter(visitMannerAdapter)

        binding.btnSelectorVisitManner.onClick {
            // 按需更新适配器数据
            if (visitMannerAdapterNeedsRefresh) {
                visitMannerAdapter.clear()
                visitMannerAdapter.addAll(visitMannerNames)
                visitMannerAdapter.notifyDataSetChanged()
                visitMannerAdapterNeedsRefresh = false
            }
            binding.spinnerFollowVisitManner.performClick()
        }


        binding.spinnerFollowVisitManner.onItemSelectedListener = FollowUpSpinnerListener(this, 1)


        // Checks run in a fixed order and stop at the first failure: date, type (placeholder text
        // or code -1), manner, empty content, then content shorter than 10 characters. So 9
        // characters is refused and 10 passes.
        binding.btnCommit.onClick {

            if (getTvFollowUpTime().text.toString().trim().isEmpty()) {
                //随访时间不能为空
                showToast(resources.getString(R.string.str_add_follow_up_records_date_empty))
            } else {
                // Both the shown text and the code are tested, so a placeholder label is refused
                // even if a code was somehow set.
                if (getTvFollowUpType().text.toString()
                        .trim() == visitTypeNames[0] || visitTypeIndex == -1
                ) {
                    showToast(resources.getString(R.string.str_add_follow_up_records_type_empty))
                } else {
                    if (getTvFollowUpVisitManner().text.toString()
                            .trim() == visitMannerNames[0] || visitMannerIndex == -1
                    ) {
                        showToast(resources.getString(R.string.str_add_follow_up_records_visit_manner_empty))
                    } else {
                        if (getEdFollowUpContent().text.isEmpty()) {
                            getEdFollowUpContent().setText("")
                            showToast(resources.getString(R.string.str_add_follow_up_records_content_empty))
                        } else {
                            if (getEdFollowUpContent().text.length < 10) {
                                showToast(
                                    resources.getString(R.string.str_add_follow_up_records_content_few_words)
                                )
                            } else {

                                //提交的内容
                                //提交的时间、随访类型、随访方式、提交内容、<url，文件名称>,<url，文件名称>附件
                                val selectedImageData = getImgRecycleView().getSelectedData()

                                // 先将 selectedImageData 转换为 File 列表
                                val selectedImageFiles = selectedImageData.map { File(it) }

                                // 过滤出存在的文件
                                val fileUpDataImages =
                                    selectedImageFiles.filter { it.exists() }.toList()

                                // 不需要上传的图片地址
                                val existingUrls = selectedImageData.filter {
                                    // Selected entries are split by whether they exist as local
                                    // files. Local files are uploaded, and the rest are kept as
                                    // paths already stored. For example, ["/sdcard/a.jpg", an
                                    // https URL] uploads a.jpg and keeps the URL as is.
                                    !File(it).exists()
                                }.toList()


                                // When no local file is left, the record is sent straight away
                                // without an upload call.
                                if (fileUpDataImages.isEmpty()) {
                                    /**
                                     * 图片本地文件都已经上传完成，直接调用接口提交信息
                                     */
                                    submit(existingUrls)
                                } else {
                                    /**
                                     * 先上传照片，获取到图片的url 地址，在提交信息
                                     */
                                    showLoading()
                                    val bodys =
                                        ArrayList<MultipartBody.Part>() // <MultipartBody.Part> 这里我们要保存多个图片文件

                                    // Each local image becomes one part under the form field
                                    // "files", named by its file name, and all parts go out in one
                                    // uploadFiles call.
                                    fileUpDataImages.forEach { imageFile ->
                                        //遍历每个图片，添加到 parts 集合中
                                        val requestFile = RequestBody.create(
                                            "image/jpeg".toMediaTypeOrNull(), imageFile
                                        )
                                        val part = MultipartBody.Part.createFormData(
                                            "files", imageFile.name, requestFile
                                        )
                                        bodys.add(part)
                                    }
                                    retrofit<List<PhotoFileEntity>> {
                                        setApi(
                                            RetrofitClient.retrofit.create(PhotoUploadApi::class.java)
                                                .uploadFiles(bodys)
                                        )
                                        onSuccess {

                                            val tmp = mutableListOf<String>()
                                            it.forEach {
                                                tmp.add(it.bizFilePath)
                                            }
                                            // Kept URLs come first and new upload paths follow in
                                            // the order the server returned them, so newly added
                                            // images come after the existing ones in the sent
                                            // list.
                                            submit(existingUrls + tmp)


                                        }
                                        onComplete {
                                            close()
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

    /**
     *提交信息
     * @param list List<String> 图片地址列表
     */
    fun submit(list: List<String>) {
        // Shows loading, then sends the add request when recId is empty and the edit request
        // otherwise. Both requests carry the same fields: type and manner codes as text, and the
        // image paths given by the caller.
        showLoading()

        val pdfList: MutableList<PdfFileEntity> = mutableListOf()

        if (pdfsAdapter.dataList.isNotEmpty()) {
            // The PDF list is copied from the adapter's dataList at call time, so any entries
            // removed before commit are left out.
            pdfList.addAll(pdfsAdapter.dataList as List<PdfFileEntity>)
        }


        retrofit<Boolean> {
            if (recId.isNotEmpty()) {
                setApi(
                    RetrofitClient.retrofit.create(MedicationApi::class.java).editFollowUpRecord(
                        EditFollowUpRecord(
                            recId = recId,
                            iotUserId = iotUserId,
                            visitTime = getTvFollowUpTime().text.toString(),
                            visitContent = getEdFollowUpContent().text,
                            visitType = visitTypeIndex.toString(),
                            visitManner = visitMannerIndex.toString(),
                            visitImgUrlList = list,
                            visitPdfUrlList = pdfList
                        )
                    )
                )
                onSuccess {

                    // A false result shows nothing and keeps the screen open; true finishes with
                    // result code 17 and an empty Intent for the caller to check.
                    if (it) {
                        showToast(resources.getString(R.string.str_common_submit_complete))
                        val returnIntent = Intent()
                        setResult(17, returnIntent)
                        finish()
                    }


                }
                onComplete { close() }
                // Code 405 opens MainActivity and posts Event(CODE_UPDATE_HOME). Other failures only close the
                // loading.
                onFail { errMsg, code ->
                    if (code == 405) {
                        AppHelper.startActivity(this@AddFollowUpRecordsActivity, MainActivity::class.java, arrayOf())
                        EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                    }
                }
            } else {
                setApi(
                    RetrofitClient.retrofit.create(MedicationApi::class.java)
                        .addFollowUpRecord(
                            AddFollowUpRecord(
                                iotUserId = iotUserId,
                                visitTime = getTvFollowUpTime().text.toString(),
                                visitContent = getEdFollowUpContent().text,
                                visitType = visitTypeIndex.toString(),
                                visitManner = visitMannerIndex.toString(),
                                visitImgUrlList = list,
                                visitPdfUrlList = pdfList


                            )
                        )
                )
                onSuccess {

                    // As in the edit branch, only a true result shows the toast and finishes with
                    // code 17.
                    if (it) {
                        showToast(resources.getString(R.string.str_common_submit_complete))
                        val returnIntent = Intent()
                        setResult(17, returnIntent)
                        finish()
                    }

                }
                onComplete {
                    close()
                }
                // Code 405 is handled exactly as in the edit branch; other failures take no extra
                // step here.
                onFail { errMsg, code ->
                    if (code == 405) {
                        AppHelper.startActivity(this@AddFollowUpRecordsActivity, MainActivity::class.java, arrayOf())
                        EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                    }

                }

            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers return a code other than RESULT_OK and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // CHOOSE_REQUEST is matched as the image picker's result; fileRequestCode is matched as the PDF
            // picker's.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择成功
                val localMedia = PictureSelector.obtainMultipleResult(data)
                val images = ArrayList<String>()
                localMedia.forEach {
                    // realPath is a local file path, and that is how commit later tells these
                    // images apart from stored URLs, using File.exists().
                    images.add(it.realPath)
                }
                // Appends to the images already selected rather than replacing them, which is why
                // the picker limit is computed from the remaining room.
                getImgRecycleView().addData(images)
            } else if (requestCode == fileRequestCode) {
                //文件选择成功
                val selectPath = data?.data

                // A result without a Uri does nothing, so no upload starts.
                selectPath?.apply {
                    //1.直接获取到的是文件路径
                    val filePath = EaseFileUtils.getFilePath(this@AddFollowUpRecordsActivity, this)
                    // Takes the path from EaseFileUtils first. If it is empty or no such file
                    // exists, the path comes from AppGlobals.getFilePathFromUri instead.
                    if (TextUtils.isEmpty(filePath) || !File(filePath).exists()) {
                        //2.另外一种获取文件的方式
                        val fileAbsolutePath =
                            AppGlobals.getFilePathFromUri(this@AddFollowUpRecordsActivity, selectPath)
                        uploadPdf(File(fileAbsolutePath ?: ""))
                    } else {
                        uploadPdf(File(filePath))
                    }
                }
            }
        }

    }

    //上传pdf文件，并且获取返回结果
    fun uploadPdf(file: File) {

        // Uploads one picked file right away, before commit, through the same uploadFiles call the
        // images use, as a single "files" part.
        showLoading()

        val bodys = ArrayList<MultipartBody.Part>()
        val requestFile = RequestBody.create(
            "image/jpeg".toMediaTypeOrNull(), file
        )
        val part = MultipartBody.Part.createFormData(
            "files", file.name, requestFile
        )
        bodys.add(part)

        retrofit<List<PhotoFileEntity>> {
            setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(bodys))
            onSuccess {

                // Each returned entity adds an entry with its bizFilePath as the url and the local
                // file's name as the name shown in the list.
                it.forEach { it1 ->
                    pdfsAdapter.dataList.add(PdfFileEntity(it1.bizFilePath, file.name))
                    // The list is refreshed after each added entry, so a response with several
                    // entries refreshes it several times.
                    pdfsAdapter.notifyDataSetChanged()

                }


            }
            onComplete {
                // Calls close() once the upload request completes.
                close()
            }
        }


    }

    override fun createBinding(inflater: LayoutInflater): ActivityAddFollowUpRecordsBinding {
        // Inflates with no parent and attachToRoot false, so the root comes back as a standalone
        // view, which is cast to ConstraintLayout below.
        val view = inflater.inflate(R.layout.activity_add_follow_up_records, null, false)
        // 记录当前查找的控件 id，缺失时用于报错
        var id = R.id.btnCommit
        // Each lookup stores its id before searching, and a null result leaves run early. The
        // return at the end leaves createBinding itself, so the code after run is reached only
        // when a view is missing. For example, a missing spinnerTime leaves id set to
        // R.id.spinnerTime.
        run {
            val btnCommit = ViewFinder.findChildViewById(id, view) as Button? ?: return@run
            id = R.id.btnSelectorTime
            val btnSelectorTime = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.btnSelectorType
            val btnSelectorType = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.btnSelectorVisitManner
            val btnSelectorVisitManner = ViewFinder.findChildViewById(id, view) ?: return@run
            id = R.id.edFollowUpContent
            val edFollowUpContent =
                ViewFinder.findChildViewById(id, view) as WordLimitEditText? ?: return@run
            id = R.id.fileRecycleView
            val fileRecycleView = ViewFinder.findChildViewById(id, view) as LuRecyclerView? ?: return@run
            id = R.id.imgRecycleView
            val imgRecycleView =
                ViewFinder.findChildViewById(id, view) as ImageLoadRecycleView? ?: return@run
            id = R.id.spinnerFollowVisitManner
            val spinnerFollowVisitManner = ViewFinder.findChildViewById(id, view) as Spinner? ?: return@run
            id = R.id.spinnerTime
            val spinnerTime = ViewFinder.findChildViewById(id, view) as Spinner? ?: return@run
            id = R.id.topTitleBar
            val topTitleBar = ViewFinder.findChildViewById(id, view) as TopTitleBarOrImg? ?: return@run
            id = R.id.tvFileSelect
            val tvFileSelect = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvFollowUpContentTitle
            // Title and label views like this one are looked up only to require that they exist;
            // they are not passed to the binding.
            ViewFinder.findChildViewById(id, view) as RequiredIconTextView? ?: return@run
            id = R.id.tvFollowUpTime
            val tvFollowUpTime = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvFollowUpTimeTitle
            ViewFinder.findChildViewById(id, view) as RequiredIconTextView? ?: return@run
            id = R.id.tvFollowUpType
            val tvFollowUpType = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvFollowUpTypeTitle
            ViewFinder.findChildViewById(id, view) as RequiredIconTextView? ?: return@run
            id = R.id.tvFollowUpVisitManner
            val tvFollowUpVisitManner = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvUploadFile
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvUploadImaTip
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvUploadImg
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tvVisitMannerTitle
            ViewFinder.findChildViewById(id, view) as RequiredIconTextView? ?: return@run
            // The binding is built from the root plus the 14 views kept in variables, in the
            // constructor's order.
            return ActivityAddFollowUpRecordsBinding(
                view as ConstraintLayout,
                btnCommit, btnSelectorTime, btnSelectorType, btnSelectorVisitManner, edFollowUpContent,
                fileRecycleView, imgRecycleView, spinnerFollowVisitManner, spinnerTime, topTitleBar,
                tvFileSelect, tvFollowUpTime, tvFollowUpType, tvFollowUpVisitManner
            )
        }
        // getResourceName turns the last id tried into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * These accessors return fields of binding, so they are usable only after binding has been
     * created from createBinding.
     */
    fun getEdFollowUpContent(): WordLimitEditText {
        return binding.edFollowUpContent
    }

    fun getImgRecycleView(): ImageLoadRecycleView {
        return binding.imgRecycleView
    }

    fun getTvFollowUpTime(): TextView {
        return binding.tvFollowUpTime
    }

    fun getTvFollowUpType(): TextView {
        return binding.tvFollowUpType
    }

    fun getTvFollowUpVisitManner(): TextView {
        return binding.tvFollowUpVisitManner
    }


}

/*
 * Shows a list of biochemical indicator items passed in by the launching intent, lets the user set
 * the test date, replace the items by recognising a photo, and save the result. initView copies
 * the intent extras into iotUserId, checkDate, imgUrl and indicatorItems, then binds
 * indicatorItems to the list adapter. A photo picked through the title bar returns in
 * onActivityResult, goes to uploadPicture, and is uploaded; the returned path is then sent for
 * recognition, whose reply replaces the items, date and image path. handleSave posts those fields
 * as they stand. The adapter holds the same list object as indicatorItems, so later code changes
 * that list in place and never reassigns it.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import app.tasks.onClick
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.security.RetrofitClient
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.helper.KeyboardResizeHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.TakePhotosDialog
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.user.IdentifyIndicator
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg2
import app.gallery.PictureImageEngine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi
import app.media.Logger
import app.helper.initRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class IndicatorResultActivity : BaseActivity() {

    /**
     * Maps a view id to the view found for it, filled lazily by findViewCached.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or looks the view up and caches it if found; a miss is not cached,
     * so the next call searches again.
     */
    fun <T : View> findViewCached(id: Int): T? {
        return viewCache[id] as? T ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }

    /**
     * The record being edited: these fields change on date pick and recognition, and handleSave
     * sends them unchanged.
     */
    var iotUserId = ""
    var checkDate = ""
    var imgUrl = ""
    var indicatorItems = mutableListOf<IndicatorItemChild>()

    /**
     * Both are assigned in initView; the recognition success path calls mAdapter, so it must not
     * run before initView.
     */
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    lateinit var mAdapter: BiochemicalIndicatorAdapter

    override fun getLayoutId() = R.layout.activity_identify_result

    override fun useDefaultTitle() = false

    override fun initView() {
        KeyboardResizeHelper.assist(this)

        // The !! assumes the layout has this id; a missing view throws here.
        findViewCached<TopTitleBarOrImg2>(R.id.topTitleBar)!!.addBackListener {
            finish()
        }

        // The dialog takes two actions: the first opens the gallery with a camera entry and
        // compression quality 80 under REQUEST_CAMERA, and the second allows one pick under
        // CHOOSE_REQUEST; both results land in onActivityResult.
        findViewCached<TopTitleBarOrImg2>(R.id.topTitleBar)!!.addRightClickListener {
            TakePhotosDialog({
                val model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                model.theme(R.style.picture_default_style)
                model.isCamera(true)
                model.compressQuality(80)
                model.imageEngine(PictureImageEngine.instance())
                model.forResult(PictureConfig.REQUEST_CAMERA)
            }, {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(PictureImageEngine.instance())
                    .maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST)
            }).show(supportFragmentManager, "TakePhotosDialog")
        }

        findViewCached<Button>(R.id.btnSave)!!.setOnClickListener {
            handleSave()
        }

        // Missing string extras become empty strings.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        checkDate = intent.getStringExtra("checkDate") ?: ""
        imgUrl = intent.getStringExtra("imgUrl") ?: ""
        // This list object is the one handed to the adapter below, so refreshing the screen means
        // mutating it.
        indicatorItems =
            intent.getParcelableArrayListExtra<IndicatorItemChild>("list") as MutableList<IndicatorItemChild>

        // Shows only the first 10 characters, the yyyy-MM-dd prefix of a longer timestamp; an
        // empty or shorter value shows the prompt text instead.
        findViewCached<TextView>(R.id.tvDate)!!.text =
            if (checkDate.isEmpty() || checkDate.length < 10) "请选择化验日期" else checkDate.substring(
                0,
                10
            )

        findViewCached<ConstraintLayout>(R.id.clDate)!!.onClick {
            // The picker range runs from 1920-01-01, parsed as GMT+8, to now, and it opens on
            // today's date.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            val startDate = sdf.parse("1920-01-01").time
            val endDate = System.currentTimeMillis()
            val dialog = BirthdayPickerDialog(this@IndicatorResultActivity, startDate, endDate)
            dialog.show()
            dialog.setInitDate(
                SimpleDateFormat("yyyy-MM-dd").format(
                    Date(System.currentTimeMillis())
                )
            )
            // Zero-pads month and day, so a pick of Y-3-7 is stored as Y-03-07; the string is
            // split on dashes into exactly three parts.
            dialog.setOnSaveListener { time: String ->
                val split = time.split("-")
                checkDate =
                    "${split[0]}-${if (split[1].length < 2) "0${split[1]}" else split[1]}-${if (split[2].length < 2) "0${split[2]}" else split[2]}"
                findViewCached<TextView>(R.id.tvDate)!!.text = checkDate
            }
        }

        // The RecyclerView wrapper adapter holds mAdapter, which shows indicatorItems.
        mAdapter = BiochemicalIndicatorAdapter(
            this,
            indicatorItems
        )
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)

        findViewCached<LuRecyclerView>(R.id.clientList)!!.initRecyclerView(
            this,
            mLRecyclerViewAdapter,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Cancelled picks return early, so nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            PictureConfig.REQUEST_CAMERA -> {
                // Collects the real path of every selected item, but only the first one is
                // uploaded.
                val temData = mutableListOf<String?>()
                PictureSelector.obtainMultipleResult(result)
                    .forEach { temData.add(it.realPath) }
                Logger.logDebug("图片地址：$temData")
                uploadPicture(temData[0]!!)
            }

            // Handled the same way as REQUEST_CAMERA.
            PictureConfig.CHOOSE_REQUEST -> {
                val temData = mutableListOf<String?>()
                PictureSelector.obtainMultipleResult(result)
                    .forEach { temData.add(it.realPath) }
                Logger.logDebug("图片地址：$temData")
                uploadPicture(temData[0]!!)
            }

            else -> {}
        }
    }

    private fun uploadPicture(path: String) {
        showLoading()
        val files = mutableListOf<File>()
        if (path.startsWith(ContentResolver.SCHEME_CONTENT)) {
            val contentUri = Uri.parse(path)
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(contentUri, proj, null, null, null)
            // With no cursor the index is -1, but the safe calls below then skip the read and
            // filePath stays null.
            val column_index = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: -1
            cursor?.moveToFirst()
            val filePath = cursor?.getString(column_index)
            cursor?.close()
            if (filePath != null) {
                files.add(File(filePath))
            }
        } else {
            files.add(File(path))
        }
        val requestBodyList = arrayListOf<MultipartBody.Part>()
        files.forEach {
            // Each file is sent as image/jpeg under the multipart field "files", named after the
            // file.
            val fileBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), it)
            val uploadBody =
                MultipartBody.Part.createFormData(
                    "files",
                    it.name,
                    fileBody
                )
            requestBodyList.add(uploadBody)
        }
        // A two-step chain: the upload returns file entities, and only the first bizFilePath is
        // sent for recognition. The loading indicator shown above is hidden on an empty upload
        // result, on upload failure, or in the inner call's onComplete.
        retrofit<List<PhotoFileEntity>> {
            setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(requestBodyList))

            onSuccess { t ->
                val imgUrls = ArrayList<String>()
                t.forEach {
                    imgUrls.add(it.bizFilePath)
                }

                val url = imgUrls.firstOrNull()
                if (url == null) {
                    hideLoading()
                    showToast("图片上传失败")
                    return@onSuccess
                }

                // Sends the uploaded path, with a fixed prefix, for indicator recognition.
                retrofit<IdentifyIndicator> {
                    setApi(
                        RetrofitClient.retrofit.create(MedicationApi::class.java)
                            .identifyIndicator("https://files.example/" + url)
                    )

                    onSuccess { t ->
                        if (t.list.isEmpty()) {
                            showToast("未能识别出生化指标！")
                            indicatorItems.clear()
                            mAdapter.notifyDataSetChanged()
                            checkDate = ""
                            imgUrl = ""
                            findViewCached<TextView>(R.id.tvDate)!!.text = "请选择化验日期"
                        } else {
                            // Clearing and refilling the list in place keeps the adapter's
                            // reference valid before notifyDataSetChanged.
                            indicatorItems.clear()
                            indicatorItems.addAll(t.list)
                            mAdapter.notifyDataSetChanged()
                            checkDate = t.checkDate
                            findViewCached<TextView>(R.id.tvDate)!!.text =
                                if (checkDate.isEmpty() || checkDate.length < 10) "请选择化验日期" else checkDate.substring(
                                    0,
                                    10
                                )
                            imgUrl = t.imgUrl
                        }
                    }

                    // The inner failure only shows the message; onComplete hides the loading
                    // indicator.
                    onFail { errMessage, code ->
                        showToast(errMessage)
                    }

                    onComplete {
                        hideLoading()
                    }
                }
            }

            // The upload failure hides the loading indicator and shows no message.
            onFail { errMessage, code ->
                hideLoading()
            }

            onComplete {

            }
        }
    }

    /**
     * Sends the current fields as one IdentifyIndicator, with "1" if the cbSave box is checked and
     * "0" otherwise. On success it toasts and closes the screen; on failure it shows the message
     * and stays.
     */
    fun handleSave() {
        retrofit<Int> {
            setApi(
                RetrofitClient.retrofit.create(MedicationApi::class.java).saveIdentifyIndicator(
                    IdentifyIndicator(
                        checkDate,
                        imgUrl,
                        if (findViewCached<CheckBox>(R.id.cbSave)!!.isChecked) "1" else "0",
                        indicatorItems,
                        iotUserId
                    )
                )
            )

            onSuccess {
                showToast("保存成功")
                finish()
            }

            onFail { msg, _ ->
                showToast(msg)
            }
        }
    }

    /**
     * Nothing is loaded here, because initView already reads all data from the intent.
     */
    override fun initData() {

    }
}

/*
 * Collects an end-event type, a text description and up to nine gallery images, then submits them
 * for the user whose iotUserId arrived in the launching intent. Images picked in the gallery come
 * back through onActivityResult into imgRecycleView. On commit, the type and text are checked
 * first. Any selected images are then uploaded as multipart parts, and the returned bizFilePath
 * values are passed to submit, which posts an EndEventEntiry. endEventType is filled in by the
 * radio group listener and read at commit time, with -1 meaning nothing has been chosen yet.
 */
package com.caldenex.medical.module.home.endevent

import android.content.Intent
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi
import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.RadioCheckChangeListener
import com.caldenex.medical.entity.EndEventEntiry
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.PhotoFileEntity
import org.greenrobot.eventbus.EventBus
import app.tasks.onClick
import app.gallery.PictureImageEngine
import kotlinx.android.synthetic.main.activity_add_end_event.*
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.network.security.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 添加终末事件
 */
class AddEndEventActivity : BaseActivity() {

    /**
     * Handed empty to imgRecycleView.setData as the starting data; later picks are appended
     * through addData.
     */
    private val imageList = ArrayList<String>()

    private var iotUserId: String = ""

    // set by the radio group listener
    var endEventType: Int = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_add_end_event
    }

    override fun loginRequired(): Boolean {
        return false
    }

    override fun initView() {}

    override fun initData() {
        // A missing extra becomes an empty string, which is then sent as-is inside the
        // EndEventEntiry.
        iotUserId = intent.getStringExtra("iotUserId").orEmpty()
        imgRecycleView.setData(imageList)
    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }
        radioGroupEndEventType.setOnCheckedChangeListener(
            RadioCheckChangeListener(2, this)
        )
        imgRecycleView.setOnSelectClickListener {
            if (imgRecycleView.getSelectedData().size == 9) {
                showToast("最多只能选择9张图片")
                return@setOnSelectClickListener
            }
            // The remaining quota limits the picker, so with 4 images already chosen it allows at
            // most 5 more.
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.instance())
                .maxSelectNum(9 - imgRecycleView.getSelectedData().size).forResult(PictureConfig.CHOOSE_REQUEST)
        }

        btnCommit.onClick {

            // -1 is the sentinel for no type chosen; the radio listener replaces it once a button
            // is checked.
            if (endEventType == -1) {
                showToast(resources.getString(R.string.str_end_event_type_empty))
                return@onClick
            }

            if (endEventContent.text.isEmpty()) {
                showToast(resources.getString(R.string.str_end_event_hint))
                return@onClick
            }

            val selectedList = ArrayList<File>()
            imgRecycleView.getSelectedData().forEach {
                selectedList.add(File(it))
            }

            // With no images, the upload is skipped and submit runs directly with an empty path
            // list, showing its own loading state.
            if (selectedList.isEmpty()) {
                submit(listOf())
                return@onClick
            }

            showLoading()
            val parts = ArrayList<MultipartBody.Part>()
            selectedList.forEach {
                // Every file is labelled image/jpeg whatever its real format, and each goes into a
                // form part named "files" under its own file name.
                val requestBody: RequestBody = it.asRequestBody("image/jpeg".toMediaTypeOrNull())
                val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "files", it.name,
                    requestBody
                )
                parts.add(part)
            }

            retrofit<List<PhotoFileEntity>> {

                setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(parts))

                onSuccess {
                    val list = ArrayList<String>()
                    // Server paths are collected in response order; if the upload fails, onSuccess
                    // never runs, so submit is never reached.
                    it.forEach {
                        list.add(it.bizFilePath)
                    }
                    submit(list)
                }

                onComplete { dismissLoading() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code CHOOSE_REQUEST adds images; cancelled picks and other
        // requests are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each picked media item contributes its realPath, and these local paths are what the
            // commit step later wraps in File objects.
            val list = ArrayList(PictureSelector.obtainMultipleResult(data).map { it.realPath })
            imgRecycleView.addData(list)
        }
    }


    private fun submit(imageUrlList: List<String>) {
        showLoading()
        // The type is sent as its decimal string, so a type of 2 becomes "2".
        val endEventEntiry = EndEventEntiry(
            iotUserId,
            endEventType.toString(),
            endEventContent.text.toString(),
            imageUrlList,
        )
        retrofit<Boolean> {

            setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).addEndEvent(endEventEntiry))

            onSuccess {
                // A false response only clears the loading indicator through onComplete; no toast
                // is shown and the screen stays open.
                if (it) {
                    showToast(resources.getString(R.string.str_common_submit_complete))
                    val intent = Intent()
                    // Result code 17 with an empty intent tells the calling screen that the
                    // submission succeeded.
                    setResult(17, intent)
                    finish()
                }
            }

            onComplete { dismissLoading() }

            // Only code 405 gets handling here: MainActivity is passed to AppHelper.startActivity and Event(18) is
            // posted.
            onFail { msg, code ->
                if (code == 405) {
                    AppHelper.startActivity(this@AddEndEventActivity, MainActivity::class.java, emptyArray())
                    EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                }
            }
        }
    }

}

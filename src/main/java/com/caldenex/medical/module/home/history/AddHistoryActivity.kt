/*
 * Lets a user add a medical history record by picking disease types, typing a description and
 * optionally attaching up to nine images from PictureSelector. On commit the input is checked
 * first. Attached images are uploaded as one multipart request, and the server paths that come
 * back are passed to submit; with no images, submit gets an empty list. submit posts the record
 * with the iotUserId read from the launching intent, and on success sets result code 17 and
 * finishes. Paths picked in the gallery come back through onActivityResult and are appended to
 * imgRecycleView.
 */
package com.caldenex.medical.module.home.history

import android.content.Intent
import android.view.WindowManager
import app.tasks.onClick
import api.MedicalHistoryApi
import app.network.api.PhotoUploadApi
import app.network.security.RetrofitClient
import app.gallery.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.common.AppHelper
import org.greenrobot.eventbus.EventBus
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.SelectorEntity
import com.caldenex.medical.entity.user.AddMedicalHistoryEntity
import java.io.File
import kotlinx.android.synthetic.main.activity_add_history.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddHistoryActivity : BaseActivity() {
    private var selectedImages = ArrayList<String>()
    /**
     * Stays empty when the launching intent has no "iotUserId" extra, and is then sent in the
     * record as is.
     */
    private var iotUserId = ""

    public override fun initView() {
        //自动获取焦点并唤醒键盘
        val editText = wlDiseaseDescription.editText
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Together with requestFocus on the description field, this makes the soft keyboard show
        // when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    public override fun getLayoutResId(): Int = R.layout.activity_add_history

    public override fun initData() {
        intent.getStringExtra("iotUserId")?.let {
            iotUserId = it
        }

        svDiseaseType.setData(SelectorEntity.familyDisease)

        imgRecycleView.setData(selectedImages)
    }

    public override fun enableDefaultBehavior(): Boolean = false

    override fun setListener() {
        topTitleBar.addBackListener {
            finish()
        }

        btnCommit.onClick {
            //当输入框内容为空
            if (svDiseaseType.getSelectItem().isEmpty()) {
                showToast(resources.getString(R.string.str_history_disease_type_empty))
            } else if (wlDiseaseDescription.text.isEmpty()) {
                wlDiseaseDescription.setText("")
                showToast(resources.getString(R.string.str_history_disease_description_empty))

            } else {

                //多张图片上传
                val mutableListOf = arrayListOf<File>()
                imgRecycleView.getSelectedData().forEach {
                    mutableListOf.add(File(it))
                }
                // With no images the upload is skipped and submit runs at once with an empty path
                // list; return@onClick leaves only this click lambda.
                if (mutableListOf.isEmpty()) {
                    submit(listOf())
                    return@onClick
                }

                // This dialog covers the upload and is dismissed in the upload's onComplete;
                // submit shows its own dialog for the second request.
                showLoadingDialog()
                val list = ArrayList<MultipartBody.Part>()

                mutableListOf.forEach { file ->
                    val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                    // Every file goes under the same form field "files", keeping its own name and
                    // always typed image/jpeg whatever its real format.
                    list.add(MultipartBody.Part.createFormData("files", file.name, requestBody))
                }

                retrofit<List<PhotoFileEntity>> {

                    api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(list)
                    //拼接返回的图片路径
                    onSuccess { pictureList ->
                        val paths = arrayListOf<String>()
                        // Paths are collected in the order the server returns the entries and are
                        // sent in that order.
                        pictureList.forEach { s ->
                            paths.add(s.bizFilePath)
                        }
                        submit(paths)
                    }
                    onComplete {
                        dismissLoadingDialog()
                    }

                }
            }
        }

        imgRecycleView.setOnSelectClickListener {
            // At nine images a toast is shown and the picker is not opened.
            if (imgRecycleView.getSelectedData().size == 9) return@setOnSelectClickListener showToast("最多只能选择9张图片")
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.instance())
                .maxSelectNum(9 - imgRecycleView.getSelectedData().size).forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

    private fun submit(paths: List<String>) {
        showLoadingDialog()
        //上传病史请求
        val medicalHistoryEntity = AddMedicalHistoryEntity(iotUserId, svDiseaseType.getSelectItem().joinToString(","), wlDiseaseDescription.text, paths)

        retrofit<Boolean> {
            api = RetrofitClient.retrofit.create(MedicalHistoryApi::class.java).addMedicalHistory(medicalHistoryEntity)
            onSuccess { success ->
                if (success) {
                    val message = resources.getString(R.string.str_common_submit_complete)
                    showToast(message)
                    val intent = Intent()
                    // 17 is the result code the calling screen receives; the intent carries no
                    // extras.
                    setResult(17, intent)
                    finish()
                }
            }
            onComplete {
                dismissLoadingDialog()
            }
            onFail { msg, code ->
                if (code == 405) {
                    AppHelper.startActivity(this@AddHistoryActivity, MainActivity::class.java, arrayOf())
                    EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                }
            }
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the picker's request code. Chosen entries are turned into paths and appended to
        // the images already shown.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val stringList = ArrayList<String>()
            val selectList = PictureSelector.obtainMultipleResult(data)
            selectList.forEach {
                // realPath is kept as the file path that commit later wraps in a File for upload.
                stringList.add(it.realPath)
            }
            imgRecycleView.addData(stringList)
        }
    }
}

/*
 * Collects a new patient's ID, admission number, name, gender, birthday, age and phone, either
 * typed in or filled from a photographed card, and saves them through PatientApi.addPatient. A
 * camera or gallery result reaches onActivityResult, which passes the first picked path to
 * uploadPicture. That method uploads the file, sends the first returned path to
 * MedicationApi.identify and writes the recognised values into the form. Saving reads the same
 * view fields again, so recognised values can be edited first. On success it posts an Event,
 * closes this screen and opens UserInfoActivity with the returned user's details.
 */
package com.caldenex.medical.module.home.visitInformation.newhome

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.media.Logger
import app.network.api.MedicationApi
import app.network.api.PatientApi
import app.network.api.PhotoUploadApi
import app.network.security.RetrofitClient
import app.tasks.ViewUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import app.common.AppHelper
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.home.AddNewPatientParam
import com.caldenex.medical.entity.response.UserBasicInfo
import com.caldenex.medical.module.home.userInfo.UserInfoActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_add_new_patients.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * 新版添加新患者
 */
class AddNewPatientsActivity : BaseActivity() {

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {

    }

    override fun getLayoutId() = R.layout.activity_add_new_patients

    /**
     * Returns false; the layout's own topTitleBar supplies the back action set up below.
     */
    override fun hasTitleBar() = false

    override fun initView() {

        topTitleBar.addBackListener {
            finish()
        }

        //生日
        ViewUtils.setOnViewClick(tvBirthday) {

            // The picker's bounds in milliseconds run from 1920-01-01, parsed in GMT+8, up to the
            // current instant.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            val minDate = sdf.parse("1920-01-01")!!.time
            val maxDate = System.currentTimeMillis()

            // Today's date as a yyyy-MM-dd string, used as the picker's starting date; format1
            // uses the device's default time zone, unlike sdf.
            val nowDate = Date(System.currentTimeMillis())
            val format1 = SimpleDateFormat("yyyy-MM-dd")
            val currencyDate = format1.format(nowDate)

            this.let {
                BirthdayPickerDialog(
                    it,
                    minDate,
                    maxDate
                )
                    .apply {
                        show()

                        setInitDate(currencyDate)

                        // The chosen date string goes straight into tvBirthday, which both the
                        // save check and the request read.
                        setOnSaveListener {
                            this@AddNewPatientsActivity.tvBirthday.text = it
                        }
                    }
            }


        }
        //上传图片
        ViewUtils.setOnViewClick(tvTakePhoto) {
            // Camera and storage are checked together; isGranted becomes false if either one is
            // missing.
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            var isGranted = true
            for (index in permissions.indices) {
                if (ContextCompat.checkSelfPermission(this, permissions[index])
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    isGranted = false
                }
            }
            // applyCommonPermission runs in both branches; when a permission is missing, a dialog
            // explaining why is shown first, and the call happens only after its button is tapped.
            if (isGranted) {
                applyCommonPermission()
            } else {
                AlertDialog.Builder(this)
                    .setMessage(
                        "需要获取相机权限和存储权限," +
                                "以保证添加新患者功能可以正常使用"
                    )
                    .setNegativeButton(
                        "知道了"
                    ) { _, _ ->
                        applyCommonPermission()
                    }
                    .show()
            }

        }
        //保存
        ViewUtils.setOnViewClick(btnSave) {

            // Validation runs in form order and stops at the first failing field with a toast;
            // patient ID and admission number must be 1 to 15 characters after trimming.
            val patientId = etPatientId.text.trim().toString()
            if (patientId.isEmpty()) {
                showToast("请输入病人ID")
                return@setOnViewClick
            }
            if (patientId.length > 15) {
                showToast("病人ID长度不正确")
                return@setOnViewClick
            }
            // -1 means no radio button in the group is checked.
            val checkedRadioButtonId = radioGroup.checkedRadioButtonId
            if (checkedRadioButtonId == -1) {
                showToast("请选择性别")
                return@setOnViewClick
            }
            val hospitalNumber = etAdmissionNumber.text.trim().toString()
            if (hospitalNumber.isEmpty()) {
                showToast("请输入住院号")
                return@setOnViewClick
            }
            if (hospitalNumber.length > 15) {
                showToast("住院号长度不正确")
                return@setOnViewClick
            }
            val name = etName.text.trim().toString()
            if (name.isEmpty()) {
                showToast("请输入姓名")
                return@setOnViewClick
            }
            val birthday = tvBirthday.text.trim().toString()
            if (birthday.isEmpty()) {
                showToast("请选择出生日期")
                return@setOnViewClick
            }
            val age = etAge.text.trim().toString()
            if (age.isEmpty()) {
                showToast("请输入年龄")
                return@setOnViewClick
            }
            // Age must be an integer from 1 to 150 inclusive; for example 0 or 151 shows the range
            // toast and ends the save.
            val i1 = Integer.parseInt(age)
            if (i1 in 1..150) {

            } else {
                showToast("年龄输入范围是1~150")
                return@setOnViewClick
            }
            val phone = etPhoneNum.text.trim().toString()
            // ViewUtils.checkPhoneNumber is given the phone error prompt; a false result ends the
            // save.
            if (!ViewUtils.checkPhoneNumber(this, phone, resources.getString(R.string.str_common_prompt_phone_error))) {
                return@setOnViewClick
            }
            if (phone.isEmpty()) {
                showToast("请输入手机号")
                return@setOnViewClick
            }


            // The loading indicator stays up until this request's onComplete hides it.
            showLoading()
            retrofit<UserBasicInfo> {

                // Every value is read again from the views; gender is sent as 男 (male) only when
                // checkedMan is selected, otherwise as 女 (female).
                setApi(RetrofitClient.retrofit.create(PatientApi::class.java).addPatient(
                    AddNewPatientParam(
                        etPatientId.text.trim().toString(),
                        etAdmissionNumber.text.trim().toString(),
                        etName.text.trim().toString(),
                        //性别
                        if (radioGroup.checkedRadioButtonId == R.id.checkedMan) {
                            "男"
                        } else "女"
                        //生日
                        , tvBirthday.text.toString(),
                        etPhoneNum.text.trim().toString(),
                        etAge.text.trim().toString()
                    )
                ))
                // Other EventBus subscribers are told a patient was added, this screen finishes,
                // and UserInfoActivity opens with the returned user's fields as extras.
                onSuccess {
                    showToast("保存成功")
                    EventBus.getDefault()
                        .post(Event(Event.CODE_ADD_NEW_PATIENTS))
                    finish()

                    AppHelper.startActivity(
                        this@AddNewPatientsActivity,
                        UserInfoActivity::class.java,

                        "userName" to it.userName,

                        "userMobile" to it.userMobile,
                        "bloodServe" to it.serveLabel,
                        "iotUserId" to it.userId,
                        "wxPhoto" to it.wxPhoto,
                        "patientId" to it.patientId,
                        "hospitalNumber" to it.hospitalNumber
                    )
                }
                onComplete {
                    hideLoading()
                }
            }

        }
    }


    /**
     * Gallery and camera results are handled the same way: all selected paths are collected, but
     * only the first is uploaded. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val mSelectList = PictureSelector.obtainMultipleResult(data)
                    val mPictureList = ArrayList<String>()
                    for (item in mSelectList) {
                        mPictureList.add(item.path)
                    }
                    Logger.logDebug("图片地址：$mPictureList")
                    //获取结果后上传
                    uploadPicture(mPictureList[0])
                }
                PictureConfig.REQUEST_CAMERA -> {
                    val mSelectList = PictureSelector.obtainMultipleResult(data)
                    val mPictureList = ArrayList<String>()
                    for (item in mSelectList) {
                        mPictureList.add(item.path)
                    }
                    Logger.logDebug("图片地址：$mPictureList")
                    //获取结果后上传
                    uploadPicture(mPictureList[0])
                }
            }
        }
    }


    /**
     * 上传图片
     */
    fun uploadPicture(picturePath: String) {
        // Loading is hidden either by the upload's onFail or by the identify call's onComplete.
        showLoading()
        val fileSelectList = ArrayList<File>()
        // A content URI is resolved through MediaStore's DATA column to a file path; if no path
        // comes back, nothing is added and the upload list stays empty.
        if (picturePath.startsWith("content")) {
            var uri = Uri.parse(picturePath)
            val proj = MediaStore.Images.Media.DATA
            var actualimagecursor = contentResolver.query(uri, arrayOf(proj), null, null, null)
            val actual_image_column_index: Int =
                actualimagecursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: -1
            actualimagecursor?.moveToFirst();
            var actualimagePath = actualimagecursor?.getString(actual_image_column_index);
            actualimagecursor?.close();
            actualimagePath?.let { it1 -> fileSelectList.add(File(it1)) }
        } else {
            fileSelectList.add(File(picturePath))
        }

        Logger.logDebug("图片地址：$fileSelectList")
        // Each file becomes a multipart part named files with type image/jpeg, whatever the file's
        // real format.
        val photoPathList = ArrayList<MultipartBody.Part>()
        for (file in fileSelectList) {
            // 创建 RequestBody，用于封装构建 RequestBody
            val body: RequestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
            val builder = MultipartBody.Part.createFormData("files", file.name, body)
            photoPathList.add(builder)
        }
        retrofit<List<PhotoFileEntity>> {
            setApi(
                RetrofitClient.retrofit.create(PhotoUploadApi::class.java).upload(
                    photoPathList
                )
            )
            // Of the returned entities, only the first bizFilePath is used; it is appended to a
            // fixed base URL and sent for card recognition.
            onSuccess { entityList ->
                val picturePathList = ArrayList<String>()
                for (entity in entityList) {
                    picturePathList.add(entity.bizFilePath)
                }
                //识别卡片
                this@AddNewPatientsActivity.retrofit<AddNewPatientParam> {
                    setApi(
                        RetrofitClient.retrofit.create(MedicationApi::class.java)
                            .identify("https://files.example/" + picturePathList.map { it }[0])
                    )
                    onSuccess {
                        // A result with all six of these fields empty counts as nothing
                        // recognised; userAge is not part of this test. Otherwise every form field
                        // is overwritten, even with empty values.
                        if (it.patientId.isEmpty() &&
                            it.hospitalNumber.isEmpty() && it.userName.isEmpty() &&
                            it.userMobile.isEmpty() && it.userGender.isEmpty() && it.userBirthday.isEmpty()
                        ) {
                            showToast(" 未能识别出患者信息！")
                        } else {

                            //填充数据
                            //病人ID
                            etPatientId.setText(it.patientId)
                            //住院号
                            etAdmissionNumber.setText(it.hospitalNumber)
                            //姓名
                            etName.setText(it.userName)

                            //出生日期
                            tvBirthday.text = it.userBirthday
                            //手机号
                            etPhoneNum.setText(it.userMobile)
                            //年龄
                            etAge.setText(it.userAge)

                            //性别
                            if (it.userGender == "男") {
                                // Any gender value other than 男, including an empty one, selects
                                // checkedWoman.
                                checkedMan.isChecked = true
                            } else {
                                checkedWoman.isChecked = true
                            }
                        }

                    }
                    onComplete {
                        hideLoading()
                    }
                }
            }
            // On upload failure the message is shown and loading hidden; the upload's own
            // onComplete does nothing, so after a successful upload loading ends only when
            // identify completes.
            onFail { msg, _ ->
                showToast(msg)
                hideLoading()
            }
            onComplete {
            }
        }
    }
}

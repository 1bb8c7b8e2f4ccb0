/*
 * Shows a patient's medical information in two tabbed fragments and lets the user photograph or
 * pick images that are uploaded to the server. The two fragments are kept in fragmentStack in tab
 * order, and showFragment switches between them by index. The click type chosen in handleClickType
 * is stored in clickType and later decides, in onActivityResult, which upload path runs. With no
 * type set, one image is uploaded and sent for indicator recognition, and the result opens
 * IndicatorResultActivity. With a type set, every image is uploaded one at a time, then a medical
 * history record is created and the visit-information fragment reloads its list.
 */
package com.caldenex.medical.module.home.visitInformation

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import app.gallery.PictureImageEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.common.AppHelper
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ClickType
import com.caldenex.medical.dialog.IdentificationDialog
import com.caldenex.medical.dialog.TakePhotosDialog
import com.caldenex.medical.entity.CreateMedicalHistoryEntity
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.WechatMedicalImgVo
import com.caldenex.medical.entity.user.IdentifyIndicator
import com.caldenex.medical.module.bloodPressure.TabSelectionDispatcher
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorListFragment
import com.caldenex.medical.module.home.biochemicalIndicator.IndicatorResultActivity
import databinding.ActivityMedicalInformationBinding
import app.media.Logger
import app.network.security.RetrofitClient
import java.io.File
import java.util.Stack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi

class MedicalInformationActivity : BaseVBActivity<ActivityMedicalInformationBinding>(){

    /**
     * Holds the fragments in tab order: index 0 is the indicator list and index 1 is the original
     * visit information; uploadPicturesFrom relies on index 1 being
     * OriginalVisitInformationFragment.
     */
    private val fragmentStack = Stack<Fragment>()
    private var iotUserId = ""
    private var patientId = ""

    private var hospitalNumber = ""
    /**
     * NULL means the recognition flow, and any other value means the add-to-history flow; it must
     * be set before a picker is opened, because onActivityResult reads it only when the result
     * comes back.
     */
    private var clickType: ClickType = ClickType.NULL

    companion object {
        /**
         * Used both as the first tab index and as the first element index when reading upload
         * results or starting the sequential upload.
         */
        const val START_INDEX = 0

        //将 content:// 的 Uri -> File
        fun uriToFile(mActivity: MedicalInformationActivity, uri: Uri): File? {
            // Reads the DATA column of the first row; if the query returns no cursor, the column
            // index falls back to -1 and every later call is skipped, so the method returns null.
            val cursor =
                mActivity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            // getColumnIndexOrThrow throws if the provider has no DATA column, so this method
            // throws rather than returning null in that case.
            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: -1
            cursor?.moveToFirst()
            val path = cursor?.getString(columnIndex)
            cursor?.close()
            // A null path, whether from a missing cursor or a null column value, gives null, and
            // callers then skip that image.
            return if (path != null) File(path) else null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hospitalNumber = intent.getStringExtra("hospitalNumber") ?: ""
        patientId = intent.getStringExtra("patientId") ?: ""
        Logger.logDebug("patientId:" + patientId + "       hospitalNumber:" + hospitalNumber)
        if (patientId.isEmpty()){

        }
        // Fragments are created only on first launch; after recreation the fragment manager has
        // already restored them, so they are looked up by tag instead to avoid adding duplicates.
        if (savedInstanceState == null) {
            // The same bundle instance is given to both fragments as their arguments.
            val bundle = intent.extras
            bundle?.putString("iotUserId", iotUserId)
            bundle?.putString("patientId", patientId)
            val mOriginalVisitInformationFragment = OriginalVisitInformationFragment()
            mOriginalVisitInformationFragment.arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            val mBiochemicalIndicatorListFragment = BiochemicalIndicatorListFragment()
            mBiochemicalIndicatorListFragment.arguments = bundle
            // Each fragment is tagged with its class name so the restore branch below can find it
            // with findFragmentByTag.
            transaction.add(binding.contentView.id, mBiochemicalIndicatorListFragment, mBiochemicalIndicatorListFragment.javaClass.name)
            // Adding to fragmentStack in the same order as the tabs keeps tab positions and stack
            // indices aligned.
            fragmentStack.add(mBiochemicalIndicatorListFragment)
            transaction.add(binding.contentView.id, mOriginalVisitInformationFragment, mOriginalVisitInformationFragment.javaClass.name)
            fragmentStack.add(mOriginalVisitInformationFragment)
            transaction.commit()
            // The transaction hides every fragment except index 0, so the first tab's content is
            // the one shown.
            showFragment(START_INDEX)
        } else {
            // The lookup order here matches the creation order above, so indices stay the same
            // after restoration; a fragment that is not found is simply not added, which shrinks
            // the stack.
            supportFragmentManager.findFragmentByTag(BiochemicalIndicatorListFragment::class.java.name)?.let {
                fragmentStack.add(it)
            }
            supportFragmentManager.findFragmentByTag(OriginalVisitInformationFragment::class.java.name)?.let {
                fragmentStack.add(it)
            }

        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityMedicalInformationBinding {
        return ActivityMedicalInformationBinding.inflate(inflater)
    }

    override fun isTitleBarVisible(): Boolean {
        return false;
    }

    override fun initView() {
        // Reads the ids from the intent again, so iotUserId is only filled here and not in
        // onCreate.
        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        patientId = intent.getStringExtra("patientId") ?: ""
        // Tab order must match fragmentStack order, since tab positions are used as stack indices.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("生化指标"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("原始就诊信息"))

        binding.topTitleBar.addRightClickListener {
            // Opens the identification dialog, passing a choice handler built with this activity.
            IdentificationDialog(MedicalInformationActivityIdentificationChoice(this)).show(supportFragmentManager,"IdentifyDialog")
        }
    }

    override fun initData() {

    }

    override fun setListener() {
        binding.topTitleBar.addBackListener {
            finish()
        }
        binding.topTitleBar.addRightClickListener {
            // 需要相机和存储权限
            val permissions = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            var granted = true
            for (permission in permissions) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result marks the set as not
                // granted.
                if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    granted = false
                }
            }
            if (granted) {
                PermissionGrantedAction.run(this)
            } else {
                AlertDialog.Builder(this)
                    .setMessage("需要获取相机权限和存储权限,以保证识别添加功能可以正常使用")
                    .setNegativeButton("知道了", PermissionDialogClickListener(this))
                    .show()
            }
        }

        binding.tabLayout.addOnTabSelectedListener(TabSelectionDispatcher(3, this))
    }

    /**
     * Records the chosen type and offers camera or gallery; only IDENTIFICATION resets clickType
     * to NULL and limits the gallery to one image, while every add type allows up to nine.
     */
    fun handleClickType(body: ClickType) {
        when (body) {
            ClickType.IDENTIFICATION -> {
                // Resetting to NULL is what sends the later result into the single-image
                // recognition upload.
                clickType = ClickType.NULL
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(1) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            ClickType.ADD_REPORT -> {
                clickType = ClickType.ADD_REPORT
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(9) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            ClickType.ADD_IMAGE -> {
                clickType = ClickType.ADD_IMAGE
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(9) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            ClickType.ADD_IMAGE_REPORT -> {
                clickType = ClickType.ADD_IMAGE_REPORT
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(9) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            ClickType.ADD_DRUG -> {
                clickType = ClickType.ADD_DRUG
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(9) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            ClickType.ADD_OTHER -> {
                clickType = ClickType.ADD_OTHER
                val takePhotosDialog = TakePhotosDialog(
                    { openPictureSelector(this) },
                    { pickImages(9) }
                )
                takePhotosDialog.show(supportFragmentManager, "TakePhotosDialog")
            }

            else -> {}
        }
    }

    // 打开图片选择，结果在 onActivityResult 中以 REQUEST_CAMERA 返回
    private fun openPictureSelector(activity: MedicalInformationActivity) {
        // Opens the image gallery with a camera entry, the default picture style and compression
        // quality 80.
        val selectionModel = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
        selectionModel.theme(R.style.picture_default_style)
        selectionModel.isCamera(true)
        selectionModel.compressQuality(80)
        selectionModel.imageEngine(PictureImageEngine.instance())
        // This request code must match the REQUEST_CAMERA branch in onActivityResult.
        selectionModel.forResult(PictureConfig.REQUEST_CAMERA)
    }

    // 相册选图，结果在 onActivityResult 中以 CHOOSE_REQUEST 返回
    private fun pickImages(max: Int) {
        // maxSelectNum caps how many images the user can select, for example 1 for recognition and
        // 9 for the add flows.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(PictureImageEngine.instance())
            .maxSelectNum(max).forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun showFragment(position: Int) {
        // An index outside the stack is ignored, for example when a fragment was not found during
        // restoration.
        if (position >= fragmentStack.size) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // Every fragment is hidden first, so exactly one is visible after the commit.
        for (fragment in fragmentStack) {
            transaction.hide(fragment)
        }
        transaction.show(fragmentStack[position])
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, and clickType keeps its value.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // The camera and gallery results are handled the same way: clickType, not the
                // request code, picks the path.
                PictureConfig.REQUEST_CAMERA -> {
                    if (clickType == ClickType.NULL) {
                        // The recognition path uses realPath and only the first selected image.
                        val pictureSelectMedia: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        val imagePaths = pictureSelectMedia.map {
                            it.realPath
                        }
                        uploadPicture(
                            imagePaths[0]
                        )
                    }
                    if (clickType != ClickType.NULL) {
                        val pictureSelectMedia: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        val imagePaths = pictureSelectMedia.map {
                            // The add path uses path, which may be a content URI;
                            // uploadMedicalRecordPictures converts those URIs.
                            it.path
                        }
                        uploadMedicalRecordPictures(
                            imagePaths as ArrayList<String>
                        )
                    }
                }

                PictureConfig.CHOOSE_REQUEST -> {
                    if (clickType != ClickType.NULL) {
                        val pictureSelectMedia: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        val imagePaths = pictureSelectMedia.map {
                            it.path
                        }
                        uploadMedicalRecordPictures(
                            imagePaths as ArrayList<String>
                        )
                    }
                    if (clickType == ClickType.NULL) {
                        val pictureSelectMedia: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        val imagePaths = pictureSelectMedia.map {
                            it.realPath
                        }
                        uploadPicture(
                            imagePaths[0]
                        )
                    }
                }
            }
        }
    }

    private fun uploadPicture(path: String) {
        // The loading view stays up across both requests and is hidden on the first request's
        // failure, on an empty upload result or when the recognition request completes.
        showLoadingView()
        // 将 path 转换为文件处理
        val files = mutableListOf<File>()
        // content URIs are resolved to a file through MediaStore; a URI that cannot be resolved
        // adds nothing, so the upload is sent with no parts.
        if (path.startsWith("content")) {
            // 处理 URI
            val uri = Uri.parse(path)
            uriToFile(this, uri)?.let {
                files.add(it)
            }
        } else {
            // 处理文件路径
            files.add(File(path))
        }
        // 构建 multipartRequestBody
        val multipartRequestBodies = files.map { file ->
            val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // Each file goes into a multipart part named "files" and is labelled image/jpeg
            // whatever its real type.
            MultipartBody.Part.createFormData("files", file.name, requestBody)
        }
        retrofit<List<PhotoFileEntity>> {
            setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadPhotos(multipartRequestBodies))

            onSuccess {
                val imagePaths = it?.map { fileEntity ->
                    fileEntity.bizFilePath
                }
                // Only the first returned server path is used; a null or empty response counts as
                // a failed upload.
                val iImgUrl = imagePaths?.getOrNull(START_INDEX)
                if (iImgUrl == null) {
                    hideLoadingView()
                    showToast("图片上传失败")
                    return@onSuccess
                }
                // The second request runs inside the first one's success callback, so recognition
                // starts only after the upload succeeds.
                retrofit<IdentifyIndicator> {
                    setApi(RetrofitClient.retrofit.create(MedicationApi::class.java)
                        .getIdentifyIndicator("https://files.example/" + iImgUrl))

                    onSuccess { body ->
                        if (body!!.list.isEmpty()){
                            showToast("未能识别出生化指标！")
                        }else {
                            // Passes the user id, the recognised list, check date and image URL to
                            // the result screen as extras.
                            AppHelper.startActivity(
                                this@MedicalInformationActivity,
                                IndicatorResultActivity::class.java,
                                Pair("iotUserId",iotUserId),
                                Pair("list",body.list),
                                Pair("checkDate",body.checkDate),
                                Pair("imgUrl",body.imgUrl),
                            )
                        }
                    }

                    onFail { msg, code ->
                        showToast(msg)
                    }

                    onComplete {
                        hideLoadingView()
                    }
                }
            }

            onFail { msg, code ->
                hideLoadingView()
            }

            onComplete {

            }
        }
    }

    /**
     * Converts each path to a file, skipping content URIs that cannot be resolved, and stops with
     * a failure toast if none remain.
     */
    private fun uploadMedicalRecordPictures(paths: ArrayList<String>) {
        Logger.logDebug("uploadMedicalRecordPicture：$paths")
        // 将 path 转换为文件处理
        val files = mutableListOf<File>()
        for (path in paths) {
            if (path.startsWith("content")) {
                // 处理 URI
                val uri = Uri.parse(path)
                uriToFile(this, uri)?.let {
                    files.add(it)
                }
            } else {
                // 处理文件路径
                files.add(File(path))
            }
        }

        if (files.isEmpty()){
            showToast("图片上传失败")
            return
        }

        showLoadingView()
        // Starts the chain at index 0 with an empty list that collects every server path.
        uploadPicturesFrom(files,START_INDEX, ArrayList())
    }

    /**
     * Uploads files one at a time by recursion: each successful upload adds its server paths and
     * calls this method with index + 1. With 3 files, indices 0, 1 and 2 upload in turn, and index
     * 3 creates the history record.
     */
    private fun uploadPicturesFrom(
        files: List<File>,
        index: Int,
        imagePaths: MutableList<String>
    ) {
        // Reaching the end of the list means every file uploaded; the loading view is hidden
        // before the record request starts.
        if (index >= files.size) {
            hideLoadingView()
            // 所有图片上传完毕，处理imagePaths
            val operationType = when (clickType) {
                ClickType.ADD_REPORT -> "1"
                ClickType.ADD_IMAGE -> "2"
                ClickType.ADD_IMAGE_REPORT -> "3"
                ClickType.ADD_DRUG -> "4"
                ClickType.ADD_OTHER -> "5"
                else -> ""
            }
            // Each server path becomes one image entry, with the same path given as both of the
            // first two arguments.
            val iImgUrls = imagePaths.map { url ->
                WechatMedicalImgVo(url, url, "", "0")
            } as ArrayList<WechatMedicalImgVo>
            val entity = CreateMedicalHistoryEntity(iotUserId,operationType,iImgUrls)
            retrofit<Boolean> {
                setApi(RetrofitClient.retrofit.create(MedicationApi::class.java).createMedicalHistory(entity))

                onSuccess {
                    // Refreshes the visit-information list after the record is created; this cast
                    // depends on fragmentStack order.
                    with(fragmentStack[1] as OriginalVisitInformationFragment){
                        getListData()
                    }
                }

                onFail { msg, code ->
                    showToast(msg)
                }
            }
            return
        }

        val file = files[index]
        val requestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val multipartRequestBody = MultipartBody.Part.createFormData("files", file.name, requestBody)

        retrofit<List<PhotoFileEntity>> {
            // Each request carries exactly one file, wrapped in a list by AppHelper.partList.
            setApi(RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadPhotos(AppHelper.partList(multipartRequestBody)))

            onSuccess {
                val iImgUrls = mutableListOf<String>()
                it?.map { fileEntity ->
                    iImgUrls.add(fileEntity.bizFilePath)
                }
                // An upload that returns no paths stops the chain, so later files are not uploaded
                // and no record is created.
                if (iImgUrls.isEmpty()){
                    hideLoadingView()
                    showToast("图片上传失败")
                }else{
                    imagePaths.addAll(iImgUrls)
                    uploadPicturesFrom(files, index + 1,imagePaths)
                }
            }

            // A failed request also ends the chain; paths already collected are discarded with no
            // record created.
            onFail { msg, code ->
                hideLoadingView()
                showToast(msg)
            }
        }
    }

}

/*
 * Shows and edits a user's weight, height and waistline, plus a front and a side body photo, and
 * saves them all through MedicationApi. initData fetches the stored indicators for the iotUserId
 * extra, fills the three items and copies the photo paths and times into this activity's fields.
 * The edit dialogs and photo uploads overwrite those fields, and the save button sends every field
 * back in one UserPhysicalIndicatorsEntity. Choosing a photo takes two steps: the tapped slot is
 * stored in pendingTarget, the picker result arrives in onActivityResult, and uploadPhoto records
 * the returned server path and shows a preview. The BMI line is recomputed whenever height or
 * weight changes.
 */
package com.caldenex.medical.module.home.basicInfo

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.api.MedicationApi
import app.network.api.PhotoUploadApi
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.gallery.PictureImageEngine
import com.caldenex.base.base.BaseVBActivity
import com.caldenex.base.net.retrofit
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.dialog.EditNameDialog
import com.caldenex.medical.dialog.PhotoSourceSelectDialog
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.user.UserPhysicalIndicatorsEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.UserBasicInfoItem
import app.widget.state.parseDoubleOrDefault
import databinding.PhotoSlotBinding
import app.databinding.PhysicalIndexBinding
import util.ViewFinder.findChildViewById
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.tasks.onClick
import app.network.security.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class PhysicalIndexActivity : BaseVBActivity<PhysicalIndexBinding>() {

    /**
     * Empty when the launching intent has no iotUserId extra. It is still passed unchanged to both
     * the fetch and the save call.
     */
    private var iotUserId: String = ""
    /**
     * Set by the tapped photo slot before the picker opens. Both slots use the same request codes,
     * so onActivityResult reads only this field to decide which slot receives the picture.
     */
    private var pendingTarget: UploadTarget = UploadTarget.FRONT

    /**
     * Server paths from the fetch or from uploadPhoto, null until one is known. They are sent
     * unchanged on save, so a slot that was never re-uploaded keeps the values the server
     * returned.
     */
    private var frontUrl: String? = null
    private var frontThumbnailUrl: String? = null
    private var sideUrl: String? = null
    private var sideThumbnailUrl: String? = null
    /**
     * Either the times returned by the fetch or a local timestamp in yyyy-MM-dd HH:mm:ss written
     * by uploadPhoto.
     */
    private var frontTime: String? = null
    private var sideTime: String? = null

    enum class UploadTarget { FRONT, SIDE }

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId") ?: ""

        // 根据性别切换照片参考图
        val gender = intent.getStringExtra("userGender") ?: ""
        // The gender extra is trimmed first. "0" or the female character selects the female text
        // and reference images; any other value, including a missing extra, gets the male set.
        when (gender.trim()) {
            "0", "女" -> {
                binding.tvFrontPhotoRequirement.setText(R.string.str_life_photos_female_requirement)
                binding.frontPhoto.ivReference.setImageResource(R.drawable.life_photos_woman_positive)
                binding.sidePhoto.ivReference.setImageResource(R.drawable.life_photos_woman_side)
            }

            else -> {
                // "1" / "男" 及其他情况
                binding.tvFrontPhotoRequirement.setText(R.string.str_life_photos_male_requirement)
                binding.frontPhoto.ivReference.setImageResource(R.drawable.life_photos_man_positive)
                binding.sidePhoto.ivReference.setImageResource(R.drawable.life_photos_man_side)
            }
        }

        // 加载已有数据
        showLoading()
        // Loads the saved indicators. On success the items and photo fields are filled, and
        // hideLoading runs in onComplete.
        retrofit<UserPhysicalIndicatorsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                    .getPhysicalIndicators(iotUserId)
            onSuccess { data ->
                binding.ubWeight.setValue(data.userWeight)
                binding.ubHeight.setValue(data.userHeight)
                binding.ubWaistline.setValue(data.userWaistline)

                // 恢复照片数据（界面预览用缩略图）
                frontUrl = data.frontUrl
                frontThumbnailUrl = data.frontThumbnailUrl
                sideUrl = data.sideUrl
                sideThumbnailUrl = data.sideThumbnailUrl
                frontTime = data.frontTime
                sideTime = data.sideTime

                // A slot gets a preview when either path is non-blank. The thumbnail is used
                // whenever it is non-null, and the full URL only when the thumbnail is null.
                if (!frontUrl.isNullOrBlank() || !frontThumbnailUrl.isNullOrBlank()) {
                    loadPreviewImage(
                        binding.frontPhoto.ivPreview,
                        binding.frontPhoto.ivHint,
                        frontThumbnailUrl ?: frontUrl!!
                    )
                }
                if (!sideUrl.isNullOrBlank() || !sideThumbnailUrl.isNullOrBlank()) {
                    loadPreviewImage(
                        binding.sidePhoto.ivPreview,
                        binding.sidePhoto.ivHint,
                        sideThumbnailUrl ?: sideUrl!!
                    )
                }

                // Runs after the items are filled, so the BMI line reflects the loaded height and
                // weight.
                updateBmi(binding.ubHeight.getValue(), binding.ubWeight.getValue())
            }
            onComplete { hideLoading() }
        }
    }

    override fun initView() {
        val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding.topTitleBar.setPadding(
            0,
            statusBarHeight,
            0,
            0
        )
    }

    override fun initListener() {
        binding.topTitleBar.addBackListener {
            finish()
        }
        binding.ubWeight.setOnClickListener {
            // Weight takes two decimal places (type 4), height and waistline one (type 3).
            showEditDialog("体重", binding.ubWeight.getValue(), 4) {
                // Values below 0 or above 1000 show a toast and return early, leaving the item and
                // the BMI line unchanged.
                val weight = it.parseDoubleOrDefault(0.0)
                if (weight < 0.0 || weight > 1000.0) {
                    showToast("最大三位整数，包含两位小数")
                    return@showEditDialog
                }
                binding.ubWeight.setValue(it)
                // The unit is set again after each accepted edit, and BMI is then recomputed from
                // the item values, not from the raw input.
                binding.ubWeight.setUnit(resources.getString(R.string.str_userinfo_basic_weight_unit))
                updateBmi(binding.ubHeight.getValue(), binding.ubWeight.getValue())
            }
        }
        binding.ubHeight.setOnClickListener {
            showEditDialog("身高", binding.ubHeight.getValue(), 3) {
                val height = it.parseDoubleOrDefault(0.0)
                if (height < 0.0 || height > 1000.0) {
                    showToast("最大三位整数，包含一位小数")
                    return@showEditDialog
                }
                binding.ubHeight.setValue(it)
                binding.ubHeight.setUnit(resources.getString(R.string.str_userinfo_basic_height_unit))
                updateBmi(binding.ubHeight.getValue(), binding.ubWeight.getValue())
            }
        }
        binding.ubWaistline.setOnClickListener {
            // Validated like height, but the waistline does not feed into BMI.
            showEditDialog("腰围", binding.ubWaistline.getValue(), 3) {
                val waistline = it.parseDoubleOrDefault(0.0)
                if (waistline < 0.0 || waistline > 1000.0) {
                    showToast("最大三位整数，包含一位小数")
                    return@showEditDialog
                }
                binding.ubWaistline.setValue(it)
                binding.ubWaistline.setUnit(resources.getString(R.string.str_userinfo_basic_waistline_unit))
            }
        }

        // Gathers the current item values and the stored photo fields into one entity. Photos are
        // not uploaded here; uploadPhoto has already sent them, and only their paths and times are
        // saved.
        binding.btnSave.onClick {
            showLoading()
            val updateEntity = UserPhysicalIndicatorsEntity(
                iotUserId,
                binding.ubHeight.getValue(),
                binding.ubWaistline.getValue(),
                binding.ubWeight.getValue(),
                frontUrl,
                frontThumbnailUrl,
                sideUrl,
                sideThumbnailUrl,
                frontTime,
                sideTime
            )
            retrofit<Boolean> {
                api = RetrofitClient.retrofit.create(MedicationApi::class.java)
                        .updatePhysicalIndicators(updateEntity)
                // Only a true result closes the screen. On false the user stays on the page with
                // the entered values.
                onSuccess { result ->
                    if (result) finish()
                }
                onComplete { hideLoading() }
            }
        }

        // Gallery picks are limited to one image. Camera shots are compressed at quality 80 and
        // return under a separate request code, which onActivityResult also accepts.
        binding.frontPhoto.flUpload.onClick {
            pendingTarget = UploadTarget.FRONT
            PhotoSourceSelectDialog(
                {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.instance()).maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST)
                },
                {
                    val model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    model.theme(R.style.picture_default_style)
                    model.isCompress(true)
                    model.compressQuality(80)
                    model.imageEngine(PictureImageEngine.instance())
                    model.forResult(PictureConfig.REQUEST_CAMERA)
                }
            ).show(supportFragmentManager, "PhotoSourceSelectDialog")
        }

        // Same flow as the front slot, except that pendingTarget is set to SIDE.
        binding.sidePhoto.flUpload.onClick {
            pendingTarget = UploadTarget.SIDE
            PhotoSourceSelectDialog(
                {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .imageEngine(PictureImageEngine.instance()).maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST)
                },
                {
                    val model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                    model.theme(R.style.picture_default_style)
                    model.isCompress(true)
                    model.compressQuality(80)
                    model.imageEngine(PictureImageEngine.instance())
                    model.forResult(PictureConfig.REQUEST_CAMERA)
                }
            ).show(supportFragmentManager, "PhotoSourceSelectDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 图片选择结果
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // Only the first selected item's realPath is used. A missing result or path ends the
            // method without any upload.
            val filePath = PictureSelector.obtainMultipleResult(data).firstOrNull()?.realPath ?: return
            when (pendingTarget) {
                UploadTarget.FRONT -> uploadPhoto(File(filePath), UploadTarget.FRONT)
                UploadTarget.SIDE -> uploadPhoto(File(filePath), UploadTarget.SIDE)
            }
        }
    }

    /**
     * Height is taken in centimetres and converted to metres. For example, 170 and 65 give 65 /
     * (1.7 × 1.7) ≈ 22.49, which is shown as "22.5".
     */
    private fun updateBmi(heightCm: String, weightKg: String) {
        val heightM = heightCm.parseDoubleOrDefault(0.0) / 100
        val weightV = weightKg.parseDoubleOrDefault(0.0)

        // A zero value covers zero input and anything parseDoubleOrDefault turns into 0.0. It also
        // avoids dividing by zero, leaving only the bare label.
        if (weightV == 0.0 || heightM == 0.0) {
            binding.bmi.text = "BMI指数："
        } else {
            val bmi = weightV / (heightM * heightM)
            val bmiFormatted = String.format("%.1f", bmi)
            binding.bmi.text = "BMI指数：$bmiFormatted"
        }
    }

    /** 浏览图片：非 http 路径拼接文件服务器域名后用 Glide 加载，并展示预览图、隐藏占位提示 */
    private fun loadPreviewImage(preview: ImageView, hint: ImageView, url: String) {
        // A path without an http prefix is treated as relative to the file server and gets its
        // host prepended. The result then goes through BuildConfig.url before Glide loads it.
        val fullUrl = if (url.startsWith("http")) url else "https://fs.example/" + url
        Glide.with(this).load(BuildConfig.url(fullUrl)).into(preview)
        // Showing the preview and hiding the hint is what marks a slot as filled; nothing else
        // toggles these views.
        preview.visibility = View.VISIBLE
        hint.visibility = View.GONE
    }

    /**
     * Opens an EditNameDialog prefilled with the current value. The hint is the enter-string
     * resource formatted with the title, type is forwarded to the dialog, and block receives the
     * confirmed text for the caller to validate.
     */
    private fun showEditDialog(
        title: String,
        value: String,
        type: Int,
        block: (String) -> Unit
    ) {
        EditNameDialog(
            this,
            title,
            value,
            String.format(resources.getString(R.string.str_userinfo_basic_enter), title),
            type,
            null
        ) {
            block(it)
        }.show()
    }

    /**
     * Sends one picture as multipart data and stores the server's path into the slot named by
     * target. showLoading is paired with hideLoading in onComplete.
     */
    private fun uploadPhoto(file: File, target: UploadTarget) {
        showLoading()
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val multipart = MultipartBody.Part.createFormData("files", file.name, requestFile)
        retrofit<List<PhotoFileEntity>> {
            api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java)
                    .uploadFile(listOf(multipart))
            onSuccess { list ->
                val uploaded = list.firstOrNull() ?: return@onSuccess
                val bizPath = uploaded.bizFilePath ?: return@onSuccess
                // Local device time at upload, formatted with Locale.CHINA. It is stored as the
                // photo time and later sent on save.
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
                when (target) {
                    UploadTarget.FRONT -> {
                        // The same uploaded path fills both the full and thumbnail fields, so the
                        // fetched thumbnail is replaced.
                        frontUrl = bizPath
                        frontThumbnailUrl = bizPath
                        frontTime = time
                        loadPreviewImage(
                            binding.frontPhoto.ivPreview,
                            binding.frontPhoto.ivHint,
                            bizPath
                        )
                    }

                    UploadTarget.SIDE -> {
                        sideUrl = bizPath
                        sideThumbnailUrl = bizPath
                        sideTime = time
                        loadPreviewImage(
                            binding.sidePhoto.ivPreview,
                            binding.sidePhoto.ivHint,
                            bizPath
                        )
                    }
                }
            }
            onComplete { hideLoading() }
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up by ID, and a missing one throws
     * a NullPointerException naming the resource, so a layout that drops or renames an ID fails as
     * soon as the binding is created.
     */
    override fun createBinding(layoutInflater: LayoutInflater): PhysicalIndexBinding {
        val view = layoutInflater.inflate(R.layout.activity_physical_index, null, false)

        fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val bmi = findChildViewById(R.id.bmi, view) as TextView?
            ?: throw missingView(view, R.id.bmi)
        val btnSave = findChildViewById(R.id.btnSave, view) as Button?
            ?: throw missingView(view, R.id.btnSave)

        // Each photo slot's child views are looked up inside that slot's root, not the whole
        // layout. The root is cast to LinearLayout, so the layout must keep that type.
        val frontPhotoView = findChildViewById(R.id.frontPhoto, view)
            ?: throw missingView(view, R.id.frontPhoto)
        val flFrontUpload = findChildViewById(R.id.flFrontUpload, frontPhotoView) as FrameLayout?
            ?: throw missingView(frontPhotoView, R.id.flFrontUpload)
        val ivFrontHint = findChildViewById(R.id.ivFrontHint, frontPhotoView) as ImageView?
            ?: throw missingView(frontPhotoView, R.id.ivFrontHint)
        val ivFrontPreview = findChildViewById(R.id.ivFrontPreview, frontPhotoView) as ImageView?
            ?: throw missingView(frontPhotoView, R.id.ivFrontPreview)
        val ivFrontReference = findChildViewById(R.id.ivFrontReference, frontPhotoView) as ImageView?
            ?: throw missingView(frontPhotoView, R.id.ivFrontReference)
        val frontPhoto = PhotoSlotBinding(
            frontPhotoView as LinearLayout,
            flFrontUpload,
            ivFrontHint,
            ivFrontPreview,
            ivFrontReference,
            0
        )

        val sidePhotoView = findChildViewById(R.id.sidePhoto, view)
            ?: throw missingView(view, R.id.sidePhoto)
        val flSideUpload = findChildViewById(R.id.flSideUpload, sidePhotoView) as FrameLayout?
            ?: throw missingView(sidePhotoView, R.id.flSideUpload)
        val ivSideHint = findChildViewById(R.id.ivSideHint, sidePhotoView) as ImageView?
            ?: throw missingView(sidePhotoView, R.id.ivSideHint)
        val ivSidePreview = findChildViewById(R.id.ivSidePreview, sidePhotoView) as ImageView?
            ?: throw missingView(sidePhotoView, R.id.ivSidePreview)
        val ivSideReference = findChildViewById(R.id.ivSideReference, sidePhotoView) as ImageView?
            ?: throw missingView(sidePhotoView, R.id.ivSideReference)
        val sidePhoto = PhotoSlotBinding(
            sidePhotoView as LinearLayout,
            flSideUpload,
            ivSideHint,
            ivSidePreview,
            ivSideReference,
            1
        )

        // The casts to TopTitleBarOrImg and UserBasicInfoItem require these IDs to be those custom
        // widgets in the layout.
        val topTitleBar = findChildViewById(R.id.topTitleBar, view) as TopTitleBarOrImg?
            ?: throw missingView(view, R.id.topTitleBar)
        val tvFrontPhotoRequirement = findChildViewById(R.id.tvFrontPhotoRequirement, view) as TextView?
            ?: throw missingView(view, R.id.tvFrontPhotoRequirement)
        val ubHeight = findChildViewById(R.id.ubHeight, view) as UserBasicInfoItem?
            ?: throw missingView(view, R.id.ubHeight)
        val ubWaistline = findChildViewById(R.id.ubWaistline, view) as UserBasicInfoItem?
            ?: throw missingView(view, R.id.ubWaistline)
        val ubWeight = findChildViewById(R.id.ubWeight, view) as UserBasicInfoItem?
            ?: throw missingView(view, R.id.ubWeight)

        // The layout root is cast to ConstraintLayout, so changing the root type in the layout
        // breaks this cast.
        return PhysicalIndexBinding(
            view as ConstraintLayout,
            bmi,
            btnSave,
            frontPhoto,
            sidePhoto,
            topTitleBar,
            tvFrontPhotoRequirement,
            ubHeight,
            ubWaistline,
            ubWeight
        )
    }

    /**
     * initData shows and hides its own loading indicator around the fetch.
     */
    override fun isLoadingOnStart(): Boolean = false

    /**
     * initView pads the title bar by the status bar height itself, using ImmersionBar.
     */
    override fun isFitSystemWindow(): Boolean = false
}

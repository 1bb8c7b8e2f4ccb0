/*
 * Shows reference pictures and two upload slots for a user's front and side life photos, loads the
 * most recent saved pair when the screen starts, and lets the user replace either photo. Tapping a
 * slot records that slot in uploadTarget and opens a dialog that offers the gallery or the camera.
 * The picked file comes back through onActivityResult and is uploaded as multipart. Its returned
 * server path goes into the shared front and side fields, and then all six fields are saved
 * together, so each save carries both slots' latest values. Binding views are resolved by hand in
 * createBinding.
 */
package com.caldenex.medical.module.home.basicInfo

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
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
import com.caldenex.medical.dialog.PhotoSourceSelectDialog
import com.caldenex.medical.entity.PhotoFileEntity
import com.caldenex.medical.entity.user.UserRecentPhotosEntity
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.databinding.LifePhotosBinding
import app.tasks.onClick
import app.network.security.RetrofitClient
import util.ViewFinder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Keeps the last known URLs and times for both slots so that each save request can resend the slot
 * that was not touched.
 */
class LifePhotosActivity : BaseVBActivity<LifePhotosBinding>() {

    /**
     * Read from the launching intent. It stays empty if the extra is missing, and the empty id is
     * then still sent to both the fetch and the save calls.
     */
    private var iotUserId = ""
    /**
     * Set by each slot's click handler before the picker opens and read again in onActivityResult,
     * because the picker result does not say which slot it is for. It defaults to the front slot.
     */
    private var uploadTarget = UploadTarget.FRONT

    /**
     * Mirrors the server record. Every save sends all six values, so a side upload resends the
     * front values last fetched or uploaded, or nulls if neither has happened.
     */
    private var frontUrl: String? = null
    private var frontThumbnailUrl: String? = null
    private var frontTime: String? = null
    private var sideUrl: String? = null
    private var sideThumbnailUrl: String? = null
    private var sideTime: String? = null

    override fun useDefaultStatusBar() = false
    override fun useEventBus() = false

    override fun initData() {
        iotUserId = intent.getStringExtra("iotUserId").orEmpty()
        val gender = intent.getStringExtra("userGender").orEmpty().trim()
        // Gender is compared as trimmed text, so either a numeric code or a text label matches.
        // Any other value, including a missing extra, falls back to the male requirement text and
        // reference images.
        when (gender) {
            "1", "男" -> setMaleRequirement()
            "0", "女" -> {
                binding.tvFrontRequirement.text = getString(R.string.str_life_photos_female_requirement)
                binding.ivFrontReference.setImageResource(R.drawable.life_photos_woman_positive)
                binding.ivSideReference.setImageResource(R.drawable.life_photos_woman_side)
            }
            else -> setMaleRequirement()
        }

        // On success the fields are filled first, so a later upload of the other slot keeps these
        // values. After that, each slot shows a preview only if it has some URL.
        retrofit<UserRecentPhotosEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getRecentPhotos(iotUserId)
            onSuccess { data ->
                frontUrl = data.recentFrontUrl
                frontThumbnailUrl = data.recentFrontThumbnailUrl
                frontTime = data.recentFrontTime
                sideUrl = data.recentSideUrl
                sideThumbnailUrl = data.recentSideThumbnailUrl
                sideTime = data.recentSideTime

                // The thumbnail is preferred. When the thumbnail is null, the full URL is used,
                // and the condition guarantees that URL is non-blank in that case.
                if (!frontThumbnailUrl.isNullOrBlank() || !frontUrl.isNullOrBlank()) {
                    loadPreview(binding.ivFrontPreview, binding.ivFrontHint, frontThumbnailUrl ?: frontUrl!!)
                }
                if (!sideThumbnailUrl.isNullOrBlank() || !sideUrl.isNullOrBlank()) {
                    loadPreview(binding.ivSidePreview, binding.ivSideHint, sideThumbnailUrl ?: sideUrl!!)
                }
            }
        }
    }

    override fun initView() {
        // Pads the title bar by the status bar height so that its content sits below the status
        // bar.
        com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this).let { binding.topTitleBar.setPadding(0, it, 0, 0) }
        binding.topTitleBar.addBackListener {
            finish()
        }
    }

    override fun setListener() {
        binding.flFrontUpload.onClick {
            uploadTarget = UploadTarget.FRONT
            // The first lambda opens the gallery limited to one image. The second opens the camera
            // with compression at quality 80. Each uses a request code that onActivityResult
            // accepts.
            PhotoSourceSelectDialog({
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.instance()).maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST)
            }, {
                val model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                model.theme(R.style.picture_default_style)
                model.isCompress(true)
                model.compressQuality(80)
                model.imageEngine(PictureImageEngine.instance())
                model.forResult(PictureConfig.REQUEST_CAMERA)
            }).show(supportFragmentManager, "PhotoSourceSelectDialog")
        }
        // Same picker setup as the front slot, except that it records the side target first.
        binding.flSideUpload.onClick {
            uploadTarget = UploadTarget.SIDE
            PhotoSourceSelectDialog({
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.instance()).maxSelectNum(1).forResult(PictureConfig.CHOOSE_REQUEST)
            }, {
                val model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                model.theme(R.style.picture_default_style)
                model.isCompress(true)
                model.compressQuality(80)
                model.imageEngine(PictureImageEngine.instance())
                model.forResult(PictureConfig.REQUEST_CAMERA)
            }).show(supportFragmentManager, "PhotoSourceSelectDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Only REQUEST_CAMERA (the camera) and CHOOSE_REQUEST (the gallery) are accepted. Any new picker request code
        // must be added here too.
        if (requestCode != PictureConfig.REQUEST_CAMERA && requestCode != PictureConfig.CHOOSE_REQUEST) return
        // Only the first selected item is used, and it must have a realPath. An empty selection or
        // a missing path ends here with no upload.
        val path = PictureSelector.obtainMultipleResult(data).firstOrNull()?.realPath ?: return
        when (uploadTarget) {
            UploadTarget.FRONT -> uploadPhoto(File(path), UploadTarget.FRONT)
            UploadTarget.SIDE -> uploadPhoto(File(path), UploadTarget.SIDE)
        }
    }

    /**
     * Uploads one file, writes its server path into the target slot's fields, then saves the whole
     * record. The preview shows the local file, so it does not wait for a remote load.
     */
    private fun uploadPhoto(file: File, target: UploadTarget) {
        showLoading()
        val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The upload sends a single part under the form field name "files", and only the first
        // returned entity is read.
        val part = MultipartBody.Part.createFormData("files", file.name, requestBody)
        retrofit<List<PhotoFileEntity>> {
            api = RetrofitClient.retrofit.create(PhotoUploadApi::class.java).uploadFiles(listOf(part))
            // If there is no entity or its bizFilePath is null, this returns early: the fields and
            // preview stay unchanged and no save is sent.
            onSuccess { items ->
                val item = items.firstOrNull() ?: return@onSuccess
                val filePath = item.bizFilePath ?: return@onSuccess
                // The time comes from the device clock, formatted as year-month-day
                // hour:minute:second, which is 19 characters.
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
                // The same server path is stored as both the full URL and the thumbnail URL for
                // the slot.
                if (target == UploadTarget.FRONT) {
                    frontUrl = filePath
                    frontThumbnailUrl = filePath
                    frontTime = time
                    loadPreview(binding.ivFrontPreview, binding.ivFrontHint, file.absolutePath)
                } else {
                    sideUrl = filePath
                    sideThumbnailUrl = filePath
                    sideTime = time
                    loadPreview(binding.ivSidePreview, binding.ivSideHint, file.absolutePath)
                }
                showLoading()
                // Nested in the upload's success handler so that it runs only once the new path is
                // known. The other slot's values are sent again unchanged, and the toast appears
                // only when the server answers true.
                retrofit<Boolean> {
                    api = RetrofitClient.retrofit.create(MedicationApi::class.java).saveRecentPhotos(
                        UserRecentPhotosEntity(
                            iotUserId,
                            frontUrl,
                            frontThumbnailUrl,
                            frontTime,
                            sideUrl,
                            sideThumbnailUrl,
                            sideTime
                        )
                    )
                    onSuccess {
                        if (it) showToast("保存成功")
                    }
                    onComplete { dismissLoading() }
                }
            }
            onComplete { dismissLoading() }
        }
    }

    private fun setMaleRequirement() {
        binding.tvFrontRequirement.text = getString(R.string.str_life_photos_male_requirement)
        binding.ivFrontReference.setImageResource(R.drawable.life_photos_man_positive)
        binding.ivSideReference.setImageResource(R.drawable.life_photos_man_side)
    }

    private fun loadPreview(preview: ImageView, hint: ImageView, path: String) {
        // Remote URLs load as they are, local paths as files, anything else relative to the file server.
        val model: Any = when {
            path.startsWith("http", ignoreCase = true) -> path
            File(path).exists() -> File(path)
            else -> BuildConfig.url("https://files.example/$path")
        }
        Glide.with(this).load(model).into(preview)
        preview.isVisible = true
        hint.isVisible = false
    }

    /**
     * Inflates the layout without a parent and looks up each required id in turn. The first id
     * that is not found throws through missingIds with its resource name, so removing or renaming
     * any of these views makes creation fail.
     */
    override fun createBinding(inflater: LayoutInflater): LifePhotosBinding {
        val view = inflater.inflate(R.layout.activity_life_photos, null, false)
        // A single variable holds the id being checked so that the failing id can be reported.
        var i = R.id.flFrontUpload
        val flFrontUpload = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.flSideUpload
        val flSideUpload = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivFrontHint
        val ivFrontHint = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivFrontPreview
        val ivFrontPreview = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivFrontReference
        val ivFrontReference = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivSideHint
        val ivSideHint = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivSidePreview
        val ivSidePreview = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.ivSideReference
        val ivSideReference = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.topTitleBar
        val topTitleBar = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.tvFrontRequirement
        val tvFrontRequirement = ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.tvFrontTitle
        // These three ids must also exist in the layout, although the binding constructor takes
        // only the eleven views below.
        ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.tvFrontUploadHint
        ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        i = R.id.tvSideUploadHint
        ViewFinder.findChildViewById(i, view) ?: return missingIds(i, view)
        // The casts assume the root is a ConstraintLayout and each child has the listed type. A
        // mismatch fails with a ClassCastException.
        return LifePhotosBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            flFrontUpload as FrameLayout,
            flSideUpload as FrameLayout,
            ivFrontHint as ImageView,
            ivFrontPreview as ImageView,
            ivFrontReference as ImageView,
            ivSideHint as ImageView,
            ivSidePreview as ImageView,
            ivSideReference as ImageView,
            topTitleBar as TopTitleBarOrImg,
            tvFrontRequirement as TextView
        )
    }

    /**
     * Its return type is Nothing, so it can follow the elvis operator where a view is expected. It
     * always throws.
     */
    private fun missingIds(id: Int, view: View): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Tells which slot a picked photo belongs to.
     */
    enum class UploadTarget {
        FRONT, SIDE
    }
}

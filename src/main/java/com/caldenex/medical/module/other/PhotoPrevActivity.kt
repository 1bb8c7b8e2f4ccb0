/*
 * Hosts the preview library's image screen and adds download and delete buttons. After the
 * parent's onCreate, two parent fields are read by reflection and cast to a list of UserViewInfo
 * and an index. Each button re-reads the index when tapped, so it acts on the image shown at that
 * moment. Download runs in a coroutine: downloadImageToGallery fetches and decodes the image on
 * the IO dispatcher, inserts a MediaStore row and writes a JPEG into it. On success a media-scan
 * broadcast is sent and a toast is shown on the main thread. Delete posts a DeleteImageEvent with
 * the item's extra and closes the screen.
 */
package com.caldenex.medical.module.other

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.previewlibrary.GPreviewActivity
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.entity.DeleteImageEvent
import com.caldenex.medical.entity.UserViewInfo
import org.greenrobot.eventbus.EventBus
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.Logger

/**
 * 图片预览activity，自定义按钮点击事件
 */
class PhotoPrevActivity : GPreviewActivity() {
    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }

    //这里重写onCreate方法，添加自己的按钮单击事件
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, which happens inside
        // super.onCreate, so this call must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // 通过反射读取父类的图片列表和当前位置
        val bField = GPreviewActivity::class.java.getDeclaredField("b")
        // setAccessible lets reflection read the field whatever its visibility; if the parent
        // lacks a field with this name, getDeclaredField throws and onCreate fails.
        bField.setAccessible(true)
        @Suppress("UNCHECKED_CAST")
        val listField: List<UserViewInfo> = bField.get(this) as List<UserViewInfo>

        val cField = GPreviewActivity::class.java.getDeclaredField("c")
        cField.setAccessible(true)
        val indexField: Int = cField.get(this) as Int

        // url belongs to the item shown when the screen was created; the buttons read the
        // current index again when tapped.
        val url = listField.get(indexField).url
        Logger.logDebug("url: $url")

        // The view is looked up in viewCache first, and on a miss through findViewById, with the
        // result cached; the cast below throws if the layout has no such button.
        val mButton = viewCache[R.id.btnDownload]
            ?: findViewById<View>(R.id.btnDownload)?.also { viewCache[R.id.btnDownload] = it }
        mButton as AppCompatButton
        mButton.setOnClickListener {
            GlobalScope.launch {
                // The index is read again at tap time, so swiping before tapping downloads the
                // newly shown image, not the one whose url was logged.
                val uri = downloadImageToGallery(
                    listField.get(cField.get(this@PhotoPrevActivity) as Int).url!!,
                    "${System.currentTimeMillis()}.jpg",
                    this@PhotoPrevActivity
                )
                // A null uri means the download or save failed, and the user sees nothing.
                if (uri != null) {
                    val context: Context = this@PhotoPrevActivity
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                        data = uri
                    })
                    // A Toast must be shown from the main thread, while this coroutine runs off
                    // it.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@PhotoPrevActivity, "下载成功", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        val btnDelete = viewCache[R.id.btnDelete]
            ?: findViewById<View>(R.id.btnDelete)?.also { viewCache[R.id.btnDelete] = it }
        btnDelete as AppCompatButton
        btnDelete.setOnClickListener {
            // The event carries the item's extra field rather than its url.
            EventBus.getDefault().post(DeleteImageEvent(listField.get(cField.get(this@PhotoPrevActivity) as Int).extra!!))
            finish()
        }
    }

    //这里要重写getLayoutId，引入自定义的布局
    override fun setContentLayout(): Int = R.layout.activity_photo_preview

    /**
     * The map is declared after onCreate but initialized during construction, so it exists before
     * onCreate runs.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns the MediaStore uri of the saved JPEG, or null when the row could not be created or
     * any step threw.
     */
    internal suspend fun downloadImageToGallery(
        imageUrl: String,
        imageName: String,
        context: Context
    ): Uri? =
        withContext(Dispatchers.IO) {
            try {
                val conn = URL(BuildConfig.url(imageUrl)).openConnection() as HttpURLConnection
                conn.doInput = true
                conn.connect()

                // The whole HTTP response is decoded in memory before anything is written to
                // storage.
                val bmp1 = BitmapFactory.decodeStream(conn.inputStream)

                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, imageName)
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                    put(MediaStore.Images.Media.DESCRIPTION, "")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                    put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                }
                // insert returns null when no row is created; then nothing is written and null is
                // returned.
                val saveUri =
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // The JPEG is written at quality 100, and only when the resolver gives an output
                // stream, which use closes afterwards.
                saveUri?.let { uri ->
                    context.contentResolver.openOutputStream(uri)?.use { o ->
                        bmp1.compress(Bitmap.CompressFormat.JPEG, 100, o)
                    }
                }
                saveUri
            } catch (e: Exception) {
                // Any exception from connecting, decoding or writing is printed and turned into
                // null, which the caller treats as failure.
                e.printStackTrace()
                null
            }
        }
}

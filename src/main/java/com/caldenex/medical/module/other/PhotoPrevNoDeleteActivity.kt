/*
 * An image preview screen that hides the delete button and offers a download button that saves an
 * image to the device gallery. On creation it reflectively reads two base-class fields as the item
 * list and position. It binds download to a listener built at each tap in download mode. It binds
 * the hidden delete button to a delete-mode listener carrying the item's extra.
 * downloadImageToGallery runs the fetch and MediaStore insert on the IO dispatcher, and the
 * listener calls it.
 */
package com.caldenex.medical.module.other

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import com.previewlibrary.GPreviewActivity
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.entity.UserViewInfo
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.Logger

/**
 * 不带删除功能
 */
class PhotoPrevNoDeleteActivity : GPreviewActivity() {

    /**
     * The returned layout must contain btnDelete and btnDownload as AppCompatButtons, or the casts
     * in onCreate fail.
     */
    override fun setContentLayout(): Int {
        return R.layout.activity_photo_preview
    }

    private val viewCache = mutableMapOf<Int, View>()
    private fun findViewCached(id: Int): View? {
        // Each id is looked up once and the view is kept. A null lookup is not stored, so it is
        // tried again on the next call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes before the base
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        (findViewCached(R.id.btnDelete) as AppCompatButton).visibility = View.INVISIBLE
        // Fields b and c are read by reflection and cast to a List<UserViewInfo> and an Int. If
        // either field is absent, getDeclaredField throws NoSuchFieldException and onCreate fails.
        val f1 = GPreviewActivity::class.java.getDeclaredField("b")
        f1.isAccessible = true
        val userlist = f1.get(this) as List<UserViewInfo>
        val f2 = GPreviewActivity::class.java.getDeclaredField("c")
        f2.isAccessible = true
        val viewPagerPosition = f2.get(this) as Int
        // The hidden delete button is bound to the item at the index read at creation time; the
        // download reads the current index when tapped. An index outside the list throws.
        val url = userlist[viewPagerPosition].url
        Logger.logDebug("url: $url")
        // The delete listener later posts this extra, not the url, in its event.
        val extra = userlist[viewPagerPosition].extra
        (findViewCached(R.id.btnDownload) as AppCompatButton).setOnClickListener {
            // Field c is read again at tap time, so the download follows the page shown. For
            // example, if it was created at 0 and the user swipes to 2, userlist[2] is saved.
            PhotoPrevNoDeleteClickListener(this, userlist[f2.get(this) as Int].url).onClick(it)
        }
        (findViewCached(R.id.btnDelete) as AppCompatButton).setOnClickListener(
            PhotoPrevNoDeleteClickListener(
                extra, this
            )
        )
    }

    /**
     * Downloads the image and inserts it into the gallery as a JPEG; returns null on failure.
     */
    suspend fun downloadImageToGallery(imageUrl: String, imageName: String, context: Context): Uri? =
        withContext(Dispatchers.IO) {
            // Any exception from connecting, decoding, inserting or compressing is caught below,
            // so callers see only a Uri or null.
            try {
                val connection = URL(BuildConfig.url(imageUrl)).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                // decodeStream returns null for data it cannot decode. compress on that null then
                // throws, and the method returns null.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                val values = ContentValues()
                values.put(MediaStore.Images.Media.TITLE, imageName)
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                values.put(MediaStore.Images.Media.DESCRIPTION, "")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                // insert returns null when the row cannot be created. That null is returned as is,
                // so null covers both this case and caught exceptions.
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    // use closes the stream after a JPEG write at quality 100. If openOutputStream
                    // gives null, nothing is written, but the uri is still returned.
                    context.contentResolver.openOutputStream(uri)?.use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    }
                }
                uri
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    companion object {
        /**
         * PhotoPrevNoDeleteClickListener treats this value as download mode, and its delete mode
         * is the literal 1.
         */
        const val defaultMode = 0
    }
}

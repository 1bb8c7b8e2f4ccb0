/*
 * Holds the video list as a SingleSourceLiveData, which follows only its last source, and the
 * application's ContentResolver under the name dbHelper.
 */
package app.video.viewmodel

import android.app.Application
import android.content.ContentResolver
import androidx.lifecycle.AndroidViewModel
import app.video.data.VideoEntity
import com.caldenex.imlibrary.im.common.livedatas.SingleSourceLiveData

class VideoViewModel(application: Application) : AndroidViewModel(application) {
    val videos = SingleSourceLiveData<List<VideoEntity>>()
    val dbHelper: ContentResolver = application.contentResolver
}

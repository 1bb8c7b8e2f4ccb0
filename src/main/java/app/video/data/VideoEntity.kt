package app.video.data

import android.net.Uri

/** 本机的一个视频：时长毫秒，大小字节 */
data class VideoEntity(val filePath: String?, val uri: Uri?, val duration: Int, val size: Long)

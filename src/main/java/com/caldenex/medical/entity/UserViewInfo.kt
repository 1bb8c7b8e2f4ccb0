/*
 * Holds one image's URL and screen bounds for the preview library's thumbnail viewer and makes it
 * Parcelable. writeToParcel writes the URL, bounds and extra in that order, and Creator reads them
 * back in the same order.
 */
package com.caldenex.medical.entity

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.previewlibrary.enitity.IThumbViewInfo

class UserViewInfo(imgUrl: String? = null, imgBounds: Rect? = null, extra: String? = null) : IThumbViewInfo, Parcelable {

    var extra: String? = extra //这个字段图片浏览末使用,和功能无关,请忽略

    var imgUrl: String? = imgUrl

    var imgBounds: Rect? = imgBounds

    override fun getUrl(): String? {
        return imgUrl
    }

    override fun getBounds(): Rect? {
        return imgBounds
    }

    /**
     * Always returns an empty string, so no item offers a video URL.
     */
    override fun getVideoUrl(): String {
        return ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imgUrl)
        out.writeParcelable(imgBounds,flags)
        out.writeString(extra)
    }

    class Creator : Parcelable.Creator<UserViewInfo> {
        override fun createFromParcel(parcel: Parcel): UserViewInfo {
            return UserViewInfo(parcel.readString(), parcel.readParcelable<Rect>(UserViewInfo::class.java.classLoader), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserViewInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserViewInfo> = Creator()
    }
}

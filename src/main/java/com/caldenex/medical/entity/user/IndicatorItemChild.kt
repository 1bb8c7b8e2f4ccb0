/*
 * Holds one indicator entry (its key, display name, value, unit, reference interval and a box
 * given by left, top, width and height) so it can be passed between Android components as a
 * Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.caldenex.medical.entity.user

import android.os.Parcel
import android.os.Parcelable

/**
 *    desc   : 特定指标
 */
data class IndicatorItemChild(
    val height: Int,
    val key: String,
    val keyName: String,
    val left: Int,
    val referenceInterval: String,
    val top: Int,
    val type: String,
    val unit: String,
    var value: String,
    val width: Int
) : Parcelable {
    /**
     * Reads the fields in declaration order, mirroring writeToParcel. Reordering either side alone
     * shifts values into the wrong fields. Each `!!` throws if the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the Parcel constructor's read order exactly.
        with(parcel) {
            writeInt(height)
            writeString(key)
            writeString(keyName)
            writeInt(left)
            writeString(referenceInterval)
            writeInt(top)
            writeString(type)
            writeString(unit)
            writeString(value)
            writeInt(width)
        }
    }


    /**
     * Zero: no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<IndicatorItemChild> {
        override fun createFromParcel(parcel: Parcel): IndicatorItemChild {
            return IndicatorItemChild(parcel)
        }

        override fun newArray(size: Int): Array<IndicatorItemChild?> {
            return arrayOfNulls(size)
        }
    }


}

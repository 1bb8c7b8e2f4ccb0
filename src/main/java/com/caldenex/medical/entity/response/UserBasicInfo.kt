/*
 * Holds one patient's basic record, filled from JSON by the Gson field names, and can be passed
 * between Android components as a Parcelable or Serializable. Read-only derived properties turn
 * the diagnosis list, the service type code and the name into display text. compareTo sorts users
 * by initial letter with "#" last, then by name. writeToParcel and CREATOR must write and read the
 * eleven fields in the same order and with the same types, or fields will be read into the wrong
 * slots.
 */
package com.caldenex.medical.entity.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserBasicInfo(
    /** 患者编号 */
    @SerializedName("patientId") val patientId: String,
    /** 病历号 */
    @SerializedName("hospitalNumber") val hospitalNumber: String,
    /** 是否冻结 */
    @SerializedName("freeze") val freeze: Boolean,
    /** 用户编号 */
    @SerializedName("userId") val userId: String,
    /** 用户联系方式 */
    @SerializedName("userMobile") val userMobile: String,
    @SerializedName("bloodServe") val bloodServe: List<String>,
    /** 姓名 */
    @SerializedName("username") val userName: String,
    /** 姓名的首字母 */
    @SerializedName("letter") var letter: String,
    /** 头像的url */
    @SerializedName("wxPhoto") var wxPhoto: String,
    /** 用户服务类型 0无服务 1VIP-血压+血糖 2VIP-血压 3VIP-血糖 4潜在VIP */
    @SerializedName("userServiceType") var userServiceType: String?,
    /** 医学诊断 */
    @SerializedName("diagnosisList") val diagnosisList: List<String>,
) : Serializable, Comparable<UserBasicInfo>, Parcelable {

    /**
     * Reads fields back in exactly the order writeToParcel writes them. Each !! throws if the
     * parcel holds null at that slot, so only userServiceType may come back null.
     */
    companion object CREATOR : Parcelable.Creator<UserBasicInfo> {
        override fun createFromParcel(parcel: Parcel): UserBasicInfo {
            return UserBasicInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<UserBasicInfo?> {
            return arrayOfNulls(size)
        }
    }

    val diagnosticLabel: String
        get() = if (diagnosisList.isEmpty()) {
            "暂无"
        } else {
            // For example, ["A", "B"] gives "A;B", and a single diagnosis is returned unchanged.
            diagnosisList.joinToString(";") { it }
        }

    val serveLabel: String
        get() {
            // Maps the service type code to its label; a null or unknown code gives an empty
            // string.
            return when (userServiceType) {
                "0" -> {
                    "无服务"
                }
                "1" -> {
                    "VIP-血压+血糖"
                }
                "2" -> {
                    "VIP-血压"
                }
                "3" -> {
                    "VIP-血糖"
                }
                "4" -> {
                    "潜在vip"
                }
                else -> {
                    ""
                }
            }
        }

    val userNameFormat: String
        get() {
            // The length counts UTF-16 chars, so a four-character name keeps its first three
            // characters followed by "...".
            return if (userName.length > 3) {
                "${userName.substring(0, 3)}..."
            } else {
                userName
            }
        }

    override fun compareTo(other: UserBasicInfo): Int {
        // Equal letters fall back to String.compareTo on userName, which compares by UTF-16 code
        // unit.
        return if (letter == other.letter) {
            userName.compareTo(other.userName)
        } else {
            // Puts "#" after every other letter. When both letters are "#", the equality branch
            // above has already handled the case.
            if ("#" == letter) {
                1
            } else if ("#" == other.letter) {
                -1
            } else {
                letter.compareTo(other.letter)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(patientId)
            writeString(hospitalNumber)
            // Booleans go in as 1 or 0, and createFromParcel turns any nonzero int back into true.
            writeInt(if (freeze) 1 else 0)
            writeString(userId)
            writeString(userMobile)
            writeStringList(bloodServe)
            writeString(userName)
            writeString(letter)
            writeString(wxPhoto)
            // writeString accepts null, so a nullable userServiceType survives the round trip.
            writeString(userServiceType)
            writeStringList(diagnosisList)
        }
    }
}

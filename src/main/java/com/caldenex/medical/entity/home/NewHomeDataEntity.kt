/*
 * Carries nine separately named UserBasicInfo lists together in one object.
 */
package com.caldenex.medical.entity.home

import com.caldenex.medical.entity.response.UserBasicInfo
import java.io.Serializable

/**
 * Java serialization of this object also needs each list and its UserBasicInfo elements to be
 * serializable.
 */
data class NewHomeDataEntity(

        var oneList: List<UserBasicInfo>,
        var twoList: List<UserBasicInfo>,
        var threeList: List<UserBasicInfo>,
        var fourList: List<UserBasicInfo>,
        var fiveList: List<UserBasicInfo>,
        var sixList: List<UserBasicInfo>,
        var sevenList: List<UserBasicInfo>,
        var eightList: List<UserBasicInfo>,
        var nineList: List<UserBasicInfo>

) :Serializable

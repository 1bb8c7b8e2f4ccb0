/*
 * Holds one user's profile as strings and turns coded values into display text: getLiveTogether
 * and getSex map "0"/"1" codes to Chinese labels, and getString blanks a numeric zero. The methods
 * read only the constructor values and don't depend on each other, and the trailing fields default
 * to empty strings so callers may omit them.
 */
package com.caldenex.medical.entity.user

data class UserInfoEntity (
    val userSscNo:String,//用户社保卡:
    val associatedUserIsTogether:String,//关联用户是否同住:
    val associatedUserName:String,//关联用户姓名:
    val associatedUserPhoneNum:String,//关联用户电话:
    val associatedUserReleation:String,//关联用户关联：
    val socialSecurity:String,//:社保:
    val userAddress:String,//用户地址:
    val userAge:String,//用户年龄
    val userBirthday:String,//用户生日
    val userGender:String,//用户性别:
    val userIdentityNum:String,//用户身份证：
    val userMobile:String,//用户手机号:
    val userName:String,//用户姓名:
    val userOccupation:String,//用户职业:
    val userProvince:String="",
    val userCity:String="",
    val userCounty:String="",
    val userArea:String="",
    val userNation:String="",
    val userHeight:String="",
    val userWeight:String=""
    ){
    /**
     * 与你同住
     */
    fun getLiveTogether():String{
        // Any value other than "0" or "1", including an empty string, yields an empty label.
        return when(associatedUserIsTogether){
            "0"-> "否"
            "1"-> "是"
            else-> ""
        }
    }

    /**
     * 用户性别信息
     */
    fun getSex():String{
        return when(userGender){
            "0"-> "女"
            "1"-> "男"
            else-> ""
        }
    }

    /**
     * 数值为0时返回空字符串
     */
    fun getString(context:String):String{

        return   if (context.isNotEmpty()&&context.toDouble()==0.0){
            ""
        }else context
    }


}

/*
 * Holds one user's drinking, smoking and solitude-flag values, with solitudeFlag_2 recoding the
 * flag as a number.
 */
package com.caldenex.medical.entity.user

data class UserLifeHabitsEntity (
    var iotUserId:String,
    var drinkHistory:String = "" ,// 饮酒史
    var drinkNumber:String,//饮酒量
    var smokeHistory:String = "" ,//吸烟史
    var smokeNumber:String,//吸烟量
    var solitudeFlag:String? =""//孤寡老人标识
){
    val solitudeFlag_2:Int
        get() {
            if(solitudeFlag==null) return 0
            // "1" gives 1 and "0" gives 2; null, empty or other text gives 0.
            return when(solitudeFlag){
                "0"-> 2
                "1"-> 1
                else-> 0
            }
        }

}

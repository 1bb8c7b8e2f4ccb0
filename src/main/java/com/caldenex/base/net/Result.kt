/*
 * Server reply holding a status, message and nullable payload; status 200 counts as success.
 */
package com.caldenex.base.net

data class Result<T>(var status:Int , var msg:String, var data:T?){
    fun isSuccess() = status ==200
}

/*
 * Holds one reading and its guide values; checkTimeTs and tmplIden default to empty strings.
 */
package com.caldenex.medical.entity.bloodPressure

data class BloodPressureExceptions(   var guideDiastolic:Int,
                                      var guideSystolic:Int,val systolic:String, val diastolic:String,   val pulseRate:String, val checkTime:String, val checkTimeTs: String="",var tmplIden :String ="")

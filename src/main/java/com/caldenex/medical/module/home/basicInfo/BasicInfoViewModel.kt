/*
 * Holds observable values as untyped MutableLiveData fields that views can observe and post to;
 * only liveDataW starts with a value, so it is the only one that emits to a new observer before
 * anything is posted.
 */
package com.caldenex.medical.module.home.basicInfo

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.base.ui.AppViewModel

class BasicInfoViewModel(application: Application) : AppViewModel(application) {
    //实时数据
    val liveDataB = MutableLiveData<Any>()
    val liveDataC = MutableLiveData<Any>()
    val liveDataD = MutableLiveData<Any>()
    val liveDataE = MutableLiveData<Any>()
    val liveDataF = MutableLiveData<Any>()
    val liveDataG = MutableLiveData<Any>()
    val liveDataH = MutableLiveData<Any>()
    val liveDataI = MutableLiveData<Any>()
    val liveDataJ = MutableLiveData<Any>()
    val liveDataK = MutableLiveData<Any>()
    val liveDataL = MutableLiveData<Any>()
    val liveDataM = MutableLiveData<Any>()
    val liveDataN = MutableLiveData<Any>()

    init {
        // Instances created here are never stored
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these fields are
     * created after the init block above.
     */
    val liveDataO = MutableLiveData<Any>()
    val liveDataP = MutableLiveData<Any>()
    val liveDataQ = MutableLiveData<Any>()
    val liveDataR = MutableLiveData<Any>()
    val liveDataS = MutableLiveData<Any>()
    val liveDataT = MutableLiveData<Any>()
    val liveDataU = MutableLiveData<Any>()
    val liveDataV = MutableLiveData<Any>()
    /**
     * Starts as true; the other fields hold no value until something sets one.
     */
    val liveDataW = MutableLiveData<Boolean>(true)

}

/*
 * A MediatorLiveData with at most one source. While this LiveData has active observers, each value
 * the source emits is copied in with setValue.
 */
package com.caldenex.imlibrary.im.common.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * 只跟随最后一次 setSource 给的数据源
 */
public class SingleSourceLiveData<T> extends MediatorLiveData<T> {
    private LiveData<T> source;

    public void setSource(LiveData<T> source) {
        if (this.source != null) {
            // Detaching first keeps a replaced source from still feeding values in.
            removeSource(this.source);
        }
        this.source = source;
        addSource(source, this::setValue);
    }
}

/*
 * Data-binding base activity that applies the same empty-state layout as BaseActivity to the
 * inherited state view, if there is one, right after the parent's onCreate.
 */
package com.caldenex.medical.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caldenex.base.base.MVVMActivity;
import com.caldenex.base.widget.state.StateView;
import com.caldenex.medical.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseMVVMActivity<VB extends ViewDataBinding> extends MVVMActivity<VB> {

    private final Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Declared final, so subclasses cannot override onCreate and cannot change this order of
     * steps.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.setEmptyResource(R.layout.view_empty);
        }
    }

}

/*
 * Base activity that, after the parent's onCreate has run, gives the inherited state view the
 * shared empty-state layout view_empty.
 */
package com.caldenex.medical.base;

import android.os.Bundle;
import android.view.View;

import com.caldenex.base.widget.state.StateView;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;
import com.caldenex.medical.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends BaseHxActivity {

    private final Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read only after super.onCreate returns; when no state view exists the step is skipped.
        StateView stateView = this.stateView;
        if (stateView != null) {
            stateView.setEmptyResource(R.layout.view_empty);
        }
    }

}

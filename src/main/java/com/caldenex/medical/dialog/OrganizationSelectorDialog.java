/*
 * Bottom-anchored, full-width dialog that shows organization names on a single wheel. Its Cancel
 * and Save buttons use ButtonClickListener with actions 0 and 1. Save passes the selected item to
 * the listener given to setOnSaveListener.
 */
package com.caldenex.medical.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldenex.medical.R;
import com.caldenex.medical.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import listeners.SettingsHolder;

/**
 * 院系选择弹框
 */
public final class OrganizationSelectorDialog extends Dialog {

    public final WheelView wheelView;
    public final TextView cancelButton;
    public final TextView saveButton;
    /**
     * Null until setOnSaveListener is called; until then Save only dismisses the dialog.
     */
    public OnSaveListener saveListener;

    public OrganizationSelectorDialog(Context context, List<String> data) {
        super(context, R.style.base_MyDialog);
        // Copies the input into a new list, so the wheel is handed this list and not the caller's
        // list.
        ArrayList<String> organizationsArray = new ArrayList<>();
        organizationsArray.clear();
        organizationsArray.addAll(data);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_selector_organization);

        // Stretches the window to full width after the content is set, together with the bottom
        // gravity above.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        wheelView = findViewById(R.id.selectbirthday_year);
        cancelButton = findViewById(R.id.selectbirthday_cancle);
        saveButton = findViewById(R.id.selectbirthday_save);
        // The wheel starts on the first entry.
        wheelView.setItems(organizationsArray, 0);
        wheelView.setOnItemSelectedListener(new SettingsHolder(6));
        cancelButton.setOnClickListener(new ButtonClickListener(this, 0));
        saveButton.setOnClickListener(new ButtonClickListener(this, 1));
        // Only the two buttons close the dialog; a tap outside it does not.
        setCanceledOnTouchOutside(false);
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }
}

/*
 * Binds one blood pressure report row. setVariable stores the entity under id 2 and sets dirty bit
 * 0. executeBindings, run by the rebind that follows, takes and clears the flags under the lock
 * and writes the creation time and report text. No observable field is tracked, so edits to report
 * show only after setVariable or invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldenex.medical.entity.bloodPressure.BloodPressureReportItemEntity;

/**
 * item_blood_pressure_report: the report's creation time and its text (variable 2).
 */
public final class ItemBloodPressureReportBinding extends ViewDataBinding {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public BloodPressureReportItemEntity report;
    public long mDirtyFlags;

    public ItemBloodPressureReportBinding(DataBindingComponent bindingComponent, View root, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x2, replacing any pending bit. Both bits fall inside 0x3, so a rebind
            // still happens.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. A value of another type throws ClassCastException before the
        // flags change.
        if (variableId != 2) {
            return false;
        }
        report = (BloodPressureReportItemEntity) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setVariable the flags are 0x1, and 0x1 & 0x3 = 1, so both texts are set.
        // A second pass with no new change sees 0 and returns.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        BloodPressureReportItemEntity report = this.report;
        // A null report leaves both views empty. setText does nothing when the text already
        // matches.
        TextViewBindingAdapter.setText(firstTextView, report == null ? null : report.getCreateTime());
        TextViewBindingAdapter.setText(secondTextView, report == null ? null : report.getReportContent());
    }
}

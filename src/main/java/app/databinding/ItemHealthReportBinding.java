/*
 * Shows a health report entry's content and creation time in the two text views of
 * BaseHealthReportItemBinding. Variable id 9 stores the entry and sets flag 0x1, and invalidateAll
 * sets flag 0x2. executeBindings snapshots and clears the flags under the lock and writes both
 * texts when either flag is set. Nothing inside the entry is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.entity.user.HealthReportItemEntity;

public final class ItemHealthReportBinding extends BaseHealthReportItemBinding {

    public ItemHealthReportBinding(DataBindingComponent bindingComponent, View root, TextView firstView, TextView secondView) {
        super(bindingComponent, root, firstView, secondView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a HealthReportItemEntity throws at the
        // cast.
        if (9 == variableId) {
            this.itemData = (HealthReportItemEntity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataCreateTime = null;
        HealthReportItemEntity itemData = (HealthReportItemEntity) this.itemData;
        java.lang.String itemDataReportContent = null;

        // Example: after setVariable the flags are 0x1, and 0x1 & 0x3 is nonzero, so content and
        // time are read. With a null entry both stay null, and both views are given null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.reportContent
                    itemDataReportContent = itemData.getReportContent();
                    // read itemData.createTime
                    itemDataCreateTime = itemData.getCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // IotUserSurgeryItemBinding puts different fields in these same two views, so which
            // field lands where is decided only by these calls.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstView, itemDataReportContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.secondView, itemDataCreateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}

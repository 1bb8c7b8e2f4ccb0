/*
 * Shows a surgery record's hospitalization and discharge times, each already formatted by
 * IotUserSurgeryVo, in two text views held by BaseHealthReportItemBinding. Variable id 12 stores
 * the record and sets flag 0x1, and invalidateAll sets flag 0x2. executeBindings clears the flags
 * and writes both texts if either was set. No observable fields are tracked, so a change inside
 * the record shows only after it is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.R;
import com.caldenex.medical.entity.user.IotUserSurgeryVo;

public final class IotUserSurgeryItemBinding extends BaseHealthReportItemBinding {

    // view ids mapped to their index in the layout bindings
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hospitalizationTimeTitle, 3);
        sViewsWithIds.put(R.id.mLRecyclerView, 4);
        sViewsWithIds.put(R.id.tvDischargeTimeTitle, 5);
    }

    public IotUserSurgeryItemBinding(DataBindingComponent bindingComponent, View root, TextView firstView, TextView secondView) {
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
        // Only id 12 is handled, and its value must be an IotUserSurgeryVo or the cast throws.
        // Other ids return false with no change.
        if (12 == variableId) {
            this.itemData = (IotUserSurgeryVo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(12);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observable local fields, nothing inside the record can mark this
        // binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IotUserSurgeryVo itemData = (IotUserSurgeryVo) this.itemData;
        java.lang.String itemDataHospitalizationTimeFormat = null;
        java.lang.String itemDataDischargeFormat = null;

        // Both getters are read together in the same pass. With a null record, both texts stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.dischargeFormat
                    itemDataDischargeFormat = itemData.getDischargeFormat();
                    // read itemData.hospitalizationTimeFormat
                    itemDataHospitalizationTimeFormat = itemData.getHospitalizationTimeFormat();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // firstView receives the hospitalization time and secondView the discharge time.
            // Swapping these two calls would swap what the two views show.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstView, itemDataHospitalizationTimeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.secondView, itemDataDischargeFormat);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}

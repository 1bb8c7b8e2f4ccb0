/*
 * Shows a surgery's formatted name and time in the two text views of BaseSurgeryNamesBinding.
 * setVariable with id 16 stores the SurgeryNamesVo and sets flag 0x1, and invalidateAll sets 0x2.
 * executeBindings snapshots and clears the flags under the lock, then writes both strings if
 * either flag was set. Nothing inside the surgery object is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.R;
import com.caldenex.medical.entity.user.SurgeryNamesVo;

public final class SurgeryNamesItemBinding extends BaseSurgeryNamesBinding {

    // view ids mapped to their index in the layout bindings
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two title views get binding indexes but receive no text from executeBindings.
        sViewsWithIds.put(R.id.surgeryNameTitle, 3);
        sViewsWithIds.put(R.id.surgeryTimeTitle, 4);
    }

    public SurgeryNamesItemBinding(DataBindingComponent bindingComponent, View root, TextView surgeryNameText, TextView surgeryTimeText) {
        super(bindingComponent, root, surgeryNameText, surgeryTimeText);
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
        // Other ids return false with no change. For id 16, a value of another type throws at the
        // cast, and notifyPropertyChanged(16) runs before the rebind request.
        if (16 == variableId) {
            this.surgery = (SurgeryNamesVo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(16);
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
        java.lang.String surgerySurgeryNameFormat = null;
        java.lang.String surgerySurgeryTimeFormat = null;
        // The base field is already typed SurgeryNamesVo, so no cast is needed when reading it.
        SurgeryNamesVo surgery = this.surgery;

        // Example: a fresh invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 is 2, so both
        // formats are read, or stay null if no surgery was set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (surgery != null) {
                    // read surgery.surgeryNameFormat
                    surgerySurgeryNameFormat = surgery.getSurgeryNameFormat();
                    // read surgery.surgeryTimeFormat
                    surgerySurgeryTimeFormat = surgery.getSurgeryTimeFormat();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written together, so a null surgery clears the name and the time at
            // once.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surgeryNameText, surgerySurgeryNameFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.surgeryTimeText, surgerySurgeryTimeFormat);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): surgery
        flag 1 (0x2L): null
    flag mapping end*/
}

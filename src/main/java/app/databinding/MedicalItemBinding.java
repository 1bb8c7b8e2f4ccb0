/*
 * Shows a MedicalItemEntity's content string in the single content view of BaseSingleViewBinding.
 * setVariable with id 13 stores the entity and sets flag 0x1, and invalidateAll sets 0x2.
 * executeBindings clears the flags and writes the text when either is set. Nothing inside the
 * entity is observed, so edits to it appear only after it is set again or the binding is
 * invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.entity.medication.MedicalItemEntity;

public final class MedicalItemBinding extends BaseSingleViewBinding {

    public MedicalItemBinding(DataBindingComponent bindingComponent, View root, View contentView) {
        super(bindingComponent, root, contentView);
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
        // Only id 13 is handled. Other ids return false, and a value of another type fails at the
        // cast.
        if (13 == variableId) {
            this.itemData = (MedicalItemEntity) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(13);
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
        java.lang.String itemDataContent = null;
        MedicalItemEntity itemData = (MedicalItemEntity) this.itemData;

        // A null entity leaves the text null; otherwise the text comes from getContent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.content
                    itemDataContent = itemData.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The base class stores the content view as a View, so this cast requires it to be a
            // TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.contentView, itemDataContent);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}

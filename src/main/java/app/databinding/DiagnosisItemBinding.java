/*
 * Shows the nodeName of a Diagnosis in a single content view. setVariable with id 6 stores the
 * item and sets flag 0x1, and invalidateAll sets flag 0x2. executeBindings clears both flags and
 * writes the text whenever either was set. No LiveData or observable fields are watched, so an
 * edit inside the item shows only after it is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.R;
import com.caldenex.medical.entity.user.Diagnosis;

public final class DiagnosisItemBinding extends BaseSingleViewBinding {

    // view ids mapped to their index in the layout bindings
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvComma, 2);
    }

    public DiagnosisItemBinding(DataBindingComponent bindingComponent, View root, View contentView) {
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
            // 2 is flag 0x2, which falls inside the 0x3 mask, so the next pass rewrites the text
            // even if no item was ever set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id but 6 returns false and leaves the state unchanged. A value for id 6 that is not
        // a Diagnosis throws at the cast.
        if (6 == variableId) {
            this.itemData = (Diagnosis) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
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
        java.lang.String itemDataNodeName = null;
        Diagnosis itemData = (Diagnosis) this.itemData;

        // 0x3 matches a new item (0x1) or full invalidation (0x2). A null item leaves the name
        // null, and that null is passed on as the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.nodeName
                    itemDataNodeName = itemData.getNodeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The base class declares contentView as a View, so this cast requires the layout to
            // have supplied a TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.contentView, itemDataNodeName);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}

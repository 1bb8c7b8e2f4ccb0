/*
 * Binds one surgery entry, under variable id 16. setVariable stores the SurgeryNamesVo and sets
 * dirty bit 0, and invalidateAll sets bit 1. The rebind runs executeBindings, which copies and
 * clears the flags under the lock, then writes the formatted name and time. No observable field is
 * tracked, so changes inside surgery show only after another setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldenex.medical.R;
import com.caldenex.medical.entity.user.SurgeryNamesVo;

/**
 * item_user_info_operation_history_child_list: one surgery of the patient hub's hospital stay card
 * (variable 16).
 */
public final class ItemUserInfoOperationHistoryChildListBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.middleCircle, 4);
        sViewsWithIds.put(R.id.surgeryNameTitle, 7);
        // executeBindings sets nothing on the three listed views.
        sViewsWithIds.put(R.id.surgeryTimeTitle, 8);
    }

    public final TextView firstTextView;
    public final TextView secondTextView;
    public SurgeryNamesVo surgery;
    public long mDirtyFlags;

    /**
     * Only the two text views are kept. The constructor passes 0, so no observable field is
     * registered.
     */
    public ItemUserInfoOperationHistoryChildListBinding(DataBindingComponent bindingComponent, View root,
                                                        TextView firstTextView, TextView secondTextView) {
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
            // Sets the flags to 0x2 outright. Any pending bit 0 is replaced, but bit 1 alone
            // passes the 0x3 check.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false with no side effect. A value of another type throws
        // ClassCastException before the flags change.
        if (variableId != 16) {
            return false;
        }
        surgery = (SurgeryNamesVo) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
        // A pass with flags 0 returns here.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        SurgeryNamesVo surgery = this.surgery;
        // A null surgery clears both views. The formatted getters supply the text as shown.
        TextViewBindingAdapter.setText(firstTextView, surgery == null ? null : surgery.getSurgeryNameFormat());
        TextViewBindingAdapter.setText(secondTextView, surgery == null ? null : surgery.getSurgeryTimeFormat());
    }
}

/*
 * Binds a PdfFileEntity's name into a single TextView. setVariable accepts only id 15, stores the
 * entity and sets bit 0. invalidateAll sets bit 1, and the rebind that follows runs
 * executeBindings, which snapshots and clears mDirtyFlags under the lock. The class is not final,
 * so a subclass can reuse this binding logic unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldenex.medical.R;
import com.caldenex.medical.entity.followUpRecords.PdfFileEntity;

/**
 * Row of a picked PDF (item_pdf_file_select): binds the PdfFileEntity's name into textView.
 */
public class ItemPdfFileSelectBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // executeBindings sets nothing on imgDelet.
        sViewsWithIds.put(R.id.imgDelet, 2);
    }

    public final TextView textView;

    public PdfFileEntity itemData;

    public ItemPdfFileSelectBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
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
            // This replaces the flags with 0x2 instead of OR-ing, and 0x2 is enough for
            // executeBindings to rebind.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 15 is accepted, and the value must be a PdfFileEntity or null.
        if (15 == variableId) {
            // The cast throws ClassCastException for any type other than PdfFileEntity, before the
            // flags change.
            this.itemData = (PdfFileEntity) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(15);
            super.requestRebind();
            return true;
        }
        return false;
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
        String itemDataPdfName = null;
        PdfFileEntity itemData = this.itemData;
        // Example: flags of 0x1 or 0x2 give a nonzero result here. With 0, the text is left as it
        // was.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemData != null) {
                itemDataPdfName = itemData.getPdfName();
            }
            // A null itemData leaves itemDataPdfName null, which clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemDataPdfName);
        }
    }

    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Adds no binding logic: setVariable, the dirty flags and executeBindings all come from the
 * parent. Its static sViewsWithIds hides the parent's field of the same name, so this class's
 * table holds R.id.look while the parent's keeps imgDelet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.caldenex.medical.R;

/**
 * Row of an attached PDF with its view button (item_pdf_file_view): the name is bound as in
 * ItemPdfFileSelectBinding.
 */
public final class ItemPdfFileViewBinding extends ItemPdfFileSelectBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.look, 2);
    }

    public ItemPdfFileViewBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
    }
}

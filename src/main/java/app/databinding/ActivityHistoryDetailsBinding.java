/*
 * Holds the views of a disease history details screen and passes them to
 * BaseDiseaseHistoryBinding, but binds no data itself. Its dirty state is one bit: invalidateAll
 * sets it and executeBindings clears it. A rebind request therefore only resets that bit and
 * changes no view. The static id table places layout ids at binding indexes 1 through 13.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.caldenex.medical.R;
import com.caldenex.medical.widget.FlowLayout;
import com.caldenex.medical.widget.ImageLoadRecycleView;
import com.caldenex.medical.widget.TopTitleBarOrImg;
import com.caldenex.medical.widget.WordLimitEditText;

public final class ActivityHistoryDetailsBinding extends BaseDiseaseHistoryBinding {

    // view ids mapped to their index in the layout bindings
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topTitleBar, 1);
        sViewsWithIds.put(R.id.tvType, 2);
        sViewsWithIds.put(R.id.flDiseaseType, 3);
        sViewsWithIds.put(R.id.mFlowLayout, 4);
        sViewsWithIds.put(R.id.btnAddDiagnosis, 5);
        sViewsWithIds.put(R.id.tvOperationHistory, 6);
        sViewsWithIds.put(R.id.llOperationHistory, 7);
        sViewsWithIds.put(R.id.mLRecyclerView, 8);
        sViewsWithIds.put(R.id.tvDiseaseDescription, 9);
        sViewsWithIds.put(R.id.tvDiseaseDescriptionContent, 10);
        sViewsWithIds.put(R.id.tvImgTitle, 11);
        sViewsWithIds.put(R.id.imgRecycleView, 12);
        sViewsWithIds.put(R.id.btnSave, 13);
    }

    public ActivityHistoryDetailsBinding(DataBindingComponent bindingComponent, View root, Button btnAddDiagnosis,
            Button btnSave, ImageLoadRecycleView imgRecycleView, LinearLayoutCompat llOperationHistory,
            FlowLayout mFlowLayout, LuRecyclerView mLRecyclerView, TopTitleBarOrImg topTitleBar,
            WordLimitEditText tvDiseaseDescriptionContent, TextView textView) {
        super(bindingComponent, root, btnAddDiagnosis, btnSave, imgRecycleView, llOperationHistory, mFlowLayout,
                mLRecyclerView, topTitleBar, tvDiseaseDescriptionContent, textView);
    }

    /**
     * Reports pending work while any dirty bit is still set. It reads under the same lock that
     * invalidateAll and executeBindings use to change the bits, so the answer stays in step with
     * them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the single flag 0x1 and asks for a rebind. Because executeBindings only clears that
     * flag, the visible effect is that hasPendingBindings turns false again after the pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this){
            mDirtyFlags = 1;
        }
        requestRebind();
    }


    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }
    /**
     * Always false: no observable local fields are tracked, so a change notification never marks
     * this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Clears the flags under the lock. No expression reads a variable here, so no view is touched.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

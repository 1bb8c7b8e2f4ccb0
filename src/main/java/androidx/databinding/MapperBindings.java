/*
 * Static pass-through to two ViewDataBinding steps; it sits in androidx.databinding so that Java
 * package access lets it reach them.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The two ViewDataBinding steps a layout mapper runs for a new binding. The generated code runs
 * them inside the binding class; the app's mapper (com.caldenex.medical.DataBinderMapperImpl) runs
 * them itself, so they are opened to it here.
 */
public final class MapperBindings {
    /**
     * No instances; only the static methods are used.
     */
    private MapperBindings() {
    }

    /** The bound views of the layout rooted at root, by binding index. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // Fills an array of numBindings slots, putting each view listed in viewsWithIds at its
        // mapped index.
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** Links the binding to its root view (DataBindingUtil finds it there). */
    public static void setRootTag(ViewDataBinding binding, View view) {
        binding.setRootTag(view);
    }
}

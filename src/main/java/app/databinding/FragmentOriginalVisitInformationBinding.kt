/*
 * Stores a ConstraintLayout root, its recyclerView and an Int kind, all given by the creator.
 * getRoot returns the root. recyclerView is typed View, so callers cast it before use.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_original_visit_information (root and its list recyclerView); kind tells which
 * layout of this shape it holds.
 */
class FragmentOriginalVisitInformationBinding(private val rootView: ConstraintLayout, @JvmField val recyclerView: View, @JvmField val kind: Int) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

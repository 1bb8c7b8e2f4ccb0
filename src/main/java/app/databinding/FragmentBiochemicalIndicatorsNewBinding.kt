/*
 * Pairs a ConstraintLayout root with its clientList view, both supplied by the creator. clientList
 * is typed View, so callers cast it before using list members.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_biochemical_indicators_new: the root and its list clientList.
 */
class FragmentBiochemicalIndicatorsNewBinding(private val rootView: ConstraintLayout, @JvmField val clientList: View) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

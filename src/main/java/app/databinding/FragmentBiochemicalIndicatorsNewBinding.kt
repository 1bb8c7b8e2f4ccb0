package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_biochemical_indicators_new: the root and its list b.
 */
class e0_2(private val a: ConstraintLayout, @JvmField val b: View) : ViewBinding {
    override fun getRoot(): ConstraintLayout = a
}

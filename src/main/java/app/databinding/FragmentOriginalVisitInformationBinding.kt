package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of fragment_original_visit_information (root and its list c); kind tells which
 * layout of this shape it holds.
 */
class k1_2(private val a: ConstraintLayout, @JvmField val c: View, @JvmField val kind: Int) : ViewBinding {
    override fun getRoot(): ConstraintLayout = a
}

/*
 * Holds the views passed to its constructor; @JvmField exposes each as a plain public field to
 * Java, so binding.btnSave needs no getter. Nothing checks that they lie inside rootView.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.selecter.ExerciseModeSelectorView
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_exercise_hablits: the views its activity looks up, in the order it passes them.
 */
class ActivityExerciseHablitsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnSave: Button,
    @JvmField val checkBoxOtherExerciseWay: CheckBox,
    @JvmField val etOtherExerciseWay: EditText,
    @JvmField val otherContent: TextView,
    @JvmField val spDurationOfEachExercise: Spinner,
    @JvmField val spMovementFrequency: Spinner,
    @JvmField val spPhysicalActivityLevel: Spinner,
    @JvmField val svExerciseType: ExerciseModeSelectorView,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvDurationOfEachExercise: TextView,
    @JvmField val tvMovementFrequency: TextView,
    @JvmField val tvPhysicalActivityLevel: TextView
) : ViewBinding {
    /**
     * Returns the root typed as ConstraintLayout, narrowing ViewBinding's View, so callers skip a
     * cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

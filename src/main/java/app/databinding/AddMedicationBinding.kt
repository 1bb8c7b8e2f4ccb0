/*
 * View binding for the add medication page, holding thirty-five views that the caller looks up and
 * passes in constructor order; the binding never inflates or searches for views itself. The fields
 * keep each widget's concrete type. spinnerBloodPressureMedicationType is a MySpinner while the
 * other four spinners are plain Spinner, and etMedicationDate is a MedicalSelectorView.
 * btnSelectorTime is typed only as View, so any widget with that id fits, and the five ri fields
 * are RequiredIconTextView titles.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.NumberEditText
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.MySpinner
import com.caldenex.medical.widget.RequiredIconTextView
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_add_medication: the views its activity looks up, in the order it passes them.
 */
class AddMedicationBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnCommit: Button,
    @JvmField val btnSelectorTime: View,
    @JvmField val checkBoxIntervalFlag: CheckBox,
    @JvmField val etBsOtherType: EditText,
    @JvmField val etDosage: EditText,
    @JvmField val etFrequencyTime: NumberEditText,
    @JvmField val etIntervalTime: NumberEditText,
    @JvmField val etMedicationDate: MedicalSelectorView,
    @JvmField val etName: EditText,
    @JvmField val etNumber: NumberEditText,
    @JvmField val etOtherName: EditText,
    @JvmField val etSpec: EditText,
    @JvmField val imgRecycleView: ImageLoadRecycleView,
    @JvmField val ivSecondMedicationType: ImageView,
    @JvmField val mPolView: CardView,
    @JvmField val medicationDateTitle: RequiredIconTextView,
    @JvmField val polList: LuRecyclerView,
    @JvmField val riDosageTitle: RequiredIconTextView,
    @JvmField val riNumberTitle: RequiredIconTextView,
    @JvmField val riOtherNameTitle: RequiredIconTextView,
    @JvmField val riStartTimeTitle: RequiredIconTextView,
    @JvmField val riWayTitle: RequiredIconTextView,
    @JvmField val spinnerBloodPressureMedicationType: MySpinner,
    @JvmField val spinnerFrequencyType: Spinner,
    @JvmField val spinnerHowToTake: Spinner,
    @JvmField val spinnerIntervalType: Spinner,
    @JvmField val spinnerMedicationType: Spinner,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvBloodPressureType: TextView,
    @JvmField val tvDrugStartTime: TextView,
    @JvmField val tvFrequencyType: TextView,
    @JvmField val tvIntervalType: TextView,
    @JvmField val tvType: TextView,
    @JvmField val tvWay: TextView,
    @JvmField val wlRemark: WordLimitEditText
) : ViewBinding {
    // Returns the ConstraintLayout root given at construction, the one view that holds all the
    // others.
    override fun getRoot(): ConstraintLayout = rootView
}

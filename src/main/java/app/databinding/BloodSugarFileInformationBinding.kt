/*
 * Gives typed access to the views of the blood sugar archive screen. inflate builds the whole
 * layout tree once, looks up every view by id under its root and keeps the results in read-only
 * fields. After that the binding only hands the views out, and getRoot returns the LinearLayout
 * the caller puts on screen. The @JvmField properties let Java code read them as plain fields,
 * without getters.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.widget.FixNumberEditText
import com.caldenex.medical.widget.NumberEditText
import com.caldenex.medical.widget.TopTitleBarOrImg
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_blood_sugar_file_information (blood sugar archive).
 */
class BloodSugarFileInformationBinding(
    private val rootView: LinearLayout,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvDiabetesStage: TextView,
    @JvmField val spDiabetesStage: Spinner,
    @JvmField val tvDiagnosisTime: TextView,
    @JvmField val tvTreatment: TextView,
    @JvmField val spTreatment: Spinner,
    @JvmField val etSymptom: EditText,
    @JvmField val tvcomplication: TextView,
    @JvmField val edGlycatedHemoglobin: NumberEditText,
    @JvmField val tvLastDetectionTime: TextView,
    @JvmField val etEmptyStomachBloodSugar: FixNumberEditText,
    @JvmField val tvEmptyStomachLastDetectionTime: TextView,
    @JvmField val etAfterMealBloodSugar: FixNumberEditText,
    @JvmField val tvAfterMealLastDetectionTime: TextView,
    @JvmField val btnSave: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BloodSugarFileInformationBinding {
            // Passing null as the parent with attachToRoot false leaves the tree detached, so the
            // caller must attach getRoot itself. The cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_blood_sugar_file_information, null, false) as LinearLayout
            // Arguments are positional and must follow the constructor's order. Each lookup
            // searches only under root. A missing id yields null, and the non-null Kotlin
            // parameters reject it with an exception when the binding is built, not later.
            return BloodSugarFileInformationBinding(
                root, root.findViewById(R.id.topTitleBar), root.findViewById(R.id.tvDiabetesStage),
                root.findViewById(R.id.spDiabetesStage), root.findViewById(R.id.tvDiagnosisTime),
                root.findViewById(R.id.tvTreatment), root.findViewById(R.id.spTreatment), root.findViewById(R.id.etSymptom),
                root.findViewById(R.id.tvcomplication), root.findViewById(R.id.edGlycatedHemoglobin),
                root.findViewById(R.id.tvLastDetectionTime), root.findViewById(R.id.etEmptyStomachBloodSugar),
                root.findViewById(R.id.tvEmptyStomachLastDetectionTime), root.findViewById(R.id.etAfterMealBloodSugar),
                root.findViewById(R.id.tvAfterMealLastDetectionTime), root.findViewById(R.id.btnSave)
            )
        }
    }
}

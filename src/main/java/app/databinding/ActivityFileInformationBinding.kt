/*
 * View binding for the blood pressure archive page: inflate builds the layout and looks up each
 * view by id, and the constructor keeps them as public Java fields. Callers read the fields
 * directly, and getRoot hands back the LinearLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.caldenex.medical.R
import com.caldenex.medical.widget.FixNumberEditText
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_file_information (blood pressure archive).
 */
class ActivityFileInformationBinding(
    private val rootView: LinearLayout,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val spHasHypertension: Spinner,
    @JvmField val etHtnYear: FixNumberEditText,
    @JvmField val etHtnMonth: FixNumberEditText,
    @JvmField val etHtnDay: FixNumberEditText,
    @JvmField val etHighestInHistorySystolic: FixNumberEditText,
    @JvmField val etHighestInHistoryDiastolic: FixNumberEditText,
    @JvmField val tvBaseLine: TextView,
    @JvmField val radioGroupEndEventType: RadioGroup,
    @JvmField val radioButtonCheck1: RadioButton,
    @JvmField val radioButtonCheck2: RadioButton,
    @JvmField val btnSelectorTime: View,
    @JvmField val tvMeasureDate: TextView,
    @JvmField val etBaseLineSystolic: FixNumberEditText,
    @JvmField val etBaseLineDiastolic: FixNumberEditText,
    @JvmField val etBaseHeartRate: FixNumberEditText,
    @JvmField val symptomSelector: MedicalSelectorView,
    @JvmField val btnCommit: View
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout itself.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFileInformationBinding {
            // Inflated with no parent, so the root gets no parent layout params; the cast throws
            // ClassCastException unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.activity_file_information, null, false) as LinearLayout
            // Arguments must follow the constructor's order. Each findViewById takes its type from
            // its parameter, so a view of another class throws ClassCastException, and a missing
            // id passes null into a non-null parameter, which Kotlin rejects with
            // NullPointerException.
            return ActivityFileInformationBinding(
                root, root.findViewById(R.id.topTitleBar), root.findViewById(R.id.spHasHypertension),
                root.findViewById(R.id.etHtnYear), root.findViewById(R.id.etHtnMonth), root.findViewById(R.id.etHtnDay),
                root.findViewById(R.id.etHighestInHistorySystolic), root.findViewById(R.id.etHighestInHistoryDiastolic),
                root.findViewById(R.id.tvBaseLine), root.findViewById(R.id.radioGroupEndEventType),
                root.findViewById(R.id.radioButtonCheck1), root.findViewById(R.id.radioButtonCheck2),
                root.findViewById(R.id.btnSelectorTime), root.findViewById(R.id.tvMeasureDate),
                root.findViewById(R.id.etBaseLineSystolic), root.findViewById(R.id.etBaseLineDiastolic),
                root.findViewById(R.id.etBaseHeartRate), root.findViewById(R.id.symptomSelector), root.findViewById(R.id.btnCommit)
            )
        }
    }
}

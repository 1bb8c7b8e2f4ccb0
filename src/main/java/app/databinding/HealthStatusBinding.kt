/*
 * Carries the health status form's views as @JvmField properties, so Java code reads them as plain
 * fields. Nothing is inflated or looked up here: the creator passes every view. All parameters are
 * non-null, so a missing view fails when the binding is built rather than at first use.
 * btnSelectorType and btnSelectorType2 are typed View and expose only View members unless cast.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText
import com.caldenex.medical.widget.selecter.MedicalSelectorFixView
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_health_status: the views its activity looks up, in the order it passes them.
 */
class HealthStatusBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnCommit: Button,
    @JvmField val btnSelectorType: View,
    @JvmField val btnSelectorType2: View,
    @JvmField val currentStatus: MedicalSelectorFixView,
    @JvmField val otherBox: LinearLayout,
    @JvmField val otherHealthCondition: EditText,
    @JvmField val otherNote: WordLimitEditText,
    @JvmField val shitDayNumber: TextView,
    @JvmField val shitTDaySpinner: Spinner,
    @JvmField val shitTimeSpinner: Spinner,
    @JvmField val shitTimesNumber: TextView,
    @JvmField val sleepTimes: MedicalSelectorView,
    @JvmField val topTitleBar: TopTitleBarOrImg
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given at construction, never a new view.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

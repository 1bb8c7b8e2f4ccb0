/*
 * Holds the save button, six MedicalSelectorView sections and the title bar passed to its
 * constructor, each a public Java field through @JvmField.
 */
package databinding

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.selecter.MedicalSelectorView
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_medical_history_information: the views its activity looks up, in the order it passes them.
 */
class ActivityMedicalHistoryInformationBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnSave: Button,
    @JvmField val svBrothersAndSisters: MedicalSelectorView,
    @JvmField val svChild: MedicalSelectorView,
    @JvmField val svDrugAllergyHistory: MedicalSelectorView,
    @JvmField val svFather: MedicalSelectorView,
    @JvmField val svKin: MedicalSelectorView,
    @JvmField val svMother: MedicalSelectorView,
    @JvmField val topTitleBar: TopTitleBarOrImg
) : ViewBinding {
    /**
     * The ConstraintLayout return type narrows ViewBinding's getRoot, so no cast is needed.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

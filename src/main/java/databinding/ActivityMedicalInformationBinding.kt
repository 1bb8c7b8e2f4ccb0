/*
 * inflate builds the layout and finds the three views itself, so callers need only a
 * LayoutInflater.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.caldenex.medical.R
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.google.android.material.tabs.TabLayout

/**
 * View binding of activity_medical_information.
 */
class ActivityMedicalInformationBinding(
    private val rootView: LinearLayout,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tabLayout: TabLayout,
    @JvmField val contentView: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMedicalInformationBinding {
            // A null parent with attachToRoot false leaves the root's layout_ attributes unused; a
            // layout root other than LinearLayout makes this cast throw.
            val root = inflater.inflate(R.layout.activity_medical_information, null, false) as LinearLayout
            // findViewById infers each type from the constructor parameter; a missing id passes
            // null into a non-null parameter and throws NullPointerException.
            return ActivityMedicalInformationBinding(
                root, root.findViewById(R.id.topTitleBar), root.findViewById(R.id.tabLayout), root.findViewById(R.id.contentView)
            )
        }
    }
}

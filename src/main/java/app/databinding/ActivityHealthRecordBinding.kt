/*
 * View binding for the health record page. The caller passes the root and fourteen looked-up views
 * in constructor order. Eight of the views are UserInfoHealthRecordSection blocks, and topTitleBar
 * here is a plain ConstraintLayout.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldenex.medical.widget.UserInfoHealthRecordSection
import androidx.viewbinding.ViewBinding

/**
 * View binding of activity_health_record: the views its activity looks up, in the order it passes them.
 */
class ActivityHealthRecordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val eatingHabits: UserInfoHealthRecordSection,
    @JvmField val exerciseHabits: UserInfoHealthRecordSection,
    @JvmField val healthStatus: UserInfoHealthRecordSection,
    @JvmField val lifeHabit: UserInfoHealthRecordSection,
    @JvmField val lifePhotos: UserInfoHealthRecordSection,
    @JvmField val llBack: LinearLayout,
    @JvmField val medicalHistoryInformation: UserInfoHealthRecordSection,
    @JvmField val physicalIndex: UserInfoHealthRecordSection,
    @JvmField val topTitleBar: ConstraintLayout,
    @JvmField val userBirth: TextView,
    @JvmField val userInfo: UserInfoHealthRecordSection,
    @JvmField val userName: TextView,
    @JvmField val userPhone: TextView,
    @JvmField val userSex: TextView
) : ViewBinding {
    /**
     * Returns the root passed in; the binding never inflates or looks views up itself.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/*
 * Routes a tab selection to the screen that owns the tab bar: kind picks which type target is cast
 * to, and the tab position is passed to that type's fragment-switching method. Kinds 0 to 3 map to
 * the blood-pressure, blood-sugar, heart-rehabilitation and medical-information activities, and
 * any other kind to VisitHomeFragment. A target of the wrong type makes the cast throw.
 */
package com.caldenex.medical.module.bloodPressure

import com.google.android.material.tabs.TabLayout
import com.caldenex.medical.BuildConfig
import com.caldenex.medical.R
import com.caldenex.medical.module.home.bloodSugar.BloodSugarActivity
import com.caldenex.medical.module.home.heart.HeartRehabilitationActivity
import com.caldenex.medical.module.home.heart.TrendChartFragment
import com.caldenex.medical.module.home.visitInformation.MedicalInformationActivity
import com.caldenex.medical.module.home.visitInformation.VisitHomeFragment
import com.meltavio.pellatro.PellaTro
import app.common.AppActivityManager
import app.media.Logger

/** Tab listener shared by several screens; [kind] tells which type [target] is. */
class TabSelectionDispatcher(private val kind: Int, private val target: Any) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val name = kind
        if (name == 0) {
            (target as BloodPressureActivity).showFragment(tab.position)
        } else if (name == 1) {
            (target as BloodSugarActivity).showFragment(tab.position)
        } else if (name == 2) {
            val activity = target as HeartRehabilitationActivity
            activity.showFragment(tab.position)
            // For the heart screen, position 1 is the trend chart, and its page is loaded each
            // time that tab is selected, after showFragment has made it visible.
            if (tab.position==1){

                (activity.fragmentStack[1] as TrendChartFragment).apply {
                    // The URL carries the fragment's userId and chartType plus the token stored
                    // under header_token, or an empty string if none is stored.
                    val url =
                        "https://appecharts.example/appecharts/#/home?userId=$userId&type=${chartType}&Authorization=${AppActivityManager.sp.getString("header_token", "")!!}"
                    // Only the part before &Authorization= is logged, so the token does not reach
                    // the debug log.
                    Logger.logDebug("url = ${url.substringBefore("&Authorization=")}")
                    // requireView throws if the trend fragment has no view yet.
                    requireView().findViewById<PellaTro>(R.id.webView).loadUrl(BuildConfig.url(url))
                }
            }
        } else if (name == 3) {
            (target as MedicalInformationActivity).showFragment(tab.position)
        } else {
            (target as VisitHomeFragment).showTabFragment(tab.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun onTabClosed(tab: TabLayout.Tab) {}

    private fun onTabOpened(tab: TabLayout.Tab) {}

    private fun onTabScrolled(tab: TabLayout.Tab) {}

    private fun onTabShown(tab: TabLayout.Tab) {}

    private fun onTabLocked(tab: TabLayout.Tab) {}

    private fun onTabCleared(tab: TabLayout.Tab) {}

    private fun onTabRefreshed(tab: TabLayout.Tab) {}

    private fun onTabReady(tab: TabLayout.Tab) {}

    private fun onTabPending(tab: TabLayout.Tab) {}

    private fun onTabHidden(tab: TabLayout.Tab) {}
}

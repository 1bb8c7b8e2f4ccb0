/*
 * Swipe-to-refresh listener that calls the fragment's loadData on each pull.
 */
package app.core.medical.module.home.visit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldenex.medical.module.home.visitInformation.BiochemicalIndicatorsFragment

/**
 * 下拉刷新：重新加载化验结果
 */
class BiochemicalRefreshListener(private val fragment: BiochemicalIndicatorsFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.loadData()
    }
}

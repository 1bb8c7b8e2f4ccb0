/*
 * Shows a blood pressure trend screen: a list whose header holds a chart, analysis view, seek bar
 * and description texts. onCreateView inflates that header and binds its widgets, initView wraps
 * BiochemicalIndicatorAdapter over dataList in an LRecyclerViewAdapter carrying the header, and
 * initData reads iotUserId and starts two retried requests. Views of the fragment's own layout are
 * looked up once through findCachedView and the cache is dropped in onDestroyView. initView reads
 * headerView, so it can only run after onCreateView has assigned it.
 */
package com.caldenex.medical.module.home.bloodPressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.ui.BaseFragment
import app.gallery.DateUtils
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.tasks.ViewUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.view.LoadingFooter
import com.caldenex.base.base.requestWithRetry
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.bloodPressure.BloodPressureDataListEntity
import com.caldenex.medical.entity.lineview.LineViewEntity
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import com.caldenex.medical.widget.BPTrendAnalysisView
import com.caldenex.medical.widget.BpLabelView
import com.caldenex.medical.widget.NewLineChart
import com.caldenex.medical.widget.seekbar.TextSeekBar
import java.util.Date
import app.common.AppGlobals

class BloodPressureTrendFragment : BaseFragment() {
    /**
     * Lazily filled by findCachedView and cleared when the view is destroyed, so views from an old
     * hierarchy are not reused.
     */
    private val cachedViews = mutableMapOf<Int, View?>()
    /**
     * Stays empty unless the "iotUserId" argument is present when initData runs.
     */
    var iotUserId: String = ""

    //kotlin修饰词lateinit修饰var,说明变量在后面用的时候才会初始化
    lateinit var headerView: View
    /**
     * These header widgets are bound in onCreateView from headerView rather than through
     * findCachedView.
     */
    lateinit var lineViewChart: NewLineChart
    lateinit var analysData: BPTrendAnalysisView
    lateinit var tvExNum: TextView
    lateinit var seekBar: TextSeekBar
    lateinit var ivTip: ImageView
    /**
     * Wraps mDataAdapter and adds headerView as its list header; built in initView.
     */
    lateinit var mAdapter: LRecyclerViewAdapter
    lateinit var mDataAdapter: BiochemicalIndicatorAdapter

    lateinit var bpDescTitle: TextView
    lateinit var bpDescContent: TextView
    lateinit var llStageBloodDescContent: LinearLayoutCompat
    lateinit var tvStageBloodDescContent: TextView
    lateinit var llFinalBloodDescContent: LinearLayoutCompat
    lateinit var tvFinalBloodDescContent: TextView
    lateinit var tvFinalBloodDescTitle : TextView
    lateinit var tvStageBloodDescTitle: TextView

    val lineViewEntity: LineViewEntity = LineViewEntity()

    /**
     * Both set by updateDateRange: the start is derived from a yyyy-MM-dd date string, while the
     * end keeps the current time of day.
     */
    var startTimeMillis: Long = 0L
    var endTimeMillis: Long = 0L
    var dateRange: Int = 9

    var dataListEntity: BloodPressureDataListEntity? = null

    /**
     * Backing list handed to mDataAdapter in initView.
     */
    val dataList: ArrayList<Any> = ArrayList()

    override fun clearCache() {
        cachedViews.clear()
    }

    /**
     * ivTip comes from the header, so this relies on onCreateView having bound it.
     */
    override fun afterViewCreated() {
        (findCachedView(R.id.labelView) as BpLabelView).setOnLabelClickListener(LabelClickListener(this))
        ViewUtils.setOnClick(findCachedView(R.id.sevenDays) as LinearLayout, SevenDaysClickListener(this))
        ViewUtils.setOnClick(findCachedView(R.id.fifteenDays) as LinearLayout, FifteenDaysClickListener(this))
        ViewUtils.setOnClick(findCachedView(R.id.startTime) as TextView, StartTimeClickListener(this))
        ViewUtils.setOnClick(findCachedView(R.id.endTime) as TextView, EndTimeClickListener(this))
        ViewUtils.setOnClick(ivTip, TipClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.fragment_blood_pressure_trend

    /**
     * Passes true so the first load does not show the activity's loading dialog.
     */
    override fun initData() {
        arguments?.getString("iotUserId")?.let {
            iotUserId = it
        }
        setListeners()
        loadData(true)
    }

    override fun initView() {
        // A gap of 6 goes back six days from today, so with today included the range spans seven
        // dates.
        updateDateRange(6)
        context?.let {
            // mDataAdapter is assigned only when a context is attached, and the next statement
            // reads it.
            mDataAdapter = BiochemicalIndicatorAdapter(it, dataList,4)
        }
        mAdapter = LRecyclerViewAdapter(mDataAdapter).apply {
            // 添加头部视图
            headerTypes.add(headerViews.size + 10002)
            headerViews.add(headerView)
        }
        if (activity != null) {
            (findCachedView(R.id.content_id) as LRecyclerView).apply {
                val header = mAdapter
                this.layoutManager = LinearLayoutManager(context)
                this.adapter = header
                val appResources = AppGlobals.app.resources
                val loadingText = appResources.getString(R.string.base_recycler_view_loading)
                val allLoadedText = appResources.getString(R.string.str_common_prompt_all_loaded)
                val netErrorTip = appResources.getString(R.string.base_recycler_view_net_error)
                val footerView = this.footView
                // Hint texts are applied only when the footer is a LoadingFooter; any other footer
                // keeps its own texts.
                if (footerView is LoadingFooter) {
                    footerView.setLoadingHint(loadingText)
                    footerView.setNoMoreHint(allLoadedText)
                    footerView.setNoNetWorkHint(netErrorTip)
                }
                this.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        (findCachedView(R.id.content_id) as LRecyclerView).setLoadMoreEnabled(true)
        (findCachedView(R.id.content_id) as LRecyclerView).setPullRefreshEnabled(false)
    }

    /**
     * A miss, whether there is no fragment view or no such id, returns null and is not cached, so
     * a later call looks again.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        var view = cachedViews[viewId]
        if (view == null) {
            view = this.view?.findViewById<View>(viewId) ?: return null
            cachedViews[viewId] = view
        }
        return view
    }

    fun loadData(isAll: Boolean) {
        // The cast requires the host to be a BaseActivity.
        if (!isAll) {
            (activity as BaseActivity).showLoading()
        }
        // Both requests are started back to back, and neither waits for the other.
        requestWithRetry(GetTrendDataRequest(this, isAll))
        requestWithRetry(GetCardiovascularLevelRequest(this))
    }

    /**
     * Recomputes the range ending now and shows both ends as yyyy-MM-dd in the start and end text
     * views.
     */
    fun updateDateRange(gap: Int) {
        endTimeMillis = System.currentTimeMillis()
        val startDate = DateUtils.getDateDaysAgo(Date(System.currentTimeMillis()), gap)
        startTimeMillis = DateUtils.parseMillis(startDate, "yyyy-MM-dd")
        (findCachedView(R.id.startTime) as TextView).text = DateUtils.formatMillis(startTimeMillis, "yyyy-MM-dd")
        (findCachedView(R.id.endTime) as TextView).text = DateUtils.formatMillis(endTimeMillis, "yyyy-MM-dd")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated against container without attaching, since the header is later added to the
        // list adapter instead.
        headerView = layoutInflater.inflate(R.layout.layout_bp_trend_exceptions, container, false)
        lineViewChart = headerView.findViewById(R.id.lineViewChart)
        analysData = headerView.findViewById(R.id.analysData)
        tvExNum = headerView.findViewById(R.id.tvExNum)
        seekBar = headerView.findViewById(R.id.seekBar)
        ivTip = headerView.findViewById(R.id.ivTip)
        bpDescTitle = headerView.findViewById(R.id.bpDescTitle)
        bpDescContent = headerView.findViewById(R.id.bpDescContent)
        llStageBloodDescContent = headerView.findViewById(R.id.llStageBloodDescContent)
        tvStageBloodDescContent = headerView.findViewById(R.id.tvStageBloodDescContent)
        llFinalBloodDescContent = headerView.findViewById(R.id.llFinalBloodDescContent)
        tvFinalBloodDescContent = headerView.findViewById(R.id.tvFinalBloodDescContent)
        tvFinalBloodDescTitle = headerView.findViewById(R.id.tvFinalBloodDescTitle)
        tvStageBloodDescTitle = headerView.findViewById(R.id.tvStageBloodDescTitle)
        // The fragment's own view comes from super, while the header built above stays separate
        // from it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}

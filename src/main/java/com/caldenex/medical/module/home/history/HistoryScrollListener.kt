/*
 * Loads the next page of diagnosis search results when a ListView is scrolled to its end. The
 * paging state is held in Ref objects, so loadDiagnosisPage can update the loading flag, page
 * counter, keyword and request serial that the creator of this listener also holds.
 */
package com.caldenex.medical.module.home.history

import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.caldenex.medical.entity.user.Diagnosis
import kotlin.jvm.internal.Ref

class HistoryScrollListener(
    private val loading: Ref.BooleanRef,
    private val hasMore: Ref.BooleanRef,
    private val currentKeyword: Ref.ObjectRef<String>,
    private val currentPage: Ref.IntRef,
    private val diagnosisResults: ArrayList<Diagnosis>,
    private val diagnosisAdapter: ArrayAdapter<String>,
    private val listView: ListView,
    private val requestSerial: Ref.IntRef,
    private val activity: HistoryDetailsActivity
) : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) = Unit

    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        val lastVisibleItem = firstVisibleItem + visibleItemCount
        // Proceeds only when the last row is on screen: 5 as the first visible item plus 10
        // visible rows gives 15, which equals 15 total items, so it loads. An empty list never
        // loads.
        if (totalItemCount <= 0 || lastVisibleItem < totalItemCount) {
            return
        }
        // The final false marks this as a follow-up page rather than a new search. onScroll can
        // fire many times at the bottom, and the loading and hasMore refs are passed along for
        // loadDiagnosisPage to consult.
        HistoryDetailsActivity.loadDiagnosisPage(
            loading,
            hasMore,
            currentKeyword,
            currentPage,
            diagnosisResults,
            diagnosisAdapter,
            listView,
            requestSerial,
            activity,
            false
        )
    }
}

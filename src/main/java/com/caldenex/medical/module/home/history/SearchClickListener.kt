/*
 * Starts a new diagnosis search from the text in keywordInput. A blank or whitespace-only entry
 * shows a toast and stops. Otherwise the trimmed keyword is stored in currentKeyword, and
 * loadDiagnosisPage is called with true, where HistoryScrollListener passes false for follow-up
 * pages.
 */
package com.caldenex.medical.module.home.history

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.caldenex.medical.entity.user.Diagnosis
import kotlin.jvm.internal.Ref

class SearchClickListener(
    private val keywordInput: EditText,
    private val activity: HistoryDetailsActivity,
    private val currentKeyword: Ref.ObjectRef<String>,
    private val loading: Ref.BooleanRef,
    private val hasMore: Ref.BooleanRef,
    private val currentPage: Ref.IntRef,
    private val diagnosisResults: ArrayList<Diagnosis>,
    private val diagnosisAdapter: ArrayAdapter<String>,
    private val listView: ListView,
    private val requestSerial: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(view: View) {
        val keyword = keywordInput.text.toString().trim()
        if (keyword.isEmpty()) {
            activity.showToast("请输入诊断名称或编码")
            return
        }
        // The keyword is stored before loading so that loadDiagnosisPage and later
        // scroll-triggered loads read this keyword.
        currentKeyword.element = keyword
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
            true
        )
    }
}

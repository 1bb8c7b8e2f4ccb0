/*
 * Fetches examination records for a date, turns each record into a fixed, ordered list of
 * indicator rows, and shows one record at a time in a recycler list, choosing which one through a
 * dropdown of record creation dates. getListData fills timeOptions and groupedItems in parallel,
 * so index n in both refers to the same record. It then copies group 0 into items, the list the
 * row adapter was built over. A dropdown selection later copies another group into items, and
 * clearList resets all three before a reload. clearList and the success callback both notify the
 * lateinit mLRecyclerViewAdapter, so they rely on initView having assigned it first.
 */
package com.caldenex.medical.module.home.visitInformation

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import com.caldenex.base.base.requestWithRetry
import app.core.medical.api.ExamineApi
import app.base.ui.BaseFragment
import app.core.medical.module.home.visit.BiochemicalIndicatorAdapter
import app.core.medical.module.home.visit.BiochemicalRefreshListener
import app.network.security.RetrofitClient
import app.helper.setupSwipeRefresh
import app.helper.initRecyclerView
import app.tasks.onClick

import com.caldenex.medical.R
import com.caldenex.medical.entity.user.BiochemicalIndicatorItem
import com.caldenex.medical.entity.user.ExamineIndicatorItemEntity

import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import java.util.Collections

import kotlinx.android.synthetic.main.fragment_biochemical_indicators_list.*

class BiochemicalIndicatorsFragment : BaseFragment() {
    companion object {
        /**
         * Position of the record shown after every successful load; both the date label text and
         * the initial rows are read from this index, which the empty check in getListData keeps in
         * range.
         */
        private const val defaultIndex = 0
    }

    // Passed to getExamineList; it keeps its initial value unless the arguments bundle holds a
    // string under the key read in initData.
    private var date: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_biochemical_indicators_list
    }

    // Clears the displayed data before requesting, so rows from the previous load do not remain if
    // the request fails.
    override fun loadData() {
        clearList()
        getListData()
    }

    // Resets rows, groups and dropdown options together and notifies the wrapper adapter so the
    // list redraws empty; this reads mLRecyclerViewAdapter, so it needs initView to have assigned
    // it.
    private fun clearList() {
        items.clear()
        groupedItems.clear()
        timeOptions = listOf()
        mLRecyclerViewAdapter.notifyDataSetChanged()
    }

    // Backing list given to BiochemicalIndicatorAdapter; it is always changed in place, never
    // reassigned, so the adapter keeps seeing the same instance.
    private val items = arrayListOf<BiochemicalIndicatorItem>()
    // Creation dates of the fetched records, in the same order and of the same size as
    // groupedItems; a null date becomes an empty string so that positions stay aligned.
    private var timeOptions = listOf<String>()
    // One row list per fetched record; dropdown position n selects groupedItems[n].
    private val groupedItems = arrayListOf<List<BiochemicalIndicatorItem>>()
    private lateinit var adapter: BiochemicalIndicatorAdapter
    // The wrapper is what the recycler view holds, so every notify call here goes through it
    // rather than through adapter.
    private lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter
    override fun initData() {
        // date is assigned only when the argument exists.
        arguments?.let {
            it.getString("")?.let { value -> date = value }
        }
        clearList()
        getListData()
    }

    override fun initView() {
        //adapter
        activity?.let {
            // Both lateinit adapters are assigned only inside this block, that is, only while the
            // fragment has an activity.
            adapter = BiochemicalIndicatorAdapter(it,items)
            mLRecyclerViewAdapter = LuRecyclerViewAdapter(adapter)
            clientList.initRecyclerView(it, mLRecyclerViewAdapter)
        }
        // Load-more stays enabled, but getListData calls setNoMore(true) after each success
        // because all records arrive in one response.
        clientList.setLoadMoreEnabled(true)
        swipeRefresh.setupSwipeRefresh()
        // Pull-to-refresh is delegated to BiochemicalRefreshListener, which receives this
        // fragment.
        swipeRefresh.setOnRefreshListener(BiochemicalRefreshListener(this))
        //下拉框
        val spinnerAdapter = ArrayAdapter<String>(requireActivity(), R.layout.item_spinner)
        // The dropdown starts empty; its entries are copied in on each tap, so they reflect the
        // latest load.
        spinnerStartTime.adapter = spinnerAdapter
        // Tapping the date label refills the dropdown from timeOptions and then opens it
        // programmatically, so the label acts as the visible control and the spinner only as the
        // popup.
        startTime.onClick {
            spinnerAdapter.clear()
            spinnerAdapter.addAll(timeOptions)
            spinnerAdapter.notifyDataSetChanged()
            spinnerStartTime.performClick()
        }
        spinnerStartTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The same position indexes the dropdown text and groupedItems; this works because
                // the dropdown entries were copied from timeOptions, which matches groupedItems
                // index for index.
                startTime.text = parent?.getItemAtPosition(position).toString()
                items.clear()
                // The rows are replaced in place; for example, picking the second date copies
                // groupedItems[1] into items.
                items.addAll(groupedItems[position])
                mLRecyclerViewAdapter.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    fun getListData(){
        // The block configures the request: api is the call to make, and onSuccess, onFail and
        // onComplete are the callbacks registered for its outcome.
        requestWithRetry<List<ExamineIndicatorItemEntity>> {
            api = RetrofitClient.retrofit.create(ExamineApi::class.java).getExamineList(date)
            onSuccess {
                // Yields one entry per record, even when a date is null; for example, three
                // records give three strings.
                timeOptions = it.map { item -> item.createDate?:"" }
                // An empty response shows the empty state and returns before
                // timeOptions[defaultIndex] is read, which would be out of range.
                if (timeOptions.isEmpty()) {
                    showEmpty()
                    return@onSuccess
                }
                startTime.text = timeOptions[defaultIndex]
                // Both lists are cleared again here so that a later success does not append to the
                // groups from an earlier one.
                groupedItems.clear()
                items.clear()
                // Each entity becomes a list with a fixed row order, 4 + 2 + 15 + 14 + 7 + 4 = 46
                // rows, so row positions match across dates. A missing value shows as "-". Some
                // bounds are constants, while others come from the entity's Max and Min fields,
                // and a missing one becomes an empty string.
                groupedItems.addAll(
                    it.map { entity ->
                        val ret = arrayListOf<BiochemicalIndicatorItem>()
                        //血脂
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("",entity.chol ?: "-","5.17","3.10","mmol/L"),
                            BiochemicalIndicatorItem("",entity.trig ?: "-","1.71","0.40","mmol/L"),
                            BiochemicalIndicatorItem("",entity.hdl ?: "-","1.42","1.16","mmol/L"),
                            BiochemicalIndicatorItem("",entity.ldl ?: "-","3.36","0","mmol/L")
                        )
                        //糖尿病
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("",entity.hbalc ?: "-","6.1","3.9","%"),
                            BiochemicalIndicatorItem("",entity.fbg ?: "-","6.11","3.89","mmol/L")
                        )
                        //高血压
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("\u540c\u578b\u534a\u80f1\u6c28\u9178",entity.hcy ?: "-","15","6",""),
                            BiochemicalIndicatorItem("",entity.uricAcid ?: "-","430","208",
                                if(entity.urUnit=="") "" else (if(entity.urUnit=="") "mmol/L" else (if(entity.urUnit=="") "" else "-"))),
                            BiochemicalIndicatorItem("",entity.serumCreatinine ?: "-","97","57",""),
                            BiochemicalIndicatorItem("",entity.urineRatio ?: "-","30","0",""),
                            BiochemicalIndicatorItem("",entity.bloodKalium ?: "-","5.3","3.5","mmol/L"),
                            BiochemicalIndicatorItem("",entity.bloodSodium ?: "-","147","137","mmol/L"),
                            BiochemicalIndicatorItem("",entity.bloodChlorine ?: "-","110","99","mmol/L"),
                            BiochemicalIndicatorItem("",entity.upro ?: "-","150","0",""),
                            BiochemicalIndicatorItem("",entity.uproMic ?: "-","20","0",""),
                            // reference range depends on the gender
                            BiochemicalIndicatorItem("",entity.ucr ?: "-",
                                if(entity.userGender=="") "2000" else "1800",
                                if(entity.userGender=="") "800" else "600",
                                ""
                            ),
                            BiochemicalIndicatorItem("",entity.kalium ?: "-","","","mmol/L"),
                            BiochemicalIndicatorItem("",entity.urineSodium ?: "-","","","mmol/L"),
                            BiochemicalIndicatorItem("",entity.chlorine ?: "-","","","mmol/L"),
                            BiochemicalIndicatorItem("",entity.saltIntake ?: "-","10","0",""),
                            BiochemicalIndicatorItem("",entity.glomerularFiltration ?: "-","120","80","ml/min")
                        )
                        //动脉硬化
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("",entity.alt ?: "-",entity.altMax ?: "",entity.altMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.ast ?: "-",entity.astMax ?: "",entity.astMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.ckMb ?: "-","5","0",""),
                            BiochemicalIndicatorItem("",entity.cTnl ?: "-","0.3","0",""),
                            BiochemicalIndicatorItem("",entity.myo ?: "-","58","0",""),
                            BiochemicalIndicatorItem("",entity.proBnp ?: "-",entity.proBnpMax ?: "",entity.proBnpMin ?: "",""),
                            BiochemicalIndicatorItem("\u51dd\u8840\u9176\u65f6\u95f4\u6d4b\u5b9a",entity.thrombinDetermine ?: "-",entity.thrombinDetermineMax ?: "",entity.thrombinDetermineMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.plasmaActivation ?: "-",entity.plasmaActivationMax ?: "",entity.plasmaActivationMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.plasmaThrombin ?: "-",entity.plasmaThrombinMax ?: "",entity.plasmaThrombinMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.plasmaActivity ?: "-",entity.plasmaActivityMax ?: "",entity.plasmaActivityMin ?: "","%"),
                            BiochemicalIndicatorItem("",entity.plasmaFibre ?: "-",entity.plasmaFibreMax ?: "",entity.plasmaFibreMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.plasmaDimer ?: "-",entity.plasmaDimerMax ?: "",entity.plasmaDimerMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.plasmaThree ?: "-",entity.plasmaThreeMax ?: "",entity.plasmaThreeMin ?: "","%"),
                            BiochemicalIndicatorItem("\u56fd\u9645\u6807\u51c6\u5316\u6bd4\u503c",entity.internationalRatio ?: "-","","","-")
                        )
                        //甲亢
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("",entity.serumThyroxine ?: "-",entity.serumThyroxineMax ?: "",entity.serumThyroxineMin ?: "","nmol/L"),
                            BiochemicalIndicatorItem("",entity.serumTriiodide ?: "-",entity.serumTriiodideMax ?: "",entity.serumTriiodideMin ?: "","nmol/L"),
                            BiochemicalIndicatorItem("",entity.serumT3 ?: "-",entity.serumT3Max ?: "",entity.serumT3Min ?: "","pmol/L"),
                            BiochemicalIndicatorItem("",entity.serumT4 ?: "-",entity.serumT4Max ?: "",entity.serumT4Min ?: "","pmol/L"),
                            BiochemicalIndicatorItem("",entity.serumTsh ?: "-",entity.serumTshMax ?: "",entity.serumTshMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.antithyroidProtein ?: "-",entity.antithyroidProteinMax ?: "",entity.antithyroidProteinMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.antithyroidOxide ?: "-",entity.antithyroidOxideMax ?: "",entity.antithyroidOxideMin ?: "","")
                        )
                        //冠心病
                        Collections.addAll(ret,
                            BiochemicalIndicatorItem("",entity.ldh ?: "-",entity.ldhMax ?: "",entity.ldhMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.hbd ?: "-",entity.hbdMax ?: "",entity.hbdMin ?: "",""),
                            BiochemicalIndicatorItem("",entity.creatineKinase ?: "-",entity.creatineKinaseMax ?: "",entity.creatineKinaseMin ?: "",""),
                            BiochemicalIndicatorItem("\u808c\u9178\u6fc0\u9176\u540c\u5de5\u9176",entity.creatineIsozyme ?: "-",entity.creatineIsozymemax ?: "",entity.creatineIsozymemin ?: "","")
                        )
                        // The lambda's result is the finished row list for this record.
                        ret
                    })
                // Shows the first record's rows, matching the label text set from
                // timeOptions[defaultIndex] above.
                items.addAll(groupedItems[defaultIndex])
                // Everything arrives in a single response, so the list footer is marked as having
                // no more pages right away.
                clientList.setNoMore(true)
                if(items.size == 0){
                    showEmpty()
                }else{
                    showContent()
                }
                // This one notify covers both the group rebuild and the new items content.
                mLRecyclerViewAdapter.notifyDataSetChanged()
            }
            // Any failure shows the error state and ignores the message; the lists keep whatever
            // they held before the request, which is empty when the load started from loadData or
            // initData.
            onFail { msg, _ ->
                showError()
            }
            onComplete {
                // The refresh indicator is stopped in the completion callback rather than
                // separately in onSuccess and onFail.
                swipeRefresh.isRefreshing = false
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

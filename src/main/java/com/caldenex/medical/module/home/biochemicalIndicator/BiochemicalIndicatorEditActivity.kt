/*
 * Screen for editing or adding one set of biochemical indicator values. initData reads the user
 * id, date, record id and row list from the intent and shows the rows through
 * BiochemicalIndicatorAdapter. setListener wires the save button to
 * BiochemicalIndicatorClickListener with type 0, which reads this activity's public fields when it
 * saves. checkDate changes whenever the date dialog saves a date.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import app.helper.KeyboardResizeHelper
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.entity.user.IndicatorItemChild
import com.caldenex.medical.module.home.biochemicalIndicator.adapter.BiochemicalIndicatorAdapter
import com.caldenex.medical.widget.TopTitleBarOrImg
import app.helper.initRecyclerView
import app.media.Logger
import app.tasks.onClick
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class BiochemicalIndicatorEditActivity : BaseActivity() {

    /**
     * An empty string means the extra was absent; an empty indicatorsId makes the save add a new
     * record instead of updating one.
     */
    var iotUserId = ""
    var checkDate = ""
    var indicatorsId = ""
    lateinit var mLRecyclerViewAdapter: LuRecyclerViewAdapter

    /**
     * initData replaces this with the list from the intent, and the adapter is given that same
     * list, so the save sends the rows the adapter shows.
     */
    var dataList: MutableList<IndicatorItemChild> = ArrayList()

    override fun isTopBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_biochemical_indicator_edit
    }

    override fun initData() {
        val title = intent.getStringExtra("title")
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).setTitle("编辑" + (title ?: ""))

        iotUserId = intent.getStringExtra("iotUserId") ?: ""
        checkDate = intent.getStringExtra("checkDate") ?: ""
        indicatorsId = intent.getStringExtra("indicatorsId") ?: ""
        // The "list" extra must be present, because a null result fails the cast.
        dataList = intent.getParcelableArrayListExtra<IndicatorItemChild>("list") as MutableList<IndicatorItemChild>
        Logger.logDebug("mDataList: $dataList")

        // An empty date shows the placeholder, which the save listener checks for.
        findViewById<TextView>(R.id.tvDate).text =
            checkDate.takeIf { it.isNotEmpty() } ?: "请选择化验日期"

        val mAdapter = BiochemicalIndicatorAdapter(this, dataList)
        mLRecyclerViewAdapter = LuRecyclerViewAdapter(mAdapter)
        findViewById<LuRecyclerView>(R.id.clientList).initRecyclerView(this, mLRecyclerViewAdapter)
    }

    override fun initView() {
        KeyboardResizeHelper.assist(this)
    }

    override fun setListener() {
        findViewById<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener { finish() }
        findViewById<Button>(R.id.btnSave).setOnClickListener(
            BiochemicalIndicatorClickListener(
                this,
                0
            )
        )
        findViewById<ConstraintLayout>(R.id.clDate).onClick {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            // The picker's lower bound is 1920-01-01 parsed in GMT+8 and its upper bound is now,
            // so no future date can be chosen.
            val startTime = simpleDateFormat.parse("1920-01-01").time
            val endTime = System.currentTimeMillis()
            val dialog = startTime.let { BirthdayPickerDialog(this, it, maxDate = endTime) }
            dialog.show()
            // The dialog opens on today's date, formatted in the device's default time zone.
            dialog.setInitDate(SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis())))
            dialog.setOnSaveListener {
                // The picked date is shown and is the one saved.
                findViewById<TextView>(R.id.tvDate).text = it
                checkDate = it
            }
        }
    }
}

/*
 * Lets the user pick blood-sugar complications and returns the choice to the calling screen. The
 * previous choice arrives as the "dataList" and "otherContent" extras. initData reads them, and
 * they are applied to the selector and the free-text field. Saving builds a result Intent with a
 * short header, the selected items and the free text under "other", then closes.
 */
package com.caldenex.medical.module.home.bloodSugar

import android.content.Intent
import android.view.View
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.GetSelecterItem
import com.caldenex.medical.entity.SelectorEntity
import kotlinx.android.synthetic.main.activity_blood_sugar_complication.*
import app.tasks.onClick

class BSComplicationActivity : BaseActivity() {
    /**
     * Lateinit and filled in initData, so setListener must run after initData, or reading it
     * throws.
     */
    lateinit var dataList: ArrayList<String>
    var otherContent: String = ""

    override fun getLayoutId(): Int = R.layout.activity_blood_sugar_complication

    override fun initData() {
        // A missing extra gives an empty list, so nothing is preselected.
        dataList = intent.getStringArrayListExtra("dataList") ?: arrayListOf()
        otherContent = intent.getStringExtra("otherContent") ?: ""
        weOtherComplications.setText(otherContent)
    }

    override fun isStatusBarEnabled(): Boolean = false

    override fun initView() {
        baseSelecterView.setData(SelectorEntity.complication)
    }

    override fun setListener() {
        topTitleBar.addBackListener { finish() }
        baseSelecterView.setOnOtherComplicationsListener {
            // The selector passes a flag: true shows the free-text field and false hides it.
            weOtherComplications.visibility = if (it) View.VISIBLE else View.GONE
        }
        //默认值
        baseSelecterView.setSelectItems(dataList)
        //保存
        btnSave.onClick {
            val selectItemValue = baseSelecterView.getSelectItemValue()
            this.apply {
                setResult(
                    53,
                    Intent().apply {
                        putExtra(
                            "dataHeader",
                            if (selectItemValue.isNotEmpty()) {
                                if (selectItemValue.size > 1)
                                    "${selectItemValue[0]}..." else selectItemValue[0]
                            } else ""
                        )
                        putStringArrayListExtra("dataList", baseSelecterView.getSelectItem())
                        val otherComp = baseSelecterView.getSelectItem()
                        var otherCompContent = ""
                        // The free-text entry is only returned when the last option ("other") is selected
                        for (index in otherComp) {
                            // Compares each selected item with the key of the last entry in the
                            // complication list.
                            if (index == GetSelecterItem.getListKeys(SelectorEntity.complication)
                                    .get(SelectorEntity.complication.lastIndex)
                            ) {
                                otherCompContent = weOtherComplications.text
                                break
                            }
                        }
                        putExtra("other", otherCompContent)
                    }
                )
                finish()
            }
        }
    }
}

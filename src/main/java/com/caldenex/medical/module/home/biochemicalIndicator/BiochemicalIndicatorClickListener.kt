/*
 * Handles a save press for one of two screens, chosen by actionType. Type 0 treats the activity as
 * BiochemicalIndicatorEditActivity and sends its date, record id and rows over Retrofit, as an
 * update or as a new record. Any other type treats the activity as IndicatorResultActivity and
 * calls its handleSave. Both paths refuse to go on while the date label still shows the
 * placeholder prompt, and show a toast instead.
 */
package com.caldenex.medical.module.home.biochemicalIndicator

import android.view.View
import android.widget.TextView
import app.network.api.MedicationApi
import com.caldenex.base.net.retrofit
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.entity.indicator.UpdateBiochemicalIndicatorEntity
import com.caldenex.medical.entity.user.IdentifyIndicator
import app.network.security.RetrofitClient

/**
 * An actionType of 0 selects the edit screen and any other value selects the result screen, so the
 * activity passed in must match the type or the cast in onClick throws.
 */
class BiochemicalIndicatorClickListener(val activity: BaseActivity, val actionType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            // 编辑
            0 -> {
                val editActivity = activity as BiochemicalIndicatorEditActivity
                // 保存
                if (editActivity.findViewById<TextView>(R.id.tvDate).text == "请选择化验日期") {
                    editActivity.showToast("请选择化验日期")
                } else {
                    // 有indicatorsId是编辑，无是新增
                    if (editActivity.indicatorsId.isNotEmpty()) {
                        // An update sends indicatorsId with the edited rows; on success the screen
                        // closes.
                        editActivity.retrofit<Int> {
                            setApi(
                                RetrofitClient.retrofit.create(MedicationApi::class.java).updateBiochemicalIndicator(
                                    UpdateBiochemicalIndicatorEntity(editActivity.checkDate, editActivity.indicatorsId, editActivity.dataList)
                                )
                            )

                            onSuccess {
                                editActivity.showToast("保存成功")
                                editActivity.finish()
                            }

                            // A failure shows the server message and leaves the screen open so the
                            // user can try again.
                            onFail { msg, _ ->
                                editActivity.showToast(msg)
                            }
                        }
                    } else {
                        editActivity.retrofit<Int> {
                            setApi(
                                RetrofitClient.retrofit.create(MedicationApi::class.java).addIdentifyIndicator(
                                    IdentifyIndicator(editActivity.checkDate, "", "0", editActivity.dataList, editActivity.iotUserId)
                                )
                            )

                            onSuccess {
                                editActivity.showToast("保存成功")
                                editActivity.finish()
                            }

                            onFail { msg, _ ->
                                editActivity.showToast(msg)
                            }
                        }
                    }
                }
            }
            else -> {
                val resultActivity = activity as IndicatorResultActivity
                if (resultActivity.findViewById<TextView>(R.id.tvDate).text == "请选择化验日期") {
                    resultActivity.showToast("请选择化验日期")
                } else {
                    // The result screen does its own saving; this listener only checks the date
                    // first.
                    resultActivity.handleSave()
                }
            }
        }
    }
}

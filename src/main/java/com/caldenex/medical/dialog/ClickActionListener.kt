/*
 * Dispatches clicks for many screens through one View.OnClickListener: the integer action picks a
 * branch, and target is cast to the object that branch works on. The branches do these jobs: check
 * an email and hand it back; start a search or a follow-up record screen; build a paged
 * multi-select diagnosis search dialog; expand a range panel; toggle selector items and notify
 * their listeners; close dialogs and popups; and route back presses in picture screens. The
 * branches that show a toast share one global Toast in AppGlobals, created on first use and later
 * given new text. The only state kept between clicks lives in the targets and in the boxes that
 * case 3 hands to its own listeners.
 */
package com.caldenex.medical.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.PicturePreviewActivity
import com.caldenex.medical.R
import com.caldenex.medical.module.home.AddClientActivity
import com.caldenex.medical.module.home.followUpRecords.AddFollowUpRecordsActivity
import com.caldenex.medical.module.home.followUpRecords.FollowUpRecordsDetailsActivity
import com.caldenex.medical.module.home.history.ConfirmClickListener
import com.caldenex.medical.module.home.history.DiagnosisItemClickListener
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import com.caldenex.medical.module.home.history.HistoryScrollListener
import com.caldenex.medical.module.home.history.SearchClickListener
import com.caldenex.medical.widget.PhysicalDetailItem
import com.caldenex.medical.widget.UserBasicInfoItem
import com.caldenex.medical.widget.selecter.BaseSelecterItemView
import com.caldenex.medical.widget.selecter.ComplicationSelecterItemView
import com.caldenex.medical.widget.selecter.EatingHabitsSelecterItemView
import com.caldenex.medical.widget.selecter.ExerciseModeSelectorItemView
import com.caldenex.medical.widget.selecter.MedicalSelectorItemFixView
import com.caldenex.medical.widget.selecter.MedicalSelectorItemView
import com.meltavio.pellatro.PellaTro
import app.popup.DropdownPopup
import app.tasks.ViewUtils
import app.common.AppGlobals
import kotlin.jvm.internal.Ref
import externalpreview.ExternalPreviewHolder
import upload.UploadImageAdapter
import picturepreview.PicturePreviewHolder
import com.caldenex.medical.entity.user.Diagnosis
import picture.PictureSelectorHolder

/**
 * If target's type does not match the branch chosen by action, the cast throws ClassCastException.
 * Action codes above 17, or negative ones, fall into the picture-preview branch.
 */
class ClickActionListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
                0 -> {
                val dialog = target as ReceiveEmailDialog
                val email = ViewUtils.getText(dialog.findViewById(R.id.edName))
                val emailRegex = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}$"
                val isValidEmail = email.matches(Regex(emailRegex))
                if (isValidEmail) {
                    // The dialog is dismissed before the callback runs. The callback gets the
                    // field text read again, which is the value that just passed the check.
                    dialog.dismiss()
                    dialog.callback?.invoke(ViewUtils.getText(dialog.findViewById(R.id.edName)))
                } else {
                    val context = dialog.context
                    // One Toast is kept in AppGlobals, centred on creation, and only its text
                    // changes. Repeated invalid taps therefore reuse it instead of building a new
                    // one each time.
                    if (AppGlobals.toast == null) {
                        AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    // Asks the user to enter a correct email address.
                    AppGlobals.toast?.setText("请输入正确的邮箱地址")
                    AppGlobals.toast?.show()
                }
            }
                1 -> {
                val activity = target as AddClientActivity
                val edInput = activity.findViewById<EditText>(R.id.edInput)
                activity.searchUser(ViewUtils.getText(edInput))
            }
                2 -> {
                val activity = target as FollowUpRecordsDetailsActivity
                val intent = Intent(activity, AddFollowUpRecordsActivity::class.java)
                // The new screen gets the record and user ids from the details activity, and its
                // result returns to that activity under request code 18.
                intent.putExtra("recId", activity.recId)
                intent.putExtra("iotUserId", activity.iotUserId)
                activity.startActivityForResult(intent, 18)
            }
                3 -> {
                val activity = target as HistoryDetailsActivity
                val layoutInflater = activity.layoutInflater
                // Inflated with a null parent because the view goes into the AlertDialog built
                // here, not into an existing layout.
                val customView = layoutInflater.inflate(R.layout.dialog_diagnosis_select, null)

                val etKeyword = customView.findViewById<EditText>(R.id.etKeyword)
                val btnSearch = customView.findViewById<Button>(R.id.btnSearch)
                val lvResult = customView.findViewById<ListView>(R.id.lvResult)
                val btnClose = customView.findViewById<Button>(R.id.btnClose)
                val btnAdd = customView.findViewById<Button>(R.id.btnAdd)
                val builder = AlertDialog.Builder(activity)
                builder.setView(customView)
                val diagnosisDialog = builder.create()

                // 设置关闭按钮的点击事件监听器
                btnClose.setOnClickListener(ClickActionListener(4, diagnosisDialog))

                // 设置添加按钮的点击事件监听器
                btnAdd.setOnClickListener(
                    ConfirmClickListener(
                        activity,
                        diagnosisDialog
                    )
                )

                // 提供诊断搜索结果的列表数据
                val diagnosisResult = ArrayList<Diagnosis>()

                // 适配器和数据绑定
                val adapter = ArrayAdapter<String>(
                    activity,
                    android.R.layout.simple_list_item_multiple_choice

                )

                // 设置列表视图为多选模式
                lvResult.choiceMode = ListView.CHOICE_MODE_MULTIPLE

                // 设置列表视图的适配器
                lvResult.adapter = adapter

                // 记录当前搜索关键词、加载状态和当前页码（共享给各监听器）
                val keyword = Ref.ObjectRef<String>()
                // Starting state is an empty keyword, page 1 and isHasMore true. isLoading starts
                // false and currentRequest starts at 0 by their defaults. The adapter and
                // diagnosisResult both start empty.
                keyword.element = ""
                val page = Ref.IntRef()
                page.element = 1
                val isLoading = Ref.BooleanRef()
                val isHasMore = Ref.BooleanRef()
                isHasMore.element = true
                val currentRequest = Ref.IntRef()

                // 设置搜索按钮的点击事件监听器
                btnSearch.setOnClickListener(
                    SearchClickListener(
                        etKeyword,
                        activity,
                        keyword,
                        isLoading,
                        isHasMore,
                        page,
                        diagnosisResult,
                        adapter,
                        lvResult,
                        currentRequest
                    )
                )

                // 设置列表视图的滚动监听器
                lvResult.setOnScrollListener(
                    HistoryScrollListener(
                        isLoading,
                        isHasMore,
                        keyword,
                        page,
                        diagnosisResult,
                        adapter,
                        lvResult,
                        currentRequest,
                        activity
                    )
                )

                // 设置列表项的点击事件监听器
                lvResult.setOnItemClickListener(
                    DiagnosisItemClickListener(
                        diagnosisResult,
                        activity
                    )
                )

                // 弹出诊断结果对话框
                diagnosisDialog.show()

                // 设置对话框透明背景和宽度
                diagnosisDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // Width is fixed to the qb_px_335 dimension and height wraps the content. Both are
                // set on the window after show().
                diagnosisDialog.window?.setLayout(
                    activity.resources.getDimensionPixelSize(R.dimen.qb_px_335),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
                4 -> {
                // Case 3 uses this branch for its close button, with the diagnosis dialog as the
                // target.
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
                5 -> {
                val v = target as PhysicalDetailItem
                val tvRangeExplain = v.findCachedView<TextView>(R.id.tvRangeExplain)
                // The panel toggles only when tvRangeExplain or tvExplain has text. With both
                // empty, the tap does nothing.
                if (tvRangeExplain.text.isEmpty()) {
                    val tvExplain = v.findCachedView<TextView>(R.id.tvExplain)
                    if (tvExplain.text.isEmpty()) {
                        return
                    }
                }
                val llRange = v.findCachedView<LinearLayout>(R.id.llRange)
                // Each tap flips llRange between GONE and VISIBLE and swaps the arrow: up when
                // shown, down when hidden. A panel that is INVISIBLE counts as shown, so the tap
                // hides it.
                if (llRange.visibility == View.GONE) {
                    v.findCachedView<LinearLayout>(R.id.llRange).visibility = View.VISIBLE
                    v.findCachedView<ImageView>(R.id.iconArrow).background = AppGlobals.appContext.getDrawable(R.drawable.icon_arrow_up)
                } else {
                    v.findCachedView<LinearLayout>(R.id.llRange).visibility = View.GONE
                    v.findCachedView<ImageView>(R.id.iconArrow).background = AppGlobals.appContext.getDrawable(R.drawable.icon_arrow_down)
                }
            }
                6 -> {
                val item = target as UserBasicInfoItem
                val context = item.context
                val noEditText = item.resources.getString(R.string.str_userinfo_basic_no_edit)
                // The message appears only when the no-edit string resource has text, and it uses
                // the same shared Toast as case 0.
                if (noEditText.isNotEmpty()) {
                    if (AppGlobals.toast == null) {
                        AppGlobals.toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                        AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                    }
                    AppGlobals.toast?.setText(noEditText)
                    AppGlobals.toast?.show()
                }
            }
                7 -> {
                val item = target as BaseSelecterItemView
                // Cases 7 to 12 follow one pattern: flip the item's flag, copy it to the view that
                // shows it, then pass the new value to the item's listener if one is set. Here the
                // content view is enabled only while the item is selected.
                item.select = !item.select
                item.content.isEnabled = item.select
                item.onSelectClickListener?.invoke(item.select)
            }
                8 -> {
                val item = target as ComplicationSelecterItemView
                item.select = !item.select
                item.findViewById<CheckBox>(R.id.checkBox).isChecked = item.select
                item.onSelectClickListener?.invoke(item.select)
            }
                9 -> {
                val item = target as EatingHabitsSelecterItemView
                item.isChecked = !item.isChecked
                item.findCachedView<TextView>(R.id.content).isEnabled = item.isChecked
                item.onSelectClickListener?.invoke(item.isChecked)
            }
                10 -> {
                val item = target as ExerciseModeSelectorItemView
                item.isChecked = !item.isChecked
                item.findCachedView<CheckBox>(R.id.checkBox).isChecked = item.isChecked
                item.onSelectClickListener?.invoke(item.isChecked)
            }
                11 -> {
                val item = target as MedicalSelectorItemFixView
                item.checkState = !item.checkState
                (item.findCachedView(R.id.checkBox) as CheckBox).isChecked = item.checkState
                item.onSelectClickListener?.invoke(item.checkState) }
                12 -> {
                val item = target as MedicalSelectorItemView
                item.checked = !item.checked
                (item.findCachedView(R.id.checkBox) as CheckBox).isChecked = item.checked
                item.selectClickListener?.invoke(item.checked)
            }
                13 -> {
                val popup = target as DropdownPopup
                popup.dismiss()
            }
                14 -> {
                // The holder supplies the preview activity. That activity is finished and then
                // given a back press.
                val activity: PictureExternalPreviewActivity = (target as ExternalPreviewHolder).activity

                activity.finish()
                activity.onBackPressed()
            }
                15 -> {
                val adapter = target as UploadImageAdapter
                // Runs the adapter's add handler if one is set; otherwise the tap does nothing.
                adapter.onAddClick?.invoke()
            }
                16 -> (target as PellaTro).reload()
                17 -> {
                val selector = (target as PictureSelectorHolder).selector
                // A holder that has no selector yet ignores the tap.
                if (selector != null) {
                    selector.onBackPressed()
                }
            }
            else -> {
                // Every remaining action code lands here. If the holder's activity is null, the
                // tap does nothing.
                val activity: PicturePreviewActivity? = (target as PicturePreviewHolder).activity
                activity?.onBackPressed()
            }
        }
    }
}

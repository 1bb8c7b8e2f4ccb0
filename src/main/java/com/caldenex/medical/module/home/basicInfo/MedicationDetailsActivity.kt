/*
 * Shows one medication record, fetched by recId, and lets the user stop it from the title bar's
 * right icon. loadDetails fills every field from the server. When it finishes, it hides the dosage
 * editor again, whether the request worked or failed. Stopping takes one or two taps. The dialog
 * returns a StopMedicationEntity. Stop types "1" and "2" are sent at once through stopDrug. Any
 * other type opens the dosage editor and keeps the entity in pendingEntity, so the next right-icon
 * tap sends it through stopDrugById with the typed dosage. Both requests handle their results the
 * same way: success reloads the record, 405 returns to MainActivity, and any other failure closes
 * the screen with result code 34.
 */
package com.caldenex.medical.module.home.basicInfo

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.network.api.MedicationApi
import app.common.AppGlobals
import app.gallery.DateUtils
import org.greenrobot.eventbus.EventBus
import app.tasks.ViewUtils
import app.network.security.RetrofitClient
import com.caldenex.base.net.retrofit
import com.caldenex.medical.MainActivity
import com.caldenex.medical.R
import com.caldenex.medical.base.BaseActivity
import com.caldenex.medical.dialog.StopMedicationDialog
import com.caldenex.medical.entity.Event
import com.caldenex.medical.entity.medication.MedicationRecordsDetailsEntity
import com.caldenex.medical.entity.medication.StopMedicationEntity
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.RequiredIconTextView
import com.caldenex.medical.widget.TopTitleBarOrImg
import java.util.ArrayList

class MedicationDetailsActivity : BaseActivity() {
    /**
     * Record id read from the "recId" extra and used as the key for the details request; it keeps
     * its initial value if the extra is missing.
     */
    private var recId: String = ""
    /**
     * Stop state passed in by the caller; only DEFAULT_VALUE (0) leaves the stop icon visible in
     * setListener.
     */
    private var stopFlag: Int = DEFAULT_VALUE

    /**
     * Reused for every load; it is cleared before refilling, so a reload after stopping does not
     * duplicate images.
     */
    private val imageUrls = ArrayList<String>()
    /**
     * Kept as a field so that onComplete of either stop request can dismiss the dialog.
     */
    private var stopDialog: StopMedicationDialog? = null
    /**
     * Starts true, so the first tap opens the dialog. It becomes false once the dialog returns a
     * type other than "1" or "2", and later taps then submit pendingEntity. Nothing in this class
     * sets it back to true.
     */
    private var isDialogMode = true
    /**
     * Entity from the dialog that is waiting for a dosage before stopDrugById is sent.
     */
    private var pendingEntity: StopMedicationEntity? = null

    /**
     * Maps a view id to its looked-up view, so that repeated findCachedView calls skip
     * findViewById.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medication_details
    }

    override fun shouldShowTitleBar() = false

    override fun initData() {
        intent.getStringExtra("recId")?.let { recId = it }
        stopFlag = intent.getIntExtra("stopFlag", DEFAULT_VALUE)
        // Runs the first fetch as soon as the extras are read, so recId must be set before this
        // call.
        loadDetails()
    }

    override fun initView() {
        // The dosage editor and its title stay hidden until a stop type that needs a dosage is
        // chosen.
        findCachedView<RequiredIconTextView>(R.id.tvEditDosageTitle).visibility = View.INVISIBLE
        findCachedView<EditText>(R.id.etDosage).visibility = View.INVISIBLE
    }

    override fun setListener() {
        // The stop action is offered only for records the caller marked as not stopped.
        findCachedView<TopTitleBarOrImg>(R.id.topTitleBar).setRightIconVisible(stopFlag == DEFAULT_VALUE)
        findCachedView<TopTitleBarOrImg>(R.id.topTitleBar).addBackListener { finish() }
        findCachedView<TopTitleBarOrImg>(R.id.topTitleBar).addRightClickListener {
            if (isDialogMode) {
                stopDialog = StopMedicationDialog(recId) {
                    // Types "1" and "2" need no dosage, so the entity goes straight to stopDrug.
                    if (it.stopType == "1" || it.stopType == "2") {
                        showLoading()
                        retrofit<Boolean> {
                            api = RetrofitClient.retrofit.create(MedicationApi::class.java).stopDrug(it)
                            onSuccess { r ->
                                if (r) {
                                    // A true result reloads the record, hides the stop icon and
                                    // posts CODE_UPDATE_MEDICATION for other listeners. A false
                                    // result only reaches onComplete.
                                    loadDetails()
                                    findCachedView<TopTitleBarOrImg>(R.id.topTitleBar).setRightIconVisible(false)
                                    EventBus.getDefault().post(Event(Event.CODE_UPDATE_MEDICATION))
                                }
                            }
                            onFail { msg, code ->
                                if (code == 405) {
                                    app.common.AppHelper.startActivity(this@MedicationDetailsActivity, MainActivity::class.java, arrayOf())
                                    EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                                    finish()
                                } else {
                                    // Every other failure closes the screen with result code 34
                                    // and an empty Intent.
                                    Intent().let { ii ->
                                        setResult(34, ii)
                                        finish()
                                    }
                                }
                            }
                            onComplete {
                                hideLoading()
                                // Runs after success or failure, so the loading state and the
                                // dialog are always cleared.
                                stopDialog?.dismiss()
                            }
                        }
                    } else {
                        // Any other stop type swaps the read-only dosage row for the editor, which
                        // loadDetails pre-filled with the current dosage.
                        findCachedView<RequiredIconTextView>(R.id.tvEditDosageTitle).visibility = View.VISIBLE
                        findCachedView<EditText>(R.id.etDosage).visibility = View.VISIBLE
                        findCachedView<TextView>(R.id.tvDosageTitle).visibility = View.INVISIBLE
                        findCachedView<TextView>(R.id.tvDosage).visibility = View.INVISIBLE
                        isDialogMode = false
                        pendingEntity = it
                    }
                }
                // The dialog is shown only in dialog mode; its callback decides which of the two
                // paths above runs.
                stopDialog?.show(supportFragmentManager, "stopMedication")
            } else {
                pendingEntity?.let {
                    if (!isDialogMode) {
                        // An empty dosage shows a toast and returns early, so no request is sent
                        // and the entity stays pending for a retry.
                        if (ViewUtils.getInputText(findCachedView<EditText>(R.id.etDosage)).isEmpty()) {
                            // One shared toast is created lazily and reused
                            if (AppGlobals.toast == null) {
                                AppGlobals.toast = Toast.makeText(this@MedicationDetailsActivity, "", Toast.LENGTH_SHORT)
                                AppGlobals.toast?.setGravity(Gravity.CENTER, 0, 0)
                            }
                            AppGlobals.toast?.setText("请输入用药剂量")
                            AppGlobals.toast?.show()
                            return@addRightClickListener
                        }
                        // The typed dosage overwrites the entity's drugDosage just before it is
                        // sent.
                        it.drugDosage = ViewUtils.getInputText(findCachedView<EditText>(R.id.etDosage))
                    }
                    showLoading()
                    retrofit<Boolean> {
                        // This path uses stopDrugById, while the direct path above uses stopDrug,
                        // but both share the same result handling.
                        api = RetrofitClient.retrofit.create(MedicationApi::class.java).stopDrugById(it)
                        onSuccess { r ->
                            if (r) {
                                loadDetails()
                                findCachedView<TopTitleBarOrImg>(R.id.topTitleBar).setRightIconVisible(false)
                                EventBus.getDefault().post(Event(Event.CODE_UPDATE_MEDICATION))
                            }
                        }
                        onFail { msg, code ->
                            if (code == 405) {
                                app.common.AppHelper.startActivity(this@MedicationDetailsActivity, MainActivity::class.java, arrayOf())
                                EventBus.getDefault().post(Event(Event.CODE_UPDATE_HOME))
                                finish()
                            } else {
                                Intent().let { ii ->
                                    setResult(34, ii)
                                    finish()
                                }
                            }
                        }
                        onComplete {
                            hideLoading()
                            stopDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }


    // Looks a view up by id once and keeps it for later calls
    private inline fun <reified T : View> findCachedView(id: Int): T {
        // The cached view is cast unchecked to T, so each id must always be requested with a
        // compatible view type. Only non-null lookups are stored in the cache.
        return (viewCache[id] ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        }) as T
    }

    private fun loadDetails() {
        showLoading()
        retrofit<MedicationRecordsDetailsEntity> {
            api = RetrofitClient.retrofit.create(MedicationApi::class.java).getMedicationRecordsDetails(recId)
            onSuccess { it ->
                findCachedView<TextView>(R.id.tvSpec).text = if (TextUtils.isEmpty(it.drugSpecifications)) "一一" else it.drugSpecifications
                findCachedView<TextView>(R.id.tvType).text = it.drugType
                findCachedView<TextView>(R.id.tvName).text = it.drugName
                findCachedView<TextView>(R.id.tvDosage).text = if (TextUtils.isEmpty(it.drugDosage)) "一一" else it.drugDosage
                // Pre-fills the editor with the current dosage, or leaves it empty when there
                // is none.
                findCachedView<TextView>(R.id.etDosage).text = if (TextUtils.isEmpty(it.drugDosage)) "" else it.drugDosage
                findCachedView<TextView>(R.id.tvNumber).text = it.frequencyText
                // Maps each known takeType code to its display label; any other value, including
                // null, shows the placeholder.
                findCachedView<TextView>(R.id.tvTakeType).text = when (it.takeType) {
                    "H-OT-06" -> "其它"
                    "H-Or-01" -> "口服"
                    "H-I-02" -> "注射"
                    "H-IH-05" -> "吸入"
                    "H-OI-03" -> "口服+注射"
                    "H-NF-10" -> "鼻饲"
                    "H-I-07" -> "肌肉注射"
                    "H-I-08" -> "皮下注射"
                    "H-I-09" -> "外用"
                    "H-L-04" -> "含服"
                    else -> "一一"
                }
                findCachedView<TextView>(R.id.tvDrugStartTime).text = DateUtils.formatMillisToDate(it.drugStartTimeTs)
                findCachedView<TextView>(R.id.tvDrugEveryDayTime).text = it.everyDayTime
                // createTimeTs is converted to Long and shown with both date and time, while the
                // start and stop times use formatMillisToDate.
                findCachedView<TextView>(R.id.tvTime).text = DateUtils.formatMillis(it.createTimeTs.toLong(), "yyyy-MM-dd HH:mm:ss")
                findCachedView<TextView>(R.id.tvRemark).text = it.drugRemark
                // These six stop-detail views use the stopFlag of the fetched record, not the
                // field set from the Intent. They are shown only when it equals 1 and are GONE
                // otherwise.
                findCachedView<TextView>(R.id.tvStopTypeTitle).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                findCachedView<TextView>(R.id.tvStopType).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                findCachedView<TextView>(R.id.tvStopTimeTitle).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                findCachedView<TextView>(R.id.tvStopTime).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                findCachedView<TextView>(R.id.tvStopReasonTitle).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                findCachedView<TextView>(R.id.tvStopReason).visibility = if (it.stopFlag == 1) View.VISIBLE else View.GONE
                // Stop types "1" to "4" each get a label; any other value shows the placeholder.
                findCachedView<TextView>(R.id.tvStopType).text = when (it.stopType) {
                    "1" -> "自主停药"
                    "2" -> "医嘱停药"
                    "3" -> "增量停药"
                    "4" -> "减量停药"
                    else -> "一一"
                }
                findCachedView<TextView>(R.id.tvStopTime).text = DateUtils.formatMillisToDate(it.drugStopTimeTs)
                findCachedView<TextView>(R.id.tvStopReason).text = if (TextUtils.isEmpty(it.stopReason)) "一一" else it.stopReason

                // This runs after the text is set. Wrapped text (lineCount > 1) is aligned left,
                // and single-line text stays right-aligned.
                findCachedView<TextView>(R.id.tvName).apply {
                    if (this.lineCount > 1) this.gravity = Gravity.LEFT else this.gravity =
                        Gravity.RIGHT
                }
                findCachedView<TextView>(R.id.tvSpec).apply {
                    if (this.lineCount > 1) this.gravity = Gravity.LEFT else this.gravity =
                        Gravity.RIGHT
                }
                findCachedView<TextView>(R.id.tvDosage).apply {
                    if (this.lineCount > 1) this.gravity = Gravity.LEFT else this.gravity =
                        Gravity.RIGHT
                }

                imageUrls.clear()
                for (url: String in it.drugImgUrlList) {
                    imageUrls.add(url)
                }
                // The grid receives the freshly filled shared list on each successful load.
                findCachedView<ImageLoadRecycleView>(R.id.imgRecycleView).setData(imageUrls)
            }
            // This runs after success or failure. It returns the screen to read-only dosage
            // display, which is how editing mode is left after a stop request triggers a reload.
            onComplete {
                findCachedView<RequiredIconTextView>(R.id.tvEditDosageTitle).visibility =
                    View.INVISIBLE
                findCachedView<EditText>(R.id.etDosage).visibility = View.INVISIBLE
                findCachedView<TextView>(R.id.tvDosageTitle).visibility = View.VISIBLE
                findCachedView<TextView>(R.id.tvDosage).visibility = View.VISIBLE
                hideLoading()
            }
        }
    }
}

/*
 * Collects a stop time, a stop type from two radio groups and a free-text reason, together with
 * recId and an onSubmit callback that takes a StopMedicationEntity. Child views are looked up once
 * in onCreateView and handed, with this dialog, to separate listener and callback objects. Back
 * press and outside taps cannot close it, and it dismisses itself whenever it pauses.
 */
package com.caldenex.medical.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.tasks.ViewUtils
import com.caldenex.medical.R
import com.caldenex.medical.entity.medication.StopMedicationEntity
import com.caldenex.medical.widget.WordLimitEditText

class StopMedicationDialog(
    val recId: String = "",
    val onSubmit: (StopMedicationEntity) -> Unit = {}
) : DialogFragment() {
    private lateinit var btnSelectorTime: View
    lateinit var radioGroupStopType: RadioGroup
    lateinit var radioGroupStopTypeTwo: RadioGroup
    private lateinit var tvCancel: TextView
    private lateinit var tvSubmit: TextView
    lateinit var tvStopTime: TextView
    lateinit var etStopReasonContent: WordLimitEditText
    // Holds -1 until something assigns a stop type.
    var stopType: Int = -1

    private val viewCache = mutableMapOf<Int, View?>()

    // getOrPut treats a stored null as missing. An id not found in the current view is therefore
    // looked up again on every call rather than cached as absent.
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let { d ->
            d.requestWindowFeature(Window.FEATURE_NO_TITLE)
            d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            d.setCanceledOnTouchOutside(false)
            d.setCancelable(false)
        }

        return LayoutInflater.from(context).inflate(R.layout.dialog_stop_medication, container, true)
            .apply {
                btnSelectorTime = findViewById(R.id.btnSelectorTime)
                radioGroupStopType = findViewById(R.id.radioGroupStopType)
                radioGroupStopTypeTwo = findViewById(R.id.radioGroupStopTypeTwo)
                tvCancel = findViewById(R.id.tvCancel)
                tvSubmit = findViewById(R.id.tvSubmit)
                tvStopTime = findViewById(R.id.tvStopTime)
                etStopReasonContent = findViewById(R.id.etStopReasonContent)

                // The hint shows only while tvStopTime is empty. That same emptiness is what the
                // picker below receives as its first argument.
                tvStopTime.hint = getString(R.string.str_common_default_time)
                ViewUtils.setClickListener(btnSelectorTime) {
                    // The selected time comes back through an ImageBrowseCallbacks tagged 0 that
                    // holds this dialog.
                    ViewUtils.showSelectorTimeDialog(tvStopTime.text.isNotEmpty(), requireActivity(), ImageBrowseCallbacks(0, this@StopMedicationDialog))
                }

                // Each group gets its own RadioCheckChangeListener, and the two listeners differ
                // only by tag 0 or 1.
                radioGroupStopType.setOnCheckedChangeListener(RadioCheckChangeListener(0, this@StopMedicationDialog))

                radioGroupStopTypeTwo.setOnCheckedChangeListener(RadioCheckChangeListener(1, this@StopMedicationDialog))

                tvCancel.setOnClickListener(StopMedicationButtonListener(this@StopMedicationDialog, 0))
                tvSubmit.setOnClickListener(StopMedicationButtonListener(this@StopMedicationDialog, 1))

            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops references to views of the destroyed layout. After that, findCachedView
        // looks up fresh views in the next layout.
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on every pause means the dialog does not survive backgrounding or a
        // configuration change, and any time, type or reason already entered is lost.
        dismiss()
    }
}

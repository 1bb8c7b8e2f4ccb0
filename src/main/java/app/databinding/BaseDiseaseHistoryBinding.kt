/*
 * Abstract data binding base for the disease history page, holding its nine views. Its inflate
 * builds the layout, looks up each view by id and returns an ActivityHistoryDetailsBinding built
 * from them. It passes zero to ViewDataBinding as the count of observed fields, so nothing in this
 * base watches data.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.caldenex.medical.R
import com.caldenex.medical.widget.FlowLayout
import com.caldenex.medical.widget.ImageLoadRecycleView
import com.caldenex.medical.widget.TopTitleBarOrImg
import com.caldenex.medical.widget.WordLimitEditText

/**
 * activity_history_details 的绑定基类：页面用到的控件
 */
abstract class BaseDiseaseHistoryBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnAddDiagnosis: Button,
    @JvmField val btnSave: Button,
    @JvmField val imgRecycleView: ImageLoadRecycleView,
    @JvmField val llOperationHistory: LinearLayoutCompat,
    @JvmField val mFlowLayout: FlowLayout,
    @JvmField val mLRecyclerView: LuRecyclerView,
    @JvmField val topTitleBar: TopTitleBarOrImg,
    @JvmField val tvDiseaseDescriptionContent: WordLimitEditText,
    @JvmField val tvOperationHistory: TextView
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BaseDiseaseHistoryBinding {
            // Inflated without a parent, so no parent layout params apply.
            val root = inflater.inflate(R.layout.activity_history_details, null, false)
            // The binding component is null, and the arguments follow the constructor's order; a
            // missing id passes null into this class's non-null parameters, which Kotlin rejects
            // with NullPointerException.
            return ActivityHistoryDetailsBinding(
                null, root, root.findViewById(R.id.btnAddDiagnosis), root.findViewById(R.id.btnSave),
                root.findViewById(R.id.imgRecycleView), root.findViewById(R.id.llOperationHistory),
                root.findViewById(R.id.mFlowLayout), root.findViewById(R.id.mLRecyclerView),
                root.findViewById(R.id.topTitleBar), root.findViewById(R.id.tvDiseaseDescriptionContent),
                root.findViewById(R.id.tvOperationHistory)
            )
        }
    }
}

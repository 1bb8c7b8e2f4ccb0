/*
 * Binds lab indicator items into item_biochemical_indicator rows, with one text view per field.
 */
package app.core.medical.module.home.visit

import androidx.fragment.app.FragmentActivity
import com.caldenex.base.adapter.BaseRecyclerAdapter
import com.caldenex.base.adapter.BaseViewHolder
import com.caldenex.medical.R
import com.caldenex.medical.entity.user.BiochemicalIndicatorItem

/**
 * 化验指标列表：每行名称、结果、参考范围（下限-上限）、单位
 */
class BiochemicalIndicatorAdapter(activity: FragmentActivity, list: List<BiochemicalIndicatorItem>) :
    BaseRecyclerAdapter<BiochemicalIndicatorItem>(activity, list) {

    override fun getItemLayoutId(): Int = R.layout.item_biochemical_indicator

    override fun bindItem(holder: BaseViewHolder, item: BiochemicalIndicatorItem, position: Int) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvValue, item.value)
        // The range is blank only when both bounds are empty; min 3.5 and max 5.5 give 3.5-5.5,
        // while an empty min with max 5 gives -5.
        holder.setText(R.id.tvRange, if (item.min.isEmpty() && item.max.isEmpty()) "" else "${item.min}-${item.max}")
        holder.setText(R.id.tvUnit, item.unit)
    }
}

/*
 * Flattens a list of groups into RecyclerView rows: each group gives a header row, followed by one
 * row per member while the group is expanded. rows maps each adapter position to a (group, member)
 * pair. It is rebuilt from expanded whenever a header is tapped, and then the whole list is
 * refreshed. Member rows pass their taps to the two listeners given to the constructor.
 */
package com.caldenex.medical.module.home.visitInformation.newhome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldenex.medical.R
import com.caldenex.medical.entity.response.UserBasicInfo

/**
 * 分组患者列表：组标题（点击展开/收起）和组内患者行
 */
class GroupAdapter(
    private val sections: List<Group>,
    private val onUserClickListener: OnUserClickListener,
    private val onHistoryClickListener: OnHistoryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnUserClickListener {
        fun onUserClick(user: UserBasicInfo)
    }

    fun interface OnHistoryClickListener {
        fun onHistoryClick(user: UserBasicInfo)
    }

    /**
     * All groups start collapsed. The array is sized once from sections, so the number of groups
     * must stay the same for the adapter's life.
     */
    private val expanded = BooleanArray(sections.size)

    // 每一行对应 (组序号, 组内序号)，组标题的组内序号为 -1
    private val rows = ArrayList<Pair<Int, Int>>()

    init {
        buildRows()
    }

    /**
     * Example: two groups, with the first expanded and holding three members, give (0,-1), (0,0),
     * (0,1), (0,2), (1,-1), so getItemCount is 5.
     */
    private fun buildRows() {
        rows.clear()
        sections.forEachIndexed { group, section ->
            rows.add(group to -1)
            if (expanded[group]) {
                section.items.indices.forEach { rows.add(group to it) }
            }
        }
    }

    override fun getItemCount() = rows.size

    /**
     * The view type picks the layout in onCreateViewHolder, so RecyclerView reuses header and
     * member views only within their own kind.
     */
    override fun getItemViewType(position: Int) = if (rows[position].second < 0) TYPE_GROUP else TYPE_CLIENT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_GROUP) R.layout.home_new_itme_group_name else R.layout.home_new_item_client_list
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (group, child) = rows[position]
        val view = holder.itemView
        if (child < 0) {
            view.findViewById<TextView>(R.id.list_item_genre_name).text = sections[group].title
            view.findViewById<TextView>(R.id.tvTotal).text = "${sections[group].items.size}"
            view.findViewById<ImageView>(R.id.list_item_genre_arrow).rotation = if (expanded[group]) 90f else 0f
            // The listener is set on every bind, so a recycled header always toggles the group it
            // now shows. The arrow turned to 90 degrees marks an expanded group.
            view.setOnClickListener {
                expanded[group] = !expanded[group]
                buildRows()
                notifyDataSetChanged()
            }
            return
        }
        val info = sections[group].items[child]
        val name = info.userNameFormat
        // Names over five characters are cut: a seven-character name shows its first five
        // characters followed by "...".
        view.findViewById<TextView>(R.id.tvName).text = "姓名: " + if (name.length > 5) name.substring(0, 5) + "..." else name
        view.findViewById<TextView>(R.id.tvPhone).text = "联系电话: " + info.userMobile
        view.findViewById<TextView>(R.id.tvDiagnosis).text = "诊断: " + info.diagnosticLabel
        Glide.with(view.context).load(info.wxPhoto).placeholder(R.drawable.ic_avatar_client)
            .into(view.findViewById(R.id.imgAvatar))
        val more = view.findViewById<TextView>(R.id.tvMore)
        // The more link shows only when the diagnosis is longer than 20 characters: 21 characters
        // show it, 20 hide it.
        more.visibility = if (info.diagnosticLabel.length > 20) View.VISIBLE else View.GONE
        more.setOnClickListener { onHistoryClickListener.onHistoryClick(info) }
        view.setOnClickListener { onUserClickListener.onUserClick(info) }
    }

    companion object {
        private const val TYPE_GROUP = 2
        private const val TYPE_CLIENT = 4
    }
}

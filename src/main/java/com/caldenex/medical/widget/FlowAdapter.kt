/*
 * Supplies views to a FlowLayout in one of two modes, fixed by the constructor used. Mode 0 shows
 * FlowItem entries as loaded images, or as a PDF icon with a name. Mode 1 shows plain text chips
 * that each have a delete area. onCreateViewHolder inflates the layout for the mode and sets its
 * margins; onBindViewHolder fills the holder and attaches an IndexedClickListener carrying the
 * position, kind 4 or 5, and this adapter.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldenex.medical.R
import com.caldenex.medical.module.home.basicInfo.IndexedClickListener
import com.caldenex.medical.module.home.history.HistoryDetailsActivity
import app.view.util.ScrollerUtils
import app.tasks.ViewUtils

class FlowAdapter : BaseFlowAdapter {


    /**
     * 0 means the image mode and 1 the text mode. Only the constructors set it, and every branch
     * below depends on it.
     */
    private val viewType: Int
    private val context: Context

    private val items: List<Any>
    val onItemClick: (Int) -> Unit


    constructor(mContext: Context, items: List<Any>, onItemClick: (Int) -> Unit) {

        this.viewType = 0
        this.context = mContext

        this.items = items
        this.onItemClick = onItemClick
    }


    /**
     * Kotlin picks this overload whenever the argument's static type is HistoryDetailsActivity, so
     * the type the caller passes decides the mode.
     */
    constructor(context: HistoryDetailsActivity, items: List<Any>, onItemClick: (Int) -> Unit) {

        this.viewType = 1
        this.context = context

        // Throws ClassCastException unless the list is an ArrayList at runtime.
        this.items = items as ArrayList<Any>
        this.onItemClick = onItemClick
    }

    /**
     * Both modes report the full list size.
     */
    override fun getItemCount(): Int = when (viewType) {

        0 -> items.size
        else -> items.size
    }

    override fun onBindViewHolder(holder: BaseFlowHolder?, position: Int) {
        when (viewType) {

            0 -> {

                // In this mode every item must be a FlowItem; the casts below throw otherwise.
                val item = holder as FlowImageHolder?

                if ((items[position] as FlowItem).value.endsWith(".pdf")) {

                    // The ".pdf" check is case-sensitive, so a value ending in ".PDF" is loaded as
                    // an image URL instead.
                    item?.imageView?.setImageResource(

                        R.drawable.icon_pdf
                    )

                    item?.nameView?.text = (items[position] as FlowItem).name
                } else {
                    item?.imageView?.let {

                        ViewUtils.loadImage(

                            imageView = it,
                            url = (items[position] as FlowItem).value,
                            defaultResId = -1,
                            context = context
                        )
                    }

                    // Image entries get an empty caption; only PDFs show their name.
                    item?.nameView?.text = ""
                }

                // Only the image is clickable in this mode, and it reports kind 4.
                item?.imageView?.setOnClickListener(

                    IndexedClickListener(
                        index = position,
                        kind = 4,
                        owner = this)
                )
            }

            else -> {

                val item = holder as FlowTextHolder

                // Items in this mode must be CharSequence values.
                item.textView.text = items[position] as CharSequence

                val listener = IndexedClickListener(

                    index = position,
                    kind = 5,
                    owner = this
                )

                // Only the delete area gets a listener, with kind 5, so tapping the text itself
                // does nothing.
                item.deleteArea.setOnClickListener(listener)
            }
        }
    }

    override fun onCreateViewHolder(layout: FlowLayout?): BaseFlowHolder = when (viewType) {

        0 -> {

            val holder = FlowImageHolder(

                LayoutInflater.from(context).inflate(R.layout.item_flow, layout, false).apply {

                    // Wraps the inflated params so margins can be set: 5dp on the left and bottom
                    // only, giving gaps between neighbouring entries.
                    layoutParams = ViewGroup.MarginLayoutParams(layoutParams).apply {

                        val padding = ScrollerUtils.dpToPx(this@FlowAdapter.context, 5f)
                        setMargins(padding, 0, 0, padding)
                    }
                }
            )

            holder.apply {
                imageView = itemView.findViewById(R.id.image)
                nameView = itemView.findViewById(R.id.name)
            }
        }

        else -> {

            // This cast holds because viewType 1 is set only by the constructor that takes a
            // HistoryDetailsActivity.
            val context =  context as HistoryDetailsActivity
            val holder = FlowTextHolder(

                LayoutInflater.from(context).inflate(R.layout.flow_text, layout, false).apply {

                    layoutParams = ViewGroup.MarginLayoutParams(layoutParams).apply {

                        val padding = ScrollerUtils.dpToPx(context, 2f)
                        // A 2dp margin on all four sides of each text chip.
                        setMargins(padding, padding, padding, padding)
                    }
                }
            )

            holder.apply {
                textView = itemView.findViewById(R.id.tvContent)
                deleteArea = itemView.findViewById(R.id.deleteTouchArea)
            }
        }
    }
}

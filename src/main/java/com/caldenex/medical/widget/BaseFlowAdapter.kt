/*
 * The contract FlowLayout.setAdapter reads: getItemCount once, then for each position a new holder
 * from onCreateViewHolder, which is bound and has its itemView added. Holders are not reused.
 */
package com.caldenex.medical.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Items of a FlowLayout: one holder is created and bound per item.
 */
abstract class BaseFlowAdapter {
    abstract fun getItemCount(): Int

    abstract fun onCreateViewHolder(layout: FlowLayout?): BaseFlowHolder

    abstract fun onBindViewHolder(holder: BaseFlowHolder?, position: Int)
}

open class BaseFlowHolder(val itemView: View)

/** An image item (picture or file icon) with its name. */
class FlowImageHolder(itemView: View) : BaseFlowHolder(itemView) {
    var imageView: ImageView? = null
    var nameView: TextView? = null
}

/** A text tag with its delete area. */
class FlowTextHolder(itemView: View) : BaseFlowHolder(itemView) {
    /**
     * These are lateinit, so reading them before they are assigned throws; FlowImageHolder's
     * fields are null until then instead.
     */
    lateinit var textView: TextView
    lateinit var deleteArea: View
}

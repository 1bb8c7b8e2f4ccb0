/*
 * Shows one tile per string of the list the caller passed in. The adapter keeps that list by
 * reference and never copies it, so the caller changes the list and then notifies the adapter. All
 * rows share one layout and one plain holder, and onBindViewHolder decides for each position
 * whether it is the add tile or a picture.
 */
package upload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldenex.medical.R

/**
 * The tiles of an image grid being filled for upload: the entry "addIcon" is the add tile (its tap
 * runs [onAddClick]), every other entry is a picture (local path, or what the resolver makes of it) with a
 * delete button (its tap runs [onDeleteClick] with the position).
 */
class UploadImageAdapter(
    private val context: Context,
    private val imgData: MutableList<String>,
    private val resolver: ((imgSource: Any?) -> Any)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onAddClick: (() -> Unit)? = null
    var onDeleteClick: ((Int) -> Unit)? = null
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = imgData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload_img, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! means item_upload_img must contain both image and imgDelet.
        val image = holder.itemView.findViewById<ImageView>(R.id.image)!!
        val delete = holder.itemView.findViewById<View>(R.id.imgDelet)!!
        val item = imgData[position]
        if (item == "addIcon") {
            image.setImageResource(R.drawable.history_add_img)
            delete.visibility = View.GONE
            image.setOnClickListener { onAddClick?.invoke() }
        } else {
            // resolver never returns null, so the elvis falls back to the raw string only when no
            // resolver was given.
            Glide.with(context).load(resolver?.invoke(item) ?: item).into(image)
            delete.visibility = View.VISIBLE
            // The position is read at tap time, so it is still right after earlier rows were
            // removed.
            delete.setOnClickListener { onDeleteClick?.invoke(holder.adapterPosition) }
            // Holders are recycled, so a holder that was the add tile keeps its tap listener
            // unless it is cleared here.
            image.setOnClickListener(null)
            image.isClickable = false
        }
    }
}

/*
 * Lays the videos out as a grid with one extra leading cell for recording, so cell p shows
 * videos[p - 1]. submitList replaces the whole list and redraws everything. A click reports the
 * cell position to the listener, with the record cell counted. Thumbnails and the placeholder come
 * from the fragment's imageLoader.
 */
package app.video.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.data.VideoEntity
import com.caldenex.imlibrary.R
import com.hyphenate.easeui.interfaces.OnItemClickListener

/**
 * 第 0 格是录制视频，之后是本机视频的缩略图、大小和时长
 */
class VideoGridAdapter(private val fragment: VideoPickerFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var videos: List<VideoEntity?> = emptyList()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<VideoEntity>?) {
        videos = list ?: emptyList()
        notifyDataSetChanged()
    }

    /**
     * For example, three videos give four cells.
     */
    override fun getItemCount(): Int = videos.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.em_choose_griditem, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val image = view.findViewById<ImageView>(R.id.imageView)
        val size = view.findViewById<TextView>(R.id.chatting_size_iv)
        val length = view.findViewById<TextView>(R.id.chatting_length_iv)
        // The position is read when the click happens, so it stays current even if the list
        // changed after binding.
        view.setOnClickListener { listener?.onItemClick(it, holder.adapterPosition) }
        val video = if (position == 0) null else videos[position - 1]
        // Position 0 and null entries both get the placeholder image. Only their text tells them
        // apart.
        if (video == null) {
            image.tag = null
            image.setImageBitmap(fragment.imageLoader.emptyPhoto)
            size.setText(if (position == 0) R.string.chat_video_record else R.string.attach_video)
            length.text = ""
            return
        }
        fragment.imageLoader.loadImage(video, image)
        // For example, 5,242,880 bytes shows as 5.0M.
        size.text = String.format("%.1fM", video.size / 1024f / 1024f)
        val seconds = video.duration / 1000
        // For example, 125,000 ms is 125 s, which shows as 02:05. Above 99 minutes the minutes
        // field grows wider.
        length.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}

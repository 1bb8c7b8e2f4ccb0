package app.tasks

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.caldenex.medical.BuildConfig

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) = view.onClick { listener.onClick(it) }

    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    fun textOf(view: android.widget.TextView): String = view.text.toString()

    @JvmStatic
    fun setClickListener(view: View, listener: (View) -> Unit) = view.onClick(listener)

    /**
     * Loads a picture into [imageView]: a path is taken on the file server; [defaultResId] (-1 for
     * none) shows while it loads and when it fails.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, context: Context, url: String, defaultResId: Int) {
        val address = if (url.startsWith("http")) url else "https://files.example/$url"
        val request = Glide.with(context).load(BuildConfig.url(address))
        if (defaultResId == -1) request.into(imageView) else request.placeholder(defaultResId).error(defaultResId).into(imageView)
    }
}

/*
 * Lets the user pick a video from a grid or record a new one, then returns the choice to the host
 * activity as its result and finishes it. The first grid cell starts the camera, and every other
 * cell maps to the adapter's video one position earlier. The list comes from an activity-scoped
 * VideoViewModel whose source is set from VideoListLiveData, and set again once storage read
 * permission is granted. Thumbnails load through an ImageLoader whose memory cache is kept in a
 * tagged ImageCacheFragment. Loading is paused while the grid settles and on taps, and resumed in
 * onResume.
 */
package app.video.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.fragment.HxHostFragment
import app.common.AppGlobals
import app.imagecache.ImageCacheFragment
import app.imagecache.ImageCacheTask
import app.imagecache.ImageLoader
import app.imagecache.ImageMemoryCache
import app.imagecache.ImageCache
import app.ui.decoration.DividerItemDecoration
import app.video.data.VideoListLiveData
import app.video.viewmodel.VideoViewModel
import com.hyphenate.easeui.interfaces.OnItemClickListener
import com.hyphenate.easeui.utils.EaseCompat
import com.hyphenate.easeui.widget.EaseTitleBar
import com.caldenex.imlibrary.R
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashSet

class VideoPickerFragment : HxHostFragment(), OnItemClickListener
{
	// This request code is passed to the camera launch, and onActivityResult acts only on this
	// code.
	private val DEMO_CAMERA_VIDEO: Int = 100
	private val REQUEST_READ_STORAGE: Int = 101

	lateinit var adapter: VideoGridAdapter
	// The camera is told to write to this file; it is set when cell 0 is tapped and read when the
	// recording comes back.
	var videoFile: File? = null

	lateinit var imageLoader: ImageLoader
	var thumbnailSize: Int = 0
	var thumbnailSpacing: Int = 0

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Other results, including a cancelled recording, leave the activity open.
		if (resultCode == Activity.RESULT_OK && requestCode == DEMO_CAMERA_VIDEO) {
			// Stays 0 when the file cannot be prepared, so the caller still gets a path with a
			// zero duration.
			var duration = 0

			videoFile?.apply {
				// If no file was written, no result is set, yet the activity below still finishes.
				if (!exists()) return@apply

				val mp = MediaPlayer()
				try {
					mp.setDataSource(path)
					mp.prepare()
					duration = mp.duration
				} catch (e: IOException) {
					e.printStackTrace()
				}

				val intent = Intent()
				intent.putExtra("path", absolutePath)
				intent.putExtra("dur", duration)
				hostActivity!!.setResult(Activity.RESULT_OK, intent)
			}
			hostActivity!!.finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		thumbnailSize = resources.getDimensionPixelSize(R.dimen.image_thumbnail_size)
		thumbnailSpacing = resources.getDimensionPixelSize(R.dimen.image_thumbnail_spacing)

		adapter = VideoGridAdapter(this)

		// Heap limit in kilobytes, and a quarter of it becomes the cache size: a 256 MB heap gives
		// 262144 and a cache size of 65536.
		val maxMemory = Runtime.getRuntime().maxMemory() / 1024.0f
		val cacheSize = Math.round(0.25f * maxMemory)

		imageLoader = ImageLoader(requireActivity())
		imageLoader.emptyPhoto = BitmapFactory.decodeResource(imageLoader.context, R.drawable.em_empty_photo)

		val fragmentManager = requireActivity().supportFragmentManager
		// Reusing the fragment found by tag lets a later instance of this screen in the same
		// activity share its cache instead of building a new one.
		var cacheFragment = fragmentManager.findFragmentByTag("ImageCache") as ImageCacheFragment?
		if (cacheFragment == null) {
			cacheFragment = ImageCacheFragment()
			fragmentManager.beginTransaction().add(cacheFragment, "ImageCache").commitAllowingStateLoss()
		}
		var pushStore = cacheFragment.pushStore
		// The store is built only once per cache fragment, from a synchronized set and a memory
		// cache that refers back to the store.
		if (pushStore == null) {
			pushStore = ImageCache()
			pushStore.items = Collections.synchronizedSet(HashSet())
			pushStore.values = ImageMemoryCache(pushStore, cacheSize)
			cacheFragment.pushStore = pushStore
		}
		imageLoader.imageCache = pushStore

		ImageCacheTask(0, imageLoader).execute(1)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView = inflater.inflate(R.layout.demo_image_grid_fragment, container, false)
		val titleBar = rootView.findViewById<EaseTitleBar>(R.id.title_bar)
		titleBar.setOnBackPressListener { hostActivity!!.onBackPressed() }
		val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_video_grid)
		recyclerView.adapter = adapter

		val itemDecoration = DividerItemDecoration()
		itemDecoration.drawable = hostActivity!!.resources.getDrawable(R.drawable.demo_divider_video_list)
		recyclerView.addItemDecoration(itemDecoration)
		adapter.setOnItemClickListener(this)

		// Thumbnails are not loaded while the grid flings.
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				// Any other state, idle or dragging, turns loading back on.
				imageLoader.setPauseWork(newState == RecyclerView.SCROLL_STATE_SETTLING)
			}
		})

		recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
			}
		})
		return rootView
	}

	override fun onItemClick(view: View?, position: Int) {
		// Stays paused until onResume or the next scroll state change that is not settling.
		imageLoader.setPauseWork(true)
		// Cell 0 is the record cell, so adapter items sit one position later: tapping position 3
		// reads videos[2].
		if (position == 0) {
			videoFile = EaseCompat.takeVideo(this, DEMO_CAMERA_VIDEO)
		} else {
			val entity = adapter.videos[position - 1]
			// && binds tighter than ||, so this rejects a null entry or an entry with neither a
			// path nor a uri.
			if (entity == null || TextUtils.isEmpty(entity.filePath) && entity.uri == null) {
				val context = requireContext()
				// One toast lives in AppGlobals and is made only once, so repeated taps update its
				// text instead of queuing new toasts.
				if (AppGlobals.toast == null) {
					val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
					AppGlobals.toast = toast
					toast?.setGravity(Gravity.CENTER, 0, 0)
				}
				AppGlobals.toast?.setText("没有获取到文件内容")
				AppGlobals.toast?.show()
				return
			}

			val intent: Intent
			// A uri wins over a path when both exist. The extras go onto the activity's own launch
			// intent, so its earlier extras are returned too.
			if (entity.uri != null) {
				intent = requireActivity().intent
					.putExtra("uri", entity.uri.toString())
					.putExtra("dur", entity.duration)
			} else {
				intent = requireActivity().intent
					.putExtra("path", entity.filePath)
					.putExtra("dur", entity.duration)
			}

			requireActivity().setResult(Activity.RESULT_OK, intent)
			requireActivity().finish()
		}
	}

	override fun onPause() {
		super.onPause()
		// Cache tasks run here only when the activity is finishing, not on a plain pause.
		if (hostActivity!!.isFinishing) {
			ImageCacheTask(0, imageLoader).execute(3)
			ImageCacheTask(0, imageLoader).execute(0)
		}
	}

	override fun onResume() {
		super.onResume()
		imageLoader.setPauseWork(false)
		// Rebinds all cells now that loading is allowed again.
		adapter.notifyDataSetChanged()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Scoped to the host activity, so the same view model and list outlive this fragment's
		// view.
		val viewModel: VideoViewModel = ViewModelProvider(hostActivity!!).get(VideoViewModel::class.java)
		viewModel.videos.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
		val liveData = VideoListLiveData(viewModel.dbHelper, hostActivity!!)
		// The source is set even without permission, and the grant handler below sets a fresh one
		// so the videos are read again.
		viewModel.videos.setSource(liveData.liveData)
		// 没有读存储的权限时先申请，同意后再读出本机的视频
		if (ContextCompat.checkSelfPermission(hostActivity!!, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_READ_STORAGE)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// firstOrNull treats an empty result array, as from an interrupted request, as not
		// granted.
		if (requestCode == REQUEST_READ_STORAGE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
			val viewModel: VideoViewModel = ViewModelProvider(hostActivity!!).get(VideoViewModel::class.java)
			viewModel.videos.setSource(VideoListLiveData(viewModel.dbHelper, hostActivity!!).liveData)
		}
	}
}

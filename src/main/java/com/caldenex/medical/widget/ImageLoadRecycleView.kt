/*
 * A FrameLayout that inflates a layout holding an LRecyclerView and shows a grid of image strings,
 * set up through XML attributes for column count, mode, image limit, decoration color and nested
 * scrolling. The constructor only reads attributes, so setData must run before addData,
 * updateAddIcon or getSelectedData, since it assigns the lateinit imgData and mImgAdapter. In both
 * upload modes the list keeps an "addIcon" entry at index 0 whose click goes to
 * onSelectClickListener. Deletes and additions re-check that entry against maxImageNumber, and
 * getSelectedData hands back a copy without it.
 */
package com.caldenex.medical.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.view.LoadingFooter
import com.caldenex.base.R as BaseR
import com.caldenex.medical.R
import com.caldenex.medical.dialog.ImageBrowseCallbacks
import com.caldenex.medical.module.home.basicInfo.MedicalListAdapter
import decoration.GridSpacingItemDecoration
import app.common.AppGlobals
import upload.UploadImageAdapter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class ImageLoadRecycleView : FrameLayout {
    /**
     * Mode codes are compared with the irType attribute, which defaults to 1, so a view without
     * the attribute is in TYPE_SINGLE mode.
     */
    internal val TYPE_SINGLE = 1
    private val TYPE_UPLOAD = 2
    private val TYPE_UPLOAD_NO_ADD = 3

    /**
     * Span count for the GridLayoutManager, from irGridLine with a default of 1.
     */
    private val gridLine: Int
    internal val type: Int
    private val decorationColor: Int

    lateinit var mImgAdapter: LRecyclerViewAdapter
    lateinit var mDataUploadImgAdapter: UploadImageAdapter
    /**
     * Holds the very list passed to setData, not a copy, so the caller's list gains the
     * placeholder and loses deleted entries.
     */
    lateinit var imgData: MutableList<String>

    private var maxImageNumber = 9

    internal var onItemClickListener: ((String) -> Any)? = null
    private var onSelectClickListener: (() -> Unit)? = null
    /**
     * Passed to UploadImageAdapter when it is built, so reassigning it after setData does not
     * reach an existing adapter.
     */
    internal var networkImageUrlResolver: ((imgSource: Any?) -> Any)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    constructor(context: Context) : this(context, null, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this is what lets findCachedView locate mLRecycleView below.
        LayoutInflater.from(context).inflate(R.layout.widget_imgload_recycleview, this, true)
        val typedArray = context.resources.obtainAttributes(attrs, R.styleable.ImageLoadRecycleView)

        gridLine = typedArray.getInt(R.styleable.ImageLoadRecycleView_irGridLine, 1)
        type = typedArray.getInt(R.styleable.ImageLoadRecycleView_irType, 1)
        maxImageNumber = typedArray.getInt(R.styleable.ImageLoadRecycleView_maxImageNumber, 9)

        // Without irDecorationColor, TYPE_UPLOAD_NO_ADD gets a grey decoration and the other modes
        // get white.
        val defaultColor = if (type == TYPE_UPLOAD_NO_ADD) {
            resources.getColor(R.color.color_f4f5f7)
        } else {
            resources.getColor(R.color.baseColorWhite)
        }

        decorationColor = typedArray.getColor(R.styleable.ImageLoadRecycleView_irDecorationColor, defaultColor)
        val nestedScrollingEnabled = typedArray.getBoolean(R.styleable.ImageLoadRecycleView_irNestedScrollingEnabled, true)
        // The !! throws if the inflated layout has no mLRecycleView.
        findCachedView<LRecyclerView>(R.id.mLRecycleView)!!.isNestedScrollingEnabled = nestedScrollingEnabled
        typedArray.recycle()
    }

    /**
     * Only successful lookups are cached, so a missing id is searched again on every call; the
     * cast is unchecked, so a wrong T fails at the caller.
     */
    fun <T : View?> findCachedView(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            val findView = findViewById<T>(resId)
            if (findView != null) {
                viewCache[resId] = findView
                view = findView
            }
        }
        return view as T?
    }

    /**
     * Although it is declared after the constructors, this initializer runs before the secondary
     * constructor body, because the class has no primary constructor, so the lookup at
     * construction can use it.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Example with maxImageNumber 9 and a list of placeholder plus 5: adding 4 gives 10, and
     * updateAddIcon drops index 0, leaving 9 images; adding 5 gives 11, and only index 0 is
     * removed, leaving 10.
     */
    fun addData(list: ArrayList<String>) {
        imgData.addAll(list)
        updateAddIcon()
        mImgAdapter.notifyDataSetChanged()
    }

    /**
     * On an empty list, imgData[0] throws. At exactly maxImageNumber entries neither branch runs.
     */
    fun updateAddIcon() {
        // keep the "addIcon" placeholder at the head while below the limit, drop it once the limit is exceeded
        if (imgData.size < maxImageNumber && imgData[0] != "addIcon") {
            imgData.add(0, "addIcon")
        } else if (imgData.size > maxImageNumber) {
            imgData.removeAt(0)
        }
        mImgAdapter.notifyDataSetChanged()
    }

    /**
     * Modes other than the three known ones return the copy unchanged; in the upload modes an
     * empty list makes realData[0] throw.
     */
    fun getSelectedData(): List<String> {
        val realData = arrayListOf<String>()
        realData.addAll(imgData)
        if (type == TYPE_SINGLE) {
            return realData
        } else if (type == TYPE_UPLOAD) {
            if (realData[0] == "addIcon") {
                realData.removeAt(0)
            }
            return realData
        } else if (type == TYPE_UPLOAD_NO_ADD) {
            if (realData[0] == "addIcon") {
                realData.removeAt(0)
            }
        }
        return realData
    }

    /**
     * Each call adds another item decoration to the same RecyclerView, so repeated calls stack
     * their spacing.
     */
    fun setData(data: MutableList<String>) {
        imgData = data
        val decorationColor = decorationColor
        // No else branch: an unknown type leaves mImgAdapter unset, and assigning it as the
        // adapter below then throws.
        when (type) {
            TYPE_SINGLE -> {
                //单选模式数据添加
                val adapter = MedicalListAdapter(data, 11)
                mImgAdapter = LRecyclerViewAdapter(adapter)
                findCachedView<LRecyclerView>(R.id.mLRecycleView)!!
                    .addItemDecoration(GridSpacingItemDecoration.create(resources.getDimension(R.dimen.qb_px_26).toInt(), resources.getDimension(R.dimen.qb_px_23).toInt(), 3, decorationColor))
            }
            TYPE_UPLOAD -> {
                //多选模式数据添加
                //添加添加图标
                data.add(0, "addIcon")
                mDataUploadImgAdapter = UploadImageAdapter(context, imgData, networkImageUrlResolver)
                mImgAdapter = LRecyclerViewAdapter(mDataUploadImgAdapter)
                findCachedView<LRecyclerView>(R.id.mLRecycleView)!!
                    .addItemDecoration(GridSpacingItemDecoration.create(resources.getDimension(R.dimen.qb_px_11).toInt(), resources.getDimension(R.dimen.qb_px_10).toInt(), 4, decorationColor))
                // The listener is read at click time, so setOnSelectClickListener may be called
                // after setData.
                mDataUploadImgAdapter.onAddClick = {
                    //添加添加图片
                    onSelectClickListener?.invoke()
                }
                // Example with a limit of 9 and 9 images and no placeholder: deleting one leaves
                // 8, and updateAddIcon puts the placeholder back at index 0.
                mDataUploadImgAdapter.onDeleteClick = {
                    //删除单个图片
                    imgData.removeAt(it)
                    updateAddIcon()
                    mDataUploadImgAdapter.notifyDataSetChanged()
                }
            }
            // Set up the same way as TYPE_UPLOAD; only the default decoration color differs.
            TYPE_UPLOAD_NO_ADD -> {
                //多选模式数据添加
                //添加添加图标
                data.add(0, "addIcon")
                mDataUploadImgAdapter = UploadImageAdapter(context, imgData, networkImageUrlResolver)
                mImgAdapter = LRecyclerViewAdapter(mDataUploadImgAdapter)
                findCachedView<LRecyclerView>(R.id.mLRecycleView)!!
                    .addItemDecoration(GridSpacingItemDecoration.create(resources.getDimension(R.dimen.qb_px_11).toInt(), resources.getDimension(R.dimen.qb_px_10).toInt(), 4, decorationColor))
                mDataUploadImgAdapter.onAddClick = {
                    //添加添加图片
                    onSelectClickListener?.invoke()
                }
                mDataUploadImgAdapter.onDeleteClick = {
                    //删除单个图片
                    imgData.removeAt(it)
                    updateAddIcon()
                    mDataUploadImgAdapter.notifyDataSetChanged()
                }
            }
        }

        findCachedView<LRecyclerView>(R.id.mLRecycleView)!!.apply {
            layoutManager = GridLayoutManager(context, gridLine)
            adapter = mImgAdapter
            setLoadMoreEnabled(false)
            setPullRefreshEnabled(false)

            // Shadows the view's context with the application context, used only to read the
            // footer strings.
            val context = AppGlobals.app
            val loadingText = context.resources.getString(BaseR.string.base_recycler_view_loading)
            val emptyText = context.resources.getString(BaseR.string.base_recycler_view_no_data)
            val networkErrorText = context.resources.getString(BaseR.string.base_recycler_view_net_error)
            val footerView = footView
            // The hints are set only when the footer is a LoadingFooter.
            if (footerView is LoadingFooter) {
                footerView.setLoadingHint(loadingText)
                footerView.setNoMoreHint(emptyText)
                footerView.setNoNetWorkHint(networkErrorText)
            }
            overScrollMode = ViewCompat.OVER_SCROLL_NEVER
        }
        findCachedView<LRecyclerView>(R.id.mLRecycleView)!!.setPullRefreshEnabled(false)
        findCachedView<LRecyclerView>(R.id.mLRecycleView)!!.setLoadMoreEnabled(false)
        // Item clicks go to an ImageBrowseCallbacks that is given this view.
        mImgAdapter.setOnItemClickListener(ImageBrowseCallbacks(1, this))
    }

    /**
     * Call before setData, because the upload adapter takes the resolver when it is built.
     */
    fun setNetworkImageUrlResolver(resolver: ((imgSource: Any?) -> Any)) {
        this.networkImageUrlResolver = resolver
    }

    fun setOnItemClickListener(onClick: ((String) -> Any)) {
        this.onItemClickListener = onClick
    }

    fun setOnSelectClickListener(onClick: () -> Unit) {
        this.onSelectClickListener = onClick
    }
}

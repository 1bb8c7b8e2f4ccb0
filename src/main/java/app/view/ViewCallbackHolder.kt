/*
 * One class implements many unrelated callback interfaces. Each method casts instance to the type
 * it needs and acts on it, so a holder only serves the callbacks that match the object it was
 * built with. kind is fixed at construction and is read only by the crop-scroll methods and
 * toString: 14 picks the PictureMultiCuttingActivity branch and 13 adds the fragment to the text.
 * Some callbacks chain holders: accept runs instance as a RunAction, and run hands Signal.complete
 * to instance as a ValueConsumer. Companion factories build holders around a Context or an
 * accessibility collection item.
 */
package app.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.g0_2
import androidx.appcompat.widget.f3
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.AccessibilityCommand
import app.accessibility.AccessibilityCommandArgs
import app.compat.InsetsListener
import app.compat.InsetsWrapper
import app.compat.RootInsetsApi21
import app.compat.RootInsetsApi23
import app.compat.ViewHelper
import app.content.ContextColors
import app.crop.CropScrollListener
import app.data.Rewinder
import app.databinding.ActivityLoginBinding
import app.databinding.BaseLoginFieldsBinding
import app.datepicker.OnDateResultListener
import app.fragment.AppFragment
import app.fragment.FragmentListener
import app.image.ImageOptions
import app.picker.OnResultListener
import app.player.PlayerViewHolder
import app.push3.DeviceInfoMap
import app.reactive.Signal
import app.rx.RunAction
import app.rx.ValueConsumer
import app.wheel.WheelScrollListener
import com.caldenex.medical.R
import com.caldenex.medical.dialog.BirthdayPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener
import com.caldenex.medical.module.home.bloodSugar.BloodSugarTrendFragment
import com.yalantis.ucrop.PictureMultiCuttingActivity
import com.yalantis.ucrop.UCropActivity
import java.nio.Buffer
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import androidx.appcompat.R as AppcompatR

/**
 * Shared callback object: [kind] selects the role it plays and [instance] holds the object it acts on.
 */
class ViewCallbackHolder : InsetsListener, AccessibilityCommand, com.bumptech.glide.b_2, OnDateResultListener,
    OnResultListener, OnItemSelectedListener, Rewinder, ValueConsumer, RunAction, FragmentListener,
    WheelScrollListener, CropScrollListener, InverseBindingListener {

    /**
     * Set once per holder. The no-arg constructor uses 16 and fromContext uses 8, values that no
     * method here branches on.
     */
    @JvmField
    val kind: Int

    /**
     * The target of every callback. Its required type depends on which interface method runs, and
     * a mismatched object fails with ClassCastException at the cast.
     */
    @JvmField
    var instance: Any? = null

    constructor() {
        kind = 16
        instance = CountDownLatch(1)
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, instance: Any?) {
        this.kind = kind
        this.instance = instance
    }

    /**
     * Shows the picked date in the endTime view, stores its GMT+8 millis as the fragment's
     * nowMillis, then asks the fragment to update its views.
     */
    override fun onResult(result: String) {
        val fragment = instance as BloodSugarTrendFragment
        (fragment.findCachedViewById(R.id.endTime) as TextView).text = result
        val startDateFormat = SimpleDateFormat("yyyy-MM-dd")
        startDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        // Text not in yyyy-MM-dd form throws ParseException here, after the text view has already
        // been changed.
        fragment.nowMillis = startDateFormat.parse(result).time
        fragment.updateViews()
    }

    /**
     * The received value is ignored; each call just runs instance as a RunAction.
     */
    override fun accept(value: Any?) {
        (instance as RunAction).run()
    }

    /**
     * Empty: releasing leaves instance untouched.
     */
    override fun release() {

    }

    /**
     * Moves the buffer back to position 0 so the same bytes can be read again from the start. The
     * cast makes the call go through Buffer.position.
     */
    override fun rewind(): Any {
        val data = instance as ByteBuffer
        (data as Buffer).position(0)
        return data
    }

    /**
     * Returns instance as ImageOptions, or a new default ImageOptions when instance is null.
     */
    override fun d(): ImageOptions {
        val options = instance as ImageOptions?
        return options ?: ImageOptions()
    }

    /**
     * For kind 14 the delta is divided by 42 and handed to that activity's o field. Every other
     * kind treats instance as a UCropActivity.
     */
    override fun onScroll(delta: Float) {
        when (kind) {
            14 -> (instance as PictureMultiCuttingActivity).o.i(delta / 42.0f)
            else -> {
                val activity = instance as UCropActivity
                if (delta > 0.0f) {
                    val cropView = activity.k
                    val currentScale = cropView.currentScale
                    // Each unit of delta changes the scale by one 15000th of the min-to-max range:
                    // with min 1 and max 4, a delta of 500 adds 0.1.
                    val scale = (activity.k.maxScale - activity.k.minScale) / 15000.0f * delta + currentScale
                    val cropRect = cropView.p
                    cropView.k(scale, cropRect.centerX(), cropRect.centerY())
                } else {
                    val cropView = activity.k
                    val currentScale = cropView.currentScale
                    val scale = (activity.k.maxScale - activity.k.minScale) / 15000.0f * delta + currentScale
                    val cropRect = cropView.p
                    val centerX = cropRect.centerX()
                    val centerY = cropRect.centerY()
                    // Scrolling back only acts while the target stays at or above minScale. j gets
                    // the ratio to the current scale, not the absolute value: going from 2.0 to
                    // 1.8 passes 0.9.
                    if (scale >= cropView.minScale) {
                        cropView.j(scale / cropView.currentScale, centerX, centerY)
                    }
                }
            }
        }
    }

    /**
     * Uses the same kind 14 split as onScroll. When the gesture ends, both paths call
     * setImageToWrapCropBounds(true) on the target's view field.
     */
    override fun onScrollEnd() {
        when (kind) {
            14 -> (instance as PictureMultiCuttingActivity).o.setImageToWrapCropBounds(true)
            else -> (instance as UCropActivity).k.setImageToWrapCropBounds(true)
        }
    }

    /**
     * Buckets the screen size in dp into 2 to 5. The result is 5 when the smallest width or the
     * width exceeds 600. It is 4 for width 500 and up, and 3 or 2 below that, depending on whether
     * width reaches 360. A 411x800 screen gives 3, a 320-wide one gives 2 and a 600-wide one gives
     * 4.
     */
    val deviceType: Int
        get() {
            val configuration = (instance as Context).resources.configuration
            val width = configuration.screenWidthDp
            val height = configuration.screenHeightDp
            if (configuration.smallestScreenWidthDp <= 600 && width <= 600
                    && (width <= 960 || height <= 720)
                    && (width <= 720 || height <= 960)
            ) {
                if (width < 500 && (width <= 640 || height <= 480)
                        && (width <= 480 || height <= 640)
                ) {
                    if (width >= 360) {
                        return 3
                    }
                    return 2
                }
                return 4
            }
            return 5
        }

    /**
     * Reads the ActionBar height from the context's actionBarStyle, defaulting to 0. When the
     * resources say tabs are not embedded, it caps the height at the stacked-bar maximum.
     */
    val actionBarHeight: Int
        get() {
            var actionBarHeight = 0
            val styleable = AppcompatR.styleable.ActionBar
            val actionBarStyle = AppcompatR.attr.actionBarStyle
            val context = instance as Context

            val attributes = context.obtainStyledAttributes(
                    null,
                    styleable,
                    actionBarStyle,
                    0
            )
            actionBarHeight = attributes.getLayoutDimension(
                    AppcompatR.styleable.ActionBar_height,
                    actionBarHeight
            )

            val displayMetrics = context.resources

            if (!context.resources.getBoolean(AppcompatR.bool.abc_action_bar_embed_tabs)) {
                actionBarHeight = Math.min(
                        actionBarHeight,
                        displayMetrics.getDimensionPixelSize(
                                AppcompatR.dimen.abc_action_bar_stacked_max_height
                        )
                )
            }
            // The typed array is recycled only after the last read, and the height is already held
            // in a local.
            attributes.recycle()
            return actionBarHeight
        }

    /**
     * Always hides the play button. When the help entry has a video URL it shows the video layout
     * with a one-second fade to full opacity; otherwise it hides the layout.
     */
    fun updateVideoVisibility() {
        val viewHolder = (instance as PlayerViewHolder)
        viewHolder.playBtn.setVisibility(View.GONE)
        val videoUrl = viewHolder.helpEntity.videoUrl
        if (!videoUrl.isNullOrEmpty()) {
            viewHolder.videoLayout.setVisibility(View.VISIBLE)
            val animator = ViewHelper.animate(viewHolder.videoLayout)
            animator.alpha(1f)
            animator.duration(1000L)
            animator.start()
        } else {
            viewHolder.videoLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Stores the picked position on the dialog, then lets BirthdayPickerDialog.refresh redraw from
     * it. The item text is not used.
     */
    override fun onSelected(position: Int, text: String) {
        val dialog = instance as BirthdayPickerDialog
        dialog.selectedIndex = position
        BirthdayPickerDialog.refresh(dialog)
    }

    /**
     * Mirrors onScroll: kind 14 calls f() on the multi-cutting activity's o field, and other kinds
     * call it on the UCropActivity's k field.
     */
    override fun onScrollStart() {
        when (kind) {
            14 -> (instance as PictureMultiCuttingActivity).o.f()
            else -> (instance as UCropActivity).k.f()
        }
    }

    /**
     * Lays out the action mode view and the status bar guard for the new insets and consumes the top inset
     * when the guard covers it.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val visible = 0
        // Kept so the end of the method can tell whether the top inset changed and a replaced
        // insets object is needed.
        val originalTop = insets.top()
        val delegate = instance as g0_2
        var newTop = insets.top()
        val actionModeView = delegate.o
        var showStatusGuard: Boolean
        // Without a view in delegate.o that has margin params there is nothing to lay out, and the
        // guard ends up hidden.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.o.layoutParams as ViewGroup.MarginLayoutParams
            var layoutChanged: Boolean
            if (delegate.o.isShown) {
                // The two rects are created on the first shown pass and reused afterwards instead
                // of being allocated on each insets pass.
                if (delegate.V == null) {
                    delegate.V = Rect()
                    delegate.W = Rect()
                }
                val insetsRect = delegate.V
                val localInsets = delegate.W
                insetsRect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val subDecor = delegate.t
                // When f3.a is non-null it is invoked with delegate.t and both rects. An exception
                // is only logged, so layout continues with the rect as it was set from the insets.
                val computeMethod = f3.a
                if (computeMethod != null) {
                    try {
                        computeMethod.invoke(subDecor, insetsRect, localInsets)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootView = delegate.t
                // Root insets come from the API 23 helper on SDK 23 and later, and from the API 21
                // helper before that. When they are null, the guard's side margins fall back to 0.
                val rootInsets: InsetsWrapper? = if (Build.VERSION.SDK_INT >= 23) {
                    RootInsetsApi23.getRootInsets(rootView)
                } else {
                    RootInsetsApi21.getRootInsets(rootView)
                }
                val rootLeft = rootInsets?.left() ?: 0
                val rootRight = rootInsets?.right() ?: 0
                // Margins are written only when one of them differs, and layoutChanged records
                // whether the params must be reassigned at the end.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                        && layoutParams.rightMargin == right) {
                    layoutChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    layoutChanged = true
                }
                val context = delegate.d
                // A guard view is created and added to delegate.t once, on the first pass with a
                // positive top. It starts hidden, its height is the new top margin and its side
                // margins are the root insets.
                if (top > 0 && delegate.v == null) {
                    delegate.v = View(context)
                    delegate.v.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.t.addView(delegate.v, -1, params)
                } else {
                    // Later passes only resize the existing guard. Its params are reassigned only
                    // when the height or a side margin moved, because setting layout params
                    // requests a new layout.
                    val guard = delegate.v
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.v.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.v
                showStatusGuard = guard != null
                // A guard that is not yet visible gets its colour here: the light variant when bit
                // 0x2000 of its window system UI visibility is set, otherwise the standard one.
                if (showStatusGuard && guard.visibility != 0) {
                    val statusGuard = delegate.v
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ContextColors.getColor(context, AppcompatR.color.abc_decor_view_status_guard_light)
                        else
                            ContextColors.getColor(context, AppcompatR.color.abc_decor_view_status_guard)
                    )
                }
                // When the guard is shown and delegate.A is false, the top inset is cut to 0 in
                // the insets passed on.
                if (!delegate.A && showStatusGuard) {
                    newTop = 0
                }
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
                layoutChanged = true
            } else {
                showStatusGuard = false
                layoutChanged = false
            }
            if (layoutChanged) {
                delegate.o.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        // Visibility is reapplied on every pass, so the guard follows showStatusGuard even when
        // the branches above left it alone.
        val guard = delegate.v
        if (guard != null) {
            guard.visibility = if (!showStatusGuard) 8 else visible
        }
        // A new insets object is built only when the top changed: a 24 px top becomes 0 while
        // left, right and bottom stay the same.
        var result = if (originalTop != newTop) {
            insets.replace(insets.left(), newTop, insets.right(), insets.bottom())
        } else {
            insets
        }
        // The view's own inset handling still runs on the platform insets. If it returns a
        // different object, that result is wrapped and returned instead.
        val windowInsets = result.toWindowInsets()
        if (windowInsets != null) {
            val applied = view.onApplyWindowInsets(windowInsets)
            if (applied != windowInsets) {
                result = InsetsWrapper.wrap(applied, view)
            }
        }
        return result
    }

    override fun onChange() {
        // On each text change, copies the second field's text into the view model's phone value.
        // Nothing happens while the view model or its phone holder is null.
        val binding: BaseLoginFieldsBinding = instance as ActivityLoginBinding
        val textString = TextViewBindingAdapter.getTextString(binding.secondField as EditText)
        val viewModel = binding.viewModel
        if (viewModel != null) {
            val phone = viewModel.phone
            if (phone != null) {
                phone.value = textString
            }
        }
    }

    /**
     * Moves the pager held by the DeviceInfoMap to one past the current item of the given view,
     * smoothly, and only when vp.r is true. It reports the action as handled either way.
     */
    override fun perform(view: View, arguments: AccessibilityCommandArgs?): Boolean {
        val currentItem = (view as ViewPager2).currentItem + 1
        val vp = (instance as DeviceInfoMap).viewPager as ViewPager2
        if (vp.r) {
            vp.c(currentItem, true)
        }
        return true
    }

    override fun run() {
        val complete = Signal.complete
        (instance as ValueConsumer).accept(complete)
    }

    /**
     * Only kind 13 appends the held fragment's text; every other kind returns the plain Object
     * text.
     */
    override fun toString(): String {
        return when (kind) {
            13 -> super.toString() + "{fragment=" + (instance as AppFragment) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun fromContext(context: Context): ViewCallbackHolder {
            val holder = ViewCallbackHolder(8)
            holder.instance = context
            return holder
        }

        /**
         * Builds a kind 21 holder around a new CollectionItemInfo. The heading argument is always
         * false, and the info is only stored in instance, not applied to any node.
         */
        @JvmStatic
        fun collectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): ViewCallbackHolder {
            return ViewCallbackHolder(
                21,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }

}

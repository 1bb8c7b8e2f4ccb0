/*
 * Extension helpers for putting a StateView into a view group, mapping Kotlin classes to Java
 * classes, and parsing and formatting numbers leniently. wrapWithStateView adds the StateView as a
 * child of the group. Linear, scroll and adapter views, and scrolling views that take part in
 * nested scrolling, are first moved into a new FrameLayout that takes their place in the parent.
 * In those groups an added child would be laid out as a row, list or scroll item rather than over
 * the content. The string helpers turn parse failures into fallback values.
 */
package app.widget.state

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import com.caldenex.base.widget.state.StateView
import java.text.DecimalFormat
import kotlin.reflect.KClass
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingParent
import androidx.core.view.ScrollingView

fun Double.formatDouble(): String {
    // Uses the default locale's pattern, which in English locales groups thousands and keeps at
    // most three fraction digits. So 1234.5678 becomes 1,234.568, and 10.10 becomes 10.1.
    val decimalFormat = DecimalFormat()
    decimalFormat.isDecimalSeparatorAlwaysShown = false
    return decimalFormat.format(this)
}

fun KClass<*>.toJavaClass(): Class<*> {
    return this.java
}

fun KClass<*>.toWrapperClass(): Class<*> {
    // Boxes primitive classes by their Java name, so Int::class (int) gives java.lang.Integer.
    // Non-primitive classes come back unchanged.
    return if (!this.java.isPrimitive) this.java else when (this.java.name) {
        "boolean" -> Boolean::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "void" -> Void::class.java
        else -> this.java
    }
}

private val suitedViewGroups = arrayOf(LinearLayout::class, ScrollView::class, AdapterView::class)

/**
 * 将一个[ViewGroup]绑定一个[StateView]
 */
fun ViewGroup.wrapWithStateView(): StateView {
    // Wrapping applies to instances of the listed classes and to ScrollingView views that are also
    // a nested-scrolling child or parent.
    val contentViewGroup: ViewGroup = if (suitedViewGroups.find { it.java.isInstance(this) } != null ||
            (this is NestedScrollingChild && this is ScrollingView) ||
            (this is NestedScrollingParent && this is ScrollingView)
    ) {
        // The wrapper needs a parent so it can take this view's place.
        val parentView = this.parent ?: throw IllegalArgumentException("注入的ViewGroup必须有一个父布局")
        // The wrapper takes over this view's layout params, so it occupies the same space.
        FrameLayout(this.context).also { frameLayout ->
            frameLayout.layoutParams = this.layoutParams
            if (parentView is ViewGroup) {
                // Reusing the same index keeps sibling order. If the parent is not a ViewGroup,
                // the wrapper is left unattached.
                val index = parentView.indexOfChild(this)
                parentView.removeView(this)
                parentView.addView(frameLayout, index)
            }
            this.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            frameLayout.addView(this)
        }
    } else {
        this
    }
    return contentViewGroup.run {
        StateView(context, null, 0).also {
            contentViewGroup.addView(it)

            // The StateView is added last, so in a FrameLayout it is drawn above the content. Its
            // size is set after addView because addView supplies default layout params to a child
            // that has none.
            it.layoutParams.width = MATCH_PARENT
            it.layoutParams.height = MATCH_PARENT
        }
    }
}


/**
 * 将字符串转换为double，如果转换失败，则用默认值返回
 */
fun String.parseDoubleOrDefault(default: Double): Double {
    return try {
        // For example, "abc" returns default, while "1e3" parses to 1000.0.
        this.toDouble()
    } catch (e: NumberFormatException) {
        default
    }
}

/**
 * 去掉多余的小数位，如 10.10000 返回则为 10.1，转换失败返回空字符串
 */
fun String.formatDoubleString(): String {
    return try {
        // The output follows formatDouble, so locale grouping applies: "1234.5" gives 1,234.5 in
        // English locales.
        this.toDouble().formatDouble()
    } catch (e: NumberFormatException) {
        ""
    }
}

/**
 * 将字符串转换为Int，如果转换失败，则返回0
 */
fun String.parseIntOrDefault(): Int {
    return try {
        // For example, "3.5" gives 0, since toInt accepts no decimal point.
        this.toInt()
    } catch (e: NumberFormatException) {
        0
    }
}

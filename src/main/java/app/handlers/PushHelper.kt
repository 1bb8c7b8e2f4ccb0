/*
 * Acts as one multi-purpose callback and helper whose behaviour is chosen by kind, while the
 * untyped data field holds the object each role works on. Static factories build the shared push
 * preference store, an immutable header list and a resource reader. Every other method casts data
 * to the type its role expects, so it must only be called on an instance whose data holds that
 * type. Registration IDs go through getPrefs and then saveRegId, getRegId and clearRegId on that
 * single instance, while header lists come from headersOf and are read back by getHeaderValue and
 * toString.
 */
package app.handlers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.c3
import androidx.appcompat.widget.w2_2
import app.gallery.DateUtils
import app.transform.BufferTransform
import com.meizu.cloud.pushinternal.DebugLogger
import com.caldenex.medical.R
import com.caldenex.medical.dialog.AddressPickerDialog
import com.caldenex.medical.dialog.OnItemSelectedListener
import com.caldenex.medical.module.home.bloodPressure.BloodPressureTrendFragment
import com.caldenex.medical.module.home.bloodSugar.BSFileInformationActivity
import com.caldenex.medical.widget.SaveListener
import com.caldenex.medical.widget.YearMonthPickerDialog
import com.yalantis.ucrop.R as UCropR
import com.yalantis.ucrop.UCropActivity
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Locale

class PushHelper(val kind: Int, var data: Any?) : w2_2, t.a_2, j7.c_2,
    OnItemSelectedListener,
    SaveListener, u0.d_2, BufferTransform, h8.p_2, k0.c_2, q7.d_2, s1.a_2, y4.d_2 {

    /**
     * The flag is ignored; data stays null until a caller or factory assigns it, as getPrefs and
     * getResourceHelper do.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Copies the builder's string list into an array and tags it as kind 17, the same layout
     * headersOf produces: names at even indices, each value at the following odd one.
     */
    constructor(builder: m1.b_2) : this(17, (builder.a as ArrayList<String>).toTypedArray())

    /**
     * Pre-allocates the container some kinds need: kind 8 gets the 8-byte buffer that g() reuses
     * for one long, kind 15 a list, and every other kind a map.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            8 -> {
                data = ByteBuffer.allocate(8)
            }
            15 -> {
                data = ArrayList<Any>()
            }
            else -> {
                data = HashMap<Any, Any>()
            }
        }
    }

    companion object {


        @Volatile
        var instance: PushHelper? = null
        var resourceInstance: PushHelper? = null
        fun getPrefs(context: Context): PushHelper {
            // Double-checked locking: the volatile field lets this unlocked check see a fully
            // built helper, and the second check inside the lock stops two threads that both saw
            // null from each creating one.
            if (instance == null) {
                synchronized(PushHelper::class.java) {
                    if (instance == null) {
                        val helper = PushHelper(0, false)
                        // Mode 0 opens the private "mipush" preference file; later calls reuse
                        // this instance and ignore their context.
                        helper.data = context.getSharedPreferences("mipush", 0)
                        instance = helper
                    }
                }
            }
            return instance!!

        }

        fun headersOf(vararg namesAndValues: String): PushHelper {
            // Names and values must come in pairs, so an odd count such as three strings is
            // rejected before anything is copied.
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            // Make a defensive copy and clean it up.
            val namesAndValuesCopy: Array<String> =  namesAndValues.clone() as Array<String>
            for (i in namesAndValuesCopy.indices) {
                if (namesAndValuesCopy[i] == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }
                // Only the clone is trimmed, so the caller's array is untouched; headersOf("Host",
                // " a ") stores "a".
                namesAndValuesCopy[i] = namesAndValuesCopy[i].trim()
            }

            // Check for malformed headers.
            var i = 0
            while (i < namesAndValuesCopy.size) {
                val name = namesAndValuesCopy[i]
                val value = namesAndValuesCopy[i + 1]
                // A name must be non-empty after trimming, and neither the name nor the value may
                // contain a NUL character.
                if (name.isEmpty() || name.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
                    throw IllegalArgumentException("Unexpected header: $name: $value")
                }
                i += 2
            }

            return PushHelper(17,namesAndValuesCopy)
        }

        /**
         * Returns the shared resource reader, created on first use.
         */
        fun getResourceHelper(context: Context): PushHelper {
            // The first context passed is kept; later calls return the same helper and ignore
            // their own argument.
            if (resourceInstance == null) {
                val helper = PushHelper(16,false)
                helper.data = context
                context.assets
                resourceInstance = helper
            }
            return resourceInstance!!
        }


    }

    fun applyZoom(scaleFactor: Float, focusX: Float, focusY: Float) {
        (data as g3.o_2).let {
            // A factor below 1 is always applied; a factor of 1 or more is applied only while
            // it.d() is below it.e.
            if ( it.d()<it.e || scaleFactor < 1.0F) {
                it.m.postScale(scaleFactor, scaleFactor, focusX, focusY)
                it.a()
            }
        }
    }

    override fun onItemSelected(result: String) {
        when (kind) {
            5 -> {
                // The picked date is turned into milliseconds in GMT+8 using the yyyy-MM-dd
                // pattern.
                val startTimeMillis = DateUtils.parseMillisGmt8(result, "yyyy-MM-dd")
                val fragment = data as BloodPressureTrendFragment
                fragment.startTimeMillis = startTimeMillis
                // 365L forces Long arithmetic, since the limit of 31,536,000,000 ms would overflow
                // an Int. A start further back than that is rolled back to the date still shown in
                // the start field, and a toast is shown instead of loading.
                if (fragment.endTimeMillis - startTimeMillis > 365L * 24 * 3600 * 1000) {
                    fragment.startTimeMillis = DateUtils.parseMillisGmt8(
                        (fragment.findCachedViewById(R.id.startTime) as TextView).text.toString(),
                        "yyyy-MM-dd"
                    )
                    fragment.showToast("最多支持查询一年内数据")
                } else {
                    (fragment.findCachedViewById(R.id.startTime) as TextView).text = result
                    // Data reloads only when both date fields hold text, and the fixed 7- and
                    // 15-day buttons are disabled before loading.
                    if ((fragment.findCachedViewById(R.id.startTime) as TextView).text.length != 0 && (fragment.findCachedViewById(
                            R.id.endTime
                        ) as TextView).text.length != 0
                    ) {
                        (fragment.findCachedViewById(R.id.btnFifteenDays) as TextView).isEnabled = false
                        (fragment.findCachedViewById(R.id.btnSevenDays) as TextView).isEnabled = false
                        fragment.loadData(false)
                    }
                }
            }
            else -> {
                // Any kind other than 5 treats data as the blood-sugar activity and only shows the
                // chosen text.
                val activity =  data as BSFileInformationActivity
                activity.emptyStomachLastDetectionTimeView.text = result
            }
        }
    }

    override fun b(value: k0.b_2) {

    }

    override fun c(e: Exception) {
        // Passes the error to activity.d, finishes the activity, and then picks its exit
        // animation.
        val activity = data as UCropActivity
        activity.d(e)
        activity.finish()
        val animationId =
            activity.intent.getIntExtra("com.yalantis.ucrop.WindowAnimation", 0)
        // An animation extra of 0, or no extra at all, falls back to ucrop_close.
        activity.overridePendingTransition(
            UCropR.anim.ucrop_anim_fade_in,
            if (animationId == 0) UCropR.anim.ucrop_close else animationId
        )
    }

    override fun create(): Any {
        // The holder's fields are handed on by letter: a to d are the four executors, e and f the
        // two listeners and g the pool, passed to e_2 in order from a to g.
        val holder = data as c3
        val diskCacheExecutor = holder.a as a1.c_2
        val jobListener = holder.e as com.bumptech.glide.load.engine.c_2
        val resourceListener = holder.f as com.bumptech.glide.load.engine.c_2
        val sourceExecutor = holder.b as a1.c_2
        val sourceUnlimitedExecutor = holder.c as a1.c_2
        val animationExecutor = holder.d as a1.c_2
        val pool = holder.g as com.meizu.cloud.pushsdk.b_2
        return com.bumptech.glide.load.engine.e_2(
            diskCacheExecutor,
            sourceExecutor,
            sourceUnlimitedExecutor,
            animationExecutor,
            jobListener,
            resourceListener,
            pool
        )
    }

    override fun d() {
        val transition = data as androidx.transition.u_2
        transition.cancel()
    }

    override fun e(resource: x0.s?, options: u0.f_2): x0.s? {
        // A null resource passes through unchanged; any other resource is wrapped together with
        // the Resources held in data.
        return if (resource == null) null else e1.c_2(data as Resources, resource)
    }

    /**
     * Looks the name up in the application's own package; Resources.getIdentifier returns 0 when
     * nothing matches.
     */
    fun getResourceId(name: String, type: String): Int {
        DebugLogger.i("ResourceReader", "Get resource type " + type + " " + name)
        val context = data as Context
        val applicationInfo = context.applicationInfo
        return context.resources.getIdentifier(
            name,
            type,
            applicationInfo.packageName
        )
    }

    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            13 -> {
                // notify must be called while holding the monitor's lock or it throws
                // IllegalMonitorStateException; finalized is set first so a woken waiter sees the
                // flag. Other kinds do nothing here.
                synchronized(data as FinalizeMonitor) {
                    val monitor = data as FinalizeMonitor
                    monitor.finalized = true
                    (monitor as java.lang.Object).notify()
                }

            }
            else -> {
            }
        }
    }

    override fun g(bytes: ByteArray?, value: Any?, digest: MessageDigest) {
        val time = value as Long
        digest.update(bytes)
        // Every call shares the one 8-byte buffer in data, so the lock keeps two digests from
        // writing into it at the same time.
        synchronized(data as ByteBuffer) {
            val buffer = data as ByteBuffer
            // putLong advances the position by 8, so it is reset first; otherwise the second call
            // would overflow the 8-byte buffer.
            buffer.position(0)
            digest.update(buffer.putLong(time).array())
        }
    }

    override fun h(other: Any?): Boolean {
        return j8.d_2.a(other, data)
    }

    override fun i(): String = data as String


    override fun j(scale: Float) {
        val activity = data as UCropActivity
        // Shows the scale as a truncated percent: 1.257 gives "125%".
        activity.u?.text = String.format(Locale.getDefault(), "%d%%", (scale * 100).toInt())

    }

    override fun k(angle: Float) {
        val activity = data as UCropActivity
        // Uses one decimal place, so an angle of 45 shows "45.0°".
        activity.t?.text = String.format(Locale.getDefault(), "%.1f°", angle)
    }

    override fun l(index: Int, item: String) {
        when (kind) {
            4 -> {
                val dialog = data as AddressPickerDialog
                // While the dialog suppresses callbacks, a selection does not refresh the city
                // list.
                if (!dialog.suppressCallbacks) {
                    dialog.updateCities(index, false)
                }
            }
            else -> {
                // Every kind other than 4 only records the selected index in the year-month
                // dialog.
                val dialog = data as YearMonthPickerDialog
                dialog.selectedIndex = index
            }
        }


    }

    override fun m() {
        val activity = data as UCropActivity
        // Fades activity.j to full opacity over 300 ms, makes activity.v unclickable and clears
        // activity.i, then asks for the options menu to be rebuilt.
        activity.j.animate().alpha(1.0F).setDuration(300)
            .setInterpolator(AccelerateInterpolator())
        activity.v.isClickable = false
        activity.i = false
        activity.supportInvalidateOptionsMenu()
    }

    @Synchronized
    fun getRegId(): String? {
        // A missing entry reads as "0", the same value saveRegId stores for an empty ID.
        return (data as SharedPreferences).getString("miid", "0")
    }

    fun getHeaderValue(name: String): String? {
        return (data as Array<String>).let {
            // Scans the pairs from last to first, so the last duplicate wins. For
            // ["A","1","a","2"], getHeaderValue("a") returns "2"; no match returns null.
            for (i in it.size - 2 downTo 0 step 2) {
                    if (name.equals(it[i], ignoreCase = true)) {
                        return it[i + 1]
                    }
                }
            null
        }

    }

    @Synchronized
    fun clearRegId() {
        val editor: SharedPreferences.Editor = (data as SharedPreferences).edit()
        editor.remove("miid")
        // commit writes synchronously, and the method lock on this instance keeps it ordered with
        // saveRegId and getRegId.
        editor.commit()

    }

    @Synchronized
    fun saveRegId(regId: String) {
        // An empty ID is stored as "0" rather than being removed.
        val value =  if (TextUtils.isEmpty(regId)) "0" else regId
        val editor = (data as SharedPreferences).edit()
        editor.putString("miid", value)
        editor.commit()

    }

    override fun toString(): String {
        when (kind){
            17->{
                val result = StringBuilder()
                val namesAndValues = (data as Array<String>)
                // Writes one "name: value" line per pair, each ending in a newline, so an empty
                // header list gives an empty string.
                for (i in 0 until namesAndValues.size / 2) {
                    result.append(namesAndValues[i * 2])
                        .append(": ")
                        .append(namesAndValues[i * 2 + 1])
                        .append("\n")
                }
                return result.toString()
            }
            else ->return super.toString()
        }

    }
}

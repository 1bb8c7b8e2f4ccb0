/*
 * Bundles many unrelated callback roles into one class: the constructor's type code stands for a
 * role, and the target field holds the object that role works on. Most methods cast target to the
 * type they expect, so calling a method meant for another role throws a cast exception. Only
 * onSave and onResult branch on type, choosing between two dialog or activity targets. The
 * geoMessage database methods need a Context target, as set by getInstance, zipFiles needs the
 * output File, and the stream readers need an InputStream.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.f0_2
import androidx.appcompat.app.g0_2
import androidx.appcompat.app.m0_2
import androidx.appcompat.app.x_2
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.v_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.cache.RateLimiter
import app.databinding.ActivityFileInformationBinding
import app.engine.CacheProvider
import app.functions.Condition
import app.functions.Mapper
import app.functions.PairAction
import app.geo.GeoMessage
import app.imageheader.ByteReader
import app.loader.LoaderFactory
import app.log.Log2
import app.media.CallbackDispatcher
import app.media.ImageFactory
import app.picker.OnResultListener
import app.player.PlayerViewHolder
import app.pool.PoolFactory
import app.profile.InstallCallback
import app.push.ActivationRepository
import app.transition.ImageTransition
import app.transition.TransitionProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.meizu.cloud.pushinternal.DebugLogger
import com.xiaomi.push.i4
import com.xiaomi.push.r_2
import com.caldenex.medical.dialog.DatePickerSaveListener
import com.caldenex.medical.dialog.WheelDatePickerDialog
import com.caldenex.medical.module.home.bloodPressure.BPFileInformationActivity
import com.caldenex.medical.module.home.bloodSugar.BSFileInformationActivity
import com.caldenex.medical.widget.SaveListener
import com.caldenex.medical.widget.YearMonthPickerDialog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONException

/**
 * type is fixed at construction and read only by onSave and onResult; the secondary constructors
 * pair a fixed code with a matching target object.
 */
class MixedTaskHandler(val type: Int) :
    v_2,
    OnResultListener,
    DatePickerSaveListener,
    SaveListener, LoaderFactory, InstallCallback,
    Condition, PairAction, TransitionProvider, PoolFactory, ByteReader {


    /**
     * Role-specific object, null until a constructor or getInstance sets it; every non-null cast
     * of it below throws if it is null or of another class.
     */
    var target: Any? = null

    /**
     * Type 19 with the given Context wrapped in a ContextHolder.
     */
    constructor(context1: Context) : this(19) {
        val context = ContextHolder()
        context.context = context1
        target = context
    }

    /**
     * Type 3 with a RateLimiter built from 500L.
     */
    constructor() : this(3) {
        val context = RateLimiter(500L)
        target = context
    }

    /**
     * Type 16 whose target is the b field of the given object, which must hold an ImageFactory.
     */
    constructor(context: x_2) : this(16) {
        target = context.b as ImageFactory
    }

    /**
     * Pairs any type code with any target, with no check that they match.
     */
    constructor(type: Int, target: Any?) : this(type) {
        this.target = target
    }


    /**
     * Only full opacity (255) with a non-empty video URL shows the video indicator; any other
     * alpha hides it.
     */
    fun setOverlayAlpha(alphaInt: Int) {
        val overlayView = target as PlayerViewHolder
        if (alphaInt == 255) {
            val videoUrl = overlayView.media.videoUrl
            if (!videoUrl.isNullOrEmpty()) {
                overlayView.videoIndicator.visibility = View.VISIBLE
            } else {
                overlayView.videoIndicator.visibility = View.GONE
            }
        } else {
            overlayView.videoIndicator.visibility = View.GONE
        }
        // Clamps to 0..255, e.g. 300 becomes 255 and -10 becomes 0; 255 then shifts to 0xFF000000,
        // fully opaque black.
        val alpha = Math.min(255, Math.max(0, (alphaInt / 255.0f * 255).toInt()))
        // The alpha value goes into the top byte of an otherwise black color
        overlayView.backgroundView.setBackgroundColor(alpha shl 24)
    }

    /**
     * Wraps the transition returned by the target's b method in a CallbackDispatcher that also
     * gets this handler.
     */
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): ImageTransition {
        val obj = target as m0_2
        val upstream = obj.b(dataSource, isFirstResource)
        return CallbackDispatcher(this, upstream)
    }

    /**
     * Keys each value by what the target Mapper returns for it, so a later value with the same key
     * overwrites the earlier one.
     */
    override fun accept(map: Any?, value: Any?) {
        val mHandlerThreadPool = map as MutableMap<Any?, Any?>
        val mAndroidHorizontalRealtimeDataPoolHandler = target as Mapper
        val azx = mAndroidHorizontalRealtimeDataPoolHandler.apply(value)
        mHandlerThreadPool[azx] = value
    }


    /**
     * True when value is an instance of the target Class; a null value always gives false.
     */
    override fun test(value: Any?): Boolean {
        val parentClass = target as Class<*>
        return parentClass.isInstance(value)
    }

    /**
     * Turns a result code into its name; codes not listed, such as 9, give an empty string.
     */
    override fun onInstallResult(resultCode: Int, resultData: Serializable?) {
        val resultString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6 to 8 are logged as errors with resultData cast to Throwable, so for these codes
        // it must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultString, resultData as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultString)
        }
        // The code is stored on the target receiver whatever its value, including unlisted ones.
        val parentClass = target as ProfileInstallReceiver
        parentClass.resultCode = resultCode

    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")

    }

    /**
     * Type 4 means a WheelDatePickerDialog and uses only the index; every other type means a
     * YearMonthPickerDialog and uses only the string.
     */
    override fun onSave(mat1: Int, mat2: String) {
        when (type) {
            4 -> {
                val genericClassType = target as WheelDatePickerDialog
                genericClassType.selectedMonthIndex = mat1
                // Runs after the index is stored, so the refresh sees the new month.
                WheelDatePickerDialog.refreshDayItems(genericClassType)
            }

            else -> {

                val genericClassType = target as YearMonthPickerDialog
                genericClassType.updateMonths(mat2)
            }
        }
    }

    /**
     * Type 5 writes into the blood-pressure activity's binding; every other type writes to the
     * blood-sugar activity's view.
     */
    override fun onResult(text: String) {
        when (type) {
            5 -> {
                val genericClassType = target as BPFileInformationActivity
                val genericClassTypeBinding =
                    genericClassType.getBinding() as ActivityFileInformationBinding
                genericClassTypeBinding.resultText.text = text
            }

            else -> {
                val genericClassType = target as BSFileInformationActivity
                genericClassType.lastDetectionTimeView.text = text
            }
        }
    }

    /**
     * Builds a new b_2 on each call from the target's c and d fields, which must be a
     * CacheProvider and a pushsdk b_2.
     */
    override fun create(): Any {
        val context = target as r_2
        return com.bumptech.glide.load.engine.b_2(
            context.c as CacheProvider,
            context.d as com.meizu.cloud.pushsdk.b_2
        )
    }

    /**
     * Calls onMenuOpened with id 108 only for a root menu, and only when delegate.y is set, a
     * callback exists and delegate.K is false; returns true in every case.
     */
    override fun d(menu: m_2): Boolean {
        if (menu === menu.rootMenu) {
            val delegate = target as g0_2
            if (delegate.y) {
                val callback = delegate.e.callback
                if (callback != null && !delegate.K) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * A negative count skips nothing. Returns the bytes actually skipped, which is below byteCount
     * only at end of stream, e.g. asking for 10 with 4 left skips 4, then read gives -1 and 4 is
     * returned.
     */
    override fun skip(byteCount: Long): Long {
        if (byteCount < 0) {
            return 0
        }

        // Need to use a temporary variable so the total bytes skipped is not lost when we break out of the skip loop.
        var toSkip = byteCount
        while (toSkip > 0) {
            val obj = target as InputStream
            val skipped = obj.skip(toSkip)
            if (skipped > 0) {
                toSkip -= skipped
            } else {
                // Skip has no specific contract as to what happens if you skip 0
                // bytes so we need to read instead. It should always return >= 0 aside from EOF.
                val testEofByte = obj.read()
                if (testEofByte == -1) {
                    break // EOF
                } else {
                    toSkip--
                }
            }
        }
        return byteCount - toSkip
    }

    /**
     * Reads one byte as 0..255; end of stream throws EndOfFileException instead of returning -1.
     */
    override fun readUInt8(): Short {
        val obj = target as InputStream
        val nummdd = obj.read()
        if (nummdd == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return nummdd.toShort()
    }

    /**
     * Big-endian: the left call runs first and becomes the high byte, e.g. 0x12 then 0x34 gives
     * 0x1234.
     */
    override fun readUInt16(): Int {
        return readUInt8().toInt() shl 8 or readUInt8().toInt()
    }

    /**
     * The cast and javaClass read have no result; they only throw if target is not an
     * ImageFactory. A null tag is logged as NO_TAG.
     */
    fun printLog(priority: Int, tag: String?, msg: String) {
        var tag = tag
        val mat = target as ImageFactory
        mat.javaClass
        if (tag == null) {
            tag = "NO_TAG"
        }
        Log.println(priority, tag, msg)
    }

    /**
     * Splits on the system line separator as a regex and logs each piece with a box-drawing
     * prefix, e.g. "a\nb" gives "│ a" and "│ b"; Pattern.split drops trailing empty lines.
     */
    fun printLogLines(priority: Int, tag: String?, msg: String) {
        val baz = Pattern.compile(System.getProperty("line.separator")).split(msg)
        for (line in baz) {
            printLog(priority, tag, "│ $line")
        }
    }

    /**
     * Looks up the panel whose h is the root menu; if E is null or no panel matches, nothing
     * happens.
     */
    override fun onCloseMenu(menu2: m_2, allMenusAreClosing: Boolean) {

        val rootMenu = menu2.rootMenu
        val subMenuClosing = rootMenu !== menu2
        val menu = if (subMenuClosing) rootMenu else menu2
        val mat0 = target as g0_2
        var panel: f0_2? = null
        val foz = mat0.E
        val panels = if (foz != null) foz.size else 0
        for (i in 0 until panels) {
            val barBuff = foz!![i]
            if (barBuff != null && barBuff.h === menu) {
                panel = barBuff
                break
            }
        }

        if (panel != null) {
            // A closing submenu calls l for the panel and then n with true; a closing root menu
            // passes allMenusAreClosing to n.
            if (subMenuClosing) {
                mat0.l(panel.a, panel, rootMenu)
                mat0.n(panel, true)
            } else {
                mat0.n(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * A null or empty id deletes nothing and returns 0. Returns the number of rows deleted; any
     * exception is logged and gives 0. Synchronized on this instance, like the other geoMessage
     * methods.
     */
    @Synchronized
    fun deleteMessageById(messageId: String?): Int {
        i4.s()
        if (TextUtils.isEmpty(messageId)) return 0
        try {
            val baz = target as Context
            val writableDatabase: SQLiteDatabase = DatabaseHelper.getInstance(baz).openDatabase()
            val result = writableDatabase.delete("geoMessage", "message_id = ?", arrayOf(messageId))
            DatabaseHelper.getInstance(baz).closeDatabase()
            return result
        } catch (e: java.lang.Exception) {
            Log2.logAt(4, e.toString())
            return 0
        }
    }

    /**
     * Same flow as deleteMessageById, but removes every row with the given geo_id.
     */
    @Synchronized
    fun deleteMessagesByGeoId(geoId: String?): Int {
        i4.s()
        if (TextUtils.isEmpty(geoId)) return 0
        var result = 0
        try {
            val baz = target as Context
            val foo = DatabaseHelper.getInstance(baz)
            val writableDatabase: SQLiteDatabase = foo.openDatabase()
            result = writableDatabase.delete("geoMessage", "geo_id = ?", arrayOf(geoId))
            DatabaseHelper.getInstance(baz).closeDatabase()
        } catch (e: java.lang.Exception) {
            Log2.logAt(4, e.toString())
            return 0
        }
        return result
    }

    /**
     * Reads every geoMessage row in cursor order; a null cursor gives an empty list, while an
     * exception gives null, so callers must tell the two apart.
     */
    @Synchronized
    fun getAllMessages(): ArrayList<GeoMessage>? {
        i4.s()
        try {
            val baz = target as Context
            // queryMessages locks the same instance this thread already holds, and monitors are
            // reentrant, so the nested call does not block.
            val cursor: Cursor? = queryMessages(DatabaseHelper.getInstance(baz).openDatabase())
            val geoMessages = ArrayList<GeoMessage>()
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val message = GeoMessage()
                    message.messageId = cursor.getString(cursor.getColumnIndex("message_id"))
                    message.geoId = cursor.getString(cursor.getColumnIndex("geo_id"))
                    message.content =
                        cursor.getBlob(cursor.getColumnIndex("content"))
                    message.action = cursor.getInt(cursor.getColumnIndex("action"))
                    message.deadline =
                        cursor.getLong(cursor.getColumnIndex("deadline"))
                    geoMessages.add(message)
                }
                cursor.close()
            }
            DatabaseHelper.getInstance(baz).closeDatabase()
            return geoMessages
        } catch (e: java.lang.Exception) {
            Log2.logAt(4, e.toString())
            return null
        }
    }

    /**
     * Target is the zip File; when it does not exist yet, its parent directories are created
     * first.
     */
    @Throws(IOException::class)
    fun zipFiles(files: ArrayList<String>) {
        val baz = target as File
        if (!baz.exists()) {
            val baz2 = baz.parentFile
            baz2.mkdirs()
        }

        val inputList = ArrayList<File>()
        val basePath = Environment.getExternalStorageDirectory().absolutePath
        // Map all input paths to files to filter out items that don't exist
        for (path in files) {
            // Each path is appended directly to the external storage root, so it needs a leading
            // separator, e.g. "/logs/a.txt"; missing files are skipped silently.
            val file = File("$basePath$path")
            if (file.exists()) {
                inputList.add(file)
            }
        }

        // 1024 * 1024 bytes of output buffering.
        val maxSize = 1048576
        val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(baz), maxSize))
        // Each input starts at the archive root, and directories keep their inner layout.
        for (f in inputList) {
            addFileToZip(f, out, "")
        }
        out.close()
    }

    /**
     * Selects all columns of all rows; an exception is logged and null is returned.
     */
    @Synchronized
    fun queryMessages(database: SQLiteDatabase): Cursor? {
        i4.s()
        var cursor: Cursor? = null
        try {
            cursor = database.query("geoMessage", null, null, null, null, null, null)
        } catch (e: java.lang.Exception) {
            Log2.logAt(4, e.toString())
        }
        return cursor
    }


    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees a fully published handler.
         */
        @JvmField
        @Volatile
        var INSTANCE: MixedTaskHandler? = null

        @JvmStatic
        fun sendPushBroadcast(
            context: Context,
            intent: Intent,
            channel: PushChannel
        ) {
            // The single package name checked here broadcasts with no permission; any other
            // package requires receivers to hold a permission built from the channel's package,
            // with one suffix for channel id "9" and another for all other ids.
            if ("com.xiaomi.xmsf" == context.packageName) {
                context.sendBroadcast(intent)
            } else {
                context.sendBroadcast(intent,
                    if ("9" == channel.channelId) java.lang.StringBuilder()
                        .append(channel.packageName).append(".permission.MIMC_RECEIVE")
                        .toString() else StringBuilder().append(channel.packageName)
                        .append(".permission.MIPUSH_RECEIVE").toString())
            }
        }

        /**
         * Double-checked locking: the first caller's context becomes the target of a type-0
         * singleton, and contexts passed later are ignored.
         */
        @JvmStatic
        fun getInstance(context1: Context): MixedTaskHandler {
            var mInstance = INSTANCE
            if (mInstance == null) {
                synchronized(MixedTaskHandler::class.java) {
                    mInstance = INSTANCE
                    if (mInstance == null) {
                        mInstance = MixedTaskHandler(0)
                        mInstance!!.target = context1
                        INSTANCE = mInstance
                    }
                }
            }
            return mInstance!!
        }

        // Files of 10 MB or more are left out of the archive
        @JvmStatic
        @Throws(IOException::class)
        fun addFileToZip(
            file: File,
            out: ZipOutputStream,
            dirOverall: String
        ) {
            // Entry path is the parent path, a separator unless the parent is blank, then the
            // name, e.g. "" and a.txt gives "a.txt", "logs" gives "logs" + separator + "a.txt".
            val dir =
                dirOverall + (if (dirOverall.trim { it <= ' ' }
                        .length == 0) "" else File.separator) + file.name
            if (file.isDirectory) {
                // Recurses with this directory's path as prefix; an empty directory adds no entry.
                for (f1 in file.listFiles()) {
                    addFileToZip(f1, out, dir)
                }
            } else {
                DebugLogger.i(
                    "ZipTask",
                    "current file " + dir + "/" + file.name + " size is " + (file.length() / 1024).toString() + "KB"
                )
                val size = 1048576
                if (file.length() < size * 10L) {
                    // Each file gets a fresh buffer of 1024 * 1024 bytes and is copied in chunks
                    // of up to that size.
                    val data = ByteArray(size)
                    val fi = FileInputStream(file)
                    val origin = BufferedInputStream(fi, size)
                    val entry = ZipEntry(dir)
                    out.putNextEntry(entry)
                    var count: Int
                    while (origin.read(data).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                    // Closes only this input and entry; the ZipOutputStream stays open for the
                    // next file.
                    origin.close()
                    out.flush()
                    out.closeEntry()
                }
            }
        }

    }

    fun sendChannelOpened(
        context: Context,
        channel: PushChannel,
        succeeded: Boolean,
        reason: Int,
        reasonMsg: String?
    ) {
        // Channel id "5", in any letter case, takes the token path; every other channel gets a
        // broadcast instead.
        if ("5".equals(channel.channelId, ignoreCase = true)) {
            // The cast only checks that target is an ActivationRepository.
            val genericClassTypeBinding = target as ActivationRepository
            genericClassTypeBinding.javaClass

            if (!succeeded) {
                val tokenInfo: TokenInfo? = PushAuthHelper.loadTokenInfo(context)
                // A refresh happens only on failure, with stored token info and a reasonMsg of
                // exactly "token-expired"; IO and JSON errors are only logged.
                if (tokenInfo != null && "token-expired" == reasonMsg) {
                    try {
                        PushAuthHelper.refreshToken(
                            context,
                            tokenInfo.token,
                            tokenInfo.appId,
                            tokenInfo.appSecret
                        )
                    } catch (e: IOException) {
                        Log2.logException(e)
                    } catch (e: JSONException) {
                        Log2.logException(e)
                    }
                }
            }
        } else {
            val intent = Intent()
            intent.action = "com.xiaomi.push.channel_opened"
            intent.setPackage(channel.packageName)
            intent.putExtra("ext_succeeded", succeeded)
            // ext_reason is added only on failure, and ext_reason_msg only when non-empty.
            if (!succeeded) {
                intent.putExtra("ext_reason", reason)
            }
            if (!TextUtils.isEmpty(reasonMsg)) {
                intent.putExtra("ext_reason_msg", reasonMsg)
            }
            intent.putExtra("ext_chid", channel.channelId)
            intent.putExtra("ext_user_id", channel.userId)
            intent.putExtra("ext_session", channel.session)
            sendPushBroadcast(context, intent, channel)
        }
    }
}

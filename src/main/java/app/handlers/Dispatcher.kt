/*
 * Routes many unrelated callbacks through one class: date pickers, Rx error forwarding, JSON
 * config lookup, photo preview taps, menu timing, crop gestures and results, grid span queries,
 * byte reading, login text binding, chat SDK results, option preferences, push server packets and
 * a lock pool. Each constructor stores a target, and every method casts target to the type it
 * needs. An instance therefore only works for the callbacks that match the object it was built
 * with, and a mismatched call throws ClassCastException. kind changes behaviour only in onResult,
 * onError and onSuccess. The companion's shared instance wraps a preferences file that getInt and
 * getBoolean read, and handlePacket reuses it for each follower context when answering a server
 * ping.
 */
package app.handlers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Message
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.j0_2
import androidx.appcompat.view.menu.f_2
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.widget.n1_2
import androidx.appcompat.widget.w0_2
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.previewlibrary.GPreviewActivity
import com.xiaomi.push.d2_2
import com.xiaomi.push.e3_2
import com.xiaomi.push.f2_2
import com.xiaomi.push.f4
import com.xiaomi.push.fr
import com.xiaomi.push.g4
import com.xiaomi.push.h2_2
import com.xiaomi.push.h4_2
import com.xiaomi.push.i2_2
import com.xiaomi.push.ic
import com.xiaomi.push.j2_2
import com.xiaomi.push.k1_2
import com.xiaomi.push.k2
import com.xiaomi.push.l1
import com.xiaomi.push.l2_2
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.service.at.c
import com.xiaomi.push.w2_2
import com.caldenex.medical.R
import com.caldenex.medical.module.home.biochemicalIndicator.BiochemicalIndicatorEditActivity
import com.caldenex.medical.module.home.bloodSugar.BSFileInformationActivity
import com.caldenex.medical.module.home.followUpRecords.AddFollowUpRecordsActivity
import com.caldenex.medical.module.login.LoginViewModel
import com.yalantis.ucrop.PictureMultiCuttingActivity
import com.yalantis.ucrop.R as UCropR
import com.yalantis.ucrop.UCropActivity

import io.reactivex.internal.util.NotificationLite

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue

import org.json.JSONException
import org.json.JSONObject

import accessibility.ViewCommand
import accessibility.ViewCommandArguments
import cache.CacheWriteLock
import checks.ObjectChecks
import com.caldenex.medical.dialog.OnItemSelectedListener
import com.caldenex.medical.widget.SaveListener
import config.ConfigReader
import conversation.ConversationFragment
import crop.CropResultCallback
import app.databinding.ActivityLoginBinding
import databinding.ActivityLoginBindingImpl
import functions.PairFunction
import functions.ValueConsumer
import functions.ValueFunction
import grid.SpanLookup
import imageheader.ByteReader
import notification.EventNotification
import pager.PagerAccessibility
import photoview.PhotoTapListener
import preview.PhotoPreviewFragment
import pushlog.PushLogger
import pushmessage.PushMessageHandler
import app.tasks.DispatchRunnable
import tasks.StreamUtils
import toast.Toaster
import wheel.ScrollListener

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class Dispatcher constructor(
        @JvmField val kind: Int
) : w0_2,
        n1_2,
        ViewCommand,
        OnItemSelectedListener,
        SaveListener,
        ConfigReader,
        EMValueCallBack<Any?>,
        SpanLookup,
        ValueFunction<Any?, Any?>,
        ValueConsumer<Any?>,
        CropResultCallback,
        ScrollListener,
        ByteReader,
        InverseBindingListener,
        PhotoTapListener {

    /**
     * Object the callbacks act on, set by the constructors as a plain mutable field; each method
     * casts it to a different type, so it must hold the type the called method expects.
     */
    @JvmField
    var target: Any? = null

    /**
     * General constructor that pairs any kind with its target; it is needed where onResult,
     * onError or onSuccess must choose a branch by kind.
     */
    constructor(
            kind: Int,
            target: Any?
    ) : this(kind) {
        this.target = target
    }

    /**
     * Builds a config reader (kind 10) for getString; a null or unreadable stream yields an empty
     * JSONObject, so every lookup then returns null instead of throwing.
     */
    constructor(
            stream: InputStream?
    ) : this(10) {
        target = parseConfig(stream)
    }

    /**
     * Builds a lock pool (kind 21) whose deque starts empty, so obtain creates locks until release
     * has returned some.
     */
    constructor() : this(21) {
        target = ArrayDeque<CacheWriteLock>()
    }

    /**
     * Builds a byte reader (kind 8) starting at the buffer's current position; setting big-endian
     * order also changes the caller's buffer, though uShort assembles its bytes by hand.
     */
    constructor(
            buffer: ByteBuffer
    ) : this(8) {
        target = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {
        /**
         * Volatile so that a thread seeing a non-null instance also sees it fully built, which the
         * unlocked first check in getInstance relies on.
         */
        @JvmField
        @Volatile
        var instance: Dispatcher? = null

        /**
         * Double-checked lazy creation of a kind 0 instance over the private "mipush_oc"
         * preferences; only the first caller's context is used, and later contexts are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): Dispatcher {
            if(instance == null) {
                synchronized(Dispatcher::class.java) {
                    if(instance == null) {
                        instance = Dispatcher(0, context.getSharedPreferences("mipush_oc", Context.MODE_PRIVATE))
                    }
                }
            }
            return instance!!
        }

        /**
         * Writes pair.second under key with the matching typed put; values of any other type, or
         * null, are skipped without error, and the caller must still commit or apply the editor.
         */
        @JvmStatic
        fun putPairValue(edit: SharedPreferences.Editor, pair: Pair<*, *>, key: String) {
            when(pair.second) {
                is Int -> edit.putInt(key, (pair.second as Int))
                is Long -> edit.putLong(key, (pair.second as Long))
                is String -> edit.putString(key, (pair.second as String))
                is Boolean -> edit.putBoolean(key, (pair.second as Boolean))
            }
        }

        /**
         * Reads the whole stream as text and parses it; on IOException or JSONException it logs
         * which one occurred and falls back to an empty object, while a null stream returns an
         * empty object without logging.
         */
        private fun parseConfig(stream: InputStream?): JSONObject {
            if(stream != null) {
                // The default message covers the JSON failure, since that catch leaves it
                // unchanged; only the IO catch replaces it.
                var errorMsg = "JSONException when reading the 'Config' from InputStream."
                try {
                    return JSONObject(StreamUtils.readString(stream))

                } catch (e: IOException) {
                    errorMsg = "IOException when reading the 'Config' from InputStream."
                } catch (e: JSONException) {
                }

                Log.e("InputStreamReader", errorMsg)
            }
            return JSONObject()
        }
    }

    /**
     * Shows the picked date string on the target activity: kinds 5 and 6 pick their own
     * activities, and any other kind treats target as the follow-up records activity.
     */
    override fun onResult(result: String) {
        when(kind) {
            5 -> {
                val activity = target as BiochemicalIndicatorEditActivity
                (activity.findCachedViewById(R.id.tvDate) as TextView).setText(result)
                // Only kind 5 also stores the date in the activity's field as well as showing it.
                activity.selectedDate = result
            }

            6 -> (target as BSFileInformationActivity).getDateView().setText(result)

            else -> (target as AddFollowUpRecordsActivity).getDateView().setText(result)
        }
    }

    /**
     * Forwards a throwable to the target consumer, wrapped as an error notification; a null value
     * fails the non-null check before anything is forwarded.
     */
    override fun accept(value: Any?) {
        val error = value as Throwable?
        ObjectChecks.requireNonNull(error, "error is null")
        @Suppress("UNCHECKED_CAST")
        (target as ValueConsumer<Any?>).accept(EventNotification(NotificationLite.error(error)))
    }

    /**
     * Adapts a two-argument function to one that takes an array: ["a", 3] becomes
     * target.apply("a", 3), and any other length, such as 3, throws IllegalArgumentException
     * before the target is called.
     */
    override fun apply(
            objects: Any?
    ): Any? {
        val array = (objects as Array<*>)
        if(array.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got ${array.size}")
        }
        @Suppress("UNCHECKED_CAST")
        return (target as PairFunction<Any?, Any?, Any?>).apply(array[0], array[1])
    }

    /**
     * Reads the value at a slash separated path, such as "/a/b", from the JSON config.
     */
    override fun getString(path: String): String? {
        // A trailing slash would leave an empty last key, so such paths are rejected up front.
        if(path.endsWith("/")) {
            return null
        }
        // Splitting "/a/b" gives ["", "a", "b"]; the loop starts at 1 to skip the empty piece
        // before the leading slash, descends into object "a" at i=1 and returns b's value as text
        // at i=2. Because the first piece is always skipped, a path without a leading slash loses
        // its first key, and a single-piece path returns null.
        val pathTree = path.split("/")
        try {
            var data = target as JSONObject
            for(i in 1 until pathTree.size) {
                if(i == pathTree.size - 1) {
                    return data.get(pathTree[i]).toString()
                }
                data = data.getJSONObject(pathTree[i])
            }
        } catch (e: JSONException) {
            // A missing key or a step that is not an object ends up here, and the lookup then
            // falls through to null.
            Log.w("InputStreamReader", "JSONException when reading 'path': " + path)
        }
        return null
    }

    /**
     * A tap on a zoomed photo animates the scale back to 1 around the image view's centre, taken
     * as half its right and bottom edges; a tap at scale 1 calls f on the hosting preview activity
     * instead.
     */
    override fun onPhotoTap() {
        val temp = (target as PhotoPreviewFragment)
        val photoView = temp.photoView
        if(photoView.scale != 1.0F) {
            val attacher = photoView.a
            val view = attacher.getImageView()
            if(view != null) {
                attacher.setScale(1.0F, (view.right / 2), (view.bottom / 2), true)
            }
        } else {
            (temp.activity as GPreviewActivity).f()
        }
    }

    /**
     * Finds, by identity, the showing entry whose menu is this one; if none matches, nothing is
     * scheduled. Otherwise it posts f_2 with the next entry (null when the match is last) 200 ms
     * ahead, using menu as the token so that l can cancel exactly these posts.
     */
    override fun d(
            menu: m_2,
            item: o_2
    ) {
        val popup = target as h_2
        popup.f.removeCallbacksAndMessages(null)
        val showingMenus = popup.h
        val size = showingMenus.size
        var index = 0
        while(true) {
            if(index >= size) {
                // A missing match is marked -1 so that the early return below can tell it apart
                // from a found index.
                index = -1
                break
            }
            if(menu === (showingMenus[index] as g_2).b) {
                break
            }
            index++
        }
        if(index == -1) {
            return
        }
        // Steps past the match to the entry after it; for size 3 and a match at 2, index becomes 3
        // and nextInfo is null.
        index++
        val nextInfo: g_2? = if(index < showingMenus.size) showingMenus[index] as g_2 else null
        val runnable = f_2(this, nextInfo, item, menu, 0)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * Zooms the crop view by a step proportional to the scroll, step = (maxScale - minScale) /
     * 15000 * delta. With min 1, max 4 and delta 500 the step is 0.1, so scale 2 becomes 2.1
     * through k at the crop bounds' centre.
     */
    override fun onScroll(delta: Float) {
        val activity = target as PictureMultiCuttingActivity
        if(delta > 0.0F) {
            val cropView = activity.o
            val currentScale = cropView.currentScale
            val scale = (activity.o.maxScale - activity.o.minScale) / 15000.0F * delta + currentScale
            val bounds = cropView.p
            cropView.k(scale, bounds.centerX(), bounds.centerY())
        } else {
            // Shrinking goes through j with a ratio instead: from 2 with delta -500 the target is
            // 1.9 and the ratio 0.95. Targets below minScale are skipped, so this path does not
            // shrink past minScale.
            val cropView = activity.o
            val currentScale = cropView.currentScale
            val scale = (activity.o.maxScale - activity.o.minScale) / 15000.0F * delta + currentScale
            val bounds = cropView.p
            val centerX = bounds.centerX()
            val centerY = bounds.centerY()
            if(scale >= cropView.minScale) {
                cropView.j(scale / cropView.currentScale, centerX, centerY)
            }
        }
    }

    /**
     * When scrolling ends, asks the crop view to wrap the image to its crop bounds, passing true.
     */
    override fun onScrollEnd() {
        (target as PictureMultiCuttingActivity).o.setImageToWrapCropBounds(true)
    }

    /**
     * Answers the span lookup from the layout manager's g, passing the same b that spanCount
     * returns.
     */
    override fun spanIndex(position: Int): Int {
        val layoutManager = target as GridLayoutManager
        return layoutManager.g.getSpanIndex(position, layoutManager.b)
    }

    override fun spanSize(position: Int): Int {
        return (target as GridLayoutManager).g.getSpanSize(position)
    }

    /**
     * Returns the next byte as 0 to 255: masking with 0xFF turns a stored -1 into 255. An
     * exhausted buffer throws EndOfFileException instead of the buffer's own underflow exception.
     */
    @Throws(EndOfFileException::class)
    override fun uByte(): Short {
        val buffer = (target as ByteBuffer)
        if(buffer.remaining() < 1) {
            throw EndOfFileException()
        }
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    /**
     * Reads two bytes, high byte first: 0x12 then 0x34 give 0x1234, which is 4660. Kotlin
     * evaluates the left call first and applies shl before or, because infix calls group left to
     * right.
     */
    @Throws(EndOfFileException::class)
    override fun uShort(): Int {
        return (uByte().toInt() shl 8 or (uByte().toInt()))
    }

    /**
     * On crop failure, passes the error to the activity's d and closes the activity. It then plays
     * the fade-in with either the exit animation named in the intent or the default close
     * animation when that extra is 0 or missing.
     */
    override fun onCropFailed(
            cropError: Throwable
    ) {
        (target as UCropActivity).run {
            d(cropError)
            finish()
            val exitAnimation = intent.getIntExtra("com.yalantis.ucrop.WindowAnimation", 0)
            overridePendingTransition(UCropR.anim.ucrop_anim_fade_in,
                    if(exitAnimation == 0) UCropR.anim.ucrop_close else exitAnimation)
        }
    }

    /**
     * Cancels only the posts made with this menu as the token, which are the ones d scheduled for
     * it.
     */
    override fun l(
            menu: m_2,
            item: o_2
    ) {
        (target as h_2).f.removeCallbacksAndMessages(menu)
    }

    override fun spanCount(): Int {
        return (target as GridLayoutManager).b
    }

    /**
     * Returns the crop to the caller: the output uri, the aspect ratio read from k, the size and
     * the offsets go into the result intent with code -1 (Activity.RESULT_OK). The activity then
     * finishes with the same exit-animation choice as onCropFailed.
     */
    override fun onCropFinished(
            uri: Uri,
            offsetX: Int,
            offsetY: Int,
            imageWidth: Int,
            imageHeight: Int) {
        (target as UCropActivity).run {
            val cropAspectRatio = k.targetAspectRatio

            val resultIntent = Intent()
                    .putExtra("com.yalantis.ucrop.OutputUri", uri)
                    .putExtra("com.yalantis.ucrop.CropAspectRatio", cropAspectRatio)
                    .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                    .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                    .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                    .putExtra("com.yalantis.ucrop.OffsetY", offsetY)

            setResult(-1, resultIntent)
            finish()
            val exitAnimation = intent.getIntExtra("com.yalantis.ucrop.WindowAnimation", 0)
            overridePendingTransition(UCropR.anim.ucrop_anim_fade_in,
                    if(exitAnimation == 0) UCropR.anim.ucrop_close else exitAnimation)
        }
    }

    override fun onScrollStart() {
        (target as PictureMultiCuttingActivity).o.f()
    }

    /**
     * Inverse binding for the login input: copies the EditText text into the view model's
     * inputText, and drops the change when the view model or that field is null.
     */
    override fun onChange() {
        val binding: ActivityLoginBinding = target as ActivityLoginBindingImpl
        val value = TextViewBindingAdapter.getTextString(binding.inputView as EditText)
        val viewModel = binding.viewModel as LoginViewModel?
        if(viewModel != null) {
            val inputText = viewModel.inputText
            if(inputText != null) {
                inputText.setValue(value)
            }
        }
    }

    /**
     * Kind 9 passes the failure on to target when it is not null; other kinds show the reason as a
     * toast and end the conversation fragment's refresh.
     */
    override fun onError(
            errorCode: Int,
            reason: String?
    ) {
        when(kind) {
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as app.common.AppHelper? as EMValueCallBack<Any?>?
                callback?.onError(errorCode, reason)
            }

            else -> {
                Toaster.show(reason)
                (target as ConversationFragment).finishRefresh()
            }
        }
    }

    /**
     * Kind 9 passes the result on as a list to target when it is not null. Other kinds check the
     * chat client's conversations: with none it runs DispatchRunnable 15 on the UI thread,
     * otherwise the list layout loads its default data.
     */
    override fun onSuccess(
            data: Any?
    ) {
        when(kind) {
            9 -> {
                val list = data as List<*>?
                @Suppress("UNCHECKED_CAST")
                val callback = target as app.common.AppHelper? as EMValueCallBack<Any?>?
                callback?.onSuccess(list)
            }

            else -> {
                val empty = EMClient.getInstance().chatManager().allConversations.isEmpty()
                val fragment = target as ConversationFragment
                if(empty) {
                    fragment.runOnUiThread(DispatchRunnable(15, this))
                } else {
                    fragment.conversationListLayout.loadDefaultData()
                }
            }
        }
    }

    /**
     * Reads an int option; a custom value wins over the normal one.
     */
    fun getInt(id: Int, defaultValue: Int): Int {
        // Keys are built from id and a prefix by j0_2.f. The custom key is checked before the
        // normal one, so a stored custom value takes precedence, and because contains is checked
        // first, defaultValue is returned only when neither key is stored.
        val customKey = j0_2.f(id, "custom_oc_")
        val prefs = target as SharedPreferences
        if(prefs.contains(customKey)) {
            return prefs.getInt(customKey, 0)
        }
        val normalKey = j0_2.f(id, "normal_oc_")
        if(prefs.contains(normalKey)) {
            return prefs.getInt(normalKey, 0)
        }
        return defaultValue
    }

    /**
     * Moves the pager to one item before the given view's current item, with smooth scrolling,
     * only when the pager's r flag is set; it returns true even when nothing moved.
     */
    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as PagerAccessibility).viewPager as ViewPager2
        if(pager.r) {
            pager.c(item, true)
        }
        return true
    }

    /**
     * Reads a boolean option; a custom value wins over the normal one.
     */
    fun getBoolean(id: Int, defaultValue: Boolean): Boolean {
        // Uses the same order as getInt for booleans: custom key, then normal key, then
        // defaultValue.
        val customKey = j0_2.f(id, "custom_oc_")
        val prefs = target as SharedPreferences
        if(prefs.contains(customKey)) {
            return prefs.getBoolean(customKey, false)
        }
        val normalKey = j0_2.f(id, "normal_oc_")
        if(prefs.contains(normalKey)) {
            return prefs.getBoolean(normalKey, false)
        }
        return defaultValue
    }

    /**
     * Skips at most what remains: with 5 bytes left, a request for 8 moves the position by 5 and
     * returns 5, so callers learn how far it really moved.
     */
    override fun skip(byteCount: Long): Long {
        var toBeSkip = byteCount
        val buffer = target as ByteBuffer
        val bufferRemaining = buffer.remaining().toLong()
        if(bufferRemaining < toBeSkip) {
            toBeSkip = bufferRemaining
        }
        (buffer as Buffer).position(buffer.position() + toBeSkip.toInt())
        return toBeSkip
    }

    /**
     * Handles a control packet from the push server: messages for a channel when the
     * packet carries a channel id, server commands otherwise.
     */
    fun handlePacket(packet: w2_2) {
        // A non-zero channel id routes to channel commands (SECMSG, BIND, KICK) and zero routes to
        // server commands (PING, SYNC, NOTIFY). Any other command returns without logging.
        val header = packet.a
        val command = header.u
        val channelId = header.m
        val service = target as XMPushService
        val message: String
        if(channelId != 0) {
            val chid = Integer.toString(channelId)
            if("SECMSG" == header.u) {
                // A header with D unset is delivered to a channel; one with D set is only logged
                // below with its errCode and errStr.
                if(!header.D) {
                    // With one registered channel for this id, that channel is taken as is; with
                    // several, the one whose userId equals the packet's m() is chosen, and no
                    // match leaves channel null.
                    val channels = ChannelManager.getInstance().getChannels(Integer.toString(header.m))
                    var channel: Channel? = null
                    if(!channels.isEmpty()) {
                        val iterator = channels.iterator()
                        if(channels.size == 1) {
                            channel = iterator.next() as Channel
                        } else {
                            val userId = packet.m()
                            while(iterator.hasNext()) {
                                val candidate = iterator.next() as Channel
                                if(TextUtils.equals(userId, candidate.userId)) {
                                    channel = candidate
                                    break
                                }
                            }
                        }
                    }
                    if(channel == null) {
                        PushLogger.log(4, "error while notify channel closed! channel " + chid + " not registered")
                        return
                    }
                    // Channel id "5" is dispatched through PushMessageHandler with the service
                    // instead of being sent to a client; an IllegalArgumentException there is
                    // logged and the packet is dropped.
                    if("5".equals(chid, ignoreCase = true)) {
                        try {
                            PushMessageHandler.dispatchMessage(service, packet.i(channel.security), packet.j())
                            return
                        } catch (e: IllegalArgumentException) {
                            PushLogger.logError(e)
                            return
                        }
                    }
                    val packageName = channel.packageName
                    // The intent carries the channel id, the raw packet from i(security), the
                    // session and the security value, and it is addressed to the channel's
                    // package.
                    val intent = Intent()
                    intent.setAction("com.xiaomi.push.new_msg")
                    intent.setPackage(packageName)
                    intent.putExtra("ext_chid", chid)
                    intent.putExtra("ext_raw_packet", packet.i(channel.security))
                    intent.putExtra("ext_session", channel.session)
                    intent.putExtra("ext_security", channel.security)
                    val messenger = channel.messenger
                    // A live messenger receives the intent as message what 17, and delivery ends
                    // there. If sending throws RemoteException, the messenger is cleared so later
                    // packets skip it, and this packet falls through to the fallback below.
                    if(messenger != null) {
                        val msg = Message.obtain(null, 17, intent)
                        try {
                            messenger.send(msg)
                            return
                        } catch (e: RemoteException) {
                            channel.messenger = null
                            val userId = channel.userId
                            PushLogger.info("peer may died: " + userId.substring(userId.lastIndexOf('@')))
                        }
                    }
                    // The fallback goes through MessageForwarder unless the channel belongs to the
                    // package named here.
                    if("com.xiaomi.xmsf" != packageName) {
                        MessageForwarder.sendToClient(service, intent, channel)
                    }
                    return
                }
                message = "Recv SECMSG errCode = " + header.E + " errStr = " + header.G
            } else {
                // BIND is handled below and KICK here; every other command on a channel is
                // ignored.
                if("BIND" != command) {
                    if("KICK" == command) {
                        val payload = packet.c
                        val kick = h2_2(1)
                        kick.n = ""
                        kick.p = ""
                        kick.s = ""
                        kick.r = -1
                        kick.L(0, payload.size, payload)
                        val userId = packet.m()
                        val type = kick.n
                        val reason = kick.p
                        PushLogger.info(j0_2.v("kicked by server, chid=", chid, " res= ")
                                .append(Channel.maskUserId(userId)).append(" type=").append(type)
                                .append(" reason=").append(reason).toString())
                        // A "wait" kick keeps the channel registered: p is called on the service
                        // and the status is set to unbind. Any other type calls i on the service
                        // and removes the channel.
                        if("wait" == type) {
                            val channel = ChannelManager.getInstance().getChannel(chid, userId)
                            if(channel != null) {
                                service.p(channel)
                                channel.setStatus(c.unbind, 3, 0, reason, type)
                            }
                            return
                        }
                        service.i(3, chid, userId, reason, type)
                        ChannelManager.getInstance().removeChannel(chid, userId)
                    }
                    return
                }
                val payload = packet.c
                val bind = f2_2()
                bind.m = false
                bind.o = ""
                bind.q = ""
                bind.s = ""
                bind.t = -1
                bind.L(0, payload.size, payload)
                val userId = packet.m()
                // A bind reply for a channel not registered under this id and user is dropped
                // without logging.
                val channel = ChannelManager.getInstance().getChannel(chid, userId) ?: return
                // On success, the channel is marked bound and nothing further is logged.
                if(bind.m) {
                    PushLogger.info("SMACK: channel bind succeeded, chid=" + header.m)
                    channel.setStatus(c.binded, 1, 0, null, null)
                    return
                }
                // Failures are handled by type. "auth" and "cancel" unbind and remove the channel,
                // and auth with an invalid-sig reason also logs and calls f4.f. "wait" unbinds but
                // keeps the channel after calling p on the service. Other types change nothing.
                // Every failure is then logged with its reason.
                val errorType = bind.o
                if("auth" == errorType) {
                    if("invalid-sig" == bind.q) {
                        PushLogger.info("SMACK: bind error invalid-sig token = " + channel.token + " sec = " + channel.security)
                        f4.f(fr.BIND_INVALID_SIG.a(), 0, null)
                    }
                    channel.setStatus(c.unbind, 1, 5, bind.q, errorType)
                    ChannelManager.getInstance().removeChannel(chid, userId)
                } else if("cancel" != errorType) {
                    if("wait" == errorType) {
                        service.p(channel)
                        channel.setStatus(c.unbind, 1, 7, bind.q, errorType)
                    }
                } else {
                    channel.setStatus(c.unbind, 1, 7, bind.q, errorType)
                    ChannelManager.getInstance().removeChannel(chid, userId)
                }
                message = j0_2.v("SMACK: channel bind failed, chid=", chid, " reason=").append(bind.q).toString()
            }
        } else {
            // A ping may carry config: when the parsed flag n is set, o updates the shared server
            // config, and a null or empty payload skips this.
            if("PING" == command) {
                val payload = packet.c
                if(payload != null && payload.size > 0) {
                    val ping = k2()
                    ping.L(0, payload.size, payload)
                    if(ping.n) {
                        ServerConfig.instance.update(ping.o)
                    }
                }
                // Calls u(true) on the service only when the service's package is not the named
                // one, at least e3_2.b ms have passed since service.e, and t_2.i returns true.
                if("com.xiaomi.xmsf" != service.packageName && System.currentTimeMillis() - service.e >= e3_2.b
                        && com.xiaomi.push.t_2.i(service)) {
                    service.u(true)
                }
                // A ping id of "1" is only logged; any other id leads to a call to f4.b instead.
                if("1" == packet.l()) {
                    PushLogger.info("received a server ping")
                } else {
                    f4.b(f4.a, -1, null)
                }
                // Followers are visited on a copy of the list, so changes to service.m during the
                // loop do not affect it. The switch and frequency come from the shared option
                // store, defaulting to true and 7200, and the frequency is raised to at least 60
                // seconds, so a stored 30 becomes 60.
                for(follower in ArrayList<g4>(service.m)) {
                    val context = follower.a
                    follower.b = getInstance(context).getBoolean(ic.TinyDataUploadSwitch.a(), true)
                    follower.c = getInstance(context).getInt(ic.TinyDataUploadFrequency.a(), 7200)
                    follower.c = Math.max(60, follower.c)
                    if(follower.b) {
                        val lastUpload = context.getSharedPreferences("mipush_extra", 4)
                                .getLong("last_tiny_data_upload_timestamp", -1L)
                        // Compares seconds: with no stored timestamp, the -1 makes the gap roughly
                        // the current epoch seconds, so the interval check passes. With c at 7200,
                        // an upload 3 hours ago qualifies and one 1 hour ago does not.
                        if(Math.abs(System.currentTimeMillis() / 1000L - lastUpload) > follower.c) {
                            PushLogger.info("TinyData TinyDataCacheProcessor.pingFollowUpAction ts:"
                                    + System.currentTimeMillis())
                            @Suppress("UNCHECKED_CAST")
                            val uploaders = h4_2.f(context).b as HashMap<String, Any?>
                            // The push-channel uploader is preferred, and the HTTP one is used
                            // only when the push-channel uploader is absent.
                            var uploader = uploaders["UPLOADER_PUSH_CHANNEL"] as TinyDataUploader?
                            if(uploader == null) {
                                uploader = uploaders["UPLOADER_HTTP"] as TinyDataUploader?
                            }
                            if(com.xiaomi.push.t_2.h(context) && uploader != null) {
                                val packageName = context.packageName
                                // An upload needs t_2.h, an uploader, a non-empty registered value
                                // for the package (a fixed string for the named package), an
                                // existing tiny_data.data file and g4.d still false. Setting g4.d
                                // before scheduling stops later pings from scheduling another job
                                // while it stays true.
                                if(!TextUtils.isEmpty(if("com.xiaomi.xmsf" == packageName) "1000271"
                                        else context.getSharedPreferences("pref_registered_pkg_names", 0)
                                        .getString(packageName, null))
                                        && File(context.filesDir, "tiny_data.data").exists() && !g4.d) {
                                    g4.d = true
                                    val jobRunner = com.xiaomi.push.g_2.a(context)
                                    val uploadJob = com.xiaomi.push.o_2(3)
                                    uploadJob.c = uploader
                                    uploadJob.b = context
                                    jobRunner.d(uploadJob, 0)
                                    // continue skips the cannot-upload log for this follower.
                                    continue
                                }
                            }
                            // Reached when the interval has passed but any of the upload
                            // conditions fails.
                            PushLogger.info("TinyData TinyDataCacheProcessor.pingFollowUpAction !canUpload(uploader) ts:"
                                    + System.currentTimeMillis())
                        }
                    }
                }
                return
            }
            // The SYNC subtype comes from header.w: CONF updates the server config, U queues an
            // upload request and acks it, P echoes a value back, and any other subtype is ignored.
            if("SYNC" == command) {
                if("CONF" == header.w) {
                    val payload = packet.c
                    val conf = d2_2()
                    conf.L(0, payload.size, payload)
                    ServerConfig.instance.update(conf)
                    return
                }
                if(TextUtils.equals("U", header.w)) {
                    val payload = packet.c
                    val sync = l2_2()
                    sync.m = ""
                    sync.o = ""
                    sync.q = 0L
                    sync.s = 0L
                    sync.u = false
                    sync.w = 0
                    sync.x = -1
                    sync.L(0, payload.size, payload)
                    val uploadQueue = k1_2.a(service)
                    val first = sync.m
                    val second = sync.o
                    val from = Date(sync.q)
                    val to = Date(sync.s)
                    // w is multiplied by 1024, so a value of 200 gives a limit of 204800.
                    val sizeLimit = sync.w * 1024
                    val flag = sync.u
                    @Suppress("UNCHECKED_CAST")
                    (uploadQueue.b as ConcurrentLinkedQueue<Any?>).add(l1(uploadQueue, sizeLimit, from, to, first, second, flag))
                    uploadQueue.c(0L)
                    val ack = w2_2()
                    ack.d(0)
                    ack.g(header.u, "UCA")
                    ack.f(packet.l())
                    service.n(PacketJob(service, ack, 1))
                    return
                }
                if(!TextUtils.equals("P", header.w)) {
                    return
                }
                val payload = packet.c
                val received = j2_2()
                received.L(0, payload.size, payload)
                val ack = w2_2()
                ack.d(0)
                ack.g(header.u, "PCA")
                ack.f(packet.l())
                // The reply copies m only when the received flag l is set; otherwise an empty
                // reply is sent with the "PCA" ack.
                val reply = j2_2()
                if(received.l) {
                    val value = received.m
                    reply.l = true
                    reply.m = value
                }
                ack.h(null, reply.F())
                service.n(PacketJob(service, ack, 1))
                message = "ACK msgP: id = " + packet.l()
            } else {
                // NOTIFY payloads are only parsed for their error and description and then logged;
                // other commands end here.
                if("NOTIFY" != header.u) {
                    return
                }
                val payload = packet.c
                val notify = i2_2()
                notify.m = 0
                notify.o = ""
                notify.p = -1
                notify.L(0, payload.size, payload)
                message = "notify by server err = " + notify.m + " desc = " + notify.o
            }
        }
        // Only SECMSG with D set, failed binds, P acks and NOTIFY reach this shared log line.
        PushLogger.info(message)
    }

    /**
     * Takes a lock from the pool, or creates one when the pool is empty.
     */
    fun obtain(): CacheWriteLock {
        // Polling under the pool's monitor stops concurrent obtain and release calls from
        // corrupting the deque, which is not thread-safe; when the pool is empty, a new lock is
        // created outside the monitor.
        val pool = target as ArrayDeque<*>
        val lock = synchronized(pool) {
            pool.poll() as CacheWriteLock?
        }
        return lock ?: CacheWriteLock()
    }

    /**
     * Returns a lock to the pool, which keeps at most 10.
     */
    fun release(lock: CacheWriteLock) {
        // Locks beyond ten are not kept and are left for garbage collection, which keeps the
        // pool's size bounded.
        @Suppress("UNCHECKED_CAST")
        val pool = target as ArrayDeque<CacheWriteLock>
        synchronized(pool) {
            if(pool.size < 10) {
                pool.offer(lock)
            }
        }
    }
}

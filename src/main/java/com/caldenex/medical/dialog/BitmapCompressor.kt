/*
 * Carries one int value and one untyped payload, whose meaning depends on how the instance is
 * used. As a Glide ResourceTranscoder, payload is a compression format and value is the quality.
 * As the city listener, value is a province index and payload is the dialog. For the heap methods,
 * value is the entry count and payload is the backing array, ordered by time. Through getInstance,
 * it caches a global setting with the application context as payload. Each method casts payload
 * itself, so it must be called only on an instance built for its use.
 */
package com.caldenex.medical.dialog

import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import app.handlers.QueueEntry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.ByteArrayOutputStream

/**
 * Shared holder of an int and an object, used as a bitmap-to-bytes transcoder,
 * as the city wheel listener of [AddressPickerDialog], as a min-heap of [QueueEntry]
 * and as a cache of the device provisioned setting.
 */
class BitmapCompressor : ResourceTranscoder<Bitmap, ByteArray> {
    @JvmField
    var payload: Any? = null

    @JvmField
    var value: Int = 0

    constructor(value: Int, payload: Any?) {
        this.payload = payload
        this.value = value
    }

    /**
     * Chosen when the payload is a QueueEntry array; it sets the same fields as the general
     * constructor.
     */
    constructor(value: Int, payload: Array<QueueEntry>) {
        this.value = value
        this.payload = payload
    }

    constructor()

    /** Returns the cached provisioned flag, reading it from the global settings while it is 0. */
    fun deviceProvisioned(): Int {
        // A stored 0 counts as unread, so a real setting of 0 is read again on every call.
        val cached = value
        if (cached != 0) {
            return cached
        }
        value = Settings.Global.getInt((payload as Context).contentResolver, "device_provisioned", 0)
        return value
    }

    /** Removes every cancelled entry from the heap. */
    @Suppress("UNCHECKED_CAST")
    fun removeCancelled() {
        var i = 0
        while (i < value) {
            if ((payload as Array<QueueEntry?>)[i]!!.cancelled) {
                removeAt(i)
                // removeAt moved the last entry into slot i, so the decrement makes that slot get
                // checked again.
                i--
            }
            i++
        }
    }

    /** Removes the heap entry at [index], moving the last entry there and sifting it up or down by time. */
    @Suppress("UNCHECKED_CAST")
    fun removeAt(index: Int) {
        var i = index
        if (i >= 0) {
            var size = this.value
            if (i < size) {
                val heap = payload as Array<QueueEntry?>
                // Shrinks the count first, so the last live entry fills the hole and its old slot
                // is cleared.
                size--
                this.value = size
                heap[i] = heap[size]
                heap[size] = null
                // Sift up: the entry swaps with its parent at (i-1)/2 while the parent's time is
                // larger. For example, index 4 compares with index 1. When the removed slot was
                // the last one, i equals size and nothing moves.
                while (i > 0 && i < size) {
                    val up = (i - 1) / 2
                    val moved = heap[i]!!
                    if (heap[up]!!.time <= moved.time) {
                        break
                    }
                    heap[i] = heap[up]
                    heap[up] = moved
                    i = up
                }
                // Sift down: the left child is at 2i+1 and the right child at 2i+2. The earlier of
                // the two is chosen, so i=1 checks 3 and 4.
                var child = i * 2 + 1
                while (true) {
                    val count = this.value
                    if (child >= count || count <= 0) {
                        return
                    }
                    val right = child + 1
                    if (right < count) {
                        val entries = payload as Array<QueueEntry?>
                        if (entries[right]!!.time < entries[child]!!.time) {
                            child = right
                        }
                    }
                    val entries = payload as Array<QueueEntry?>
                    val parent = entries[i]!!
                    val time = parent.time
                    val childEntry = entries[child]!!
                    // Only a strictly earlier parent stops the loop, so equal times still swap
                    // downward.
                    if (time < childEntry.time) {
                        return
                    }
                    entries[i] = childEntry
                    entries[child] = parent
                    i = child
                    child = child * 2 + 1
                }
            }
        }
    }

    /**
     * Compresses with payload as the format and value as the quality, then wraps the bytes.
     */
    override fun transcode(resource: Resource<Bitmap>, syncState: Options): Resource<ByteArray> {
        val outputStream = ByteArrayOutputStream()
        resource.get().compress(payload as Bitmap.CompressFormat, value, outputStream)
        // The source bitmap resource is released here, because only the byte copy is returned.
        resource.recycle()
        return BytesResource(outputStream.toByteArray())
    }

    /**
     * Ignores selections made while a position is set in code. Otherwise it refills counties for
     * the stored province index and the chosen city; item is unused.
     */
    fun onItemSelected(index: Int, item: String) {
        val dialog = payload as AddressPickerDialog
        if (dialog.isIgnoringSelection) {
            return
        }
        dialog.updateCounties(value, index, false)
    }

    companion object {
        @JvmField
        var instance: BitmapCompressor? = null

        @JvmStatic
        fun getInstance(context: Context): BitmapCompressor {
            // Created once, holding the application context rather than the caller's context.
            // value 0 marks the setting as not yet read.
            if (instance == null) {
                val created = BitmapCompressor()
                created.value = 0
                created.payload = context.applicationContext
                instance = created
            }
            return instance!!
        }
    }
}

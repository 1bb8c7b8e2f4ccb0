package app.handlers

/**
 * An entry of the time-ordered heap kept by BitmapCompressor: when it is due and whether it was
 * cancelled.
 */
class QueueEntry(var time: Long, var cancelled: Boolean = false)

/*
 * Process-wide holder for the chat settings, null until start-up assigns them.
 */
package app.channel

import settings.ChannelSettings

/** Holds the chat settings MainApplication makes at start-up. */
object ChannelRegistry {
    var settings: ChannelSettings? = null
}

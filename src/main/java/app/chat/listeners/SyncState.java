package app.chat.listeners;

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

/**
 * What the chat listeners share: the bus they post on.
 */
public final class SyncState {
    public final LiveDataBus liveDataBus = LiveDataBus.get();
}

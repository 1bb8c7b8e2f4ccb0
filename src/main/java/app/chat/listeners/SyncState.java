/*
 * Shared state for the chat listeners: one bus reference and four sync flags that start false,
 * kept as plain fields with no locking.
 */
package app.chat.listeners;

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

/**
 * What the chat listeners share: the bus they post on, and which syncs ConnectionListener has sent.
 */
public final class SyncState {
    public final LiveDataBus liveDataBus = LiveDataBus.get();
    public boolean groupsSynced;
    public boolean contactsSynced;
    public boolean blackListSynced;
    public boolean pushConfigSynced;
}

/*
 * Reacts to connection changes of the chat client. On connect, it starts the server syncs of
 * joined groups, contacts, black list and push settings, each at most once per shared SyncState.
 * On disconnect, it turns known disconnect codes into account events on the LiveDataBus. Each sync
 * is gated by its own flag in SyncState, and the flag is set as soon as the request is started
 * rather than when it finishes, so a failed request is not repeated on a later reconnect unless
 * something else clears the flag.
 */
package app.chat.listeners;

import android.text.TextUtils;

import app.handlers.GroupsDispatcher;

import chat.ChatHelper;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;
import com.caldenex.medical.module.im.GroupSyncCallback;

import contacts.ContactsSyncTask;

import listeners.SettingsHolder;

public final class ConnectionListener implements EMConnectionListener {
    
    public final SyncState syncState;
    
    @Override
    public final void onConnected() {
        EMLog.i("f", "onConnected");
        ChatHelper.getInstance();
        // Without a stored login nothing is synced and the flags stay false, so a connect after
        // login still runs every sync.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        if (!this.syncState.groupsSynced) {
            EMLog.i("f", "isGroupsSyncedWithServer");
            GroupSyncCallback callback = new GroupSyncCallback();
            if (EMClient.getInstance().isLoggedInBefore()) {
                ChatHelper.getInstance();
                // The group list arrives asynchronously in the callback; the flag below is set
                // without waiting for it.
                EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new GroupsDispatcher(9, callback));
            }
            this.syncState.groupsSynced = true;
        }
        
        if (!this.syncState.contactsSynced) {
            EMLog.i("f", "isContactsSyncedWithServer");
            if (!EMClient.getInstance().isLoggedInBefore()) {
                throw new NullPointerException();
            }
            ContactsSyncTask task = new ContactsSyncTask();
            EaseThreadManager.getInstance().runOnIOThread(task);
            this.syncState.contactsSynced = true;
        }
        
        if (!this.syncState.blackListSynced) {
            EMLog.i("f", "isBlackListSyncedWithServer");
            if (!EMClient.getInstance().isLoggedInBefore()) {
                throw new NullPointerException();
            }
            SettingsHolder holder = new SettingsHolder(11);
            EMClient.getInstance().contactManager().aysncGetBlackListFromServer(holder);
            this.syncState.blackListSynced = true;
        }
        
        if (!this.syncState.pushConfigSynced) {
            EMLog.i("f", "isPushConfigsWithServer");
            try {
                ChatHelper.getInstance();
                EMClient.getInstance().pushManager().getPushConfigsFromServer();
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            
            this.syncState.pushConfigSynced = true;
        }
        
    }
    
    @Override
    public final void onDisconnected(int i) {
        EMLog.i("f", "onDisconnected =" + i);
        // Only the five listed codes post an account event; for example 206 posts "conflict",
        // while any other code is only logged.
        String event = null;
        if (i == 207) {
            event = "account_removed";
        } else if (i == 206) {
            event = "conflict";
        } else if (i == 305) {
            event = "user_forbidden";
        } else if (i == 216) {
            event = "kicked_by_change_password";
        } else if (i == 217) {
            event = "kicked_by_another_device";
        }
        if (!TextUtils.isEmpty(event)) {
            LiveDataBus.get().with("account_change").postValue(new EaseEvent(event, EaseEvent.TYPE.ACCOUNT));
            EMLog.i("f", event);
        }
    }
    
    public ConnectionListener(SyncState syncState) {
        this.syncState = syncState;
    }
}

/*
 * Acts as the one LiveData observer class for ConversationFragment, with its behaviour picked by
 * the type code given at construction. Types 0, 2 and 3 hand a Resource from the view model to the
 * host activity's parseResource, together with a callback for success. Types 1 and 4 reload the
 * conversation list. Every other code, 5 as the fragment uses it for account changes, can end in
 * onRefresh. Each value is cast to the type its stream carries, so a code paired with the wrong
 * stream throws ClassCastException.
 */
package conversation;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;

import app.result.Resource;
import retry.RetryRunnable;

public final class ConversationEventObserver implements Observer {
    public final int type;
    public final ConversationFragment fragment;

    public ConversationEventObserver(ConversationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Codes as the fragment registers them: 0 delete result, 1 call-save or not-send flag, 2
        // read result, 3 conversation load, 4 list-change events, 5 account change.
        switch (this.type) {
            case 0:
                Resource deleteResult = (Resource) value;
                ConversationFragment conversationFragment = this.fragment;
                MessageCallSaveCallback messageCallSaveCallback = new MessageCallSaveCallback(conversationFragment);
                Activity activity = conversationFragment.mContext;
                // A Resource is handled only when the fragment's context is a BaseHxActivity; for
                // any other context the value is ignored.
                if (activity instanceof BaseHxActivity) {
                    ((BaseHxActivity) activity).parseResource(deleteResult, messageCallSaveCallback);
                    return;
                }
                return;
            case 1:
                Boolean reload = (Boolean) value;
                EaseConversationListFragment easeConversationListFragment = this.fragment;
                // A null or false flag leaves the list as it is.
                if (reload != null && reload.booleanValue()) {
                    easeConversationListFragment.conversationListLayout.loadDefaultData();
                    return;
                }
                return;
            case 2:
                Resource readResult = (Resource) value;
                ConversationFragment readHost = this.fragment;
                MessageNotSendCallback messageNotSendCallback = new MessageNotSendCallback(readHost);
                Activity readActivity = readHost.mContext;
                if (readActivity instanceof BaseHxActivity) {
                    ((BaseHxActivity) readActivity).parseResource(readResult, messageNotSendCallback);
                    return;
                }
                return;
            case 3:
                Resource loadResult = (Resource) value;
                ConversationFragment loadHost = this.fragment;
                // Here the callback passed with the load result is a RetryRunnable built on the
                // fragment, not a list reload.
                RetryRunnable retryRunnable = new RetryRunnable(loadHost);
                Activity loadActivity = loadHost.mContext;
                if (loadActivity instanceof BaseHxActivity) {
                    ((BaseHxActivity) loadActivity).parseResource(loadResult, retryRunnable);
                    return;
                }
                return;
            case 4:
                EaseEvent easeEvent = (EaseEvent) value;
                EaseConversationListFragment changeHost = this.fragment;
                // Only these event kinds reload the list; a null event or any other kind is
                // ignored.
                if (easeEvent != null && (easeEvent.isMessageChange() || easeEvent.isNotifyChange() || easeEvent.isGroupLeave()
                        || easeEvent.isChatRoomLeave() || easeEvent.isContactChange()
                        || easeEvent.type == EaseEvent.TYPE.CHAT_ROOM || easeEvent.isGroupChange())) {
                    changeHost.conversationListLayout.loadDefaultData();
                    return;
                }
                return;
            default:
                EaseEvent accountEvent = (EaseEvent) value;
                ConversationFragment accountHost = this.fragment;
                if (accountEvent != null && accountEvent.isAccountChange()) {
                    String eventName = accountEvent.event;
                    // Either branch ends in onRefresh, which fetches joined groups from the
                    // server. Account events with any other name do nothing.
                    if (TextUtils.equals(eventName, "account_removed") || TextUtils.equals(eventName, "kicked_by_change_password") || TextUtils.equals(eventName, "kicked_by_another_device")) {
                        accountHost.onRefresh();
                        return;
                    } else if (TextUtils.equals(eventName, "conflict") || TextUtils.equals(eventName, "account_removed") || TextUtils.equals(eventName, "user_forbidden")) {
                        accountHost.onRefresh();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}

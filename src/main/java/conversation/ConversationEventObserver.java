package conversation;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.caldenex.imlibrary.im.common.base.BaseHxActivity;

import app.result.Resource;
import retry.RetryRunnable;

/**
 * One observer class for several sources; type picks the branch. In ConversationFragment 0 is
 * delete, 1 is boolean bus flags, 2 is read, 3 is conversation load, 4 is list change events and 5
 * is account change.
 */
public final class ConversationEventObserver implements Observer {
    public final int type;
    public final ConversationFragment fragment;

    public ConversationEventObserver(ConversationFragment conversationFragment, int i) {
        this.type = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                Resource resource = (Resource) obj;
                ConversationFragment conversationFragment = this.fragment;
                MessageCallSaveCallback messageCallSaveCallback = new MessageCallSaveCallback(conversationFragment);
                Activity activity = conversationFragment.mContext;
                // The result is parsed only when the host activity is a BaseHxActivity; otherwise
                // it is dropped.
                if (activity instanceof BaseHxActivity) {
                    ((BaseHxActivity) activity).parseResource(resource, messageCallSaveCallback);
                    return;
                }
                return;
            case 1:
                Boolean bool2 = (Boolean) obj;
                EaseConversationListFragment easeConversationListFragment = this.fragment;
                // Null or false does nothing; only true reloads the list.
                if (bool2 != null && bool2.booleanValue()) {
                    easeConversationListFragment.conversationListLayout.loadDefaultData();
                    return;
                }
                return;
            case 2:
                Resource resource2 = (Resource) obj;
                ConversationFragment conversationFragment2 = this.fragment;
                MessageNotSendCallback messageNotSendCallback = new MessageNotSendCallback(conversationFragment2);
                Activity activity2 = conversationFragment2.mContext;
                if (activity2 instanceof BaseHxActivity) {
                    ((BaseHxActivity) activity2).parseResource(resource2, messageNotSendCallback);
                    return;
                }
                return;
            case 3:
                Resource resource3 = (Resource) obj;
                ConversationFragment conversationFragment3 = this.fragment;
                RetryRunnable retryRunnable = new RetryRunnable(conversationFragment3);
                Activity activity3 = conversationFragment3.mContext;
                if (activity3 instanceof BaseHxActivity) {
                    ((BaseHxActivity) activity3).parseResource(resource3, retryRunnable);
                    return;
                }
                return;
            case 4:
                EaseEvent easeEvent = (EaseEvent) obj;
                EaseConversationListFragment easeConversationListFragment2 = this.fragment;
                // A null event, or one of another kind, is ignored and the list is not reloaded.
                if (easeEvent != null && (easeEvent.isMessageChange() || easeEvent.isNotifyChange() || easeEvent.isGroupLeave()
                        || easeEvent.isChatRoomLeave() || easeEvent.isContactChange()
                        || easeEvent.type == EaseEvent.TYPE.CHAT_ROOM || easeEvent.isGroupChange())) {
                    easeConversationListFragment2.conversationListLayout.loadDefaultData();
                    return;
                }
                return;
            default:
                EaseEvent easeEvent2 = (EaseEvent) obj;
                ConversationFragment conversationFragment4 = this.fragment;
                // Only account change events with one of the listed event names trigger onRefresh;
                // any other name does nothing.
                if (easeEvent2 != null && easeEvent2.isAccountChange()) {
                    String str = easeEvent2.event;
                    if (TextUtils.equals(str, "account_removed") || TextUtils.equals(str, "kicked_by_change_password") || TextUtils.equals(str, "kicked_by_another_device")) {
                        conversationFragment4.onRefresh();
                        return;
                    } else if (TextUtils.equals(str, "conflict") || TextUtils.equals(str, "account_removed") || TextUtils.equals(str, "user_forbidden")) {
                        conversationFragment4.onRefresh();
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

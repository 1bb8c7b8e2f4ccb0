/*
 * On contact-change events, closes the chat screen once the SDK can no longer find the
 * conversation the screen was opened with.
 */
package im.app.client.core.section.chat.activity;

import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

/**
 * 联系人变化后这个会话已被删掉时关闭聊天
 */
public final class ContactChangeObserver implements Observer<EaseEvent> {
    public final ChatActivity activity;
    public final EMConversation conversation;

    public ContactChangeObserver(ChatActivity activity, EMConversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void onChanged(EaseEvent event) {
        // The conversation is fixed at construction; if it was null, this observer never closes
        // anything. A null lookup means the conversation is gone.
        if (event != null && event.isContactChange() && conversation != null
                && EMClient.getInstance().chatManager().getConversation(conversation.conversationId()) == null) {
            activity.finish();
        }
    }
}

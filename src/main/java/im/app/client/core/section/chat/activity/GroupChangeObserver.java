/*
 * Acts only in group chats (chatType 2): it closes the chat on a leave event when the group is
 * gone locally, and otherwise refreshes the title on group changes.
 */
package im.app.client.core.section.chat.activity;

import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

/**
 * 退出了这个群就关闭聊天，群有变化就更新标题
 */
public final class GroupChangeObserver implements Observer<EaseEvent> {
    public final ChatActivity activity;

    public GroupChangeObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(EaseEvent event) {
        if (event == null || activity.chatType != 2) {
            return;
        }
        if (event.isGroupLeave() && EMClient.getInstance().groupManager().getGroup(activity.conversationId) == null) {
            activity.finish();
        } else if (event.isGroupChange()) {
            activity.updateTitle();
        }
    }
}

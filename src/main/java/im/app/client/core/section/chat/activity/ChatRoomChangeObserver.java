/*
 * Closes the chat when a chat-room leave event arrives while this screen shows a chat room
 * (chatType 3) that the SDK no longer knows locally.
 */
package im.app.client.core.section.chat.activity;

import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

/**
 * 聊天室已不存在时关闭聊天
 */
public final class ChatRoomChangeObserver implements Observer<EaseEvent> {
    public final ChatActivity activity;

    public ChatRoomChangeObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(EaseEvent event) {
        // The local lookup matters because a leave event may concern another room; while this room
        // still exists, the chat stays open.
        if (event != null && event.isChatRoomLeave() && activity.chatType == 3
                && EMClient.getInstance().chatroomManager().getChatRoom(activity.conversationId) == null) {
            activity.finish();
        }
    }
}

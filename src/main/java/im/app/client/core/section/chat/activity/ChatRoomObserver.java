/*
 * Sets the chat screen's title to a fetched chat room's name once a Resource reports success.
 */
package im.app.client.core.section.chat.activity;

import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMChatRoom;
import com.caldenex.imlibrary.im.common.enums.Status;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

import app.result.Resource;

/**
 * 聊天室取到后用它的名字做标题
 */
public final class ChatRoomObserver implements Observer<Resource> {
    public final ChatActivity activity;

    public ChatRoomObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource resource) {
        // instanceof also rejects null data, so a success without a room, or with another type,
        // leaves the title unchanged.
        if (resource != null && resource.status == Status.SUCCESS && resource.data instanceof EMChatRoom) {
            activity.titleBar.setTitle(((EMChatRoom) resource.data).getName());
        }
    }
}

/*
 * Network-only resource that fetches one chat room's details from the IM server on the SDK's IO
 * thread and hands the room to the callback wrapped in a MutableLiveData.
 */
package im.app.client.core.common.repositories;

import app.result.NetworkOnlyResource;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.caldenex.medical.module.im.ImRepository;

import conversation.ResultCallback;

/**
 * 从环信服务器取聊天室
 */
public final class ChatRoomFetchResource extends NetworkOnlyResource {
    public final ImRepository repository;
    public final String roomId;

    public ChatRoomFetchResource(ImRepository repository, String roomId) {
        super();
        this.repository = repository;
        this.roomId = roomId;
    }

    @Override
    public void createCall(ResultCallback callback) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // fetchChatRoomFromServer blocks, which is why it runs inside runOnIOThread rather
                // than on the caller's thread.
                callback.onSuccess(new MutableLiveData<>(EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(roomId)));
            } catch (HyphenateException e) {
                // SDK failures reach the callback as the exception's error code and description.
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }
}

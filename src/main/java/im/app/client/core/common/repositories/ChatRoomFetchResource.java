package im.app.client.core.common.repositories;

import androidx.appcompat.app.b0_2;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.caldenex.medical.module.im.ImRepository;

import conversation.ResultCallback;

/**
 * 从环信服务器取聊天室
 */
public final class ChatRoomFetchResource extends b0_2 {
    public final ImRepository repository;
    public final String roomId;

    public ChatRoomFetchResource(ImRepository repository, String roomId) {
        super();
        this.repository = repository;
        this.roomId = roomId;
    }

    @Override
    public void d(ResultCallback callback) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                callback.onSuccess(new MutableLiveData<>(EMClient.getInstance().chatroomManager().fetchChatRoomFromServer(roomId)));
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }
}

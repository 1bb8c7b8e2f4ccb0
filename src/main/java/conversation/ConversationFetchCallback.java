/*
 * Bridges the SDK's server fetch to a ResultCallback: onSuccess turns every returned conversation
 * into an EaseConversationInfo row and hands the list over wrapped in LiveData; onError passes
 * code and message straight through, then logs them. The source that started the fetch is kept
 * alongside the callback.
 */
package conversation;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conversations fetched from the server, as list rows for the ResultCallback. (The same
 * callback in app.media.CallbackDispatcher, which also holds push and image-loading callbacks,
 * stays out of the build.)
 */
public final class ConversationFetchCallback implements EMValueCallBack<Map<String, EMConversation>> {
    public final ConversationSource source;
    public final ResultCallback callback;

    public ConversationFetchCallback(ConversationSource source, ResultCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // The callback hears of the failure before the log line is written.
        callback.onError(code, message);
        EMLog.d("会话列表： ", "获取失败： " + code + "  " + message);
    }

    @Override
    public void onSuccess(Map<String, EMConversation> conversations) {
        List<EaseConversationInfo> conversationList = new ArrayList<>();
        // Rows follow the map's values() iteration order; nothing here sorts them.
        for (EMConversation conversation : conversations.values()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            // Each entry that has a last message is stamped with that message's time.
            if (conversation.getLastMessage() != null) {
                info.setTimestamp(conversation.getLastMessage().getMsgTime());
            }
            // Every conversation is added, including those without a last message, which get no
            // timestamp set here.
            conversationList.add(info);
        }
        // An empty map still delivers an empty list.
        callback.onSuccess(new MutableLiveData<>(conversationList));
    }
}

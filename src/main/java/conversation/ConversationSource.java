package conversation;

import androidx.appcompat.app.b0_2;

import com.hyphenate.chat.EMClient;
import com.caldenex.medical.module.im.ImRepository;

/**
 * 从环信服务器取当前用户的会话
 */
public final class ConversationSource extends b0_2 {
    public final ImRepository delegate;

    public ConversationSource(ImRepository repository) {
        super();
        this.delegate = repository;
    }

    @Override
    public void d(ResultCallback callback) {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new ConversationFetchCallback(this, callback));
    }
}

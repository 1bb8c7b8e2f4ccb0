/*
 * createCall starts the SDK's server fetch and returns no result; the outcome reaches the given
 * callback through ConversationFetchCallback, which also gets this source.
 */
package conversation;

import app.result.NetworkOnlyResource;

import com.hyphenate.chat.EMClient;
import com.caldenex.medical.module.im.ImRepository;

/**
 * 从环信服务器取当前用户的会话
 */
public final class ConversationSource extends NetworkOnlyResource {
    public final ImRepository delegate;

    public ConversationSource(ImRepository repository) {
        super();
        this.delegate = repository;
    }

    @Override
    public void createCall(ResultCallback callback) {
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(new ConversationFetchCallback(this, callback));
    }
}

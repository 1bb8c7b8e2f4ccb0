/*
 * Callback of a conversation fetch: success fills the fragment's conversation list, and hiding the
 * loading state ends its refresh.
 */
package retry;

import java.util.List;

import callback.LiveDataCallback;
import chat.ChatHelper;
import conversation.ConversationFragment;

/**
 * 从服务器取回的会话放进列表
 */
public final class RetryRunnable extends LiveDataCallback {
    public final ConversationFragment fragment;

    public RetryRunnable(ConversationFragment fragment) {
        this.fragment = fragment;
        // Before the IM login has finished the fetch fails; the list then loads on group_change.
        this.hideErrorMsg = true;
    }

    @Override
    public void onSuccess(Object data) {
        // Marks the app as past its first install before the data is shown.
        ChatHelper.getInstance().getDemoModel().makeNotFirstInstall();
        // Raw cast: data must be a List of what the list layout accepts.
        fragment.conversationListLayout.setData((List) data);
    }

    @Override
    public void hideLoading() {
        fragment.finishRefresh();
    }
}

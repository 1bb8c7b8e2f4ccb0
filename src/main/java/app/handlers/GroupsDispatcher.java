/*
 * Receives the answer to a joined-groups request. Kind 9 forwards errors and results to an
 * AppHelper in target. Any other kind treats target as a ConversationFragment and updates it. On
 * success, that choice depends on whether the chat manager holds any local conversation at
 * callback time.
 */
package app.handlers;

import android.widget.Toast;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import app.common.AppHelper;

import java.util.List;

import conversation.ConversationFragment;
import conversation.ConversationSource;
import viewmodel.ConversationViewModel;

/**
 * The chat part of Dispatcher: the answer to a joined-groups request. Kind 9 hands it to the
 * wrapped group sync callback; other kinds refresh the list of the ConversationFragment in target.
 * (Dispatcher and DispatchRunnable, which also hold push, image and picker callbacks, stay out of
 * the build.)
 */
public final class GroupsDispatcher implements EMValueCallBack<List<EMGroup>> {
    public final int kind;
    public final Object target;

    public GroupsDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(int errorCode, String reason) {
        // Kind 9 forwards to the wrapped callback, which may be null. Other kinds show the reason
        // and stop the list refresh.
        if (kind == 9) {
            if (target != null) {
                ((AppHelper) target).onError(errorCode, reason);
            }
            return;
        }
        // For kinds other than 9, target must be a ConversationFragment, or this cast throws
        // ClassCastException.
        ConversationFragment fragment = (ConversationFragment) target;
        // The toast is posted through runOnUiThread. finishRefresh, the next line, runs on the
        // thread that delivered the callback.
        fragment.runOnUiThread(() -> Toast.makeText(fragment.mContext, reason, Toast.LENGTH_SHORT).show());
        fragment.finishRefresh();
    }

    @Override
    public void onSuccess(List<EMGroup> groups) {
        if (kind == 9) {
            if (target != null) {
                ((AppHelper) target).onSuccess(groups);
            }
            return;
        }
        // With no conversations they are fetched from the server instead of loading the default
        // list data.
        ConversationFragment fragment = (ConversationFragment) target;
        // getAllConversations is checked here, when the callback arrives, not when the request was
        // made.
        if (EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            fragment.runOnUiThread(() -> {
                ConversationViewModel viewModel = fragment.conversationViewModel;
                // The repository comes from the same view model whose observable receives the new
                // source.
                viewModel.conversationObservable.setSource(new ConversationSource(viewModel.repository).result);
            });
        } else {
            fragment.conversationListLayout.loadDefaultData();
        }
    }
}

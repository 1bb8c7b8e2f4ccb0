/*
 * Runs when the user confirms the delete dialog that ConversationFragment opens from an item menu.
 * It asks the fragment's view model to delete the conversation behind the chosen list item.
 */
package conversation;

import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import confirm.OnConfirmClickListener;

public final class ConfirmDeleteListener implements OnConfirmClickListener {
    public final ConversationFragment fragment;
    public final EaseConversationInfo conversationInfo;
    public final int position;

    public ConfirmDeleteListener(ConversationFragment conversationFragment, int i, EaseConversationInfo easeConversationInfo) {
        this.fragment = conversationFragment;
        this.position = i;
        this.conversationInfo = easeConversationInfo;
    }

    @Override
    public final void onConfirmClick(View view) {
        // The item's info must be an EMConversation, or the cast throws ClassCastException; its
        // conversationId selects what the view model deletes.
        fragment.conversationViewModel.deleteConversationById(((EMConversation) conversationInfo.getInfo()).conversationId());
    }
}

/*
 * Forwards read receipts of conversations to the LiveDataBus held in the shared SyncState as a
 * "conversation_read" message event; the conversation and message id are not passed on, and
 * conversation updates are ignored.
 */
package app.chat.listeners;

import com.hyphenate.EMConversationListener;
import com.hyphenate.easeui.model.EaseEvent;

public final class ConversationListener implements EMConversationListener {
    
    public final SyncState syncState;
    
    @Override
    public final void onCoversationUpdate() {
    }
    
    @Override
    public final void onConversationRead(String conversation, String messageId) {
        EaseEvent event = EaseEvent.create("conversation_read", EaseEvent.TYPE.MESSAGE);
        syncState.liveDataBus.with("conversation_read").postValue(event);
    }
    
    public ConversationListener(SyncState syncState) {
        this.syncState = syncState;
    }
}

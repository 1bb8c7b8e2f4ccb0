/*
 * Serves as the success callback for the delete result in ConversationEventObserver. It posts a
 * message_change event on the global bus, then reloads the fragment's conversation list from its
 * default source.
 */
package conversation;

import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

import callback.LiveDataCallback;

public final class MessageCallSaveCallback extends LiveDataCallback {
    public final ConversationFragment fragment;

    public MessageCallSaveCallback(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        Boolean result = (Boolean) obj;
        // postValue delivers to observers later on the main thread, so the reload below starts
        // before listeners see the event.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        this.fragment.conversationListLayout.loadDefaultData();
    }
}

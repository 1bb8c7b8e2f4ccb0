/*
 * Briefly toasts the string carried in a message-change event's event field on the chat screen.
 */
package im.app.client.core.section.chat.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

/**
 * 转发消息的结果提示
 */
public final class MessageForwardObserver implements Observer<EaseEvent> {
    public final ChatActivity activity;

    public MessageForwardObserver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(EaseEvent event) {
        // Null events and other kinds are ignored; the text is shown exactly as the sender set it.
        if (event != null && event.isMessageChange()) {
            Toast.makeText(activity, event.event, Toast.LENGTH_SHORT).show();
        }
    }
}

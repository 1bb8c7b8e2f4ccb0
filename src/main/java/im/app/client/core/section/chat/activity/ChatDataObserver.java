/*
 * Observes a Resource and, only on success, closes the chat screen and then posts a contact_delete
 * event under the contact_change key for other bus observers.
 */
package im.app.client.core.section.chat.activity;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.common.enums.Status;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

import app.result.Resource;
import im.app.client.core.section.chat.viewmodels.EventViewModel;

/**
 * 联系人已删除：关闭聊天并通知其他界面
 */
public final class ChatDataObserver implements Observer<Resource> {
    public final ChatActivity activity;
    public final EventViewModel eventViewModel;

    public ChatDataObserver(ChatActivity activity, EventViewModel eventViewModel) {
        this.activity = activity;
        this.eventViewModel = eventViewModel;
    }

    @Override
    public void onChanged(Resource resource) {
        // A null or non-success resource does nothing.
        if (resource != null && resource.status == Status.SUCCESS) {
            activity.finish();
            // finish only schedules the close, so this post still runs; postValue delivers on the
            // main thread later.
            eventViewModel.eventBus.with("contact_change").postValue(EaseEvent.create("contact_delete", EaseEvent.TYPE.CONTACT));
        }
    }
}

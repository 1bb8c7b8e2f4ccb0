/*
 * run fetches the whole contact list from the server, which returns it directly, logs its size,
 * then posts a contact_change event.
 */
package contacts;

import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

/**
 * 连上环信后在 IO 线程从服务器取一次联系人，取到后通知聊天列表刷新
 */
public final class ContactsSyncTask implements Runnable {
    @Override
    public void run() {
        // A HyphenateException from the fetch skips the event and only prints the trace.
        try {
            EMLog.i("f", "contacts from server: " + EMClient.getInstance().contactManager().getAllContactsFromServer().size());
            LiveDataBus.get().with("contact_change").postValue(EaseEvent.create("contact_change", EaseEvent.TYPE.CONTACT));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}

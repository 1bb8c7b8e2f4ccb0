/*
 * Routes the title bar's back button to ChatActivity.onBack, so the arrow behaves however that
 * method defines leaving the chat screen.
 */
package im.app.client.core.section.chat.activity;

import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.caldenex.imlibrary.im.section.chat.activity.ChatActivity;

public final class BackPressListener implements EaseTitleBar.OnBackPressListener {
    public final ChatActivity activity;

    public BackPressListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPress(View view) {
        activity.onBack();
    }
}

/*
 * Keeps the signed-in user's nickname and avatar in plain fields that ChatHelper reads and clears.
 * The first-install flag lives in ChannelSettings' preferences. ChatHandler is bound to the main
 * looper, so whatever is posted to it runs on the main thread.
 */
package chat;

import android.os.Handler;
import android.os.Looper;

import settings.ChannelSettings;

/**
 * 当前用户的昵称、头像，是否首次安装；handler 把环信回调转到主线程
 */
public final class ChatModel {
    public String currentUserNick;
    public String currentUserAvatar;
    public final ChatHandler handler = new ChatHandler();

    public void setCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    public void setCurrentUserAvatar(String avatar) {
        currentUserAvatar = avatar;
    }

    public boolean isFirstInstall() {
        ChannelSettings settings = ChannelSettings.getInstance();
        // With no settings instance, or no stored value, the install counts as the first.
        return settings == null || settings.preferences.getBoolean("shared_key_first_install", true);
    }

    public void makeNotFirstInstall() {
        ChannelSettings.editor.putBoolean("shared_key_first_install", false);
        ChannelSettings.editor.apply();
    }

    public static final class ChatHandler extends Handler {
        ChatHandler() {
            super(Looper.getMainLooper());
        }

        /** 界面关闭时丢掉还没执行的刷新 */
        public void release() {
            removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Holds the chat SDK's one-time setup and the signed-in user's state in one process-wide instance,
 * and init must run before the rest. init keeps the application context, prepares the settings,
 * starts EaseIM with auto-login, registers getUser as the profile provider, and adds the
 * conversation, connection and message listeners. getUser reads the nickname and avatar kept in
 * model. Both logout paths end in logoutSuccess, which turns auto-login off, clears that state and
 * closes the local database.
 */
package chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.caldenex.imlibrary.im.common.livedatas.LiveDataBus;

import java.util.List;

import app.chat.listeners.ConnectionListener;
import app.chat.listeners.ConversationListener;
import app.chat.listeners.SyncState;
import db.DbHelper;
import settings.ChannelSettings;

/**
 * 环信：初始化、当前用户资料、退出登录
 */
public final class ChatHelper {
    private static final ChatHelper INSTANCE = new ChatHelper();

    /**
     * Null until init has run.
     */
    public Context application;
    public boolean initialized;
    /** 当前医生的环信账号 */
    public String userInfo;
    public final ChatModel model = new ChatModel();

    public static ChatHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, ChannelSettings settings) {
        // Any later call returns at once, so the listeners are registered only once and the first
        // context and settings are the ones kept. Because the method is synchronized, concurrent
        // first calls run one after the other.
        if (initialized) {
            return;
        }
        // The application context is kept rather than the caller's, so a passed Activity is not
        // held by this singleton.
        application = context.getApplicationContext();
        settings.init(application);
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EaseIM.getInstance().init(application, options);
        // The SDK asks getUser for every username it shows.
        EaseIM.getInstance().setUserProvider(this::getUser);
        EMClient.getInstance().chatManager().addConversationListener(new ConversationListener(new SyncState()));
        EMClient.getInstance().addConnectionListener(new ConnectionListener(new SyncState()));
        // 收到消息：会话列表和打开的聊天随即刷新
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // postValue lets this SDK callback run on any thread, while observers of
                // "message_change" receive the event on the main thread.
                LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
            }
        });
        // initialized is set last, so an exception part-way through leaves it false.
        initialized = true;
    }

    public ChatModel getDemoModel() {
        return model;
    }

    public boolean isAutoLogin() {
        ChannelSettings settings = ChannelSettings.getInstance();
        // If there is no settings instance, there is no auto-login.
        return settings != null && settings.getAutoLogin();
    }

    /** 当前用户用自己的昵称和头像，其他人只有账号 */
    private EaseUser getUser(String username) {
        EaseUser user = new EaseUser(username);
        // Only the signed-in user gets profile data. An empty nickname is skipped, but the avatar
        // is set even when it is null.
        if (TextUtils.equals(username, EMClient.getInstance().getCurrentUser())) {
            if (!TextUtils.isEmpty(model.currentUserNick)) {
                user.setNickname(model.currentUserNick);
            }
            user.setAvatar(model.currentUserAvatar);
        }
        return user;
    }

    /** 注销账号时：同步退出 */
    public void logout() {
        EMClient.getInstance().logout(true);
        // logoutSuccess runs once the call returns, and its result is not checked.
        logoutSuccess();
    }

    /** 退出登录、重新登录时：异步退出 */
    public void logout2() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Local state is cleared only when the SDK reports success. On error it stays as
                // it was.
                logoutSuccess();
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    private void logoutSuccess() {
        ChannelSettings settings = ChannelSettings.getInstance();
        if (settings != null) {
            // After this, isAutoLogin returns false.
            settings.setAutoLogin(false);
        }
        userInfo = null;
        model.setCurrentUserNick(null);
        model.setCurrentUserAvatar(null);
        // application is still null if init never ran, and then closing the database is skipped.
        if (application != null) {
            DbHelper.get(application).close();
        }
    }
}

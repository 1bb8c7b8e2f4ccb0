/*
 * Wraps the saveInfo SharedPreferences. init opens them, stores a shared static editor and makes
 * this object the one getInstance returns, so getInstance gives null and the accessors throw until
 * init has run.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 环信相关的本地设置（自动登录等）
 */
public final class ChannelSettings {
    private static ChannelSettings instance;
    public static SharedPreferences.Editor editor;

    public final int kind;
    public SharedPreferences preferences;

    public ChannelSettings(int kind) {
        this.kind = kind;
    }

    public static ChannelSettings getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        preferences = context.getSharedPreferences("saveInfo", Context.MODE_PRIVATE);
        editor = preferences.edit();
        instance = this;
    }

    public boolean getAutoLogin() {
        // Defaults to false when nothing was saved.
        return preferences.getBoolean("shared_key_auto_login", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        editor.putBoolean("shared_key_auto_login", autoLogin);
        // apply writes to disk in the background; the new value can be read at once.
        editor.apply();
    }
}

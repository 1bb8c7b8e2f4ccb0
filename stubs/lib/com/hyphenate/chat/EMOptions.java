// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMOptions (see EMClient).
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}

// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMPushManager: the IM server's
// record of which push token reaches which user (no push service runs here; see EMClient).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMPushManager {
    private final EMClient client;
    private final Map<String, String> userTokens = new HashMap<>();
    private String deviceToken;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** The stand-in keeps no push settings beyond the token, so there is nothing more to fetch. */
    public void getPushConfigsFromServer() throws HyphenateException {
        client.requireUser();
    }

    synchronized void setDeviceToken(String token, String user) {
        deviceToken = token;
        if (user != null) {
            bindDeviceToken(user);
        }
    }

    synchronized void bindDeviceToken(String user) {
        if (deviceToken != null) {
            userTokens.put(user, deviceToken);
        }
    }

    synchronized void unbindDeviceToken(String user) {
        userTokens.remove(user);
    }
}

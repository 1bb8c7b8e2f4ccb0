// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMUserInfoManager: keeps each
// user's own info on the in-memory IM server (see EMClient).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new HashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    /** Stores the info under the current user (whatever userId it carries); answers it as JSON. */
    public void updateOwnInfo(EMUserInfo userInfo, EMValueCallBack<String> callback) {
        client.async(() -> {
            String json;
            try {
                String user = client.requireUser();
                EMUserInfo stored = new EMUserInfo();
                stored.setUserId(user);
                stored.setNickName(userInfo.getNickName());
                synchronized (infos) {
                    infos.put(user, stored);
                }
                json = new JSONObject().put("userId", user).put("nickname", stored.getNickName()).toString();
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
                return;
            } catch (JSONException e) {
                callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                return;
            }
            callback.onSuccess(json);
        });
    }
}

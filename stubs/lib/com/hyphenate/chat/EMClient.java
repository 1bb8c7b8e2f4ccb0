// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMClient. The real SDK loads a
// native library and talks to its own cloud, so it cannot run here; this plain Java stand-in keeps
// the IM "cloud" in memory for the life of the process: accounts, each user's conversations and
// messages, groups, chat rooms, user info and push tokens. Asynchronous calls answer on one
// background thread, as the SDK answers on its own threads.
//
// Accounts: the app never registers IM accounts (its back end gives each doctor one). So the
// stand-in keeps a registry of user -> password: createAccount() adds to it, and a login with a
// non-empty user that the registry does not know yet is accepted and registers that user with the
// password given (the back end's account). Later logins of that user must give the same password
// (else USER_AUTHENTICATION_FAILED). The logged-in user is the current user until logout.
//
// Seed: the back end registers its IM accounts and groups with the IM server. So the first init()
// fetches them from the back end's stand-in (GET /im/seed on the server the caldenex.server setting
// names, stubs/server): each doctor's IM account with its password and the groups with their members.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMClient");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private final EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private Context context;
    private volatile String currentUser;
    private boolean seeded;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Without auto-login the previous session is not kept over a new start. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        if (options != null && !options.getAutoLogin()) {
            currentUser = null;
        }
        if (!seeded) {
            seeded = true;
            async(this::loadSeed);
        }
    }

    /** The back end's IM accounts and groups, when the caldenex.server setting names its stand-in. */
    private void loadSeed() {
        String api = System.getProperty("caldenex.server");
        if (api == null || !api.endsWith("/emr/m/")) {
            return;
        }
        try (InputStream in = new URL(api.substring(0, api.length() - "emr/m/".length()) + "im/seed").openStream()) {
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
            JSONObject users = data.getJSONObject("users");
            synchronized (this) {
                for (Iterator<String> it = users.keys(); it.hasNext(); ) {
                    String user = it.next();
                    accounts.put(user, users.getString(user));
                }
            }
            JSONArray groups = data.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONArray members = groups.getJSONObject(i).getJSONArray("members");
                List<String> list = new ArrayList<>();
                for (int j = 0; j < members.length(); j++) {
                    list.add(members.getString(j));
                }
                groupManager.addGroup(groups.getJSONObject(i).getString("groupId"), list);
            }
        } catch (IOException | JSONException e) {
            EMLog.e("EMClient", "seed: " + e);
        }
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "Username is invalid");
        }
        if (TextUtils.isEmpty(password)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "Password is invalid");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        async(() -> {
            int code = EMError.EM_NO_ERROR;
            String error = null;
            synchronized (this) {
                String known = accounts.get(username);
                if (context == null) {
                    code = EMError.GENERAL_ERROR;
                    error = "SDK is not initialized";
                } else if (TextUtils.isEmpty(username)) {
                    code = EMError.INVALID_USER_NAME;
                    error = "Username is invalid";
                } else if (TextUtils.isEmpty(password)) {
                    code = EMError.INVALID_PASSWORD;
                    error = "Password is invalid";
                } else if (currentUser != null && !currentUser.equals(username)) {
                    code = EMError.USER_ALREADY_LOGIN;
                    error = "User is already login";
                } else if (known != null && !known.equals(password)) {
                    code = EMError.USER_AUTHENTICATION_FAILED;
                    error = "Username or password is wrong";
                } else {
                    accounts.put(username, password);
                    currentUser = username;
                    pushManager.bindDeviceToken(username);
                }
            }
            if (code != EMError.EM_NO_ERROR) {
                callback.onError(code, error);
                return;
            }
            callback.onSuccess();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            if (unbindToken && currentUser != null) {
                pushManager.unbindDeviceToken(currentUser);
            }
            currentUser = null;
        }
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        async(() -> {
            logout(unbindToken);
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Hands this device's Huawei push token to the IM server, bound to the current user. */
    public void sendHMSPushTokenToServer(String token) {
        pushManager.setDeviceToken(token, currentUser);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    void async(Runnable task) {
        worker.execute(task);
    }

    /** The current user, or a HyphenateException when nobody is logged in. */
    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        }
        return user;
    }
}

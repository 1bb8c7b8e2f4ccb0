// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMContactManager: each user's
// contacts and black list on the in-memory IM server (see EMClient). The SDK spells the fetch "aysnc".
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Map<String, Set<String>> contacts = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void addUserToBlackList(String username) throws HyphenateException {
        String user = client.requireUser();
        synchronized (blackLists) {
            blackLists.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(username);
        }
    }

    /** The current user's contacts, as the IM server holds them (the app adds none). */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        String user = client.requireUser();
        synchronized (contacts) {
            Set<String> set = contacts.get(user);
            return set == null ? new ArrayList<>() : new ArrayList<>(set);
        }
    }

    public void aysncGetBlackListFromServer(EMValueCallBack<? super List<String>> callback) {
        client.async(() -> {
            List<String> list;
            try {
                String user = client.requireUser();
                synchronized (blackLists) {
                    Set<String> set = blackLists.get(user);
                    list = set == null ? new ArrayList<>() : new ArrayList<>(set);
                }
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
                return;
            }
            callback.onSuccess(list);
        });
    }
}

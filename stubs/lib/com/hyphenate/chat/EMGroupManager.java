// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMGroupManager: the groups on
// the in-memory IM server (see EMClient), the back end's seed groups and those created here. A user
// has joined the groups that list them as a member.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Creates a group owned by the current user with the given members. */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        String owner = client.requireUser();
        Set<String> members = new LinkedHashSet<>();
        members.add(owner);
        for (String member : allMembers) {
            members.add(member);
        }
        if (option != null && members.size() > option.maxUsers) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "Too many members");
        }
        EMGroup group = new EMGroup(String.valueOf(NEXT_ID.incrementAndGet()), groupName, desc, owner, new ArrayList<>(members));
        synchronized (groups) {
            groups.put(group.getGroupId(), group);
        }
        return group;
    }

    /** The joined group with this id, or null. */
    public EMGroup getGroup(String groupId) {
        String user = client.getCurrentUser();
        synchronized (groups) {
            EMGroup group = groups.get(groupId);
            return group != null && user != null && group.getMembers().contains(user) ? group : null;
        }
    }

    /** Groups live in memory only, so they are always loaded. */
    public void loadAllGroups() {
    }

    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<? super List<EMGroup>> callback) {
        client.async(() -> {
            String user;
            try {
                user = client.requireUser();
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
                return;
            }
            List<EMGroup> joined = new ArrayList<>();
            synchronized (groups) {
                for (EMGroup group : groups.values()) {
                    if (group.getMembers().contains(user)) {
                        joined.add(group);
                    }
                }
            }
            callback.onSuccess(joined);
        });
    }

    /** A group the back end registered (see EMClient), owned by its first member. */
    void addGroup(String groupId, List<String> members) {
        synchronized (groups) {
            groups.put(groupId, new EMGroup(groupId, "", "", members.get(0), members));
        }
    }

    List<String> membersOf(String groupId) {
        synchronized (groups) {
            EMGroup group = groups.get(groupId);
            return group == null ? null : group.getMembers();
        }
    }
}

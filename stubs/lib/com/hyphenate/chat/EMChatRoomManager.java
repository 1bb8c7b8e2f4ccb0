// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMChatRoomManager: the chat
// rooms on the in-memory IM server (see EMClient).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class EMChatRoomManager {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new LinkedHashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** Creates a chat room owned by the current user; the welcome message is not kept. */
    public EMChatRoom createChatRoom(String subject, String description, String welcomeMessage, int maxUserCount,
                                     List<String> members) throws HyphenateException {
        String owner = client.requireUser();
        Set<String> all = new LinkedHashSet<>();
        all.add(owner);
        if (members != null) {
            all.addAll(members);
        }
        if (all.size() > maxUserCount) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "Too many members");
        }
        EMChatRoom room = new EMChatRoom(String.valueOf(NEXT_ID.incrementAndGet()), subject, description, owner, new ArrayList<>(all));
        synchronized (rooms) {
            rooms.put(room.getId(), room);
        }
        return room;
    }

    /** The chat room with this id, or null. */
    public EMChatRoom getChatRoom(String roomId) {
        synchronized (rooms) {
            return rooms.get(roomId);
        }
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        EMChatRoom room = getChatRoom(roomId);
        if (room == null) {
            throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "No such chat room");
        }
        return room;
    }

    List<String> membersOf(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        return room == null ? null : room.getMemberList();
    }
}

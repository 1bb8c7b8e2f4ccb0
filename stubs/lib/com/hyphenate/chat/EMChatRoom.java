// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMChatRoom (see EMChatRoomManager).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    private final String id;
    private final String name;
    private final String description;
    private final String owner;
    private final List<String> members;

    EMChatRoom(String id, String name, String description, String owner, List<String> members) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.members = members;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public List<String> getMemberList() {
        return new ArrayList<>(members);
    }
}

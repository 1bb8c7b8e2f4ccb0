// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMChatManager: each user's
// conversations on the in-memory IM server (see EMClient). A sent message goes into the sender's
// conversation at once and, on the SDK thread, into the conversation of each recipient (the other
// user, or every member of the group or chat room), where it waits unread until that user reads it;
// the message listeners hear of what reaches the logged-in user. sendAs lets another member post
// from their own device, as the IM server delivers while someone else is logged in here.
package com.hyphenate.chat;

import com.hyphenate.EMConversationListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** The current user's conversation with id, or null. */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null || id == null) {
            return null;
        }
        EMConversation conversation = conversationsOf(user).get(id);
        if (conversation == null && createIfNotExists) {
            conversation = conversationOf(user, id, type);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        return user == null ? new HashMap<>() : new LinkedHashMap<>(conversationsOf(user));
    }

    /** Conversations live in memory only, so they are always loaded. */
    public void loadAllConversations() {
    }

    /** The current user's conversations that hold messages, as the server knows them. */
    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callback) {
        client.async(() -> {
            Map<String, EMConversation> result = new LinkedHashMap<>();
            synchronized (this) {
                String user = client.getCurrentUser();
                if (user == null) {
                    result = null;
                } else {
                    for (EMConversation conversation : conversationsOf(user).values()) {
                        if (conversation.getAllMsgCount() > 0) {
                            result.put(conversation.conversationId(), conversation);
                        }
                    }
                }
            }
            if (result == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            } else {
                callback.onSuccess(result);
            }
        });
    }

    /** Removes the conversation with its messages (the stand-in keeps them nowhere else). */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        boolean removed;
        synchronized (this) {
            String user = client.getCurrentUser();
            // deleteMessages is ignored here, so the messages always go with the conversation; in
            // the SDK, false keeps them in its local database.
            removed = user != null && conversationsOf(user).remove(id) != null;
        }
        if (removed) {
            notifyConversationUpdate();
        }
        return removed;
    }

    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            client.async(() -> message.finishSending(EMError.USER_NOT_LOGIN, "User is not logged in"));
            return;
        }
        sendAs(user, message);
    }

    /** The message as sent by user: the logged-in one, or another member posting from their own device. */
    public void sendAs(String user, EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.typeOf(message.getChatType());
        synchronized (this) {
            message.startSending(user);
            conversationOf(user, message.getTo(), type).append(message);
        }
        client.async(() -> {
            List<String> recipients;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                recipients = client.groupManager().membersOf(message.getTo());
            } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                recipients = client.chatroomManager().membersOf(message.getTo());
            } else {
                recipients = Collections.singletonList(message.getTo());
            }
            if (recipients == null) {
                boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
                message.finishSending(group ? EMError.GROUP_INVALID_ID : EMError.CHATROOM_INVALID_ID, "No such group or chat room");
                return;
            }
            if (!recipients.contains(user) && message.getChatType() != EMMessage.ChatType.Chat) {
                message.finishSending(EMError.GROUP_NOT_JOINED, "Not a member");
                return;
            }
            List<EMMessage> received = new ArrayList<>();
            synchronized (this) {
                for (String recipient : recipients) {
                    if (!recipient.equals(user)) {
                        EMMessage copy = message.receivedCopy();
                        conversationOf(recipient, copy.conversationId(), type).append(copy);
                        if (recipient.equals(client.getCurrentUser())) {
                            received.add(copy);
                        }
                    }
                }
            }
            message.finishSending(EMError.EM_NO_ERROR, null);
            notifyConversationUpdate();
            for (EMMessageListener listener : messageListeners) {
                if (!received.isEmpty()) {
                    listener.onMessageReceived(received);
                }
            }
        });
    }

    public void addConversationListener(EMConversationListener listener) {
        if (!conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    private void notifyConversationUpdate() {
        for (EMConversationListener listener : conversationListeners) {
            listener.onCoversationUpdate();
        }
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        return conversationsByUser.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        return conversationsOf(user).computeIfAbsent(id, k -> new EMConversation(id, type));
    }
}

// Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMMessage: a text or video
// message kept by the in-memory IM server (see EMClient and EMChatManager.sendMessage).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.UUID;

public class EMMessage {
    public enum Type { TXT, VIDEO }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final Direct direct;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private long msgTime;
    private boolean unread;
    private EMCallBack callback;

    private EMMessage(String msgId, Type type, EMMessageBody body, Direct direct) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.direct = direct;
    }

    /**
     * In this stub getFrom() stays null and getMsgTime() stays 0 until the message is sent, since
     * only startSending fills them in; the SDK's create methods already set the sender to the
     * logged-in user.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), Type.TXT, new EMTextMessageBody(content), Direct.SEND);
        message.to = username;
        return message;
    }

    /** videoFilePath may also be a content uri string; timeLength is in seconds. */
    public static EMMessage createVideoSendMessage(String videoFilePath, String imageThumbPath, int timeLength, String username) {
        EMMessage message = new EMMessage(UUID.randomUUID().toString(), Type.VIDEO,
                new EMVideoMessageBody(videoFilePath, imageThumbPath, timeLength), Direct.SEND);
        message.to = username;
        return message;
    }

    /** The copy a recipient gets: same id, time and body, received and not yet read. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, type, body, Direct.RECEIVE);
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.msgTime = msgTime;
        copy.unread = true;
        return copy;
    }

    /** The conversation this message belongs to, seen from its owner's side. */
    public String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Marks the message as being sent by user at the current time. */
    void startSending(String user) {
        from = user;
        msgTime = System.currentTimeMillis();
        status = Status.INPROGRESS;
    }

    void finishSending(int code, String error) {
        status = code == EMError.EM_NO_ERROR ? Status.SUCCESS : Status.FAIL;
        if (callback == null) {
            return;
        }
        if (status == Status.SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }
}

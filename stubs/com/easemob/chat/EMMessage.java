/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: a chat message with its
 * attributes ("ext"), which travel with it through the chat service.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, VOICE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    /** CREATE: not sent yet; INPROGRESS: being sent; then SUCCESS or FAIL. */
    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    /** Code of the EaseMobException thrown for a missing or mistyped attribute. */
    static final int ERROR_ATTRIBUTE = -2001;

    public Direct direct;
    public Status status;
    public boolean isAcked;

    final Type type;
    String msgId;
    String from;
    String to;
    long msgTime;
    ChatType chatType = ChatType.Chat;
    MessageBody body;
    JSONObject attributes = new JSONObject();
    boolean unread = true;
    boolean listened;

    EMMessage(Type type) {
        this.type = type;
    }

    /** A new outgoing message from the logged-in user, not sent yet. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = UUID.randomUUID().toString();
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        message.from = EMChatManager.getInstance().getCurrentUser();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /** The receiving user, or the group id of a group message. */
    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public void setAttribute(String name, int value) {
        putAttribute(name, value);
    }

    private void putAttribute(String name, Object value) {
        try {
            attributes.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int getIntAttribute(String name) throws EaseMobException {
        try {
            return attributes.getInt(name);
        } catch (JSONException e) {
            throw new EaseMobException(ERROR_ATTRIBUTE, e.getMessage());
        }
    }

    public int getIntAttribute(String name, int defaultValue) {
        return attributes.optInt(name, defaultValue);
    }

    public String getStringAttribute(String name) throws EaseMobException {
        try {
            return attributes.getString(name);
        } catch (JSONException e) {
            throw new EaseMobException(ERROR_ATTRIBUTE, e.getMessage());
        }
    }

    /** false: a received message that does not count as unread when it is stored. */
    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    /** The message counts in its conversation's unread count. */
    boolean countsUnread() {
        return direct == Direct.RECEIVE && unread;
    }

    /** Key of the conversation the message belongs to: the other user, or the group. */
    String conversationKey() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }
}

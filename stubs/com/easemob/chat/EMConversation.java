/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the messages with one user or
 * in one group, kept in the logged-in user's local store. All stored messages are held, oldest
 * first; the adapter sees the newest ones from the index "start" on, and loadMore... moves start
 * back a page at a time.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {

    /** How many of the newest messages are shown when the store is loaded. */
    static final int PAGE_SIZE = 20;

    private final String username;
    boolean group;
    final List<EMMessage> messages = new ArrayList<EMMessage>();
    int start;
    int unreadCount;

    EMConversation(String username, boolean group) {
        this.username = username;
        this.group = group;
    }

    /** The other user's id, or the group id. */
    public String getUserName() {
        return username;
    }

    public boolean isGroup() {
        return group || EMGroupManager.getInstance().getGroup(username) != null;
    }

    public int getMsgCount() {
        synchronized (LocalStore.LOCK) {
            return messages.size() - start;
        }
    }

    /** Position 0 is the oldest message loaded; a received message read this way is marked read. */
    public EMMessage getMessage(int position) {
        synchronized (LocalStore.LOCK) {
            EMMessage message = messages.get(start + position);
            if (message.countsUnread()) {
                message.unread = false;
                if (unreadCount > 0) {
                    unreadCount--;
                }
                LocalStore.save();
            }
            return message;
        }
    }

    /** The newest message, or null when there is none. */
    public EMMessage getLastMessage() {
        synchronized (LocalStore.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** The message's position as in getMessage, or -1. */
    public int getMessagePosition(EMMessage message) {
        synchronized (LocalStore.LOCK) {
            int index = message == null ? -1 : indexOf(message.msgId);
            return index < start ? -1 : index - start;
        }
    }

    public void addMessage(EMMessage message) {
        synchronized (LocalStore.LOCK) {
            append(message);
            LocalStore.save();
        }
    }

    public void removeMessage(String msgId) {
        synchronized (LocalStore.LOCK) {
            int index = indexOf(msgId);
            if (index >= 0) {
                EMMessage message = messages.remove(index);
                if (index < start) {
                    start--;
                }
                if (message.countsUnread() && unreadCount > 0) {
                    unreadCount--;
                }
                LocalStore.save();
            }
        }
    }

    public int getUnreadMsgCount() {
        synchronized (LocalStore.LOCK) {
            return unreadCount;
        }
    }

    public void resetUnreadMsgCount() {
        synchronized (LocalStore.LOCK) {
            unreadCount = 0;
            for (EMMessage message : messages) {
                message.unread = false;
            }
            LocalStore.save();
        }
    }

    /**
     * Loads up to pageSize stored messages older than startMsgId in front of the loaded ones and
     * returns them, oldest first; none when startMsgId is unknown.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (LocalStore.LOCK) {
            int index = indexOf(startMsgId);
            if (index < 0) {
                return Collections.emptyList();
            }
            int from = Math.max(0, index - pageSize);
            start = Math.min(start, from);
            return new ArrayList<EMMessage>(messages.subList(from, index));
        }
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    /** Appends a message not held yet; the caller holds the lock and saves. */
    boolean append(EMMessage message) {
        if (indexOf(message.msgId) >= 0) {
            return false;
        }
        messages.add(message);
        if (message.chatType == EMMessage.ChatType.GroupChat) {
            group = true;
        }
        if (message.countsUnread()) {
            unreadCount++;
        }
        return true;
    }

    int indexOf(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}

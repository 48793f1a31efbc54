package com.calbevel.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.calbevel.doctor.SMTApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The doctor's chat SDK conversations that hold messages, newest first, split by GroupInfoManager's
 * group type into normal ones (one-to-one chats and plain groups), system ones (visit groups) and
 * consult groups. The split is redone by reload() and by each list read; unread counts are read
 * live from the SDK.
 * Drafts ("extras") are kept per session in memory.
 */
public class ConversationManager {
	private static ConversationManager instance = null;

	private final ArrayList listeners = new ArrayList();
	private final HashMap extras = new HashMap();
	private List<EMConversation> normal = new ArrayList<EMConversation>();
	private List<EMConversation> system = new ArrayList<EMConversation>();
	private List<EMConversation> groups = new ArrayList<EMConversation>();

	// Every new chat message rebuilds the lists while registered (HomeActivity's lifetime).
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			reload();
		}
	};

	private final Runnable reloadTask = new Runnable() {
		@Override
		public void run() {
			reload();
		}
	};

	private ConversationManager() {
	}

	public static synchronized ConversationManager getInstance() {
		if (instance == null) {
			instance = new ConversationManager();
		}
		return instance;
	}

	/**
	 * Visit groups carry ids and chat group names starting with 7.
	 */
	public static boolean isSevenPrefixed(String id) {
		return id != null && id.startsWith("7");
	}

	/**
	 * Official groups carry chat group names starting with 6.
	 */
	public static boolean isSixPrefixed(String name) {
		return name != null && name.startsWith("6");
	}

	public void register(Context context) {
		context.registerReceiver(receiver, new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
	}

	public void unregister(Context context) {
		context.unregisterReceiver(receiver);
	}

	public synchronized void addListener(ConversationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(ConversationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * All conversations with messages, read from the SDK now, newest first.
	 */
	public List<EMConversation> getAllConversations2() {
		ArrayList<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getMsgCount() > 0) {
				list.add(conversation);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				long ta = a.getLastMessage().getMsgTime();
				long tb = b.getLastMessage().getMsgTime();
				return ta < tb ? 1 : (ta > tb ? -1 : 0);
			}
		});
		return list;
	}

	/**
	 * Splits the conversations again and tells the listeners. Call it on the main thread.
	 */
	public void reload() {
		split();
		ArrayList copy;
		synchronized (this) {
			copy = new ArrayList(listeners);
		}
		for (Object listener : copy) {
			((ConversationListener) listener).onDataChanged();
		}
	}

	/**
	 * Splits the conversations the SDK holds now, so that readers see those loaded since the last
	 * reload.
	 */
	private synchronized void split() {
		ArrayList<EMConversation> n = new ArrayList<EMConversation>();
		ArrayList<EMConversation> s = new ArrayList<EMConversation>();
		ArrayList<EMConversation> g = new ArrayList<EMConversation>();
		GroupInfoManager groupInfo = GroupInfoManager.getInstance();
		for (EMConversation conversation : getAllConversations2()) {
			String id = conversation.getUserName();
			if (conversation.isGroup() && groupInfo.isVisitGroup(id)) {
				s.add(conversation);
			} else if (conversation.isGroup() && groupInfo.isConsultGroup(id)) {
				g.add(conversation);
			} else {
				n.add(conversation);
			}
		}
		normal = n;
		system = s;
		groups = g;
	}

	/**
	 * Like reload, from any thread: the rebuild runs on the main thread.
	 */
	public void refresh() {
		SMTApplication.getMainHandler().post(reloadTask);
	}

	public synchronized List<EMConversation> getNormalConversations() {
		split();
		return new ArrayList<EMConversation>(normal);
	}

	public synchronized List<EMConversation> getSystemConversations() {
		split();
		return new ArrayList<EMConversation>(system);
	}

	public synchronized List<EMConversation> getGroupConversations() {
		split();
		return new ArrayList<EMConversation>(groups);
	}

	public synchronized int getTotalUnreadCount() {
		return countUnread(normal);
	}

	public synchronized int getSystemUnreadCount() {
		return countUnread(system);
	}

	public synchronized int getGroupUnreadCount() {
		return countUnread(groups);
	}

	private static int countUnread(List<EMConversation> list) {
		int count = 0;
		for (EMConversation conversation : list) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * The group's conversation if it holds messages, else null.
	 */
	public EMConversation findGroupConversation(String groupId) {
		if (groupId == null) {
			return null;
		}
		EMConversation conversation = EMChatManager.getInstance().getAllConversations().get(groupId);
		return conversation != null && conversation.getMsgCount() > 0 ? conversation : null;
	}

	public boolean containsGroup(String groupId) {
		return findGroupConversation(groupId) != null;
	}

	public int getUnreadCount(String groupId) {
		EMConversation conversation = findGroupConversation(groupId);
		return conversation == null ? 0 : conversation.getUnreadMsgCount();
	}

	public synchronized String getExtra(String sessionId) {
		return (String) extras.get(sessionId);
	}

	public synchronized void putExtra(String sessionId, String extra) {
		extras.put(sessionId, extra);
	}

	public synchronized void removeExtra(String sessionId) {
		extras.remove(sessionId);
	}
}

/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: the chat itself, done through
 * the chat service of stubs/apiserver. A login opens a session: the user's local store comes into
 * memory and a background thread polls the service every POLL_INTERVAL_MS (and right after each
 * send). Each new message goes into its conversation on the main thread and is announced there with
 * an ordered broadcast (action getNewMessageBroadcastAction(), extras "from" and "msgid"); group
 * events go to the GroupChangeListeners and a login elsewhere to the connection listeners (-1014),
 * both on the polling thread. Callbacks run on the SDK's own background threads. The session is
 * remembered and resumed by EMChat.init until logout.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMChatManager {

    /** Pause between two polls of the chat service. */
    static final long POLL_INTERVAL_MS = 1000;
    /** onDisconnected code: the same account logged in elsewhere. */
    static final int ERROR_CONFLICT = -1014;
    /** Code of the EaseMobException thrown for a call that needs a login. */
    static final int ERROR_NOT_LOGGED_IN = -1002;

    private static final EMChatManager instance = new EMChatManager();

    /** Guarded by LocalStore.LOCK. */
    final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final EMChatOptions options = new EMChatOptions();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    /** Sends and logouts, one at a time in call order. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "EMChat-worker");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Guarded by LocalStore.LOCK. */
    private Session session;
    private Handler mainHandler;
    private String nick;
    /** New-message broadcasts not sent yet, and whether their sending is under way; main thread only. */
    private final LinkedList<Intent> broadcasts = new LinkedList<Intent>();
    private boolean broadcasting;

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Starts the SDK afresh for the application (once per process), resuming the remembered session. */
    void init(Context context) {
        Session old;
        Session resumed = null;
        synchronized (LocalStore.LOCK) {
            old = session;
            session = null;
            LocalStore.clear();
            LocalStore.context = context;
            mainHandler = new Handler(Looper.getMainLooper());
            broadcasts.clear();
            broadcasting = false;
            connectionListeners.clear();
            String user = prefs().getString("user", null);
            if (user != null) {
                resumed = session = new Session(user, prefs().getString("password", null), null);
                LocalStore.load(user);
            }
        }
        if (old != null) {
            old.finish();
        }
        if (resumed != null) {
            resumed.start();
        }
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public String getNewMessageBroadcastAction() {
        return "easemob.newmsg." + LocalStore.context.getPackageName();
    }

    /** Checks the account with the chat service, then opens its session; the callback runs on a background thread. */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token;
                try {
                    token = requestToken(username, password);
                } catch (EaseMobException e) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                    return;
                }
                Session opened;
                Session old;
                synchronized (LocalStore.LOCK) {
                    old = session;
                    opened = session = new Session(username, password, token);
                    LocalStore.load(username);
                    prefs().edit().putString("user", username).putString("password", password).commit();
                }
                if (old != null) {
                    old.finish();
                }
                opened.start();
                callback.onSuccess();
            }
        }, "EMChat-login").start();
    }

    /** Ends the session at once; the chat service hears of it in the background. */
    public void logout() {
        final Session old;
        synchronized (LocalStore.LOCK) {
            old = session;
            session = null;
            LocalStore.clear();
            prefs().edit().clear().commit();
        }
        if (old != null) {
            old.finish();
            final String token = old.token;
            if (token != null) {
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ChatClient.post("/chat/logout", new JSONObject().put("token", token));
                        } catch (EaseMobException e) {
                            // The service drops the token with the next login anyway.
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    public void logout(final EMCallBack callback) {
        logout();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /** The stored conversations come into memory with the user's session; this makes sure it is open. */
    public void loadAllConversations() {
        synchronized (LocalStore.LOCK) {
            String user = getCurrentUser();
            if (user != null && !user.equals(LocalStore.user)) {
                LocalStore.load(user);
            }
        }
    }

    /** The conversation with a user or in a group, created when there is none. */
    public EMConversation getConversation(String username) {
        synchronized (LocalStore.LOCK) {
            return conversation(username);
        }
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        synchronized (LocalStore.LOCK) {
            return new Hashtable<String, EMConversation>(conversations);
        }
    }

    public boolean deleteConversation(String username) {
        synchronized (LocalStore.LOCK) {
            boolean deleted = conversations.remove(username) != null;
            LocalStore.save();
            return deleted;
        }
    }

    /** A stored message, or null. */
    public EMMessage getMessage(String msgId) {
        synchronized (LocalStore.LOCK) {
            for (EMConversation conversation : conversations.values()) {
                int index = conversation.indexOf(msgId);
                if (index >= 0) {
                    return conversation.messages.get(index);
                }
            }
            return null;
        }
    }

    /** Stores a message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        synchronized (LocalStore.LOCK) {
            conversation(message.conversationKey()).append(message);
            LocalStore.save();
        }
    }

    /**
     * Sends in the background: the status is INPROGRESS at once, then SUCCESS or FAIL as the chat
     * service answers, and the message is stored in its conversation unless it is there already.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        synchronized (LocalStore.LOCK) {
            if (message.from == null) {
                message.from = getCurrentUser();
            }
            conversation(message.conversationKey()).append(message);
            LocalStore.save();
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                EaseMobException error = null;
                try {
                    JSONObject json = MessageEncoder.toJson(message, false);
                    if (message.body instanceof VoiceMessageBody) {
                        byte[] data = readFile(new File(((VoiceMessageBody) message.body).getLocalUrl()));
                        json.getJSONObject("body").put("data", Base64.encodeToString(data, Base64.NO_WRAP));
                    }
                    ChatClient.post("/chat/send", new JSONObject().put("token", token()).put("msg", json));
                } catch (EaseMobException e) {
                    error = e;
                } catch (IOException e) {
                    error = new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                synchronized (LocalStore.LOCK) {
                    message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
                    LocalStore.save();
                }
                wakePoller();
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error.getErrorCode(), error.getMessage());
                }
            }
        });
    }

    /** Marks a received message as read by the user; the chat service keeps no read receipts. */
    public void ackMessageRead(String from, String msgId) {
        synchronized (LocalStore.LOCK) {
            EMMessage message = getMessage(msgId);
            if (message != null) {
                message.isAcked = true;
                LocalStore.save();
            }
        }
    }

    public void setMessageListened(EMMessage message) {
        synchronized (LocalStore.LOCK) {
            message.listened = true;
            LocalStore.save();
        }
    }

    /** A received voice clip is written when it arrives; the message succeeds when its file is there. */
    public void asyncFetchMessage(EMMessage message) {
        synchronized (LocalStore.LOCK) {
            if (message.body instanceof VoiceMessageBody) {
                boolean present = new File(((VoiceMessageBody) message.body).getLocalUrl()).exists();
                message.status = present ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
                LocalStore.save();
            }
        }
    }

    /** Keeps the nickname; the stand-in sends no push notifications that would show it. */
    public boolean updateCurrentUserNick(String nick) {
        this.nick = nick;
        return true;
    }

    /** The app came to the front: poll now. */
    public void activityResumed() {
        wakePoller();
    }

    String getCurrentUser() {
        synchronized (LocalStore.LOCK) {
            return session == null ? null : session.user;
        }
    }

    /** The session's token, logging in again first when the service dropped it. */
    String token() throws EaseMobException {
        Session current;
        synchronized (LocalStore.LOCK) {
            current = session;
        }
        if (current == null) {
            throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return current.token();
    }

    /** The caller holds LocalStore.LOCK. */
    private EMConversation conversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, false);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    private void wakePoller() {
        Session current;
        synchronized (LocalStore.LOCK) {
            current = session;
        }
        if (current != null) {
            current.wake();
        }
    }

    private SharedPreferences prefs() {
        return LocalStore.context.getSharedPreferences("easemob.chat", Context.MODE_PRIVATE);
    }

    private static String requestToken(String username, String password) throws EaseMobException {
        try {
            JSONObject body = new JSONObject().put("user", username).put("password", password);
            return ChatClient.post("/chat/login", body).getString("token");
        } catch (JSONException e) {
            throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
        }
    }

    static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < data.length && (n = in.read(data, read, data.length - read)) > 0; ) {
                read += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /** A logged-in user's link to the chat service, and the thread that polls it. */
    private final class Session extends Thread {
        final String user;
        final String password;
        volatile String token;
        private volatile boolean running = true;
        private boolean woken;
        private boolean connected;
        private final Object tokenLock = new Object();

        Session(String user, String password, String token) {
            super("EMChat-poll");
            setDaemon(true);
            this.user = user;
            this.password = password;
            this.token = token;
        }

        String token() throws EaseMobException {
            synchronized (tokenLock) {
                if (token == null) {
                    if (!running) {
                        throw new EaseMobException(ERROR_NOT_LOGGED_IN, "session ended");
                    }
                    token = requestToken(user, password);
                }
                return token;
            }
        }

        synchronized void wake() {
            woken = true;
            notifyAll();
        }

        void finish() {
            running = false;
            wake();
        }

        @Override
        public void run() {
            long after;
            synchronized (LocalStore.LOCK) {
                after = LocalStore.seq;
            }
            while (running) {
                try {
                    after = poll(after);
                    if (running && !connected) {
                        connected = true;
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onConnected();
                        }
                    }
                } catch (EaseMobException e) {
                    if (e.getErrorCode() == 401) {
                        token = null;
                    }
                    if (connected) {
                        connected = false;
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onDisconnected(e.getErrorCode());
                        }
                    }
                }
                synchronized (this) {
                    try {
                        if (running && !woken) {
                            wait(POLL_INTERVAL_MS);
                        }
                    } catch (InterruptedException e) {
                        running = false;
                    }
                    woken = false;
                }
            }
        }

        /** One poll: new messages go to the main thread, events to the listeners; returns the new sequence number. */
        private long poll(long after) throws EaseMobException {
            JSONObject json = ChatClient.get("/chat/poll", "token", token(), "after", String.valueOf(after));
            if (json.optBoolean("conflict")) {
                running = false;
                token = null;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(ERROR_CONFLICT);
                }
                return after;
            }
            final List<EMMessage> received = new ArrayList<EMMessage>();
            final long seq = Math.max(after, json.optLong("seq"));
            try {
                JSONArray messages = json.optJSONArray("messages");
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    received.add(receive(messages.getJSONObject(i)));
                }
                if (seq != after) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(Session.this, received, seq);
                        }
                    });
                }
                JSONArray events = json.optJSONArray("events");
                for (int i = 0; events != null && i < events.length(); i++) {
                    EMGroupManager.getInstance().onEvent(events.getJSONObject(i));
                }
            } catch (JSONException e) {
                throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
            }
            return seq;
        }

        /** Reads a MSG of the chat service; a voice clip is written to the user's voice folder. */
        private EMMessage receive(JSONObject json) throws JSONException, EaseMobException {
            File voice = null;
            if (EMMessage.Type.VOICE.name().equals(json.getString("type"))) {
                JSONObject body = json.getJSONObject("body");
                File dir = new File(LocalStore.userDir(user), "voice");
                dir.mkdirs();
                voice = new File(dir, json.getString("msgId") + "-" + new File(body.optString("filename", "voice.amr")).getName());
                try {
                    OutputStream out = new FileOutputStream(voice);
                    try {
                        out.write(Base64.decode(body.optString("data"), Base64.DEFAULT));
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    throw new EaseMobException(ChatClient.ERROR_NETWORK, e.toString());
                }
            }
            EMMessage message = MessageEncoder.fromJson(json, false, voice);
            if (message.from.equals(user)) {
                // one the server posted for this user (a red packet): his own, as sent
                message.direct = EMMessage.Direct.SEND;
                message.unread = false;
            }
            return message;
        }
    }

    /** On the main thread: stores the received messages and announces each new one. */
    private void deliver(Session from, List<EMMessage> received, long seq) {
        List<EMMessage> added = new ArrayList<EMMessage>();
        synchronized (LocalStore.LOCK) {
            if (session != from) {
                return;
            }
            for (EMMessage message : received) {
                if (getMessage(message.msgId) == null) {
                    conversation(message.conversationKey()).append(message);
                    added.add(message);
                }
            }
            LocalStore.seq = Math.max(LocalStore.seq, seq);
            LocalStore.save();
        }
        for (EMMessage message : added) {
            Intent intent = new Intent(getNewMessageBroadcastAction());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("msgid", message.getMsgId());
            broadcasts.add(intent);
        }
        if (!broadcasting && !broadcasts.isEmpty()) {
            broadcasting = true;
            mainHandler.post(nextBroadcast);
        }
    }

    /**
     * Sends the waiting broadcasts one main-thread turn apart, as the system delivers ordered
     * broadcasts one after another; a receiver gets the next one only after the last.
     */
    private final Runnable nextBroadcast = new Runnable() {
        @Override
        public void run() {
            Intent intent = broadcasts.poll();
            if (intent == null) {
                broadcasting = false;
                return;
            }
            LocalStore.context.sendOrderedBroadcast(intent, null);
            mainHandler.post(this);
        }
    };
}

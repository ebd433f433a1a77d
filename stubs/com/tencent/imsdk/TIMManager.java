// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk, imsdk 5.1.62). The served SDK calls a
// native library that loads only on a device, so this stand-in does the chat's work in this process:
// init keeps the config, login keeps the user, groups are joined, and a message sent to a joined group
// reaches the message listeners of the other members (a listener belongs to the user logged in when it was
// added). Every result is delivered on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMManager {
    private static final int ERR_NOT_INITIALIZED = 6013;
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_GROUP = 10015;
    private static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager instance = new TIMManager();

    private TIMSdkConfig config;
    private String loginUser;
    private final Set<String> joinedGroups = new HashSet<>();
    private final Map<String, TIMConversation> groupConversations = new HashMap<>();
    /** Each listener with the user it belongs to. */
    private final Map<TIMMessageListener, String> listeners = new LinkedHashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.config = config;
        return true;
    }

    /** The signature is not checked here; login needs init first. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        synchronized (this) {
            if (config == null) {
                post(() -> callback.onError(ERR_NOT_INITIALIZED, "sdk not initialized"));
                return;
            }
            loginUser = identifier;
        }
        post(callback::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Only group conversations exist here: the same handle for the same group id every time. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation c = groupConversations.get(peer);
        if (c == null) {
            c = new TIMConversation(peer);
            groupConversations.put(peer, c);
        }
        return c;
    }

    /** A listener is kept once, however often it is added. */
    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.containsKey(listener)) {
            listeners.put(listener, loginUser);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    void join(String groupId, TIMCallBack callback) {
        synchronized (this) {
            if (loginUser == null) {
                post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (groupId == null || groupId.isEmpty()) {
                post(() -> callback.onError(ERR_INVALID_GROUP, "invalid group id"));
                return;
            }
            joinedGroups.add(groupId);
        }
        post(callback::onSuccess);
    }

    /**
     * Sends to a group this user has joined: the listeners of the other members get the message in
     * the order they were added, until one returns true; then the sender's callback gets onSuccess.
     */
    void send(String groupId, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        String sender;
        synchronized (this) {
            sender = loginUser;
            if (loginUser == null) {
                post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (!joinedGroups.contains(groupId)) {
                post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a member of group " + groupId));
                return;
            }
        }
        post(() -> {
            List<TIMMessageListener> targets = new ArrayList<>();
            synchronized (TIMManager.this) {
                for (Map.Entry<TIMMessageListener, String> e : listeners.entrySet()) {
                    if (!sender.equals(e.getValue())) {
                        targets.add(e.getKey());
                    }
                }
            }
            List<TIMMessage> msgs = Collections.singletonList(msg);
            for (TIMMessageListener l : targets) {
                if (l.onNewMessages(msgs)) {
                    break;
                }
            }
            callback.onSuccess(msg);
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

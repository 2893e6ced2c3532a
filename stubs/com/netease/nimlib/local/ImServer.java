// Part of the stand-in for the NetEase IM SDK (nimlib): the process-wide in-memory IM "server".
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Accounts, online clients, and every account's conversations with their messages and unread
 * counts. All ImClient instances of the JVM talk to this one object, so a second client (e.g. a
 * test acting as another user) can chat with the app's client.
 */
public final class ImServer {
    public static final int OK = 200;
    public static final int BAD_TOKEN = 302;
    public static final int FORBIDDEN = 403;
    public static final int BAD_PARAM = 414;
    public static final int NOT_LOGGED_IN = 1000;

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> forbidden = new HashSet<>();
    private final Map<String, ImClient> online = new HashMap<>();
    private final Map<String, Map<String, Conv>> conversations = new HashMap<>();
    private final Map<String, String[]> profiles = new HashMap<>();
    private SendCallback sendCallback;
    private long lastTime;
    private BiConsumer<String, String> copy;

    /**
     * The app server's callback before a message is delivered (NetEase IM's third-party message
     * callback): OK delivers it, another code refuses it and the sender gets that code.
     */
    public interface SendCallback {
        int beforeSend(String from, IMMessage message);
    }

    private static final class Conv {
        final String contactId;
        final SessionTypeEnum type;
        final List<IMMessage> messages = new ArrayList<>();
        int unread;

        Conv(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        RecentContact snapshot() {
            return new RecentContact(contactId, type, unread, messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
    }

    private ImServer() {
    }

    public static ImServer get() {
        return INSTANCE;
    }

    /** Sets an account's token; without it, the first login of an account fixes its token. */
    public synchronized void register(String account, String token) {
        tokens.put(account, token);
    }

    /** Forbids (or allows again) an account; a forbidden online client is thrown off. */
    public synchronized void setForbidden(String account, boolean value) {
        if (value) {
            forbidden.add(account);
            kick(account, StatusCode.FORBIDDEN);
        } else {
            forbidden.remove(account);
        }
    }

    /** Throws the online client of an account off with the given status (e.g. KICKOUT). */
    public synchronized void kick(String account, StatusCode status) {
        ImClient client = online.remove(account);
        if (client != null) {
            client.onKicked(status);
        }
    }

    public synchronized boolean isOnline(String account) {
        return online.containsKey(account);
    }

    public synchronized void setSendCallback(SendCallback callback) {
        sendCallback = callback;
    }

    /** Display name and avatar of an account, as conversation lists show them. */
    public synchronized void setProfile(String account, String name, String avatar) {
        profiles.put(account, new String[]{name, avatar});
    }

    public synchronized String getName(String account) {
        String[] profile = profiles.get(account);
        return profile == null ? null : profile[0];
    }

    public synchronized String getAvatar(String account) {
        String[] profile = profiles.get(account);
        return profile == null ? null : profile[1];
    }

    /** The app's own server's hook for each P2P message delivered (from, to), as the IM service copies messages to it. */
    public synchronized void setMessageCopy(BiConsumer<String, String> copy) {
        this.copy = copy;
    }

    /** Forgets everything (for tests); online clients are logged out. */
    public synchronized void reset() {
        for (ImClient client : new ArrayList<>(online.values())) {
            client.onKicked(StatusCode.LOGOUT);
        }
        online.clear();
        tokens.clear();
        forbidden.clear();
        conversations.clear();
        profiles.clear();
    }

    synchronized int login(ImClient client, String account, String token) {
        if (account == null || account.isEmpty()) {
            return BAD_PARAM;
        }
        if (token == null || token.isEmpty()) {
            return BAD_TOKEN;
        }
        if (forbidden.contains(account)) {
            return FORBIDDEN;
        }
        String known = tokens.get(account);
        if (known == null) {
            tokens.put(account, token);
        } else if (!known.equals(token)) {
            return BAD_TOKEN;
        }
        ImClient old = online.put(account, client);
        if (old != null && old != client) {
            old.onKicked(StatusCode.KICKOUT);
        }
        return OK;
    }

    synchronized void logout(ImClient client, String account) {
        if (account != null && online.get(account) == client) {
            online.remove(account);
        }
    }

    /** Stores the message for sender and receiver and notifies both sides' online clients. */
    synchronized int send(ImClient client, String from, IMMessage message) {
        if (from == null || online.get(from) != client) {
            return NOT_LOGGED_IN;
        }
        String to = message.getSessionId();
        if (to == null || to.isEmpty() || message.getSessionType() != SessionTypeEnum.P2P) {
            return BAD_PARAM;
        }
        int code = sendCallback == null ? OK : sendCallback.beforeSend(from, message);
        if (code != OK) {
            return code;
        }
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        message.setFromAccount(from);
        message.setTime(lastTime);
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        Conv mine = conv(from, to, SessionTypeEnum.P2P);
        mine.messages.add(message);
        if (copy != null) {
            copy.accept(from, to);
        }
        client.onRecentChanged(mine.snapshot());
        if (!to.equals(from)) {
            IMMessage received = message.copyForReceiver();
            Conv theirs = conv(to, from, SessionTypeEnum.P2P);
            theirs.messages.add(received);
            ImClient receiver = online.get(to);
            if (receiver != null && receiver.isChatting(from)) {
                received.setStatus(MsgStatusEnum.read);
            } else {
                theirs.unread++;
            }
            if (receiver != null) {
                receiver.onReceive(received, theirs.snapshot());
            }
        }
        return OK;
    }

    synchronized List<RecentContact> recentContacts(String account) {
        List<RecentContact> list = new ArrayList<>();
        for (Conv conv : convs(account).values()) {
            list.add(conv.snapshot());
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    synchronized List<IMMessage> history(String account, String contactId, SessionTypeEnum type, int limit) {
        Conv conv = convs(account).get(key(contactId, type));
        if (conv == null) {
            return new ArrayList<>();
        }
        int from = limit > 0 ? Math.max(0, conv.messages.size() - limit) : 0;
        return new ArrayList<>(conv.messages.subList(from, conv.messages.size()));
    }

    synchronized int totalUnread(String account) {
        int total = 0;
        for (Conv conv : convs(account).values()) {
            total += conv.unread;
        }
        return total;
    }

    /** Returns the changed conversation, or null when it had nothing unread. */
    synchronized RecentContact clearUnread(String account, String contactId, SessionTypeEnum type) {
        Conv conv = convs(account).get(key(contactId, type));
        if (conv == null || conv.unread == 0) {
            return null;
        }
        markRead(conv);
        return conv.snapshot();
    }

    /** Returns the emptied conversation, or null when there is none. */
    synchronized RecentContact clearHistory(String account, String contactId, SessionTypeEnum type) {
        Conv conv = convs(account).get(key(contactId, type));
        if (conv == null) {
            return null;
        }
        conv.messages.clear();
        conv.unread = 0;
        return conv.snapshot();
    }

    synchronized void deleteConversation(String account, String contactId, SessionTypeEnum type) {
        convs(account).remove(key(contactId, type));
    }

    synchronized List<RecentContact> clearAllUnread(String account) {
        List<RecentContact> changed = new ArrayList<>();
        for (Conv conv : convs(account).values()) {
            if (conv.unread > 0) {
                markRead(conv);
                changed.add(conv.snapshot());
            }
        }
        return changed;
    }

    private static void markRead(Conv conv) {
        conv.unread = 0;
        for (IMMessage message : conv.messages) {
            if (message.getStatus() == MsgStatusEnum.unread) {
                message.setStatus(MsgStatusEnum.read);
            }
        }
    }

    private Map<String, Conv> convs(String account) {
        Map<String, Conv> map = conversations.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(account, map);
        }
        return map;
    }

    private Conv conv(String account, String contactId, SessionTypeEnum type) {
        Map<String, Conv> map = convs(account);
        Conv conv = map.get(key(contactId, type));
        if (conv == null) {
            conv = new Conv(contactId, type);
            map.put(key(contactId, type), conv);
        }
        return conv;
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "|" + contactId;
    }
}

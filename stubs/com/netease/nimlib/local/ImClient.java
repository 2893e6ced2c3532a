// Part of the stand-in for the NetEase IM SDK (nimlib): one IM client endpoint of the in-memory IM.
package com.netease.nimlib.local;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An IM client: login state, the open conversation and observers, backed by ImServer. MAIN is
 * the app's client (behind NIMClient); a test can create more, log them in as other accounts and
 * send to the app's account. Results and events are posted to the Android main thread.
 */
public class ImClient implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /** The process's own client, used by NIMClient.getService. */
    public static final ImClient MAIN = new ImClient();

    private static Handler handler;

    private final ImServer server = ImServer.get();
    private volatile String account;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String chatting = MSG_CHATTING_ACCOUNT_NONE;
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();

    public static synchronized void runOnMain(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public String getAccount() {
        return account;
    }

    public StatusCode getStatus() {
        return status;
    }

    private void setStatus(StatusCode code) {
        status = code;
        runOnMain(() -> {
            for (Observer<StatusCode> observer : statusObservers) {
                observer.onEvent(code);
            }
        });
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    /**
     * For tests: the client as a new process has it (logged out without an event, status
     * UNLOGIN, no observers); the server keeps its accounts and conversations.
     */
    public void restart() {
        String current = account;
        account = null;
        chatting = MSG_CHATTING_ACCOUNT_NONE;
        if (current != null) {
            server.logout(this, current);
        }
        status = StatusCode.UNLOGIN;
        statusObservers.clear();
        receiveObservers.clear();
        recentObservers.clear();
        msgStatusObservers.clear();
    }

    // ---- AuthService / AuthServiceObserver ----

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        String previous = account;
        if (previous != null) {
            server.logout(this, previous);
            account = null;
        }
        setStatus(StatusCode.LOGINING);
        runOnMain(() -> {
            int code = info == null ? ImServer.BAD_PARAM : server.login(this, info.getAccount(), info.getToken());
            if (code == ImServer.OK) {
                account = info.getAccount();
                chatting = MSG_CHATTING_ACCOUNT_NONE;
                setStatus(StatusCode.LOGINED);
                call.complete(ImServer.OK, info);
            } else {
                setStatus(code == ImServer.FORBIDDEN ? StatusCode.FORBIDDEN
                        : code == ImServer.BAD_TOKEN ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN);
                call.complete(code, null);
            }
        });
        return call;
    }

    @Override
    public void logout() {
        String current = account;
        account = null;
        chatting = MSG_CHATTING_ACCOUNT_NONE;
        if (current != null) {
            server.logout(this, current);
        }
        setStatus(StatusCode.LOGOUT);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    // ---- MsgService ----

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend argument is ignored in this stub, so a resent message is handled like a new
        // one; the NetEase IM SDK uses that flag to mark a retry of a message that failed before.
        Call<Void> call = new Call<>();
        message.setStatus(MsgStatusEnum.sending);
        notifyMsgStatus(message);
        runOnMain(() -> {
            int code = server.send(this, account, message);
            if (code != ImServer.OK) {
                message.setStatus(MsgStatusEnum.fail);
            }
            notifyMsgStatus(message);
            call.complete(code, null);
        });
        return call;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Call<List<RecentContact>> call = new Call<>();
        String current = account;
        call.complete(ImServer.OK, current == null ? new ArrayList<>() : server.recentContacts(current));
        return call;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageHistory(String sessionId, SessionTypeEnum sessionType, int limit) {
        Call<List<IMMessage>> call = new Call<>();
        String current = account;
        call.complete(ImServer.OK, current == null ? new ArrayList<>() : server.history(current, sessionId, sessionType, limit));
        return call;
    }

    @Override
    public int getTotalUnreadCount() {
        String current = account;
        return current == null ? 0 : server.totalUnread(current);
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chatting = account == null ? MSG_CHATTING_ACCOUNT_NONE : account;
        if (!MSG_CHATTING_ACCOUNT_NONE.equals(chatting) && !MSG_CHATTING_ACCOUNT_ALL.equals(chatting)) {
            clearUnreadCount(chatting, sessionType);
        }
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        String current = account;
        RecentContact changed = current == null ? null : server.clearUnread(current, contactId, sessionType);
        if (changed != null) {
            notifyRecent(Collections.singletonList(changed));
        }
    }

    @Override
    public void clearAllUnreadCount() {
        String current = account;
        List<RecentContact> changed = current == null ? null : server.clearAllUnread(current);
        if (changed != null && !changed.isEmpty()) {
            notifyRecent(changed);
        }
    }

    @Override
    public void clearChattingHistory(String contactId, SessionTypeEnum sessionType) {
        String current = account;
        RecentContact changed = current == null ? null : server.clearHistory(current, contactId, sessionType);
        if (changed != null) {
            notifyRecent(Collections.singletonList(changed));
        }
    }

    @Override
    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        String current = account;
        if (current != null) {
            server.deleteConversation(current, contactId, sessionType);
            RecentContact deleted = new RecentContact(contactId, sessionType, 0, null);
            runOnMain(() -> {
                for (Observer<RecentContact> observer : recentDeletedObservers) {
                    observer.onEvent(deleted);
                }
            });
        }
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(recentDeletedObservers, observer, register);
    }

    // ---- called by ImServer ----

    boolean isChatting(String contactId) {
        return contactId.equals(chatting);
    }

    void onKicked(StatusCode code) {
        account = null;
        chatting = MSG_CHATTING_ACCOUNT_NONE;
        setStatus(code);
    }

    void onRecentChanged(RecentContact contact) {
        notifyRecent(Collections.singletonList(contact));
    }

    void onReceive(IMMessage message, RecentContact contact) {
        List<IMMessage> messages = Collections.singletonList(message);
        runOnMain(() -> {
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                observer.onEvent(messages);
            }
            if (this == MAIN) {
                MessageNotifier.onReceive(message);
            }
        });
        notifyRecent(Collections.singletonList(contact));
    }

    private void notifyRecent(List<RecentContact> contacts) {
        runOnMain(() -> {
            for (Observer<List<RecentContact>> observer : recentObservers) {
                observer.onEvent(contacts);
            }
        });
    }

    private void notifyMsgStatus(IMMessage message) {
        MsgStatusEnum now = message.getStatus();
        runOnMain(() -> {
            if (message.getStatus() != now) {
                return; // a newer status event follows
            }
            for (Observer<IMMessage> observer : msgStatusObservers) {
                observer.onEvent(message);
            }
        });
    }

    /** InvocationFuture whose callback runs once on the main thread. Codes other than 200 fail. */
    static final class Call<T> implements InvocationFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private boolean delivered;
        private int code;
        private T value;

        synchronized void complete(int code, T value) {
            this.code = code;
            this.value = value;
            done = true;
            deliver();
        }

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            deliver();
        }

        private void deliver() {
            if (!done || callback == null || delivered) {
                return;
            }
            delivered = true;
            RequestCallback<T> cb = callback;
            int c = code;
            T v = value;
            runOnMain(() -> {
                if (c == ImServer.OK) {
                    cb.onSuccess(v);
                } else {
                    cb.onFailed(c);
                }
            });
        }
    }
}

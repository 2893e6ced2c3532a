package com.lorreria.ailian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.UserActivity;

import com.lorreria.backend.Account;
import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.page.fragment.ChatP2PFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * For the message and chat tests: the chat page reached from a profile, lists that need a layout
 * pass, and other users on the IM stand-in.
 */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    private static final int CHAT_CONTAINER = com.netease.yunxin.app.oneonone.ui.R.id.chat_container;

    /**
     * Signs in and opens the Messages tab (the tab bar's handler, as a tap on it runs it); the
     * tab's pages are laid out at once, as the next frame does on a phone before the answers of
     * the tab's requests come in.
     */
    public static MainActivity messagesTab(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        main.navbarClick(main.findViewById(R.id.message));
        main.getSupportFragmentManager().executePendingTransactions();
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        return main;
    }

    /** The view showing the text (the first one, depth first), or null. */
    public static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that takes taps) showing the text inside the container. */
    public static void tapRow(View container, String text) {
        View row = viewWithText(container, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppTestSupport.click(row);
    }

    /** Signs in as me, opens the other's profile and taps its chat button: the chat page it opens. */
    public static MyChatP2PActivity chatFromProfile(Account me, Account other) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        UserActivity user = Robolectric.buildActivity(UserActivity.class,
                new Intent(main, UserActivity.class).putExtra("uid", String.valueOf(other.id))).setup().get();
        TextView name = user.findViewById(R.id.name);
        AppTestSupport.waitFor("the profile", () -> other.nickname.contentEquals(name.getText()));
        user.userClick(user.findViewById(R.id.chatCall));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatP2PActivity.class.getName(), next.getComponent().getClassName());
        return openChat(next);
    }

    /** Runs the chat page the intent opens, until its chat view is there. */
    public static MyChatP2PActivity openChat(Intent intent) {
        MyChatP2PActivity chat = Robolectric.buildActivity(MyChatP2PActivity.class, intent).setup().get();
        AppTestSupport.waitFor("the chat view", () -> chat.getSupportFragmentManager().findFragmentById(CHAT_CONTAINER).getView() != null);
        return chat;
    }

    /** The chat view (message list, input bar) inside the chat page. */
    public static NormalChatViewBinding chatView(MyChatP2PActivity chat) {
        return ((ChatP2PFragment) chat.getSupportFragmentManager().findFragmentById(CHAT_CONTAINER)).getBinding();
    }

    /** Types the text and taps 发送. */
    public static void send(MyChatP2PActivity chat, String text) {
        chatView(chat).inputView.getInputView().setText(text);
        AppTestSupport.click(chatView(chat).inputView.getSendView());
    }

    /**
     * The visible texts of the activity and of its dialog on top, if any, after a frame has run
     * (so that lists show their new rows). A dialog another screen left open is not on this one:
     * it is dropped from the dialogs shown.
     */
    public static List<String> shown(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.getOwnerActivity() != activity) {
            ShadowDialog.reset();
        }
        return AppTestSupport.visibleTexts(activity);
    }

    /** The confirm dialog (DialogUtil's AlertDialog) on top, whatever other dialogs came up since. */
    public static AlertDialog confirmDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /** Waits until the screen shows the text. */
    public static void waitShown(Activity activity, String text) {
        AppTestSupport.waitFor("\"" + text + "\" on the screen", () -> shown(activity).contains(text));
    }

    /** The contacts of the app user's conversation list (the IM's recent contacts), newest first. */
    public static List<String> recentContactIds() {
        List<String> ids = new java.util.ArrayList<>();
        boolean[] done = new boolean[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                for (RecentContact contact : result) {
                    ids.add(contact.getContactId());
                }
                done[0] = true;
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        AppTestSupport.waitFor("the recent contacts", () -> done[0]);
        return ids;
    }

    /** Another user, logged in to the IM as a backend account, who sends to the app's user. */
    public static final class Peer {
        private final ImClient client = new ImClient();

        public Peer(Account account) {
            client.login(new LoginInfo(String.valueOf(account.id), account.yunxinToken));
            AppTestSupport.waitFor("the peer's IM login", () -> client.getAccount() != null);
        }

        public IMMessage sendText(Account to, String text) {
            return send(MessageBuilder.createTextMessage(String.valueOf(to.id), SessionTypeEnum.P2P, text));
        }

        public IMMessage sendCustom(Account to, MsgAttachment attachment) {
            return send(MessageBuilder.createCustomMessage(String.valueOf(to.id), SessionTypeEnum.P2P, attachment));
        }

        /** The messages of the peer's conversation with the account, oldest first. */
        public List<IMMessage> history(Account with) {
            Object[] out = new Object[1];
            client.queryMessageHistory(String.valueOf(with.id), SessionTypeEnum.P2P, 0).setCallback(
                    new RequestCallback<List<IMMessage>>() {
                        @Override
                        public void onSuccess(List<IMMessage> result) {
                            out[0] = result;
                        }

                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
            AppTestSupport.waitFor("the peer's history", () -> out[0] != null);
            @SuppressWarnings("unchecked")
            List<IMMessage> list = (List<IMMessage>) out[0];
            return list;
        }

        private IMMessage send(IMMessage message) {
            client.sendMessage(message, false);
            AppTestSupport.waitFor("the peer's message", () -> message.getStatus() != MsgStatusEnum.sending);
            return message;
        }
    }
}

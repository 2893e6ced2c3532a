package com.netease.yunxin.app.oneonone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.UserActivity;
import com.lorreria.backend.Account;
import com.netease.yunxin.kit.chatkit.ui.databinding.NormalChatViewBinding;
import com.netease.yunxin.kit.chatkit.ui.normal.page.fragment.ChatP2PFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyChatP2PActivityTest {

    /** Signs in as `me`, opens `other`'s profile and taps its chat button: the chat page it opens. */
    private static MyChatP2PActivity chatFromProfile(Account me, Account other) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        UserActivity user = Robolectric.buildActivity(UserActivity.class,
                new Intent(main, UserActivity.class).putExtra("uid", String.valueOf(other.id))).setup().get();
        AppTestSupport.waitFor("the profile", () -> AppTestSupport.visibleTexts(user).contains(other.nickname));
        user.userClick(user.findViewById(R.id.chatCall));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatP2PActivity.class.getName(), next.getComponent().getClassName());
        MyChatP2PActivity chat = Robolectric.buildActivity(MyChatP2PActivity.class, next).setup().get();
        AppTestSupport.waitFor("the chat view", () -> chat.getSupportFragmentManager().findFragmentById(com.netease.yunxin.app.oneonone.ui.R.id.chat_container).getView() != null);
        return chat;
    }

    private static NormalChatViewBinding chatView(MyChatP2PActivity chat) {
        return ((ChatP2PFragment) chat.getSupportFragmentManager().findFragmentById(com.netease.yunxin.app.oneonone.ui.R.id.chat_container)).getBinding();
    }

    private static void send(MyChatP2PActivity chat, String text) {
        chatView(chat).inputView.getInputView().setText(text);
        AppTestSupport.click(chatView(chat).inputView.getSendView());
    }

    @Test
    public void paidTextFromAProfileReachesHerAndIsBilled() {
        Account her = AppTestSupport.account("13970000001", 2);
        her.messageValue = "10";
        Account me = AppTestSupport.account("13970000002", 1);
        AppTestSupport.BACKEND.store.money.grant(me.id, 100, "test");

        MyChatP2PActivity chat = chatFromProfile(me, her);
        System.out.println("TEXTS " + AppTestSupport.visibleTexts(chat));
        send(chat, "你好呀");
        AppTestSupport.waitFor("the billing", () -> me.coin == 90);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        System.out.println("LIST " + chatView(chat).messageView.getMessages().size() + " children=" + chatView(chat).messageView.getChildCount() + " h=" + chatView(chat).messageView.getHeight() + " root h=" + chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.chat_container).getHeight());
        System.out.println("TEXTS " + AppTestSupport.visibleTexts(chat));
        AppTestSupport.click(chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.qmd));
        AppTestSupport.waitFor("the intimacy", () -> AppTestSupport.visibleTexts(chat).contains("亲密度10°C"));
    }
}

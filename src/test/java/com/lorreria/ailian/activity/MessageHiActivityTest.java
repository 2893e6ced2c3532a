package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.ChatTestSupport.Peer;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.backend.Backend;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageHiActivityTest {

    @Test
    public void theHiRowListsGreetingsNotAnsweredAndARowOpensTheChat() {
        Account me = AppTestSupport.account("13970000601", 1);
        Account first = AppTestSupport.account("13970000602", 2);
        Account second = AppTestSupport.account("13970000603", 2);
        Account answered = AppTestSupport.account("13970000604", 2);
        new Peer(first).sendText(me, "你好呀");
        new Peer(second).sendText(me, "在吗");
        // The greeting from answered gets a reply from me on the next line, so that conversation
        // no longer counts as unanswered and must be missing from the list.
        new Peer(answered).sendText(me, "嗨");
        new Peer(me).sendText(answered, "嗨，你好");

        MainActivity main = ChatTestSupport.messagesTab(me);
        // The row is tapped only once its text is on screen, because tapRow looks the row up by
        // the text it shows.
        ChatTestSupport.waitShown(main, "打招呼未回复");
        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "打招呼未回复");
        MessageHiActivity hi = AppTestSupport.next(main, MessageHiActivity.class);

        // One sender is found by nickname and the other by its message text "在吗", so both the name
        // and the last-message parts of a row are checked.
        ChatTestSupport.waitShown(hi, first.nickname);
        ChatTestSupport.waitShown(hi, "在吗");
        assertFalse(ChatTestSupport.shown(hi).contains(answered.nickname));
        ChatTestSupport.tapRow(hi.findViewById(R.id.recyclerView), second.nickname);
        // The chat is looked for on the application's shadow, not on hi's, and is polled until an
        // intent is queued.
        AppTestSupport.waitFor("the chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatP2PActivity.class.getName(), chat.getComponent().getClassName());
        // The peer reaches the chat as a serialized UserInfo under RouterConstant.CHAT_KRY, and
        // its account id is the sender's numeric id written as a string.
        assertEquals(String.valueOf(second.id), ((UserInfo) chat.getSerializableExtra(RouterConstant.CHAT_KRY)).getAccountId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowTappedAfterTheEarningsConfigFailedPricesTheChatAtTheFullScale() throws Exception {
        Account me = AppTestSupport.account("13970000611", 1);
        Account peer = AppTestSupport.account("13970000612", 2);
        // This per-message value of "100" is what the chat's input tip is priced from in the
        // assertion below.
        peer.messageValue = "100";
        new Peer(peer).sendText(me, "你好呀");

        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "打招呼未回复");
        // Backend keeps its handlers in a private map field named routes, and reflection reads it
        // to save the current config handler. The lookup uses the lower-case key "home.getconfig",
        // while route() is given "Home.getConfig".
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Handler config = ((Map<String, Backend.Handler>) routes.get(AppTestSupport.BACKEND)).get("home.getconfig");
        // Every config request now throws Backend.Fail with code 1, and its message is the text
        // the hi screen is expected to show.
        AppTestSupport.BACKEND.route("Home.getConfig", r -> {
            throw new Backend.Fail(1, "配置暂不可用");
        });
        try {
            ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "打招呼未回复");
            MessageHiActivity hi = AppTestSupport.next(main, MessageHiActivity.class);
            ChatTestSupport.waitShown(hi, "配置暂不可用");
            ChatTestSupport.tapRow(hi.findViewById(R.id.recyclerView), peer.nickname);
            AppTestSupport.waitFor("the chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            MyChatP2PActivity chat = ChatTestSupport.openChat(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // no rate or scale from the server: 100 / 1 * 100 / 100
            assertEquals("每条消息+100.0元", ChatTestSupport.chatView(chat).tvInputTip.getText().toString());
        } finally {
            // Puts the saved handler back even when an assertion above fails, so the backend
            // shared through AppTestSupport.BACKEND serves later tests normally.
            AppTestSupport.BACKEND.route("Home.getConfig", config);
        }
    }
}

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
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        new Peer(answered).sendText(me, "嗨");
        new Peer(me).sendText(answered, "嗨，你好");

        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "打招呼未回复");
        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "打招呼未回复");
        MessageHiActivity hi = AppTestSupport.next(main, MessageHiActivity.class);

        ChatTestSupport.waitShown(hi, first.nickname);
        ChatTestSupport.waitShown(hi, "在吗");
        assertFalse(ChatTestSupport.shown(hi).contains(answered.nickname));
        ChatTestSupport.tapRow(hi.findViewById(R.id.recyclerView), second.nickname);
        AppTestSupport.waitFor("the chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatP2PActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(second.id), ((UserInfo) chat.getSerializableExtra(RouterConstant.CHAT_KRY)).getAccountId());
    }
}

/*
 * Tests the one-to-one chat page opened from a woman's profile, with a Peer object that sends and
 * reads messages as her account. Sending is billed at her message price, and both a lack of coins
 * and her block stop delivery. Her texts and custom cards render on the page. The more menu
 * follows, blocks, reports and deletes. A lost session leads to login, and the header photos keep
 * a fixed gap.
 */
package com.netease.yunxin.app.oneonone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.ChatTestSupport.Peer;
import com.lorreria.ailian.activity.ReportActivity;
import com.lorreria.backend.Account;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.app.oneonone.ui.custommessage.GiftAttachment;
import com.netease.yunxin.app.oneonone.ui.custommessage.TryVideoCallMessageAttachment;
import com.netease.yunxin.app.oneonone.ui.utils.NavUtils;
import com.netease.yunxin.kit.chatkit.ui.common.UserInfoAttachment;
import com.netease.yunxin.kit.chatkit.ui.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyChatP2PActivityTest {
    /**
     * messageValue is her price per message in coins, kept as a string.
     */
    private static Account woman(String mobile, String messageValue) {
        Account her = AppTestSupport.account(mobile, 2);
        her.messageValue = messageValue;
        return her;
    }

    @Test
    public void paidTextFromAProfileReachesHerAndIsBilled() {
        Account her = woman("13970000001", "10");
        Account me = AppTestSupport.account("13970000002", 1);
        AppTestSupport.BACKEND.store.money.grant(me.id, 100, "test");
        Peer herPhone = new Peer(her);

        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, her);
        assertTrue(ChatTestSupport.shown(chat).contains(her.nickname));
        // One text at her price of 10 takes 100 down to 90, and her votes grow.
        ChatTestSupport.send(chat, "你好呀");

        ChatTestSupport.waitShown(chat, "你好呀");
        // What her phone receives is read separately from what the chat page shows.
        List<com.netease.nimlib.sdk.msg.model.IMMessage> received = herPhone.history(me);
        assertEquals("你好呀", received.get(received.size() - 1).getContent());
        assertEquals(90, me.coin);
        assertTrue(her.votes > 0);
        // qmd opens the intimacy display, which must read 10°C after that one paid message.
        AppTestSupport.click(chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.qmd));
        ChatTestSupport.waitShown(chat, "亲密度10°C");
    }

    @Test
    public void messagesSheBlocksOrHeCannotPayAreNotDelivered() {
        Account her = woman("13970000011", "10");
        Account me = AppTestSupport.account("13970000012", 1);
        Peer herPhone = new Peer(her);
        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, her);

        // With no coins the message is marked failed and nothing is charged.
        ChatTestSupport.send(chat, "没有金币");
        ChatTestSupport.waitShown(chat, "发送失败");
        assertEquals(0, me.coin);

        AppTestSupport.BACKEND.store.money.grant(me.id, 100, "test");
        // Her block on me refuses the next message even with 100 coins. The page then holds both
        // messages, the balance is kept and her history stays empty.
        AppTestSupport.BACKEND.store.social.black(her.id, me.id);
        ChatTestSupport.send(chat, "被拉黑了");
        AppTestSupport.waitFor("the refusal", () -> ChatTestSupport.chatView(chat).messageView.getMessages().size() == 2);
        assertEquals(100, me.coin);
        assertTrue(herPhone.history(me).isEmpty());
    }

    @Test
    public void herTextsAndCardsShowAndTheVideoCardCalls() {
        Account her = woman("13970000021", "0");
        her.signature = "喜欢旅行";
        Account me = AppTestSupport.account("13970000022", 1);
        Peer herPhone = new Peer(her);
        // Her messages are sent before the page opens, so they arrive as history: a text, a gift
        // of two roses, a profile card and a video-call prompt.
        herPhone.sendText(me, "在吗");
        GiftAttachment gift = new GiftAttachment();
        gift.setGiftName("玫瑰");
        gift.setGiftCount(2);
        herPhone.sendCustom(me, gift);
        User card = new User();
        card.setUserName(her.nickname);
        card.setAget("25");
        card.setCareer("设计师");
        card.setSignature(her.signature);
        herPhone.sendCustom(me, new UserInfoAttachment(card));
        herPhone.sendCustom(me, new TryVideoCallMessageAttachment());

        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, her);

        ChatTestSupport.waitShown(chat, "和TA视频通话试试吧");
        // The gift shows as name and count, and the card shows age with 岁 and her signature.
        assertTrue(ChatTestSupport.shown(chat).containsAll(List.of("[礼物]玫瑰x2", "25岁", "喜欢旅行")));
        // The video prompt's call_now button starts CallActivity with the video channel type.
        AppTestSupport.click(ChatTestSupport.chatView(chat).messageView.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.call_now));
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(ChannelType.VIDEO.getValue(), call.getIntExtra(NavUtils.KEY_CALL_TYPE, 0));
        // Only the newest messages are on screen, so the list scrolls to the first item to show
        // her first text.
        ChatTestSupport.chatView(chat).messageView.scrollToPosition(0);
        ChatTestSupport.waitShown(chat, "在吗");
    }

    @Test
    public void moreMenuFollowsBlocksReportsAndDeletes() {
        Account her = woman("13970000031", "0");
        Account me = AppTestSupport.account("13970000032", 1);
        // Her text makes her a recent contact, which the delete later removes.
        new Peer(her).sendText(me, "你好");
        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, her);

        AppTestSupport.click(chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.btnMore));
        // The more menu is a PopupWindow, fetched as the latest one the application has shown.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.click(more.getContentView().findViewById(com.netease.yunxin.app.oneonone.ui.R.id.guanzhu));
        // Following is confirmed both by the label and by the backend.
        AppTestSupport.waitFor("the follow", () -> "已关注".contentEquals(((android.widget.TextView) more.getContentView()
                .findViewById(com.netease.yunxin.app.oneonone.ui.R.id.guanzhuTv)).getText()));
        assertTrue(AppTestSupport.BACKEND.store.social.follows(me.id, her.id));
        AppTestSupport.click(more.getContentView().findViewById(com.netease.yunxin.app.oneonone.ui.R.id.block));
        AppTestSupport.waitFor("the block", () -> "取消拉黑".contentEquals(((android.widget.TextView) more.getContentView()
                .findViewById(com.netease.yunxin.app.oneonone.ui.R.id.blockTv)).getText()));

        AppTestSupport.click(more.getContentView().findViewById(com.netease.yunxin.app.oneonone.ui.R.id.report));
        // Report opens ReportActivity with her id as a string extra.
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(String.valueOf(her.id), report.getStringExtra("id"));

        assertTrue(ChatTestSupport.recentContactIds().contains(String.valueOf(her.id)));
        AppTestSupport.click(chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.btnMore));
        AppTestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.netease.yunxin.app.oneonone.ui.R.id.delete));
        AlertDialog confirm = ChatTestSupport.confirmDialog();
        // Confirming the delete closes the chat and removes her from recent contacts.
        AppTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(chat.isFinishing());
        assertFalse(ChatTestSupport.recentContactIds().contains(String.valueOf(her.id)));
    }

    @Test
    public void anExpiredSessionOnTheChatPageGoesToLogin() {
        Account her = woman("13970000041", "0");
        Account me = AppTestSupport.account("13970000042", 1);
        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, her);

        // With the session reset, following from the menu must lead to the LOGIN action and leave
        // no follow at the backend.
        AppTestSupport.BACKEND.store.login(me, null);
        AppTestSupport.click(chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.btnMore));
        AppTestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.netease.yunxin.app.oneonone.ui.R.id.guanzhu));
        AppTestSupport.waitFor("the login screen", () -> {
            Intent next = shadowOf(chat).peekNextStartedActivity();
            return next != null && "android.intent.action.LOGIN".equals(next.getAction());
        });
        assertFalse(AppTestSupport.BACKEND.store.social.follows(me.id, her.id));
    }

    @Test
    public void headerThumbnailsKeepOneGap() {
        Account her = woman("13970000051", "0");
        // Two photos give two thumbnails; the space between the first one's right edge and the
        // second one's left edge must be 30.
        AppTestSupport.BACKEND.store.social.photos(her.id, List.of("p1.png", "p2.png"));
        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(AppTestSupport.account("13970000052", 1), her);

        androidx.recyclerview.widget.RecyclerView photos = chat.findViewById(com.netease.yunxin.app.oneonone.ui.R.id.headerImg);
        AppTestSupport.waitFor("her photos", () -> photos.getChildCount() == 2);
        ChatTestSupport.shown(chat);
        assertEquals(30, photos.getChildAt(1).getLeft() - photos.getChildAt(0).getRight());
    }
}

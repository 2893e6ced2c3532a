/*
 * Robolectric tests for the message tab. Each test seeds notices, intimacy, follows, visits and
 * peer messages in the backend, opens the tab and waits until the conversation list shows them.
 * conversationList finds the kit's ConversationFragment view, and openSubTab taps a tab strip
 * entry. The tests check rows, badges, the banner, the sub-tab pages and the total unread count.
 * The last test lapses the session and expects LoginActivity.
 */
package com.lorreria.ailian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.ChatTestSupport.Peer;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.WebviewActivity;
import com.lorreria.backend.Account;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationFragment;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageFragmentTest {

    /** The conversation page of the tab (the kit's list with the app's header rows). */
    static View conversationList(MainActivity main) {
        // Only top-level fragments are searched; a missing list ends the test with an
        // AssertionError.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no conversation list");
    }

    /** Taps the sub-tab with the title, as a person taps it in the tab strip. */
    static void openSubTab(MainActivity main, String title) {
        View tab = ChatTestSupport.viewWithText(main.findViewById(R.id.msg_tab), title);
        // The label's parent is tapped, because the tab view, not its text, takes the click.
        AppTestSupport.click((View) tab.getParent());
    }

    private static void sleep() {
        try {
            // The 5 ms pause moves the clock forward between two store writes. An interrupt
            // restores the thread's interrupted flag instead of swallowing it.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void theTabShowsNoticesOnlineUsersBannersAndChatsAndARowOpensTheChat() {
        Account her = AppTestSupport.account("13970000201", 2);
        // Activity set to the current time makes her count as just online, which the 上线通知 row
        // reflects.
        her.lastActive = System.currentTimeMillis();
        her.city = "杭州";
        Account me = AppTestSupport.account("13970000202", 1);
        sleep(); // the notice comes after the welcome notice of the new account
        AppTestSupport.BACKEND.store.social.notice(me.id, 0, "欢迎来到爱恋");
        // A consume of 12 shows up as the intimacy text "12°C" on her row.
        AppTestSupport.BACKEND.store.social.addConsume(me.id, her.id, 12);
        new Peer(her).sendText(me, "在吗");

        MainActivity main = ChatTestSupport.messagesTab(me);

        View list = conversationList(main);
        // The wait needs both the city and the intimacy, since they arrive after the row itself.
        AppTestSupport.waitFor("her row's city and intimacy", () -> !ChatTestSupport.shown(main).isEmpty()
                && ChatTestSupport.viewWithText(list, "杭州") != null && ChatTestSupport.viewWithText(list, "12°C") != null);
        // "1" is the unread badge of her single message, and "新人" is also expected on the list.
        for (String text : List.of("小秘书", "欢迎来到爱恋", "上线通知", her.nickname, "在吗", "1", "新人")) {
            assertTrue(text, ChatTestSupport.viewWithText(list, text) != null);
        }
        assertTrue(ChatTestSupport.shown(main).stream().anyMatch(t -> t.endsWith("个用户刚上线，快来撩他吧！")));

        // The first child of the banner's first child is its first page.
        View bannerPage = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.msg_xbanner)).getChildAt(0)).getChildAt(0);
        AppTestSupport.click(bannerPage);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The page opens in WebviewActivity with a URL on the test backend.
        assertTrue(web.getStringExtra("url").startsWith(AppTestSupport.BACKEND.url()));

        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "在吗");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyChatP2PActivity.class.getName(), next.getComponent().getClassName());
        // The peer is passed as a UserInfo under RouterConstant.CHAT_KRY, carrying her id as a
        // string.
        assertEquals(String.valueOf(her.id), ((UserInfo) next.getSerializableExtra(RouterConstant.CHAT_KRY)).getAccountId());
        MyChatP2PActivity chat = ChatTestSupport.openChat(next);
        ChatTestSupport.waitShown(chat, "在吗");
        // Opening the chat marks her message read, so the total unread count drops to 0.
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    @Test
    public void clearAllMarksEveryChatRead() {
        Account me = AppTestSupport.account("13970000212", 1);
        new Peer(AppTestSupport.account("13970000213", 2)).sendText(me, "第一条");
        new Peer(AppTestSupport.account("13970000214", 2)).sendText(me, "第二条");
        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "第二条");
        // The unread badge is checked before the clear, so the later check proves the clear
        // removed it.
        assertTrue(ChatTestSupport.viewWithText(conversationList(main), "1") != null);

        AppTestSupport.click(main.findViewById(R.id.clear_all));
        // The clear takes effect only after the confirm dialog's positive button is tapped.
        AppTestSupport.click(ChatTestSupport.confirmDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        View list = conversationList(main);
        AppTestSupport.waitFor("no unread badge", () -> !ChatTestSupport.shown(main).isEmpty()
                && ChatTestSupport.viewWithText(list, "1") == null);
        // The view with id messageCv is hidden once nothing is unread.
        assertEquals(View.GONE, main.findViewById(R.id.messageCv).getVisibility());
    }

    @Test
    public void closeFriendsAndFollowsPages() {
        Account friend = AppTestSupport.account("13970000221", 2);
        Account followed = AppTestSupport.account("13970000222", 2);
        Account me = AppTestSupport.account("13970000223", 1);
        AppTestSupport.BACKEND.store.social.addConsume(me.id, friend.id, 30);
        AppTestSupport.BACKEND.store.social.follow(me.id, followed.id);
        new Peer(friend).sendText(me, "你好");
        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "你好");
        // Without VIP the visitors' tab 谁看过我 is not offered.
        assertFalse(ChatTestSupport.shown(main).contains("谁看过我"));

        openSubTab(main, "密友");
        // The close-friends page shows the consume of 30 as "30°C".
        ChatTestSupport.waitShown(main, "30°C");
        assertTrue(ChatTestSupport.shown(main).contains(friend.nickname));

        openSubTab(main, "关注");
        ChatTestSupport.waitShown(main, followed.nickname);
    }

    @Test
    public void onlyVipMembersSeeWhoVisited() {
        Account visitor = AppTestSupport.account("13970000231", 2);
        Account me = AppTestSupport.account("13970000232", 1);
        // isvip "1" makes the account a member who can see the visitors' tab.
        me.isvip = "1";
        AppTestSupport.BACKEND.store.social.visit(visitor.id, me.id);
        MainActivity main = ChatTestSupport.messagesTab(me);

        // The tab appears only after the account's data loads, so it is waited for before tapping.
        AppTestSupport.waitFor("the visitors' tab", () -> ChatTestSupport.viewWithText(main.findViewById(R.id.msg_tab), "谁看过我") != null);
        openSubTab(main, "谁看过我");
        ChatTestSupport.waitShown(main, visitor.nickname);
    }

    @Test
    public void anExpiredSessionOnTheTabGoesToLogin() {
        Account me = AppTestSupport.account("13970000241", 1);
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.BACKEND.store.login(me, null);
        // navbarClick is called directly to switch to the message tab, after the session has
        // lapsed.
        main.navbarClick(main.findViewById(R.id.message));

        AppTestSupport.waitFor("the login screen", () -> {
            // peekNextStartedActivity leaves the intent in the queue, unlike
            // getNextStartedActivity.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}

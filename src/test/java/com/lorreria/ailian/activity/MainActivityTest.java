/*
 * Tests MainActivity after a signed-in start: switching tabs, the index extra, storing the profile
 * before the IM and CallKit log in, the unread badge, being kicked out by another phone, the
 * frozen-account notice, a session ended elsewhere, and the back key. The IM is the in-process
 * ImServer. imClient logs in a second ImClient that behaves like another phone, so messages and
 * duplicate logins reach the app as they would from real devices. Every asynchronous result is
 * awaited with waitFor, and each test uses its own phone numbers.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.fragment.HomePageFragment;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.local.ImServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.ui.CallKitUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /** A bottom tab (the tab fragments have views with the same ids). */
    private static View tab(MainActivity main, int id) {
        // Searching only inside navbar avoids matching a fragment view that shares the id.
        return main.findViewById(R.id.navbar).findViewById(id);
    }

    private static boolean shows(MainActivity main, String text) {
        return AppTestSupport.visibleTexts(main).contains(text);
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Another phone of the IM: logged in as the account, with the name the IM shows for it. */
    private static ImClient imClient(Account account) {
        // The profile is set before login so that the app shows the account's nickname for its
        // messages. The back-dialog test relies on this name.
        ImServer.get().setProfile(String.valueOf(account.id), account.nickname, "");
        ImClient client = new ImClient();
        client.login(new LoginInfo(String.valueOf(account.id), account.yunxinToken));
        // Returns only after LOGINED, so any send made by the caller goes out from a logged-in
        // client.
        AppTestSupport.waitFor("the other IM login", () -> client.getStatus() == StatusCode.LOGINED);
        return client;
    }

    private static void send(ImClient from, Account to, String text) {
        from.sendMessage(MessageBuilder.createTextMessage(String.valueOf(to.id), SessionTypeEnum.P2P, text), false);
    }

    private static void imLoggedIn(Account me) {
        // Both conditions are checked: LOGINED alone would not prove the bootstrap logged in as
        // this account.
        AppTestSupport.waitFor("the IM login", () -> String.valueOf(me.id).equals(NIMClient.getCurrentAccount())
                && NIMClient.getStatus() == StatusCode.LOGINED);
    }

    /** The main screen, once the bootstrap has logged the account in to the IM. */
    private static MainActivity startInIm(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        imLoggedIn(me);
        return main;
    }

    @Test
    public void tabsOpenTheirScreensAndHomeTappedTwiceReloads() {
        Account me = AppTestSupport.account("13900000401", 1);
        MainActivity main = AppTestSupport.startSignedIn(me);
        assertTrue(shows(main, "遇见"));
        assertTrue(tab(main, R.id.home_tv).isSelected());

        AppTestSupport.click(tab(main, R.id.dongtai));
        assertTrue(shows(main, "全部"));
        assertFalse(shows(main, "遇见"));
        AppTestSupport.click(tab(main, R.id.message));
        assertTrue(shows(main, "密友"));
        AppTestSupport.click(tab(main, R.id.mine));
        // The mine tab loads the profile before showing 爱恋号, so this waits instead of asserting at
        // once.
        AppTestSupport.waitFor("the mine tab", () -> shows(main, "爱恋号：" + me.id));
        assertTrue(tab(main, R.id.mine_tv).isSelected());
        assertFalse(tab(main, R.id.home_tv).isSelected());

        AppTestSupport.click(tab(main, R.id.home));
        assertTrue(shows(main, "遇见"));
        Account newcomer = AppTestSupport.account("13900000402", 2);
        newcomer.nickname = "新来的小雨";
        AppTestSupport.BACKEND.store.login(newcomer, null);
        // The newcomer logs in and is marked active now, after the home list first loaded. The
        // test expects it at the top only once the list reloads.
        newcomer.lastActive = System.currentTimeMillis();
        // Home is already selected. Tapping it twice more is the reload gesture named in the test
        // title.
        AppTestSupport.click(tab(main, R.id.home));
        AppTestSupport.click(tab(main, R.id.home));
        AppTestSupport.waitFor("the reloaded list", () -> "新来的小雨".equals(firstMeetName(main)));
    }

    /** The name in the first row of the "遇见" list. */
    private static String firstMeetName(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter.getItemCount() == 0) {
                    return null;
                }
                // Row 0 is bound into a fresh view holder instead of being read from laid-out
                // children, so the result does not depend on a layout pass. It returns null when
                // the list is empty or no HomePageFragment is attached.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
                adapter.bindViewHolder(row, 0);
                return ((TextView) row.itemView.findViewById(R.id.item_tv)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void indexExtraOpensThatTab() {
        Account me = AppTestSupport.account("13900000403", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        // forward only starts an intent. Building a new MainActivity from that intent shows which
        // tab index 4 selects, here the mine tab.
        MainActivity.forward(main, 4);
        Intent next = shadowOf(main).getNextStartedActivity();
        MainActivity mine = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestSupport.waitFor("the mine tab", () -> shows(mine, "爱恋号：" + me.id));
        assertTrue(tab(mine, R.id.mine_tv).isSelected());
        assertFalse(shows(mine, "遇见"));
    }

    @Test
    public void profileIsStoredThenImAndCallKitLogIn() {
        Account me = AppTestSupport.account("13900000404", 2);
        me.coin = 88;
        me.signature = "今天也要开心";
        // Registering the account's yunxinToken on ImServer lets the bootstrap's IM login succeed.
        ImServer.get().register(String.valueOf(me.id), me.yunxinToken);
        AppTestSupport.startSignedIn(me);

        // "88" in SpUtil shows that the profile was saved. The IM and CallKit checks then follow,
        // with CallKit's RTC uid set to the account id.
        AppTestSupport.waitFor("the profile", () -> "88".equals(SpUtil.getInstance().getStringValue("coin")));
        assertEquals("今天也要开心", SpUtil.getInstance().getStringValue("signature"));
        imLoggedIn(me);
        assertTrue(CallKitUI.INSTANCE.getInit());
        assertEquals(me.id, CallKitUI.INSTANCE.getOptions().currentUserRtcUid);
    }

    @Test
    public void unreadBadgeCountsReceivedMessagesUpTo99() {
        Account me = AppTestSupport.account("13900000405", 1);
        Account her = AppTestSupport.account("13900000406", 2);
        MainActivity main = startInIm(me);
        View badge = main.findViewById(R.id.messageCv);
        TextView count = main.findViewById(R.id.messageNums);
        assertEquals(View.GONE, badge.getVisibility());

        ImClient phone = imClient(her);
        send(phone, me, "你好");
        AppTestSupport.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        // One message plus 120 more makes 121 unread.
        for (int i = 0; i < 120; i++) {
            send(phone, me, "在吗" + i);
        }
        // The SDK total is awaited first, so the badge check below reads 99 because of the cap and
        // not because delivery is still partway.
        AppTestSupport.waitFor("121 unread", () -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 121);
        AppTestSupport.waitFor("the capped badge", () -> "99".equals(count.getText().toString()));
    }

    @Test
    public void kickedOutByAnotherPhoneOpensLogin() {
        // as in the program, the login page that led here has closed
        Robolectric.buildActivity(LoginActivity.class).setup().destroy();
        Account me = AppTestSupport.account("13900000407", 2);
        MainActivity main = startInIm(me);

        // A second client logging in as the same account puts the app's IM in KICKOUT, and the app
        // answers by starting LoginActivity.
        imClient(me);

        AppTestSupport.waitFor("the kick-out", () -> NIMClient.getStatus() == StatusCode.KICKOUT);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void frozenAccountSeesTheNoticeOnReturn() {
        Account me = AppTestSupport.account("13900000408", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);

        AppTestSupport.BACKEND.store.freeze(me.id, "发布违规广告", 3);
        // Leaving and returning makes the app check the account again, and the freeze set above
        // shows up as the AccountBlockingDialog. The notice includes the phone number and the
        // reason.
        AppTestSupport.leaveAndReturn(main);

        AppTestSupport.waitFor("the notice", () -> dialog(main, "AccountBlockingDialog") != null);
        String texts = String.join("\n", AppTestSupport.visibleTexts(main));
        assertTrue(texts, texts.contains("当前账户(13900000408)存在违规行为"));
        assertTrue(texts, texts.contains("发布违规广告"));
        assertTrue(texts, texts.contains("800012345"));
    }

    @Test
    public void sessionEndedElsewhereClearsItAndOpensLogin() {
        Account me = AppTestSupport.account("13900000409", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        // A new backend login ends this session, so the check made on return fails. The app then
        // starts the LOGIN action and leaves an empty token.
        AppTestSupport.BACKEND.store.login(me, null);

        AppTestSupport.leaveAndReturn(main);

        AppTestSupport.waitFor("the login page", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && "android.intent.action.LOGIN".equals(next.getAction());
        });
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void backAsksAgainWithoutChatsAndOffersTheLatestChat() {
        Account me = AppTestSupport.account("13900000410", 1);
        Account her = AppTestSupport.account("13900000411", 2);
        MainActivity main = startInIm(me);

        pressBack(main);
        // With no chat, one back press only shows this toast and does not close the app.
        AppTestSupport.waitFor("the hint", () -> "再按一次退出爱恋".equals(ShadowToast.getTextOfLatestToast()));

        send(imClient(her), me, "你好呀");
        AppTestSupport.waitFor("the message", () -> main.findViewById(R.id.messageCv).getVisibility() == View.VISIBLE);
        pressBack(main);
        AppTestSupport.waitFor("the back dialog", () -> dialog(main, "BackBtnDialog") != null);
        // With an unread chat, back shows BackBtnDialog naming the sender, using the nickname the
        // IM profile set.
        assertTrue(shows(main, her.nickname));
        assertTrue(shows(main, "小姐妹发来消息了，不去看看吗？"));

        AppTestSupport.click(dialog(main, "BackBtnDialog").getDialog().findViewById(R.id.confirm));
        assertTrue(tab(main, R.id.message_tv).isSelected());
        // Confirming the dialog switches to the message tab instead of leaving the app.
        assertTrue(shows(main, "密友"));
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.waitFor("the back key", () -> true);
    }
}

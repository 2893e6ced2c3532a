/*
 * Tests the invite centre, its reward details and the rules page, all reached from the 我的 tab.
 * openInvite waits until the code label shows the account's invite code, and invitee creates an
 * account whose inviterId points at the inviting account. The tests check the invite figures
 * against the backend's agent_reward config, the link copied to the clipboard, the poster's QR
 * code and its share chooser, and the reward rows with the filter list that narrows them.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The invite centre, its reward details and the invite rules, reached from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private static InviteActivity openInvite(Account me) {
        InviteActivity invite = MineSupport.openFromMineTab(me, R.id.yqAction, InviteActivity.class);
        // Waits until the label reads 我的邀请码： followed by the account's code, so each test starts
        // with the invite info loaded.
        AppTestSupport.waitFor("the invite info", () -> MineSupport.text(invite, R.id.codeTv).equals("我的邀请码：" + me.inviteCode));
        return invite;
    }

    /** A new account that gave my code. */
    private static Account invitee(Account me, String mobile) {
        Account friend = AppTestSupport.account(mobile, 1);
        // Setting inviterId directly on the account makes it an invitee without going through
        // sign-up.
        friend.inviterId = me.id;
        return friend;
    }

    @Test
    public void inviteCentreShowsTheCodeAndSharesTheLinkAndPoster() {
        Account me = AppTestSupport.account("13700001101", 2);
        invitee(me, "13700001102");
        InviteActivity invite = openInvite(me);
        // With one invitee, tv5 reads 1, and data4 shows the agent_reward config value exactly as
        // stored.
        AppTestSupport.waitFor("the invite figures", () -> MineSupport.text(invite, R.id.tv5).equals("1")
                && MineSupport.text(invite, R.id.data4).equals(BACKEND.store.config.get("agent_reward")));

        AppTestSupport.click(invite.findViewById(R.id.inviteLink));
        Dialog link = ShadowDialog.getLatestDialog();
        AppTestSupport.click(link.findViewById(R.id.shareLink));
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sharing the link puts it on the clipboard: it starts with the backend base URL and ends
        // with ?code= and the inviter's code.
        String url = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(url, url.startsWith(BACKEND.url()) && url.endsWith("?code=" + me.inviteCode));

        AppTestSupport.click(invite.findViewById(R.id.inviteHaibao));
        Dialog poster = ShadowDialog.getLatestDialog();
        ImageView qr = poster.findViewById(R.id.qrcode);
        // The poster's QR view must hold a real bitmap.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(AppTestSupport.visibleTexts(poster.getWindow().getDecorView()).contains("邀请码：" + me.inviteCode));
        AppTestSupport.click(poster.findViewById(R.id.shareWx));
        // shareWx starts a chooser whose wrapped intent carries a stream extra.
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent image = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rewardDetailsListTheInviteRewards() {
        Account me = AppTestSupport.account("13700001111", 2);
        Account friend = invitee(me, "13700001112");
        InviteActivity invite = openInvite(me);
        AppTestSupport.click(invite.findViewById(R.id.inviteJiang));
        InviteJiangActivity details = AppTestSupport.next(invite, InviteJiangActivity.class);

        AppTestSupport.waitFor("the reward rows", () -> AppTestSupport.visibleTexts(details).contains("邀请好友" + friend.nickname));
        // data1 on the details screen shows the same agent_reward value.
        assertEquals(BACKEND.store.config.get("agent_reward"), MineSupport.text(details, R.id.data1));

        // 筛选 opens the filter list; a filter (the last: invite income) narrows the rows and closes it
        RecyclerView filters = details.findViewById(R.id.siftRv);
        // The filter list starts hidden; btn_action2 shows it and reads 取消 while it is open.
        assertFalse(filters.isShown());
        AppTestSupport.click(details.findViewById(R.id.btn_action2));
        assertTrue(filters.isShown());
        assertEquals("取消", MineSupport.text(details, R.id.btn_action2));
        AppTestSupport.click(filters.getChildAt(filters.getChildCount() - 1));
        // After the filter is chosen, the friend's invite row disappears and the filter list
        // closes again.
        AppTestSupport.waitFor("the narrowed rows", () -> !AppTestSupport.visibleTexts(details).contains("邀请好友" + friend.nickname));
        assertFalse(filters.isShown());
    }

    @Test
    public void inviteRulesOpenFromTheMineTab() {
        Account me = AppTestSupport.account("13700001121", 2);

        InviteRuleActivity rules = MineSupport.openFromMineTab(me, R.id.yqXiang, InviteRuleActivity.class);

        // The rules page loads its title asynchronously, so it is waited for.
        AppTestSupport.waitFor("the rule page", () -> MineSupport.text(rules, R.id.title).equals("邀请规则"));
    }
}

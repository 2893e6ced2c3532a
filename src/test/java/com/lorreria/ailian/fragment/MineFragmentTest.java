/*
 * Robolectric tests for the mine tab. They seed follows, visits, posts, an inviter and coins in
 * the backend, open the tab through MineSupport and read its figures and entries. The entries
 * differ by sex and agent status. A lapsed session sends the user to LoginActivity and clears the
 * stored token.
 */
package com.lorreria.ailian.fragment;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheProfileAndItsFigures() {
        Account me = AppTestSupport.account("13700000101", 2);
        Account other = AppTestSupport.account("13700000102", 1);
        // The follows go both ways, so guanzhuTv and fansiTv each read "1".
        BACKEND.store.social.follow(me.id, other.id);
        BACKEND.store.social.follow(other.id, me.id);
        BACKEND.store.social.visit(other.id, me.id);
        BACKEND.store.social.post(me.id, "今天天气不错");
        // Being his inviter gives her one invitee, which yqNum shows as "1".
        other.inviterId = me.id;
        // The 88 coins show as "88" in rechargeTv.
        me.coin = 88;

        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);

        assertEquals(me.nickname, MineSupport.text(tab, R.id.tv));
        assertEquals("1", MineSupport.text(tab, R.id.guanzhuTv));
        assertEquals("1", MineSupport.text(tab, R.id.fansiTv));
        assertEquals("1", MineSupport.text(tab, R.id.visitorTv));
        assertEquals("1", MineSupport.text(tab, R.id.dongtaiTv));
        assertEquals("88", MineSupport.text(tab, R.id.rechargeTv));
        // The invite figures load on their own and are polled for; yqJiangNum only has to be
        // non-empty.
        AppTestSupport.waitFor("the invite figures", () -> MineSupport.text(tab, R.id.yqNum).equals("1") && !MineSupport.text(tab, R.id.yqJiangNum).isEmpty());
        List<String> texts = AppTestSupport.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("招呼设置", "收费设置", "每日数据", "周奖励", "邀请人数", "绑定邀请码")));
    }

    @Test
    public void entriesFollowSexAndAgentStatus() {
        Account inviter = AppTestSupport.account("13700000111", 2);
        Account man = AppTestSupport.account("13700000112", 1);
        // This man has an inviter, but the entries below still stay hidden for him.
        man.inviterId = inviter.id;

        MainActivity main = AppTestSupport.startSignedIn(man);
        MineSupport.openMineTab(main, man);

        List<String> texts = AppTestSupport.visibleTexts(main);
        assertTrue(texts.containsAll(List.of("会员中心", "每日任务", "设置")));
        for (String hidden : List.of("招呼设置", "收费设置", "每日数据", "周奖励", "邀请人数", "绑定邀请码")) {
            assertFalse(hidden, texts.contains(hidden));
        }
    }

    @Test
    public void lapsedSessionOpensLogin() {
        Account me = AppTestSupport.account("13700000121", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        // The wait first lets startup finish, because service_url is set during it.
        AppTestSupport.waitFor("the session bootstrap", () -> !SpUtil.getInstance().getStringValue("service_url").isEmpty());
        // Every intent started at launch is drained, so the later check only sees what the tap
        // causes.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the start opened
        }
        BACKEND.store.login(me, null);

        // Opening the mine tab makes the request that finds the session lapsed.
        AppTestSupport.click(main.findViewById(R.id.mine));

        AppTestSupport.waitFor("the login screen", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(SpUtil.getInstance().getStringValue("token").isEmpty());
    }
}

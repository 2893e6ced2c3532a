/*
 * Tests for the follow and fans lists reached from the Mine tab. The first test follows 25
 * accounts and checks the tab's count. It then loads the list as a page of 20 followed by 5 more,
 * and taps the first row to open its profile. The second test gives me three fans and filters them
 * by nickname through the search box, down to an empty result with the empty view shown.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineFollowAndFansTest {

    /**
     * Counts adapter items, not attached child views, so rows scrolled off screen are still
     * counted.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void followsComePageByPageAndARowOpensTheProfile() {
        Account me = AppTestSupport.account("13700000501", 1);
        List<Account> followed = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // The ids run from "13700000510" for i = 0 to "13700000534" for i = 24, so none
            // collides with me or with the fans in the other test.
            Account other = AppTestSupport.account(String.format("137000005%02d", 10 + i), 2);
            BACKEND.store.social.follow(me.id, other.id);
            followed.add(other);
        }
        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);
        assertEquals("25", MineSupport.text(tab, R.id.guanzhuTv));

        AppTestSupport.click(tab.findViewById(R.id.guanzhu));
        MineFollowActivity follows = AppTestSupport.next(main, MineFollowActivity.class);
        RecyclerView list = follows.findViewById(R.id.recyclerView);
        // The first page stops at 20 of the 25 follows.
        AppTestSupport.waitFor("the first page", () -> rows(list) == 20);
        ((SmartRefreshLayout) follows.findViewById(R.id.refreshLayout)).autoLoadMore();
        AppTestSupport.waitFor("the second page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list) == 25;
        });

        View first = list.getLayoutManager().findViewByPosition(0);
        String name = MineSupport.text(first, R.id.tv);
        // The first row's account is found by its nickname, because the test does not fix the
        // order of the rows.
        Account shown = followed.stream().filter(a -> a.nickname.equals(name)).findFirst().get();
        AppTestSupport.click(first);
        Intent profile = shadowOf(follows).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(shown.id), profile.getStringExtra("uid"));
    }

    @Test
    public void fansAreFoundByNickname() {
        Account me = AppTestSupport.account("13700000541", 2);
        // Two of the three nicknames start with "小", which is what the first search relies on.
        for (String[] fan : new String[][]{{"13700000542", "小红"}, {"13700000543", "小兰"}, {"13700000544", "阿明"}}) {
            Account other = AppTestSupport.account(fan[0], 1);
            other.nickname = fan[1];
            BACKEND.store.social.follow(other.id, me.id);
        }
        MineFansActivity fans = MineSupport.openFromMineTab(me, R.id.fansi, MineFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the fans", () -> rows(list) == 3);
        ((EditText) fans.findViewById(R.id.etSearch)).setText("小");
        AppTestSupport.click(fans.findViewById(R.id.searchBtn));

        // Searching "小" matches "小红" and "小兰", giving 2 rows.
        AppTestSupport.waitFor("the fans found", () -> rows(list) == 2);
        ((EditText) fans.findViewById(R.id.etSearch)).setText("没有这个人");
        AppTestSupport.click(fans.findViewById(R.id.searchBtn));
        AppTestSupport.waitFor("no fan found", () -> rows(list) == 0);
        // A search with no match empties the list and shows the dtEmpty view.
        assertEquals(View.VISIBLE, fans.findViewById(R.id.dtEmpty).getVisibility());
    }
}

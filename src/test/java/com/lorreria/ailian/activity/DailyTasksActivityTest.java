/*
 * Tests the daily tasks screen opened from the 我的 tab, finding a task row by its name and working
 * with that row's action button. A task already marked done on the backend shows 领奖励, pays 10
 * coins once and then reads 已完成, and a further tap pays nothing. Tasks not yet done show 去完成 and
 * open the screen where the task is carried out, without changing the coin balance.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 每日任务, reached from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksActivityTest {

    /**
     * The renwuVue entry of the 我的 tab leads to this screen.
     */
    private static DailyTasksActivity open(Account me) {
        return MineSupport.openFromMineTab(me, R.id.renwuVue, DailyTasksActivity.class);
    }

    /** The action button of the task row with that name, once the list shows it. */
    private static TextView action(DailyTasksActivity screen, int list, String name) {
        ViewGroup rv = screen.findViewById(list);
        // A one-slot array lets the waitFor lambda hand out the button it found, since a lambda
        // can only capture effectively final locals.
        TextView[] found = new TextView[1];
        AppTestSupport.waitFor(name, () -> {
            // Only rows currently laid out as children of the list are searched, so the name is
            // retried until the list has loaded it.
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (MineSupport.text(row, R.id.tv).equals(name)) {
                    found[0] = row.findViewById(R.id.oper);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void aTaskDoneElsewhereIsRewardedOnce() {
        Account me = AppTestSupport.account("13700001301", 1);
        // Marks task "8" done on the backend before the screen opens, so its row starts at 領奖励
        // rather than 去完成.
        BACKEND.store.money.taskDone(me.id, "8");
        // Balance before the claim; the claim must add exactly 10, and the second tap on the
        // finished row must add nothing.
        long coins = me.coin;

        DailyTasksActivity screen = open(me);
        TextView claim = action(screen, R.id.dailyRv, "发布一条动态");
        assertEquals("领奖励", claim.getText().toString());
        AppTestSupport.click(claim);

        // The row is looked up again on each poll, because the list may rebuild its rows after the
        // claim.
        AppTestSupport.waitFor("the task done", () -> action(screen, R.id.dailyRv, "发布一条动态").getText().toString().equals("已完成"));
        assertEquals(coins + 10, me.coin);
        AppTestSupport.click(action(screen, R.id.dailyRv, "发布一条动态"));
        // An always-true wait, so the second balance check comes after whatever the waiting lets
        // run following the second tap.
        AppTestSupport.waitFor("the answer", () -> true);
        assertEquals(coins + 10, me.coin);
    }

    @Test
    public void tasksToDoOpenTheirScreens() {
        Account me = AppTestSupport.account("13700001311", 1);
        int coins = me.coin;
        DailyTasksActivity screen = open(me);

        TextView post = action(screen, R.id.dailyRv, "发布一条动态");
        assertEquals("去完成", post.getText().toString());
        AppTestSupport.click(post);
        // next asserts that this screen started ReleaseActivity; the same list screen is then used
        // for the newbie list tap.
        AppTestSupport.next(screen, ReleaseActivity.class);
        AppTestSupport.click(action(screen, R.id.newbieRv, "完善个人资料"));
        AppTestSupport.next(screen, MineEditActivity.class);
        // Opening a task's screen claims nothing, so the coins stay at their starting value.
        assertEquals(coins, me.coin);
    }
}

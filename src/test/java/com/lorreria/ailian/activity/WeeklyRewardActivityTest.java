/*
 * Opens the weekly reward screen from the Mine tab of a role 2 account and drives its first tier
 * button, the move button and the rules entry against the in-process backend. The first test sets
 * config values so that a tier is reached at once, then follows 10 points from waiting to moved
 * and into the account's votes. The second test keeps the config as it is and checks the refusals
 * and the rules text. BACKEND is static, so the config changes are put back in a finally block to
 * keep them from reaching later tests.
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** 周奖励, reached from the 我的 tab of a woman. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyRewardActivityTest {

    /**
     * Returns only after the first tier button reads "去完成", which the tests use as the sign that
     * the week's data has loaded and the button can be clicked.
     */
    private static WeeklyRewardActivity open(Account me) {
        WeeklyRewardActivity screen = MineSupport.openFromMineTab(me, R.id.zhoujiangliVue, WeeklyRewardActivity.class);
        AppTestSupport.waitFor("the week", () -> MineSupport.text(screen, R.id.shouyi1_gofinish).equals("去完成"));
        return screen;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose text equals the given string, or null if none does. The loop condition also
     * covers views that are not ViewGroups, which then have no children to visit.
     */
    private static View withText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so text that is styled rather
        // than a plain String still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aReachedTierIsClaimedAndMovedToTheEarnings() {
        // A copy taken before the three puts, which the finally block writes back.
        Map<String, String> saved = new HashMap<>(BACKEND.store.config);
        // a tier reached at once: no online time or earnings needed, 10 points may be moved
        BACKEND.store.config.put("weekly_online_duration", "0");
        BACKEND.store.config.put("weekly_profit_today_1", "0");
        BACKEND.store.config.put("weekly_profit_num", "10");
        try {
            Account me = AppTestSupport.account("13700001501", 2);
            // The votes are read before the screen opens, so the later check measures only the 10
            // points this test moves.
            int votes = me.votes;
            WeeklyRewardActivity screen = open(me);

            AppTestSupport.click(screen.findViewById(R.id.shouyi1_gofinish));
            // Both conditions must hold together: 10 points waiting to be moved, and the tier
            // marked "已完成".
            AppTestSupport.waitFor("the claim", () -> MineSupport.text(screen, R.id.integral_to_be_extracted).equals("10")
                    && MineSupport.text(screen, R.id.shouyi1_gofinish).equals("已完成"));
            AppTestSupport.click(screen.findViewById(R.id.route_btn));

            AppTestSupport.waitFor("the points moved", () -> MineSupport.text(screen, R.id.extracted_integral).equals("10"));
            assertEquals("0", MineSupport.text(screen, R.id.integral_to_be_extracted));
            // Moving the points empties the waiting amount and adds the same 10 to the account,
            // for example 100 votes becoming 110.
            assertEquals(votes + 10, me.votes);
        } finally {
            BACKEND.store.config.putAll(saved);
        }
    }

    @Test
    public void tiersAndMovesWaitForTheirLimitsAndTheRulesShow() {
        Account me = AppTestSupport.account("13700001511", 2);
        WeeklyRewardActivity screen = open(me);

        AppTestSupport.click(screen.findViewById(R.id.shouyi1_gofinish));
        // With the default config the tier is refused, and the text shown names a 60 minute online
        // time rule.
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(screen).contains("今日在线时长未满60分钟"));
        AppTestSupport.click(screen.findViewById(R.id.route_btn));
        // With nothing claimed, the move is refused by a toast about the minimum amount, and the
        // tier button keeps its "去完成" text.
        assertEquals("提现积分需大于最小提现积分！", ShadowToast.getTextOfLatestToast());
        assertEquals("去完成", MineSupport.text(screen, R.id.shouyi1_gofinish));

        // The rules entry is found by its visible text in the decor view, because the test locates
        // it by text and not by id.
        AppTestSupport.click(withText(screen.getWindow().getDecorView(), "规则说明"));
        AppTestSupport.waitFor("the rules", () -> AppTestSupport.visibleTexts(screen).stream().anyMatch(t -> t.contains("每周一零点开始新的一周")));
    }
}

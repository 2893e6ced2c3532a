/*
 * Checks the daily earnings screen reached from the 我的 tab against money the backend charged the
 * same day. Two messages are charged from one account to another before the screen opens, and the
 * test checks the figures it loads. A third charge is then made, and the date picker is confirmed
 * to reload the data. The default time zone is set to Shanghai before each test and restored after
 * it, because "today" on the phone and on the server must be the same day.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.MoneyTestSupport.find;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyDataActivityTest {
    /**
     * Zone in force before the test, kept so back() can restore it; the default zone is
     * process-wide and would otherwise carry into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The phone is in China, where the server counts its days. */
    @Before
    public void inChina() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void back() {
        TimeZone.setDefault(zone);
    }

    private static String text(DailyDataActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysEarningsAreCountedAndReloadedForThePickedDay() {
        Account woman = account("13900101001", 2);
        woman.messageValue = "10";
        Account man = account("13900101002", 1);
        BACKEND.store.money.grant(man.id, 100, "新人礼包");
        BACKEND.store.money.chargeMessage(man.id, woman.id);
        BACKEND.store.money.chargeMessage(man.id, woman.id);
        DailyDataActivity data = openFromMine(AppTestSupport.startSignedIn(woman), R.id.dataVue, DailyDataActivity.class);

        // The date label starts at today in the Shanghai zone that inChina set.
        assertEquals(LocalDate.now().toString(), text(data, R.id.dateTv));
        // Two charged messages at messageValue 10 read 10 in tv1 and tv4, 2 in tv8 and 1 in tv9,
        // while tv2 stays 0; the data loads asynchronously, so tv1 is waited on first.
        AppTestSupport.waitFor("the day's data", () -> text(data, R.id.tv1).equals("10"));
        assertEquals("10", text(data, R.id.tv4));
        assertEquals("2", text(data, R.id.tv8));
        assertEquals("1", text(data, R.id.tv9));
        assertEquals("0", text(data, R.id.tv2));

        // This third charge comes after the screen loaded, so tv1 only moves from 10 to 15 (5 per
        // message: 2 → 10, 3 → 15) if confirming the picker, left on today, fetches the day again.
        BACKEND.store.money.chargeMessage(man.id, woman.id);
        click(data.findViewById(R.id.dateCv));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定"));
        AppTestSupport.waitFor("the picked day's data", () -> text(data, R.id.tv1).equals("15"));
        assertEquals("3", text(data, R.id.tv8));
    }
}

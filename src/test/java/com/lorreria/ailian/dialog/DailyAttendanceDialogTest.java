/*
 * Starts MainActivity signed in as a role 1 account and waits for the fragment tagged
 * "DailyAttendanceDialog" to show today's entry. One test presses the sign-in button and checks a
 * single 10 coin gain, then checks that the dialog closes and does not come back on the next
 * start. The other test makes the session lapse first and checks that the click opens
 * LoginActivity, clears the token and pays no coins.
 */
package com.lorreria.ailian.dialog;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The daily sign-in that MainActivity shows to men who have not signed today. */
@RunWith(RobolectricTestRunner.class)
public class DailyAttendanceDialogTest {

    /** Starts the program signed in and waits for the sign-in dialog it shows. */
    private static DailyAttendanceDialog shownTo(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        // A one-element array lets the lambda hand back the found fragment, since a captured local
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        // The tag alone is not enough: the wait also needs the view to exist and day01 to read
        // "今天", so the dialog has its data before the test reads it.
        AppTestSupport.waitFor("the sign-in dialog", () -> (found[0] = main.getSupportFragmentManager().findFragmentByTag("DailyAttendanceDialog")) != null
                && found[0].getView() != null && MineSupport.text(found[0].getView(), R.id.day01).equals("今天"));
        return (DailyAttendanceDialog) found[0];
    }

    @Test
    public void signingInAddsTheDaysRewardOnceADay() {
        Account me = AppTestSupport.account("13700001401", 1);
        int coins = me.coin;
        DailyAttendanceDialog dialog = shownTo(me);
        MainActivity main = (MainActivity) dialog.requireActivity();
        // Day one's label promises 10 coins, the same amount the coin check below expects, for
        // example 50 coins becoming 60.
        assertEquals("金币x10", MineSupport.text(dialog.getView(), R.id.day01_type));

        AppTestSupport.click(dialog.getView().findViewById(R.id.bottom));

        AppTestSupport.waitFor("the sign-in", () -> me.coin == coins + 10);
        AppTestSupport.waitFor("the dialog to close", () -> {
            // Each poll moves the looper clock forward by 100 ms, so the dismissal posted 1.5 s
            // later runs after about 15 polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // it closes 1.5 s after the answer
            return main.getSupportFragmentManager().findFragmentByTag("DailyAttendanceDialog") == null;
        });
        MainActivity again = AppTestSupport.startSignedIn(me);
        // An absence cannot be polled for, so the test lets 1.5 s of real time pass to give the
        // dialog a chance to appear before asserting that it did not.
        long until = System.currentTimeMillis() + 1500;
        AppTestSupport.waitFor("the sign-in state", () -> System.currentTimeMillis() > until);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("DailyAttendanceDialog"));
        // The second start pays nothing more; the coins stay at the original amount plus 10.
        assertEquals(coins + 10, me.coin);
    }

    @Test
    public void lapsedSessionOpensLogin() {
        Account me = AppTestSupport.account("13700001411", 1);
        int coins = me.coin;
        DailyAttendanceDialog dialog = shownTo(me);
        MainActivity main = (MainActivity) dialog.requireActivity();
        // Calling the store's login with a null value makes the app's current session lapse before
        // the click.
        BACKEND.store.login(me, null);

        AppTestSupport.click(dialog.getView().findViewById(R.id.bottom));

        AppTestSupport.waitFor("the login screen", () -> {
            Intent next;
            // Drains the started intents and returns true at the first one aimed at LoginActivity,
            // skipping any earlier ones. If the queue runs dry, it returns false so that waitFor
            // polls again.
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(SpUtil.getInstance().getStringValue("token").isEmpty());
        // The refused sign-in leaves both the stored token and the coins unchanged apart from
        // clearing the token.
        assertEquals(coins, me.coin);
    }
}

/*
 * Robolectric tests for the invite-code binding screen. Each test opens the screen from the 我的 tab
 * through MineSupport, the same way a user reaches it, types into etCode and taps save, then
 * checks both what the screen does and the inviterId on the backend Account object it holds. Every
 * test makes its own accounts with phone numbers no other test uses. The backend answers
 * asynchronously, so results are polled with waitFor or LoginSteps.waitForMessage rather than
 * asserted straight after the tap.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 绑定邀请码, reached from the 我的 tab of a woman without an inviter. */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    /**
     * Clicks yqCodeVue on the mine tab, so the screen starts with the same extras and state it
     * gets in the program.
     */
    private static InviteCodeActivity open(Account me) {
        return MineSupport.openFromMineTab(me, R.id.yqCodeVue, InviteCodeActivity.class);
    }

    /**
     * Setting the text and then tapping save sends one request, and the screen stays the same
     * instance, so a test can call this several times to try one code after another.
     */
    private static void bind(InviteCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        AppTestSupport.click(screen.findViewById(R.id.save));
    }

    @Test
    public void bindingAnInviterCodeLinksTheAccounts() {
        Account inviter = AppTestSupport.account("13700001201", 2);
        Account me = AppTestSupport.account("13700001202", 2);

        InviteCodeActivity screen = open(me);
        bind(screen, inviter.inviteCode);

        // Finishing is how the screen reports success. inviterId is read only after that, because
        // the backend writes it to the same Account object this test holds.
        AppTestSupport.waitFor("the screen to close", screen::isFinishing);
        assertEquals(inviter.id, me.inviterId);
    }

    @Test
    public void emptyWrongOrOwnCodeIsRefused() {
        Account me = AppTestSupport.account("13700001211", 2);
        InviteCodeActivity screen = open(me);

        // With etCode still empty, save is disabled, so an empty code never reaches the backend.
        assertFalse(screen.findViewById(R.id.save).isEnabled());
        bind(screen, "NOSUCH");
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(screen).contains("邀请码不存在"));
        bind(screen, me.inviteCode);
        // waitForMessage lets the clock run, so this message can appear after the previous
        // snackbar slides out. Polling the text alone could keep seeing the earlier message.
        LoginSteps.waitForMessage(screen, "不能绑定自己的邀请码");
        assertFalse(screen.isFinishing());
        // Zero means no inviter: neither the unknown code nor the account's own code bound
        // anything.
        assertEquals(0, me.inviterId);
    }

    @Test
    public void lapsedSessionOpensLogin() {
        Account inviter = AppTestSupport.account("13700001221", 2);
        Account me = AppTestSupport.account("13700001222", 2);
        InviteCodeActivity screen = open(me);
        // A fresh backend login for the same account, made after the screen opened, makes the
        // session the app stored stale, so the bind request is refused.
        BACKEND.store.login(me, null);

        bind(screen, inviter.inviteCode);

        AppTestSupport.waitFor("the login screen", () -> {
            // peekNextStartedActivity leaves the intent in the queue, so repeated polling does not
            // consume it before the LoginActivity check succeeds.
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(SpUtil.getInstance().getStringValue("token").isEmpty());
        assertEquals(0, me.inviterId);
    }
}

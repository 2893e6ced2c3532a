/*
 * Walks account cancellation from account security to the write-off screen and checks what it
 * clears. The backend marks the account closed and no longer finds it by mobile. The app then
 * returns through MainActivity to LoginActivity with the saved token emptied. The IM client and
 * the call kit are left with no signed-in account and no initialization.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.yunxin.nertc.ui.CallKitUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WriteOffActivityTest {
    static {
        // Reading AppTestSupport.BACKEND forces AppTestSupport's static initialization before any
        // test runs; the value is discarded.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void cancellingClosesTheAccountAndItsSession() {
        Account account = AppTestSupport.account("13900000601", 2);
        SetAccountActivity accountSet = LoginSteps.openAccountSecurity(account);
        AppTestSupport.click(accountSet.findViewById(R.id.accLay));
        WriteOffActivity writeOff = AppTestSupport.next(accountSet, WriteOffActivity.class);

        // The cancel button stays disabled until the acknowledgement box has been ticked.
        assertFalse(writeOff.findViewById(R.id.writeoff).isEnabled());
        AppTestSupport.click(writeOff.findViewById(R.id.cbKnow));
        AppTestSupport.click(writeOff.findViewById(R.id.writeoff));
        LoginSteps.waitForMessage(writeOff, "账号已注销");
        assertTrue(account.closed);
        // After cancelling, looking the mobile up in the store returns null.
        assertNull(AppTestSupport.BACKEND.store.byMobile("13900000601"));

        // Advances the main looper clock by one second so that delayed main-thread work after the
        // message can run; next() is expected to find MainActivity only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = AppTestSupport.next(writeOff, MainActivity.class);
        AppTestSupport.next(main, LoginActivity.class);
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        // the next account signs in to an IM client and a call kit of its own
        assertNull(NIMClient.getCurrentAccount());
        assertFalse(CallKitUI.INSTANCE.getInit());
    }
}

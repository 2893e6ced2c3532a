/*
 * Checks that push registration waits for privacy consent: the launcher starts and shows a dialog,
 * nothing is announced and no "cpuInfo" is stored until its confirm button is tapped, and then
 * both appear.
 */
package com.lorreria.ailian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorreria.ailian.activity.LauncherActivity;
import com.lorreria.ailian.utils.UmInitConfig;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    static {
        // Loading AppTestSupport here starts the backend and sets the host properties before any
        // test runs.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void startRegistersForPushAndAnnouncesItOnceConsentIsGiven() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Runs the main looper's queued work, so the consent dialog is on screen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SpUtil.getInstance().getStringValue("cpuInfo"));
        assertFalse(pushAnnounced());

        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));

        // Registration finishes asynchronously, so the looper is pumped until the broadcast
        // appears.
        AppTestSupport.waitFor("the push registration", AppContextTest::pushAnnounced);
        assertFalse(SpUtil.getInstance().getStringValue("cpuInfo").isEmpty());
    }

    private static boolean pushAnnounced() {
        // True if any broadcast the application has sent so far carries the push status action.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (UmInitConfig.UPDATE_STATUS_ACTION.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}

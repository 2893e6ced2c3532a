package com.lorreria.ailian;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorreria.ailian.activity.LauncherActivity;
import com.lorreria.ailian.utils.UmInitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void startRegistersForPushAndAnnouncesIt() {
        Robolectric.buildActivity(LauncherActivity.class).setup();

        AppTestSupport.waitFor("the push registration", () -> {
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (UmInitConfig.UPDATE_STATUS_ACTION.equals(intent.getAction())) {
                    return true;
                }
            }
            return false;
        });
    }
}

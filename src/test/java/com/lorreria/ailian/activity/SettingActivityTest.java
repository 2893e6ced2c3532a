/*
 * Logs out from the settings screen and checks what the app clears and what it keeps. The session
 * values and the cache file must go, the IM client must report LOGOUT, and the login screen must
 * open next.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static {
        // Touches the test backend's URL once when the class loads, before any test runs.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = LoginSteps.openSettings(AppTestSupport.account("13900000501", 1));
        File cached = new File(settings.getCacheDir(), "cached.bin");
        // A one-byte file in the cache directory makes the logout's cache clearing visible through
        // exists() at the end.
        Files.write(cached.toPath(), new byte[]{1});

        AppTestSupport.click(settings.findViewById(R.id.logout));
        // Logout asks for confirmation first; only the dialog's confirm button carries it out.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        AppTestSupport.next(settings, LoginActivity.class);

        // Token and uid are read back as empty strings once the session is cleared.
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        assertEquals("", SpUtil.getInstance().getStringValue("uid"));
        assertFalse(cached.exists());
        // the session ends; the consent and the device values stay for the next login
        assertTrue(SpUtil.getInstance().getBooleanValue("agreePrivacy"));
        assertFalse(SpUtil.getInstance().getStringValue("cpuInfo").isEmpty());
        // Besides the local values, the IM SDK's own status must show the logout.
        assertEquals(StatusCode.LOGOUT, NIMClient.getStatus());
    }
}

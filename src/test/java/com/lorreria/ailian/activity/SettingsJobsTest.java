/*
 * Walks the rows of the settings screen one by one, each test signed in as a fresh account on the
 * test backend. Each test opens a row through row(), which taps it and takes the started screen
 * from next(). Youth mode is set up through youthPassword() and finished by typing the password
 * again. Cache clearing goes through clearCache(), which advances the main looper while it polls.
 * Backend state is changed or read directly on BACKEND.store to check what the screens sent. Local
 * settings are read back through SpUtil and the IM SDK, and those are shared by every screen.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.activity.LoginSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MoneyTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** 我的 → 设置 and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static {
        // Touches the test backend's URL once when the class loads, before any test runs.
        AppTestSupport.BACKEND.url();
    }

    private static <T extends android.app.Activity> T row(SettingActivity settings, int id, Class<T> cls) {
        click(settings.findViewById(id));
        // next() hands back the screen that the tap started, as an instance of cls.
        return next(settings, cls);
    }

    /** 设置 → 青少年模式 → 开启, the password typed once: the screen that asks for it again. */
    private static SetYoungModeOpen2Activity youthPassword(SettingActivity settings, String pwd) {
        SetYoungModeActivity young = row(settings, R.id.youngMode, SetYoungModeActivity.class);
        // On the youth mode screen this button leads to the first password screen.
        click(young.findViewById(R.id.youndClosed));
        SetYoungModeOpen1Activity open1 = next(young, SetYoungModeOpen1Activity.class);
        LoginSteps.type(open1, R.id.etPwd, pwd);
        click(open1.findViewById(R.id.youndOpen));
        return next(open1, SetYoungModeOpen2Activity.class);
    }

    /**
     * Confirms 清理缓存. The files are deleted on a thread of their own; once they are gone the
     * screen shows its spinner for 3 s more before it reads the size again.
     */
    private static void clearCache(SettingActivity settings) {
        click(settings.findViewById(R.id.clear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        AppTestSupport.waitFor("清理完成", () -> {
            // Each poll moves the main looper on by one second, so the 3 s spinner delay runs out
            // within a few polls rather than the wait depending on real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows(settings, "清理完成");
        });
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws Exception {
        SettingActivity settings = LoginSteps.openSettings(AppTestSupport.account("13900001201", 1));
        File cached = new File(settings.getCacheDir(), "cached.bin");
        // 4096 bytes give the cache a size above zero, so the "0K" checked afterwards shows the
        // clearing and not an empty start.
        Files.write(cached.toPath(), new byte[4096]);

        clearCache(settings);

        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) settings.findViewById(R.id.cacheSize)).getText().toString());
    }

    @Test
    public void clearingTheCacheKeepsYouthModeOn() {
        SettingActivity settings = LoginSteps.openSettings(AppTestSupport.account("13900001214", 1));
        SetYoungModeOpen2Activity open2 = youthPassword(settings, "1234");
        // Typing the same password a second time and confirming turns the mode on and returns to
        // the youth mode screen.
        LoginSteps.type(open2, R.id.etPwd, "1234");
        click(open2.findViewById(R.id.youndOpen));
        next(open2, SetYoungModeActivity.class);

        clearCache(settings);
        // The youth mode row is opened again after clearing; stateOpened still showing means the
        // mode survived the cache clear.
        assertTrue(row(settings, R.id.youngMode, SetYoungModeActivity.class).findViewById(R.id.stateOpened).isShown());
    }

    @Test
    public void hidingTheLocationIsStoredByTheBackend() {
        Account me = AppTestSupport.account("13900001202", 2);
        SetPrivacyActivity privacy = row(LoginSteps.openSettings(me), R.id.privacySet, SetPrivacyActivity.class);

        // This account is created with 2 and sees the location switch; the man's account in the
        // next test, created with 1, does not.
        assertTrue(privacy.findViewById(R.id.lv_switch).isShown());
        click(privacy.findViewById(R.id.lv_switch));
        // The first tap hides the location on the backend ("0") and the second shows it again
        // ("1"). The local copy under "islocate" follows the last value.
        AppTestSupport.waitFor("the hidden location", () -> "0".equals(me.islocate));
        click(privacy.findViewById(R.id.lv_switch));
        AppTestSupport.waitFor("the shown location", () -> "1".equals(me.islocate));
        assertEquals("1", SpUtil.getInstance().getStringValue("islocate"));
    }

    @Test
    public void permissionRowsOpenThePermissionPageAndAManHasNoLocationSwitch() {
        SetPrivacyActivity privacy = row(LoginSteps.openSettings(AppTestSupport.account("13900001210", 1)), R.id.privacySet, SetPrivacyActivity.class);

        assertFalse(privacy.findViewById(R.id.lv_switch).isShown());
        // Each of the five permission rows must start the system's application-details settings
        // page. Reading getNextStartedActivity consumes the intent, so every row is checked on its
        // own.
        for (int id : new int[]{R.id.camera, R.id.microphone, R.id.notification, R.id.phone, R.id.storage}) {
            click(privacy.findViewById(id));
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(privacy).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void soundAndVibrateGoToTheImNotificationConfig() {
        SetMsgActivity msg = row(LoginSteps.openSettings(AppTestSupport.account("13900001203", 1)), R.id.msgSet, SetMsgActivity.class);

        // Two taps on vibrate leave it where it began, and one tap on sound flips it. The checks
        // expect ring on and vibrate off, both in the IM status-bar config and under the SpUtil
        // keys.
        click(msg.findViewById(R.id.vibrateSw));
        click(msg.findViewById(R.id.vibrateSw));
        click(msg.findViewById(R.id.soundSw));
        assertTrue(NIMClient.getStatusBarNotificationConfig().ring);
        assertFalse(NIMClient.getStatusBarNotificationConfig().vibrate);
        assertTrue(SpUtil.getInstance().getBooleanValue("ring"));
        assertFalse(SpUtil.getInstance().getBooleanValue("vibrate"));
    }

    @Test
    public void withSystemNotificationsOffSoundAndVibrateAreOff() {
        SettingActivity settings = LoginSteps.openSettings(AppTestSupport.account("13900001209", 1));
        // Ring is stored as on while system notifications are disabled, so the screen has to
        // override the stored value.
        SpUtil.getInstance().setBooleanValue("ring", true);
        shadowOf((NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SetMsgActivity msg = row(settings, R.id.msgSet, SetMsgActivity.class);

        // With notifications off, the switch shows off and both the IM config and the stored
        // "ring" are rewritten to false.
        assertFalse(((Switch) msg.findViewById(R.id.soundSw)).isChecked());
        assertFalse(NIMClient.getStatusBarNotificationConfig().ring);
        assertFalse(SpUtil.getInstance().getBooleanValue("ring"));
    }

    @Test
    public void youthModeTurnsOnWithAPasswordAndBlocksRecharge() {
        Account me = AppTestSupport.account("13900001204", 1);
        SetYoungModeOpen2Activity open2 = youthPassword(LoginSteps.openSettings(me), "1234");
        LoginSteps.type(open2, R.id.etPwd, "1234");
        click(open2.findViewById(R.id.youndOpen));
        SetYoungModeActivity on = next(open2, SetYoungModeActivity.class);

        assertTrue(on.findViewById(R.id.stateOpened).isShown());
        // The recharge screen is reached from a new main screen after the mode is on. Tapping pay
        // must show the youth refusal rather than start a payment.
        RechargeActivity recharge = MoneyTestSupport.openFromMine(AppTestSupport.startSignedIn(me), R.id.recharge, RechargeActivity.class);
        click(recharge.findViewById(R.id.comfir_pay));
        assertTrue(shows(recharge, "青少年模式无法进行充值、购买！"));
    }

    @Test
    public void releasingAUserTakesThemOffTheBlackList() {
        Account me = AppTestSupport.account("13900001205", 1);
        Account other = AppTestSupport.account("13900001206", 2);
        // The block is made directly on the backend, so the list must load it from the server.
        AppTestSupport.BACKEND.store.social.black(me.id, other.id);
        SetBlackListActivity list = row(LoginSteps.openSettings(me), R.id.blackList, SetBlackListActivity.class);
        AppTestSupport.waitFor("the black list", () -> shows(list, other.nickname));

        // The first and only row holds the blocked user; its relieve button sends the release.
        click(list.<RecyclerView>findViewById(R.id.recyclerView).getChildAt(0).findViewById(R.id.relieve));
        AppTestSupport.waitFor("the release", () -> !shows(list, other.nickname));
        // released on the backend: black-listing again puts the user back on
        assertTrue(AppTestSupport.BACKEND.store.social.black(me.id, other.id));
    }

    @Test
    public void myReportsAndReportsAboutMeAreListed() {
        Account me = AppTestSupport.account("13900001207", 1);
        Account other = AppTestSupport.account("13900001208", 2);
        // One report goes each way with different reasons. The screen shows reason "2" as
        // "诈骗、广告引流" and "3" as "辱骂、人身攻击", which the waits below rely on.
        AppTestSupport.BACKEND.store.social.report(me.id, other.id, "2", "发广告");
        AppTestSupport.BACKEND.store.social.report(other.id, me.id, "3", "骂人");
        SetReportListActivity list = row(LoginSteps.openSettings(me), R.id.reportList, SetReportListActivity.class);
        // The list opens on my own reports, and each tab shows only its side.
        AppTestSupport.waitFor("my report", () -> shows(list, "诈骗、广告引流"));
        assertFalse(shows(list, "辱骂、人身攻击"));

        // The income tab switches to reports made about me.
        click(list.findViewById(R.id.income));
        AppTestSupport.waitFor("the report about me", () -> shows(list, "辱骂、人身攻击"));
        assertFalse(shows(list, "诈骗、广告引流"));
    }
    @Test
    public void accountAndSecurityShowsTheChecksAndLeadsToRealName() {
        SetAccountActivity account = row(LoginSteps.openSettings(AppTestSupport.account("13900001210", 1)), R.id.accountSet, SetAccountActivity.class);
        // A fresh account shows "未认证" on the real-name row.
        assertEquals("未认证", ((TextView) account.findViewById(R.id.shimingTv)).getText().toString());

        click(account.findViewById(R.id.shimingLay));
        next(account, AuthenShiMingActivity.class);
    }

    @Test
    public void aSessionEndedElsewhereLeadsToLogin() {
        Account me = AppTestSupport.account("13900001211", 1);
        SettingActivity settings = LoginSteps.openSettings(me);
        AppTestSupport.BACKEND.store.login(me, null); // signed in on another phone
        // Opening the black list makes the screen call the backend. After the other login, the app
        // clears the token and goes to the login screen.
        SetBlackListActivity list = row(settings, R.id.blackList, SetBlackListActivity.class);

        next(list, LoginActivity.class);
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void youthModePasswordsMustMatch() {
        SetYoungModeOpen2Activity open2 = youthPassword(LoginSteps.openSettings(AppTestSupport.account("13900001212", 1)), "1234");
        // A different second password is refused with a message and the screen stays; retyping the
        // first one then succeeds.
        LoginSteps.type(open2, R.id.etPwd, "4321");
        click(open2.findViewById(R.id.youndOpen));
        assertTrue(shows(open2, "两次输入密码不一致"));
        LoginSteps.type(open2, R.id.etPwd, "1234");
        click(open2.findViewById(R.id.youndOpen));
        SetYoungModeActivity on = next(open2, SetYoungModeActivity.class);

        click(on.findViewById(R.id.youndOpened));
        SetYoungModeClose2Activity close = next(on, SetYoungModeClose2Activity.class);
        // Closing needs the password set above; "0000" is refused before "1234" is accepted.
        LoginSteps.type(close, R.id.etPwd, "0000");
        click(close.findViewById(R.id.youndClose));
        assertTrue(shows(close, "输入的密码错误"));
        LoginSteps.type(close, R.id.etPwd, "1234");
        click(close.findViewById(R.id.youndClose));
        next(close, MainActivity.class); // the mode was turned on from the hub that MainActivity opens
        // Youth mode is stored under "young" as JSON with a boolean "status", which closing sets
        // to false.
        assertFalse(JSON.parseObject(SpUtil.getInstance().getStringValue("young")).getBoolean("status"));
    }

    @Test
    public void aboutUsRowsOpenTheAgreements() {
        AboutusActivity about = row(LoginSteps.openSettings(AppTestSupport.account("13900001213", 1)), R.id.about, AboutusActivity.class);
        click(about.findViewById(R.id.privacyLay));
        WebviewActivity page = next(about, WebviewActivity.class);

        // The agreement page puts its WebView as the first child of contentPanel. The wait lasts
        // until loadDataWithBaseURL has been called, and the loaded HTML must mention "隐私".
        ShadowWebView web = shadowOf((WebView) ((FrameLayout) page.findViewById(R.id.contentPanel)).getChildAt(0));
        AppTestSupport.waitFor("the agreement", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("隐私"));
    }
}

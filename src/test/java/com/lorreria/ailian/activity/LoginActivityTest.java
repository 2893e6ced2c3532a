/*
 * Tests LoginActivity's sign-in routes, with the one-tap and WeChat services driven by the system
 * properties "ailian.onetap.phone" and "ailian.wechat.account". A successful sign-in ends on
 * MainActivity with the account's uid and token saved in SpUtil. Without the properties the page
 * stays open and shows messages instead. The @After method clears both properties so that one
 * test's sign-in answer never reaches another test.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    @After
    public void signInServicesOff() {
        System.clearProperty("ailian.onetap.phone");
        System.clearProperty("ailian.wechat.account");
    }

    @Test
    public void oneTapLoginSignsInTheCarrierNumber() {
        Account account = AppTestSupport.account("13900000101", 2);
        System.setProperty("ailian.onetap.phone", "13900000101");

        // No button is tapped here: with the carrier number set, opening the login page is enough
        // to reach MainActivity.
        AppTestSupport.next(LoginSteps.openLogin(), MainActivity.class);

        SpUtil sp = SpUtil.getInstance();
        assertEquals(String.valueOf(account.id), sp.getStringValue("uid"));
        assertEquals(account.token, sp.getStringValue("token"));
        // "2" is the second argument given to account() above, stored as text.
        assertEquals("2", sp.getStringValue("sex"));
    }

    @Test
    public void wechatLoginSignsInTheBoundAccount() {
        Account account = AppTestSupport.account("13900000102", 1);
        AppTestSupport.BACKEND.store.setUnionid(account, "wx-union-102");
        // The WeChat answer starts with the unionid that was just bound on the backend, so the
        // sign-in resolves to this account.
        System.setProperty("ailian.wechat.account", "wx-union-102,1,微信用户102,");

        LoginActivity login = LoginSteps.openLogin();
        // The agreement box has to be ticked first. Without it the WeChat tap stops at the
        // agreement message, as the last test shows.
        AppTestSupport.click(login.findViewById(R.id.reader));
        AppTestSupport.click(login.findViewById(R.id.login_wx));
        AppTestSupport.next(login, MainActivity.class);

        assertEquals(String.valueOf(account.id), SpUtil.getInstance().getStringValue("uid"));
        assertEquals(account.token, SpUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void withoutSignInServicesTheLoginPageStays() {
        LoginActivity login = LoginSteps.openLogin();
        AppTestSupport.click(login.findViewById(R.id.login_onekey));
        // With no carrier number the one-tap button does nothing visible, and its label stays on
        // the page.
        assertTrue(LoginSteps.shows(login, "本机号码一键登录"));

        AppTestSupport.click(login.findViewById(R.id.login_wx));
        LoginSteps.waitForMessage(login, "同意用户协议和隐私协议");

        AppTestSupport.click(login.findViewById(R.id.reader));
        AppTestSupport.click(login.findViewById(R.id.login_wx));
        // Once the agreement is ticked the WeChat request goes out, but with no account property
        // set it fails, and the page shows the failure message.
        LoginSteps.waitForMessage(login, "登陆失败，请重试");

        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = LoginSteps.openLogin();
        AppTestSupport.click(login.findViewById(R.id.yonghu));
        WebviewActivity page = AppTestSupport.next(login, WebviewActivity.class);
        // The agreement page puts its WebView as the first child of contentPanel and fills it with
        // loadDataWithBaseURL, so the test waits for that call before reading the loaded data.
        ShadowWebView web = shadowOf((WebView) ((FrameLayout) page.findViewById(R.id.contentPanel)).getChildAt(0));

        AppTestSupport.waitFor("the page", () -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("欢迎使用本平台"));
        assertTrue(LoginSteps.shows(page, "用户协议"));
    }
}

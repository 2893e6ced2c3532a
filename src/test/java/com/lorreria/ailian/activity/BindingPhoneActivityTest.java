/*
 * Covers phone binding through BindingPhoneActivity in two flows: a new WeChat user binding a
 * mobile at login, and a signed-in user changing the bound mobile from account security. The
 * WeChat account the login receives is set through a system property that an @After hook clears,
 * and submitMobile repeats the change flow from the same AuthenPhoneActivity for each number
 * tried.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingPhoneActivityTest {
    static {
        // Runs at class load for its side effect; the returned URL is discarded.
        AppTestSupport.BACKEND.url();
    }

    @After
    public void wechatOff() {
        // Clearing the property keeps later tests from logging in as this WeChat account.
        System.clearProperty("ailian.wechat.account");
    }

    @Test
    public void newWechatUserBindsAPhone() {
        // Set before the WeChat button is tapped; the unionid and nickname in it are what the
        // final asserts look up.
        System.setProperty("ailian.wechat.account", "wx-union-301,2,微信用户301,");
        LoginPhoneActivity phone = LoginSteps.openPhoneLogin();
        AppTestSupport.click(phone.findViewById(R.id.reader));
        AppTestSupport.click(phone.findViewById(R.id.login_wx));
        BindingPhoneActivity binding = AppTestSupport.next(phone, BindingPhoneActivity.class);
        assertTrue(LoginSteps.shows(binding, "绑定手机号"));

        LoginSteps.enterCode(binding, "13900000301");
        AppTestSupport.click(binding.findViewById(R.id.btn_login));
        AppTestSupport.next(binding, SexActivity.class);

        // The account is found by its unionid and must now carry the bound mobile, the WeChat
        // nickname and the token the app stored.
        Account account = AppTestSupport.BACKEND.store.byUnionid("wx-union-301");
        assertEquals("13900000301", account.mobile);
        assertEquals("微信用户301", account.nickname);
        assertEquals(account.token, SpUtil.getInstance().getStringValue("token"));
    }

    @Test
    public void changesTheBoundMobileButNotToAnotherAccounts() {
        // An account already holding 13900000304 makes the first change collide.
        AppTestSupport.account("13900000304", 2);
        Account account = AppTestSupport.account("13900000302", 1);
        SetAccountActivity accountSet = LoginSteps.openAccountSecurity(account);
        AppTestSupport.click(accountSet.findViewById(R.id.phoneLay));
        AuthenPhoneActivity authen = AppTestSupport.next(accountSet, AuthenPhoneActivity.class);

        submitMobile(authen, "13900000304", "该手机号已被其他账号绑定");
        // The refused change leaves the mobile as it was.
        assertEquals("13900000302", account.mobile);

        submitMobile(authen, "13900000303", "手机号修改成功");
        assertEquals("13900000303", account.mobile);
        // A successful change also updates the login number the app keeps in SpUtil.
        assertEquals("13900000303", SpUtil.getInstance().getStringValue("user_login"));
    }

    /** 更换手机号, then the new number with its SMS code, until the screen shows the answer. */
    private static void submitMobile(AuthenPhoneActivity authen, String mobile, String answer) {
        // Each call opens a new BindingPhoneActivity from the same AuthenPhoneActivity, so the two
        // submissions do not share a form.
        AppTestSupport.click(authen.findViewById(R.id.authen));
        BindingPhoneActivity binding = AppTestSupport.next(authen, BindingPhoneActivity.class);
        LoginSteps.enterCode(binding, mobile);
        AppTestSupport.click(binding.findViewById(R.id.btn_login));
        LoginSteps.waitForMessage(binding, answer);
    }
}

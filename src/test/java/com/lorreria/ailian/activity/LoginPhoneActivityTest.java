/*
 * Tests the SMS-code login screen reached through LoginSteps.openPhoneLogin. A good number and
 * code sign in, store the session and send the device details the backend records. A missing
 * agreement, a short number or a wrong code are refused without creating an account. The get-code
 * button counts down and re-enables itself. Codes come from the backend's record of the last SMS
 * sent to each number.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void smsCodeLoginSignsInTheNumber() {
        Account account = AppTestSupport.account("13900000201", 1);
        LoginPhoneActivity phone = LoginSteps.openPhoneLogin();
        AppTestSupport.click(phone.findViewById(R.id.reader));

        LoginSteps.enterCode(phone, "13900000201");
        TextView getCode = phone.findViewById(R.id.btn_get_code);
        // The countdown starts once the code is requested, and the button stays disabled while it
        // runs.
        AppTestSupport.waitFor("the countdown", () -> "59s".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        AppTestSupport.click(phone.findViewById(R.id.btn_login));
        AppTestSupport.next(phone, MainActivity.class);

        SpUtil sp = SpUtil.getInstance();
        assertEquals(String.valueOf(account.id), sp.getStringValue("uid"));
        assertEquals(account.token, sp.getStringValue("token"));
        // ua must be non-empty, or the equality checks below could pass with both sides empty.
        assertFalse(account.ua.isEmpty());
        assertEquals(sp.getStringValue("cpuInfo"), account.ua);
        assertEquals(sp.getStringValue("imei"), account.imei);
    }

    @Test
    public void wrongInputIsRefused() {
        LoginPhoneActivity phone = LoginSteps.openPhoneLogin();
        EditText mobile = phone.findViewById(R.id.edit_phone);
        LoginSteps.type(phone, R.id.edit_code, "123456");
        AppTestSupport.click(phone.findViewById(R.id.btn_login));
        // A code is typed but the agreement box is not ticked, so login stops at the agreement
        // message.
        LoginSteps.waitForMessage(phone, "同意用户协议和隐私协议");

        AppTestSupport.click(phone.findViewById(R.id.reader));
        LoginSteps.type(phone, R.id.edit_phone, "1390000");
        AppTestSupport.click(phone.findViewById(R.id.btn_get_code));
        // A seven-digit number fails the local check and gets an error on the field before any
        // code is requested.
        assertEquals("请输入正确的手机号码", String.valueOf(mobile.getError()));

        LoginSteps.enterCode(phone, "13900000202");
        // This always differs from the code that was sent: it is 111111 when the sent code is
        // 000000, and 000000 otherwise.
        LoginSteps.type(phone, R.id.edit_code, "000000".equals(AppTestSupport.BACKEND.lastSmsCode("13900000202")) ? "111111" : "000000");
        AppTestSupport.click(phone.findViewById(R.id.btn_login));
        LoginSteps.waitForMessage(phone, "验证码错误");

        assertNull(shadowOf(phone).getNextStartedActivity());
        // A failed code check creates no backend account for the number.
        assertNull(AppTestSupport.BACKEND.store.byMobile("13900000202"));

        TextView getCode = phone.findViewById(R.id.btn_get_code);
        // Running the looper for 60 seconds lets the countdown that started with the code request
        // run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }
}

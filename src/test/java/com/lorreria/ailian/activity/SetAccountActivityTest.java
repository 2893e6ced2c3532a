/*
 * Tests binding payout accounts from settings. accounts opens the account list from a settings
 * screen, and form taps a payout row, confirms the notice dialog and follows to the form it opens.
 * The first test binds an Alipay account, sees it listed as bound while WeChat is not, then
 * changes it and reopens to read the stored value. The second walks each form's required fields
 * and ends the session to check the return to login. Each reopening starts a fresh list from the
 * same settings screen, so the bound state is loaded again.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetAccountActivityTest {

    private static SetAccountActivity accounts(SettingActivity settings) {
        click(settings.findViewById(R.id.accountSet));
        return next(settings, SetAccountActivity.class);
    }

    /** Taps a payout row, confirms the notice and follows to the form it opens. */
    private static <T extends android.app.Activity> T form(SetAccountActivity accounts, int row, Class<T> screen) {
        click(accounts.findViewById(row));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        return next(accounts, screen);
    }

    @Test
    public void alipayIsBoundThenChanged() {
        Account a = account("13900100801", 2);
        SettingActivity settings = openFromMine(AppTestSupport.startSignedIn(a), R.id.setVue, SettingActivity.class);
        SetAccountActivity accounts = accounts(settings);
        // A new account has nothing bound, so the list shows the bind prompt.
        waitForText(accounts, "去绑定");

        SetAccountAliActivity ali = form(accounts, R.id.aliLay, SetAccountAliActivity.class);
        ((EditText) ali.findViewById(R.id.etAccount)).setText("lina@example.com");
        ((EditText) ali.findViewById(R.id.etName)).setText("李娜");
        click(ali.findViewById(R.id.save));
        // The first save reports 绑定成功; once an account is stored, the same save reports 修改成功.
        waitForText(ali, "绑定成功");

        SetAccountActivity again = accounts(settings);
        TextView aliState = again.findViewById(R.id.aliTv);
        AppTestSupport.waitFor("the bound state", () -> aliState.getText().toString().equals("已绑定"));
        assertEquals("去绑定", ((TextView) again.findViewById(R.id.wxTv)).getText().toString());

        SetAccountAliActivity change = form(again, R.id.aliLay, SetAccountAliActivity.class);
        EditText account = change.findViewById(R.id.etAccount);
        // The form fills in the stored account after it opens, so the test waits for it before
        // overwriting the field.
        AppTestSupport.waitFor("the stored account", () -> account.getText().toString().equals("lina@example.com"));
        account.setText("lina2@example.com");
        click(change.findViewById(R.id.save));
        waitForText(change, "修改成功");

        // A third form, opened from a fresh list, must show the changed address.
        EditText stored = form(accounts(settings), R.id.aliLay, SetAccountAliActivity.class).findViewById(R.id.etAccount);
        AppTestSupport.waitFor("the changed account", () -> stored.getText().toString().equals("lina2@example.com"));
    }

    @Test
    public void formsAskForWhatTheirAccountNeeds() {
        Account a = account("13900100802", 1);
        SettingActivity settings = openFromMine(AppTestSupport.startSignedIn(a), R.id.setVue, SettingActivity.class);
        SetAccountActivity accounts = accounts(settings);

        SetAccountAliActivity ali = form(accounts, R.id.aliLay, SetAccountAliActivity.class);
        // Alipay asks for the account first and then the real name.
        click(ali.findViewById(R.id.save));
        waitForText(ali, "请输入支付宝账号");
        ((EditText) ali.findViewById(R.id.etAccount)).setText("wang@example.com");
        click(ali.findViewById(R.id.save));
        waitForText(ali, "请输入真实姓名");

        // The WeChat form needs only the account, so filling it is enough for the bind to succeed.
        SetAccountWxActivity wx = form(accounts, R.id.wxLay, SetAccountWxActivity.class);
        click(wx.findViewById(R.id.save));
        waitForText(wx, "请输入微信账号");
        ((EditText) wx.findViewById(R.id.etAccount)).setText("wang_wx");
        click(wx.findViewById(R.id.save));
        waitForText(wx, "绑定成功");
        TextView wxState = accounts(settings).findViewById(R.id.wxTv);
        AppTestSupport.waitFor("the bound state", () -> wxState.getText().toString().equals("已绑定"));

        // The Alipay form opened earlier is still live. After the session ends, saving it with a
        // name filled in should send the user to login.
        BACKEND.store.login(a, null);
        ((EditText) ali.findViewById(R.id.etName)).setText("王强");
        click(ali.findViewById(R.id.save));
        AppTestSupport.waitFor("the login screen", () -> SpUtil.getInstance().getStringValue("token").isEmpty());
        next(ali, LoginActivity.class);
    }
}

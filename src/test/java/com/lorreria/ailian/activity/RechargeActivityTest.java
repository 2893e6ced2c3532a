/*
 * Tests the recharge screen's order flow against the in-memory backend. Each test chooses a tier
 * row or types a custom amount, ticks the agreement, picks WeChat or Alipay and confirms, then
 * inspects the order the backend recorded. EasyPay's test switch decides whether a payment reports
 * success; it is turned on only where a test needs it and reset after every test. WeChat payment
 * is expected to fail here. A success message alone does not raise the balance: coins appear only
 * once the backend marks the order paid.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.row;
import static com.lorreria.ailian.MoneyTestSupport.texts;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorreria.ailian.AppTestSupport;

import com.chrishui.easypay.EasyPay;
import com.lorreria.ailian.MoneyTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.backend.Money;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @After
    public void unpaid() {
        // Resets the payment switch so that a test which turned it on can't make the next test's
        // payments succeed.
        EasyPay.setTestPaid(false);
    }

    private static RechargeActivity open(Account a) {
        return openFromMine(AppTestSupport.startSignedIn(a), R.id.recharge, RechargeActivity.class);
    }

    @Test
    public void tierPaidByWechatStaysAnUnpaidOrder() {
        Account a = account("13900100001", 1);
        RechargeActivity screen = open(a);

        click(row(screen.findViewById(R.id.recyclerView), 1));
        click(screen.findViewById(R.id.reader));
        click(screen.findViewById(R.id.wxpay));
        click(screen.findViewById(R.id.comfir_pay));

        // WeChat fails, but the order was already made. It keeps pay "wx" and the 300 coins of the
        // second tier, stays unpaid, and the shown balance remains 0.
        waitForText(screen, "支付失败：微信支付不可用");
        Money.Order order = BACKEND.store.money.order(BACKEND.store.money.lastOrder(a.id));
        assertEquals("wx", order.pay);
        assertEquals(300, order.coin);
        assertFalse(order.paid);
        assertEquals(0, a.coin);
        assertEquals("0", ((android.widget.TextView) screen.findViewById(R.id.rechargeTv)).getText().toString());
    }

    @Test
    public void paidCustomAmountCountsOnceTheBackendRecordsIt() {
        Account a = account("13900100002", 1);
        MainActivity main = AppTestSupport.startSignedIn(a);
        RechargeActivity screen = openFromMine(main, R.id.recharge, RechargeActivity.class);
        // The switch is turned on after the screen opens, so only the confirm below is reported as
        // paid.
        EasyPay.setTestPaid(true);

        ((EditText) screen.findViewById(R.id.moneyET)).setText("12");
        click(screen.findViewById(R.id.reader));
        click(screen.findViewById(R.id.alipay));
        click(screen.findViewById(R.id.comfir_pay));

        waitForText(screen, "支付成功");
        // The 12 typed is expected to become 120 coins, shown as 120.0 and stored on the order.
        // The account's coins stay 0 because the order is not marked paid yet.
        assertTrue(texts(screen).contains("120.0"));
        String orderId = BACKEND.store.money.lastOrder(a.id);
        assertEquals(120, BACKEND.store.money.order(orderId).coin);
        assertEquals(0, a.coin);

        // Marking the order paid on the backend is what should update the Mine tab's balance, so
        // the test polls that view until it reads 120.
        assertTrue(BACKEND.store.money.markPaid(orderId));
        android.widget.TextView balance = MoneyTestSupport.mineTab(main).requireView().findViewById(R.id.rechargeTv);
        AppTestSupport.waitFor("the new balance", () -> balance.getText().toString().equals("120"));
    }

    @Test
    public void choicesAreCheckedBeforeAnOrder() {
        Account a = account("13900100003", 1);
        RechargeActivity screen = open(a);

        // Checks run in a fixed order: payment method first, then the agreement, then an amount.
        // Tapping a method already runs the later checks, so each tap shows the next missing
        // choice.
        click(screen.findViewById(R.id.comfir_pay));
        waitForText(screen, "请选择支付方式");
        click(screen.findViewById(R.id.wxpay));
        waitForText(screen, "阅读并同意《充值协议》");
        click(screen.findViewById(R.id.reader));
        click(screen.findViewById(R.id.wxpay));
        waitForText(screen, "请选择充值数额或输入自定义数额");

        ((EditText) screen.findViewById(R.id.moneyET)).setText("0.5");
        click(screen.findViewById(R.id.wxpay));
        click(screen.findViewById(R.id.comfir_pay));
        waitForText(screen, "充值金额为1-50000元");

        // A young value whose status is true puts the screen in teen mode, which refuses payment
        // even when every other check passes.
        SpUtil.getInstance().setStringValue("young", "{\"status\":true}");
        click(screen.findViewById(R.id.comfir_pay));
        waitForText(screen, "青少年模式无法进行充值、购买！");
        SpUtil.getInstance().setStringValue("young", "");
        // None of the refusals created an order.
        assertNull(BACKEND.store.money.lastOrder(a.id));
    }

    @Test
    public void anEndedSessionGoesToLogin() {
        Account a = account("13900100004", 1);
        RechargeActivity screen = open(a);
        click(row(screen.findViewById(R.id.recyclerView), 0));
        click(screen.findViewById(R.id.reader));
        click(screen.findViewById(R.id.alipay));
        // The session ends after every choice is made, so the confirm reaches the backend and gets
        // the ended-session answer. That answer clears the stored token and opens the login screen
        // before any order exists.
        BACKEND.store.login(a, null);

        click(screen.findViewById(R.id.comfir_pay));

        AppTestSupport.waitFor("the login screen", () -> SpUtil.getInstance().getStringValue("token").isEmpty());
        next(screen, LoginActivity.class);
        assertNull(BACKEND.store.money.lastOrder(a.id));
    }

    @Test
    public void aLonePointOrADeletedAmountIsNotOrdered() {
        Account a = account("13900100005", 1);
        RechargeActivity screen = open(a);
        EditText amount = screen.findViewById(R.id.moneyET);
        // Typing a lone point, then a valid amount, then clearing the field must leave no amount
        // selected, rather than a stale 12 or a parse of ".".
        amount.setText(".");
        amount.setText("12");
        amount.setText("");
        click(screen.findViewById(R.id.reader));
        click(screen.findViewById(R.id.wxpay));
        // Because the amount check failed, the WeChat choice is not kept, and confirming reports a
        // missing payment method.
        waitForText(screen, "请选择充值数额或输入自定义数额");
        click(screen.findViewById(R.id.comfir_pay));
        waitForText(screen, "请选择支付方式");
        assertNull(BACKEND.store.money.lastOrder(a.id));
    }
}

/*
 * Tests buying VIP from the 我的 screen with coins or through EasyPay. Coin purchases change the
 * account at once. For a paid order, the account is only granted VIP once the backend marks that
 * order as paid and the screen is opened again. A plan must be chosen, the coins must cover it,
 * and an ended session leads to login without creating an order. EasyPay's test-paid flag is
 * shared state, so it is reset after each test.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.row;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.chrishui.easypay.EasyPay;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.backend.Money;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @After
    public void unpaid() {
        // Resets the shared EasyPay test flag so a paid result never carries into the next test.
        EasyPay.setTestPaid(false);
    }

    @Test
    public void coinsBuyAMonthOfVip() {
        Account a = account("13900100301", 1);
        BACKEND.store.money.grant(a.id, 350, "新人礼包");
        VipActivity vip = openFromMine(AppTestSupport.startSignedIn(a), R.id.vipVue, VipActivity.class);
        waitForText(vip, "未开通VIP会员");

        // Plan 0 costs 300 coins and gives 30 days.
        click(row(vip.findViewById(R.id.vipOpen), 0));
        click(vip.findViewById(R.id.coinpay));

        waitForText(vip, "距离到期：30天");
        assertEquals("1", a.isvip);
        // 350 granted minus 300 for the plan, plus 100 more, gives the 150 expected.
        assertEquals(350 - 300 + 100, a.coin);
        assertEquals("1", SpUtil.getInstance().getStringValue("isvip"));
    }

    @Test
    public void paidOrderGivesVipOnceTheBackendRecordsIt() {
        Account a = account("13900100302", 1);
        MainActivity main = AppTestSupport.startSignedIn(a);
        VipActivity vip = openFromMine(main, R.id.vipVue, VipActivity.class);
        click(row(vip.findViewById(R.id.vipOpen), 1));
        click(vip.findViewById(R.id.wxpay));
        // With payment not available, the order is still stored on the backend as an unpaid "vip"
        // order.
        waitForText(vip, "支付失败：微信支付不可用");
        Money.Order unpaid = BACKEND.store.money.order(BACKEND.store.money.lastOrder(a.id));
        assertEquals("vip", unpaid.kind);
        assertFalse(unpaid.paid);

        // With the test flag set, Alipay reports success. Plan 1 gives a 90-day order, but the
        // account stays non-VIP until the backend marks the order as paid.
        EasyPay.setTestPaid(true);
        click(vip.findViewById(R.id.alipay));
        waitForText(vip, "支付成功");
        String orderId = BACKEND.store.money.lastOrder(a.id);
        assertEquals(90, BACKEND.store.money.order(orderId).days);
        assertEquals("0", a.isvip);

        BACKEND.store.money.markPaid(orderId);
        click(vip.findViewById(R.id.btn_back));
        // Reopening the screen reads the paid order's 90 days.
        waitForText(openFromMine(main, R.id.vipVue, VipActivity.class), "距离到期：90天");
    }

    @Test
    public void aPlanAndEnoughCoinsAreNeeded() {
        Account a = account("13900100303", 1);
        VipActivity vip = openFromMine(AppTestSupport.startSignedIn(a), R.id.vipVue, VipActivity.class);

        click(vip.findViewById(R.id.coinpay));
        // Paying with no plan chosen only prompts for one.
        waitForText(vip, "请选择会员期限");
        click(row(vip.findViewById(R.id.vipOpen), 0));
        click(vip.findViewById(R.id.coinpay));
        // A fresh account lacks the 300 coins for plan 0, and the account stays non-VIP.
        waitForText(vip, "金币不足，开通需要300金币");
        assertEquals("0", a.isvip);

        // Signing in elsewhere ends this session. The next payment attempt clears the token and
        // goes to login without storing an order.
        BACKEND.store.login(a, null);
        click(vip.findViewById(R.id.alipay));
        AppTestSupport.waitFor("the login screen", () -> SpUtil.getInstance().getStringValue("token").isEmpty());
        next(vip, LoginActivity.class);
        assertNull(BACKEND.store.money.lastOrder(a.id));
    }
}

/*
 * Drives the first-recharge offer end to end under Robolectric. A man who has never paid is signed
 * in, the FirstRechargeDialog is found on the home screen, and its agreement and pay buttons are
 * tapped. EasyPay's static test switch decides whether a payment reports success. With it off, the
 * test checks the order the backend records; with it on, it checks the balance the app stores.
 */
package com.lorreria.common.dialog;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.MoneyTestSupport.rechargeOfferOnHome;
import static com.lorreria.ailian.MoneyTestSupport.settle;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static com.lorreria.ailian.MoneyTestSupport.womanOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.chrishui.easypay.EasyPay;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.backend.Account;
import com.lorreria.backend.Money;
import com.lorreria.common.R;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstRechargeDialogTest {

    /**
     * EasyPay's paid switch is static and outlives the test, so it is turned back off for the next
     * test.
     */
    @After
    public void unpaid() {
        EasyPay.setTestPaid(false);
    }

    @Test
    public void neverChargedGetsTheFirstRechargeGift() {
        womanOnline("13900100510", "50");
        Account man = account("13900100501", 1);
        MainActivity main = AppTestSupport.startSignedIn(man);
        Dialog dialog = rechargeOfferOnHome(main, "FirstRechargeDialog").requireDialog();
        waitForText(main, "首充送60金币");

        click(dialog.findViewById(R.id.reader));
        click(dialog.findViewById(R.id.wxpay));
        // With the switch still off, the order is created but left unpaid; both coin and give are
        // 60, matching the offer text.
        settle();
        Money.Order order = BACKEND.store.money.order(BACKEND.store.money.lastOrder(man.id));
        assertEquals(60, order.coin);
        assertEquals(60, order.give);
        assertFalse(order.paid);

        EasyPay.setTestPaid(true);
        click(dialog.findViewById(R.id.alipay));
        AppTestSupport.waitFor("the paid answer", () -> !dialog.isShowing());
        // 120.0 is 60 bought plus 60 given, kept by the app as a string.
        assertEquals("120.0", SpUtil.getInstance().getStringValue("coin"));
        assertEquals("1", SpUtil.getInstance().getStringValue("is_charge"));
        // Marking the last order paid at the backend must succeed; the account then holds the same
        // 120 and counts as charged.
        assertTrue(BACKEND.store.money.markPaid(BACKEND.store.money.lastOrder(man.id)));
        assertEquals(120, man.coin);
        assertTrue(man.charged);
    }
}

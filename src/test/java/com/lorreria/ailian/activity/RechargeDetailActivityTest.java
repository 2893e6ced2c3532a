/*
 * Checks that the recharge order list shows only paid orders. An order is made by a WeChat payment
 * that fails in tests, so the list first shows its empty text. After the backend marks that same
 * order paid, reopening the list shows it with the 120.0 figure.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeDetailActivityTest {

    @Test
    public void ordersListOnlyThePaidRechargeWithItsGift() {
        Account a = account("13900100201", 1);
        RechargeActivity recharge = openFromMine(AppTestSupport.startSignedIn(a), R.id.recharge, RechargeActivity.class);
        click(row(recharge.findViewById(R.id.recyclerView), 0));
        click(recharge.findViewById(R.id.reader));
        click(recharge.findViewById(R.id.wxpay));
        click(recharge.findViewById(R.id.comfir_pay));
        waitForText(recharge, "支付失败");

        // The back button must finish the list so the recharge screen is in front again for the
        // second open.
        click(recharge.findViewById(R.id.btn_action2));
        RechargeDetailActivity unpaid = next(recharge, RechargeDetailActivity.class);
        waitForText(unpaid, "暂无记录");
        click(unpaid.findViewById(R.id.btn_back));
        assertTrue(unpaid.isFinishing());

        // lastOrder returns the order made above, so no new payment is needed to get a paid order.
        assertTrue(BACKEND.store.money.markPaid(BACKEND.store.money.lastOrder(a.id)));
        click(recharge.findViewById(R.id.btn_action2));
        RechargeDetailActivity paid = next(recharge, RechargeDetailActivity.class);
        waitForText(paid, "120.0");
        assertFalse(texts(paid).contains("暂无记录"));
    }
}

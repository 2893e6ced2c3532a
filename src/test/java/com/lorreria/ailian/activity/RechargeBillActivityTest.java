/*
 * Checks the bill screen in both of its uses. Opened from recharge, it lists the coin log under
 * the 消费明细 title; opened from earnings, it lists point income along with the other user. The
 * backend is seeded directly through grant and chargeMessage, and the screen's text is read once
 * the expected entry appears.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.texts;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeBillActivityTest {

    @Test
    public void coinBillListsTheCoinsLog() {
        Account a = account("13900100101", 1);
        // A grant with a note is the only coin entry. The bill should show +50金币, the note and the
        // 系统赠送 label instead of the empty text.
        BACKEND.store.money.grant(a.id, 50, "新人礼包");
        RechargeActivity recharge = openFromMine(AppTestSupport.startSignedIn(a), R.id.recharge, RechargeActivity.class);

        click(recharge.findViewById(R.id.xiaofei));

        RechargeBillActivity bill = next(recharge, RechargeBillActivity.class);
        waitForText(bill, "新人礼包");
        assertEquals("消费明细", ((android.widget.TextView) bill.findViewById(R.id.titleView)).getText().toString());
        String shown = texts(bill);
        assertTrue(shown, shown.contains("+50金币") && shown.contains("系统赠送"));
        assertFalse(shown.contains("暂无记录"));
    }

    @Test
    public void pointsBillListsTheEarningsWithTheOtherUser() {
        Account man = account("13900100102", 1);
        Account woman = account("13900100103", 2);
        // Her message price is set to 10, and charging one message from him returns 0 here. Her
        // income bill is then expected to show +5币 for that message, tagged with his nickname.
        woman.messageValue = "10";
        BACKEND.store.money.grant(man.id, 100, "新人礼包");
        assertEquals(0, BACKEND.store.money.chargeMessage(man.id, woman.id));
        ProfitActivity profit = openFromMine(AppTestSupport.startSignedIn(woman), R.id.shouyi, ProfitActivity.class);

        click(profit.findViewById(R.id.btn_action2));

        RechargeBillActivity bill = next(profit, RechargeBillActivity.class);
        waitForText(bill, "私信消息");
        String shown = texts(bill);
        assertTrue(shown, shown.contains("收益明细") && shown.contains("+5币") && shown.contains("与" + man.nickname));
        // His 新人礼包 grant belongs to his coin log, so it must not appear in her points bill.
        assertFalse(shown.contains("新人礼包"));
    }

    @Test
    public void anEmptyBillSaysSo() {
        RechargeActivity recharge = openFromMine(AppTestSupport.startSignedIn(account("13900100104", 1)),
                R.id.recharge, RechargeActivity.class);
        click(recharge.findViewById(R.id.xiaofei));
        // A fresh account has no log entries, so the bill shows its empty text.
        waitForText(next(recharge, RechargeBillActivity.class), "暂无记录");
    }
}

/*
 * Covers the RechargeCallsDialog offered on the home screen to a man who has already paid once.
 * One test picks a tier and pays twice. With EasyPay's test switch off, an unpaid order is left
 * and the dialog stays open; with it on, the dialog closes and the new balance is stored. The
 * other test walks the checks made before any order: the agreement box, a chosen tier, youth mode
 * and a live session. Each check ends with no order at the backend.
 */
package com.lorreria.common.dialog;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.MoneyTestSupport.rechargeOfferOnHome;
import static com.lorreria.ailian.MoneyTestSupport.row;
import static com.lorreria.ailian.MoneyTestSupport.settle;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static com.lorreria.ailian.MoneyTestSupport.womanOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
public class RechargeCallsDialogTest {

    /**
     * The paid switch is static, so it is reset to keep later tests unpaid.
     */
    @After
    public void unpaid() {
        EasyPay.setTestPaid(false);
    }

    /**
     * Marks the new man as already charged; both tests here expect the RechargeCallsDialog tag
     * rather than the first-recharge one.
     */
    private static Account charged(String mobile) {
        Account man = account(mobile, 1);
        man.charged = true;
        return man;
    }

    @Test
    public void shortBalanceOffersTiersAndOrdersTheChosenOne() {
        womanOnline("13900100410", "50");
        Account man = charged("13900100401");
        MainActivity main = AppTestSupport.startSignedIn(man);
        DialogFragment offer = rechargeOfferOnHome(main, "RechargeCallsDialog");
        Dialog dialog = offer.requireDialog();
        waitForText(main, "金币充值");
        // The balance label must reach 0 before a tier is tapped, so the tap lands on a loaded
        // dialog.
        AppTestSupport.waitFor("the balance", () -> ((TextView) dialog.findViewById(R.id.jinbi)).getText().toString().equals("0"));

        // Row 2 of the options list is the 680-coin tier, which carries no gift, so give stays 0.
        click(row(dialog.findViewById(R.id.options), 2));
        click(dialog.findViewById(R.id.reader));
        click(dialog.findViewById(R.id.alipay));
        settle();
        Money.Order order = BACKEND.store.money.order(BACKEND.store.money.lastOrder(man.id));
        assertEquals(680, order.coin);
        assertEquals(0, order.give);
        assertFalse(order.paid);
        // A payment that does not succeed keeps the dialog open, so the same dialog is used for
        // the paid attempt.
        assertTrue(dialog.isShowing());

        EasyPay.setTestPaid(true);
        click(dialog.findViewById(R.id.wxpay));
        AppTestSupport.waitFor("the paid answer", () -> !dialog.isShowing());
        // Only the paid attempt closes the dialog; the stored coin string 680.0 equals the tier
        // with nothing added.
        assertEquals("680.0", SpUtil.getInstance().getStringValue("coin"));
        assertTrue(BACKEND.store.money.markPaid(BACKEND.store.money.lastOrder(man.id)));
        assertEquals(680, man.coin);
    }

    @Test
    public void agreementTierYouthModeAndSessionAreChecked() {
        womanOnline("13900100411", "50");
        Account man = charged("13900100402");
        MainActivity main = AppTestSupport.startSignedIn(man);
        Dialog dialog = rechargeOfferOnHome(main, "RechargeCallsDialog").requireDialog();

        // The checks run in order. Without the agreement ticked, the first tap only shows the
        // agreement prompt; with it ticked but no tier chosen, the next tap asks for an amount.
        click(dialog.findViewById(R.id.wxpay));
        waitForText(main, "阅读并同意《充值协议》");
        click(dialog.findViewById(R.id.reader));
        click(dialog.findViewById(R.id.wxpay));
        waitForText(main, "请选择充值数额");

        click(row(dialog.findViewById(R.id.options), 0));
        // A young value whose status is true turns on youth mode, which blocks paying; clearing it
        // afterwards lets the session check be reached.
        SpUtil.getInstance().setStringValue("young", "{\"status\":true}");
        click(dialog.findViewById(R.id.wxpay));
        waitForText(main, "青少年模式无法进行充值、购买！");
        SpUtil.getInstance().setStringValue("young", "");
        assertNull(BACKEND.store.money.lastOrder(man.id));

        // Resetting the account's login at the backend makes the next pay request meet a lost
        // session. The app then empties its token and starts the LOGIN action without creating an
        // order.
        BACKEND.store.login(man, null);
        click(dialog.findViewById(R.id.wxpay));
        AppTestSupport.waitFor("the login screen", () -> SpUtil.getInstance().getStringValue("token").isEmpty());
        assertEquals("android.intent.action.LOGIN", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(BACKEND.store.money.lastOrder(man.id));
    }
}

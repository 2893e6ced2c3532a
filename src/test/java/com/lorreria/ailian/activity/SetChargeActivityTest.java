/*
 * Exercises the price screen a woman opens from 我的, against the in-process test backend. It waits
 * for the starting price and picks a message price from the wheel dialog. It then checks the new
 * price on the backend account and what charging one message takes from a man's coins. Last, it
 * flips the video switch and checks that the voice setting is left alone.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.MoneyTestSupport.find;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.settle;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetChargeActivityTest {

    @Test
    public void messagePriceSetHereIsWhatAMessageCosts() {
        Account woman = account("13900100901", 2);
        Account man = account("13900100902", 1);
        // The man gets 100 coins so the charge at the end can be measured: 100 minus the chosen
        // price of 10 leaves the 90 checked below.
        BACKEND.store.money.grant(man.id, 100, "新人礼包");
        SetChargeActivity charge = openFromMine(AppTestSupport.startSignedIn(woman), R.id.chargeSet, SetChargeActivity.class);
        // The screen must show the starting price of 0 before the picker is used, and settle lets
        // pending work finish first.
        waitForText(charge, "0金币/条");
        settle();

        click(charge.findViewById(R.id.textCv));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        // The wheel offers exactly two prices, so index 0 is 5 and index 1 is 10, which
        // setValue(1) selects.
        assertArrayEquals(new String[]{"5金币/条", "10金币/条"}, wheel.getDisplayedValues());
        wheel.setValue(1);
        click(find(picker, TextView.class, "确定"));

        waitForText(charge, "10金币/条");
        assertEquals("10", woman.messageValue);
        // The charge is made directly on the backend, with the man as payer and the woman as
        // receiver; the test expects 0 back and 10 coins gone.
        assertEquals(0, BACKEND.store.money.chargeMessage(man.id, woman.id));
        assertEquals(90, man.coin);

        click(charge.findViewById(R.id.videoSw));
        // Video turns off on the backend while voice stays "1", so the two switches are stored
        // separately.
        AppTestSupport.waitFor("video calls off", () -> woman.isvideo.equals("0"));
        assertEquals("1", woman.isvoice);
    }
}

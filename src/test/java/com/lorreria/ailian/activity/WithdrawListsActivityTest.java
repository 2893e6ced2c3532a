/*
 * Follows a woman's withdrawal from the earnings screen to the withdrawal records list. The list
 * starts empty. After an Alipay account is bound, the second amount row is picked, Alipay is
 * chosen and the request is submitted; the records then show the request as in progress. The shown
 * entry gives the amount in points, the payout in yuan and the destination marked with the
 * mobile's last four digits. Helpers from ProfitActivityTest and MoneyTestSupport open the screens
 * and read their texts.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.MoneyTestSupport.row;
import static com.lorreria.ailian.MoneyTestSupport.texts;
import static com.lorreria.ailian.MoneyTestSupport.waitForText;
import static com.lorreria.ailian.activity.ProfitActivityTest.boundAlipay;
import static com.lorreria.ailian.activity.ProfitActivityTest.earnings;
import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class WithdrawListsActivityTest {

    @Test
    public void aWithdrawalIsListedInReview() throws IOException {
        ProfitActivity profit = earnings("13900100701", 600);
        Account woman = BACKEND.store.byMobile("13900100701");
        click(profit.findViewById(R.id.tx_jl_btn));
        // An empty list before any withdrawal shows that the row checked later comes from this
        // request.
        waitForText(next(profit, WithdrawListsActivity.class), "暂无记录");

        boundAlipay(woman);
        // Row index 1 chooses the amount option, which shows up in the records as -500 points paid
        // out as 50 yuan.
        click(row(profit.findViewById(R.id.recyclerView), 1));
        click(profit.findViewById(R.id.alipay));
        click(profit.findViewById(R.id.withdrawCv));
        waitForText(profit, "提现申请已提交");
        // The records screen is opened again, so a new activity loads the list that now includes
        // the request.
        click(profit.findViewById(R.id.tx_jl_btn));

        WithdrawListsActivity records = next(profit, WithdrawListsActivity.class);
        waitForText(records, "-500积分");
        String shown = texts(records);
        // All visible texts are passed as the failure message, so a mismatch shows exactly what
        // the list displayed.
        assertTrue(shown, shown.contains("提现中") && shown.contains("实际到账：50元")
                && shown.contains("提现到-支付宝(0701)") && shown.contains("李娜-pay13900100701@example.com"));
    }
}

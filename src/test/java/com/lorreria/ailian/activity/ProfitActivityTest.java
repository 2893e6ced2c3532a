/*
 * Covers withdrawing earned points from the earnings screen. One test walks a successful Alipay
 * withdrawal, and the other walks each refusal in the order the screen checks them. Both reach the
 * screen through the Mine tab of a signed-in main activity and change the in-memory backend
 * account directly, so later steps see the new verification or balance without signing in again. A
 * bound payout account is made by posting the same form the account screen posts, sent straight to
 * the backend over HTTP.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ProfitActivityTest {

    /** A verified woman with earned points, signed in, on her earnings screen. */
    static ProfitActivity earnings(String mobile, int votes) {
        Account woman = account(mobile, 2);
        woman.realStatus = "2";
        woman.realFaceStatus = "2";
        woman.votes = votes;
        ProfitActivity profit = openFromMine(AppTestSupport.startSignedIn(woman), R.id.shouyi, ProfitActivity.class);
        // Waiting for the points count to appear means the balance request has finished before the
        // caller taps anything.
        waitForText(profit, String.valueOf(votes));
        return profit;
    }

    /** The Alipay account the user bound earlier (Cash.setUserAccount, as the account screen sends it). */
    static void boundAlipay(Account a) throws IOException {
        // The account address is built from the mobile, so each test's account binds a different
        // one; the response is closed without being read.
        FormBody form = new FormBody.Builder().add("uid", String.valueOf(a.id)).add("token", a.token)
                .add("type", "1").add("account", "pay" + a.mobile + "@example.com").add("name", "李娜").build();
        new OkHttpClient().newCall(new Request.Builder().url(BACKEND.url() + "/?service=Cash.setUserAccount").post(form).build())
                .execute().close();
    }

    @Test
    public void pointsAreWithdrawnToTheBoundAlipay() throws IOException {
        ProfitActivity profit = earnings("13900100601", 1000);
        Account woman = BACKEND.store.byMobile("13900100601");
        boundAlipay(woman);
        // The test waits for 100.00 元 to show, after the binding, before it chooses a tier.
        waitForText(profit, "100.00 元");

        click(row(profit.findViewById(R.id.recyclerView), 0));
        click(profit.findViewById(R.id.alipay));
        click(profit.findViewById(R.id.withdrawCv));

        waitForText(profit, "提现申请已提交，请等待审核");
        // With 1000 points before and 900 after, the first tier costs 100 points.
        assertEquals(900, woman.votes);
        // The screen is expected to close only after main-looper time passes, so one second is run
        // before checking that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(profit.isFinishing());
    }

    @Test
    public void identityTierMethodAccountAndBalanceAreChecked() throws IOException {
        Account woman = account("13900100602", 2);
        woman.votes = 50;
        MainActivity main = AppTestSupport.startSignedIn(woman);
        ProfitActivity profit = openFromMine(main, R.id.shouyi, ProfitActivity.class);
        click(profit.findViewById(R.id.withdrawCv));
        // Without both verifications the submit is refused with a dialog, and its confirm button
        // leads to the real-name screen.
        waitForText(profit, "请先完成实名认证和真人认证");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        next(profit, AuthenShiMingActivity.class);

        // The flags are set on the backend account and the screen is reopened, so it loads the
        // verified state.
        woman.realStatus = "2";
        woman.realFaceStatus = "2";
        profit = openFromMine(main, R.id.shouyi, ProfitActivity.class);
        click(profit.findViewById(R.id.withdrawCv));
        // The remaining refusals come in a fixed order: amount, then method, then a bound account,
        // then balance. Each one is cleared before the next tap exposes the following one.
        waitForText(profit, "请选择提现金额");
        click(row(profit.findViewById(R.id.recyclerView), 0));
        click(profit.findViewById(R.id.withdrawCv));
        waitForText(profit, "请选择提现方式");
        click(profit.findViewById(R.id.alipay));
        click(profit.findViewById(R.id.withdrawCv));
        waitForText(profit, "未绑定账号");
        boundAlipay(woman);
        click(profit.findViewById(R.id.withdrawCv));
        // With 50 points the first tier can't be paid, so the balance stays at 50 and the screen
        // stays open.
        waitForText(profit, "积分不足");
        assertEquals(50, woman.votes);
        assertFalse(profit.isFinishing());

        // Logging her in again with null ends her current session on the backend. The next request
        // is then expected to clear the stored token and send the user to the login screen.
        BACKEND.store.login(woman, null);
        click(profit.findViewById(R.id.withdrawCv));
        AppTestSupport.waitFor("the login screen", () -> SpUtil.getInstance().getStringValue("token").isEmpty());
        next(profit, LoginActivity.class);
    }
}

/*
 * Opens the Mine tab's service page as a signed-in account and hands links to the page's
 * WebViewClient.shouldOverrideUrlLoading, checking where each one ends up. An Alipay cashier link
 * is consumed: it leaves the loaded page unchanged, starts no activity and does not finish the
 * screen. weixin:, tel: and .apk links start activities. A tenpay link is loaded in the page with
 * the service page as its Referer, and a backend link is loaded in place. openServicePage fills
 * the fields that follow and the asserts read, so each test calls it first.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.account;
import static com.lorreria.ailian.MoneyTestSupport.openFromMine;
import static com.lorreria.ailian.MoneyTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Links followed inside the in-app page (the Mine tab's online service page). */
@RunWith(RobolectricTestRunner.class)
public class WebviewPaymentTest {
    /**
     * A link on the Alipay mobile cashier host with invoke parameters; the first test expects the
     * client to intercept it instead of loading it.
     */
    private static final String ALIPAY_CASHIER = "https://mclient.alipay.com/cashier/mobilepay.htm"
            + "?alipay_exterface_invoke_assign_target=invoke_7f3a&alipay_exterface_invoke_assign_sign=_s1";

    /**
     * These fields stay null until openServicePage runs, so calling follow before it throws a
     * NullPointerException.
     */
    private WebviewActivity page;
    private WebView webView;
    private ShadowWebView shadow;
    private String pageUrl;

    private void openServicePage(String mobile) {
        // Signs in an account of role 1 and opens the service page through the Mine tab's
        // R.id.kefu entry.
        page = openFromMine(AppTestSupport.startSignedIn(account(mobile, 1)), R.id.kefu, WebviewActivity.class);
        webView = (WebView) ((FrameLayout) page.findViewById(R.id.contentPanel)).getChildAt(0);
        shadow = shadowOf(webView);
        // The page's own address is kept so that later asserts can tell whether a link replaced
        // it.
        pageUrl = shadow.getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong start address shows up in the
        // report.
        assertTrue(pageUrl, pageUrl.startsWith(AppTestSupport.BACKEND.url()));
    }

    private boolean follow(String url) {
        // Calls the client the way the WebView would; a true result means the client handled the
        // link itself.
        return shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void alipayCashierLinkGoesToTheAlipaySdkNotThePage() {
        openServicePage("13900101101");

        assertTrue(follow(ALIPAY_CASHIER));

        // Even after settle(), the last loaded URL must still be the page's own, with no activity
        // started and the screen still open.
        settle();
        assertEquals(pageUrl, shadow.getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void otherLinksOpenWhereTheyBelong() {
        // Each test signs in with its own mobile number, so the two tests never share an account
        // in the backend store.
        openServicePage("13900101102");

        follow("weixin://wap/pay?prepayid%3Dwx1234&package=1&noncestr=abc&sign=def");
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent started by its own link.
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin", wechat.getData().getScheme());

        follow("tel:4001234567");
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());

        // The .apk link is sent to another activity as its VIEW data instead of being loaded in
        // the page.
        follow("https://example.com/app/ailian.apk");
        assertEquals("https://example.com/app/ailian.apk", shadowOf(page).getNextStartedActivity().getDataString());

        String tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1234";
        follow(tenpay);
        assertEquals(tenpay, shadow.getLastLoadedUrl());
        // The tenpay page is loaded inside the WebView, with a Referer header equal to the service
        // page address recorded at the start.
        assertEquals(pageUrl, shadow.getLastAdditionalHttpHeaders().get("Referer"));

        String plain = AppTestSupport.BACKEND.url() + "/files/page/kefu.html?faq=1";
        // A plain backend link still returns true, because the client loads it itself; the page
        // address then becomes that link.
        assertTrue(follow(plain));
        assertEquals(plain, shadow.getLastLoadedUrl());
    }
}

/*
 * Robolectric tests that start WebviewActivity with "url", "type" and "title" extras and inspect
 * the WebView that the activity puts as the first child of R.id.contentPanel, using its
 * ShadowWebView. An empty url with a type makes the activity fetch the page body from the backend
 * and load it as data with a base URL. A full address is passed straight to loadUrl. The third
 * test calls the chrome client's file chooser directly and declines the dialogs it raises, then
 * checks that the chooser callback still gets exactly one answer.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    static {
        // Reading AppTestSupport.BACKEND forces AppTestSupport's static initialization when this
        // class loads, before any test builds an activity; the returned URL is discarded.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void agreementPageIsLoadedFromTheBackend() {
        // An empty url with type "9" takes the path where the page body comes from the backend
        // rather than from an address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "").putExtra("type", "9").putExtra("title", "隐私协议");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The WebView is reached as child 0 of contentPanel, so these tests rely on the activity
        // adding it there before any other child.
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(R.id.contentPanel)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);

        // The backend fetch finishes asynchronously, so the test polls until loadDataWithBaseURL
        // has been called; reading the data before that would hit null.
        AppTestSupport.waitFor("the page", () -> shadow.getLastLoadDataWithBaseURL() != null);

        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("隐私"));
        // The expected title "隐私政策" differs from the "隐私协议" passed in the extra, so for this type
        // the shown title does not come from that extra.
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
    }

    @Test
    public void webAddressIsLoadedAsItIs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", AppTestSupport.BACKEND.url() + "/files/page/kefu.html").putExtra("type", "").putExtra("title", "帮助");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf((WebView) ((FrameLayout) activity.findViewById(R.id.contentPanel)).getChildAt(0));

        assertEquals(AppTestSupport.BACKEND.url() + "/files/page/kefu.html", shadow.getLastLoadedUrl());
        // No data load took place, so a full url skips the backend fetch entirely.
        assertEquals(null, shadow.getLastLoadDataWithBaseURL());
    }

    @Test
    public void turningDownTheStoragePromptAnswersThePageChooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", AppTestSupport.BACKEND.url() + "/files/page/kefu.html").putExtra("type", "").putExtra("title", "帮助");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(R.id.contentPanel)).getChildAt(0);
        List<Uri> answers = new ArrayList<>();
        ((WebviewActivity.ReWebChromeClient) shadowOf(webView).getWebChromeClient()).openFileChooser(answers::add, "image/*");

        // Item 0 of the chooser's list dialog raises a second dialog, which becomes the latest
        // one; pressing its negative button turns that prompt down.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        // Declining still completes the callback, exactly once and with null, rather than leaving
        // it unanswered.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}

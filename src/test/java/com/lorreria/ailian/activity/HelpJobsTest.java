/*
 * Tests the help centre reached through 我的 → 设置 and the online service entry of the 我的 tab. A
 * category row lists its questions in a second list, and tapping a question opens a detail screen
 * that shows its title and loads the answer into a WebView as HTML data. The service entry opens a
 * web screen titled 在线客服, which loads the backend's kefu page by URL.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.activity.LoginSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** 我的 → 设置 → 帮助中心, its articles, and online service. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /**
     * Searches only the rows currently laid out, and fails with an AssertionError instead of
     * returning null when none shows the text.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aCategoryListsItsQuestionsAndARowOpensTheAnswer() {
        SettingActivity settings = LoginSteps.openSettings(AppTestSupport.account("13900001221", 1));
        click(settings.findViewById(R.id.help));
        SetHelpActivity help = next(settings, SetHelpActivity.class);
        // The hot questions and the category list load separately, so both are waited for before a
        // category is tapped.
        AppTestSupport.waitFor("the hot questions", () -> shows(help, "如何修改头像和昵称？") && shows(help, "充值与会员"));

        // helpRvFl holds the categories; the chosen category's questions then appear in helpRv2.
        click(rowWith(help.findViewById(R.id.helpRvFl), "充值与会员"));
        AppTestSupport.waitFor("the category", () -> shows(help, "金币可以退款吗？"));
        click(rowWith(help.findViewById(R.id.helpRv2), "金币可以退款吗？"));
        SetHelpDetailActivity detail = next(help, SetHelpDetailActivity.class);

        AppTestSupport.waitFor("the answer", () -> shows(detail, "金币可以退款吗？"));
        // The detail puts its WebView as the first child of contentPanel and loads the answer with
        // loadDataWithBaseURL, so the last such call holds the answer text.
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.contentPanel)).getChildAt(0);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("不支持退款"));
    }

    @Test
    public void onlineServiceOpensTheServicePage() {
        Account me = AppTestSupport.account("13900001222", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        View mine = MineSupport.openMineTab(main, me);
        click(mine.findViewById(R.id.kefu));
        WebviewActivity web = next(main, WebviewActivity.class);

        assertEquals("在线客服", ((TextView) web.findViewById(R.id.titleView)).getText().toString());
        // The service page URL is the backend base URL plus /files/page/kefu.html, loaded as a URL
        // rather than as data.
        assertEquals(AppTestSupport.BACKEND.url() + "/files/page/kefu.html", shadowOf((WebView) ((FrameLayout) web.findViewById(R.id.contentPanel)).getChildAt(0)).getLastLoadedUrl());
    }
}

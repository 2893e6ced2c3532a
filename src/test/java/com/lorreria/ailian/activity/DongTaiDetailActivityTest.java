package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.fragment.FeedScreen;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DongTaiDetailActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /** Opens the detail of a post from the "全部" feed, as a person taps its row. */
    private static DongTaiDetailActivity openFromFeed(Account me, String title) {
        MainActivity main = FeedScreen.open(me);
        View all = FeedScreen.page(main, 1);
        AppTestSupport.waitFor("the post", () -> FeedScreen.texts(all).contains(title));
        AppTestSupport.click(FeedScreen.row(all, title));
        Intent detail = FeedScreen.started(main, DongTaiDetailActivity.class);
        return Robolectric.buildActivity(DongTaiDetailActivity.class, detail).setup().get();
    }

    @Test
    public void detailShowsThePostAndLikesIt() {
        Account her = AppTestSupport.account("13820000001", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "今天也要开心呀");
        DongTaiDetailActivity detail = openFromFeed(AppTestSupport.account("13820000002", 1), "今天也要开心呀");
        List<String> texts = AppTestSupport.visibleTexts(detail);
        assertTrue(texts.contains("动态详情"));
        assertTrue(texts.contains("今天也要开心呀"));
        assertTrue(texts.contains(her.nickname));

        AppTestSupport.click(detail.findViewById(R.id.likesCv));

        AppTestSupport.waitFor("the like", () -> ((TextView) detail.findViewById(R.id.likesTv)).getText().toString().equals("1"));
    }

    @Test
    public void moreMenuReportsAndBlocksTheAuthor() {
        Account her = AppTestSupport.account("13820000011", 2);
        String post = String.valueOf(AppTestSupport.BACKEND.store.social.post(her.id, "新买的胶片机"));
        DongTaiDetailActivity detail = openFromFeed(AppTestSupport.account("13820000012", 1), "新买的胶片机");

        Dialog menu = openMenu(detail);
        assertTrue(menu.findViewById(R.id.report).isShown());
        assertFalse(menu.findViewById(R.id.delete).isShown());
        AppTestSupport.click(menu.findViewById(R.id.report));
        Intent report = FeedScreen.started(detail, ReportActivity.class);
        assertEquals("dynamic", report.getStringExtra("type"));
        assertEquals(post, report.getStringExtra("id"));

        AppTestSupport.click(openMenu(detail).findViewById(R.id.block));
        AppTestSupport.waitFor("the block", () -> AppTestSupport.visibleTexts(detail).contains("已拉黑"));
        assertEquals("取消拉黑", ((TextView) openMenu(detail).findViewById(R.id.block)).getText().toString());
    }

    private static Dialog openMenu(DongTaiDetailActivity detail) {
        AppTestSupport.click(detail.findViewById(R.id.btn_action));
        return ShadowDialog.getLatestDialog();
    }
}

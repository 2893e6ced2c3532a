/*
 * Tests the post detail screen, which is opened by tapping a row in the 全部 feed or in the
 * account's own post list. The tests cover liking a post and opening a chat with its author, as
 * well as reporting and blocking from the menu. They also check that one's own post offers only
 * delete and that delete finishes the screen and removes the post, and that a like after the
 * session ended leads to login. openMenu reopens the menu dialog on each call, so each assertion
 * reads a fresh menu.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.fragment.FeedScreen;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.backend.Account;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;
import com.netease.yunxin.kit.corekit.im.utils.RouterConstant;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * A 1000dp tall screen, so the feed and detail lay out enough rows and buttons for the taps and
 * isShown checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DongTaiDetailActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /** Opens the detail of a post from the "全部" feed, as a person taps its row. */
    private static DongTaiDetailActivity openFromFeed(Account me, String title) {
        MainActivity main = FeedScreen.open(me);
        // Page 1 of the feed pager is the 全部 list; its rows load from the backend, so the title is
        // waited for before the tap.
        View all = FeedScreen.page(main, 1);
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains(title));
        AppTestSupport.click(FeedScreen.row(all, title));
        return AppTestSupport.next(main, DongTaiDetailActivity.class);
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

        // The like count comes back from the backend: one like on a new post reads 1.
        AppTestSupport.waitFor("the like", () -> ((TextView) detail.findViewById(R.id.likesTv)).getText().toString().equals("1"));

        AppTestSupport.click(detail.findViewById(R.id.zhaoHuCv));
        Intent chat = FeedScreen.started(detail, MyChatP2PActivity.class);
        // The chat intent carries a UserInfo under CHAT_KRY, and its account id is the author's
        // numeric id as a string.
        assertEquals(String.valueOf(her.id), ((UserInfo) chat.getSerializableExtra(RouterConstant.CHAT_KRY)).getAccountId());
    }

    @Test
    public void moreMenuReportsAndBlocksTheAuthor() {
        Account her = AppTestSupport.account("13820000011", 2);
        String post = String.valueOf(AppTestSupport.BACKEND.store.social.post(her.id, "新买的胶片机"));
        DongTaiDetailActivity detail = openFromFeed(AppTestSupport.account("13820000012", 1), "新买的胶片机");

        Dialog menu = openMenu(detail);
        // On someone else's post the menu shows report and hides delete.
        assertTrue(menu.findViewById(R.id.report).isShown());
        assertFalse(menu.findViewById(R.id.delete).isShown());
        AppTestSupport.click(menu.findViewById(R.id.report));
        Intent report = FeedScreen.started(detail, ReportActivity.class);
        assertEquals("dynamic", report.getStringExtra("type"));
        // The report screen receives the type "dynamic" and the post id that social.post returned,
        // as a string.
        assertEquals(post, report.getStringExtra("id"));

        // After the block confirms with 已拉黑, a newly opened menu offers 取消拉黑 in the same entry.
        AppTestSupport.click(openMenu(detail).findViewById(R.id.block));
        AppTestSupport.waitFor("the block", () -> AppTestSupport.visibleTexts(detail).contains("已拉黑"));
        assertEquals("取消拉黑", ((TextView) openMenu(detail).findViewById(R.id.block)).getText().toString());
    }

    @Test
    public void ownPostOffersOnlyDeleteAndDeletesIt() {
        Account me = AppTestSupport.account("13820000021", 1);
        AppTestSupport.BACKEND.store.social.post(me.id, "今天做了红烧肉");
        MineDongtaiActivity mine = FeedScreen.openMine(me);
        View screen = mine.getWindow().getDecorView();
        AppTestSupport.waitFor("my post", () -> AppTestSupport.visibleTexts(screen).contains("今天做了红烧肉"));
        AppTestSupport.click(FeedScreen.row(screen, "今天做了红烧肉"));
        DongTaiDetailActivity detail = AppTestSupport.next(mine, DongTaiDetailActivity.class);
        // On one's own post the like button is disabled and the greeting button is hidden.
        assertFalse(detail.findViewById(R.id.likesCv).isEnabled());
        assertFalse(detail.findViewById(R.id.zhaoHuCv).isShown());

        Dialog menu = openMenu(detail);
        assertFalse(menu.findViewById(R.id.block).isShown());
        assertFalse(menu.findViewById(R.id.report).isShown());
        AppTestSupport.click(menu.findViewById(R.id.delete));

        AppTestSupport.waitFor("the deletion", () -> AppTestSupport.visibleTexts(detail).contains("删除成功"));
        // Advances the main looper by one second so the delayed close after 删除成功 can run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
        // The deletion also reaches the backend store, which leaves no posts for this account.
        assertTrue(AppTestSupport.BACKEND.store.social.postIds(me.id).isEmpty());
    }

    @Test
    public void likeAfterTheSessionEndedOpensLogin() {
        Account her = AppTestSupport.account("13820000031", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "夜猫子一枚");
        Account me = AppTestSupport.account("13820000032", 1);
        DongTaiDetailActivity detail = openFromFeed(me, "夜猫子一枚");

        // Ends this account's session on the backend while the detail screen is open, so the like
        // request meets an ended session.
        AppTestSupport.BACKEND.store.login(me, null);
        AppTestSupport.click(detail.findViewById(R.id.likesCv));

        AppTestSupport.waitFor("the login screen", () -> FeedScreen.startedLogin(detail));
        // Being sent to login also clears the token kept in SpUtil.
        assertEquals("", SpUtil.getInstance().getStringValue("token"));
    }

    /**
     * Taps the top-right action and returns the newest dialog, which is the menu; each call opens
     * a new one.
     */
    private static Dialog openMenu(DongTaiDetailActivity detail) {
        AppTestSupport.click(detail.findViewById(R.id.btn_action));
        return ShadowDialog.getLatestDialog();
    }
}

/*
 * Robolectric tests of the Dynamics tab feed, run with a tall h1000dp screen so that more rows are
 * laid out as RecyclerView children that FeedScreen.row can find. Each test seeds accounts and
 * posts in the backend's social store, then drives the feed through FeedScreen. Page 1 "全部" lists
 * the seeded posts, and page 0 "关注" lists them only after their author is followed. Rows are
 * located by their post text and acted on through the like, more-menu, greeting and message views.
 * Posts or relations changed after a page has loaded appear only after a refresh or a return to
 * the tab. Expired sessions are expected to route to LoginActivity.
 */
package com.lorreria.ailian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.backend.Account;
import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DongTaiFragmentTest {
    static {
        // Reading AppTestSupport.BACKEND forces AppTestSupport's static initialization before any
        // test runs; the value is discarded.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void feedsListPostsAndTheMoreMenuFollows() {
        Account her = AppTestSupport.account("13810000001", 2);
        // The post is stored before the feed opens, so the first load of "全部" already contains it.
        AppTestSupport.BACKEND.store.social.post(her.id, "西湖边的晚霞");
        Account me = AppTestSupport.account("13810000002", 1);
        MainActivity main = FeedScreen.open(me);
        View all = FeedScreen.page(main, 1);
        View followed = FeedScreen.page(main, 0);

        AppTestSupport.waitFor("the post in 全部", () -> AppTestSupport.visibleTexts(all).contains("西湖边的晚霞"));
        // Before the follow, the "关注" page shows its empty text "暂无动态".
        assertTrue(AppTestSupport.visibleTexts(followed).contains("暂无动态"));

        AppTestSupport.click(FeedScreen.row(all, "西湖边的晚霞").findViewById(R.id.more));
        // The more menu is a popup window, so its entry is taken from the latest popup that the
        // shadow application recorded.
        AppTestSupport.click(menuEntry(R.id.guanzhu));
        AppTestSupport.waitFor("the follow", () -> AppTestSupport.visibleTexts(main).contains("关注成功"));

        AppTestSupport.click(tab(main, 0));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.dtViewPager)).getCurrentItem());
        // "关注" loaded before the follow, so it needs a refresh to list the newly followed author's
        // post.
        FeedScreen.refresh(followed);
        AppTestSupport.waitFor("the post in 关注", () -> AppTestSupport.visibleTexts(followed).contains("西湖边的晚霞"));
        assertFalse(AppTestSupport.visibleTexts(followed).contains("暂无动态"));
    }

    @Test
    public void anItemShowsItsAuthorsCity() {
        Account her = AppTestSupport.account("13810000061", 2);
        // The city is set on the account before the post, and the row shows it in
        // online_and_location.
        her.city = "杭州市";
        AppTestSupport.BACKEND.store.social.post(her.id, "断桥边的雪");
        View all = openAll(AppTestSupport.account("13810000062", 1));
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("断桥边的雪"));

        assertEquals("杭州市", FeedScreen.row(all, "断桥边的雪").<TextView>findViewById(R.id.online_and_location).getText().toString());
    }

    @Test
    public void likesCountEachAccountOnce() {
        Account her = AppTestSupport.account("13810000011", 2);
        int post = AppTestSupport.BACKEND.store.social.post(her.id, "新学的奶茶配方");
        // One like from a third account, so the count starts at "1" before the signed-in account
        // taps.
        AppTestSupport.BACKEND.store.social.like(AppTestSupport.account("13810000012", 1).id, post);
        View all = openAll(AppTestSupport.account("13810000013", 1));
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("新学的奶茶配方"));
        TextView likes = FeedScreen.row(all, "新学的奶茶配方").findViewById(R.id.zanDt);
        assertEquals("1", likes.getText().toString());

        AppTestSupport.click(likes);
        // The row is looked up again on every poll instead of reusing likes, because the list may
        // rebind its row views after the update.
        AppTestSupport.waitFor("the like", () -> FeedScreen.row(all, "新学的奶茶配方").<TextView>findViewById(R.id.zanDt).getText().toString().equals("2"));
        AppTestSupport.click(FeedScreen.row(all, "新学的奶茶配方").findViewById(R.id.zanDt));
        // A second tap takes the like back, so the count goes 1, then 2, then 1.
        AppTestSupport.waitFor("the like taken back", () -> FeedScreen.row(all, "新学的奶茶配方").<TextView>findViewById(R.id.zanDt).getText().toString().equals("1"));
    }

    @Test
    public void privateMessageOpensTheChatWithTheAuthor() {
        Account her = AppTestSupport.account("13810000051", 2);
        her.messageValue = "20";
        AppTestSupport.BACKEND.store.social.post(her.id, "想找个能聊得来的人");
        MainActivity main = FeedScreen.open(AppTestSupport.account("13810000052", 1));
        View all = FeedScreen.page(main, 1);
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("想找个能聊得来的人"));

        // Leaving for the Mine tab and coming back to Dynamics reloads the feed, so the post added
        // in between appears without a manual refresh.
        AppTestSupport.click(main.findViewById(R.id.navbar).findViewById(R.id.mine));
        AppTestSupport.BACKEND.store.social.post(her.id, "回到动态就能看到");
        AppTestSupport.click(main.findViewById(R.id.navbar).findViewById(R.id.dongtai));
        AppTestSupport.waitFor("the new post", () -> AppTestSupport.visibleTexts(all).contains("回到动态就能看到"));
        AppTestSupport.click(FeedScreen.row(all, "回到动态就能看到").findViewById(R.id.sendDt));

        // The chat intent is picked out by its chatUserInfo extra, and its account id must be the
        // author's id.
        Intent chat = FeedScreen.startedWith(main, "chatUserInfo");
        assertEquals(String.valueOf(her.id), ((UserInfo) chat.getSerializableExtra("chatUserInfo")).getAccountId());
        // After the message button, the stored "value" preference reads "+1.0元"; the test checks
        // only that string.
        assertEquals("+1.0元", SpUtil.getInstance().getStringValue("value"));
    }

    @Test
    public void greetingFromAPostSendsASystemGreeting() {
        Account her = AppTestSupport.account("13810000021", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "深夜听歌，有推荐的吗");
        View all = openAll(AppTestSupport.account("13810000022", 1));
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("深夜听歌，有推荐的吗"));
        // For this author the row's greeting view reads "打招呼".
        TextView greet = FeedScreen.row(all, "深夜听歌，有推荐的吗").findViewById(R.id.dzhOrSx);
        assertEquals("打招呼", greet.getText().toString());

        AppTestSupport.click(greet);

        List<IMMessage> sent = new ArrayList<>();
        AppTestSupport.waitFor("the greeting", () -> {
            // Queries up to 10 messages of the P2P session with the author on each poll. The
            // callback replaces the contents of sent, so the wait ends once the history holds at
            // least one message.
            ImClient.MAIN.queryMessageHistory(String.valueOf(her.id), SessionTypeEnum.P2P, 10).setCallback(new RequestCallback<List<IMMessage>>() {
                @Override
                public void onSuccess(List<IMMessage> messages) {
                    sent.clear();
                    sent.addAll(messages);
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
            return !sent.isEmpty();
        });
        // The greeting is checked only for non-empty content, not for any particular text.
        assertFalse(sent.get(0).getContent().isEmpty());
    }

    @Test
    public void blockingFromTheMenuHidesTheAuthorsPosts() {
        Account her = AppTestSupport.account("13810000031", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "家里的猫又睡着了");
        View all = openAll(AppTestSupport.account("13810000032", 1));
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("家里的猫又睡着了"));

        AppTestSupport.click(FeedScreen.row(all, "家里的猫又睡着了").findViewById(R.id.more));
        AppTestSupport.click(menuEntry(R.id.block));
        // "已拉黑" appears on the activity that holds the feed page.
        AppTestSupport.waitFor("the block", () -> AppTestSupport.visibleTexts((Activity) all.getContext()).contains("已拉黑"));

        FeedScreen.refresh(all);
        // After a refresh, posts by the blocked author are no longer listed.
        AppTestSupport.waitFor("the post gone", () -> !AppTestSupport.visibleTexts(all).contains("家里的猫又睡着了"));
    }

    @Test
    public void refusedLikeAndExpiredSession() {
        Account her = AppTestSupport.account("13810000041", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "周末去爬山");
        Account me = AppTestSupport.account("13810000042", 1);
        View all = openAll(me);
        AppTestSupport.waitFor("the post", () -> AppTestSupport.visibleTexts(all).contains("周末去爬山"));
        Activity main = (Activity) all.getContext();

        // The author blocks the signed-in account after the feed has loaded, so the like request
        // itself is refused.
        AppTestSupport.BACKEND.store.social.black(her.id, me.id);
        AppTestSupport.click(FeedScreen.row(all, "周末去爬山").findViewById(R.id.zanDt));
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(main).contains("对方已设置权限，无法点赞"));
        // The refused like leaves the count text empty, the same as a post with no likes.
        assertEquals("", FeedScreen.row(all, "周末去爬山").<TextView>findViewById(R.id.zanDt).getText().toString());

        // With the session lapsed, following from the menu opens LoginActivity and clears the
        // stored "uid".
        AppTestSupport.BACKEND.store.login(me, null);
        AppTestSupport.click(FeedScreen.row(all, "周末去爬山").findViewById(R.id.more));
        AppTestSupport.click(menuEntry(R.id.guanzhu));
        AppTestSupport.waitFor("the login screen", () -> FeedScreen.startedLogin(main));
        assertEquals("", SpUtil.getInstance().getStringValue("uid"));
    }

    private static View openAll(Account me) {
        // Opens the feed and returns page 1, the "全部" page that lists every seeded post.
        return FeedScreen.page(FeedScreen.open(me), 1);
    }

    /** An entry of the row's more menu (a popup). */
    private static View menuEntry(int id) {
        // Popup windows are tracked by the shadow application, so this returns the entry from the
        // most recently shown popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** A tab of the Dynamics tab's tab strip: 0 "关注", 1 "全部". */
    private static View tab(MainActivity main, int index) {
        SlidingTabLayout tabs = main.findViewById(R.id.dt_tab);
        // Child 0 of SlidingTabLayout holds the tab views, so the index picks a tab in the strip's
        // order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(index);
    }
}

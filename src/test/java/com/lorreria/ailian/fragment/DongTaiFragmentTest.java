package com.lorreria.ailian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;
import com.lorreria.common.utils.SpUtil;
import com.lorreria.backend.Account;
import com.netease.nimlib.local.ImClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void feedsListPostsAndTheMoreMenuFollows() {
        Account her = AppTestSupport.account("13810000001", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "西湖边的晚霞");
        Account me = AppTestSupport.account("13810000002", 1);
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.dongtai));
        View all = page(main, 1);
        View followed = page(main, 0);

        AppTestSupport.waitFor("the post in 全部", () -> DynamicsTexts.of(all).contains("西湖边的晚霞"));
        assertTrue(DynamicsTexts.of(followed).contains("暂无动态"));

        RecyclerView list = all.findViewById(R.id.recyclerView);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.click(menu.getContentView().findViewById(R.id.guanzhu));
        AppTestSupport.waitFor("the follow", () -> AppTestSupport.visibleTexts(main).contains("关注成功"));

        AppTestSupport.click(tabs(main).getTitleView(0));
        refresh(followed);
        AppTestSupport.waitFor("the post in 关注", () -> DynamicsTexts.of(followed).contains("西湖边的晚霞"));
        assertFalse(DynamicsTexts.of(followed).contains("暂无动态"));
    }

    @Test
    public void likesCountEachAccountOnce() {
        Account her = AppTestSupport.account("13810000011", 2);
        int post = AppTestSupport.BACKEND.store.social.post(her.id, "新学的奶茶配方");
        AppTestSupport.BACKEND.store.social.like(AppTestSupport.account("13810000012", 1).id, post);
        View all = openAll(AppTestSupport.account("13810000013", 1));
        AppTestSupport.waitFor("the post", () -> DynamicsTexts.of(all).contains("新学的奶茶配方"));
        TextView likes = row(all, "新学的奶茶配方").findViewById(R.id.zanDt);
        assertEquals("1", likes.getText().toString());

        AppTestSupport.click(likes);
        AppTestSupport.waitFor("the like", () -> row(all, "新学的奶茶配方").<TextView>findViewById(R.id.zanDt).getText().toString().equals("2"));
        AppTestSupport.click(row(all, "新学的奶茶配方").findViewById(R.id.zanDt));
        AppTestSupport.waitFor("the like taken back", () -> row(all, "新学的奶茶配方").<TextView>findViewById(R.id.zanDt).getText().toString().equals("1"));
    }

    @Test
    public void greetingFromAPostSendsASystemGreeting() {
        Account her = AppTestSupport.account("13810000021", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "深夜听歌，有推荐的吗");
        View all = openAll(AppTestSupport.account("13810000022", 1));
        AppTestSupport.waitFor("the post", () -> DynamicsTexts.of(all).contains("深夜听歌，有推荐的吗"));
        TextView greet = row(all, "深夜听歌，有推荐的吗").findViewById(R.id.dzhOrSx);
        assertEquals("打招呼", greet.getText().toString());

        AppTestSupport.click(greet);

        List<IMMessage> sent = new ArrayList<>();
        AppTestSupport.waitFor("the greeting", () -> {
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
        assertFalse(sent.get(0).getContent().isEmpty());
    }

    @Test
    public void blockingFromTheMenuHidesTheAuthorsPosts() {
        Account her = AppTestSupport.account("13810000031", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "家里的猫又睡着了");
        View all = openAll(AppTestSupport.account("13810000032", 1));
        AppTestSupport.waitFor("the post", () -> DynamicsTexts.of(all).contains("家里的猫又睡着了"));

        AppTestSupport.click(row(all, "家里的猫又睡着了").findViewById(R.id.more));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.click(menu.getContentView().findViewById(R.id.block));
        AppTestSupport.waitFor("the block", () -> AppTestSupport.visibleTexts((Activity) all.getContext()).contains("已拉黑"));

        refresh(all);
        AppTestSupport.waitFor("the post gone", () -> !DynamicsTexts.of(all).contains("家里的猫又睡着了"));
    }

    @Test
    public void refusedLikeAndExpiredSession() {
        Account her = AppTestSupport.account("13810000041", 2);
        AppTestSupport.BACKEND.store.social.post(her.id, "周末去爬山");
        Account me = AppTestSupport.account("13810000042", 1);
        View all = openAll(me);
        AppTestSupport.waitFor("the post", () -> DynamicsTexts.of(all).contains("周末去爬山"));
        Activity main = (Activity) all.getContext();

        AppTestSupport.BACKEND.store.social.black(her.id, me.id);
        AppTestSupport.click(row(all, "周末去爬山").findViewById(R.id.zanDt));
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(main).contains("对方已设置权限，无法点赞"));
        assertEquals("", row(all, "周末去爬山").<TextView>findViewById(R.id.zanDt).getText().toString());

        AppTestSupport.BACKEND.store.login(me, null);
        AppTestSupport.click(row(all, "周末去爬山").findViewById(R.id.more));
        AppTestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.guanzhu));
        AppTestSupport.waitFor("the login screen", () -> startedLogin(main));
        assertEquals("", SpUtil.getInstance().getStringValue("uid"));
    }

    private static boolean startedLogin(Activity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void refresh(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    private View openAll(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.dongtai));
        return page(main, 1);
    }

    private static View row(View page, String title) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DynamicsTexts.of(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static SlidingTabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.dt_tab);
    }

    private static View page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.dtViewPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}

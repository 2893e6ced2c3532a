package com.lorreria.ailian.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) followed.findViewById(R.id.refreshLayout)).autoRefresh();
        AppTestSupport.waitFor("the post in 关注", () -> DynamicsTexts.of(followed).contains("西湖边的晚霞"));
        assertFalse(DynamicsTexts.of(followed).contains("暂无动态"));
    }

    private static SlidingTabLayout tabs(MainActivity main) {
        return main.findViewById(R.id.dt_tab);
    }

    private static View page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.dtViewPager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }
}

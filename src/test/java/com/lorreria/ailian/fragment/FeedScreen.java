package com.lorreria.ailian.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.LoginActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.activity.MineDongtaiActivity;
import com.lorreria.ailian.widget.refresh.SmartRefreshLayout;
import com.lorreria.backend.Account;


import java.util.function.Predicate;


/** The Dynamics tab as a person uses it, for the tests of the dynamics screens. */
public final class FeedScreen {
    private FeedScreen() {
    }

    /** Starts the program signed in and taps the Dynamics tab. */
    public static MainActivity open(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.dongtai));
        return main;
    }

    /** Starts the program signed in, taps the Mine tab, then its "动态" entry: my dynamics. */
    public static MineDongtaiActivity openMine(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.mine));
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        AppTestSupport.click(mine.findViewById(R.id.dongtai));
        return AppTestSupport.next(main, MineDongtaiActivity.class);
    }

    /** The root view of a feed page: 0 "关注", 1 "全部". */
    public static View page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.dtViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The list row (feed or my dynamics) showing the given post text. */
    public static View row(View screen, String title) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Pull to refresh. */
    public static void refresh(View screen) {
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    /** The intent of the next activity of the given class that the activity started, or null. */
    public static Intent started(Activity activity, Class<? extends Activity> cls) {
        return started(activity, next -> next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName()));
    }

    /** The next intent the activity started that holds the given extra (e.g. the chat page's contact), or null. */
    public static Intent startedWith(Activity activity, String extra) {
        return started(activity, next -> next.hasExtra(extra));
    }

    private static Intent started(Activity activity, Predicate<Intent> wanted) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (wanted.test(next)) {
                return next;
            }
        }
        return null;
    }

    /** Whether the activity has opened the login screen (code 700). */
    public static boolean startedLogin(Activity activity) {
        return started(activity, LoginActivity.class) != null;
    }
}

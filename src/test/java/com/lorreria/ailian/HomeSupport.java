package com.lorreria.ailian;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.fragment.HomePageFragment;
import com.lorreria.backend.Account;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The home lists as the tests of the home tab and the screens it opens read them. */
public final class HomeSupport {
    private HomeSupport() {
    }

    /** The list of the home page "1" (遇见) or "2" (缘分). */
    public static RecyclerView list(MainActivity main, String param) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment && param.equals(f.requireArguments().getString("param"))) {
                return f.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no home page " + param);
    }

    /** Runs the main looper, with the clock moving, until the condition holds. */
    public static void settle(String what, BooleanSupplier condition) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The nicknames of the rows on screen. */
    public static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText().toString());
        }
        return names;
    }

    public static View row(RecyclerView list, String name) {
        names(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.item_tv)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " is not on screen");
    }

    /** A tab title of the home lists. */
    public static TextView tab(MainActivity main, String title) {
        SlidingTabLayout tabs = main.findViewById(R.id.home_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(tabs.getTitleView(i).getText().toString())) {
                return tabs.getTitleView(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    public static int listed(int sex) {
        int n = 0;
        for (Account a : AppTestSupport.BACKEND.store.accounts()) {
            n += a.sex == sex && !a.closed ? 1 : 0;
        }
        return n;
    }

    /** A woman who has just used the app, so the lists show her first. */
    public static Account woman(String mobile, String nickname) {
        return online(mobile, 2, nickname);
    }

    /** Someone who has just used the app (signed in, active now), so the lists show them first. */
    public static Account online(String mobile, int sex, String nickname) {
        Account a = AppTestSupport.account(mobile, sex);
        a.nickname = nickname;
        return online(a);
    }

    public static Account online(Account a) {
        AppTestSupport.BACKEND.store.login(a, null);
        a.lastActive = System.currentTimeMillis();
        return a;
    }
}

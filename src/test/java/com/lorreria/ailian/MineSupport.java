package com.lorreria.ailian;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.ailian.fragment.MineFragment;
import com.lorreria.backend.Account;

import org.robolectric.Robolectric;

/** Shared by the tests of the 我的 tab and the screens reached from it. */
public final class MineSupport {
    private MineSupport() {
    }

    /** Taps the 我的 tab and waits for the profile; answers the tab's view. */
    public static View openMineTab(MainActivity main, Account me) {
        AppTestSupport.click(main.findViewById(R.id.mine));
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        AppTestSupport.waitFor("the profile", () -> TextUtils.equals(text(tab, R.id.tv1), "爱恋号：" + me.id));
        return tab;
    }

    /** Starts the screen of that class that the activity opened last, as the system would. */
    public static <T extends Activity> T opened(Activity from, Class<T> cls) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull(cls.getSimpleName() + " was not opened", next);
        } while (!cls.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

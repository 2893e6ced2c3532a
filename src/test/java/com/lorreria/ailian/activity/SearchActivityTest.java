/*
 * Tests the people search opened from the home tab. openSearch follows the search button to the
 * screen built from the captured intent, and search types a key and taps the button. The tests
 * cover a nickname match that opens the profile, an empty key, a search with no match, and the
 * return to login after the session ends.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.HomeSupport.settle;
import static com.lorreria.ailian.HomeSupport.woman;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching people from the home tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchActivityTest {
    static {
        // Calls BACKEND.url() when the class is initialized, so whatever setup that call does runs
        // before any test; the URL is discarded.
        AppTestSupport.BACKEND.url();
    }

    private static SearchActivity openSearch(Account me) {
        MainActivity main = AppTestSupport.startSignedIn(me);
        AppTestSupport.click(main.findViewById(R.id.search));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity screen, String key) {
        ((TextView) screen.findViewById(R.id.etSearch)).setText(key);
        AppTestSupport.click(screen.findViewById(R.id.searchBtn));
    }

    @Test
    public void searchFindsWomenByNicknameAndOpensTheProfile() {
        Account her = woman("13710009001", "搜索到的柠檬");
        SearchActivity screen = openSearch(AppTestSupport.account("13800009001", 1));
        RecyclerView results = screen.findViewById(R.id.recyclerView);

        search(screen, "柠檬");

        // The adapter count changes when the results arrive, but the rows are laid out later, so
        // both are awaited before the first row is read.
        settle("the results", () -> results.getAdapter().getItemCount() == 1);
        settle("her row", () -> results.getChildCount() == 1);
        assertEquals("搜索到的柠檬", ((TextView) results.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        AppTestSupport.click(results.getChildAt(0));
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the account id as a string extra named uid.
        assertEquals(String.valueOf(her.id), profile.getStringExtra("uid"));
    }

    @Test
    public void anEmptyKeyIsNotSentNoMatchShowsTheEmptyViewAndALapsedSessionGoesToLogin() {
        Account me = AppTestSupport.account("13800009002", 1);
        SearchActivity screen = openSearch(me);

        // An empty key is expected to send nothing, so the empty view stays hidden.
        search(screen, "");
        assertFalse(screen.findViewById(R.id.dtEmpty).isShown());

        search(screen, "北岛");
        // A key that matches nobody shows the empty view and its message.
        settle("the empty view", () -> screen.findViewById(R.id.dtEmpty).isShown());
        assertTrue(AppTestSupport.visibleTexts(screen).contains("没有找到相关用户"));

        AppTestSupport.BACKEND.store.login(me, null);
        search(screen, "柚子");
        // getNextStartedActivity removes the intent it returns, so each poll looks at the next
        // started screen until one is the login screen.
        settle("the login screen", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}

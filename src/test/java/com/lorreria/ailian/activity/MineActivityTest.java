/*
 * Robolectric test for my own profile page, opened from the Mine tab's infoll row. It seeds a
 * signature and one post, then waits until the nickname, signature, id and post text are all
 * visible. It deletes the post through the row's "more" popup, and checks that the list and the
 * backend store both end up empty.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void ownProfilePageShowsTheProfileAndDeletesAPost() {
        Account me = AppTestSupport.account("13700000201", 2);
        me.signature = "喜欢旅行和摄影";
        BACKEND.store.social.post(me.id, "周末去海边");
        MineActivity page = MineSupport.openFromMineTab(me, R.id.infoll, MineActivity.class);
        AppTestSupport.waitFor("the profile and the post", () -> AppTestSupport.visibleTexts(page).containsAll(
                List.of(me.nickname, "喜欢旅行和摄影", String.valueOf(me.id), "周末去海边")));

        RecyclerView posts = page.findViewById(R.id.dongtaiRv);
        AppTestSupport.click(posts.getChildAt(0).findViewById(R.id.more));
        // The menu is a PopupWindow outside the activity's view tree, so it is fetched as the
        // application's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.click(menu.getContentView().findViewById(R.id.delete));

        // The test waits on the adapter's item count, then confirms that the store has no post ids
        // left for me.
        AppTestSupport.waitFor("the post deleted", () -> posts.getAdapter().getItemCount() == 0);
        assertTrue(BACKEND.store.social.postIds(me.id).isEmpty());
    }
}

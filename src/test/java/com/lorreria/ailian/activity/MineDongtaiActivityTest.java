/*
 * Tests for my own posts list, opened through FeedScreen.openMine. The first test deletes one of
 * two posts through its popup menu. It checks that the text leaves the screen, that "删除成功" is
 * shown, and that only the kept post's id remains in the store. The second test deletes both rows
 * back to back without waiting between them, and checks that both are gone.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.fragment.FeedScreen;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MineDongtaiActivityTest {
    static {
        // Runs once when the class loads, before any test method.
        AppTestSupport.BACKEND.url();
    }

    @Test
    public void myDynamicsListsMyPostsAndDeletesOne() {
        Account me = AppTestSupport.account("13830000001", 2);
        // post() returns the new post's id. Keeping the first one lets the last assertion name
        // exactly which post must survive.
        int kept = AppTestSupport.BACKEND.store.social.post(me.id, "第一条动态");
        AppTestSupport.BACKEND.store.social.post(me.id, "第二条动态");
        MineDongtaiActivity mine = FeedScreen.openMine(me);
        // The decor view is used to read texts and find rows across the whole window.
        View screen = mine.getWindow().getDecorView();
        AppTestSupport.waitFor("my posts", () -> AppTestSupport.visibleTexts(screen).containsAll(List.of("第一条动态", "第二条动态")));
        assertTrue(AppTestSupport.visibleTexts(mine).contains("我的动态"));

        AppTestSupport.click(FeedScreen.row(screen, "第二条动态").findViewById(R.id.more));
        // The delete button sits in the latest popup window of the application, not in the
        // activity's views.
        View delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete);
        AppTestSupport.click(delete);

        AppTestSupport.waitFor("the deletion", () -> !AppTestSupport.visibleTexts(screen).contains("第二条动态"));
        assertTrue(AppTestSupport.visibleTexts(mine).contains("删除成功"));
        // The store must hold exactly [kept], so deleting the wrong post or both posts fails here.
        assertEquals(List.of(kept), AppTestSupport.BACKEND.store.social.postIds(me.id));
    }

    @Test
    public void twoPostsDeletedOneAfterTheOtherAreBothGone() {
        Account me = AppTestSupport.account("13830000012", 2);
        AppTestSupport.BACKEND.store.social.post(me.id, "第一条动态");
        AppTestSupport.BACKEND.store.social.post(me.id, "第二条动态");
        MineDongtaiActivity mine = FeedScreen.openMine(me);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("my posts", () -> list.getChildCount() == 2);

        // Each pass opens the i-th row's menu and presses delete at once, with no wait between
        // passes, so the second delete is issued while the first may still be in progress.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.more).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        }

        // The adapter count must reach zero, which means both deletions removed their rows.
        AppTestSupport.waitFor("both deletions", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(AppTestSupport.BACKEND.store.social.postIds(me.id).isEmpty());
    }
}

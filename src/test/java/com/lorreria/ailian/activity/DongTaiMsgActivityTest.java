/*
 * Tests the message list opened from the dynamics tab's message button. A like on the account's
 * post and a follow of the account are both created on the backend, and the list must show one
 * row, the like, with the liker's nickname, 赞了你的动态 and the post text. Tapping that row opens the
 * liker's profile. When the session is ended before the list opens, its load sends the app to
 * login.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.fragment.FeedScreen;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DongTaiMsgActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /** Dynamics tab → the message button. */
    private static DongTaiMsgActivity openMessages(Account me) {
        MainActivity main = FeedScreen.open(me);
        AppTestSupport.click(main.findViewById(R.id.message));
        return AppTestSupport.next(main, DongTaiMsgActivity.class);
    }

    @Test
    public void likeByAnotherAccountShowsAndOpensTheirProfile() {
        Account me = AppTestSupport.account("13850000001", 2);
        // post returns the new post's id, which the like then refers to.
        int post = AppTestSupport.BACKEND.store.social.post(me.id, "爱猫，爱旅行");
        Account him = AppTestSupport.account("13850000002", 1);
        // The follow is made as well, so the single-row check proves that follows do not appear as
        // notices.
        AppTestSupport.BACKEND.store.social.follow(him.id, me.id);
        AppTestSupport.BACKEND.store.social.like(him.id, post);

        DongTaiMsgActivity messages = openMessages(me);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so it is polled until it has a child before its row count
        // is checked.
        AppTestSupport.waitFor("the notice", () -> list.getChildCount() > 0);
        assertEquals("only the like, not the follow", 1, list.getChildCount());
        List<String> row = AppTestSupport.visibleTexts(list.getChildAt(0));
        assertTrue(row.containsAll(List.of(him.nickname, "赞了你的动态", "爱猫，爱旅行")));

        AppTestSupport.click(list.getChildAt(0));
        // The profile screen receives the liker's id as the string extra "uid".
        assertEquals(String.valueOf(him.id), FeedScreen.started(messages, UserActivity.class).getStringExtra("uid"));
    }

    @Test
    public void endedSessionOpensLogin() {
        Account me = AppTestSupport.account("13850000011", 2);
        MainActivity main = FeedScreen.open(me);
        // The session ends after the main screen is up, so only the message screen's own request
        // meets the ended session.
        AppTestSupport.BACKEND.store.login(me, null);

        AppTestSupport.click(main.findViewById(R.id.message));
        DongTaiMsgActivity messages = AppTestSupport.next(main, DongTaiMsgActivity.class);

        AppTestSupport.waitFor("the login screen", () -> FeedScreen.startedLogin(messages));
    }
}

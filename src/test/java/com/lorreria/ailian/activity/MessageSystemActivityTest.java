/*
 * Tests for the notice screen behind the Messages tab's "小秘书" row. One test stores two notices for
 * the account and checks that both are listed along with a "系统消息" label. The other changes the
 * account's session after the row is tapped but before the screen is built, then waits for the
 * screen to start LoginActivity.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageSystemActivityTest {

    /** Taps the 小秘书 row of the Messages tab: the notice screen it opens. */
    private static MessageSystemActivity fromTheTab(Account me) {
        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "小秘书");
        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "小秘书");
        // The tab only records the intent, so it is checked to target MessageSystemActivity and
        // then built into a live activity with setup().
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageSystemActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageSystemActivity.class, next).setup().get();
    }

    @Test
    public void theSecretaryRowListsMyNotices() {
        Account me = AppTestSupport.account("13970000301", 1);
        // The two notices carry different kind values, 6 and 0, so the list has to render more
        // than one kind of entry.
        AppTestSupport.BACKEND.store.social.notice(me.id, 6, "用户A关注了你");
        AppTestSupport.BACKEND.store.social.notice(me.id, 0, "系统维护通知");

        MessageSystemActivity notices = fromTheTab(me);

        ChatTestSupport.waitShown(notices, "系统维护通知");
        // The check uses containsAll over every visible text, so the order in which the entries
        // appear is not asserted.
        assertTrue(ChatTestSupport.shown(notices).containsAll(java.util.List.of("系统消息", "用户A关注了你")));
    }

    @Test
    public void anExpiredSessionGoesToLogin() {
        Account me = AppTestSupport.account("13970000302", 1);
        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "小秘书");
        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "小秘书");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The account is logged in again with a null second argument only after the tab's intent
        // is captured and before the notice screen exists, so the screen's first request meets the
        // changed session.
        AppTestSupport.BACKEND.store.login(me, null);
        MessageSystemActivity notices = Robolectric.buildActivity(MessageSystemActivity.class, next).setup().get();

        // The switch to login comes from the screen's own request, so the test polls the
        // activity's next started intent instead of checking it once.
        AppTestSupport.waitFor("the login screen", () -> {
            Intent login = shadowOf(notices).peekNextStartedActivity();
            return login != null && LoginActivity.class.getName().equals(login.getComponent().getClassName());
        });
    }
}

/*
 * Robolectric test for the Messages tab's "上线通知" row. It creates two accounts active just now and
 * a third account that views them, then builds the activity from the intent MainActivity started.
 * It checks that only one of the two active accounts is listed, and that tapping her row opens
 * UserActivity with her id as the "uid" extra.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class MessageOnlineActivityTest {

    @Test
    public void theOnlineRowListsWomenJustOnlineAndATagOpensHerProfile() {
        Account her = AppTestSupport.account("13970000401", 2);
        // Both accounts get the same fresh lastActive, so the only difference between them is the
        // second argument given to account().
        her.lastActive = System.currentTimeMillis();
        Account man = AppTestSupport.account("13970000402", 1);
        man.lastActive = System.currentTimeMillis();
        Account me = AppTestSupport.account("13970000403", 1);

        MainActivity main = ChatTestSupport.messagesTab(me);
        ChatTestSupport.waitShown(main, "上线通知");
        ChatTestSupport.tapRow(main.findViewById(R.id.msgViewPager), "上线通知");
        // shadowOf(main) only records the started intent and launches nothing, so the test builds
        // MessageOnlineActivity from that intent itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageOnlineActivity.class.getName(), next.getComponent().getClassName());
        MessageOnlineActivity online = Robolectric.buildActivity(MessageOnlineActivity.class, next).setup().get();

        ChatTestSupport.waitShown(online, her.nickname);
        // man is active too, so his absence shows the list filters on more than recent activity.
        assertFalse(ChatTestSupport.shown(online).contains(man.nickname));
        ChatTestSupport.tapRow(online.findViewById(R.id.recyclerView), her.nickname);
        Intent profile = shadowOf(online).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(her.id), profile.getStringExtra("uid"));
    }
}

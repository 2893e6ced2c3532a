package com.lorreria.ailian.activity;

import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in the program opens this screen: the host starts it. Its list is unfinished in the code
 * (the recent contacts it queries are dropped, HiConversationAdapter binds nothing), so it shows its
 * title over an empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHiActivityTest {

    @Test
    public void theScreenOpensWithItsTitle() {
        AppTestSupport.startSignedIn(AppTestSupport.account("13970000601", 1));

        MessageHiActivity hi = Robolectric.buildActivity(MessageHiActivity.class).setup().get();

        assertTrue(ChatTestSupport.shown(hi).contains("打招呼未回复"));
    }
}

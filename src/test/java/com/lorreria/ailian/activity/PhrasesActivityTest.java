/*
 * Drives the chat page end to end. A verified account with a stored greeting opens a one-to-one
 * chat, taps the first control in the input bar to pick a phrase, and sends it. The test then
 * checks that the other account's simulated phone received exactly that text. Robolectric does not
 * hand an activity result back by itself, so the test builds the phrases screen from the captured
 * intent and passes that screen's result intent back to the chat by hand.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.ChatTestSupport.Peer;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.app.oneonone.ui.activity.MyChatP2PActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhrasesActivityTest {

    @Test
    public void aPhrasePickedOnTheChatPageIsSent() {
        Account me = AppTestSupport.account("13970000101", 2);
        me.realStatus = "2";
        me.realFaceStatus = "2";
        // The greeting is stored before the chat opens, so the phrases list has an entry to show
        // and to pick.
        AppTestSupport.BACKEND.store.social.greeting(me.id, "你好呀，很高兴认识你");
        Account him = AppTestSupport.account("13970000102", 1);
        // Peer gives the second account its own message history, which the last lines poll.
        Peer hisPhone = new Peer(him);
        MyChatP2PActivity chat = ChatTestSupport.chatFromProfile(me, him);

        ViewGroup inputBar = ChatTestSupport.chatView(chat).inputView;
        AppTestSupport.click(inputBar.getChildAt(0));
        ShadowActivity.IntentForResult forResult = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PhrasesActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The phrases screen is built from the captured intent because the chat only records the
        // start request here.
        PhrasesActivity phrases = Robolectric.buildActivity(PhrasesActivity.class, forResult.intent).setup().get();
        ChatTestSupport.waitShown(phrases, "你好呀，很高兴认识你");
        AppTestSupport.click(((ViewGroup) phrases.findViewById(R.id.recyclerView)).getChildAt(0));
        assertTrue(phrases.isFinishing());
        shadowOf(chat).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(phrases).getResultIntent());
        AppTestSupport.click(ChatTestSupport.chatView(chat).inputView.getSendView());

        // Delivery happens in the background, so the test polls until his history has a message
        // before reading the first one.
        AppTestSupport.waitFor("his message", () -> !hisPhone.history(me).isEmpty());
        List<IMMessage> received = hisPhone.history(me);
        assertEquals("你好呀，很高兴认识你", received.get(0).getContent());
    }
}

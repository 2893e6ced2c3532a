/*
 * Robolectric test of the customer service chat screen, which is built directly instead of being
 * reached through other screens. With an account signed in, it checks that the screen shows 人工客服
 * and keeps 评价 hidden until the more panel opens. It then opens the evaluation dialog, submits it,
 * and closes the panel again with a second tap.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.ChatTestSupport;
import com.lorreria.ailian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Nothing in the program opens this screen: the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void theMorePanelOffersTheEvaluation() {
        AppTestSupport.startSignedIn(AppTestSupport.account("13970000501", 1));
        // setup() takes the activity through create, start and resume, so the chat views exist
        // before the first text check.
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertTrue(ChatTestSupport.shown(service).contains("人工客服"));
        assertFalse(ChatTestSupport.shown(service).contains("评价"));

        AppTestSupport.click(service.findViewById(R.id.chatMore));
        assertTrue(ChatTestSupport.shown(service).contains("评价"));
        AppTestSupport.click(service.findViewById(R.id.chatEvaluate));
        Dialog evaluate = ShadowDialog.getLatestDialog();
        // The latest dialog is the evaluation sheet, and its rating choices and submit button
        // appear among the screen's shown texts.
        assertTrue(ChatTestSupport.shown(service).containsAll(java.util.List.of("满意", "一般", "不满意", "提交")));
        AppTestSupport.click(evaluate.findViewById(R.id.confirm));
        assertFalse(evaluate.isShowing());

        // A second tap on chatMore closes the panel the first tap opened, so its layout ends GONE.
        AppTestSupport.click(service.findViewById(R.id.chatMore));
        assertEquals(View.GONE, service.findViewById(R.id.chatMoreLay).getVisibility());
    }
}

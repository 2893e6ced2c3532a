/*
 * Tests the launcher's consent dialog. Agreeing starts LoginActivity and finishes the launcher,
 * declining finishes it without starting anything, and once agreement is given later launches skip
 * the dialog. The static block calls BACKEND.url() before any activity is built.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    private LauncherActivity launch() {
        // setup() runs the activity through create, start and resume, and idling the main looper
        // then lets posted work, such as showing the dialog, run before the test looks.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void consentThenLoginScreen() {
        LauncherActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The texts are joined first because 《用户协议》 sits inside a longer sentence, and contains on
        // the list would only match a whole view text.
        assertTrue(String.join("", AppTestSupport.visibleTexts(activity)).contains("《用户协议》"));

        AppTestSupport.click(dialog.findViewById(R.id.confirm));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentShowsOnceAndDecliningCloses() {
        LauncherActivity declined = launch();
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());

        launch();
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The stored agreement outlives each activity. reset() clears Robolectric's record of the
        // dialogs already shown, so a null latest dialog on the third launch proves that launch
        // showed none.
        ShadowDialog.reset();

        LauncherActivity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Starts the dynamics screen directly with an account signed in, and checks that it shows the #征男友
 * tag. The test then opens its action menu, picks the girlfriend entry, and expects the publish
 * screen to open showing #征女友.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertTrue;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DongTaiActivityTest {
    static {
        // Calls BACKEND.url() once when the class loads, before any test here runs.
        AppTestSupport.BACKEND.url();
    }

    /** Nothing in the program starts this screen (manifest only); started directly, its menu opens the publish screen. */
    @Test
    public void startedScreenOpensThePublishScreenOfTheChosenType() {
        AppTestSupport.startSignedIn(AppTestSupport.account("13860000001", 1));
        DongTaiActivity screen = Robolectric.buildActivity(DongTaiActivity.class).setup().get();
        assertTrue(AppTestSupport.visibleTexts(screen).contains("#征男友"));

        AppTestSupport.click(screen.findViewById(R.id.btn_action));
        // The chosen row of the type dialog decides the tag on the publish screen.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.girlfriend));

        ReleaseActivity release = AppTestSupport.next(screen, ReleaseActivity.class);
        assertTrue(AppTestSupport.visibleTexts(release).contains("#征女友"));
    }
}

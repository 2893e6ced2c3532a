/*
 * Tests publishing a post from the dynamics tab. The publish button opens a menu whose entry
 * selects the post's tag and opens the publish screen. One test picks a generated picture through
 * the captured picker intent, publishes, and checks that another account sees the post with one
 * picture in her feed. The other test checks that an empty post is refused and that an unverified
 * type-2 account is sent to verification instead of to the menu.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The tall screen gives the publish and feed screens room to lay out the rows that the visibility
 * checks read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ReleaseActivityTest {
    static {
        // Calls BACKEND.url() when the class is initialized, so whatever setup that call does runs
        // before any test; the URL itself is discarded.
        AppTestSupport.BACKEND.url();
    }

    /** Dynamics tab → publish button → the menu entry → the publish screen. */
    private static ReleaseActivity openRelease(Account me, int entry) {
        MainActivity main = FeedScreen.open(me);
        AppTestSupport.click(main.findViewById(R.id.release));
        // The menu is a dialog, so its entry is found on the latest dialog before the publish
        // screen is followed from main.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(entry));
        return AppTestSupport.next(main, ReleaseActivity.class);
    }

    @Test
    public void publishedPostWithAPictureShowsInTheFeed() throws IOException {
        Account me = AppTestSupport.account("13840000001", 1);
        ReleaseActivity release = openRelease(me, R.id.release);
        assertTrue(AppTestSupport.visibleTexts(release).contains("#发动态"));
        ((EditText) release.findViewById(R.id.etContent)).setText("第一次发动态");
        // Granting both image permissions lets the plus button start the picker directly instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.click(release.findViewById(R.id.plus));
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        // The picker result is fed back by hand, carrying a file URI from picture().
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        AppTestSupport.waitFor("the picked picture", () -> ((RecyclerView) release.findViewById(R.id.imagesRv)).getChildCount() == 1);

        AppTestSupport.click(release.findViewById(R.id.btn_action2));

        // Publishing finishes the screen, and the backend should then hold exactly one post for
        // this account.
        AppTestSupport.waitFor("the post", release::isFinishing);
        assertEquals(1, AppTestSupport.BACKEND.store.social.postIds(me.id).size());
        // A second account opens its own feed, so the post is checked from another user's view on
        // page 1.
        View all = FeedScreen.page(FeedScreen.open(AppTestSupport.account("13840000002", 2)), 1);
        AppTestSupport.waitFor("the post in her feed", () -> AppTestSupport.visibleTexts(all).contains("第一次发动态"));
        RecyclerView pictures = FeedScreen.row(all, "第一次发动态").findViewById(R.id.dtIvRv);
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    @Test
    public void emptyPostIsRefusedAndUnverifiedWomenMustVerifyFirst() {
        ReleaseActivity release = openRelease(AppTestSupport.account("13840000011", 1), R.id.boyfriend);
        assertTrue(AppTestSupport.visibleTexts(release).contains("#征男友"));
        AppTestSupport.click(release.findViewById(R.id.btn_action2));
        // With no text and no picture the screen shows a refusal and stays open.
        AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(release).contains("请输入内容或选择图片"));
        assertFalse(release.isFinishing());

        MainActivity main = FeedScreen.open(AppTestSupport.account("13840000012", 2));
        AppTestSupport.click(main.findViewById(R.id.release));
        // The unverified account gets the verification prompt right after the publish tap.
        assertTrue(AppTestSupport.visibleTexts(main).contains("去认证"));
    }

    /**
     * Writes an 8×8 ARGB bitmap as a PNG into the app cache and returns its file URI, so the
     * picker result points at a real image file.
     */
    private static Uri picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}

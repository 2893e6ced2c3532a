/*
 * Tests reporting a user from her profile's more menu. reportFromProfile follows the menu to the
 * report screen, builds it from the captured intent and waits for the type list to load.
 * chooseType taps a type row by position. The tests check what the backend stores for a full
 * report, the two validation messages, and that the progress dialog stays shown while the backend
 * holds the request. The sent type, reason and picture are read back from the backend's social
 * store and file store.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.HomeSupport.settle;
import static com.lorreria.ailian.HomeSupport.woman;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.backend.Social;
import com.lorreria.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Reporting a user from her profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportActivityTest {
    static {
        // Calls BACKEND.url() when the class is initialized, so whatever setup that call does runs
        // before any test; the URL is discarded.
        AppTestSupport.BACKEND.url();
    }

    /** A 1×1 PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Her profile's more menu → 举报, and the report screen it opens with the types loaded. */
    private static ReportActivity reportFromProfile(Account me, Account her) {
        UserActivity profile = UserActivityTest.openProfile(me, her);
        AppTestSupport.click(profile.findViewById(R.id.more));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.report));
        // The report screen is built from the intent the profile started, because under
        // Robolectric the start is only recorded.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        RecyclerView types = report.findViewById(R.id.typeRv);
        // The types arrive from the backend, so clicks by position only work once the list has
        // children.
        settle("the report types", () -> types.getChildCount() > 0);
        return report;
    }

    private static void chooseType(ReportActivity report, int position) {
        AppTestSupport.click(((RecyclerView) report.findViewById(R.id.typeRv)).getChildAt(position));
    }

    @Test
    public void reportingAUserSendsTheTypeReasonAndPicture() throws IOException {
        Account me = AppTestSupport.account("13800008001", 1);
        Account her = woman("13710008001", "被举报的人");
        ReportActivity report = reportFromProfile(me, her);

        // Choosing position 1 fills the reason field with that type's text, and the type sent is
        // expected to be "2".
        chooseType(report, 1);
        assertEquals("诈骗、广告引流", ((TextView) report.findViewById(R.id.reason)).getText().toString());
        ((TextView) report.findViewById(R.id.reason)).append("，要我转账");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first image cell holds the add button that starts the picker.
        AppTestSupport.click(((RecyclerView) report.findViewById(R.id.imagesRv)).getChildAt(0).findViewById(R.id.pluscv));
        // The file is written before the picker result hands its URI to the screen.
        File picture = new File(report.getCacheDir(), "evidence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.click(report.findViewById(R.id.submit));

        settle("the report", report::isFinishing);
        Social.Report sent = AppTestSupport.BACKEND.store.social.reportsBy(me.id).get(0);
        assertEquals(her.id, sent.touid());
        assertEquals("2", sent.type());
        assertEquals("诈骗、广告引流，要我转账", sent.content());
        // The report refers to its image by id, and resolving that id in the file store shows the
        // upload carried bytes.
        Store.StoredFile stored = AppTestSupport.BACKEND.store.file(sent.images().get(0));
        assertTrue(stored.data().length > 0);
    }

    @Test
    public void aReportNeedsATypeAndAReason() {
        Account me = AppTestSupport.account("13800008002", 1);
        ReportActivity report = reportFromProfile(me, woman("13710008002", "差点被举报"));

        // Without a type, the submit is refused first.
        AppTestSupport.click(report.findViewById(R.id.submit));
        assertTrue(AppTestSupport.visibleTexts(report).contains("请选择举报类型"));

        chooseType(report, 0);
        ((TextView) report.findViewById(R.id.reason)).setText("");
        AppTestSupport.click(report.findViewById(R.id.submit));
        assertTrue(AppTestSupport.visibleTexts(report).contains("请输入举报原因"));
        // Neither refusal reached the backend.
        assertTrue(AppTestSupport.BACKEND.store.social.reportsBy(me.id).isEmpty());
    }

    @Test
    public void theSpinnerStaysUpUntilTheReportIsAnswered() {
        Account me = AppTestSupport.account("13800008003", 1);
        ReportActivity report = reportFromProfile(me, woman("13710008003", "慢网举报"));
        chooseType(report, 0);

        synchronized (AppTestSupport.BACKEND.store) { // the backend holds the report until this block ends
            AppTestSupport.click(report.findViewById(R.id.submit));
            // A second of looper time passes while the request is still held, and the progress
            // dialog must still be showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Once the lock is released the request completes, the screen finishes, and exactly one
        // report is stored.
        settle("the report", report::isFinishing);
        assertEquals(1, AppTestSupport.BACKEND.store.social.reportsBy(me.id).size());
    }
}

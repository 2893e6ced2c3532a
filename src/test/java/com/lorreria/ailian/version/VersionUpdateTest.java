/*
 * Robolectric tests for the version update flow. Each test publishes a version in the backend,
 * signs in and waits for VersionUpdateDialog. The tests cover download and hand-off to the
 * installer, the optional and forced prompts, and a failed download. After every test the
 * published version goes back to 1.0.0, where no dialog is expected. settle waits a wall-clock
 * second before the tests assert that no dialog appeared.
 */
package com.lorreria.ailian.version;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    @After
    public void backToTheInstalledVersion() {
        // With an empty APK and no force flag, the next test starts with nothing newer published.
        AppTestSupport.BACKEND.publishVersion("1.0.0", "", false, new byte[0]);
    }

    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null unless the newest dialog is a showing VersionUpdateDialog, so an older or
        // dismissed dialog is not counted.
        return dialog instanceof VersionUpdateDialog && dialog.isShowing() ? dialog : null;
    }

    /** Lets the screen's requests be answered (a second). */
    private static void settle() {
        // Absence can only be shown by waiting, so this gives the screen a fixed second before the
        // null checks.
        long until = System.currentTimeMillis() + 1000;
        AppTestSupport.waitFor("a second", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The bytes are arbitrary; the final assertion compares the downloaded file with them byte
        // for byte.
        byte[] apk = "爱恋 2.0.0 安装包".getBytes(StandardCharsets.UTF_8);
        AppTestSupport.BACKEND.publishVersion("2.0.0", "修复了一些问题", false, apk);
        // The storage permission and the right to request installs are granted, so the download
        // and the install intent can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // as on a phone, the public Download folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // FileProvider keeps the folders of an earlier test's process in a static cache
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The static cache is cleared so FileProvider builds its folders anew for this test's
        // storage layout.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13900000431", 2));

        AppTestSupport.waitFor("the update dialog", () -> updateDialog() != null);
        // Version "2.0.0" is shown as "V 200", with its dots dropped.
        assertTrue(AppTestSupport.visibleTexts(main).contains("发现新版本 V 200"));
        assertTrue(AppTestSupport.visibleTexts(main).contains("修复了一些问题"));
        AppTestSupport.click(updateDialog().findViewById(R.id.dialog_positive_btntv));

        AppTestSupport.waitFor("the installer", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            // The wait matches on the APK MIME type and ignores other started activities.
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ailian/爱恋.apk");
        // The URI's path starts with /external, the root the provider gives external storage, and
        // not with a file path.
        assertEquals("/external/Download/ailian/爱恋.apk", install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void optionalUpdateAsksOncePerHourForcedEveryTimeWithoutLater() {
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13900000432", 2));
        // The pause comes before the check, because the dialog could still appear late.
        settle();
        assertNull(updateDialog());

        AppTestSupport.BACKEND.publishVersion("1.1.0", "新增功能", false, new byte[1]);
        // Leaving and returning is what makes the screen check the version again.
        AppTestSupport.leaveAndReturn(main);
        AppTestSupport.waitFor("the update dialog", () -> updateDialog() != null);
        // An optional update shows the later button.
        assertEquals(View.VISIBLE, updateDialog().findViewById(R.id.dialog_negative_btntv).getVisibility());
        AppTestSupport.click(updateDialog().findViewById(R.id.dialog_negative_btntv));
        // After later is tapped, returning within the hour shows no dialog.
        AppTestSupport.leaveAndReturn(main);
        settle();
        assertNull(updateDialog());

        AppTestSupport.BACKEND.publishVersion("1.2.0", "必须更新", true, new byte[1]);
        AppTestSupport.leaveAndReturn(main);
        AppTestSupport.waitFor("the forced update dialog", () -> updateDialog() != null);
        // A forced update hides both the later button and the close button.
        assertFalse(updateDialog().findViewById(R.id.dialog_negative_btntv).isShown());
        assertFalse(updateDialog().findViewById(R.id.dialog_close).isShown());
        Dialog forced = updateDialog();
        AppTestSupport.leaveAndReturn(main);
        // Each return shows a new dialog, so the wait requires one that differs from the first.
        AppTestSupport.waitFor("the forced update dialog again", () -> updateDialog() != null && updateDialog() != forced);
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() {
        AppTestSupport.BACKEND.publishVersion("2.0.0", "修复了一些问题", false, new byte[1]);
        // apk_key points at a file the backend lacks, so the download fails.
        AppTestSupport.BACKEND.store.config.put("apk_key", "apk/missing.apk");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppTestSupport.startSignedIn(AppTestSupport.account("13900000433", 2));

        AppTestSupport.waitFor("the update dialog", () -> updateDialog() != null);
        AppTestSupport.click(updateDialog().findViewById(R.id.dialog_positive_btntv));
        AppTestSupport.waitFor("the failure", () -> AppTestSupport.visibleTexts(main).contains("下载失败"));
        // The latest dialog, the progress dialog opened by the download, is closed after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

/*
 * Exercises the beauty camera opened from the 我的 tab: panel choices reaching the SDK and its saved
 * preferences, each cute class listing its catalogue, a served sticker zip being downloaded,
 * unpacked and applied, and bad catalogue entries being refused. Tests seed the sticker catalogue
 * on disk and serve files from the backend before opening the screen, then tap items by their
 * visible text through tap and find. A @Before hook clears the parser singleton, and
 * AssetListShadow makes asset listing behave as on a device.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.zenrovo.mt.utils.MtJsonParser;
import com.zenrovo.mt.utils.MtSharedPreferences;
import com.zenrovo.sdk.MtSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The beauty camera from the 我的 tab, its resource catalogue, the SDK assets and licence. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssetListShadow.class)
public class BeautyActivityTest {

    @Before
    public void freshParser() {
        // the parser keeps the resource paths of the process that made it; each test is a new install
        ReflectionHelpers.setStaticField(MtJsonParser.class, "instance", null);
    }

    @Test
    public void beautyEntryOpensTheCameraAndChoicesReachTheRenderer() {
        BeautyActivity beauty = openBeauty("13700001301");

        tap(beauty, "美颜");
        // With the panel open, the camera switch button is hidden.
        assertEquals(View.GONE, beauty.findViewById(R.id.switchCamera).getVisibility());
        TextView filterMode = beauty.findViewById(com.zenrovo.mt.R.id.filter);
        assertNotNull("the mode icon", filterMode.getCompoundDrawables()[1]);
        // The mode icon is 24 dp wide in pixels: at density 1.0 that is 24, at 2.0 it is 48.
        assertEquals(filterMode.getCompoundDrawables()[1].getBounds().width(), Math.round(24 * beauty.getResources().getDisplayMetrics().density));
        tap(beauty, "滤镜");
        tap(beauty, "白兰");
        tap(beauty, "萌颜");
        // The sticker list fills in asynchronously, so the test waits before tapping an entry in
        // it.
        AppTestSupport.waitFor("the stickers", () -> AppTestSupport.visibleTexts(beauty).contains("猫耳朵"));
        tap(beauty, "猫耳朵");

        // Each choice has to reach both the SDK's live state and the stored preferences; the last
        // two asserts check the stored copy.
        assertEquals("bailan", MtSDK.get().getFilter());
        assertEquals("cat_ears", MtSDK.get().getCuteEffect("sticker"));
        assertEquals("bailan", MtSharedPreferences.getInstance().getFilter());
        assertEquals("cat_ears", MtSharedPreferences.getInstance().getCuteEffect("sticker"));
    }

    @Test
    public void cuteClassesListTheirCatalogues() {
        BeautyActivity beauty = openBeauty("13700001302");
        tap(beauty, "美颜");
        tap(beauty, "萌颜");
        // Each pair is a class tab and an item its catalogue is expected to list once that tab is
        // open.
        String[][] classes = {{"表情变形", "鬼脸"}, {"面具", "熊猫"}, {"氛围", "雪花"}, {"人像抠图", "海边"}, {"绿幕", "森林"}};
        for (String[] c : classes) {
            tap(beauty, c[0]);
            AppTestSupport.waitFor(c[0], () -> AppTestSupport.visibleTexts(beauty).contains(c[1]));
        }
    }

    @Test
    public void servedStickerIsDownloadedUnpackedAndApplied() throws IOException {
        BACKEND.store.putFile("beauty/star.zip", "application/zip", zip("star/config.json"));
        // The entry points at the served zip and is marked as not downloaded, so tapping it has to
        // fetch the file first.
        catalogue("{\"name\":\"星星\",\"dir\":\"star\",\"thumb\":\"\",\"url\":\"" + BACKEND.url() + "/files/beauty/star.zip\",\"downloaded\":false}");
        BeautyActivity beauty = openBeauty("13700001303");
        tap(beauty, "美颜");
        tap(beauty, "萌颜");
        AppTestSupport.waitFor("the stickers", () -> AppTestSupport.visibleTexts(beauty).contains("星星"));

        tap(beauty, "星星");
        AppTestSupport.waitFor("the sticker", () -> "star".equals(MtSDK.get().getCuteEffect("sticker")));

        // The zip's single entry is unpacked under the SDK's sticker path, beside the catalogue
        // file.
        assertTrue(new File(MtSDK.get().getStickerPath(), "star/config.json").isFile());
        // The catalogue is rewritten on disk after the download; read returns "" while the file
        // cannot be read, so the wait keeps polling.
        AppTestSupport.waitFor("the catalogue", () -> read(new File(MtSDK.get().getStickerPath(), "stickers.json")).contains("\"downloaded\":true"));
        assertEquals("star", MtSharedPreferences.getInstance().getCuteEffect("sticker"));
    }

    @Test
    public void badDownloadsAreRefused() throws IOException {
        // This archive's only entry climbs out of the target folder with "../".
        BACKEND.store.putFile("beauty/evil.zip", "application/zip", zip("../evil.json"));
        // Four refusals in turn: an item marked downloaded with no files, an empty URL, a URL the
        // backend has no file for, and the escaping zip.
        catalogue("{\"name\":\"已删除\",\"dir\":\"deleted\",\"url\":\"\",\"downloaded\":true},"
                + "{\"name\":\"无地址\",\"dir\":\"nourl\",\"url\":\"\",\"downloaded\":false},"
                + "{\"name\":\"不存在\",\"dir\":\"gone\",\"url\":\"" + BACKEND.url() + "/files/beauty/gone.zip\",\"downloaded\":false},"
                + "{\"name\":\"越界\",\"dir\":\"evil\",\"url\":\"" + BACKEND.url() + "/files/beauty/evil.zip\",\"downloaded\":false}");
        BeautyActivity beauty = openBeauty("13700001304");
        tap(beauty, "美颜");
        tap(beauty, "萌颜");
        AppTestSupport.waitFor("the stickers", () -> AppTestSupport.visibleTexts(beauty).contains("越界"));

        tap(beauty, "已删除");
        // The first two are refused at once, so their messages are checked without waiting.
        assertTrue(AppTestSupport.visibleTexts(beauty).contains("资源文件不存在"));
        tap(beauty, "无地址");
        assertTrue(AppTestSupport.visibleTexts(beauty).contains("下载地址为空"));
        for (String name : new String[]{"不存在", "越界"}) {
            tap(beauty, name);
            AppTestSupport.waitFor(name, () -> AppTestSupport.visibleTexts(beauty).contains("下载失败"));
            // Advancing 5 s lets the 下载失败 message clear, so the next item's wait cannot match the
            // previous message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppTestSupport.waitFor("the message to go", () -> !AppTestSupport.visibleTexts(beauty).contains("下载失败"));
        }
        // No refused item was applied, and nothing was written outside the sticker folder.
        assertEquals("", MtSDK.get().getCuteEffect("sticker"));
        assertFalse(new File(MtSDK.get().getStickerPath(), "../evil.json").exists());
    }

    @Test
    public void startInstallsTheSdkAssetsAndRunsUnlicensed() {
        AppTestSupport.startSignedIn(AppTestSupport.account("13700001305", 1));

        // The assets are copied under files/zenrovo, one folder per effect class, each with its
        // catalogue file.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zenrovo");
        for (String file : new String[]{"sticker/stickers.json", "sticker/cat_ears/config.json", "mask/masks.json",
                "expression/expressions.json", "atmosphere/atmospheres.json", "portrait/portraits.json",
                "greenscreen/greenscreens.json"}) {
            assertTrue(file, new File(root, file).isFile());
        }
        assertTrue(new File(root, "lic").isDirectory());
        // The licence check ends in AUTH_FAILED; the wait covers its answer arriving later.
        AppTestSupport.waitFor("the licence answer", () -> MtSDK.get().getAuthState() == MtSDK.AUTH_FAILED);
        assertFalse(MtSDK.get().isAuthorized());
        // Without a licence the renderer hands back the input texture id unchanged: 7 in, 7 out.
        assertEquals(7, MtSDK.get().renderTextureOES(7));
    }

    private static BeautyActivity openBeauty(String mobile) {
        Account me = AppTestSupport.account(mobile, 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        MineSupport.openMineTab(main, me);
        // Permissions are granted before the tap so the beauty screen opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(main.findViewById(R.id.meiyanVue));
        return AppTestSupport.next(main, BeautyActivity.class);
    }

    /** Taps the visible view showing that text, as a person would. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // The matched label sits inside a clickable row or button, so the walk climbs parents
        // until one takes clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        AppTestSupport.click(view);
    }

    /**
     * Depth-first search that skips whole subtrees not VISIBLE and returns the first TextView
     * whose text equals the given string exactly; contentEquals compares styled text by its
     * characters.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sticker catalogue on disk as the server last updated it: these items before the shipped ones. */
    private static void catalogue(String items) throws IOException {
        File json = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zenrovo/sticker/stickers.json");
        // On a fresh install the folder does not exist yet; the file is written before the app
        // opens the screen so the app reads it there.
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), ("{\"stickers\":[" + items + "]}").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] zip(String entry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the archive's directory, so the bytes are taken only after the
        // try block.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable or missing file reads as empty, which callers treat as not yet
            // matching.
            return "";
        }
    }
}

/*
 * Tests the greeting settings opened from the 我的 tab: text, voice and image greetings are added
 * and deleted, adding is capped at ten texts, and two deletes sent close together both take
 * effect. openGreetings leads each test to the right screen, rows counts adapter items, and
 * deleteOnlyRow removes a single greeting through its long-press sheet. Every change is checked on
 * screen and in the backend store, where greetings of type 1 are text, 2 voice and 3 image.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.BACKEND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.ailian.VoiceSupport;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceSupport.Microphone.class)
public class CallSetActivityTest {

    /** Signs in, opens 招呼设置 from the 我的 tab and the given kind of greeting there. */
    private static <T extends Activity> T openGreetings(Account me, int kind, Class<T> cls) {
        // Opens the hub from the 我的 tab, taps the entry for the given kind and returns the screen
        // it started, of type cls.
        CallSetActivity hub = MineSupport.openFromMineTab(me, R.id.zhSetVue, CallSetActivity.class);
        AppTestSupport.click(hub.findViewById(kind));
        return AppTestSupport.next(hub, cls);
    }

    private static int rows(Activity screen, int list) {
        // Counts the adapter's items, not the laid-out rows, so it reflects the data even before
        // layout.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    /** Long-presses the only row, picks 删除 in the sheet and checks the greeting is gone. */
    private static void deleteOnlyRow(Activity screen, Account me, int type) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 0 has to be laid out already; the long press opens the sheet holding the delete
        // action.
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        // The sheet arrives asynchronously, so the test waits until the latest dialog holds the
        // delete view.
        AppTestSupport.waitFor("the sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.delete) != null);
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        AppTestSupport.waitFor("the greeting deleted", () -> rows(screen, R.id.recyclerView) == 0);
        assertTrue(BACKEND.store.social.greetings(me.id, type).isEmpty());
    }

    @Test
    public void textGreetingIsAddedAndDeleted() {
        Account me = AppTestSupport.account("13700000701", 2);
        CallSetTextActivity screen = openGreetings(me, R.id.textSet, CallSetTextActivity.class);

        ((EditText) screen.findViewById(R.id.etText)).setText("你好呀，很高兴认识你");
        AppTestSupport.click(screen.findViewById(R.id.plusLay));
        AppTestSupport.waitFor("the greeting listed", () -> rows(screen, R.id.recyclerView) == 1);
        assertEquals(List.of("你好呀，很高兴认识你"), BACKEND.store.social.greetings(me.id, 1));
        // The counter shows the number added against the limit of 10.
        assertTrue(AppTestSupport.visibleTexts(screen).containsAll(List.of("你好呀，很高兴认识你", "已添加文字招呼(1/10)")));

        deleteOnlyRow(screen, me, 1);
    }

    @Test
    public void addingNeedsTextAndStopsAtTen() {
        Account me = AppTestSupport.account("13700000711", 2);
        CallSetTextActivity screen = openGreetings(me, R.id.textSet, CallSetTextActivity.class);
        EditText text = screen.findViewById(R.id.etText);
        View add = screen.findViewById(R.id.plusLay);
        // With the text field empty, adding is disabled.
        assertFalse(add.isEnabled());

        for (int i = 1; i <= 10; i++) {
            text.setText("招呼" + i);
            assertTrue(add.isEnabled());
            AppTestSupport.click(add);
            // The loop variable changes, so a fixed copy is captured for the condition.
            int listed = i;
            // Each add waits for its row before the next, so the count climbs one by one up to 10.
            AppTestSupport.waitFor("greeting " + i, () -> rows(screen, R.id.recyclerView) == listed);
        }
        // At 10 greetings both the field and the add button are disabled.
        assertFalse(text.isEnabled());
        assertFalse(add.isEnabled());
        assertEquals("已添加文字招呼(10/10)", MineSupport.text(screen, R.id.tips));
        assertEquals(10, BACKEND.store.social.greetings(me.id, 1).size());
    }

    @Test
    public void voiceGreetingIsRecordedAndAdded() {
        Account me = AppTestSupport.account("13700000721", 2);
        // The permission and the player's 3 s clip length are set before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceSupport.playerKnowsClips();
        CallSetAudioActivity screen = openGreetings(me, R.id.audioSet, CallSetAudioActivity.class);
        View add = screen.findViewById(R.id.plusLay);
        assertFalse(add.isEnabled());

        // Holding the record area for 3 s makes a recording; the Microphone shadow named in
        // @Config writes the M4A file when the recorder stops.
        VoiceSupport.hold(screen.findViewById(R.id.audioLay), Duration.ofSeconds(3));
        assertTrue(add.isEnabled());
        AppTestSupport.click(add);

        AppTestSupport.waitFor("the voice greeting listed", () -> rows(screen, R.id.recyclerView) == 1);
        assertEquals("已添加语音招呼(1/10)", MineSupport.text(screen, R.id.tips));
        List<String> voices = BACKEND.store.social.greetings(me.id, 2);
        assertEquals(1, voices.size());
        // The upload is stored under the account's id with an .m4a name.
        assertTrue(voices.get(0), voices.get(0).matches("upload/" + me.id + "/.*\\.m4a"));
        deleteOnlyRow(screen, me, 2);
    }

    @Test
    public void imageGreetingIsPickedAndAdded() {
        Account me = AppTestSupport.account("13700000731", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CallSetImageActivity screen = openGreetings(me, R.id.imageSet, CallSetImageActivity.class);
        RecyclerView grid = screen.findViewById(R.id.imagesRv);
        // The grid starts with one cell, the add cell.
        AppTestSupport.waitFor("the grid", () -> grid.getChildCount() == 1);

        AppTestSupport.click(grid.getChildAt(0).findViewById(R.id.pluscv));
        MineSupport.pickImage(screen);

        // After the pick the grid has two items: the image and the add cell.
        AppTestSupport.waitFor("the image greeting listed", () -> rows(screen, R.id.imagesRv) == 2);
        List<String> images = BACKEND.store.social.greetings(me.id, 3);
        assertEquals(1, images.size());
        assertTrue(images.get(0), images.get(0).matches("upload/" + me.id + "/.*\\.jpg"));
        AppTestSupport.waitFor("the cells", () -> grid.getChildCount() == 2);
        // The new image takes the first cell, so its delete control is in child 0.
        AppTestSupport.click(grid.getChildAt(0).findViewById(R.id.delcv));
        AppTestSupport.waitFor("the image greeting deleted", () -> rows(screen, R.id.imagesRv) == 1);
        assertTrue(BACKEND.store.social.greetings(me.id, 3).isEmpty());
    }

    @Test
    public void twoTextGreetingsDeletedInQuickSuccessionAreBothGone() throws InterruptedException {
        Account me = AppTestSupport.account("13700000741", 2);
        CallSetTextActivity screen = openGreetings(me, R.id.textSet, CallSetTextActivity.class);
        for (String text : new String[]{"招呼一", "招呼二"}) {
            ((EditText) screen.findViewById(R.id.etText)).setText(text);
            AppTestSupport.click(screen.findViewById(R.id.plusLay));
        }
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("both rows", () -> rows(screen, R.id.recyclerView) == 2 && list.getChildCount() == 2);
        View firstRow = list.getLayoutManager().findViewByPosition(0);
        View secondRow = list.getLayoutManager().findViewByPosition(1);

        firstRow.performLongClick();
        // The first dialog is kept so the next wait can tell the second sheet apart from it.
        AppTestSupport.waitFor("the first sheet", () -> ShadowDialog.getLatestDialog().findViewById(R.id.delete) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        secondRow.performLongClick();
        AppTestSupport.waitFor("the second sheet", () -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().findViewById(R.id.delete) != null);
        Dialog second = ShadowDialog.getLatestDialog();
        // the second delete is tapped before the answer to the first has landed
        Thread.sleep(600);
        // Each delete is clicked on its own sheet, so both requests are sent.
        first.findViewById(R.id.delete).performClick();
        Thread.sleep(600);
        second.findViewById(R.id.delete).performClick();

        AppTestSupport.waitFor("both greetings deleted", () -> rows(screen, R.id.recyclerView) == 0);
        assertTrue(BACKEND.store.social.greetings(me.id, 1).isEmpty());
    }
}

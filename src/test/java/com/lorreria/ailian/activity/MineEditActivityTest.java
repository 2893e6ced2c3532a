/*
 * Tests for the profile editor reached from the Mine tab. Each field opens a sub-screen or a
 * picker. MineSupport.forResult is given the sub-screen's class and a block that fills it in and
 * saves, and pickers are answered with MineSupport.pick. Saving with btn_action2 writes to the
 * backend's Account object, which the tests read directly. The first test then checks that the
 * Mine tab and the profile page show the new values. Other tests cover a photo that fails to
 * upload, an empty nickname or signature being refused, and a hometown whose city repeats the
 * province name.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineEditActivityTest {

    /** Opens the profile editor from the Mine tab, once it shows my profile. */
    private static MineEditActivity openEdit(Account me) {
        MineEditActivity edit = MineSupport.openFromMineTab(me, R.id.editinfo, MineEditActivity.class);
        // The form counts as loaded once the nickname field holds the account's current nickname.
        AppTestSupport.waitFor("the profile", () -> MineSupport.text(edit, R.id.etNickname).equals(me.nickname));
        return edit;
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheTabAndThePage() {
        Account me = AppTestSupport.account("13700000301", 2);
        // Image read permission is granted before the editor opens, because this test picks an
        // avatar and an album photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The editor is opened by hand here, not through openEdit, so that main and tab stay
        // available for the later checks on the Mine tab and the profile page.
        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);
        AppTestSupport.click(tab.findViewById(R.id.editinfo));
        MineEditActivity edit = AppTestSupport.next(main, MineEditActivity.class);
        AppTestSupport.waitFor("the profile", () -> MineSupport.text(edit, R.id.etNickname).equals(me.nickname));

        AppTestSupport.click(edit.findViewById(R.id.nickname));
        MineSupport.forResult(edit, MineEditNickActivity.class, nick -> {
            ((EditText) nick.findViewById(R.id.etNick)).setText("小鹿");
            AppTestSupport.click(nick.findViewById(R.id.save));
        });
        AppTestSupport.click(edit.findViewById(R.id.signature));
        MineSupport.forResult(edit, MineEditSignatureActivity.class, sign -> {
            ((EditText) sign.findViewById(R.id.etSign)).setText("热爱生活");
            AppTestSupport.click(sign.findViewById(R.id.save));
        });
        AppTestSupport.click(edit.findViewById(R.id.age_lay));
        MineSupport.forResult(edit, MineEditAgeActivity.class, age -> {
            // The age sub-screen is answered with pick() without an index and then left through
            // its back button. The assertion below expects "20岁" from this.
            AppTestSupport.click(age.findViewById(R.id.age));
            MineSupport.pick();
            AppTestSupport.click(age.findViewById(R.id.btn_back));
        });
        AppTestSupport.click(edit.findViewById(R.id.career));
        // These indices choose the career and hometown entries, which the assertion below expects
        // to read "设计师" and "浙江省 杭州市".
        MineSupport.pick(5);
        AppTestSupport.click(edit.findViewById(R.id.bodyHome));
        MineSupport.pick(11);
        AppTestSupport.click(edit.findViewById(R.id.header_lay));
        MineSupport.pickImage(edit);
        RecyclerView photos = edit.findViewById(R.id.imagesRv);
        // The add button sits in the last cell of the photo grid, so the last child is the one
        // clicked.
        AppTestSupport.click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.pluscv));
        MineSupport.pickImage(edit);
        assertEquals(List.of("20岁", "设计师", "浙江省 杭州市"), List.of(MineSupport.text(edit, R.id.etAge),
                MineSupport.text(edit, R.id.etCareer), MineSupport.text(edit, R.id.etBodyHome)));

        AppTestSupport.click(edit.findViewById(R.id.btn_action2));
        // The save is awaited on the backend Account itself, so the checks that follow read the
        // stored values and not the form.
        AppTestSupport.waitFor("the profile saved", () -> me.nickname.equals("小鹿"));
        assertEquals("热爱生活", me.signature);
        // An avatar path starting with "upload/" shows that the picked image went through the
        // upload before it was stored.
        assertTrue(me.avatar.startsWith("upload/"));

        AppTestSupport.click(main.findViewById(R.id.mine));
        AppTestSupport.waitFor("the new nickname on the tab", () -> MineSupport.text(tab, R.id.tv).equals("小鹿"));
        AppTestSupport.click(tab.findViewById(R.id.infoll));
        MineActivity page = AppTestSupport.next(main, MineActivity.class);
        AppTestSupport.waitFor("the new profile on the page", () -> AppTestSupport.visibleTexts(page).containsAll(
                List.of("小鹿", "热爱生活", "20岁", "设计师", "浙江省")));
        RecyclerView album = page.findViewById(R.id.albumRv);
        // The album on the profile page has to show 2 items after this edit.
        assertEquals(2, album.getAdapter().getItemCount());
    }

    @Test
    public void aNewPhotoThatFailsToUploadIsReportedAndNothingIsSaved() throws IOException {
        Account me = AppTestSupport.account("13700000331", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MineEditActivity edit = openEdit(me);
        String nickname = me.nickname;
        AppTestSupport.click(edit.findViewById(R.id.nickname));
        MineSupport.forResult(edit, MineEditNickActivity.class, nick -> {
            ((EditText) nick.findViewById(R.id.etNick)).setText("小鹿");
            AppTestSupport.click(nick.findViewById(R.id.save));
        });
        RecyclerView photos = edit.findViewById(R.id.imagesRv);
        AppTestSupport.click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.pluscv));
        File empty = new File(edit.getCacheDir(), "empty.png"); // a picture of no bytes: the storage refuses it
        // createNewFile must return true, so the zero-byte file is new and not left over from an
        // earlier run.
        assertTrue(empty.createNewFile());
        // Answers the editor's pending image pick with the empty file's URI, as the picker would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));

        AppTestSupport.click(edit.findViewById(R.id.btn_action2));
        LoginSteps.waitForMessage(edit, "上传失败");
        // The nickname was changed in the form, but it stays as before on the backend, and the
        // editor stays open.
        assertEquals(nickname, me.nickname);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void emptyNicknameOrSignatureIsRefused() {
        Account me = AppTestSupport.account("13700000311", 1);
        MineEditActivity edit = openEdit(me);

        AppTestSupport.click(edit.findViewById(R.id.nickname));
        MineEditNickActivity nick = AppTestSupport.next(edit, MineEditNickActivity.class);
        ((EditText) nick.findViewById(R.id.etNick)).setText("");
        AppTestSupport.click(nick.findViewById(R.id.save));
        AppTestSupport.waitFor("the hint", () -> AppTestSupport.visibleTexts(nick).contains("请输入昵称"));
        assertFalse(nick.isFinishing());

        AppTestSupport.click(edit.findViewById(R.id.signature));
        MineEditSignatureActivity sign = AppTestSupport.next(edit, MineEditSignatureActivity.class);
        // Save is pressed on the signature screen without typing anything.
        AppTestSupport.click(sign.findViewById(R.id.save));
        LoginSteps.waitForMessage(sign, "请输入个性签名");
        assertFalse(sign.isFinishing());
    }

    @Test
    public void aHometownWhoseCityHasTheProvinceNameKeepsTheProvince() {
        Account me = AppTestSupport.account("13700000321", 1);
        MineEditActivity edit = openEdit(me);
        AppTestSupport.click(edit.findViewById(R.id.bodyHome));
        // Entry 0 gives a hometown whose province and city are both "北京市".
        MineSupport.pick(0);
        assertEquals("北京市 北京市", MineSupport.text(edit, R.id.etBodyHome));

        AppTestSupport.click(edit.findViewById(R.id.btn_action2));
        // The city is stored as the single name "北京市", and the page's jiaxiang field shows it
        // once.
        AppTestSupport.waitFor("the profile saved", () -> "北京市".equals(me.city));
        MineActivity page = MineSupport.openFromMineTab(me, R.id.infoll, MineActivity.class);
        AppTestSupport.waitFor("the profile page", () -> AppTestSupport.visibleTexts(page).contains(me.nickname));
        assertEquals("北京市", MineSupport.text(page, R.id.jiaxiang));
    }
}

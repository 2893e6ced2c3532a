/*
 * Tests the profile form that a new number meets after the one-tap sign-in and the gender choice.
 * Helpers set the one-tap number through a system property, create a small PNG and return it
 * through the picker's result, and confirm the birthday wheels. The tests check what the backend
 * account ends up with after a completed form. They also check that a missing nickname, birthday
 * or woman's avatar, a refused photo permission, an ended session, or an avatar that cannot be
 * uploaded each stop the form and leave sex at 0.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar preview decodes the picked photo
public class ImproveInformationActivityTest {
    static {
        AppTestSupport.BACKEND.url();
    }

    /**
     * Clears the one-tap number even when a test fails before chooseSex clears it, so no later
     * test signs in by itself.
     */
    @After
    public void oneTapOff() {
        System.clearProperty("ailian.onetap.phone");
    }

    /** A new number signs in with one tap: the gender choice opens, then the profile form. */
    private static ImproveInformationActivity chooseSex(String mobile, int sexRow) {
        // With this property set, opening the login screen signs this number in with one tap, and
        // for a new number the next screen is SexActivity.
        System.setProperty("ailian.onetap.phone", mobile);
        SexActivity sex = AppTestSupport.next(LoginSteps.openLogin(), SexActivity.class);
        System.clearProperty("ailian.onetap.phone"); // a later login screen must not sign in again
        AppTestSupport.click(sex.findViewById(sexRow));
        AppTestSupport.click(sex.findViewById(R.id.btn_next));
        // next opens a dialog whose confirm button must be tapped before the profile form starts.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        return AppTestSupport.next(sex, ImproveInformationActivity.class);
    }

    /** Taps the avatar (media permission granted before) and picks a photo in the system picker. */
    private static byte[] pickAvatar(Activity activity) throws Exception {
        // An 8×8 ARGB bitmap compressed to PNG at quality 100 serves as the photo; its bytes are
        // returned so a test can compare them with the uploaded file.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png.toByteArray());
        // With READ_MEDIA_IMAGES granted in advance, the avatar tap goes straight to the picker
        // instead of asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppTestSupport.click(activity.findViewById(R.id.header_lay));
        // The picker never runs: its intent is taken from the started queue and answered with
        // RESULT_OK and a file Uri of the written PNG.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return png.toByteArray();
    }

    /** 生日, then 确定 on the date wheels (their default: 20 years ago today). */
    private static void pickBirthday(Activity activity) {
        AppTestSupport.click(activity.findViewById(R.id.birth_slc));
        ArrayList<View> ok = new ArrayList<>();
        // The wheel dialog's confirm button is found by its text, and the first match is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        AppTestSupport.click(ok.get(0));
    }

    @Test
    public void womanCompletesHerProfileWithAnAvatar() throws Exception {
        ImproveInformationActivity form = chooseSex("13900000401", R.id.nv_lay);

        byte[] photo = pickAvatar(form);

        LoginSteps.type(form, R.id.nick, "晚风");
        pickBirthday(form);
        AppTestSupport.click(form.findViewById(R.id.btn_next));
        AppTestSupport.next(form, MainActivity.class);

        Account account = AppTestSupport.BACKEND.store.byMobile("13900000401");
        assertEquals(2, account.sex);
        assertEquals("晚风", account.nickname);
        // The stored avatar file holds exactly the picked PNG bytes.
        assertArrayEquals(photo, AppTestSupport.BACKEND.store.file(account.avatar).data());
        Calendar born = Calendar.getInstance();
        // birthday is stored in seconds, so it is multiplied by 1000 for Calendar; with the wheels
        // left at their default, the year is the current year minus 20.
        born.setTimeInMillis(Long.parseLong(account.birthday) * 1000);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 20, born.get(Calendar.YEAR));
    }

    @Test
    public void manGetsARandomNicknameAndMustGiveABirthday() {
        Account inviter = AppTestSupport.account("13900000402", 2);
        ImproveInformationActivity form = chooseSex("13900000403", R.id.nan_lay);
        EditText nick = form.findViewById(R.id.nick);
        // The random nickname arrives asynchronously, so the field is polled until it has text.
        AppTestSupport.waitFor("a random nickname", () -> nick.length() > 0);
        String name = nick.getText().toString();

        // Validation runs nickname first and birthday second: an empty name gives 请输入昵称, and once
        // the name is back the missing birthday gives 请选择生日, with no screen started.
        LoginSteps.type(form, R.id.nick, "");
        AppTestSupport.click(form.findViewById(R.id.btn_next));
        LoginSteps.waitForMessage(form, "请输入昵称");
        LoginSteps.type(form, R.id.nick, name);
        AppTestSupport.click(form.findViewById(R.id.btn_next));
        LoginSteps.waitForMessage(form, "请选择生日");
        assertNull(shadowOf(form).getNextStartedActivity());

        pickBirthday(form);
        // The inviter's code typed into R.id.code links the new account, so its inviterId equals
        // the inviter's id.
        LoginSteps.type(form, R.id.code, inviter.inviteCode);
        AppTestSupport.click(form.findViewById(R.id.btn_next));
        AppTestSupport.next(form, MainActivity.class);

        Account account = AppTestSupport.BACKEND.store.byMobile("13900000403");
        assertEquals(1, account.sex);
        assertEquals(name, account.nickname);
        // The man picked no photo, yet his saved account still has an avatar.
        assertFalse(account.avatar.isEmpty());
        assertEquals(inviter.id, account.inviterId);
    }

    @Test
    public void womanMustPickAnAvatarAndMayRefuseThePhotos() {
        ImproveInformationActivity form = chooseSex("13900000404", R.id.nv_lay);
        AppTestSupport.click(form.findViewById(R.id.header_lay));
        // Without the permission, the avatar tap first shows an AlertDialog; its positive button
        // leads to the permission request.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        // The denial is delivered by calling the activity's result callback directly with
        // PERMISSION_DENIED for the requested permission.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        LoginSteps.waitForMessage(form, "您需要在设置中打开权限(照片和视频)");
        shadowOf(form).clearNextStartedActivities(); // the system's permission screen

        LoginSteps.type(form, R.id.nick, "小雨");
        pickBirthday(form);
        AppTestSupport.click(form.findViewById(R.id.btn_next));

        LoginSteps.waitForMessage(form, "请选择头像");
        assertNull(shadowOf(form).getNextStartedActivity());
        // sex is still 0 on the backend, so the profile was never saved.
        assertEquals(0, AppTestSupport.BACKEND.store.byMobile("13900000404").sex);
    }

    @Test
    public void anEndedSessionStopsTheUploadAndGoesToLogin() throws Exception {
        ImproveInformationActivity form = chooseSex("13900000405", R.id.nv_lay);
        Account account = AppTestSupport.BACKEND.store.byMobile("13900000405");
        AppTestSupport.BACKEND.store.login(account, null); // the number signs in on another phone

        pickAvatar(form);
        LoginSteps.type(form, R.id.nick, "小雨");
        pickBirthday(form);
        AppTestSupport.click(form.findViewById(R.id.btn_next));
        // The ended session sends the form to LoginActivity instead of MainActivity and clears the
        // stored token.
        AppTestSupport.next(form, LoginActivity.class);

        assertEquals("", SpUtil.getInstance().getStringValue("token"));
        assertEquals(0, account.sex);
    }

    @Test
    public void anAvatarThatCannotBeUploadedStopsTheProfile() throws Exception {
        ImproveInformationActivity form = chooseSex("13900000406", R.id.nv_lay);
        pickAvatar(form);
        new File(form.getCacheDir(), "picked.png").delete(); // the photo is gone before it is sent

        LoginSteps.type(form, R.id.nick, "小雨");
        pickBirthday(form);
        AppTestSupport.click(form.findViewById(R.id.btn_next));

        // A failed avatar upload shows 网络异常, and the form neither moves on nor saves the profile.
        LoginSteps.waitForMessage(form, "网络异常");
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(0, AppTestSupport.BACKEND.store.byMobile("13900000406").sex);
    }
}

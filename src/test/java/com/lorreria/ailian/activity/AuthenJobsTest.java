/*
 * Drives the 我的认证 hub end to end against the backend replacement: signing in, opening the hub from
 * the 我的 tab, then either the real-name form or the selfie check. openHub feeds both
 * submitIdentity and openSelfie, and takePhoto plays the camera app by writing a photo into the
 * file the selfie screen created before launching it. Each test uses its own mobile number and
 * checks the result both on screen and in the backend's account or store.
 */
package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.click;
import static com.lorreria.ailian.AppTestSupport.next;
import static com.lorreria.ailian.activity.LoginSteps.shows;
import static com.lorreria.ailian.activity.LoginSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.MineSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;
import com.lorreria.common.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** 我的 → 我的认证 and the checks it leads to. */
@RunWith(RobolectricTestRunner.class)
public class AuthenJobsTest {
    static {
        // Runs when the class loads, before any test; the returned value is discarded, so the call
        // is kept only for its side effect.
        AppTestSupport.BACKEND.url();
    }

    /** A 1×1 PNG, the camera's photo. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private static AuthenActivity openHub(Account me) {
        // Signs in as that account, switches to the 我的 tab, taps its verification entry and
        // returns the AuthenActivity the main screen started.
        MainActivity main = AppTestSupport.startSignedIn(me);
        View mine = MineSupport.openMineTab(main, me);
        click(mine.findViewById(R.id.renzhengVue));
        return next(main, AuthenActivity.class);
    }

    /** 我的认证 → 实名认证 with the name and ID number typed and submitted. */
    private static AuthenShiMingActivity submitIdentity(Account me, String name, String no) {
        AuthenActivity hub = openHub(me);
        click(hub.findViewById(R.id.authenSm));
        AuthenShiMingActivity form = next(hub, AuthenShiMingActivity.class);
        type(form, R.id.etName, name);
        type(form, R.id.etCardid, no);
        click(form.findViewById(R.id.authen));
        return form;
    }

    @Test
    public void realNameWithFaceCheckVerifiesTheAccount() {
        Account me = AppTestSupport.account("13900001231", 2);
        // This ID number passes; the next test changes only its final character, from X to 1.
        AuthenShiMingActivity form = submitIdentity(me, "张三", "11010519491231002X");

        AppTestSupport.waitFor("认证成功", () -> shows(form, "认证成功"));
        // Success shows in three places: both status fields on the backend account and the copy
        // the app keeps in SpUtil.
        assertEquals("2", me.realStatus);
        assertEquals("2", me.realFaceStatus);
        assertEquals("2", SpUtil.getInstance().getStringValue("real_status"));
    }

    @Test
    public void aWrongIdNumberIsRefused() {
        Account me = AppTestSupport.account("13900001232", 2);
        AuthenShiMingActivity form = submitIdentity(me, "张三", "110105194912310021");

        AppTestSupport.waitFor("the refusal", () -> shows(form, "身份证号校验失败，请检查后重新输入"));
        // The refused submission leaves the account's real-name status at "1".
        assertEquals("1", me.realStatus);
    }
    @Test
    public void aSelfieIsUploadedAndSubmittedForReview() throws Exception {
        Account me = AppTestSupport.account("13900001233", 2);
        AuthenZhenRenActivity selfie = openSelfie(me);
        ShadowActivity.IntentForResult camera = takePhoto(selfie);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result carries no data intent, so the screen has to find the photo through the file
        // it handed the camera, not through the result.
        shadowOf(selfie).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("提交成功", () -> shows(selfie, "提交成功，请等待审核"));
        // The move to the completion screen happens after a delay; advancing the main looper's
        // clock by 2 s lets it run before next() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        next(selfie, AuthenZhenRenCompleteActivity.class);
        assertTrue(AppTestSupport.BACKEND.store.social.pendingSelfie(me.id));
    }

    @Before
    public void freshFileProvider() throws Exception {
        // FileProvider keeps the folders of an earlier test's process in a static cache
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is opened by reflection and read with a null
        // instance.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void aSelfieSurvivesTheScreenBeingRemadeWhileTheCameraIsOpen() throws Exception {
        Account me = AppTestSupport.account("13900001234", 2);
        AuthenZhenRenActivity selfie = openSelfie(me);
        ShadowActivity.IntentForResult camera = takePhoto(selfie);

        // the system drops the screen behind the camera app and makes it again from its saved state
        Bundle state = new Bundle();
        // The instrumentation fills the Bundle exactly as the system would when it drops the
        // screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(selfie, state);
        // A fresh instance is built from the same intent and restored from that Bundle; the camera
        // result goes only to it, so the photo's location must survive in the saved state.
        AuthenZhenRenActivity again = Robolectric.buildActivity(AuthenZhenRenActivity.class, selfie.getIntent()).setup(state).get();
        shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);

        AppTestSupport.waitFor("提交成功", () -> shows(again, "提交成功，请等待审核"));
        assertTrue(AppTestSupport.BACKEND.store.social.pendingSelfie(me.id));
    }

    /** 我的认证 → 真人认证 → 去认证, with the camera permissions granted. */
    private AuthenZhenRenActivity openSelfie(Account me) {
        AuthenActivity hub = openHub(me);
        // Granting before the tap keeps the screen from stopping at a permission request.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(hub.findViewById(R.id.authenZr));
        AuthenZhenRenActivity selfie = next(hub, AuthenZhenRenActivity.class);
        // Tapping 去认证 makes the screen create the photo file and start the camera intent that
        // takePhoto picks up.
        click(selfie.findViewById(R.id.authen));
        return selfie;
    }

    /** The camera app writes its photo where the screen asked it to. */
    private ShadowActivity.IntentForResult takePhoto(AuthenZhenRenActivity selfie) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(selfie).getNextStartedActivityForResult();
        // Relies on the screen having already created at least one file in its DCIM folder; the
        // first one found receives the photo.
        File[] shots = selfie.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles();
        Files.write(shots[0].toPath(), Base64.decode(PNG, Base64.DEFAULT));
        return camera;
    }
}

package com.lorreria.ailian;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import com.lorreria.ailian.activity.LauncherActivity;
import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.backend.Account;
import com.lorreria.backend.Backend;
import com.lorreria.common.utils.SpUtil;
import com.netease.nimlib.local.ImClient;
import com.netease.yunxin.nertc.ui.CallKitUI;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start: one backend replacement on a free loopback port for the
 * whole run; the app takes its host from the "ailian.api.host" setting.
 */
public final class AppTestSupport {
    public static final Backend BACKEND = start();

    private static Backend start() {
        Backend backend = Backend.start();
        System.setProperty("ailian.api.host", backend.url());
        // the beauty licence server: this machine (it refuses, the SDK runs unlicensed)
        System.setProperty("ailian.beauty.license.url", backend.url().replace("http:", "https:") + "/license");
        return backend;
    }

    /** The backend's account for a mobile number, registered with a profile if it is new. */
    public static Account account(String mobile, int sex) {
        Account account = BACKEND.store.byMobile(mobile);
        if (account == null) {
            account = BACKEND.store.register(mobile);
            account.sex = sex;
            account.nickname = "用户" + mobile.substring(mobile.length() - 4);
        }
        return account;
    }

    /**
     * Starts the program as a user who has agreed to the terms and logged in before, with the
     * session the login screens store: LauncherActivity, then the MainActivity it opens.
     */
    public static MainActivity startSignedIn(Account account) {
        String token = BACKEND.store.login(account, null);
        ImClient.MAIN.logout(); // an earlier test's user has signed out of the IM
        SpUtil sp = SpUtil.getInstance();
        sp.setStringValue("uid", String.valueOf(account.id));
        sp.setStringValue("token", token);
        sp.setStringValue("yunxin_token", account.yunxinToken);
        sp.setStringValue("user_nickname", account.nickname);
        sp.setStringValue("sex", String.valueOf(account.sex));
        agreedBefore();
        // a new process: the IM client not logged in, the call kit not set up
        ImClient.MAIN.restart();
        CallKitUI.INSTANCE.destroy();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The process starts after consent was given: AppContext does what waits for it. */
    public static void agreedBefore() {
        SpUtil.getInstance().setBooleanValue("agreePrivacy", true);
        ((AppContext) RuntimeEnvironment.getApplication()).initAfterConsent();
    }

    /** Runs the main looper until the condition holds (answers from the backend arrive there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The person leaves the screen (another app comes to the front) and comes back to it. */
    public static void leaveAndReturn(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /**
     * Waits for the screen of that class that {@code from} starts (screens it started before are
     * passed over; an action such as android.intent.action.LOGIN is resolved) and runs it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        while (true) {
            waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent.getComponent() == null && from.getPackageManager().resolveActivity(intent, 0) != null) {
                intent.setComponent(from.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
            }
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
        }
    }

    private static long lastClick;

    /** A tap as a person makes it: the screens ignore taps closer than 500 ms to the last one. */
    public static void click(View view) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick = System.currentTimeMillis();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees: the activity's window, then the dialog on top of it, if any. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** The texts a person sees inside one part of a screen (a list row, a page of a pager). */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

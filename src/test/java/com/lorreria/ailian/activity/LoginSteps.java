package com.lorreria.ailian.activity;

import static com.lorreria.ailian.AppTestSupport.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lorreria.ailian.AppTestSupport;
import com.lorreria.ailian.R;
import com.lorreria.backend.Account;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Steps the login tests share: the program's start without a session, and following its screens. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** The program started by a user who agreed to the terms before and has no session: its login screen. */
    static LoginActivity openLogin() {
        AppTestSupport.agreedBefore();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return next(launcher, LoginActivity.class);
    }

    /** The login screen's 手机号登录 button: the SMS-code login screen. */
    static LoginPhoneActivity openPhoneLogin() {
        LoginActivity login = openLogin();
        AppTestSupport.click(login.findViewById(R.id.login_phone));
        return next(login, LoginPhoneActivity.class);
    }

    /** The program started signed in as the account, then 我的 → 设置. */
    static SettingActivity openSettings(Account account) {
        MainActivity main = AppTestSupport.startSignedIn(account);
        // The 我的 tab as the navigation bar's click handler gets it. MainActivity asks for the
        // profile before it commits the new tab; holding the backend's lock keeps the answer
        // behind the commit, as a real network does.
        synchronized (AppTestSupport.BACKEND.store) {
            main.navbarClick(main.findViewById(R.id.mine));
        }
        AppTestSupport.waitFor("the mine tab", () -> main.findViewById(R.id.setVue) != null);
        AppTestSupport.click(main.findViewById(R.id.setVue));
        return next(main, SettingActivity.class);
    }

    /** 我的 → 设置 → 账号与安全. */
    static SetAccountActivity openAccountSecurity(Account account) {
        SettingActivity settings = openSettings(account);
        AppTestSupport.click(settings.findViewById(R.id.accountSet));
        return next(settings, SetAccountActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the number, asks for a code and types the code the backend sent to it. */
    static void enterCode(Activity activity, String mobile) {
        type(activity, R.id.edit_phone, mobile);
        AppTestSupport.click(activity.findViewById(R.id.btn_get_code));
        AppTestSupport.waitFor("the SMS code", () -> AppTestSupport.BACKEND.lastSmsCode(mobile) != null);
        type(activity, R.id.edit_code, AppTestSupport.BACKEND.lastSmsCode(mobile));
    }

    /** Whether a text is on screen now. */
    static boolean shows(Activity activity, String text) {
        return AppTestSupport.visibleTexts(activity).contains(text);
    }

    /**
     * Waits for a snackbar message while the screen's clock runs on: snackbars show one at a
     * time, so a new one appears once the one before it has slid out.
     */
    static void waitForMessage(Activity activity, String text) {
        AppTestSupport.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shows(activity, text);
        });
    }
}

package com.lorreria.ailian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorreria.ailian.activity.MainActivity;
import com.lorreria.backend.Account;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Shared by the tests of the 我的 tab and the screens reached from it. */
public final class MineSupport {
    /** A 1×1 PNG, the picture a person picks in the photo picker. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private MineSupport() {
    }

    /** Taps the 我的 tab and waits for the profile; answers the tab's view. */
    public static View openMineTab(MainActivity main, Account me) {
        View tab = MoneyTestSupport.mineTab(main).requireView();
        AppTestSupport.waitFor("the profile", () -> TextUtils.equals(text(tab, R.id.tv1), "爱恋号：" + me.id));
        return tab;
    }

    /** Starts the program signed in and opens the screen behind that entry of the 我的 tab. */
    public static <T extends Activity> T openFromMineTab(Account me, int entry, Class<T> cls) {
        return MoneyTestSupport.openFromMine(AppTestSupport.startSignedIn(me), entry, cls);
    }

    /** Runs the screen the activity opened for a result, then hands its result back. */
    public static <T extends Activity> void forResult(Activity from, Class<T> cls, Consumer<T> use) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, request.intent).setup().get();
        use.accept(screen);
        assertTrue(cls.getSimpleName() + " is still open", screen.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppTestSupport.waitFor("the result", () -> true);
    }

    /** Answers the photo picker the screen opened with a picture. */
    public static void pickImage(Activity screen) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTestSupport.waitFor("the picked picture", () -> true);
    }

    /** In the picker dialog on top, turns its wheels to the given positions and taps 确定. */
    public static void pick(int... positions) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), all);
        int wheel = 0;
        for (View v : all) {
            if (v instanceof NumberPicker && wheel < positions.length) {
                ((NumberPicker) v).setValue(positions[wheel++]);
            }
        }
        for (View v : all) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                AppTestSupport.click(v);
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}

/*
 * Boots the app as a user reaches it and reports where it lands: LauncherActivity is created
 * through Robolectric, then each activity a screen starts is built in turn from its recorded
 * intent until a screen starts nothing more. The last screen's visible texts are printed, and its
 * window, plus any showing dialog, is drawn into a bitmap saved as PNG.
 */
package com.lorreria.ailian;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorreria.ailian.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): runs the backend replacement and LauncherActivity in Robolectric, follows
 * the activities it starts, prints the screen reached and saves target/start.png.
 * Not a test: surefire runs it only when named with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + AppTestSupport.BACKEND.url());
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The condition is true from the start, so this call checks nothing itself; only what
        // waitFor does around its condition takes effect.
        AppTestSupport.waitFor("the first screen", () -> true);
        // getNextStartedActivity hands back and consumes the next intent the screen started; null
        // ends the chain.
        android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            // The class comes from the intent's component name, and the intent itself is passed
            // in, so its extras reach the new screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            AppTestSupport.waitFor("the screen's data", () -> true);
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap refuses a zero width or height, so a decor view that was never laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            // A dialog draws in its own window, so it is painted over the screen and centred: a
            // 1080-wide screen and an 800-wide dialog shift it right by 140.
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder has to exist
        // already.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}

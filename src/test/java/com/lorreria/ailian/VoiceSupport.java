package com.lorreria.ailian;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * Recording is a device: the host's MediaRecorder stands in for it, with the microphone below
 * (test classes name it in @Config(shadows = ...)), and the host's MediaPlayer plays what it gets.
 */
public final class VoiceSupport {
    private VoiceSupport() {
    }

    /** The microphone: when the recorder stops, its output file holds a short M4A recording. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            ByteBuffer m4a = ByteBuffer.allocate(20 + 8 + 108);
            m4a.putInt(20).put("ftypM4A ".getBytes()).putInt(0).put("M4A ".getBytes());
            m4a.putInt(8 + 108).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
            m4a.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(3000);
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(m4a.array());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The host's player knows every clip as 3 s long. */
    public static void playerKnowsClips() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Holds the button down for that long, then lets go. */
    public static void hold(View button, Duration time) {
        touch(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(time);
        touch(button, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }
}

/*
 * Tests for the voice intro recorder, opened from the profile editor, with the microphone replaced
 * by the VoiceSupport.Microphone shadow. The first test holds the record button for three seconds,
 * saves, and saves the profile. It then reopens the recorder and checks that it gets an uploaded
 * .m4a URL for this account and hides the record button. The second test runs three refusals in
 * one recorder session: no RECORD_AUDIO permission, the audio mode set to in-communication, and a
 * half-second press. None of them leaves a recording that can be saved.
 */
package com.lorreria.ailian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceSupport.Microphone.class)
public class MineEditRecordAudioActivityTest {

    /**
     * Opens the editor from a given tab and main, so the same tab can open it a second time in the
     * first test.
     */
    private static MineEditActivity openEditor(MainActivity main, View tab, Account me) {
        AppTestSupport.click(tab.findViewById(R.id.editinfo));
        MineEditActivity edit = AppTestSupport.next(main, MineEditActivity.class);
        AppTestSupport.waitFor("the profile", () -> MineSupport.text(edit, R.id.etNickname).equals(me.nickname));
        return edit;
    }

    @Test
    public void recordedVoiceIntroIsUploadedWithTheProfile() {
        Account me = AppTestSupport.account("13700000401", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceSupport.playerKnowsClips();
        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);
        MineEditActivity edit = openEditor(main, tab, me);

        AppTestSupport.click(edit.findViewById(R.id.recordAudio));
        MineSupport.forResult(edit, MineEditRecordAudioActivity.class, record -> {
            VoiceSupport.hold(record.findViewById(R.id.oper), Duration.ofSeconds(3));
            // After a three-second hold the save button must be visible, which means a recording
            // was kept.
            assertEquals(View.VISIBLE, record.findViewById(R.id.save).getVisibility());
            AppTestSupport.click(record.findViewById(R.id.save));
        });
        AppTestSupport.click(edit.findViewById(R.id.btn_action2));
        AppTestSupport.waitFor("the profile saved", () -> {
            // Each poll moves the main looper 100ms ahead, so delayed work after the upload can
            // run before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return edit.isFinishing();
        });

        MineEditActivity again = openEditor(main, tab, me);
        AppTestSupport.click(again.findViewById(R.id.recordAudio));
        MineSupport.forResult(again, MineEditRecordAudioActivity.class, record -> {
            // The reopened recorder receives the stored URL inside the "bundle" extra under
            // "soundOldUrl".
            String sound = record.getIntent().getBundleExtra("bundle").getString("soundOldUrl");
            // The URL must be http, must sit under files/upload/ followed by my id, and must end
            // in .m4a. The URL itself is the failure message.
            assertTrue(sound, sound.matches("http://.*/files/upload/" + me.id + "/.*\\.m4a"));
            // When a recording already exists, the record button is hidden entirely.
            assertEquals(View.GONE, record.findViewById(R.id.oper).getVisibility());
            AppTestSupport.click(record.findViewById(R.id.btn_back));
        });
    }

    @Test
    public void missingPermissionBusyChannelAndShortPressRecordNothing() {
        Account me = AppTestSupport.account("13700000411", 2);
        MainActivity main = AppTestSupport.startSignedIn(me);
        View tab = MineSupport.openMineTab(main, me);
        MineEditActivity edit = openEditor(main, tab, me);
        AppTestSupport.click(edit.findViewById(R.id.recordAudio));
        MineSupport.forResult(edit, MineEditRecordAudioActivity.class, record -> {
            View button = record.findViewById(R.id.oper);
            VoiceSupport.hold(button, Duration.ofSeconds(3));
            // Without permission, the hold brings up a dialog offering "去授权". It is dismissed so
            // the next steps act on the recorder's own views.
            assertTrue(AppTestSupport.visibleTexts(record).contains("去授权"));
            ShadowDialog.getLatestDialog().dismiss();

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            AudioManager audio = (AudioManager) record.getSystemService(Context.AUDIO_SERVICE);
            // With the audio mode set to in-communication, the recorder must refuse with its
            // busy-channel message. The mode is reset right after, so the short press below is not
            // refused for the same reason.
            audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
            VoiceSupport.hold(button, Duration.ofSeconds(3));
            AppTestSupport.waitFor("the refusal", () -> AppTestSupport.visibleTexts(record).contains("声音通道被占用，请稍后再试"));
            audio.setMode(AudioManager.MODE_NORMAL);

            // A 500ms hold is too short to keep: the button stays visible and save stays
            // INVISIBLE, not GONE.
            VoiceSupport.hold(button, Duration.ofMillis(500));
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(View.INVISIBLE, record.findViewById(R.id.save).getVisibility());
            AppTestSupport.click(record.findViewById(R.id.btn_back));
        });
    }
}

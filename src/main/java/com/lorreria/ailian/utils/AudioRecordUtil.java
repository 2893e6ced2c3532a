/*
 * Records push-to-talk voice notes as mono AAC in an MPEG-4 container inside the app cache, and
 * hands each finished file to a listener. It also drives a centered popup that shows a volume
 * meter, a final countdown, a cancel hint or a too-short warning. One shared instance holds the
 * recorder, output file, start time and cancel flag. A non-null mRecorder marks a recording in
 * progress, so willCancelRecord, continueRecord and stopRecord return at once when idle. A
 * main-looper ticker repeats every 150 ms to refresh the popup and report each new whole second.
 * When the maximum length is reached, the ticker ends the recording by calling stopRecord itself.
 */
package com.lorreria.ailian.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.chrishui.snackbar.ToastKt;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.RcVoiceRecordPopupBinding;
import com.lorreria.common.utils.FileUtil;
import com.lorreria.common.utils.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音：startRecord 开始录音并在屏幕中间弹出录音提示，上滑 willCancelRecord
 * 提示"松开手指，取消发送"，滑回 continueRecord；stopRecord 结束：要取消的删掉，不足 1 秒的
 * 提示"录音时间太短"，其余通过 AudioRecordEndListener 交出录好的文件（AAC，.m4a）。
 * 到达最长时长时自动结束。录音期间每过一秒回调一次已录毫秒数。
 */
public class AudioRecordUtil {
    private static final String TAG = "AudioRecordUtil";
    /**
     * Recordings shorter than this many milliseconds are thrown away with the too-short warning
     * instead of being delivered.
     */
    private static final int MIN_DURATION_MS = 1000;
    private static final int DEFAULT_MAX_SECONDS = 60;
    /** 剩余不到这么多秒时在提示框里倒数 */
    private static final int COUNTDOWN_SECONDS = 10;
    /**
     * Ticker period. The volume image and the countdown refresh at this rate, while onTick fires
     * only when the whole-second value changes.
     */
    private static final long VOLUME_INTERVAL_MS = 150;
    /**
     * Indexed by a level from 0 to 6 that updatePopup computes from getMaxAmplitude; the array
     * length sets the number of meter steps.
     */
    private static final int[] VOLUME_IMAGES = {
            R.drawable.rc_voice_volume_0, R.drawable.rc_voice_volume_1, R.drawable.rc_voice_volume_2,
            R.drawable.rc_voice_volume_3, R.drawable.rc_voice_volume_4, R.drawable.rc_voice_volume_5,
            R.drawable.rc_voice_volume_6
    };

    /**
     * Created lazily under the class lock by getInstance, so all callers share one recording
     * state.
     */
    private static AudioRecordUtil sInstance;

    public interface AudioRecordEndListener {
        void onRecordEnd(File file);
    }

    public interface TimerDownListener {
        void onTick(long mills);
    }

    /**
     * Bound to the main looper, so the ticker and the delayed too-short dismissal run on the UI
     * thread that touches the popup.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * In seconds. It is multiplied by 1000L before being compared with elapsed milliseconds, so
     * the product is a long.
     */
    private int mMaxVoiceDuration = DEFAULT_MAX_SECONDS;
    private AudioRecordEndListener mEndListener;
    private TimerDownListener mTimerDown;

    private MediaRecorder mRecorder;
    /**
     * Output of the current recording. stopRecord clears it, then either deletes the file or
     * passes it to the end listener.
     */
    private File mFile;
    private long mStartTime;
    /**
     * Last whole second passed to onTick. It starts at -1 so that second 0 is reported on the
     * first tick.
     */
    private long mLastSecond;
    private boolean mCancel;
    private PopupWindow mPopup;
    private RcVoiceRecordPopupBinding mPopupBinding;

    public static synchronized AudioRecordUtil getInstance() {
        if (sInstance == null) {
            sInstance = new AudioRecordUtil();
        }
        return sInstance;
    }

    private AudioRecordUtil() {
    }

    /** 最长录音秒数 */
    public void setMaxVoiceDuration(int seconds) {
        // Zero or a negative value falls back to 60 seconds.
        mMaxVoiceDuration = seconds > 0 ? seconds : DEFAULT_MAX_SECONDS;
    }

    public void setTimerDown(TimerDownListener listener) {
        mTimerDown = listener;
    }

    public void setAudioRecordEndListener(AudioRecordEndListener listener) {
        mEndListener = listener;
    }

    /**
     * 开始录音，提示框显示在 rootView 所在窗口的中间
     */
    public void startRecord(View rootView) {
        // A second call while recording is ignored, so the running recorder and popup are kept.
        if (mRecorder != null) {
            return;
        }
        Context context = rootView.getContext();
        mFile = new File(context.getCacheDir(), FileUtil.fileName("record", ".m4a"));
        // From Android 12 (S) the constructor taking a Context is used, since the no-argument one
        // is deprecated there.
        MediaRecorder recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(context) : new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder and its parameters,
        // output file, prepare, start. A call out of order throws and lands in the catch below.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "cannot start recording", e);
            recorder.release();
            mFile.delete();
            mFile = null;
            ToastKt.make(context, "录音失败，请检查麦克风权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Fields are set only after start succeeded.
        mRecorder = recorder;
        mCancel = false;
        mStartTime = SystemClock.elapsedRealtime();
        mLastSecond = -1;
        // The popup is shown and filled at once, and the ticker is posted immediately so second 0
        // is reported without waiting.
        showPopup(rootView);
        updatePopup();
        mHandler.post(mTicker);
    }

    /** 手指上滑：松开时将取消这次录音 */
    public void willCancelRecord() {
        if (mRecorder == null) {
            return;
        }
        mCancel = true;
        updatePopup();
    }

    /** 手指滑回：松开时照常发送 */
    public void continueRecord() {
        if (mRecorder == null) {
            return;
        }
        mCancel = false;
        updatePopup();
    }

    /** 松开手指：结束录音 */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // Removing the ticker first keeps it from re-entering stopRecord or reading the recorder
        // after it is released.
        mHandler.removeCallbacks(mTicker);
        // Elapsed time decides the branch below. For example, 800 ms goes to the too-short case
        // and 1500 ms goes to delivery if stop succeeded.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean stopped = stopRecorder();
        // mFile is cleared before branching, so the next startRecord starts from a fresh file
        // while this one is deleted or handed off.
        File file = mFile;
        mFile = null;
        // Cancelled recordings, and one-second-or-longer recordings whose stop failed, are deleted
        // silently. Recordings under one second are deleted with the warning, whether or not stop
        // failed. Otherwise the popup closes and the listener gets the file; with no listener set,
        // the file stays in the cache.
        if (mCancel || (!stopped && duration >= MIN_DURATION_MS)) {
            deleteFile(file);
            dismissPopup();
        } else if (duration < MIN_DURATION_MS) {
            deleteFile(file);
            showTooShort();
        } else {
            dismissPopup();
            if (mEndListener != null) {
                mEndListener.onRecordEnd(file);
            }
        }
        mCancel = false;
    }

    /**
     * Runs on the main thread every VOLUME_INTERVAL_MS while recording. It stops rescheduling once
     * mRecorder is null or the maximum is reached.
     */
    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - mStartTime;
            if (elapsed >= mMaxVoiceDuration * 1000L) {
                // 到达最长时长，按松手处理
                if (mTimerDown != null) {
                    // Passes the capped maximum rather than the real elapsed time, for example
                    // exactly 60000 for a 60-second limit.
                    mTimerDown.onTick(mMaxVoiceDuration * 1000L);
                }
                stopRecord();
                return;
            }
            // Integer division: 2350 ms gives second 2. So onTick fires once per second even
            // though the ticker runs every 150 ms.
            long second = elapsed / 1000;
            if (second != mLastSecond) {
                mLastSecond = second;
                if (mTimerDown != null) {
                    mTimerDown.onTick(elapsed);
                }
            }
            updatePopup();
            mHandler.postDelayed(this, VOLUME_INTERVAL_MS);
        }
    };

    /**
     * Returns false when stop throws. Release and clearing mRecorder happen in both cases, so the
     * recorder is never reused after stop.
     */
    private boolean stopRecorder() {
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短或没有数据时 stop 会抛出异常，这次录音作废
            Logger.e(TAG, "stop: " + e);
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    /**
     * Accepts null and a file that is already gone; a failed delete is only logged.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists() && !file.delete()) {
            Logger.e(TAG, "cannot delete " + file);
        }
    }

    private void showPopup(View rootView) {
        // Closes any popup still shown from an earlier too-short warning before building a new
        // one.
        dismissPopup();
        mPopupBinding = RcVoiceRecordPopupBinding.inflate(LayoutInflater.from(rootView.getContext()));
        mPopup = new PopupWindow(mPopupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither focusable nor touchable, so the press-and-slide gesture keeps going to the view
        // underneath.
        mPopup.setFocusable(false);
        mPopup.setTouchable(false);
        try {
            // If showing fails, the failure is only logged and recording continues without a
            // visible popup.
            mPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (RuntimeException e) {
            Logger.e(TAG, "cannot show record popup: " + e);
        }
    }

    /**
     * Picks one of three displays: the cancel hint; the countdown when 10 or fewer seconds remain;
     * otherwise the volume meter.
     */
    private void updatePopup() {
        if (mPopupBinding == null) {
            return;
        }
        long elapsed = mRecorder == null ? 0 : SystemClock.elapsedRealtime() - mStartTime;
        // Seconds left, using integer division. With a 60-second maximum, 50.4 s elapsed gives 60
        // - 50 = 10, so the countdown appears showing 10.
        long left = mMaxVoiceDuration - elapsed / 1000;
        if (mCancel) {
            mPopupBinding.rcAudioStateImage.setVisibility(View.VISIBLE);
            mPopupBinding.rcAudioTimer.setVisibility(View.GONE);
            mPopupBinding.rcAudioStateImage.setImageResource(R.drawable.rc_voice_volume_cancel);
            mPopupBinding.rcAudioStateText.setText("松开手指，取消发送");
            mPopupBinding.rcAudioStateText.setBackgroundResource(R.drawable.rc_voice_cancel_background);
            return;
        }
        mPopupBinding.rcAudioStateText.setText("手指上滑，取消发送");
        mPopupBinding.rcAudioStateText.setBackgroundResource(android.R.color.transparent);
        if (left <= COUNTDOWN_SECONDS) {
            mPopupBinding.rcAudioStateImage.setVisibility(View.GONE);
            mPopupBinding.rcAudioTimer.setVisibility(View.VISIBLE);
            // Math.max keeps the shown number from going below 0.
            mPopupBinding.rcAudioTimer.setText(String.valueOf(Math.max(0, left)));
        } else {
            mPopupBinding.rcAudioTimer.setVisibility(View.GONE);
            mPopupBinding.rcAudioStateImage.setVisibility(View.VISIBLE);
            int amplitude = 0;
            if (mRecorder != null) {
                try {
                    // getMaxAmplitude gives the peak since its previous call, in 0..32767. An
                    // exception is read as silence.
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    amplitude = 0;
                }
            }
            // Scales the amplitude to 0..6. For example, 20000 * 7 / 32768 = 4 in integer math;
            // min caps the top value at the last index.
            int level = Math.min(VOLUME_IMAGES.length - 1, amplitude * VOLUME_IMAGES.length / 32768);
            mPopupBinding.rcAudioStateImage.setImageResource(VOLUME_IMAGES[level]);
        }
    }

    private void showTooShort() {
        if (mPopupBinding == null) {
            return;
        }
        mPopupBinding.rcAudioTimer.setVisibility(View.GONE);
        mPopupBinding.rcAudioStateImage.setVisibility(View.VISIBLE);
        mPopupBinding.rcAudioStateImage.setImageResource(R.drawable.rc_voice_volume_warning);
        mPopupBinding.rcAudioStateText.setText("录音时间太短");
        mPopupBinding.rcAudioStateText.setBackgroundResource(android.R.color.transparent);
        // Captures this popup so the delayed close targets it. If a new recording has replaced
        // mPopup by then, only the old window is dismissed and the new one is left alone.
        final PopupWindow popup = mPopup;
        mHandler.postDelayed(() -> {
            if (popup == mPopup) {
                dismissPopup();
            } else if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }, 1000);
    }

    /**
     * Always clears both fields, which makes updatePopup and showTooShort no-ops afterward. A
     * dismiss failure is only logged.
     */
    private void dismissPopup() {
        if (mPopup != null) {
            try {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "dismiss: " + e);
            }
        }
        mPopup = null;
        mPopupBinding = null;
    }
}

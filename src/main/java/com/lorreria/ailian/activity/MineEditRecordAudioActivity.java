/*
 * Screen that records a short voice introduction while a button is held, plays the clip back, and
 * returns it to the caller. The launch intent may carry an earlier clip as a URL or a file, which
 * onCreate reads. Whenever any clip exists, prepare() builds a fresh MediaPlayer for it, and
 * changeView() swaps the hold-to-record button for the reset and save controls. The touch listener
 * drives the AudioRecordUtil start, cancel and stop calls, and its record-end callback stores the
 * new file and re-runs prepare and changeView. The fields soundFile, soundOldFile and soundOldUrl
 * decide both which source plays and which controls are visible.
 */
package com.lorreria.ailian.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chrishui.snackbar.SnackbarKt;
import com.netease.yunxin.app.oneonone.ui.utils.OneOnOneUtils;
import com.lorreria.ailian.BuildConfig;
import com.lorreria.ailian.R;
import com.lorreria.ailian.databinding.ActivityMineEditRecordAudioBinding;
import com.lorreria.ailian.utils.AudioPlayManager;
import com.lorreria.ailian.utils.AudioRecordUtil;
import com.lorreria.ailian.utils.PermissionCheckUtil;
import com.lorreria.common.BaseActivity;
import com.lorreria.common.dialog.AffirmDialog;
import com.lorreria.common.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineEditRecordAudioActivity extends BaseActivity {
    private ActivityMineEditRecordAudioBinding binding;
    private MediaPlayer mediaPlayer;

    /**
     * Both values go inside a nested Bundle under the key "bundle", which onCreate reads back with
     * the same keys, so the names must stay in step; either value may be null.
     */
    public static Intent launch(Context context, String soundOldUrl, File soundOldFile) {
        Intent intent = new Intent(context, MineEditRecordAudioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("soundOldUrl", soundOldUrl);
        bundle.putSerializable("soundOldFile", soundOldFile);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Newest recording delivered by AudioRecordUtil; prepare plays it in preference to either
     * older source.
     */
    private File soundFile = null;
    /**
     * Tracks whether playback was started; playOnlineSound toggles it, while prepare, completion,
     * error and exceptions clear it, and the player itself is never queried.
     */
    private boolean isPlaying = false;
    private String soundOldUrl = null;
    private File soundOldFile = null;

    /**
     * Lays content out under a transparent status bar with dark icons; screenshots are blocked
     * only when the build config flag is set.
     */
    private void setStatusBar() {
        Window window = getWindow();
        /*取消透明状态栏*/
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /*内容延伸到状态栏下方，状态栏使用深色图标*/
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /*需要设置这个 flag 才能设置状态栏颜色*/
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        /*设置状态栏颜色*/
        window.setStatusBarColor(Color.TRANSPARENT);

        if (BuildConfig.FLAG_SECURE) {
            /*防止截屏*/
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = ActivityMineEditRecordAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TextView view = binding.getRoot().findViewById(R.id.titleView);
        view.setText("录制语音介绍");

        // The countdown callback's value is divided by 1000 and truncated for the progress view,
        // so 7800 shows as 7.
        AudioRecordUtil.getInstance().setMaxVoiceDuration(15);
        AudioRecordUtil.getInstance().setTimerDown(mills -> {
            final long delta = mills / 1000;
            Logger.e("", "delta: " + delta);
            binding.progress.setCurrent((int) delta);
        });
        // The default "" makes a missing URL count as empty, so prepare runs only when an old URL
        // or file gives the player a source.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        soundOldUrl = bundle.getString("soundOldUrl", "");
        soundOldFile = (File) bundle.getSerializable("soundOldFile");
        if (!TextUtils.isEmpty(soundOldUrl) || soundOldFile != null) {
            prepare();
        }
        // Progress is set to 0 here, but the asynchronous onPrepared from prepare may later
        // overwrite it with the clip's duration.
        changeView();
        binding.progress.setCurrent(0);

        // Raw touch events rather than clicks are used, so that press, drag and release can map to
        // start, cancel and stop.
        binding.oper.setOnTouchListener(mOnVoiceBtnTouchListener);
    }

    public void backClick(View view) {
        finish();
    }

    public void editClick(View view) {
        if (view.getId() == R.id.reset) {
            // 重置
            if (soundFile != null && soundFile.exists()) {
                if (soundFile.delete()) {
                    soundFile = null;
                    soundOldUrl = null;
                    soundOldFile = null;
                    binding.progress.setCurrent(0);
                    isPlaying = false;
                    changeView();
                } else {
                    soundFile = null;
                    soundOldUrl = null;
                    soundOldFile = null;
                    binding.progress.setCurrent(0);
                    isPlaying = false;
                    changeView();
                }
            } else {
                soundFile = null;
                soundOldUrl = null;
                soundOldFile = null;
                binding.progress.setCurrent(0);
                isPlaying = false;
                changeView();
            }
        } else if (view.getId() == R.id.save) {
            // The caller's own intent is returned with the new file under "sound"; if only the old
            // clip exists, no extra is added but RESULT_OK is still set.
            Logger.e("", "save: " + ((soundFile == null) ? "未录制" : soundFile.getAbsolutePath()));
            // 存储一下
            Intent intent = getIntent();
            if (soundFile != null) {
                intent.putExtra("sound", soundFile);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.operPlay) {
            // Toggles play or pause on the player built by the last prepare call.
            playOnlineSound();
        }
    }

    /**
     * With no clip of any kind only the record button shows; once any source exists, reset and
     * save appear and the record button is removed from layout (GONE); the play icon is reset to
     * paused each time.
     */
    private void changeView() {
        Logger.e("", "prepare OldUrl: " + soundOldUrl);
        Logger.e("", "prepare OldFile: " + ((soundOldFile == null) ? "" : soundOldFile.getPath()));
        Logger.e("", "prepare soundFile: " + ((soundFile == null) ? "" : soundFile.getPath()));

        if (soundFile == null && soundOldFile == null && TextUtils.isEmpty(soundOldUrl)) {
            binding.reset.setVisibility(View.INVISIBLE);
            binding.save.setVisibility(View.INVISIBLE);
            binding.oper.setVisibility(View.VISIBLE);
        } else {
            binding.reset.setVisibility(View.VISIBLE);
            binding.save.setVisibility(View.VISIBLE);
            binding.oper.setVisibility(View.GONE);
        }
        binding.operIv.setImageResource(R.mipmap.ic_paused);
    }

    private float mLastTouchY;
    private boolean mUpDirection;

    private final View.OnTouchListener mOnVoiceBtnTouchListener = (view1, event) -> {
        // Drag threshold of 70 dp in pixels, e.g. 210 px at density 3.
        final float distance = 70 * view1.getContext().getResources().getDisplayMetrics().density;
        String[] PERMISSIONS = new String[] {
                Manifest.permission.RECORD_AUDIO,
        };
        // Without microphone permission, a press opens a non-cancelable dialog whose positive
        // button starts the system request through multiplePermissions; returning true consumes
        // the press so recording does not begin.
        if (!PermissionCheckUtil.checkPermissions(view1.getContext(), PERMISSIONS) && event.getAction() == MotionEvent.ACTION_DOWN) {
            AffirmDialog.Builder builder = new AffirmDialog.Builder(MineEditRecordAudioActivity.this);
            builder.setTitle("温馨提示");
            builder.setCancelable(false);
            builder.setMessage("\"爱恋\"想使用您的麦克风权限用于录制语音");
            builder.setPositiveButton("去授权", (dialog, which) -> {
                dialog.dismiss();
                MineEditRecordAudioActivity.this.multiplePermissions.launch(PERMISSIONS);
            });
            builder.setNegativeButton("返回", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.create().show();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Other audio from AudioPlayManager is stopped before capture, and recording is
            // refused while OneOnOneUtils reports an active voice room.
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stopPlay();
            }
            if (OneOnOneUtils.isInVoiceRoom()) {
                SnackbarKt.make(getWindow().getDecorView(), "声音通道被占用，请稍后再试", 0).show();
                return true;
            }
            AudioRecordUtil.getInstance().startRecord(view1.getRootView());
            // On record end the file becomes soundFile, then the player is rebuilt and the
            // controls swapped.
            AudioRecordUtil.getInstance().setAudioRecordEndListener(file -> {
                soundFile = file;
                prepare();
                changeView();
            });
            // Press position kept as the reference for the swipe-up cancel gesture.
            mLastTouchY = event.getY();
            mUpDirection = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Rising more than distance above the press point marks the recording for cancel once,
            // with mUpDirection stopping repeated calls; e.g. with distance 210 and a press at
            // y=500, moving to 280 (a rise of 220) cancels.
            if (mLastTouchY - event.getY() > distance && !mUpDirection) {
                AudioRecordUtil.getInstance().willCancelRecord();
                mUpDirection = true;
            } else if (event.getY() - mLastTouchY > -distance && mUpDirection) {
                AudioRecordUtil.getInstance().continueRecord();
                mUpDirection = false;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                   event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release or cancel always stops; whether a clip flagged by willCancelRecord is kept
            // is left to AudioRecordUtil.
            AudioRecordUtil.getInstance().stopRecord();
        }
        return true;
    };

    /**
     * Releases any previous player and builds a new one each call; the source priority is
     * soundFile, then soundOldFile, then soundOldUrl.
     */
    private void prepare() {
        try {
            isPlaying = false;
            binding.operIv.setImageResource(R.mipmap.ic_paused);

            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            if (soundFile != null) {
                // The stream is closed as soon as setDataSource returns, which MediaPlayer allows
                // for file descriptors.
                try (FileInputStream fis = new FileInputStream(soundFile)) {
                    mediaPlayer.setDataSource(fis.getFD());
                }
            } else if (soundOldFile != null) {
                try (FileInputStream fis = new FileInputStream(soundOldFile)) {
                    mediaPlayer.setDataSource(fis.getFD());
                }
            } else if (!TextUtils.isEmpty(soundOldUrl)) {
                mediaPlayer.setDataSource(soundOldUrl);
            }
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Shows the clip length in whole seconds, e.g. 12450 ms shows 12.
                    final int duration = mp.getDuration();
                    binding.progress.setCurrent(duration / 1000);
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    binding.operIv.setImageResource(R.mipmap.ic_paused);
                    Logger.e("RecordAct", "onCompletion: play sound.");
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isPlaying = false;
                    binding.operIv.setImageResource(R.mipmap.ic_paused);
                    Logger.e("RecordAct", "Play online sound onError: " + what + ", " + extra);
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // resets the same state again.
                    return false;
                }
            });
        } catch (IOException e) {
            // On an IO failure the new player stays in place without a data source.
            isPlaying = false;
            binding.operIv.setImageResource(R.mipmap.ic_paused);
            Logger.e("RecordAct", "Play sound Exception: ", e);
        }
    }

    private void playOnlineSound() {
        try {
            Logger.e("RecordAct", "Play Sound isPlaying: " + isPlaying);
            // The flag, not the player, decides whether this press pauses or starts playback.
            if (isPlaying) {
                isPlaying = false;
                binding.operIv.setImageResource(R.mipmap.ic_paused);
                mediaPlayer.pause();
            } else {
                isPlaying = true;
                binding.operIv.setImageResource(R.mipmap.ic_starting);
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            // Start or pause in a wrong player state, such as while still preparing, resets the
            // icon and flag to paused.
            isPlaying = false;
            binding.operIv.setImageResource(R.mipmap.ic_paused);
            Logger.e("RecordAct", "Play sound Exception: ", e);
        }
    }

    /**
     * Registered during field initialization, before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> multiplePermissions =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onRequestMultiplePermissionsResult);

    /**
     * Collects readable names of denied permissions through PermissionCheckUtil; an empty list
     * means every requested permission was granted.
     */
    private void onRequestMultiplePermissionsResult(Map<String, Boolean> result) {
        List<String> rejectPermissions = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue().equals(false)) {
                rejectPermissions.add(PermissionCheckUtil.getPermissionName(entry.getKey()));
            }
        }
        if (rejectPermissions.size() == 0) {
            SnackbarKt.make(getWindow().getDecorView(), "您授权了程序使用权限，可以录制语音招呼了", 0).show();
        } else {
            SnackbarKt.make(getWindow().getDecorView(), "您需要在设置中打开权限(" + TextUtils.join(" ", rejectPermissions) + ")", 0).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the native player resources held since the last prepare.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }
}

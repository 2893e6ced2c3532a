/*
 * Plays one audio clip at a time through a single MediaPlayer held by a lazily created singleton.
 * startPlay first stops any current clip, which fires onStop for the old listener, then prepares a
 * new player asynchronously. Each callback compares its player with mMediaPlayer, so events from a
 * replaced player are ignored. Completion, error, setup failure and stopPlay each copy the
 * listener and uri, call release to clear state, and only then notify, so a listener may start new
 * playback from inside its callback.
 */
package com.lorreria.ailian.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lorreria.common.utils.Logger;

import java.io.IOException;

/**
 * 全局唯一的语音播放：同一时间只播一段，开始新的一段会先停掉正在播的。
 * 播放状态通过 IAudioPlayListener 回调（开始 / 播完 / 被停止）。
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static AudioPlayManager sInstance;

    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mListener;
    private Uri mUri;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized AudioPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    private AudioPlayManager() {
    }

    /**
     * 播放 uri（本地文件或网络地址），准备好后开始并回调 onStart，播完回调 onComplete
     */
    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        mUri = uri;
        mListener = listener;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            // A player replaced by a later startPlay may still finish preparing, so it must not
            // start.
            if (mp != mMediaPlayer) {
                return;
            }
            mp.start();
            if (mListener != null) {
                mListener.onStart(mUri);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mMediaPlayer) {
                return;
            }
            // Copied first because release nulls both fields.
            IAudioPlayListener l = mListener;
            Uri u = mUri;
            release();
            if (l != null) {
                l.onComplete(u);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Logger.e(TAG, "play error: " + what + ", " + extra);
            if (mp == mMediaPlayer) {
                IAudioPlayListener l = mListener;
                Uri u = mUri;
                release();
                if (l != null) {
                    l.onStop(u);
                }
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "cannot play " + uri, e);
            IAudioPlayListener l = mListener;
            release();
            if (l != null) {
                l.onStop(uri);
            }
        }
    }

    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止当前播放并回调 onStop，没有在播时什么也不做
     */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        IAudioPlayListener l = mListener;
        Uri u = mUri;
        try {
            mMediaPlayer.stop();
        } catch (IllegalStateException e) {
            Logger.e(TAG, "stop: " + e);
        }
        release();
        if (l != null) {
            l.onStop(u);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mListener = null;
        mUri = null;
    }
}

// Stand-in for the NetEase RTC SDK (NERTC) engine. The engine is a device (camera, microphone, media
// transport), so this keeps only the engine's state and its result codes; no media is captured or sent,
// and the engine reports no statistics of its own.
package com.netease.lava.nertc.sdk;

import android.content.Intent;
import android.media.projection.MediaProjection;

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig;
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The process-wide RTC engine. Calls answer 0 on success or an error code: 30003 a bad argument,
 * 30005 a call that the engine's state does not allow (joining twice, relaying or sharing out of a
 * channel), 30110 a relay to a channel that is already relayed. Join and leave results also reach
 * the NERtcCallback, on the engine's own callback thread.
 */
public class NERtcEx {
    public static final int ERR_INVALID_PARAM = 30003;
    public static final int ERR_INVALID_STATE = 30005;
    public static final int ERR_RELAY_ALREADY_STARTED = 30110;

    private static final NERtcEx INSTANCE = new NERtcEx();

    private final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nertc-callback");
        t.setDaemon(true);
        return t;
    });
    private final Set<String> relayChannels = new HashSet<>();
    private NERtcParameters parameters = new NERtcParameters();
    private NERtcCallback callback;
    private NERtcStatsObserver statsObserver;
    private String channelName;
    private long uid;
    private boolean localAudio = true;
    private boolean localVideo = true;
    private boolean dualStream = true;
    private boolean screenCapturing;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private int clientRole;
    private NERtcEncodeConfig videoConfig;

    protected NERtcEx() {
    }

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    public synchronized void setParameters(NERtcParameters parameters) {
        this.parameters = parameters == null ? new NERtcParameters() : parameters;
    }

    public synchronized NERtcParameters getParameters() {
        return parameters;
    }

    public synchronized void setCallback(NERtcCallback callback) {
        this.callback = callback;
    }

    public synchronized void setStatsObserver(NERtcStatsObserver observer) {
        this.statsObserver = observer;
    }

    /** The observer the engine would hand its statistics to (the engine itself makes none). */
    public synchronized NERtcStatsObserver getStatsObserver() {
        return statsObserver;
    }

    /** 0 communication, 1 live broadcasting; fixed once in a channel. */
    public synchronized int setChannelProfile(int profile) {
        if (channelName != null) {
            return ERR_INVALID_STATE;
        }
        channelProfile = profile;
        return 0;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public synchronized int setLocalVideoConfig(NERtcEncodeConfig config) {
        if (config == null) {
            return ERR_INVALID_PARAM;
        }
        videoConfig = config;
        return 0;
    }

    /** 0 broadcaster, 1 audience. */
    public synchronized int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public synchronized int enableDualStreamMode(boolean enable) {
        dualStream = enable;
        return 0;
    }

    /** The settings made before joining (what a device engine would run the channel with). */
    public synchronized int getChannelProfile() {
        return channelProfile;
    }

    public synchronized int getAudioProfile() {
        return audioProfile;
    }

    public synchronized int getAudioScenario() {
        return audioScenario;
    }

    public synchronized NERtcEncodeConfig getLocalVideoConfig() {
        return videoConfig;
    }

    public synchronized boolean isDualStreamEnabled() {
        return dualStream;
    }

    public synchronized int joinChannel(String token, String channelName, long uid) {
        if (channelName == null || channelName.isEmpty() || uid <= 0) {
            return ERR_INVALID_PARAM;
        }
        if (this.channelName != null) {
            return ERR_INVALID_STATE;
        }
        this.channelName = channelName;
        this.uid = uid;
        long channelId = channelName.hashCode() & 0xffffffffL;
        post(cb -> cb.onJoinChannel(0, channelId, 0, uid));
        return 0;
    }

    public synchronized int leaveChannel() {
        if (channelName == null) {
            return ERR_INVALID_STATE;
        }
        channelName = null;
        uid = 0;
        relayChannels.clear();
        screenCapturing = false;
        post(cb -> cb.onLeaveChannel(0));
        return 0;
    }

    public synchronized String getChannelName() {
        return channelName;
    }

    public synchronized int enableLocalAudio(boolean enable) {
        localAudio = enable;
        return 0;
    }

    public synchronized int enableLocalVideo(boolean enable) {
        localVideo = enable;
        return 0;
    }

    public synchronized boolean isLocalAudioEnabled() {
        return localAudio;
    }

    public synchronized boolean isLocalVideoEnabled() {
        return localVideo;
    }

    /** Relays this channel's media into another channel, joined there with the token and uid. */
    public synchronized int startChannelMediaRelay(String destChannel, String token, long uid) {
        if (destChannel == null || token == null) {
            return ERR_INVALID_PARAM;
        }
        if (channelName == null || destChannel.equals(channelName)) {
            return ERR_INVALID_STATE;
        }
        return relayChannels.add(destChannel) ? 0 : ERR_RELAY_ALREADY_STARTED;
    }

    /** Renews a running relay's token and uid. */
    public synchronized int updateChannelMediaRelay(String destChannel, String token, long uid) {
        if (destChannel == null || token == null) {
            return ERR_INVALID_PARAM;
        }
        return channelName != null && relayChannels.contains(destChannel) ? 0 : ERR_INVALID_STATE;
    }

    public synchronized int stopChannelMediaRelay() {
        if (relayChannels.isEmpty()) {
            return ERR_INVALID_STATE;
        }
        relayChannels.clear();
        return 0;
    }

    /** Shares the screen as the sub video stream; needs a channel and the screen-capture grant. */
    public synchronized int startScreenCapture(NERtcScreenConfig config, Intent mediaProjectionPermissionResultData,
                                               MediaProjection.Callback mediaProjectionCallback) {
        if (config == null || mediaProjectionPermissionResultData == null) {
            return ERR_INVALID_PARAM;
        }
        if (channelName == null || screenCapturing) {
            return ERR_INVALID_STATE;
        }
        screenCapturing = true;
        return 0;
    }

    public synchronized void stopScreenCapture() {
        screenCapturing = false;
    }

    public synchronized boolean isScreenCapturing() {
        return screenCapturing;
    }

    private void post(java.util.function.Consumer<NERtcCallback> event) {
        NERtcCallback cb = callback;
        if (cb != null) {
            callbackThread.execute(() -> event.accept(cb));
        }
    }
}

/*
 * Before the call kit joins a channel, this turns on server-side audio and video recording, then
 * applies the channel profile, audio and video settings and the stats observer, and turns
 * dual-stream mode off.
 */
package com.netease.yunxin.app.oneonone.ui.utils.callkit;

import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.yunxin.app.oneonone.ui.utils.RtcUtil;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;

public class PartyNERtcCallExtension extends NERtcCallExtension {
    @Override
    public void beforeJoinChannel() {
        NERtcParameters parameters = new NERtcParameters();
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_AUDIO, true);
        parameters.set(NERtcParameters.KEY_SERVER_RECORD_VIDEO, true);
        // The recording flags go to the NERtcEx singleton, so they must be set here, before the
        // join, to apply to this channel.
        NERtcEx.getInstance().setParameters(parameters);

        RtcUtil.setChannelProfile(1);
        RtcUtil.configAudioConfig(1, 1);
        RtcUtil.configVideoConfig(360, 640);

        configRtcStatsObserver();
        RtcUtil.enableDualStreamMode(false);
    }
}

// Stand-in for the NetEase RTC SDK (NERTC) audio stream type.
package com.netease.lava.nertc.sdk.audio;

/** The main (microphone) or the sub (e.g. shared screen sound) audio stream. */
public enum NERtcAudioStreamType {
    kNERtcAudioStreamTypeMain,
    kNERtcAudioStreamTypeSub
}

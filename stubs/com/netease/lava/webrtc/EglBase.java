// Stand-in for the NetEase RTC SDK's (NERTC) shared EGL context. Rendering is a renderer's work, so this
// holds no GL state.
package com.netease.lava.webrtc;

/** A shared rendering context for video views. */
public class EglBase {
    protected EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }
}

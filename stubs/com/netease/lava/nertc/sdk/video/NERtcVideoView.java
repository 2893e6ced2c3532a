// Stand-in for the NetEase RTC SDK (NERTC) video view. Rendering is the engine's (a renderer), so this
// is a plain view that keeps its place in the layout and draws nothing.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a user's video would be drawn. */
public class NERtcVideoView extends View {
    public NERtcVideoView(Context context) {
        super(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

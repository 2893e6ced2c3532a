// Stand-in for SVGAPlayer's view (com.github.yyued:SVGAPlayer-Android, JitPack only, not served).
// The renderer is plain: nothing is drawn, but playback keeps the animation's real timing, so
// onStep is called for every frame at the file's frame rate, onRepeat between loops and
// onFinished after the last loop. The layout attribute for the loop count is not read: a view
// plays once unless setLoops says otherwise (0 loops forever).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops = 1;
    private int loopsDone;
    private int frame;
    private boolean animating;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!animating || videoItem == null) {
                return;
            }
            int frames = videoItem.getFrames();
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            frame++;
            if (frame >= frames) {
                loopsDone++;
                if (loops > 0 && loopsDone >= loops) {
                    animating = false;
                    if (callback != null) {
                        callback.onFinished();
                    }
                    return;
                }
                frame = 0;
                if (callback != null) {
                    callback.onRepeat();
                }
            }
            postDelayed(this, frameInterval());
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the animation to show; a running one stops without a callback. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        removeCallbacks(frameTask);
        animating = false;
        this.videoItem = videoItem;
        frame = 0;
    }

    /** Moves to a frame; with andPlay the animation plays on from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) {
            return;
        }
        removeCallbacks(frameTask);
        this.frame = Math.max(0, Math.min(frame, videoItem.getFrames() - 1));
        if (andPlay) {
            loopsDone = 0;
            animating = true;
            post(frameTask);
        } else {
            animating = false;
            if (callback != null) {
                callback.onStep(this.frame, (this.frame + 1) / (double) videoItem.getFrames());
            }
        }
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    private long frameInterval() {
        return Math.max(1L, 1000L / videoItem.getFPS());
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view leaving the window stops playing, the way the player stops on detach.
        removeCallbacks(frameTask);
        if (animating) {
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
        super.onDetachedFromWindow();
    }
}

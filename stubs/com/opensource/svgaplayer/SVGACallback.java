// Stand-in for the SVGAPlayer callback (com.github.yyued:SVGAPlayer-Android, JitPack only, not served).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

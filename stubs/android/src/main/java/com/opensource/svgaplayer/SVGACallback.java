// Stand-in for SVGAPlayer: SVGACallback (what SVGAImageView reports while a clip plays).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

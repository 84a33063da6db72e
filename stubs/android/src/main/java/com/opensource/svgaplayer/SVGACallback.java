// Stand-in for the SVGA player's SVGACallback: the events of a playing clip.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}

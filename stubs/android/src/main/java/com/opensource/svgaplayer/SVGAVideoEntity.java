// Stand-in for SVGAPlayer: SVGAVideoEntity (a decoded clip: its frame count and rate).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int frames;
    final int fps;

    /**
     * Built from two numbers in this stub, whereas SVGAPlayer builds the entity from a decoded
     * clip file.
     */
    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }
}

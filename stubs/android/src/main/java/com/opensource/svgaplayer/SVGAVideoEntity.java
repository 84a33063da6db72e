// Stand-in for the SVGA player's SVGAVideoEntity: a decoded clip; this stand-in's clips have no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}

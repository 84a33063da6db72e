// Stand-in for GSYVideoPlayer: GSYVideoADManager, here only the view ids of its full-screen and small windows.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager {
    /**
     * Fixed ints here; the library takes both from its own resource ids.
     */
    public static final int SMALL_ID = 0x7f0a1f31;
    public static final int FULLSCREEN_ID = 0x7f0a1f32;
}

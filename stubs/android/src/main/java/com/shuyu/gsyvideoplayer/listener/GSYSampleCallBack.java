// Stand-in for GSYVideoPlayer: GSYSampleCallBack, told when the player's video is prepared.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }
}

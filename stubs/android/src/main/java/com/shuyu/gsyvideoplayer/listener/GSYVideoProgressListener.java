// Stand-in for GSYVideoPlayer's GSYVideoProgressListener: playback progress (percent) and position.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}

// Stand-in for GSYVideoPlayer: GSYVideoViewBridge, what a player asks of the manager that plays for it.
package com.shuyu.gsyvideoplayer.video.base;

import android.media.MediaPlayer;

/**
 * Declares only three of the library bridge's many player methods.
 */
public interface GSYVideoViewBridge {
    MediaPlayer getPlayer();

    long getCurrentPosition();

    void seekTo(long position);
}

// Stand-in for GSYVideoPlayer's IPlayerManager: the playing engine, as GSYVideoManager hands it out.
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

/** Acts on the shared MediaPlayer of GSYVideoManager (every engine of this stand-in plays through it). */
public abstract class IPlayerManager {
    protected MediaPlayer player() {
        return com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayer();
    }

    public void seekTo(long position) {
        MediaPlayer player = player();
        if (player != null) {
            player.seekTo((int) position);
        }
    }

    public void setVolume(float left, float right) {
        MediaPlayer player = player();
        if (player != null) {
            player.setVolume(left, right);
        }
    }
}

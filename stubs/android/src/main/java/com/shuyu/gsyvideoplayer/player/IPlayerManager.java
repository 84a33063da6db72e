// Stand-in for GSYVideoPlayer: IPlayerManager, the kind of decoder behind the players.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    /** Seeks the shared MediaPlayer of GSYVideoManager (every decoder of this stand-in plays through it). */
    default void seekTo(long position) {
        android.media.MediaPlayer player = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayer();
        if (player != null) {
            player.seekTo((int) position);
        }
    }

    default void setVolume(float left, float right) {
        android.media.MediaPlayer player = com.shuyu.gsyvideoplayer.GSYVideoManager.instance().getPlayer();
        if (player != null) {
            player.setVolume(left, right);
        }
    }
}

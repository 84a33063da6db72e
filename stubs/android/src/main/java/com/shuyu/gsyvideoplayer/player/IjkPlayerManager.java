// Stand-in for GSYVideoPlayer's IjkPlayerManager: the ijk engine's name; it plays through MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager extends IPlayerManager {
}

// Stand-in for GSYVideoPlayer: SystemPlayerManager (android.media.MediaPlayer, the decoder this stand-in plays with).
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager implements IPlayerManager {
}

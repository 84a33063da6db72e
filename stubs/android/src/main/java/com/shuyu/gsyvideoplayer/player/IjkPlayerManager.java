// Stand-in for GSYVideoPlayer: IjkPlayerManager (the ijk decoder, which this stand-in never uses).
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {
}

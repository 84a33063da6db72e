// Stand-in for GSYVideoPlayer: IPlayerManager, the kind of decoder behind the players.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}

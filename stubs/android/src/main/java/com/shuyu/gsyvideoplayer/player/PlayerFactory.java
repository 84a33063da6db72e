// Stand-in for GSYVideoPlayer: PlayerFactory (which decoder plays: always the system MediaPlayer here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static IPlayerManager getPlayManager() {
        return new SystemPlayerManager();
    }
}

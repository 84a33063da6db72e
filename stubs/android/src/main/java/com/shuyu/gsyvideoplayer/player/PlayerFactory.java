// Stand-in for GSYVideoPlayer: PlayerFactory (which decoder plays; every one plays through the system MediaPlayer here).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    /**
     * Defaults to the system decoder here; the library defaults to ijk.
     */
    private static Class<? extends IPlayerManager> sPlayManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    /** A decoder of the chosen kind. */
    public static IPlayerManager getPlayManager() {
        try {
            return sPlayManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new SystemPlayerManager();
        }
    }
}

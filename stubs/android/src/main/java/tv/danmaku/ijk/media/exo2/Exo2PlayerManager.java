// Stand-in for GSYVideoPlayer's Exo2PlayerManager: the exo engine's name; it plays through MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * The body is empty here, whereas GSYVideoPlayer's own class carries out playback through an
 * ExoPlayer-based player.
 */
public class Exo2PlayerManager implements IPlayerManager {
}

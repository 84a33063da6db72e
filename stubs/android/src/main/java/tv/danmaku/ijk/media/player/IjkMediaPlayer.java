// Stand-in for ijkplayer: IjkMediaPlayer, here only its option category constant.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
}

// Stand-in for GSYVideoPlayer's exo2 ExoSourceManager: holds the app's source intercept listener. The
// stand-in player plays through android.media.MediaPlayer, so only an ExoPlayer-based player reads it.
package tv.danmaku.ijk.media.exo2;

public final class ExoSourceManager {
    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    private ExoSourceManager() {
    }

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }

    public static ExoMediaSourceInterceptListener getExoMediaSourceInterceptListener() {
        return sExoMediaSourceInterceptListener;
    }
}

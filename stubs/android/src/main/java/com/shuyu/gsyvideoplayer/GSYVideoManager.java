// Stand-in for GSYVideoPlayer's GSYVideoManager: one shared android.media.MediaPlayer, driven for the
// player view that started last; the statics pause, resume and release that player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private StandardGSYVideoPlayer mListener;
    private Surface mSurface;
    private int mBufferedPercent;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public StandardGSYVideoPlayer listener() {
        return mListener;
    }

    public MediaPlayer getPlayer() {
        return mMediaPlayer;
    }

    /** The engine playing now (all engines of this stand-in act on the one MediaPlayer). */
    public com.shuyu.gsyvideoplayer.player.IPlayerManager getCurPlayerManager() {
        return com.shuyu.gsyvideoplayer.player.PlayerFactory.getPlayManager();
    }

    /** Engine options; MediaPlayer takes none. */
    public void setOptionModelList(java.util.List<com.shuyu.gsyvideoplayer.model.VideoOptionModel> optionModelList) {
    }

    public int getBufferedPercentage() {
        return mBufferedPercent;
    }

    public void prepare(StandardGSYVideoPlayer owner, String url, Map<String, String> headers, boolean looping) {
        StandardGSYVideoPlayer old = mListener;
        releaseMediaPlayer();
        if (old != null && old != owner) {
            old.onCompletion();
        }
        mListener = owner;
        mBufferedPercent = 0;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp == mMediaPlayer && mListener != null) {
                mListener.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mMediaPlayer && mListener != null && !mp.isLooping()) {
                mListener.onAutoCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mMediaPlayer && mListener != null) {
                mListener.onError(what, extra);
            }
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        try {
            Context context = owner.getContext().getApplicationContext();
            player.setDataSource(context, Uri.parse(url), headers);
            player.setLooping(looping);
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            owner.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mListener = null;
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        StandardGSYVideoPlayer listener = manager.mListener;
        manager.releaseMediaPlayer();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    public static void onPause() {
        if (instance().mListener != null) {
            instance().mListener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().mListener != null) {
            instance().mListener.onVideoResume();
        }
    }

    /** This stand-in has no full-screen window, so there is never one to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}

// Stand-in for GSYVideoPlayer's GSYVideoManager: one shared android.media.MediaPlayer, driven for the
// player view that started last; the statics pause, resume and release that player. It keeps the
// list position and tag of that player (-22 and "" when none plays).
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.List;
import java.util.Map;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private StandardGSYVideoPlayer mListener;
    private Surface mSurface;
    private int mBufferedPercent;
    private int mPlayPosition = -22;
    private String mPlayTag = "";

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public StandardGSYVideoPlayer listener() {
        return mListener;
    }

    @Override
    public MediaPlayer getPlayer() {
        return mMediaPlayer;
    }

    /** The engine playing now (all engines of this stand-in act on the one MediaPlayer). */
    public com.shuyu.gsyvideoplayer.player.IPlayerManager getCurPlayerManager() {
        return com.shuyu.gsyvideoplayer.player.PlayerFactory.getPlayManager();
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
        mPlayPosition = owner.getPlayPosition();
        mPlayTag = owner.getPlayTag();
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
        mPlayPosition = -22;
        mPlayTag = "";
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(long position) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    /** Options for the ijk decoder; the MediaPlayer this stand-in plays with takes none. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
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

    /** This stand-in has no full-screen window, so no activity is ever in one. */
    public static boolean isFullState(Activity activity) {
        return false;
    }

    /** This stand-in has no full-screen window, so there is never one to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}

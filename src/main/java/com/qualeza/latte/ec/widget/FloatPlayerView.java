/*
 * Hosts a single FloatingVideo filling the frame and forwards url setup, playback, mute,
 * pause/resume and volume-listener registration to it. setUrl stores the url, sets a cover image
 * and starts playback; play reuses that stored url, so it relies on setUrl having run first, and
 * seeks after preparation. The position field is shared between setPosition, play and the
 * onPrepared callback that play installs. When the active player manager is IJK, an accurate-seek
 * option is placed on the shared GSYVideoManager before each setUp.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qualeza.latte.ui.image.GlideApp;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FloatPlayerView extends FrameLayout {
    Context mContext;
    FloatingVideo videoPlayer;
    String url;
    /**
     * Read by the onPrepared callback in play, so setPosition before a prepare affects where that
     * playback seeks.
     */
    long position;

    public void setPosition(long position) {
        this.position = position;
    }

    public FloatPlayerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        videoPlayer = new FloatingVideo(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(videoPlayer, layoutParams);
        // Turns off the player's own touch gesture handling inside the floating frame.
        videoPlayer.setIsTouchWiget(false);
    }

    public void setUrl(String url) {
        this.url = url;

        if (PlayerFactory.getPlayManager() instanceof IjkPlayerManager) {
            VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "enable-accurate-seek", 1);
            List<VideoOptionModel> list = new ArrayList<>();
            list.add(videoOptionModel);
            // The option list is set on the GSYVideoManager singleton rather than on this player's
            // instance.
            GSYVideoManager.instance().setOptionModelList(list);
        }
        // The true argument asks GSY to cache while playing; the title is left empty.
        videoPlayer.setUp(url, true, "");
        // first frame of the video as cover
        ImageView imageView = new ImageView(getContext());
        GlideApp.with(mContext).load(url + "?vframe/jpg/offset/0").into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.startPlayLogic();
    }

    public void onPause() {
        videoPlayer.getCurrentPlayer().onVideoPause();
    }

    public void setMute(boolean isMute) {
        videoPlayer.setMute(isMute);
    }

    public void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

    /**
     * Storing the position first lets the callback read the latest value when preparation
     * finishes.
     */
    public void play(long timePosition) {
        position = timePosition;
        if (PlayerFactory.getPlayManager() instanceof IjkPlayerManager) {
            VideoOptionModel videoOptionModel = new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                    "enable-accurate-seek", 1);
            List<VideoOptionModel> list = new ArrayList<>();
            list.add(videoOptionModel);
            GSYVideoManager.instance().setOptionModelList(list);
        }
        videoPlayer.setUp(url, true, "");

        // Each call replaces any earlier callback on the player.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Only positions over 1000 trigger a seek, and the target is 1000 further on: 5000
                // seeks to 6000, while 800 plays from the start.
                if (position > 1000) {
                    videoPlayer.getGSYVideoManager().seekTo(position + 1000);
                }
            }
        });
        videoPlayer.startPlayLogic();

    }

    public void registerVolumeListener() {
        // The receiver is created in FloatingVideo's init, so this skips only when that step did
        // not run.
        if (videoPlayer.receiver != null) {
            videoPlayer.receiver.registerReceiver();
        }
    }

    public void unregisterVolumeListener() {
        if (videoPlayer.receiver != null) {
            videoPlayer.receiver.unregisterReceiver();
        }
    }
}

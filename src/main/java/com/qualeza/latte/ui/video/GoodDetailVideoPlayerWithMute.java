/*
 * Adds a mute button in the bottom-left corner and keeps the mute choice in mMute. The choice
 * reaches the player in two places: setMute applies it at once, and onPrepared applies it whenever
 * a video becomes ready, which is how setMuteFlag's stored choice takes effect. Volume is set only
 * while this view is the shared GSYVideoManager player's current listener, so another view's
 * playback is not changed from here.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Goods banner video with a sound button. setMuteFlag gives the sound state the video starts
 * with, setMute switches it now; autoPlay(true) starts the video by itself.
 */
public class GoodDetailVideoPlayerWithMute extends GoodDetailVideoPlayer {
    private ImageView mMuteButton;
    private boolean mMute;
    private boolean mAutoPlay;

    public GoodDetailVideoPlayerWithMute(Context context) {
        super(context);
    }

    public GoodDetailVideoPlayerWithMute(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodDetailVideoPlayerWithMute(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // A 32 dp square with a fifth of it as padding, e.g. 96 px with 19 px padding at density
        // 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        int pad = size / 5;
        mMuteButton = new ImageView(context);
        mMuteButton.setPadding(pad, pad, pad, pad);
        // A tap toggles the choice and applies it at once through setMute.
        mMuteButton.setOnClickListener(v -> setMute(!mMute));
        addView(mMuteButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        // mMute is still false here, so the button starts with the sound-on icon.
        updateMuteButton();
    }

    /**
     * Sound state the video starts with.
     */
    public void setMuteFlag(boolean mute) {
        mMute = mute;
        updateMuteButton();
    }

    /**
     * true turns the sound off, false on, at once.
     */
    public void setMute(boolean mute) {
        mMute = mute;
        updateMuteButton();
        applyVolume();
    }

    public void autoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        // Starts only when not already playing; passing false just records the flag and does not
        // stop a playing video.
        if (autoPlay && !isInPlayingState()) {
            startPlayLogic();
        }
    }

    public boolean isAutoPlayVideo() {
        return mAutoPlay;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume();
    }

    private void applyVolume() {
        if (isCurrentMediaListener()) {
            MediaPlayer player = GSYVideoManager.instance().getPlayer();
            if (player != null) {
                // Full volume or silence, on both channels.
                float volume = mMute ? 0f : 1f;
                player.setVolume(volume, volume);
            }
        }
    }

    private void updateMuteButton() {
        // Guards calls made before init has created the button.
        if (mMuteButton != null) {
            mMuteButton.setImageResource(mMute ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        }
    }
}

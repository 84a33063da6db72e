/*
 * Extends ListJzvdStdV with a time text in the bottom-right corner and a playing/not-playing
 * callback. init builds the text and hooks the progress listener, which writes played and total
 * time while mShowTime is true. setStateAndUi shows the text only in the playing and paused
 * states, and reports changes of the playing state. hideTime must be called after init, because it
 * uses the text view without a check.
 */
package com.qualeza.latte.ui.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;

/**
 * Player of goods pictures and service messages: cover picture, play button and the played /
 * total time in the corner (hideTime hides it). The OnLongClick listener hears when the video
 * starts (true) or stops playing (false), e.g. to hold a banner still meanwhile.
 */
public class GoodDetailVideoPlayer extends ListJzvdStdV {
    private TextView mTimeView;
    private OnLongClick mStatusListener;
    private boolean mShowTime;
    private boolean mWasPlaying;

    public interface OnLongClick {
        void onStatusChange(boolean isBannerPlayer);
    }

    public GoodDetailVideoPlayer(Context context) {
        super(context);
    }

    public GoodDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodDetailVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShowTime = true;
        // 6 dp of padding, e.g. 18 px at density 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.WHITE);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTimeView.setShadowLayer(2, 0, 0, Color.BLACK);
        mTimeView.setPadding(pad, pad, pad, pad);
        mTimeView.setVisibility(GONE);
        addView(mTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Updates the text on every progress callback, but only while time is shown; the text's
        // visibility is handled in setStateAndUi.
        setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            if (mShowTime && mTimeView != null) {
                mTimeView.setText(formatTime(currentPosition) + "/" + formatTime(duration));
            }
        });
    }

    /**
     * Minutes are not wrapped into hours: 75500 ms gives "01:15", and 3700000 ms gives "61:40".
     */
    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public void hideTime() {
        mShowTime = false;
        mTimeView.setVisibility(GONE);
    }

    public void loadCoverImage(String url, RequestOptions options) {
        // A null options becomes default RequestOptions.
        ImageShowUtils.load(getContext(), mCoverImage, url, options == null ? new RequestOptions() : options);
    }

    public void setOnStatuesListener(OnLongClick listener) {
        this.mStatusListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Preparing counts as playing, so the listener hears true as soon as loading starts.
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        if (mTimeView != null) {
            mTimeView.setVisibility(mShowTime && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE) ? VISIBLE : GONE);
        }
        // Edge-triggered: the listener is called only when the state differs from the last one
        // reported. Preparing then playing sends one true, and playing then paused sends one
        // false. mWasPlaying starts false, so an initial state that is not playing sends nothing.
        if (playing != mWasPlaying) {
            mWasPlaying = playing;
            if (mStatusListener != null) {
                mStatusListener.onStatusChange(playing);
            }
        }
    }
}

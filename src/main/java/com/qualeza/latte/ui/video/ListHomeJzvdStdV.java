/*
 * Extends the list player with two overlay labels, a duration at the bottom start and a
 * full-screen label at the bottom end, both styled by label. setTotalTime and setStateAndUi
 * together decide whether the duration shows: only while it has text and the video is neither
 * playing nor paused. Tapping the full-screen label opens a second ListJzvdStdV in a full-screen
 * Dialog that starts at this player's position. Dismissing the dialog releases that player and
 * seeks this one to where it stopped. The OnScreenListener, if set, hears onScreenOpen after the
 * dialog shows and onScreenExit on dismissal.
 */
package com.qualeza.latte.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.qualeza.latte.ui.ImageShowUtils;

/**
 * Video player of the home feed: cover picture, the video's total time in the corner while it
 * is not playing, and a "全屏" button that plays it on in a full-screen window from the same
 * position. Entering and leaving full screen are reported to the OnScreenListener.
 */
public class ListHomeJzvdStdV extends ListJzvdStdV {
    /**
     * Bottom-start duration label; hidden whenever its text is empty or the video plays or is
     * paused.
     */
    private TextView mTotalTimeView;
    private TextView mFullscreenButton;
    /**
     * May stay null; every call site checks it before use.
     */
    private OnScreenListener mListener;

    /**
     * Told when the full-screen dialog opens and again after it is dismissed.
     */
    public interface OnScreenListener {
        void onScreenOpen();

        void onScreenExit();
    }

    public ListHomeJzvdStdV(Context context) {
        super(context);
    }

    public ListHomeJzvdStdV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListHomeJzvdStdV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // The parent's views are built first, so the labels added below are drawn over them.
        super.init(context);
        // 6 dp converted to pixels for this screen, e.g. 12 px at a density of 2.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        mTotalTimeView = label(context, pad);
        addView(mTotalTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mFullscreenButton = label(context, pad);
        mFullscreenButton.setText("全屏");
        // The lambda is bound to this instance, so full screen always copies this player's url and
        // position.
        mFullscreenButton.setOnClickListener(v -> startFullscreen());
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * Shared look of both labels: white 12 sp text with a black shadow so it reads over any frame,
     * padded by pad on all sides.
     */
    private static TextView label(Context context, int pad) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setShadowLayer(2, 0, 0, Color.BLACK);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setListener(OnScreenListener listener) {
        this.mListener = listener;
    }

    /**
     * Null or empty text hides the label; text set while isInPlayingState is true also stays
     * hidden until setStateAndUi shows it.
     */
    public void setTotalTime(String totalTime) {
        mTotalTimeView.setText(totalTime);
        mTotalTimeView.setVisibility(TextUtils.isEmpty(totalTime) || isInPlayingState() ? GONE : VISIBLE);
    }

    /**
     * Loads the cover at width x height pixels.
     */
    public void loadCoverImage(String url, RequestOptions options, int width, int height) {
        // A null options falls back to defaults; the override is applied only when both sizes are
        // positive, so 0 or a negative size keeps the loaded size.
        RequestOptions requestOptions = options == null ? new RequestOptions() : options;
        if (width > 0 && height > 0) {
            requestOptions = requestOptions.override(width, height);
        }
        ImageShowUtils.load(getContext(), mCoverImage, url, requestOptions);
    }

    @Override
    protected void setStateAndUi(int state) {
        // The player's own state change runs first, then the duration label is worked out again
        // from the new state.
        super.setStateAndUi(state);
        // Guards calls that arrive before init has created the label.
        if (mTotalTimeView != null) {
            // Pause counts as playing, so the time stays hidden while paused and shows again on
            // any other state when text is set.
            boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
            mTotalTimeView.setVisibility(playing || TextUtils.isEmpty(mTotalTimeView.getText()) ? GONE : VISIBLE);
        }
    }

    private void startFullscreen() {
        Activity activity = scanForActivity(getContext());
        // Nothing happens without a host Activity or a url.
        if (activity == null || TextUtils.isEmpty(mUrl)) {
            return;
        }
        // Read before the second player exists, so the full-screen video starts where this one is.
        final long position = getCurrentPositionWhenPlaying();
        final ListJzvdStdV fullPlayer = new ListJzvdStdV(activity);
        fullPlayer.setUp(mUrl, mCache, mTitle);
        fullPlayer.setLooping(mLooping);
        fullPlayer.seekTo(position);
        // Reuses the drawable already loaded for the cover, so no second image load is needed.
        fullPlayer.getThumbImageView().setImageDrawable(mCoverImage.getDrawable());
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(fullPlayer);
        dialog.setOnDismissListener(d -> {
            // The position is read before release tears the second player down, then this player
            // seeks to it.
            long fullPosition = fullPlayer.getCurrentPositionWhenPlaying();
            fullPlayer.release();
            seekTo(fullPosition);
            if (mListener != null) {
                mListener.onScreenExit();
            }
        });
        dialog.show();
        // Play starts only after show, once the player is inside the dialog's window.
        fullPlayer.startPlayLogic();
        if (mListener != null) {
            mListener.onScreenOpen();
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; a context that holds none gives
     * null, which makes startFullscreen return early.
     */
    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

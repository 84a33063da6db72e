/*
 * Customizes the standard GSY video player for live playback. It uses its own layout, notifies an
 * optional close listener on each click routed to onClick, clears the start button image in every
 * state, and switches off swipe seeking, volume and brightness. The isFirstPrepared flag sets the
 * look of the bottom bar. When it is set, changeAdUIState makes the bar transparent and hides and
 * disables the time labels and progress bar, and hideAllWidget is skipped. cloneParams copies the
 * flag to the other player instance and reapplies that bar state, and the full-screen and
 * small-window ids come from GSYVideoADManager.
 */
package com.qualeza.latte.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.qualeza.latte.ui.R;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class LiveGSYVideoPlay extends StandardGSYVideoPlayer {

    /**
     * When true, changeAdUIState hides the times and progress bar and hideAllWidget returns early;
     * cloneParams carries it to the copied player.
     */
    protected boolean isFirstPrepared;

    public LiveGSYVideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveGSYVideoPlay(Context context) {
        super(context);
    }

    public LiveGSYVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Makes this player the start button's click listener so taps reach the overridden onClick
        // and the close listener.
        mStartButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_live_layout_standard;
    }


    private OnCloseListenner onCloseListenner;

    public interface OnCloseListenner {
        void onClose();
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the base click handling, for every view whose clicks are routed
        // here, not only the start button.
        if (onCloseListenner != null)onCloseListenner.onClose();
        super.onClick(v);
    }

    @Override
    protected void updateStartImage() {
        // Every branch sets resource 0, which leaves the ImageView with no drawable, so the start
        // button shows no icon in any state.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(0);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(0);
            } else {
                imageView.setImageResource(0);
            }
        }
    }

    protected void changeAdUIState() {
        // 控制底部栏背景／进度条／时间显示
        if (mBottomContainer != null) {
            // While isFirstPrepared is set the bar is transparent, otherwise it takes the
            // bottom_container_bg colour.
            int color = isFirstPrepared ? Color.TRANSPARENT : getContext().getResources().getColor(R.color.bottom_container_bg);
            mBottomContainer.setBackgroundColor(color);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(isFirstPrepared ? INVISIBLE : VISIBLE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(isFirstPrepared ? INVISIBLE : VISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isFirstPrepared ? INVISIBLE : VISIBLE);
            // Disabling as well as hiding keeps the progress bar from taking seek input while the
            // flag is set.
            mProgressBar.setEnabled(!isFirstPrepared);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    protected void hideAllWidget() {
        // Skips the base hiding while isFirstPrepared is set, so the controls stay as
        // changeAdUIState left them.
        if (isFirstPrepared) return;
        super.hideAllWidget();
    }


    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // After the base copy, the flag is copied and the target's bar state reapplied; the casts
        // need both players to be LiveGSYVideoPlay or they throw ClassCastException.
        super.cloneParams(from, to);
        ((LiveGSYVideoPlay) to).isFirstPrepared = ((LiveGSYVideoPlay) from).isFirstPrepared;
        ((LiveGSYVideoPlay) to).changeAdUIState();
    }

    @Override
    public void removeFullWindowViewOnly() {
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            if (oldF.getParent() != null) {
                ViewGroup viewGroup = ((ViewGroup) oldF.getParent());
                // The parent container of the full-screen view is removed from the content root,
                // not the view itself; the full-screen flag is cleared even if nothing was found.
                vp.removeView(viewGroup);
            }
        }
        mIfCurrentIsFullscreen = false;
    }

    @Override
    protected int getFullId() {
        return GSYVideoADManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return GSYVideoADManager.SMALL_ID;
    }

    public void setOnCloseListenner(OnCloseListenner onCloseListenner) {
        this.onCloseListenner = onCloseListenner;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base logic runs first and these flags are then cleared, so a swipe on the surface
        // never seeks or changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;

    }
}

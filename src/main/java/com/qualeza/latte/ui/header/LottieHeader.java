/*
 * Pull-to-refresh header for SmartRefreshLayout that drives a Lottie animation and a status label
 * from the layout's callbacks. While the user drags, onMoving sets the animation frame from the
 * pull percent. On release or animator start, playback resumes only if the last move was not a
 * drag. onFinish shows the result text, then resets the label and stops the animation a second
 * later. An optional listener gets each move and state change before the header handles it.
 */
package com.qualeza.latte.ui.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.qualeza.latte.ui.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * @desc: 第三方json动画loading
 */
public class LottieHeader extends InternalAbstract implements RefreshHeader {

    /**
     * Both views are found in the inflated layout during construction; onReleased and onFinish use
     * them without null checks.
     */
    private LottieAnimationView mAnimationView;
    private AppCompatTextView ptrTitleTv;

    /**
     * 是否在滑动中
     */
    private boolean isDragged = false;
    /**
     * Optional observer; when null, moves and state changes are handled here only.
     */
    private OnHeaderRefreshListener listener;

    private int textColor;

    public LottieHeader(Context context) {
        this(context, null);
    }

    public LottieHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Reads header_text_color from XML, falling back to the grey given as a hex string when
        // the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LottieHeaderView);
        textColor = array.getColor(R.styleable.LottieHeaderView_header_text_color, Color.parseColor("#60646B"));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to the header.
        View view = inflater.inflate(R.layout.loading_lottie, this);
        mAnimationView = view.findViewById(R.id.loading_lottie);
        ptrTitleTv = view.findViewById(R.id.loading_title);
        ptrTitleTv.setTextColor(textColor);
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (listener != null) listener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Recorded on every move, so onReleased and onStartAnimator see whether the most recent
        // move was a drag.
        this.isDragged = isDragging;
        if (isDragging) {
            // One frame per 5% of pull: percent 0.12 gives 0.12 / 0.05 = 2.4, floored to frame 2;
            // pulling past full height keeps raising the frame.
            int progress = (int) Math.floor(percent / 0.05F);
            if (mAnimationView != null) mAnimationView.setFrame(progress);
        }
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        ptrTitleTv.setText("刷新中");
        if (!isDragged) mAnimationView.resumeAnimation();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!isDragged) mAnimationView.resumeAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            ptrTitleTv.setText("刷新成功");
        } else {
            ptrTitleTv.setText("刷新失败");
        }
        // new Handler() binds to the calling thread's Looper, so the reset runs on that thread
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrTitleTv.setText("下拉刷新");
                mAnimationView.cancelAnimation();
            }
        }, 1000);
        // Tells the refresh layout how many milliseconds to hold the finished state, matching the
        // delayed reset above.
        return 1000;
    }

    /**
     * 取消动画
     */
    public void onCancelAnimation() {
        if (mAnimationView != null) mAnimationView.cancelAnimation();
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (listener != null)
            listener.onStateChanged(refreshLayout, oldState, newState);
        // Any move into ReleaseToRefresh shows "松开刷新"; this check comes first, so it
        // wins over the pull-down cases below.
        if (newState == RefreshState.ReleaseToRefresh) {
            ptrTitleTv.setText("松开刷新");
        } else if (oldState == RefreshState.PullDownToRefresh || newState == RefreshState.PullDownToRefresh) {
            ptrTitleTv.setText("下拉刷新");
        } else if (oldState == RefreshState.PullDownCanceled) {
            ptrTitleTv.setText("下拉刷新");
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With horizontal drag unsupported, onHorizontalDrag is left empty.
        return false;
    }

    public interface OnHeaderRefreshListener {
        void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    }

    public void setListener(OnHeaderRefreshListener listener) {
        this.listener = listener;
    }

    public void setLottieTextColor(@ColorInt int color) {
        // Returns without change when the title view was not found, leaving the color read from
        // XML.
        if (ptrTitleTv == null) return;
        ptrTitleTv.setTextColor(color);
    }
}

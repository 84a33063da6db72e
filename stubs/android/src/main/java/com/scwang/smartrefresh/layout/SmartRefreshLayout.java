// Stand-in for SmartRefreshLayout 1.x: SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout holding one content child and a header (a RefreshHeader child, else a plain text header); pulling down
 * past the header height, or autoRefresh(), calls the OnRefreshListener, and finishRefresh() closes the header
 * again. Pull-down refresh only; no custom XML attributes.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int REBOUND_DURATION = 300;

    private View mContent;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private float mHeaderMaxDragRate = 2.5f;
    private float mDragRate = 0.5f;
    private boolean mEnableRefresh = true;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private long mLastOpenTime;
    private boolean mFinishPending;
    private boolean mFinishSuccess = true;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
        else if (mContent == null && !(child instanceof RefreshInternal)) mContent = child;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) mContent = null;
        if (mHeader != null && child == mHeader.getView()) mHeader = null;
    }

    private void findChildren() {
        if (mHeader == null) {
            addView(new TextHeader(getContext()), new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
        }
        bringChildToFront(mHeader.getView());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) findChildren();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int oldHeaderHeight = mHeaderHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (mHeader != null && child == mHeader.getView()) {
                int headerSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(dp(100), MeasureSpec.EXACTLY);
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width), headerSpec);
                mHeaderHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (mHeader != null && oldHeaderHeight != mHeaderHeight) {
            mHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (mHeader != null && child == mHeader.getView()) top = getPaddingTop() - mHeaderHeight + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- touch ----

    private boolean canStartPull(MotionEvent ev) {
        return isEnabled() && mEnableRefresh && mState == RefreshState.None
                && !canScrollUp(mContent, ev.getX() - (mContent == null ? 0 : mContent.getLeft()),
                ev.getY() - (mContent == null ? 0 : mContent.getTop()));
    }

    private static boolean canScrollUp(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScrollUp(child, cx, cy);
                }
            }
        }
        return false;
    }

    private boolean checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (!mDragging && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && canStartPull(ev)) {
            mDragging = true;
            mDragStartY = ev.getY();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    /**
     * Pulls start only through this interception. SmartRefreshLayout also takes pulls from
     * nested-scrolling children, but this stub has no nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return isEnabled() && mEnableRefresh;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev)) {
                    float max = mHeaderMaxDragRate * mHeaderHeight;
                    // The spinner grows linearly at half the finger travel and is cut at the max,
                    // whereas SmartRefreshLayout damps the pull so it slows as it nears the max.
                    // For example, with a 150 px header and rate 2.5 the max is 375: a 400 px drag
                    // gives 200, and an 800 px drag gives min(375, 400) = 375.
                    int spinner = (int) Math.max(0, Math.min(max, (ev.getY() - mDragStartY) * mDragRate));
                    if (mState == RefreshState.None && spinner > 0) notifyStateChanged(RefreshState.PullDownToRefresh);
                    moveSpinner(spinner, true);
                    if (mState == RefreshState.PullDownToRefresh && spinner >= mHeaderHeight) {
                        notifyStateChanged(RefreshState.ReleaseToRefresh);
                    } else if (mState == RefreshState.ReleaseToRefresh && spinner < mHeaderHeight) {
                        notifyStateChanged(RefreshState.PullDownToRefresh);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        setStateRefreshing();
                    } else if (mState == RefreshState.PullDownToRefresh) {
                        notifyStateChanged(RefreshState.PullDownCanceled);
                        animSpinner(0, 0, () -> notifyStateChanged(RefreshState.None));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- spinner and states ----

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }

    /**
     * Content and header always move together by the spinner, because this stub never reads the
     * header's SpinnerStyle. SmartRefreshLayout uses that style to decide placement, so that a
     * FixedBehind header, for instance, stays still behind the moving content.
     */
    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        if (mHeader != null) {
            mHeader.getView().setTranslationY(spinner);
            int height = Math.max(1, mHeaderHeight);
            mHeader.onMoving(isDragging, spinner * 1f / height, spinner, mHeaderHeight, (int) (mHeaderMaxDragRate * mHeaderHeight));
        }
    }

    private void animSpinner(int endSpinner, int startDelay, Runnable onEnd) {
        if (mAnimator != null) mAnimator.cancel();
        if (mSpinner == endSpinner) {
            mAnimator = null;
            onEnd.run();
            return;
        }
        final boolean dragging = mState == RefreshState.PullDownToRefresh;
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(REBOUND_DURATION);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), dragging));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) mAnimator = null;
                if (!canceled) onEnd.run();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        int maxDrag = (int) (mHeaderMaxDragRate * mHeaderHeight);
        animSpinner(mHeaderHeight, 0, () -> {
            mLastOpenTime = System.currentTimeMillis();
            notifyStateChanged(RefreshState.Refreshing);
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
            if (mHeader != null) mHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
            if (mFinishPending) {
                mFinishPending = false;
                finishRefresh(0, mFinishSuccess);
            }
        });
        if (mHeader != null) mHeader.onReleased(this, mHeaderHeight, maxDrag);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = null;
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaderHeight = 0;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        int passed = (int) (System.currentTimeMillis() - mLastOpenTime);
        return finishRefresh(Math.min(Math.max(0, 300 - passed), 300), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        int passed = (int) (System.currentTimeMillis() - mLastOpenTime);
        return finishRefresh(success ? Math.min(Math.max(0, 300 - passed), 300) : 0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        postDelayed(() -> {
            if (mState == RefreshState.Refreshing) {
                notifyStateChanged(RefreshState.RefreshFinish);
                int wait = mHeader != null ? mHeader.onFinish(this, success) : 0;
                animSpinner(0, Math.max(0, wait), () -> notifyStateChanged(RefreshState.None));
            } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh
                    || mState == RefreshState.RefreshReleased) {
                mFinishPending = true;
                mFinishSuccess = success;
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(isAttachedToWindow() ? 0 : 400);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        postDelayed(() -> {
            if (mState != RefreshState.None) return;
            notifyStateChanged(RefreshState.PullDownToRefresh);
            animSpinner(mHeaderHeight, 0, () -> {
                notifyStateChanged(RefreshState.ReleaseToRefresh);
                setStateRefreshing();
            });
        }, delayed);
        return true;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    /** Plain header used when the layout holds none: one line of state text. */
    private static final class TextHeader extends InternalAbstract implements RefreshHeader {
        private final TextView mText;

        TextHeader(Context context) {
            super(context, null, 0);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            mText.setTextColor(0xFF666666);
            mText.setText("下拉可以刷新");
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    mText.setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    mText.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    mText.setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
            mText.setText(success ? "刷新完成" : "刷新失败");
            return 500;
        }
    }
}

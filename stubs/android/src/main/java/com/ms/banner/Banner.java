// Stand-in for the com.ms.banner Banner library: Banner.
package com.ms.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping ViewPager of pages made by a BannerViewHolder, with auto play, page clicks, a page listener fed
 * real positions, and a dot or number indicator (styles 1/4/5 dots, 2/3 number, others none; gravity 5 left, 6
 * centre, 7 right).
 */
public class Banner extends FrameLayout {
    private static final int LOOP_PAGES = 100000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    private final TextView mNumber;
    private List mDatas = new ArrayList();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mOnBannerClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int mBannerStyle = 1;
    private int mIndicatorGravity = 6;
    private boolean mIsAutoPlay = true;
    private boolean mIsLoop = true;
    private int mDelayTime = 2000;
    private int mStartPage;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (getRealCount() > 1 && mIsAutoPlay) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Custom banner attributes in attrs are not read; settings come only from the setters.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int margin = dp(8);
        mDots = new LinearLayout(context);
        LayoutParams dotsLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.setMargins(margin, margin, margin, margin);
        addView(mDots, dotsLp);
        mNumber = new TextView(context);
        mNumber.setTextColor(0xFFFFFFFF);
        mNumber.setPadding(margin, margin / 4, margin, margin / 4);
        GradientDrawable numberBg = new GradientDrawable();
        numberBg.setColor(0x66000000);
        numberBg.setCornerRadius(dp(10));
        mNumber.setBackground(numberBg);
        LayoutParams numberLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        numberLp.setMargins(margin, margin, margin, margin);
        addView(mNumber, numberLp);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && getRealCount() > 0) {
                    mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                updateIndicator(real);
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas = datas == null ? new ArrayList() : datas;
        mHolder = holder;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setLoop(boolean isLoop) {
        mIsLoop = isLoop;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setCurrentPage(int page) {
        mStartPage = page;
        if (mViewPager.getAdapter() != null) mViewPager.setCurrentItem(firstItem() + page, false);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public Banner start() {
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(firstItem() + Math.min(mStartPage, Math.max(0, getRealCount() - 1)), false);
        buildIndicator();
        updateIndicator(toRealPosition(mViewPager.getCurrentItem()));
        if (mIsAutoPlay) startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(mTask);
        postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(mTask);
    }

    private int getRealCount() {
        return mDatas.size();
    }

    private boolean looping() {
        return mIsLoop && getRealCount() > 1;
    }

    private int firstItem() {
        return looping() ? LOOP_PAGES / 2 - (LOOP_PAGES / 2) % getRealCount() : 0;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicator() {
        mDots.removeAllViews();
        boolean dots = mBannerStyle == 1 || mBannerStyle == 4 || mBannerStyle == 5;
        boolean number = mBannerStyle == 2 || mBannerStyle == 3;
        mDots.setVisibility(dots && getRealCount() > 1 ? VISIBLE : GONE);
        mNumber.setVisibility(number && getRealCount() > 1 ? VISIBLE : GONE);
        int gravity = mIndicatorGravity == 5 ? Gravity.START : mIndicatorGravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        if (!dots) return;
        int size = dp(6);
        for (int i = 0; i < getRealCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            mDots.addView(dot, lp);
        }
    }

    private void updateIndicator(int real) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == real ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(drawable);
        }
        mNumber.setText((real + 1) + "/" + getRealCount());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? LOOP_PAGES : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            View view = mHolder.createView(container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(v -> {
                if (mOnBannerClickListener != null) mOnBannerClickListener.onBannerClick(mDatas, real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

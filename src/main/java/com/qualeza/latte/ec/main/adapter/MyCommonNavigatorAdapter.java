/*
 * Supplies a horizontal tab strip whose titles come from one list, built from an initial list
 * followed by a later list; each tab shows a time label over a status label. Tapping a tab tells
 * the shared FragmentContainerHelper to select that index and passes the index on to the
 * registered ScrollViewAtPostion listener. setCanTop switches every tab between a tall form that
 * shows the status line and a short form that fades it out. Only the short form gets a line
 * indicator. Both changes take effect by rebuilding through notifyDataSetChanged. The adapter also
 * tracks the selected tab and the last tapped tab that came from the first list.
 */
package com.qualeza.latte.ec.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Backing list for getCount and getTitleView; it holds firstTitles followed by titles, in that
     * order.
     */
    private List<MultipleItemEntity> allTitles = new ArrayList<>();
    private List<MultipleItemEntity> titles;
    private List<MultipleItemEntity> firstTitles;
    private CommonNavigator commonNavigator;
    private BaseQuickAdapter mAdapter;
    private ScrollViewAtPostion listenner;
    /**
     * Cached at construction; a tapped index below this value counts as a tab from the first list.
     */
    private int firstTitlesSize;
    /**
     * When true, tabs are built in the short form and getIndicator returns a line indicator.
     */
    private boolean isCanTop;
    private boolean lastCanTop;
    private Context mContext;
    private int timeCount = 0;
    /**
     * onSelected sets this to the selected tab's index, and callers can also set it.
     */
    private int currentTimeIndex;
    /**
     * Index of the last tapped tab that fell within the first list; it starts equal to the initial
     * currentTimeIndex.
     */
    private int lastFirstIndex;

    private FragmentContainerHelper fragmentContainerHelper;


    public MyCommonNavigatorAdapter(Context mContext, List<MultipleItemEntity> firstTitles, List<MultipleItemEntity> titles, BaseQuickAdapter mAdapter, FragmentContainerHelper fragmentContainerHelper, int currentTimeIndex) {
        this.mContext = mContext;
        this.titles = titles;
        this.firstTitles = firstTitles;
        this.firstTitlesSize = firstTitles.size();
        this.mAdapter = mAdapter;
        this.currentTimeIndex = currentTimeIndex;
        this.lastFirstIndex = currentTimeIndex;
        this.fragmentContainerHelper = fragmentContainerHelper;
        // The given lists are kept by reference in titles and firstTitles, while allTitles gets
        // its own copy of their elements.
        allTitles.addAll(firstTitles);
        allTitles.addAll(titles);
    }

    /**
     * Appends to both allTitles and the kept titles list so the two stay aligned, then rebuilds
     * the strip. Because titles is the caller's list, the caller sees the added items as well.
     */
    public void addLastTitles(List<MultipleItemEntity> titles) {
        this.allTitles.addAll(titles);
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Replaces the merged list with the given items only; titles, firstTitles and firstTitlesSize
     * keep their earlier values.
     */
    public void setNewData(List<MultipleItemEntity> firstTitles) {
        allTitles.clear();
        allTitles.addAll(firstTitles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each call inflates a fresh layout, so each tab's state lives in these locals and the
        // listeners that capture them.
        final CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent; the container's layout params are supplied later through
        // setContentView.
        @SuppressLint("InflateParams") View inflate = inflater.inflate(R.layout.item_index_limit_time_horizontal_layout_v1, null);
        AppCompatTextView tvStatus = inflate.findViewById(R.id.tvStatus);
        AppCompatTextView tvTime = inflate.findViewById(R.id.tvTime);
        final ConstraintLayout layout = inflate.findViewById(R.id.layout_content);
        // The index must lie within allTitles, whose size is what getCount reports.
        MultipleItemEntity itemEntity = allTitles.get(index);
        if (EmptyUtils.isNotEmpty(itemEntity)) {
            String time = itemEntity.getField(CommonOb.MultipleFields.NAME);
            String hours = itemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
            tvTime.setText(time);
            tvStatus.setText(hours);
        }
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The click captures this tab's index. An index below firstTitlesSize also becomes
        // lastFirstIndex: with 3 first titles, tapping 2 records it and tapping 4 leaves it
        // unchanged.
        layout.setOnClickListener(v -> {
            fragmentContainerHelper.handlePageSelected(index, false);
            if (index < firstTitlesSize) {
                lastFirstIndex = index;
            }
            if (listenner != null) {
                listenner.scrollToPosition(index, true);
            }
        });
        // Short form: the content is 46 pt high, and the status label fades out over 200 ms and is
        // then set to GONE so it no longer takes space.
        if (isCanTop) {
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 46);
            ViewPropertyAnimatorCompat animatorCompat = ViewCompat
                    .animate(tvStatus)
                    .setDuration(200)
                    .alpha(0)
                    .setInterpolator(new LinearInterpolator());
            animatorCompat
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            if (tvStatus.getVisibility() == View.VISIBLE) {
                                tvStatus.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });
            animatorCompat.withLayer().start();
        } else {
            // Tall form: the content is 66 pt high, and the status label is animated with a
            // listener that sets it back to VISIBLE if it is GONE when the animation ends.
            layoutParams.height = AutoSizeUtils.pt2px(mContext, 66);
            ViewPropertyAnimatorCompat animatorCompat = ViewCompat
                    .animate(tvStatus)
                    .setDuration(200)
                    .alpha(255)
                    .setInterpolator(new LinearInterpolator());
            animatorCompat.withLayer().start();
            animatorCompat
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public void onAnimationStart(View view) {
                        }

                        @Override
                        public void onAnimationEnd(View view) {
                            if (tvStatus.getVisibility() == View.GONE) {
                                tvStatus.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(View view) {

                        }
                    });

        }
        // The height chosen above takes effect only once the params are set back on the view.
        layout.setLayoutParams(layoutParams);
        // Each tab is a quarter of the screen width, so four tabs span the screen.
        simplePagerTitleView.setContentView(inflate, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                int lastIndex = currentTimeIndex;
                currentTimeIndex = index;
                tvStatus.setTextColor(ContextCompat.getColor(mContext,  R.color.item_white_txt_FFFFFF));
                tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            }


            @Override
            public void onDeselected(int index, int totalCount) {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tvStatus.setBackground(null);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 24));
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setYOffset(AutoSizeUtils.pt2px(mContext, 8));
        indicator.setColors(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
        // The indicator is built on every call but returned only in the short form; returning null
        // leaves the strip without an indicator.
        return isCanTop ? indicator : null;
    }

    /**
     * 滚动监听
     *
     * @param listenner
     */
    public void setScrollToPosition(ScrollViewAtPostion listenner) {
        // Only one listener is kept, so a later call replaces it, and a null value stops taps from
        // being passed on.
        this.listenner = listenner;
    }


    /**
     * Callback for the owner to scroll its content; this adapter itself calls only
     * scrollToPosition, with isClick true when a tab is tapped.
     */
    public interface ScrollViewAtPostion {
        void changeLimitItem(int position, int offset, boolean isScrollEnd);

        void scrollToPosition(int position, boolean isClick);
    }

    /**
     * Rebuilds the strip so getTitleView and getIndicator run again with the new form.
     */
    public void setCanTop(boolean canTop) {
        isCanTop = canTop;
        notifyDataSetChanged();
    }

    public int getCurrentTimeIndex() {
        return currentTimeIndex;
    }

    /**
     * Changes only the stored index; this call does not select or redraw any tab.
     */
    public void setCurrentTimeIndex(int currentTimeIndex) {
        this.currentTimeIndex = currentTimeIndex;
    }

    public int getLastFirstIndex() {
        return lastFirstIndex;
    }

    public void setLastFirstIndex(int lastFirstIndex) {
        this.lastFirstIndex = lastFirstIndex;
    }


    /**
     * Returns the live list, so changes made through it alter what getCount and getTitleView see.
     */
    public List<MultipleItemEntity> getAllTitles() {
        return allTitles;
    }

    public List<MultipleItemEntity> getFirstTitles() {
        return firstTitles;
    }

    public List<MultipleItemEntity> getTitles() {
        return titles;
    }




}

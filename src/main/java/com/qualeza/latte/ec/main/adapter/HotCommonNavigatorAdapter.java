/*
 * Supplies the title tabs and the indicator line for a MagicIndicator CommonNavigator. The tab
 * list is the constructor's titles followed by firstTitles, and later pages may be appended or the
 * whole list replaced. A tap sets isClick and selects the index through the shared
 * FragmentContainerHelper. The following onSelected callback then tells a ScrollViewAtPostion
 * listener either to scroll, for indices at or past firstTitlesSize, or to switch items within the
 * leading group. Selections that were not started by a tap only restyle the tabs.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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

public class HotCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private List<MultipleItemEntity> titles;
    private List<MultipleItemEntity> firstTitles;
    /**
     * This list is what getCount and getTitleView read. It is filled as titles then firstTitles,
     * so the indices below firstTitlesSize belong to the titles list.
     */
    private List<MultipleItemEntity> allTitles = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private Context mContext;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Set by a tap, or from outside through setClick, and cleared after one listener dispatch. It
     * marks the next onSelected as user-driven.
     */
    private boolean isClick;
    private int timeCount = 0;
    private boolean isCanTop;
    private CommonNavigator commonNavigator;
    /**
     * Tracks the last index passed to onSelected and starts at filterIndex. onSelected reads it to
     * know where the selection came from.
     */
    private int currentTimeIndex;
    private ScrollViewAtPostion listenner;
    /**
     * The most recent selected index inside the leading group. It stands in for the previous index
     * when the selection returns to that group from later tabs.
     */
    private int lastFirstIndex;
    /**
     * Holds the size of titles as it was at construction. Later appends through addLastTitles do
     * not change it.
     */
    private int firstTitlesSize;

    public HotCommonNavigatorAdapter(Context mContext, List<MultipleItemEntity> titles, List<MultipleItemEntity> firstTitles, BaseQuickAdapter mAdapter, FragmentContainerHelper fragInfo, int filterIndex) {
        this.mContext = mContext;
        this.titles = titles;
        this.firstTitles = firstTitles;
        this.firstTitlesSize = titles.size();
        this.mAdapter = mAdapter;
        this.currentTimeIndex = filterIndex;
        this.lastFirstIndex = currentTimeIndex;
        this.fragmentContainerHelper = fragInfo;
        allTitles.addAll(titles);
        allTitles.addAll(firstTitles);
    }

    /**
     * The appended titles go both into allTitles and into the caller's titles list, which this
     * adapter holds by reference.
     */
    public void addLastTitles(List<MultipleItemEntity> lastTitles) {
        allTitles.addAll(lastTitles);
        titles.addAll(lastTitles);
        notifyDataSetChanged();
    }

    /**
     * Replaces only the displayed list. Neither firstTitlesSize nor the titles list changes, so
     * the index split into two groups stays as it was.
     */
    public void setNewData(List<MultipleItemEntity> newTitles) {
        allTitles.clear();
        allTitles.addAll(newTitles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return allTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);

        // load custom layout
        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.item_index_limit_time_horizontal_layout_v1, null);
        final AppCompatTextView tvTime = customLayout.findViewById(R.id.tvTime);
        final AppCompatTextView tvStatus = customLayout.findViewById(R.id.tvStatus);
        ConstraintLayout layoutContent = customLayout.findViewById(R.id.layout_content);
        tvStatus.setVisibility(View.GONE);
        MultipleItemEntity multipleItemEntity = allTitles.get(index);
        if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
            String tvDate = multipleItemEntity.getField(CommonOb.MultipleFields.NAME);
            String status = multipleItemEntity.getField(CommonOb.MultipleFields.SUBTITLE);
            tvTime.setText(tvDate);
            tvStatus.setText(status);
        }
        // isClick is raised before handlePageSelected, so the onSelected that follows is treated
        // as a tap and reaches the listener.
        layoutContent.setOnClickListener((v) -> {
            isClick = true;
            fragmentContainerHelper.handlePageSelected(index, false);
            if(index < firstTitlesSize){
                lastFirstIndex = index;
            }
        });
        // Each tab is a quarter of the screen wide and 46pt high, so about four tabs fit across
        // before scrolling.
        commonPagerTitleView.setContentView(customLayout, new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, AutoSizeUtils.pt2px(mContext, 46)));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                int lastTimeIndex = currentTimeIndex;
                currentTimeIndex = index;
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                // Styling always applies, but the listener is only called when one is set and
                // isClick is true.
                if(listenner == null || !isClick){
                    return;
                }
                if(index >= firstTitlesSize){
                    listenner.scrollToPosition(index,isClick);
                }else{
                    // Example: with firstTitlesSize 3, coming from index 4 to index 1 uses
                    // lastFirstIndex as the previous position, because 4 is outside the group that
                    // changeLimitItem handles.
                    if (lastTimeIndex >= firstTitlesSize){
                        lastTimeIndex = lastFirstIndex;
                    }
                    listenner.changeLimitItem(lastTimeIndex,index,isClick);
                }
                // Clearing the flag keeps later scroll-driven selections from calling the
                // listener.
                isClick = false;
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                tvStatus.setBackground(null);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A fixed-width line of 24pt by 2pt with rounded ends, drawn 8pt above the bottom in the
        // same blue as the selected tab text.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 24));
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setYOffset(AutoSizeUtils.pt2px(mContext, 8));
        indicator.setColors(context.getResources().getColor(R.color.ec_color_00a0e9));
        return indicator;
    }

    public void setScrollToPosition(ScrollViewAtPostion scrollViewAtPostion) {
        this.listenner = scrollViewAtPostion;
    }

    /**
     * scrollToPosition receives taps on tabs past the leading group. changeLimitItem receives the
     * previous and new indices for taps within it.
     */
    public interface ScrollViewAtPostion {
        void scrollToPosition(int index,boolean isClick);
        void changeLimitItem(int lastPosition,int position,boolean isClick);
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setCanTop(boolean canTop) {
        isCanTop = canTop;
        notifyDataSetChanged();
    }

    public int getCurrentTimeIndex() {
        return currentTimeIndex;
    }

    /**
     * Only overwrites the remembered index. It neither moves the selection nor calls the listener.
     */
    public void setCurrentTimeIndex(int currentTimeIndex) {
        this.currentTimeIndex = currentTimeIndex;
    }

    public int getLastFirstIndex() {
        return lastFirstIndex;
    }
}

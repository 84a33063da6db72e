/*
 * Supplies the tab titles for a MagicIndicator CommonNavigator. Each title is a custom layout a
 * quarter of the screen wide and 54 pt high, recoloured and given a visible ivSplit when selected.
 * A tap sets isClick and asks the FragmentContainerHelper to select that index with smooth set to
 * false. The onSelected callback then calls the ScrollViewAtPostion listener and clears the flag,
 * so a selection with the flag unset does not reach the listener. No indicator is drawn.
 */
package com.qualeza.latte.ec.hotshot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HotShotCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private Context mContext;
    private List<String> titles;
    private BaseQuickAdapter mAdapter;
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Starts at the index passed to the constructor and is overwritten with each index that
     * onSelected reports.
     */
    private int currentTimeIndex;
    private int timeCount = 0;
    /**
     * Set by a tap and cleared in onSelected once the listener has run. setClick lets callers
     * change it directly.
     */
    private boolean isClick;
    private CommonNavigator commonNavigator;
    private ScrollViewAtPostion listenner;

    public HotShotCommonNavigatorAdapter(Context context, List<String> titles, BaseQuickAdapter baseQuickAdapter, FragmentContainerHelper fragmentContainerHelper, int currentTimeIndex) {
        this.mContext = context;
        this.titles = titles;
        mAdapter = baseQuickAdapter;
        this.currentTimeIndex = currentTimeIndex;
        this.fragmentContainerHelper = fragmentContainerHelper;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(mContext);
        // Inflated with no parent. Its size comes from the LayoutParams passed to setContentView
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_shop_horizontal_layout, null);
        AppCompatTextView tvStatus = view.findViewById(R.id.tvStatus);
        AppCompatImageView ivSplit = view.findViewById(R.id.ivSplit);
        ConstraintLayout effectInfoLl = view.findViewById(R.id.layout_content);
        tvStatus.setText(titles.get(index));
        tvStatus.getPaint().setFakeBoldText(true);

        effectInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSelected calls the listener only while this flag is true, so it is set before
                // the selection is handed on.
                isClick = true;
                fragmentContainerHelper.handlePageSelected(index, false);
            }
        });
        simplePagerTitleView.setContentView(view,
                new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 4, AutoSizeUtils.pt2px(mContext, 54)));
        simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // This index parameter shadows the tab's own index. If no listener is set, isClick
                // stays true until a later selection finds a listener or setClick clears it.
                currentTimeIndex = index;
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                ivSplit.setVisibility(View.VISIBLE);
                if (listenner != null && isClick) {
                    listenner.scrollToPosition(index, isClick);
                    isClick = false;
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                // The deselected state also clears any background on the text.
                tvStatus.setBackground(null);
                ivSplit.setVisibility(View.GONE);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

        });
        return simplePagerTitleView;
    }
    public void setScrollToPosition(ScrollViewAtPostion listenner) {
        this.listenner = listenner;
    }

    public interface ScrollViewAtPostion {
         void scrollToPosition(int pos, boolean isClick);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator draws no indicator. Selection is shown only by the
        // text colour and ivSplit.
        return null;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}

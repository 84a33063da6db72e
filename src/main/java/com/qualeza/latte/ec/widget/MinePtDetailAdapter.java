/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per string and a fixed-size line
 * indicator under the selected tab. The titles use bold text at 15pt with 30pt of padding on each
 * side, and change from the normal colour to the selected one. Tapping a title first moves the
 * FragmentContainerHelper's selection to that index, then reports the index through
 * OnChangeItemListener so the owner can swap content. Until setListener has been called, taps
 * change nothing at all.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MinePtDetailAdapter extends CommonNavigatorAdapter {

    Context mContext;
    List<String> mTitles;
    private OnChangeItemListener listener;
    private FragmentContainerHelper fragmentContainerHelper;

    public MinePtDetailAdapter(Context context, List<String> titles, FragmentContainerHelper fragmentContainerHelper) {
        mContext = context;
        mTitles = titles;
        this.fragmentContainerHelper = fragmentContainerHelper;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of throwing.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        simplePagerTitleView.setText(mTitles.get(index));
        int leftLeft = simplePagerTitleView.getContentLeft();
        // 30pt converted to pixels on the left and right gives each tab a wider tap area and more
        // spacing; the vertical padding is zero.
        simplePagerTitleView.setPadding(AutoSizeUtils.pt2px(mContext, 30), 0, AutoSizeUtils.pt2px(mContext, 30), 0);
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 15);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The helper is updated before the listener runs, so the indicator shows the
                    // new tab when the owner reacts to the change.
                    fragmentContainerHelper.handlePageSelected(index, false);
                    listener.onChangeItem(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed 24pt width set below instead of the title's width. A radius
        // equal to the 2pt line height rounds the ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext,  24));
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext,  2));
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext,  2));
        indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        return indicator;
    }

    public interface OnChangeItemListener {
        void onChangeItem(int index);
    }

    public void setListener(OnChangeItemListener listener) {
        this.listener = listener;
    }
}

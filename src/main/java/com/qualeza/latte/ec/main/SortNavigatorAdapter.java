/*
 * Supplies text tabs for a MagicIndicator CommonNavigator from each entity's TEXT field, using
 * colour-fading titles and a line indicator under the selected tab. The isDark flag chooses
 * between two colour palettes and is read each time a title or the indicator is built. setDark
 * therefore has to be called before the navigator builds its views, or before it rebuilds them. A
 * click moves the shared FragmentContainerHelper to that tab, then notifies the optional
 * OnTitleClickListener.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SortNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Overwritten by each title that is built, so it only holds the latest one.
     */
    private SimplePagerTitleView simplePagerTitleView;

    private FragmentContainerHelper helper;
    private boolean isDark = false;
    private OnTitleClickListener mListener;

    private List<MultipleItemEntity> data;

    private Context mContext;

    public SortNavigatorAdapter(Context context, List<MultipleItemEntity> data,FragmentContainerHelper helper) {
        this.mContext = context;
        this.data = data;
        this.helper = helper;
    }


    @Override
    public int getCount() {
        // data must be non-null here; a null list throws a NullPointerException.
        return data.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        MultipleItemEntity entity = data.get(index);
        String title = (String) entity.getField(CommonOb.CommonFields.TEXT);
        // An entry whose TEXT is empty or missing gets no title view, and null is returned for
        // that index.
        if (EmptyUtils.isNotEmpty(title)) {
            simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            // The default palette uses the ec_color_white_70 and item_white_txt_FFFFFF resources;
            // dark mode uses ec_color_text_202124 and ec_color_00a0e9. The same choice colours the
            // indicator.
            if (!isDark) {
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_white_70));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            }else {
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            }
            simplePagerTitleView.getContentLeft();

            // The size is in points (COMPLEX_UNIT_PT) rather than sp, so 16 does not follow the
            // user's font scale setting.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT,16);
            simplePagerTitleView.setText(title);
            simplePagerTitleView.setOnClickListener(view ->{
                helper.handlePageSelected(index);
                // The entity is read again at click time, so the listener gets whatever element is
                // at that index when the click happens.
                MultipleItemEntity mItem = data.get(index);
                if (null != mListener)
                    mListener.onTitleClick(index, mItem);
            });
            return simplePagerTitleView;
        }
        return null;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT sizes the line to the title's content width rather than to the whole
        // tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        if (!isDark) {
            indicator.setColors(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
        }else {
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        }
        return indicator;
    }
    public void setmListener(OnTitleClickListener mListener) {
        this.mListener = mListener;
    }
    public void setDark(boolean dark) {
        isDark = dark;
    }
    /**
     * Returns the same list the adapter reads from, so changes made to it show up in later
     * getCount and getTitleView calls.
     */
    public List<MultipleItemEntity> getData() {
        return data;
    }

    public interface OnTitleClickListener{
        void onTitleClick(int index, MultipleItemEntity entity);
    }
}

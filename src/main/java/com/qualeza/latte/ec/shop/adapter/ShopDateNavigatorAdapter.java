/*
 * Supplies the title tabs for a CommonNavigator, one per ShopDateType in mTitles, with no
 * indicator line. Each tab shows the type's description, and gets a tinted background and bold
 * text when its status is 1. A tap tells the FragmentContainerHelper, then the optional listener,
 * then repaints every tab, so the list, the navigator and the helper must describe the same tabs
 * in the same order.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualeza.latte.database.ShopDateType;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.DrawableUtil;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShopDateNavigatorAdapter extends CommonNavigatorAdapter {

    List<ShopDateType> mTitles;
    FragmentContainerHelper helper;
    Context mContext;
    CommonNavigator commonNavigator;
    OnTitleClickListener mListener;
    /**
     * Corner radius for the end tabs: 4 pt converted to pixels once, at construction.
     */
    float mRadius;


    public ShopDateNavigatorAdapter(CommonNavigator commonNavigator, FragmentContainerHelper helper, Context mContext, List<ShopDateType> mTitles, OnTitleClickListener mListener) {
        this.mContext = mContext;
        this.helper = helper;
        this.mTitles = mTitles;
        this.mListener = mListener;
        this.commonNavigator = commonNavigator;
        this.mRadius = AutoSizeUtils.pt2px(mContext, 4);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public SimplePagerTitleView getTitleView(Context context, final int index) {
        final ShopDateType dateType = mTitles.get(index);
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));//未被选中的颜色
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));//被选中的颜色
        simplePagerTitleView.setText(dateType.getDesc());
        simplePagerTitleView.getContentLeft();
        simplePagerTitleView.setPadding(AutoSizeUtils.pt2px(mContext,30),0,AutoSizeUtils.pt2px(mContext,30),0);
        setTitleBackground(index,dateType,simplePagerTitleView);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT,12);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {//点击事件处理
            @Override
            public void onClick(View v) {
                // The selection reaches the helper before the listener runs, and the repaint loop
                // runs after it. Any status change the listener makes to the ShopDateType objects
                // therefore shows up in the backgrounds.
                helper.handlePageSelected(index);
                if (mListener != null) {
                    mListener.onTitleClick(index, dateType);
                }
                int size = mTitles.size();
                for (int i = 0; i < size; i++) {
                    // The navigator returns its titles as IPagerTitleView. Every one of them was
                    // built in getTitleView as a ColorTransitionPagerTitleView, so the cast in
                    // setTitleBackground holds.
                    IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
                    setTitleBackground(i, mTitles.get(i),pagerTitleView);
                }
            }
        });
        return simplePagerTitleView;
    }

    /**
     * The shape depends on position: index 0 gets mRadius in the first two and last two radius
     * slots, the last index gets it in the middle four, and any other index gets none. With a
     * single tab, index 0 is also the last index but takes the first branch.
     */
    public void setTitleBackground(int index, ShopDateType dateType, IPagerTitleView pagerTitleView) {
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) pagerTitleView;
        GradientDrawable gradientDrawable = null;
        if (dateType.getStatus() == 1) {
            simplePagerTitleView.getPaint().setFakeBoldText(true);
            if (index == 0) {
                gradientDrawable = DrawableUtil.generateDrableRadii(Color.parseColor("#FB0D5E"),new float[]{mRadius,mRadius,0,0,0,0,mRadius,mRadius});
            }else if(index == mTitles.size()-1){
                gradientDrawable = DrawableUtil.generateDrableRadii(Color.parseColor("#FB0D5E"), new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0});
            }else {
                gradientDrawable = DrawableUtil.generateDrableRadii(Color.parseColor("#FB0D5E"),new float[]{0,0,0,0,0,0,0,0});
            }
            // Drawable alpha runs from 0 to 255, so 13 makes the fill nearly transparent behind
            // the text.
            gradientDrawable.setAlpha(13);
            simplePagerTitleView.setBackground(gradientDrawable);
        } else {
            // Tabs that are not selected lose both bold text and background, so a repaint also
            // clears tabs that were highlighted before.
            simplePagerTitleView.getPaint().setFakeBoldText(false);
            simplePagerTitleView.setBackground(null);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator without an indicator, so selection shows only
        // through color and background.
        return null;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int index, ShopDateType dateType);
    }
}

/*
 * Shows a team activity screen built on a ViewPager2 that holds a single ShopMyGlTdListDelegate,
 * created with argument 2, and has swiping turned off. A tab strip driven by mTitles is bound to
 * the pager and then hidden. mAdapter is a field initializer, so it is created along with the
 * activity object, but it reads mTitles, mContext and mViewPager only when the navigator asks it
 * for views, which happens after onBindView has run.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.BoldTextPagerTitleView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShopMyGlActivity extends BaseEcActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(9608)
    ViewPager2 mViewPager;
    /**
     * Tab labels for mAdapter. getCount returns its size, and getTitleView uses each position as
     * both the label index and the pager page.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * The page shown by the pager; it is created in initTitles.
     */
    private ShopMyGlTdListDelegate delegateNew;
    private ShopMyGlSqListDelegate delegateAll;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_guanli;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

        mTvTitle.setText("团队动态");

        setStatusBarHeight(mLayoutToolbar);

        initTitles();

        initMagicIndicator();
    }

    private void initTitles() {

        delegateNew = ShopMyGlTdListDelegate.newInstance(2);
        mDelegates.add(delegateNew);
        // The adapter receives this activity and the page list; the pager shows as many pages as
        // mDelegates holds.
        final SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
    }


    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode on spreads the tabs evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // With swiping off, the page changes only through setCurrentItem calls, such as the one in
        // the tab click handler.
        mViewPager.setUserInputEnabled(false);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
        // GONE hides the strip and frees its layout space; the binding made just above still stays
        // in place.
        mMagicIndicator.setVisibility(View.GONE);
    }

    /**
     * Supplies the tab views: dark titles that turn red when selected, and a red underline.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView =
                    (new BoldTextPagerTitleView(context));
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,
                    R.color.ec_color_text_202124));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,
                    R.color.ec_text_red_c20114));
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();
            // Uses SP here, unlike the dp sizes on the indicator, so title text follows the user's
            // font scale.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 12));
            indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setRoundRadius(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    @OnClick({R2.id.iconBack})
    void onBackClick() {
        // Closes the activity directly with finish, not through onBackPressed as the funds screen
        // does.
        finish();
    }

}

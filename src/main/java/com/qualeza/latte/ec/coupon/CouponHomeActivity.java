/*
 * Builds a two-page coupon screen: a toolbar with a title and a back button, a ViewPager2 holding
 * two CouponHomeListFrag pages, and a MagicIndicator tab bar bound to the pager. Everything is set
 * up once in onBindView, and the activity holds no state of its own.
 */
package com.qualeza.latte.ec.coupon;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.CouponNavigatorAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

/**
 * The store's coupons (/pages/getCoupon/shop/home, from the Shop menu's coupon key): a
 * {@link CouponHomeListFrag} page for each send_or_bank type, those to give (1) and those taken back
 * (2), laid out as my coupons ({@link com.qualeza.latte.ec.cart.delegate.MineFavourableConditionDelege}).
 */
public class CouponHomeActivity extends BaseEcActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_favourable_condition;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(findViewById(R.id.layoutToolbar));
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText("店铺券");
        findViewById(R.id.iconBack).setOnClickListener(v -> finish());
        ViewPager2 pager = findViewById(R.id.mViewPager);
        // Page order must match the tab titles given to CouponNavigatorAdapter: tab 0 shows type 1
        // and tab 1 shows type 2. Adding a page means adding its title in the same position.
        List<Fragment> pages = Arrays.asList(CouponHomeListFrag.newInstance(1), CouponHomeListFrag.newInstance(2));
        pager.setAdapter(new SortPagerAdapter(this, pages));
        MagicIndicator indicator = findViewById(R.id.mMagicIndicator);
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CouponNavigatorAdapter(mContext, pager, Arrays.asList("可赠送", "已回收")));
        indicator.setNavigator(navigator);
        ViewPager2Helper.bind(indicator, pager);
    }
}

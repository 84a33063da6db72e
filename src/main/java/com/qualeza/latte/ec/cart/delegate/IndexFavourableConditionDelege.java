/*
 * Builds a coupon screen with two swipeable pages of coupon lists under a tab strip. onBindView
 * sets up the toolbar and then calls initTitles, which fills the parallel title and fragment lists
 * and attaches the pager adapter. It then calls initMagicIndicator, which builds the tab navigator
 * over the same pager and titles and links the two. The order matters because the navigator is
 * created from mTitles and a pager that already has its adapter.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.CouponNavigatorAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 优惠券
 */
public class IndexFavourableConditionDelege extends BaseEcActivity {



   @BindView(R2.id.tvTitle)
   AppCompatTextView mTvTitle;

   @BindView(R2.id.iconBack)
   IconTextView mIconBack;

   @BindView(R2.id.tvRight)
   AppCompatTextView mTvRight;

   @BindView(R2.id.layoutToolbar)
   RelativeLayout mLayoutToolbar;

   @BindView(R2.id.toolbar)
   Toolbar mToolbar;

   @BindView(R2.id.mMagicIndicator)
   MagicIndicator mMagicIndicator;

   @BindView(R2.id.mViewPager)
   ViewPager2 mViewPager;

   private FavourableConditionAdapter mAdapter = null;
    /**
     * Kept parallel to mDelegates, so the title at index i labels page i.
     */
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Pages for the ViewPager2, in tab order.
     */
    private List<Fragment> mDelegates = new ArrayList<>();


    @Override
    public int setLayout() {
        return R.layout.activity_favourable_condition;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Zero elevation removes the toolbar shadow, so the toolbar and the tab strip below it
        // read as one surface.
        mToolbar.setElevation(0);
        mTvTitle.setText("领券");
        initTitles();
        initMagicIndicator();
    }

    private void initTitles() {
        // Clearing first means a repeated call rebuilds both lists rather than appending a second
        // set of pages and titles.
        mTitles.clear();
        mDelegates.clear();
        mTitles.add("商品满减券");
        mTitles.add("退换省心券");

        // Both pages are the same fragment class and differ only in the CouponType argument passed
        // to newInstance.
        IndexCouponListDelege goodsDiscountDelege = IndexCouponListDelege.newInstance(CouponType.TYPE_INDEX);
        IndexCouponListDelege orderFreeExpressDelege = IndexCouponListDelege.newInstance(CouponType.TYPE_INDEX_EXCHANGE_FREE);

        mDelegates.add(goodsDiscountDelege);
        mDelegates.add(orderFreeExpressDelege);
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        // A cache size equal to the page count (2 here) keeps both pages' views alive, so swiping
        // back does not rebind the page that was left.
        recyclerView.setItemViewCacheSize(mTitles.size());

    }


    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
       // With adjust mode off, tabs keep their natural widths instead of being stretched to share
       // the full width.
       commonNavigator.setAdjustMode(false);

       CouponNavigatorAdapter adapter = new  CouponNavigatorAdapter(mContext,mViewPager,mTitles);
       commonNavigator.setAdapter(adapter);

       mMagicIndicator.setNavigator(commonNavigator);

       ViewPager2Helper.bind(mMagicIndicator, mViewPager);

    }



   @SuppressLint("NonConstantResourceId")
   @OnClick(R2.id.iconBack)
    void onBackClick(){
       // Closes this screen and returns to the previous one.
       finish();
    }


}

/*
 * Shows the user's group-buy listings as two tabbed pages under a toolbar and a search box.
 * onBindView first wires the search box so that each search pushes the keyword into both page
 * fragments. It then builds the pages and the tab strip that drives the ViewPager2. mTitles and
 * mDelegates are filled in initTitles and read later by the navigator adapter and the page cache
 * setup, so they must be filled first.
 */
package com.qualeza.latte.ec.ping;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.BoldTextPagerTitleView;
import com.qualeza.latte.ui.widget.SearchWithClearView;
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

/**
 * @Description: 商城开团
 */
public class ShopMinePingListActivity extends BaseEcActivity {

    /**
     * Assigned by ShopMinePingListActivity_ViewBinding, which looks each view up by id in the
     * inflated layout.
     */
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewpager;

    /**
     * Latest keyword from the search box; it starts empty and is overwritten on every search
     * click.
     */
    private String keywords = "";
    private CommonNavigator commonNavigator;

    /**
     * Tab labels, kept in the same order as mDelegates so tab i shows page i; the navigator's tab
     * count comes from this list's size.
     */
    private List<String> mTitles = new ArrayList<>();

    private List<Fragment> mDelegates = new ArrayList<>();

    /**
     * Kept apart from mDelegates so the search listener can reach both pages directly; both stay
     * null until initTitles runs.
     */
    private MineShopPingListFrag fragment_pre;
    private MineShopPingListFrag fragment_end;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_mine_ping_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("我的开团");

        mEtSearchView.setSearchHint("商品名称");
        // Every search click forwards the keyword, empty or not, to both pages, so both tabs work
        // from the same keyword; the isEmpty flag is not read.
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword,boolean isEmpty) {
                keywords = keyword;
                // The listener is registered before initTitles creates the fragments, so these
                // checks guard against a callback arriving while they are still null.
                if (fragment_pre != null){
                    fragment_pre.setKeywords(keywords);
                }
                if (fragment_end != null){
                    fragment_end.setKeywords(keywords);
                }
            }
        });

        // initTitles must run before initMagicIndicator: the navigator adapter reads mTitles and
        // the cache sizing reads mDelegates, and both would still be empty otherwise.
        initTitles();

        initMagicIndicator();


    }


    private void initTitles() {
        mTitles.add("开团中");
        mTitles.add("开团记录");

        // Page 0 (开团中) is built with argument 1 and page 1 (开团记录) with argument 2.
        fragment_pre = MineShopPingListFrag.newInstance(1);
        fragment_end = MineShopPingListFrag.newInstance(2);

        mDelegates.add(fragment_pre);
        mDelegates.add(fragment_end);

        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewpager.setAdapter(adapter);

    }

    /**
     * Builds one tab title per entry in mTitles plus one red underline. It reads mTitles each time
     * it is asked, so the titles must exist by the time the navigator is attached.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new BoldTextPagerTitleView(context);
            // A title shows the dark normal color and turns red while its page is selected.
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(index));
            titleView.getContentLeft();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a title jumps straight to its page; passing false turns off the
                    // smooth scroll animation.
                    mViewpager.setCurrentItem(index, false);
                }
            });
            return titleView;
        }


        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 12dp width set below instead of matching
            // the width of the title text.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 12));
            linePagerIndicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
            linePagerIndicator.setRoundRadius(AutoSizeUtils.dp2px(mContext, 2));
            linePagerIndicator.setYOffset(AutoSizeUtils.pt2px(mContext, 4));
            linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return linePagerIndicator;
        }
    };

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the two titles evenly across the full width instead of laying them
        // out as a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewpager);

        // ViewPager2 keeps its pages in an internal RecyclerView that is its first child. Setting
        // that view's cache to the page count, 2 here, keeps both page views cached so the
        // off-screen one is not recycled.
        RecyclerView recyclerView = (RecyclerView) mViewpager.getChildAt(0);
        recyclerView.setItemViewCacheSize(mDelegates.size());
    }

    /**
     * The back icon closes the screen; the click reaches this method through the debounced
     * listener set up in the generated binding.
     */
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

}

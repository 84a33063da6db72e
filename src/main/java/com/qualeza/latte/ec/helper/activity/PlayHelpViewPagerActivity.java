/*
 * Builds a tabbed pager of PlayHelpAutoFragment pages from a list fetched from the server.
 * onBindView reads the starting tab from the "index" extra and calls getTitleList. Its response
 * adds a title and a fragment for each enabled entry to mTitles and mDelegates. Only after both
 * lists are filled does it build the pager adapter and the tab strip, then jump to the starting
 * tab without animation. The adapter and the tab strip both read these two lists, so their
 * positions must stay aligned; onDestroy clears them.
 */
package com.qualeza.latte.ec.helper.activity;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import retrofit2.Call;

/**
 * 自动发圈
 */

public class PlayHelpViewPagerActivity extends BaseEcActivity {
  @BindView(6776)
  RelativeLayout mLayoutToolbar;
  @BindView(9181)
  AppCompatTextView mTvTitle;
  @BindView(5314)
  IconTextView mIconBack;
  @BindView(7057)
  MagicIndicator mMagicIndicator;
  @BindView(9600)
  public ViewPager2 mViewPager;
  /**
   * Tab titles, aligned by position with mDelegates: the title at position i labels the fragment
   * at position i.
   */
  private ArrayList<String> mTitles = new ArrayList<>();
  private List<Fragment> mDelegates = new ArrayList<>();
  /**
   * Starting tab from the intent, 0 when absent; it is passed to setCurrentItem without a range
   * check.
   */
  private int index = 0;
  @Override
  public int setLayout() {
    return R.layout.activity_play_help_auto_pager_layout;
  }

  @Override
  protected void onBindView(Bundle savedInstanceState) {
    setStatusBarHeight(mLayoutToolbar);
    mTvTitle.setText("自动发圈");
    Intent intent = getIntent();
    index = intent.getIntExtra("index", 0);
    getTitleList();
    mIconBack.setOnClickListener(v -> {
      onBackPressed();
    });
  }
  public void getTitleList() {
    final Call call = RestClient
        .builder()
        .url("v1/chatbot/friend-circle/get-zone-class")
        .success(response -> {
          JSONObject object = JSONObject.parseObject(response);
          JSONArray data = object.getJSONArray("data");
          // A missing data array yields no tabs, and the adapter and tab strip are still built,
          // with zero pages.
          int size = data == null ? 0 : data.size();
          for (int i = 0; i < size; i++) {
            JSONObject json = data.getJSONObject(i);
            int enable = json.getIntValue("enable");
            // Only entries whose enable is exactly 1 become tabs; getIntValue gives 0 when enable
            // is absent, so such entries are skipped. For example, entries with enable 1, 0, 1
            // produce two tabs at positions 0 and 1.
            if (enable==1){
              String name = json.getString("name");
              int key = json.getIntValue("key");
              // Each entry's key is passed to the fragment it creates.
              PlayHelpAutoFragment fragmet = PlayHelpAutoFragment.newInstance(key);

              mTitles.add(name);
              mDelegates.add(fragmet);
            }

          }
          // The adapter must be installed before the tab strip is bound to the pager and before
          // setCurrentItem, or there are no pages to show or select.
          initTitles();
          initMagicIndicator();

          // Jumps straight to the requested tab with no scroll animation.
          if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
          }
          if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
          }
          // ViewPager2 keeps its pages in an internal RecyclerView as its first child; a cache
          // size of 0 keeps no off-screen page views in that cache.
          RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
          recyclerView.setItemViewCacheSize(0);
        })
        .error(new GlobleError())
        .build()
        .get();
    mCalls.add(call);
  }

  private void initTitles() {
    final SortPagerAdapter pagerAdapter = new SortPagerAdapter(this, mDelegates);
    mViewPager.setAdapter(pagerAdapter);
    // Swiping is disabled, so pages change only through tab clicks or setCurrentItem.
    mViewPager.setUserInputEnabled(false);
  }

  /**
   * 初始化 tab
   */
  private void initMagicIndicator() {
    mMagicIndicator.setBackgroundColor(Color.WHITE);
    final CommonNavigator commonNavigator = new CommonNavigator(mContext);
    // Adjust mode makes the tabs share the strip's full width.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mTitles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        simplePagerTitleView.setText(mTitles.get(index));
        simplePagerTitleView.setSingleLine(false);
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        // Text size is given in pixels, converted from 13 pt through AutoSizeUtils so it scales
        // with the screen.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mViewPager != null) {
              mViewPager.setCurrentItem(index, false);
            }
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        final LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, regardless of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 22));
        indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
        indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        return indicator;
      }
    });
    mMagicIndicator.setNavigator(commonNavigator);
    ViewPager2Helper.bind(mMagicIndicator, mViewPager);
  }

  @Override
  public void onDestroy() {
    // The lists are emptied before the base class tears the activity down, releasing the fragments
    // they hold.
    mDelegates.clear();
    mTitles.clear();
    super.onDestroy();
  }
}

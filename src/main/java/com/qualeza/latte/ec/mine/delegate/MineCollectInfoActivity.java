/*
 * Shows the user's collected goods split across three tabs, each a MineCollectDelegate page in a
 * ViewPager2 tied to a MagicIndicator strip. onBindView requests the counts, builds the titles and
 * pages, then builds the navigator. The titles start with "*" in place of each count. When the
 * count request succeeds, the entries in mTitles are rewritten with the numbers and the navigator
 * adapter is told to redraw. Event-bus messages trigger later refreshes: "collect_number_refresh"
 * updates one tab, while "sign_in" and "collect_change" update all tabs after a 500 ms delay.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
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

import retrofit2.Call;

public class MineCollectInfoActivity extends BaseEcActivity {

    @BindView(5314)
    IconTextView mIconBack;

    /**
     * Each entry is a format string taking one argument, one per tab. getTotal pairs entry i with
     * nums[i], and nums holds three counts, so more than three entries would run past the end of
     * nums.
     */
    @BindArray(153)
    String[] collectTitle;


    @BindView(7056)
    MagicIndicator mMagicIndicator;
    @BindView(9608)
    ViewPager2 mViewpager;

    /**
     * Holds the rendered tab texts that mAdapter reads on every redraw. initTitles adds the
     * entries, and getTotal only replaces them with set and never adds new ones.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();


    /**
     * The three pages are created with arguments 1, 2 and 3 and added in that order. Their pager
     * positions 0, 1 and 2 line up with active_count, ready_count and disable_count in getTotal.
     */
    private MineCollectDelegate fragment_ing;
    private MineCollectDelegate fragment_pre;
    private MineCollectDelegate fragment_end;

    @BindView(6776)
    RelativeLayout mLayoutToolbar;

    @BindView(5391)
    BGABadgeIconTextView mIconRight;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(9029)
    AppCompatTextView mTvRight;
    @BindView(8367)
    Toolbar mToolbar;

    CommonNavigator commonNavigator;

    @Override
    public int setLayout() {
        return R.layout.activity_collect_info_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The success handler calls mTitles.set, which needs the three entries that initTitles
        // adds just below; on an empty list set would throw IndexOutOfBoundsException.
        getTotal(-1);

        mTvTitle.setText("我的收藏");
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(v -> showQuickToolsPop());
        initTitles();
        initMagicIndicator();
    }

    @OnClick(5314)
    public void onClick() {
        onBackPressed();
    }


    private void initTitles() {
        // For an entry with one %s placeholder, the text shows "*" until getTotal replaces it with
        // the real count.
        for (String temp : collectTitle) {
            String format = String.format(temp, "*");
            mTitles.add(format);
        }

        fragment_ing = MineCollectDelegate.newInstance(1);
        fragment_pre = MineCollectDelegate.newInstance(2);
        fragment_end = MineCollectDelegate.newInstance(3);
        mDelegates.add(fragment_ing);
        mDelegates.add(fragment_pre);
        mDelegates.add(fragment_end);

        // SortPagerAdapter receives the fragments in the same order as the titles, so tab i opens
        // page i.
        SortPagerAdapter adapter = new SortPagerAdapter(this, mDelegates);
        mViewpager.setAdapter(adapter);

    }

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        commonNavigator = new CommonNavigator(mContext);
        // In adjust mode the titles share the strip's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // With swiping turned off, pages change only through the title click listeners.
        // ViewPager2Helper.bind keeps the indicator in step with the page. The next statement sets
        // the inner RecyclerView's view cache to the page count (3), so every page's view is kept
        // rather than recycled.
        mViewpager.setUserInputEnabled(false);
        ViewPager2Helper.bind(mMagicIndicator, mViewpager);
        ((RecyclerView) mViewpager.getChildAt(0)).setItemViewCacheSize(mDelegates.size());
    }

    /**
     * getCount and getTitleView read mTitles at the moment they are called, so a
     * notifyDataSetChanged after getTotal edits the list rebuilds the titles with the new counts.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new BoldTextPagerTitleView(context);
            titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            titleView.setText(mTitles.get(index));
            titleView.getContentLeft();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false jumps straight to the page without a scroll animation.
                    mViewpager.setCurrentItem(index, false);
                }
            });
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 12 dp width rather than the width of the
            // title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(AutoSizeUtils.dp2px(mContext, 12));
            indicator.setLineHeight(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setRoundRadius(AutoSizeUtils.dp2px(mContext, 2));
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    @Override
    protected void onMessageNumberShow(int number) {
        // Any positive count shows only a dot, not the number; zero or a negative count hides the
        // badge.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    // type == -1 refreshes all tab titles, otherwise only the tab at that position
    private void getTotal(final int type) {
        // The three counts go into nums in tab order. For example, active 4, ready 0 and disable 2
        // give nums {4, 0, 2}, which are formatted into titles 0, 1 and 2.
        Call call = RestClient.builder()
                .url("v1/goods-collect/count")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        int active_count = data.getIntValue("active_count");
                        int ready_count = data.getIntValue("ready_count");
                        int disable_count = data.getIntValue("disable_count");

                        int[] nums = {active_count, ready_count, disable_count};
                        // A type of -1 re-renders every title, walking collectTitle and nums by
                        // the same index.
                        if (type == -1) {
                            int index = 0;
                            for (String temp : collectTitle) {
                                String format = String.format(temp, nums[index]);
                                mTitles.set(index, format);
                                index++;
                            }
                        } else {
                            // Only the tab at position type is updated. A type outside 0 to 2
                            // throws ArrayIndexOutOfBoundsException, which is caught and printed,
                            // and the titles are left unchanged. For example, type 3 throws on
                            // collectTitle[3].
                            try {
                                String format = String.format(collectTitle[type], nums[type]);
                                mTitles.set(type, format);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // The adapter is refreshed on both paths, including when the single-tab
                        // update failed and nothing changed.
                        mAdapter.notifyDataSetChanged();

                    }
                })
                .build()
                .get();
        // The call is kept in the base class's mCalls list alongside the other requests.
        mCalls.add(call);
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("collect_number_refresh")) {
            // The event data is a 1-based tab number, so subtracting 1 gives the index. Data 2
            // gives type 1, which refreshes the second tab with ready_count. Data 0 gives -1,
            // which refreshes every tab. Data that is not an Integer makes the cast throw.
            getTotal((Integer) event.getData() - 1);
        } else if (action.equals("sign_in") || "collect_change".equals(action)) {
            // The full refresh is posted 500 ms later on a Handler bound to the current thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTotal(-1);
                }
            }, 500);
        }
    }
}

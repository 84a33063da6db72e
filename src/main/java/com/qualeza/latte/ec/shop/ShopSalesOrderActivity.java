/*
 * Shows three order lists, each a ShopSalesOrderListDelegate built with its own status code, as
 * tabs in a ViewPager2 under a MagicIndicator strip. mTvNumber shows a summary formatted from the
 * current page's getDatas array. It is refreshed when a page is selected and when a
 * "team_sales_order_number" message event arrives. The toolbar's right badge icon shows a dot when
 * the message count is positive, the choose row opens a ShopSalesOrderChoosePop, and the right
 * text navigates to the "/shop/share" route.
 */
package com.qualeza.latte.ec.shop;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.ShopSalesOrderChoosePop;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.functions.Consumer;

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

/**
 * 批发订单
 */
public class ShopSalesOrderActivity extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Not bound by annotation: onBindView looks it up with findViewById, so it is null before
     * then, and onMessageNumberShow depends on that lookup having run.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.viewpager)
    ViewPager2 mViewPager;
    @BindView(R2.id.tvNumber)
    AppCompatTextView mTvNumber;

    @BindView(R2.id.tvChooseTime)
    AppCompatTextView mTvChooseTime;
    @BindView(R2.id.tvChooseText)
    AppCompatTextView mTvChooseText;
    @BindView(R2.id.icon1)
    IconTextView mIcon1;
    @BindView(R2.id.layoutChoose)
    LinearLayoutCompat mLayoutChoose;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;

    /**
     * These lists are parallel: the title at index i labels page i, and onPageSelected relies on
     * the page index also indexing mDelegates.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    private ShopSalesOrderListDelegate delegateAll;
    private ShopSalesOrderListDelegate delegateUnget;
    private ShopSalesOrderListDelegate delegateGet;
    private JSONObject objectDate;
    private int isFirst = 1;
    private String startTime = "";
    private String endTime = "";
    private int totalGeneral;
    private int totalStore;
    private int newGeneral;
    private int newStore;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_team;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a plain dot badge without the number; zero or a negative count
        // hides it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tvRight)
    void onRightClick() {
        // Opens whatever screen is registered under this ARouter path, with no extras.
        ARouter.getInstance().build("/shop/share").navigation();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("批发订单");
        setStatusBarHeight(mLayoutToolbar);
        // Must run before the badge and click calls below, which all dereference mIconRight.
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setText("{icon-7ae}");
        mIconRight.setOnClickListener(view -> {
        });
        // Each click the utility passes on creates a new ShopSalesOrderChoosePop and shows it.
        RxViewUtil.timeClicks(mLayoutChoose, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                new ShopSalesOrderChoosePop(mContext).showPopupWindow();
            }
        });
        // initTitles fills mTitles before initMagicIndicator attaches mAdapter, whose tab count
        // and labels come from that list.
        initTitles();
        initMagicIndicator();
    }

    private void initTitles() {
        mTitles.add("全部订单");
        mTitles.add("待结算");
        mTitles.add("已结算");

        // Status codes follow tab order: page 0 gets "-1", page 1 gets "1" and page 2 gets "2".
        delegateAll = ShopSalesOrderListDelegate.newInstance("-1");
        delegateUnget = ShopSalesOrderListDelegate.newInstance("1");
        delegateGet = ShopSalesOrderListDelegate.newInstance("2");
        mDelegates.add(delegateAll);
        mDelegates.add(delegateUnget);
        mDelegates.add(delegateGet);

        SortPagerAdapter sortPagerAdapter = new SortPagerAdapter(this, mDelegates);
        mViewPager.setAdapter(sortPagerAdapter);

    }

    /**
     * Built by a field initializer, so the adapter exists from construction; it reads mTitles only
     * when the navigator asks, and the navigator is attached after initTitles.
     */
    private CommonNavigatorAdapter mAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            simplePagerTitleView.setText(mTitles.get(index));
            simplePagerTitleView.getContentLeft();
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext, 13));
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false jumps straight to the page without animation; the change still reaches
                    // the page callback registered below.
                    mViewPager.setCurrentItem(index, false);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 12.0f));
            indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2f));
            indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
            indicator.setColors(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            return indicator;
        }
    };

    private void initMagicIndicator() {
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
        // Refreshes the summary each time a page becomes current, whether by a tab tap or by the
        // pager itself.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                String tipFormat = getString(R.string.ec_string_shop_sale_order_total);
                // The cast requires every entry of mDelegates to be a ShopSalesOrderListDelegate,
                // which initTitles guarantees.
                ShopSalesOrderListDelegate listDelegateTemp = (ShopSalesOrderListDelegate) mDelegates.get(position);
                String[] datasTemp = listDelegateTemp.getDatas();
                // Only the first three entries of getDatas are used, in order; for example, an
                // array of "10", "4", "6" fills the format's three slots with 10, 4 and 6. A
                // shorter array throws here, and nothing catches it in this callback.
                String formatTemp = String.format(tipFormat, datasTemp[0], datasTemp[1], datasTemp[2]);
                mTvNumber.setText(formatTemp);
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Only this action refreshes the summary; other actions are handled by the super call
        // alone.
        if (messageEvent.getAction().equals("team_sales_order_number")) {
            try {
                String tipFormat = getString(R.string.ec_string_shop_sale_order_total);
                // Uses the current item so the summary describes the visible tab.
                ShopSalesOrderListDelegate listDelegateTemp = (ShopSalesOrderListDelegate) mDelegates.get(mViewPager.getCurrentItem());
                String[] datasTemp = listDelegateTemp.getDatas();
                String formatTemp = String.format(tipFormat, datasTemp[0], datasTemp[1], datasTemp[2]);
                mTvNumber.setText(formatTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

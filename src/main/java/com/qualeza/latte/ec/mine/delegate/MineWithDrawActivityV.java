/*
 * Shows the withdrawal screen: a title bar over a ViewPager2 whose first page, a
 * MineWithDrawMoneyDelegate, is created in onBindView. setTopTab(1) adds a
 * MineWithDrawBalanceDelegate as a second page, builds a tab strip over the two titles, shows the
 * top area and turns swiping on. index, pathType and isRed are filled from intent extras by the
 * ARouter injector, and the pages receive pathType and isRed when they are created.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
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

import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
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

public class MineWithDrawActivityV extends BaseEcActivity {


    /**
     * Set from the intent extra index by the ARouter injector; 0 when absent.
     */
    int index;


    /**
     * Set from the intent extra pathType and passed unchanged to both pages.
     */
    int pathType;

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
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.layoutTop)
    View mLayoutTop;
    @BindView(R2.id.viewPager)
    ViewPager2 mViewPager;


    private TimeChooseWindow mWindow;
    private int type = 3;

    private double amount;

    double money;


    private String id = "";
    private String cardName = "微信";//银行卡名称，平台固定的名称
    private String cardNumber = "";//银行卡号

    private String token = "";
    private String realName = "";
    private List<TimeChooseBean> mBeans = new ArrayList<>();


    private String result = "";//判断是否设置过支付密码

    private int is_open_tax = 0;//提现是否收取税费(0)否,(1)是
    private String tax_rate = "";//提现税率
    private String service_rate = "";//提现服务费率

    private double cash_min_amount;
    private boolean has_password;

    private int errorCount;
    private int normalColor;
    private int actucalColor;
    private int taxColor;

    /**
     * Reached through the ViewBinding's debounced listener on iconBack; it closes the screen.
     */
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_mine_withdraw;
    }


    @Override
    public void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("提现");
        setStatusBarHeight(mLayoutToolbar);

        // Swiping stays off while the pager has a single page. setTopTab turns it on once the
        // second page exists.
        mViewPager.setUserInputEnabled(false);
        initView();

    }


    /**
     * initView adds both entries to titles, but fragments gets its second entry only in
     * setTopTab(1). Until then the two lists differ in size, and the tab strip that reads titles
     * is only built in setTopTab.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Set from the intent extra isRed; only the first page receives it.
     */
    boolean isRed = false;

    public void initView() {
        titles.add("转出到账户");
        titles.add("转出到余额");
        // mContext is inherited from the base activity. pathType and isRed must already hold their
        // intent values here, because the page takes them at creation.
        MineWithDrawMoneyDelegate delegate = MineWithDrawMoneyDelegate.newInstance(mContext, pathType, isRed);
        fragments.add(delegate);
        SortPagerAdapter adapter = new SortPagerAdapter(this, fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }


    /**
     * Does nothing unless isOpen is 1. Each call with 1 appends another balance page and builds a
     * new navigator. It relies on initView having already added both titles and the first page.
     */
    public void setTopTab(int isOpen) {
        if (isOpen == 1) {
            MineWithDrawBalanceDelegate delegate2 = MineWithDrawBalanceDelegate.newInstance(mContext, pathType);
            fragments.add(delegate2);
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count follows titles, which has two entries and matches the two
                    // pages once this method has added the second.
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.ec_color_text_202124));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                    simplePagerTitleView.setText(titles.get(index));
                    simplePagerTitleView.getContentLeft();
                    // 15 pt is converted to pixels with AutoSizeUtils and passed in px units, so
                    // Android applies no further sp scaling.
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(context, 15));
                    //给标题设置点击事件
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mViewPager != null) {
                                // Passing false jumps straight to the tapped page with no
                                // smooth-scroll animation.
                                mViewPager.setCurrentItem(index, false);
                            }
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 24 pt width set below instead of
                    // stretching it to the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setRoundRadius(AutoSizeUtils.pt2px(context, 2));
                    indicator.setLineWidth(AutoSizeUtils.pt2px(context, 24));
                    indicator.setLineHeight(AutoSizeUtils.pt2px(context, 2));
                    indicator.setColors(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                    return indicator;
                }
            });
            mLayoutTop.setVisibility(View.VISIBLE);
            mMagicIndicator.setNavigator(commonNavigator);
            ViewPager2Helper.bind(mMagicIndicator, mViewPager);
            mViewPager.setUserInputEnabled(true);

            // The adapter was set in initView when the list held one fragment, so it is notified
            // after the list has grown.
            mViewPager.getAdapter().notifyDataSetChanged();
        }

    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        event.getAction();
    }


    /**
     * 设置导航栏是否使用黑色效果
     *
     * @return true 黑色字体, false 白色字体
     */
    @Override
    public boolean isLightStatusBar() {
        return true;
    }


}

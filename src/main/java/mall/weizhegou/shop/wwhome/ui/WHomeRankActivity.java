/*
 * Shows a three-tab ranking screen: a collapsing app bar whose toolbar turns opaque once scrolled,
 * a MagicIndicator tab strip bound to a ViewPager2 of HomeRankFragment pages, and a bottom panel
 * describing the current user's own entry. onBindView runs initTitles and then initMagicIndicator,
 * and the page callback set up in initTitles relies on helper, commonNavigator and
 * myHomeRankAdapter, which only initMagicIndicator creates. A swipe and a tab tap take the same
 * path: set each MagicTitleBean status so the chosen one is 1, restyle every title with
 * showTitles, refresh the navigator, then pass the chosen fragment's mine object to
 * showBottomInfo. The uid and name kept from that object feed the detail route opened by tapping
 * the panel.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.ViewPager2Adapter;
import com.qualeza.latte.delegates.ViewPager2Helper;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.bean.MagicTitleBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WHomeRankActivity extends BaseActivity {
    public WHomeRankActivity() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_whome_rank;
    }

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutToolbarPlaceHolder)
    RelativeLayout mLayoutToolbarPlaceHolder;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.item_banner)
    AppCompatImageView mItemBanner;
    @BindView(R2.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R2.id.view_page)
    ViewPager2 mViewPager;
    @BindView(R2.id.appbarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.tvGotoWatering)
    TextBoldView mTvGotoWatering;
    @BindView(R2.id.tvUnRankNotice)
    AppCompatTextView mTvUnRankNotice;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R2.id.tvWaterNumberTitle)
    AppCompatTextView mTvWaterNumberTitle;
    @BindView(R2.id.tvGetFruit)
    AppCompatTextView mTvGetFruit;
    @BindView(R2.id.tvWaterNumber)
    AppCompatTextView mTvWaterNumber;
    @BindView(R2.id.tvRankNumber)
    AppCompatTextView mTvRankNumber;
    @BindView(R2.id.layoutMine)
    ConstraintLayout mLayoutMine;
    @BindView(R2.id.groupMine)
    Group mGroupMine;


    /**
     * Index-aligned with mDelegates and with the navigator's title views, so the title at index i
     * belongs to page i; status 1 marks the selected tab and 0 every other one.
     */
    private ArrayList<MagicTitleBean> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private FragmentContainerHelper helper;
    /**
     * Kept in a field so the page and click handlers can call notifyDataSetChanged on the same
     * adapter the navigator uses.
     */
    private MyHomeRankAdapter myHomeRankAdapter;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("排行榜");

        setStatusBarHeight(mLayoutToolbar);
        setStatusBarHeight(mLayoutToolbarPlaceHolder);
        // Matches the unscrolled branch of the offset listener below (transparent toolbar, white
        // back icon and title), so the toolbar looks right before the first offset event arrives.
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        mIconBack.setTextColor(ContextCompat.getColor(this, R.color.item_white_txt_FFFFFF));
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.item_white_txt_FFFFFF));
        initTitles();
        initMagicIndicator();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LatteLogger.d(verticalOffset);
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses, in pixels; at -61 the toolbar turns white with dark text, while
                // anything from -60 to 0 keeps it transparent with white text.
                if (Math.abs(verticalOffset) > 60) {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                } else {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                }
            }
        });

    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        finish();
    }

    /**
     * Builds tabs and pages in the same order; clearing both lists first keeps a repeated call
     * from adding a second set of three.
     */
    private void initTitles() {
        mTitles.clear();
        mDelegates.clear();
        // The first tab starts with status 1 because ViewPager2 opens on page 0.
        mTitles.add(new MagicTitleBean("周榜", 1));
        mTitles.add(new MagicTitleBean("月榜", 0));
        mTitles.add(new MagicTitleBean("总榜", 0));

        // Each page gets its own string argument, and the add order below must match the title
        // order above, because tab i drives page i.
        HomeRankFragment weekFragment = HomeRankFragment.newInstance("1");
        HomeRankFragment monthFragment = HomeRankFragment.newInstance("2");
        HomeRankFragment totalFragment = HomeRankFragment.newInstance("3");
        mDelegates.add(weekFragment);
        mDelegates.add(monthFragment);
        mDelegates.add(totalFragment);

        ViewPager2Adapter adapter = new ViewPager2Adapter(this, mDelegates);
        mViewPager.setAdapter(adapter);
        // ViewPager2's first child is its internal RecyclerView; a cache size equal to the tab
        // count (3 here) keeps every page's view instead of rebinding it when swiped away.
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        // 缓存全部页面
        recyclerView.setItemViewCacheSize(mTitles.size());

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Moves the indicator line to the page reached by a swipe, so the strip follows
                // the pager.
                helper.handlePageSelected(position);

                // Exactly one entry ends with status 1, the one at position; the bean is changed
                // in place, so the set call stores the same object back.
                int size = mTitles.size();
                for (int i = 0; i < size; i++) {
                    MagicTitleBean temp = mTitles.get(i);
                    if (i == position) {
                        temp.setStatus(1);
                    } else {
                        temp.setStatus(0);
                    }
                    mTitles.set(i, temp);
                }
                for (int i = 0, length = size; i < length; i++) {
                    showTitles(i, mTitles.get(i), commonNavigator.getPagerTitleView(i));
                }
                // Notifying the navigator adapter makes CommonNavigator rebuild its title views
                // through getTitleView, which reapplies showTitles from the statuses just updated.
                myHomeRankAdapter.notifyDataSetChanged();
                // Refreshes the bottom panel from the newly selected page.
                showInfo(position);
            }

        });
    }

    /**
     * Casts the page to HomeRankFragment, so every entry in mDelegates must be of that type; a
     * null mine object from the page hides the panel in showBottomInfo.
     */
    public void showInfo(int position) {
        showBottomInfo(((HomeRankFragment) (mDelegates.get(position))).getMineObject());
    }

    /**
     * Adjust mode spreads the tabs evenly across the strip's width instead of letting them scroll.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        helper = new FragmentContainerHelper(mMagicIndicator);
        myHomeRankAdapter = new MyHomeRankAdapter();
        commonNavigator.setAdapter(myHomeRankAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPager2Helper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Reads mTitles live, so the tab count and texts follow whatever the list holds when the
     * navigator asks.
     */
    class MyHomeRankAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Normal and selected colors are both white, so the color transition shows no change;
            // selection is shown only by the bold and alpha set in showTitles.
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            simplePagerTitleView.setText(mTitles.get(index).getTitle());
            simplePagerTitleView.getContentLeft();
            // Size is given in points, the unit the AutoSize conversions in this class also use.
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14);
            showTitles(index, mTitles.get(index), simplePagerTitleView);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Jumps to the page without a scroll animation; the steps below mirror
                    // onPageSelected, so the tab styles and bottom panel end up the same whichever
                    // handler runs.
                    mViewPager.setCurrentItem(index, false);

                    int size = mTitles.size();
                    for (int i = 0; i < size; i++) {
                        MagicTitleBean temp = mTitles.get(i);
                        if (i == index) {
                            temp.setStatus(1);
                        } else {
                            temp.setStatus(0);
                        }
                        mTitles.set(i, temp);
                    }
                    for (int i = 0, length = size; i < length; i++) {
                        showTitles(i, mTitles.get(i), commonNavigator.getPagerTitleView(i));
                    }
                    myHomeRankAdapter.notifyDataSetChanged();
                    showInfo(index);
                }
            });
            simplePagerTitleView.setBackground(null);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // MODE_EXACTLY draws the line at the fixed width from setLineWidth instead of the
            // title's width; pt2px converts each point value to pixels for the current screen.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(AutoSizeUtils.pt2px(mContext, 2));
            indicator.setLineWidth(AutoSizeUtils.pt2px(mContext, 12));
            indicator.setRoundRadius(AutoSizeUtils.pt2px(mContext, 2));
            indicator.setColors(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
            indicator.setYOffset(AutoSizeUtils.pt2px(mContext, 5));
            return indicator;
        }
    }

    /**
     * Selected titles get fake bold on the paint, which thickens strokes without needing a bold
     * typeface, and a different alpha from the unselected ones; the cast holds because
     * getTitleView always builds a SimplePagerTitleView.
     */
    private void showTitles(int index, MagicTitleBean
            strings, IPagerTitleView mPagerTitleView) {
        SimplePagerTitleView simplePagerTitleView = (SimplePagerTitleView) mPagerTitleView;
        if (strings.getStatus() == 1) {
            simplePagerTitleView.getPaint().setFakeBoldText(true);
            simplePagerTitleView.setAlpha(255);
        } else {
            simplePagerTitleView.getPaint().setFakeBoldText(false);
            simplePagerTitleView.setAlpha(128);
        }
    }

    /**
     * Kept from the last showBottomInfo call for onRankMyDetail; both stay null until a non-null
     * mine object arrives.
     */
    private String name;
    private String uid;

    /**
     * A null object hides the whole panel; otherwise its fields are copied into the views, with
     * fastjson's getIntValue giving 0 for a missing key, so a missing is_get_rank counts as
     * unranked.
     */
    public void showBottomInfo(JSONObject mineObject) {
        if (mineObject != null) {
            mLayoutMine.setVisibility(View.VISIBLE);
            int isGetRank = mineObject.getIntValue("is_get_rank");
            int sort = mineObject.getIntValue("sort");
            String avatar = mineObject.getString("avatar");
            name = mineObject.getString("username");
            uid = mineObject.getString("uid");
            String experience = mineObject.getString("experience");
            String receiving_goods_num = mineObject.getString("receiving_goods_num");
            mTvWaterNumber.setText(experience);
            mTvGetFruit.setText(receiving_goods_num);
            // The rank text is only written when ranked, since the view is hidden otherwise.
            if (isGetRank == 1) {
                mTvRankNumber.setText(String.valueOf(sort));
            }
            mTvRankNumber.setVisibility(isGetRank == 1 ? View.VISIBLE : View.GONE);
            mTvNickName.setText(name);
            ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
            // Ranked and unranked states are exclusive: with is_get_rank 1 the rank number shows
            // and groupMine hides, with any other value (for example 0) the rank number hides and
            // groupMine shows.
            mGroupMine.setVisibility(isGetRank == 1 ? View.GONE : View.VISIBLE);
        } else {
            mLayoutMine.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves this screen the same way as the system back button rather than opening a new one.
     */
    @OnClick(R2.id.tvGotoWatering)
    void onWateringClick() {
        onBackPressed();
    }


    /**
     * Passes the uid and username kept by the most recent showBottomInfo call.
     */
    @OnClick(R2.id.layoutMine)
    void onRankMyDetail() {
        ARouter.getInstance().build("/whome/home/rank/detail")
                .withString("uid", uid)
                .withString("username", name)
                .navigation();
    }

}

package com.qualeza.latte.ec.main.delegate;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.ApiUtils;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.AppBarStateChangeListener;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.convert.NumberObservable;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.widget.ViewPager2AutoUtil;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.MarqueeView;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {

    @BindView(R2.id.mTbIndex)
    Toolbar mTbIndex;
    @BindView(R2.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.layout_toolbar)
    LinearLayoutCompat mLayoutToolbar;
    @BindView(R2.id.mLayoutLeft)
    ConstraintLayout mLayoutLeft;
    @BindView(R2.id.mICON_INDEX_SCAN)
    IconTextView mIconIndexScan;
    @BindView(R2.id.mIcon_index_message)
    IconTextView mIconIndexMessage;


    @BindView(R2.id.mTvOrdersTwo)
    AppCompatTextView txWxMessage;

    @BindView(R2.id.iv_wx_message)
    IconTextView ivWxMessage;

    @BindView(R2.id.sys_main_phone)
    IconTextView iconServicePhone;

    @BindView(R2.id.main_message)
    AppCompatTextView mainMessage;
    @BindView(R2.id.mEtSearchView)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.layout_right_message)
    ConstraintLayout mLayoutRightMessage;
    @BindView(R2.id.mlayout_right_cl)
    ConstraintLayout mlayoutRightCl;
    @BindView(R2.id.lottie_header)
    LottieHeader lottieHeader;
    @BindView(R2.id.ll_search_ly_list)
    View llSearchLy;
    @BindView(R2.id.magic_indicator_line)
    View magicIndicatorLine;
    @BindView(R2.id.mIndicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.layout_magic_indicator)
    LinearLayoutCompat mLayoutMagicIndicator;
    @BindView(R2.id.mRecyclerViewMain)
    RecyclerView mRecyclerViewMain;
    //主内容区
    @BindView(R2.id.main_config_def_cly)
    ConstraintLayout mainConfigDefCly;
    @BindView(R2.id.main_config_list)
    RecyclerView layoutConfigList;
    @BindView(R2.id.main_share)
    AppCompatTextView mainShare;
    @BindView(R2.id.main_magic_list)
    MagicIndicator mainMagicList;

    @BindView(R2.id.mEtSearchHeaderView)
    SearchWithClearView mEtSearchHeaderView;
    @BindView(R2.id.item_banner)
    Banner itemBanner;
    @BindView(R2.id.heng_fu_cly_root)
    ConstraintLayout hengFuClyRoot;
    @BindView(R2.id.tv_service_phone_number)
    MarqueeView tvServicePhoneNumber;
    @BindView(R2.id.tv_service_phone_split)
    TextView tvServicePhoneSplit;
    @BindView(R2.id.tv_service_phone_title)
    TextView tvServicePhoneTitle;

    @BindView(R2.id.author_name_title)
    AppCompatTextView authorNameTitle;

    @BindView(R2.id.mAuthorTitleLl)
    HorizontalScrollView mAuthorTitleLl;

    private MyCommonNavigatorAdapter commonNavigatorAdapter;
    private View rootMainView;
    private RpMainConfigAdapter rpMainConfigAdapter;
    ConstraintLayout guideBanner;
    CardView bannerCly;
    private Map<Integer, ViewPager2AutoUtil> galleryMap;
    private int bannerScrollY;
    private int scrollY;
    private Handler mHandler;
    private int top = 227;
    private long distancePx;
    private int myMagicState;
    private int currentColor = 0;
    private boolean isVerticalScroll = false;
    private boolean isCanTop = false;
    private ArrayList<MultipleItemEntity> banners = new ArrayList<>();
    private IndexRecyclerAdapter3 mAdapter;
    private String paramsId = "";

    private int backgroundColorWay = 1;
    private int background_set = 0;
    private int mTbHeight = 0;
    String bg_text_color = "#000000";

    private int currentAppBarOffset = 0;
    private int currentAbBarOffetH = 0;
    private List<MultipleItemEntity> hfItemList = new ArrayList<>();
    private int isOtherWay = 0;
    private boolean isNextFind = false;
    private int find_position = -1;
    NumberObservable numberObservable;

    private int heightY;

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Reads the toolbar height in a posted runnable because the height is 0 until the first
        // layout pass has run. mTbHeight stays 0 until then.
        mTbIndex.post(new Runnable() {
            @Override
            public void run() {
                mTbHeight = mTbIndex.getHeight();
            }
        });

        rootMainView = rootView;
        guideBanner = rootMainView.findViewById(R.id.config_guide_banner);
        bannerCly = rootMainView.findViewById(R.id.guide_banner);
        initYear();
        //请求并主要组合数据
        getIndexTop();
        getIndexBottom();
        initRecyclerView();
        getMemberTopInfo();
        setLightStatusBar();
        getMessageNumber();
        setStatusBarHeight(mLayoutToolbar);
        mHandler = new Handler(Looper.getMainLooper());
        getMainConfig(paramsId);
        getWxQrTeamByInfo();
        galleryMap = new HashMap<>();
        // The state and offset callbacks both depend on myMagicState. The state callback stores it
        // as an ordinal, and the offset callback compares it against State ordinals.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                myMagicState = state.ordinal();
                // In the intermediate state, pull-to-refresh is locked so the vertical scroll does
                // not trigger a refresh. The toolbar turns white and every header text and icon
                // switches to the dark text colour.
                if (state == State.IDLE) {
                    //判断是否可以下拉刷新 上锁
                    isVerticalScroll = true;
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setEnabled(false);
                    int color = Color.parseColor("#FFFFFF");
                    //顶部
                    mTbIndex.setBackgroundColor(color);
                    //消息
                    mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mainMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));

                    // tvServicePhoneNumber is checked for null here, but the other three views in
                    // this block are used only when it exists.
                    if (tvServicePhoneNumber != null) {
                        tvServicePhoneNumber.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        tvServicePhoneTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        tvServicePhoneSplit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                        iconServicePhone.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    }

                    txWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));

                    ivWxMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_5DC853));
                    mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mainShare.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    changeColorUseMsg(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));

                    authorNameTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    authorNameTitle.setVisibility(View.GONE);
                    mAuthorTitleLl.setVisibility(View.GONE);
                    mEtSearchHeaderView.setVisibility(View.VISIBLE);
                    mEtSearchView.setVisibility(View.GONE);
                    // Tells the navigator that tapping a tab should not scroll to the top while
                    // the bar is not collapsed.
                    isCanTop = false;
                    if (commonNavigatorAdapter != null) {
                        commonNavigatorAdapter.setCanTop(isCanTop);
                    }
                    if (magicIndicatorLine != null) {
                        magicIndicatorLine.setVisibility(View.GONE);
                    }
                    if (mIndicator != null) {
                        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                    }
                    if (mLayoutMagicIndicator != null) {
                        mLayoutMagicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                    }


                } else if (state == State.EXPANDED) {
                    //判断是否可以下拉刷新 开锁
                    isVerticalScroll = false;
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setEnabled(true);
                    if (mTbIndex != null)
                        mTbIndex.setBackgroundColor(currentColor);
                    View view = llSearchLy;
                    MagicIndicator mainMagicList1 = mainMagicList;
                    showCardChangeColor(currentColor);
                    if (lottieHeader != null)
                        lottieHeader.setBackgroundColor(currentColor);
                    //下面的内容 重置字体
                    authorNameTitle.setVisibility(View.VISIBLE);
                    mAuthorTitleLl.setVisibility(View.VISIBLE);
                    mEtSearchView.setVisibility(View.VISIBLE);
                    mEtSearchHeaderView.setVisibility(View.GONE);
                    boolean isDark1 = isColorDark(currentColor);
                    if (background_set == 1) {
                        if (backgroundColorWay == 1) {
                            changeColorByBgColor(bg_text_color);
                        } else {
                            changeColorByDrak(isDark1);
                        }
                    }


                } else if (state == State.COLLAPSED) {
                    // When collapsed, the indicator is pinned, so it gets a white background and a
                    // divider line. Tab taps may then scroll to the top.
                    if (commonNavigatorAdapter != null) {
                        isCanTop = true;
                        if (commonNavigatorAdapter != null)
                            commonNavigatorAdapter.setCanTop(isCanTop);
                        magicIndicatorLine.setVisibility(View.VISIBLE);
                        mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                        mLayoutMagicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    }

                }
                // Runs after every state change, including states not handled above.
                changeXfModel(myMagicState);
            }

            @Override
            public void onOffsetChanged_New(AppBarLayout appBarLayout, int verticalOffset) {
                // Only a configured background (background_set != 0) using way 1 follows the
                // scroll. scrollY and bannerScrollY build up deltas while IDLE and return to 0
                // when EXPANDED.
                if (background_set != 0 && backgroundColorWay == 1) {
                    if (myMagicState == State.IDLE.ordinal()) {
                        // verticalOffset is 0 when fully expanded and turns negative as the bar
                        // collapses. For example, going from 0 to -30 gives curDy = 30, so scrollY
                        // grows by 30. Scrolling back down gives a negative delta.
                        int curDy = currentAppBarOffset - verticalOffset;
                        if (Math.abs(currentAppBarOffset) > Math.abs(verticalOffset)) {
                            scrollY += curDy;
                            bannerScrollY += curDy;
                            changeScrollHeihgtByConfig();
                        } else {
                            scrollY += curDy;
                            bannerScrollY += curDy;
                            changeScrollHeihgtByConfig();
                        }
                        // Saves the offset so the next callback measures only its own movement.
                        // Without it the deltas would be counted more than once.
                        currentAppBarOffset = verticalOffset;
                    } else if (myMagicState == State.EXPANDED.ordinal()) {
                        // A fully expanded bar means nothing is scrolled. The counters reset and
                        // the config area scrolls back to the top.
                        scrollY = 0;
                        bannerScrollY = 0;
                        mainConfigDefCly.scrollTo(0, scrollY);
                    }
                }
                // heightY is tracked whatever the background settings are. It uses its own
                // last-offset field, so it does not share state with the block above.
                if (myMagicState == State.IDLE.ordinal()) {
                    int curDy = currentAbBarOffetH - verticalOffset;
                    heightY += curDy;
                    currentAbBarOffetH = verticalOffset;
                } else if (myMagicState == State.EXPANDED.ordinal()) {
                    heightY = 0;
                }

                // Every offset change pushes heightY to the observer. The observer below drops
                // repeated values.
                numberObservable.updateNumber(heightY);

                if (isOtherWay != 0) {
                    if (myMagicState == State.IDLE.ordinal()) {
                        // isOtherWay 1 searches the main list adapter, and any other non-zero
                        // value searches the config list adapter.
                        BaseMultiItemQuickAdapter adapter = isOtherWay == 1 ? mAdapter : rpMainConfigAdapter;
                        if (adapter != null) {
                            List<MultipleItemEntity> data = (List<MultipleItemEntity>) adapter.getData();
                            int dataSize = data == null ? 0 : data.size();
                            // Reset on every callback so that a stale index from an earlier list
                            // is never used. Only the first matching item is taken.
                            find_position = -1;
                            if (dataSize != 0) {
                                for (int i = 0; i < dataSize; i++) {
                                    MultipleItemEntity itemEntity = data.get(i);
                                    if (EmptyUtils.isNotEmpty(itemEntity) && itemEntity.getItemType() == 27272701) {
                                        find_position = i;
                                        break;
                                    }
                                }
                            }
                            if (find_position != -1) {
                                int[] location = new int[2];
                                View view;
                                if (adapter instanceof IndexRecyclerAdapter3) {
                                    int itemType = (Integer) mAdapter.getData().get(find_position).getField(CommonOb.MultipleFields.ITEM_TYPE);
                                    RecyclerView.LayoutManager layoutManager = mRecyclerViewMain.getLayoutManager();
                                    View layoutManagerViewByPosition = layoutManager.findViewByPosition(find_position);
                                    view = mRecyclerViewMain.getChildAt(find_position);
                                } else {
                                    view = layoutConfigList.getChildAt(find_position);
                                }
                                // The item is in the data but has no child view yet, for example
                                // before layout. The flag is set and the callback returns, so the
                                // visibility logic below does not run this time.
                                if (view == null) {
                                    isNextFind = true;
                                    return;
                                }
                                view.getLocationOnScreen(location);
                                // localY is the distance from the top of the item to the bottom of
                                // the screen, less 1pt. For example, on a 2000px screen with the
                                // item at y=1500 and 1pt = 3px, localY = 497.
                                int localY = AppUtil.getHeight(mContext) - location[1] - AutoSizeUtils.pt2px(mContext, 1);
                                // The threshold is 90% of distancePx, truncated to whole pt and
                                // then converted to px. A distancePx of 100 gives 90pt.
                                int dx = AutoSizeUtils.pt2px(mContext, (int) (distancePx * 0.9));
                                // The item has come within the threshold of the screen bottom, so
                                // the hengFu strip is hidden to keep it from overlapping.
                                if (localY < dx) {
                                    if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                                        hengFuClyRoot.setVisibility(View.GONE);
                                    }
                                } else {

                                    // The strip is shown again only if it is hidden and there is
                                    // at least one entry. The first entry is always the one used.
                                    if (hengFuClyRoot.getVisibility() == View.GONE
                                            && hfItemList != null && hfItemList.size() > 0) {
                                        MultipleItemEntity entity = hfItemList.get(0);
                                        showHengFuVisBySystem(entity, find_position, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        });

        // 76pt plus the status bar height. For example, at 3px per pt with an 80px status bar this
        // gives 308px, replacing the default of 227.
        top = AutoSizeUtils.pt2px(mContext, 76) + getStatusBarTitle();
        lottieHeader.setListener(new LottieHeader.OnHeaderRefreshListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // While the pull is still in progress, the alpha is left to onMoving.
                if (oldState == RefreshState.ReleaseToRefresh || newState == RefreshState.ReleaseToRefresh || oldState == RefreshState.PullDownToRefresh) {
                    // nothing to restore while the pull is still in progress
                }else if (oldState == RefreshState.PullDownCanceled){
                    if(mEtSearchView!=null&&mlayoutRightCl!=null&&mLayoutLeft!=null){
                        mEtSearchView.setAlpha(1.0f);
                        mlayoutRightCl.setAlpha(1.0f);
                        mLayoutRightMessage.setAlpha(1.0f);
                        mLayoutLeft.setAlpha(1.0f);
                    }
                }else if (oldState == RefreshState.RefreshFinish || newState == RefreshState.RefreshFinish){
                    // Restoring is delayed 1200ms so the header stays faded while the finish
                    // animation plays. The null checks are repeated because the views may be
                    // unbound by the time it runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mEtSearchView!=null&&mlayoutRightCl!=null&&mLayoutLeft!=null) {
                                mEtSearchView.setAlpha(1.0f);
                                mlayoutRightCl.setAlpha(1.0f);
                                mLayoutRightMessage.setAlpha(1.0f);
                                mLayoutLeft.setAlpha(1.0f);
                            }

                        }
                    }, 1200);
                }
            }

            @Override
            public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                // The header controls fade as the pull goes on. At percent 0.3 their alpha is 0.7,
                // and at 1.0 they are fully transparent.
                if (isDragging) {
                    if(mEtSearchView!=null&&mlayoutRightCl!=null&&mLayoutLeft!=null) {

                        mEtSearchView.setAlpha(1.0f - percent);
                        mlayoutRightCl.setAlpha(1.0f - percent);
                        mLayoutRightMessage.setAlpha(1.0f - percent);
                        mLayoutLeft.setAlpha(1.0f - percent);
                    }
                }
            }
        });

        itemBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // The position is used directly as an index into banners, so banners has to be in
                // the same order and have the same size as the images given to the banner.
                RpNavigationUtil.redirectTo(mContext,banners.get(position));
                MultipleItemEntity entity = banners.get(position);
                ApiUtils.netHomeImageClick((String) entity.getField("home_cid"),(String)entity.getField("home_img_id"));
            }
        });

        numberObservable = new NumberObservable();
        numberObservable.observeNumberChanges(new Consumer() {
            // Starts at -1 so the first value always triggers an update (unless that value is
            // itself -1). After that, changeFristUiIndex runs only when heightY actually changes.
            private int current_temp = -1;

            @Override
            public void accept(Object o) throws Exception {
                if (EmptyUtils.isNotEmpty(o)) {
                    // The observer gets an untyped value. The cast assumes updateNumber always
                    // sends an Integer.
                    int current_heightY = (int) o;
                    if (current_heightY != current_temp) {
                        changeFristUiIndex(current_heightY);
                        current_temp = current_heightY;
                    }
                }
            }
        });
    }

}

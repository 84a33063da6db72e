package com.qualeza.latte.ec.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.config.StatusViewLayout;
import com.qualeza.latte.ec.good.GoodStandardMixPop;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.FloatPlayerView;
import com.qualeza.latte.ec.widget.GoodDetailBehavior;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    public int id_2;
    public int seckill_id;
    public boolean isPt;
    String mSeletedSkuId = "";

    CoordinatorLayout.Behavior behavior;

    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    IconTextView mIconShopCart;
    @BindView(R2.id.tvAddCart)
    ShapeTextView mTvAddCart;
    @BindView(R2.id.click_sign)
    ImageView click_sign;
    @BindView(R2.id.icon_ping)
    IconTextView iconPing;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R2.id.splie_line)
    View splieLine;
    @BindView(R2.id.layout_tabs)
    View mLayoutTabs;
    @BindView(R2.id.layout_good)
    RelativeLayout mLayoutGood;

    @BindView(R2.id.tv_good)
    AppCompatTextView mTvGood;
    @BindView(R2.id.layout_material)
    RelativeLayout mLayoutMaterial;
    @BindView(R2.id.tv_material)
    AppCompatTextView mTvMaterial;
    @BindView(R2.id.layout_qa)
    RelativeLayout mLayoutQa;
    @BindView(R2.id.tv_qa)
    AppCompatTextView mTvQa;
    @BindView(R2.id.layout_detail)
    RelativeLayout mLayoutDetail;
    @BindView(R2.id.tv_detail)
    AppCompatTextView mTvDetail;
    @BindView(R2.id.layout_zizhi)
    RelativeLayout mLayoutZiZhi;
    @BindView(R2.id.tv_zizhi)
    AppCompatTextView mTvZiZhi;
    @BindView(R2.id.layout_prasize)
    RelativeLayout mLayoutPrasize;
    @BindView(R2.id.tv_prasize)
    AppCompatTextView mTvPrasize;
    @BindView(R2.id.statusView)
    StatusViewLayout statusViewLayout;
    @BindView(R2.id.line_good)
    TextView mLineGood;
    @BindView(R2.id.line_material)
    TextView mLineMaterial;
    @BindView(R2.id.line_qa)
    TextView mLineQa;
    @BindView(R2.id.line_detail)
    TextView mLineDetail;
    @BindView(R2.id.line_zizhi)
    TextView mLineZiZhi;
    @BindView(R2.id.line_prasize)
    TextView mLinePrasize;

    List<RelativeLayout> tabLayouts = new ArrayList<>();
    List<AppCompatTextView> tabs = new ArrayList<>();
    List<TextView> tabLines = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    private long mCurrentFlowVideoPosition;
    private GoodDetailAdapter mAdapter = null;
    private UserProfile profile = null;

    private int bargainId = 0;
    private boolean isComment = false;
    private int mRepaiType;
    private int mMemberType = 1;
    private int generalize_id;
    private GoodStandardMixPop popMix;
    private FloatPlayerView mFloatPlayerView;//视频悬浮

    List<Integer> tabIds = new ArrayList<>();

    private MultipleItemEntity statisticItem = MultipleItemEntity.builder().build();

    String joinStore;
    private int platform_type;
    private boolean isApplyRebuy = false;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarColor("#FFFFFF")
                .statusBarAlpha(1.0f)
                .statusBarColorTransform(R.color.comm_white)  //状态栏变色后的颜色
                .statusBarDarkFont(true)   //状态栏字体是深色不写默认为亮色
                .init();
        StatDataUtil.updateDetail(id_2);
        mIconShopCart = (IconTextView) findViewById(R.id.iconShopCart);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mLayoutToolbar.getLayoutParams();
        // Toolbar height is the status bar height plus 44 pt, converted to px, because the status
        // bar is transparent and the toolbar draws under it.
        layoutParams.height = getStatusBarTitle() + AutoSizeUtils.pt2px(mContext, 44);
        mLayoutToolbar.setLayoutParams(layoutParams);
        // The toolbar's behavior gets a back-reference to this screen only when it is a
        // GoodDetailBehavior. Any other behavior is left untouched.
        this.behavior = layoutParams.getBehavior();
        if (behavior instanceof GoodDetailBehavior) {
            ((GoodDetailBehavior) behavior).setDelegate(this);
        }
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            id_2 = bundleExtra.getInt("id");
            bargainId = bundleExtra.getInt("bargainId");
            isComment = bundleExtra.getBoolean("isComment");
            joinStore = bundleExtra.getString("join");
            seckill_id = bundleExtra.getInt("seckill_id");
        }
        // If the stored user profile cannot be read, the exception is swallowed and the defaults
        // stay: member type 1, repai type 0, generalize_id 0.
        try {
            if (!TextUtils.isEmpty(mSeletedSkuId)) {
                isApplyRebuy = true;
            }
            profile = DataBaseUtil.getUserInfo();
            mMemberType = profile.getType();
            mRepaiType = profile.getRepaiType();
            generalize_id = profile.getGeneralize_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a "join" value came in the bundle, the add-to-cart button is hidden.
        if (!TextUtils.isEmpty(joinStore)) {
            mTvAddCart.setVisibility(View.GONE);
        }
        // The retry button on the status view starts a pull-to-refresh, which reloads the data
        // through onRefresh.
        statusViewLayout.setOnRetryListener(() -> mSwipeRefreshLayout.autoRefresh());
        click_sign.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(DataBaseUtil.getToken())) {
                ARouter.getInstance().build("/year/sign/home").navigation();
            } else {
                NavigationUtil.nagationToSign(null, -1);
            }
        });
        iconPing.setOnClickListener(view -> {
            ARouter.getInstance().build("/activity//ping/auth/detail").navigation();
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        getWxQrTeamByInfo();
        // isPt picks the group-buy detail request instead of the normal goods detail request.
        if (isPt) {
            getPTDetail();
        } else {
            getDetail();
        }
        getAddressListUser();
        getCartNumber();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means no video is playing. When this adapter's video
                // row scrolls fully out of view and the player is not fullscreen, the inline video
                // is released. Its row is rebound so it shows its idle state, and playback moves
                // to the floating player.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("GoodDetailAdapter") && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        if (!GSYVideoManager.isFullState(GoodDetailDelegate.this)) {
                            GSYVideoManager.releaseAllVideos();
                            mAdapter.notifyItemChanged(playPosition);
                            floatVideoStatusChange(true);
                        }
                    }
                }
            }
        });
        // A large view cache keeps already-built detail rows, such as players and images, from
        // being rebound while scrolling back and forth.
        mRecyclerView.setItemViewCacheSize(40);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                if (childViewUnder != null) {
                    BaseViewHolder viewHolder = (BaseViewHolder) rv.getChildViewHolder(childViewUnder);
                    boolean isTouchNsv = mAdapter.isTouchNsv(e.getRawX(), e.getRawY());
                    rv.requestDisallowInterceptTouchEvent(isTouchNsv);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    private void onDelayInitBuyerInfo() {
        // Buyer info is loaded 5 seconds after this is called, on the thread whose Looper creates
        // the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBuyListInfoUp();
            }
        }, 5000);
    }

    private JSONObject statObject = new JSONObject();

    @Override
    public void onResume() {
        super.onResume();
        try {
            statObject.put("page", "goods_detail");
            // entered_at is in Unix seconds, not milliseconds, for example 1700000000123 ms
            // becomes 1700000000.
            statObject.put("entered_at", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
        addCollection("goods_detail", StatisticAction.ACTION_VIEW, DataCoverUtil.coverToJson_byId(statisticItem.setField(CommonOb.CommonFields.ID, id_2)), TimeUtils.getNowMills());
        isOnSaveInstanceState = false;
        GSYVideoManager.onResume();
        // After an isRefresh request, the profile is re-read before reloading. Platform type 3
        // takes the new repai type; any other platform takes the new member type. The flag is
        // cleared so this runs once per request.
        if (isRefresh) {
            try {
                profile = DataBaseUtil.getUserInfo();
                if (platform_type == 3) {
                    mRepaiType = profile.getRepaiType();
                } else {
                    mMemberType = profile.getType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefresh();
            isRefresh = false;
        }
        if (mFloatPlayerView != null) {
            // A saved float-video position above 0 resumes playback from that point and is then
            // reset to 0. Otherwise the float player just resumes.
            if (mCurrentFlowVideoPosition > 0) {
                mFloatPlayerView.play(mCurrentFlowVideoPosition);
                mCurrentFlowVideoPosition = 0;
            } else {
                mFloatPlayerView.onResume();
            }
        }

        // When the spec pop-up exists, it is told through the EventBus that the page has resumed.
        if (popMix != null) {
            EventBus.getDefault().post(new MessageEvent<String>("goods_sb_resume", ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the video players is best effort: any exception is logged and the pause
        // continues.
        try {
            GSYVideoManager.instance();
            GSYVideoManager.onPause();
            if (mFloatPlayerView != null) {
                mFloatPlayerView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<String> widgets = new ArrayList<>();
    private boolean isRefresh;
    private boolean isOnSaveInstanceState;

    /**
     * Rebuilds the top tab bar. tabLayouts, tabs, tabLines and tabIds are parallel lists, so index
     * i in one refers to the same tab in all four. They must be added to together. Index 0 is
     * always the goods tab (id 3).
     */
    private void initTopTab(boolean isShowQa, boolean isShowMaterial, boolean isShowDetail, boolean isShowZiZhi, boolean showBuyKown) {
        tabLayouts.clear();
        tabs.clear();
        tabLines.clear();
        tabIds.clear();
        tabLayouts.add(mLayoutGood);
        tabs.add(mTvGood);
        tabLines.add(mLineGood);
        tabIds.add(3);
        // The QA tab and the material tab never show together. When both flags are set, the QA
        // slot is used and labelled "评价" instead of "问答", and the material layout is hidden.
        if (isShowQa) {
            if (isShowMaterial) {
                mTvQa.setText("评价");
            } else {
                mTvQa.setText("问答");
            }
            mLayoutQa.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutQa);
            tabs.add(mTvQa);
            tabLines.add(mLineQa);
            tabIds.add(18);
            mLayoutMaterial.setVisibility(View.GONE);
        } else if (isShowMaterial) {
            mLayoutMaterial.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutMaterial);
            tabs.add(mTvMaterial);
            tabLines.add(mLineMaterial);
            tabIds.add(16);
            mLayoutQa.setVisibility(View.GONE);
        } else {
            mLayoutMaterial.setVisibility(View.GONE);
            mLayoutQa.setVisibility(View.GONE);
        }
        if (isShowDetail) {
            mLayoutDetail.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutDetail);
            tabs.add(mTvDetail);
            tabLines.add(mLineDetail);
            tabIds.add(17);
        }
        if (isShowZiZhi) {
            mLayoutZiZhi.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutZiZhi);
            tabs.add(mTvZiZhi);
            tabLines.add(mLineZiZhi);
            tabIds.add(20);
        }
        if (showBuyKown) {
            mLayoutPrasize.setVisibility(View.VISIBLE);
            tabLayouts.add(mLayoutPrasize);
            tabs.add(mTvPrasize);
            tabLines.add(mLinePrasize);
            tabIds.add(14);
        }
        // tabSize is captured for each listener when the tabs are built. Calling initTopTab again
        // clears and rebuilds the lists and sets fresh listeners, so both stay in step.
        int tabSize = tabLayouts.size();
        for (int i = 0; i < tabSize; i++) {
            int finalI = i;
            tabLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < tabSize; j++) {
                        if (finalI == j) {
                            tabLines.get(j).setSelected(true);
                            tabLines.get(j).setVisibility(View.VISIBLE);
                            tabs.get(j).setSelected(true);
                        } else {
                            tabLines.get(j).setSelected(false);
                            tabs.get(j).setSelected(false);
                            tabLines.get(j).setVisibility(View.GONE);
                        }
                    }
                    // Tab 0 returns to the top. It removes the list's top margin, hides the tab
                    // bar and divider, and restores the white back icon on its round background in
                    // the toolbar's first child. That child must stay an IconTextView.
                    if (finalI == 0) {
                        scrollToPosition(0);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                        layoutParams.topMargin = 0;
                        mRecyclerView.setLayoutParams(layoutParams);
                        mLayoutTabs.setVisibility(View.GONE);
                        splieLine.setVisibility(View.GONE);
                        IconTextView iconTextView1 = (IconTextView) ((RelativeLayout) mLayoutToolbar).getChildAt(0);
                        iconTextView1.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                        iconTextView1.setBackgroundResource(R.drawable.shape_back_bg);
                        return;
                    }
                    // Other tabs look up their section by widget key in widgets. This assumes a
                    // widget's index in widgets matches its adapter position.
                    Integer integer = tabIds.get(finalI);
                    switch (integer) {
                        case 14: // purchase notes
                            // If the purchase-notes tab has no "aftersale_explain" widget, it
                            // falls back to the last widget. With an empty widgets list this gives
                            // -1, which scrollToPosition ignores.
                            if (widgets.contains("aftersale_explain")) {
                                scrollToPosition(widgets.indexOf("aftersale_explain"));
                            } else {
                                scrollToPosition(widgets.size() - 1);
                            }
                            break;
                        case 17: // goods detail
                            if (widgets.contains("content_title")) {
                                scrollToPosition(widgets.indexOf("content_title"));
                            }
                            break;
                        case 18: // questions and answers
                            if (widgets.contains("question_answer")) {
                                scrollToPosition(widgets.indexOf("question_answer"));
                            }
                            break;
                        case 16: // material or user comments
                            // The material slot scrolls to "material" if present, otherwise to
                            // "user_comment".
                            if (widgets.contains("material")) {
                                scrollToPosition(widgets.indexOf("material"));
                            } else if (widgets.contains("user_comment")) {
                                scrollToPosition(widgets.indexOf("user_comment"));
                            }
                            break;
                        case 20: // qualifications
                            if (widgets.contains("aptitude")) {
                                scrollToPosition(widgets.indexOf("aptitude"));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Finds the first adapter row that has an ID field equal to idOld and scrolls to it. A row
     * matches if its view type equals msgType, or if it is one of the types 2227 or 121, whatever
     * msgType is. If nothing matches, the list does not move.
     */
    private void scrollToId(int msgType, int idOld) {
        int itemCount = mAdapter.getData().size();
        for (int i = 0; i < itemCount; i++) {
            int itemType = mAdapter.getItemViewType(i);
            MultipleItemEntity item = mAdapter.getItem(i);
            if (item.containsKey(CommonOb.MultipleFields.ID)) {
                if (msgType == itemType || itemType == 2227
                        || itemType == 121) {
                    if ((int) item.getField(CommonOb.MultipleFields.ID) == idOld) {
                        scrollToPosition(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Scrolls so item i sits at the top of the list. An index of -1 is ignored, because the tab
     * handlers pass indexOf results straight in and a missing widget gives -1.
     */
    private void scrollToPosition(int i) {
        if (i == -1) {
            return;
        }
        // scrollToPosition only makes the item visible. The offset call after it pins the item to
        // the top edge (offset 0).
        mRecyclerView.scrollToPosition(i);
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(i, 0);
        // retry until the target item sits at the top
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != i) {
                    scrollToPosition(i);
                }
            }
        }, 200);
    }

}

package com.qualeza.latte.ec.main.delegate;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatDataUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.listenner.IndexClickListener3;
import com.qualeza.latte.ec.main.AppBarStateChangeListener;
import com.qualeza.latte.ec.main.SortNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.ClickIndexImageAdapter;
import com.qualeza.latte.ec.main.adapter.IndexRecyclerAdapter3;
import com.qualeza.latte.ec.main.adapter.MyCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.convert.IndexDataConverter;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.video.ListHomeJzvdStdV;
import com.qualeza.latte.util.ImageOptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Home feed screen. It reacts to refresh and load-more on the staggered feed, to scroll state for
 * coupon icons and the top bar, reports exposure of tracked items and chains coupon popups one
 * after another.
 */
public class IndexDelegate3 extends BaseEcFragment implements View.OnFocusChangeListener, OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, MyCommonNavigatorAdapter.ScrollViewAtPostion, TipShoperPopWindow.OnAgreeProtocal, SortNavigatorAdapter.OnTitleClickListener {
    @BindView(R2.id.rc_main)
    RecyclerView mRecyclerViewMain;
    @BindView(R2.id.sr_refresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.main_config_def_cly)
    ConstraintLayout mainConfigDefCly;
    @BindView(R2.id.layout_config_list)
    RecyclerView layoutConfigList;
    @BindView(R2.id.pop_top_root)
    ConstraintLayout popTopRoot;
    @BindView(R2.id.author_avatar)
    AppCompatImageView authorAvatar;
    @BindView(R2.id.author_name_title)
    AppCompatTextView authorNameTitle;

    @BindView(R2.id.click_gif_to_red_img)
    AppCompatImageView clickGifToRedImg;
    private IndexRecyclerAdapter3 mAdapter = null;

    ClickIndexImageAdapter clickIndexImageAdapter;
    private long userId = 0;
    private boolean isLoadLast = false;

    RecyclerView configList;
    private RpMainConfigAdapter rpMainConfigAdapter;
    private MyStaggeredGridLayoutManager manager;
    private int scrollY;
    private int memberType = 1;
    private String avatar, userName;
    private UserProfile profile;
    private int currentRecyclerStatue = 0;
    private int userType = 1;
    private int heightY, bannerScrollY;
    private Handler mHandler;
    private JSONArray couponShareList;
    private JSONArray couponList;
    private int backgroundColorWay = 1;
    private int background_set = 0;
    private int overLoaderState = 1;
    private int myMagicState;
    private Runnable mRunnableNames;
    boolean runnableAdded;
    private IndexCallMannager indexCall;
    boolean isGetCouponList;
    private List<Integer> statTypes = new ArrayList<>();
    private List<Integer> statListTypes = new ArrayList<>();

    /**
     * Builds the two-column feed and the config list, and wires scroll, refresh, load-more and
     * video fullscreen callbacks. Call it once the bound views exist, because every step touches
     * them.
     */
    private void initRecyclerView() {
        Glide.with(mContext)
                .load(R.mipmap.gif_main_coupon)
                .into(clickGifToRedImg);
        manager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = IndexRecyclerAdapter3.create(new IndexDataConverter());

        // Gets the adapter created just above. It must run after mAdapter is assigned, or it would
        // hold null.
        indexCall = new IndexCallMannager(mContext, mCalls, mAdapter);
        ItemTouchCallBack callBack = new ItemTouchCallBack();
        callBack.setOnItemTouchListener(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setHeaderMaxDragRate(1.5f);
        mRecyclerViewMain.setAdapter(mAdapter);
        mAdapter.setParentDelegate(this);
        // 77701 is the first entry of statTypes below, so the decoration and the exposure report
        // handle the same item type.
        mRecyclerViewMain.addItemDecoration(new SortGridDecoration(mContext, 77701));
        mRecyclerViewMain.setLayoutManager(manager);
        mRecyclerViewMain.setHasFixedSize(true);
        mRecyclerViewMain.addOnItemTouchListener(new IndexClickListener3(this));
        ((SimpleItemAnimator) mRecyclerViewMain.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerViewMain);
        // Load-more is registered but starts off, so the first page cannot trigger it before data
        // arrives.
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Item view types whose ids are reported as exposed when the feed stops scrolling. Types
        // not listed here are never reported.
        statTypes.add(77701);
        statTypes.add(77702);
        statTypes.add(77703);
        statTypes.add(77704);
        statTypes.add(77705);
        statTypes.add(77706);
        statTypes.add(77707);
        statTypes.add(104);
        statTypes.add(8);


        // Second set of tracked types. Nothing in this class reads it.
        statListTypes.add(777000);
        statListTypes.add(777002);
        statListTypes.add(777003);
        statListTypes.add(777004);
        statListTypes.add(777006);
        statListTypes.add(777007);

        mRecyclerViewMain.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY only grows while a config background is set and backgroundColorWay is 1.
                // It is the offset used to scroll the header background along with the feed.
                // bannerScrollY and heightY always accumulate.
                if (background_set != 0 && backgroundColorWay == 1) {
                    scrollY += dy;
                    changeScrollHeihgtByConfig();
                }
                bannerScrollY += dy;
                heightY += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The coupon icon animations run only when the scroll state changes.
                // currentRecyclerStatue holds the last handled state, so repeated callbacks with
                // the same state do nothing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // When the feed goes idle, every coupon icon in configList plays the "out"
                        // animation. Positions without a bound view are skipped.
                        if (clickIndexImageAdapter != null && currentRecyclerStatue != newState) {
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.coupon_anim_set_out);
                            List<MultipleItemEntity> data = clickIndexImageAdapter.getData();
                            int size = data == null ? 0 : data.size();
                            for (int i = 0; i < size; i++) {
                                View toImageView = clickIndexImageAdapter.getViewByPosition(configList, i, R.id.click_img);
                                if (toImageView != null) {
                                    toImageView.startAnimation(animation);
                                }
                            }
                            currentRecyclerStatue = newState;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (clickIndexImageAdapter != null && currentRecyclerStatue != newState) {
                            // The "in" animation plays only when leaving idle. Moving between
                            // dragging and settling just records the new state, so the animation
                            // does not restart mid-scroll.
                            if (currentRecyclerStatue == RecyclerView.SCROLL_STATE_IDLE) {
                                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.coupon_anim_set_in);
                                List<MultipleItemEntity> data = clickIndexImageAdapter.getData();
                                int size = data == null ? 0 : data.size();
                                for (int i = 0; i < size; i++) {
                                    View toImageView = clickIndexImageAdapter.getViewByPosition(configList, i, R.id.click_img);
                                    if (toImageView != null) {
                                        toImageView.startAnimation(animation);
                                    }
                                }
                            }
                            currentRecyclerStatue = newState;
                        }
                        break;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With the app bar collapsed, an idle feed shows popTopRoot and sets
                    // overLoaderState to 0. The dragging branch below hides it only when
                    // overLoaderState is 0, so the hide plays once per show.
                    if (myMagicState == AppBarStateChangeListener.State.COLLAPSED.ordinal()) {
                        showAnimationWithMagic(popTopRoot, true);
                        overLoaderState = 0;
                    }

                    // report exposure of the fully visible tracked items
                    List<Long> posList = new ArrayList<>();
                    try {
                        int firstPos;
                        // The feed has two spans, so each array gets one slot per column. Index 0
                        // is the left column and index 1 is the right.
                        int[] firstPositions = new int[2];
                        int[] lastPositions = new int[2];

                        int[] firstVisibleItemPositions = manager.findFirstCompletelyVisibleItemPositions(firstPositions);
                        int[] lastVisibleItemPositions = manager.findLastCompletelyVisibleItemPositions(lastPositions);
                        int i = lastVisibleItemPositions[1];
                        firstPos = firstVisibleItemPositions[0];
                        // Goes from the first fully visible item of column 0 to the last fully
                        // visible item of column 1. For example, firsts {4,5} and lasts {10,11}
                        // give positions 4 to 11. An item only partly on screen at either end is
                        // left out.
                        for (int pos = firstVisibleItemPositions[0]; pos <= lastVisibleItemPositions[1]; pos++) {
                            int itemViewType = mAdapter.getItemViewType(pos);
                            if (statTypes.contains(itemViewType)) {
                                MultipleItemEntity item = mAdapter.getItem(pos);
                                // GOODS_ID wins over ID when both are present. The value is cast
                                // to int before widening to Long, so it must be stored as an
                                // Integer.
                                if (item.containsKey(CommonOb.MultipleFields.GOODS_ID)) {
                                    posList.add(Long.valueOf((int) item.getField(CommonOb.MultipleFields.GOODS_ID)));
                                } else if (item.containsKey(CommonOb.MultipleFields.ID)) {
                                    posList.add(Long.valueOf((int) item.getField(CommonOb.MultipleFields.ID)));
                                }
                            }
                        }
                        StatDataUtil.updateExposure(posList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatDataUtil.updateExposure(posList);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (myMagicState == AppBarStateChangeListener.State.COLLAPSED.ordinal()) {
                        if (overLoaderState == 0)
                            showAnimationWithMagic(popTopRoot, false);
                        overLoaderState = 1;
                    }
                }
            }


        });

        rpMainConfigAdapter = new RpMainConfigAdapter(new ArrayList(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        layoutConfigList.setLayoutManager(linearLayoutManager);
        layoutConfigList.setAdapter(rpMainConfigAdapter);

        // Both adapters share one pending mRunnableNames. Entering video fullscreen removes it.
        // Leaving fullscreen posts it again after 3 seconds. runnableAdded stops it being queued
        // twice when both adapters fire.
        mAdapter.setOnScreenListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                Log.d("hjb", "mAdapter  onScreenOpen: ");
                if (runnableAdded) {
                    mHandler.removeCallbacks(mRunnableNames);
                    runnableAdded = false;
                }
            }

            @Override
            public void onScreenExit() {
                Log.d("hjb", "mAdapter  onScreenExit: ");
                if (!runnableAdded && mRunnableNames != null) {
                    mHandler.postDelayed(mRunnableNames, 3 * 1000);
                    runnableAdded = true;
                }
            }
        });
        rpMainConfigAdapter.setOnScreenListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                Log.d("hjb", "rpMainConfigAdapter  onScreenOpen: ");
                if (runnableAdded) {
                    mHandler.removeCallbacks(mRunnableNames);
                    runnableAdded = false;
                }
            }

            @Override
            public void onScreenExit() {
                Log.d("hjb", "rpMainConfigAdapter onScreenExit: ");
                if (!runnableAdded && mRunnableNames != null) {
                    mHandler.postDelayed(mRunnableNames, 3 * 1000);
                    runnableAdded = true;
                }
            }
        });
    }

    /**
     * The scroll is posted so it runs after the pending layout pass, when mainConfigDefCly has its
     * size. The offset is the running scrollY, not the single delta.
     */
    private void changeScrollHeihgtByConfig() {
        if (background_set != 0 && mainConfigDefCly != null) {
            mainConfigDefCly.post(new Runnable() {
                @Override
                public void run() {
                    float height = mainConfigDefCly.getHeight();
                    mainConfigDefCly.scrollTo(0, scrollY);

                }
            });
        }
    }


    /**
     * Loads the store avatar and name for the top bar. On a request error it falls back to
     * initAuthorShopInfo. The call is kept in mCalls with the other requests.
     */
    private void getMemberTopInfo() {
        RestClient builder = RestClient.builder();
        Call call = builder.url("v1/member/get-belong-store")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject parse = JSONObject.parseObject(response);
                        JSONObject data = parse.getJSONObject("data");
                        avatar = data.getString("avatar");
                        userName = data.getString("store_index");
                        UserProfile userInfo = DataBaseUtil.getUserInfo();
                        // Member type is taken from the stored profile only when it has an access
                        // token. Otherwise memberType stays at its current value, 1 by default.
                        if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                            profile = userInfo;
                            memberType = profile.getType();
                            if (mAdapter != null) {
                                mAdapter.setMemberType(memberType);
                            }
                            if (rpMainConfigAdapter != null)
                                rpMainConfigAdapter.setmMemberType(memberType);
                        }
                        if (authorAvatar != null && mContext != null) {
                            // View updates run only while the avatar view and context still exist,
                            // since the response can arrive after the views are gone. Any
                            // exception from loading or measuring is caught so the rest of the
                            // response still applies.
                            try {
                                ImageShowUtils.load(mContext, authorAvatar, avatar,
                                        ImageOptionUtils.getCircleAvatarOptions()
                                                .transform(new CropCircleWithBorderTransformation(1, Color.parseColor("#FFFFFF"))));
                                authorNameTitle.setText(userName);
                                authorNameTitle.getPaint().setFakeBoldText(true);
                                float paintWidth = authorNameTitle.getPaint().measureText(authorNameTitle.getText().toString());
                                ViewGroup.LayoutParams layoutParams = authorNameTitle.getLayoutParams();
                                // The title is sized to its bold text width plus 20pt of padding.
                                // For a 120px string where 20pt is 40px, the width becomes 160px.
                                // This is done before the marquee animation starts, and bold is
                                // set before measuring so the width matches what is drawn.
                                layoutParams.width = (int) paintWidth + AutoSizeUtils.pt2px(mContext, 20);
                                authorNameTitle.setLayoutParams(layoutParams);
                                authorNameTitle.postInvalidate();
                                onMarqueeOnChangeAnimation(authorNameTitle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        initAuthorShopInfo();
                    }
                })
                .build().get();
        mCalls.add(call);
    }



    /**
     * Reads user id and type from the stored profile before sending, so the request uses the
     * current user. Errors are ignored and the count is left as it was.
     */
    private void getMessageNumber() {
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        userId = userInfo.getUserId();
        userType = userInfo.getType();
        RestClient builder = RestClient.builder();
        Call call = builder.url("v1/message/message-num")
                .params("user_key", userId + "")
                .params("platform", "app")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsObject = JSONObject.parseObject(response);
                        JSONObject data = jsObject.getJSONObject("data");
                        int afterSale = data.getIntValue("number");
                        //显示消息数量
                        showMsgCount(afterSale);
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }
                })
                .build().postRaw();
        mCalls.add(call);
    }

    /**
     * Builds one popup per share image, with the same dismiss chaining as showCoupon. Dismissing
     * index i shows index i+1 when it is still present.
     */
    private void showCouponShare() {
        if (couponShareList != null && couponShareList.size() > 0) {
            SparseArray<IndexCouponWindow> indexCouponWindows = new SparseArray<>();
            for (int i = 0; i < couponShareList.size(); i++) {
                String couponShareImgUrl = this.couponShareList.getString(i);
                IndexCouponWindow window = new IndexCouponWindow(mContext, indexCouponWindows, couponShareImgUrl, "", i);
                window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Dismissals flagged by the window itself do not advance the chain.
                        if (window.isNotDealDismiss()) {
                            return;
                        }
                        int curIndex = window.getIndex();
                        indexCouponWindows.remove(curIndex);
                        if (indexCouponWindows.size() > 0) {
                            int index = ++curIndex;
                            IndexCouponWindow indexCouponWindow = indexCouponWindows.get(index);
                            if (indexCouponWindow != null) {
                                indexCouponWindow.showPopupWindow();
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows coupon popups one at a time. Only index 0 opens at first, and each dismiss removes its
     * own entry and opens the next index. Once none remain, or the list is empty, the lottery is
     * requested. Until the coupon list has loaded, it retries every second through
     * dealCouponUnGet.
     */
    private void showCoupon() {
        if (isGetCouponList) {
            if (couponList != null && couponList.size() > 0) {
                SparseArray<IndexCouponWindow> indexCouponWindows = new SparseArray<>();
                for (int i = 0; i < couponList.size(); i++) {

                    JSONObject jsonObject = couponList.getJSONObject(i);
                    String couponImgUrl = jsonObject.getString("thumb");
                    String couponId = jsonObject.getString("id");
                    IndexCouponWindow window = new IndexCouponWindow(mContext, indexCouponWindows, couponImgUrl, couponId, i);
                    window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (window.isNotDealDismiss()) {
                                return;
                            }
                            int curIndex = window.getIndex();
                            // The entry is removed before checking the size, so dismissing the
                            // last window leaves the array empty and goes on to getLottery.
                            indexCouponWindows.remove(curIndex);
                            if (indexCouponWindows.size() > 0) {
                                int index = ++curIndex;
                                IndexCouponWindow indexCouponWindow = indexCouponWindows.get(index);
                                if (indexCouponWindow != null) {
                                    indexCouponWindow.showPopupWindow();
                                }
                            } else {
                                getLottery();
                            }
                        }
                    });
                    // The window is shown before it is put into the array. Only the first window
                    // opens here, and the others wait for the dismiss chain.
                    if (i == 0) {
                        window.showPopupWindow();
                    }

                    indexCouponWindows.put(i, window);
                }
            } else {
                getLottery();
            }
            // Set once the popups are created, not once they are closed.
            isAreadyShowCoupon = true;
        } else
            dealCouponUnGet();
    }

    boolean isAreadyShowCoupon;

    private void dealCouponUnGet() {
        // Retries one second later on a new main-thread Handler. The retry repeats for as long as
        // isGetCouponList stays false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showCoupon();
            }
        }, 1000);
    }


    /**
     * Loads the bottom section of the home page and ends the pull-to-refresh as soon as the
     * response arrives, before parsing it. An error leaves the refresh header running.
     */
    private void getIndexBottom() {
        RestClient builder = RestClient.builder();
        builder.url("v1/index/home-bottom")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        //获取首页底部信息
                        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.finishRefresh();
                        JSONObject parse = JSON.parseObject(response);
                        JSONObject data = parse.getJSONObject("data");
                        JSONArray namesObject = data.getJSONArray("names");
                        showNames(namesObject);

                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {

                    }

                })
                .build().get();

    }

    /**
     * Setter for isLoadLast, which this class does not read.
     */
    public void setLoadLast(boolean isLoadLast) {
        this.isLoadLast = isLoadLast;
    }

}

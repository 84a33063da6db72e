/*
 * Builds a server-configured activity page inside a fragment, with one list row per configured
 * component. onBindView starts the page-detail and top-of-home requests and then sets up the
 * adapter; getConfigSortList turns each returned component into a row of rpMainConfigAdapter. Some
 * rows are added empty and filled later by their own goods, coupon or booking request, found again
 * through the entity they keep or its POSITION field. Two scroll listeners on the same list drive
 * side widgets. One animates the floating coupon images and moves the background; the other keeps
 * the pinned group tab bar in step when a component 26 exists, or shows and hides the HengFu
 * banner overlay when a component 27 exists. Banner dismissals are stored per component id and
 * user in the "is_hf_custom" preference, and pull-to-refresh or certain EventBus actions reset the
 * per-load state and reload.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.RankShareBean;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.control.BpModeControl;
import com.qualeza.latte.ec.main.HengFu;
import com.qualeza.latte.ec.main.adapter.RpMainConfigAdapter;
import com.qualeza.latte.ec.main.adapter.RpMainGroupAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.ViewPager2AutoUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.poupo.PopManager;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.video.ListHomeJzvdStdV;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * 总览设置专题UI
 */
public class HomeIndexChildFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Pull-to-refresh container whose listener is this fragment. The page, top and goods-list
     * success callbacks all call finishRefresh on it, so the spinner stops when the first of them
     * answers.
     */
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Multi-type adapter holding one row per page component, in the order the server lists them.
     * getConfigSortList empties it at the start of each response, and later network callbacks
     * update rows through the entity they kept.
     */
    private RpMainConfigAdapter rpMainConfigAdapter;
    @BindView(R2.id.main_sort_config_list)
    RecyclerView mSortConfigList;
    /**
     * Layout manager of mSortConfigList. The second scroll listener uses it to find the first
     * visible row, and markPostionTopList uses it to jump to a group's first row.
     */
    private LinearLayoutManager manager;
    /**
     * Member type read from the local database in getUserInfo and handed to the adapter.
     */
    private int memberType;
    /**
     * Overlay that holds the HengFu banner image and its close button. The second scroll listener
     * switches it between VISIBLE and GONE, depending on where the banner's anchor row sits on
     * screen.
     */
    @BindView(R2.id.hf_cly_root)
    ConstraintLayout hengFuClyRoot;

    /**
     * Taken from the NUMBER field of a component 27 row. The scroll listener uses 90% of it,
     * converted from pt to px, as the space the banner anchor must keep above the screen bottom
     * before the overlay appears.
     */
    private long distancePx;
    /**
     * Auto-scroll helpers for gallery rows, keyed by group key. Calling startGallyTimer again with
     * the same key replaces the map entry; checkGalleryOOMStop only stops helpers and leaves them
     * in the map.
     */
    private Map<Integer, ViewPager2AutoUtil> galleryMap;
    /**
     * Floating rank button. It is shown when is_hot_ranking is 1, then hidden again when
     * show_search is 0, and in that case the custom_hot_rank event is posted instead.
     */
    @BindView(R2.id.click_share)
    AppCompatImageView clickRank;

    /**
     * Background container behind the list. initMainCofingBgToTg sets its colour and image, and
     * changeScrollHeihgtByConfig scrolls its content by scrollY so the background follows the
     * list.
     */
    @BindView(R2.id.main_config_def_cly)
    ConstraintLayout mainConfigDefCly;
    /**
     * Animated coupon image, loaded as a GIF in onBindView. It slides in and out with the list's
     * scroll state, and getIndexTop sets its visibility and its click target.
     */
    @BindView(R2.id.click_gif_to_red)
    AppCompatImageView clickGifToRedImg;

    /**
     * Last scroll state seen by the animation listener; it starts at 0, which is
     * SCROLL_STATE_IDLE. Storing it means repeated callbacks with an unchanged state start no new
     * animation.
     */
    private int currentRecyclerStatue = 0;
    /**
     * Type from the arguments. It stays 0 when the argument is absent; -1 removes the list's
     * bottom margin in onBindView.
     */
    private int type;

    /**
     * Raw cpn_info string of the page, copied into the share item's EXTEND_8 field, or an empty
     * string when it is empty.
     */
    private String cpn_info;
    /**
     * Page id sent as "id" to the detail request. It defaults to an empty string when the argument
     * is missing.
     */
    private String id_2 = "";
    /**
     * Rank-share title, image and text, rebuilt from the page data on each load. It is handed to
     * the rank page as "rank_share".
     */
    public RankShareBean shareBean;
    /**
     * Header image of the rank page, passed on as "hot_ranking_head_img" whenever the rank page is
     * opened.
     */
    private String hot_ranking_head_img;
    private List<MultipleItemEntity> goodsData = new ArrayList<>();
    private int default_number = 12;
    /**
     * Component id of the item currently being processed by getConfigSortList. The goods requests
     * read it while their parameters are being built, and that happens inside the same loop pass,
     * so each request carries the id of the component that started it.
     */
    private int component_id = 0;
    /**
     * Goods array from the page data that findGoodsDataNewBySystem turns into share rows.
     */
    JSONArray share_cpnt_goods_info;
    /**
     * Page name. It is posted as the title_event and passed to the rank page as "hot_title".
     */
    String titleName;
    /**
     * Page id from the detail response. It is sent as market_activity_id in the booking requests
     * and as "hot_id" to the rank page.
     */
    String share_id;
    /**
     * Sum of every dy seen in onScrolled, which is the list's vertical offset in pixels as this
     * listener tracks it. mainConfigDefCly is scrolled to this value.
     */
    private int scrollY;
    /**
     * A single share entity reused across loads. getConfigSortList overwrites its fields and posts
     * it on SHARE_COMMON, and getCouponList posts it again once a coupon list arrives.
     */
    private MultipleItemEntity shareItem = MultipleItemEntity.builder().build();
    private List<Integer> statTypes = new ArrayList<>();
    /**
     * Whether the page search is shown; 0 hides it. The value is posted as custom_search, and when
     * it is 0 and is_hot_ranking is 1 the rank entry moves out of this fragment.
     */
    private int show_search = 0;
    /**
     * 1 lets initMainCofingBgToTg load background_img. Any other value clears the image and makes
     * the background transparent.
     */
    private int background_set = 0;
    /**
     * True once a component 26 row is found in the current response. It makes the second scroll
     * listener take its group-tab branch and skip the banner branch. It is reset on refresh and at
     * the start of each detail response.
     */
    private boolean isMd = false;
    /**
     * True once a component 27 row is added in the current response. It enables the banner branch
     * of the second scroll listener, which runs only while isMd is false.
     */
    private boolean isHf = false;
    /**
     * Working list of HengFu records. showHengFuVisBySystem recreates it, and appHfItemListByPre
     * fills it before it is written to the preference.
     */
    private List<HengFu> hengFuList;
    /**
     * JSON form of hengFuList that is saved under "is_hf_custom". It is recreated together with
     * hengFuList, so each save starts from an empty array.
     */
    private JSONArray hengArray;


    /**
     * Creates the fragment with the page id and type in its arguments Bundle. onBindView reads
     * both back from getArguments, so the fragment relies on being created through this method.
     */
    public static HomeIndexChildFragment newInstance(String id, int type) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        HomeIndexChildFragment fragment = new HomeIndexChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_home_index_child;
    }

    /**
     * Collects the page_total_ids values from each component's formatParams, appended back to back
     * with no separator. Its text goes to the rank page and into the share item, and onRefresh
     * replaces it with an empty buffer.
     */
    private StringBuffer page_total_sb;
    /**
     * The page and top requests start before initAdapter creates rpMainConfigAdapter, and the
     * detail callback checks the adapter for null before adding rows. getUserInfo runs after
     * initAdapter so that the adapter exists when the member type is passed on.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View views) {
        id_2 = getArguments().getString("id", "");
        if (getArguments().containsKey("type")) {
            type = getArguments().getInt("type", 0);
        }
        page_total_sb = new StringBuffer();
        galleryMap = new HashMap<>();
        // For type -1 the list's bottom margin is set to zero. The layout params must be set again
        // for the change to take effect.
        if (type == -1) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSortConfigList.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mSortConfigList.setLayoutParams(layoutParams);
        }
        getConfigSortList();
        getIndexTop();
        initAdapter();
        getUserInfo();
        // Loads the animated coupon resource through Glide, so the image plays as a GIF rather
        // than showing a single frame.
        Glide.with(mContext).load(R.mipmap.gif_main_coupon).into(clickGifToRedImg);
        String is_hf_custom = LattePreference.getCustomAppProfile("is_hf_custom");

        // First of two scroll listeners on the same list. It animates the floating images on
        // scroll state changes and moves the background with each scroll delta.
        mSortConfigList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only real transitions animate. For example, idle to dragging plays the in
                // animation, dragging to settling only records the new state, and settling to idle
                // plays the out animation.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (clickGifToRedImg != null && currentRecyclerStatue != newState) {
                        if (currentRecyclerStatue == RecyclerView.SCROLL_STATE_IDLE
                                && (newState == RecyclerView.SCROLL_STATE_DRAGGING
                                || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                            // One Animation instance is shared by both floating views, so they
                            // move together.
                            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.coupon_anim_set_in);
                            clickGifToRedImg.startAnimation(anim);
                            if (clickSign != null) {
                                clickSign.startAnimation(anim);
                            }
                        }
                        currentRecyclerStatue = newState;
                    }
                } else {
                    if (clickGifToRedImg != null && currentRecyclerStatue != newState) {
                        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.coupon_anim_set_out);
                        clickGifToRedImg.startAnimation(anim);
                        if (clickSign != null) {
                            clickSign.startAnimation(anim);
                        }
                        currentRecyclerStatue = newState;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //改变距离
                scrollY += dy;
                changeScrollHeihgtByConfig();
            }
        });
        // Opens the rank page with the accumulated page_total_ids, the header image, title, page
        // id and share bean. The custom_hot_rank_click event uses the same extras.
        clickRank.setOnClickListener(view -> {
            ARouter.getInstance().build("/activity/main/goods/pop/rank")
                    .withString("good_id", "-1")
                    .withString("page_total_ids", page_total_sb.toString())
                    .withString("hot_ranking_head_img", hot_ranking_head_img)
                    .withString("hot_title", titleName)
                    .withInt("type", 1)
                    .withString("hot_id", share_id)
                    .withObject("rank_share", shareBean).navigation();
        });
    }

    /**
     * Posts the scroll to mainConfigDefCly's message queue instead of scrolling inside onScrolled.
     * The view is checked again when the post runs, because it can be gone by then. With scrollY
     * at 300 the container's content is shown from offset 300, so the background sits 300 px
     * higher.
     */
    private void changeScrollHeihgtByConfig() {
        if (mainConfigDefCly != null) {
            mainConfigDefCly.post(new Runnable() {
                @Override
                public void run() {
                    if (mainConfigDefCly != null) {
                        int height = mainConfigDefCly.getHeight();
                        mainConfigDefCly.scrollTo(0, scrollY);
                    }
                }
            });
        }
    }

    /**
     * Creates the adapter and the list wiring, forwards full-screen video events to EventBus, and
     * adds the second scroll listener that drives the group tabs or the HengFu banner.
     */
    private void initAdapter() {
        statTypes.add(77701);
        statTypes.add(77702);
        statTypes.add(77703);
        statTypes.add(77704);
        statTypes.add(77705);
        statTypes.add(77706);
        statTypes.add(77707);
        statTypes.add(104);
        statTypes.add(8);

        // The adapter receives this fragment. Its public methods in this class, such as the
        // gallery timers, coupon exchange and booking, take adapter rows or views as arguments.
        rpMainConfigAdapter = new RpMainConfigAdapter(new ArrayList<>(), this);
        manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mSortConfigList.setLayoutManager(manager);
        mSortConfigList.setAdapter(rpMainConfigAdapter);
        mSortConfigList.setHasFixedSize(true);
        mSortConfigList.setNestedScrollingEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // A video entering full screen posts "home_name" with false, and leaving full screen posts
        // it with true.
        rpMainConfigAdapter.setOnScreenListener(new ListHomeJzvdStdV.OnScreenListener() {
            @Override
            public void onScreenOpen() {
                EventBus.getDefault().post(new MessageEvent<>("home_name", false));
            }

            @Override
            public void onScreenExit() {
                EventBus.getDefault().post(new MessageEvent<>("home_name", true));
            }
        });
        // Second scroll listener. With isMd set it keeps group tabs in step with the rows;
        // otherwise, with isHf set, it decides whether the HengFu overlay shows.
        mSortConfigList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isMd) {
                    int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                    try {
                        if (rpMainConfigAdapter != null) {
                            List<MultipleItemEntity> data = rpMainConfigAdapter.getData();
                            int size = data == null ? 0 : data.size();
                            if (size > 0) {
                                // findFirstVisibleItemPosition returns -1 when no row is laid out.
                                // An index at or past size means the data changed since the last
                                // layout; both cases stop here.
                                if (firstVisibleItemPosition >= size || firstVisibleItemPosition == -1) {
                                    return;
                                }
                                MultipleItemEntity multipleItemEntity = data.get(firstVisibleItemPosition);
                                int itemType = multipleItemEntity.getItemType();
                                // When the first visible row has type 26262601, the tab bar
                                // follows the scroll direction. It is shown while dy is positive
                                // and hidden while scrolling back.
                                if (itemType == 26262601) {
                                    if (dy > 0) {
                                        groupView.setVisibility(View.VISIBLE);
                                    } else {
                                        groupView.setVisibility(View.GONE);
                                    }
                                }
                                // Rows carrying an Integer GROUP_KEY are matched against the tabs.
                                // The first tab with an equal key becomes current and highlighted,
                                // so scrolling onto a row of group 5 selects the tab whose key is
                                // 5.
                                Object fieldKey = multipleItemEntity.getField(CommonOb.MultipleFields.GROUP_KEY);
                                if (EmptyUtils.isNotEmpty(fieldKey) && fieldKey instanceof Integer) {
                                    // 滚动的是配置内部重组的数据
                                    // 优先判断顶部数据是否当前key
                                    RpMainGroupAdapter adapter = (RpMainGroupAdapter) groupView.getAdapter();
                                    if (adapter != null) {
                                        List<MultipleItemEntity> groupData = adapter.getData();
                                        int gl = groupData == null ? 0 : groupData.size();
                                        if (gl > 0) {
                                            for (int i = 0; i < gl; i++) {
                                                // Casts each tab's GROUP_KEY to Integer. A tab
                                                // without one would throw here, and the outer catch
                                                // would then leave the tabs unchanged.
                                                if (((Integer) adapter.getData().get(i).getField(CommonOb.MultipleFields.GROUP_KEY)).intValue()
                                                        == ((Integer) fieldKey).intValue()) {
                                                    int finalI = i;
                                                    // runOnUiThread executes the runnable straight away
                                                    // when called on the main thread, which is where
                                                    // RecyclerView delivers onScrolled.
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            adapter.setTemp_key((Integer) fieldKey);
                                                            adapter.setCurrentPosition(finalI);
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // While the pinned bar is hidden, the group tabs inside the
                                    // list row are synced instead. For example, if fieldKey is 5
                                    // and it sits at index 2 of that row's GROUP_KEY_LIST, the
                                    // row's groupAdapter is set to position 2 and the row is
                                    // redrawn.
                                    if (groupView.getVisibility() == View.GONE) {
                                        for (int i = 0; i < size; i++) {
                                            MultipleItemEntity multipleItemEntity2 = data.get(i);
                                            if (multipleItemEntity2.getItemType() == 26262601) {
                                                //专题更新group重组
                                                List keyList = (List) data.get(i).getField(CommonOb.MultipleFields.GROUP_KEY_LIST);
                                                int kl = keyList == null ? 0 : keyList.size();
                                                for (int j = 0; j < kl; j++) {
                                                    MultipleItemEntity multipleItemEntity4 = (MultipleItemEntity) keyList.get(j);
                                                    Object group_key = multipleItemEntity4.getField(CommonOb.MultipleFields.GROUP_KEY);
                                                    if (((Integer) group_key).intValue() == ((Integer) fieldKey).intValue()) {
                                                        RpMainGroupAdapter gAdapter = rpMainConfigAdapter.groupAdapter;
                                                        gAdapter.setTemp_key((Integer) fieldKey);
                                                        gAdapter.setCurrentPosition(j);
                                                        if (i != -1) {
                                                            // RecyclerView throws IllegalStateException when
                                                            // notified while it is computing a layout, so in
                                                            // that case the notify is posted to run after the
                                                            // layout pass.
                                                            if ( mSortConfigList != null && mSortConfigList.isComputingLayout()){
                                                                final int finalI = i;
                                                                mSortConfigList.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        rpMainConfigAdapter.notifyItemChanged(finalI);

                                                                    }
                                                                });
                                                            }else {
                                                                rpMainConfigAdapter.notifyItemChanged(i);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Banner branch: runs only when no group row exists and a component 27 row was
                    // added.
                    if (rpMainConfigAdapter != null && isHf) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int childCount = layoutManager.getChildCount();
                        int itemCount = layoutManager.getItemCount();
                        int firstCompletelyVisiableItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                        int lastCompletelyVisiableItemPosition = manager.findLastCompletelyVisibleItemPosition();
                        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                        //遍历集合 查询是否有当前热策 存在 有的话，直接执行
                        List<MultipleItemEntity> data = rpMainConfigAdapter.getData();
                        int all = data == null ? 0 : data.size();
                        int hengPosition = -1;
                        // Only the first row of type 27272701 is tracked as the banner anchor;
                        // later ones are ignored here.
                        for (int pos = 0; pos < all; pos++) {
                            if (data.get(pos).getItemType() == 27272701) {
                                hengPosition = pos;
                                break;
                            }
                        }
                        // The overlay is re-evaluated only while the list is moving, so a list at
                        // rest keeps its current overlay state.
                        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            if (hengPosition != -1) {
                                // 获取item在屏幕上的位置
                                int[] location = new int[2];
                                /**
                                 * 根据id获取view
                                 * rpMainConfigAdapter.getViewByPosition(pos,所在id)
                                 * pos:item的位置
                                 * id:按需传入
                                 */
                                View child = rpMainConfigAdapter.getViewByPosition(mSortConfigList, hengPosition, R.id.item_hf_space);
                                if (child == null) {
                                    return;
                                }
                                child.getLocationOnScreen(location);
                                // Space between the anchor's top edge and the screen bottom, minus
                                // 1 pt. For example, with a 2000 px screen, the anchor top at 1200
                                // and 1 pt = 3 px, space is 797.
                                long space = AppUtil.getHeight(mContext) - location[1] - AutoSizeUtils.pt2px(mContext, 1);
                                // The cast truncates, so a distance of 25 becomes 22.
                                int parce = (int) (distancePx * 0.9);
                                //自己像算可视范围的90%
                                long AllDis = space - AutoSizeUtils.pt2px(mContext, parce);
                                // A non-negative AllDis shows the first stored banner entry,
                                // provided the overlay is hidden and hfItemList has one. A
                                // negative value hides a visible overlay. showHengFuVisBySystem
                                // still applies isCanVis.
                                if (AllDis >= 0) {
                                    if (hengFuClyRoot.getVisibility() == View.GONE
                                            && hfItemList != null && hfItemList.size() > 0) {
                                        //让热策展示
                                        MultipleItemEntity multipleItemEntity = hfItemList.get(0);
                                        showHengFuVisBySystem(multipleItemEntity, hengPosition, null);
                                    }
                                } else {
                                    if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                                        hengFuClyRoot.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取主页配置
     */
    private void getConfigSortList() {
        // Requests the page configuration. The success handler resets the per-load flags and rows
        // and then walks the items in server order, adding one row per component or starting that
        // component's own request. The Call is kept in mCalls inherited from BaseFragment.
        Call call = RestClient.builder()
                .url("v1/market-activity/detail")
                .params("api_version", "2.0")
                .params("id", id_2)
                .success(response -> {
                    //状态还原
                    isMd = false;
                    // isMd and isHf must be false before the loop, because only components 26 and
                    // 27 in this response may set them again.
                    isHf = false;
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh();
                    }
                    if (rpMainConfigAdapter != null) {
                        // Empties the list before refilling it, so a refresh does not append to
                        // the old rows.
                        rpMainConfigAdapter.setNewData(new ArrayList<>());
                    }
                    // Banner candidates come only from this response.
                    hfItemList.clear();
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    background_set = data.getIntValue("background_set");//背景图是否使用 0 否 1 是
                    show_search = data.getIntValue("show_search");//是否展示曝光页搜索
                    JSONArray itemsArray = data.getJSONArray("items");//主模块数据
                    titleName = data.getString("name");//主标题
                    String backgroundColor = data.getString("background_color");//自定义背景颜色
                    int is_hot_ranking = data.getIntValue("is_hot_ranking");

                    /*获取热点图片*/
                    hot_ranking_head_img = data.getString("hot_ranking_head_img");
                    cpn_info = data.getString("cpn_info");
                    // Rank button visibility follows is_hot_ranking; show_search can still hide it
                    // further down.
                    if (is_hot_ranking == 1) {
                        clickRank.setVisibility(View.VISIBLE);
                    } else {
                        clickRank.setVisibility(View.GONE);
                    }
                    //主背景设置
                    initMainCofingBgToTg(data);
                    //存在时，发送消息更改标题
                    EventBus.getDefault().post(new MessageEvent<>("title_event", titleName));
                    // A missing items array counts as empty, which leaves the list with no rows.
                    int as = itemsArray == null ? 0 : itemsArray.size();
                    for (int i = 0; i < as; i++) {
                        JSONObject jsonObject1 = itemsArray.getJSONObject(i);
                        int component_id = jsonObject1.getIntValue("component_id");
                        // Updates the field as well, because getCardRecommendList and
                        // getCardRecommendListBySubject send it as component_id.
                        this.component_id = component_id;
                        //得到对应组件内容去实例化
                        JSONObject content = jsonObject1.getJSONObject("content");
                        int sort = jsonObject1.getIntValue("sort");
                        int key = jsonObject1.getIntValue("key");
                        //如果是轮播
                        if (component_id == 4) {
                            Boolean cantDel = content.getBooleanValue("cantDel");
                            if (EmptyUtils.isNotEmpty(cantDel)) {
                                if (cantDel) {
                                    showConfigBanner(content, key, 44401);
                                } else {
                                    showConfigBanner(content, key, 44401);
                                }
                            } else {
                                showConfigBanner(content, key, 44401);
                            }
                        } else if (component_id == 30) {
                            showConfigBanner(content, key, 44402);
                        } else if (component_id == 31) {
                            // Image grid rows are added only when their LIST holds at least one
                            // entry, so an empty grid leaves no gap.
                            MultipleItemEntity imgGridModel = BpModeControl.getImgGridModel(content);
                            if (rpMainConfigAdapter != null) {
                                imgGridModel.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                //当前无数据时，无需渲染
                                List list = imgGridModel.getField(CommonOb.MultipleFields.LIST);
                                int size = list == null ? 0 : list.size();
                                if (size > 0) {
                                    rpMainConfigAdapter.addData(imgGridModel);
                                }
                            }
                        } else if (component_id == 2) {
                            MultipleItemEntity nvItemModel = BpModeControl.getNvItemModel(content);
                            if (rpMainConfigAdapter != null) {
                                nvItemModel.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                rpMainConfigAdapter.addData(nvItemModel);
                            }
                        } else if (component_id == 5) {//优惠卷
                            getConfigCouponInfo(content, key);
                        } else if (component_id == 14) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity spaceItem = BpModeControl.getSpaceItem(content);
                                spaceItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                rpMainConfigAdapter.addData(spaceItem);
                            }
                        } else if (component_id == 24) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity itemEntity = BpModeControl.getNewYsMagic(content);
                                if (EmptyUtils.isNotEmpty(itemEntity)) {
                                    itemEntity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(itemEntity);
                                }
                            }
                        } else if (component_id == 26) {
                            // isMd is set as soon as a component 26 appears, even if the group row
                            // ends up empty or the adapter is null.
                            isMd = true;
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity activityGroup = BpModeControl.getActivityGroup(content);
                                if (EmptyUtils.isNotEmpty(activityGroup)) {
                                    rpMainConfigAdapter.addData(activityGroup);
                                    // The pinned tab bar is built from the same GROUP_KEY_LIST as
                                    // the in-list group row, so both hold the same keys in the
                                    // same order.
                                    initGroupTopView(groupView, activityGroup.getField(CommonOb.MultipleFields.GROUP_KEY_LIST));
                                }
                            }
                        } else if (component_id == 3) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity mofangItem = BpModeControl.getMofangItem(content);
                                if (EmptyUtils.isNotEmpty(mofangItem)) {
                                    mofangItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(mofangItem);
                                }
                            }
                        } else if (component_id == 6) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity titleItem = BpModeControl.getTitleItem(content);
                                titleItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                rpMainConfigAdapter.addData(titleItem);
                            }
                        } else if (component_id == 7) {
                            // Component 7 adds a goods row now and fills it from
                            // getCardRecommendList; component 9 does the same, with the sort
                            // number as the timer key.
                            getConfigGoodsInfo(content, key);
                        } else if (component_id == 9) {
                            getConfigTimeLimitInfo(sort + "", content, key);
                        } else if (component_id == 16) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity entity = BpModeControl.getNoticeItem(content);
                                if (EmptyUtils.isNotEmpty(entity)) {
                                    entity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(entity);
                                }
                            }
                        } else if (component_id == 15) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity imgItem = BpModeControl.getImgItem(content);
                                if (EmptyUtils.isNotEmpty(imgItem)) {
                                    imgItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(imgItem);
                                }
                            }
                        } else if (component_id == 18) {
                            //直播专题
                            MultipleItemEntity specialItem = BpModeControl.getSpecialItem(mContext, content);
                            if (EmptyUtils.isNotEmpty(specialItem)) {
                                specialItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                if (rpMainConfigAdapter != null) {
                                    rpMainConfigAdapter.addData(specialItem);
                                }
                            }
                            findSpecialLiving(content, specialItem);
                        } else if (component_id == 19) {
                            //添加直播面前推看
                            MultipleItemEntity watchItem = BpModeControl.getWatchItem(content);
                            if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(watchItem)) {
                                watchItem.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                rpMainConfigAdapter.addData(watchItem);
                            }
                        } else if (component_id == 21) {
                            if (rpMainConfigAdapter != null) {
                                MultipleItemEntity itemEntity = BpModeControl.getCustomImgClick(content);
                                if (EmptyUtils.isNotEmpty(itemEntity)) {
                                    itemEntity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(itemEntity);
                                }
                            }
                        } else if (component_id == 22) {
                            if (rpMainConfigAdapter != null) {
                                getSpecialSubjectInfo(content, rpMainConfigAdapter, key);
                            }
                        } else if (component_id == 25) {
                            //滚动图片
                            MultipleItemEntity json = BpModeControl.getGalleryItem(mContext, content);
                            if (rpMainConfigAdapter != null) {
                                if (EmptyUtils.isNotEmpty(json)) {
                                    json.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                                    rpMainConfigAdapter.addData(json);
                                }
                            }
                        } else if (component_id == 27) {
                            // 既然展示热策，拿出方位，需要支持正常的热策需求 ，然后找到对应滚动数据，进行判定即可完成展示逻辑
                            MultipleItemEntity jmItem = BpModeControl.getHengFuItem(jsonObject1);
                            if (rpMainConfigAdapter != null && EmptyUtils.isNotEmpty(jmItem)) {
                                isHf = true;
                                distancePx = (long) jmItem.getField(CommonOb.MultipleFields.NUMBER);
                                rpMainConfigAdapter.addData(jmItem);
                                hfItemList.add(jmItem);
                            }
                        } else if (component_id == 28) {
                            //倒计时
                            MultipleItemEntity cItem = geCountDownConfig(jsonObject1, sort + "");
                            if (rpMainConfigAdapter != null) {
                                if (EmptyUtils.isNotEmpty(cItem)) {
                                    rpMainConfigAdapter.addData(cItem);
                                }
                            }
                        } else if (component_id == 29) {
                            //预约
                            if (rpMainConfigAdapter != null) {
                                // The loop index i is passed, but the row position is taken from
                                // the adapter when the row is added.
                                getYuYueInfo(content, jsonObject1.getString("cid"), rpMainConfigAdapter, i);
                            }
                        }
                        // This share setup sits inside the item loop and runs once per item. With
                        // an empty items array none of it runs, and shareItem keeps its earlier
                        // values.
                        couponShareList = data.getJSONArray("helper_popup_img");
                        showCouponShare();
                        //分享图片解析
                        int tuan_share_style = data.getIntValue("tuan_share_style");
                        share_id = data.getString("id");
                        String share_img = data.getString("share_img");
                        String share_content = data.getString("share_content");
                        String share_title = data.getString("share_title");
                        String rank_share_content = data.getString("rank_share_content");
                        String rank_share_img = data.getString("rank_share_img");
                        String rank_share_title = data.getString("rank_share_title");
                        shareBean = new RankShareBean();
                        shareBean.setRank_share_img(rank_share_img);
                        shareBean.setRank_share_content(rank_share_content);
                        shareBean.setRank_share_title(rank_share_title);

                        shareItem.setField(CommonOb.Share.SHARE_ID, share_id);
                        shareItem.setField(CommonOb.Share.SHARE_IMG, share_img);
                        shareItem.setField(CommonOb.Share.SHARE_CONTENT, share_content);
                        shareItem.setField(CommonOb.Share.SHARE_TITLE, share_title);
                        // Share style 2 takes its background from style2_bg; any other style uses
                        // share_background_img.
                        shareItem.setField(CommonOb.Share.SHARE_BACKGROUND, data.getString(tuan_share_style == 2 ? "style2_bg" : "share_background_img"));
                        shareItem.setField(CommonOb.Share.SHARE_CUSTOM, data.getString("custom_share_img"));//是否使用自定内置分享图片，需要  点击的时候深度处理
                        shareItem.setField(CommonOb.Share.SHARE_IS_SHOW_IMG, data.getIntValue("is_show_share_img"));//是否展示自定义样式
                        shareItem.setField(CommonOb.Share.SHARE_END, data.getString("end_at"));//是否过期
                        shareItem.setField(CommonOb.Share.SHARE_BACKGROUND_COLOR, data.getString("background_color"));
                        // Style 2 uses the page's style2_goods_bg colour for goods; other styles
                        // use white.
                        shareItem.setField(CommonOb.Share.SHARE_CUSTOM_BG_COLOR, tuan_share_style == 2 ? data.getString("style2_goods_bg") : "#ffffff");
                        shareItem.setField(CommonOb.Share.SHARE_PRICE_COLOR, data.getString("style2_price_color"));
                        shareItem.setField(CommonOb.Share.SHARE_TOTAL_ID, page_total_sb.toString());
                        shareItem.setField(CommonOb.Share.SHARE_TUAN_STYLE, tuan_share_style);
                        // ITEM_TYPE is 2 for share style 2 and 1 for every other style.
                        shareItem.setField(CommonOb.MultipleFields.ITEM_TYPE, tuan_share_style == 2 ? 2 : 1);
                        shareItem.setField(CommonOb.ExtendFields.EXTEND_8, TextUtils.isEmpty(cpn_info) ? "" : cpn_info);
                        //第二个分享模板中商品图片取本结构体中的Item做分享数据
                        share_cpnt_goods_info = data.getJSONArray("share_cpnt_goods_info");
                        //发送全局消息,tap解析
                        EventBus.getDefault().post(new MessageEvent<>(RxBusAction.SHARE_COMMON, shareItem));
                        //tab页搜索
                        EventBus.getDefault().post(new MessageEvent<>("custom_search", show_search));

                        // With search hidden and hot ranking on, the local rank button is hidden
                        // and custom_hot_rank is posted, so another screen can offer the rank
                        // entry.
                        if (show_search == 0) {
                            if (is_hot_ranking == 1) {
                                clickRank.setVisibility(View.GONE);
                                EventBus.getDefault().post(new MessageEvent<>("custom_hot_rank", is_hot_ranking));
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * URLs from helper_popup_img, stored again by each detail response and cleared on refresh.
     */
    private JSONArray couponShareList;

    /**
     * Builds one IndexCouponWindow per URL. All of them share the SparseArray pops and carry their
     * index. On dismiss, unless the window says the dismiss is not to be handled, its index is
     * removed and the window at index + 1 is shown. For three URLs, dismissing window 0 shows
     * window 1; dismissing window 2 finds no entry 3 and stops.
     */
    private void showCouponShare() {
        if (couponShareList != null) {
            if (couponShareList.size() > 0) {
                SparseArray<IndexCouponWindow> pops = new SparseArray<>();
                for (int i = 0; i < couponShareList.size(); i++) {
                    String url = couponShareList.getString(i);
                    IndexCouponWindow window = new IndexCouponWindow(mContext, pops, url, "", i);
                    window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (window.isNotDealDismiss()) {
                                return;
                            }
                            int index = window.getIndex();
                            pops.remove(index);
                            if (pops.size() > 0) {
                                IndexCouponWindow indexCouponWindow = pops.get(index + 1);
                                if (indexCouponWindow != null) {
                                    indexCouponWindow.showPopupWindow();
                                }
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 预约
     *
     * @param content
     * @param cid
     * @param arrayAdapter
     */
    private void getYuYueInfo(JSONObject content, String cid, BaseQuickAdapter arrayAdapter, int pos) {
        // Adds the booking row at the end with POSITION set to the adapter size before the add,
        // which is the row's index; with seven rows it gets 7. The count starts at 0 and the
        // template id empty until get-book answers.
        MultipleItemEntity itemEntity = BpModeControl.getYuYueItem(content);
        if (itemEntity != null) {
            itemEntity.setField(CommonOb.MultipleFields.POSITION, arrayAdapter.getData().size());
            itemEntity.setField(CommonOb.MultipleFields.NUMBER, 0);
            itemEntity.setField(CommonOb.MultipleFields.TEMPLATE_ID, "");
            arrayAdapter.addData(itemEntity);
            RestClient.builder()
                    .url("v1/message/get-book")
                    .params("cid", cid)
                    .params("market_activity_id", share_id)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // On success, the row's count and cid are overwritten with the
                            // server's values. The existing row object is updated in place and
                            // then redrawn.
                            JSONObject entity = JSON.parseObject(response);
                            JSONObject data = entity.getJSONObject("data");
                            int num = data.getIntValue("num");
                            String cid = data.getString("cid");
                            if (itemEntity != null) {
                                itemEntity.setField(CommonOb.MultipleFields.NUMBER, num);
                                itemEntity.setField(CommonOb.MultipleFields.TEMPLATE_ID, cid);
                                Object position = itemEntity.getField(CommonOb.MultipleFields.POSITION);
                                List data1 = arrayAdapter.getData();
                                if (EmptyUtils.isNotEmpty(position)) {
                                    // setData is only called when the adapter has data and still
                                    // holds this row; the row's current index is used.
                                    if (data1.size() > 0) {
                                        int index = data1.indexOf(itemEntity);
                                        if (index >= 0) {
                                            arrayAdapter.setData(index, itemEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }).error(new IError() {
                // On failure nothing changes, so the row keeps showing a count of 0.
                @Override
                public void onError(int code, String msg) {
                }
            })
                    .build()
                    .get();
        }
    }

    /**
     * Returns null when share_cpnt_goods_info is empty. Otherwise each entry becomes a type 77701
     * row whose single price is copied into the store, shop and original price fields.
     */
    public List<MultipleItemEntity> findGoodsDataNewBySystem() {
        List<MultipleItemEntity> data = null;
        if (EmptyUtils.isNotEmpty(share_cpnt_goods_info)) {
            int ins = share_cpnt_goods_info == null ? 0 : share_cpnt_goods_info.size();
            data = new ArrayList<>();
            for (int i = 0; i < ins; i++) {
                JSONObject jsonObject = share_cpnt_goods_info.getJSONObject(i);
                data.add(MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.ITEM_TYPE, 77701)
                        .setField(CommonOb.MultipleFields.TITLE, jsonObject.getString("title"))
                        .setField(CommonOb.MultipleFields.SHARE_IMG, jsonObject.getString("thumb"))
                        .setField(CommonOb.MultipleFields.GOODS_ID, jsonObject.getIntValue("id"))
                        .setField(CommonOb.GoodFields.STORE_PRICE, jsonObject.getDoubleValue("price"))
                        .setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("price"))
                        .setField(CommonOb.GoodFields.ORIGINAL_PRICE, jsonObject.getDoubleValue("price"))
                        .build());
            }
        }
        return data;
    }

    /**
     * 查询当前商品
     */
    public List<MultipleItemEntity> findGoodsData() {
        // Collects up to 12 goods from goods rows in list order. For example, rows holding 5 and
        // 10 goods give 5 and then 7; at a third row the remaining count is 0, so the loop stops.
        List<MultipleItemEntity> data = new ArrayList<>();
        int defnum = 12;
        if (rpMainConfigAdapter != null) {
            List<MultipleItemEntity> list = rpMainConfigAdapter.getData();
            int ins = list == null ? 0 : list.size();
            for (int i = 0; i < ins; i++) {
                MultipleItemEntity multipleItemEntity = list.get(i);
                int itemType = multipleItemEntity.getItemType();
                if (itemType == 777000
                        || itemType == 777002
                        || itemType == 777003
                        || itemType == 777004
                        || itemType == 777006
                        || itemType == 777007) {
                    List
                            dList = multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                    int listSize = dList == null ? 0 : dList.size();
                    int min = Math.min(defnum, listSize);
                    // subList returns a view backed by the row's own list, so the returned goods
                    // are the rows' entities, not copies.
                    List<MultipleItemEntity> multipleItemEntityList = dList.subList(0, min);
                    if (defnum > 0) {
                        data.addAll(multipleItemEntityList);
                        defnum -= min;
                    } else {
                        break;
                    }
                }
            }
        }
        return data;
    }

    /**
     * 专题数据请求
     */
    private void getSpecialSubjectInfo(final JSONObject content, final BaseMultiItemQuickAdapter arrayAdapter, int key) {
        // Builds the header row for component 22 from the image, its size and the text colour.
        // Template 1 gets type 22222201 and any other template 22222202. The row is added with an
        // empty LIST, and then its goods are requested.
        int template_id = content.getIntValue("template_id");
        String img = content.getString("img");
        int imgWidth = content.getIntValue("imgWidth");
        int imgHeight = content.getIntValue("imgHeight");
        String app_use_color = content.getString("app_use_color");
        // formatParams becomes the request parameters. Null values are sent as empty strings, and
        // any page_total_ids value is also appended to page_total_sb.
        WeakHashMap<String, Object> tempMap = null;
        JSONObject jsonLinkObject = content.getJSONObject("formatParams");
        if (EmptyUtils.isNotEmpty(jsonLinkObject)) {
            Set<Map.Entry<String, Object>> entries = jsonLinkObject.entrySet();
            tempMap = new WeakHashMap<>();
            for (Map.Entry<String, Object> entry : entries) {
                if (entry.getValue() == null) {
                    tempMap.put(entry.getKey(), "");
                } else {
                    if (entry.getKey().equals("page_total_ids")) {
                        page_total_sb.append(entry.getValue());
                    }
                    tempMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        MultipleItemEntity entity = MultipleItemEntity.builder().build();
        entity.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
        entity.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
        entity.setField(CommonOb.MultipleFields.IMAGE_URL, img);
        entity.setField(CommonOb.ExtendFields.EXTEND_1, imgWidth);
        entity.setField(CommonOb.ExtendFields.EXTEND_2, imgHeight);
        entity.setField(CommonOb.FontConfig.FONT_COLOR, app_use_color);//文字颜色值
        entity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
        if (template_id == 1) {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 22222201);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else {
            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 22222202);
            entity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        }
        if (arrayAdapter != null) {
            entity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
            arrayAdapter.addData(entity);
        }
        getCardRecommendListBySubject(template_id, entity, tempMap, arrayAdapter);
    }

    /**
     * Requests the goods for a component 22 header, with formatParams and component_id as
     * parameters, and turns them into the header's LIST. A missing map is replaced by an empty one
     * so that params never receives null.
     */
    private void getCardRecommendListBySubject(int template_id, MultipleItemEntity item, WeakHashMap<String, Object> tempMap
            , BaseMultiItemQuickAdapter arrayAdapter) {
        if (tempMap == null) {
            tempMap = new WeakHashMap<>();
        }
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params(tempMap)
                .params("component_id", component_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.finishRefresh();
                            }
                            JSONObject object = JSON.parseObject(response);
                            JSONObject data = object.getJSONObject("data");
                            JSONArray goodsList = data.getJSONArray("goodsList");//主模块数据
                            //数据的组合
                            int goodsNum = goodsList == null ? 0 : goodsList.size();
                            List<MultipleItemEntity> lists = new ArrayList<>();
                            for (int i = 0; i < goodsNum; i++) {
                                // 取出商品
                                JSONObject goodsDetail = goodsList.getJSONObject(i);
                                List<MultipleItemEntity> goodsLabel = new ArrayList<>();
                                JSONArray lable_list = goodsDetail.getJSONArray("lable_list");
                                int lableNum = lable_list == null ? 0 : lable_list.size();
                                for (int j = 0; j < lableNum; j++) {
                                    JSONObject labelDetail = lable_list.getJSONObject(j);
                                    goodsLabel.add(IndexDataConver_BP.getBP_GusseLove_Label(labelDetail));
                                }
                                //猜你喜欢转换
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.getBP_GusseLove_Detail_NOVideo(goodsDetail, goodsLabel);
                                // The row type depends on the goods count and the template: three
                                // or fewer goods give 7770772 for template 1 and 7770773
                                // otherwise. More than three give 7770771 for template 1, or
                                // 7770774 with EXTEND_12 set to "change". Five goods with template
                                // 2 therefore give 7770774.
                                if (goodsNum <= 3) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, 4);
                                    if (template_id == 1) {
                                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770772);
                                    } else {
                                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770773);
                                    }
                                } else {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, 4);
                                    if (template_id == 1) {
                                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770771);
                                    } else {
                                        multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770774);
                                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_12, "change");

                                    }
                                }
                                lists.add(multipleItemEntity);
                                // Marks the final goods row with EXTEND_22 = "last"; with one
                                // goods item that row is both first and last.
                                if (i == goodsNum - 1) {
                                    // 标记最后一个商品
                                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_22, "last");
                                }
                            }


                            String link = item.getField(CommonOb.MultipleFields.LINKTYPE);
                            // A "more" entry is appended only when the header has a link type and
                            // more than three goods. It is 175 by 36 for template 1 and 165 by 0
                            // otherwise, with ID -1 and the header's link params.
                            if (EmptyUtils.isNotEmpty(link) && goodsNum > 3) {
                                MultipleItemEntity more = MultipleItemEntity.builder().build();
                                more.setField(CommonOb.MultipleFields.ITEM_TYPE, 7770777);
                                more.setField(CommonOb.ExtendFields.EXTEND_1, template_id == 1 ? 175 : 165);
                                more.setField(CommonOb.ExtendFields.EXTEND_2, template_id == 1 ? 36 : 0);
                                more.setField(CommonOb.CommonFields.LINKTYPE, link);
                                more.setField(CommonOb.CommonFields.ID, -1);
                                more.setField(CommonOb.CommonFields.LINKPARAMS, item.getField(CommonOb.CommonFields.LINKPARAMS));
                                lists.add(more);
                            }
                            if (arrayAdapter != null) {
                                item.setField(CommonOb.CommonFields.LIST, lists);//写入商品内容-首次添加至末尾前
                                //数据插入到指定位置
                                Object position = item.getField(CommonOb.MultipleFields.POSITION);
                                // The header is redrawn only when it carries a POSITION and at
                                // least one entry was built. Otherwise the new LIST stays in the
                                // entity until the row is next bound.
                                if (EmptyUtils.isNotEmpty(position)) {
                                    if (lists.size() > 0) {
                                        arrayAdapter.notifyItemChanged((Integer) position);
                                    }
                                } else {
                                    if (EmptyUtils.isNotEmpty(position) && lists.size() > 0) {
                                        if (lists.size() > (int) position) {
                                            //非加载状态的空集合删除
                                            arrayAdapter.remove((int) position);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleRecyclerError(arrayAdapter))
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Collects the linkParams of imgsLeft entries whose linkType is "liveplay" and joins them with
     * commas, with no trailing comma. For entries "a" and "b" the text is "a,b".
     */
    private void findSpecialLiving(JSONObject content, MultipleItemEntity itemEntity) {
        JSONArray imgsLeft = content.getJSONArray("imgsLeft");
        int ln = imgsLeft == null ? 0 : imgsLeft.size();
        StringBuffer sb = new StringBuffer();
        List<String> temp = new ArrayList<>();
        for (int m = 0; m < ln; m++) {
            JSONObject jsonObject = imgsLeft.getJSONObject(m);
            String linkType = jsonObject.getString("linkType");
            if (EmptyUtils.isNotEmpty(linkType) && linkType.equals("liveplay")) {
                temp.add(jsonObject.getString("linkParams"));
            }
        }
        int size = temp.size();
        if (size > 0) {
            for (int j = 0; j < size; j++) {
                if (j == size - 1) {
                    sb.append(temp.get(j));
                } else {
                    sb.append(temp.get(j));
                    sb.append(",");
                }
            }
        }
        EmptyUtils.isNotEmpty(sb.toString());

    }


    /**
     * 获取全部id
     *
     * @param content
     * @param liveGoodsChoose
     * @return
     */
    private StringBuffer getIdsByKey(JSONObject content, String liveGoodsChoose) {
        // Joins the strings of the named array with commas. For [3, 8, 9] it gives "3,8,9"; a
        // missing array gives an empty buffer.
        JSONArray goodsChoosed = content.getJSONArray(liveGoodsChoose);
        int size = goodsChoosed == null ? 0 : goodsChoosed.size();
        StringBuffer ids = new StringBuffer();
        for (int j = 0; j < size; j++) {
            String goodsId = goodsChoosed.getString(j);
            if (j == size - 1) {
                ids.append(goodsId);
            } else {
                ids.append(goodsId);
                ids.append(",");
            }
        }
        return ids;
    }


    /**
     * 渲染轮播
     *
     * @param content
     */
    private void showConfigBanner(JSONObject content, int key, int type) {
        // Builds one banner row whose LIST holds the converted images. Template 1 gets no side
        // margins and other templates get 12 on each side. Images that fail to convert are
        // dropped, and the row is added only if at least one banner remains.
        JSONArray imgs = content.getJSONArray("imgs");
        int template_id = content.getIntValue("template_id");
        int size = imgs == null ? 0 : imgs.size();
        List<MultipleItemEntity> entities = new ArrayList<>();
        if (size != 0) {
            MultipleItemEntity build = MultipleItemEntity
                    .builder()
                    .build();
            build.setField(CommonOb.MultipleFields.ITEM_TYPE, type);
            build.setField(CommonOb.MultipleFields.GROUP_KEY, key);
            if (template_id == 1) {
                build.setField(CommonOb.MultipleFields.LEFT, 0);
                build.setField(CommonOb.MultipleFields.RIGHT, 0);
            } else {
                build.setField(CommonOb.MultipleFields.LEFT, 12);
                build.setField(CommonOb.MultipleFields.RIGHT, 12);
            }
            build.setField(CommonOb.ExtendFields.EXTEND_1, template_id);
            //获取配置项的数据
            for (int i = 0; i < size; i++) {
                JSONObject jsonObject = imgs.getJSONObject(i);
                MultipleItemEntity bp_banner = IndexDataConver_BP.getBP_Banner(jsonObject);
                if (EmptyUtils.isNotEmpty(bp_banner)) {
                    bp_banner.setField(CommonOb.ExtendFields.EXTEND_1, template_id);
                    entities.add(bp_banner);
                }
            }
            build.setField(CommonOb.CommonFields.LIST, entities);
            if (rpMainConfigAdapter != null) {
                if (entities.size() > 0) {
                    rpMainConfigAdapter.addData(build);
                }
            }
        }
    }

    /**
     * Builds a countdown row and starts the adapter timer keyed by sort, using deadline minus now.
     * It returns null only when start_at and end_at are both non-zero and now is outside the range
     * between them. For example, with start 1000, end 2000 and now 2500 it returns null, while a
     * zero start returns the row.
     */
    public MultipleItemEntity geCountDownConfig(JSONObject jsonObject, String sort) {
        JSONObject content = jsonObject.getJSONObject("content");
        MultipleItemEntity build = MultipleItemEntity
                .builder()
                .build();
        Long start = content.getLongValue("start_at");
        Long end = content.getLongValue("end_at");
        long currentTimeMillis = System.currentTimeMillis();
        long deadline = content.getLongValue("deadline");
        // A deadline already past gives a negative value, and that negative value is what the
        // adapter timer receives.
        long millis = deadline - currentTimeMillis;
        if (rpMainConfigAdapter != null) {
            rpMainConfigAdapter.initTimerV(sort, millis);
        }
        int fontSize = content.getIntValue("font_size");
        // Uses the current activity's resources, so an activity must be current when this runs.
        Resources resources = ActivityUtils.getInstance().getCurrentActivity().getResources();
        // Divides the font size by scaledDensity and truncates the result, so a size of 42 at
        // scaledDensity 3 becomes 14.
        int y = (int) (fontSize / resources.getDisplayMetrics().scaledDensity);
        if (EmptyUtils.isNotEmpty(content)) {
            build.setField(CommonOb.MultipleFields.ITEM_TYPE, 28282801);
            build.setField(CommonOb.MultipleFields.IMAGE_URL, content.getString("img"));
            build.setField(CommonOb.ExtendFields.EXTEND_97, content.getIntValue("imgWidth"));
            build.setField(CommonOb.ExtendFields.EXTEND_98, content.getIntValue("imgHeight"));
            build.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
            build.setField(CommonOb.CommonFields.TEXT, content.getString("linkDesc"));
            build.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
            build.setField(CommonOb.MultipleFields.TITLE, content.getString("title"));
            build.setField(CommonOb.MultipleFields.GROUP_KEY, jsonObject.getIntValue("key"));
            build.setField(CommonOb.MultipleFields.TIME, deadline);
            build.setField(CommonOb.MultipleFields.POSITION, content.getString("position"));
            build.setField(CommonOb.ExtendFields.EXTEND_1, millis);
            build.setField(CommonOb.ExtendFields.EXTEND_2, content.getString("font_color"));
            build.setField(CommonOb.ExtendFields.EXTEND_3, y);
            build.setField(CommonOb.ExtendFields.EXTEND_4, content.getIntValue("is_bold"));
            build.setField(CommonOb.ExtendFields.EXTEND_5, content.getString("inner_bg_color"));
            build.setField(CommonOb.ExtendFields.EXTEND_6, content.getString("precision"));
            build.setField(CommonOb.ExtendFields.EXTEND_16, content.getIntValue("count_left"));
            build.setField(CommonOb.ExtendFields.EXTEND_17, content.getIntValue("count_top"));
            build.setField(CommonOb.ExtendFields.EXTEND_15, sort);
            build.setField(CommonOb.ExtendFields.EXTEND_13, true);//自定义标识
        }
        if (EmptyUtils.isNotEmpty(start) && EmptyUtils.isNotEmpty(end)) {
            if (start != 0 && end != 0) {
                if (start < currentTimeMillis && currentTimeMillis < end) {
                    return build;
                } else {
                    return null;
                }
            } else {
                return build;
            }
        } else {
            return build;
        }
    }

    /**
     * 获取关联MAP集合
     *
     * @param content
     * @param key
     */
    private void getConfigTimeLimitInfo(String sort, JSONObject content, int key) {
        //样式模式一 or 二
        int template_id = content.getIntValue("template_id");
        // The time-limit row counts down to end_at. Its adapter timer is keyed by the component's
        // sort number, so two time-limit components need different sort values.
        long countDown = content.getLongValue("end_at");//截至时间
        // getBooleanValue returns false when showPre or titleIsColorful is missing.
        boolean prempt_coupon = content.getBooleanValue("showPre");
        String prempt_countdown = content.getString("goodsNum");
        long currentTime = System.currentTimeMillis();
        // With end_at 90,000 ms after now, millis is 90000; once end_at has passed it turns
        // negative.
        long millis = countDown - currentTime;
        if (rpMainConfigAdapter != null) {
            rpMainConfigAdapter.initTimerV(sort, millis);
        }
        boolean isCountdown = content.getBooleanValue("isCountdown");
        //选中的商品
        StringBuffer ids = getIdsByKey(content, "goodsChoosed");
        //商品标签
        StringBuffer labels = getIdsByKey(content, "goodsLabels");
        //商品分类
        StringBuffer categories = getIdsByKey(content, "goodsCats");
        //商品店铺
        StringBuffer shops = getIdsByKey(content, "goodsShops");
        boolean titleIsColorful = content.getBooleanValue("titleIsColorful");

        WeakHashMap<String, Object> tempMap = null;
        JSONObject jsonLinkObject = content.getJSONObject("formatParams");
        if (EmptyUtils.isNotEmpty(jsonLinkObject)) {
            Set<Map.Entry<String, Object>> entries = jsonLinkObject.entrySet();
            tempMap = new WeakHashMap<>();
            for (Map.Entry<String, Object> entry : entries) {
                if (entry.getValue() == null) {
                    tempMap.put(entry.getKey(), "");
                } else {
                    if (entry.getKey().equals("page_total_ids")) {
                        page_total_sb.append(entry.getValue());
                    }
                    tempMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Builds a type 999001 row with an empty LIST, the colourful-title flag, the time left,
        // link data and the sort key. getCardRecommendList fills the LIST later.
        MultipleItemEntity build = MultipleItemEntity.builder().build();
        int itemType = 999001;
        build.setField(CommonOb.MultipleFields.ITEM_TYPE, itemType);
        List<MultipleItemEntity> list = new ArrayList<>();
        build.setField(CommonOb.MultipleFields.LIST, list);
        build.setField(CommonOb.MultipleFields.STATUS, titleIsColorful);
        build.setField(CommonOb.ExtendFields.EXTEND_1, millis);//整点秒杀时间差
        build.setField(CommonOb.ExtendFields.EXTEND_13, isCountdown);//是否有倒计时
        build.setField(CommonOb.CommonFields.LINKPARAMS, content.getString("linkParams"));
        build.setField(CommonOb.CommonFields.LINKTYPE, content.getString("linkType"));
        build.setField(CommonOb.ExtendFields.EXTEND_14, content.getBooleanValue("link"));
        build.setField(CommonOb.ExtendFields.EXTEND_15, sort);
        build.setField(CommonOb.MultipleFields.GROUP_KEY, key);
        // With a countdown whose end has passed, the row is left out. getCardRecommendList still
        // runs and fills the entity, which is then not shown.
        if (isCountdown) {
            if (millis > 0) {
                rpMainConfigAdapter.addData(build);
            }
        } else {
            rpMainConfigAdapter.addData(build);
        }
        getCardRecommendList(template_id, build, tempMap, false, "");
    }

    /**
     * 通过后去数据
     *
     * @param template_id
     * @param tempMap
     */
    private void getCardRecommendList(int template_id, MultipleItemEntity item, WeakHashMap<String, Object> tempMap,
                                      boolean isGoods, String goods_extend_poster) {
        // Requests goods for a goods or time-limit row and writes them into that row's LIST,
        // sending the formatParams together with component_id and template_id. An absent map is
        // replaced by an empty one.
        if (tempMap == null) {
            tempMap = new WeakHashMap<>();
        }
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params(tempMap)
                .params("component_id", component_id)
                .params("template_id", template_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.finishRefresh();
                            }
                            JSONObject object = JSON.parseObject(response);
                            JSONObject data = object.getJSONObject("data");
                            JSONArray goodsList = data.getJSONArray("goodsList");//主模块数据
                            //数据的组合
                            int goodsNum = goodsList == null ? 0 : goodsList.size();
                            List<MultipleItemEntity> lists = new ArrayList<>();
                            for (int i = 0; i < goodsNum; i++) {
                                // 取出商品
                                JSONObject goodsDetail = goodsList.getJSONObject(i);
                                List<MultipleItemEntity> goodsLabel = new ArrayList<>();
                                JSONArray lable_list = goodsDetail.getJSONArray("lable_list");
                                int lableNum = lable_list == null ? 0 : lable_list.size();
                                for (int j = 0; j < lableNum; j++) {
                                    JSONObject labelDetail = lable_list.getJSONObject(j);
                                    goodsLabel.add(IndexDataConver_BP.getBP_GusseLove_Label(labelDetail));
                                }
                                //猜你喜欢转换
                                MultipleItemEntity multipleItemEntity = IndexDataConver_BP.getBP_GusseLove_Detail_NOVideo(goodsDetail, goodsLabel);
                                // Templates 1 to 7 map to goods types 77701 to 77707. Only
                                // templates 1 and 5 also receive the goods_extend_poster value.
                                // Any other template keeps the default conversion and gets type
                                // 77705.
                                if (template_id == 1) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER, goods_extend_poster);
                                } else if (template_id == 2) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                } else if (template_id == 3) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77703);
                                } else if (template_id == 4) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77704);
                                }else if (template_id == 5) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER, goods_extend_poster);
                                }else if (template_id == 6) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77706);
                                 }else if (template_id == 7) {
                                    multipleItemEntity = IndexDataConver_BP.丹姐商品模块图片展示规则(goodsDetail, goodsLabel, template_id);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77707);
                                } else {
                                    multipleItemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77705);
                                }
                                lists.add(multipleItemEntity);
                            }
                            if (rpMainConfigAdapter != null) {
                                item.setField(CommonOb.CommonFields.LIST, lists);//写入商品内容-首次添加至末尾前
                                //数据插入到指定位置
                                Object position = item.getField(CommonOb.MultipleFields.POSITION);
                                // The row is redrawn only when it carries a POSITION; otherwise
                                // the new LIST shows the next time the row is bound.
                                if (EmptyUtils.isNotEmpty(position)) {
                                    rpMainConfigAdapter.notifyItemChanged((Integer) position);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleRecyclerError(rpMainConfigAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 获取一组商品数据
     */
    private void getConfigGoodsInfo(JSONObject content, int key) {
        // Builds an empty goods row for component 7 and requests its goods. Templates 1, 2, 3, 4,
        // 6 and 7 get types 777000, 777002, 777003, 777004, 777006 and 777007; every other
        // template, including 5, gets 777000. findGoodsData reads goods only from rows of these
        // types.
        int template_id = content.getIntValue("template_id");

        //商品
        StringBuffer ids = getIdsByKey(content, "goodsChoosed");
        //商品标签
        StringBuffer labels = getIdsByKey(content, "goodsLabels");
        //商品分类
        StringBuffer categories = getIdsByKey(content, "goodsCats");
        //商品店铺
        StringBuffer shops = getIdsByKey(content, "goodsShops");
        String goods_extend_poster = content.getString("goods_extend_poster");
        WeakHashMap<String, Object> tempMap = null;
        JSONObject jsonLinkObject = content.getJSONObject("formatParams");
        if (EmptyUtils.isNotEmpty(jsonLinkObject)) {
            Set<Map.Entry<String, Object>> entries = jsonLinkObject.entrySet();
            tempMap = new WeakHashMap<>();
            for (Map.Entry<String, Object> entry : entries) {
                if (entry.getValue() == null) {
                    tempMap.put(entry.getKey(), "");
                } else {
                    if (entry.getKey().equals("page_total_ids")) {
                        page_total_sb.append(entry.getValue());
                    }
                    tempMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();

        if (template_id == 1) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777000);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 2) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777002);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 3) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777003);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 4) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777004);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        }  else if (template_id == 6) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777006);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else if (template_id == 7) {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777007);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        } else {
            itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 777000);
            itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
        }
        itemEntity.setField(CommonOb.MultipleFields.GOODS_EXTEND_POSTER,goods_extend_poster);
        // The row is added before the request so it keeps its place in the component order,
        // however late the goods arrive.
        if (rpMainConfigAdapter != null) {
            itemEntity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
            itemEntity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
            rpMainConfigAdapter.addData(itemEntity);
        }

        // Passing the template id lets the callback choose the goods item type, and the poster
        // goes to templates 1 and 5.
        getCardRecommendList(template_id, itemEntity, tempMap, true, goods_extend_poster);
    }

    /**
     * 请求优惠卷
     *
     * @param content
     */
    private void getConfigCouponInfo(JSONObject content, int key) {
        //配置的模式
        final int template_id = content.getIntValue("template_id");
        //请求优惠卷
        JSONArray coupons = content.getJSONArray("couponChoosed");
        // Joins the chosen coupon ids with commas, so [11, 12] becomes "11,12".
        int couponNum = coupons == null ? 0 : coupons.size();
        StringBuffer ids = new StringBuffer();
        for (int m = 0; m < couponNum; m++) {
            String id = coupons.getString(m);
            if (m == couponNum - 1) {
                ids.append(id);
            } else {
                ids.append(id);
                ids.append(",");
            }
        }

        Long start = content.getLongValue("start_at");
        Long end = content.getLongValue("end_at");
        long currentTimeMillis = System.currentTimeMillis();
        boolean isShow = false;
        // Same window rule as the countdown. The coupon row shows when either bound is zero, or
        // when now lies strictly between start_at and end_at.
        if (EmptyUtils.isNotEmpty(start) && EmptyUtils.isNotEmpty(end)) {
            if (start != 0 && end != 0) {
                if (start < currentTimeMillis && currentTimeMillis < end) {
                    isShow = true;
                }
            } else {
                isShow = true;
            }
        } else {
            isShow = true;
        }
        if (isShow) {
            MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
            final List<Integer> templateList = new ArrayList<>();
            // Templates 1 to 5 map to row types 555001 to 555005, and any other template falls
            // back to 555001.
            if (template_id == 1) {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555001);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555001);
            } else if (template_id == 2) {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555002);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555002);
            } else if (template_id == 3) {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555003);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555003);
            } else if (template_id == 4) {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555004);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555004);
            } else if (template_id == 5) {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555005);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555005);
            } else {
                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 555001);
                itemEntity.setField(CommonOb.CommonFields.TEMPLATE_ID, template_id);
                templateList.add(555001);
            }
            if (rpMainConfigAdapter != null) {
                itemEntity.setField(CommonOb.MultipleFields.LIST, new ArrayList<>());
                itemEntity.setField(CommonOb.MultipleFields.GROUP_KEY, key);
                rpMainConfigAdapter.addData(itemEntity);
            }
            if (templateList.size() > 0) {
                getCouponList(ids.toString(), template_id, itemEntity);
            }
        }
    }

    /**
     * 获取优惠卷列表
     */
    private void getCouponList(String couponId, int template_id, MultipleItemEntity item) {
        // Loads the chosen coupons and converts them with a per-template item type: 55501 for
        // template 1, 55505 for template 2, 55503 for 3, 55504 for 4 and 55501 otherwise. The
        // result is written into the coupon row's LIST.
        Call call = RestClient.builder()
                .url("v1/market-activity/coupon-list")
                .params("coupon_ids", couponId)
                .params("template_id", template_id)
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    int couponNum = dataArray == null ? 0 : dataArray.size();
                    List<MultipleItemEntity> items = new ArrayList<>();
                    for (int i = 0; i < couponNum; i++) {
                        if (template_id == 1) {
                            items.add(BpModeControl.getCouponItem(dataArray.getJSONObject(i), 55501));
                        } else if (template_id == 3) {
                            items.add(BpModeControl.getCouponItem(dataArray.getJSONObject(i), 55503));
                        } else if (template_id == 4) {
                            items.add(BpModeControl.getCouponItem(dataArray.getJSONObject(i), 55504));
                        } else if (template_id == 2) {
                            items.add(BpModeControl.getCouponItem(dataArray.getJSONObject(i), 55505));
                        } else {
                            items.add(BpModeControl.getCouponItem(dataArray.getJSONObject(i), 55501));
                        }
                    }
                    //尝试局部刷新
                    if (rpMainConfigAdapter != null) {
                        item.setField(CommonOb.CommonFields.LIST, items);
                        Object position = item.getField(CommonOb.MultipleFields.POSITION);
                        // Only rows that carry a POSITION are redrawn at once; others show the
                        // coupons when next bound.
                        if (EmptyUtils.isNotEmpty(position)) {
                            rpMainConfigAdapter.notifyItemChanged((Integer) position);
                        }
                    }
                    //发送全局消息
                    EventBus.getDefault().post(new MessageEvent<>(RxBusAction.SHARE_COMMON, shareItem));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * 配置控制 - 数据重组
     */
    private void mainConfigGoodsDataSet(List<MultipleItemEntity> goodsList, int componentId) {
        // Writes a goods list into the first row whose item type equals componentId. With no
        // match, position stays 0 and the first row receives the list; an empty adapter makes
        // get(0) throw.
        int position = 0;
        List<MultipleItemEntity> data = rpMainConfigAdapter.getData();
        for (int s = 0; s < data.size(); s++) {
            if (data.get(s).getItemType() == componentId) {
                position = s;
                break;
            }
        }
        MultipleItemEntity entity = rpMainConfigAdapter.getData().get(position);
        if (EmptyUtils.isNotEmpty(entity)) {
            entity.setField(CommonOb.CommonFields.LIST, goodsList);
            rpMainConfigAdapter.setData(position, entity);
        }
    }

    /**
     * 初始化配置的主背景和Tag背景，默认同色
     */
    private void initMainCofingBgToTg(JSONObject data) {
        // One-element arrays let the anonymous success callback write the measured sizes, since
        // captured locals must be effectively final.
        final int[] img_width = {0};
        final int[] img_height = {0};
        final int default_width = AutoSizeUtils.pt2px(mContext, 375f);
        final int[] result_hegiht = {0};
        String background_img = data.getString("background_img");
        String backgroundColor = data.getString("background_color");
        String tls = data.getString("index_tab_color");
        String txc = data.getString("bg_text_color");
        if (mainConfigDefCly != null) {
            AppCompatImageView imgViewBg = mainConfigDefCly.findViewById(R.id.main_config_def_bg);
            // There are three cases. With background_set 1 and an image, the image is measured and
            // then loaded. With background_set 1 and no image, a transparent drawable is loaded.
            // With any other background_set, the image is cleared and the background is
            // transparent.
            if (background_set == 1) {
                if (EmptyUtils.isNotEmpty(background_img)) {
                    // Image sizes come from the image URL plus "?imageInfo". The height is scaled
                    // to a 375pt width: for example, an image 750×1500 on a 375px-wide default
                    // gives 375×1500/750 = 750. A missing or zero width is ignored.
                    RestClient.builder()
                            .url(background_img + "?imageInfo")
                            .raw()
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    JSONObject object = JSONObject.parseObject(response);
                                    if (EmptyUtils.isNotEmpty(object) && object.getIntValue("width") > 0) {
                                        img_width[0] = object.getIntValue("width");
                                        img_height[0] = object.getIntValue("height");
                                        result_hegiht[0] = (default_width * img_height[0]) / img_width[0];
                                        //更改加载图片，能做到等比压缩的高度
                                        ViewGroup.LayoutParams layoutParams = imgViewBg.getLayoutParams();
                                        layoutParams.height = result_hegiht[0];
                                        layoutParams.width = default_width;
                                        imgViewBg.setLayoutParams(layoutParams);
                                        ImageShowUtils.load(mContext, imgViewBg, background_img, new RequestOptions()
                                                .format(DecodeFormat.PREFER_ARGB_8888)
                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                                    }
                                }
                            })
                            .error(new GlobleError())
                            .build()
                            .get();
                    //主背景色接管
                    if (EmptyUtils.isNotEmpty(backgroundColor)) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, such as one missing its leading '#'.
                        mainConfigDefCly.setBackgroundColor(Color.parseColor(backgroundColor));
                    } else {
                        //主背景色恢复兼容
                        mainConfigDefCly.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    ImageShowUtils.load(mContext, imgViewBg, ContextCompat.getDrawable(mContext, R.color.comm_transparent), new RequestOptions()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                    //主背景色接管
                    if (EmptyUtils.isNotEmpty(backgroundColor)) {
                        mainConfigDefCly.setBackgroundColor(Color.parseColor(backgroundColor));
                    } else {
                        //主背景色恢复兼容
                        mainConfigDefCly.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                ImageShowUtils.load(mContext, imgViewBg, ContextCompat.getDrawable(mContext, R.color.comm_transparent), new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                //主背景色恢复兼容
                mainConfigDefCly.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

    /**
     * The interval arrives in seconds and is passed on in milliseconds, so 3 becomes 3000. The
     * helper starts at once and is stored under the row's key.
     */
    public void startGallyTimer(int timer, ViewPager2 viewPager2, MultipleItemEntity itemEntity, int key) {
        ViewPager2AutoUtil viewPager2AutoUtil = new ViewPager2AutoUtil(mContext, viewPager2, itemEntity);
        viewPager2AutoUtil.setAUTO_SCROLL_INTERVAL(timer * 1000);
        viewPager2AutoUtil.startAutoScroll();
        galleryMap.put(key, viewPager2AutoUtil);
    }

    /**
     * For the helper stored under key, the row entity is replaced and auto-scroll stops. The entry
     * stays in the map.
     */
    public void checkGalleryOOM(MultipleItemEntity itemEntity, int key) {
        if (galleryMap != null && galleryMap.size() > 0) {
            Set<Integer> integers = galleryMap.keySet();
            for (Integer integer : integers) {
                if (key == integer) {
                    ViewPager2AutoUtil viewPager2AutoUtil = galleryMap.get(integer);
                    viewPager2AutoUtil.setItemEntity(itemEntity);
                    viewPager2AutoUtil.stopAutoScroll();
                }
            }
        }
    }

    /**
     * Stops auto-scroll on every stored gallery helper. It is used on refresh and in onDestroy so
     * no helper keeps scrolling a replaced or destroyed pager.
     */
    private void checkGalleryOOMStop() {
        if (galleryMap != null && galleryMap.size() > 0) {
            Set<Integer> integers = galleryMap.keySet();
            for (Integer integer : integers) {
                ViewPager2AutoUtil viewPager2AutoUtil = galleryMap.get(integer);
                viewPager2AutoUtil.stopAutoAllScroll();
            }
        }
    }

    /**
     * 兑换优惠券
     */
    public void getCouponExchange(int cpn_id, int position, BaseMultiItemQuickAdapter arrayAdapter, MultipleItemEntity entity) {
        // Claims a coupon with a loading indicator. On success a toast is shown. Error 40011 marks
        // the row as held, relabels it "去使用", redraws it and then navigates; the default error
        // handling runs after that in every case.
        Call call = RestClient.builder()
                .url("v1/coupon/ajax-get")
                .loader(mContext)
                .params("ids", cpn_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("领取成功");
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        if (code == 40011) {
                            entity.setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_MINE_DOING);
                            entity.setField(CommonOb.ExtendFields.EXTEND_2, "去使用");
                            arrayAdapter.setData(position, entity);
                            //跳转 0为通用
                            int goods_id = (int) entity.getField(CommonOb.ExtendFields.EXTEND_3);
                            if (goods_id > 0) {
                                ARouter.getInstance().build("/good/detail").withInt("id", goods_id).navigation();
                            } else {
                                String cid = entity.getField(CommonOb.MultipleFields.ID) + "";
                                ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", cid).navigation();
                            }
                        }
                        super.onError(code, msg);
                    }
                }).build()
                .get();
        mCalls.add(call);
    }

    /**
     * Reads the member type from the local database and passes it to the adapter if one exists.
     * onRefresh calls it again so a change of login is picked up.
     */
    private void getUserInfo() {
        //商家身份控制
        memberType = DataBaseUtil.getMemberType();
        if (rpMainConfigAdapter != null) {
            rpMainConfigAdapter.setmMemberType(memberType);
        }

    }

    /**
     * Component 27 rows from the latest detail response. It is cleared at the start of each
     * response, and the scroll listener shows its first entry.
     */
    private List<MultipleItemEntity> hfItemList = new ArrayList<>();

    /**
     * Sizes the banner image to 351 pt wide with the row's aspect ratio and loads it with rounded
     * corners. The overlay shows only when isCanVis allows it and the overlay is currently hidden,
     * and a tap on it follows the row's link. Passing null or an empty entity hides the overlay.
     */
    public void showHengFuVisBySystem(MultipleItemEntity multipleItemEntity, int mToPosition, View nv) {
        if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
            //不为空，显示商品
            hengFuList = new ArrayList<>();
            hengArray = new JSONArray();
            AppCompatImageView mImg = hengFuClyRoot.findViewById(R.id.item_hengfu_img);
            ShapeTextView mTv = hengFuClyRoot.findViewById(R.id.item_hengfu_click);
            String img = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
            int item_type = multipleItemEntity.getItemType();
            // ID must be stored as a String here, because it is compared against the cid values
            // saved in the preference.
            String id = multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            int sw = AutoSizeUtils.pt2px(mContext, 351f);
            int width = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            int height = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            // With a 702 by 200 image and 351 pt = 1053 px, the height becomes 200 × 1053 / 702 =
            // 300.
            int sh = (height * sw);
            try {
                // A width of zero throws ArithmeticException, which is caught, and the image keeps
                // its previous layout size.
                int rh = (sh / width);//自适应高度
                ViewGroup.LayoutParams layoutParams = mImg.getLayoutParams();
                layoutParams.height = rh;
                layoutParams.width = sw;
                mImg.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageShowUtils.load(mContext, mImg, img, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
            // The close button hides the overlay and records the dismissal for this cid and user,
            // so isCanVis can keep it hidden for a day.
            mTv.setOnClickListener(view2 -> {
                if (hengFuClyRoot.getVisibility() == View.VISIBLE) {
                    hengFuClyRoot.setVisibility(View.GONE);
                    appHfItemListByPre(id);
                }
            });
            if (isCanVis(id) && hengFuClyRoot.getVisibility() == View.GONE) {
                hengFuClyRoot.setVisibility(View.VISIBLE);
                hengFuClyRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RpNavigationUtil.redirectTo(mContext, multipleItemEntity);
                    }
                });
            }
        } else {
            //为空，不显示商品页面
            hengFuClyRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Decides from the stored records whether the banner with this cid may show. A record with the
     * same cid and user allows it only if it is more than 86,400,000 ms (24 hours) old or not
     * marked clicked. Without stored records, or with no such record, it returns true. A user who
     * closed it an hour ago gets false, and after 25 hours true.
     */
    private boolean isCanVis(String item_cid) {
        String hengfu_str = LattePreference.getCustomAppProfile("is_hf_custom");
        String uid = "";
        // Signed-out users keep uid as an empty string, so they match records that were saved
        // without a user.
        boolean signIn = AccountManager.isSignIn();
        if (signIn) {
            try {
                long userId = DataBaseUtil.getUserInfo().getUserId();
                uid = String.valueOf(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (EmptyUtils.isNotEmpty(hengfu_str)) {
            List<HengFu> hengFus = JSONArray.parseArray(hengfu_str, HengFu.class);
            int size = hengFus == null ? 0 : hengFus.size();
            for (int j = 0; j < size; j++) {
                HengFu hengFu = hengFus.get(j);
                String cid = hengFu.cid;
                String iuid = hengFu.uid;
                long time = hengFu.time;
                boolean isClick = hengFu.isClick;
                if (cid.equals(item_cid)) {
                    if (iuid.equals(uid)) {
                        if ((System.currentTimeMillis() - time) > 86400000L || !isClick) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        if (j == size - 1) {
                            return true;
                        }
                    }
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * 该cid本地存储逻辑
     *
     * @param item_cid
     */
    private void appHfItemListByPre(String item_cid) {
        // Records a close of the banner with this cid for the current user in the "is_hf_custom"
        // preference. It relies on hengFuList and hengArray, which were freshly created by the
        // showHengFuVisBySystem call that set this button's listener.
        String is_hf_custom = LattePreference.getCustomAppProfile("is_hf_custom");
        // With no stored text, a single record is saved: this cid, the current time, the user id
        // or an empty string, and clicked.
        if (!EmptyUtils.isNotEmpty(is_hf_custom)) {
            //无存储记录，直接存
            HengFu hengFu = new HengFu();
            hengFu.cid = item_cid;
            hengFu.time = System.currentTimeMillis();
            if (AccountManager.isSignIn()) {
                try {
                    long userId = DataBaseUtil.getUserInfo().getUserId();
                    hengFu.uid = String.valueOf(userId);
                } catch (Exception e) {
                    hengFu.uid = "";
                    e.printStackTrace();
                }
            } else {
                hengFu.uid = "";
            }
            hengFu.isClick = true;
            hengFuList.add(hengFu);
            hengArray.addAll(hengFuList);
            LattePreference.addCustomAppProfile("is_hf_custom", hengArray.toString());
        } else {
            //存在，判断是否存在对应id，不存在就添加
            List<HengFu> hengFus = JSONArray.parseArray(is_hf_custom, HengFu.class);
            int size = hengFus == null ? 0 : hengFus.size();
            boolean isContainCid = false;
            boolean isContainUid = false;
            String uid = "";
            boolean signIn = AccountManager.isSignIn();
            if (signIn) {
                try {
                    long userId = DataBaseUtil.getUserInfo().getUserId();
                    uid = String.valueOf(userId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Two scans: the first checks whether any record has this cid, the second whether one
            // has both this cid and this user.
            for (int m = 0; m < hengFus.size(); m++) {
                HengFu hengFu = hengFus.get(m);
                String cid = hengFu.cid;
                if (cid.equals(item_cid)) {
                    isContainCid = true;
                    break;
                }
            }
            for (int n = 0; n < hengFus.size(); n++) {
                HengFu hengFu = hengFus.get(n);
                String iuid = hengFu.uid;
                if (iuid.equals(uid) && hengFu.cid.equals(item_cid)) {
                    isContainUid = true;
                    break;
                }
            }
            if (isContainCid) {
                // A matching cid and user refreshes that record's time and clicked flag and keeps
                // the other records in order. Otherwise all old records are kept and a new record
                // is appended for this cid and user.
                if (isContainUid) {
                    //存在id值，更变为点击，添加新内容且组合的状态
                    for (int i = 0; i < size; i++) {
                        HengFu h = hengFus.get(i);
                        if (h.cid.equals(item_cid) && h.uid.equals(uid)) {
                            h.time = System.currentTimeMillis();
                            h.isClick = true;
                        }
                        hengFuList.add(h);
                    }
                } else {
                    hengFuList.addAll(hengFus);
                    HengFu hengFu = new HengFu();
                    hengFu.cid = item_cid;
                    hengFu.time = System.currentTimeMillis();
                    hengFu.uid = uid;
                    hengFu.isClick = true;
                    hengFuList.add(hengFu);
                }
            } else {

                hengFuList.addAll(hengFus);
                HengFu hengFu = new HengFu();
                hengFu.cid = item_cid;
                hengFu.time = System.currentTimeMillis();
                hengFu.uid = uid;
                hengFu.isClick = true;
                hengFuList.add(hengFu);
            }
            hengArray.addAll(hengFuList);
            LattePreference.addCustomAppProfile("is_hf_custom", hengArray.toString());
        }
    }

    /**
     * Resets the per-load state, stops gallery auto-scroll and reloads the top data, member type
     * and page configuration. The old rows stay visible until the new detail response clears them.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page_total_sb = new StringBuffer();
        isMd = false;
        isHf = false;
        couponShareList = null;
        // Gallery helpers are stopped before the rows they drive are replaced.
        checkGalleryOOMStop();
        getIndexTop();
        getUserInfo();
        getConfigSortList();
        default_number = 12;
        goodsData = new ArrayList<>();
    }


    /**
     * Set by login, logout and home_refresh events, so that the reload waits until the fragment is
     * resumed.
     */
    private boolean isRefresh;

    /**
     * Runs a deferred refresh once and clears the flag first, so the next resume does not reload
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSwipeRefreshLayout);
        }
    }

    /**
     * Login, logout, logout_token and home_refresh only mark the page for reload on the next
     * resume. custom_hot_rank_click opens the rank page with the same extras as the floating rank
     * button.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("sign_in")
                || action.equals("logout_token")
                || action.equals("logout")
                || action.equals("home_refresh")) {
            isRefresh = true;
        } else if (action.equals("custom_hot_rank_click")) {
            ARouter.getInstance().build("/activity/main/goods/pop/rank")
                    .withString("good_id", "-1")
                    .withString("page_total_ids", page_total_sb.toString())
                    .withString("hot_ranking_head_img", hot_ranking_head_img)
                    .withString("hot_title", titleName)
                    .withInt("type", 1)
                    .withString("hot_id", share_id)
                    .withObject("rank_share", shareBean).navigation();
        }
    }

    /**
     * Disposes the adapter's timers and stops gallery scrolling. Failures are printed and ignored
     * so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (rpMainConfigAdapter != null) {
                Map<String, Disposable> timers = rpMainConfigAdapter.getTimers();
                if (timers != null) {
                    clearTimer(timers);
                }
            }
            checkGalleryOOMStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Loads the top-of-home data. On success the refresh spinner stops, the coupon image's
     * visibility is set and its click opens the user's coupon page. After the default error
     * handling, a failure asks PopManager to show its next popup.
     */
    private void getIndexTop() {
        RestClient.builder()
                .url("v1/index/home-top")
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");

                        JSONArray share_imgs = data.getJSONArray("share_imgs");
                        int sl = share_imgs == null ? 0 : share_imgs.size();
                        if (data.getBooleanValue("show_coupon")) {
                            clickGifToRedImg.setVisibility(View.GONE);
                        } else {
                            clickGifToRedImg.setVisibility(View.GONE);
                        }
                        clickGifToRedImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/pages/getCoupon/mine").navigation();
                            }
                        });
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        PopManager.getInstance().showNextPopi();
                    }
                })
                .build()
                .get();
    }

    /**
     * 下载到外部存储
     *
     * @param videoUrl
     */
    public void setDownVideo(String videoUrl) {
        // Requests the storage write permission through an interceptor that explains the need. The
        // download starts only when every requested permission is granted; a denial falls back to
        // the callback's default handling.
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity()).permission(Permission.WRITE_EXTERNAL_STORAGE).interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限")).request(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    downFailAgain(videoUrl);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                super.onDenied(permissions, never);
            }
        });
    }

    /**
     * A URL present as a key makes downFailAgain show "下载中" instead of starting another download.
     */
    HashMap<String, Boolean> videoDownBeal = new HashMap<>();

    /**
     * Starts a download that VideoDownloadHelper saves to the album, unless the URL is marked as
     * already in progress.
     */
    private void downFailAgain(String videoUrl) {
        if (videoDownBeal.containsKey(videoUrl)) {
            //下载中
            showMessage("下载中");
        } else {
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper();
            downloadHelper.downloadAndSaveToAlbum(getActivity(), videoUrl);
        }
    }


    /**
     * Floating view bound by a numeric id. It gets the same slide animations as the coupon image.
     */
    @BindView(4650)
    AppCompatImageView clickSign;

    /**
     * Pinned group tab bar above the list. initGroupTopView gives it its adapter, and the scroll
     * listener and markPostionTopList show or hide it.
     */
    @BindView(5213)
    public RecyclerView groupView;

    long lastTaget = 0;


    /**
     * mCurrentPosition carries a group key, not an index. The pinned bar is shown and synced if it
     * was hidden. Then the list scrolls so the first row with that key sits at the top; for key 3
     * first found at row 5, row 5 is placed at offset 0. If no row has the key, nothing scrolls.
     */
    public void markPostionTopList(int mCurrentPosition, RpMainGroupAdapter mAdapter, int position) {
        if (groupView.getVisibility() == View.GONE) {
            groupView.setVisibility(View.VISIBLE);
            RpMainGroupAdapter adapter1 = (RpMainGroupAdapter) groupView.getAdapter();
            adapter1.setCurrentPosition(position);
            adapter1.setTemp_key(mCurrentPosition);
        }
        if (rpMainConfigAdapter != null) {
            List<MultipleItemEntity> data = rpMainConfigAdapter.getData();
            int ts = data == null ? 0 : data.size();
            int position2 = -1;
            if (ts > 0) {
                for (int j = 0; j < ts; j++) {
                    Object fieldKey = data.get(j).getField(CommonOb.MultipleFields.GROUP_KEY);
                    if (EmptyUtils.isNotEmpty(fieldKey) && fieldKey instanceof Integer) {
                        if (mCurrentPosition == (Integer) fieldKey) {
                            position2 = j;
                            break;
                        }
                    }
                }
            }
            if (position2 != -1) {
                manager.scrollToPositionWithOffset(position2, 0);
                mAdapter.setTemp_key(mCurrentPosition);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One grid column per group key, so all tabs fit in a single row. An empty list still gets
     * one column, since GridLayoutManager rejects 0.
     */
    private void initGroupTopView(RecyclerView recyclerView, List<MultipleItemEntity> list) {
        int m = list == null ? 0 : list.size();
        RpMainGroupAdapter adapter = new RpMainGroupAdapter(list);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, Math.max(1, m));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped tab's GROUP_KEY is passed as the key to jump to, together with the
                // tab's own index for the highlight.
                int mCurrentPosition = (int) adapter.getData().get(position).getField(CommonOb.MultipleFields.GROUP_KEY);
                markPostionTopList(mCurrentPosition, adapter, position);
            }
        });
    }


    /**
     * Disposes each timer that is still active; null entries and timers already disposed are
     * skipped.
     */
    private void clearTimer(Map<String, Disposable> m) {
        for (Disposable disposable : m.values()) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }


    /**
     * Books the item for a signed-in user; without a token the sign-in page opens instead. After
     * set-book succeeds, a toast is shown and the count is fetched again from get-book. The fresh
     * count is written into the row, and the row is redrawn at its stored POSITION.
     */
    public void setBook(String cid, String message, MultipleItemEntity currentBeam) {
        if (TextUtils.isEmpty(DataBaseUtil.getToken())) {
            NavigationUtil.nagationToSign("", 0);
            return;
        }
        RestClient.builder()
                .url("v1/message/set-book")
                .params("cid", cid)
                .params("market_activity_id", share_id)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show(message);
                        JSONObject entity = JSON.parseObject(response);
                        JSONObject data = entity.getJSONObject("data");
                        int num = data.getIntValue("num");
                        Call call1 = RestClient.builder()
                                .url("v1/message/get-book")
                                .params("cid", cid)
                                .params("market_activity_id", share_id)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        JSONObject entity = JSON.parseObject(response);
                                        JSONObject data = entity.getJSONObject("data");
                                        int num = data.getIntValue("num");
                                        Object position = currentBeam.getField(CommonOb.MultipleFields.POSITION);
                                        if (EmptyUtils.isNotEmpty(position)) {
                                            currentBeam.setField(CommonOb.MultipleFields.NUMBER, num);
                                            rpMainConfigAdapter.notifyItemChanged((Integer) position);
                                        }
                                    }
                                })
                                .error(new GlobleError())
                                .build()
                                .get();
                        mCalls.add(call1);
                    }
                })
                .build()
                .postRaw();
    }
}

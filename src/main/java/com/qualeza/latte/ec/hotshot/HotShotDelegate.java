/*
 * Shows a two-column list of seckill goods for one group picked in a tab strip, followed by a
 * recommended-goods section that becomes the strip's last tab. getList loads the groups, builds
 * the tab strip and puts the checked group's goods at the top, then calls getGusseLove on both
 * success and error; getGusseLove appends the section title and the recommended goods. The
 * SparseIntArray indexs maps each tab index to the adapter position where that tab's section
 * starts. Tab taps read it to scroll, the scroll listener reads it to highlight the tab in view,
 * and changeLimitItem rewrites it when another group is swapped in. Login, logout and related
 * events only set a flag, and the reload runs on the next onResume.
 */
package com.qualeza.latte.ec.hotshot;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.adapter.HotCommonNavigatorAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.convert.IndexDataConverter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Serves as its own refresh listener, its own item click listener and the navigator adapter's
 * ScrollViewAtPostion callback, so tab taps come back here as scrollToPosition and
 * changeLimitItem.
 */
public class HotShotDelegate extends BaseEcFragment implements
        OnRefreshListener, HotCommonNavigatorAdapter.ScrollViewAtPostion,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "HotShotDelegate";

    /**
     * Pull-to-refresh container; onRefresh resets the per-load state before reloading, and
     * getList's success handler ends the refresh animation.
     */
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    private HotShotAdapter mAdapter;
    @BindView(6336)
    AppCompatImageView mIvTitle;
    @BindView(5060)
    SearchWithClearView mEtSearchView;
    /**
     * Index of the seckill group whose goods sit at the top of the list. onRefresh sets it to -1
     * so getList can tell whether any group came back checked; the first load starts from the
     * field default of 0 instead.
     */
    private int currentTimeIndex;
    @BindView(8367)
    Toolbar mToolbar;
    @BindView(7056)
    MagicIndicator mMagicIndicator;
    @BindView(7797)
    RecyclerView mRecyclerView;
    /**
     * Rebuilt on every getList success and null before the first one, which is why the scroll
     * listener and getGusseLove check it.
     */
    private HotCommonNavigatorAdapter commonNavigatorAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Set once the recommended section's title and tab have been added, so they are not added
     * twice within one load cycle; onRefresh clears it.
     */
    private boolean isAddGuess;
    /**
     * Guards getGusseLove so it installs the text empty view only once; getList's empty branch
     * clears it after putting in a blank placeholder.
     */
    private boolean isSettingEmpty;
    /**
     * Recreated with each navigator; handlePageSelected on it moves the indicator's selection.
     */
    private FragmentContainerHelper fragmentContainerHelper;
    /**
     * Tab index to first adapter position of that tab's section; SparseIntArray keeps keys sorted,
     * so the scroll listener walks the sections in tab order.
     */
    private SparseIntArray indexs = new SparseIntArray();
    private MyStaggeredGridLayoutManager manager;
    /**
     * Seckill goods per group index, as produced by IndexDataConverter; changeLimitItem swaps
     * these lists in and out of the adapter.
     */
    SparseArray<List<MultipleItemEntity>> skillDatas = new SparseArray<>();
    /**
     * Set by onMessageEvent and consumed by onResume, so a reload triggered by account events
     * waits until the fragment is visible again.
     */
    private boolean isRefresh;
    /**
     * True until the first getList success; while true, getGusseLove replaces the adapter contents
     * instead of appending to them.
     */
    private boolean isSetNewData = true;
    @BindView(6776)
    RelativeLayout mLayoutToolbar;
    @BindView(7867)
    RelativeLayout rootView;

    @Override
    public Object setLayout() {
        return R.layout.delegate_hot_shot_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View view) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setStatusBarHeight(mLayoutToolbar);
        // 18 pt converted to pixels for the current screen, used as the search box's corner
        // radius.
        int radius = AutoSizeUtils.pt2px(mContext, 18);
        mEtSearchView.setBackGround(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF), radius);
        // Setup runs only while no adapter exists yet; the list is requested on every bind
        // regardless.
        if (mAdapter == null) {
            initRecycler();
        }
        getList();

    }

    @OnClick(R2.id.mEtSearchView)
    void onSearchClick() {
        // Opens the search page through ARouter; no search text is passed from this screen.
        ARouter.getInstance().build("/pages/search/search")
                .withInt("platformType", 2)
                .navigation();
    }

    private void initRecycler() {
        mAdapter = new HotShotAdapter(new ArrayList<>());
        // The skeleton shows placeholder rows in place of the real adapter until getList's success
        // handler hides it.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .shimmer(false)
                .color(R.color.ec_color_skeleton)
                .load(R.layout.skeleton_index_limit_time_vertical_item_new)
                .fullSpan(true)
                .show();

        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // columns to fill gaps after scrolling.
        manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.openLoadAnimation(1);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.openLoadAnimation(1);
        // Keeps the tab highlight in step with manual scrolling by comparing the first visible
        // position against the section starts in indexs.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skipped while the navigator reports a tap in progress, so the programmatic
                // scroll from a tap does not fight the tab the user chose.
                if (null != commonNavigatorAdapter && !commonNavigatorAdapter.isClick()) {
                    StaggeredGridLayoutManager manager = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager());
                    int[] firstVisiblePositions = {0, 0};
                    if (manager == null) {
                        return;
                    }
                    try {
                        // One entry per column; only the first column's position is used below.
                        firstVisiblePositions = manager.findFirstVisibleItemPositions(firstVisiblePositions);

                        if (firstVisiblePositions.length > 0) {
                            //得到第一个正在显示item的position
                            int position = firstVisiblePositions[0];
                            commonNavigatorAdapter.setClick(false);
                            // Example with indexs {0:0, 3:20}: first visible 10 passes value 0 and
                            // is below 20, so tab 0 is picked; first visible 25 skips entry 0,
                            // reaches the last entry with 25 ≥ 20, and tab 3 is picked.
                            int count = indexs == null ? 0 : indexs.size();
                            for (int i = 0; i < count; i++) {
                                int value = indexs.valueAt(i);
                                // The position lies before this section's start, so the previous
                                // tab is selected; on the first entry there is no previous tab and
                                // nothing changes.
                                if (position != RecyclerView.NO_POSITION && position < value) {
                                    //如果第一个正在显示的item的position小于indexs里记录的位置，那么跳到前一个tab
                                    if (i - 1 < 0) {
                                        return;
                                    }
                                    // keyAt gives the tab index, since the loop counter is only a
                                    // position inside the sorted map.
                                    fragmentContainerHelper.handlePageSelected(indexs.keyAt(i - 1), true);
                                    return;
                                } else if (position <= 0) {
                                    //如果是第一个正在显示的item是0，那么应该跳到第一个tab
                                    fragmentContainerHelper.handlePageSelected(indexs.keyAt(i), true);
                                    return;
                                } else if (position != RecyclerView.NO_POSITION && position >= value) {
                                    //距离在tab1x和下一个tab的中间或和tab1x重合时，找到tab的标识x
                                    if (i < count - 1) {
                                        //避免下标溢出
                                        if (position < indexs.valueAt(i + 1)) {
                                            fragmentContainerHelper.handlePageSelected(indexs.keyAt(i));
                                            return;
                                        }
                                    } else if (i == count - 1) {
                                        //已经是最后一个tab，直接选中最后一个tab
                                        fragmentContainerHelper.handlePageSelected(indexs.keyAt(i));
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Fetches the member record and stores its repai_type, both in the local user profile and in
     * the adapter, which uses it to choose between share and detail actions.
     */
    private void getMemberInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject member = data.getJSONObject("member");
                        // getIntValue yields 0 when the field is absent.
                        int repai_type = member.getIntValue("repai_type");
                        try {
                            UserProfile dataBase = DataBaseUtil.getUserInfo();
                            // The profile is only updated for a logged-in user, judged by a
                            // non-empty access token; the adapter is updated in every case.
                            if (!TextUtils.isEmpty(dataBase.getAccessToken())) {
                                // A changed type posts HOT_TYPE_CHANGE, which onMessageEvent here
                                // turns into a reload on the next resume.
                                if (dataBase.getRepaiType() != repai_type) {
                                    EventBus.getDefault().post(new MessageEvent<>("HOT_TYPE_CHANGE", repai_type));
                                }
                                dataBase.setRepaiType(repai_type);
                                DatabaseManager.getInstance().getDao().update(dataBase);
                                EventBus.getDefault().post(new MessageEvent<>("user_info", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAdapter.setMemberType(repai_type);
                    }
                }).error(new GlobleSmartRefreshError(mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the per-load state: the recommended section is added again, the group index is
        // recomputed from the response, and section starts are rebuilt from scratch.
        isAddGuess = false;
        currentTimeIndex = -1;
        indexs.clear();
        getList();
    }

    /**
     * Loads the seckill groups, builds the tab strip from their names, and shows the checked
     * group's goods; both outcomes chain to getGusseLove.
     */
    private void getList() {
        RestClient.builder()
                .url("v1/index/seckill-list-repai")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (skeletonScreen != null) {
                            skeletonScreen.hide();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        IndexDataConverter converter = new IndexDataConverter();
                        // Replaces the whole per-group map, so lists from a previous load are
                        // dropped.
                        skillDatas = converter.convertKillDataIndex(response);
                        try {
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");

                            // A missing data array counts as zero groups, giving no tabs apart
                            // from the recommended one added later.
                            int size = jsonArray == null ? 0 : jsonArray.size();

                            List<MultipleItemEntity> titles = new ArrayList<>();
                            List<MultipleItemEntity> listTitles = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                MultipleItemEntity entity = MultipleItemEntity.builder()
                                        .build();
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                // The group marked is_checked == 1 goes to the top at position 0;
                                // if several are marked, the last one becomes currentTimeIndex
                                // while each is still recorded in indexs.
                                int is_checked = jsonObject1.getIntValue("is_checked");

                                JSONArray goodsData = jsonObject1.getJSONArray("goodsData");
                                int size1 = goodsData == null ? 0 : goodsData.size();
                                String name = jsonObject1.getString("name");
                                String sub_name = jsonObject1.getString("sub_name");
                                entity.setField(CommonOb.MultipleFields.NAME, name);
                                entity.setField(CommonOb.MultipleFields.SUBTITLE, sub_name);

                                if (is_checked == 1) {
                                    currentTimeIndex = i;
                                    indexs.put(i, 0);
                                }
                                titles.add(entity);
                            }
                            // Only reached after onRefresh has set -1: with no checked group but
                            // some data, the first group is shown.
                            if (currentTimeIndex == -1 && skillDatas.size() > 0) {
                                currentTimeIndex = 0;
                                indexs.put(0, 0);
                            }
                            // listTitles is passed empty; the recommended tab is appended later
                            // through addLastTitles.
                            initMagicIndicator1(titles, listTitles);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A valid group puts its goods in the adapter, with an empty list if the
                        // map has none for that index; otherwise the adapter is cleared and given
                        // a blank FrameLayout as its empty view.
                        if (currentTimeIndex != -1) {

                            List<MultipleItemEntity> data = skillDatas.get(currentTimeIndex);
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            mAdapter.replaceData(data);
                            fragmentContainerHelper.handlePageSelected(currentTimeIndex);
                            // From here on getGusseLove appends after the seckill goods instead of
                            // replacing them.
                            isSetNewData = false;
                        } else {
                            mAdapter.replaceData(new ArrayList<>());
                            FrameLayout empty = new FrameLayout(mContext);
                            mAdapter.setEmptyView(empty);
                            // Cleared so that getGusseLove swaps the blank placeholder for the
                            // "暂无数据" empty view.
                            isSettingEmpty = false;
                            fragmentContainerHelper.handlePageSelected(currentTimeIndex);
                            isSetNewData = false;
                        }
                        getGusseLove();

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        getGusseLove();

                    }
                })
                .build()
                .get();
    }

    /**
     * Builds a new navigator and helper on each call, replacing any previous ones on the
     * indicator; the adapter gets mAdapter and the current index to work with.
     */
    private void initMagicIndicator1(List<MultipleItemEntity> titles, List<MultipleItemEntity> listTitles) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);

        // Lets tabs slide partly out of view instead of being squeezed to fit the strip width.
        commonNavigator.setSkimOver(true);
        fragmentContainerHelper = new FragmentContainerHelper();

        commonNavigatorAdapter = new HotCommonNavigatorAdapter(mContext, titles, listTitles, mAdapter, fragmentContainerHelper, currentTimeIndex);
        commonNavigatorAdapter.setScrollToPosition(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        commonNavigatorAdapter.setCanTop(true);
        // Attaching last means the indicator already has its navigator when the helper starts
        // driving selection.
        fragmentContainerHelper.attachMagicIndicator(mMagicIndicator);
    }

    /**
     * Scrolls the list so the tapped tab's section starts at the top; an index missing from indexs
     * reads as 0 and scrolls to the top.
     */
    @Override
    public void scrollToPosition(final int index, boolean isClick) {
        if (indexs == null || indexs.size() <= 0) {
            return;
        }
        final int indexNum = indexs.get(index);
        if (mRecyclerView == null) {
            return;
        }

        MyStaggeredGridLayoutManager mshl = (MyStaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        if (mshl == null) {
            return;
        }
        mshl.scrollToPositionWithOffset(indexNum, 0);
    }

    /**
     * Swaps the goods of group oldIndex at the top of the list for those of group index and moves
     * the recommended section's start by the size difference. Example: the old group has 10 items,
     * the new one 6, and the recommended start is 10; temp = 10 − (10 − 6) = 6.
     */
    @Override
    public void changeLimitItem(int oldIndex, int index, boolean isClick) {
        List<MultipleItemEntity> currentData = skillDatas.get(oldIndex);
        List<MultipleItemEntity> newData = skillDatas.get(index);
        List<MultipleItemEntity> nowList = mAdapter.getData();
        // -1 means no group is shown yet, so nothing is removed.
        if (oldIndex != -1) {
            nowList.removeAll(currentData);
        }
        nowList.addAll(0, newData);
        // The new group takes over position 0 as the only seckill entry in indexs.
        indexs.delete(oldIndex);
        indexs.put(index, 0);
        // The last tab is the recommended section appended by getGusseLove; a missing entry reads
        // as 0.
        int Navigatorindex = commonNavigatorAdapter.getCount() - 1;
        int temp = indexs.get(Navigatorindex) - ((currentData == null ? 0 : currentData.size()) - newData.size());
        indexs.put(Navigatorindex, temp);

        mAdapter.replaceData(nowList);
        if (mRecyclerView == null) {
            return;
        }
        MyStaggeredGridLayoutManager mshl = (MyStaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
        if (mshl == null) {
            return;
        }
        // After the swap the list jumps to the top, where the new group's goods now begin.
        mshl.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Handles the button inside a goods item: members with a type above 1 get a share action,
     * everyone else opens the goods detail; both record a statistic first.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvBtnCl) {
            int type = mAdapter.getMemberType();
            // The type comes from the adapter, set by getMemberInfo or, on resume after an account
            // event, from DataBaseUtil.
            if (type > 1) {
                MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
                int goodId = (int) multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);

                addCollection("goods_detail", StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills());
                GoodMaterialConverObject object = multipleItemEntity.getField(CommonOb.GoodFields.MATERIAL_DATA);
                ARouter.getInstance()
                        .build("/share/platform")
                        .withInt("id", goodId)
                        .withString("sharePosition", "goods_list")
                        .navigation();
                EventBus.getDefault().post(new MessageEvent<>("action_blur_share", false));
                return;

            }
            MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
            int goodId = (int) multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
            addCollection("index_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard(multipleItemEntity, 1), TimeUtils.getNowMills());
            ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", goodId)
                    .navigation();
        }
    }

    /**
     * Opens the goods detail for the two goods view types, reading the id from a different field
     * for each; any other view type, such as a section title, does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int vt = adapter.getItemViewType(position);
        MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
        if (vt == 8) {
            // guess-you-like goods item
            int goodId = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
            addCollection("index_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills());
            ARouter.getInstance()
                    .build("/good/detail")
                    .withInt("id", goodId)
                    .navigation();
        } else if (vt == 104) {
            // seckill goods item
            try {
                // The int casts throw if a field is absent, because a null Object cannot be
                // unboxed; the catch turns that into a printed trace with no navigation.
                int goodId = (int) multipleItemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ORDER_ID);
                addCollection("index_seckill_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(multipleItemEntity), TimeUtils.getNowMills());
                ARouter.getInstance()
                        .build("/good/detail")
                        .withInt("id", goodId)
                        .withInt("seckill_id", id)
                        .navigation();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only reorders the arguments for addCard, which expects num before skuId.
     */
    public void checkSku(final int goodsId, final int skuId, final int num) {
        addCard(goodsId, num, skuId);
    }

    /**
     * Posts the cart join as a raw body with a loader shown; on success it shows a toast and posts
     * cart_num so other screens can update their count.
     */
    public void addCard(int goodsId, int num, int skuId) {
        Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(mContext)
                .loader(mContext)
                .params("goods_id", goodsId)
                .params("num", num)
                .params("sku_id", skuId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("加入购物车成功");
                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "加入购物车成功"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Performs the reload deferred by onMessageEvent, first refreshing the adapter's member type
     * from the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            if (mAdapter != null) {
                mAdapter.setMemberType(DataBaseUtil.getMemberType());
            }
            onRefresh(mSwipeRefreshLayout);
        }
    }

    /**
     * These four actions only mark the list stale; the reload itself runs in onResume.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("sign_in".equals(action) || "logout".equals(action) || "HOT_TYPE_CHANGE".equals(action) || "click_navigation".equals(action)) {
            isRefresh = true;
        }
    }

    /**
     * Loads up to 2000 recommended goods in one page and appends them below the seckill goods,
     * adding the section title and its tab the first time in a load cycle.
     */
    public void getGusseLove() {
        RestClient.builder()
                .url("v1/index/home-like-repai")
                .params("page", 1)
                .params("pageSize", 2000)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray likeList = data.getJSONArray("likeList");
                            int recordcount = likeList == null ? 0 : likeList.size();
                            // With no recommendations and no seckill data set yet, the adapter is
                            // cleared and the empty view is not installed.
                            if (recordcount == 0 && isSetNewData) {
                                mAdapter.setNewData(new ArrayList<>());
                                return;
                            }
                            if (!isAddGuess && recordcount > 0) {
                                String name = data.getString("name");
                                String sub_name = data.getString("sub_name");
                                // Missing section texts fall back to fixed defaults, so the tab
                                // and title never show blank.
                                if (TextUtils.isEmpty(name)) {
                                    name = "即将下架";
                                }

                                if (TextUtils.isEmpty(sub_name)) {
                                    sub_name = "最后时机";
                                }
                                List<MultipleItemEntity> listdata = new ArrayList<>();
                                MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                        .build();
                                multipleItemEntity.setField(CommonOb.MultipleFields.NAME, name);
                                multipleItemEntity.setField(CommonOb.MultipleFields.SUBTITLE, sub_name);
                                listdata.add(multipleItemEntity);
                                if (commonNavigatorAdapter != null) {
                                    commonNavigatorAdapter.addLastTitles(listdata);
                                }
                                // Taken before the title entity is added, so the recorded start
                                // points at the title row.
                                int itemCount = mAdapter.getItemCount();


                                // After addLastTitles the recommended tab is the last one, so the
                                // count minus one is its index; without a navigator, 0 is used.
                                int index = commonNavigatorAdapter == null ? 0 : commonNavigatorAdapter.getCount() - 1;
                                indexs.put(index, itemCount);
                                // Before any getList success the adapter still holds the
                                // skeleton's empty list, so it is replaced rather than appended
                                // to.
                                if (isSetNewData) {
                                    List<MultipleItemEntity> list = new ArrayList<>();
                                    MultipleItemEntity bpEntity = IndexDataConver_BP.getBP_Index_bottom_Title(name);
                                    list.add(bpEntity);
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.addData(IndexDataConver_BP.getBP_Index_bottom_Title(name));

                                }

                                isAddGuess = true;
                            }
                            List<MultipleItemEntity> like = new ArrayList<>();
                            // Each item's lable_list is converted to label entities first, then
                            // passed with the item and its position to the detail converter.
                            for (int i = 0; i < recordcount; i++) {
                                JSONObject obj = likeList.getJSONObject(i);
                                List<MultipleItemEntity> label_list = new ArrayList<>();
                                JSONArray array = obj.getJSONArray("lable_list");
                                int length = array == null ? 0 : array.size();
                                for (int j = 0; j < length; j++) {
                                    JSONObject label = array.getJSONObject(j);
                                    MultipleItemEntity bpEntity = IndexDataConver_BP.getBP_GusseLove_Label(label);
                                    label_list.add(bpEntity);
                                }
                                MultipleItemEntity bpEntity = IndexDataConver_BP.getBP_GusseLove_Detail(obj, label_list, i);
                                like.add(bpEntity);

                            }
                            mAdapter.addData(like);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Installs the text empty view once per load cycle, shown only when the
                        // adapter ends up with no items.
                        if (!isSettingEmpty) {
                            isSettingEmpty = true;
                            View empty = LayoutInflater.from(mContext)
                                    .inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) empty.findViewById(R.id.tvText)).setText("暂无数据");
                            mAdapter.setEmptyView(empty);
                        }
                    }
                })
                .error(new GlobleError() {
                    // On failure no goods are added, but the empty view is still installed so an
                    // empty list shows its message.
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (!isSettingEmpty) {
                            isSettingEmpty = true;
                            View empty = LayoutInflater.from(mContext)
                                    .inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) empty.findViewById(R.id.tvText)).setText("暂无数据");

                            mAdapter.setEmptyView(empty);
                        }
                    }
                })
                .build()
                .get();
    }


}

package com.qualeza.latte.ec.sort;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.control.BpModeControl;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.sort.adapter.SortGoodsAdapter;
import com.qualeza.latte.ec.sort.adapter.SortOneAdapter;
import com.qualeza.latte.ec.sort.adapter.SortTwoAdapter;
import com.qualeza.latte.ec.widget.CenterLayoutManager;
import com.qualeza.latte.ec.widget.CustomRecyclerView;
import com.qualeza.latte.ec.widget.SortRankPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.entiy.Navigation;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class SortV2Delegate extends BaseEcFragment implements OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Sort header views: onPeopleClick, onPriceClick, onYongClick and showSortByChangeUi set their
     * selected and fake-bold states together, and each branch clears the headers it does not
     * select.
     */
    @BindView(R2.id.sort_one)
    AppCompatTextView mTvPeople = null;
    @BindView(R2.id.sort_four)
    AppCompatTextView mTvYong = null;
    @BindView(R2.id.sort_two)
    AppCompatTextView mTvPrice = null;
    @BindView(R2.id.sort_price_img)
    AppCompatImageView mIvPrice = null;
    @BindView(R2.id.sort_price_down)
    IconTextView mIconPriceDown = null;
    @BindView(R2.id.sort_price_up)
    IconTextView mIconPriceUp = null;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.sort_list_one)
    RecyclerView sortListOne;
    @BindView(R2.id.sort_list_two)
    RecyclerView sortListTwo;
    @BindView(R2.id.sort_goods_list)
    CustomRecyclerView sortGoodsList;
    @BindView(R2.id.sort_expand)
    ConstraintLayout sortExpand;
    @BindView(R2.id.sort_expand_pop)
    View sortExpandPop;
    @BindView(R2.id.md_common_toolbar_custom)
    ConstraintLayout mLayoutToolbar;
    @BindView(R2.id.sort_list_two_cly)
    ConstraintLayout sortListTwoCly;
    @BindView(R2.id.pulltorefreshview)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.sort_rank_root)
    View sortRankRoot;
    @BindView(R2.id.sort_top_line)
    LinearLayoutCompat sortTopLine;
    @BindView(R2.id.sort_share_index)
    AppCompatImageView sortShareIndex;
    @BindView(R2.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * True once totalDy has passed the 375pt threshold in onScrolled. Keeping the last state means
     * the host's refreshTabUi is invoked only when the threshold is crossed, not on every scroll
     * frame.
     */
    boolean isCanTop;
    /**
     * Holds the goods list's manager set in initOneSortList; setListCanGo overwrites this field
     * with a manager whose vertical scrolling is fixed by its argument.
     */
    private LinearLayoutManager layoutManager;
    /**
     * The level-one and level-two titles sent, URL-encoded, as cat_1_name and cat_2_name to
     * goods-list. An empty cat_2_name is what getCateGoryGoodsList sends for a level-one entry
     * without children.
     */
    private String cat_1_name = "";//分类名称
    private String cat_2_name = "";//分类名称
    /**
     * bg_color string of the selected level-one entry. Loaders apply it through
     * showBackGroundColor only when the goods adapter ends up non-empty.
     */
    private String back_ground_color = "";//背景颜色
    private SortOneAdapter sortOneAdapter;
    private SortTwoAdapter sortTwoAdapter;
    /**
     * Goods adapter; once setNewData has run, its data list is the selected level-one's EXTEND_98
     * list, so goods inserted here remain stored on that entity.
     */
    public SortGoodsAdapter mGoodsAdapter;
    /**
     * Sort code sent as the "sort" parameter: 0 for no header, 7 from the sort_one toggle, 9 then
     * 8 from the price toggle, 10 from the sort_four toggle.
     */
    private int sort = 0;
    private String keyword = "";//搜索热推词
    /**
     * Count of type-1 rows found by the idle branch of onScrolled; the level-one click, onRefresh
     * and onForBindRefresh reset it to 0.
     */
    private int needFirstAdd = 0;
    /**
     * Index of the selected level-one entry in sortOneAdapter's data; most lookups use it without
     * re-checking the bounds.
     */
    private int onePosition = 0;
    /**
     * Index of the selected level-two entry in the strip, used by getCateSectionGoodsList. The
     * scroll listener moves it to the row at the top of the goods list.
     */
    private int twoPosition = 0;
    /**
     * Paging is used only by getCateGoryGoodsList: page starts at 1 and increments only when a
     * page returns at least one goods item, so an empty page leaves it where it was.
     */
    private int pageSize = 10;//默认单页个数
    private int page = 1;
    /**
     * EXTEND_99 of the selected level-one entry. true routes loads to the per-level-two chain or a
     * section reload, false to the paged whole-category load.
     */
    boolean has_child = false;
    /**
     * Indexes of level-two entries whose chained request returned no goods and which have no
     * banners. At the end of the chain they are removed from the level-two list, starting from the
     * highest index so that earlier removals do not shift later ones; for example [1, 3] over five
     * entries keeps entries 0, 2 and 4.
     */
    private List<Integer> removeNull = new ArrayList<>();
    /**
     * uuid from the arguments or from a main_index_sort event, compared against each level-one
     * entry's ID to choose and title the initial selection.
     */
    public String uuid = "";//进入分类的uuid 附带
    public String t_title = "";
    /**
     * Vertical scroll distance of the goods list, summed from dy. It is reset to 0 whenever the
     * list cannot scroll further up, so it measures distance from the top.
     */
    private int totalDy = 0;
    /**
     * True while a paged getCateGoryGoodsList request is in flight. getCateGoodsListForAll returns
     * early while it is set, so a chain cannot run over a paged load.
     */
    private boolean isOtherLoader = false;
    /**
     * Index of the level-one entry matching uuid, recomputed by each showUuidUi run; -1 when none
     * matches.
     */
    private int firstFindPosition = -1;
    /**
     * Last scroll state seen by the goods list listener (0 idle, 1 dragging, 2 settling, following
     * RecyclerView's constants). The share button ignores taps unless it is 0.
     */
    private int currentRecyclerStatue = 0;
    private int type = 1;
    /**
     * True once the share button has slid out to translationX -110. The first tap slides it out,
     * the next tap opens the share pop, and scrolling slides it back and clears the flag.
     */
    private boolean isToggle = false;
    /**
     * Set when a fetched level-one uuid equals uuid. For type 2 it gates the initial goods load
     * and refresh.
     */
    private boolean isFindUUid = false;
    private SortRankPop sortRankPop;
    private RecyclerView.OnScrollListener goodsScrollListener;



    @Override
    public Object setLayout() {
        return R.layout.delegate_sort_v2;
    }

    /**
     * Reads type and uuid from the arguments, then sets up refresh, the search hint request, the
     * adapters, the category request, the delayed uuid selection and the type-specific layout.
     * initOneSortList must run before getCateGoryList's response arrives, because the success
     * callback writes into sortOneAdapter and sortTwoAdapter.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            uuid = bundle.getString("uuid");
        }
        // The search view is not focusable here; a click navigates to the search page through
        // onEdtSearchClick.
        mEtSearchView.setFocusable(false);
        mEtSearchView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_white));
        mPtr.setOnRefreshListener(this);
        getIndexTop();
        initOneSortList();
        getCateGoryList();
        showUuidUi();
        changeSortUi();
        // Two-step share button: a tap while the goods list is scrolling is ignored, the first tap
        // slides the button out, and only a tap while it is already out calls onCommShare.
        sortShareIndex.setOnClickListener(view -> {
            if (currentRecyclerStatue != 0) return;
            if (!isToggle) {
                if (sortShareIndex != null) {
                    // Animates from 0 to -110 over 200 ms. isToggle flips only once the animated
                    // value passes -100, so a second tap during the animation starts the slide
                    // again instead of sharing.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sortShareIndex, "translationX", 0, -110);
                    objectAnimator.setDuration(200);
                    objectAnimator.start();
                    objectAnimator.addUpdateListener(animation -> {
                        float v = (float) animation.getAnimatedValue();
                        if (v < -100) {
                            isToggle = true;
                        }
                    });
                }
            } else {
                onCommShare();
            }
        });
    }

    /**
     * Both branches show the scroll view and the share button and clear the list backgrounds; type
     * 2 differs only by hiding the custom toolbar.
     */
    private void changeSortUi(){
        if(type == 2){
            nestedScrollView.setVisibility(View.VISIBLE);
            mLayoutToolbar.setVisibility(View.GONE);
            sortGoodsList.setBackground(null);
            mPtr.setBackground(ContextCompat.getDrawable(mContext,R.color.comm_white));
            sortListTwo.setBackground(null);
            sortShareIndex.setVisibility(View.VISIBLE);
        }else{
            nestedScrollView.setVisibility(View.VISIBLE);
            mLayoutToolbar.setVisibility(View.VISIBLE);
            sortShareIndex.setVisibility(View.VISIBLE);
            sortGoodsList.setBackground(null);
            mPtr.setBackground(ContextCompat.getDrawable(mContext,R.color.comm_white));
            sortListTwo.setBackground(null);
        }
    }

    /**
     * Stores type and uuid in the arguments; onBindView reads them back with the same keys.
     */
    public static SortV2Delegate newInstance(int type, String uuid) {
        SortV2Delegate fragment = new SortV2Delegate();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fetches the category tree and builds every level-one entity with its level-two list and
     * flattened child list. It selects entry 0, binds the two lists, then starts the first goods
     * load when allowed. A null items array gives size 0, so both adapters end up with empty lists
     * and no goods load is made.
     */
    private void getCateGoryList() {
        Call call = RestClient.builder()
                .url("v1/goods-category/list")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("items");
                    // Pruning state from any earlier chain is dropped, since the indexes refer to
                    // lists that are about to be rebuilt.
                    removeNull = new ArrayList<>();
                    //获取一级分类
                    List<MultipleItemEntity> oneSortList = new ArrayList<>();

                    int size = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        List<MultipleItemEntity> OneChildList = new ArrayList<>();
                        JSONObject onejsonObject = jsonArray.getJSONObject(i);
                        String uuid = onejsonObject.getString("uuid");
                        String title = onejsonObject.getString("title");
                        MultipleItemEntity oneEntity = MultipleItemEntity.builder().build();
                        oneEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                        oneEntity.setField(CommonOb.MultipleFields.TEXT, title);
                        oneEntity.setField(CommonOb.MultipleFields.ID, uuid);
                        oneEntity.setField(CommonOb.MultipleFields.POSITION, i);
                        // EXTEND_99 holds has_child and EXTEND_95 the background colour string;
                        // the level-one click handler reads both back when this entry is selected.
                        oneEntity.setField(CommonOb.ExtendFields.EXTEND_99, onejsonObject.getBooleanValue("has_child"));
                        String bg_color = onejsonObject.getString("bg_color");
                        oneEntity.setField(CommonOb.ExtendFields.EXTEND_95, bg_color);
                        //外部跳转 UUID 不为空
                        if (uuid.equals(this.uuid)) {
                            t_title = title;
                            isFindUUid = true;
                            EventBus.getDefault().post(new MessageEvent("sort_title", t_title));
                        }
                        // Entry 0 starts selected and supplies cat_1_name, onePosition and the
                        // background colour. EXTEND_1 marks the entry just after the selection and
                        // EXTEND_2 the entry just before it, so only entry 1 gets EXTEND_1 at
                        // start.
                        if (i == 0) {
                            oneEntity.setField(CommonOb.MultipleFields.STATUS, true);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_1, false);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_2, false);
                            cat_1_name = onejsonObject.getString("title");
                            onePosition = i;
                            back_ground_color = onejsonObject.getString("bg_color");
                            showBackGroundColor(back_ground_color);
                        } else if (i == 1) {
                            oneEntity.setField(CommonOb.MultipleFields.STATUS, false);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_1, true);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_2, false);
                        } else {
                            oneEntity.setField(CommonOb.MultipleFields.STATUS, false);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_1, false);
                            oneEntity.setField(CommonOb.ExtendFields.EXTEND_2, false);
                        }
                        //BANNER
                        JSONArray bannerArray = onejsonObject.getJSONArray("banner");
                        int bAnnerArrSize = bannerArray == null ? 0 : bannerArray.size();
                        for (int k = 0; k < bAnnerArrSize; k++) {
                            JSONObject jsonObjectB = bannerArray.getJSONObject(k);
                            if (EmptyUtils.isNotEmpty(jsonObjectB)) {
                                MultipleItemEntity BP_GussLe_Banner = BpModeControl.getSortBanner(jsonObjectB);
                                if (EmptyUtils.isNotEmpty(BP_GussLe_Banner)) {
                                    OneChildList.add(BP_GussLe_Banner);
                                }
                            }
                        }
                        JSONArray twoArray = onejsonObject.getJSONArray("children");
                        int twoSize = twoArray == null ? 0 : twoArray.size();
                        // Only entry 0's child count decides the initial visibility of the
                        // level-two strip, because entry 0 is the one shown first.
                        if (i == 0) {
                            if (twoSize != 0) {
                                sortListTwoCly.setVisibility(View.VISIBLE);
                            } else {
                                sortListTwoCly.setVisibility(View.GONE);
                            }
                        }
                        List<MultipleItemEntity> twoSortList = new ArrayList<>();
                        // For each child the list gets, in order, the level-two row (type 1), that
                        // child's banners, and a header (type 2). For banner B and children A
                        // (banner a1) and C (no banners) the list is [B, A, a1, A-header, C,
                        // C-header]. twoEntity is the same object in this list and in twoSortList,
                        // so a STATUS change made through the strip also shows in the flattened
                        // list.
                        for (int j = 0; j < twoSize; j++) {
                            JSONObject twojsonObject = twoArray.getJSONObject(j);
                            String twoTitle = twojsonObject.getString("title");
                            String twoUuid = twojsonObject.getString("uuid");
                            MultipleItemEntity twoEntity = MultipleItemEntity.builder().build();
                            twoEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                            twoEntity.setField(CommonOb.MultipleFields.TEXT, twoTitle);
                            twoEntity.setField(CommonOb.MultipleFields.ID, twoUuid);
                            if (j == 0) {
                                twoEntity.setField(CommonOb.MultipleFields.STATUS, true);
                            } else {
                                twoEntity.setField(CommonOb.MultipleFields.STATUS, false);
                            }
                            if (j == 0 && i == 0) {
                                cat_2_name = twoTitle;
                            }
                            OneChildList.add(twoEntity);
                            //Banner为了获取是否是0 为0 不显示二级标题和商品 大于0 显示二级 有商品显示
                            int bannerCount = 0;
                            JSONArray bannerArrayTwo = twojsonObject.getJSONArray("banner");
                            int bAnnerArrSizeTwo = bannerArrayTwo == null ? 0 : bannerArrayTwo.size();
                            for (int p = 0; p < bAnnerArrSizeTwo; p++) {
                                JSONObject jsonObjectBt = bannerArrayTwo.getJSONObject(p);
                                if (EmptyUtils.isNotEmpty(jsonObjectBt)) {
                                    MultipleItemEntity BP_GussLe_Banner = BpModeControl.getSortBanner(jsonObjectBt);
                                    if (EmptyUtils.isNotEmpty(BP_GussLe_Banner)) {
                                        bannerCount++;
                                        OneChildList.add(BP_GussLe_Banner);
                                    }
                                }
                            }
                            twoEntity.setField(CommonOb.ExtendFields.EXTEND_81, bannerCount);
                            twoSortList.add(twoEntity);
                            //二级标题
                            MultipleItemEntity twoTitleEntity = MultipleItemEntity.builder().build();
                            twoTitleEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                            twoTitleEntity.setField(CommonOb.MultipleFields.POSITION, j);
                            twoTitleEntity.setField(CommonOb.MultipleFields.TEXT, twoTitle);
                            OneChildList.add(twoTitleEntity);
                        }
                        // LIST feeds the strip and the pop, EXTEND_96 is the child count,
                        // EXTEND_98 is the flattened goods-list base, and EXTEND_97 is a fresh
                        // SortRank holding the sort code for this entry.
                        oneEntity.setField(CommonOb.MultipleFields.LIST, twoSortList);
                        oneEntity.setField(CommonOb.ExtendFields.EXTEND_96, twoSize);
                        oneEntity.setField(CommonOb.ExtendFields.EXTEND_98, OneChildList);
                        oneEntity.setField(CommonOb.ExtendFields.EXTEND_97, new SortRank());
                        oneSortList.add(oneEntity);
                    }

                    // Chooses the entity whose children fill the strip: entry 0 when the uuid was
                    // found, otherwise the one at onePosition, which the loop above set to 0
                    // whenever there is data.
                    List<MultipleItemEntity> twoList = null;
                    if (sortOneAdapter != null) {
                        sortOneAdapter.setNewData(oneSortList);
                        if (oneSortList.size() > 0) {
                            MultipleItemEntity multipleItemEntity;
                            if (isFindUUid) {
                                multipleItemEntity = oneSortList.get(0);
                                if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                                    cat_1_name = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                }
                            } else {
                                multipleItemEntity = oneSortList.get(onePosition);
                            }
                            twoList = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                            has_child = (boolean) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                            if ((twoList == null ? 0 : twoList.size()) > 0) {
                                sortTwoAdapter.setNewData(twoList);
                                sortListTwoCly.setVisibility(View.VISIBLE);
                            } else {
                                sortTwoAdapter.setNewData(new ArrayList<>());
                                sortListTwoCly.setVisibility(View.GONE);
                            }
                        }

                    }
                    // The top line is shown only when there is exactly one level-one entry, the
                    // same rule the click handler uses when the last entry is selected.
                    if (size == 1) {
                        sortTopLine.setVisibility(View.VISIBLE);
                    } else {
                        sortTopLine.setVisibility(View.GONE);
                    }

                    // Goods load only for type 1, or for type 2 once the uuid matched. With
                    // children, the chain starts at index 0 of the strip's list. Without children,
                    // cat_2_name is cleared for type 1 and a paged load runs. Inside this branch a
                    // type 2 page always has isFindUUid set, so the else-if leaves its cat_2_name
                    // as it is.
                    if (type == 1 || (type == 2 && isFindUUid)) {
                        if (has_child) {
                            getCateGoodsListForAll(twoList, 0);
                        } else {
                            isScrollLoad = false;
                            if(type == 1){
                                if (EmptyUtils.isNotEmpty(cat_2_name)) cat_2_name = "";
                            }else if(!isFindUUid) {
                                if (EmptyUtils.isNotEmpty(cat_2_name)) cat_2_name = "";
                            }
                            getCateGoryGoodsList();
                        }
                    }
                    // Runs the delayed uuid selection again now that the level-one rows exist; the
                    // call in onBindView may have found the list still empty.
                    if (EmptyUtils.isNotEmpty(this.uuid)) {
                        showUuidUi();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is also added to mCalls, the list from BaseEcFragment.
        mCalls.add(call);
    }




    /**
     * Loads one level-two section per call, with page 1 and pageSize Integer.MAX_VALUE so all of
     * its goods come at once. It then calls itself with position + 1 from inside the success
     * callback, so the requests run one after another in strip order. When position reaches the
     * list size, the else branch ends the chain: it prunes empty children, fixes the strip
     * selection and sets the expand button.
     */
    private void getCateGoodsListForAll(List<MultipleItemEntity> twoSortList, int position) {
        // Cancels the previous chain request if it was executed before a new one replaces lxCall.
        if (lxCall != null && lxCall.isExecuted()) {
            lxCall.cancel();
        }
        int size = twoSortList == null ? 0 : twoSortList.size();
        // Single-element array so the success lambda can read and advance the index; a captured
        // local would have to be effectively final.
        int[] twoSize = {position};
        // While a paged load is in flight the chain does not start; this return also skips
        // finishing the refresh spinner.
        if (isOtherLoader) return;
        if (twoSize[0] < size && size != 0) {
            String cat2_name = (String) twoSortList.get(twoSize[0]).getField(CommonOb.MultipleFields.TEXT);
            try {
                // URLEncoder with "UTF-8" cannot throw, because every JVM must support UTF-8; the
                // checked exception is only rethrown unchecked.
                String t_cat_1_name =
                        URLEncoder.encode(cat_1_name,"UTF-8");

                 lxCall = RestClient.builder()
                        .url("v1/goods-category/goods-list")
                        .params("cat_1_name", t_cat_1_name)
                        .params("cat_2_name", URLEncoder.encode(cat2_name,"UTF-8"))
                        .params("sort", sort)
                        .params("page", 1)
                        .params("pageSize", Integer.MAX_VALUE)
                        .success(response -> {
                            if (mPtr != null) mPtr.finishRefresh();
                            JSONObject jsonarray = JSON.parseObject(response);
                            JSONArray jsonArray = jsonarray.getJSONObject("data").getJSONArray("goods_list");
                            int size1 = jsonArray == null ? 0 : jsonArray.size();
                            // twoSumTotal adds up goods across the whole chain, so the rank bar
                            // appears as soon as any section has goods. Callers such as the
                            // level-one click and onRefresh reset it before starting a chain.
                            twoSumTotal = twoSumTotal + size1;
                            if (twoSumTotal > 0) {
                                sortRankRoot.setVisibility(View.VISIBLE);
                            } else {
                                sortRankRoot.setVisibility(View.GONE);
                            }
                            List<MultipleItemEntity> bP_gussLike = new ArrayList<>();
                            for (int i = 0; i < size1; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                List<MultipleItemEntity> entityList = new ArrayList<>();
                                JSONArray array = jsonObject.getJSONArray("lable_list");
                                int size2 = array == null ? 0 : array.size();
                                for (int j = 0; j < size2; j++) {
                                    JSONObject jsonObjectArray = array.getJSONObject(j);
                                    entityList.add(IndexDataConver_BP.getBP_GusseLove_Label(jsonObjectArray));
                                }
                                // Each goods item gets item type 77702. EXTEND_22 holds the
                                // section title so this section's goods can be found and removed
                                // on a later reload, and EXTEND_82 marks the first item of the
                                // section with "top".
                                MultipleItemEntity entity = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject, entityList, 2);
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                entity.setField(CommonOb.ExtendFields.EXTEND_22, cat2_name);
                                entity.setField(CommonOb.ExtendFields.EXTEND_82, i == 0 ? "top" : "");
                                bP_gussLike.add(entity);
                            }

                            List<MultipleItemEntity> goodsList = null;
                            if (sortOneAdapter != null) {
                                List<MultipleItemEntity> data = sortOneAdapter.getData();
                                int dataSize = data == null ? 0 : data.size();
                                int sumTotal = 0;
                                // sumTotal here is the banner count of this level-two entry; the
                                // level-one entity's NUMBER records how many goods this section
                                // returned.
                                if (dataSize > 0 && onePosition < dataSize) {
                                    MultipleItemEntity multipleItemEntity = data.get(onePosition);
                                    goodsList = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_98);
                                    //当前二级分类的banner个数
                                    sumTotal = (int) twoSortList.get(twoSize[0]).getField(CommonOb.ExtendFields.EXTEND_81);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.NUMBER, bP_gussLike.size());
                                }
                                int goodsListSize = goodsList == null ? 0 : goodsList.size();
                                int addIndex = -1;
                                // The goods are inserted just after the first type-2 header whose
                                // title equals this section's title; if titles repeat, only the
                                // first header is used.
                                for (int i = 0; i < goodsListSize; i++) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (multipleItemEntity.getItemType() == 2) {
                                        String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                        if (EmptyUtils.isNotEmpty(string) && string.equals(cat2_name)) {
                                            addIndex = i;
                                            break;
                                        }
                                    }
                                }
                                int removeInedx = -1;
                                // The matching type-1 row gets the goods count as a string in
                                // NUMBER. With no banners and no goods its index is saved for
                                // removal, and the last matching row wins.
                                for (int i = 0; i < goodsListSize; i++) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (goodsList.get(i).getItemType() == 1) {
                                        multipleItemEntity = goodsList.get(i);
                                        String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                        if (EmptyUtils.isNotEmpty(string)) {
                                            if (string.equals(cat2_name)) {
                                                multipleItemEntity.setField(CommonOb.MultipleFields.NUMBER, String.valueOf(size1));
                                                if (sumTotal == 0 && size1 == 0) {
                                                    removeInedx = i;
                                                }
                                                goodsList.set(i, multipleItemEntity);
                                            }
                                        }
                                    }
                                }
                                if (removeInedx != -1) {
                                    goodsList.remove(removeInedx);
                                }
                                int length2 = goodsList == null ? 0 : goodsList.size();
                                // Goes backwards through the list and removes goods already stored
                                // for this title, so a reload after a sort change or refresh
                                // replaces the section instead of doubling it; going backwards
                                // keeps removals from skipping entries.
                                for (int i = length2 - 1; i >= 0; i--) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (multipleItemEntity.getItemType() == 77702) {
                                        String string = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_22);
                                        if (EmptyUtils.isNotEmpty(string) && string.equals(cat2_name)) {
                                            goodsList.remove(multipleItemEntity);
                                        }
                                    }
                                }
                                // setNewData binds the stored EXTEND_98 list itself, and addData
                                // then inserts the section's goods into it at addIndex + 1.
                                // loadMoreEnd follows because each section arrives complete.
                                mGoodsAdapter.setNewData(goodsList);
                                if (addIndex != -1 && bP_gussLike.size() > 0) {
                                    mGoodsAdapter.addData(addIndex + 1, bP_gussLike);
                                }
                                mGoodsAdapter.loadMoreEnd();
                                // A section with neither banners nor goods is queued in removeNull
                                // by its strip index, to be pruned once the chain ends.
                                if (sumTotal == 0 && size1 == 0) {
                                    removeNull.add(twoSize[0]);
                                }
                                twoSize[0] = twoSize[0] + 1;
                                getCateGoodsListForAll(twoSortList, twoSize[0]);
                            }
                            // Anchors the goods list below the rank bar when it is shown,
                            // otherwise below the level-two strip when that is shown, otherwise to
                            // the parent top. Here 0 is ConstraintLayout's PARENT_ID and -1 is
                            // UNSET.
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sortGoodsList.getLayoutParams();
                            if (sortRankRoot.getVisibility() == View.GONE) {
                                if (sortListTwoCly.getVisibility() == View.VISIBLE) {
                                    layoutParams.topToBottom = R.id.sort_list_two_cly;
                                    layoutParams.topToTop = -1;
                                } else {
                                    layoutParams.topToTop = 0;
                                    layoutParams.topToBottom = -1;
                                }
                            } else {
                                layoutParams.topToBottom = R.id.sort_rank_root;
                                layoutParams.topToTop = -1;
                            }
                            sortGoodsList.setLayoutParams(layoutParams);
                            // The level-one colour is applied only when the goods list has rows,
                            // so an empty list keeps no background.
                            if (mGoodsAdapter.getData().size() != 0) {
                                showBackGroundColor(back_ground_color);
                            } else {
                                showBackGroundColor("");
                            }
                        }).error(new GlobleError() {
                            @Override
                            public void onError(int code, String msg) {
                                super.onError(code, msg);
                                if (mPtr != null) mPtr.finishRefresh();
                                isScrollLoad = false;
                            }
                        })
                        .build()
                        .get();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            mCalls.add(lxCall);
        } else {
            // End of chain: stops the refresh spinner and re-enables scroll-triggered loads.
            if (mPtr != null) mPtr.finishRefresh();
            isScrollLoad = false;
            // Removes the empty sections from the highest index down, skipping indexes past the
            // end. The first remaining entry is then marked selected; other entries keep their own
            // STATUS.
            if (removeNull.size() > 0) {
                for (int i = removeNull.size() - 1; i >= 0; i--) {
                    int index = removeNull.get(i);
                    if (index < twoSortList.size()) {
                        twoSortList.remove(index);
                    }
                }
                if (twoSortList.size() > 0) {
                    twoSortList.get(0).setField(CommonOb.MultipleFields.STATUS, true);
                }
                // Writes the pruned list back as the level-one entity's LIST and refreshes that
                // row, so the strip and the pop see the same children.
                sortOneAdapter.getItem(onePosition).setField(CommonOb.MultipleFields.LIST, twoSortList);
                sortOneAdapter.notifyItemChanged(onePosition);
                // If every child was pruned, the strip is hidden and the goods list cleared.
                if (twoSortList.size() != 0) {
                    sortTwoAdapter.setNewData(twoSortList);
                    sortListTwoCly.setVisibility(View.VISIBLE);
                } else {
                    sortTwoAdapter.setNewData(new ArrayList<>());
                    sortListTwoCly.setVisibility(View.GONE);
                    mGoodsAdapter.setNewData(new ArrayList<>());
                }
            }
            // Runs whether or not anything was pruned: the rank bar and background are cleared
            // when there are no goods, and the expand button shows only with more than two
            // level-two entries (for example, hidden for 2, shown for 3).
            if (sortTwoAdapter != null) {
                int twoSize1 = sortTwoAdapter.getData().size();
                if (mGoodsAdapter != null && mGoodsAdapter.getData().size() == 0) {
                    if (sortRankRoot.getVisibility() == View.VISIBLE) {
                        sortRankRoot.setVisibility(View.GONE);
                    }
                    showBackGroundColor("");
                }
                if (twoSize1 <= 2) {
                    sortExpand.setVisibility(View.GONE);
                } else {
                    sortExpand.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Reloads a single level-two section in full and scrolls the goods list to it. When
     * twoPosition is larger than the strip size it is replaced by the first selected index in the
     * level-one's LIST, or -1 when none is selected. When twoPosition is valid, scrollToSortTwo
     * selects position and sets cat_2_name to that entry's title. The request is then sent with
     * the current cat_1_name and cat_2_name.
     */
    private void getCateSectionGoodsList(int position) {
        if (sortTwoAdapter != null) {
            int size = sortTwoAdapter.getData() == null ? 0 : sortTwoAdapter.getData().size();
            if (twoPosition > size) {
                twoPosition = size - 1;
                twoPosition = getTwoSortItem(onePosition);
            }
            if (size > 0 && twoPosition < size && twoPosition != -1) {
                MultipleItemEntity multipleItemEntity = sortTwoAdapter.getData().get(twoPosition);
                cat_2_name = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                scrollToSortTwo(position);
            }
            Call call = null;
            try {
                call = RestClient.builder()
                        .url("v1/goods-category/goods-list")
                        .params("cat_1_name",URLEncoder.encode(cat_1_name,"UTF-8"))
                        .params("cat_2_name", URLEncoder.encode(cat_2_name,"UTF-8"))
                        .params("sort", sort)
                        .params("page", 1)
                        .params("pageSize", Integer.MAX_VALUE)
                        .success(response -> {
                            if (mPtr != null) mPtr.finishRefresh();
                            JSONObject jsonarray = JSON.parseObject(response);
                            JSONArray jsonArray = jsonarray.getJSONObject("data").getJSONArray("goods_list");
                            int size1 = jsonArray == null ? 0 : jsonArray.size();
                            // Adds to the same running goods total as the chain, which decides
                            // whether the rank bar is shown.
                            twoSumTotal = twoSumTotal + size1;
                            if (twoSumTotal > 0) {
                                sortRankRoot.setVisibility(View.VISIBLE);
                            } else {
                                sortRankRoot.setVisibility(View.GONE);
                            }
                            List<MultipleItemEntity> bP_gussLike = new ArrayList<>();
                            for (int i = 0; i < size1; i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                List<MultipleItemEntity> entityList = new ArrayList<>();
                                JSONArray array = jsonObject.getJSONArray("lable_list");
                                int size2 = array == null ? 0 : array.size();
                                for (int j = 0; j < size2; j++) {
                                    JSONObject jsonObjectArray = array.getJSONObject(j);
                                    entityList.add(IndexDataConver_BP.getBP_GusseLove_Label(jsonObjectArray));
                                }
                                MultipleItemEntity entity = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject, entityList, 2);
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                                entity.setField(CommonOb.ExtendFields.EXTEND_22, cat_2_name);
                                entity.setField(CommonOb.ExtendFields.EXTEND_82, i == 0 ? "top" : "");
                                bP_gussLike.add(entity);
                            }
                            // Goods for this section are inserted into the selected level-one's
                            // EXTEND_98 list after the header whose title equals cat_2_name. Older
                            // goods tagged with that title are removed first, scanning backwards,
                            // so repeating the load does not duplicate them.
                            List<MultipleItemEntity> goodsList = null;
                            if (sortOneAdapter != null) {
                                List<MultipleItemEntity> data = sortOneAdapter.getData();
                                int dataSize = data == null ? 0 : data.size();
                                int sumTotal = 0;
                                if (dataSize > 0 && onePosition < dataSize) {
                                    MultipleItemEntity multipleItemEntity = data.get(onePosition);
                                    goodsList = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_98);
                                    multipleItemEntity.setField(CommonOb.MultipleFields.NUMBER, bP_gussLike.size());
                                    //二级个数
                                    sumTotal = (int) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_96);
                                }
                                int goodsListSize = goodsList == null ? 0 : goodsList.size();
                                int addIndex = -1;
                                for (int i = 0; i < goodsListSize; i++) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (multipleItemEntity.getItemType() == 2) {
                                        String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                        if (EmptyUtils.isNotEmpty(string) && string.equals(cat_2_name)) {
                                            addIndex = i;
                                            break;
                                        }
                                    }

                                }
                                for (int i = 0; i < goodsListSize; i++) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (multipleItemEntity.getItemType() == 1) {
                                        String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                        if (EmptyUtils.isNotEmpty(string)) {
                                            if (string.equals(cat_2_name)) {
                                                multipleItemEntity.setField(CommonOb.MultipleFields.NUMBER, String.valueOf(size1));
                                                goodsList.set(i, multipleItemEntity);
                                            }
                                        }
                                    }
                                }
                                int length2 = goodsList == null ? 0 : goodsList.size();
                                for (int i = length2 - 1; i >= 0; i--) {
                                    MultipleItemEntity multipleItemEntity = goodsList.get(i);
                                    if (multipleItemEntity.getItemType() == 77702) {
                                        String string = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_22);
                                        if (EmptyUtils.isNotEmpty(string) && string.equals(cat_2_name)) {
                                            goodsList.remove(multipleItemEntity);
                                        }
                                    }
                                }
                                // If the stored list is empty the adapter keeps its current data
                                // instead of binding an empty list; load-more is completed only
                                // when goods were inserted.
                                if (goodsListSize != 0) mGoodsAdapter.setNewData(goodsList);
                                if (addIndex != -1 && bP_gussLike.size() > 0) {
                                    mGoodsAdapter.addData(addIndex + 1, bP_gussLike);
                                    mGoodsAdapter.loadMoreComplete();
                                }

                            }
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sortGoodsList.getLayoutParams();
                            if (sortRankRoot.getVisibility() == View.GONE) {
                                if (sortListTwoCly.getVisibility() == View.VISIBLE) {
                                    layoutParams.topToBottom = R.id.sort_list_two_cly;
                                    layoutParams.topToTop = -1;
                                } else {
                                    layoutParams.topToTop = 0;
                                    layoutParams.topToBottom = -1;
                                }
                            } else {
                                layoutParams.topToBottom = R.id.sort_rank_root;
                                layoutParams.topToTop = -1;
                            }
                            sortGoodsList.setLayoutParams(layoutParams);
                            // Scrolls the goods list so the selected section's type-1 row is at
                            // the top, then clears isScrollLoad. loadMoreEnd(true) hides the
                            // load-more footer because the section came back complete.
                            scrollToGoodsList(cat_2_name);
                            isScrollLoad = false;
                            mGoodsAdapter.loadMoreEnd(true);
                        }).error(new GlobleError() {
                            // Clears isScrollLoad so scroll syncing and load-more can request
                            // again after a failed section load.
                            @Override
                            public void onError(JSONObject jsonObject) {
                                super.onError(jsonObject);
                                isScrollLoad = false;
                            }
                        })
                        .build()
                        .get();
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            mCalls.add(call);
        }

    }

    /**
     * Loads one page of goods for a level-one entry without children. It sets isOtherLoader until
     * the response or error arrives, and cancels any chain request first so a late chain response
     * cannot overwrite the list. Each success advances page only when goods came back.
     */
    private void getCateGoryGoodsList() {
        isOtherLoader = true;
        if (lxCall != null && lxCall.isExecuted()) {
            lxCall.cancel();
        }
        Call call = null;
        try {
            String t1
                    =
                    URLEncoder.encode(cat_1_name,"UTF-8");
            call = RestClient.builder()
                    .url("v1/goods-category/goods-list")
                    .params("cat_1_name", t1)
                    .params("cat_2_name", URLEncoder.encode(cat_2_name,"UTF-8"))
                    .params("sort", sort)
                    .params("page", page)
                    .params("pageSize", pageSize)
                    .success(response -> {
                        if (mPtr != null) mPtr.finishRefresh();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("goods_list");
                        int size = jsonArray == null ? 0 : jsonArray.size();
                        // The rank bar is shown when this page has goods, and kept shown on an
                        // empty page after the first; only an empty first page hides it.
                        if (size > 0) {
                            sortRankRoot.setVisibility(View.VISIBLE);
                        } else {
                            if (page != 1) {
                                sortRankRoot.setVisibility(View.VISIBLE);
                            } else {
                                sortRankRoot.setVisibility(View.GONE);
                            }
                        }
                        List<MultipleItemEntity> bP_gussLike = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            List<MultipleItemEntity> entityList = new ArrayList<>();
                            JSONArray array = jsonObject1.getJSONArray("lable_list");
                            int size2 = array == null ? 0 : array.size();
                            for (int j = 0; j < size2; j++) {
                                JSONObject jsonObjectArray = array.getJSONObject(j);
                                entityList.add(IndexDataConver_BP.getBP_GusseLove_Label(jsonObjectArray));
                            }
                            MultipleItemEntity entity = IndexDataConver_BP.丹姐商品模块图片展示规则(jsonObject1, entityList, 2);
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77702);
                            entity.setField(CommonOb.ExtendFields.EXTEND_82, i == 0 ? "top" : "");
                            bP_gussLike.add(entity);
                        }
                        // Page 1 puts the level-one's banner and header list in front of the
                        // goods; addAll copies its entries into the new list, so the stored list
                        // itself is not changed.
                        if (page == 1) {
                            List<MultipleItemEntity> sortOneGoodsList = getSortOneGoodsList();
                            if (sortOneGoodsList != null && sortOneGoodsList.size() > 0) {
                                bP_gussLike.addAll(0, sortOneGoodsList);//第一次加载显示分类标题
                            }
                        }
                        // Page 1 replaces the data and disables load-more when the rows do not
                        // fill the screen. Later pages append. An empty result ends load-more and
                        // leaves page unchanged: page 1 with 10 goods leads to page 2, and an
                        // empty page 2 keeps page at 2.
                        if (size == 0) {
                            mGoodsAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mGoodsAdapter.setNewData(bP_gussLike);
                                mGoodsAdapter.disableLoadMoreIfNotFullPage(sortGoodsList);
                            }
                        } else {
                            if (page == 1) {
                                mGoodsAdapter.setNewData(bP_gussLike);
                                mGoodsAdapter.disableLoadMoreIfNotFullPage(sortGoodsList);
                            } else {
                                mGoodsAdapter.addData(bP_gussLike);
                            }
                            mGoodsAdapter.loadMoreComplete();
                            page++;
                        }
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sortGoodsList.getLayoutParams();
                        if (sortRankRoot.getVisibility() == View.GONE) {
                            if (sortListTwoCly.getVisibility() == View.VISIBLE) {
                                layoutParams.topToBottom = R.id.sort_list_two_cly;
                                layoutParams.topToTop = -1;
                            } else {
                                layoutParams.topToTop = 0;
                                layoutParams.topToBottom = -1;
                            }
                        } else {
                            layoutParams.topToBottom = R.id.sort_rank_root;
                            layoutParams.topToTop = -1;
                        }
                        sortGoodsList.setLayoutParams(layoutParams);
                        if (mGoodsAdapter.getData().size() != 0) {
                            showBackGroundColor(back_ground_color);
                        } else {
                            showBackGroundColor("");
                        }
                        // Cleared only after the list is bound, so getCateGoodsListForAll stays
                        // blocked until this page is shown.
                        isOtherLoader = false;
                    })
                    .error(new GlobleError() {
                        @Override
                        public void onError(JSONObject obj) {
                            super.onError(obj);
                            isOtherLoader = false;
                        }
                    })
                    .build()
                    .get();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        mCalls.add(call);
    }

    /**
     * Returns the selected level-one's stored EXTEND_98 list (banners, rows and headers), or null
     * when the adapter is missing or onePosition is out of range.
     */
    private List<MultipleItemEntity> getSortOneGoodsList() {
        if (sortOneAdapter != null) {
            List<MultipleItemEntity> data = sortOneAdapter.getData();
            int size = data == null ? 0 : data.size();
            if (size > 0 && onePosition < size) {
                MultipleItemEntity multipleItemEntity = data.get(onePosition);
                return (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_98);
            }
        }
        return null;
    }

    /**
     * Finds the first type-1 row whose title equals curTwoItem and scrolls it to the top with
     * offset 0; without a match the list does not move.
     */
    private void scrollToGoodsList(String curTwoItem) {
        //找到 二级menu 对应的真实goodslist中的位置，没找定位不了
        if (mGoodsAdapter != null) {
            List<MultipleItemEntity> data = mGoodsAdapter.getData();
            int size = data == null ? 0 : data.size();
            int position = -1;
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    if (multipleItemEntity.getItemType() == 1) {
                        String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                        if (EmptyUtils.isNotEmpty(string) && string.equals(curTwoItem)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            if (position != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) sortGoodsList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }


    /**
     * Marks position as the only selected entry in the strip, sets cat_2_name to its title and
     * scrolls the strip to it. Since the strip shares entry objects with the level-one LIST and
     * EXTEND_98, those lists see the new STATUS too. A position out of range selects nothing and
     * leaves cat_2_name unchanged.
     */
    private void scrollToSortTwo(int position) {
        //设置选中这个二级分类item
        if (sortListTwo.getVisibility() == View.VISIBLE && sortListTwo != null) {
            List<MultipleItemEntity> data = sortTwoAdapter.getData();
            int size = data.size();
            if (size != 0) {
                List<MultipleItemEntity> newData = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    if (i == position) {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                        cat_2_name = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                    } else {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    newData.add(multipleItemEntity);
                }
                sortTwoAdapter.setNewData(newData);
            }
            sortListTwo.smoothScrollToPosition(position);
        }
    }

    //初始化左侧list分类
    private void initOneSortList() {
        //left
        sortOneAdapter = new SortOneAdapter(new ArrayList<>());
        sortListOne.setLayoutManager(new LinearLayoutManager(mContext));
        sortListOne.setAdapter(sortOneAdapter);
        //Top
        sortTwoAdapter = new SortTwoAdapter(new ArrayList<>());
        sortListTwo.setLayoutManager(new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sortListTwo.setAdapter(sortTwoAdapter);
        //right
        mGoodsAdapter = new SortGoodsAdapter(new ArrayList<>(), 1);
        mGoodsAdapter.setT_type(1);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_sort, null);
        AppCompatTextView textView = emptyView.findViewById(R.id.tvText);
        textView.setText("这里空空如也\n 等会儿再回来看看吧~");
        mGoodsAdapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(mContext);
        sortGoodsList.setLayoutManager(layoutManager);
        sortGoodsList.setAdapter(mGoodsAdapter);
        // Load-more on the goods list goes to onLoadMoreRequested, which routes by has_child.
        mGoodsAdapter.setOnLoadMoreListener(this, sortGoodsList);
        //ListOne Click
        sortOneAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (sortOneAdapter == null) return;
            if (onePosition == position) return;
            mGoodsAdapter.setNewData(new ArrayList<>());
            onePosition = position;
            needFirstAdd = 0;
            page = 1;
            twoPosition = 0;
            totalDy = 0;
            List<MultipleItemEntity> data = sortOneAdapter.getData();
            int size = data == null ? 0 : data.size();
            List<MultipleItemEntity> newData = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                int itemType = multipleItemEntity.getItemType();
                if (itemType == 1) {
                    int pageUp = position - 1;
                    int pageDown = position + 1;
                    if (position == i) {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_1, false);
                        multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_2, false);
                        newData.add(multipleItemEntity);
                        cat_1_name = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                        // cat_2_name is taken from this entry's selected child, or set to "" when
                        // none is selected; twoPosition goes back to 0 either way.
                        int twoItem = getTwoSortItem(position);
                        if (twoItem != -1) {
                            MultipleItemEntity itemEntity = (MultipleItemEntity) ((List) sortOneAdapter.getData()
                                    .get(position).getField(CommonOb.MultipleFields.LIST)).get(twoItem);
                            if (EmptyUtils.isNotEmpty(itemEntity)) {
                                cat_2_name = (String) itemEntity.getField(CommonOb.MultipleFields.TEXT);
                            } else {
                                cat_2_name = "";
                            }
                            has_child = (boolean) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                            twoPosition = 0;
                        } else {
                            cat_2_name = "";
                            has_child = (boolean) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_99);
                            twoPosition = 0;
                        }
                        // Blocks scroll-triggered loads while the new category loads; the
                        // no-children path clears the flag again below, the section load clears it
                        // when its request finishes, and the chain clears it when it ends or
                        // fails.
                        isScrollLoad = true;
                        // Both branches set sort to 0, so switching level-one always resets the
                        // sort headers; the entry's stored SortRank value is not applied here.
                        SortRank sort1 = (SortRank) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_97);
                        back_ground_color = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_95);
                        // The background is cleared until the loaders apply back_ground_color once
                        // goods arrive.
                        showBackGroundColor("");
                        if (EmptyUtils.isNotEmpty(sort1)) {
                            //sort类型
                            sort = 0;
                        } else {
                            sort = 0;
                        }
                        showSortByChangeUi(sort);
                        scrollToSortTwo(twoPosition);
                    } else if (pageUp == i && pageUp >= 0 && pageUp < size) {
                        MultipleItemEntity item2 = data.get(i);
                        item2.setField(CommonOb.ExtendFields.EXTEND_1, false);
                        item2.setField(CommonOb.ExtendFields.EXTEND_2, true);
                        item2.setField(CommonOb.MultipleFields.STATUS, false);
                        newData.add(item2);
                    } else if (pageDown == i && pageDown <= size) {
                        MultipleItemEntity item2 = data.get(i);
                        item2.setField(CommonOb.ExtendFields.EXTEND_1, true);
                        item2.setField(CommonOb.ExtendFields.EXTEND_2, false);
                        item2.setField(CommonOb.MultipleFields.STATUS, false);
                        newData.add(item2);
                    } else {
                        MultipleItemEntity item2 = data.get(i);
                        item2.setField(CommonOb.ExtendFields.EXTEND_1, false);
                        item2.setField(CommonOb.ExtendFields.EXTEND_2, false);
                        item2.setField(CommonOb.MultipleFields.STATUS, false);
                        newData.add(item2);
                    }
                }
            }
            // The top line shows only when the last level-one entry is selected.
            if (position == size - 1) {
                sortTopLine.setVisibility(View.VISIBLE);
            } else {
                sortTopLine.setVisibility(View.GONE);
            }
            sortOneAdapter.setNewData(newData);
            // Scrolls the outer NestedScrollView so the tapped row's top is brought into view.
            nestedScrollView.smoothScrollTo(0, view.getTop());
            //左侧一级菜单点击变化
            List<MultipleItemEntity> twoSortList = null;

            // Binds the new level-one's children to the strip, or hides the strip when it has
            // none.
            if (size > 0) {
                MultipleItemEntity multipleItemEntity = data.get(position);
                if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                    twoSortList = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                    int twoSize = twoSortList == null ? 0 : twoSortList.size();
                    if (twoSize > 0) {
                        sortTwoAdapter.setNewData(twoSortList);
                        sortListTwoCly.setVisibility(View.VISIBLE);
                    } else {
                        sortTwoAdapter.setNewData(new ArrayList<>());
                        sortListTwoCly.setVisibility(View.GONE);
                    }
                }
            }
            // Resets the chain's running total and pruning list before loading, then picks the
            // chain for entries with children and the paged load otherwise.
            twoSumTotal = 0;
            gNullCount = 0;
            removeNull = new ArrayList<>();
            if (has_child) {
                getCateGoodsListForAll(twoSortList, 0);
            } else {
                isScrollLoad = false;
                if (EmptyUtils.isNotEmpty(cat_2_name)) cat_2_name = "";
                getCateGoryGoodsList();
            }
        });
        // Level-two click: position1 is only 0 when some strip entry is already selected and -1
        // otherwise, so with no selected entry the click does nothing. Otherwise the tapped entry
        // becomes the only selected one, cat_2_name takes its title, and its section is reloaded.
        sortTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (sortTwoAdapter == null) return;
            List<MultipleItemEntity> data = sortTwoAdapter.getData();
            int size = data == null ? 0 : data.size();
            int position1 = -1;
            for (int j = 0; j < size; j++) {
                MultipleItemEntity multipleItemEntity = data.get(j);
                if ((boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS)) {
                    position1 = 0;
                    break;
                }
            }
            twoPosition = position1;
            if (position1 != -1) {
                isScrollLoad = true;
                List<MultipleItemEntity> newData = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    if (i == position) {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                        cat_2_name = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                    } else {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    newData.add(multipleItemEntity);
                }
                sortTwoAdapter.setNewData(newData);
                twoPosition = position;
                getCateSectionGoodsList(twoPosition);
            }

        });
        //right Scroll

        if (goodsScrollListener != null) {
            sortGoodsList.removeOnScrollListener(goodsScrollListener);
        }
        goodsScrollListener = new RecyclerView.OnScrollListener() {
            // When scrolling starts from idle with the share button slid out, the button slides
            // back over 200 ms and isToggle clears once the value passes -10. Each state change is
            // recorded so the share tap can require idle.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState 0停止滚动 1拖动滚动 2惯性滚动
                if (newState != 0) {
                    if (sortShareIndex != null && currentRecyclerStatue != newState) {
                        if (currentRecyclerStatue == 0 && (newState == 1 || newState == 2)) {
                            if (isToggle) {
                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sortShareIndex, "translationX", -110, 0);
                                objectAnimator.setDuration(200);
                                objectAnimator.start();
                                objectAnimator.addUpdateListener(animation -> {
                                    float v = (float) animation.getAnimatedValue();
                                    if (v > -10) {
                                        isToggle = false;
                                    }
                                });
                            }
                        }
                        currentRecyclerStatue = newState;
                    }
                } else {
                    if (sortShareIndex != null && currentRecyclerStatue != newState) {
                        currentRecyclerStatue = newState;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!recyclerView.canScrollVertically(-1)) {
                    totalDy = 0;
                }
                totalDy = totalDy + dy;
                try {
                    if (recyclerView != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //获取RecyclerView滚动是现在屏幕里可见item的个数，和一个还没有显示的item的数目。获得最后已显示项目的索引。
                        int visibleItemCount = layoutManager.getChildCount();
                        //获得总共有多少项item。
                        int totalItemCount = layoutManager.getItemCount();
                        //过去最先显示的子项的位置
                        int firstItemCount = layoutManager.findFirstVisibleItemPosition();
                        // Works only while the level-two strip is visible. When idle, it counts
                        // the type-1 rows among the first visibleItemCount adapter entries into
                        // needFirstAdd. While moving, it compares the first visible row with the
                        // current section.
                        if (sortListTwoCly != null && sortListTwoCly.getVisibility() == View.VISIBLE) {
                            //滑动停止
                            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                if (visibleItemCount > 0 && totalItemCount > 0) {
                                    if (mGoodsAdapter != null) {
                                        List<MultipleItemEntity> data = mGoodsAdapter.getData();
                                        if (visibleItemCount <= totalItemCount && data.size() > 0) {
                                            int addLength = 0;
                                            for (int i = 0; i < visibleItemCount; i++) {
                                                MultipleItemEntity multipleItemEntity = data.get(i);
                                                if (multipleItemEntity.getItemType() == 1) {
                                                    addLength++;
                                                }
                                            }
                                            needFirstAdd = addLength;
                                            if (needFirstAdd > 1) {
                                                if (!recyclerView.canScrollVertically(1)) {
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (visibleItemCount > 0 && totalItemCount > 0) {
                                    if (mGoodsAdapter != null) {
                                        List<MultipleItemEntity> data = mGoodsAdapter.getData();
                                        int size1 = data == null ? 0 : data.size();
                                        if (size1 > 0) {
                                            // When the first visible row is a type-1 row for a
                                            // different section, twoPosition becomes that
                                            // section's strip index. onLoadMoreRequested then
                                            // reloads and selects it through
                                            // getCateSectionGoodsList, or loads a page when the
                                            // level-one has no children; isScrollLoad keeps this
                                            // from running again until the load ends.
                                            if (firstItemCount < size1) {
                                                MultipleItemEntity multipleItemEntity = data.get(firstItemCount);
                                                if (EmptyUtils.isNotEmpty(multipleItemEntity) && multipleItemEntity.getItemType() == 1) {
                                                    String string = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                                    if (EmptyUtils.isNotEmpty(string) && !string.equals(cat_2_name)) {
                                                        if (sortTwoAdapter != null) {
                                                            List<MultipleItemEntity> twoChange = sortTwoAdapter.getData();
                                                            int size2 = twoChange == null ? 0 : twoChange.size();
                                                            for (int i = 0; i < size2; i++) {
                                                                MultipleItemEntity list = twoChange.get(i);
                                                                if (EmptyUtils.isNotEmpty(list)) {
                                                                    String text = (String) list.getField(CommonOb.MultipleFields.TEXT);
                                                                    if (EmptyUtils.isNotEmpty(text) && text.equals(string)) {
                                                                        twoPosition = i;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        onLoadMoreRequested();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Crossing 375pt (converted to pixels) calls the host activity's
                    // refreshTabUi(Integer, Boolean) by reflection with (1, true), and coming back
                    // below it calls it with (1, false), but only while visible and only on a
                    // change. getDeclaredMethod finds only methods declared on the activity's own
                    // class; when none exists the exception is printed and isCanTop is still
                    // updated.
                    if (totalDy > AutoSizeUtils.pt2px(mContext, 375)) {
                        if (isVisible() && !isCanTop) {
                            try {
                                Log.d("TAG", "onScrolled: ");
                                Method refreshTabUi = getActivity().getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                                refreshTabUi.invoke(getActivity(), 1, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        isCanTop = true;
                    } else {
                        if (isVisible() && isCanTop) {
                            try {
                                Method refreshTabUi = getActivity().getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                                refreshTabUi.invoke(getActivity(), 1, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        isCanTop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        sortGoodsList.addOnScrollListener(goodsScrollListener);
    }

    /**
     * Estimates scroll offset by assuming every row is as tall as the first visible one: position
     * 3, height 200 and top -50 give 3*200+50 = 650.
     */
    public int getScrollDistance(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();  //第一个可见的item
        View firstVisiblItemView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiblItemView.getHeight();  //第一屏第一个Item高度
        int distance = position * itemHeight - firstVisiblItemView.getTop();  //distance就是滚动的距离
        return distance;
    }

    public boolean isCanTop() {
        return isCanTop;
    }

    /**
     * Builds a manager that answers canScrollVertically with the captured flag and stores it in
     * the layoutManager field; it is not attached to any list here.
     */
    private LinearLayoutManager setListCanGo(boolean canGo) {
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return canGo;
            }
        };
        return layoutManager;
    }

    /**
     * Returns the index of the first selected child in the given level-one's LIST, or -1 when the
     * index is out of range, the list is missing or nothing is selected. Each child built by
     * getCateGoryList has STATUS set, so the boolean cast has a value.
     */
    private int getTwoSortItem(int oneSortPosition) {
        int position = -1;
        if (sortOneAdapter != null && oneSortPosition < sortOneAdapter.getData().size()) {
            List<MultipleItemEntity> twoSortList = (List<MultipleItemEntity>) sortOneAdapter.getData()
                    .get(oneSortPosition)
                    .getField(CommonOb.MultipleFields.LIST);
            int size = twoSortList == null ? 0 : twoSortList.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity twoSortFlag = twoSortList.get(i);
                if ((boolean) twoSortFlag.getField(CommonOb.MultipleFields.STATUS)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Fetches the home-top data with api_version 1.0 and uses search_word.name as the search hint
     * and as the keyword passed by onEdtSearchClick. When there is no name, keyword keeps its
     * previous value.
     */
    private void getIndexTop() {
        RestClient.builder()
                .url("v1/index/home-top")
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        jsonObject = jsonObject.getJSONObject("data").getJSONObject("search_word");
                        if (EmptyUtils.isNotEmpty(jsonObject)) {
                            keyword = jsonObject.getString("name");
                            if (EmptyUtils.isNotEmpty(keyword))
                                mEtSearchView.setSearchHint(keyword);
                        }
                    }
                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }).build().get();
    }

    @OnClick(R2.id.et_search_view)
    void onEdtSearchClick() {
        // Opens the search route with platformType 2 and the hint keyword under the extra key
        // "keyWork".
        ARouter.getInstance().build("/pages/search/search").withInt("platformType", 2)
                .withString("keyWork", keyword).navigation();
    }

    @OnClick(R2.id.sort_expand)
    void onSortPopShow() {
        if (sortListTwoCly.getVisibility() == View.VISIBLE) {
            if (sortOneAdapter != null) {
                MultipleItemEntity multipleItemEntity = sortOneAdapter.getData().get(onePosition);
                initPopView(multipleItemEntity, (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT));
            }
        }
    }



    /**
     * Guard for onLoadMoreRequested: set when a load starts and cleared by the paths that finish
     * or skip a section or chain load, so the adapter and the scroll listener cannot overlap
     * requests.
     */
    boolean isScrollLoad = false;

    /**
     * Full reload for the current level-one: the chain from index 0 when it has children,
     * otherwise a paged load. Callers reset page and removeNull before calling.
     */
    public void onGetInterfaceBySystemAll(List<MultipleItemEntity> twoSortList) {
        if (has_child) {
            getCateGoodsListForAll(twoSortList, 0);
        } else {
            isScrollLoad = false;
            getCateGoryGoodsList();
        }
    }

    /**
     * Incremental entry used by load-more: reload the section at twoPosition when there are
     * children, otherwise fetch the next page.
     */
    public void onGetInterfaceBySystem() {
        if (has_child) {
            getCateSectionGoodsList(twoPosition);
        } else {
            isScrollLoad = false;
            getCateGoryGoodsList();
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout)  {
        if (type == 1 ||
                (type == 2 && isFindUUid)) {
            isOtherLoader = false;
            needFirstAdd = 0;
            totalDy = 0;
            isCanTop = false;
            if (sortOneAdapter != null) {
                int twoItem = getTwoSortItem(onePosition);
                if (twoItem != -1) {
                    twoPosition = twoItem;
                }
            }
            page = 1;
            twoSumTotal = 0;
            gNullCount = 0;
            try {
                removeNull = new ArrayList<>();
                MultipleItemEntity o = sortOneAdapter.getData().get(onePosition);
                List<MultipleItemEntity> twoSortList = (List<MultipleItemEntity>) o.getField(CommonOb.MultipleFields.LIST);
                onGetInterfaceBySystemAll(twoSortList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mPtr != null) mPtr.finishRefresh();
        }
    }

    /**
     * Index selected inside the level-two pop; initPopView sets it from the first selected child
     * and leaves its previous value when no child is selected.
     */
    int mPosition = 0;

    /**
     * Shows the level-two overlay for one level-one entity. The close and confirm buttons both
     * bind date to the strip, take cat_2_name from date at mPosition and reload that section; only
     * the confirm button checks that mPosition is within date's size. A tag tap on a different
     * position re-marks STATUS, refreshes the tags, and 300 ms later hides the overlay and applies
     * the selection the same way.
     */
    private void initPopView(MultipleItemEntity multipleItemEntity, String oneTitle) {
        if (sortExpandPop != null) {
            sortExpandPop.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                date = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
                int size = date == null ? 0 : date.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity1 = date.get(i);
                    if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                        boolean multipleItem = (boolean) multipleItemEntity1.getField(CommonOb.MultipleFields.STATUS);
                        if (multipleItem) {
                            mPosition = i;
                            break;
                        }
                    }
                }
            }

            sortExpandPop.findViewById(R.id.pop_sort_close).setOnClickListener(v -> {
                sortExpandPop.setVisibility(View.GONE);
                if (sortTwoAdapter != null) {
                    sortTwoAdapter.setNewData(date);
                    cat_2_name = (String) date.get(mPosition).getField(CommonOb.MultipleFields.TEXT);
                    sortListTwo.smoothScrollToPosition(mPosition);
                    getCateSectionGoodsList(mPosition);
                }
            });
            sortExpandPop.findViewById(R.id.pop_sort_click).setOnClickListener(v -> {
                sortExpandPop.setVisibility(View.GONE);
                if (sortTwoAdapter != null) {
                    sortTwoAdapter.setNewData(date);
                    int size = date == null ? 0 : date.size();
                    if (size > 0 && mPosition < size) {
                        cat_2_name = (String) date.get(mPosition).getField(CommonOb.MultipleFields.TEXT);
                        sortListTwo.smoothScrollToPosition(mPosition);
                        getCateSectionGoodsList(mPosition);
                    }
                }
            });
            TextBoldView textView = sortExpandPop.findViewById(R.id.pop_sort_text);
            if (EmptyUtils.isNotEmpty(oneTitle)) textView.setText(oneTitle);
            TagFlowLayout layout = sortExpandPop.findViewById(R.id.pop_sort_flow);
            // The tag adapter shows the entity's LIST; the same entry objects also back the strip,
            // so STATUS changes made here show there too.
            List<MultipleItemEntity> multipleItem = (List<MultipleItemEntity>) multipleItemEntity.getField(CommonOb.MultipleFields.LIST);
            MySortTextAdapter mySortTextAdapter = new MySortTextAdapter(multipleItem);
            layout.setAdapter(mySortTextAdapter);
            layout.setOnTagClickListener((view, position, parent) -> {
                if (mPosition != position) {
                    mPosition = position;
                    List<MultipleItemEntity> dataList = mySortTextAdapter.getDataList();
                    int size = dataList == null ? 0 : dataList.size();
                    date = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity multipleItemEntity2 = dataList.get(i);
                        if (mPosition == i) {
                            multipleItemEntity2.setField(CommonOb.MultipleFields.STATUS, true);
                        } else {
                            multipleItemEntity2.setField(CommonOb.MultipleFields.STATUS, false);
                        }
                        date.add(multipleItemEntity2);
                    }
                    if (mySortTextAdapter != null) {
                        mySortTextAdapter.refreshAllItem(date);
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        sortExpandPop.setVisibility(View.GONE);
                        //Top2 被选中
                        if (sortTwoAdapter != null) {
                            sortTwoAdapter.setNewData(date);
                            MultipleItemEntity multipleItemEntity0 = date.get(mPosition);
                            cat_2_name = (String) multipleItemEntity0.getField(CommonOb.MultipleFields.TEXT);
                            sortListTwo.smoothScrollToPosition(mPosition);
                            getCateSectionGoodsList(mPosition);
                        }
                    }, 300);
                }
                // The tap is always reported as handled, including a tap on the tag that is
                // already selected, which changes nothing.
                return true;
            });
        }
    }

    /**
     * Working level-two list for the pop; a tag tap replaces it with a new ArrayList holding the
     * same entry objects.
     */
    List<MultipleItemEntity> date;

    /**
     * Goods counted since the last reset by chain and section loads; only a value above 0 shows
     * the rank bar. gNullCount is only ever reset to 0.
     */
    int twoSumTotal = 0;
    int gNullCount = 0;

    @Override
    public void onLoadMoreRequested() {
        if (!isScrollLoad) {
            isScrollLoad = true;
            onGetInterfaceBySystem();
        }
    }

    /**
     * An empty or null colour clears the background; Color.parseColor throws
     * IllegalArgumentException for strings it cannot parse.
     */
    private void showBackGroundColor(String color) {
        if (EmptyUtils.isNotEmpty(color)) {
            sortGoodsList.setBackgroundColor(Color.parseColor(color));
        } else {
            sortGoodsList.setBackground(null);
        }
    }

    /**
     * Sets the header states for a sort code: 0 clears all headers, 7 selects sort_one, 8 and 9
     * select the price header with different icons, 10 selects sort_four, and other codes leave
     * the views unchanged.
     */
    private void showSortByChangeUi(int sort2) {
        switch (sort2) {
            case 0:
                mTvPeople.setSelected(false);
                mTvPeople.getPaint().setFakeBoldText(false);
                mTvPrice.setSelected(false);
                mTvPrice.getPaint().setFakeBoldText(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                mIconPriceDown.setSelected(false);
                mIconPriceUp.setSelected(false);
                mTvYong.setSelected(false);
                mTvYong.getPaint().setFakeBoldText(false);
                break;
            case 8:
                mTvPeople.setSelected(false);
                mTvPeople.getPaint().setFakeBoldText(false);
                mTvPrice.setSelected(true);
                mTvPrice.getPaint().setFakeBoldText(true);
                mIconPriceDown.setSelected(true);
                mIconPriceUp.setSelected(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_down);
                mTvYong.setSelected(false);
                mTvYong.getPaint().setFakeBoldText(false);
                break;
            case 9:
                mTvPeople.setSelected(false);
                mTvPeople.getPaint().setFakeBoldText(false);
                mTvPrice.setSelected(true);
                mTvPrice.getPaint().setFakeBoldText(true);
                mIconPriceDown.setSelected(true);
                mIconPriceUp.setSelected(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_up);
                mTvYong.setSelected(false);
                mTvYong.getPaint().setFakeBoldText(false);
                break;
            case 7:
                //用户购买
                mTvPeople.setSelected(true);
                mTvPeople.getPaint().setFakeBoldText(true);
                mTvPrice.setSelected(false);
                mTvPrice.getPaint().setFakeBoldText(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                mIconPriceDown.setSelected(false);
                mIconPriceUp.setSelected(false);
                mTvYong.setSelected(false);
                mTvYong.getPaint().setFakeBoldText(false);
                break;
            case 10:
                //佣金
                mTvPeople.setSelected(false);
                mTvPeople.getPaint().setFakeBoldText(false);
                mTvPrice.setSelected(false);
                mTvPrice.getPaint().setFakeBoldText(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
                mIconPriceDown.setSelected(false);
                mIconPriceUp.setSelected(false);
                mTvYong.setSelected(true);
                mTvYong.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles sort between 7 and 0 and updates the headers to match. It resets page, stores the
     * code in the level-one's SortRank, re-reads the selected child, clears removeNull and runs a
     * full reload.
     */
    @OnClick(R2.id.sort_one)
    void onPeopleClick() {
        if (sort == 7) {
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
            mTvPeople.setSelected(false);
            mTvPeople.getPaint().setFakeBoldText(false);

            mTvPrice.setSelected(false);
            mTvPrice.getPaint().setFakeBoldText(false);
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(false);

            mTvYong.setSelected(false);
            mTvYong.getPaint().setFakeBoldText(false);
            sort = 0;
        } else {
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
            mTvPeople.setSelected(true);
            mTvPeople.getPaint().setFakeBoldText(true);

            mTvPrice.setSelected(false);
            mTvPrice.getPaint().setFakeBoldText(false);
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(false);
            mTvYong.setSelected(false);
            mTvYong.getPaint().setFakeBoldText(false);
            sort = 7;
        }
        page = 1;
        changeSortByOneList(sort);
        if (sortOneAdapter != null) {
            int twoItem = getTwoSortItem(onePosition);
            if (twoItem != -1) {
                twoPosition = twoItem;
            }
        }
        if (sortOneAdapter != null && onePosition != -1 && onePosition < sortOneAdapter.getData().size()) {
            removeNull = new ArrayList<>();
            MultipleItemEntity o = sortOneAdapter.getData().get(onePosition);
            List<MultipleItemEntity> twoSortList = (List<MultipleItemEntity>) o.getField(CommonOb.MultipleFields.LIST);
            onGetInterfaceBySystemAll(twoSortList);
        }

    }

    /**
     * Cycles the price sort: from none it goes to 9 with the up icon, then to 8 with the down
     * icon, then back to 0 because the down icon is selected. Afterwards it reloads in the same
     * way as the other sort headers.
     */
    @OnClick(6695)
    void onPriceClick() {
        if (mIconPriceDown.isSelected()) {
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
            mTvPeople.setSelected(false);
            mTvPeople.getPaint().setFakeBoldText(false);

            mTvPrice.setSelected(false);
            mTvPrice.getPaint().setFakeBoldText(false);
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(false);

            mTvYong.setSelected(false);
            mTvYong.getPaint().setFakeBoldText(false);
            sort = 0;
        } else {
            mTvPeople.setSelected(false);
            mTvPeople.getPaint().setFakeBoldText(false);
            mTvPrice.setSelected(true);
            mTvPrice.getPaint().setFakeBoldText(true);
            mTvYong.setSelected(false);
            mTvYong.getPaint().setFakeBoldText(false);
            if (mIconPriceUp.isSelected()) {
                mIconPriceDown.setSelected(true);
                mIconPriceUp.setSelected(false);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_down);
                sort = 8;
            } else {
                mIconPriceDown.setSelected(false);
                mIconPriceUp.setSelected(true);
                mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_up);
                sort = 9;
            }
        }
        page = 1;
        changeSortByOneList(sort);
        if (sortOneAdapter != null) {
            int twoItem = getTwoSortItem(onePosition);
            if (twoItem != -1) {
                twoPosition = twoItem;
            }
        }
        if (sortOneAdapter != null && onePosition != -1 && onePosition < sortOneAdapter.getData().size()) {
            removeNull = new ArrayList<>();
            MultipleItemEntity o = sortOneAdapter.getData().get(onePosition);
            List<MultipleItemEntity> twoSortList = (List<MultipleItemEntity>) o.getField(CommonOb.MultipleFields.LIST);
            onGetInterfaceBySystemAll(twoSortList);
        }
    }

    /**
     * Toggles sort between 10 and 0, then stores it and reloads the same way as onPeopleClick.
     */
    @OnClick(R2.id.sort_four)
    void onYongClick() {
        if (sort == 10) {
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
            mTvPeople.setSelected(false);
            mTvPeople.getPaint().setFakeBoldText(false);

            mTvPrice.setSelected(false);
            mTvPrice.getPaint().setFakeBoldText(false);
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(false);

            mTvYong.setSelected(false);
            mTvYong.getPaint().setFakeBoldText(false);
            sort = 0;
        } else {
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
            mTvPeople.setSelected(false);
            mTvPrice.setSelected(false);
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(false);
            mTvYong.setSelected(true);
            mTvYong.getPaint().setFakeBoldText(true);
            mTvPrice.getPaint().setFakeBoldText(false);
            mTvPeople.getPaint().setFakeBoldText(false);
            sort = 10;
        }
        page = 1;
        changeSortByOneList(sort);
        if (sortOneAdapter != null) {
            int twoItem = getTwoSortItem(onePosition);
            if (twoItem != -1) {
                twoPosition = twoItem;
            }
        }
        if (sortOneAdapter != null && onePosition != -1 && onePosition < sortOneAdapter.getData().size()) {
            removeNull = new ArrayList<>();
            MultipleItemEntity o = sortOneAdapter.getData().get(onePosition);
            List<MultipleItemEntity> twoSortList = (List<MultipleItemEntity>) o.getField(CommonOb.MultipleFields.LIST);
            onGetInterfaceBySystemAll(twoSortList);
        }
    }

    /**
     * Tag adapter for the level-two pop: each tag shows its entry's title, or "" when it is empty,
     * and uses the highlighted colours when the entry's STATUS is true.
     */
    class MySortTextAdapter extends TagAdapter<MultipleItemEntity> {

        public MySortTextAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity multipleItemEntity) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_two_flw_layout, parent, false);
            ShapeTextView textView = view.findViewById(R.id.item_sort_two_text);
            boolean status = (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
            String title = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
            if (status) {
                textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A00A0E9")).buildBackgroundDrawable();
                textView.setTextColor(getContext().getResources().getColor(R.color.ec_color_00a0e9));
            } else {
                textView.getShapeDrawableBuilder().setSolidColor(getContext().getResources().getColor(R.color.ec_color_f7f7f7)).buildBackgroundDrawable();
                textView.setTextColor(getContext().getResources().getColor(R.color.ec_color_text_202124));
            }
            if (EmptyUtils.isNotEmpty(title)) {
                textView.setText(title);
            } else {
                textView.setText("");
            }
            return view;
        }
    }


    /**
     * Reads the selected level-one's stored SortRank code, or returns 0 when there is no data;
     * only size > 0 is checked before indexing with onePosition.
     */
    private int getSortByOneList() {
        int sort1 = 0;
        if (sortOneAdapter != null) {
            List<MultipleItemEntity> data = sortOneAdapter.getData();
            int size = data == null ? 0 : data.size();
            if (size > 0) {
                MultipleItemEntity multipleItemEntity = data.get(onePosition);
                if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                    sort1 = ((SortRank) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_97)).sort;
                }
            }
        }
        return sort1;
    }

    /**
     * Writes the sort code into the selected level-one's SortRank, which keeps it on that entity,
     * and calls setData at the same index so the row is rebound.
     */
    private void changeSortByOneList(int sort) {
        if (sortOneAdapter != null) {
            List<MultipleItemEntity> data = sortOneAdapter.getData();
            int size = data == null ? 0 : data.size();
            if (size > 0) {
                MultipleItemEntity multipleItemEntity = data.get(onePosition);
                if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                    SortRank sort1 = (SortRank) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_97);
                    if (EmptyUtils.isNotEmpty(sort1)) {
                        sort1.sort = sort;
                    }
                    sortOneAdapter.setData(onePosition, multipleItemEntity);
                }
            }
        }
    }

    /**
     * Returns to the default browser: type 1 with no uuid, all paging, selection, scroll and share
     * state at defaults, and the share button slid back. It then rebuilds the adapters and fetches
     * everything again. With type 1 the initial load condition in getCateGoryList holds, and with
     * uuid empty that callback does not call showUuidUi again, so this reset does not loop.
     */
    private void onForBindRefresh() {
        isFindUUid = false;
        uuid = "";
        type = 1;

        page = 1;

        isOtherLoader = false;

        onePosition = 0;
        twoPosition = 0;
        needFirstAdd = 0;
        isCanTop = false;
        totalDy = 0;
        isScrollLoad = false;
        has_child = false;
        twoSumTotal = 0;
        gNullCount = 0;
        sort = 0;

        isToggle = false;
        currentRecyclerStatue = 0;


        showSortByChangeUi(0);
        if (sortShareIndex != null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sortShareIndex, "translationX", -110, 0);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
        getIndexTop();
        initOneSortList();
        getCateGoryList();
    }

    /**
     * After a 500 ms delay, looks for the level-one entry whose ID equals uuid. If found, it
     * clicks that row's view and scrolls the outer view to it. If rows exist but none matches, it
     * resets through onForBindRefresh. With no rows yet it does nothing, and getCateGoryList calls
     * it again once rows are bound.
     */
    private void showUuidUi() {
        //延时等待recyclerView创建好在点击
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (sortOneAdapter != null) {
                List<MultipleItemEntity> data = sortOneAdapter.getData();
                int size = data == null ? 0 : data.size();
                firstFindPosition = -1;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = data.get(i);
                        String uuid = (String) entity.getField(CommonOb.MultipleFields.ID);
                        if (EmptyUtils.isNotEmpty(uuid) && uuid.equals(this.uuid)) {
                            firstFindPosition = i;
                            break;
                        }
                    }
                }
                try {
                    if (firstFindPosition != -1) {
                        sortListOne.findViewHolderForAdapterPosition(firstFindPosition);
                        sortOneAdapter.getViewByPosition(sortListOne, firstFindPosition, R.id.item_sort_scly);
                        // getChildAt takes an index among the rows currently laid out, so it
                        // matches the adapter position only while the list starts at row 0.
                        // callOnClick runs that view's click listener, and any failure such as a
                        // null child is caught and printed.
                        View firstChild = sortListOne.getChildAt(firstFindPosition);
                        firstChild.callOnClick();
                        if (nestedScrollView != null) {
                            nestedScrollView.smoothScrollTo(0,firstChild.getTop());
                        }
                    } else if (size > 0) {
                        onForBindRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Set by main_index_sort so that the next action_frobid_fresh_sort skips its full reset once;
     * it is cleared after that event either way.
     */
    boolean isGoNv = false;

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction().equals("action_frobid_fresh_sort")) {
            if (!isGoNv) {
                onForBindRefresh();
            }
            isGoNv = false;
        } else if (event.getAction().equals("main_index_sort")) {
            isGoNv = true;
            Navigation navigation = (Navigation) event.getData();
            if (EmptyUtils.isNotEmpty(navigation)) {
                uuid = navigation.uuid;
            }
            showUuidUi();
        } else if (event.getAction().equals("click_top")) {
            // The local type shadows the field and holds the tab index from the event. Unlike the
            // scroll listener, a failure in the reflective refreshTabUi call here is rethrown as a
            // RuntimeException.
            int type = (int) event.getData();
            if (this.isVisible() && type == IndexType.INDEX_SORT) {
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) sortGoodsList.getLayoutManager();
                if (layoutManager1 != null) {
                    layoutManager1.scrollToPositionWithOffset(0, 0);
                    isCanTop = false;
                    totalDy = 0;
                    try {
                        Method refreshTabUi = getActivity().getClass().getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                        refreshTabUi.invoke(getActivity(), 1, false);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        } else if (event.getAction().equals("sign_in")) {
            int memberType = DataBaseUtil.getMemberType();
            if (mGoodsAdapter != null) {
                mGoodsAdapter.setMemberType(memberType);
            }
        } else if (event.getAction().equals(RxBusAction.SORT_SHARE_COMMON)) {
        }
    }

    /**
     * Sharing requires sign-in. Type 2 shares the uuid from the arguments with the first goods
     * image. Otherwise both links share the selected level-one entry.
     */
    public void onCommShare() {
        boolean signIn = AccountManager.isSignIn();
        if (signIn) {
            if (type == 2) {
                if (mGoodsAdapter != null) {
                    List<MultipleItemEntity> data = mGoodsAdapter.getData();
                    int size = data == null ? 0 : data.size();
                    // The image is the IMAGE_URL of the first goods row (item type 77702), or ""
                    // when the list has none.
                    String t_img = "";
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity multipleItemEntity = data.get(i);
                        if (EmptyUtils.isNotEmpty(multipleItemEntity) && multipleItemEntity.getItemType() == 77702) {
                            MultipleItemEntity bpItem = data.get(i);
                            if (EmptyUtils.isNotEmpty(bpItem)) {
                                t_img = (String) bpItem.getField(CommonOb.MultipleFields.IMAGE_URL);
                                break;
                            }
                        }
                    }
                    CommonSharePop commonSharePop = new CommonSharePop(getActivity(),
                            "h5/index.html#/category_share?uuid=" + uuid,
                            "低价优质产品，就在微折购",
                            t_title,
                            t_img,
                            "pages/category/categoryPage/categoryPage?id=" + uuid, false);
                    commonSharePop.showPopupWindow();
                }
            } else {
                // Uses the first level-one entry with STATUS true for the id and title; when there
                // are no level-one rows, nothing is shown.
                if (sortOneAdapter != null) {
                    List<MultipleItemEntity> data = sortOneAdapter.getData();
                    int size = data == null ? 0 : data.size();
                    String uuid = "";
                    String title = "";
                    String t_img = "";
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity multipleItemEntity = data.get(i);
                            if (EmptyUtils.isNotEmpty(multipleItemEntity) && (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS)) {
                                uuid = (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                                title = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                                break;
                            }
                        }
                        List<MultipleItemEntity> data1 = mGoodsAdapter.getData();
                        int size1 = data1 == null ? 0 : data1.size();
                        for (int i = 0; i < size1; i++) {
                            MultipleItemEntity multipleItemEntity = data1.get(i);
                            if (EmptyUtils.isNotEmpty(multipleItemEntity) && multipleItemEntity.getItemType() == 77702) {
                                MultipleItemEntity bpItem = data1.get(i);
                                if (EmptyUtils.isNotEmpty(bpItem)) {
                                    t_img = (String) bpItem.getField(CommonOb.MultipleFields.IMAGE_URL);
                                    break;
                                }
                            }
                        }
                        CommonSharePop commonSharePop = new CommonSharePop(getActivity(),
                                "h5/index.html#/category_share?uuid=" + uuid,
                                "低价优质产品，就在微折购",
                                title,
                                t_img,
                                "pages/category/categoryPage/categoryPage?id=" + uuid, false);
                        commonSharePop.showPopupWindow();
                    }
                }
            }

        } else {
            NavigationUtil.nagationToSign(null, 0);
        }
    }

    /**
     * Shares the selected level-one and level-two entries: each id is the ID of the first entry
     * with STATUS true, or "" when none is selected, and the image comes from the stored
     * "share_img" preference, defaulting to "".
     */
    public void shareTop() {
        List<MultipleItemEntity> data = sortOneAdapter.getData();
        int size = data == null ? 0 : data.size();
        String cl1_share_id = "";
        String cl1_share_title = "";
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MultipleItemEntity multipleItemEntity = data.get(i);
                if (EmptyUtils.isNotEmpty(multipleItemEntity) && (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS)) {
                    cl1_share_id = (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    cl1_share_title = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                    break;
                }
            }
        }


        List<MultipleItemEntity> data2 = sortTwoAdapter.getData();
        int size2 = data2 == null ? 0 : data2.size();
        String cl2_share_id = "";

        if (size2 > 0) {
            for (int i = 0; i < size2; i++) {
                MultipleItemEntity multipleItemEntity = data2.get(i);
                if (EmptyUtils.isNotEmpty(multipleItemEntity) && (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS)) {
                    cl2_share_id = (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    break;
                }
            }
        }
        String share_img = LattePreference.getAppPreference().getString("share_img", "");
        CommonSharePop commonSharePop = new CommonSharePop(getActivity(),
                "h5/index.html#/category_new?cl1_id=" + cl1_share_id + "&cl2_id=" + cl2_share_id,
                "低价优质产品，就在微折购",
                cl1_share_title,
                share_img,
                "/pages/category/category?cl1_id=" + cl1_share_id + "&cl2_id=" + cl2_share_id, false);
        commonSharePop.showPopupWindow();
    }

    /**
     * Mutable per-level-one holder for the sort code. changeSortByOneList writes into it in place,
     * so the value stays with that level-one entity.
     */
    public class SortRank {
        public int sort = 0;
    }

    /**
     * Most recent request made by getCateGoodsListForAll; the next chain step and
     * getCateGoryGoodsList cancel it if it was executed.
     */
    private Call lxCall;

}

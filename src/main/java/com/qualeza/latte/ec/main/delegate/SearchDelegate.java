/*
 * Drives a search screen that shows past searches, hot search words and a horizontal ranking-board
 * list, and turns a chosen or typed word into navigation. vType picks goods search (1) or video
 * search (any other value); it selects the history and clear endpoints and decides whether hot
 * words and rankings load, while change 1 hides the hot and ranking sections. onBindView wires
 * listeners and empty adapters, onResume and the sign_in event reload data, and each request's
 * Call is added to the inherited mCalls list. Typed words and history or hot-grid clicks go
 * through checkParamsAndGoToOther, which asks the server for a precise-match link before falling
 * back to a results page or the video list.
 */
package com.qualeza.latte.ec.main.delegate;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ItemTouchCallBack;
import com.qualeza.latte.ec.main.adapter.SearchSortHotAdapter;
import com.qualeza.latte.ec.main.adapter.TagHotAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchInSearchDelegateView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Extends BaseActivity, from which mContext, mCalls, showMessage and addCollection are inherited
 * and whose setLayout and onBindView hooks are overridden here; the touch listener lets
 * initSortHotList register this activity with its ItemTouchCallBack.
 */
public class SearchDelegate extends BaseActivity implements ItemTouchCallBack.OnItemTouchListener {

    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar;
    @BindView(R2.id.layout_history)
    TagFlowLayout mLayoutHistory;
    @BindView(R2.id.layout_guess)
    TagFlowLayout mLayoutGuess;
    @BindView(R2.id.layout_hot_list)
    RecyclerView mLayoutHotList;
    @BindView(R2.id.sort_list)
    RecyclerView sortList;
    @BindView(R2.id.search_edit)
    SearchInSearchDelegateView mSearchEdit;
    @BindView(R2.id.icon_delete)
    IconTextView mIconDelete;

    @BindView(R2.id.layout_search_hotlly)
    LinearLayout layoutSearchHotlly;
    /**
     * Adapter currently attached to mLayoutHistory. It is replaced when history reloads, is
     * cleared, is collapsed to two lines or is expanded, and the history click listener reads
     * items from it, so it has to match what is on screen.
     */
    private TagAdapter mHistoryAdapter = null;

    /**
     * Built only in getHotSearch's success callback and read by the guess-layout click listener,
     * so it stays null until hot words have loaded.
     */
    private TagAdapter mHotAdapter = null;

    /**
     * Drives the two-column hot-word grid; created empty in onBindView and refilled by each
     * getHotSearch response.
     */
    private TagHotAdapter mHotListAdapter = null;

    /**
     * Last search word: seeded from keyWork and overwritten by each non-empty typed search.
     */
    String keywords = "";
    /**
     * Member level read from the local database on bind and again after sign-in, then handed to
     * the ranking adapter.
     */
    private int memberType = 1;
    /**
     * Full history list from the latest history response; tapping the 'more' tag expands the
     * layout to this list.
     */
    private List<MultipleItemEntity> historyItems = new ArrayList<>();
    /**
     * Truncated copy holding only the tags that fit on two lines, with its last slot replaced by
     * moreItem.
     */
    private List<MultipleItemEntity> historyItems2 = new ArrayList<>();

    @Autowired(name = "platformType")
    public int platformType;
    @Autowired(name = "keyWork")
    public String keyWork;
    @Autowired(name = "vType")
    public int vType = 1;//1:商品搜索 其他：视频搜索
    @Autowired(name = "activity_id")
    public String activity_id;
    @Autowired(name = "change")
    public int change = 0;//0:正常搜索 1：不显示热搜列表和榜单

    /**
     * Adapter for the horizontal ranking-board list; it must exist before getHotSortList's
     * callback writes into it.
     */
    private SearchSortHotAdapter searchSortHotAdapter;
    /**
     * Id of the first board in the latest ranking response, "0" until one arrives; it is sent to
     * the hot-ranking page on over-scroll and stored in the 'view more' item.
     */
    private String select_id = "0";

    @BindView(R2.id.search_history_lly)
    LinearLayout searchHistoryLly;

    @BindView(R2.id.view_history_split)
    View viewHistorySplit;

    @Override
    public void onMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onSwiped(int position) {

    }

    @OnClick(R2.id.icon_delete)
    void onDelete() {
        delete();
    }

    /**
     * Clears history on the server through the goods or video endpoint chosen by vType. Only on
     * success is the history layout given an empty adapter and the block hidden, so a failed
     * request leaves the shown history in place and goes to GlobleError.
     */
    private void delete() {
        Call call = RestClient.builder().url(vType == 1 ? "v1/search/del" : "v1/short/video/search-record-del").loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        showMessage("清空成功");
                        mHistoryAdapter = getTagAdapter(new ArrayList<MultipleItemEntity>());
                        mLayoutHistory.setAdapter(mHistoryAdapter);
                        searchHistoryLly.setVisibility(View.GONE);
                    }
                }).error(new GlobleError()).build().get();
        // Each request on this screen adds its Call to the inherited mCalls list in the same way.
        mCalls.add(call);
    }

    /**
     * The icon_back view finishes directly, while the separate back view goes through
     * onBackPressed.
     */
    @OnClick(R2.id.icon_back)
    void onBackClick() {
        finish();
    }

    @Override
    public int getCrashScene() {
        return 172660;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @OnClick(R2.id.back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_search;
    }

    /**
     * Runs once the layout is bound: wires every click listener and sets section visibility from
     * vType and change. History and hot words are loaded in onResume, so only the ranking board is
     * requested here.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        memberType = DataBaseUtil.getMemberType();

        // Video search shows every history line; goods search keeps the layout's own limit until
        // the delayed collapse step sets it to two lines.
        if(vType != 1){
            mLayoutHistory.setMaxLine(-1);
        }

        // Every branch returns true, so each history tap is consumed.
        mLayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Positions at or past the current adapter's count are ignored.
                if(position >=  mHistoryAdapter.getCount()){
                    return true;
                }else {
                    final MultipleItemEntity entity = (MultipleItemEntity) mHistoryAdapter.getItem(position);

                    // The int cast holds because history entities store the server's int id and
                    // moreItem stores -1.
                    int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                    String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                    entity.setField(CommonOb.CommonFields.TEXT, name);

                    //点击“更多”展开全部历史记录
                    if(id == -1){
                        // Replaces the truncated adapter with one over the full historyItems and
                        // lifts the line limit; mHistoryAdapter is updated too, so later taps
                        // index into the expanded list rather than the truncated one.
                        TagAdapter tagAdapter = getTagAdapter(historyItems);
                        mLayoutHistory.setAdapter(tagAdapter);
                        mLayoutHistory.setMaxLine(-1);
                        mHistoryAdapter = tagAdapter;
                        return true;
                    }

                    // Any other history tag is searched again through the precise-search lookup.
                    checkParamsAndGoToOther(name);
                }
                return true;
            }
        });


        mLayoutGuess.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // No bounds check here, because this layout's adapter is always mHotAdapter
                // itself.
                final MultipleItemEntity entity = (MultipleItemEntity) mHotAdapter.getItem(position);

                int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                entity.setField(CommonOb.CommonFields.TEXT, name);
                // Guess-tag taps skip the precise-search lookup: the search is logged, then
                // results open directly with type 0.
                statisticSearch(entity);
                startActivity(SearchResultDelegate.newInstance(mContext, 0, name, platformType, change, activity_id));
                return true;
            }
        });

        // A passed-in keyword is shown as the search hint and handed to the view as its hint word;
        // keywords keeps it until a typed search replaces it.
        if (EmptyUtils.isNotEmpty(keyWork)) {
            keywords = keyWork;
            mSearchEdit.setSearchHint(keywords);
            mSearchEdit.setHintSearchWord(keywords);
        }

        mSearchEdit.setListener(new SearchInSearchDelegateView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String s, boolean isEmpty) {
                // Only non-empty searches update keywords and trigger a lookup.
                if (!isEmpty) {
                    keywords = s;
                    checkParamsAndGoToOther(keywords);
                }


            }
        });

        // Created empty so the click listener is in place before data arrives; getHotSearch fills
        // it and attaches it with a two-column grid.
        mHotListAdapter = new TagHotAdapter(new ArrayList<>());
        mHotListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            final MultipleItemEntity entity = (MultipleItemEntity) baseQuickAdapter.getItem(i);
            String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
            checkParamsAndGoToOther(name);
        });


        // Must run before getHotSortList, whose success callback writes into searchSortHotAdapter.
        initSortHotList();

        // Rankings load only for goods search; video search hides the hot section and the divider
        // above history.
        if (vType == 1) {
            layoutSearchHotlly.setVisibility(View.VISIBLE);
            viewHistorySplit.setVisibility(View.VISIBLE);
            getHotSortList();
        } else {
            viewHistorySplit.setVisibility(View.GONE);
            layoutSearchHotlly.setVisibility(View.GONE);
        }

        // Applied after the vType branch so change 1 hides these sections even for goods search;
        // getHotSortList has still been called and fills the hidden list.
        if (change == 1) {
            layoutSearchHotlly.setVisibility(View.GONE);
            mLayoutGuess.setVisibility(View.GONE);
            mLayoutHotList.setVisibility(View.GONE);
            sortList.setVisibility(View.GONE);
        }
    }

    /**
     * Logs a search action under category_list with the entity converted to JSON and the current
     * time in milliseconds.
     */
    private void statisticSearch(MultipleItemEntity entity) {
        addCollection("category_list", StatisticAction.ACTION_SEARCH, DataCoverUtil.converToJson_bySearch(entity), TimeUtils.getNowMills());
    }
    /**
     * Reloads history on every resume, and hot words for goods search; historyItems2 is emptied
     * first so no earlier truncated list is carried over.
     */
    @Override
    protected void onResume() {
        super.onResume();
        historyItems2.clear();
        getHistorySearchByType();
        if(vType==1){
            getHotSearch();
        }


    }


    /**
     * Sets up the ranking list as a horizontal strip with the item-touch helper attached and a
     * scroll listener that opens the full ranking page when the user pushes past the right end.
     */
    private void initSortHotList() {
        searchSortHotAdapter = new SearchSortHotAdapter(new ArrayList<MultipleItemEntity>());

        sortList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        sortList.setAdapter(searchSortHotAdapter);
        final ItemTouchCallBack callBack = new ItemTouchCallBack();
        callBack.setOnItemTouchListener(this);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(callBack);
        touchHelper.attachToRecyclerView(sortList);

        sortList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // True when the list cannot scroll further to the right.
                boolean isTop = !recyclerView.canScrollHorizontally(1);
                if (isTop) {
                    if (searchSortHotAdapter == null) {
                        return;
                    }

                    //滑到最右端且数据超过10条时跳转到榜单页
                    int size = 0;
                    if(searchSortHotAdapter.getData()==null){
                        size=0;
                    }else{
                        size = searchSortHotAdapter.getData().size();
                    }
                    // dx > 0 requires an actual rightward scroll, and more than 10 items are
                    // needed, e.g. 10 boards with goods plus the 'view more' item make 11. The
                    // check runs on every onScrolled call made while at the end.
                    if (size > 10 && dx > 0) {
                        ARouter.getInstance().build("/pages/search/searchsearch/hot_ranking").withString("id", select_id).navigation();
                    }
                }
            }
        });
    }


    /**
     * The precise-search endpoint may map the word to a link; only when link_type and link_id are
     * both non-empty and link_id is not "0" does it redirect through RpNavigationUtil. Otherwise
     * goods search opens results and video search opens the short-video list. No loader is shown
     * for this request.
     */
    private void checkParamsAndGoToOther(String search) {
        Call call = RestClient.builder().url("v1/precise-search/search")
                .params("keywords", search)
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                    String link_type = jsonObject.getString("link_type");
                    String link_id = jsonObject.getString("link_id");

                    //重组一个实体类传进跳转方法
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                    itemEntity.setField(CommonOb.CommonFields.LINKPARAMS, link_id);
                    itemEntity.setField(CommonOb.CommonFields.LINKTYPE, link_type);

                    // For example link_id "0" falls through to the results branch even if
                    // link_type is set.
                    if(EmptyUtils.isNotEmpty(link_type)&&EmptyUtils.isNotEmpty(link_id)&&!"0".equals(link_id)){
                        //跳转到对应链接
                        RpNavigationUtil.redirectTo(mContext,itemEntity);
                    }else{
                        //跳转到搜索结果
                        if(vType==1){
                            // Results open with type 0 and the caller's platformType, change and
                            // activity_id; the shared itemEntity then gets this word as TEXT and
                            // is logged.
                            startActivity(SearchResultDelegate.newInstance(mContext, 0, search, platformType, change,activity_id));
                            SearchDelegate.this.itemEntity.setField(CommonOb.CommonFields.TEXT, search);
                            statisticSearch(SearchDelegate.this.itemEntity);
                        }else{
                            //如果是搜索短视频
                            ARouter.getInstance().build("/activity/short/video/list").withString("keywords",search).navigation();
                            // Video search closes this screen after opening the list, while goods
                            // search leaves it in place.
                            finish();
                        }

                    }

                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * 获取热销榜单
     */
    private void getHotSortList() {
        // Builds one type-1 entity per board that has goods, each holding its goods as a LIST
        // field, plus a trailing type-2 'view more' item; select_ranking_id is always sent as 0.
        Call call = RestClient.builder().url("v1/search/ranking-board")
                .params("is_search", 1)
                .params("select_ranking_id", 0)
                .success(response -> {
                    JSONArray array = JSON.parseObject(response).getJSONArray("data");

                    // A null data array counts as empty; setNewData runs only inside the length
                    // check, so an empty response leaves the previous boards shown.
                    int length = array == null ? 0 : array.size();
                    List<MultipleItemEntity> sortItems = new ArrayList<>();

                    //1 导航   4 榜单头部   3 榜单内容   2 查看更多
                    if (length > 0) {

                        JSONObject itemObject = null;
                        String sort_id = "";
                        String sort_name = "";
                        String title = "";
                        String subTitle = "";
                        double store_price = 0;
                        double shop_price = 0;
                        double market_price = 0;
                        int rank = 0;
                        String hot = "";
                        List<MultipleItemEntity> tag_tList;
                        String store_image = "";
                        int isCredit = 0;
                        String goods_id = "";

                        for (int i = 0; i < length; i++) {
                            // 解析对象
                            itemObject = array.getJSONObject(i);
                            sort_id = itemObject.getString("id");

                            if (i == 0) {
                                // The first board's id becomes select_id even if that board is
                                // later skipped for having no goods.
                                select_id = sort_id;
                            }
                            sort_name = itemObject.getString("name");

                            // getIntValue yields 0 when is_select is absent.
                            int selected = itemObject.getIntValue("is_select");

                            //榜单名称太长，只截取前8个字符
                            if (EmptyUtils.isNotEmpty(sort_name)) {
                                // For example a 10-character name keeps only its first 8
                                // characters.
                                if (sort_name.length() > 8) {
                                    sort_name = sort_name.substring(0, 8);
                                }
                            }

                            final MultipleItemEntity entity = MultipleItemEntity.builder().build();
                            entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                            entity.setField(CommonOb.MultipleFields.ID, sort_id);
                            entity.setField(CommonOb.MultipleFields.NAME, sort_name);
                            entity.setField(CommonOb.MultipleFields.STATUS, selected);
                            // NUMBER is the raw board count from the response, including boards
                            // later dropped for having no goods.
                            entity.setField(CommonOb.MultipleFields.NUMBER, length);

                            JSONArray goods_list = itemObject.getJSONArray("rankings");
                            int goodsListLength = goods_list == null ? 0 : goods_list.size();

                            //榜单头部
                            MultipleItemEntity head = null;
                            // Only board "0" gets a type-4 head; its first two goods move into the
                            // head's LIST and the rest stay type 3.
                            if (sort_id.equals("0")) {
                                head = MultipleItemEntity.builder().build();
                                head.setField(CommonOb.MultipleFields.ITEM_TYPE, 4);
                            }

                            if (goodsListLength > 0) {
                                List<MultipleItemEntity> goodsItems = new ArrayList<>();
                                List<MultipleItemEntity> allItems = new ArrayList<>();

                                for (int j = 0; j < goodsListLength; j++) {
                                    //解析对象
                                    itemObject = goods_list.getJSONObject(j);
                                    subTitle = itemObject.getString("subtitle");
                                    title = itemObject.getString("title");
                                    goods_id = itemObject.getString("goods_id");
                                    shop_price = itemObject.getDoubleValue("shop_price");
                                    market_price = itemObject.getDoubleValue("market_price");
                                    store_price = itemObject.getDoubleValue("store_price");
                                    rank = itemObject.getIntValue("ranking");
                                    hot = itemObject.getString("popularity");
                                    store_image = itemObject.getString("thumb");

                                    final MultipleItemEntity entity2 = MultipleItemEntity.builder().build();
                                    entity2.setField(CommonOb.MultipleFields.ITEM_TYPE, 3);

                                    isCredit = itemObject.getIntValue("is_credit");

                                    JSONArray goodsTagInfo = itemObject.getJSONArray("goods_label_info");
                                    int tagCount = goodsTagInfo == null ? 0 : goodsTagInfo.size();
                                    String tagName = "";
                                    String back_color = "";
                                    String font_color = "";
                                    String line_color = "";
                                    int show_position = 0;

                                    MultipleItemEntity gTag = null;
                                    List<MultipleItemEntity> newTagTList = new ArrayList<>();

                                    // Credit goods show at most one tag, others at most two: 3
                                    // tags give 1 for credit and 2 otherwise, and 0 tags give 0
                                    // either way, so a null goodsTagInfo is never indexed.
                                    int thisLength = 1;
                                    if (isCredit == 1) {
                                        thisLength = tagCount > 0 ? 1 : 0;
                                    }else {
                                        // 最多取前2个
                                        thisLength = tagCount < 2 ? tagCount : 2;
                                    }

                                    //标签信息
                                    for (int k = 0; k < thisLength; k++) {
                                        tagName = goodsTagInfo.getJSONObject(k).getString("label");
                                        back_color = goodsTagInfo.getJSONObject(k).getString("back_color");
                                        font_color = goodsTagInfo.getJSONObject(k).getString("font_color");
                                        line_color = goodsTagInfo.getJSONObject(k).getString("line_color");
                                        show_position = goodsTagInfo.getJSONObject(k).getIntValue("show_position");
                                        gTag = MultipleItemEntity.builder().build();
                                        gTag.setField(CommonOb.MultipleFields.ITEM_TYPE, 1008677);
                                        gTag.setField(CommonOb.MultipleFields.NAME, tagName);
                                        gTag.setField(CommonOb.ExtendFields.EXTEND_1, back_color);
                                        gTag.setField(CommonOb.ExtendFields.EXTEND_2, font_color);
                                        gTag.setField(CommonOb.ExtendFields.EXTEND_3, line_color);
                                        gTag.setField(CommonOb.MultipleFields.TAG, show_position);

                                        newTagTList.add(gTag);
                                    }

                                    //商品属性带值
                                    entity2.setField(CommonOb.CommonFields.ID, goods_id);
                                    entity2.setField(CommonOb.MultipleFields.TITLE, title);
                                    entity2.setField(CommonOb.MultipleFields.SUBTITLE, subTitle);
                                    entity2.setField(CommonOb.GoodFields.STORE_PRICE, store_price);
                                    entity2.setField(CommonOb.GoodFields.SHOP_PRICE, shop_price);
                                    entity2.setField(CommonOb.GoodFields.ORIGINAL_PRICE, market_price);
                                    entity2.setField(CommonOb.GoodFields.RANK, rank);
                                    entity2.setField(CommonOb.CommonFields.TEXT, hot);
                                    entity2.setField(CommonOb.ConfigTab.CONFIG_TAG_T, newTagTList);
                                    entity2.setField(CommonOb.MultipleFields.IMAGE_URL, store_image);
                                    entity2.setField(CommonOb.GoodFields.IS_CREDIT, isCredit);

                                    // Same as sort_id "0" and j < 2. Type 4 is set after the
                                    // entity is added, which still takes effect because the list
                                    // holds the same object.
                                    if (sort_id.equals("0") ? (j < 2) : false) {
                                        // this_list 1/2
                                        allItems.add(entity2);
                                        entity2.setField(CommonOb.MultipleFields.ITEM_TYPE, 4);
                                    } else {
                                        // this_list 3/4
                                        goodsItems.add(entity2);
                                    }
                                }

                                // allItems is non-empty only for board "0", where head was
                                // created, so head is non-null whenever it is inserted at index 0
                                // ahead of the remaining goods.
                                if (allItems.size() > 0) {
                                    if (EmptyUtils.isNotEmpty(head)) {
                                        head.setField(CommonOb.MultipleFields.LIST, allItems);
                                    }
                                    goodsItems.add(0, head);
                                }
                                entity.setField(CommonOb.MultipleFields.LIST, goodsItems);
                                // Boards without goods are never added, though they still counted
                                // toward length.
                                sortItems.add(entity);
                            }

                        }

                        //查看更多
                        MultipleItemEntity itemChange = MultipleItemEntity.builder().build();
                        itemChange.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                        itemChange.setField(CommonOb.MultipleFields.TEXT, "查看更多");
                        itemChange.setField(CommonOb.MultipleFields.ID, select_id);

                        // Uses the raw board count: 10 or more boards in the response add the item
                        // even if some were skipped, e.g. 10 boards with 2 empty give 8 boards
                        // plus 'view more'.
                        if (length >= 10) {
                            sortItems.add(itemChange);
                        }

                        //设置数据
                        searchSortHotAdapter.setNewData(sortItems);
                        searchSortHotAdapter.setMemberType(memberType);
                    }

                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * 获取热门搜索数据
     */
    private void getHotSearch() {
        // Requests type 2 hot words; each response rebuilds both the two-column grid and the tag
        // flow from one shared entity list.
        Call call = RestClient.builder().url("v1/search/index")
                .loader(mContext)
                .params("type", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("hot");
                        int length = array.size();

                        JSONObject itemObject = null;
                        String name = "";
                        int id = 0;
                        MultipleItemEntity entity = null;
                        List<MultipleItemEntity> hotListEntity = new ArrayList<>();

                        for (int i = 0; i < length; i++) {
                            itemObject = array.getJSONObject(i);
                            name = itemObject.getString("name");
                            id = itemObject.getIntValue("id");
                            entity = MultipleItemEntity.builder().build();

                            // Ranks are 1-based: indexes 0 to 2 (ranks 1 to 3) get item type 2 and
                            // the rest type 1, e.g. the fourth word gets type 1 and rank 4.
                            if (i > 2) {
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1)
                                        .setField(CommonOb.MultipleFields.NAME, name)
                                        .setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.GoodFields.RANK, i + 1);
                            } else {
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2)
                                        .setField(CommonOb.MultipleFields.NAME, name)
                                        .setField(CommonOb.MultipleFields.ID, id)
                                        .setField(CommonOb.GoodFields.RANK, i + 1);
                            }
                            hotListEntity.add(entity);
                        }

                        // change 1 keeps the hot section hidden even when words arrive; otherwise
                        // it shows only when at least one word came back.
                        if(change==1){
                            layoutSearchHotlly.setVisibility(View.GONE);
                        }else{
                            if (length == 0) {
                                layoutSearchHotlly.setVisibility(View.GONE);
                            } else {
                                layoutSearchHotlly.setVisibility(View.VISIBLE);
                            }
                        }

                        mHotListAdapter.setNewData(hotListEntity);
                        // The layout manager and adapter are set again on every response,
                        // including the reload after sign-in.
                        mLayoutHotList.setLayoutManager(new GridLayoutManager(mContext, 2));
                        mLayoutHotList.setAdapter(mHotListAdapter);

                        mHotAdapter = new TagAdapter<MultipleItemEntity>(hotListEntity) {
                            @Override
                            public View getView(FlowLayout parent, int position, MultipleItemEntity entity) {

                                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);

                                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                                        .flowlayout_search_item, parent, false);
                                tv.setText(name);
                                // Positions 0 to 2 get red text and a highlighted background,
                                // matching the type-2 top three in the grid.
                                if (position < 3) {
                                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                                    tv.setBackgroundResource(R.drawable.index_limit_time_share_btn);
                                }
                                return tv;
                            }
                        };
                        mLayoutGuess.setAdapter(mHotAdapter);
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    private void getHistoryVideoSearch(){
        Call call = RestClient.builder().url("v1/short/video/search-record")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONArray("data");
                        int length = array.size();

                        if(length > 0){
                            searchHistoryLly.setVisibility(View.VISIBLE);
                        }else {
                            searchHistoryLly.setVisibility(View.GONE);
                        }

                        JSONObject itemObject = null;
                        String name = "";
                        int id = 0;
                        MultipleItemEntity entity = null;
                        List<MultipleItemEntity> hotListEntity = new ArrayList<>();

                        for (int i = 0; i < length; i++) {
                            itemObject = array.getJSONObject(i);
                            // Each entry's content becomes the tag NAME and its id the ID that the
                            // history click listener reads.
                            name = itemObject.getString("content");
                            id = itemObject.getIntValue("id");

                            entity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.NAME, name)
                                    .setField(CommonOb.MultipleFields.ID, id).build();
                            hotListEntity.add(entity);
                        }

                        // The full list is kept so the 'more' tag can expand back to it later.
                        historyItems = hotListEntity;
                        mHistoryAdapter = getTagAdapter(hotListEntity);
                        mLayoutHistory.setAdapter(mHistoryAdapter);
                        //布局完成后只显示两行，第二行末尾替换为“更多”
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // Guards against the view field having been cleared before the
                                    // delayed run.
                                    if(mLayoutHistory != null){
                                        int lineCount = mLayoutHistory.getTotalLine() ;
                                        // With fewer than two lines everything already fits and
                                        // the full list stays shown.
                                        if(lineCount >= 2){
                                            mLayoutHistory.getTotalByLine(1) ;

                                            // count tags from the start of historyItems are copied
                                            // and the last copied slot becomes moreItem, e.g.
                                            // count 7 shows 6 history tags plus 'more'.
                                            int count = mLayoutHistory.getTotalByLine(2) ;
                                            historyItems2.clear();

                                            for (int i = 0; i < count; i++) {
                                                historyItems2.add(historyItems.get(i));
                                            }

                                            // historyItems2 must be empty before this point, or
                                            // the index points inside the old items. It is
                                            // cleared just before the copy loop above.
                                            historyItems2.set(count-1,moreItem);

                                            TagAdapter tagAdapter = getTagAdapter(historyItems2);
                                            mLayoutHistory.setAdapter(tagAdapter);

                                            mLayoutHistory.setMaxLine(2);

                                            mHistoryAdapter = tagAdapter;


                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        },100);

                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * 获取搜索记录
     */
    private void getHistorySearch() {
        // Loads goods-search history from data.record and then collapses it the same way as the
        // video branch.
        Call call = RestClient.builder().url("v1/search/record")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray array = JSON.parseObject(response).getJSONObject("data").getJSONArray("record");
                        int length = array.size();
                        if(length > 0){
                            searchHistoryLly.setVisibility(View.VISIBLE);
                        }else {
                            searchHistoryLly.setVisibility(View.GONE);
                        }

                        JSONObject itemObject = null;
                        String name = "";
                        int id = 0;
                        MultipleItemEntity entity = null;
                        List<MultipleItemEntity> hotListEntity = new ArrayList<>();

                        for (int i = 0; i < length; i++) {
                            itemObject = array.getJSONObject(i);
                            name = itemObject.getString("content");
                            id = itemObject.getIntValue("id");

                            entity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.NAME, name)
                                    .setField(CommonOb.MultipleFields.ID, id).build();
                            hotListEntity.add(entity);
                        }

                        historyItems = hotListEntity;
                        mHistoryAdapter = getTagAdapter(hotListEntity);
                        mLayoutHistory.setAdapter(mHistoryAdapter);

                        //布局完成后只显示两行，第二行末尾替换为“更多”
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    if(mLayoutHistory != null){
                                        int lineCount = mLayoutHistory.getTotalLine() ;
                                        if(lineCount >= 2){
                                            mLayoutHistory.getTotalByLine(1) ;

                                            int count = mLayoutHistory.getTotalByLine(2) ;
                                            historyItems2.clear();

                                            for (int i = 0; i < count; i++) {
                                                historyItems2.add(historyItems.get(i));
                                            }

                                            // Overwriting the last copied slot rather than
                                            // appending keeps the tags within two lines, since
                                            // 'more' takes that tag's place.
                                            historyItems2.set(count-1,moreItem);

                                            TagAdapter tagAdapter = getTagAdapter(historyItems2);
                                            mLayoutHistory.setAdapter(tagAdapter);

                                            mLayoutHistory.setMaxLine(2);

                                            mHistoryAdapter = tagAdapter;


                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        },100);
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * One shared entity reused for every goods search logged from checkParamsAndGoToOther; only
     * its TEXT changes between searches.
     */
    private MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
    /**
     * ID -1 is the value both the history click listener and MyHistoryAdapter test for; its NAME
     * is icon markup rendered by the IconTextView.
     */
    private MultipleItemEntity moreItem = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.NAME, "{icon-72a}")
            .setField(CommonOb.MultipleFields.ID, -1).build();

    /**
     * Each history adapter comes from here, so the -1 'more' item always gets its own sized view.
     */
    private TagAdapter<MultipleItemEntity> getTagAdapter(List<MultipleItemEntity> datas) {
        return new MyHistoryAdapter(datas);
    }


    /**
     * After a sign_in event, rereads the member type and, 500 ms later, reloads hot words and
     * rankings for goods search and history for either type.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        if (event.getAction().equals("sign_in")) {
            //登录后更新会员等级并刷新数据
            memberType = DataBaseUtil.getMemberType();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(vType == 1){
                        getHotSearch();
                        getHotSortList();
                    }
                    getHistorySearchByType();
                }
            },500);

        }
    }

    /**
     * Chooses the history source by vType; both branches end in the same delayed two-line
     * collapse.
     */
    private void getHistorySearchByType() {
        if (vType == 1) {
            getHistorySearch();
        } else {
            getHistoryVideoSearch();
        }
    }


    /**
     * Inner class so it can use mContext for the pt-to-px conversion.
     */
    class MyHistoryAdapter extends TagAdapter<MultipleItemEntity> {

        public MyHistoryAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }


        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity entity) {

            int id = (int) entity.getField(CommonOb.MultipleFields.ID);
            if(id!=-1){
                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                IconTextView tv = (IconTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flowlayout_search_item, parent, false);
                tv.setText(name);
                return tv;
            }else{

                // The 'more' tag is sized to the second line's height (index 1) minus 12pt
                // converted to px. It is only inserted after the layout reported at least two
                // lines, so index 1 is expected to exist.
                int lineHeight = (int) parent.getLineHeight().get(1);

                String name = (String) entity.getField(CommonOb.MultipleFields.NAME);
                IconTextView tv = (IconTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.flowlayout_search_item, parent, false);

                ViewGroup.LayoutParams lp = tv.getLayoutParams();
                lp.height = lineHeight - AutoSizeUtils.pt2px(mContext,12);
                tv.setLayoutParams(lp);

                tv.setText(name);
                return tv;

            }

        }
    }

    /**
     * Clears the search view's listener before the base teardown so the view no longer holds a
     * callback into this activity.
     */
    @Override
    public void onDestroy() {
        mSearchEdit.setListener(null);
        super.onDestroy();
    }


}

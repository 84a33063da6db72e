/*
 * Shows a paged two-column grid of goods for one type id, filtered by an optional entry picked
 * from a second list built from the JSON string passed in at creation. The fields page, keywords
 * and secondId drive each getGoodList request. onRefresh restarts from page 1, and a successful
 * response advances page only when it brings items. Each goods item carries a chosen flag
 * (EXTEND_1) kept in step with the host ShoppingBagChooseGoodActivity. Tapping the select icon
 * asks that activity to add or remove the item, and changeSelected lets the activity push a state
 * back. setKeywords refreshes at once when the fragment is visible, or otherwise defers the
 * refresh to onResume through isRefresh.
 */
package com.qualeza.latte.ec.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.ShoppingBagGoodAdapter;
import com.qualeza.latte.ec.sort.adapter.SortItemTextAdapter;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

//商品分类
public class ShoppingBagGoodFrag extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Pull-to-refresh container. This fragment is its refresh listener, and the success callback
     * finishes its refresh animation.
     */
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the entries parsed from sortData; picking one sets secondId.
     */
    @BindView(R2.id.recyclerSort)
    RecyclerView recyclerSort;


    /**
     * Created in initMainRecyclerView; changeSelected checks it for null because it may be called
     * before the view is bound.
     */
    ShoppingBagGoodAdapter mAdapter;
    /**
     * Next page to request. For example, the first load asks for page 1 and receives items, so
     * page becomes 2 and the next load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Sent as "keywords" and replaced through setKeywords.
     */
    private String keywords = "";
    /**
     * Id of the selected sort entry, sent as "second_cat_id". It is empty while no entry is
     * selected.
     */
    private String secondId = "";
    /**
     * Both values are read back from the arguments in onBindView.
     */
    int typeId;
    String sortData;

    /* 记录是否需要刷新列表 */
    private boolean isRefresh = false;

    /**
     * Stores the values under "id" and "sort", the keys onBindView reads. sortData is parsed as a
     * JSON array whose objects have name, thumb and id.
     */
    public static ShoppingBagGoodFrag newInstance(int typeId, String sortData) {
        ShoppingBagGoodFrag fragment = new ShoppingBagGoodFrag();
        Bundle args = new Bundle();
        args.putInt("id", typeId);
        args.putString("sort", sortData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_shopping_bag_good;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments is used without a null check, so instances need the arguments that
        // newInstance sets.
        typeId = getArguments().getInt("id");
        sortData = getArguments().getString("sort");
        smartRefreshLayout.setOnRefreshListener(this);
        initSortRecyclerView();
        // The adapter must exist before getGoodList runs, because its success callback writes into
        // mAdapter.
        initMainRecyclerView();
        // Clears any pending refresh, since the load below fetches the first page anyway.
        isRefresh = false;
        getGoodList();
    }

    private void initMainRecyclerView() {


        // Starts empty; getGoodList fills it by replacing the data for page 1 and appending for
        // later pages.
        mAdapter = new ShoppingBagGoodAdapter(new ArrayList<>());
        final MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // With gap handling off, the layout manager does not move items to close gaps by itself,
        // so the scroll listener below resets span assignments.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.addItemDecoration(new SortGridDecoration(mContext, -1));
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes which span each item sits in whenever scrolling changes state, which
                // keeps the two columns balanced.
                manager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter calls onLoadMoreRequested when the list end is reached, which fetches the
        // current page value.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // Only clicks on the iconSelect child are handled. EXTEND_1 holds the item's chosen flag
        // as a Boolean.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.iconSelect) {
                MultipleItemEntity itemEntity = (MultipleItemEntity) baseQuickAdapter.getItem(i);
                Boolean isSelect = (Boolean) itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                // Deselecting clears the flag locally first and then tells the activity to drop
                // the id.
                if (isSelect) {
                    itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, false);
                    baseQuickAdapter.setData(i, itemEntity);

                    // getGoodList stores ID as an int, so the cast holds for goods items.
                    int id = (int) itemEntity.getField(CommonOb.MultipleFields.ID);


                    FragmentActivity activity = getActivity();
                    if (activity instanceof ShoppingBagChooseGoodActivity) {
                        (((ShoppingBagChooseGoodActivity) activity)).removeItem(id);
                    }
                } else {
                    // Selecting sets the flag only when the activity's addItem returns true, so a
                    // refused add leaves the item unselected.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ShoppingBagChooseGoodActivity) {
                        if ((((ShoppingBagChooseGoodActivity) activity)).addItem(itemEntity)) {
                            itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, true);
                            baseQuickAdapter.setData(i, itemEntity);
                        }

                    }
                }
            }
        });
    }

    private void initSortRecyclerView() {


        // A null parse result leaves size at 0, which gives an empty sort list.
        JSONArray dataArray = JSON.parseArray(sortData);
        int size = 0;
        if (dataArray != null) {
            size = dataArray.size();
        }

        List<MultipleItemEntity> data = new ArrayList<MultipleItemEntity>();
        for (int i = 0; i < size; i++) {
            JSONObject itemData = dataArray.getJSONObject(i);
            // Each entry starts unselected in STATUS, and its ID is kept as a String taken
            // straight from the JSON.
            data.add(
                    MultipleItemEntity.builder()
                            .setItemType(32)
                            .setField(CommonOb.MultipleFields.NAME, itemData.getString("name"))
                            .setField(CommonOb.MultipleFields.IMAGE_URL, itemData.getString("thumb"))
                            .setField(CommonOb.MultipleFields.ID, itemData.getString("id"))
                            .setField(CommonOb.MultipleFields.STATUS, false)//表明是否选中
                            .build()

            );
        }


        SortItemTextAdapter sortItemTextAdapter = new SortItemTextAdapter(R.layout.item_sort_text, data);
        // Toggles the tapped entry, then clears all the others, so at most one entry is selected.
        // For example, with A selected, tapping B selects B, sets secondId to B's id and clears A;
        // tapping B again clears everything and empties secondId.
        sortItemTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter != null) {
                    List<MultipleItemEntity> list = adapter.getData();
                    if (list != null && list.size() > 0) {
                        MultipleItemEntity entity = list.get(position);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            // STATUS always holds a Boolean here, because it is set to false at
                            // build time and only toggled after that.
                            boolean isStatus = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
                            if (isStatus) {
                                entity.setField(CommonOb.MultipleFields.STATUS, false);
                                secondId = "";
                            } else {
                                entity.setField(CommonOb.MultipleFields.STATUS, true);
                                secondId = (String) entity.getField(CommonOb.MultipleFields.ID);
                            }

                            adapter.setData(position, entity);
                        }
                    }
                    // Walks every entry except the tapped one and rebinds it as unselected.
                    int size = list == null ? 0 : list.size();
                    for (int i = size - 1; i >= 0; i--) {
                        if (i != position) {
                            MultipleItemEntity entity = list.get(i);
                            entity.setField(CommonOb.MultipleFields.STATUS, false);
                            adapter.setData(i, entity);
                        }
                    }
                    // Reloads from page 1 with the new secondId.
                    onRefresh(smartRefreshLayout);
                }
            }
        });

        recyclerSort.setAdapter(sortItemTextAdapter);

    }

    @Override
    public void onLoadMoreRequested() {

        // Requests whatever page the last successful non-empty response advanced to.
        getGoodList();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Resetting page makes the success callback replace the list instead of appending to it.
        // Clearing isRefresh keeps onResume from repeating this reload.
        isRefresh = false;
        page = 1;
        getGoodList();

    }

    private void getGoodList() {

        // The request sends the type, the page, the current keywords, secondId and a fixed
        // show_pre_bag of 1. The returned Call is tracked in mCalls.
        @SuppressLint("CheckResult") Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("type_id", typeId)
                .params("page", page)
                .params("show_pre_bag", 1)
                .params("keywords", keywords)
                .params("second_cat_id", secondId)

                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // Guarded because the bound view may no longer be set by the time the
                        // response arrives.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        // The empty view is set up on the first page only; the adapter shows it
                        // while its list is empty.
                        if (page == 1) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
                            AppCompatImageView mEmptyImg = emptyView.findViewById(R.id.empty_img);
                            AppCompatTextView mEmptyTitle = emptyView.findViewById(R.id.empty_title);
                            AppCompatTextView mEmptyDesc = emptyView.findViewById(R.id.empty_desc);

                            mEmptyTitle.setText("没有搜索结果");
                            mEmptyDesc.setText("没有找到相关的商品");
                            mEmptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));

                            mAdapter.setEmptyView(emptyView);
                        }

                        final List<MultipleItemEntity> data = new ArrayList<MultipleItemEntity>();
                        final FragmentActivity activity = getActivity();


                        // Reads data.goodsList. A missing goodsList gives a size of 0 and follows
                        // the empty-page path below.
                        final JSONObject jsonObject = JSON.parseObject(response);
                        final JSONObject responseData = jsonObject.getJSONObject("data");
                        final JSONArray goodsList = responseData.getJSONArray("goodsList");

                        int size = 0;
                        if (goodsList != null) {
                            size = goodsList.size();
                        }
                        for (int i = 0; i < size; i++) {
                            final JSONObject itemData = goodsList.getJSONObject(i);
                            //商品名称
                            final String title = itemData.getString("title");
                            //副标题
                            final String subTitle = itemData.getString("subtitle");
                            //价格
                            final double price = itemData.getDoubleValue("shop_price");
                            //库存
                            final int lastNumer = itemData.getIntValue("stock");
                            //商品状态
                            final int status = itemData.getIntValue("status");
                            //是否需要差价购买
                            final int isCouponConvert = itemData.getIntValue("is_coupon_convert");
                            //差价
                            double subPrice = itemData.getDoubleValue("diffFee");
                            // "diff_fee" takes priority over "diffFee" when it is present. If
                            // neither key exists, subPrice is 0, because getDoubleValue returns 0
                            // for a missing key.
                            if (itemData.containsKey("diff_fee")) {
                                subPrice = itemData.getDoubleValue("diff_fee");
                            }
                            //原价
                            final double originPrice = itemData.getDoubleValue("market_price");
                            //积分价
                            final double pointPrice = itemData.getDoubleValue("store_price");
                            //首买省
                            final double firstPrice = itemData.getDoubleValue("first_store_price");
                            //商品id
                            final int goodsId = itemData.getIntValue("id");

                            //商品预约标识
                            final int isSetSubscribe = itemData.getIntValue("is_set_subscribe");

                            //商品销售类型
                            final int goodsSaleType = itemData.getIntValue("goods_sale_type");

                            String image = itemData.getString("thumb");
                            final int isShowVideo = itemData.getIntValue("is_show_video");
                            final String videoThumb = itemData.getString("video_thumb");
                            final String video = itemData.getString("video");

                            // A null or empty thumb becomes "", so IMAGE_URL never holds null from
                            // this source.
                            if (!EmptyUtils.isNotEmpty(image)) {
                                image = "";
                            }
                            // Goods items use type 8 and span size 6. IMAGE_URL takes video_thumb
                            // when is_show_video is 1. EXTEND_1 starts from the activity's
                            // containId, so goods already chosen show as selected after a reload.
                            data.add(
                                    MultipleItemEntity.builder()
                                            .setItemType(8)
                                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 6)
                                            .setField(CommonOb.MultipleFields.TITLE, title)
                                            .setField(CommonOb.MultipleFields.TEXT, subTitle)
                                            .setField(CommonOb.GoodFields.STORE_PRICE, pointPrice)
                                            .setField(CommonOb.ExtendFields.EXTEND_2, firstPrice)
                                            .setField(CommonOb.GoodFields.SHOP_PRICE, price)
                                            .setField(CommonOb.GoodFields.ORIGINAL_PRICE, originPrice)
                                            .setField(CommonOb.GoodFields.IS_SET_SUBSCRIBE, isSetSubscribe)
                                            .setField(CommonOb.GoodFields.GOODS_SALE_TYPE, goodsSaleType)
                                            .setField(CommonOb.IndexFields.SUBPRICE, subPrice)
                                            .setField(CommonOb.IndexFields.LASTNUMBER, lastNumer)
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, isShowVideo == 1 ? videoThumb : image)
                                            .setField(CommonOb.MultipleFields.ID, goodsId)
                                            .setField(CommonOb.MultipleFields.GOODS_ID, goodsId)
                                            .setField(CommonOb.MultipleFields.USED_TAG, itemData.getString("show_stock_num"))
                                            .setField(CommonOb.GoodFields.IS_COUPON_CONVERT, isCouponConvert)

                                            .setField(CommonOb.ExtendFields.EXTEND_1, (((ShoppingBagChooseGoodActivity) activity).containId(goodsId)))
                                            .setField(CommonOb.ExtendFields.EXTEND_16, isShowVideo)
                                            .setField(CommonOb.ExtendFields.EXTEND_14, video)
                                            .setField(CommonOb.ExtendFields.EXTEND_99, status)
                                            .build());


                        }
                        // An empty page ends load-more and leaves page unchanged. On page 1 it
                        // also clears the list, so the empty view appears.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            }


                        } else {
                            // The first page replaces the data and turns load-more off if the
                            // items do not fill the screen. Later pages append.
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                            } else {
                                mAdapter.addData(data);
                            }


                            mAdapter.loadMoreComplete();
                            // For example, after page 3 returns items page becomes 4; an empty
                            // page 4 leaves it at 4.
                            page++;
                        }

                    }
                }).error(new GlobleSmartRefreshRecyclerError(mAdapter, smartRefreshLayout)).build().get();


        // Tracked in mCalls, which is inherited from the base fragment.
        mCalls.add(call);
    }

    /**
     * Marks a refresh as pending. When the fragment is visible, onRefresh runs now and clears the
     * flag; otherwise onResume performs the refresh later.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;

        isRefresh = true;
        if (isVisible())
            onRefresh(smartRefreshLayout);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the pending flag once, so the refresh runs only a single time.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(smartRefreshLayout);
        }
    }

    /**
     * Sets the chosen flag on every loaded item whose ID equals gid and rebinds it, with i
     * tracking the adapter position for setData.
     */
    public void changeSelected(int gid, boolean status) {

        if (mAdapter != null) {

            List<MultipleItemEntity> list = mAdapter.getData();
            int i = 0;
            for (MultipleItemEntity entity : list) {
                // ID is an int for the goods items built in getGoodList.
                int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                if (id == gid) {
                    entity.setField(CommonOb.ExtendFields.EXTEND_1, status);
                    mAdapter.setData(i, entity);

                }
                i++;
            }

        }
    }
}

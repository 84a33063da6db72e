/*
 * Shows a paged product list for a keyword or category search, with sort tabs, a right-hand filter
 * drawer and a cart shortcut on each item. newInstance packs the search inputs into a bundle, and
 * onBindView reads them into the fields, builds both lists and makes the first request. Every
 * request goes through getList, which reads the shared search fields and the page counter. Tapping
 * a tab, searching, refreshing or confirming a filter sets the page back to 1 before calling
 * getList, while load-more keeps the page as it is. Login and logout events set a flag, and the
 * list is refreshed from the first page the next time the screen resumes.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.ChooiceBean;
import com.qualeza.latte.ec.main.adapter.ChooiceSectionAdapter;
import com.qualeza.latte.ec.main.adapter.SearchResultAdapter;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.convert.ChooiceDataConvert;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * The refresh layout and the result adapter call back into this class, through onRefresh for
 * pull-to-refresh and through onLoadMoreRequested when the list nears its end.
 */
public class SearchResultDelegate extends BaseEcActivity implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.rv_searchResult)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.rv_Chooice)
    RecyclerView mRecyclerViewChooice = null;

    @BindView(R2.id.tvPeople)
    AppCompatTextView mTvPeople = null;
    @BindView(R2.id.tvYong)
    AppCompatTextView mTvYong = null;
    @BindView(R2.id.tvPrice)
    AppCompatTextView mTvPrice = null;
    @BindView(R2.id.ivPrice)
    AppCompatImageView mIvPrice = null;
    @BindView(R2.id.tvChooice)
    AppCompatTextView mTvChooice = null;

    @BindView(R2.id.etKeywords)
    SearchWithClearView mEtSearchView = null;

    @BindView(R2.id.iconChooice)
    IconTextView mIconChooice = null;
    @BindView(R2.id.iconPriceDown)
    IconTextView mIconPriceDown = null;
    @BindView(R2.id.iconPriceUp)
    IconTextView mIconPriceUp = null;
    /**
     * Not bound by annotation; onBindView looks it up by id, and it carries both the quick-tools
     * button and the message badge.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutRefresh)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.drawerlayout)
    DrawerLayout mDrawerLayout;


    //搜索条件
    private int mSecondCatId;
    /**
     * Stays empty when a second-level category id is given, because onBindView only copies the
     * keyword in when that id is 0.
     */
    private String mKeywords;
    /**
     * Holds the value sent as the sort parameter: 5 for the people tab (the default), 6 for the
     * Yong tab, and 1 or 2 for the two price directions.
     */
    private int mSort;
    int ac_type = 0;
    private ChooiceSectionAdapter mChooicedapter = null;
    /**
     * Holds the ids of the filter options confirmed with the sure button; an empty list is sent as
     * an empty string.
     */
    private ArrayList<Integer> mThirdCatIds;
    /**
     * When 1, requests go to the activity list endpoint and may carry activity_id; any other value
     * uses the plain category list.
     */
    private int change = 0;
    private SearchResultAdapter mResultAdapter = null;
    private ChooiceDataConvert mConvert = null;
    private int label_id;
    /**
     * Makes the empty view and preload setup run only once, on the first successful response.
     */
    private boolean isSetting = false;
    /**
     * Holds the next page to request. It goes up by one after each accepted response, so load-more
     * always asks for the page after the last one shown.
     */
    private int page = 1;
    private long currentTim = 0L;
    /**
     * Reused for every search statistic, with only its TEXT field overwritten each time.
     */
    private MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
    /**
     * Overwritten in onBindView with the bundle's "type" value, which is 0 when the key is absent.
     * It also picks which member type onResume reads.
     */
    private int platformType = 2;
    private String activity_id;
    /**
     * Set by login-related events and cleared in onResume once the refresh has been started.
     */
    private boolean isRefresh;

    /**
     * Builds the launch intent. All values go into one nested bundle under "bundle", which
     * onBindView requires; label_id, ac_type and topName are not set here, so they take their
     * defaults unless the caller's bundle supplies them.
     */
    public static Intent newInstance(Context context, int id, String keywords, int type, int change, String activity_id) {
        Intent intent = new Intent(context, SearchResultDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putString("keyword", keywords);
        bundle.putInt("change", change);
        bundle.putString("activity_id", activity_id);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    /**
     * Sets defaults that match the first screen state: no keyword, no category, the people sort
     * (5) and no filter ids.
     */
    public SearchResultDelegate() {
        mKeywords = "";
        mSecondCatId = 0;
        mSort = 5;
        mThirdCatIds = new ArrayList<>();
    }

    /**
     * Highlights the people tab, clears the other tabs and price arrows, then reloads from page 1
     * with sort 5.
     */
    @OnClick(R2.id.tvPeople)
    void onPeopleClick() {
        System.currentTimeMillis();
        mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
        mTvPeople.setSelected(true);
        mTvPeople.getPaint().setFakeBoldText(true);
        mTvChooice.setSelected(false);
        mTvChooice.getPaint().setFakeBoldText(false);
        mTvPrice.setSelected(false);
        mTvPrice.getPaint().setFakeBoldText(false);
        mIconChooice.setSelected(false);
        mIconPriceDown.setSelected(false);
        mIconPriceUp.setSelected(false);
        mTvYong.setSelected(false);
        mTvYong.getPaint().setFakeBoldText(false);
        mSort = 5;
        page = 1;
        getList();
    }

    /**
     * Builds one GET request from the current search fields. Zero or empty values become empty
     * strings, so the server receives blank parameters rather than 0 or an empty list.
     */
    private void getList() {
        // Records the page this request was sent for, so its response can be checked against
        // whatever page is current when it arrives.
        final int currentPage = page;
        String activity_id_t = "";
        if (change == 1 && !EmptyUtils.isEmpty(activity_id)) {
            activity_id_t = activity_id;
        }
        // The request is sent at once, and the call handle is then kept in the base class's mCalls
        // list.
        Call call = RestClient.builder()
                .url(change == 1 ? "v1/goods/category-list-for-activity" : "v1/goods/category-list")
                .params("sort", mSort)
                .params("second_cat_id", mSecondCatId == 0 ? "" : mSecondCatId)
                .params("third_cat_id", mThirdCatIds.size() == 0 ? "" : mThirdCatIds)
                .params("label_id", label_id)
                .params("ac_type", ac_type)
                .params("keywords", !TextUtils.isEmpty(mKeywords) ? mKeywords : "")
                .params("page", page)
                .params("platform_type", platformType)
                .params("activity_id", activity_id_t)
                .success(new ISuccess() {
                    // Parses data.goodsList into list items, replaces or appends them depending on
                    // the page, advances the page counter, and rebuilds the filter drawer from the
                    // same response.
                    @Override
                    public void onSuccess(String response) {
                        // A response for a page that was reset or advanced since it was sent is
                        // ignored.
                        if (currentPage != page) {
                            return;
                        }
                        // Stops the pull-to-refresh spinner whether this was a refresh or a
                        // load-more.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mResultAdapter != null) {
                            // Installs the empty-search view and a preload threshold of 4 items.
                            // The flag keeps this from running again on later pages.
                            if (!isSetting) {
                                isSetting = true;
                                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
                                AppCompatImageView emptyImg = view.findViewById(R.id.empty_img);
                                AppCompatTextView emptyTitle = view.findViewById(R.id.empty_title);
                                AppCompatTextView emptyDesc = view.findViewById(R.id.empty_desc);

                                emptyTitle.setText("没有搜索结果");
                                emptyDesc.setText("没有找到相关的商品");
                                emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));

                                mResultAdapter.setEmptyView(view);
                                mResultAdapter.setPreLoadNumber(4);
                            }

                            // Assumes the response holds a "data" object containing a "goodsList"
                            // array; the loop below dereferences both directly.
                            com.alibaba.fastjson.JSONObject jsonObjectTemp = JSON.parseObject(response);
                            JSONObject jsonObject = jsonObjectTemp.getJSONObject("data");
                            JSONArray jsonArray = jsonObject.getJSONArray("goodsList");

                            List<MultipleItemEntity> dataAll = new ArrayList<>();
                            for (int index = 0, size = jsonArray.size(); index < size; index++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                                //商品图片
                                String thumb = jsonObject1.getString("thumb");
                                //商品标题
                                String title = jsonObject1.getString("title");
                                //商品副标题
                                String subtitle = jsonObject1.getString("subtitle");
                                //商品售价
                                double sell_price = jsonObject1.getDoubleValue("shop_price");
                                //显示的销量
                                int show_sale_num = jsonObject1.getIntValue("show_sale_num");
                                //市场价格
                                double market_price = jsonObject1.getDoubleValue("market_price");
                                //价格差
                                double price_diff = jsonObject1.getDoubleValue("diffFee");
                                int id = jsonObject1.getIntValue("id");
                                //是否新品
                                int is_new = jsonObject1.getIntValue("is_new");
                                //是否爆款
                                int is_boom = jsonObject1.getIntValue("is_boom");
                                // Each goods entry is converted as a whole by IndexDataConver_BP,
                                // given its position in this page, and then gets PF_TEMP_ID set to
                                // 1.
                                MultipleItemEntity multiple = IndexDataConver_BP.getBP_GusseLove_Detail(jsonObject1, new ArrayList<>(), index);
                                multiple.setField(CommonOb.GoodVirFields.PF_TEMP_ID, 1);
                                dataAll.add(multiple);
                            }
                            // The first page replaces the list, and load-more is switched off if
                            // the items do not fill the screen. A later page that comes back empty
                            // marks the end of the list; otherwise the new items are appended.
                            if (page == 1) {
                                mResultAdapter.setNewData(dataAll);
                                mResultAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            } else {

                                if (dataAll.size() == 0) {

                                    mResultAdapter.loadMoreEnd();

                                } else {

                                    mResultAdapter.loadMoreComplete();

                                }
                                if (currentPage == page) {
                                    mResultAdapter.addData(dataAll);
                                }
                            }
                            // Runs after both branches. For example, a first load sent with page 1
                            // leaves page at 2, so the next load-more asks for page 2.
                            page++;

                            // The drawer options are replaced with those ChooiceDataConvert parses
                            // from this same response, so they are rebuilt on every page.
                            ChooiceDataConvert convert = new ChooiceDataConvert();
                            convert.setJsonData(response);
                            mChooicedapter.setNewData(convert.convert());
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mResultAdapter,mSwipeRefreshLayout))
                .build()
                .get();
        // Kept with the activity's other calls in the base class list.
        mCalls.add(call);
    }

    /**
     * Toggles the price direction using the up arrow's state. The first tap selects up (sort 1),
     * the next selects down (sort 2), and the one after that goes back to up. Every tap reloads
     * from page 1.
     */
    @OnClick(R2.id.layoutPrice)
    void onPriceClick() {
        mTvPeople.setSelected(false);
        mTvPeople.getPaint().setFakeBoldText(false);
        mTvChooice.setSelected(false);
        mTvPrice.setSelected(true);
        mTvPrice.getPaint().setFakeBoldText(true);
        mIconChooice.setSelected(false);
        mTvYong.setSelected(false);
        mTvYong.getPaint().setFakeBoldText(false);

        if (mIconPriceUp.isSelected()) {
            mIconPriceDown.setSelected(true);
            mIconPriceUp.setSelected(false);
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_down);
            mSort = 2;
        } else {
            mIconPriceDown.setSelected(false);
            mIconPriceUp.setSelected(true);
            mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_up);
            mSort = 1;
        }
        page = 1;
        getList();
    }

    /**
     * Same pattern as the people tab, but with sort 6.
     */
    @OnClick(R2.id.tvYong)
    void onYongClick() {
        mIvPrice.setBackgroundResource(R.mipmap.ec_icon_price_normal);
        mTvPeople.setSelected(false);
        mTvChooice.setSelected(false);
        mTvPrice.setSelected(false);
        mIconChooice.setSelected(false);
        mIconPriceDown.setSelected(false);
        mIconPriceUp.setSelected(false);
        mTvYong.setSelected(true);
        mTvYong.getPaint().setFakeBoldText(true);
        mTvPrice.getPaint().setFakeBoldText(false);
        mTvPeople.getPaint().setFakeBoldText(false);
        mSort = 6;
        page = 1;
        getList();
    }

    /**
     * Reached from the search view's listener. It takes the typed keyword, reloads from page 1 and
     * logs a search statistic carrying that keyword.
     */
    void onIconSearchClick() {
        mKeywords = mEtSearchView.getKeywords();
        page = 1;
        getList();
        itemEntity.setField(CommonOb.CommonFields.TEXT, mKeywords);
        addCollection("category_list", StatisticAction.ACTION_SEARCH, DataCoverUtil.converToJson_bySearch(itemEntity), TimeUtils.getNowMills());
    }

    /**
     * Only opens the drawer; the filter takes effect when the sure button is pressed.
     */
    @OnClick(R2.id.layoutChooice)
    void onChooiceClick() {
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R2.id.iconBack)
    void onIconBackClick() {
        onBackPressed();
    }

    /**
     * Collects the ids of the selected non-header options. For example, a header, a selected item
     * with id 7 and an unselected item give [7]. The filter tab is highlighted when the list is
     * non-empty, and results reload from page 1.
     */
    @OnClick(R2.id.btnSure)
    void onChooiceSureClick() {
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        List<ChooiceBean> list = mChooicedapter.getData();
        // Cleared first so that options deselected since the last confirmation are dropped.
        mThirdCatIds.clear();
        final int count = list.size();
        for (int index = 0; index < count; index++) {
            ChooiceBean bean = list.get(index);
            if (bean.isHeader) {
                continue;
            }
            if (bean.t.isSelected()) {
                mThirdCatIds.add(bean.t.getId());
            }
        }

        if (mThirdCatIds.size() > 0) {
            mIconChooice.setSelected(true);
            mTvChooice.setSelected(true);
        } else {
            mIconChooice.setSelected(false);
            mTvChooice.setSelected(false);
        }

        page = 1;
        getList();
    }

    /**
     * Clears the selection marks in the drawer only. mThirdCatIds and the results keep the
     * previous filter until the sure button is pressed.
     */
    @OnClick(R2.id.btnReset)
    void onChooiceResetClick() {
        List<ChooiceBean> list = mChooicedapter.getData();
        for (ChooiceBean bean : list) {
            if (!bean.isHeader) {
                bean.t.setSelected(false);
            }
        }
        if (list != null && list.size() > 0) {
            mChooicedapter.notifyItemRangeChanged(0, list.size());
        }
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_search_result;
    }

    /**
     * Requires the "bundle" extra built by newInstance. Fields are read from it before the lists
     * are built, because the result adapter takes platformType and getList reads every search
     * field.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        Intent intentRoot = getIntent();
        Bundle bundle = intentRoot.getBundleExtra("bundle");
        mSecondCatId = bundle.getInt("id", 0);
        label_id = bundle.getInt("label_id", 0);
        ac_type = bundle.getInt("ac_type", 0);
        platformType = bundle.getInt("type");
        change = bundle.getInt("change");
        activity_id = bundle.getString("activity_id");
        String topName = bundle.getString("topName", "");
        mSwipeRefreshLayout.setOnRefreshListener(this);

        String keyword = bundle.getString("keyword");
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        // Tapping the right-hand icon opens the quick tools popup.
        mIconRight.setOnClickListener(v -> {
            showQuickToolsPop();
        });
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String searchText, boolean isProductName) {
                onIconSearchClick();

            }

        });
        if (!TextUtils.isEmpty(topName)) {
            mEtSearchView.setSearchHint(topName);
        }

        // A keyword is only used for a pure keyword search; when a category id is present, the
        // bundle's keyword is ignored.
        if (mSecondCatId == 0) {
            mKeywords = keyword;
        }
        if (!TextUtils.isEmpty(mKeywords)) {
            mEtSearchView.setText(mKeywords);
        }

        mTvPeople.setSelected(true);
        mTvPeople.getPaint().setFakeBoldText(true);


        // Both adapters must exist before getList runs, because its success callback uses
        // mResultAdapter and mChooicedapter.
        initMainRecyclerView();
        initChooiceRecyclerView();
        getList();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    /**
     * Shows a dot badge on the right-hand icon for any positive count and hides it for 0 or less.
     */
    @Override
    protected void onMessageNumberShow(int messageNumber) {
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    /**
     * Sets up a two-column vertical staggered grid with gap handling switched off, and registers
     * this activity as the load-more listener.
     */
    private void initMainRecyclerView() {
        MyStaggeredGridLayoutManager gridManager = new MyStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        gridManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(gridManager);

        List<MultipleItemEntity> dataAll = new ArrayList<>();
        mResultAdapter = new SearchResultAdapter(platformType, R.layout.rp_search_result_good_nomarl, dataAll);
        SortGridDecoration sortGridDecoration = new SortGridDecoration(mContext, -1);
        mRecyclerView.addItemDecoration(sortGridDecoration);
        mRecyclerView.setAdapter(mResultAdapter);
        mResultAdapter.setOnLoadMoreListener(this);

        // A tap on an item logs a click statistic, then opens the goods detail route with the
        // item's ID field, which must hold an Integer for the unboxing cast.
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                final int goodsId = (int) entity.getField(CommonOb.MultipleFields.ID);
                addCollection("category_list_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byCategoryId(entity), TimeUtils.getNowMills());
                ARouter.getInstance().build("/good/detail")
                        .withInt("id", goodsId).navigation();
            }
        });

        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-cart icon is handled. A non-empty tag on that icon sends the user
                // to the share route; otherwise one unit is added to the cart, using the ORDER_ID
                // field as the sku id, and an add-card statistic is logged.
                if (view.getId() == R.id.iconAddCart) {

                    if (EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag())) {
                        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                        final int goodsId = (int) entity.getField(CommonOb.MultipleFields.ID);
                        GoodMaterialConverObject convertObject = (GoodMaterialConverObject) entity.getField(CommonOb.GoodFields.MATERIAL_DATA);
                        ARouter.getInstance().build("/share/platform")
                                .withInt("id", goodsId).navigation();
                        return;
                    }

                    final MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                    final int goodsId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    final int skuId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                    checkSku(goodsId, skuId, 1);
                    addCollection("category_list_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard_Category(entity), TimeUtils.getNowMills());
                }
            }
        });


    }

    /**
     * Lays the filter options out in a three-column grid.
     */
    private void initChooiceRecyclerView() {
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        mRecyclerViewChooice.setLayoutManager(gridManager);

        List<ChooiceBean> dataAll = new ArrayList<>();
        mChooicedapter = new ChooiceSectionAdapter(R.layout.item_search_chooice_item, R.layout.item_search_chooice_title_item, dataAll);
        mRecyclerViewChooice.setAdapter(mChooicedapter);

        mChooicedapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The new state is the opposite of what the tapped view currently shows. It is
                // written back to the bean, and the row is redrawn so that the view and the data
                // stay in step.
                final AppCompatTextView tvCh = (AppCompatTextView) view;
                final boolean selected = !tvCh.isSelected();
                final ChooiceBean bean = (ChooiceBean) adapter.getData().get(position);
                bean.t.setSelected(selected);
                mChooicedapter.notifyItemChanged(position);
            }
        });

        // Adds 12 dp of space to the right of every option; no other side gets an offset.
        mRecyclerViewChooice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int right = AutoSizeUtils.dp2px(mContext, 12);
                outRect.right = (right);
            }
        });
    }

    /**
     * Shared by pull-to-refresh and onResume, and always restarts from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout arg0) {
        page = 1;
        getList();
    }


    /**
     * Does not touch page, because the previous response already advanced it to the next page to
     * fetch.
     */
    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * Only records that the login state changed. The reload waits until onResume.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if (action.equals("logout_token") || action.equals("logout") || action.equals("sign_in")) {
            isRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the member type from the stored user profile before reloading: getRepaiType when
        // platformType is 3, getType otherwise. The result is passed to the adapter so that new
        // items are bound with it.
        if (isRefresh) {
            isRefresh = false;
            if (mResultAdapter != null) {
                UserProfile userProfile = DataBaseUtil.getUserInfo();
                int memberType = 0;
                if (platformType == 3) {
                    memberType = userProfile.getRepaiType();
                } else {
                    memberType = userProfile.getType();
                }
                mResultAdapter.setMemberType(memberType);
            }
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the search listener, which holds a reference back to this activity, before the
        // base class tears down.
        mEtSearchView.setListener(null);
        super.onDestroy();
    }

    /**
     * Passes the arguments on to addCard, which takes them in a different order (goods, num, sku).
     */
    public void checkSku(final int goodsId, final int skuId, final int num) {
        addCard(goodsId, num, skuId);

    }

    /**
     * Posts a raw join-cart request with a loader shown. On success it shows a message and posts a
     * "cart_num" event on EventBus, which other screens can use to update their cart count.
     */
    private void addCard(int goodsId, int num, int skuId) {
        Call call =
                RestClient.builder()
                        .url("v1/cart/join")
                        .loader(mContext)
                        .loader(mContext)
                        .params("goods_id", goodsId)
                        .params("num", num)
                        .params("sku_id", skuId)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {

                                showMessage("加入购物车成功");

                                EventBus.getDefault().post(new MessageEvent<String>("cart_num", "加入购物车成功"));
                            }

                        })
                        .error(new GlobleError())
                        .raw()
                        .build()
                        .postRaw();
        // Tracked like the list requests in the base class's mCalls.
        mCalls.add(call);
    }

    @Override
    public int getCrashScene() {
        return 172661;
    }

}

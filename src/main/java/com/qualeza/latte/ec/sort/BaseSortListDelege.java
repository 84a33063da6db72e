/*
 * Shows one category's goods in a two-column staggered list, below a fixed top section made of a
 * row of subcategories parsed from the "sort" argument and a title row. onBindView reads the
 * arguments, wires up the refresh layout and the list, requests page 1 through getCategory, and
 * then builds mTopItems; each first-page response puts mTopItems back in front of the goods.
 * Refresh and load-more both go to getCategory or getCategory_2, chosen by isRefrshS, and share
 * the page and mSort fields. page changes only when a response succeeds. Login and logout events
 * set isRefresh, and onResume acts on that flag by reloading. Scrolling updates isCanTop and the
 * host activity's tab state.
 */
package com.qualeza.latte.ec.sort;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.delegate.SearchResultDelegate;
import com.qualeza.latte.ec.sort.adapter.SortRecyclerAdapter;
import com.qualeza.latte.ec.statistic.DataCoverUtil;
import com.qualeza.latte.ec.statistic.action.StatisticAction;
import com.qualeza.latte.ec.widget.TryCatchRecyclerView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.header.LottieHeader;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class BaseSortListDelege extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.lottie_header)
    LottieHeader lottieHeader;
    @BindView(R2.id.recyclerview)
    TryCatchRecyclerView mRecyclerviewe;
    /**
     * Set to true by the scroll listener once the first visible position passes 3, and cleared
     * when the list scrolls back or when a click_top event jumps it to the top.
     */
    boolean isCanTop;
    /**
     * Category id taken from the "id" argument and sent as type_id by getCategory.
     */
    private int id_2 = 0;
    private SortRecyclerAdapter mAdapter = null;
    /**
     * Last page whose response was applied. onRefresh resets it to 1, and the success callbacks
     * set it to the page they requested.
     */
    private int page = 1;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Sort value of the most recent getCategory call; refresh and load-more send it again.
     */
    private int mSort = 0;
    /**
     * Group row and title row that go in front of every first-page result.
     */
    private List<MultipleItemEntity> mTopItems = new ArrayList<>();
    /**
     * Guards the success path so the load-more listener is attached only once, on the first
     * successful getCategory response.
     */
    private boolean isSetting;
    /**
     * Set by login or logout events and consumed in onResume, which clears it and reloads the
     * list.
     */
    public boolean isRefresh = false;
    private String sortData;

    /**
     * When true, refresh and load-more go through getCategory_2 with mSecondCatId. The shown code
     * only ever clears it.
     */
    public boolean isRefrshS = false;
    private int mSecondCatId;
    /**
     * Carries id_2 under the common ID field, used for the category statistic recorded on each
     * resume.
     */
    private MultipleItemEntity itemEntity;
    /**
     * When true, click_top events and scroll-driven tab updates are ignored.
     */
    private boolean isActivitySort;

    /**
     * This form leaves out "isActivity", so onBindView reads its default of false.
     */
    public static BaseSortListDelege newInstance(int id, String sortJson) {
        BaseSortListDelege instance = new BaseSortListDelege();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("sort", sortJson);
        instance.setArguments(bundle);
        return instance;
    }

    public static BaseSortListDelege newInstance(boolean isActivitySort, int id, String sortJson) {
        BaseSortListDelege instance = new BaseSortListDelege();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("sort", sortJson);
        bundle.putBoolean("isActivity", isActivitySort);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a category click statistic on every resume, not only on the first one.
        addCollection("category_list_category", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byId(itemEntity), TimeUtils.getNowMills());
        if (isRefresh) {
            isRefresh = false;
            // Clears isRefrshS so the reload below goes through getCategory and not the
            // second-level query.
            isRefrshS = false;
            if (mAdapter != null) {
                mAdapter.setMemberType(DataBaseUtil.getMemberType());
            }
            // Also resets page to 1, so the list is rebuilt from the top items plus the first
            // page.
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Session changes only mark the list stale. The reload waits for the next onResume.
        if (event.getAction().equals("sign_in") || event.getAction().equals("logout") || event.getAction().equals("logout_token")) {
            isRefresh = true;
            isRefrshS = false;
        }
        // This action reloads right away and stops handling the event, so a click_top check never
        // runs for it.
        if (event.getAction().equals("action_frobid_fresh")) {
            onRefresh(mSwipeRefreshLayout);
            return;
        }
        if (event.getAction().equals("click_top")) {
            if (!isActivitySort) {
                int index = (int) event.getData();
                // Jumps to the top only when this fragment is visible and the tapped tab index is
                // IndexType.INDEX_SORT. event.getData() must hold an Integer, or the cast throws.
                if (isVisible() && index == IndexType.INDEX_SORT) {
                    MyStaggeredGridLayoutManager mManager = (MyStaggeredGridLayoutManager) mRecyclerviewe.getLayoutManager();
                    if (null != mManager) {
                        mManager.scrollToPositionWithOffset(0, 0);
                        isCanTop = false;
                        return;
                    }
                }
            }
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_base_sort;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Arguments must be present. Both newInstance factories set them, and getArguments() would
        // be null without them.
        id_2 = getArguments().getInt("id");
        sortData = getArguments().getString("sort");
        isActivitySort = getArguments().getBoolean("isActivity", false);
        initRefreshLayout();
        initRecyclerView();
        // The request starts before mTopItems is filled below; the success callback reads
        // mTopItems only when the response arrives.
        getCategory(page, 0, null);
        // A null parse result or an empty array gives leftSize 0, which leaves a group row with an
        // empty child list.
        JSONArray jsonArray = JSON.parseArray(sortData);
        int leftSize = jsonArray == null ? 0 : jsonArray.size();
        MultipleItemEntity groupItem = MultipleItemEntity.builder().setItemType(321).build();
        List<MultipleItemEntity> groupChilds = new ArrayList<>();
        for (int j = 0; j < leftSize; j++) {
            JSONObject jsonObject = jsonArray.getJSONObject(j);
            // Every subcategory becomes a type-32 child with span size 3 and status false, holding
            // name, thumb and id from the JSON object.
            MultipleItemEntity groupChild = MultipleItemEntity.builder()
                    .setItemType(32)
                    .setField(CommonOb.MultipleFields.NAME, jsonObject.getString("name"))
                    .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("thumb"))
                    .setField(CommonOb.MultipleFields.ID, jsonObject.getIntValue("id"))
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                    .setField(CommonOb.MultipleFields.STATUS, false)
                    .build();
            groupChilds.add(groupChild);
        }
        // All children go into the LIST field of a single type-321 group item, which becomes the
        // first entry of mTopItems.
        groupItem.setField(CommonOb.CommonFields.LIST, groupChilds);
        mTopItems.add(groupItem);

        // A type-12 title row with span size 12 follows the group row.
        MultipleItemEntity title = MultipleItemEntity.builder()
                .setItemType(12)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                .build();
        mTopItems.add(title);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // itemEntity is built here, so onResume's statistic call depends on initRefreshLayout
        // having run first.
        itemEntity = MultipleItemEntity.builder().build();
        itemEntity.setField(CommonOb.CommonFields.ID, id_2);
    }

    private void initRecyclerView() {
        // The adapter starts from mTopItems, and the skeleton placeholder covers it until the
        // first getCategory success hides it.
        mAdapter = SortRecyclerAdapter.create(mTopItems);
        skeletonScreen = Skeleton.bind(mRecyclerviewe)
                .adapter(mAdapter)
                .shimmer(false)
                .color(R.color.ec_color_skeleton)
                .load(R.layout.skeleton_index_guess_love)
                .fullSpan(false)
                .show();
        mAdapter.setDelegate(this);
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE turns off the manager's own gap fixing. Spans are reassigned by hand
        // in the scroll-state listener below.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerviewe.setLayoutManager(manager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int type = mAdapter.getItemViewType(position);
                MultipleItemEntity entity = (mAdapter.getData()).get(position);
                // Type-32 rows (subcategories) open the search result screen for that group id and
                // name. Type-8 rows record a goods click and route to "/good/detail" with the
                // goods id.
                if (type == 32) {
                    int groupId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    String groupName = (String) entity.getField(CommonOb.MultipleFields.NAME);
                    startActivity(SearchResultDelegate.newInstance(mContext, groupId, groupName, 2, 0, ""));
                } else if (type == 8) {
                    final int goodsId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    addCollection("category_list_goods", StatisticAction.ACTION_CLICK, DataCoverUtil.coverToJson_byCategoryId(entity), TimeUtils.getNowMills());

                    ARouter.getInstance().build("/good/detail")
                            .withInt("id", goodsId)
                            .navigation();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = null;
                // Only the add-cart icon is handled. A non-empty tag on the icon switches it to
                // the share path, which records a share statistic and routes to "/share/platform"
                // with the goods id.
                if (view.getId() == R.id.iconAddCart) {
                    if (EmptyUtils.isNotEmpty(((AppCompatImageView) view).getTag())) {
                        entity = (MultipleItemEntity) (adapter.getItem(position));
                        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                        addCollection("goods_detail", StatisticAction.ACTION_SHARE, DataCoverUtil.coverToJson_byId(entity), TimeUtils.getNowMills());
                        GoodMaterialConverObject materialObject = (GoodMaterialConverObject) entity.getField(CommonOb.GoodFields.MATERIAL_DATA);
                        ARouter.getInstance().build("/share/platform")
                                .withInt("id", id)
                                .navigation();
                    } else {
                        entity = (MultipleItemEntity) (adapter.getItem(position));
                        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
                        // The ORDER_ID field is passed as the sku id. checkSku(id, skuId, 1)
                        // becomes addCard(id, 1, skuId), which sends num = 1.
                        int skuId = (int) entity.getField(CommonOb.MultipleFields.ORDER_ID);
                        checkSku(id, skuId, 1);
                        addCollection("category_list_goods", StatisticAction.ACTION_ADD_CARD, DataCoverUtil.coverToJson_actionAddCard_Category(entity), TimeUtils.getNowMills());
                    }
                }
            }
        });
        mRecyclerviewe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Span assignments are recomputed on every scroll-state change, and any exception
                // from the listener is printed instead of thrown.
                try {
                    super.onScrollStateChanged(recyclerView, newState);
                    manager.invalidateSpanAssignments();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isActivitySort) {
                    // Only the first span's first visible position is checked. For example,
                    // position 4 counts as scrolled down, while 3 or less counts as near the top.
                    int[] first = manager.findFirstVisibleItemPositions(null);
                    if (first != null) {
                        if (first[0] > 3) {
                            if (isVisible()) {
                                try {
                                    Log.d("TAG", "onScrolled: ");
                                    FragmentActivity activity = getActivity();
                                    Class<? extends FragmentActivity> aClass = activity.getClass();
                                    // Looks up refreshTabUi(Integer, Boolean) by reflection on the
                                    // host activity's exact class and calls it with (1, true) to
                                    // update the tab. If the method is missing or the call fails,
                                    // the stack trace is printed and scrolling goes on.
                                    Method method = aClass.getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                                    method.invoke(activity, 1, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            isCanTop = true;
                        } else {
                            if (isVisible()) {
                                try {
                                    FragmentActivity activity = getActivity();
                                    Class<? extends FragmentActivity> aClass = activity.getClass();
                                    Method method = aClass.getDeclaredMethod("refreshTabUi", Integer.class, Boolean.class);
                                    // Same reflective call with (1, false) once the list is back
                                    // near the top.
                                    method.invoke(activity, 1, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            isCanTop = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any refresh animation and pending load-more state so they do not stay stuck while
        // paused. mAdapter is used without a null check, so onBindView must have run before this.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (lottieHeader != null) {
            lottieHeader.onCancelAnimation();
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * sortIndex is stored first and pageIndex once the response arrives, so later refresh and
     * load-more calls reuse the same sort. The itemEntity parameter shadows the field and is never read.
     */
    public void getCategory(int pageIndex, int sortIndex, final MultipleItemEntity itemEntity) {
        // Captured so the callback commits the page that was actually requested, even if the page
        // field changes before the response arrives.
        final int requestPage = pageIndex;
        mSort = sortIndex;
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("type_id", id_2)
                .params("sort", sortIndex)
                .params("page", requestPage)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        page = requestPage;
                        if (skeletonScreen != null) {
                            skeletonScreen.hide();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            // The load-more listener is attached only after the first response, so
                            // the list does not ask for page 2 before page 1 exists.
                            if (!isSetting) {
                                isSetting = true;
                                mAdapter.setOnLoadMoreListener(BaseSortListDelege.this, mRecyclerviewe);
                            }
                            JSONObject jobj = JSON.parseObject(response);
                            JSONObject data = jobj.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("goodsList");
                            List<MultipleItemEntity> data2 = new ArrayList<>();
                            int size = jsonArray == null ? 0 : jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                jobj = jsonArray.getJSONObject(i);
                                // Each label becomes a tag entity: label text under NAME,
                                // back_color under "title" and font_color under "value". The tags
                                // go to the goods converter with the item index.
                                JSONArray tagArray = jobj.getJSONArray("list_label");
                                List<MultipleItemEntity> tags = new ArrayList<>();
                                int labelSize = tagArray.size();
                                for (int y = 0; y < labelSize; y++) {
                                    JSONObject tagObj = tagArray.getJSONObject(y);
                                    String labelName = tagObj.getString("label");
                                    MultipleItemEntity tag = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.NAME, labelName)
                                            .setField("title", tagObj.getString("back_color"))
                                            .setField("value", tagObj.getString("font_color"))
                                            .build();
                                    tags.add(tag);
                                }
                                MultipleItemEntity entity = IndexDataConver_BP.getBP_GusseLove_Detail(jobj, tags, i);
                                data2.add(entity);
                            }
                            // Page 1 replaces all adapter data with mTopItems followed by the
                            // goods. Later pages append, and an empty later page ends load-more
                            // with loadMoreEnd(true).
                            if (page == 1) {
                                data2.addAll(0, mTopItems);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(data2);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                                }
                            } else {
                                if (data2.size() == 0) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.addData(data2);
                                }
                            }
                            //判断是否加载空白banner
                            if (size == 0 && page == 1) {
                                // An empty first page adds one type-90 row with span size 12 after
                                // the top items.
                                MultipleItemEntity item = MultipleItemEntity.builder().setItemType(90).setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build();
                                mAdapter.addData(item);
                            } else {
                                List<MultipleItemEntity> ms = mAdapter.getData();
                                int awSize = ms.size();
                                int waitingToDelete = -1;
                                // Otherwise the scan keeps the last type-90 index found and
                                // removes only that row. For example, data [group, title, 90] has
                                // index 2 removed.
                                for (int i = 0; i < awSize; i++) {
                                    if (90 == ms.get(i).getItemType()) {
                                        waitingToDelete = i;
                                    }
                                }
                                if (waitingToDelete != -1) {
                                    mAdapter.remove(waitingToDelete);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Each call is kept in mCalls together with the fragment's other requests.
        mCalls.add(call);
    }

    public void getCategory_2(int cateGory2, String keywords, int sort) {
        // Saved so refresh and load-more can repeat this second-level query while isRefrshS is
        // true.
        mSecondCatId = cateGory2;
        // Sends the current page field. onLoadMoreRequested raises page before calling here, so a
        // load-more request carries the next page number.
        final int requestPage = page;
        Call call = RestClient.builder()
                .url("v1/goods/category-list")
                .params("sort", sort)
                .params("type_id", cateGory2 == 0 ? "" : cateGory2)
                .params("page", page)
                .params("platform_type",2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Unlike getCategory, this path does not hide the skeleton or attach the
                        // load-more listener. Both happen only after a getCategory success.
                        page = requestPage;
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            JSONObject jobj = JSON.parseObject(response);
                            JSONObject data = jobj.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("goodsList");
                            List<MultipleItemEntity> data2 = new ArrayList<>();
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                jobj = jsonArray.getJSONObject(i);

                                String imageUrl = jobj.getString("thumb");
                                String coverImage = jobj.getString("title");
                                String name = jobj.getString("subtitle");
                                double price = jobj.getDoubleValue("shop_price");
                                int saleNum = jobj.getIntValue("show_sale_num");
                                double deposit = jobj.getDoubleValue("market_price");
                                double pPrice = jobj.getDoubleValue("diffFee");

                                int id = jobj.getIntValue("id");
                                int isNew = jobj.getIntValue("is_new");
                                int isReal = jobj.getIntValue("is_boom");
                                // Goods from this endpoint are converted with an empty tag list.
                                MultipleItemEntity entity = IndexDataConver_BP.getBP_GusseLove_Detail(jobj, new ArrayList<>(), i);
                                data2.add(entity);
                            }

                            // First-page replacement, later-page append and the type-90
                            // placeholder handling work the same way as in getCategory.
                            if (page == 1) {
                                data2.addAll(0, mTopItems);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(data2);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                                }
                            } else {
                                if (data2.size() == 0) {
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.addData(data2);
                                }
                            }
                            //判断是否加载空白banner
                            if (size == 0 && page == 1) {
                                MultipleItemEntity item = MultipleItemEntity.builder().setItemType(90).setField(CommonOb.MultipleFields.SPAN_SIZE, 12).build();
                                mAdapter.addData(item);
                            } else {
                                List<MultipleItemEntity> ms = mAdapter.getData();
                                int awSize = ms.size();
                                int waitingToDelete = -1;
                                for (int i = 0; i < awSize; i++) {
                                    if (90 == ms.get(i).getItemType()) {
                                        waitingToDelete = i;
                                    }
                                }
                                if (waitingToDelete != -1) {
                                    mAdapter.remove(waitingToDelete);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always restarts from page 1 and reuses mSort. getCategory_2 reads the page field, so
        // resetting it first matters there too.
        page = 1;
        if (isRefrshS) {
            getCategory_2(mSecondCatId, "", mSort);
        } else {
            getCategory(1, mSort, null);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested, but the page only advances when its response arrives.
        int loadedPage = page;
        page++;
        // Example: with page 2 loaded, page becomes 3 for the request and is set back to 2 right
        // after. It reaches 3 only when that response succeeds, so a failed request retries page
        // 3.
        if (isRefrshS) {
            getCategory_2(mSecondCatId, "", mSort);
        } else {
            getCategory(page, mSort, null);
        }
        page = loadedPage;
    }

    /**
     * 直接加入购物车
     */
    public void checkSku(final int goodId, final int skuId, final int goodType) {
        // goodType becomes the quantity sent to the cart endpoint, and skuId is sent as sku_id.
        addCard(goodId, goodType, skuId);
    }

    private void addCard(int goodId, int goodType, int attrId) {
        // A raw POST with a loading indicator. On success it shows a message and posts a
        // "cart_num" event so other screens can update the cart count.
        Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(mContext)
                .loader(getContext())
                .params("goods_id", goodId)
                .params("num", goodType)
                .params("sku_id", attrId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("加入购物车成功");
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
     * 是否可以顶置
     *
     * @return
     */
    public boolean isCanTop() {
        // True while the list is scrolled past position 3 and no click_top jump has reset it.
        return isCanTop;
    }

    /**
     * 停止列表滑动
     */
    public void stopScroll() {
        // Needs the bound view, so it must not be called before binding or after unbind clears
        // mRecyclerviewe.
        mRecyclerviewe.stopScroll();
    }
}

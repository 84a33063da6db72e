/*
 * Runs the shopping-cart screen. It loads cart lines from v1/cart/list in two modes
 * (is_can_wholesale 0 or 1), shows a two-tab strip when both modes hold lines, and appends paged
 * recommended goods under the cart. It also keeps the select-all, edit, price and countdown state,
 * and sends delete, collect, spec-change and checkout actions. A reload is a chain: onRefresh
 * calls getCartLsList, whose success calls getCartPfList, whose success calls reloadCartTabs,
 * which calls getCartList, whose success calls getCardRecommendList. The methods share
 * is_can_wholesale, page, isDelete and isReload, and every request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseLongArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.ICartItemListener;
import com.qualeza.latte.ec.cart.ShopCartDataConverterV;
import com.qualeza.latte.ec.cart.adapter.ShopCartAdapter_V1;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.good.GoodStandardPop;
import com.qualeza.latte.ec.good.GoodStandardWithMutilPopV;
import com.qualeza.latte.ec.listenner.ShopClickListener;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.GoodFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.entiy.CommonOb.ShopCartItemFields;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.BaseBottomDialog;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Implements the adapter's item callbacks, pull-to-refresh and load-more, so the cart adapter and
 * the refresh layout call back into this fragment.
 */
public class ShopCartDelegate extends BaseEcFragment
        implements ICartItemListener,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recycle_cart)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.icon_shop_cart_all_select)
    IconTextView mIconSelectAll = null;
    @BindView(R2.id.icon_shop_cart_back)
    IconTextView mIconBack = null;
    @BindView(R2.id.stub_no_item)
    ViewStubCompat mStubNoItem = null;
    @BindView(R2.id.tv_shop_cart_total_price)
    AppCompatTextView mTvTotalPrice = null;
    @BindView(R2.id.tv_top_shop_cart_edit)
    AppCompatTextView mTvEdit = null;
    @BindView(R2.id.ll_buy)
    LinearLayoutCompat mLayoutBuy = null;
    @BindView(R2.id.ll_edit)
    LinearLayoutCompat mLayoutEdit = null;
    @BindView(R2.id.rl_add_shop_cart)
    View mLayoutToolbar = null;
    @BindView(R2.id.fl_swipe_refresh)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Bottom bar holding the price and the buy or edit actions; it is hidden whenever the first
     * cart entity has item type 108, which marks the empty view.
     */
    @BindView(R2.id.ll_bottom)
    LinearLayoutCompat mLayoutButtom;
    /**
     * RecyclerView used as a two-cell tab strip, one cell per mode; reloadCartTabs makes it
     * visible only when both modes have lines.
     */
    @BindView(R2.id.magic_indicator)
    RecyclerView mMagicIndicator;
    /**
     * Created in onBindView. Several methods null-check it, but deleteHttp, mathSelectCp,
     * collectClick, goToPay and getCardRecommendList read it directly, so they must only run after
     * onBindView.
     */
    private ShopCartAdapter_V1 mAdapter = null;
    private int mCurrentCount = 0;
    private int mTotalCount = 0;
    private String mTotalPrice = "0";

    private BaseBottomDialog noteDialog = null;
    private String noteString = "";
    private boolean isSetting = false;
    private boolean isLogout = false;
    /**
     * Set by events and by onStop, then read and cleared in onResume, so a hidden cart reloads
     * once when it comes back.
     */
    private boolean isReload = false;
    //购物车为空展示的数据
    private List<MultipleItemEntity> emptyGoodList = new ArrayList<>();
    /**
     * Page number for the recommendation request. Callers reset it to 1 before each cart reload,
     * and each parsed recommendation response adds 1.
     */
    private int page = 1;
    private RecyclerView emptyList;
    private int MAX_GRIDE_VIEW_NUMBER = 12;
    /**
     * Built in onBindView with the same mCalls and adapter; checkSku delegates to it.
     */
    private IndexCallMannager indexCall;
    private int currentPosition = -1;

    /**
     * When true, reloadCartTabs keeps the tab already marked selected instead of picking one from
     * the counts. Deletes, tab clicks and some spec changes set it; a switch to a different
     * bottom-navigation item clears it.
     */
    private boolean isDelete = false;
    /**
     * Mode sent with cart, detail and join requests and passed to the adapter: 0 for the first tab
     * (itemEntity_ls), 1 for the second (itemEntity_pf).
     */
    private int is_can_wholesale = 0;
    /**
     * The two tab entities live for the whole fragment; their STATUS field is 1 for the selected
     * tab and 0 for the other.
     */
    MultipleItemEntity itemEntity_ls = MultipleItemEntity.builder().build();
    MultipleItemEntity itemEntity_pf = MultipleItemEntity.builder().build();
    /**
     * Holds the two tab entities in order, filled once in onBindView; index 0 maps to mode 0 and
     * index 1 to mode 1.
     */
    List<MultipleItemEntity> tagList = new ArrayList<>();

    private TagMagicAdatper tagMagicAdatper;

    public static ShopCartDelegate newInstance() {
        return new ShopCartDelegate();
    }

    /**
     * A type of 2 makes onBindView show the back icon; without arguments type keeps its default of
     * 1.
     */
    public static ShopCartDelegate newInstance(int type) {
        ShopCartDelegate shopCartDelegate = new ShopCartDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        shopCartDelegate.setArguments(bundle);
        return shopCartDelegate;
    }

    /**
     * Delegates to selectAllClick, which the tab-strip click handler also calls.
     */
    @OnClick(6503)
    void onClickSelectAll() {
        selectAllClick();
    }


    /**
     * The icon's tag holds the current state, 0 for none selected and 1 for all selected, and
     * every click flips it. Selecting all marks each item type 6 row and then prices it either
     * through the server or through the adapter. Deselecting clears the rows, shows ¥0 and ends
     * with onRefresh, which reloads the whole cart.
     */
    private void selectAllClick() {
        if (mAdapter != null) {
            // The tag must already be an Integer; onBindView and onRefresh set it before any click
            // can arrive.
            int tick = (int) mIconSelectAll.getTag();
            int is_have_cycle = 0;
            if (tick == 0) {
                mIconSelectAll.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main));
                mIconSelectAll.setText("{icon-7a7}");
                mIconSelectAll.setTag(1);
                int index = 0;
                for (MultipleItemEntity entity : mAdapter.getData()) {
                    final int position = index;
                    final int itemType = (int) entity.getField(MultipleFields.ITEM_TYPE);

                    if (itemType == 6) {
                        entity.setField(ShopCartItemFields.IS_SELECTED, true);
                        // This is overwritten by each item type 6 row, so after the loop it holds
                        // the value of the last such row.
                        is_have_cycle = (int) entity.getField(GoodFields.CYCLE_IS_HAVE_CYCLE);
                        mAdapter.setData(position, entity);
                        index++;
                    }
                }

                // A value of 1 sends the selected ids to the server through mathSelectCp, and the
                // server returns the total. Any other value uses the adapter's local sum.
                if (is_have_cycle == 1) {
                    mathSelectCp();
                } else {
                    mAdapter.resetSelectPrice(true);
                    mTvTotalPrice.setText("¥" + mAdapter.getTotalPrice());
                    TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
                }

            } else {
                // Deselect branch. The tab-strip handler reaches it on purpose by setting the tag
                // to 1 first.
                mIconSelectAll.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                mIconSelectAll.setText("{icon-70c}");
                mIconSelectAll.setTag(0);
                int index = 0;
                for (MultipleItemEntity entity : mAdapter.getData()) {
                    final int position = index;
                    final int itemType = (int) entity.getField(MultipleFields.ITEM_TYPE);
                    if (itemType == 6) {
                        entity.setField(ShopCartItemFields.IS_SELECTED, false);
                        mAdapter.setData(position, entity);
                        index++;
                    }
                }
                mAdapter.resetSelectPrice(false);
                mTvTotalPrice.setText("¥0");
                TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
                // onRefresh also resets the tag, label and price, so the manual resets above are
                // repeated there.
                onRefresh(mSwipeRefreshLayout);
            }
        }
    }


    @OnClick(R2.id.tv_top_shop_cart_edit)
    void onClickEdit(View v) {
        rightBtnClick(v);
    }

    /**
     * The edit label's tag holds 1 while browsing and 0 while editing. A click writes that state
     * into the TAG field of every item type 6 row, redraws the rows, swaps the buy bar for the
     * edit bar and flips the tag. Example: tag 1 leads to TAG true, the edit bar and tag 0; the
     * next click brings everything back.
     */
    private void rightBtnClick(View v) {
        if (mAdapter != null) {
            int tick = (int) v.getTag();
            mTvEdit.setText(tick == 1 ? "完成" : "编辑");
            final List<MultipleItemEntity> data = mAdapter.getData();
            for (MultipleItemEntity entity : data) {
                final int itemType = (int) entity.getField(MultipleFields.ITEM_TYPE);
                if (itemType == 6) {
                    entity.setField(MultipleFields.TAG, tick == 1);
                }
            }
            // Row views only pick up the changed TAG field after this notify, because the entities
            // are changed in place.
            mAdapter.notifyItemRangeChanged(0, data.size());
            if (tick == 1) {
                v.setTag(0);
                mLayoutBuy.setVisibility(View.GONE);
                mLayoutEdit.setVisibility(View.VISIBLE);
            } else {
                v.setTag(1);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mLayoutEdit.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R2.id.tv_shop_cart_remove_selected)
    void onClickRemove(View view) {
        delete();
    }

    //删除选中的商品
    private void delete() {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("您确定要删除选中商品吗？").setNegativeButton(com.qualeza.latte.ec.R.string.ec_string_cancel, null).setPositiveButton(com.qualeza.latte.ec.R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                deleteHttp();
            }
        }).create();
        alertDialog.show();
    }

    /**
     * Joins the MultipleFields.ID of every selected row with commas and drops the trailing comma,
     * so ids 12 and 15 become "12,15". With nothing selected it shows a prompt and sends no
     * request.
     */
    private void deleteHttp() {
        final List<MultipleItemEntity> data = mAdapter.getData();
        List<MultipleItemEntity> cartList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (MultipleItemEntity entity : data) {
            // Only rows that carry IS_SELECTED are read, so title and recommendation rows are
            // skipped without a cast.
            if (entity.containsKey(ShopCartItemFields.IS_SELECTED)) {
                if ((Boolean) entity.getField(ShopCartItemFields.IS_SELECTED)) {
                    sb.append(entity.getField(MultipleFields.ID) + ",");
                }
            }
        }
        String cart_ids = null;
        if (sb.length() > 0) {
            cart_ids = sb.substring(0, sb.length() - 1);
        }
        if (!TextUtils.isEmpty(cart_ids)) {
            deleteGoods(cart_ids);
        } else {
            showMessage("请先选择商品");
        }
    }


    /**
     * Puts the screen back to its default state (page 1, ¥0, browse mode, select-all off, adapter
     * price cleared) and then restarts the load chain. It also posts a cart_num event. The adapter
     * may still be null here when it is called before onBindView finishes.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        //默认取消所有选项
        mTvTotalPrice.setText("¥0");
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
        //购物车默认编辑状态
        mTvEdit.setText("编辑");
        mTvEdit.setTag(1);
        mLayoutBuy.setVisibility(View.VISIBLE);
        mLayoutEdit.setVisibility(View.GONE);
        //全选tag恢复为0
        mIconSelectAll.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
        mIconSelectAll.setTag(0);
        mIconSelectAll.setText("{icon-70c}");
        if (mAdapter != null)
            mAdapter.resetSelectPrice(false);

        // This call starts the chain that ends in reloadCartTabs and getCartList; getCartList is
        // not called directly here.
        getCartLsList();
        getCartNumber();
        EventBus.getDefault().post(new MessageEvent<>("cart_num", "刷新购物车"));
    }


    public void getUserInfoDb() {
        if (mAdapter != null)
            mAdapter.setMemberType(DataBaseUtil.getMemberType());
    }

    /**
     * Second step of the chain. It only counts the lines and invalid lines in mode 1 and then
     * hands the tab decision to reloadCartTabs. If data, list or invalid_list is missing, fastjson
     * returns null and the size() call throws inside the callback, so the chain stops.
     */
    private void getCartPfList() {
        final Call call = RestClient.builder().url("v1/cart/list").params("is_can_wholesale", 1).params("api_version", "1.0").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONObject data = object.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                JSONArray invalidList = data.getJSONArray("invalid_list");
                pf_goods_size = list.size();
                pf_invalid_goods_size = invalidList.size();
                reloadCartTabs();
            }
        }).error(new GlobleSmartRefreshError(mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }

    /**
     * These counts are written by the two count requests and read only by reloadCartTabs. Invalid
     * lines count too, so a mode holding only invalid lines still gets a tab.
     */
    private int ls_goods_size = 0;
    private int ls_invalid_goods_size = 0;
    private int pf_goods_size = 0;
    private int pf_invalid_goods_size = 0;

    private void getCartNumber() {
        final Call call = RestClient.builder().url("v1/member/cart-num-all").success(
                new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * First step of the chain. It records the mode 0 counts and starts the mode 1 count only on
     * success, so reloadCartTabs always sees both counts from the same refresh. A failure goes to
     * the error handler built with the refresh layout.
     */
    private void getCartLsList() {
        final Call call = RestClient.builder().url("v1/cart/list").params("is_can_wholesale", 0).params("api_version", "1.0").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONObject object = JSON.parseObject(response);
                JSONObject data = object.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                JSONArray invalidList = data.getJSONArray("invalid_list");

                ls_goods_size = list.size();
                ls_invalid_goods_size = invalidList.size();
                getCartPfList();
            }
        }).error(new GlobleSmartRefreshError(mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }


    /**
     * Chooses the mode and reloads the visible list. With isDelete set it reuses the tab already
     * marked selected and returns before looking at the counts. Otherwise it picks a tab from the
     * four counts: mode 0 wins when it has any lines, and the strip is shown only when both modes
     * do.
     */
    private void reloadCartTabs() {
        //删除或修改商品后，按当前选中的标签刷新
        if (isDelete) {
            //刷新当前的状态
            if (tagMagicAdatper != null && mMagicIndicator.getVisibility() == View.VISIBLE) {
                List<MultipleItemEntity> data = tagMagicAdatper.getData();
                // The strip can still be empty here, so the size is guarded before the search for
                // the selected tab.
                int size = data == null ? 0 : data.size();
                int currentIndex = -1;
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = data.get(i);
                        int status = entity.getField(MultipleFields.STATUS);
                        if (status == 1) {
                            currentIndex = i;
                            break;
                        }
                    }
                }
                // When no tab is marked selected, nothing is reloaded on this path.
                if (currentIndex != -1) {
                    if (currentIndex == 0) {
                        is_can_wholesale = 0;
                    } else {
                        is_can_wholesale = 1;
                    }
                    page = 1;
                    getCartList();
                }
            } else {
                page = 1;
                getCartList();
            }
            // isDelete is not cleared here, so later refreshes keep reusing the current tab until
            // a click_navigation event clears it.
            return;
        }

        // Example: 3 mode 0 lines and 0 mode 1 lines hide the strip and select mode 0; 0 and 2
        // hide the strip and select mode 1; 3 and 2 show the strip with the first tab selected.
        if (ls_goods_size > 0 || ls_invalid_goods_size > 0) {
            if (pf_goods_size > 0 || pf_invalid_goods_size > 0) {
                mMagicIndicator.setVisibility(View.VISIBLE);
            } else {
                mMagicIndicator.setVisibility(View.GONE);
            }
            itemEntity_ls.setField(MultipleFields.STATUS, 1);
            itemEntity_pf.setField(MultipleFields.STATUS, 0);
            is_can_wholesale = 0;
        } else if (pf_goods_size > 0 || pf_invalid_goods_size > 0) {
            mMagicIndicator.setVisibility(View.GONE);
            is_can_wholesale = 1;
            itemEntity_ls.setField(MultipleFields.STATUS, 0);
            itemEntity_pf.setField(MultipleFields.STATUS, 1);
        } else {
            itemEntity_ls.setField(MultipleFields.STATUS, 0);
            itemEntity_pf.setField(MultipleFields.STATUS, 0);
            is_can_wholesale = 0;
            mMagicIndicator.setVisibility(View.GONE);
        }

        // tagList holds the same two entity objects whose STATUS was just set, so this redraws
        // both tabs with the new selection.
        tagMagicAdatper.setNewData(tagList);

        page = 1;
        if (mAdapter != null) {
            // The adapter gets the mode before the list request, so the returned rows are drawn
            // for the right mode.
            mAdapter.setIsPiFa(is_can_wholesale);
        }
        getCartList();
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_cart;
    }

    private ArrayList<String> mTitles = new ArrayList<>();

    /**
     * Order matters here. The tab entities and the select-all and edit tags must exist before any
     * click or refresh reads them, the adapter must be wired before the first request fills it,
     * and initMagicIndicator must run before reloadCartTabs calls tagMagicAdatper.setNewData
     * without a null check.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        if (type == 2) {
            mIconBack.setVisibility(View.VISIBLE);
            mIconBack.setOnClickListener(view -> getActivity().onBackPressed());
        }
        itemEntity_ls.setField(MultipleFields.NAME, "零售");
        itemEntity_pf.setField(MultipleFields.NAME, "批发");
        tagList.add(itemEntity_ls);
        tagList.add(itemEntity_pf);

        mIconSelectAll.setTag(0);
        setStatusBarHeight(mLayoutToolbar);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTvEdit.setTag(1);
        mAdapter = new ShopCartAdapter_V1(new ArrayList<>());
        mAdapter.setIsPiFa(is_can_wholesale);
        getUserInfoDb();
        // Stable ids let the RecyclerView match rows across the full data swaps that getCartList
        // and getCardRecommendList perform.
        mAdapter.setHasStableIds(true);
        mAdapter.setCartItemListener(this);

        mAdapter.setDelegate(this);
        // Load-more is driven by onLoadMoreRequested, which fetches the next recommendation page.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.addItemDecoration(new SortGridDecoration(mContext, 8));
        // Two-column staggered grid; GAP_HANDLING_NONE keeps items from moving between spans after
        // a data change.
        final MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        indexCall = new IndexCallMannager(mContext, mCalls, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check skips clicks on positions past the data, such as the load-more
                // footer. Rows without GOODS_ID, such as titles, are ignored, and any other row
                // opens the goods detail route with its id and the current mode.
                if (position < adapter.getData().size()) {
                    MultipleItemEntity itemEntity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(itemEntity)) {
                        Object object = itemEntity.getField(ShopCartItemFields.GOODS_ID);
                        if (EmptyUtils.isNotEmpty(object)) {
                            int id = (int) object;
                            ARouter.getInstance().build("/good/detail")
                                    .withInt("id", id)
                                    .withInt("isPiFa", is_can_wholesale)
                                    .navigation();
                        }
                    }
                }
            }
        });
        mTvTotalPrice.setText("¥0");
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
        mRecyclerView.addOnItemTouchListener(new ShopClickListener(this));


        // This must run before getCartLsList, because the load chain ends in reloadCartTabs, which
        // uses tagMagicAdatper.
        initMagicIndicator();

        getCartLsList();
        getCartNumber();
    }

    /**
     * Sets up the tab strip as a two-column grid. A click marks only the clicked tab as selected,
     * maps position 0 to mode 0 and any other position to mode 1, then clears the selection and
     * reloads that mode.
     */
    private void initMagicIndicator() {
        mMagicIndicator.setLayoutManager(new GridLayoutManager(mContext, 2));
        tagMagicAdatper = new TagMagicAdatper(new ArrayList<>());
        mMagicIndicator.setAdapter(tagMagicAdatper);
        tagMagicAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tagMagicAdatper != null) {
                    List<MultipleItemEntity> data = tagMagicAdatper.getData();
                    List<MultipleItemEntity> dataNew = new ArrayList<>();
                    int size = data == null ? 0 : data.size();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = data.get(i);
                        if (i == position) {
                            entity.setField(MultipleFields.STATUS, 1);
                        } else {
                            entity.setField(MultipleFields.STATUS, 0);
                        }
                        dataNew.add(entity);
                    }

                    tagMagicAdatper.setNewData(dataNew);
                    if (position == 0) {
                        is_can_wholesale = 0;
                    } else {
                        is_can_wholesale = 1;
                    }

                    // Setting isDelete makes later reloads keep this tab instead of re-choosing it
                    // from the counts.
                    isDelete = true;
                    // With the tag forced to 1, selectAllClick takes its deselect branch, which
                    // clears every row's selection and calls onRefresh for the newly chosen mode.
                    mIconSelectAll.setTag(1);
                    selectAllClick();
                    if (mAdapter != null) {
                        mAdapter.setIsPiFa(is_can_wholesale);
                    }
                    page = 1;
                    getCartList();
                }
            }
        });
    }

    /**
     * Read from the "type" argument in onBindView; only the value 2 changes behaviour, by showing
     * the back icon.
     */
    int type = 1;

    /**
     * cart_num, sign_in and logout only set isReload, so the reload happens on the next onResume.
     * click_navigation carries an int item id; a new id clears isDelete, so the next reload picks
     * the tab from the counts again. shop_cart_all_change carries a boolean and only syncs the
     * select-all icon and its tag, without touching the rows.
     */
    @Override
    public void onMessageEvent(MessageEvent it) {
        super.onMessageEvent(it);
        String action = it.getAction();

        if (action.equals("cart_num")) {
            isReload = true;
        } else if (action.equals("click_navigation")) {
            //切换到其他底部导航时重置删除状态
            isReload = true;
            int itemId = (int) it.getData();
            if (m_click_code != itemId) {
                m_click_code = itemId;
                isDelete = false;
            }
        } else if (action.equals("shop_cart_all_change")) {
            boolean isSelectAll = (boolean) it.getData();
            if (isSelectAll) {
                mIconSelectAll.setTextColor(ContextCompat.getColor(getContext(), R.color.app_main));
                mIconSelectAll.setText("{icon-7a7}");
                // The tag is kept in sync so the next select-all click flips from the state shown
                // on screen.
                mIconSelectAll.setTag(1);
            } else {
                mIconSelectAll.setText("{icon-70c}");
                mIconSelectAll.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
                mIconSelectAll.setTag(0);
            }

        } else if (it.getAction().equals("sign_in")) {
            isReload = true;
        } else if ("logout".equals(action)) {
            isReload = true;
        }
    }

    /**
     * The double argument is ignored. The shown price comes from the adapter's getSelectPrice, and
     * mathSelectCp then asks the server to re-price the selected lines, or reloads everything when
     * none are selected.
     */
    @Override
    public void onItemClick(double itemTotalPrice) {
        if (mTvTotalPrice != null) {
            String price = mAdapter.getSelectPrice();
            mTvTotalPrice.setText("¥" + price);
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
            mathSelectCp();
        }
    }

    /**
     * Used for the server-side total from checkAndChangeCartList; TonnyUtil.doubleTrans turns the
     * number into the displayed text.
     */
    public void onChangeTotalPrice(double selectPrice) {
        if (mTvTotalPrice != null) {
            String price = TonnyUtil.doubleTrans(selectPrice);
            mTvTotalPrice.setText("¥" + price);
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
        }
    }

    /**
     * Shows the string the adapter passes in as it is, then re-prices the selection through
     * mathSelectCp.
     */
    @Override
    public void onItemSelected(String itemPrice) {

        if (mTvTotalPrice != null) {
            mTvTotalPrice.setText("¥" + itemPrice);
            TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvTotalPrice);
            mathSelectCp();
        }
    }

    /**
     * Collects the ids of selected item type 6 rows. Example: rows 12 and 20 selected and row 15
     * not selected give "12,20" and the list [12, 20], which checkAndChangeCartList sends. An
     * empty selection falls back to onRefresh. Every item type 6 row must carry IS_SELECTED and
     * CYCLE_REDUCE_SWITCH, or the unboxing casts throw.
     */
    private void mathSelectCp() {
        List<MultipleItemEntity> data = mAdapter.getData();
        List<Integer> ids = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (MultipleItemEntity itemEntity : data) {
            if (itemEntity.getItemType() == 6) {
                boolean isSelect = (boolean) itemEntity.getField(ShopCartItemFields.IS_SELECTED);
                int is_give = (int) itemEntity.getField(GoodFields.CYCLE_REDUCE_SWITCH);
                if (isSelect) {
                    int id = (int) itemEntity.getField(MultipleFields.ID);
                    ids.add(id);
                    sb.append(id + ",");
                }
            }
        }
        String cart_ids = null;
        if (sb != null && sb.length() > 0) {
            cart_ids = sb.substring(0, sb.length() - 1);
        }
        if (EmptyUtils.isNotEmpty(cart_ids)) {
            // The page is reset because checkAndChangeCartList replaces the rows and then requests
            // the first recommendation page again.
            page = 1;
            checkAndChangeCartList(cart_ids, ids);
        } else {
            onRefresh(mSwipeRefreshLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReload is cleared only after the refresh has been started, so a flag set by an event
        // while the fragment was hidden triggers exactly one reload.
        if (isReload) {
            getUserInfoDb();
            onRefresh(mSwipeRefreshLayout);
            isReload = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any return after the fragment stops causes a full reload in onResume; playing videos are
        // released through GSYVideoManager.
        isReload = true;
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Deletes one cart line through the same remove request as the multi-delete; currentPosition
     * is only recorded here.
     */
    public void deleteSingle(final String delItemId, int position) {
        currentPosition = position;
        deleteGoods(delItemId);
    }

    /**
     * Posts a raw request with a loading dialog and reloads the cart on success.
     */
    public void clearAllInvaildGoods() {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/clear-invalid")
                .success(s -> {
                    onRefresh(mSwipeRefreshLayout);
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //删除商品
    private void deleteGoods(final String itemId) {
        final Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/cart/remove")
                .params("cart_id", itemId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        onRefresh(mSwipeRefreshLayout);
                        // isDelete is read only when the mode 1 count response reaches
                        // reloadCartTabs, so after a delete the reload stays on the current tab.
                        isDelete = true;
                        // Posts cart_num so cart counters elsewhere can update after the delete.
                        EventBus.getDefault().post(new MessageEvent<>("cart_num", "hhh"));
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Fetches goods detail (api_version 3.1) in the current mode. The response is nested as
     * data.data, and is_combine_sku equal to 1 picks the multi-spec popup over the single-spec
     * one.
     */
    public void showStandard(final MultipleItemEntity itemEntity, int position) {
        int goods_id = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
        final Call call = RestClient.builder().url("v1/goods/detail")
                .loader(getContext()).params("id", goods_id)
                .params("is_can_wholesale", is_can_wholesale)
                .params("api_version", "3.1").success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        JSONObject goodsInfo = data.getJSONObject("data");
                        boolean is_multiple_goods = goodsInfo.getIntValue("is_combine_sku") == 1;

                        if (is_multiple_goods) {
                            showMultipleStandardDialog(goodsInfo, itemEntity, position);
                        } else {
                            showStandardDialog(goodsInfo, itemEntity, position);
                        }

                    }
                }).error(new GlobleError()).build().get();

        mCalls.add(call);
    }


    /**
     * Builds the multi-spec popup from the cart line's count and its property list in EXTEND_99.
     * Buy limits come from the detail response, and a single_min of 0 becomes 1 (0 gives 1, 5
     * stays 5). Both confirm callbacks send addCard with this line's cart id cId.
     */
    private void showMultipleStandardDialog(final JSONObject mData, final MultipleItemEntity itemEntity, int pos) {


        int num = (int) itemEntity.getField(ShopCartItemFields.COUNT);
        String property = (String) itemEntity.getField(ShopCartItemFields.PROPERTIES_ID);
        int goods_id = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
        int cId = (int) itemEntity.getField(MultipleFields.ID);
        int single_min = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MIN);
        int single_max = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MAX);

        boolean isSupportInsurance = mData.getBooleanValue("is_support_insurance");
        boolean isGivingInsurance = mData.getBooleanValue("is_give_insurance");
        int is_credit = mData.getIntValue("is_credit");
        double insurance_fee = mData.getDoubleValue("insurance_fee");

        MultipleItemEntity entity = mAdapter.getItem(pos);
        int is_insurance = (int) entity.getField(ExtendFields.EXTEND_1);
        String propertyList = (String) entity.getField(ExtendFields.EXTEND_99);

        int single_max_d = mData.getIntValue("single_max");
        int single_min_d = mData.getIntValue("single_min") == 0 ? 1 : mData.getIntValue("single_min");
        int limit_max = mData.getIntValue("limit_max");
        int day_max = mData.getIntValue("day_max");
        int zu_num = mData.getIntValue("zu_num");

        GoodStandardWithMutilPopV pop = new GoodStandardWithMutilPopV(mContext, is_credit, null, propertyList, goods_id + "", "", 13, num, pos, false);
        pop.setBuyNumbers(single_min_d, single_max_d, limit_max, day_max, zu_num);
        pop.setClickListener(new GoodStandardWithMutilPopV.OnStandardClickListener() {
            @Override
            public void onRedButton(int num, int sku_id, int is_insurance) {
                addCard(pop, num, sku_id, cId, goods_id, is_insurance);
            }

            @Override
            public void onRedButton(int num, int sku_id, int position, int is_insurance) {
                addCard(pop, num, sku_id, cId, goods_id, is_insurance);
            }

            @Override
            public void onBlackButton(int num, int sku_id, int is_insurance) {

            }

            @Override
            public void onClose() {

            }
        });
        pop.setInsuranceInfo(isSupportInsurance, insurance_fee, isGivingInsurance);
        pop.isAddCard(true);
        // Insurance is preselected as 1 when the goods gives it away; otherwise the line's current
        // choice in EXTEND_1 is kept.
        pop.setInsuranceSelect(isGivingInsurance ? 1 : is_insurance);
        pop.setLogistics_timeliness(mData.getString("logistics_timeliness"));
        pop.showPopupWindow();
    }

    /**
     * Single-spec version of the popup. Its wholesale flag comes from the detail response, not
     * from is_can_wholesale. A confirm sends addCard and sets isDelete only while the tab strip is
     * visible, so a reload with visible tabs keeps the current tab and one without them re-chooses
     * the tab from the counts.
     */
    public void showStandardDialog(final JSONObject mData, final MultipleItemEntity itemEntity, int pos) {
        int num = (int) itemEntity.getField(ShopCartItemFields.COUNT);
        String property = (String) itemEntity.getField(ShopCartItemFields.PROPERTIES_ID);
        int goods_id = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
        int cId = (int) itemEntity.getField(MultipleFields.ID);
        int single_min = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MIN);
        int single_max = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MAX);

        boolean isSupport_insurance = mData.getBooleanValue("is_support_insurance");
        boolean isGiving_insurance = mData.getBooleanValue("is_give_insurance");

        double insurance_fee = mData.getDoubleValue("insurance_fee");
        int is_credit = mData.getIntValue("is_credit");

        MultipleItemEntity entity = mAdapter.getItem(pos);
        int is_insurance = (int) entity.getField(ExtendFields.EXTEND_1);
        String propertyList = (String) entity.getField(ExtendFields.EXTEND_99);

        GoodStandardPop pop = new GoodStandardPop(mContext, is_credit, 13, mData, null, propertyList, num, 0.0, pos, false, mData.getIntValue("is_can_wholesale") == 1);
        pop.setmListener(new GoodStandardPop.OnStandardClickListener() {
            @Override
            public void onRedButton(int num, int sku_id, int is_insurance) {
                addCard(pop, num, sku_id, cId, goods_id, is_insurance);
                if (tagMagicAdatper != null && mMagicIndicator.getVisibility() == View.VISIBLE) {
                    isDelete = true;
                } else {
                    isDelete = false;
                }
            }

            @Override
            public void onRedButton(int num, int sku_id, int position, int is_insurance) {
                addCard(pop, num, sku_id, cId, goods_id, is_insurance);
                if (tagMagicAdatper != null && mMagicIndicator.getVisibility() == View.VISIBLE) {
                    isDelete = true;
                } else {
                    isDelete = false;
                }
            }

            @Override
            public void onBlackButton(int num, int sku_id, int is_insurance) {

            }

            @Override
            public void onClose() {

            }
        });
        pop.setInsuranceInfo(isSupport_insurance, insurance_fee, isGiving_insurance);
        pop.isAddCart(true);
        pop.setInsuranceSelect(isGiving_insurance ? 1 : is_insurance);
        pop.setLogistics_timeliness(mData.getString("logistics_timeliness"));
        // Cycle reduce rules are passed as a JSON string, or as "" when the detail has none.
        JSONObject cycle_reduce_rules = mData.getJSONObject("cycle_reduce_rules");

        pop.setCycleRule(EmptyUtils.isEmpty(cycle_reduce_rules) ? "" : cycle_reduce_rules.toJSONString(), 1);
        pop.showPopupWindow();
    }


    /**
     * Sends the chosen count, sku and insurance choice with the existing cart id and the current
     * mode. On success it closes the popup if it is still showing and reloads the cart.
     */
    private void addCard(BasePopupWindow pop, int num, int sku_id, int c_id, int good_id, int is_insurance) {
        final Call call = RestClient.builder()
                .url("v1/cart/join")
                .loader(mContext)
                .params("goods_id", good_id)
                .params("num", num)
                .params("sku_id", sku_id)
                .params("cart_id", c_id)
                .params("is_insurance", is_insurance)
                .params("is_can_wholesale", is_can_wholesale)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (pop != null && pop.isShowing()) {
                            pop.dismiss();
                        }
                        onRefresh(mSwipeRefreshLayout);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Delegates to IndexCallMannager, which shares this fragment's mCalls and adapter.
     */
    public void checkSku(final int goods_id, final int sku_id, final int goods_num) {
        indexCall.checkSku(goods_id, sku_id, goods_num);
    }

    /**
     * Last bottom-navigation item id received through click_navigation; it starts at 0.
     */
    private int m_click_code = 0;

    /**
     * Uses the current page, which each recommendation response has already advanced, so each
     * scroll loads the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        getCardRecommendList();
    }

    /**
     * Countdown state keyed by the index of each entry in the converter's times array, not by
     * adapter position. mTimers holds the running Timer for each key and mTimes the remaining
     * milliseconds.
     */
    private SparseArray<Timer> mTimers = new SparseArray<>();
    private SparseLongArray mTimes = new SparseLongArray();
    /**
     * Starts or restarts the countdown for one key. The timer for that key is cancelled before a
     * new one is scheduled, so each key has at most one running timer. Each tick takes 1000 ms off
     * the stored value and pushes it to the adapter. Once the value reaches 0 or less, the timer
     * cancels itself, and that last value is still stored and shown.
     */
    private void initTimer(final int position, long count) {
        Timer oldTimer = mTimers.get(position);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // A one-element array lets the anonymous listener cancel and null out the timer it belongs
        // to, because captured locals must be effectively final.
        final Timer[] timer = {new Timer()};
        BaseTimerTask baseTimerTask = new BaseTimerTask(new ITimerListener() {
            @Override
            public void onTimer() {
                long time = mTimes.get(position);
                time = time - 1000;
                if (time <= 0) {
                    if (timer[0] != null) {
                        timer[0].cancel();
                        timer[0] = null;
                    }
                }

                mTimes.put(position, time);

                if (mAdapter != null)
                    mAdapter.updateTime(position, time);
            }
        });
        // A delay of 0 and a period of 1000 make the first tick run at once and the rest run once
        // a second on the Timer's own thread.
        timer[0].schedule(baseTimerTask, 0, 1000);
        mTimers.put(position, timer[0]);
        mTimes.put(position, count);
    }

    /**
     * Loads the visible list for the current mode with a loading dialog. It rebuilds the
     * countdowns, replaces the adapter's rows and then requests recommendations for the current
     * page, which callers set to 1 beforehand.
     */
    private void getCartList() {
        final Call call = RestClient.builder().url("v1/cart/list")
                .loader(mContext)
                .params("api_version", "1.0")
                .params("is_can_wholesale", is_can_wholesale)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.finishRefresh();

                        if (mAdapter != null) {
                            final ShopCartDataConverterV converter = new ShopCartDataConverterV();
                            final List<MultipleItemEntity> entities = converter.setJsonData(response).convert();
                            SparseLongArray times = converter.getmTimes();
                            int size = times.size();
                            // Timer keys are 0 to size-1 in converter order, and the adapter
                            // receives the same two maps so it can read the remaining times.
                            for (int i = 0; i < size; i++) {
                                long current = times.valueAt(i);
                                initTimer(i, current);
                            }
                            mAdapter.setTimes(mTimers, mTimes);
                            // The old rows are cleared in place so that addData redraws only the
                            // new cart rows before any recommendations are appended.
                            mAdapter.getData().clear();
                            mAdapter.addData(entities);
                            //加载商品推荐列表
                            getCardRecommendList();
                            if (entities != null && entities.size() > 0) {
                                MultipleItemEntity itemEntity = entities.get(0);
                                //此时代表显示的是空视图
                                if (EmptyUtils.isNotEmpty(itemEntity)) {
                                    if (itemEntity.getItemType() == 108) {
                                        mLayoutButtom.setVisibility(View.GONE);
                                        mTvEdit.setVisibility(View.GONE);
                                    } else {
                                        mLayoutButtom.setVisibility(View.VISIBLE);
                                        mTvEdit.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // An empty entity list still shows the bottom bar and edit label;
                                // only an item type 108 first entity hides them.
                                mLayoutButtom.setVisibility(View.VISIBLE);
                                mTvEdit.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                })
                .error(new GlobleSmartRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same list request plus selected_cart_ids, so the server prices the selection. The converter
     * also gets the id list to mark the selected rows. The total goes String.valueOf, then
     * PayUtil.formatToNumber with 2 places, then Double.valueOf, and finally onChangeTotalPrice.
     * There is no loading dialog, and errors go to GlobleError rather than to the refresh-aware
     * handler.
     */
    private void checkAndChangeCartList(String cart_ids, final List<Integer> switch_open_cart_id) {
        final Call call = RestClient.builder().url("v1/cart/list").params("api_version", "1.0")
                .params("is_can_wholesale", is_can_wholesale)
                .params("selected_cart_ids", cart_ids).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.finishRefresh();

                        if (mAdapter != null) {
                            final ShopCartDataConverterV converter = new ShopCartDataConverterV();

                            final List<MultipleItemEntity> entities = converter.setIds(switch_open_cart_id).setJsonData(response).convert();
                            SparseLongArray times = converter.getmTimes();
                            int size = times.size();
                            for (int i = 0; i < size; i++) {
                                long current = times.valueAt(i);
                                initTimer(i, current);
                            }
                            mAdapter.setTimes(mTimers, mTimes);
                            // The rows are swapped for an empty list first, so addData shows only
                            // the re-priced cart before recommendations are appended.
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.addData(entities);

                            getCardRecommendList();
                            String totalPrice = String.valueOf(converter.total_price);
                            totalPrice = PayUtil.formatToNumber(totalPrice, 2);
                            onChangeTotalPrice(Double.valueOf(totalPrice));
                            if (entities != null && entities.size() > 0) {
                                MultipleItemEntity itemEntity = entities.get(0);
                                //此时代表显示的是空视图
                                if (EmptyUtils.isNotEmpty(itemEntity)) {
                                    if (itemEntity.getItemType() == 108) {
                                        mLayoutButtom.setVisibility(View.GONE);
                                        mTvEdit.setVisibility(View.GONE);
                                    } else {
                                        mLayoutButtom.setVisibility(View.VISIBLE);
                                        mTvEdit.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                mLayoutButtom.setVisibility(View.VISIBLE);
                                mTvEdit.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Loads one page of recommended goods under the cart and turns off load-more while the request
     * runs. On page 1 it adds a title row once and removes earlier rows of item type 8 before
     * appending. Example: page 1 with 10 goods adds the title if absent, drops the old type 8
     * rows, appends 10 rows, re-enables load-more and moves page to 2.
     */
    private void getCardRecommendList() {
        // tempPage records the page the request was sent for, so a response that arrives after
        // page has changed does not add the title row.
        int tempPage = page;
        mAdapter.setEnableLoadMore(false);
        final Call call = RestClient.builder().url("v1/goods/category")
                .params("first_cat_id", 0).params("page", page)
                .params("recommend", "cart")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            if (mSwipeRefreshLayout != null)
                                mSwipeRefreshLayout.finishRefresh();
                            JSONObject object = JSON.parseObject(response);
                            JSONObject data = object.getJSONObject("data");
                            JSONArray goodsList = data.getJSONArray("goodsList");
                            // A missing goodsList counts as 0 goods, which ends load-more instead
                            // of throwing.
                            int size = goodsList == null ? 0 : goodsList.size();
                            if (size != 0 && page == 1 && tempPage == page) {

                                List<MultipleItemEntity> data1 = mAdapter.getData();
                                boolean isHaveTitle = false;
                                for (MultipleItemEntity entity : data1) {
                                    // Item type 9 is the row built by getBP_GusseLove_Title, so
                                    // this check keeps a second title from being added.
                                    if (entity.getItemType() == 9) {
                                        isHaveTitle = true;
                                    }
                                }
                                if (!isHaveTitle) {
                                    mAdapter.addData(IndexDataConver_BP.getBP_GusseLove_Title("商品推荐"));
                                }
                            }

                            List<MultipleItemEntity> entityList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                JSONObject jsonObject = goodsList.getJSONObject(i);
                                List<MultipleItemEntity> labels = new ArrayList<>();
                                JSONArray lableJs = jsonObject.getJSONArray("lable_list");
                                int labelSize = lableJs == null ? 0 : lableJs.size();
                                for (int j = 0; j < labelSize; j++) {
                                    MultipleItemEntity label = IndexDataConver_BP.getBP_GusseLove_Label(lableJs.getJSONObject(j));
                                    labels.add(label);
                                }
                                entityList.add(IndexDataConver_BP.getBP_GusseLove_Detail(jsonObject, labels, i));
                            }
                            if (size == 0) {
                                // false keeps the load-more footer's end view; page 1 then redraws
                                // the rows already held.
                                mAdapter.loadMoreEnd(false);
                                if (page == 1) {
                                    List<MultipleItemEntity> oldDatas = mAdapter.getData();
                                    mAdapter.replaceData(oldDatas);
                                }
                            } else {

                                if (page == 1) {
                                    List<MultipleItemEntity> oldDatas = mAdapter.getData();
                                    int size1 = oldDatas.size();
                                    // Removing from the end keeps the indexes of the rows not yet
                                    // checked valid.
                                    for (int i = size1 - 1; i >= 0; i--) {
                                        MultipleItemEntity entity = oldDatas.get(i);
                                        if (entity.getItemType() == 8) {
                                            oldDatas.remove(i);
                                        }
                                    }
                                    mAdapter.replaceData(oldDatas);
                                    // Load-more stays off when the first page does not fill the
                                    // screen.
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }

                                mAdapter.addData(entityList);
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.loadMoreComplete();
                            }

                            // page moves forward after every parsed response, including an empty
                            // one; an exception skips this step and leaves load-more as it was
                            // before the failure.
                            page = page + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    //商品收藏
    @OnClick(R2.id.ll_collect)
    void onClickCollect() {
        collectClick();
    }

    /**
     * Joins the GOODS_ID, not the cart id, of every selected row, so goods 7 and 9 give "7,9". Two
     * selected lines of the same goods put that id in twice. With nothing selected it shows a
     * prompt and sends no request.
     */
    private void collectClick() {
        final List<MultipleItemEntity> datas = mAdapter.getData();
        final List<MultipleItemEntity> cartList = new ArrayList<>();
        final StringBuffer sb = new StringBuffer();
        for (MultipleItemEntity entity : datas) {
            // Only cart lines carry IS_SELECTED; other rows count as not selected.
            final int isSelected = Boolean.TRUE.equals(entity.getField(ShopCartItemFields.IS_SELECTED)) ? 1 : 0;
            if (isSelected == 1) {
                cartList.add(entity);
                int id = (int) entity.getField(ShopCartItemFields.GOODS_ID);
                sb.append(id + ",");
            }
        }
        String goodsId = null;
        if (sb.length() > 0) {
            goodsId = sb.substring(0, sb.length() - 1);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            addCollect(goodsId);
        } else {
            showMessage("请先选择商品");
        }
    }

    /**
     * Posts the comma-joined goods ids with a loading dialog and shows a toast message on success.
     */
    public void addCollect(String goodsId) {
        final Call call = RestClient.builder()
                .url("v1/goods-collect/collect")
                .loader(mContext)
                .params("goods_id", goodsId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("添加收藏成功");
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //跳转至订单页面
    @OnClick(R2.id.tv_shop_cart_pay)
    void onClickPay() {
        // A null adapter means the view is not set up yet, so the click does nothing.
        if (mAdapter != null) {
            goToPay();
        }
    }


    /**
     * Checks one row before checkout. Counts outside single_min to single_max fail, and a bound of
     * 0 means no limit on that side. Example: min 2, max 10 and count 1 show the range message and
     * return false. Rows that are not item type 6, and an empty list, pass. position must be below
     * the data size.
     */
    public boolean matchOptionGotoPay(int position) {
        List<MultipleItemEntity> data = mAdapter.getData();
        if (data != null && data.size() > 0) {
            MultipleItemEntity itemEntity = data.get(position);
            int itemType = (int) itemEntity.getField(MultipleFields.ITEM_TYPE);
            if (itemType == 6) {
                int id = (int) itemEntity.getField(MultipleFields.ID);
                int goodsId = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
                int zu_num = (int) itemEntity.getField(ShopCartItemFields.ZU_NUM);
                int single_min = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MIN);
                int single_max = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MAX);
                int number = (int) itemEntity.getField(ShopCartItemFields.COUNT);
                if (number < single_min && single_min != 0) {
                    showMessage("数量超出库存范围了～");
                    return false;
                }
                if (number > single_max && single_max != 0) {
                    showMessage("数量超出库存范围了～");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks each selected line against its goods-wide total from getGoodTotalNum and collects
     * cart and goods ids. The first failing line shows a message and stops the whole checkout.
     * When at least one line passes, it posts cart_num and opens OrderSureDelegate with type 2,
     * both id lists and the current mode.
     */
    private void goToPay() {
        final List<MultipleItemEntity> data = mAdapter.getData();
        final StringBuffer cartIds = new StringBuffer();
        final StringBuffer goodsIds = new StringBuffer();
        StringBuffer switchCartsIds = new StringBuffer();
        List<Integer> switch_open_cart_ids = new ArrayList<>();

        for (MultipleItemEntity itemEntity : data) {
            final int itemType = (int) itemEntity.getField(MultipleFields.ITEM_TYPE);
            if (itemType == 6) {
                final boolean isSelected = (boolean) itemEntity.getField(ShopCartItemFields.IS_SELECTED);

                if (isSelected) {
                    int id = (int) itemEntity.getField(MultipleFields.ID);
                    int goodsId = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
                    int zu_num = (int) itemEntity.getField(ShopCartItemFields.ZU_NUM);
                    int single_min = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MIN);
                    int single_max = (int) itemEntity.getField(ShopCartItemFields.SINGLE_MAX);

                    int goodsNumber = getGoodTotalNum(data, goodsId);
                    if (zu_num > 1) {
                        int number = (int) itemEntity.getField(ShopCartItemFields.COUNT);
                        // A line fails only when its own count and the goods total are both not
                        // multiples of zu_num. Example: zu_num 3 with two lines of the same goods
                        // counting 2 and 4 gives a total of 6, so both lines pass.
                        if (zu_num != 0 && number % zu_num != 0 && zu_num != 0 && goodsNumber % zu_num != 0) {

                            String title = (String) itemEntity.getField(ShopCartItemFields.TITLE);
                            showMessage(title + "，购买数量需要为" + zu_num + "的倍数");
                            return;
                        }
                    }

                    // The range check uses the goods total, not the single line count, so several
                    // small lines of one goods are limited together.
                    if (goodsNumber < single_min && single_min != 0) {
                        showMessage("数量超出库存范围了～");
                        return;
                    }
                    if (goodsNumber > single_max && single_max != 0) {
                        showMessage("数量超出库存范围了～");
                        return;
                    }
                    cartIds.append(id).append(",");
                    goodsIds.append(goodsId).append(",");
                }
            }
        }

        int size = switch_open_cart_ids.size();
        for (int i = 0; i < size; i++) {
            int openCartId = switch_open_cart_ids.get(i);
            MultipleItemEntity entity = data.get(openCartId);
            int goods_id = (int) entity.getField(ShopCartItemFields.GOODS_ID);
            int number = (int) entity.getField(ShopCartItemFields.COUNT);
            int zu_num = (int) entity.getField(ShopCartItemFields.ZU_NUM);
            for (int x = 0; x < switchCartsIds.length(); x++) {
                int index = switchCartsIds.indexOf(String.valueOf(goods_id), x);
            }
        }


        String cart_ids = null;
        if (cartIds.length() > 0) {
            cart_ids = cartIds.substring(0, cartIds.length() - 1);
        }

        // goodsIds is non-empty only when at least one selected line passed every check, and
        // cart_ids is then non-null too.
        if (goodsIds.length() > 0) {
            EventBus.getDefault().post(new MessageEvent<>("cart_num", "hhh"));
            String goods_ids = goodsIds.substring(0, goodsIds.length() - 1);
            startActivity(OrderSureDelegate.newInstance(mContext, 2, cart_ids, goods_ids, is_can_wholesale));
        } else {
            showMessage("请先选择要结算的商品");
        }
    }

    /**
     * Sums COUNT over selected item type 6 rows with the given goods id. Example: selected lines
     * of goods 5 with counts 2 and 3, plus an unselected one with 4, give 5.
     */
    private int getGoodTotalNum(List<MultipleItemEntity> data, int goodsId) {
        int total = 0;
        for (MultipleItemEntity itemEntity : data) {
            final int itemType = (int) itemEntity.getField(MultipleFields.ITEM_TYPE);
            if (itemType == 6) {
                final boolean isSelected = (boolean) itemEntity.getField(ShopCartItemFields.IS_SELECTED);
                if (isSelected) {
                    int goods_id = (int) itemEntity.getField(ShopCartItemFields.GOODS_ID);
                    int number = (int) itemEntity.getField(ShopCartItemFields.COUNT);
                    if (goods_id == goodsId) {
                        total += number;
                    }
                }
            }
        }
        return total;
    }


    @Override
    public int getCrashScene() {
        return 172624;
    }


    /**
     * Adapter for the two tab cells. A STATUS of 1 draws the highlight colour and shows the
     * underline; any other value uses the plain colour and hides the line.
     */
    private class TagMagicAdatper extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public TagMagicAdatper(List<MultipleItemEntity> data) {
            super(R.layout.item_magic_tag_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity itemEntity) {
            if (EmptyUtils.isEmpty(itemEntity)) {
                return;
            }
            TextBoldView tvTitle = helper.getView(R.id.item_magic_title);
            View lineView = helper.getView(R.id.item_magic_line);
            // Both tab entities only get STATUS in reloadCartTabs before they are first handed to
            // this adapter, so the unboxing here does not see a missing value.
            int status = itemEntity.getField(MultipleFields.STATUS);
            String name = itemEntity.getField(MultipleFields.NAME);
            if (status == 1) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                lineView.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                lineView.setVisibility(View.GONE);
            }
            // An empty name leaves the layout's own text in place instead of clearing it.
            if (EmptyUtils.isNotEmpty(name)) {

                tvTitle.setText(name);
            }
        }
    }
}

/*
 * A fragment that shows one tab of the user's orders, filtered by a type read from its arguments,
 * with keyword search, pull-to-refresh and load-more. getList pages through the server list with a
 * cursor id: a cursor of 0 means the reply replaces the list, and any other value appends to it.
 * Each page also yields per-row countdowns, which are kept in mTimes by row index and driven by
 * one RxJava interval per row. Row actions open server-backed flows such as cancel, confirm
 * receipt, delete, receipt image save or share, manuals, after-sales and customer service.
 * EventBus messages either remove a row's block of adapter rows in place or reload the list from
 * the first page.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.cart.dialog.AfterBuyWatch;
import com.qualeza.latte.ec.mine.adapter.OrderListAdapter;
import com.qualeza.latte.ec.mine.convert.OrderListDataConverter;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopV2Window;
import com.qualeza.latte.ec.widget.OrderCancelPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.base.BuyWatchBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @desc 订单列表
 */
public class OrderListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener, OrderReceiptPopV2Window.OnBottomInterface {

    /**
     * Injected by ButterKnife from the layout, so it is only usable from onBindView onward.
     */
    @BindView(R2.id.rv_order)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout = null;

    /**
     * getList sends a request only while this is true. It starts true and is set back to true
     * whenever a reply brings the cursor back to 0.
     */
    private boolean isRefreshFinish = true;
    /**
     * The order status tab. It stays -1 until onBindView reads it from the arguments. The value 98
     * is mapped to status 2 with out_ware 1 in the list request.
     */
    private int type = -1;
    private OrderListAdapter mAdapter = null;
    /**
     * Paging cursor returned by the server in data.id. A value of 0 makes the next reply replace
     * the whole list, and any other value makes it append.
     */
    private int mLastId = 0;
    private int pageSize = 8;
    private int mCurrentCount = 0;
    /**
     * Makes the load-more listener and the empty view get attached only once, on the first
     * successful list reply.
     */
    private boolean isSetting = false;
    /**
     * Incremented by each list request. A reply is applied only if its captured sequence number
     * still equals this field.
     */
    private int mRequestSeq = 0;
    /**
     * Raw response of the cancel-reason request. It is handed unparsed to OrderCancelPop.
     */
    private String mReason = null;
    /**
     * Time of the last accepted receipt tap, in epoch milliseconds, used for the two-second
     * debounce.
     */
    private long repeatTime;
    /**
     * Search text sent with every list request. It is replaced on each search click, which then
     * reloads from the first page.
     */
    private String keywords = "";
    @BindView(R2.id.etSearchView)
    SearchWithClearView mEtSearchView;
    private int mTotalCount = 0;
    private OrderReceiptPopV2Window popWindow;
    private String WX_GF_SHARE_URL = "";
    /**
     * Placeholder rows shown over the recycler until the first list reply arrives.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    private SparseArray<Timer> mTimers = new SparseArray<>();
    /**
     * Running countdown subscriptions keyed by adapter row index. clearTimer disposes them.
     */
    private SparseArray<Disposable> mTimersRx = new SparseArray<>();

    /**
     * Remaining countdown per row in milliseconds, keyed by the row index as a decimal string. The
     * keys must match adapter positions, so every insert or removal of rows rebuilds this map.
     */
    private HashMap<String, Long> mTimes = new HashMap<>();

    /**
     * The type is passed through the arguments Bundle so it survives fragment recreation;
     * onBindView reads it back.
     */
    public static OrderListDelegate newInstance(int type) {
        OrderListDelegate delegate = new OrderListDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        // getArguments() is only non-null when the fragment was built through newInstance or given
        // arguments some other way.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEtSearchView.setSearchHint("订单号/姓名/商品名");
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String str, boolean autoSearch) {
                keywords = str;
                onRefresh(mSwipeRefreshLayout);
            }
        });

        // The first page is requested before the adapter exists. The reply is ignored unless
        // mAdapter is set by the time it is delivered.
        getList();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = OrderListAdapter.create(new ArrayList<>());

        // The skeleton wraps the real adapter and shows placeholder rows without shimmer. getList
        // hides it on the first successful reply.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .shimmer(false)
                .color(R.color.ec_color_skeleton)
                .load(R.layout.skeleton_order_list_item).fullSpan(true).show();
        mAdapter.setDelegate(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every child tap reads the tapped row's entity. Which fields are used depends on
            // which child view was tapped.
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);

            if (view.getId() == R.id.tvReceipt) {
                if (EmptyUtils.isNotEmpty(entity)) {
                    long mNow = System.currentTimeMillis();
                    // ignore repeated taps within two seconds
                    if (mNow - repeatTime > 2 * 1000) {
                        getReceiptInfo((int) entity.getField(CommonOb.MultipleFields.ID), (String) entity.getField(CommonOb.MultipleFields.TAG));
                        repeatTime = mNow;
                    }
                }

            } else if (view.getId() == R.id.tvCreditBuy) {
                // The order id and order sn come from the tapped row. The position and this tab's
                // type travel in a list so the next screen can refer back to the row.
                int orderId = entity.getField(CommonOb.MultipleFields.ID);
                String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
                ArrayList<Integer> list = new ArrayList<>();
                list.add(position);
                list.add(type);

                startActivity(OrderSuccessDelegate.newInstance(mContext, orderId, 28, list, 1, orderSn));

            } else if (view.getId() == R.id.tvBuyWatch) {
                getBuyWatchList((int) entity.getField(CommonOb.MultipleFields.GOODS_ID));
            }

        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                // The id, time and order sn are read from the tapped row, while the position sent
                // on is that of the block's closing row.
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(p);
                int id = entity.getField(CommonOb.MultipleFields.ID);
                int time = entity.getField(CommonOb.MultipleFields.TIME);
                String orderSn = entity.getField(CommonOb.MultipleFields.ORDER_SN);
                int itemViewType = adapter.getItemViewType(p);
                int position = p;
                // When the tapped row is not view type 5, the loop scans downward to the first
                // type-5 row. For example, a tap on row 7 with the next type-5 row at 9 sends
                // position 9. If no type-5 row follows, p itself is sent.
                if (itemViewType != 5) {
                    int count = adapter.getData().size();

                    for (int i = p; i < count; ++i) {
                        itemViewType = adapter.getItemViewType(i);
                        if (itemViewType == 5) {
                            position = i;
                            break;
                        }
                    }
                }
                // The extra key is spelled "postion", and the receiving screen must read it under
                // that exact key.
                ARouter.getInstance().build("/order/detail")
                        .withInt("id", id)
                        .withInt("postion", position)
                        .withString("order_sn", orderSn)
                        .withInt("type", type)
                        .navigation();

            }
        });

    }

    /**
     * The reasons are fetched each time a cancel starts. On success the raw text is stored in
     * mReason and the cancel popup is opened straight away for the same order and row.
     */
    private void getCancelReson(int id, int adapterPosition) {
        Call call = RestClient.builder().url("v1/order/reason").params("type", 1).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                mReason = response;
                showCancelDialog(id, adapterPosition);
            }
        }).error(new GlobleError()).build().get();

        // The call is added to mCalls, the collection inherited from the base fragment.
        mCalls.add(call);
    }

    /**
     * The response decides the result. An empty or missing data.list shows a message. More than
     * one entry opens a chooser popup built from the whole response. Exactly one entry opens the
     * manual web page directly.
     */
    private void getBuyWatchList(int goods_id) {
        Call call = RestClient.builder().url("v1/order/get-manual").params("goods_id", goods_id).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The refresh spinner is stopped here as well, in case a pull-to-refresh is still
                // showing when the reply arrives.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                JSONObject jsonObject = JSONObject.parseObject(response);
                JSONObject data = jsonObject.getJSONObject("data");
                if (EmptyUtils.isNotEmpty(data)) {
                    JSONArray list = data.getJSONArray("list");
                    // A missing list array is counted as empty, so it takes the same no-manual
                    // branch as an empty one.
                    int listSize = list == null ? 0 : list.size();
                    if (listSize == 0) {
                        showMessage("暂无说明书");
                    } else if (listSize > 1) {
                        AfterBuyWatch afterBuyWatch = new AfterBuyWatch(mContext, response);
                        afterBuyWatch.showPopupWindow();
                    } else {
                        // The single entry supplies the page title and the manual id. The goods
                        // fields come from data itself, and the bean's title field holds the goods
                        // id.
                        JSONObject temp = list.getJSONObject(0);
                        String title = temp.getString("title");
                        String content = temp.getString("rich_content");
                        BuyWatchBean bean = new BuyWatchBean();
                        bean.id = temp.getString("id");
                        bean.title = data.getString("goods_id");
                        bean.subTitle = data.getString("goods_title");
                        bean.picImg = data.getString("goods_thumb");
                        // The web page path carries goods_id and the manual id as query parameters
                        // after the hash.
                        ARouter.getInstance().build("/ui/webview/newpeople")
                                .withString("api_param", "h5/index.html#/goodsManual?goods_id=" + bean.title + "&id=" + bean.id)
                                .withObject("bean", bean)
                                .withBoolean("toolbar", true)
                                .withString("title", title)
                                .navigation();
                    }
                }

            }
        }).error(new GlobleError()).build().get();

        mCalls.add(call);
    }

    /**
     * Fetches one page at the cursor mLastId. The reply either replaces the list when it is the
     * first page or appends to it, rebuilds the countdown map to match, and then stores the new
     * cursor from data.id.
     */
    private void getList() {
        if (isRefreshFinish) {
            // The cursor is captured before sending so the reply can tell whether it was a
            // first-page request.
            int currentId = mLastId;
            final int requestSeq = ++mRequestSeq;
            // The status parameter is the tab type, except that type 98 is sent as status 2 with
            // out_ware 1. For example, type 3 sends status 3 and out_ware 0.
            Call call = RestClient.builder().url("v1/order/list").params("pageSize", pageSize)
                    .params("keywords", keywords).params("id", mLastId).params("status", 98 == type ? 2 : type)
                    .params("out_ware", type == 98 ? 1 : 0).params("api_version", "1.0")
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Only the latest request's reply is applied: an older one (a page
                            // still loading when a refresh began) would append stale rows and
                            // move the cursor.
                            if (requestSeq != mRequestSeq) {
                                return;
                            }
                            if (mAdapter != null) {
                                if (skeletonScreen != null) {
                                    skeletonScreen.hide();
                                }
                                // The load-more listener is attached on the first reply rather
                                // than at bind time. Until then, scrolling cannot trigger
                                // onLoadMoreRequested.
                                if (!isSetting) {
                                    isSetting = true;
                                    mAdapter.setOnLoadMoreListener(OrderListDelegate.this, mRecyclerView);
                                    mAdapter.setEmptyView(R.layout.empty_list_order, mRecyclerView);
                                }
                                if (null != mSwipeRefreshLayout) {
                                    mSwipeRefreshLayout.finishRefresh();
                                }
                                JSONObject jsonObject = JSON.parseObject(response);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The items array is assumed present. Its size only decides
                                // between the empty path and the convert path, and the converter
                                // parses the same response again.
                                int size = data.getJSONArray("items").size();

                                // The notice text is forwarded to the host screen. The cast throws
                                // when the fragment is hosted by another activity, and the catch
                                // keeps that from failing the list update.
                                try {
                                    String awordStr = data.getString("notice_words");
                                    OrderMineHomeDelegate activity = (OrderMineHomeDelegate) getActivity();
                                    if (null != activity) {
                                        activity.refreshCreditInfo(awordStr);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // An empty page ends load-more. If it was a first-page request,
                                // rows and countdowns are also cleared, so a search with no hits
                                // shows the empty view.
                                if (size == 0) {
                                    mAdapter.loadMoreEnd();
                                    if (mLastId == 0) {
                                        mTimes.clear();
                                        clearTimer();
                                        mAdapter.setNewData(new ArrayList<>());
                                        mAdapter.setTimes(mTimes, true);
                                    }
                                } else {
                                    OrderListDataConverter converter = new OrderListDataConverter();
                                    converter.setType(type);
                                    ArrayList<MultipleItemEntity> list = converter.setJsonData(response).convert();

                                    HashMap<String, Long> times = converter.getmTimes();

                                    // Only a request sent with cursor 0, while the cursor is still
                                    // 0, counts as a first page. In that case the old countdowns
                                    // are disposed and replaced by the converter's, whose keys are
                                    // already positions in the new list.
                                    if (currentId == mLastId && mLastId == 0) {
                                        mTimes.clear();
                                        clearTimer();
                                        int size3 = times.size();
                                        for (Map.Entry<String, Long> entry : times.entrySet()) {
                                            initTimerV(entry.getKey(), entry.getValue());
                                        }

                                        mTimes.putAll(times);

                                        mAdapter.setTimes(times, true);
                                        mAdapter.setNewData(list);
                                    } else {
                                        int size2 = times.size();
                                        // The converter numbers rows from 0 within the page, so
                                        // each key is shifted by the current row count. For
                                        // example, with 16 rows shown, a page key of "3" becomes
                                        // "19".
                                        int originSize = mAdapter.getData().size();
                                        // keys of the new page are offset by the items already shown
                                        for (Map.Entry<String, Long> entry : times.entrySet()) {
                                            String key = String.valueOf(Integer.valueOf(entry.getKey()) + originSize);

                                            Long value = entry.getValue();
                                            initTimerV(key, value);

                                            mTimes.put(key, value);
                                        }

                                        mAdapter.setTimes(mTimes, true);

                                        mAdapter.addData(list);
                                    }

                                    // Load-more is completed only on a non-empty page, since an
                                    // empty page has already ended load-more above.
                                    mAdapter.loadMoreComplete();
                                }

                                // The server's data.id becomes the next cursor. A value of 0 here
                                // puts the next getList call back onto the replace path.
                                mLastId = data.getIntValue("id");
                                if (mLastId == 0) {
                                    isRefreshFinish = true;
                                }
                            }
                        }
                    }).error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout)).build().get();
            mCalls.add(call);
        }

    }

    /**
     * Handles order events posted by this tab, other tabs and other screens. Depending on the
     * action, it reloads from the first page, removes a block of rows in place, or updates contact
     * details in place.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // After any of these payment or sign-in actions, the list reloads and the host pager jumps
        // to its first page. The cast is guarded because the host may be a different activity.
        if ("pay_success".equals(action) || "sign_in".equals(action) || "balance_pay_success".equals(action) || "balance_diff_success".equals(action)) {
            onRefresh(mSwipeRefreshLayout);
            try {
                if (null != getActivity()) {
                    ((OrderMineHomeDelegate) getActivity()).mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("order_detail_commit".equals(action)) {
            // The data is an int array whose first element is passed to removeItem as an adapter
            // position and whose second is the source tab type. Only a tab of the same type edits
            // its rows in place; other tabs reload.
            int[] arr = (int[]) event.getData();
            int id = arr[0];
            int oriType = arr[1];
            if (oriType == getType()) {
                removeItem(id);
            } else {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if ("order_list_pay_success".equals(action)) {
            // Same rule as the previous branch, but the data arrives as a list holding the
            // position and then the type.
            ArrayList list = (ArrayList) event.getData();
            int lastId = (int) list.get(0);
            int oriType = (int) list.get(1);
            if (oriType == getType()) {
                removeItem(lastId);
            } else {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if (action.equals("order_get_good") || action.equals("order_cancel") || action.equals("order_delete")) {
            // The methods in this class that post these three events also call removeItem on their
            // own list. Lists not on screen reload instead.
            if (!isVisible()) {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if (action.equals("order_detail_change_sku")) {
            onRefresh(mSwipeRefreshLayout);
        } else if (action.equals("update_order_address")) {
            // The entity carries the tab type in EXTEND_2 and the row position in EXTEND_1. A type
            // of 0 or a position of -1 leaves the list untouched.
            MultipleItemEntity itemEntity = (MultipleItemEntity) event.getData();
            int oType = itemEntity.getField(CommonOb.ExtendFields.EXTEND_2);
            if (oType != 0 && type == oType) {
                String name = itemEntity.getField(CommonOb.AddressListFields.NAME);
                String mobile = itemEntity.getField(CommonOb.AddressListFields.PHONE);
                int pos = itemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                if (pos != -1) {
                    updateItemGoodInfo(pos, name, mobile);
                }
            }
        } else if ("order_change_address_success".equals(action)) {
            // The event data is compared with this tab's type, so only the matching tab reloads.
            int id = (int) event.getData();
            if (id == type) {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if ("order_auto_cancel".equals(action)) {
            onRefresh(mSwipeRefreshLayout);
        } else if ("order_credit_clear".equals(action)) {
            // The reload is delayed by 500 ms through a Handler on the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh(mSwipeRefreshLayout);
                }
            }, 500);
        }
    }

    /**
     * Removes every row of the block containing postion, then rebuilds the countdowns so their
     * keys match the new positions. The code treats a block as the rows from the type-11 row above
     * down to the type-5 row below.
     */
    private void removeItem(int postion) {
        ArrayList<Integer> tempList = new ArrayList<>();
        // This walks upward from postion, collecting each index, and stops after adding the first
        // type-11 row. If there is none, it collects every index down to 0.
        for (int i = postion; i >= 0; i--) {
            if (mAdapter.getItemViewType(i) == 11) {
                tempList.add(i);
                break;
            }
            tempList.add(i);
        }

        // When postion is a type-12 or type-11 row, the rows below it down to the next type-5 row
        // are added at the front of the list. For example, with rows 3 (type 11), 4 and 5 (type
        // 12) and 6 (type 5), removeItem(4) collects [6, 5, 4, 3].
        if (mAdapter.getItemViewType(postion) == 12 || mAdapter.getItemViewType(postion) == 11) {
            int count = mAdapter.getItemCount();
            for (int j = postion; j < count; ++j) {
                if (mAdapter.getItemViewType(j) == 5) {
                    tempList.add(0, j);
                    break;
                } else if (!tempList.contains(j)) {
                    tempList.add(0, j);
                }
            }
        }

        // The indices are in descending order, so removing a higher row never shifts a row that is
        // still to be removed.
        for (int tempPostion : tempList) {
            mAdapter.remove(tempPostion);
        }
        // Countdowns below the removed rows move up by the removed count; those on removed rows
        // are dropped.
        HashMap<String, Long> shifted = OrderListDataConverter.timesAfterRemoval(mTimes, tempList);
        // All countdown subscriptions are disposed and restarted from the shifted map, because
        // each subscription writes to a fixed row index.
        clearTimer();
        mTimes.clear();
        for (Map.Entry<String, Long> entry : shifted.entrySet()) {
            initTimerV(entry.getKey(), entry.getValue());
        }
        mTimes.putAll(shifted);
        mAdapter.setTimes(mTimes, true);


    }

    /**
     * Writes the new receiver name into NAME and the mobile into TAG on every type-12 row of the
     * block around pos. It scans up to the type-11 row and down to the type-5 row, then pushes
     * each edited entity back through setData.
     */
    private void updateItemGoodInfo(int pos, String name, String mobile) {
        List<Integer> tempList = new ArrayList<>();

        // This upward scan runs for every pos and stops at the first type-11 row, so a type-11 pos
        // contributes nothing here.
        for (int i = pos; i >= 0; i--) {
            int itemViewType = mAdapter.getItemViewType(i);
            if (itemViewType == 11) {
                break;
            } else if (itemViewType == 12) {
                tempList.add(i);
            }
        }

        // From a type-11 row, its type-12 rows can only lie below it, so the scan runs down to the
        // type-5 row.
        if (mAdapter.getItemViewType(pos) == 11) {
            int count = mAdapter.getItemCount();
            for (int i = pos + 1; i < count; ++i) {
                int itemViewType = mAdapter.getItemViewType(i);
                if (itemViewType == 5) {
                    break;
                } else if (itemViewType == 12) {
                    tempList.add(i);
                }
            }
        }

        // From a type-12 row, the scan covers both directions. The upward part repeats the first
        // loop, so a row may be collected twice, and writing the same values twice changes nothing
        // further.
        if (mAdapter.getItemViewType(pos) == 12) {
            for (int i = pos; i >= 0; i--) {
                int itemViewType = mAdapter.getItemViewType(i);
                if (itemViewType == 11) {
                    break;
                } else if (itemViewType == 12) {
                    tempList.add(i);
                }
            }
            int count = mAdapter.getItemCount();
            for (int i = pos + 1; i < count; ++i) {
                int itemViewType = mAdapter.getItemViewType(i);
                if (itemViewType == 5) {
                    break;
                } else if (itemViewType == 12) {
                    tempList.add(i);
                }
            }
        }

        for (int j = 0, size = tempList.size(); j < size; ++j) {
            int position = tempList.get(j);
            MultipleItemEntity entity = mAdapter.getItem(position);
            entity.setField(CommonOb.MultipleFields.NAME, name);
            entity.setField(CommonOb.MultipleFields.TAG, mobile);
            mAdapter.setData(position, entity);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor makes getList treat the reply as a first page, which replaces rows
        // and countdowns instead of appending.
        mLastId = 0;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The current cursor is kept, so the reply is appended after the rows already shown.
        getList();
    }

    /**
     * Starts the reasons request and returns mReason as it stands before that reply arrives. The
     * reply itself opens the cancel popup.
     */
    public String getReason(int id, int adapterPosition) {
        getCancelReson(id, adapterPosition);
        return mReason;
    }

    /**
     * Confirms receipt through a raw POST with a loading indicator. On success it shows a message,
     * notifies other lists, offers the comment dialog, and removes the order's rows at postion.
     */
    public void sureGet(int id, int postion, AutoConverObject converObject) {
        Call call = RestClient.builder().loader(mContext).url("v1/order/confirm-receipt")
                .params("id", id).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("确认收货成功");
                        EventBus.getDefault().post(new MessageEvent<>("order_get_good", ""));
                        showCommentDialog(id, converObject);
                        removeItem(postion);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * "Cancel" just closes the dialog. "Rate" opens the comment page with the order id and item,
     * passing position -1.
     */
    private void showCommentDialog(int orderId, AutoConverObject converObject) {
        new AlertDialog.Builder(mContext).setMessage("亲，您当前订单已完成，请进行评价～")
                .setNegativeButton("取消", null).setPositiveButton("去评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ARouter.getInstance().build("/good/comment")
                        .withInt("order_id", orderId)
                        .withObject("item", converObject)
                        .withInt("position", -1)
                        .navigation();
            }
        }).create().show();
    }


    /**
     * Deletes the order on the server. On success it notifies other lists and removes the order's
     * rows from this one.
     */
    public void delete(int id, int postion) {
        Call call = RestClient.builder().loader(mContext).url("v1/order/delete")
                .params("order_id", id).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除订单成功");
                        EventBus.getDefault().post(new MessageEvent<>("order_delete", ""));
                        removeItem(postion);
                    }
                }).error(new GlobleError()).raw().build().postRaw();
        mCalls.add(call);
    }

    /**
     * Loads the receipt details and packs them into a generic entity under the field keys the
     * receipt popup reads. It then shows the popup with this fragment as its bottom-button
     * handler, which supplies savePhoto and shareWx.
     */
    private void getReceiptInfo(int id, String order_sn) {
        RestClient.builder().url("v1/order/order-receipt")
                .params("order_sn", order_sn).params("id", id).raw()
                .success((response) -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    entity.setField(CommonOb.CommonFields.TITLE, data.getString("goods_title"));
                    entity.setField(CommonOb.CommonFields.SUBTITLE, data.getString("sku_properties_name"));
                    entity.setField(CommonOb.MultipleFields.IMAGE_URL, data.getString("goods_thumb"));
                    entity.setField(CommonOb.GoodFields.NUMBER, data.getString("nums"));
                    // The goods, freight and paid amounts are read as doubles, which fastjson
                    // returns as 0 when the key is missing.
                    entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, data.getDoubleValue("goods_fee"));
                    entity.setField(CommonOb.GoodFields.SHOP_PRICE, data.getDoubleValue("freight_fee"));
                    entity.setField(CommonOb.GoodFields.PRICE, data.getDoubleValue("actual_fee"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_1, data.getString("receiver_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_2, data.getString("receiver_mobile"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_3, data.getString("receiver_address"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_4, data.getString("status_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_5, data.getString("order_sn"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_6, data.getString("created_at"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_7, data.getDoubleValue("order_fee"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_8, data.getDoubleValue("insurance_fee"));
                    // SHARE_IMG holds qr_url, and shareWxToPhoto passes that value to
                    // getShareBitmap through IMAGE_URL.
                    entity.setField(CommonOb.Share.SHARE_IMG, data.getString("qr_url"));
                    entity.setField(CommonOb.Share.SHARE_STATUE, data.getIntValue("is_default"));


                    popWindow = new OrderReceiptPopV2Window(mContext, entity);
                    popWindow.setOnBottomInterface(this);
                    popWindow.showPopupWindow();

                })
                .error(new GlobleError()).build().get();
    }

    public int getType() {
        return type;
    }

    /**
     * The search listener is detached before the views are released, so a late search callback
     * cannot reach an unbound view.
     */
    @Override
    public void onDestroyView() {
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }


    /**
     * The view is rendered while pop_receipt_pri_img is still hidden, since savePhoto hid it
     * before calling this. The image is made visible again only after the bitmap exists, and the
     * bitmap is then written to a file whose path is shown.
     */
    public void saveShareImg(View layoutView, String qr_url) {

        Bitmap shareBitmap = getShareBitmap(layoutView, qr_url);
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = new ShareBitmapLayout(mContext).createShareFileByUtil(getContext(), shareBitmap);
        showMessage("图片保存成功到：" + path);

    }

    /**
     * With no entity, this only makes the hidden image visible again, because shareWx hid it
     * before calling this.
     */
    public void shareWxToPhoto(View view, MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            try {
                view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The bitmap is taken before the image is made visible again, so the shared picture leaves
        // it out.
        Bitmap shareBitmap = getShareBitmap(view, itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
        try {
            view.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareUtil.shareBitmap(shareBitmap);
    }

    /**
     * Renders the view into a bitmap through the drawing cache. It forces caching on, uses a
     * transparent background for the capture, and returns an independent copy after the cache
     * settings are restored. It returns null when the view produces no cache, for example when it
     * has not been laid out.
     */
    public Bitmap getShareBitmap(View layoutView, String qr_url) {
        // Focus and pressed state are cleared first, so no highlight appears in the capture.
        layoutView.clearFocus();
        layoutView.setPressed(false);
        boolean willNotCache = layoutView.willNotCacheDrawing();
        layoutView.setWillNotCacheDrawing(false);
        int color = layoutView.getDrawingCacheBackgroundColor();
        layoutView.setDrawingCacheBackgroundColor(0);

        // A cache built earlier with a non-zero background would be reused by buildDrawingCache,
        // so it is dropped first.
        if (color != 0) {
            layoutView.destroyDrawingCache();
        }
        layoutView.buildDrawingCache();
        Bitmap cacheBitmap = layoutView.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The cache bitmap belongs to the view and is destroyed just below, so a copy is returned
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        layoutView.destroyDrawingCache();
        layoutView.setWillNotCacheDrawing(willNotCache);
        layoutView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    @Override
    public void savePhoto(View layoutView, MultipleItemEntity itemEntity) {
        // Storage permission is requested on the current activity, with an interceptor that shows
        // the reason first. The save runs only if every requested permission was granted.
        String permission1 = Permission.WRITE_EXTERNAL_STORAGE;
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(permission1)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                // The image is hidden before capture. saveShareImg shows it again
                                // once the bitmap is taken.
                                layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            saveShareImg(layoutView, itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });

    }

    @Override
    public void shareWx(View layoutView, MultipleItemEntity itemEntity) {
        // This follows the same permission flow as savePhoto, but it shares the captured image
        // instead of saving it.
        String permission1 = Permission.WRITE_EXTERNAL_STORAGE;
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(permission1)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            shareWxToPhoto(layoutView, itemEntity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }

    /**
     * The row at postion must hold a list of longs under EXTEND_97. It is copied and given to the
     * popup together with the raw reasons. When the popup reports success, the order's rows are
     * removed and other lists are notified.
     */
    public void showCancelDialog(int id, int postion) {
        List<Long> intList = new ArrayList<>();
        if (mAdapter != null) {
            List<Long> tempList = mAdapter.getItem(postion).getField(CommonOb.ExtendFields.EXTEND_97);
            intList.addAll(tempList);
        }
        new OrderCancelPop(mContext, id, intList, mReason, v -> {
            showMessage("取消订单成功");
            EventBus.getDefault().post(new MessageEvent<>("order_cancel", "h"));
            removeItem(postion);
        }).showPopupWindow();
    }

    /**
     * An awarded order needs an extra confirmation before the server check, because cancelling it
     * reclaims the prize. "Close" ends the flow there.
     */
    public void judgeCancel(boolean isAward, int orderId, int position) {
        if (isAward) {
            new AlertDialog.Builder(mContext).setTitle("提示")
                    .setMessage("亲爱的小主，本订单为已中奖订单。【取消订单】后，系统将对本单所中奖品做回收处理，是否确认继续？")
                    .setNegativeButton("关闭", null)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            judgeCancelLast(orderId, position);
                        }
                    }).create().show();
        } else {
            judgeCancelLast(orderId, position);
        }
    }

    /**
     * Asks the server whether the order can be cancelled. If is_can is true, the reasons are
     * fetched, which then opens the popup. Otherwise the server's message is shown.
     */
    public void judgeCancelLast(int orderId, int position) {
        Call call = RestClient.builder().url("v1/order/judge-cancel").loader(mContext)
                .params("id", orderId).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean is_can = data.getBooleanValue("is_can");

                        if (is_can) {
                            getReason(orderId, position);
                        } else {
                            String msg = data.getString("message");
                            showMessage(msg);
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    private void initTimer(String key, long count) {
        Timer[] mTimer = new Timer[]{new Timer()};
        int index = Integer.valueOf(key);
        BaseTimerTask task = new BaseTimerTask(new ITimerListener() {
            @Override
            public void onTimer() {
                try {
                    long lo = mTimes.get(key);
                    lo -= 1000;
                    if (lo <= 0) {
                        if (null != mTimer[0]) {
                            mTimer[0].cancel();
                        } else {
                            mTimers.remove(index);
                            mTimes.remove(key);
                        }
                        return;
                    } else {
                        mTimes.put(key, lo);
                        if (mAdapter != null) {
                            mAdapter.updateTime(index, lo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != mTimer[0]) {
                        mTimer[0].cancel();
                    }
                    mTimers.remove(index);
                    mTimes.remove(key);
                }

            }
        });
        mTimer[0].schedule(task, 0, 1000);
        mTimers.put(index, mTimer[0]);
    }

    /**
     * Starts a once-per-second countdown for one row and records it by index so clearTimer can
     * stop it. The first tick fires at once.
     */
    private void initTimerV(String key, long count) {
        int index = Integer.valueOf(key);

        // Milliseconds are truncated to whole seconds. For example, 65500 ms gives 65, so take(66)
        // emits 65, 64, and so on down to 0.
        int countS = (int) (count / 1000);

        // counts down once per second from countS to 0
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(countS + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countS - aLong;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {

                        // The remaining time is written back in milliseconds, so a later
                        // removeItem can restart the countdown from where it is. The adapter
                        // receives whole seconds.
                        mTimes.put(key, along * 1000);
                        if (mAdapter != null) {
                            mAdapter.updateTime(index, along);
                        }

                    }
                });

        mTimersRx.put(index, disposable);
    }

    @Override
    public void onDestroy() {
        // Disposing the countdowns stops their main-thread callbacks from touching the adapter
        // after destruction.
        clearTimer();
        super.onDestroy();
    }

    /**
     * Disposes every recorded subscription and skips any that are null or already disposed. The
     * subscriptions stay in mTimersRx, and a later put on the same index replaces its entry.
     */
    private void clearTimer() {
        for (int i = 0; i < mTimersRx.size(); i++) {
            Disposable disposable = mTimersRx.valueAt(i);
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

    }

    @SuppressWarnings("ConstantConditions")
    public void onKefuClick(int orderId, String orderSn) {
        KefuPopSalePopWindow kefuPopUtil = new KefuPopSalePopWindow(mContext);
        kefuPopUtil.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
            @Override
            public void onOnlineClick() {
                try {
                    // Online chat needs a signed-in user; otherwise the user is sent to sign in.
                    // The order id and sn are passed so the chat is linked to this order.
                    if (DataBaseUtil.isSignIn()) {
                        NavigationUtil.goToServiceList(mContext, String.valueOf(orderId), -1, MsgCode.MSG_IN_ORDER, MsgCode.MSG_IN_ORDER, "", "", orderSn);
                    } else {
                        NavigationUtil.nagationToSign(null, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPhoneClick() {
                try {
                    // The number comes from the stored preference "service_phone", with an empty
                    // default. ACTION_DIAL only prefills the dialer. If no app handles the intent,
                    // the exception is caught and a message is shown.
                    String aString = LattePreference.getAppPreference().getString("service_phone", "");
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + aString));
                    mContext.startActivity(intentPhone);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("对不起，找不到拨号软件");
                }
            }
        });
        kefuPopUtil.showPopupWindow();
    }

    /**
     * Asks the server whether an after-sales request is allowed. If isToast is set, only the
     * credit notice is shown. Otherwise a non-empty EXTEND_16 message on the row is shown, or,
     * with no such message, the return-reason page opens.
     */
    public void beforeApplySale(int orderid, MultipleItemEntity item) {

        Call call = RestClient.builder().url("v1/credit/before-sales-apply").loader(mContext)
                .params("order_id", orderid).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean isToast = data.getBooleanValue("isToast");
                        if (isToast) {
                            String msg = data.getString("credit_notice_words");
                            ToastUtils.show(msg);
                        } else {
                            String msg = item.getField(CommonOb.ExtendFields.EXTEND_16);
                            String orderSn = item.getField(CommonOb.MultipleFields.TAG);
                            if (EmptyUtils.isNotEmpty(msg)) {
                                ToastUtils.show(msg);
                            } else {
                                ARouter.getInstance().build("/activity/main/return/reason")
                                        .withInt("mOrderId", orderid)
                                        .withString("order_sn", orderSn)
                                        .navigation();
                            }
                        }
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        String msg2 = item.getField(CommonOb.ExtendFields.EXTEND_16);
                        String orderSn = item.getField(CommonOb.MultipleFields.TAG);
                        if (EmptyUtils.isNotEmpty(msg2)) {
                            ToastUtils.show(msg2);
                        } else {
                            ARouter.getInstance().build("/activity/main/return/reason")
                                    .withInt("mOrderId", orderid)
                                    .withString("order_sn", orderSn)
                                    .navigation();
                        }
                    }
                }).build().get();
        mCalls.add(call);


    }
}

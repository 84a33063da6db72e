/*
 * Shows a paged list of unpaid credit orders fetched from v1/credit/not-pay-list, and handles the
 * per-order actions that its adapter and pop-ups trigger. getList loads one page per call. Page 1
 * replaces the rows and restarts the countdowns, while later pages append rows and shift their
 * countdown keys by the number of rows already shown. mTimes and mTimersRx are keyed by adapter
 * row index, so removeItem rebuilds both after it deletes rows. EventBus messages either remove
 * one row in place or reload from page 1, and a cancel runs judgeCancel, judgeCancelLast,
 * getCancelReson and showCancelDialog in that order.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.mine.adapter.OrderListAdapter;
import com.qualeza.latte.ec.mine.convert.OrderListDataConverter;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopV2Window;
import com.qualeza.latte.ec.widget.OrderCancelPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.util.timer.BaseTimerTask;
import com.qualeza.latte.util.timer.ITimerListener;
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
 * Serves as the pull-to-refresh listener, as the adapter's load-more listener once the first page
 * arrives, and as the bottom-button callback of the receipt pop-up, whose save and share actions
 * come back through savePhoto and shareWx.
 */
public class OrderCreditListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, OrderReceiptPopV2Window.OnBottomInterface {
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;
    @BindView(R2.id.mLayoutSearch)
    LinearLayoutCompat mLayoutSearch;
    @BindView(R2.id.mEtSearchView)
    SearchWithClearView mEtSearchView;
    //判断是否在刷新
    private boolean isRefreshFinish = true;
    /**
     * List type passed in through newInstance; it stays -1 only until onBindView reads the
     * argument. Type values carried in EventBus payloads are compared against it to decide whether
     * a change belongs to this list.
     */
    private int type = -1;// 未知状态
    private OrderListAdapter mAdapter = null;
    /**
     * Rows requested per page; it is sent together with page on every getList call.
     */
    private int pageSize = 8;
    private int mCurrentCount = 0;
    /**
     * Set on the first successful response, so the load-more listener and the empty view are
     * attached only once.
     */
    private boolean isSetting = false;
    /**
     * Raw response body of v1/order/reason, handed unchanged to OrderCancelPop.
     */
    private String mReason = null;
    private String keywords = "";
    private int mTotalCount = 0;
    private OrderReceiptPopV2Window popWindow;
    /**
     * Time of the last accepted receipt click, in milliseconds. It starts at 0, so the first click
     * always passes the 2000 ms check.
     */
    private long repeatTime;
    ////////分享
    private String WX_GF_SHARE_URL = "";

    /**
     * Next page to request. onRefresh resets it to 1, and every response handled with a non-null
     * adapter increments it, including empty pages.
     */
    private int page = 1;

    //////////骨架屏
    private RecyclerViewSkeletonScreen skeletonScreen;

    private SparseArray<Timer> mTimers = new SparseArray<>();
    /**
     * RxJava countdown subscriptions keyed by adapter row index; clearTimer disposes them before
     * the keys are rebuilt.
     */
    private SparseArray<Disposable> mTimersRx = new SparseArray<>();
    /**
     * Remaining countdown per row, keyed by the row index as a decimal string and holding
     * milliseconds. initTimerV parses the key back to an int, so a non-numeric key would throw.
     */
    private HashMap<String, Long> mTimes = new HashMap<>();

    /**
     * Stores the list type in the arguments bundle, which onBindView reads back with
     * getArguments().getInt. The fragment therefore needs this factory, or an equivalent bundle,
     * before its view is bound.
     */
    public static OrderCreditListDelegate newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderCreditListDelegate fragment = new OrderCreditListDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_order_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = getArguments().getInt("type");

        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // 设置模糊搜索
        mEtSearchView.setSearchHint("订单号/姓名/商品名");
        // A search click stores the keyword and reloads from page 1 through the same path as
        // pull-to-refresh.
        mEtSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String keyword, boolean status) {
                keywords = keyword;
                onRefresh(mSwipeRefreshLayout);
            }
        });

        // The search bar has its listener wired but stays hidden in this list.
        mLayoutSearch.setVisibility(View.GONE);

        // The first page is requested before mAdapter exists. The success callback does nothing
        // while mAdapter is null, and page only advances inside that check.
        getList();

        //创建recyclerView
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts empty; Skeleton then shows placeholder rows in its place until
        // getList's success callback calls hide.
        mAdapter = OrderListAdapter.create(new ArrayList<>());
        // 今使用默认骨架屏设置
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mAdapter)
                .shimmer(false)
                .color(R.color.ec_color_skeleton)
                .load(R.layout.skeleton_order_list_item)
                .fullSpan(true)
                .show();
        mAdapter.setDelegate(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);

            if (view.getId() == R.id.tvReceipt) {
                if (EmptyUtils.isNotEmpty(entity)) {
                    long mTime = System.currentTimeMillis();
                    // Debounce: receipt clicks within 2000 ms of the last accepted one are
                    // ignored. repeatTime changes only when a request is actually sent.
                    if (mTime - repeatTime > 2000L) {//防重复点击
                        //获取小票详情
                        //这里需要请求网络，取得打印数据
                        int goodId = entity.getField(CommonOb.MultipleFields.ID);
                        String order_sn = entity.getField(CommonOb.MultipleFields.TAG);
                        getReceiptInfo(goodId, order_sn);
                        repeatTime = mTime;
                    }
                }
            } else if (view.getId() == R.id.tvCreditBuy) {
                int groupId = entity.getField(CommonOb.MultipleFields.ID);
                String orderSn = entity.getField(CommonOb.MultipleFields.TAG);
                // Builds the [row, list type] pair in the layout onMessageEvent expects for
                // order_detail_commit and order_list_pay_success payloads: index 0 is the row and
                // index 1 is the type.
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(position);
                ids.add(type);
                startActivity(OrderSuccessDelegate.newInstance(mContext, groupId, 28, ids, 1, orderSn));
            }
        });
        // 设置能点击跳转订单详情

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {

                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(postion);
                int id = entity.getField(CommonOb.MultipleFields.ID);
                int groupId = entity.getField(CommonOb.MultipleFields.TIME);
                String order_sn = entity.getField(CommonOb.MultipleFields.TAG);
                int itemType = adapter.getItemViewType(postion);
                // The detail screen is always given the index of a type-5 row. From any other row
                // the code scans forward to the first type-5 row after it. Example: clicking row 4
                // when row 6 is the next type-5 row sends postion 6; if no type-5 row follows, the
                // clicked index is kept.
                if (itemType != 5) {
                    // 向后查找该订单的分隔项位置
                    int size = adapter.getData().size();
                    for (int i = postion; i < size; i++) {
                        if (adapter.getItemViewType(i) == 5) {
                            postion = i;
                            break;
                        }
                    }
                }
                // Row index and list type go to the detail screen together, the same two values
                // onMessageEvent reads from order_detail_commit payloads.
                ARouter.getInstance().build("/order/detail")
                        .withInt("id", id)
                        .withString("order_sn", EmptyUtils.isEmpty(order_sn) ? "" : order_sn)
                        .withInt("postion", postion)
                        .withInt("type", type)
                        .navigation();
            }
        });

    }

    /**
     * Fetches cancel reasons (type 1), stores the raw body in mReason and only then opens the
     * cancel dialog, so the dialog is built from this response. The Call is added to mCalls like
     * the other requests.
     */
    private void getCancelReson(final int id, final int adapterPosition) {
        Call call = RestClient.builder().url("v1/order/reason")
                .params("type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        mReason = response;
                        showCancelDialog(id, adapterPosition);
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Requests page `page` of unpaid credit orders and merges the result into the adapter. tmpPage
     * captures the page at send time, so the response can check that it still belongs to a
     * first-page load.
     */
    private void getList() {
        int tmpPage = page;
        RestClientBuilder builder = RestClient.builder()
                .url("v1/credit/not-pay-list")
                .params("pageSize", pageSize)
                .params("page", page);
        Call call = builder.success(new ISuccess() {
            @Override
            public void onSuccess(String response) {

                if (null != mAdapter) {
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }
                    if (!isSetting) {
                        isSetting = true;
                        mAdapter.setOnLoadMoreListener(OrderCreditListDelegate.this, mRecyclerView);
                        mAdapter.setEmptyView(R.layout.empty_list_order, mRecyclerView);
                    }

                    if (null != mSwipeRefreshLayout) {
                        mSwipeRefreshLayout.finishRefresh();
                    }

                    final JSONObject jo = JSON.parseObject(response);
                    final JSONArray jsonArray = jo.getJSONObject("data").getJSONArray("items");

                    // A missing items array is treated as an empty page.
                    int size = jsonArray == null ? 0 : jsonArray.size();

                    // An empty page ends load-more. On page 1 it also clears the rows and
                    // countdowns and posts order_credit_clear, so listeners learn that the list is
                    // empty.
                    if (0 == size) {
                        mAdapter.loadMoreEnd();
                        if (page == 1) {
                            EventBus.getDefault().post(new MessageEvent<>("order_credit_clear", ""));
                            mTimes.clear();
                            clearTimer();
                            mAdapter.setNewData(new ArrayList<>());
                            mAdapter.setTimes(mTimes, true);
                        }
                    } else {
                        OrderListDataConverter converter = new OrderListDataConverter();
                        converter.setType(type);
                        // The converter turns the whole response into rows, and getmTimes reports
                        // the countdowns keyed by row index within this page.
                        ArrayList<MultipleItemEntity> entitylist = converter.setJsonData(response).convert();
                        HashMap<String, Long> tmpTimes = converter.getmTimes();
                        // Replace path, taken only when the request was for page 1 and page has
                        // not moved since it was sent. Old subscriptions are disposed before the
                        // new ones start; otherwise they would keep writing their values into
                        // mTimes.
                        if (tmpPage == page && page == 1) {
                            mTimes.clear();
                            clearTimer();
                            for (Map.Entry<String,Long> entry : tmpTimes.entrySet()){
                                    long timer = entry.getValue();
                                    initTimerV(entry.getKey(), timer);
                            }
                            mTimes.putAll(tmpTimes);
                            mAdapter.setTimes(tmpTimes, true);
                            mAdapter.setNewData(entitylist);
                        } else {
                            // Append path: keys are shifted by the number of rows already present.
                            // Example: with 16 rows shown, a countdown keyed "3" in the new page
                            // becomes "19", which is the row's index after addData.
                            int global = mAdapter.getData().size();
                            for (Map.Entry<String,Long> entry : tmpTimes.entrySet()){
                                int index = Integer.valueOf(entry.getKey());
                                String position = String.valueOf(index+global);
                                long timer = entry.getValue();
                                initTimerV(position, timer);
                                mTimes.put(position,timer);
                            }
                            mAdapter.setTimes(mTimes, true);
                            mAdapter.addData(entitylist);
                        }
                        mAdapter.loadMoreComplete();
                    }
                    page = page + 1;

                }
            }
        }).error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        String action = event.getAction();
        if ("pay_success".equals(action) || "sign_in".equals(action) || "balance_pay_success".equals(action)
                || "balance_diff_success".equals(action)) {
            onRefresh(mSwipeRefreshLayout);
        } else if ("order_detail_commit".equals(action) || "order_list_pay_success".equals(action)) {
            // The payload is [row index, list type]. A matching type removes that order's rows in
            // place; any other type reloads the list.
            ArrayList<Integer> param = (ArrayList<Integer>) event.getData();
            int position = param.get(0);
            int itemType = param.get(1);
            if (itemType == type) {
                removeItem(position);
            } else {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if (action.equals("order_get_good")) {
            // The visible list posts order_get_good, order_cancel and order_delete itself and
            // removes the rows through removeItem in the same callback, so only lists that are not
            // visible reload.
            if (!isVisible()) {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if (action.equals("order_cancel") || action.equals("order_delete")) {
            if (!isVisible()) {
                onRefresh(mSwipeRefreshLayout);
            }
        } else if (action.equals("update_order_address")) {//修改收货地址
            // Address edits carry the list type in EXTEND_2 and the row index in EXTEND_1. Type 0,
            // a different type or a row of -1 leaves the list untouched.
            MultipleItemEntity resultEntity = (MultipleItemEntity) event.getData();
            int newtype = resultEntity.getField(CommonOb.ExtendFields.EXTEND_2);//先判断类型
            if (newtype == 0 || type != newtype) return;
            String name = resultEntity.getField(CommonOb.AddressListFields.NAME);
            String phone = resultEntity.getField(CommonOb.AddressListFields.PHONE);
            int group_no = resultEntity.getField(CommonOb.ExtendFields.EXTEND_1);
            if (group_no != -1) {
                updateItemGoodInfo(group_no, name, phone);
            }
        }
        else if ("order_auto_cancel".equals(action)){
             //后台处理定时取消 则刷新
             onRefresh(mSwipeRefreshLayout);
        }
    }

    /**
     * Deletes every row of the order around postion. It walks back to the order's type-11 row and,
     * when postion is a type-11 or type-12 row, also forward to the next type-5 row. It then
     * removes the collected rows and re-keys the countdowns.
     */
    private void removeItem(final int postion) {
        ArrayList<Integer> removetypes = new ArrayList<>();
        // The backward walk includes the type-11 row itself. If no type-11 row lies above, it
        // collects every row down to index 0.
        for (int i = postion; i >= 0; i--) {
            int per_type = mAdapter.getItemViewType(i);
            if (per_type == 11) {
                removetypes.add(i);
                break;
            } else {
                removetypes.add(i);
            }
        }
        int currentType = mAdapter.getItemViewType(postion);
        // Forward indices are inserted at the front, so the list stays in descending order.
        // Example: with the header at 3, items at 4 and 5 and the separator at 6, removeItem(4)
        // yields [6, 5, 4, 3].
        if (currentType == 12 ||
                mAdapter.getItemViewType(postion) == 11) {
            int allCount = mAdapter.getItemCount();
            for (int i = postion; i < allCount; i++) {
                int per_type = mAdapter.getItemViewType(i);
                if (per_type == 5) {
                    removetypes.add(0, i);
                    break;
                } else if (!removetypes.contains(i)) {
                    removetypes.add(0, i);
                }
            }
        }

        // Removing from the highest index down keeps the remaining collected indices valid,
        // because each removal only shifts the rows after it.
        int size = removetypes.size();
        for (int j = 0; j < size; j++) {
            mAdapter.remove(removetypes.get(j));
        }
        // Countdowns below the removed rows move up by the removed count; those on removed rows
        // are dropped.
        HashMap<String, Long> shifted = OrderListDataConverter.timesAfterRemoval(mTimes, removetypes);
        // Every countdown is disposed and restarted from the shifted map, because each
        // subscription captures its row index when it is created.
        clearTimer();
        mTimes.clear();
        for (Map.Entry<String, Long> entry : shifted.entrySet()) {
            initTimerV(entry.getKey(), entry.getValue());
        }
        mTimes.putAll(shifted);
        mAdapter.setTimes(mTimes, true);
        // Posts order_credit_clear when the last row goes, the same signal an empty first page
        // sends.
        if (mAdapter.getData().size() == 0) {
            EventBus.getDefault().post(new MessageEvent<>("order_credit_clear", ""));
        }
    }

    /**
     * Writes the new receiver name into NAME and the phone into TAG on the type-12 rows of the
     * order containing postion. It scans back to the type-11 row and, when postion is a type-11 or
     * type-12 row, forward to the next type-5 row; the bounding rows themselves are not changed.
     */
    private void updateItemGoodInfo(final int postion, String name, String phone) {
        ArrayList<Integer> removetypes = new ArrayList<>();
        for (int i = postion; i >= 0; i--) {
            int per_type = mAdapter.getItemViewType(i);
            if (per_type == 11) {
                break;
            } else if (per_type == 12) {
                removetypes.add(i);
            }
        }
        if (mAdapter.getItemViewType(postion) == 11) {
            int allCount = mAdapter.getItemCount();
            for (int i = postion + 1; i < allCount; i++) {
                int per_type = mAdapter.getItemViewType(i);
                if (per_type == 5) {
                    break;
                } else if (per_type == 12) {
                    removetypes.add(i);
                }
            }
        }
        if (mAdapter.getItemViewType(postion) == 12) {
            for (int i = postion; i >= 0; i--) {
                int per_type = mAdapter.getItemViewType(i);
                if (per_type == 11) {
                    break;
                } else if (per_type == 12) {
                    removetypes.add(i);
                }
            }
            int allCount = mAdapter.getItemCount();
            for (int i = postion + 1; i < allCount; i++) {
                int per_type = mAdapter.getItemViewType(i);
                if (per_type == 5) {
                    break;
                } else if (per_type == 12) {
                    removetypes.add(i);
                }
            }
        }
        // setData replaces each patched item in the adapter and refreshes that row, so the new
        // name and phone show at once.
        int size = removetypes.size();
        for (int j = 0; j < size; j++) {
            int position = removetypes.get(j);
            MultipleItemEntity orderEntity = mAdapter.getItem(position);
            orderEntity.setField(CommonOb.MultipleFields.NAME, name);
            orderEntity.setField(CommonOb.MultipleFields.TAG, phone);
            mAdapter.setData(position, orderEntity);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    /**
     * postion is the order id sent to the server, and position is the adapter row. The dialog
     * opens from getCancelReson's callback, and the returned value is whatever mReason held when
     * this method was called.
     */
    public String getReason(final int postion, final int position) {
        getCancelReson(postion, position);
        return mReason;
    }

    ///////////确定收货
    public void sureGet(final int postion, final int adapterPosition, AutoConverObject autoConverObject) {

        // Confirms receipt of order postion, sent as id. On success it posts order_get_good for
        // the other lists, offers the comment prompt and removes the order's rows at
        // adapterPosition.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/confirm-receipt")
                .params("id", postion)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("确认收货成功");
                        EventBus.getDefault().post(new MessageEvent<>("order_get_good", ""));
                        // 确认收货成功，弹出评价提示
                        showCommentDialog(postion, autoConverObject);
                        // 移除当前item
                        removeItem(adapterPosition);
                    }
                }).error(new GlobleError())
                .raw()
                .build().postRaw();
        mCalls.add(call);

    }

    /**
     * Cancel only dismisses the dialog. The positive button opens /good/comment with the order id,
     * the AutoConverObject and position -1.
     */
    private void showCommentDialog(final int id, AutoConverObject autoConverObject) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("亲，您当前订单已完成，请进行评价～")
                .setNegativeButton("取消", null)
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance().build("/good/comment")
                                .withInt("order_id", id)
                                .withObject("item", autoConverObject)
                                .withInt("position", -1)
                                .navigation();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Deletes order postion on the server, then posts order_delete so hidden lists reload, and
     * removes the rows at position locally.
     */
    public void delete(final int postion, final int position) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/delete")
                .params("id", postion)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        showMessage("删除订单成功");
                        EventBus.getDefault().post(new MessageEvent<>("order_delete", ""));
                        // 移除当前item
                        removeItem(position);

                    }
                }).error(new GlobleError()).raw()
                .build().postRaw();
        mCalls.add(call);

    }

    /**
     * Loads receipt data for one order and shows it in OrderReceiptPopV2Window, with this fragment
     * as the bottom-button listener. Its save and share buttons therefore arrive at savePhoto and
     * shareWx.
     */
    private void getReceiptInfo(int ids, String order_sn) {
        RestClient.builder()
                .url("v1/order/order-receipt")
                .params("id", ids)
                .params("order_sn", order_sn)
                .raw()
                .success(o -> {
                    JSONObject json = JSON.parseObject(o);
                    JSONObject resultjson = json.getJSONObject("data");

                    MultipleItemEntity entity = MultipleItemEntity.builder()
                    .build();
                    entity.setField(CommonOb.CommonFields.TITLE, resultjson.getString("goods_title"));
                    entity.setField(CommonOb.CommonFields.SUBTITLE, resultjson.getString("sku_properties_name"));
                    entity.setField(CommonOb.MultipleFields.IMAGE_URL, resultjson.getString("goods_thumb"));
                    entity.setField(CommonOb.GoodFields.NUMBER, resultjson.getString("nums"));
                    // Money amounts are stored as doubles read with getDoubleValue, which gives 0
                    // for a missing key; the text fields stay strings.
                    entity.setField(CommonOb.GoodFields.ORIGINAL_PRICE, resultjson.getDoubleValue("goods_fee")); //商品总额
                    entity.setField(CommonOb.GoodFields.SHOP_PRICE, resultjson.getDoubleValue("freight_fee"));  //运费
                    entity.setField(CommonOb.GoodFields.PRICE, resultjson.getDoubleValue("actual_fee"));

                    entity.setField(CommonOb.ExtendFields.EXTEND_1, resultjson.getString("receiver_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_2, resultjson.getString("receiver_mobile"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_3, resultjson.getString("receiver_address"));

                    entity.setField(CommonOb.ExtendFields.EXTEND_4, resultjson.getString("status_name"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_5, resultjson.getString("order_sn"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_6, resultjson.getString("created_at"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_7, resultjson.getDoubleValue("order_fee"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_8, resultjson.getDoubleValue("insurance_fee"));

                    // Read as a string, so the stored share image field holds the URL string.
                    entity.setField(CommonOb.Share.SHARE_IMG, resultjson.getString("qr_url"));
                    entity.setField(CommonOb.Share.SHARE_STATUE, resultjson.getIntValue("is_default"));

                    popWindow = new OrderReceiptPopV2Window(mContext, entity);
                    popWindow.setOnBottomInterface(OrderCreditListDelegate.this);
                    popWindow.showPopupWindow();
                })
                .error(new GlobleError()).build().get();
    }

    public int getType() {
        return type;
    }

    @Override
    public void onDestroyView() {
        // Drops the search listener, so the search view no longer holds a callback into this
        // fragment after the view is destroyed.
        mEtSearchView.setListener(null);
        super.onDestroyView();
    }

    // --------------------------分享--------------------------------------------------------------------------

    public void saveShareImg(final View layoutView, String url) {
        //获取shareView

        Bitmap bitmap = getShareBitmap(layoutView, url);
        // The capture above runs while pop_receipt_pri_img is hidden, because savePhoto hides it;
        // the image is shown again right after. A missing view throws inside the try and is only
        // logged.
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //截屏成功，保存到系统相册，并返回保存。
        ShareBitmapLayout shareBitmapLayout = new ShareBitmapLayout(mContext);
        // Writes the bitmap through ShareBitmapLayout and shows the returned path in the success
        // message.
        String uri = shareBitmapLayout.createShareFileByUtil(getContext(), bitmap);
        showMessage("图片保存成功到：" + uri);
    }

    /**
     * With no entity it only restores the hidden image. Otherwise it captures the view, restores
     * the image and passes the bitmap to ShareUtil.
     */
    public void shareWxToPhoto(final View layoutView, MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            try {
                layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        Bitmap bitmap = getShareBitmap(layoutView, url);
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShareUtil.shareBitmap(bitmap);
    }



    /**
     * Renders layoutView into a separate bitmap through the view's drawing cache, then restores
     * the view's cache flag and background colour. Returns null if no cache could be built.
     */
    public Bitmap getShareBitmap(View layoutView, String url) {

        // 1. 启用DrawingCache并创建位图
        layoutView.clearFocus();
        // Focus and pressed states are cleared so that highlights do not appear in the capture.
        layoutView.setPressed(false);
        boolean willNotCache = layoutView.willNotCacheDrawing();
        layoutView.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = layoutView.getDrawingCacheBackgroundColor();
        // A transparent background is forced for the capture. A cache built earlier with another
        // colour is destroyed, so buildDrawingCache redraws with the transparent background.
        layoutView.setDrawingCacheBackgroundColor(0);

        if (color != 0) {
            layoutView.destroyDrawingCache();
        }
        layoutView.buildDrawingCache();
        Bitmap cacheBitmap = layoutView.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The cache bitmap belongs to the view and is released by destroyDrawingCache, so a copy
        // is returned instead.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        layoutView.destroyDrawingCache();
        layoutView.setWillNotCacheDrawing(willNotCache);
        layoutView.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }

    /**
     * Hides pop_receipt_pri_img before the capture, then reaches saveShareImg through the
     * permission dispatcher rather than calling it directly.
     */
    @Override
    public void savePhoto(View layoutView, MultipleItemEntity itemEntity) {
        //处理权限问题
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            OrderCreditListDelegatePermissionsDispatcher.saveShareImgWithPermissionCheck(
                    OrderCreditListDelegate.this, layoutView, (String) itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
        }
    }

    /**
     * Same sequence as savePhoto: hide the image, then reach shareWxToPhoto through the permission
     * dispatcher.
     */
    @Override
    public void shareWx(View layoutView, MultipleItemEntity itemEntity) {
        //微信好友
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            OrderCreditListDelegatePermissionsDispatcher.shareWxToPhotoWithPermissionCheck(
                    OrderCreditListDelegate.this, layoutView, itemEntity);
        }
    }


    /**
     * Passes the row's EXTEND_97 list and mReason to the cancel pop-up. The pop-up's click
     * listener shows the success message, posts order_cancel and removes the order's rows at
     * position.
     */
    public void showCancelDialog(final int postion, final int position) {
        List<Long> cancel_images = new ArrayList<>();
        if (mAdapter!=null) {
            MultipleItemEntity item_entity = mAdapter.getItem(position);
            cancel_images.addAll((List<Long>)item_entity.getField(CommonOb.ExtendFields.EXTEND_97));
        }
        OrderCancelPop pop = new OrderCancelPop(mContext, postion, cancel_images, mReason,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMessage("取消订单成功");
                        EventBus.getDefault().post(new MessageEvent<>("order_cancel", "h"));
                        removeItem(position);
                    }
                });
        pop.showPopupWindow();
    }

    /**
     * Orders that won an award need an extra confirmation before the server check; all others go
     * straight to judgeCancelLast.
     */
    public void judgeCancel(final boolean isAward,final int postion,final int position) {
        if (isAward) {
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("亲爱的小主，本订单为已中奖订单。【取消订单】后，系统将对本单所中奖品做回收处理，是否确认继续？")
                    .setNegativeButton("关闭", null)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            judgeCancelLast(postion,position);
                        }
                    }).create();
            alertDialog.show();
        }
        else{
            judgeCancelLast(postion,position);
        }

    }
    /**
     * Asks the server whether order postion may be cancelled. When is_can is true the code goes on
     * to fetch the reasons and open the dialog; when it is false the server's message is shown.
     */
    public void judgeCancelLast(final int postion, final int position){
        Call call = RestClient.builder()
                .url("v1/order/judge-cancel")
                .loader(mContext)
                .params("id", postion)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject resultjson = json.getJSONObject("data");
                        boolean is_can = resultjson.getBooleanValue("is_can");
                        if (is_can)
                            getReason(postion, position);
                        else {
                            String message = resultjson.getString("message");
                            showMessage(message);
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    private void initTimer(final String key, long count){
        final Timer[] mTimer = new Timer[]{new Timer()};
        int index = Integer.valueOf(key);


        BaseTimerTask mTimerTask = new BaseTimerTask(new ITimerListener() {
            @Override
            public void onTimer() {
                try {
                    long count = mTimes.get(key);
                    count = count - 1000;
                    if (count <= 0) {
                        if (mTimer[0] != null) {
                            mTimer[0].cancel();
                        } else {
                            mTimers.remove(index);
                            mTimes.remove(key);
                        }
                    }
                    else{
                        mTimes.put(key,count);
                        if (mAdapter!=null)
                            mAdapter.updateTime(index, count);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (mTimer[0] != null) {
                        mTimer[0].cancel();
                    }
                    mTimers.remove(index);
                    mTimes.remove(key);
                }
            }
        });
        mTimer[0].schedule(mTimerTask, 0, 1000);
        mTimers.put(index, mTimer[0]);
    }


    /**
     * Starts a once-per-second countdown for the row at key, beginning from count milliseconds.
     */
    private void initTimerV(final String key, long count){
        int index = Integer.valueOf(key);
        // Counts whole seconds only. Example: count 5500 gives 5, so the stream emits 5, 4, 3, 2,
        // 1, 0 and completes, with the first value emitted immediately. A count under 1000 emits
        // just 0.
        int totalCount = (int) (count/1000);

        // The interval ticks on the computation scheduler, and values are delivered on the main
        // thread, where the adapter is updated.
        Disposable disposable = Observable.interval(0,1,TimeUnit.SECONDS)
                .take(totalCount+1)
                .map(new Function<Long, Long>() { //计时
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return totalCount - aLong; //计时减法
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // mTimes keeps milliseconds (seconds times 1000) so removeItem can restart
                        // from it, while updateTime receives seconds.
                        mTimes.put(key,aLong*1000);
                        if (mAdapter!=null)
                            mAdapter.updateTime(index, aLong);
                    }
                });
        // Stored under its row index so that clearTimer can dispose it.
        mTimersRx.put(index,disposable);
    }


    @Override
    public void onDestroy() {
        // Disposes the countdowns, so no subscription keeps writing to mTimes or the adapter after
        // the fragment is destroyed.
        clearTimer();
        super.onDestroy();
    }

    /**
     * Disposes each stored subscription that is still active. Entries stay in mTimersRx, and the
     * isDisposed check skips those already disposed.
     */
    private void clearTimer(){
        for (int i=0;i<mTimersRx.size();i++) {
            Disposable item = mTimersRx.valueAt(i);
            if (item!=null&&!item.isDisposed()) {
                item.dispose();
            }
        }
    }

    //////////客服///////////////////////////
    public void onKefuClick(int orderId, String orderSn) {
        // Customer-service pop-up. Online chat needs a signed-in user and opens the service list
        // for this order; otherwise it opens sign-in. The phone option dials the number stored in
        // preferences.
        KefuPopSalePopWindow kefuPopSalePopWindow = new KefuPopSalePopWindow(mContext);
        kefuPopSalePopWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
            @Override
            public void onOnlineClick() {
                try {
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
                    // If starting the dialer throws, the exception is caught and the user is told
                    // that no dialer was found.
                    String permissions = LattePreference.getAppPreference().getString("service_phone", "");
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + permissions);
                    intent.setData(data);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("对不起，找不到拨号软件");
                }
            }
        });
        kefuPopSalePopWindow.showPopupWindow();
    }

    /**
     * Pre-check before an after-sales request. The server can veto it with its own notice when
     * isToast is set. Otherwise the row's EXTEND_16 text is shown if present, or else the
     * return-reason screen opens with the order id and order_sn.
     */
    public void beforeApplySale(final int orderid,MultipleItemEntity entity){
        Call call = RestClient.builder()
                .url("v1/credit/before-sales-apply")
                .loader(mContext)
                .params("order_id", orderid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject json = JSON.parseObject(response);
                        JSONObject resultJson = json.getJSONObject("data");
                        boolean isToast = resultJson.getBooleanValue("isToast");
                        if (isToast){
                            String text = resultJson.getString("credit_notice_words");
                            ToastUtils.show(text);
                        }
                        else {
                            String textContent = (String)entity.getField(CommonOb.ExtendFields.EXTEND_16);
                            String code = (String)entity.getField(CommonOb.MultipleFields.TAG); //order_sn
                            if (EmptyUtils.isNotEmpty(textContent)){
                                ToastUtils.show(textContent);
                            }
                            else {
                                ARouter.getInstance()
                                        .build("/activity/main/return/reason")
                                        .withInt("mOrderId", orderid)
                                        .withString("order_sn", code)
                                        .navigation();
                            }
                        }
                    }
                }).error(new GlobleError(){
            // A failed check takes the same local path as the non-toast branch, so EXTEND_16 or
            // the return-reason screen decides the outcome.
            @Override
            public void onError(int code, String msg) {
                String textContent = (String)entity.getField(CommonOb.ExtendFields.EXTEND_16);
                String orderSn = (String)entity.getField(CommonOb.MultipleFields.TAG); //order_sn
                if (EmptyUtils.isNotEmpty(textContent)){
                    ToastUtils.show(textContent);
                }
                else {
                    ARouter.getInstance()
                            .build("/activity/main/return/reason")
                            .withInt("mOrderId", orderid)
                            .withString("order_sn", orderSn)
                            .navigation();
                }
            }
        }).build().get();
        mCalls.add(call);
    }
}

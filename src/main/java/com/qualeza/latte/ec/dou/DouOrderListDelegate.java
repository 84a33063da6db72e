/*
 * Shows a paged list of orders fetched from the "v1/micro-bean-store/order-list" endpoint,
 * converting each page with OrderListDouDataConverter into rows for DouOrderListAdapter. The
 * adapter gets this activity through setDelegate, and the public order actions here (confirm
 * receipt, delete, cancel, pay, change address, customer service, after-sale) are entry points for
 * callers outside this class. Rows can carry countdowns: mTimes maps an adapter position, as a
 * string, to its remaining milliseconds, and mTimersRx holds one RxJava interval per position.
 * Page loads, row removals and destruction must each rebuild or dispose these timers so their keys
 * keep matching adapter positions. EventBus messages mostly trigger a reload from page 1, and a
 * receipt popup can be saved or shared as a bitmap once storage permission is granted.
 */
package com.qualeza.latte.ec.dou;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.delegate.OrderSuccessDelegate;
import com.qualeza.latte.ec.dou.adapter.DouOrderListAdapter;
import com.qualeza.latte.ec.dou.dialog.DouChooseAddressPop;
import com.qualeza.latte.ec.dou.dialog.DouPayDialog;
import com.qualeza.latte.ec.mine.convert.OrderListDataConverter;
import com.qualeza.latte.ec.mine.convert.OrderListDouDataConverter;
import com.qualeza.latte.ec.mine.dialog.OrderReceiptPopV2Window;
import com.qualeza.latte.ec.widget.OrderCancelPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class DouOrderListDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, OrderReceiptPopV2Window.OnBottomInterface {
    /**
     * page is the 1-based number of the next page to request. It advances only after a non-empty
     * response, and onRefresh resets it to 1.
     */
    private int page = 1, pageSize = 10;
    @BindView(R2.id.recycler_dou_orderlist)
    RecyclerView douRecyclerView;

    @BindView(R2.id.ptr_dou_orderlist)
    SmartRefreshLayout mPtr;
    private DouOrderListAdapter mAdapter;
    /**
     * Guards the one-time setup done on the first successful response: the empty view and a second
     * registration of the load-more listener.
     */
    private boolean isSetting = false;
    /**
     * Never reassigned in this class, so it stays -1 here. It is still passed to the converter and
     * routes, and compared with values carried by address events.
     */
    private int type = -1;
    /**
     * Holds the raw body of the latest cancel-reason response. It is written only in
     * getCancelReson's success callback, and showCancelDialog reads it from here.
     */
    private String mReason=null;

    /**
     * Time of the last receipt request that was actually sent, used for a 2-second throttle. Its
     * initial 0 lets the first tap through.
     */
    private long repeatTime;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;

    /**
     * One Disposable per countdown row, keyed by the same integer adapter position used as the
     * string key in mTimes.
     */
    private SparseArray<Disposable> mTimersRx = new SparseArray<>();
    /**
     * Position key to remaining milliseconds. Every timer tick writes here, so after a row removal
     * the countdowns can be reseeded from current values instead of restarting.
     */
    private HashMap<String, Long> mTimes=new HashMap<>();

    @Override
    public int setLayout() {
        return R.layout.activity_dou_order_list_layout;
    }

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;

    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Builds the list and starts the first page load. The skeleton placeholder stays visible until
     * getListInfo succeeds.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("兑换订单");
        mPtr.setOnRefreshListener(this);
        mAdapter = new DouOrderListAdapter(new ArrayList<>());
        douRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        douRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, douRecyclerView);
        mAdapter.setDelegate(this);

        // Only the success path of getListInfo hides this skeleton.
        skeletonScreen = Skeleton.bind(douRecyclerView).adapter(mAdapter).shimmer(false)
                .color(R.color.ec_color_skeleton).load(R.layout.skeleton_order_list_item)
                .fullSpan(true).show();
        getListInfo();
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
            if (view.getId() == R.id.tvReceipt) {
                if (EmptyUtils.isNotEmpty(entity)) {
                    // Throttle example: a tap at 10000 ms sends a request and sets repeatTime to
                    // 10000. A tap at 11500 gives 1500, which is not above 2000, so it is ignored.
                    // A tap at 12100 gives 2100, so it is sent. Ignored taps do not move
                    // repeatTime.
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - repeatTime) > 2000) {
                        getReceiptInfo((int) entity.getField(CommonOb.MultipleFields.ID), (String) entity.getField(CommonOb.MultipleFields.TAG));
                        repeatTime = currentTime;
                    }
                }
            } else if (view.getId() == R.id.tvCreditBuy) {//去积分购买
                int itemId = entity.getField(CommonOb.MultipleFields.ID);

                String order_sn = entity.getField(CommonOb.MultipleFields.TAG);
                // The list passed on holds the tapped adapter position first, then the current
                // type.
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(i);
                arrayList.add(type);

                startActivity(OrderSuccessDelegate.newInstance(mContext, itemId, 28, arrayList, 1, order_sn));
            } else if (view.getId() == R.id.tvReturnGet) {
                String isPinGoodIn = entity.getField(CommonOb.ExtendFields.EXTEND_16);
                beforeApplySale((int) entity.getField(CommonOb.MultipleFields.ID), entity.getField(CommonOb.MultipleFields.TAG), isPinGoodIn);


            }


        });
        // A row tap opens the "/order/detail" route with the row's id and ORDER_SN and the current
        // type.
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //进入订单详情页面
            MultipleItemEntity entity = (MultipleItemEntity) baseQuickAdapter.getData().get(i);
            final int id = entity.getField(CommonOb.MultipleFields.ID);
            int status = entity.getField(CommonOb.MultipleFields.TIME);
            String order_sn = entity.getField(CommonOb.MultipleFields.ORDER_SN);
            final int viewType = baseQuickAdapter.getItemViewType(i);
            // cou starts at the tapped index and is what goes out as "postion".
            int cou = i;
            if (viewType != 5) {
                int size = baseQuickAdapter.getData().size();
                for (int update = i; update < size; ++update) {
                    int itemViewType = baseQuickAdapter.getItemViewType(update);
                    if (viewType == 5) {
                        cou = update;
                        break;
                    }
                }
            }
            ARouter.getInstance().build("/order/detail").withInt("id", id).withInt("postion", cou).withString("order_sn", order_sn).withInt("type", type).navigation();

        });
    }


    /**
     * GETs the after-sale apply list for the order only as a gate. The response body is not read;
     * success navigates to the return-reason route with the order id and number, and an error
     * shows the server message. The Call is added to mCalls along with the other requests.
     */
    public void beforeApplySale(final int id, final String order_sn, String isPinGoodIn) {
        Call call = RestClient.builder()
                .url("v1/sales/apply-list")
                .loader(mContext)
                .params("order_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        ARouter.getInstance()
                                .build("/activity/main/return/reason")
                                .withInt("mOrderId", id)
                                .withString("order_sn", order_sn)
                                .navigation();
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        showMessage(msg);
                    }
                }).build().get();
        mCalls.add(call);
    }


    /**
     * Opens an address-change popup that is handed the current receiver details, the order
     * identifiers, the row position and a type value.
     */
    public void showDouChangeAddressPop(String addressName, String addressPhone, String addressInfo, int itemId, int position, String order_sn, int mType) {
        DouChooseAddressPop douChooseAddressPop = new DouChooseAddressPop(mContext, addressName, addressPhone, addressInfo, itemId, order_sn, position, mType);
        douChooseAddressPop.showPopupWindow();
    }

    /**
     * Loads the page numbered page. Pull-to-refresh sets page to 1 first, and load-more uses the
     * already-advanced value. Page 1 replaces the list and all timers, while later pages append
     * rows with timer keys offset to their new positions.
     */
    private void getListInfo() {
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/order-list")
                .params("page", page)
                .params("page_size", pageSize)
                .success(s -> {
                    // finishRefresh runs on every success, whether the load came from
                    // pull-to-refresh or load-more.
                    if (mPtr != null)
                        mPtr.finishRefresh();
                    if (null != skeletonScreen)
                        skeletonScreen.hide();
                    if (!isSetting) {
                        isSetting = true;
                        mAdapter.setOnLoadMoreListener(this, douRecyclerView);
                        mAdapter.setEmptyView(R.layout.empty_list_order, douRecyclerView);
                    }
                    OrderListDouDataConverter converter = new OrderListDouDataConverter();
                    // The type must be set before setJsonData/convert so the conversion can use
                    // it.
                    converter.setType(type);
                    List<MultipleItemEntity> dataList = converter.setJsonData(s).convert();
                    // Keys are positions within this page only, as decimal strings. initTimerV
                    // parses them with Integer.valueOf.
                    HashMap<String, Long> times = converter.getmTimes();
                    // A null list from the converter is treated the same as an empty page.
                    int size = dataList == null ? 0 : dataList.size();

                    // An empty page ends load-more. Page 1, empty or not, rebuilds the timers from
                    // the converter's map, whose keys are positions within this page and so match
                    // adapter positions only on page 1, and replaces the data (an empty page shows
                    // the empty view).
                    if (size == 0) {
                        mAdapter.loadMoreEnd(true);
                    }
                    if (page == 1) {
                        // Clearing both the map and the running timers before reseeding stops
                        // countdowns left over from the previous list from writing into positions
                        // the new data now occupies.
                        mTimes.clear();
                        clearTimer();
                        for (Map.Entry<String, Long> sortableLongEntry : times.entrySet()) {
                            initTimerV(sortableLongEntry.getKey(), sortableLongEntry.getValue());
                        }
                        mTimes.putAll(times);
                        mAdapter.setTimes(times, true);
                        mAdapter.setNewData(dataList);
                        // When page 1 does not fill the RecyclerView, load-more is turned off so
                        // the adapter does not immediately request page 2.
                        mAdapter.disableLoadMoreIfNotFullPage(douRecyclerView);
                    } else if (size > 0) {
                        // Read before addData, so the offset points at where the new rows will
                        // land. With 24 rows already shown, a converter key "3" becomes "27", the
                        // index of that row once appended.
                        int size1 = mAdapter.getData().size();
                        for (Map.Entry<String, Long> sortableLongEntry : times.entrySet()) {
                            String key = String.valueOf(Integer.valueOf(sortableLongEntry.getKey()) + size1);
                            Long aLong = sortableLongEntry.getValue();
                            initTimerV(key, aLong);
                            mTimes.put(key, aLong);
                        }
                        // The whole accumulated mTimes goes to the adapter, not just this page's
                        // entries.
                        mAdapter.setTimes(mTimes, true);
                        mAdapter.addData(dataList);
                    }
                    // Example: page 1 returns 10 rows, so page becomes 2. A later empty page
                    // leaves page at 2 and ends load-more. A failed request never reaches here, so
                    // the same page is requested again.
                    if (size > 0) {
                        mAdapter.loadMoreComplete();
                        page++;
                    }


                })
                .error(new GlobleRecyclerError(mAdapter))

                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * The latest receipt popup. A new one is built and replaces this reference on every successful
     * receipt request.
     */
    private OrderReceiptPopV2Window popWindow;

    /**
     * Fetches one order's receipt, maps the fields of the nested "data" object onto a new entity,
     * and shows it in OrderReceiptPopV2Window. For numeric fields, fastjson's
     * getDoubleValue/getIntValue give 0 when a key is absent.
     */
    private void getReceiptInfo(int id, String order_sn) {
        RestClient.builder()
                .url("v1/order/order-receipt")
                .params("order_sn", order_sn)
                .params("id", id)
                .raw()
                .success((String response) -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    jsonObject = jsonObject.getJSONObject("data");

                    MultipleItemEntity convertObj = MultipleItemEntity.builder().build();
                    convertObj.setField(CommonOb.CommonFields.TITLE, jsonObject.getString("goods_title"));
                    convertObj.setField(CommonOb.CommonFields.SUBTITLE, jsonObject.getString("sku_properties_name"));
                    convertObj.setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("goods_thumb"));
                    convertObj.setField(CommonOb.GoodFields.NUMBER, jsonObject.getString("nums"));
                    convertObj.setField(CommonOb.GoodFields.ORIGINAL_PRICE, jsonObject.getDoubleValue("goods_fee"));
                    convertObj.setField(CommonOb.GoodFields.SHOP_PRICE, jsonObject.getDoubleValue("freight_fee"));
                    convertObj.setField(CommonOb.GoodFields.PRICE, jsonObject.getDoubleValue("actual_fee"));

                    convertObj.setField(CommonOb.ExtendFields.EXTEND_1, jsonObject.getString("receiver_name"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("receiver_mobile"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("receiver_address"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("status_name"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_5, jsonObject.getString("order_sn"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getString("created_at"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_7, jsonObject.getDoubleValue("order_fee"));
                    convertObj.setField(CommonOb.ExtendFields.EXTEND_8, jsonObject.getDoubleValue("insurance_fee"));
                    convertObj.setField(CommonOb.Share.SHARE_IMG, jsonObject.getString("qr_url"));

                    // is_default is stored as SHARE_STATUE, defaulting to 0 when absent.
                    int integer = jsonObject.getIntValue("is_default");

                    convertObj.setField(CommonOb.Share.SHARE_STATUE, integer);

                    popWindow = new OrderReceiptPopV2Window(mContext, convertObj);
                    // The popup reports its bottom actions back through OnBottomInterface, which
                    // this class implements with savePhoto and shareWx.
                    popWindow.setOnBottomInterface(this);
                    popWindow.showPopupWindow();
                })
                .error(new GlobleError())
                .build()
                .get();
    }


    @OnClick(R2.id.icon_back)
    public void onIconBack() {
        onBackPressed();
    }


    /**
     * Requests the page number left by the previous success; appending happens in getListInfo
     * because page is then above 1.
     */
    @Override
    public void onLoadMoreRequested() {
        getListInfo();
    }


    /**
     * Resetting page to 1 makes getListInfo take its replace-everything branch.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListInfo();
    }

    /**
     * Shows the customer-service popup for one order. Online chat requires sign-in, otherwise it
     * opens the sign-in flow. The phone option opens the dialer with the stored "service_phone"
     * value, or an empty number when none is saved.
     */
    public void onKefuClick(int orderId, String order_sn) {
                KefuPopSalePopWindow kefuPopSalePopWindow = new KefuPopSalePopWindow(mContext);
                kefuPopSalePopWindow.setOnClickTools(new KefuPopSalePopWindow.OnClickTools() {
                    @Override
                    public void onOnlineClick() {

                        try {
                            if (DataBaseUtil.isSignIn()) {
                                NavigationUtil.goToServiceList(mContext, String.valueOf(orderId), -1, MsgCode.MSG_IN_ORDER, MsgCode.MSG_IN_ORDER, "", "", order_sn);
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
                            String phone = LattePreference.getAppPreference().getString("service_phone", "");
                            Intent callIntent = new Intent("android.intent.action.DIAL");  //直接跳转拨号界面，但是不拨打电话
                            callIntent.setData(Uri.parse("tel:" + phone));
                            mContext.startActivity(callIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage("对不起，找不到拨号软件");
                        }

                    }
                });
                kefuPopSalePopWindow.showPopupWindow();
    }

    /**
     * POSTs the receipt confirmation for order id. On success it broadcasts "order_get_good" and
     * removes the order's rows locally.
     */
    public void sureGet(int id, final int postion, final AutoConverObject converObject) {
        Call call = RestClient
                .builder()
                .loader(mContext)
                .url("v1/order/confirm-receipt")
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        showMessage("确认收货成功");
                        // onMessageEvent in this class ignores "order_get_good", so this list
                        // updates through removeItem rather than a reload.
                        EventBus.getDefault().post(new MessageEvent("order_get_good", ""));
                        removeItem(postion);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Starts the cancel flow: judgeCancelLast, then getReason and getCancelReson, then
     * showCancelDialog, then OrderCancelPop, then removeItem. When isAward is true, a confirmation
     * dialog comes first and only its positive button continues. Otherwise the check starts at
     * once.
     */
    public void judgeCancel(boolean isAward, int id, int position) {
        if (isAward) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("亲爱的小主，本订单为已中奖订单。【取消订单】后，系统将对本单所中奖品做回收处理，是否确认继续？")
                    .setNegativeButton("关闭", null)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            judgeCancelLast(id, position);

                        }
                    });
            builder.create().show();

        } else {
            judgeCancelLast(id, position);
        }

    }

    /**
     * Returns whatever mReason held when the call returned. The request's success callback is what
     * updates mReason and opens the cancel dialog, and judgeCancelLast ignores the returned value.
     */
    public String getReason(int id, int adapterPosition) {
        getCancelReson(id, adapterPosition);
        return mReason;
    }

    private void getCancelReson(final int id, final int adapterPosition) {
        Call call = RestClient.builder()
                .url("v1/order/reason")
                .params("type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // mReason must be assigned before showCancelDialog, because the dialog
                        // reads the field rather than taking the response as an argument.
                        mReason = response;
                        showCancelDialog(id, adapterPosition);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Opens the pay dialog from one row's fields and does nothing for an empty entity. Each
     * getField result is unboxed into the declared primitive, so the entity must hold an Integer
     * under NUMBER, ID, GOODS_ID and NAME and a Double under TITLE.
     */
    public void showPayMethodDialog(MultipleItemEntity itemEntity,int adapterPosition) {
        if (EmptyUtils.isEmpty(itemEntity)) return;
        int goods_nums =itemEntity.getField(CommonOb.MultipleFields.NUMBER);
        String goos_property = itemEntity.getField(CommonOb.ExtendFields.EXTEND_93);
        String mOrederSn = itemEntity.getField(CommonOb.MultipleFields.ORDER_SN);
        int mOrderId = itemEntity.getField(CommonOb.MultipleFields.ID);
        int mGoodId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
        double mKdouVale = itemEntity.getField(CommonOb.MultipleFields.TITLE);
        String mReceiverName = itemEntity.getField(CommonOb.ExtendFields.EXTEND_15);
        int order_status = itemEntity.getField(CommonOb.MultipleFields.NAME);
        DouPayDialog douPayDialog = new DouPayDialog(mContext, String.valueOf(mGoodId), goos_property, goods_nums, String.valueOf(mOrderId), mOrederSn, mReceiverName,mKdouVale,order_status,adapterPosition);
        douPayDialog.showPopupWindow();
    }

    /**
     * Builds the cancel popup from the row's EXTEND_97 list and the reason text held in mReason.
     * When the popup reports success, it broadcasts "order_cancel" and removes the order's rows at
     * postion.
     */
    public void showCancelDialog(int id, final int postion) {
        List orderItems = new ArrayList<>();
        if (null != mAdapter) {
            MultipleItemEntity multipleItemEntity = mAdapter.getItem(postion);
            orderItems.addAll((List) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_97));
        }
        OrderCancelPop pop = new OrderCancelPop(mContext, id, orderItems, mReason, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showMessage("取消订单成功");
                EventBus.getDefault().post(new MessageEvent("order_cancel", "h"));
                removeItem(postion);

            }


        });
        pop.showPopupWindow();


    }

    /**
     * Asks the server whether order id may be cancelled. When data.is_can is true, it goes on to
     * fetch reasons; otherwise, including when the key is absent (getBooleanValue gives false), it
     * shows data.message.
     */
    public void judgeCancelLast(final int id, final int position) {
        Call call = RestClient.builder()
                .url("v1/order/judge-cancel")
                .loader(mContext)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        jsonObject = jsonObject.getJSONObject("data");
                        boolean bool = jsonObject.getBooleanValue("is_can");
                        if (bool) {
                            getReason(id, position);
                        } else {
                            String message = jsonObject.getString("message");
                            showMessage(message);
                        }
                    }
                })
                .error(new GlobleError())

                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * POSTs the deletion of order id. On success it broadcasts "order_delete", which this class
     * ignores, and removes the rows locally.
     */
    public void delete(int id, final int postion) {
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/order/delete")
                .params("order_id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        //删除成功
                        showMessage("删除订单成功");
                        EventBus.getDefault().post(new MessageEvent("order_delete", ""));
                        removeItem(postion);


                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Removes every row belonging to the order at postion. It walks upward from postion,
     * collecting each index up to and including the first row of view type 11. If the start row
     * has type 11 or 12, it also walks downward to the first row of type 5, prepending each index
     * not yet collected.
     */
    private void removeItem(int postion) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        int cou = postion;
        // Example: types 3=11, 4=12, 5=12, 6=5 and postion 5. The upward walk gives [5,4,3], and
        // the downward walk prepends 6, giving [6,5,4,3].
        for (int i = cou; i >= 0; i--) {
            int itemType = mAdapter.getItemViewType(i);
            if (itemType == 11) {
                arrayList.add(i);
                break;
            }
            arrayList.add(i);
        }
        int itemViewType = mAdapter.getItemViewType(cou);
        if (itemViewType == 12 || mAdapter.getItemViewType(cou) == 11) {
            int size = mAdapter.getItemCount();
            for (; cou < size; ++cou) {
                int itemViewTypeInner = mAdapter.getItemViewType(cou);
                if (itemViewTypeInner == 5) {
                    arrayList.add(0, cou);
                    break;
                }
                if (!arrayList.contains(cou))
                    arrayList.add(0, cou);
            }
        }
        // The list is always in descending order: upward indices are added in falling order, and
        // downward ones are prepended in rising order above postion. Removing the highest index
        // first leaves the indices still to be removed unshifted.
        int arraySize = arrayList.size();
        for (int i = 0; i < arraySize; ++i) {
            mAdapter.remove(arrayList.get(i));
        }
        // Countdowns below the removed rows move up by the removed count; those on removed rows
        // are dropped.
        HashMap<String, Long> shifted = OrderListDataConverter.timesAfterRemoval(mTimes, arrayList);
        // Timers are keyed by position, so after rows shift every timer is disposed and restarted
        // under its new key. It resumes from the remaining time last written to mTimes.
        clearTimer();
        mTimes.clear();
        for (Map.Entry<String, Long> entry : shifted.entrySet()) {
            initTimerV(entry.getKey(), entry.getValue());
        }
        mTimes.putAll(shifted);
        mAdapter.setTimes(mTimes, true);
    }

    /**
     * Asks the user to review a finished order. The positive button opens the "/good/comment"
     * route with the order id, the item object and position -1.
     */
    private void showCommentDialog(final int orderId, final AutoConverObject converObject) {
        //完成评论
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setMessage("亲，您当前订单已完成，请进行评价～")
                .setNegativeButton("取消", null)
                .setPositiveButton("去评价", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //评论订单
                        ARouter
                                .getInstance()
                                .build("/good/comment")
                                .withInt("order_id", orderId)
                                .withObject("item", converObject)
                                .withInt("position", -1)
                                .navigation();
                    }
                });
        dialog.create().show();
    }

    /**
     * 初始化指定条key的计时器任务
     *
     * @param key       列表的key值  String
     * @param mDuration 倒计时剩余毫秒数  long
     */
    private void initTimerV(final String key, long mDuration) {
        final int index= Integer.valueOf(key);
        // Whole seconds, truncated: 65,400 ms gives 65, and anything from 0 to 999 ms gives 0.
        int duration = (int) (mDuration / 1000);
        // interval(0, 1 s) emits 0, 1, 2, … starting at once, take(duration + 1) keeps
        // 0..duration, and the map turns them into duration..0. For 65 that is 66 emissions: 65,
        // 64, …, 0, one per second, ending at 0.
        Disposable disposable=Observable.interval(0, 1, TimeUnit.SECONDS).take(duration + 1).map(new Function<Long, Long>() {

            @Override
            public Long apply(Long aLong) throws Exception {
                return duration - aLong;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            // Runs on the main thread because of observeOn, so writes to mTimes and the adapter
            // happen on the UI thread. A tick of 64 stores 64000 under the key.
            @Override
            public void accept(Long second) throws Exception {

                mTimes.put(key, second * 1000);
                //更新第index行数据的倒计时剩余时间
                if (null != mAdapter) mAdapter.updateTime(index, second);

            }
        });
        // Putting at an existing index replaces the stored reference.
        mTimersRx.put(index,disposable);
    }

    /**
     * Disposes every running countdown. Entries stay in mTimersRx afterwards and are overwritten
     * when initTimerV reuses the same index.
     */
    private void clearTimer() {
        for (int i = 0; i < mTimersRx.size(); i++) {
            Disposable disposable = mTimersRx.valueAt(i);
            if (disposable!= null&&!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Timers are disposed before super.onDestroy so no later tick updates mTimes or the adapter.
     */
    @Override
    public void onDestroy() {
        clearTimer();
        super.onDestroy();
    }
    /**
     * Captures layoutView as a bitmap, makes the preview image visible again, writes the bitmap
     * through ShareBitmapLayout and shows the resulting path. savePhoto hides the preview just
     * before calling this, so the capture excludes it.
     */
    public void saveShareImg(View layoutView, String imageUrl) {
        Bitmap bitmap = getShareBitmap(layoutView, imageUrl);

        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
        String path = layout.createShareFileByUtil(mContext, bitmap);
        showMessage("图片保存成功到：" + path);
    }


    /**
     * Same capture as saveShareImg but sent through ShareUtil.shareBitmap. An empty entity only
     * restores the preview image that shareWx hid, then returns.
     */
    public void shareWxToPhoto(View layoutView,MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            //恢复显示预览图
            try {
                layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ;
        }
        String imageUrl =itemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
        Bitmap bitmap = getShareBitmap(layoutView, imageUrl);
        try {
            layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ShareUtil.shareBitmap(bitmap);
    }

    /**
     * Renders layoutView through its drawing cache. It temporarily allows caching and sets a
     * transparent background color, then restores both settings. When the previous color was
     * non-zero, the old cache is destroyed first so the rebuild uses the transparent background.
     * The cache is copied with createBitmap because it is destroyed right after. Returns null when
     * no cache could be built.
     */
    public Bitmap getShareBitmap(View layoutView, String imageUrl) {
        layoutView.clearFocus();
        layoutView.setPressed(false);

        boolean willNotCache = layoutView.willNotCacheDrawing();
        layoutView.setWillNotCacheDrawing(false);
        int color = layoutView.getDrawingCacheBackgroundColor();
        layoutView.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            layoutView.destroyDrawingCache();
        }
        layoutView.buildDrawingCache();
        Bitmap cacheBitmap = layoutView.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        layoutView.destroyDrawingCache();
        layoutView.setWillNotCacheDrawing(willNotCache);
        layoutView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Requests storage permission on the current activity, showing a rationale through
     * PermissionInterceptor. Only when all requested permissions are granted does it hide the
     * preview image and save the capture. A denial is left to PermissionCallback's default
     * handling.
     */
    @Override
    public void savePhoto(View layoutView,MultipleItemEntity itemEntity) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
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

    /**
     * Same permission flow as savePhoto, then hides the preview image and shares the capture.
     */
    @Override
    public void shareWx(View layoutView,MultipleItemEntity itemEntity) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                layoutView.findViewById(R.id.pop_receipt_pri_img).setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            shareWxToPhoto(layoutView,itemEntity);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }

    /**
     * Most actions reload from page 1. The three order events this activity posts itself are
     * ignored, because their rows were already removed locally.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String msg = event.getAction();
        if ("pay_success".equals(msg) || "sign_in".equals(msg) || "balance_pay_success".equals(msg) || "balance_diff_success".equals(msg)) {
            onRefresh(mPtr);
        } else if ("order_detail_commit".equals(msg)) {
            onRefresh(mPtr);
        } else if ("order_list_pay_success".equals(msg)) {
            // The event data must be an Integer here, or the cast throws.
            int itemId = (int) event.getData();
            onRefresh(mPtr);
        } else if (msg.equals("order_get_good") || msg.equals("order_cancel") || msg.equals("order_delete")) {
            //无需处理
        } else if (msg.equals("update_order_address")) {
            MultipleItemEntity data = (MultipleItemEntity) event.getData();
            int mTypes = data.getField(CommonOb.ExtendFields.EXTEND_2);
            // The event entity carries a type in EXTEND_2 and an adapter position in EXTEND_1.
            // With type fixed at -1 in this class, only an event whose type is -1 and whose
            // position is not -1 updates rows.
            if (mTypes != 0 && type == mTypes) {
                String mName = data.getField(CommonOb.AddressListFields.NAME);
                String mPhone = data.getField(CommonOb.AddressListFields.PHONE);
                int mAdapterPosition = data.getField(CommonOb.ExtendFields.EXTEND_1);
                if (mAdapterPosition != -1) {
                    updateItemGoodInfo(mAdapterPosition, mName, mPhone);

                }
            }


        } else if ("order_change_address_success".equals(msg)) {
            int types = (int) event.getData();
            // Reloads only when the event's type equals this list's type, which is -1 here.
            if (types == type) {
                onRefresh(mPtr);
            }
        } else if ("order_auto_cancel".equals(msg)) {
            onRefresh(mPtr);
        } else if ("order_credit_clear".equals(msg)) {
            // The reload runs 500 ms after the event rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh(mPtr);
                }
            }, 500);
        }
    }

    /**
     * Writes a new receiver name and phone into every type-12 row of the order group that contains
     * mAdapterPosition. The group is bounded above by a type-11 row and below by a type-5 row.
     */
    private void updateItemGoodInfo(int mAdapterPosition, String mName, String mPhone) {
        ArrayList<Integer> mAdapterPositions = new ArrayList<>();
        int cou = mAdapterPosition;
        // Walks upward and stops at the first type-11 row. Example: types 3=11, 4=12, 5=12, 6=5.
        // Starting at 3 stops at once; starting at 5 collects 5 and 4.
        for (int i = cou; i >= 0; i--) {
            int itemType = mAdapter.getItemViewType(i);
            if (itemType == 11) {
                break;
            }
            if (itemType == 12) {
                mAdapterPositions.add(i);
                continue;
            }

        }
        // A type-11 start has no rows above it in its group, so only a downward walk runs.
        // Starting at 3 collects 4 and 5 and stops at 6.
        if (mAdapter.getItemViewType(cou) == 11) {
            int size = mAdapter.getItemCount();
            for (int i = cou + 1; i < size; ++i) {
                int itemViewTypeInner = mAdapter.getItemViewType(i);
                if (itemViewTypeInner == 5) {
                    break;
                }
                if (itemViewTypeInner == 12)
                    mAdapterPositions.add(i);
            }
        }
        // A type-12 start repeats the upward walk and then walks downward to the type-5 row. Some
        // indices can be collected twice, and writing the same fields twice gives the same result.
        if (mAdapter.getItemViewType(cou) == 12) {
            for (int i = cou; i >= 0; i--) {
                int itemType = mAdapter.getItemViewType(i);
                if (itemType == 11) {
                    break;
                }
                if (itemType == 12) {
                    mAdapterPositions.add(i);
                    continue;
                }

            }
            int size = mAdapter.getItemCount();
            for (cou = cou + 1; cou < size; ++cou) {
                int itemViewTypeInner = mAdapter.getItemViewType(cou);
                if (itemViewTypeInner == 5) {
                    break;
                }
                if (itemViewTypeInner == 12)
                    mAdapterPositions.add(cou);
            }
        }
        int listSize = mAdapterPositions.size();
        for (int i = 0; i < listSize; ++i) {
            int setPosition = mAdapterPositions.get(i);
            MultipleItemEntity entity = mAdapter.getItem(setPosition);
            // The name goes into NAME and the phone into TAG, and setData rebinds the row with the
            // changed entity.
            entity.setField(CommonOb.MultipleFields.NAME, mName);
            entity.setField(CommonOb.MultipleFields.TAG, mPhone);
            mAdapter.setData(setPosition, entity);
        }


    }
}

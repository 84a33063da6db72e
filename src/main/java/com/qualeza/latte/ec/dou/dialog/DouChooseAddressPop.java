/*
 * Shows a bottom popup, 80% of the screen tall, that lists the member's saved addresses with
 * search, pull-to-refresh and paged load-more, and lets the user pick one to replace an order's
 * receiving address. The header shows the order's current receiver, with the address split across
 * two TextViews once their width is measured. getAddressList fetches pages keyed by page and
 * keywords. Selection lives in each row's EXTEND_99 flag, mirrored by currentPosition.
 * onChangeClick sends the chosen row to the order-update endpoint, and the returned status decides
 * the follow-up popup and navigation. The popup registers with EventBus in the constructor and
 * unregisters in onDismiss; address add, edit and delete events reload the list.
 */
package com.qualeza.latte.ec.dou.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.OrderChangeAddressAdapter;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
import com.qualeza.latte.ec.cart.dialog.OrderAddressChangeFailPop;
import com.qualeza.latte.ec.cart.dialog.OrderAddressChangeSuccessPop;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Acts both as the pull-to-refresh listener of smartRefreshLayout and as the adapter's load-more
 * listener, and both paths feed getAddressList.
 */
public class DouChooseAddressPop extends BaseHeightPopWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    TextView noticeTv;
    SearchWithClearView mEtSearchView;
    RecyclerView mRecyclerView;
    ShapeTextView mAddLayoutTv;

    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request. It starts at 1, both onRefresh overloads reset it to 1, and it grows
     * only after a non-empty page arrives, so load-more asks for the following page.
     */
    private int page = 1;
    private int pageNum = 20;
    /**
     * Search text sent with every list request. Only the search-view callback replaces it, so
     * pull-to-refresh keeps the last search.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    /**
     * Set by the first successful list response, so the adapter is attached and the empty view
     * inflated only once.
     */
    private boolean isSetting = false;
    private OrderChangeAddressAdapter adapter;
    private AddressListDataConverter converter = null;

    TextBoldView tvCommitAddressTv;

    TextView tvAddressName;
    TextView tvAddressInfo;
    TextView tvAddressInfo1;
    int orderId;
    String name = "";
    String phone = "";
    String address = "";
    /**
     * Adapter index of the selected row, or -1 when none; item clicks, first-page reloads and
     * deletions keep it in step with the EXTEND_99 flags.
     */
    private int currentPosition = -1;

    /**
     * name, phone and address describe the order's current receiver shown in the header; orderId,
     * order_sn, position and type are carried into the update request, the success event and the
     * order-detail navigation.
     */
    public DouChooseAddressPop(Context context, String name, String phone, String address, int orderId,String order_sn,int position,int type) {
        super(context);
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.orderId = orderId;
        this.order_sn = order_sn;
        this.position = position;
        this.type= type;
        setContentView(createPopupById(R.layout.dialog_dou_address_layout));
        // Height is 80% of AppUtil.getHeight; for example 2000 gives (int) 1600.0 = 1600 pixels.
        setHeight((int) (AppUtil.getHeight(context) * 0.8));

        // Paired with the unregister call in onDismiss.
        EventBus.getDefault().register(this);
        this.mContext = context;
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));
        noticeTv = findViewById(R.id.tvNotice);
        mEtSearchView = findViewById(R.id.et_search_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAddLayoutTv = findViewById(R.id.tvNewAddress);
        smartRefreshLayout = findViewById(R.id.smartRefresh);
        tvAddressName = findViewById(R.id.tvAddressName);


        tvAddressInfo = findViewById(R.id.item_address_tag_default);
        tvAddressInfo1 = findViewById(R.id.item_address_info_l);

        // Opens the add-address screen; onMessageEvent reloads the list when an add_address event
        // arrives.
        mAddLayoutTv.setOnClickListener(v -> mContext.startActivity(AddressAddDelegate.newInstance(mContext, 1, 0)));
        smartRefreshLayout.setOnRefreshListener(this);

        mEtSearchView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_white));
        // Each search callback restarts from page 1 with the new keywords.
        mEtSearchView.setListener((keywords, show) -> onRefresh(keywords));

        TonnyUtil.tonnyTipsAddressPopChange(mContext, noticeTv,"#202124");

        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<MultipleItemEntity> list = new ArrayList<>();
        adapter = new OrderChangeAddressAdapter(list);
        // The adapter is not attached to the RecyclerView yet; the first successful response in
        // getAddressList attaches it.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        tvCommitAddressTv = findViewById(R.id.tvChangeAddress);
        tvCommitAddressTv.setOnClickListener(v->onChangeClick());
        getAddressList();


        tvAddressName.setText(name+"  "+phone);


        // The pre-draw listener runs before every draw, so the width is read after layout.
        // indexOfText is computed until it becomes positive and then kept, while the split is
        // reapplied on each pass. Returning true lets the draw go ahead.
        tvAddressInfo.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 首次测量后计算单行可容纳的字数，再拆分地址为两行
                if (indexOfText <= 0) {
                    indexOfText = getLineMaxNumber(address, tvAddressInfo.getPaint(), tvAddressInfo.getMeasuredWidth());
                }
                showAddressInfo(tvAddressInfo, tvAddressInfo1, address);

                return true;
            }
        });

        initListener();
    }

    private void initListener() {
        findViewById(R.id.iconClose).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // One listener serves every clickable child of a row, and the clicked view id picks copy,
        // edit, delete or select.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.item_address_copy && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    String name = entity.getField(CommonOb.AddressListFields.NAME);
                    String phone = entity.getField(CommonOb.AddressListFields.PHONE);
                    String fullAdress = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(name);
                    stringBuffer.append("  ");
                    stringBuffer.append(phone);
                    stringBuffer.append("  ");
                    stringBuffer.append(fullAdress);
                    // Copied text is name, phone and full address joined by two spaces each.
                    onCopyInfoStr(stringBuffer.toString());
                }
            }
            if (view.getId() == R.id.item_address_edited && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    int id = entity.getField(CommonOb.CommonFields.ID);
                    // Edit opens the address route in mode 2 with the row id and position; the
                    // resulting update_address event reloads the list.
                    ARouter.getInstance().build("/mine/mine/address/add").withInt("mContentStatus", 2).withInt("id", id).withInt("addressType", 1).withInt("position", position).navigation();
                }
            }
            if (view.getId() == R.id.item_address_delete && adapter != null) {
                final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                if (EmptyUtils.isNotEmpty(entity)) {
                    int id = entity.getField(CommonOb.CommonFields.ID);
                    deleteAddress(id, position);
                }
            }

            // Keeps a single selection. Tapping the selected row clears it, and tapping another
            // row sets it and clears every other flagged row. For example, with row 0 selected,
            // tapping row 2 leaves row 2 true, row 0 false and currentPosition 2.
            if (view.getId() == R.id.item_address_choose || view.getId() == R.id.item_address_root) {
                boolean select = false;
                List<MultipleItemEntity> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    MultipleItemEntity entity = list.get(i);
                    select = entity.getField(CommonOb.ExtendFields.EXTEND_99);
                    if (i == position) {
                        if (select) {
                            currentPosition = -1;
                            entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
                            // The submit button's background and text show whether a choice
                            // exists.
                            tvCommitAddressTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_cd));
                            tvCommitAddressTv.setText("请选择地址");
                        } else {
                            entity.setField(CommonOb.ExtendFields.EXTEND_99, true);
                            currentPosition = i;
                            tvCommitAddressTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_bg_8));
                            tvCommitAddressTv.setText("提交修改");
                        }
                        adapter.setData(i, entity);
                    } else {
                        if (select) {
                            entity.setField(CommonOb.ExtendFields.EXTEND_99, false);
                            adapter.setData(i, entity);
                        }
                    }
                }
            }

        });
    }

    /**
     * Estimates the characters per line from the average character width. For example, text
     * measuring 300px over 20 characters averages 15px each, so a 600px line fits 40. Empty text
     * returns 0, which keeps the split off.
     */
    private int getLineMaxNumber(String address, TextPaint paint, float lineMaxWidth) {
        if (EmptyUtils.isEmpty(address)) {
            return 0;
        }
        float singleWordWidth = paint.measureText(address) / address.length();
        return (int) (lineMaxWidth / singleWordWidth);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 1 but keeps the current keywords.
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    private void onRefresh(String keywords) {
        this.keywords = keywords;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    /**
     * Puts the first indexOfText characters in the first view and the rest in the second, which is
     * shown only on overflow. For example, 50 characters with an index of 40 give 40 plus 10.
     * Empty text, or an index not yet measured, clears both views.
     */
    private void showAddressInfo(TextView tvAddressInfo, TextView tvAddressInfo1, String fullAddressText) {
        if (EmptyUtils.isEmpty(fullAddressText) || indexOfText <= 0) {
            tvAddressInfo.setText("");
            tvAddressInfo1.setText("");
            tvAddressInfo1.setVisibility(View.GONE);
            tvAddressInfo1.setVisibility(View.GONE);
        } else {
            if (fullAddressText.length() > indexOfText) {

                String tv = fullAddressText.substring(0, indexOfText);
                String tv1 = fullAddressText.substring(indexOfText);
                tvAddressInfo.setText(tv);
                tvAddressInfo1.setText(tv1);
                tvAddressInfo1.setVisibility(View.VISIBLE);
            } else {
                tvAddressInfo.setText(fullAddressText);
                tvAddressInfo1.setVisibility(View.GONE);
            }

        }
    }

    private void getAddressList() {
        // page and keywords as they were at request time. The callback compares them with the
        // current values, so a response to a superseded request, such as one overtaken by a newer
        // search, is dropped.
        final int requestPage = page;
        final String requestKeywords = keywords;
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(response -> {
                    if (smartRefreshLayout != null) {
                        // Runs before the staleness check, so the spinner stops even when the
                        // response is dropped.
                        smartRefreshLayout.finishRefresh();
                    }
                    if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                        return;
                    }
                    if (adapter != null) {
                        if (!isSetting) {
                            isSetting = true;
                            converter = new AddressListDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                            adapter.setEmptyView(emptyView);
                        }

                        List<MultipleItemEntity> list = new AddressListDataConverter().setJsonData(response).convert();
                        // A first page replaces every row, so the selection and the submit button
                        // are reset.
                        if (page == 1) {
                            currentPosition = -1;
                            tvCommitAddressTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_order_list_pay_cd));
                            tvCommitAddressTv.setText("请选择地址");
                        }
                        // An empty page ends load-more; on page 1 the rows are cleared, so the
                        // empty view shows.
                        if (list.size() == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            if (page == 1) {
                                adapter.setNewData(list);
                                // Stops load-more when the first page does not fill the
                                // RecyclerView.
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                            // Advanced only after a non-empty page, so an empty or failed page
                            // keeps the same number for the next request.
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(smartRefreshLayout))
                .build().get();
        // Each request is kept in the inherited mCalls list.
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        // Reuses page, which the last non-empty response has already advanced.
        getAddressList();
    }


    /**
     * Number of characters that fit on one line of tvAddressInfo; it stays 0 until the pre-draw
     * listener measures a positive value.
     */
    private int indexOfText;

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void onCopyInfoStr(String infoStr) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("地址文案", infoStr);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * Sends the selected row's province, city and district ids (EXTEND_95, EXTEND_94, EXTEND_93),
     * its name and phone, and ADDRESS rather than FULL_ADDRESS. With no selection it only shows a
     * toast.
     */
    void onChangeClick(){
        if(currentPosition !=-1){
            MultipleItemEntity entity = adapter.getItem(currentPosition);
            final String provinceId = entity.getField(CommonOb.ExtendFields.EXTEND_95);
            final String cityId = entity.getField(CommonOb.ExtendFields.EXTEND_94);
            final String areaId = entity.getField(CommonOb.ExtendFields.EXTEND_93);
            final String name = entity.getField(CommonOb.AddressListFields.NAME);
            final String phone = entity.getField(CommonOb.AddressListFields.PHONE);
            final String address = entity.getField(CommonOb.AddressListFields.ADDRESS);
            saveInfoByOrder(orderId,name,phone,provinceId,cityId,areaId,address);
        }else {
            ToastUtils.show("请选择地址");
        }

    }

    /**
     * Posts a raw body while a loader shows. The response's data.status picks the outcome: 1 opens
     * the success popup, 2 or 3 the failure popup, and any other value shows nothing.
     */
    private void saveInfoByOrder(int id, String name, String mobile, String provinceId, String cityId, String areaId, String address) {
        Call call = RestClient.builder()
                .url("v1/order/update-address-by-order-id")
                .loader(mContext)
                .params("order_id", id)
                .params("receiver_name", name)
                .params("receiver_mobile", mobile)
                .params("receiver_province_id", provinceId)
                .params("receiver_city_id", cityId)
                .params("receiver_district_id", areaId)
                .params("address", address)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        int status = data.getIntValue("status");
                        String text = data.getString("text");
                        if (status == 1) {
                            OrderAddressChangeSuccessPop orderAddressChangeSuccessPop = new OrderAddressChangeSuccessPop(mContext, text);
                            orderAddressChangeSuccessPop.showPopupWindow();

                            orderAddressChangeSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Once the success popup closes, this posts
                                    // order_change_address_success with type, opens the order
                                    // detail with order_sn, then closes this popup.
                                    EventBus.getDefault().post(new MessageEvent<>("order_change_address_success",type));
                                    ARouter.getInstance().build("/order/detail").withInt("id", id).withString("order_sn", order_sn).withInt("postion",position).withInt("type",type).navigation();
                                    if (isShowing()) {
                                        dismiss();
                                    }
                                }
                            });
                        } else if (status == 2 || status==3) {
                            //需要出弹窗
                            OrderAddressChangeFailPop orderAddressChangeSuccessPop = new OrderAddressChangeFailPop(mContext, text,status == 2 ? OrderAddressChangeFailPop.FAIL_2 : OrderAddressChangeFailPop.FAIL_1,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // tvCancel and tvKnow both open the order detail
                                            // without order_sn; tvKnow adds showKefu=true when the
                                            // clicked view's tag is 1. Any click then closes this
                                            // popup.
                                            if(v.getId() == R.id.tvCancel){
                                                ARouter.getInstance().build("/order/detail").withInt("id", id).withInt("postion",position).withInt("type",type).navigation();
                                            }else if(v.getId() == R.id.tvKnow){
                                                //返回到订单详情
                                                int flag = (int) v.getTag();
                                                if(flag ==1){
                                                    ARouter.getInstance().build("/order/detail").withInt("id", id).withInt("postion",position).withInt("type",type).withBoolean("showKefu",true).navigation();
                                                }else {
                                                    ARouter.getInstance().build("/order/detail").withInt("id", id).withInt("postion",position).withInt("type",type).navigation();
                                                }

                                            }
                                            if (isShowing()) {
                                                dismiss();
                                            }
                                        }
                                    }
                            );
                            orderAddressChangeSuccessPop.showPopupWindow();
                        }

                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Asks for confirmation first; only the confirm button calls delete.
     */
    public void deleteAddress(final int id, final int position) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否删除该收货地址？")
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        delete(id, position);
                    }
                })
                .create()
                .show();
    }

    /**
     * On success, removes the row and shifts currentPosition. Deleting the selected row clears it,
     * and deleting a row above it moves it up one; for example, with row 3 selected, deleting row
     * 1 leaves 2.
     */
    private void delete(int id, final int position) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(response -> {
                    ToastUtils.show("删除地址成功");
                    adapter.remove(position);
                    if (position == currentPosition) {
                        currentPosition = -1;
                    } else if (position < currentPosition) {
                        currentPosition--;
                    }
                    MultipleItemEntity entity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ID, id).build();
                    // This event also reaches this popup's own onMessageEvent, which reloads page
                    // 1.
                    EventBus.getDefault().post(new MessageEvent<>("member-address/del", entity));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDismiss() {
        // Unregisters before the base dismissal runs, so no more list reloads are triggered by
        // events.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    /**
     * Runs on the main thread. update_address, member-address/del and add_address events each
     * restart the list from page 1 with the current keywords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("update_address".equals(event.getAction()) || "member-address/del".equals(event.getAction()) || "add_address".equals(event.getAction())) {
            onRefresh(smartRefreshLayout);
        }else if ("update_address".equals(event.getAction())) {
            MultipleItemEntity data = (MultipleItemEntity) event.getData();

            final String provinceId = data.getField(CommonOb.ExtendFields.EXTEND_95);
            final String cityId = data.getField(CommonOb.ExtendFields.EXTEND_94);
            final String areaId = data.getField(CommonOb.ExtendFields.EXTEND_93);
            final String name = data.getField(CommonOb.AddressListFields.NAME);
            final String phone = data.getField(CommonOb.AddressListFields.PHONE);
            final String fullAddress = data.getField(CommonOb.AddressListFields.FULL_ADDRESS);
            final String address = data.getField(CommonOb.AddressListFields.ADDRESS);
            final int position = data.getField(CommonOb.ExtendFields.EXTEND_10);

            if (position != -1 && adapter != null && adapter.getItemCount() > position) {
                MultipleItemEntity entity = adapter.getItem(position);
                entity.setField(CommonOb.ExtendFields.EXTEND_95, provinceId);
                entity.setField(CommonOb.ExtendFields.EXTEND_94, cityId);
                entity.setField(CommonOb.ExtendFields.EXTEND_93, areaId);
                entity.setField(CommonOb.AddressListFields.NAME, name);
                entity.setField(CommonOb.AddressListFields.PHONE, phone);
                entity.setField(CommonOb.AddressListFields.FULL_ADDRESS, fullAddress);
                entity.setField(CommonOb.AddressListFields.ADDRESS, address);
                adapter.setData(position, entity);
            }
        }
    }
    /**
     * type, position and order_sn are set by the constructor and passed to the order-detail route
     * and the success event.
     */
    int type;
    int position;
    String order_sn;
}

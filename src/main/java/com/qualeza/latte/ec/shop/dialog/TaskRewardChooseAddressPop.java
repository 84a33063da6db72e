/*
 * Lets the user pick a delivery address for a task reward from a paged, searchable address list.
 * The address is passed back through OnAddressSelectedListener only after the server confirms
 * delivery is possible. The constructor wires the views, registers with EventBus and requests the
 * first page. Pull-to-refresh, the search box and load-more all lead into getAddressList, which
 * uses the page and keywords fields as shared paging state. Row buttons copy, edit, delete or
 * choose an address; address events received through EventBus trigger a reload from page 1. The
 * EventBus registration made in the constructor is released in onDismiss.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.adapter.SignAddressAdapter;
import mall.weizhegou.shop.pop.SignAddressDataConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc :任务奖励选择地址
 */
public class TaskRewardChooseAddressPop extends BasePopupWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Receives the chosen address. If it is null, a successful pick only closes the popup.
     */
    OnAddressSelectedListener listener;

    SearchWithClearView mEtSearchView;
    RecyclerView mRecyclerView;
    AppCompatTextView mAddLayoutTv;
    SmartRefreshLayout smartRefreshLayout;

    private SignAddressAdapter adapter;

    /**
     * Next page to request. Both refresh paths reset it to 1, and it advances only after a
     * non-empty, non-stale page arrives.
     */
    private int page = 1;
    private int pageNum = 20;
    private boolean isRefresh;
    /**
     * Search text sent with every list request; empty until the search box reports a change.
     */
    private String keywords = "";

    private int mCurrentCount = 0;
    /**
     * Guards the one-time adapter attach and empty-view setup done on the first successful list
     * response.
     */
    private boolean isSetting = false;
    private SignAddressDataConverter converter = null;

    private Context mContext;

    /**
     * Goods and SKU IDs forwarded to the freight check, so the server judges delivery for this
     * item.
     */
    private String goods_id;
    private String sku_id;

    public TaskRewardChooseAddressPop(Context context, String goodsId, String skuId, OnAddressSelectedListener listener) {
        super(context);

        setContentView(createPopupById(R.layout.pop_sign_choose_address));

        // The popup height is 80% of the value AppUtil.getHeight returns; for example, 2000 gives
        // 1600, and the cast drops any fraction.
        int height = (int) (AppUtil.getHeight(context) * 0.8);
        setHeight(height);

        // Registered here and unregistered in onDismiss, so address events reach this popup from
        // construction until dismissal.
        EventBus.getDefault().register(this);
        mContext = context;

        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));

        goods_id = goodsId;
        sku_id = skuId;
        this.listener = listener;

        mEtSearchView = findViewById(R.id.et_search_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAddLayoutTv = findViewById(R.id.addLayout);
        smartRefreshLayout = findViewById(R.id.smartRefresh);


        // Opens the add-address screen with mContentStatus 1 and id 0. If an "add_address" event
        // is later posted, onMessageEvent reloads the list.
        mAddLayoutTv.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/mine/mine/address/add")
                        .withInt("mContentStatus", 1)
                        .withInt("id", 0)
                        .navigation());

        smartRefreshLayout.setOnRefreshListener(this);

        // Every change in the search box, including a clear, restarts paging from page 1 with the
        // new text.
        mEtSearchView.setListener((text, isDelete) -> onRefresh((text)));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts empty and is attached to the RecyclerView only on the first
        // successful response; see getAddressList.
        List<MultipleItemEntity> list = new ArrayList<>();
        adapter = new SignAddressAdapter(list);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Each branch re-reads the row from the adapter's data by its position at the time of
            // the tap.
            if (view.getId() == R.id.item_address_copy) {
                if (adapter != null) {
                    MultipleItemEntity addressEntity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(addressEntity)) {

                        String name = addressEntity.getField(CommonOb.AddressListFields.NAME);
                        String phome = addressEntity.getField(CommonOb.AddressListFields.PHONE);
                        String address = addressEntity.getField(CommonOb.AddressListFields.FULL_ADDRESS);

                        String addressStr = name + "  " + phome + "  " + address;
                        onCopyInfoStr(addressStr);
                    }
                }
            }
            if (view.getId() == R.id.item_address_edited) {
                if (adapter != null) {
                    MultipleItemEntity addressEntity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(addressEntity)) {

                        int id = addressEntity.getField(CommonOb.CommonFields.ID);


                        // Opens the same screen as the add button, but with mContentStatus 2, the
                        // row's id and isOrder false.
                        ARouter.getInstance()
                                .build("/mine/mine/address/add")
                                .withInt("mContentStatus", 2)
                                .withInt("id", id)
                                .withBoolean("isOrder", false)
                                .navigation();
                    }
                }
            }
            if (view.getId() == R.id.item_address_delete) {
                if (adapter != null) {
                    MultipleItemEntity addressEntity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(addressEntity)) {
                        int id = addressEntity.getField(CommonOb.CommonFields.ID);

                        // Asks for confirmation first; the server call happens only after the user
                        // confirms.
                        deleteAddress(id, position);
                    }
                }
            }
            if (view.getId() == R.id.item_address_content) {
                if (adapter != null) {
                    MultipleItemEntity addressEntity = (MultipleItemEntity) adapter.getData().get(position);

                    int id = addressEntity.getField(CommonOb.MultipleFields.ID);
                    // Choosing a row does not return it at once; checkAddress first asks the
                    // server whether the item can be delivered there.
                    checkAddress(id, addressEntity);
                }
            }

        });
        getAddressList();
    }

    /**
     * Posts the goods, the SKU, the address and a quantity of 1 to the freight endpoint. If
     * is_support_delivery in the response data equals 1, the popup closes and the listener
     * receives the address. Any other value only shows the server's tip, when the tip is
     * non-empty, and keeps the popup open. A response without data changes nothing.
     */
    private void checkAddress(int addressId, MultipleItemEntity addressEntity) {
        RestClient.builder()
                .loader(mContext)
                .url("v1/goods/calc-freight-fee")
                .params("goods_id", goods_id)
                .params("sku_id", sku_id)
                .params("address_id", addressId)
                .params("nums", 1)
                .success(s -> {
                    JSONObject object = JSON.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(object)) {
                        int isSupportDelivery = object.getIntValue("is_support_delivery");
                        String tip = object.getString("tip");

                        if (isSupportDelivery == 1) {
                            // Dismissing also runs onDismiss, which unregisters this popup from
                            // EventBus.
                            dismiss();
                            if (listener != null) {
                                listener.onAddressSelected(addressEntity);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(tip)) {
                                ToastUtils.show(tip);
                            }
                        }


                    }

                }).error(new GlobleError()).build().get();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging only and keeps the current keywords, so pull-to-refresh reloads the
        // filtered list.
        page = 1;
        mCurrentCount = 0;

        getAddressList();
    }

    /**
     * Search variant: replaces the keywords as well as resetting paging.
     */
    private void onRefresh(String text) {
        keywords = text;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    private void getAddressList() {
        // Snapshot of the paging state at request time. It is compared when the response arrives
        // so that results made stale by a later refresh or search are dropped.
        final int requestPage = page;
        final String requestKeywords = keywords;
        RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(s -> {
                    if (smartRefreshLayout != null) {
                        // The spinner is stopped before the staleness check, so it stops even when
                        // the response is discarded.
                        smartRefreshLayout.finishRefresh();
                    }
                    // Example: page 3 is in flight when the user types a search. onRefresh(String)
                    // sets page to 1 and new keywords, so the page-3 response fails this check and
                    // is ignored instead of being appended to the new results.
                    if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                        return;
                    }
                    if (adapter != null) {
                        if (!isSetting) {
                            isSetting = true;

                            converter = new SignAddressDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.sign_empty_address, null);
                            adapter.setEmptyView(emptyView);
                        }

                        // Each response is parsed with a new converter instance.
                        List<MultipleItemEntity> addressList = new SignAddressDataConverter().setJsonData(s).convert();
                        // An empty page 1 clears the list so the empty view shows. On any page, an
                        // empty result ends load-more, and true hides the end footer.
                        if (addressList.size() == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            }
                            adapter.loadMoreEnd(true);

                        } else {
                            // Page 1 replaces the data and turns load-more off when the rows don't
                            // fill the screen; later pages append. page advances only here, so a
                            // dropped response leaves it unchanged and the next request asks for
                            // the same page.
                            if (page == 1) {
                                adapter.setNewData(addressList);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            } else {
                                adapter.addData(addressList);
                            }
                            adapter.loadMoreComplete();
                            page++;
                        }
                    }


                }).error(new GlobleSmartRefreshError(smartRefreshLayout)).build().get();
    }

    @Override
    public void onLoadMoreRequested() {
        getAddressList();
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void onCopyInfoStr(String text) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("地址文案", text);
        cmb.setPrimaryClip(clip);
        ToastUtils.show("复制成功");
    }

    /**
     * Shows a cancel/confirm dialog; only the positive button calls delete, with the same id and
     * position.
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        AlertDialog isExit = new AlertDialog.Builder(mContext).create();
        //　设置对话框消息
        isExit.setMessage("是否删除该收货地址？");
        //　添加选择按钮并注册监听
        isExit.setButton(AlertDialog.BUTTON_NEGATIVE, mContext.getResources().getString(R.string.ec_string_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });


        isExit.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getResources().getString(R.string.ec_string_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delete(id, layoutPosition);
            }

        });
        //　显示对话框
        isExit.show();
    }

    /**
     * On success, removes the row at the position captured when the button was tapped, then posts
     * a "member-address/del" event carrying the id. This popup subscribes to that action itself,
     * so the removal is followed by a full reload from page 1.
     */
    private void delete(int id, final int layoutPosition) {
        RestClient.builder()
                .url("v1/member-address/del")

                .loader(mContext)
                .params("id", id)
                .success(s -> {
                    ToastUtils.show("删除地址成功");
                    adapter.remove(layoutPosition);

                    MultipleItemEntity data = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.ID, id)
                            .build();

                    EventBus.getDefault().post(new MessageEvent<MultipleItemEntity>("member-address/del", data));

                }).error(new GlobleError()).build().get();
    }

    @Override
    public void onDismiss() {
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String action = messageEvent.getAction();
        if ("update_address".equals(action) || "member-address/del".equals(action) || "add_address".equals(action)) {
            onRefresh(smartRefreshLayout);
        }
    }

    /**
     * Called only after the server has reported that delivery to the address is supported.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(MultipleItemEntity selectedAddress);
    }


}

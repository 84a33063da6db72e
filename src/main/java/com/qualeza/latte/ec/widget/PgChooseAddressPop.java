/*
 * Lets the user pick a delivery address for a product. The constructor inflates an 80%-height
 * popup, registers with EventBus and loads page 1 of the member address list. Pull-to-refresh, the
 * search box and load-more all go through getAddressList, which pages by page, pageNum and
 * keywords. Row buttons copy, edit, delete or choose an address. Choosing runs a freight check for
 * goods_id and sku_id, and if delivery is supported it stores the id and posts "choose_address".
 * On dismiss, unless a choice succeeded, the current address_id is posted as "choose_address_id"
 * and the EventBus registration ends.
 */
package com.qualeza.latte.ec.widget;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.AddressPgListNAdapter;
import com.qualeza.latte.ec.cart.delegate.AddressAddDelegate;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PgChooseAddressPop extends BaseHeightPopWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRecyclerView;
    AppCompatTextView mAddLayoutTv;
    SmartRefreshLayout smartRefreshLayout;
    SearchWithClearView mEtSearchView;
    private Context mContext;
    /**
     * Next page to request. It goes back to 1 on any refresh and is incremented only after a
     * non-empty page arrives.
     */
    private int page = 1;
    private int pageNum = 20;
    /**
     * Current search text. It is sent with every list request and changed only by a search.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    /**
     * isSetting makes the adapter attach and the empty view inflate once, on the first list
     * response that is not dropped.
     */
    private boolean isSetting = false,isRefresh;
    private AddressListDataConverter converter = null;
    private AddressPgListNAdapter adapter;
    private String goods_id;
    /**
     * Selected address id as a string, possibly empty. It is set by a supported freight check, by
     * setAddress_id or by a "choose_address_pg_id" event, and cleared when that address is
     * deleted.
     */
    private String address_id;
    private String sku_id;
    /**
     * True once a freight check has confirmed a choice during this showing. onDismiss uses it to
     * skip the fallback event and then resets it.
     */
    private boolean isChoose=false;
    public PgChooseAddressPop(Context context, String goods_id, String address_id_, String mSeletedSkuId) {
        super(context);
        this.mContext = context;
        this.goods_id = goods_id;
        this.address_id = address_id_;
        this.sku_id = mSeletedSkuId;
        setContentView(createPopupById(R.layout.dialog_pg_choose_address));
        setHeight((int) (AppUtil.getHeight(context) * 0.8));
        // Registered here and unregistered in onDismiss.
        EventBus.getDefault().register(this);
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));

        mEtSearchView = findViewById(R.id.et_search_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAddLayoutTv = findViewById(R.id.addLayout);
        smartRefreshLayout = findViewById(R.id.smartRefresh);

        mEtSearchView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_white));

        // Passes the current address id as an int, or 0 when it is empty; a non-empty address_id
        // must be numeric for Integer.valueOf.
        mAddLayoutTv.setOnClickListener(view -> {
            int id = 0;
            if (EmptyUtils.isNotEmpty(address_id)) {
                id = Integer.valueOf(address_id);
            }
            mContext.startActivity(AddressAddDelegate.newInstance(mContext, 1, 0, id));
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // Every search callback restarts paging with the new text; flag is ignored.
        mEtSearchView.setListener((s, flag) -> onRefresh(s));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<MultipleItemEntity> list1 = new ArrayList<>();
        // The adapter starts empty and is attached to the RecyclerView only when the first
        // accepted list response arrives.
        adapter = new AddressPgListNAdapter(list1);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // Dispatches on the clicked child's id. i is the row position, and the lambda's adapter
        // parameter shadows the field.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.item_address_copy && adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
                if (EmptyUtils.isNotEmpty(entity)) {
                    String name = (String) entity.getField(CommonOb.AddressListFields.NAME);
                    String phone = entity.getField(CommonOb.AddressListFields.PHONE);
                    String address = (String) entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                    StringBuffer sb = new StringBuffer();
                    // The copied text is name, phone and full address separated by two spaces; a
                    // null field appears as "null".
                    sb.append(name).append("  ").append(phone).append("  ").append(address);
                    onCopyInfoStr(sb.toString());
                }
            }
            if (view.getId() == R.id.item_address_edited && adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
                if (EmptyUtils.isNotEmpty(entity)) {
                    int id = (int) entity.getField(CommonOb.CommonFields.ID);
                    // Opens the address editor in mode 2 for this row's id.
                    mContext.startActivity(AddressAddDelegate.newInstance(mContext, 2, id, false));
                }
            }
            if (view.getId() == R.id.item_address_delete && adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
                if (EmptyUtils.isNotEmpty(entity)) {
                    int id = (int) entity.getField(CommonOb.CommonFields.ID);
                    // Deletion goes through a confirmation dialog first.
                    deleteAddress(id, i);
                }
            }
            if (view.getId() == R.id.item_address_content && adapter != null) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(i);
                // address_id is replaced only after the freight check confirms delivery.
                getDetailCaleFee(entity);
            }
        });
        getAddressList();
    }

    private void getDetailCaleFee(final MultipleItemEntity addressEntity) {
        final String chosen_id = String.valueOf((int) addressEntity.getField(CommonOb.MultipleFields.ID));
        // Empty id means there is nothing to check, and no request is sent.
        if(EmptyUtils.isEmpty(chosen_id)){
            return;
        }
        // Asks the server for the freight of one unit of this product and SKU to the chosen
        // address; the response's data object decides whether the choice is accepted.
        Call call = RestClient.builder()
                .url("v1/goods/calc-freight-fee")
                .params("goods_id", goods_id)
                .params("sku_id", sku_id)
                .params("address_id", chosen_id)
                .params("nums", 1)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        int is_support_delivery = jsonObject.getIntValue("is_support_delivery");
                        String tip = jsonObject.getString("tip");
                        // Only 1 accepts the address. Any other value shows the server's tip, if
                        // there is one, and leaves the selection unchanged.
                        if (is_support_delivery == 1) {
                            address_id = chosen_id;
                            isChoose=true;
                            // The popup stays open; subscribers to "choose_address" receive the
                            // chosen row.
                            EventBus.getDefault().post(new MessageEvent<>("choose_address", addressEntity));
                        } else if (EmptyUtils.isNotEmpty(tip)) {
                            ToastUtils.show(tip);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    /**
     * Search refresh: stores the new keywords, then reloads from page 1.
     */
    private void onRefresh(String kewords) {
        keywords = kewords;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    private void getAddressList() {
        // Page and keywords are captured when the request is sent, and a response is dropped if
        // either has changed since. For example, a page-2 load-more still in flight when a search
        // resets page to 1 is discarded. The refresh spinner is stopped before this check.
        final int requestPage = page;
        final String requestKeywords = keywords;
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(s -> {
                    if (smartRefreshLayout != null) smartRefreshLayout.finishRefresh();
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
                        List<MultipleItemEntity> list = new AddressListDataConverter().setJsonData(s).convert();
                        // An empty page 1 clears the list so the empty view shows. Any empty page
                        // ends load-more, with the end footer hidden by loadMoreEnd(true).
                        if (list.size() == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Page 1 replaces the data and turns off load-more if the rows don't
                            // fill the screen; later pages append. With 45 addresses and pageNum
                            // 20, pages 1 to 3 return 20, 20 and 5 rows, so page becomes 4. The
                            // next load-more then gets an empty page, which ends paging.
                            if (page == 1) {
                                adapter.setNewData(list);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(list);
                            }
                            adapter.loadMoreComplete();
                            page++;
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(smartRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getAddressList();
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void onCopyInfoStr(String conten) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mData = ClipData.newPlainText("地址文案", conten);
        cm.setPrimaryClip(mData);
        ToastUtils.show("复制成功");
    }

    /**
     * Only the confirm button leads to the delete request; cancel just closes the dialog.
     */
    public void deleteAddress(final int id, final int pos) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否删除该收货地址？")
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(id, pos);
                    }
                })
                .create()
                .show();
    }

    /**
     * Lets the caller preset the selected id, which onDismiss reports and the add button passes
     * on.
     */
    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * On success, clears address_id if it named the deleted address and removes the row at the
     * position captured when the button was tapped. It then posts "member-address/del"; this popup
     * is itself subscribed, so onMessageEvent receives that event too and reloads from page 1.
     */
    private void delete(int id, final int pos) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(s -> {
                    ToastUtils.show("删除地址成功");
                    if (EmptyUtils.isNotEmpty(address_id) && address_id.equals(String.valueOf(id))) {
                        address_id = "";
                    }
                    adapter.remove(pos);

                            MultipleItemEntity entity = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ID, id).build();
                            EventBus.getDefault().post(new MessageEvent<>("member-address/del", entity));

                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDismiss() {
        if(!isChoose) {
            EventBus.getDefault().post(new MessageEvent<>("choose_address_id", address_id));
        }
        EventBus.getDefault().unregister(this);
        isChoose=false;
        super.onDismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("update_address".equals(event.getAction()) || "member-address/del".equals(event.getAction())) {
            onRefresh(smartRefreshLayout);
        } else if ("add_address".equals(event.getAction())) {
            onRefresh(smartRefreshLayout);
        }else if("choose_address_pg_id".equals(event.getAction())){
            int ads_id = (int) event.getData();
            if(ads_id!=0){
                this.address_id=String.valueOf(ads_id);
            }
        }
    }

}

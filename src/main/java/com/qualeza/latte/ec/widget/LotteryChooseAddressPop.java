/*
 * Shows a bottom popup, 80% as tall as AppUtil.getHeight reports, listing the member's addresses
 * page by page from "v1/member-address/list". It supports keyword search, pull-to-refresh and
 * load-more. Row buttons copy, edit, delete or choose an address. Choosing and deleting are
 * reported through EventBus. The popup registers itself with EventBus when built and unregisters
 * on dismiss. While it is registered, "update_address", "add_address" and "member-address/del"
 * messages reload the list from page 1. On dismiss it posts the current address_id. Every network
 * call is added to the base class's mCalls.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.AddressListNAdapter;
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

public class LotteryChooseAddressPop extends BaseHeightPopWindow implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private Context mContext;
    /**
     * Next page to request, starting at 1. It rises by one only after a non-empty page is shown,
     * and refresh and search set it back to 1.
     */
    private int page = 1;
    private int pageNum = 20;
    /**
     * Current search keyword. Load-more requests reuse it, so later pages stay within the same
     * search.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    /**
     * Becomes true on the first accepted response, when the adapter is attached and its empty view
     * is set.
     */
    private boolean isSetting = false;
    private AddressListDataConverter converter = null;
    /**
     * Id of the address the caller treats as selected, set through setAddress_id. It is cleared to
     * "" when that address is deleted and is posted on dismiss.
     */
    private String address_id;

    SearchWithClearView mEtSearchView;
    RecyclerView mRecyclerView;
    AppCompatTextView mAddLayoutTv;
    SmartRefreshLayout smartRefreshLayout;

    private AddressListNAdapter adapter;
    private boolean isRefresh;

    public LotteryChooseAddressPop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_lottery_choose_address));
        // For example, a reported height of 2000 gives a popup 1600 tall.
        int height = (int) (AppUtil.getHeight(context) * 0.8);
        setHeight(height);

        // Registration starts here and is undone only in onDismiss, so the popup receives refresh
        // messages for as long as it is shown.
        EventBus.getDefault().register(this);
        mContext = context;
        setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_enter));
        setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_exit));

        mEtSearchView = findViewById(R.id.et_search_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAddLayoutTv = findViewById(R.id.addLayout);
        smartRefreshLayout = findViewById(R.id.smartRefresh);

        mAddLayoutTv.setOnClickListener(view -> {
            mContext.startActivity(AddressAddDelegate.newInstance(mContext, 1, 0));
        });

        smartRefreshLayout.setOnRefreshListener(this);
        // Any callback from the search view, whatever isSearch is, stores the key and reloads from
        // page 1.
        mEtSearchView.setListener((key, isSearch) -> {
            onRefresh(key);
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<MultipleItemEntity> data = new ArrayList<>();
        // The adapter starts empty and is attached to the RecyclerView only when the first
        // response is accepted, so the empty-address layout cannot appear before anything has
        // loaded.
        adapter = new AddressListNAdapter(data);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        // The lambda's adapter parameter hides the field, so the null checks and getData() below
        // use the adapter that raised the click. position indexes its current data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_address_copy) {
                if (adapter != null) {
                    MultipleItemEntity data_table = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data_table)) {
                        String name = data_table.getField(CommonOb.AddressListFields.NAME);
                        String mobile = data_table.getField(CommonOb.AddressListFields.PHONE);
                        String address = data_table.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                        // Copies name, phone and full address separated by two spaces.
                        onCopyInfoStr(new StringBuffer().append(name).append("  ").append(mobile)
                                .append("  ").append(address).toString());
                    }
                }
            }
            if (view.getId() == R.id.item_address_edited) {
                if (adapter != null) {
                    MultipleItemEntity data_table = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data_table)) {
                        int id = data_table.getField(CommonOb.CommonFields.ID);
                        mContext.startActivity(AddressAddDelegate.newInstance(mContext, 2, id, false));
                    }
                }
            }
            if (view.getId() == R.id.item_address_delete) {
                if (adapter != null) {
                    MultipleItemEntity data_table = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(data_table)) {
                        int id = data_table.getField(CommonOb.CommonFields.ID);
                        // Deletion first asks for confirmation; only the positive button sends the
                        // request.
                        deleteAddress(id, position);
                    }
                }
            }
            if (view.getId() == R.id.item_address_content) {
                if (adapter != null) {
                    MultipleItemEntity data_bean = (MultipleItemEntity) adapter.getData().get(position);
                    // Posts the whole row entity as "choose_address"; the popup stays open.
                    EventBus.getDefault().post(new MessageEvent<>("choose_address", data_bean));
                }
            }
        });
        getAddressList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    /**
     * 搜索
     *
     * @param p
     */
    private void onRefresh(String p) {
        // Search stores the keyword before reloading, so getAddressList and later load-more calls
        // send it.
        this.keywords = p;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    private void getAddressList() {
        // The page and keyword are captured when the request is made, so the response can tell
        // whether the list has moved on since. For example, if a page-3 load-more is in flight
        // when the user searches, page becomes 1 and the keyword changes, and the page-3 response
        // is dropped.
        final int requestPage = page;
        final String requestKeywords = keywords;
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success((response) -> {
                    if (smartRefreshLayout != null) {
                        // The refresh spinner is stopped before the stale check, so it stops even
                        // when the response is dropped.
                        smartRefreshLayout.finishRefresh();
                    }
                    // A response for an older page or keyword is ignored.
                    if (requestPage != page || !TextUtils.equals(requestKeywords, keywords)) {
                        return;
                    }
                    if (adapter != null) {
                        if (!isSetting) {
                            isSetting = true;
                            converter = new AddressListDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            //主动设置或修改空布局
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                            adapter.setEmptyView(emptyView);
                        }
                        AddressListDataConverter converter = new AddressListDataConverter();
                        List<MultipleItemEntity> data = converter.setJsonData(response).convert();
                        int size = data.size();
                        // An empty page clears the list if it was page 1, ends load-more, and
                        // leaves page unchanged.
                        if (size == 0) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);
                        } else {
                            // Page 1 replaces the data and turns load-more off when it does not
                            // fill the screen. Later pages append. For example, a full page 1 of
                            // 20 rows moves page to 2 for the next load-more.
                            if (page == 1) {
                                adapter.setNewData(data);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                adapter.addData(data);
                            }
                            adapter.loadMoreComplete();
                            page = page + 1;
                        }
                    }

                }).error(new GlobleSmartRefreshRecyclerError(adapter, smartRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page and keyword are current. page has already been advanced past the
        // last page shown.
        getAddressList();
    }


    /**
     * 复制信息
     *
     * @param text
     */
    public void onCopyInfoStr(String text) {
        // Puts the text on the system clipboard under a fixed label, then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("地址文案", text);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * 删除地址
     * 弹出确定删除吗？
     */
    public void deleteAddress(final int id, final int layoutPosition) {
        // The cancel button only closes the dialog. The confirm button closes it, then calls
        // delete with the id and row position from the click.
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
                        delete(id, layoutPosition);
                    }
                }).create().show();
    }

    /**
     * The id is kept as a string and compared with String.valueOf of the deleted numeric id.
     */
    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    private void delete(int id, int layoutPosition) {
        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success((response) -> {
                    // On success the selection is cleared if it was this address: address_id "15"
                    // and id 15 match, so it becomes "". The row is then removed at the position
                    // captured when the button was tapped.
                    ToastUtils.show("删除地址成功");
                    if (EmptyUtils.isNotEmpty(address_id)) {
                        if (address_id.equals(String.valueOf(id))) {
                            address_id = "";
                        }
                    }
                    adapter.remove(layoutPosition);

                    // The broadcast carries an entity holding only the deleted ID. This popup also
                    // listens for "member-address/del", so it reloads itself from page 1 after
                    // removing the row.
                    MultipleItemEntity data = MultipleItemEntity
                            .builder()
                            .setField(CommonOb.MultipleFields.ID, id)
                            .build();
                    EventBus.getDefault().post(new MessageEvent<>("member-address/del", data));
                }).error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onDismiss() {
        // Reports the selection first; it may be "" after a deletion or null if setAddress_id was
        // never called. Unregistering comes before super.onDismiss so no message reaches a
        // dismissed popup.
        EventBus.getDefault().post(new MessageEvent<>("choose_address_id", address_id));
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    /**
     * Delivered on the main thread, because onRefresh eventually updates adapter views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("update_address".equals(messageEvent.getAction())
                || "member-address/del".equals(messageEvent.getAction())
                || "add_address".equals(messageEvent.getAction())) {
            onRefresh(smartRefreshLayout);
        }
    }


}

/*
 * Shows the member's delivery addresses in a paged, searchable list and lets the user copy, edit,
 * delete or make one the default. onBindView wires the toolbar, search box, pull-to-refresh and
 * item buttons, then calls getAddressList. Every reload path (search, pull, load-more, resume
 * after an address event) also goes through getAddressList, after updating the shared page,
 * keywords and mRequestSeq state. Delete and set-default send their own requests and patch the
 * adapter in place instead of reloading. Address-changing events only raise isRefresh, and the
 * reload itself happens in onResume.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.AddressListDataConverter;
import com.qualeza.latte.ec.cart.adapter.AddressManngerNAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AddressManagerDelegateV extends BaseEcActivity
        implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Not bound by annotation; onBindView looks it up with findViewById, so it is only usable
     * after that point.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mEtSearchView;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.addLayout)
    AppCompatTextView mAddLayoutTv;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;

    private AddressManngerNAdapter adapter;
    private boolean isRefresh;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives, and
     * each reload path resets it to 1.
     */
    private int page = 1;
    private int pageNum = 20;
    /**
     * Search text sent with every list request; only the search box listener changes it, so
     * pull-to-refresh and resume reloads keep the last search.
     */
    private String keywords = "";
    private int mCurrentCount = 0;
    /**
     * Set on the first successful list response so the adapter, load-more listener and empty view
     * are attached to the RecyclerView only once.
     */
    private boolean isSetting = false;
    private AddressListDataConverter converter = null;
    /**
     * Counter stamped on each list request; a response whose stamp is no longer the latest is
     * discarded.
     */
    private int mRequestSeq = 0;

    @Override
    public int setLayout() {
        return R.layout.delegate_user_address_new;
    }

    /**
     * 返回自定义页面崩溃跳回的页面
     */
    @Override
    public int getCrashScene() {
        return 172638;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge on the right icon; zero or less hides it.
        if(messageNumber>0){
            mIconRight.showCirclePointBadge();
        }else{
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("地址管理");
        setStatusBarHeight(mLayoutToolbar);
        // Looked up here because no annotation binds it; this must come before its visibility and
        // listener are set.
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> {
            showQuickToolsPop();
        });
        smartRefreshLayout.setOnRefreshListener(this);
        // Every change reported by the search box restarts the list from page 1 with that text;
        // the isClear flag is not used.
        mEtSearchView.setListener((text, isClear)-> {
            onRefresh(text);

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化数据
        List<MultipleItemEntity> entities = new ArrayList<>();
        adapter = new AddressManngerNAdapter(entities);
        // One handler serves all item buttons and dispatches on the clicked view's id; the
        // lambda's adapter parameter shadows the field, and position indexes its current data.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_address_copy) {
                if (adapter != null) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        String name = entity.getField(CommonOb.AddressListFields.NAME);
                        String phone = entity.getField(CommonOb.AddressListFields.PHONE);
                        String fullAddress = entity.getField(CommonOb.AddressListFields.FULL_ADDRESS);
                        // Copies name, phone and full address joined by two spaces.
                        onCopyInfoStr(new StringBuffer().append(name).append("  ").append(phone).append("  ").append(fullAddress).toString());
                    }
                }
            }
            if (view.getId() == R.id.item_address_edited) {
                if (adapter != null) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        int addressId = entity.getField(CommonOb.CommonFields.ID);
                        // Opens the add/edit screen with 2 and the item's id, whereas the add
                        // button passes 1 and 0.
                        startActivity(AddressAddDelegate.newInstance(mContext, 2, addressId,false));
                    }
                }
            }
            if (view.getId() == R.id.item_address_delete) {
                if (adapter != null) {
                    MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(entity)) {
                        int addressId = entity.getField(CommonOb.CommonFields.ID);
                        // Only asks for confirmation here; the request is sent from the dialog's
                        // confirm button.
                        deleteAddress(addressId,position);
                    }
                }
            }
            if (view.getId() == R.id.item_address_choose || view.getId() == R.id.item_address_setting) {
                // Skips the request when the tapped row is the one most recently made default on
                // this screen; currentPosition starts at -1, so the first tap always proceeds.
                if (currentPosition != position) {
                    if (adapter != null) {
                        MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
                        if (EmptyUtils.isNotEmpty(entity)) {
                            int addressId = entity.getField(CommonOb.CommonFields.ID);
                            setDef( position,addressId);
                        }
                    }
                }

            }

        });

        // First load; the adapter is attached to the RecyclerView only when this request succeeds.
        getAddressList();
    }

    /**
     * Search path: store the new text and restart from the first page.
     */
    private void onRefresh(String text) {
        this.keywords = text;
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        mCurrentCount = 0;
        getAddressList();
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        onBackPressed();
    }

    @OnClick(R2.id.addLayout)
    public void onAddAddress() {
        startActivity(AddressAddDelegate.newInstance(mContext, 1,0));
    }

    private void getAddressList() {
        // Stamps this request; any later call bumps mRequestSeq and makes this request's response
        // stale.
        final int requestSeq = ++mRequestSeq;
        Call call = RestClient.builder()
                .url("v1/member-address/list")
                .params("page", page)
                .params("pageNum", pageNum)
                .params("keywords", keywords)
                .success(response -> {

                    // The spinner is stopped before the staleness check, so even a discarded
                    // response ends the pull-to-refresh animation.
                    if(smartRefreshLayout!=null){
                        smartRefreshLayout.finishRefresh();
                    }

                    // Drops responses from superseded requests. For example, typing "a" then "ab"
                    // issues requests 1 and 2; if request 1 answers last, it is ignored and cannot
                    // overwrite the "ab" results.
                    if (requestSeq != mRequestSeq) {
                        return;
                    }

                    if(adapter!=null){

                        if (!isSetting) {
                            isSetting = true;
                            converter = new AddressListDataConverter();
                            mRecyclerView.setAdapter(adapter);
                            adapter.setOnLoadMoreListener(this, mRecyclerView);
                            // 列表为空时显示的视图
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_address, null);
                            adapter.setEmptyView(emptyView);
                        }

                        // Parses each response with a fresh converter, independent of the
                        // converter field.
                        AddressListDataConverter converter = (AddressListDataConverter) new AddressListDataConverter().setJsonData(response);
                        List<MultipleItemEntity> data = converter.convert();

                        // An empty page means the end of the list. On page 1 the list is cleared
                        // so the empty view shows. Either way load-more ends with its footer
                        // hidden, and page stays unchanged.
                        if (data.size()==0) {

                            if (page == 1) {

                                adapter.setNewData(new ArrayList<MultipleItemEntity>());
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                            adapter.loadMoreEnd(true);

                        } else {

                            // Page 1 replaces the whole list and turns off load-more if the first
                            // page does not fill the screen; later pages are appended.
                            if (page == 1) {

                                adapter.setNewData(data);
                                adapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            } else {

                                adapter.addData(data);
                            }

                            adapter.loadMoreComplete();

                            // Advances for the next load-more; for example, after page 1 returns
                            // 20 items, page becomes 2.
                            page++;
                        }


                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(adapter, smartRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }


    @Override
    public void onLoadMoreRequested() {
        getAddressList();
    }


    /**
     * Adapter position of the row last made default through setDef, or -1 before that; only setDef
     * assigns it.
     */
    private int currentPosition = -1;

    public void deleteAddress(final int id, final int layoutPosition) {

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
                        // Passes on the position captured when the row was tapped; it is used
                        // after the server confirms.
                        delete(id, layoutPosition);
                    }
                })
                .create()
                .show();


    }

    private void delete(int id, final int position) {

        Call call = RestClient.builder()
                .url("v1/member-address/del")
                .loader(mContext)
                .params("id", id)
                .success(response -> {
                    showMessage("删除地址成功");
                    // Removes the row at the tap-time position instead of reloading the list.
                    adapter.remove(position);
                    MultipleItemEntity message = MultipleItemEntity.builder().setField(CommonOb.MultipleFields.ID,id).build();
                    // Broadcasts the deleted id under the member-address/del action, which is one
                    // of the actions onMessageEvent reacts to.
                    EventBus.getDefault().post(new MessageEvent<>("member-address/del", message));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }



    public void onCopyInfoStr(String content) {
        // 获取ClipboardManager对象
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        // 把数据封装到ClipData对象中
        ClipData clip = ClipData.newPlainText("地址文案", content);
        // 把ClipData对象设置到ClipboardManager中
        clipboard.setPrimaryClip(clip);
        showMessage("复制成功");
    }

    public void setDef(final int position, final int addressId) {

        Call call = RestClient.builder()
                .url("v1/member-address/set-def")
                .params("id", addressId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.show("设置默认地址成功");

                        int index = 0;

                        // Remembered so a repeat tap on the same row is skipped.
                        currentPosition = position;

                        Iterator<MultipleItemEntity> iterator = adapter.getData().iterator();

                        // Marks only the tapped row as default, clears every other row, and
                        // notifies each row. For example, with 4 rows and position 2, rows 0, 1
                        // and 3 become false, row 2 becomes true, and all 4 are redrawn.
                        while (iterator.hasNext()) {

                            MultipleItemEntity next = iterator.next();

                            if (position != index) {
                                next.setField(CommonOb.MultipleFields.TAG, false);
                                next.setField(CommonOb.AddressListFields.DEFAULT,false);
                                adapter.notifyItemChanged(index);
                            } else {
                                next.setField(CommonOb.MultipleFields.TAG, true);
                                next.setField(CommonOb.AddressListFields.DEFAULT,true);
                                adapter.notifyItemChanged(index);
                            }

                            index++;
                        }


                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        String action = message.getAction();

        // Events that can change the address list only set a flag; the reload waits for onResume
        // so it happens when this screen is shown again.
        if("sign_in".equals(action)||
                "update_address".equals(action)||
                "add_address".equals(action)||
                "member-address/del".equals(action)){
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //收到相关事件后刷新列表
        if (isRefresh) {
            // The flag is cleared first so one resume triggers one reload, which starts from page
            // 1 with the current keywords.
            isRefresh = false;
            page = 1;
            mCurrentCount = 0;
            getAddressList();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

}

/*
 * Shows a paged, pull-to-refresh list of the member's cross-border real-name records, fetched from
 * the server 30 at a time, and lets the user delete a record after confirming. onBindView sets up
 * the toolbar, adapter, empty view and listeners, then loads the first page. Pull-to-refresh
 * resets the shared page counter to 1, while load-more keeps the current value. The success
 * handler in getList replaces, appends to or ends the list, then moves the counter forward. Some
 * bus events set a flag so the list reloads on the next onResume.
 */
package com.qualeza.latte.ec.cart.delegate;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.adapter.CrossBorderListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as its own refresh listener for the SmartRefreshLayout and its own load-more listener for
 * the adapter, so both gestures go through getList and share the page field.
 */
public class CrossBorderListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Has no binding annotation and is looked up in onBindView, so it stays null until that method
     * has run.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.tvAdd)
    AppCompatTextView mTvAdd;

    /**
     * The adapter starts empty; each page is parsed into MultipleItemEntity rows carrying an id, a
     * name and a display text.
     */
    private CrossBorderListAdapter mAdapter;
    //分页加载 默认第一页
    private int page = 1;
    /**
     * Set by onMessageEvent and cleared by onResume, so a reload requested while the screen is
     * hidden runs once, when the screen comes back.
     */
    private boolean isRefresh;

    @Override
    public int setLayout() {
        return R.layout.activity_cross_border_list;
    }
    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Depends on onBindView having assigned mIconRight first. A positive count shows a dot
        // badge; zero or a negative count hides it.
        if (messageNumber > 0){
            mIconRight.showCirclePointBadge();
        }else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("跨境交易实名信息");
        // Found by id here because the binder only attaches a click listener to this view and
        // never fills the field.
        mIconRight= findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new CrossBorderListAdapter(R.layout.item_cross_border_list, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent and handed to the adapter, which shows it whenever the list
        // holds no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        tvText.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        // Load-more fires when the RecyclerView scrolls to the end of the adapter's rows and calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Only the delete icon is handled. The record id is read from the row at the clicked
        // adapter position, and that position is passed on so the row can be removed after the
        // server agrees.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.icDelete) {
                MultipleItemEntity item = mAdapter.getData().get(position);
                String id = (String) item.getField(CommonOb.CommonFields.ID);
                deleteSureCommit(id, position);
            }
        });

        // The first request goes out with page still at its initial value of 1.
        getList();
    }

    @OnClick(R2.id.iconRight)
    void onRightClick() {
        showQuickToolsPop();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.tvAdd)
    void onAddClick() {
        // This screen does not reload after returning from the add screen; a reload happens only
        // if onMessageEvent has set isRefresh.
        ARouter.getInstance()
                .build("/mine/mine/cross/border/add")
                .navigation();
    }
    private void deleteSureCommit(String id, int position) {
        // Confirm dismisses the dialog and sends the delete request; cancel only dismisses, so
        // nothing changes.
        new AlertDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setMessage("是否删除该跨境交易实名信息？")
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete_CrossListItem(id, position);
                    }
                })
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the previous successful load advanced the counter to.
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the adapter's data instead of appending to
        // it.
        page = 1;
        getList();
    }

    /**
     * Fetches one page of 30 records. For example, a refresh sends page=1; 30 rows come back, so
     * they replace the data and page becomes 2. A later load-more sends page=2; if 0 rows come
     * back, load-more is ended and page becomes 3. Request errors go to
     * GlobleSmartRefreshRecyclerError together with the adapter and refresh layout.
     */
    private void getList(){
        Call call = RestClient.builder()
                .url("v1/member-address/cross-border-list")
                .params("page", page)
                .params("page_size", 30)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The null check covers the case where unbinding cleared the refresh
                        // layout before the response arrived.
                        if (mSwipeRefreshLayout != null){
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        JSONObject responseObj = JSON.parseObject(response);
                        JSONObject data = responseObj.getJSONObject("data");
                        // The records sit in an array nested as data.data. A missing array counts
                        // as size 0, so the loop is skipped.
                        JSONArray lists = data.getJSONArray("data");
                        int size = lists == null ? 0 : lists.size();
                        List<MultipleItemEntity> addressList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject subObject = lists.getJSONObject(i);
                            String id = subObject.getString("id");
                            String real_name = subObject.getString("real_name");
                            String id_card_display = subObject.getString("id_card_display");

                            MultipleItemEntity item = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.ID, id)
                                    .setField(CommonOb.MultipleFields.NAME, real_name)
                                    .setField(CommonOb.MultipleFields.TEXT, id_card_display)
                                    .build();
                            addressList.add(item);
                        }

                        if (size == 0) {
                            // An empty page ends load-more; the adapter's current rows are left as
                            // they are.
                            mAdapter.loadMoreEnd(true);
                        } else {
                            if (page == 1) {
                                mAdapter.setNewData(addressList);
                                // On the first page, the library turns off load-more if the rows
                                // do not fill the screen, so a short list does not trigger further
                                // requests.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(addressList);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // Runs after every successful response, including an empty one.
                        page++;

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Each request is added to the inherited mCalls list.
        mCalls.add(call);
    }

    /**
     * Sends the id as a raw POST. The row is removed only in the success callback, using the
     * position captured when the delete icon was tapped. On failure the row stays and the error
     * goes to GlobleError.
     */
    private void delete_CrossListItem(String id, int position){
        Call call = RestClient.builder()
                .url("v1/member-address/del-cross-border")
                .params("id", id)
                .success(response -> {
                    if (mAdapter != null) {
                        mAdapter.remove(position);
                    }
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        // Only the upload_idcard and sign_in actions mark the list as stale; other actions are
        // left to the superclass.
        if ("upload_idcard".equals(action) || "sign_in".equals(action)) {
            isRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // Calls onRefresh directly, so the page counter resets to 1 just as it would after a
            // pull gesture.
            onRefresh(mSwipeRefreshLayout);
            isRefresh = false;
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }


}

/*
 * Shows one page-by-page list of the user's coupons for a single coupon status, loaded from
 * "v1/coupon/my-coupon". newInstance stores a CouponType in the arguments, and onBindView maps it
 * to the numeric "type" parameter, wires the refresh layout and recycler, and loads the first
 * page. getList requests the current page, converts the response with CouponDataConverter,
 * replaces the list on page 1 or appends to it otherwise, then advances page. Pull-to-refresh
 * resets page to 1, load-more requests the stored page, and a "sign_in" event sets a flag so the
 * next onResume reloads from page 1.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.CouponDataConverter;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import retrofit2.Call;

public class BaseFavourableConditionDelege extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerviewe;

    ArrayList<MultipleItemEntity> itemsPass = new ArrayList<>();
    private CouponDataConverter mConverter = null;
    private FavourableConditionAdapter mAdapter = null;
    /**
     * Read back from the arguments in onBindView and handed to each converter, so the items are
     * built for this coupon status.
     */
    private CouponType type;
    /**
     * Next page to request: reset to 1 by refresh and by a resume after sign-in, and incremented
     * after every successful response, including empty ones.
     */
    private int page = 1;
    /**
     * Numeric status sent as the "type" parameter; it stays 1 for any CouponType the switch in
     * onBindView does not list, because the switch has no default.
     */
    private int typeInt = 1;

    /**
     * The type is stored under "bundle_type", the same key onBindView reads, so fragments for this
     * list should be built here.
     */
    public static BaseFavourableConditionDelege newInstance(CouponType type) {
        final BaseFavourableConditionDelege delegate = new BaseFavourableConditionDelege();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_type", type);
        delegate.setArguments(bundle);
        return delegate;
    }


    @Override
    public Object setLayout() {
        return R.layout.delegate_base_sort;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        type = (CouponType) getArguments().getSerializable("bundle_type");
        // Maps TYPE_MINE_UNDO to 1, TYPE_MINE_DOING to 2 and TYPE_MINE_DONE to 3 before the first
        // request is sent with typeInt.
        switch (type) {
            case TYPE_MINE_DOING:
                typeInt = 2;
                break;
            case TYPE_MINE_DONE:
                typeInt = 3;
                break;
            case TYPE_MINE_UNDO:
                typeInt = 1;
                break;
        }
        // Refresh and recycler are set up before getList so that the response callback finds
        // mAdapter and the layout ready.
        initRefreshLayout();
        initRecyclerView();
        getList();
    }

    /**
     * Set by a sign-in event and cleared in onResume, so the reload after sign-in happens once,
     * when the fragment resumes.
     */
    private boolean isRefresh;

    @Override
    public boolean useRxBus() {
        return true;
    }

    private void initRefreshLayout() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerviewe.setLayoutManager(manager);
        // The adapter starts with an empty list, and the first page's response fills it through
        // setNewData.
        mAdapter = FavourableConditionAdapter.create(new ArrayList<>());
        mRecyclerviewe.setAdapter(mAdapter);
        //获取空布局
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
        AppCompatImageView emptyImg = (AppCompatImageView) emptyView.findViewById(R.id.empty_img);
        AppCompatTextView emptyTitle = (AppCompatTextView) emptyView.findViewById(R.id.empty_title);
        AppCompatTextView emptyDesc = (AppCompatTextView) emptyView.findViewById(R.id.empty_desc);


        emptyTitle.setText("暂时没有优惠券");
        emptyDesc.setText("没有可领取的优惠券");
        emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_coupon));
        // The adapter shows this view while its data list is empty, for example after a first page
        // that returns no items.
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvUse child reacts: it opens the coupon search route with the clicked
                // item's ID field as "cid".
                if (view.getId() == R.id.tvUse) {
                    final MultipleItemEntity data = (MultipleItemEntity) adapter.getItem(position);
                    final String id = (String) data.getField(CommonOb.CommonFields.ID);
                    ARouter.getInstance().build("/pages/getCoupon/search")
                            .withString("cid", id)
                            .navigation();
                }
            }
        });
        // Reaching the end of the list calls onLoadMoreRequested, which fetches the page that the
        // last success advanced to.
        mAdapter.setOnLoadMoreListener(this, mRecyclerviewe);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            page = 1;
            getList();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        //如果是登录成功则获取数据
        if (event.getAction().equals("sign_in")) {
            isRefresh = true;
        }
    }

    /**
     * Appends the given items to whatever the adapter already shows rather than replacing them,
     * and only once the adapter exists.
     */
    public void setData(ArrayList<MultipleItemEntity> itemsPass) {
        this.itemsPass = itemsPass;
        if (mAdapter != null) {
            mAdapter.addData(itemsPass);
        }
    }

    private void getList() {
        final Call call = RestClient.builder()
                .url("v1/coupon/my-coupon")
                .params("api_version", "1.0")
                .params("page", page)
                .params("type", typeInt)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The binding nulls this field on unbind, so a response arriving after
                        // that skips finishing the refresh.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        final CouponDataConverter converter = new CouponDataConverter();
                        converter.setDataType(type);
                        converter.setJsonData(response);
                        final ArrayList<MultipleItemEntity> data = converter.convert();
                        // An empty page ends load-more; on page 1 the list is also cleared so the
                        // empty view appears.
                        if (data.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            }
                        } else {
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                // Page 1 replaces the list, and disableLoadMoreIfNotFullPage turns
                                // load-more off when the first page does not fill the screen.
                                mAdapter.setNewData(data);

                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            } else {
                                mAdapter.addData(data);
                            }
                        }
                        // For example, a refresh requests page=1 and leaves page at 2, so the next
                        // load-more requests page 2 and appends it.
                        page++;
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // The call joins the base class's mCalls list along with the fragment's other requests.
        mCalls.add(call);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        page = 1;
        getList();
    }


    @Override
    public void onLoadMoreRequested() {
        // No reset here: the stored page was already advanced by the previous successful response.
        getList();
    }
}

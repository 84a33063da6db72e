/*
 * Shows one page-by-page list of store coupons, filtered by a type number taken from the fragment
 * arguments, with pull-to-refresh and load-more. onRefresh and refresh both set the shared page
 * counter back to 1 before calling getList, while onLoadMoreRequested calls getList with the
 * counter as it stands. Each successful response raises the counter by one, so pages are asked for
 * in order. The first page replaces the adapter's data or shows an empty view, and later pages are
 * appended. Tapping an item's use button opens a popup that creates a send link, then reloads the
 * list and opens a share popup for that link; tapping the item itself routes to a coupon detail
 * screen.
 */
package com.qualeza.latte.ec.coupon;

import android.os.Bundle;
import android.os.Handler;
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
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.cart.CouponDataConverter;
import com.qualeza.latte.ec.cart.adapter.FavourableConditionAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;

import retrofit2.Call;

public class CouponHomeListFrag extends BaseEcFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    SmartRefreshLayout mSwipeRefreshLayout;
    private FavourableConditionAdapter mAdapter;
    /**
     * 页码，每页20个。
     */
    private int page = 1;
    /**
     * Read from the arguments in onBindView and sent as send_or_bank in every list request;
     * refresh loads nothing while it is 0.
     */
    int type;

    /**
     * Puts type in the arguments Bundle under the key "type", which onBindView reads back, so the
     * value survives the system recreating the fragment.
     */
    public static CouponHomeListFrag newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        CouponHomeListFrag fragment = new CouponHomeListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_list;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Needs the fragment to have been made through newInstance, or getArguments returns null
        // here.
        type = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = FavourableConditionAdapter.create(new ArrayList<>());

        mRecyclerView.setAdapter(mAdapter);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvUse) {
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                // Both casts need the stored values to be Integers, or they throw
                // ClassCastException; EXTEND_10 becomes the remaining count the send popup caps
                // the quantity at.
                int cid = (int) item.getField(CommonOb.MultipleFields.ID);
                int typeId = (int) item.getField(CommonOb.ExtendFields.EXTEND_10);
                // Falls back to an empty share title when the item has no EXTEND_82 entry.
                final String fenxiangTitle = item.containsKey(CommonOb.ExtendFields.EXTEND_82)
                        ? (String) item.getField(CommonOb.ExtendFields.EXTEND_82) : "";
                View.OnClickListener callBack = new View.OnClickListener() {
                    @Override
                    public void onClick(View linkView) {
                        // Reloads from page 1 without a dialog, so the list is fetched again after
                        // a link is created.
                        if (mSwipeRefreshLayout != null) {
                            onRefresh(mSwipeRefreshLayout);
                        }
                        // The Handler binds to the calling thread's looper and runs the share step
                        // 500 ms after the reload starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The tag holds the link JSON string that
                                    // CouponSendCreatePop.createLink stored on its TextView.
                                    String link = (String) linkView.getTag();
                                    // Encoded as UTF-8 so the JSON can sit inside a query
                                    // parameter of both share targets.
                                    link = URLEncoder.encode(link, "utf-8");
                                    // The same user id is used as uid and share_user in the H5
                                    // path and as rid in the page path.
                                    long userId = DataBaseUtil.getUserInfo().getUserId();
                                    String head = "h5/index.html#/getShareCoupon?link=" + link + "&uid=" + userId + "&share_from=goods_link&app_type=android&share_user=" + userId;
                                    String locationPage = "packageActive/pages/couponGet/couponGet?link=" + link + "&rid=" + userId;
                                    new CommonSharePop(mContext, head, "https://static.mall-assets.example/1677810369711.png",
                                            "https://static.mall-assets.example/1677810339090.png",
                                            locationPage, fenxiangTitle, null)
                                            .showPopupWindow();
                                } catch (Exception e) {
                                    // Any failure, such as a missing tag or user record, is only
                                    // logged, and no share popup opens.
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                };
                new CouponSendCreatePop(mContext, String.valueOf(cid), typeId, callBack).showPopupWindow();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
            int cid = (int) item.getField(CommonOb.MultipleFields.ID);
            ARouter.getInstance()
                    .build("/mine/mine/coupon/detail")
                    .withString("cid", String.valueOf(cid))
                    .navigation();
        });
        // The first load shows a loading dialog; later loads from refresh and load-more do not,
        // apart from refresh while visible.
        getList(true);
    }

    /**
     * Requests the page held in the page field, 20 items each; isShowDialog only decides whether a
     * loader dialog is attached.
     */
    private void getList(boolean isShowDialog) {
        RestClientBuilder restClientBuilder = RestClient.builder()
                .url("v1/store/coupon/list");
        if (isShowDialog) {
            restClientBuilder.loader(mContext);
        }
        final Call call = restClientBuilder.params("page", page)
                .params("page_size", 20)
                .params("send_or_bank", type)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            // Stops the pull-to-refresh spinner on each success, whether the load
                            // came from a pull, a load-more or a refresh.
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        CouponDataConverter converter = new CouponDataConverter();
                        converter.setJsonData(response);
                        ArrayList<MultipleItemEntity> data = converter.convertCouponCenter();
                        // An empty page ends load-more, and passing true hides the end-of-list
                        // footer.
                        if (data.size() == 0) {
                            mAdapter.loadMoreEnd(true);
                            // An empty first page clears old rows and shows an empty view with its
                            // own title, text and image.
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                // Turns load-more off when the rows do not fill the screen, so a
                                // short list does not trigger a second request by itself.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_search, null);
                                final AppCompatImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                                final AppCompatTextView emptyTitle = emptyView.findViewById(R.id.empty_title);
                                final AppCompatTextView emptyDesc = emptyView.findViewById(R.id.empty_desc);
                                emptyTitle.setText("暂时没有优惠券");
                                emptyDesc.setText("没有可用的优惠券");
                                emptyImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_coupon));
                                mAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            // Resets the load-more state so the next scroll to the end can request
                            // again.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(data);
                            }

                        }
                        // Raised after each success, even an empty one; after page 1 loads the
                        // counter is 2, so the next load-more asks for page 2.
                        page++;

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Adds the call to mCalls, which comes from BaseEcFragment.
        mCalls.add(call);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getList(false);
    }

    /**
     * Reloads from page 1 only when type is not 0, showing the dialog only if the fragment is
     * visible.
     */
    public void refresh() {
        page = 1;
        if (type != 0) {
            getList(isVisible());
        }
    }
}

/*
 * Shows the member's prescriptions in a pull-to-refresh, paged list. getList asks the
 * prescription-list endpoint for one page of 20. It turns each entry into a MultipleItemEntity
 * plus a matching TimeCountDownData, then replaces or appends both lists in the adapter depending
 * on page. The page field is shared by refresh, load-more and the success handler: refresh resets
 * it to 1 and each success advances it. Taps on a row's two buttons go, by the row's status, to a
 * detail, order, conversation or medicine-question screen, and the adapter's countdown follows the
 * activity's pause, resume and destroy.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.GoodMedicineObject;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.mine.adapter.MinePrescriptionListAdapter;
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

public class MinePrescriptionListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R.id.iconBack)
    IconTextView mIconBack;
    @BindView(R.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerviewe;
    /**
     * Holds the entity list and a countdown list indexed the same way, so position i in one
     * belongs to position i in the other.
     */
    MinePrescriptionListAdapter mAdapter;

    /**
     * Next page to request, starting at 1; onRefresh resets it and every successful response adds
     * one, so after page 1 loads it holds 2 and the next load-more asks for page 2.
     */
    private int page = 1;

    @OnClick(R.id.iconBack)
    void onBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.inclue_title_recycler;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height before content is shown.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的处方单");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        final LinearLayoutManager manager = new LinearLayoutManager(mContext);

        // Both lists start empty; the first getList call fills them.
        mAdapter = new MinePrescriptionListAdapter(new ArrayList<>(), new ArrayList<>(), mRecyclerviewe);
        mRecyclerviewe.setLayoutManager(manager);
        // The cast below assumes the default item animator is a SimpleItemAnimator; with change
        // animations off, change notifications redraw a row in place instead of cross-fading it.
        mRecyclerviewe.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerviewe.getItemAnimator()).setSupportsChangeAnimations(false);

        // Load-more calls onLoadMoreRequested, which fetches whatever page currently holds.
        mAdapter.setOnLoadMoreListener(this, mRecyclerviewe);

        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {

            MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(i);
            int id = view.getId();
            if (id == R.id.tvCommitLeft) {
                String itemId = item.getField(CommonOb.MultipleFields.ID);

                String wzId = item.getField(CommonOb.ExtendFields.EXTEND_7);
                // Reads the countdown at the same position as the tapped item; this only matches
                // because getList adds times and entities in step.
                TimeCountDownData timeCountDownData = mAdapter.getTimes().get(i);
                long time = timeCountDownData.countDownEndTime;

                // Opens the prescription detail with the wz_id from EXTEND_7 and the countdown end
                // time in milliseconds.
                ARouter.getInstance().build("/activity/main/drug/prescription/detail")
                        .withString("id", wzId)
                        .withLong("time", time)
                        .navigation();

            } else if (id == R.id.tvCommitRight) {

                // The server status picks the right-button action: 1 opens order confirmation, 0
                // the conversation, 2 the medicine question screen; any other value does nothing.
                int status = (int) item.getField(CommonOb.MultipleFields.STATUS);


                if (status == 1) {
                    final String goodsId = item.getField(CommonOb.ExtendFields.EXTEND_9);
                    int skuId = item.getField(CommonOb.ExtendFields.EXTEND_10);
                    int num = item.getField(CommonOb.ExtendFields.EXTEND_11);
                    int mInsurance = item.getField(CommonOb.ExtendFields.EXTEND_12);
                    final String wzId = item.getField(CommonOb.ExtendFields.EXTEND_7);
                    // Passes goods id, SKU id, quantity, insurance flag and wz_id from the row's
                    // extend fields; the remaining arguments are fixed values.
                    startActivity(OrderSureDelegate.newInstance(mContext, 1, String.valueOf(goodsId), 0, skuId, num, "", "", mInsurance, wzId, 0));
                } else if (status == 0) {
                    String conversationId = item.getField(CommonOb.ExtendFields.EXTEND_8);

                    ARouter.getInstance()
                            .build("/activity/main/drug/ask/info")
                            .withString("conversation_id", conversationId)
                            .navigation();

                } else if (status == 2) {

                    //问药
                    GoodMedicineObject object = new GoodMedicineObject();
                    // Fills the question request from the same extend fields the status-1 branch
                    // uses, with empty scene and source.
                    object.goodsId = item.getField(CommonOb.ExtendFields.EXTEND_9);
                    object.skuId = item.getField(CommonOb.ExtendFields.EXTEND_10);
                    object.number = item.getField(CommonOb.ExtendFields.EXTEND_11);
                    object.mInsurance = item.getField(CommonOb.ExtendFields.EXTEND_12);
                    object.scene = "";
                    object.source = "";

                    String wzId = item.getField(CommonOb.ExtendFields.EXTEND_7);

                    ARouter.getInstance()
                            .build("/activity/main/drug/qa/info")
                            .withObject("data", object)
                            .withString("wzId", wzId)
                            .navigation();

                }

            }
        });

        getList();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the adapter's countdown while the screen is hidden; onResume starts it again.
        mAdapter.stopCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.startCountDown();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's countdown before the activity itself is torn down.
        mAdapter.destroy();
        super.onDestroy();
    }


    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the success handler replace the adapter data rather than
        // append to it.
        page = 1;
        getList();
    }


    /**
     * Fetches one page for the current page value and applies it to the adapter; failures go to
     * GlobleSmartRefreshRecyclerError with the adapter and refresh layout.
     */
    private void getList() {

        final Call call = RestClient.builder()
                .url("v1/medicine/member/prescription-list")
                .params("page", page)
                .params("page_size", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Ends the refresh animation; the null check covers a response arriving
                        // after the bound views were cleared.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }

                        JSONObject o = JSON.parseObject(response);
                        JSONArray array = o.getJSONObject("data").getJSONArray("list");

                        // A missing list yields null, which is counted as zero entries.
                        int length = array == null ? 0 : array.size();

                        List<MultipleItemEntity> list = new ArrayList<>();
                        List<TimeCountDownData> times = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);


                            JSONObject basicInfo = jsonObject.getJSONObject("basic_info");
                            String memberName = basicInfo.getString("member_name");
                            String sex = basicInfo.getString("sex");
                            String age = basicInfo.getString("age");
                            // Converts expiration_time from seconds to milliseconds, so 120
                            // becomes 120000; getLongValue gives 0 for an absent field.
                            long time = jsonObject.getLongValue("expiration_time") * 1000L;

                            int status = jsonObject.getIntValue("status");
                            // The countdown flag is true only for status 1, the same status whose
                            // right button opens order confirmation.
                            times.add(new TimeCountDownData(status == 1, time));


                            MultipleItemEntity build = MultipleItemEntity.builder()
                                    .build();
                            build.setField(CommonOb.MultipleFields.STATUS, status);
                            // ID is the row's index within this page as a string, not a server id,
                            // so it restarts at "0" on every page.
                            build.setField(CommonOb.MultipleFields.ID, String.valueOf(i));
                            build.setField(CommonOb.ExtendFields.EXTEND_1, memberName + "，" + sex + "，" + age + "岁");
                            build.setField(CommonOb.ExtendFields.EXTEND_2, jsonObject.getString("effective_show_time"));
                            build.setField(CommonOb.ExtendFields.EXTEND_3, jsonObject.getString("goods_title"));
                            build.setField(CommonOb.ExtendFields.EXTEND_4, jsonObject.getString("goods_sku"));
                            // EXTEND_5 is always "0" here.
                            build.setField(CommonOb.ExtendFields.EXTEND_5, "0");
                            build.setField(CommonOb.ExtendFields.EXTEND_6, jsonObject.getString("reason"));
                            build.setField(CommonOb.ExtendFields.EXTEND_7, jsonObject.getString("wz_id"));
                            build.setField(CommonOb.ExtendFields.EXTEND_8, jsonObject.getString("conversation_id"));
                            build.setField(CommonOb.ExtendFields.EXTEND_9, jsonObject.getString("goods_id"));
                            build.setField(CommonOb.ExtendFields.EXTEND_10, jsonObject.getIntValue("goods_sku_id"));
                            build.setField(CommonOb.ExtendFields.EXTEND_11, jsonObject.getIntValue("goods_num"));
                            build.setField(CommonOb.ExtendFields.EXTEND_12, jsonObject.getIntValue("is_insurance"));
                            build.setField(CommonOb.ExtendFields.EXTEND_13, jsonObject.getString("url"));
                            list.add(build);


                        }
                        // An empty page ends load-more; on page 1 it also empties both lists and
                        // shows an empty-state view.
                        if (length == 0) {
                            mAdapter.loadMoreEnd();
                            if (page == 1) {
                                mAdapter.setNewTimes(times);
                                mAdapter.setNewData(list);
                                // Turns load-more off when the first page does not fill the
                                // screen, so a short list does not trigger another request.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);

                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                                tvText.setText("暂无处方单");
                                mAdapter.setEmptyView(emptyView);

                            }
                        } else {

                            // Page 1 replaces both lists and later pages append to both, keeping
                            // the times list aligned with the items.
                            if (page == 1) {
                                mAdapter.setNewTimes(times);
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerviewe);
                            } else {
                                mAdapter.addTimes(times);
                                mAdapter.addData(list);
                            }

                            // Lets load-more fire again for the next page.
                            mAdapter.loadMoreComplete();
                        }


                        // Runs after every handled response, empty or not: 45 items load as pages
                        // 1, 2 and 3 with 20, 20 and 5 entries, and a further load-more asks for
                        // page 4, gets none and ends load-more.
                        page++;

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Keeps the request's Call in the activity's mCalls list.
        mCalls.add(call);


    }


}

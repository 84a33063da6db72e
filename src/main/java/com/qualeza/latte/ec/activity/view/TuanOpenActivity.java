/*
 * Shows one open group, fetched by its group_sn from v1/group-buy-record/group-good-detail, and
 * lets the user join it. onBindView reads the id extra, sets the fixed texts and the horizontal
 * avatar list, then loads; pull-to-refresh runs the same load. Each successful load replaces
 * mDetail, which onBuyClick later reads to build the join order, so joining does nothing until a
 * load has succeeded. The status field drives the screen: 1 is open with a countdown and a join
 * button, 3 shows success, and any other value shows ended.
 */
package com.qualeza.latte.ec.activity.view;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.AllMemberDataconvert;
import com.qualeza.latte.ec.activity.adapter.TuanAvatarAdapter;
import com.qualeza.latte.ec.cart.delegate.OrderSureDelegate;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import cn.iwgang.countdownview.CountdownView;
import me.jessyan.autosize.utils.AutoSizeUtils;
import retrofit2.Call;

/**
 * A group someone opened (/activity/pintuan/open, extra id = its group_sn), seen before joining:
 * the goods and group price, who is in and how many are still needed, the time left, and the
 * steps; "join" orders the goods into this group (OrderSureDelegate, group type join).
 */
public class TuanOpenActivity extends BaseEcActivity {
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    AppCompatImageView mIvThumb;
    AppCompatTextView mTvGoodTitle;
    AppCompatTextView mTvInfo;
    TagFlowLayout mLayoutLabel;
    AppCompatTextView mTvGroupPrice;
    AppCompatTextView mTvShopPrice;
    AppCompatTextView mSplit1;
    RecyclerView mRvAvatar;
    AppCompatTextView mBtnBuy;
    AppCompatTextView mTvJoinPeople;
    CountdownView mCountdownView;
    LinearLayoutCompat mLayoutCountDown;
    AppCompatTextView mSplit100;
    AppCompatTextView mTv1;
    AppCompatTextView mTv2;
    AppCompatTextView mTv3;
    AppCompatTextView mSplit;
    LinearLayoutCompat mLayout1;
    IconTextView mIconArrow1;
    LinearLayoutCompat mLayout2;
    IconTextView mIconArrow2;
    LinearLayoutCompat mLayout3;
    IconTextView mIconArrow3;
    LinearLayoutCompat mLayout4;
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Empty when the id extra is missing; the request is then still sent, with an empty group_sn.
     */
    private String groupSn = "";
    private TuanAvatarAdapter mAvatarAdapter;
    /**
     * The data object of the last successful load; null until the first one arrives.
     */
    private JSONObject mDetail;

    @Override
    public int setLayout() {
        return R.layout.activity_tuan_open;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        String id = getIntent().getStringExtra("id");
        groupSn = id == null ? "" : id;
        mTvTitle.setText("参与拼团");
        mTv1.setText("选择商品开团/参团");
        mTv2.setText("邀请好友参团");
        mTv3.setText("人满成团");
        mRvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAvatarAdapter = new TuanAvatarAdapter(R.layout.item_tuan_avatar, new ArrayList<>());
        mRvAvatar.setAdapter(mAvatarAdapter);
        // Refresh reuses getInfo, whose success path stops the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(layout -> getInfo());
        getInfo();
    }

    void onBack() {
        finish();
    }

    /** Joins this group: one piece of the goods' group SKU, ordered as a "join" of the leader's record. */
    void onBuyClick() {
        // Only a loaded group with status 1 is joined; a tap before the first load or on a closed
        // group returns here.
        if (mDetail == null || mDetail.getIntValue("status") != 1) {
            return;
        }
        JSONObject good = mDetail.getJSONObject("good_detail");
        // goods_id and sku_id come from good_detail, while group_id and leader_record_id come from
        // the top-level detail. The other literal arguments are passed as they stand.
        startActivity(OrderSureDelegate.newInstance(mContext, 1, good.getString("goods_id"), 0,
                good.getIntValue("sku_id"), 1, "", "", "join", mDetail.getIntValue("group_id"), 3,
                mDetail.getIntValue("leader_record_id"), 0, 0, 0));
    }

    private void getInfo() {
        Call call = RestClient.builder()
                .url("v1/group-buy-record/group-good-detail")
                .params("group_sn", groupSn)
                .success(response -> {
                    // The indicator stops before parsing, so it is already stopped even if the
                    // parsing below throws.
                    swipeRefreshLayout.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // Stored for onBuyClick; each reload overwrites it.
                    mDetail = data;
                    // The members sit under data.data. convertDetailAvatar receives them together
                    // with the number 5.
                    JSONArray members = data.getJSONArray("data");
                    mAvatarAdapter.setNewData(new AllMemberDataconvert(mContext).convertDetailAvatar(5, members));
                    int status = data.getIntValue("status");
                    int differ = data.getIntValue("differ_num");
                    // Example: status 1 with differ_num 2 reads 还差2人成团; status 3 reads 拼团成功; any
                    // other status reads 拼团已结束.
                    mTvJoinPeople.setText(status == 1 ? "还差" + differ + "人成团" : status == 3 ? "拼团成功" : "拼团已结束");
                    mLayoutCountDown.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    if (status == 1) {
                        // differ_time is in seconds and the countdown takes milliseconds, so 3600
                        // becomes 3600000. It starts only while the group is open, matching the
                        // visibility set above.
                        mCountdownView.start(data.getLongValue("differ_time") * 1000);
                    }
                    boolean joined = data.getIntValue("is_join") == 1;
                    // Having joined wins over status: a joined user sees 已参团 and a disabled button
                    // even while the group is still open.
                    mBtnBuy.setText(joined ? "已参团" : status == 1 ? "参与拼团" : "拼团已结束");
                    mBtnBuy.setEnabled(!joined && status == 1);
                    JSONObject good = data.getJSONObject("good_detail");
                    ImageShowUtils.load(mContext, mIvThumb, good.getString("good_thumb"),
                            ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
                    mTvGoodTitle.setText(good.getString("good_name"));
                    mTvInfo.setText(good.getString("subtitle"));
                    mTvShopPrice.setText(ViewConfig.getTuanMarketPrice_byTuanDetail(good.getDoubleValue("market_price")));
                    // display_price and the three per-role group prices all go to ViewConfig,
                    // which forms the group price text shown.
                    SpannableString groupPrice = ViewConfig.getTuanPrice_byTuanDetail(data.getDoubleValue("display_price"),
                            good.getDoubleValue("member_group_price"), good.getDoubleValue("store_group_price"),
                            good.getDoubleValue("partner_group_price"));
                    mTvGroupPrice.setText(groupPrice);
                    mLayoutLabel.setVisibility(View.GONE);
                })
                .error(new GlobleSmartRefreshError(swipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }
}

/*
 * Shows the outcome of one group-buy team identified by groupSn: payment result, countdown, member
 * avatars, goods details, labels and an action button. onBindView sets up the toolbar,
 * pull-to-refresh and a horizontal avatar row, then calls getInfo, which fetches the team detail
 * and fills every view; each pull-to-refresh calls getInfo again. Tapping the last avatar calls
 * getAllMember, which fetches the full member list into a popup. The is_join and status values
 * written by getInfo decide the button label and where a tap leads, so taps before the first
 * response act on their initial zeros.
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.LabelTagAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.activity.AllMemberDataconvert;
import com.qualeza.latte.ec.activity.adapter.TuanAvatarAdapter;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class JoinTuanActivity extends BaseEcActivity implements OnRefreshListener {

    @BindView(R2.id.toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R2.id.tv_1)
    AppCompatTextView mTv1;
    @BindView(R2.id.icon_arrow_1)
    IconTextView mIconArrow1;
    @BindView(R2.id.tv_2)
    AppCompatTextView mTv2;
    @BindView(R2.id.icon_arrow_2)
    IconTextView mIconArrow2;
    @BindView(R2.id.tv_3)
    AppCompatTextView mTv3;
    @BindView(R2.id.icon_arrow_3)
    IconTextView mIconArrow3;
    @BindView(R2.id.layout_1)
    LinearLayoutCompat mLayout1;
    @BindView(R2.id.layout_2)
    LinearLayoutCompat mLayout2;
    @BindView(R2.id.layout_3)
    LinearLayoutCompat mLayout3;
    @BindView(R2.id.layout_4)
    LinearLayoutCompat mLayout4;
    @BindView(R2.id.iv_image)
    AppCompatImageView mIvImage;
    @BindView(R2.id.iv_thumb)
    AppCompatImageView mIvThumb;
    @BindView(R2.id.tv_good_title)
    AppCompatTextView mTvGoodTitle;
    @BindView(R2.id.layout_label)
    TagFlowLayout mLayoutLabel;
    @BindView(R2.id.tv_info)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.tv_groupPrice)
    AppCompatTextView mTvGroupPrice;
    @BindView(R2.id.split_100)
    AppCompatTextView mSplit100;
    @BindView(R2.id.tv_shopPrice)
    AppCompatTextView mTvShopPrice;
    @BindView(R2.id.split_101)
    AppCompatTextView mSplit101;
    @BindView(R2.id.split)
    AppCompatTextView mSplit;
    @BindView(R2.id.countdownView)
    CountdownView mCountdownView;
    @BindView(R2.id.tv_statusTitle)
    AppCompatTextView mTvStatusTitle;
    @BindView(R2.id.rv_avatar)
    RecyclerView mRvAvatar;
    @BindView(R2.id.layout_countDown)
    LinearLayoutCompat mLayoutCountDown;
    @BindView(R2.id.btn_buy)
    AppCompatTextView mBtnBuy;

    /**
     * Created empty in onBindView; getInfo's setNewData replaces its whole list on each response.
     */
    private TuanAvatarAdapter mAvatarAdapter;

    /**
     * Filled from the route extra "id" by the ARouter injector and sent as group_sn in both
     * requests; the initializer remains when the extra is absent.
     */
    @Autowired(name = "id")
    public String groupSn = "";
    /**
     * Route extra "type"; getInfo compares it with "join" and "open" to pick the button text, and
     * any other value, including null, leaves the text empty unless status is 3.
     */
    @Autowired(name = "type")
    public String type;

    //开团
    public static final String TUAN_TYPE_OPEN = "open";
    //参团
    public static final String TUAN_TYPE_JOIN = "join";

    private int is_join = 0; //0:未参与，1：参与
    /**
     * Team status from the detail response: 1 shows the countdown for a joined user, and 3
     * switches the button to the success label and a finish-and-open-list listener.
     */
    private int status = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_join_tuan;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("拼团");
        swipeRefreshLayout.setOnRefreshListener(this);

        // Avatars scroll horizontally in a single row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvAvatar.setLayoutManager(gridLayoutManager);
        mAvatarAdapter = new TuanAvatarAdapter(R.layout.item_tuan_avatar, new ArrayList<>());

        mRvAvatar.setAdapter(mAvatarAdapter);

        // Only the last position opens the full member list; taps on other avatars do nothing.
        mAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //显示更多
                if (position == adapter.getData().size() - 1) {
                    getAllMember();
                }
            }
        });

        getInfo();
    }

    /**
     * 获取全部团成员
     */
    private void getAllMember() {
        // Requests team-members for groupSn and on success opens a TuanAllMemberPop; each tap on
        // the last avatar sends a new request and shows a new popup.
        Call call = RestClient.builder()
                .url("v1/group-buy-record/team-members")
                .params("group_sn", groupSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Also ends any running pull-to-refresh; the null check keeps the callback
                        // from throwing if the bound view field is null when the response arrives.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.finishRefresh();
                        }

                        // Expects data.data to hold the member array next to the success_num and
                        // differ_num counts; getIntValue yields 0 for a missing count.
                        JSONObject jsonObject = JSON.parseObject(response);
                        final JSONObject data = jsonObject.getJSONObject("data");
                        final JSONArray array = data.getJSONArray("data");
                        int success_num = data.getIntValue("success_num");
                        int differ_num = data.getIntValue("differ_num");

                        new TuanAllMemberPop(mContext, new AllMemberDataconvert(mContext).convert(success_num, array), success_num, differ_num).showPopupWindow();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Kept in mCalls, the call list inherited from BaseEcActivity, the same way as the detail
        // request.
        mCalls.add(call);
    }

    /**
     * 全部信息
     */
    private void getInfo() {
        // Loads the team detail for groupSn and rebuilds the page from it. It runs once from
        // onBindView and again on every refresh, each time overwriting is_join, status, the
        // countdown, the button text and the goods views.
        Call call = RestClient.builder()
                .url("v1/group-buy-record/group-good-detail")
                .params("group_sn", groupSn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.finishRefresh();
                        }

                        JSONObject jsonObject = JSON.parseObject(response);
                        final JSONObject data = jsonObject.getJSONObject("data");
                        final JSONArray array = data.getJSONArray("data");
                        final JSONObject goodObject = data.getJSONObject("good_detail");
                        // Replaces all avatars with the converted array, passing 5 to
                        // convertDetailAvatar; the last resulting item is the one whose tap opens
                        // the member popup.
                        mAvatarAdapter.setNewData(new AllMemberDataconvert(mContext).convertDetailAvatar(5, array));

                        is_join = data.getIntValue("is_join"); //0:未参与，1：参与
                        status = data.getIntValue("status");
                        // differ_time is scaled by 1000 before it reaches CountdownView.start, so
                        // 90 in the response becomes 90000 ms.
                        long differ_time = data.getLongValue("differ_time") * 1000;
                        double display_price = data.getDoubleValue("display_price");

                        String right_label = "";
                        //参团成功
                        if (is_join == 1) {
                            // This status image is drawn into mIvImage, separate from the goods
                            // thumbnail loaded later in this callback.
                            ImageShowUtils.load(mContext, mIvImage, R.mipmap.ec_tuan_status_success,
                                    ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
                            // For a joined user the countdown layout shows only while status is 1,
                            // but the start call below runs whatever the status is.
                            if (status == 1) {
                                mLayoutCountDown.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutCountDown.setVisibility(View.GONE);
                            }
                            // The route type only changes the wording: joined or opened, each
                            // followed by an invitation to friends, and on failure "参团失败" or
                            // "开团失败" followed by "继续购物" (keep shopping).
                            if ("join".equals(type)) {
                                right_label = "已参团，邀请好友参团";
                            } else if ("open".equals(type)) {
                                right_label = "已开团，邀请好友参团";
                            }
                            mCountdownView.start(differ_time);
                            mTvStatusTitle.setText("支付成功");
                            //参团失败
                        } else {
                            // When not joined, the failure image is shown and the countdown layout
                            // is hidden regardless of status.
                            ImageShowUtils.load(mContext, mIvImage, R.mipmap.ec_tuan_status_fail,
                                    ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
                            mLayoutCountDown.setVisibility(View.GONE);
                            if ("join".equals(type)) {
                                right_label = "参团失败，继续购物";
                            } else if ("open".equals(type)) {
                                right_label = "开团失败，继续购物";
                            }
                            mTvStatusTitle.setText("支付失败");
                        }

                        // Status 3 overrides the label chosen above with "拼团成功" (group buy
                        // succeeded), whatever is_join is.
                        if (status == 3) {
                            // setOnClickListener replaces the listener ButterKnife bound for
                            // @OnClick, so from then on taps finish this activity and open the
                            // group-buy list instead of running onBuyClick.
                            mBtnBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JoinTuanActivity.this.finish();
                                    ARouter.getInstance().build("/activity/pintuan/list")
                                            .navigation();
                                }
                            });
                            right_label = "拼团成功";
                        }
                        mBtnBuy.setText(right_label);


                        final String subtitle = goodObject.getString("subtitle");
                        final String good_thumb = goodObject.getString("good_thumb");
                        final String good_name = goodObject.getString("good_name");
                        double market_price = goodObject.getDouble("market_price");
                        double member_group_price = goodObject.getDouble("member_group_price");
                        double store_group_price = goodObject.getDouble("store_group_price");
                        double partner_group_price = goodObject.getDouble("partner_group_price");

                        ImageShowUtils.load(mContext, mIvThumb, good_thumb,
                                ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
                        mTvGoodTitle.setText(good_name);
                        mTvInfo.setText(subtitle);
                        // The shop price shows the market price alone, while the group price is
                        // built from the display price together with the member, store and partner
                        // group prices.
                        SpannableString originalPrice = ViewConfig.getTuanMarketPrice_byTuanDetail(market_price);
                        mTvShopPrice.setText(originalPrice);
                        SpannableString groupPrice = ViewConfig.getTuanPrice_byTuanDetail(display_price,
                                member_group_price,
                                store_group_price,
                                partner_group_price);
                        mTvGroupPrice.setText(groupPrice);

                        // Labels are rebuilt from the same goods object on every response.
                        showLabel(goodObject);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Turns detail_label entries into tag items, storing label under NAME, back_color under
     * "title" and font_color under "value".
     */
    private void showLabel(JSONObject goodObject) {
        final JSONArray jsonArray = goodObject.getJSONArray("detail_label");
        List<MultipleItemEntity> listData = new ArrayList<MultipleItemEntity>();
        if (jsonArray != null && jsonArray.size() > 0) {
            final int size = jsonArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String label = jsonObject.getString("label");
                final String back_color = jsonObject.getString("back_color");
                final String font_color = jsonObject.getString("font_color");
                MultipleItemEntity data = MultipleItemEntity.builder()
                        .setField(CommonOb.MultipleFields.NAME, label)
                        .setField("title", back_color)
                        .setField("value", font_color)
                        .build();
                listData.add(data);
            }
        }
        // A null or empty detail_label hides the tag layout and leaves its previous adapter in
        // place; otherwise the layout is shown with a new LabelTagAdapter.
        if (listData.size() == 0) {
            mLayoutLabel.setVisibility(View.GONE);
        } else {
            if (listData.size() > 0) {
                mLayoutLabel.setVisibility(View.VISIBLE);
            } else {
                mLayoutLabel.setVisibility(View.GONE);
            }
            mLayoutLabel.setAdapter(new LabelTagAdapter(mContext, listData));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh re-runs only the detail request; its success callback calls
        // finishRefresh.
        getInfo();
    }

    @OnClick(R2.id.icon_back)
    public void onBack() {
        finish();
    }

    @OnClick(R2.id.btn_buy)
    public void onBuyClick() {
        // Runs only while no status-3 listener has replaced this binding: a joined user goes to
        // the share screen with groupSn and type 1, and anyone else goes to the group-buy list.
        if (is_join == 1) {
            ARouter.getInstance().build("/share/platform")
                    .withString("groupSn", groupSn)
                    .withInt("type", 1)
                    .navigation();
        } else {
            ARouter.getInstance().build("/activity/pintuan/list")
                    .navigation();
        }
    }
}

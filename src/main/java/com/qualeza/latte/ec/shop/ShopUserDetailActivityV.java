/*
 * Shows one team member's profile and trade figures, both fetched by the uid from the intent.
 * onBindView sets up the tag list and refresh, selects the trade section, then starts getDetail
 * and getTrade; pull-to-refresh repeats both. getDetail fills the profile views, the tag adapter
 * and the phone and remark fields, which the eye toggle, copy actions and remark dialog read
 * later. getTrade fills the store and visit figure views for the range held in startDay and
 * endDay. The three section tabs only switch which figure block is visible and never refetch; a
 * picked date range refetches only the trade figures, and a tag-change event refetches only the
 * detail.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.toast.ToastUtils;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TagChooseAdapter;
import com.qualeza.latte.ec.shop.dialog.StoreDefineTimeChooseDialog;
import com.qualeza.latte.ec.shop.dialog.StoreRemarkAddDialog;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A team member's detail (/shop/user/detail, "uid"): profile with id, phone (masked until the eye
 * is tapped), remark, direct or indirect, times and the store's tags for the customer; below, the
 * trade, visit or goods figures of the chosen period (the last 30 days, or a range of the user's).
 */
public class ShopUserDetailActivityV extends BaseEcActivity {
    /**
     * None of these view fields is assigned in this class, yet onBindView already uses them, so
     * they must be set before it runs.
     */
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    AppCompatImageView mIvAvatar;
    TextView mTvTag;
    AppCompatTextView mTvNickName;
    AppCompatTextView mTvID;
    AppCompatTextView mTvRemark;
    TextView tvDirect;
    AppCompatTextView mTvRegisterTime;
    AppCompatTextView mTvChangeTime;
    AppCompatTextView tvLastOrderTime;
    RecyclerView recyclerViewTag;
    SmartRefreshLayout mSwipeRefreshLayout;
    FrameLayout mFrameHehuoren;
    ConstraintLayout layoutTradeInfoStore;
    ConstraintLayout layoutTradeInfoMember;
    ConstraintLayout layout_visit;
    ConstraintLayout layout_good_info;
    /**
     * Store-trade figures, filled by getTrade from the plain keys of its response.
     */
    TextView tv_order_money, tv_order_num, tv_order_good_num, tv_single_price, tv_sale_money, tv_sale_num;
    /**
     * Visit figures, filled from the visit_-prefixed keys of the same response.
     */
    TextView tv_order_money_visit, tv_order_num_visit, tv_order_good_num_visit, tv_single_price_visit, tv_sale_money_visit, tv_sale_num_visit;
    TextView tv_order_users, tv_sale_users, tv_visit_num, tv_lasted_visit, tv_lasted_visit_title;
    TextView tvPhoneName;
    IconTextView iconPriRec;
    TextView tv_date_define;
    /**
     * Tab titles and their underline views, one pair per section; showSection keeps exactly one
     * pair active.
     */
    TextView tvTradeTitle, tvTradeSplit, tvVisitTitle, tvVisitSplit, tvGoodTitle, tvGoodSplit;
    RecyclerView mEtTabLayoutList;
    RecyclerView recyclerChartInfo;
    PieChart mPieChart;
    /**
     * Built once with an empty list; each detail response replaces its data.
     */
    private final TagChooseAdapter mTagAdapter = new TagChooseAdapter(new ArrayList<>());
    private String uid;
    /**
     * phone and maskedPhone start empty so copy and the eye toggle work before the first response,
     * showing an empty number.
     */
    private String phone = "";
    private String maskedPhone = "";
    private String remark = "";
    /**
     * False at start, so the masked number shows first; kept across refreshes.
     */
    private boolean showPhone;
    /**
     * Empty until a range is picked; the empty strings are still sent as start_day and end_day.
     */
    private String startDay = "";
    private String endDay = "";

    @Override
    public int setLayout() {
        return R.layout.activity_shop_user_detail_v;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Passed unchanged to both requests, the tag screen and copy, even if the extra is absent.
        uid = getIntent().getStringExtra("uid");
        mTvTitle.setText("用户详情");
        setStatusBarHeight(mLayoutToolbar);
        recyclerViewTag.setLayoutManager(new FlexboxLayoutManager(mContext));
        recyclerViewTag.setAdapter(mTagAdapter);
        // Only getDetail finishes the refresh (on success, or by handing the layout to its error
        // handler); getTrade's response leaves the spinner alone.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getDetail();
            getTrade();
        });
        // Selects the trade section before any data arrives, so only one figure block is visible
        // on first show.
        onTodayClcik();
        getDetail();
        getTrade();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Tags changed elsewhere reload the whole profile, which rebuilds the tag list.
        if ("store_user_tag_change".equals(event.getAction())) {
            getDetail();
        }
    }

    public void onBackClcik() {
        finish();
    }

    public void onIconCopyClick() {
        copy("用户ID", uid);
    }

    public void onIconPhoneCopyClick() {
        // Copies the full number even while the masked one is shown; before the detail loads this
        // is an empty string.
        copy("手机号", phone);
    }

    /** Shows or masks the phone number. */
    public void onIceClick() {
        // getDetail reads this flag too, so a refresh keeps whichever form is showing.
        showPhone = !showPhone;
        iconPriRec.setText(showPhone ? "{icon-7a3}" : "{icon-7a2}");
        tvPhoneName.setText("手机号：" + (showPhone ? phone : maskedPhone));
    }

    public void tvAddTagClick() {
        // The tag screen receives uid under the key mid.
        ARouter.getInstance().build("/shop/user/tag/add").withString("mid", uid).navigation();
    }

    /** Edits the remark on this customer. */
    public void onShopTitleClcik() {
        // The callback only updates the field and label; a later refresh replaces both with the
        // server's remark.
        new StoreRemarkAddDialog(mContext, uid, remark, (id, content) -> {
            remark = content;
            mTvRemark.setText("备注：" + content);
        }).showPopupWindow();
    }

    /**
     * These three handlers only switch the visible block; all blocks are filled by the same
     * getTrade response.
     */
    public void onTodayClcik() {
        showSection(layoutTradeInfoStore, tvTradeTitle, tvTradeSplit);
    }

    public void onMonthClcik() {
        showSection(layout_visit, tvVisitTitle, tvVisitSplit);
    }

    public void onTotalClcik() {
        showSection(layout_good_info, tvGoodTitle, tvGoodSplit);
    }

    public void tvDateDefine() {
        // Null bounds become empty strings, so a range with only a start shows as the start
        // followed by 至 and nothing.
        new StoreDefineTimeChooseDialog(mContext, (start, end) -> {
            startDay = start == null ? "" : start;
            endDay = end == null ? "" : end;
            tv_date_define.setText(startDay + "至" + endDay);
            // Only the trade figures depend on the range, so the profile is not refetched.
            getTrade();
        }).showPopupWindow();
    }

    private void showSection(View section, TextView title, TextView split) {
        // Exactly the chosen block is VISIBLE; the other two are GONE and take no space.
        for (View v : new View[]{layoutTradeInfoStore, layout_visit, layout_good_info}) {
            v.setVisibility(v == section ? View.VISIBLE : View.GONE);
        }
        for (TextView t : new TextView[]{tvTradeSplit, tvVisitSplit, tvGoodSplit}) {
            // Splits use INVISIBLE rather than GONE, so the tab row keeps its layout when the
            // selection moves.
            t.setVisibility(t == split ? View.VISIBLE : View.INVISIBLE);
        }
        for (TextView t : new TextView[]{tvTradeTitle, tvVisitTitle, tvGoodTitle}) {
            // Marks only the chosen title as selected.
            t.setSelected(t == title);
        }
    }

    private void copy(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held, with label as the clip's description.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        // The toast repeats both the label and the copied text.
        ToastUtils.show("复制" + label + "（" + text + "）成功");
    }

    private void getDetail() {
        Call call = RestClient.builder()
                .url("v2/member-store/my-team-member-detail")
                .params("uid", uid)
                .success(response -> {
                    mSwipeRefreshLayout.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    ImageShowUtils.load(mContext, mIvAvatar, data.getString("avatar"));
                    mTvNickName.setText(data.getString("username"));
                    mTvID.setText("ID:" + data.getString("id"));
                    mTvTag.setText(data.getString("member_level_name"));
                    tvDirect.setText(data.getString("direct_name"));
                    // A null remark becomes empty, so the dialog gets an empty string and the
                    // label offers to add one.
                    remark = data.getString("remark") == null ? "" : data.getString("remark");
                    mTvRemark.setText(TextUtils.isEmpty(remark) ? "添加备注" : "备注：" + remark);
                    phone = data.getString("phone") == null ? "" : data.getString("phone");
                    maskedPhone = data.getString("_phone") == null ? "" : data.getString("_phone");
                    // Uses the current toggle, so new numbers appear in the form the user chose.
                    tvPhoneName.setText("手机号：" + (showPhone ? phone : maskedPhone));
                    mTvRegisterTime.setText("注册时间：" + data.getString("created_at"));
                    // Missing times show as a dash.
                    mTvChangeTime.setText("成为店主：" + (data.getString("be_store_time") == null ? "-" : data.getString("be_store_time")));
                    tvLastOrderTime.setText("上次下单：" + (data.getString("last_order_time") == null ? "-" : data.getString("last_order_time")));
                    JSONArray tags = data.getJSONArray("tags");
                    List<MultipleItemEntity> tagRows = new ArrayList<>();
                    for (int i = 0, n = tags == null ? 0 : tags.size(); i < n; i++) {
                        tagRows.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, tags.getJSONObject(i).getString("tag_id"))
                                .setField(CommonOb.MultipleFields.TAG, tags.getJSONObject(i).getString("tag_name"))
                                .setField(CommonOb.MultipleFields.STATUS, true)
                                .build());
                    }
                    // setNewData replaces the list, so tags removed elsewhere disappear after a
                    // tag-change event.
                    mTagAdapter.setNewData(tagRows);
                })
                .error(new GlobleSmartRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    private void getTrade() {
        // Sends the uid with the current range, whose bounds may be empty strings.
        Call call = RestClient.builder()
                .url("v2/member-store/member-trade-stat")
                .params("uid", uid)
                .params("start_day", startDay)
                .params("end_day", endDay)
                .success(response -> {
                    // One response feeds both the store-trade and visit blocks, whichever is
                    // visible.
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    tv_order_money.setText(data.getString("order_money"));
                    tv_order_num.setText(data.getString("order_num"));
                    tv_order_good_num.setText(data.getString("goods_num"));
                    tv_single_price.setText(data.getString("single_price"));
                    tv_sale_money.setText(data.getString("sale_money"));
                    tv_sale_num.setText(data.getString("sale_num"));
                    tv_order_users.setText(data.getString("order_users"));
                    tv_sale_users.setText(data.getString("sale_users"));
                    tv_visit_num.setText(data.getString("visit_num"));
                    tv_lasted_visit.setText(data.getString("lasted_visit"));
                    tv_order_money_visit.setText(data.getString("visit_order_money"));
                    tv_order_num_visit.setText(data.getString("visit_order_num"));
                    tv_order_good_num_visit.setText(data.getString("visit_goods_num"));
                    tv_single_price_visit.setText(data.getString("visit_single_price"));
                    tv_sale_money_visit.setText(data.getString("visit_sale_money"));
                    tv_sale_num_visit.setText(data.getString("visit_sale_num"));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}

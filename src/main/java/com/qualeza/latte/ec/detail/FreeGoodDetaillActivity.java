/*
 * Shows the detail of one free-draw item. Routed fields free_id and goods_id select the item, and
 * title sets the header. onBindView sets up the toolbar and avatar list and then calls getData,
 * which fetches the detail and fills the prize text, participant count, avatars, rule HTML and
 * image. A "sign_in" event sets a flag, and the next onResume uses it to fetch the data once more.
 * Buy and share open other routes with goods_id, while the home, back and watch-more buttons close
 * the screen.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 免单专题详情
 */
public class FreeGoodDetaillActivity extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvJoinNumber)
    AppCompatTextView mTvJoinNumber;
    @BindView(R2.id.item_operate_luck_title)
    AppCompatTextView mItem_operate_luck_title;
    @BindView(R2.id.item_operate_luck_sub_title)
    AppCompatTextView mItem_operate_luck_sub_title;
    @BindView(R2.id.item_operate_luck_img)
    AppCompatImageView mIvImage;
    @BindView(R2.id.layoutToolbar)
    View mLayoutToolbar;
    @BindView(R2.id.recyclerAvatar)
    RecyclerView mRecyclerAvatar;
    @BindView(R2.id.webRule)
    WebView mWebRule;
    /**
     * Filled from the Intent extras by the routed-field injector; free_id and goods_id are sent as
     * query parameters by getData.
     */
    @Autowired(name = "free_id")
    public int free_id;

    @Autowired(name = "goods_id")
    public int goods_id;

    @Autowired(name = "title")
    public String title;

    /**
     * Sent as person_limit on each detail request.
     */
    public int person_limit=12;
    @Override
    public int setLayout() {
        return R.layout.activity_free_good_detaill;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // The header reads the routed title with "详情" appended, so a missing title shows as
        // "null详情".
        mTvTitle.setText(title + "详情");
        // The avatar row uses OverlapManager as its layout manager.
        OverlapManager layoutManager = new OverlapManager();
        mRecyclerAvatar.setLayoutManager(layoutManager);
        getData();
    }

    @OnClick(R2.id.layoutHome)
    void onHomeClick() {
        // Posts ("main_index", 0) on the default EventBus before closing, so any subscriber can
        // switch the main screen to its first index.
        EventBus.getDefault().post(new MessageEvent<Integer>("main_index", 0));
        finish();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tvBuy)
    void onBuyClick() {
        ARouter.getInstance()
                .build("/good/detail")
                .withInt("id", goods_id)
                .navigation();
    }

    @OnClick(R2.id.btnWatchMore)
    void onBtnWatchMoreClick() {
        finish();
    }

    @OnClick(R2.id.btnShare)
    void onShareClick() {
        ARouter.getInstance()
                .build("/share/platform")
                .withInt("id", goods_id)
                .navigation();
    }

    /**
     * Sends a GET request for the detail, built from free_id, goods_id and person_limit. The
     * success callback fills every view from the "data" object, GlobleError handles failures, and
     * the call is added to mCalls.
     */
    private void getData() {
        Call call = RestClient.builder()
                .url("v1/lucky-draw/free-detail")
                .params("free_id", free_id)
                .params("goods_id", goods_id)
                .params("person_limit", person_limit)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        final int user_num = data.getIntValue("user_num");
                        final double market_price = data.getDoubleValue("market_price");
                        final String open_time = data.getString("open_time");
                        final String goodsTitle = data.getString("title");
                        String imgUrl = data.getString("thumb");
                        // The image URL falls back to long_thumb when thumb is null or empty.
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = data.getString("long_thumb");
                        }
                        final String rule = data.getString("free_rule");
                        final JSONArray user_items = data.getJSONArray("user_items");
                        // Loads the rule as an HTML string with a null base URL.
                        mWebRule.loadDataWithBaseURL(null, rule, "text/html", "utf-8", null);
                        final List<MultipleItemEntity> entities = new ArrayList<>();
                        // A missing user_items array is treated as zero avatars, so the adapter
                        // gets an empty list.
                        int count = user_items != null ? user_items.size() : 0;
                        for (int i = 0; i < count; i++) {
                            final JSONObject server = user_items.getJSONObject(i);
                            entities.add(MultipleItemEntity.builder()
                                    .setItemType(1)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, server.getString("avatar"))
                                    .build());
                        }
                        final GoodDetailUserAdapter goodUserAdapter = GoodDetailUserAdapter.create(entities);
                        mRecyclerAvatar.setAdapter(goodUserAdapter);
                        // Only the digits are coloured: for user_num 37, the text "37人参加" gets the
                        // red span over indices 0 to 2, which covers "37".
                        String str_user_num = String.valueOf(user_num) + "人参加";
                        SpannableString ssbStr = new SpannableString(str_user_num);
                        ForegroundColorSpan spanOne = new ForegroundColorSpan(Color.parseColor("#FFD52536"));
                        ssbStr.setSpan(spanOne, 0, String.valueOf(user_num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvJoinNumber.setText(ssbStr);
                        mItem_operate_luck_title.setText("奖品：" + goodsTitle);
                        // A double price keeps its decimal, so 99 becomes "价值 ¥99.0  ".
                        String sub_title = "价值 ¥" + market_price + "  " + open_time + "  自动开奖";
                        SpannableString ssb_sub_title = new SpannableString(sub_title);
                        ForegroundColorSpan spanTwo = new ForegroundColorSpan(Color.parseColor("#FFD52536"));
                        // The span runs from index 0 up to where open_time starts, so only the "价值
                        // ¥…" price part is red and the time and "自动开奖" keep the default colour.
                        ssb_sub_title.setSpan(spanTwo, 0, sub_title.indexOf(open_time), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mItem_operate_luck_sub_title.setText(ssb_sub_title);
                        ImageShowUtils.load(mContext, mIvImage, imgUrl);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is added to the inherited mCalls list.
        mCalls.add(call);
    }

    /**
     * Set by a "sign_in" event and cleared once onResume has fetched again, so each sign-in causes
     * only one reload.
     */
    private boolean isRefresh;

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            getData();
            isRefresh = false;
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())) {
            isRefresh = true;
        }
    }
}

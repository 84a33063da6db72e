/*
 * Confirms a submitted review and reports how many of the member's goods still wait for one.
 * onBindView reads the review id, fills the fixed texts and asks the review list endpoint only for
 * the count of unreviewed entries. The two buttons either open the reviewed list and close this
 * screen, or open the share screen for this review and stay here.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;

import retrofit2.Call;

/**
 * Shown after a review is sent (/good/good/comment/add, extra review_id): how many goods still wait for a
 * review, and buttons to see the reviews or share this one.
 */
public class GoodsCommentCompleteActivity extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv_review_count)
    TextView tv_review_count;
    @BindView(R2.id.tv_review_help)
    TextView tv_review_help;

    private int reviewId;

    @Override
    public int setLayout() {
        return R.layout.activity_goods_comment_complete;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // If the extra is missing, the id is 0 and the share button passes 0 on.
        reviewId = getIntent().getIntExtra("review_id", 0);
        mTvTitle.setText("评价成功");
        tv_review_help.setText("感谢您的评价");
        Call call = RestClient.builder()
                .url("v1/review/order-review-list")
                .params("page", 1)
                .params("page_size", 1)
                .params("is_review", 0)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    int count = data == null ? 0 : data.getIntValue("count");
                    // A count of 2 gives "还有2件商品待评价". A count of 0, a missing count or a missing
                    // data object shows "全部商品已评价".
                    tv_review_count.setText(count > 0 ? "还有" + count + "件商品待评价" : "全部商品已评价");
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    @OnClick(R2.id.iconBack)
    void onBack() {
        finish();
    }

    @OnClick(R2.id.btn_view_reviews)
    void onReviewsClick() {
        ARouter.getInstance().build("/good/good/comment/already/list").navigation();
        // Closing after navigating means Back from the reviewed list does not come back to this
        // confirmation.
        finish();
    }

    @OnClick(R2.id.btn_share_reviews)
    void onShareClick() {
        // This screen stays open, so Back from sharing returns here.
        ARouter.getInstance().build("/good/good/comment/share").withInt("id", reviewId).navigation();
    }
}

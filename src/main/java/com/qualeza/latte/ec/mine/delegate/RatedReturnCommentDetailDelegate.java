/*
 * Shows the review of one after-sales service, fetched from v1/review/sale-order-review-detail
 * with sale_id from the intent. It fills the goods title, the count, three rating bars and the
 * text, just as the order review screen does. Views are bound by Butter Knife from R2 ids, and the
 * call is kept in mCalls. A response without data leaves every view as the layout has it.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.willy.ratingbar.ScaleRatingBar;

import retrofit2.Call;

/**
 * An after-sales service review as it was sent (/good/return/comment/rated, extra sale_id): the goods, the three ratings and the text.
 */
public class RatedReturnCommentDetailDelegate extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView iconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView tvRight;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout layoutToolbar;
    @BindView(R2.id.good_list)
    RecyclerView goodList;
    @BindView(R2.id.tvGoodNumber)
    AppCompatTextView tvGoodNumber;
    @BindView(R2.id.reate_title)
    AppCompatTextView reateTitle;
    @BindView(R2.id.rate_1)
    ScaleRatingBar rate1;
    @BindView(R2.id.rate_1_text)
    AppCompatTextView rate1Text;
    @BindView(R2.id.rate_1_desc)
    AppCompatTextView rate1Desc;
    @BindView(R2.id.rate_2)
    ScaleRatingBar rate2;
    @BindView(R2.id.rate_2_text)
    AppCompatTextView rate2Text;
    @BindView(R2.id.rate_2_desc)
    AppCompatTextView rate2Desc;
    @BindView(R2.id.rate_3)
    ScaleRatingBar rate3;
    @BindView(R2.id.rate_3_text)
    AppCompatTextView rate3Text;
    @BindView(R2.id.rate_3_desc)
    AppCompatTextView rate3Desc;
    @BindView(R2.id.rate_content)
    AppCompatTextView rateContent;

    @Override
    public int setLayout() {
        return R.layout.activity_rated_return_comment_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The status bar height is applied to the toolbar before anything loads, so the toolbar is
        // placed even when the request fails.
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("服务评价");
        // A missing sale_id extra sends 0, and the request is posted as a raw body.
        Call call = RestClient.builder()
                .url("v1/review/sale-order-review-detail")
                .params("sale_id", getIntent().getIntExtra("sale_id", 0))
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // No data means an early return with nothing shown and no message.
                    if (data == null) {
                        return;
                    }
                    JSONObject goods = data.getJSONObject("goods_detail");
                    // Without goods_detail, the title and the count stay as laid out while the
                    // ratings and text still load.
                    if (goods != null) {
                        reateTitle.setText(goods.getString("goods_title"));
                        // A missing num reads as 0, which shows as x0.
                        tvGoodNumber.setText("x" + goods.getIntValue("num"));
                    }
                    // fastjson reads a missing rating as 0, which leaves the bar empty.
                    rate1.setRating(data.getFloatValue("rate_1"));
                    rate2.setRating(data.getFloatValue("rate_2"));
                    rate3.setRating(data.getFloatValue("rate_3"));
                    rateContent.setText(data.getString("content"));
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Closes the screen; any request still in mCalls is left to the base class.
     */
    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }
}

/*
 * Screen where a user rates an after-sale order on three star bars and writes a text review. The
 * injected sale_id drives both network calls: the detail request, sent while the views are bound,
 * fills the one-row goods list, and the submit request sends the three ratings plus the text.
 * Rating listeners keep rate_number1..3 in step with the bars, and checkForm gates the submit. A
 * successful submit broadcasts the list position over EventBus and then closes the screen. The
 * Call of each request is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.mine.adapter.OrderReturnGoodListAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 售后订单评论界面
 */
public class RatingReturnCommentDelegate extends BaseEcActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView   tvTitle;
    @BindView(R2.id.iconBack)
    IconTextView        iconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView   tvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout      layoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar             toolbar;
    @BindView(R2.id.tvGoodNumber)
    AppCompatTextView   tvGoodNumber;
    @BindView(R2.id.good_list)
    RecyclerView        goodList;
    @BindView(R2.id.reate_title)
    AppCompatTextView   reateTitle;
    @BindView(R2.id.rate_1_desc)
    AppCompatTextView   rate1Desc;
    @BindView(R2.id.rate_1)
    ScaleRatingBar      rate1;
    @BindView(R2.id.rate_1_text)
    AppCompatTextView   rate1Text;
    @BindView(R2.id.rate_2_desc)
    AppCompatTextView   rate2Desc;
    @BindView(R2.id.rate_2)
    ScaleRatingBar      rate2;
    @BindView(R2.id.rate_2_text)
    AppCompatTextView   rate2Text;
    @BindView(R2.id.rate_3_desc)
    AppCompatTextView   rate3Desc;
    @BindView(R2.id.rate_3)
    ScaleRatingBar      rate3;
    @BindView(R2.id.rate_3_text)
    AppCompatTextView   rate3Text;
    @BindView(R2.id.edtContent)
    AppCompatEditText   edtContent;
    @BindView(R2.id.tvLastNumber)
    AppCompatTextView   tvLastNumber;
    @BindView(R2.id.tvCommit)
    AppCompatTextView   tvCommit;

    /**
     * Filled from the Intent by the companion syringe class; sale_id is the key sent in both the
     * detail and submit requests.
     */
    @Autowired
    int sale_id;
    /**
     * Must be non-null before initAdapter reads item.number; the syringe only sets it when a
     * SerializationService is registered.
     */
    @Autowired
    AutoConverObject item;
    /**
     * List position echoed back in the success event; a value of -1 suppresses the event.
     */
    @Autowired
    int position;

    /**
     * Backing list shared with mAdapter; rows reach it only through mAdapter.addData in
     * applyInitRate.
     */
    private List<MultipleItemEntity> data = new ArrayList<>();
    private OrderReturnGoodListAdapter mAdapter;
    private String mLastNumber = "0/100";
    private int colorRed;
    /**
     * Used only to build the counter text; nothing shown here limits how much can be typed.
     */
    private int mMaxLength = 300;
    /**
     * 1非常差，2差，3一般，4满意，5非常满意
     */
    private int rate_number1 = 0;
    /**
     * Each of rate_number1..3 stays 0 until its bar's listener fires, and checkForm treats 0 as
     * not yet rated; stored values are the bar's rating truncated to int.
     */
    private int rate_number2 = 0;
    private int rate_number3 = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_reating_comment_sale_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(layoutToolbar);
        tvTitle.setText("评价详情");
        // Holds the ec_text_999999 color and tints only the typed-count part of the counter.
        colorRed = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        // Sets up the adapter before anything is appended to it, and also sends the detail
        // request.
        initAdapter();


        initEvent();

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 12 typed characters give "12/300"; indexOf("/") is 2, so the span
                // covers only "12". The counter is rebuilt on every change, deletions included.
                int count1 = s.length();
                mLastNumber = count1 + "/" + mMaxLength;
                SpannableString builder = new SpannableString(mLastNumber);
                builder.setSpan(new ForegroundColorSpan(colorRed), 0, mLastNumber.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvLastNumber.setText(builder);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initEvent() {
        // fromUser is ignored, so a rating set from code also updates the drawable, the label and
        // the stored score.
        rate1.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            changeRatingValue(rating, rate1, rate1Text);
            // The cast truncates, so a rating of 3.5 is stored as 3.
            rate_number1 = (int) rating;
        });
        rate2.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            changeRatingValue(rating, rate2, rate2Text);
            rate_number2 = (int) rating;
        });
        rate3.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            changeRatingValue(rating, rate3, rate3Text);
            rate_number3 = (int) rating;
        });
    }

    private void initAdapter() {
        mAdapter = new OrderReturnGoodListAdapter(R.layout.item_order_return_comment_layout, data);
        goodList.setAdapter(mAdapter);
        goodList.setLayoutManager(new LinearLayoutManager(mContext));
        // The request is asynchronous, so the list starts empty and gains its row when the
        // response arrives.
        applyInitRate();
        // Reads the count from the injected item and fills it into the send_number_goods format
        // string.
        String format = String.format(mContext.getResources().getString(R.string.send_number_goods), String.valueOf(item.number));
        tvGoodNumber.setText(format);
    }

    /**
     * The drawable is chosen from the raw float while the label uses the truncated int. For
     * example, 2.5 gets the normal drawable with the label for 2, and 4.5 gets the good drawable
     * with the label for 4.
     */
    private void changeRatingValue(float rating, ScaleRatingBar rate, AppCompatTextView rateText) {
        if (rating <= 2) {
            rate.setFilledDrawableRes(R.drawable.icon_rate_no_good);
        } else if (rating > 4) {
            rate.setFilledDrawableRes(R.drawable.whome_icon_rate_good);
        } else {
            rate.setFilledDrawableRes(R.drawable.icon_rate_normal);
        }
        // The default branch catches 0, a cleared bar, and any value outside 1..5; placing it
        // before case 5 does not change which branch matches.
        switch ((int) (rating)) {
            case 1:
                rateText.setText("糟糕");
                break;
            case 2:
                rateText.setText("不满");
                break;
            case 3:
                rateText.setText("一般");
                break;
            case 4:
                rateText.setText("满意");
                break;
            default:
                rateText.setText("评价");
                break;
            case 5:
                rateText.setText("超棒");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @Override
    public int getCrashScene() {
        return 172647;
    }


    /**
     * 校验
     */
    private boolean checkForm() {

        // Checks run in a fixed order and only the first failure is shown; each message appends
        // the text of the matching desc label, so the wording follows the layout.
        if (rate_number1 == 0) {
            showMessage("请评价" + rate1Desc.getText().toString());
            return false;
        }
        if (rate_number2 == 0) {
            showMessage("请评价" + rate2Desc.getText().toString());
            return false;
        }
        if (rate_number3 == 0) {
            showMessage("请评价" + rate3Desc.getText().toString());
            return false;
        }

        // Only emptiness is checked, so text made only of whitespace passes.
        if (edtContent.getText().toString().isEmpty()) {
            showMessage("请填写评论");
            return false;
        }

        return true;
    }

    @OnClick(R2.id.tvCommit)
    public void onCommitClick() {
        // applyCommit is reached only when all four checks pass.
        if (checkForm())
            applyCommit();
    }

    private void applyInitRate() {
        // Posts sale_id as a raw body; failures go to GlobleError, and then no row is added.
        Call call = RestClient.builder()
                .url("v1/review/sale-order-review-detail")
                .params("sale_id", sale_id)
                .raw()
                .success(response -> {
                    // Expects data.goods_detail to be present; keys missing inside goods_detail
                    // come back as null from getString or 0 from getIntValue and getDoubleValue.
                    JSONObject data1 = JSON.parseObject(response).getJSONObject("data");
                    JSONObject detail = data1.getJSONObject("goods_detail");
                    int num = detail.getIntValue("num");
                    // Each successful response builds one entity and appends it, so the list holds
                    // one row per completed detail request.
                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                    entity.setField(CommonOb.CommonFields.TITLE, detail.getString("goods_title"));
                    entity.setField(CommonOb.CommonFields.SUBTITLE, detail.getString("sku_name"));
                    entity.setField(CommonOb.CommonFields.PRICE, detail.getString("price"));
                    entity.setField(CommonOb.CommonFields.NUMBER, num);
                    entity.setField(CommonOb.MultipleFields.IMAGE_URL, detail.getString("img"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_9, detail.getString("platform_type"));
                    entity.setField(CommonOb.MultipleFields.ORDER_TYPE, detail.getIntValue("order_type"));
                    entity.setField(CommonOb.ExtendFields.EXTEND_44, detail.getDoubleValue("microbean"));
                    mAdapter.addData(entity);
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void applyCommit() {

        // Sends the truncated ratings and the current review text.
        Call call = RestClient.builder()
                .url("v1/review/set-sale-order-review")
                .params("sale_id", sale_id)
                .params("rate_1", rate_number1)
                .params("rate_2", rate_number2)
                .params("rate_3", rate_number3)
                .params("content", edtContent.getText().toString())
                .raw()
                .success(response -> {
                    // Lets the receiver of "comment_success" find the row by its position; it is
                    // posted before the message is shown and the screen finishes.
                    if (position != -1)
                        EventBus.getDefault().post(new MessageEvent<>("comment_success", position));
                    showMessage("提交成功");
                    finish();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);

    }
}

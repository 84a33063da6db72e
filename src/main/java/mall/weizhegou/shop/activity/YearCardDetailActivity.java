/*
 * Loads the word-card records of one activity and shows them in a RecyclerView. The request sends
 * the activity_id extra, and each record becomes a MultipleItemEntity whose fields
 * YearDetailCardAdapter reads. A successful response replaces the whole list in one step, and the
 * Call is kept in mCalls.
 */
package mall.weizhegou.shop.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

import mall.weizhegou.shop.R;
import mall.weizhegou.shop.adapter.YearDetailCardAdapter;
import retrofit2.Call;

/**
 * The year card's record (/year/card/detail, extra activity_id): every word card gained (signing,
 * orders) or spent (a synthesis, a redemption), newest first, from v1/jizi/info's records.
 */
public class YearCardDetailActivity extends BaseEcActivity {
    /**
     * onBindView uses mLayoutToolbar, mTvTitle and mYearDList directly, so these must be bound to
     * the layout before it runs.
     */
    ConstraintLayout mLayoutToolbar;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    RecyclerView mYearDList;
    ConstraintLayout layoutContent;
    View guideline_2;
    View ivBottom;

    /**
     * The adapter starts empty and is set on the list before the request, so the list shows no
     * rows until the records arrive.
     */
    private final YearDetailCardAdapter mAdapter = new YearDetailCardAdapter(new ArrayList<>());

    @Override
    public int setLayout() {
        return R.layout.activity_year_card_detail;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("集字明细");
        mYearDList.setLayoutManager(new LinearLayoutManager(mContext));
        mYearDList.setAdapter(mAdapter);
        Call call = RestClient.builder()
                .url("v1/jizi/info")
                .params("activity_id", getIntent().getStringExtra("activity_id"))
                .success(response -> {
                    JSONArray records = JSON.parseObject(response).getJSONObject("data").getJSONArray("records");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // A missing records array ends the loop at once and leaves an empty list.
                    for (int i = 0; records != null && i < records.size(); i++) {
                        JSONObject r = records.getJSONObject(i);
                        // Field mapping: title to TITLE, num to NUMBER, created_at to TIME,
                        // card_name to SUBTITLE, remark to EXTEND_2 and is_plus to EXTEND_1.
                        // getIntValue gives 0 for an absent num or is_plus.
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, r.getString("title"))
                                .setField(CommonOb.CommonFields.NUMBER, r.getIntValue("num"))
                                .setField(CommonOb.MultipleFields.TIME, r.getString("created_at"))
                                .setField(CommonOb.MultipleFields.SUBTITLE, r.getString("card_name"))
                                .setField(CommonOb.ExtendFields.EXTEND_2, r.getString("remark"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, r.getIntValue("is_plus"))
                                .build());
                    }
                    // Replaces any earlier rows instead of appending to them.
                    mAdapter.setNewData(list);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    void onBackClick() {
        finish();
    }
}

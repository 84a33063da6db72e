/*
 * Loads one coin activity from v1/coins/info when the screen opens and on every pull-to-refresh.
 * The response fills the header views and rebuilds the prize ladder in a grid with one column per
 * prize. The rule title and text kept from the response feed the rule screen. mCoinId, read from
 * the launch intent, goes both into the request and to the records screen. Each request's Call is
 * added to mCalls from BaseActivity.
 */
package com.qualeza.latte.ec.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.main.adapter.RecallLevelAdapter;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Gold-coin activity (/activity/main/gold/ac, extra coin_id): the contest's banner and tips, my
 * coins, and the ladder of team titles the coins reach (v1/coins/info); "mine" opens the coin
 * records (/mine/jb/detail), the rule its text.
 */
public class JBAcDelegate extends BaseActivity {
    SmartRefreshLayout mPtr;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    RelativeLayout mLayoutToolbar;
    AppCompatTextView mRecallRule;
    AppCompatTextView mRecallMine;
    RecyclerView mRecallList;
    AppCompatTextView mRecallTips;
    AppCompatImageView mRecallImg;
    NestedScrollView mRecallScroll;
    TextBoldView mRecallCoins;

    private String mCoinId;
    /**
     * Both stay null until the first response succeeds, so the rule screen opened before then is
     * passed nulls.
     */
    private String mRuleTitle;
    private String mRuleContent;
    /**
     * One adapter instance is reused across refreshes; each response swaps its whole data in with
     * setNewData.
     */
    private final RecallLevelAdapter mAdapter = new RecallLevelAdapter(new ArrayList<>());

    @Override
    public int setLayout() {
        return R.layout.activity_jb_ac_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // This title is shown only until a response replaces it with the activity's own title.
        mTvTitle.setText("金币活动");
        mCoinId = getIntent().getStringExtra("coin_id");
        mPtr.setOnRefreshListener(layout -> getInfo());
        getInfo();
    }

    void onBack() {
        finish();
    }

    void onRuleClick() {
        startActivity(AuthDetailCotentDelegate.newInstance(mContext, mRuleTitle, mRuleContent));
    }

    void goToMineDetailInfo() {
        ARouter.getInstance().build("/mine/jb/detail").withString("coin_id", mCoinId).navigation();
    }

    private void getInfo() {
        Call call = RestClient.builder()
                .url("v1/coins/info")
                .params("coin_id", mCoinId)
                .success(response -> {
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    JSONObject activity = data.getJSONObject("activity");
                    int myCoins = data.getIntValue("my_coins");
                    int maxCoins = data.getIntValue("max_coins");
                    mRecallCoins.setText(String.valueOf(myCoins));
                    mTvTitle.setText(activity.getString("title"));
                    mRuleTitle = activity.getString("title");
                    mRuleContent = activity.getString("rule_content");
                    String tips = activity.getString("tips");
                    mRecallTips.setText(tips);
                    // Empty tips hide the line entirely instead of leaving a blank row.
                    mRecallTips.setVisibility(EmptyUtils.isNotEmpty(tips) ? View.VISIBLE : View.GONE);
                    // The background changes only when the server sends a color, so an empty value
                    // keeps whatever color was set before.
                    if (EmptyUtils.isNotEmpty(activity.getString("bg_color"))) {
                        mRecallScroll.setBackgroundColor(Color.parseColor(activity.getString("bg_color")));
                    }
                    ImageShowUtils.load(mContext, mRecallImg, activity.getString("banner"));
                    JSONArray prizes = data.getJSONArray("prizes");
                    // A missing prizes array counts as zero prizes, which gives an empty list and,
                    // below, a one-column grid.
                    int size = prizes == null ? 0 : prizes.size();
                    List<MultipleItemEntity> list = new ArrayList<>();
                    // Each prize gets a stretch of the coin axis from left to right. It starts
                    // where the previous prize ended and ends halfway to the next prize's coins,
                    // and the last prize ends at the larger of its own coins and maxCoins. Prizes
                    // at 100, 300 and 600 coins with maxCoins 800 give the stretches 0–200,
                    // 200–450 and 450–800.
                    float left = 0;
                    for (int i = 0; i < size; i++) {
                        JSONObject prize = prizes.getJSONObject(i);
                        int coins = prize.getIntValue("coins");
                        float right = i + 1 < size ? (coins + prizes.getJSONObject(i + 1).getIntValue("coins")) / 2f : Math.max(coins, maxCoins);
                        // Besides its own data and stretch, every row carries the values shared by
                        // all rows (my coins, max coins, prize count) and its only/first/last
                        // flags, so each row holds all it needs on its own.
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.CommonFields.ID, prize.getString("id"))
                                .setField(CommonOb.MultipleFields.NAME, prize.getString("title"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, prize.getString("cover"))
                                .setField(CommonOb.MultipleFields.STATUS, prize.getIntValue("get_status"))
                                .setField(CommonOb.MultipleFields.TYPE, prize.getIntValue("type"))
                                .setField(CommonOb.ExtendFields.EXTEND_1, coins)
                                .setField(CommonOb.ExtendFields.EXTEND_2, myCoins)
                                .setField(CommonOb.ExtendFields.EXTEND_12, maxCoins)
                                .setField(CommonOb.ExtendFields.EXTEND_13, size == 1)
                                .setField(CommonOb.ExtendFields.EXTEND_14, i == 0)
                                .setField(CommonOb.ExtendFields.EXTEND_15, i == size - 1)
                                .setField(CommonOb.ExtendFields.EXTEND_16, size)
                                .setField(CommonOb.MultipleFields.LEFT, left)
                                .setField(CommonOb.MultipleFields.RIGHT, right)
                                .build());
                        left = right;
                    }
                    // The column count equals the prize count, so all prizes sit in one row.
                    // max(1, …) is needed because GridLayoutManager rejects a span count below 1.
                    mRecallList.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, size)));
                    mRecallList.setAdapter(mAdapter);
                    mAdapter.setNewData(list);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }
}

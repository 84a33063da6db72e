/*
 * Lists the prizes of one lucky-draw activity. onBindView reads activity_id, attaches the adapter
 * and the pull-to-refresh listener, and loads once. Each refresh runs getList again. getList
 * fetches v1/lucky-activity/prize-list, turns data.data into entities and replaces all of the
 * adapter's rows. Every request's Call is added to mCalls.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.joanzapata.iconify.widget.IconTextView;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The prizes of a lucky-draw activity (/good/good/lucky/show, extra activity_id): picture, name and
 * count of each, pull to refresh.
 */
public class LucklyDrawGoodsShowDelegate extends BaseEcActivity {
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.goods_show_list)
    RecyclerView mGoodsShowList;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;

    /**
     * Read once in onBindView; it stays null when the intent has no activity_id extra.
     */
    private String activityId;
    /**
     * One adapter serves the whole life of the screen; only its rows change, through setNewData.
     */
    private final BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<MultipleItemEntity, BaseViewHolder>(R.layout.item_luck_draw_goods_layout, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
                    helper.setText(R.id.tvGoodTitle, item.<String>getField(CommonOb.MultipleFields.TITLE));
                    // NUMBER holds the int from getIntValue, so a prize with no award_num shows as
                    // "x0".
                    helper.setText(R.id.tvGoodNumber, "x" + item.getField(CommonOb.MultipleFields.NUMBER));
                    ImageShowUtils.load(mContext, helper.getView(R.id.ivGoodThumb), item.<String>getField(CommonOb.MultipleFields.IMAGE_URL), null);
                }
            };

    @Override
    public int setLayout() {
        return R.layout.activity_luck_draw_goods_show;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        activityId = getIntent().getStringExtra("activity_id");
        mTvTitle.setText("奖品展示");
        mGoodsShowList.setLayoutManager(new LinearLayoutManager(this));
        mGoodsShowList.setAdapter(mAdapter);
        // A refresh reloads the single page; this class sets no load-more.
        mPtr.setOnRefreshListener(refreshLayout -> getList());
        getList();
    }

    @OnClick(R2.id.iconBack)
    void onClick() {
        finish();
    }

    private void getList() {
        // Each load is one request with page_size 50, so at most 50 prizes can be listed.
        Call call = RestClient.builder()
                .url("v1/lucky-activity/prize-list")
                .params("activity_id", activityId)
                .params("page_size", 50)
                .success(response -> {
                    // The refresh spinner is stopped before parsing, so it ends even if the
                    // parsing below throws.
                    mPtr.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    // The prize array sits one level down, in data.data. A missing outer or inner
                    // data gives an empty list.
                    JSONArray prizes = data == null ? null : data.getJSONArray("data");
                    List<MultipleItemEntity> list = new ArrayList<>();
                    int size = prizes == null ? 0 : prizes.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject prize = prizes.getJSONObject(i);
                        list.add(MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.TITLE, prize.getString("award_name"))
                                .setField(CommonOb.MultipleFields.NUMBER, prize.getIntValue("award_num"))
                                .setField(CommonOb.MultipleFields.IMAGE_URL, prize.getString("cover"))
                                .build());
                    }
                    // setNewData replaces the rows instead of adding to them, so a refresh never
                    // shows a prize twice, and an empty answer clears the list.
                    mAdapter.setNewData(list);
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mPtr))
                .build()
                .get();
        // Failures go to GlobleSmartRefreshRecyclerError, which is given both the adapter and the
        // refresh layout. The Call is added to mCalls next to the ones from earlier loads, one per
        // load.
        mCalls.add(call);
    }
}

/*
 * Loads one team-line response and spreads it over the screen: summary numbers and texts, date and
 * value labels around a line chart, the chart itself and a store ranking list. getTeamLine runs on
 * start and on each pull-to-refresh. Its success handler fills the text views, then passes the
 * days array and the y_axis values to showChart and the rank array to showRank, and each of these
 * rebuilds its view from scratch. The statistic row opens the team list route.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TeamRankListAdapter;
import com.qualeza.latte.ec.shop.widget.LineChartMarkView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Team overview (/shop/team/list/line): team size with its stores, members and customers, the
 * team's growth over the last 30 days as a line chart, and the ranking of the team's stores; the
 * statistic row opens the team list.
 */
public class ShopTeamLineDelegate extends BaseEcActivity {
    /**
     * Pull-to-refresh container; its refresh is finished in the success handler of getTeamLine.
     */
    SmartRefreshLayout mPrt;
    AppCompatTextView mTvTitle;
    IconTextView mIconBack;
    AppCompatTextView mTvRight;
    IconTextView mIconRight;
    RelativeLayout mLayoutToolbar;
    Toolbar mToolbar;
    AppCompatTextView mTeamLineAllTv;
    AppCompatTextView mTeamLineAllTvDesc;
    AppCompatTextView mTimeLineStoreTv;
    AppCompatTextView mTimeLineStoreDescTv;
    AppCompatTextView mTimeLineMemberDescTv;
    Guideline mTeamLineV;
    AppCompatTextView mTimeLineCustomTv;
    AppCompatTextView mTimeLineTip;
    AppCompatTextView mTimeLineTipText;
    LineChart mTimeLineChart;
    AppCompatTextView mTimeLineTimeStart;
    AppCompatTextView mTimeLineTimeMiddle;
    AppCompatTextView mTimeLineTimeEnd;
    AppCompatTextView mTimeLineTimeFirst;
    AppCompatTextView mTimeLineTimeSecond;
    AppCompatTextView mTimeLineTimeThrid;
    AppCompatTextView mTimeLineTimeFour;
    IconTextView mTeamRightArrow;
    ConstraintLayout mTeamStatisticCl;
    AppCompatTextView mTeamStatisticText;
    AppCompatTextView mTeamRankText;
    AppCompatTextView mTeamRankTextDesc;
    RecyclerView mTeamRankList;
    View mTeamLineSplite1;
    View mTeamLineSplite2;
    /**
     * Shows item type 2 for stores, and item type 1 as a placeholder when the rank array is empty.
     */
    private final TeamRankListAdapter mRankAdapter = new TeamRankListAdapter(new ArrayList<>());

    @Override
    public int setLayout() {
        return R.layout.activity_shop_team_line;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("团队数据");
        setStatusBarHeight(mLayoutToolbar);
        mTeamRankList.setLayoutManager(new LinearLayoutManager(mContext));
        mTeamRankList.setAdapter(mRankAdapter);
        mTeamStatisticCl.setOnClickListener(v -> ARouter.getInstance().build("/shop/team/list").navigation());
        // A refresh repeats the whole request, and every view is overwritten with the new
        // response.
        mPrt.setOnRefreshListener(refreshLayout -> getTeamLine());
        getTeamLine();
    }

    public void onClick() {
        finish();
    }

    private void getTeamLine() {
        Call call = RestClient.builder()
                .url("v1/member-store/team-line")
                .success(response -> {
                    // Stops the refresh indicator as soon as a response is received, before any
                    // parsing.
                    mPrt.finishRefresh();
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    mTeamLineAllTv.setText(data.getString("team_total_num"));
                    mTimeLineStoreTv.setText(data.getString("store_num"));
                    mTimeLineMemberDescTv.setText(data.getString("member_num"));
                    mTimeLineCustomTv.setText(data.getString("custom_num"));
                    mTimeLineTipText.setText(data.getString("tip"));
                    mTeamStatisticText.setText("新增成员 " + data.getString("new_num"));
                    JSONObject axis = data.getJSONObject("axis");
                    mTimeLineTimeStart.setText(axis.getString("first_date"));
                    mTimeLineTimeMiddle.setText(axis.getString("minDate"));
                    mTimeLineTimeEnd.setText(axis.getString("end_date"));
                    JSONArray yAxis = axis.getJSONArray("y_axis");
                    // Labels run from top to bottom in reverse order of y_axis, so y_axis[0] lands
                    // in mTimeLineTimeFour. Example: [0, 50, 100, 150] gives Four 0, Thrid 50,
                    // Second 100 and First 150; labels past the end of the array are blanked.
                    AppCompatTextView[] yLabels = {mTimeLineTimeFour, mTimeLineTimeThrid, mTimeLineTimeSecond, mTimeLineTimeFirst};
                    for (int i = 0; i < yLabels.length; i++) {
                        yLabels[i].setText(yAxis != null && i < yAxis.size() ? yAxis.getString(i) : "");
                    }
                    showChart(data.getJSONArray("days"), yAxis);
                    showRank(data.getJSONArray("rank"));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void showChart(JSONArray days, JSONArray yAxis) {
        List<Entry> values = new ArrayList<>();
        // x is the list index, so points are spaced evenly by position, and each entry keeps its
        // day string as data; a null days array gives an empty set.
        for (int i = 0, n = days == null ? 0 : days.size(); i < n; i++) {
            JSONObject day = days.getJSONObject(i);
            values.add(new Entry(i, day.getFloatValue("people_num"), day.getString("day")));
        }
        LineDataSet set = new LineDataSet(values, "团队人数");
        set.setColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
        set.setDrawCircles(false);
        set.setDrawValues(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        mTimeLineChart.getDescription().setEnabled(false);
        mTimeLineChart.getLegend().setEnabled(false);
        // The chart's x axis and right axis are hidden, so dates appear only in the three text
        // labels around it.
        mTimeLineChart.getXAxis().setEnabled(false);
        mTimeLineChart.getAxisRight().setEnabled(false);
        // The left axis range comes from the first and last y_axis entries, so [0, 50, 100, 150]
        // fixes it to 0 through 150; without y_axis the chart picks its own range.
        if (yAxis != null && yAxis.size() > 0) {
            mTimeLineChart.getAxisLeft().setAxisMinimum(yAxis.getFloatValue(0));
            mTimeLineChart.getAxisLeft().setAxisMaximum(yAxis.getFloatValue(yAxis.size() - 1));
        }
        // The marker is rebuilt and reattached on every load, along with the rest of the chart
        // settings.
        LineChartMarkView marker = new LineChartMarkView(mContext);
        marker.setChartView(mTimeLineChart);
        mTimeLineChart.setMarker(marker);
        mTimeLineChart.setNoDataText("暂无数据");
        // setData replaces the previous line entirely, and invalidate then redraws it with the new
        // axis range.
        mTimeLineChart.setData(new LineData(sets));
        mTimeLineChart.invalidate();
    }

    private void showRank(JSONArray rank) {
        List<MultipleItemEntity> rows = new ArrayList<>();
        for (int i = 0, n = rank == null ? 0 : rank.size(); i < n; i++) {
            JSONObject store = rank.getJSONObject(i);
            // Rank is the 1-based position in the array, so the order of the response decides the
            // ranking; EXTEND_1 holds a colour resource id rather than a colour value.
            rows.add(MultipleItemEntity.builder()
                    .setItemType(2)
                    .setField(CommonOb.MultipleFields.NAME, store.getString("nickname"))
                    .setField(CommonOb.GoodFields.RANK, i + 1)
                    .setField(CommonOb.MultipleFields.IMAGE_URL, store.getString("avatar"))
                    .setField(CommonOb.MultipleFields.TITLE, store.getString("team_num"))
                    .setField(CommonOb.ExtendFields.EXTEND_1, R.color.ec_color_bg_f5f5f5)
                    .build());
        }
        if (rows.isEmpty()) {
            // A lone type-1 row stands in for an empty ranking, so the list is never left blank.
            rows.add(MultipleItemEntity.builder().setItemType(1).build());
        }
        mRankAdapter.setNewData(rows);
    }
}

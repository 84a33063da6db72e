/*
 * Shows one team member's detail: name, id, avatar, a role tag, and one or two line charts of
 * daily trends. The team fields are filled from the intent by the companion injector. onBindView
 * uses team_type to decide which backend requests to send. Each request's success callback writes
 * the header text views, builds a single-series LineData, and passes it to initLineChartConfig.
 * That method sets the fixed Y range and the marker view before the data is attached. Both
 * requests put their Call in the inherited mCalls list.
 */
package com.qualeza.latte.ec.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.widget.LineChartMarkView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * Implements the chart selection listener because initLineChartConfig registers this activity on
 * each chart.
 */
public class ShopTeamLineDetailDelegate extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * ButterKnife fills these view fields by resource id when the layout is bound.
     */
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;

    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iv_image)
    AppCompatImageView mIvImage;
    @BindView(R2.id.tv_tag)
    AppCompatTextView mTvTag;
    @BindView(R2.id.team_detail_line_name)
    TextBoldView mTeamDetailLineName;
    @BindView(R2.id.team_detail_line_id)
    AppCompatTextView mTeamDetailLineId;
    @BindView(R2.id.team_detail_line_top)
    AppCompatTextView mTeamDetailLineTop;
    @BindView(R2.id.team_detail_line_team_desc)
    AppCompatTextView mTeamDetailLineTeamDesc;
    @BindView(R2.id.team_detail_line_time)
    AppCompatTextView mTeamDetailLineTime;
    @BindView(R2.id.team_detail_line_store_time)
    AppCompatTextView mTeamDetailLineStoreTime;
    @BindView(R2.id.team_detail_line_cl_top)
    ConstraintLayout mTeamDetailLineClTop;
    @BindView(R2.id.team_detail_line_team)
    TextBoldView mTeamDetailLineTeam;
    @BindView(R2.id.team_detail_line_team_cl)
    ConstraintLayout mTeamDetailLineTeamCl;
    @BindView(R2.id.tiem_line_time_start)
    AppCompatTextView mTimeLineTimeStart;
    @BindView(R2.id.tiem_line_time_middle)
    AppCompatTextView mTimeLineTimeMiddle;
    @BindView(R2.id.tiem_line_time_end)
    AppCompatTextView mTimeLineTimeEnd;
    @BindView(R2.id.team_detail_line_splite)
    View mTeamDetailLineSplite;
    @BindView(R2.id.team_detail_line_order_desc)
    AppCompatTextView mTeamDetailLineOrderDesc;
    @BindView(R2.id.team_detail_line_order)
    TextBoldView mTeamDetailLineOrder;
    @BindView(R2.id.team_detail_line_order_cl)
    ConstraintLayout mTeamDetailLineOrderCl;
    @BindView(R2.id.tiem_line_order_start)
    AppCompatTextView mTimeLineOrderStart;
    @BindView(R2.id.tiem_line_order_middle)
    AppCompatTextView mTimeLineOrderMiddle;
    @BindView(R2.id.tiem_line_order_end)
    AppCompatTextView mTimeLineOrderEnd;
    @BindView(R2.id.team_detail_line_splite_order)
    View mTeamDetailLineSpliteOrder;
    /**
     * Upper chart for team headcount. It is filled only when team_type is greater than 1.
     */
    @BindView(R2.id.time_line_chart)
    LineChart mTimeLineChart;
    /**
     * Lower chart for daily order amounts, filled for every member type.
     */
    @BindView(R2.id.time_line_order_chart)
    LineChart mTimeLineOrderChart;
    @BindView(R2.id.ptr)
    SmartRefreshLayout ptr;

    /**
     * Set by the injector from the "team_name" extra; stays null when the intent has no extras.
     */
    String team_name;
    String team_id;
    String team_avator;
    /**
     * The only check on this value is "greater than 1", so 0, negatives and 1 all get the customer
     * layout.
     */
    int team_type = 1;   //1:客户，大于1:店主


    /**
     * Rebuilt as a new list on each successful team response, so a repeated call replaces the
     * series rather than appending to it.
     */
    private List mAllMemberVaules;
    /**
     * The order-chart series, rebuilt on each successful order response in the same way.
     */
    private List mAllMemberOrderVaules;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_team_line_detail_layout;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar container by the status bar height.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("用户详情");
        // A null or empty name or id leaves the layout's default text in place.
        if (EmptyUtils.isNotEmpty(team_name)) {
            mTeamDetailLineName.setText(team_name);
        }
        if (EmptyUtils.isNotEmpty(team_id)) {
            mTeamDetailLineId.setText(team_id);
        }
        // Loads the avatar with rounded corners of 4 pt, converted to pixels for the current
        // screen.
        ImageShowUtils.load(mContext, mIvImage, team_avator, ImageOptionUtils.getRoundOptions(
                AutoSizeUtils.pt2px(mContext, 4)));

        // Example: team_type 2 gives the "店主" tag with the direct-tag background; team_type 1
        // gives the "客户" tag.
        if (team_type > 1) {
            mTvTag.setText("店主");
            mTvTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_tag_direct));
        } else {
            mTvTag.setText("客户");
            mTvTag.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_tag_disdirect_1));
        }

        // Shop owners get both requests and a visible team section with its divider. Everyone else
        // gets only the order request, and the team section and divider are hidden.
        if (team_type > 1) {
            getLineTeamList(team_id);
            getLineTeamOrderList(team_id);
            mTeamDetailLineTeamCl.setVisibility(View.VISIBLE);
            mTeamDetailLineSplite.setVisibility(View.VISIBLE);
        } else {
            getLineTeamOrderList(team_id);
            mTeamDetailLineTeamCl.setVisibility(View.GONE);
            mTeamDetailLineSplite.setVisibility(View.GONE);
        }
        // Pull-to-refresh is turned off, so the data loads once per bind with no reload gesture.
        ptr.setEnableRefresh(false);
    }

    @OnClick(R2.id.iconBack)
    public void onClick() {
        onBackPressed();
    }

    /**
     * 团队成员详情及团队人数走势
     */
    private void getLineTeamList(String uid) {
        // Sends a GET with the member uid. The success lambda expects a top-level "data" object
        // holding header fields and a nested "data" object that holds "axis" and "total".
        Call call = RestClient.builder()
                .url("v1/member-store/my-team-member-detail")
                .params("uid", uid)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    String invited_by = jsonObject.getString("invited_by");  //邀请人
                    String created_at = jsonObject.getString("created_at");  //注册时间
                    String be_store_time = jsonObject.getString("be_store_time");  //成为店主时间
                    if (EmptyUtils.isNotEmpty(invited_by)) {
                        mTeamDetailLineTop.setText("邀请人：" + invited_by);
                    }
                    if (EmptyUtils.isNotEmpty(created_at)) {
                        mTeamDetailLineTime.setText("注册时间：" + created_at);
                    }
                    if (EmptyUtils.isNotEmpty(be_store_time)) {
                        mTeamDetailLineStoreTime.setText("成为店主：" + be_store_time);
                    }
                    // fastjson's getIntValue returns 0 when the key is missing.
                    int team_total_num = jsonObject.getIntValue("team_total_num");  //所有团队人数
                    if (EmptyUtils.isNotEmpty(team_total_num)) {
                        mTeamDetailLineTeamDesc.setText("团队总人数：" + team_total_num);
                    }

                    // The chart payload sits one level deeper here than in the order response,
                    // under data.data.
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    JSONObject axisObj = dataObj.getJSONObject("axis");
                    JSONArray totalJson = dataObj.getJSONArray("total");
                    String first_date = axisObj.getString("first_date"); //第一天
                    String min_date = axisObj.getString("minDate"); //中间一天
                    String end_date = axisObj.getString("end_date"); //最后一天

                    // The three date labels beneath the chart show the first, middle and last day.
                    // The chart's own X axis is hidden.
                    if (EmptyUtils.isNotEmpty(first_date)) {
                        mTimeLineTimeStart.setText(first_date);
                    }
                    if (EmptyUtils.isNotEmpty(min_date)) {
                        mTimeLineTimeMiddle.setText(min_date);
                    }
                    if (EmptyUtils.isNotEmpty(end_date)) {
                        mTimeLineTimeEnd.setText(end_date);
                    }
                    // Takes the first and last y_axis elements as the axis bounds, so the server
                    // list must be ascending. Example: [0, 50, 100] gives a range of 0 to 100. A
                    // missing or empty list leaves the range at 0 to 1.
                    JSONArray yaxis = axisObj.getJSONArray("y_axis");
                    int axis_num = yaxis == null ? 0 : yaxis.size();
                    int y_min = 0, y_max = 1;
                    if (axis_num > 0) {
                        y_min = yaxis.getIntValue(0);
                        y_max = yaxis.getIntValue(axis_num - 1);
                    }

                    int index = 0;
                    int totalSize = totalJson == null ? 0 : totalJson.size();
                    mAllMemberVaules = new ArrayList<>();
                    // Each point's X is its array position, not a date. The "day" string rides
                    // along as the Entry's data object, where the marker view can reach it.
                    for (; index < totalSize; index++) {
                        int people_num = totalJson.getJSONObject(index).getIntValue("people_num"); //用户数量
                        String days = totalJson.getJSONObject(index).getString("day");  //日期
                        mAllMemberVaules.add(new Entry(index, people_num, days));
                    }
                    // Drawn as a thin line with no point circles and no value labels. Its dashed
                    // highlight line uses 10 px dashes with 5 px gaps and a phase of 0.
                    LineDataSet set1 = new LineDataSet(mAllMemberVaules, "团队人数");
                    set1.setColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                    set1.setDrawCircles(false);
                    set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    set1.setHighlightEnabled(true);
                    set1.setLineWidth(1f);
                    set1.setFillColor(ContextCompat.getColor(mContext, R.color.ec_color_hex_0D_fb0d5e));
                    set1.setDrawValues(false);  //不绘制数值

                    List<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    //配置
                    initLineChartConfig(y_min, y_max, mTimeLineChart);
                    LineData lineData = new LineData(dataSets);
                    mTimeLineChart.setData(lineData);
                    mTimeLineChart.invalidate();
                })
                .error(new GlobleError())
                .build()
                .get();
        // Keeps the Call in the inherited mCalls list alongside the order request's call.
        mCalls.add(call);
    }


    /**
     * 用户订单总额走势
     */
    private void getLineTeamOrderList(String uid) {
        // Same request flow as the team chart, plus a systemType parameter. Here "axis" and the
        // "data" array sit directly under the top-level data object.
        Call call = RestClient.builder()
                .url("v1/member-store/my-team-member-detail-order")
                .params("uid", uid)
                .params("systemType", "android")
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s).getJSONObject("data");
                    // Read as a string, so the total is shown exactly as the server formats it.
                    String total_actual_fee = jsonObject.getString("total_actual_fee");  //总额
                    if (EmptyUtils.isNotEmpty(total_actual_fee)) {
                        mTeamDetailLineOrderDesc.setText("历史订单总额：" + total_actual_fee);
                    }

                    JSONObject jsonAxis = jsonObject.getJSONObject("axis");
                    JSONArray jsonDataList = jsonObject.getJSONArray("data");
                    String first_date = jsonAxis.getString("first_date"); //第一天
                    String min_date = jsonAxis.getString("minDate"); //中间一天
                    String end_date = jsonAxis.getString("end_date"); //最后一天

                    if (EmptyUtils.isNotEmpty(first_date)) {
                        mTimeLineOrderStart.setText(first_date);
                    }
                    if (EmptyUtils.isNotEmpty(min_date)) {
                        mTimeLineOrderMiddle.setText(min_date);
                    }
                    if (EmptyUtils.isNotEmpty(end_date)) {
                        mTimeLineOrderEnd.setText(end_date);
                    }
                    // The same rule as the team chart: the first and last y_axis values become the
                    // bounds, with 0 to 1 when the list is absent.
                    JSONArray yaxis = jsonAxis.getJSONArray("y_axis");
                    int axis_num = yaxis == null ? 0 : yaxis.size();
                    int y_min = 0, y_max = 1;
                    if (axis_num > 0) {
                        y_min = yaxis.getIntValue(0);
                        y_max = yaxis.getIntValue(axis_num - 1);
                    }

                    int index = 0;
                    int totalSize = jsonDataList == null ? 0 : jsonDataList.size();
                    mAllMemberOrderVaules = new ArrayList<>();
                    // The Y value comes from "actual_fee", read as an int, with "day" carried as
                    // the entry's data.
                    for (; index < totalSize; index++) {
                        int actual_fee = jsonDataList.getJSONObject(index).getIntValue("actual_fee"); //每天订单总额
                        String days = jsonDataList.getJSONObject(index).getString("day");  //日期
                        mAllMemberOrderVaules.add(new Entry(index, actual_fee, days));
                    }
                    LineDataSet set1 = new LineDataSet(mAllMemberOrderVaules, "订单总额");
                    set1.setColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                    set1.setDrawCircles(false);
                    set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
                    set1.enableDashedHighlightLine(10f, 5f, 0f);
                    set1.setHighlightEnabled(true);
                    set1.setLineWidth(1f);
                    set1.setFillColor(ContextCompat.getColor(mContext, R.color.ec_color_hex_0D_fb0d5e));
                    set1.setDrawValues(false);  //不绘制数值

                    List<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    //配置
                    initLineChartConfig(y_min, y_max, mTimeLineOrderChart);
                    LineData lineData = new LineData(dataSets);
                    mTimeLineOrderChart.setData(lineData);
                    mTimeLineOrderChart.invalidate();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * description：线性图配置
     */
    private void initLineChartConfig(int y_min, int y_max, LineChart liveDataChat) {
        // Called once per successful response, so each call sets up the listener, axes and a new
        // marker view again.
        liveDataChat.setOnChartValueSelectedListener(this);
        Legend l = liveDataChat.getLegend();
        liveDataChat.getDescription().setEnabled(false);  //不设置描述文字
        // Scaling and double-tap zoom are off, while dragging across the chart still moves the
        // highlight between points.
        liveDataChat.setScaleEnabled(false); //关掉缩放功能
        liveDataChat.setNoDataText("暂无数据"); //没有数据
        liveDataChat.setDoubleTapToZoomEnabled(false);//禁止双击放大图表
        liveDataChat.setHighlightPerDragEnabled(true);
        liveDataChat.setDragDecelerationEnabled(false);//禁用拖动减速
        // Animates the line in along the X axis over 2500 ms each time data is loaded.
        liveDataChat.animateX(2500);  //X轴方向动画

        l.setForm(Legend.LegendForm.LINE);// 图例形状
        l.setTextSize(12f);//文字大小
        l.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_bg_e5e5e5));

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);// 对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);  //不在图表内绘制图例
        // The legend is disabled after styling, so the form, size, color and alignment set above
        // have no visible effect unless it is re-enabled.
        l.setEnabled(false);

        //X轴设置显示位置在底部
        XAxis xAxis = liveDataChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false); //标签不要显示
        xAxis.setGranularity(1f);
        // Disabling the whole X axis makes the earlier label and grid settings inert.
        xAxis.setEnabled(false);  //不要x轴
        //Y轴范围取接口返回的最小值和最大值
        YAxis leftAxis = liveDataChat.getAxisLeft();
        YAxis rightAxis = liveDataChat.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));

        // Fixes the left axis to the server range instead of auto-scaling. Points outside it are
        // clipped, for example a value of 120 with a y_axis ending at 100.
        leftAxis.setAxisMinimum(Float.valueOf(y_min));
        leftAxis.setAxisMaximum(Float.valueOf(y_max));
        // Abbreviates large axis values, so 1500 is labeled as 1.5k.
        leftAxis.setValueFormatter(new LargeValueFormatter());

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularityEnabled(true);

        // The marker is bound to this chart so it can place itself within the chart's bounds when
        // a point is highlighted.
        LineChartMarkView markView = new LineChartMarkView(mContext);
        markView.setChartView(liveDataChat);
        liveDataChat.setMarker(markView);
    }
    /**
     * Selection needs no extra handling here; the chart draws the highlight and marker itself.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Clearing a selection likewise needs no handling; the chart removes the highlight on its own.
     */
    @Override
    public void onNothingSelected() {

    }
}

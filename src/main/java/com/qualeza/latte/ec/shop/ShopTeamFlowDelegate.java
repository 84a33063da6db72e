/*
 * Shows visitor statistics as a line chart of daily visitor counts and a paged list of product
 * browsing records. onBindView sets up the list adapter and starts two GET requests. The first
 * request parses the counts and y-axis bounds, configures the chart through initLineChartConfig
 * and fills it. The second feeds the adapter and is reused for load-more: page is sent with each
 * request and rises only after a non-empty page. isSetting limits the adapter wiring to the first
 * list response, and each call is added to the inherited mCalls.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.adapter.ShopTeamFlowAdapter;
import com.qualeza.latte.ec.shop.convert.TeamFlowConvert;
import com.qualeza.latte.ec.shop.widget.LineChartMarkView;
import com.qualeza.latte.net.RestClient;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 流量统计
 */
public class ShopTeamFlowDelegate extends BaseActivity implements OnChartValueSelectedListener, BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R2.id.iconBack)
	IconTextView mIconBack;
	@BindView(R2.id.iconRight)
	BGABadgeIconTextView mIconRight;
	@BindView(R2.id.tvTitle)
	AppCompatTextView mTvTitle;
	@BindView(R2.id.tvRight)
	AppCompatTextView mTvRight;
	@BindView(R2.id.layoutToolbar)
	RelativeLayout mLayoutToolbar;
	@BindView(R2.id.shop_team_flow_view)
	View mShopTeamFlowView;
	@BindView(R2.id.shop_team_flow_title)
	AppCompatTextView mShopTeamFlowTitle;
    @BindView(R2.id.team_line_chart)
    LineChart mTeamLineChart;
	@BindView(R2.id.time_line_time_start)
	AppCompatTextView mTimeLineTimeStart;
	@BindView(R2.id.time_line_time_middle)
	AppCompatTextView mTimeLineTimeMiddle;
	@BindView(R2.id.time_line_time_end)
	AppCompatTextView mTimeLineTimeEnd;
	@BindView(R2.id.shop_team_flow_view_1)
	View mShopTeamFlowView1;
	@BindView(R2.id.team_rank_text)
	AppCompatTextView mTeamRankText;
	@BindView(R2.id.team_rank_text_desc)
	AppCompatTextView mTeamRankTextDesc;
	@BindView(R2.id.shop_team_flow_list)
	RecyclerView mShopTeamFlowList;
	@BindView(R2.id.toolbar)
	Toolbar mToolbar;

    /**
     * Chart entries from the latest statistics response, one Entry per day row, rebuilt from
     * scratch on each response.
     */
    private List flowList;
	/**
	 * Page number sent with the next list request; while it is 1 a response replaces the list
	 * instead of appending to it.
	 */
	private int page = 1;
	/**
	 * Created on the first list response and reused to turn every later response string into list
	 * items.
	 */
	private TeamFlowConvert converter;
	private ShopTeamFlowAdapter mAdapter;
	/**
	 * Becomes true once the first list response has wired load-more and the empty view, so later
	 * pages skip that setup.
	 */
	private boolean isSetting = false;

	@Override
	public int setLayout() {
		return R.layout.activity_shop_team_flow_layout;
	}

	@Override
	protected void onBindView(Bundle savedInstanceState) {
		setStatusBarHeight(mLayoutToolbar);
		mTvTitle.setText("流量统计");
		// The adapter starts empty and must exist before the list request returns, because the
		// success callback does nothing while mAdapter is null.
		mAdapter = new ShopTeamFlowAdapter(R.layout.item_team_shop_flow_layout, new ArrayList<>());
		mShopTeamFlowList.setLayoutManager(new LinearLayoutManager(mContext));
		mShopTeamFlowList.setAdapter(mAdapter);
		// The two requests update separate views, the chart and the list, and neither reads state
		// set by the other.
		getTeamFlowListData();
		getGoodsFlowList();
	}

	@OnClick(R2.id.iconBack)
	public void onClick() {
		finish();
	}

	private void getTeamFlowListData() {
		Call<String> call = RestClient.builder()
				.url("v1/visitors/visitor-statistics")
				.success(response -> {
					JSONObject jsonObject = JSON.parseObject(response);
					// The payload sits under data, and inside it the day rows sit under a second
					// data key next to an axis object.
					jsonObject = jsonObject.getJSONObject("data");
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					JSONObject axisObj = jsonObject.getJSONObject("axis");
					JSONArray y_axis = axisObj.getJSONArray("y_axis");
					// The first y_axis value is used as the axis minimum and the last as the
					// maximum, e.g. [0, 50, 100] gives 0 to 100. With no y_axis values the range
					// stays 0 to 1.
					int length = y_axis == null ? 0 : y_axis.size();
					int y_max = 1, y_min = 0;
					if (length > 0) {
						y_min = y_axis.getIntValue(0);
						y_max = y_axis.getIntValue(length - 1);
					}
					// Each row becomes an Entry with x = its index, y = cnt and the day string as
					// the entry's data, e.g. rows with cnt 3 and 7 give points (0,3) and (1,7). A
					// missing data array yields an empty data set.
					int len = jsonArray == null ? 0 : jsonArray.size();
					flowList = new ArrayList();
					for (int i = 0; i < len; i++) {
						int cnt = jsonArray.getJSONObject(i).getIntValue("cnt");
						String day = jsonArray.getJSONObject(i).getString("day");
						flowList.add(new Entry(i, cnt, day));
					}
					LineDataSet set1 = new LineDataSet(flowList, "访客数据");
					//颜色
					set1.setColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
					set1.setDrawCircles(false);
					//节点高亮
					set1.setHighLightColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
					// Dashed highlight line with dash length 10, gap 5 and phase 0.
					set1.enableDashedHighlightLine(10f, 5f, 0f);
					set1.setHighlightEnabled(true);
					//线宽
					set1.setLineWidth(1f);
					//填充色
					set1.setFillColor(ContextCompat.getColor(mContext, R.color.ec_color_hex_0D_fb0d5e));
					// 不显示点的值
					set1.setDrawValues(false);

					// create a dataset and give it a type
					List<ILineDataSet> dataSets = new ArrayList<>();
					dataSets.add(set1); // add the datasets
					// Chart configuration, including the axis range taken from this response, runs
					// on every statistics response rather than once at setup.
					initLineChartConfig(y_min, y_max, mTeamLineChart);
					// create a data object with the datasets
					LineData data = new LineData(dataSets);
					// set data
					mTeamLineChart.setData(data);
					mTeamLineChart.invalidate();
				})
				.error(new GlobleError())
				.build()
				.get();
		mCalls.add(call);
	}

	private void getGoodsFlowList() {
		Call<String> call = RestClient.builder()
				.url("v1/visitors/product-browsing")
				.params("page", page)
				.params("page_size", 10)
				.success(response -> {
					if (mAdapter != null) {
						// First response only: creates the converter used just below and registers
						// this activity as the load-more listener, so that scrolling to the end
						// calls onLoadMoreRequested.
						if (!isSetting) {
							isSetting = true;
							converter = new TeamFlowConvert();
							mShopTeamFlowList.setAdapter(mAdapter);
							mAdapter.setOnLoadMoreListener(this, mShopTeamFlowList);
							View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
							mAdapter.setEmptyView(view);
						}
						List dataList = converter.setJsonData(response).convert();
						// An empty page ends load-more and leaves page unchanged. On page 1 it
						// also clears the list, so the adapter shows the empty view set above.
						if (dataList.size() == 0) {
							mAdapter.loadMoreEnd();
							if (page == 1) {
								mAdapter.setNewData(new ArrayList());
								mAdapter.disableLoadMoreIfNotFullPage(mShopTeamFlowList);
							}
						} else {
							// Page 1 replaces the data and turns load-more off if the first page
							// does not fill the list. Later pages append. page then advances, e.g.
							// after a non-empty first page it becomes 2 and the next load-more
							// asks for page 2.
							if (page == 1) {
								mAdapter.setNewData(dataList);
								mAdapter.disableLoadMoreIfNotFullPage(mShopTeamFlowList);
							} else {
								mAdapter.addData(dataList);
							}
							mAdapter.loadMoreComplete();
							page++;
						}
					}
				})
				.error(new GlobleRecyclerError(mAdapter))
				.build()
				.get();
		mCalls.add(call);
	}

    /**
     * 方法描述：初始化折线图 配置
     */
    private void initLineChartConfig(int y_min, int y_max, LineChart lineChart) {
        // Both selection callbacks on this activity are empty, so a selected value only shows
        // through the highlight line and the marker.
        lineChart.setOnChartValueSelectedListener(this);
        Legend l = lineChart.getLegend();
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        //不允许缩放
        lineChart.setScaleEnabled(false);
        // 没有数据的时候显示的文字
        lineChart.setNoDataText("暂无数据");
        // 禁止双击缩放
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setHighlightPerDragEnabled(true);
        // 关闭拖拽惯性
        lineChart.setDragDecelerationEnabled(false);
        // The X reveal animation lasts 2500 ms and restarts whenever a statistics response
        // reconfigures the chart.
        lineChart.animateX(2500);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        l.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_bg_e5e5e5));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置字体大小
        xAxis.setTextSize(11f);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //不绘制x轴线
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // 设置文本是否显示
        xAxis.setDrawLabels(false);
        //最小间隔
        xAxis.setGranularity(1f);
        // Disabling the whole x axis means none of the x-axis settings above are drawn.
        xAxis.setEnabled(false);

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));
        // Pins the left axis to the range from the response, e.g. y_min 0 and y_max 100 keep it at
        // 0 to 100 whatever counts are plotted.
        leftAxis.setAxisMinimum(Float.valueOf(y_min));
        leftAxis.setAxisMaximum(Float.valueOf(y_max));
        // LargeValueFormatter shortens large axis values with suffixes such as k for thousands.
        LargeValueFormatter formatter = new LargeValueFormatter();
        leftAxis.setValueFormatter(formatter);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularityEnabled(true);

        // A new marker view is created and attached on each call, replacing the previous marker.
        LineChartMarkView chartMarkView = new LineChartMarkView(mContext);
        chartMarkView.setChartView(lineChart);
        lineChart.setMarker(chartMarkView);
    }

	@Override
	public void onValueSelected(Entry e, Highlight h) {

	}

	@Override
	public void onNothingSelected() {

	}

    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses the list request with the current page, which getGoodsFlowList advanced
        // after the last non-empty page.
        getGoodsFlowList();
    }
}

/*
 * Shows a paged list of balance records that the user can filter by record type and by a date
 * range, on an activity bound with ButterKnife. onBindView builds the date pickers, asks the
 * server for record types, sets up the list, defaults the range to the current month and loads the
 * first page. Each list response also rebuilds the range options for the popup behind
 * balance_time_lly. Type picks, popup commits, picker picks and sign-in events all go through
 * onRefresh, which resets the shared cursor mLastId to 0. Load-more requests send the cursor
 * returned by the previous page.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ChooseArea;
import com.qualeza.latte.ec.mine.adapter.MineSalesAdapter;
import com.qualeza.latte.ec.mine.dialog.BalanceTimePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * description: 余额明细列表
 */
public class BalanceListDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.mTvStartTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.mTvEndTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.mTvType)
    AppCompatTextView mTvType;
    /**
     * The refresh listener is this activity, so a pull-down or a successful autoRefresh ends in
     * onRefresh.
     */
    @BindView(R2.id.mSwipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout = null;

    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Text form (yyyy-MM-dd) of mStartDate, shown in mTvStartTime; set by initSatrtTime and by the
     * start picker.
     */
    private String mStartDay = null;
    private String mEndDay = null;
    private Date mStartDate = null;
    private Date mEndDate = null;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;

    @BindView(R2.id.mLayoutType)
    LinearLayoutCompat mLayoutType;

    @OnClick(R2.id.mIconBack)
    void onBackClick() {
        finish();
    }

    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;

    /**
     * Paging cursor sent as the "id" parameter. 0 means the first page. After each non-empty page
     * it becomes data.id from the response, and onRefresh resets it to 0.
     */
    private int mLastId = 0;
    /**
     * Makes sure the load-more listener and the empty view are installed only once, on the first
     * successful list response.
     */
    private boolean isSetting = false;

    @OnClick(R2.id.mTvStartTime)
    void onChooseStartTimeClick() {
        // startPicker is built in initSatrtTime during onBindView, so it exists before any click
        // can arrive.
        startPicker.show();
    }

    @OnClick(R2.id.mTvEndTime)
    void onChooseEndTimeClick() {
        endPicker.show();
    }


    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R2.id.mIconTextView)
    IconTextView mIconTextView;
    /**
     * Filled by getTypes in response order; picker row n maps to mChooseAreas.get(n).
     */
    private List<ChooseArea> mChooseAreas = new ArrayList<>();
    /**
     * Last picked type row. -1 means nothing picked yet, and initContent then preselects row 0.
     */
    private int contentIndex = -1;

    @OnClick(R2.id.mLayoutType)
    void onTypeClick(View view) {
        // The picker exists only after the types request succeeds, so taps before that do nothing.
        if (mOptionsPickerView != null) {
            mOptionsPickerView.show();
            mIconTextView.setText("{icon-651}");
        }
    }

    /**
     * 选择类型选择器
     */
    private OptionsPickerView<ChooseArea> mOptionsPickerView;

    public static Intent newInstance(Context context) {
        return new Intent(context, BalanceListDelegate.class);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_balance_list;
    }


    /**
     * Range options for the popup, rebuilt from default_date on every list response. Each entry's
     * ID (1 to 5) matches a p_type value and STATUS marks the selected one.
     */
    private List<MultipleItemEntity> dateList;
    /**
     * Range text handed back by the popup. onBindView sets it to yyyy-MM, and the commit callback
     * parses it as yyyy-MM for type 4 and as two yyyy-MM-dd values joined by "~" for type 5.
     */
    private String showTimeC;
    /**
     * Sent as "type" on every list request; stays "-1" until the user picks a type.
     */
    private String typeId = "-1";
    private int mCurrentCount = 0;
    private boolean isToggle = false;
    //时间范围类型 1近三月 2近半年 3近一年 4按月份 5自定义
    private int p_type = 4;
    /**
     * Sent as "date"; two yyyy-MM-dd values joined by "~".
     */
    private String timeDate;
    @BindView(R2.id.balanceIcontext)
    IconTextView balanceIcontext;

    @BindView(R2.id.balanceTitle)
    AppCompatTextView balanceTitle;

    @BindView(R2.id.balance_time_lly)
    LinearLayoutCompat balanceTimeLly;

    /**
     * Works as a toggle. If the popup is visible it is hidden; otherwise it is filled from
     * dateList, given a listener and shown. If dateList is still null or empty (no list response
     * yet, or no default_date), the first tap opens nothing.
     */
    @OnClick(R2.id.balance_time_lly)
    public void onTimerBalanceSelect() {
        // isToggle is read from the popup's real visibility on each tap, so it cannot drift from
        // what is on screen.
        if (balanceTimePop != null) {
            if (balanceTimePop.getVisibility() == View.VISIBLE) {
                isToggle = true;
            } else {
                isToggle = false;
            }
        }
        if (!isToggle) {
            //初始化数据  根据p_type
            if (dateList != null && dateList.size() > 0) {
                int size = dateList.size();
                List<MultipleItemEntity> data = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity multipleItemEntity = dateList.get(i);
                    int id = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    // Only the entry whose ID equals p_type gets STATUS 1. For example, with
                    // p_type 4 the 按月份 entry is marked and all others are cleared.
                    if (id == p_type) {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 1);
                    } else {
                        multipleItemEntity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    data.add(multipleItemEntity);
                }
                // The new list holds the same entity objects, now with refreshed STATUS values.
                dateList = data;
                balanceTimePop.setData(mContext, dateList, timeDate, showTimeC, p_type);
                balanceTimePop.setBackgroundColor(ContextCompat.getColor(mContext, R.color.comm_transparent));
                balanceTimePop.setListener(new BalanceTimePop.onCommitListener() {
                    @Override
                    public void commitDateStr(String showTimeC1, String timeDateC, List<MultipleItemEntity> dateListC, int typeC) {
                        // Keeps the popup's results so the next getList and the next opening of
                        // the popup use them.
                        showTimeC = showTimeC1;
                        timeDate = timeDateC;
                        dateList = dateListC;
                        p_type = typeC;
                        // Types 1 to 3 take their title from position typeC-1. For example, type 2
                        // reads the second entry, which is 近半年 when all three presets came back.
                        if (typeC != 4 && typeC != 5) {
                            String text = (String) dateListC.get(typeC - 1).getField(CommonOb.CommonFields.TEXT);
                            balanceTitle.setText(text);
                        } else if (typeC == 4) {
                            //显示日期
                            String timeS = TimeUtils.date2String(TimeUtils.string2Date(showTimeC1, new SimpleDateFormat("yyyy-MM")), new SimpleDateFormat("yyyy年MM月"));
                            balanceTitle.setText(timeS);
                        } else {
                            // Type 5: the title is rebuilt only when the text splits into exactly
                            // two dates; otherwise it keeps its old value.
                            String[] split = showTimeC1.split("~");
                            if (split.length == 2) {
                                String string = split[0];
                                String string1 = split[1];
                                String stringDate1 = TimeUtils.date2String(TimeUtils.string2Date(string, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy年MM月dd日"));
                                String stringDate2 = TimeUtils.date2String(TimeUtils.string2Date(string1, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy年MM月dd日"));
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(stringDate1).append("~").append(stringDate2);
                                balanceTitle.setText(stringBuffer.toString());
                            }
                        }

                        if (balanceTimePop != null) {
                            balanceTimePop.setVisibility(View.GONE);
                            isToggle = false;
                            balanceIcontext.setText("{icon-73a}");
                        }
                        //刷新
                        BalanceListDelegate.this.onRefresh(mSwipeRefreshLayout);
                    }

                    @Override
                    public void onCancel() {
                        if (balanceTimePop != null) {
                            balanceTimePop.setVisibility(View.GONE);
                            isToggle = false;
                            balanceIcontext.setText("{icon-73a}");
                        }
                    }
                });
                balanceTimePop.setVisibility(View.VISIBLE);
                balanceIcontext.setText("{icon-73b}");
            }
        } else {
            // Second tap while the popup is visible closes it without changing anything.
            balanceTimePop.setVisibility(View.GONE);
            balanceIcontext.setText("{icon-73a}");
        }
    }

    @BindView(R2.id.dialog_time_root)
    public BalanceTimePop balanceTimePop;

    private void initBalacneTimePopLayout() {
        View rootView = findViewById(com.qualeza.latte.ec.R.id.dialog_time_root);
    }

    private MineSalesAdapter mAdapter = null;
    private GridLayoutManager mLayoutManager = null;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("余额明细");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initSatrtTime();
        initEndTime();
        getTypes();
        mLayoutManager = new GridLayoutManager(mContext, 6);
        mAdapter = MineSalesAdapter.create(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The grid has 6 columns. Data rows use their SPAN_SIZE field, which getList sets to 6, so
        // every row is full width. Positions past the data (empty view or load-more footer) and
        // the empty case take the full span count.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = mAdapter.getData().size();
                if (size > 0) {
                    if (position < size) {
                        return (int) mAdapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                    } else {
                        return mLayoutManager.getSpanCount();
                    }
                } else {
                    return mLayoutManager.getSpanCount();
                }
            }
        });

        // Routes a tap using EXTEND_1 (redirect_page) and ID (target_id), and navigates only when
        // the target id is positive. 1 opens order detail with the order number from TEXT, 2 opens
        // after-sale detail with the id also sent as order_id, and 3 opens the order detail route
        // without an order number.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MultipleItemEntity multipleItemEntity = (MultipleItemEntity) adapter.getItem(position);
                boolean containsKey = multipleItemEntity.containsKey(CommonOb.ExtendFields.EXTEND_1);
                if (containsKey) {
                    int intValue = (int) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
                    int intValue1 = (int) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    String stringValue = (String) multipleItemEntity.getField(CommonOb.MultipleFields.TEXT);
                    if (intValue == 1 && intValue1 > 0) {
                        //跳转订单详情
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", intValue1)
                                .withString("order_sn", stringValue)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();

                    } else if (intValue == 2 && intValue1 > 0) {
                        // 跳转售后详情
                        ARouter.getInstance().build("/order/sale/detail")
                                .withInt("id", intValue1)
                                .withInt("order_id", intValue1)
                                .navigation();
                    } else if (intValue == 3 && intValue1 > 0) {
                        //跳转我的预约
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", intValue1)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();
                    }
                }
            }
        });
        // Sets the default range to the current month. showTimeC gets yyyy-MM, and the title gets
        // the Chinese year-month form.
        Calendar cal = Calendar.getInstance();
        Date time = cal.getTime();
        String timeForSearchS1 = TimeUtils.date2String(time, new SimpleDateFormat("yyyy-MM"));
        String timeForSearchS2 = TimeUtils.date2String(time, new SimpleDateFormat("yyyy年MM月"));
        balanceTitle.setText(timeForSearchS2);
        showTimeC = timeForSearchS1;
        // Adding 0 months leaves the calendar as it is; only the day changes, moving to the first
        // of the month.
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        String timeSearchS1 = TimeUtils.date2String(cal.getTime(), new SimpleDateFormat("yyyy-MM-dd"));


        cal.add(Calendar.MONTH, 0);
        // Moves to the last day of the same month. For a 30-day month timeDate becomes day 01 to
        // day 30, and for February it ends on day 28 or 29.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        String timeSearchS2 = TimeUtils.date2String(cal.getTime(), new SimpleDateFormat("yyyy-MM-dd"));

        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(timeSearchS1)
                .append("~").append(timeSearchS2);
        timeDate = stringBuffer.toString();

        // First page, with mLastId still 0.
        getList();
    }

    private TimePickerView startPicker = null;
    private TimePickerView endPicker = null;

    /**
     * The start picker opens at one month before today; only year, month and day columns are
     * shown.
     */
    private void initSatrtTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -1);
        mStartDate = calendar.getTime();
        mStartDay = TimeUtils.date2String(mStartDate, new SimpleDateFormat("yyyy-MM-dd"));
        mTvStartTime.setText(mStartDay);
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                // autoRefresh returns false when it cannot start an animated refresh. In that case
                // onRefresh is called directly so the reload still happens; when it returns true,
                // the layout's listener calls onRefresh.
                if (!mSwipeRefreshLayout.autoRefresh()) {
                    BalanceListDelegate.this.onRefresh(mSwipeRefreshLayout);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("完成").setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
    }

    private void initEndTime() {
        // The end date defaults to now.
        mEndDate = Calendar.getInstance().getTime();
        mEndDay = TimeUtils.date2String(mEndDate, new SimpleDateFormat("yyyy-MM-dd"));
        mTvEndTime.setText(mEndDay);
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                // Resets the type row's arrow icon, which onTypeClick switches when the type
                // picker opens.
                mIconTextView.setText("{icon-arrow-right}");
                if (!mSwipeRefreshLayout.autoRefresh()) {
                    BalanceListDelegate.this.onRefresh(mSwipeRefreshLayout);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("完成").setTitleText("选择结束时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .build();
    }

    private void getList() {
        // Requests one page of records using the cursor, the chosen type, a fixed balance_type of
        // 3 and the date range. The success handler stops the refresh animation, rebuilds the
        // popup's range options and then fills or extends the list.
        Call call = RestClient.builder()
                .url("v1/member/balance-record-v2")
                .params("id", mLastId)
                .params("type", typeId)
                .params("balance_type", 3)
                .params("date", timeDate)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        if (mAdapter != null) {
                            // The empty view is attached here instead of in onBindView, so it only
                            // appears once a response has come back.
                            if (!isSetting) {
                                isSetting = true;
                                mAdapter.setOnLoadMoreListener(BalanceListDelegate.this, mRecyclerView);
                                final View view = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                final AppCompatTextView tvText = view.findViewById(R.id.tvText);
                                tvText.setText("暂无明细数据");
                                mAdapter.setEmptyView(view);
                            }
                            final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                            final JSONObject default_date = data.getJSONObject("default_date");
                            // Rebuilt from scratch on every page, load-more included. STATUS is
                            // taken from p_type, so the current choice stays marked.
                            dateList = new ArrayList<>();
                            if (EmptyUtils.isNotEmpty(default_date)) {
                                final JSONObject last_three_month = default_date.getJSONObject("last_three_month");//type=1
                                final JSONObject last_six_month = default_date.getJSONObject("last_six_month");//type=2
                                final JSONObject last_year = default_date.getJSONObject("last_year");//type=3
                                // Each preset is added only if the server sent it. Its begin and
                                // end dates go into TIME_START and TIME_END for the popup to use.
                                if (EmptyUtils.isNotEmpty(last_three_month)) {
                                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                    entity.setField(CommonOb.CommonFields.TEXT, "近三月");
                                    entity.setField(CommonOb.MultipleFields.TIME_START, last_three_month.getString("begin_date"));
                                    entity.setField(CommonOb.MultipleFields.TIME_END, last_three_month.getString("end_date"));
                                    entity.setField(CommonOb.MultipleFields.STATUS, p_type == 1 ? 1 : 0);
                                    entity.setField(CommonOb.MultipleFields.ID, 1);
                                    dateList.add(entity);
                                }
                                if (EmptyUtils.isNotEmpty(last_six_month)) {
                                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                    entity.setField(CommonOb.CommonFields.TEXT, "近半年");
                                    entity.setField(CommonOb.MultipleFields.TIME_START, last_six_month.getString("begin_date"));
                                    entity.setField(CommonOb.MultipleFields.TIME_END, last_six_month.getString("end_date"));
                                    entity.setField(CommonOb.MultipleFields.STATUS, p_type == 2 ? 1 : 0);
                                    entity.setField(CommonOb.MultipleFields.ID, 2);
                                    dateList.add(entity);
                                }
                                if (EmptyUtils.isNotEmpty(last_year)) {
                                    MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                    entity.setField(CommonOb.CommonFields.TEXT, "近一年");
                                    entity.setField(CommonOb.MultipleFields.TIME_START, last_year.getString("begin_date"));
                                    entity.setField(CommonOb.MultipleFields.TIME_END, last_year.getString("end_date"));
                                    entity.setField(CommonOb.MultipleFields.STATUS, p_type == 3 ? 1 : 0);
                                    entity.setField(CommonOb.MultipleFields.ID, 3);
                                    dateList.add(entity);
                                }
                                // 按月份 and 自定义 carry no dates of their own and are always appended
                                // whenever default_date is present.
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                entity.setField(CommonOb.CommonFields.TEXT, "按月份");
                                entity.setField(CommonOb.MultipleFields.STATUS, p_type == 4 ? 1 : 0);
                                entity.setField(CommonOb.MultipleFields.ID, 4);
                                dateList.add(entity);
                                MultipleItemEntity entity3 = MultipleItemEntity.builder().build();
                                entity3.setField(CommonOb.CommonFields.TEXT, "自定义");
                                entity3.setField(CommonOb.MultipleFields.STATUS, p_type == 5 ? 1 : 0);
                                entity3.setField(CommonOb.MultipleFields.ID, 5);
                                dateList.add(entity3);
                            }

                            final JSONArray datas = data.getJSONArray("items");
                            final int dataSize = datas == null ? 0 : datas.size();

                            // An empty page ends load-more. On the first page it also clears old
                            // rows, so the empty view shows after a refresh with no results.
                            if (dataSize == 0) {
                                mAdapter.loadMoreEnd();
                                if (mLastId == 0) {
                                    mAdapter.setNewData(new ArrayList<MultipleItemEntity>());
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                }
                            } else {
                                // Every record becomes a full-width row of item type 60. The keys
                                // below hold the fields the adapter and the click handler read.
                                mAdapter.loadMoreComplete();
                                final List<MultipleItemEntity> data1 = new ArrayList<>();
                                for (int i = 0; i < dataSize; i++) {
                                    final JSONObject object = datas.getJSONObject(i);
                                    final String title = object.getString("type_name");
                                    final String desc = object.getString("order_no");
                                    final String time = object.getString("created_at");
                                    final String tags = object.getString("remark");

                                    String goods_name = object.getString("goods_name");
                                    String money = object.getString("money");
                                    String balance = object.getString("balance");
                                    int redirect_page = object.getIntValue("redirect_page");
                                    int type_id = object.getIntValue("type_id");
                                    int type_flag = object.getIntValue("type_flag");
                                    int id1 = object.getIntValue("id");
                                    int target_id = object.getIntValue("target_id");

                                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                                            .setItemType(60)
                                            .setField(CommonOb.MultipleFields.SPAN_SIZE, 6)
                                            .setField(CommonOb.MultipleFields.TITLE, title)//类型名字
                                            .setField(CommonOb.MultipleFields.TEXT, desc)//订单号
                                            .setField(CommonOb.MultipleFields.TIME, time)//添加时间
                                            .setField(CommonOb.MultipleFields.STATUS, type_id)//余额流水类型
                                            .setField(CommonOb.MultipleFields.TAG, type_flag)//在类型的index
                                            .setField(CommonOb.MultipleFields.PRICE, money)//流水余额
                                            .setField(CommonOb.MultipleFields.NAME, tags)//备注
                                            .setField(CommonOb.MultipleFields.BANNERS, goods_name)//商品名字
                                            .setField(CommonOb.ExtendFields.EXTEND_1, redirect_page)//跳转id 1/2/3 订单详情/售后详情/预约详情
                                            .setField(CommonOb.MultipleFields.ID, target_id)//1/2/3 跳转对象id
                                            .setField(CommonOb.ExtendFields.EXTEND_82, balance)
                                            .build();
                                    data1.add(entity);
                                }
                                // The first page replaces the data, and
                                // disableLoadMoreIfNotFullPage stops load-more if those rows do
                                // not fill the screen. Later pages append.
                                if (mLastId == 0) {
                                    mAdapter.setNewData(data1);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mAdapter.addData(data1);
                                }
                                // The response is parsed again only to read data.id, which becomes
                                // the cursor the next onLoadMoreRequested sends.
                                JSONObject json = JSON.parseObject(response).getJSONObject("data");

                                mLastId = json.getIntValue("id");
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        // Calls are kept in mCalls, which comes from BaseEcActivity.
        mCalls.add(call);
    }

    /**
     * 获取类型
     */
    private void getTypes() {
        // Appends each returned type to mChooseAreas in order, then builds the type picker from
        // them. It runs once, from onBindView.
        RestClient.builder()
                .url("v1/member/balance-record-types")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        final JSONArray datas = JSON.parseObject(response).getJSONArray("data");
                        final int dataSize = datas == null ? 0 : datas.size();
                        for (int i = 0; i < dataSize; i++) {
                            JSONObject object = datas.getJSONObject(i);
                            String name = object.getString("name");
                            String id = object.getString("id");
                            ChooseArea chooseArea = new ChooseArea();
                            chooseArea.setId(id);
                            chooseArea.setName(name);
                            mChooseAreas.add(chooseArea);

                        }
                        // The picker is created only after the types exist, which is why
                        // onTypeClick checks it for null.
                        initContent();
                    }
                })
                .error(new GlobleError())
                .build()
                .get();

    }

    private void initContent() {
        // options1 is the selected row and indexes directly into mChooseAreas. The picked id
        // becomes typeId and the list reloads from page one.
        mOptionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                ChooseArea chooseArea = mChooseAreas.get(options1);
                contentIndex = options1;
                typeId = chooseArea.getId();
                mTvType.setText(chooseArea.getName());
                mIconTextView.setText("{icon-arrow-right}");
                BalanceListDelegate.this.onRefresh(mSwipeRefreshLayout);
            }
        }).setSubmitText(getString(R.string.ec_string_confirm))
                .setCancelText(getString(R.string.ec_string_cancel))
                .setTitleText("选择类型")
                .setTitleColor(Color.BLACK) //标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//取消按钮文字颜色
                .setCyclic(false, false, false)
                .setSelectOptions(contentIndex == -1 ? 0 : contentIndex)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
        // Hands the same list object to the picker, which uses ChooseArea entries as its row
        // items.
        mOptionsPickerView.setPicker(mChooseAreas);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mLastId = 0;
        mCurrentCount = 0;
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On a sign_in event the list is reloaded from page one after 500 ms, using a Handler tied
        // to the current thread's looper.
        if (event.getAction().equals("sign_in")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BalanceListDelegate.this.onRefresh(mSwipeRefreshLayout);
                }
            },500);

        }
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}

/*
 * Shows a team's orders for a date range as one count label per order type and a paged list.
 * onBindView starts the first count and list requests; the first count response that contains
 * "date" supplies preset ranges and the active preset, fills the start and end fields and builds
 * the range popup through initContent. A change of range from either picker or the popup resets
 * mLastId to 0 and reloads both counts and list, while the order-type tabs reload only the list.
 * Both requests share mStartDay, mEndDay and type, and mLastId is the paging cursor that decides
 * whether a list response replaces or appends rows.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.mine.adapter.MineOrderTeamAdapter;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the adapter's load-more listener, so scrolling to the end calls getList again with the
 * current cursor, type and range.
 */
public class MineOrderNumberDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.icon_arrow)
    IconTextView mIconArrow;
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType;
    @BindView(R2.id.tv_endTime)
    AppCompatTextView mTvEndTime;
    @BindView(R2.id.tv_startTime)
    AppCompatTextView mTvStartTime;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.tv_allOrder)
    AppCompatTextView mTvAllOrder;
    @BindView(R2.id.tv_generalOrder)
    AppCompatTextView mTvGeneralOrder;
    @BindView(R2.id.tv_storeOrder)
    AppCompatTextView mTvStoreOrder;
    @BindView(R2.id.tv_partnerOrder)
    AppCompatTextView mTvPartnerOrder;
    @BindView(R2.id.layout_status)
    ConstraintLayout mLayoutStatus;
    @BindView(R2.id.layout_order)
    ConstraintLayout mLayoutOrder;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_type)
    LinearLayoutCompat mLayoutType;

    /**
     * Built by initSatrtTime during onBindView; onStartTimeClick calls show() on it without a null
     * check, so it must exist before the field can be tapped.
     */
    private TimePickerView startPicker;
    private TimePickerView endPicker;

    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    /**
     * The parsed Date form of mStartDay, reassigned each time mStartDay changes.
     */
    private Date mStartDate;
    private Date mEndDate;


    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mDelegates = new ArrayList<>();
    /**
     * Key into dateObject for the active preset range. It starts as "today", is replaced by the
     * server's "current_date" on the first count response, and changes again when a popup entry is
     * chosen.
     */
    private String current_date = "today";
    /**
     * "yyyy-MM-dd" text sent as start_time by both requests. It stays empty until a preset or
     * picker sets it, so the first requests go out with empty bounds and first=1.
     */
    private String mStartDay = "";
    private String mEndDay = "";
    /**
     * Maps each preset key to an object with "begin" and "end" dates. It is taken only once, from
     * the first count response that contains "date".
     */
    private JSONObject dateObject;
    private TimeChooseWindow timeChooseWindow;
    /**
     * Popup entries, filled once by initContent and only for keys present in dateObject, always in
     * the order total, yesterday, today, current_week, current_month.
     */
    private List<TimeChooseBean> contents = new ArrayList<>();
    private int contentIndex = -1;

    /**
     * Counts from the latest count response. They are shown only in the label of the selected tab.
     */
    private int total_count;
    private int store_count;
    private int genearl_count;
    private int team_count;

    /**
     * Stays true until a count response contains "date". Until then each count request sends
     * first=1, and the next such response provides the presets.
     */
    private boolean isFirst=true;

    private boolean isRefresh;
    /**
     * Paging cursor sent as "id". 0 means the next list response replaces the rows; any other
     * value means it appends them.
     */
    private int mLastId = 0;
    /**
     * Cleared by the first successful list response, so only list requests made before then send
     * first=1.
     */
    private boolean isFirstList = true;
    private MineOrderTeamAdapter mAdapter;
    /**
     * Selected tab sent as "type": 1 all, 2 general, 3 store, 4 partner.
     */
    private int type = 1;
    public static Intent newInstance(Context context) {
        final Intent intent = new Intent(context, MineOrderNumberDelegate.class);
        return intent;
    }


    @OnClick(R2.id.iv_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R2.id.tv_startTime)
    void onStartTimeClick() {
        startPicker.show();
    }

    @OnClick(R2.id.tv_endTime)
    void onEndTimeClick() {
        endPicker.show();
    }

    /**
     * timeChooseWindow stays null until the first count response with presets arrives, so taps
     * before then do nothing.
     */
    @OnClick(R2.id.layout_type)
    void onTypeClick(View view) {
        if (timeChooseWindow != null) {
            timeChooseWindow.showPopupWindow(view);
            mIconArrow.setText("{icon-651}");
        }
    }

    /**
     * mLastId is reset before getList so the response replaces the current rows instead of being
     * added after them. The other tab handlers follow the same pattern.
     */
    @OnClick(R2.id.tv_allOrder)
    void onAllOrderClick() {
        type = 1;
        mLastId = 0;
        getList();
        showViews(true, false, false, false);
    }

    @OnClick(R2.id.tv_generalOrder)
    void onGeneralOrderClick() {
        type = 2;
        mLastId = 0;
        getList();
        showViews(false, true, false, false);
    }

    @OnClick(R2.id.tv_storeOrder)
    void onStoreOrderClick() {
        type = 3;
        mLastId = 0;
        getList();
        showViews(false, false, true, false);
    }

    @OnClick(R2.id.tv_partnerOrder)
    void onTeamOrderClick() {
        type = 4;
        mLastId = 0;
        getList();
        showViews(false, false, false, true);
    }

    /**
     * Marks one tab as selected and adds its count to its label, while the other labels drop back
     * to plain text. For example, selecting general with genearl_count 7 gives "客官订单(7)" and the
     * plain "所有订单".
     */
    private void showViews(boolean all, boolean general, boolean store, boolean partner) {
        mTvAllOrder.setSelected(all);
        mTvGeneralOrder.setSelected(general);
        mTvStoreOrder.setSelected(store);
        mTvPartnerOrder.setSelected(partner);
        mTvAllOrder.setText(all ? "所有订单(" + total_count + ")" : "所有订单");
        mTvGeneralOrder.setText(general ? "客官订单(" + genearl_count + ")" : "客官订单");
        mTvStoreOrder.setText(store ? "店主订单(" + store_count + ")" : "店主订单");
    }

    //订单统计数量
    private void getTeamCount() {
        // Fetches order counts for the current range. On the first response that contains "date",
        // it also loads the preset ranges and builds the popup.
        RestClientBuilder builder = RestClient.builder()
                .loader(mContext)
                .url("v1/order/team-count")
                .params("start_time", mStartDay)
                .params("end_time", mEndDay);
        // first=1 keeps being sent until a response carrying "date" clears isFirst.
        if(isFirst){
            builder.params("first",1);
        }
        Call call = builder.success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        total_count = data.getIntValue("total_count");
                        genearl_count = data.getIntValue("genearl_count");
                        store_count = data.getIntValue("store_count");
                        // Only the selected tab's label is refreshed, matching what showViews
                        // shows.
                        if (type == 1) {
                            mTvAllOrder.setText("所有订单(" + total_count + ")");
                        } else if (type == 2) {
                            mTvGeneralOrder.setText("客官订单(" + genearl_count + ")");
                        } else if (type == 3) {
                            mTvStoreOrder.setText("店主订单(" + store_count + ")");
                        }



                        // The preset block runs once because isFirst is cleared inside it. Later
                        // responses, such as those after a range change or a sign-in refresh,
                        // update only the counts.
                        if (data.containsKey("date")) {
                                if(isFirst) {
                                    isFirst = false;
                                    dateObject = data.getJSONObject("date");
                                    current_date = data.getString("current_date");
                                    if (dateObject != null) {
                                        // The range for the active preset becomes the start and
                                        // end values. For example, with current_date "today",
                                        // today's begin and end fill both fields and are used by
                                        // every later request.
                                        JSONObject jsonObject = dateObject.getJSONObject(current_date);
                                        mStartDay = jsonObject.getString("begin");
                                        mEndDay = jsonObject.getString("end");
                                        mTvStartTime.setText(mStartDay);
                                        mTvEndTime.setText(mEndDay);
                                        mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                                        mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
                                        // Maps the preset key to its label. A key outside these
                                        // five leaves mTvType unchanged.
                                        if ("total".equals(current_date)) {
                                            mTvType.setText("累计");
                                        } else if ("yesterday".equals(current_date)) {
                                            mTvType.setText("昨日");
                                        } else if ("today".equals(current_date)) {
                                            mTvType.setText("今日");
                                        } else if ("current_week".equals(current_date)) {
                                            mTvType.setText("本周");
                                        } else if ("current_month".equals(current_date)) {
                                            mTvType.setText("本月");
                                        }
                                    }

                                    // Built only after dateObject is set, because initContent
                                    // reads its keys.
                                    initContent();
                                }
                            }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in the inherited mCalls list together with every other request this
        // screen makes.
        mCalls.add(call);
    }

    /**
     * Loads one page of orders for the current type, range and cursor, then turns each item into a
     * row that holds child rows for its goods.
     */
    private void getList() {
        RestClientBuilder builder = RestClient.builder()
                .loader(mContext)
                .url("v1/order/team-list")
                .params("start_time", mStartDay)
                .params("end_time", mEndDay)
                .params("type", type)
                .params("id", mLastId);
        // first=1 is sent only until a list response succeeds.
        if(isFirstList){
            builder.params("first",1);
        }
        Call call = builder.success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isFirstList=false;
                        JSONObject object = JSON.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        JSONArray array = data.getJSONArray("items");
                        // A missing "items" array is treated as an empty page.
                        int size = array == null ? 0 : array.size();
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            JSONArray extend_order = jsonObject.getJSONArray("orderExtend");
                            // Without an "orderExtend" array there is still one child row, titled
                            // with the item's goods_title. Otherwise each child row shows its own
                            // entry's goods_name beside the buyer's avatar and nickname.
                            int size1 = extend_order == null ? 1 : extend_order.size();
                            List<MultipleItemEntity> entityList = new ArrayList<>();
                            for (int j = 0; j < size1; j++) {
                                MultipleItemEntity extendEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.TITLE, extend_order == null ? jsonObject.getString("goods_title") : extend_order.getJSONObject(j).getString("goods_name"))
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObject.getString("avatar"))
                                        .setField(CommonOb.MultipleFields.NAME, jsonObject.getString("buyer_nickname"))
                                        .build();
                                entityList.add(extendEntity);
                            }
                            // The parent row holds the time, the two amounts, the status, the
                            // order id and its child rows under TEXT. The item click handler reads
                            // ID back as an int.
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TIME, jsonObject.getString("created_at"))
                                    .setField(CommonOb.MultipleFields.RIGHT, jsonObject.getDoubleValue("yongjin_money") )
                                    .setField(CommonOb.MultipleFields.LEFT, jsonObject.getDoubleValue("actual_fee"))
                                    .setField(CommonOb.MultipleFields.STATUS, jsonObject.getString("status_name"))
                                    .setField(CommonOb.MultipleFields.ID, jsonObject.getIntValue("id"))
                                    .setField(CommonOb.MultipleFields.TEXT, entityList)
                                    .build();
                            entities.add(entity);
                        }


                        // An empty page ends load-more. If it was the first page (cursor 0), the
                        // rows are also cleared so the empty view appears.
                        if(entities.size()==0){
                            mAdapter.loadMoreEnd(true);
                            if (mLastId == 0) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        }else{
                            mAdapter.loadMoreComplete();
                            // Cursor 0 means a fresh query after a tab or range change, so the
                            // rows are replaced. Otherwise this is a load-more page and is
                            // appended.
                            if (mLastId == 0) {
                                mAdapter.setNewData(entities);
                            } else {
                                mAdapter.addData(entities);
                            }
                        }
                        // The cursor is updated only after the replace-or-append check has used
                        // the old value. For example, a first page returning id 57 makes the next
                        // load-more send id=57 and append its rows.
                        mLastId = data.getIntValue("id");
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public int setLayout() {
        return R.layout.delegate_service_income;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Both requests start before mAdapter is assigned further down this method. Their success
        // callbacks read mAdapter when they run.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("订单");
        mTvAllOrder.setSelected(true);
        getTeamCount();
        getList();
        initSatrtTime();
        initEndTime();
        //设置Adapter
        mAdapter = new MineOrderTeamAdapter(R.layout.item_mine_order_team, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        //上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // An empty first page keeps load-more from firing before any data arrives.
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        //添加空布局
        View  view = LayoutInflater.from(this).inflate(R.layout.empty_list_order,mRecyclerView,false);
        AppCompatTextView textView=view.findViewById(R.id.tvText);
        textView.setText("暂无数据");
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's ID field holds the int order id set in getList. It opens the detail
                // route with that id and an empty order_sn.
                MultipleItemEntity multipleItemEntity= (MultipleItemEntity) adapter.getItem(position);
                int orderId=   (int)multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                ARouter.getInstance().build("/order/sale/detail/good").withString("order_sn", "").withInt("id", orderId).navigation();

            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if ("sign_in".equals(event.getAction())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getTeamCount();
                }
            }, 500);
        }
    }

    /**
     * Date-only picker, since setType enables just year, month and day. Choosing a date sets a
     * custom range labelled "筛选", resets the cursor and reloads counts and list.
     */
    private void initSatrtTime() {

        //时间选择器
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                mTvType.setText("筛选");
                mIconArrow.setText("{icon-arrow-right}");
                mLastId=0;
                getTeamCount();
                getList();

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();

    }


    /**
     * Same as the start picker but sets the end bound. The start bound kept from earlier choices
     * is reused.
     */
    private void initEndTime() {
        //时间选择器
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                mTvType.setText("筛选");
                mIconArrow.setText("{icon-arrow-right}");
                mLastId=0;
                getTeamCount();
                getList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Runs once, from the first count response with presets. It builds the popup entries from the
     * keys present in dateObject and wires up their selection handler.
     */
    private void initContent() {
        if (dateObject != null) {
            if (dateObject.containsKey("total")) {
                contents.add(new TimeChooseBean("累计", "total"));
            }
            if (dateObject.containsKey("yesterday")) {
                contents.add(new TimeChooseBean("昨日", "yesterday"));
            }
            if (dateObject.containsKey("today")) {
                contents.add(new TimeChooseBean("今日", "today"));
            }
            if (dateObject.containsKey("current_week")) {
                contents.add(new TimeChooseBean("本周", "current_week"));
            }
            if (dateObject.containsKey("current_month")) {
                contents.add(new TimeChooseBean("本月", "current_month"));
            }

        }

        timeChooseWindow = new TimeChooseWindow(mContext, contents);
        timeChooseWindow.setBackground(0);
        // The chosen entry's key selects its begin and end in dateObject. Both fields, the label
        // and the cursor are updated before counts and list reload.
        timeChooseWindow.setListener(new TimeChooseWindow.onItemClickListener() {
            @Override
            public void onItemClick(int position, TimeChooseBean objectBean) {
                contentIndex = position;
                // position indexes contents, which are in the same order the popup was built with.
                current_date = contents.get(contentIndex).getKey();
                if (dateObject != null) {
                    JSONObject jsonObject = dateObject.getJSONObject(current_date);
                    mStartDay = jsonObject.getString("begin");
                    mEndDay = jsonObject.getString("end");
                    mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                    mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
                    mTvStartTime.setText(mStartDay);
                    mTvEndTime.setText(mEndDay);
                }
                mIconArrow.setText("{icon-arrow-right}");
                mTvType.setText(contents.get(contentIndex).getValue());
                mLastId=0;
                getTeamCount();
                getList();
            }
        });


    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }
}

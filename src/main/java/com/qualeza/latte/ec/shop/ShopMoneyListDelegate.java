/*
 * Lists the shop's income and expense entries grouped by month, with a header that follows the
 * month at the top of the list. getCapitalList loads pages from v1/member-capital/list using the
 * filters picked in the popup and the server's cursor kept in id. The scroll listener passes the
 * first visible row's month to showMonthMoney, which reads cached totals from mMonths or asks
 * getCapticalTop to fetch that whole year of totals. mDoneYeas records requested years, so each
 * year is fetched at most once until a first-page reload or a failed request clears it.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ChooseTagBean;
import com.qualeza.latte.ec.shop.adapter.ShopMoneyListAdapter;
import com.qualeza.latte.ec.widget.ShopMoneyChoosePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.TimeUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * @describe 资金-收支明细
 */

public class ShopMoneyListDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R2.id.tvTime)
    AppCompatTextView mTvTime;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;
    @BindView(R2.id.tvChoose)
    TextBoldView mTvChoose;
    @BindView(R2.id.iconArrow)
    IconTextView mIconArrow;
    @BindView(R2.id.layoutChoose)
    LinearLayoutCompat mLayoutChoose;
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    /**
     * Filter dates in yyyy-MM-dd as handed back by the popup; empty means unset, and any set date
     * makes the list replies drive the header totals.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * Paging cursor: starts empty, is set to "0" when the filters change, and after each reply
     * takes the server's data.id, which the next load-more sends back.
     */
    private String id = "";
    /**
     * -1 means no type filter; otherwise the numeric id of the chosen income or expense tag, set
     * at the start of getCapitalList.
     */
    private int type = -1;
    private ChooseTagBean currentIncome;
    private ChooseTagBean currentOutCome;
    private ShopMoneyListAdapter mAdapter;
    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_money_list;
    }

    public static ShopMoneyListDelegate newInstance() {
        return new ShopMoneyListDelegate();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShopMoneyListAdapter(R.layout.item_budget_detail_layout,new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads slots filled in getCapitalList: EXTEND_1 is type_name, EXTEND_3 is
                // order_no and EXTEND_7 is the integer target_id.
                MultipleItemEntity entity= (MultipleItemEntity) adapter.getData().get(position);
                String type=entity.getField(CommonOb.ExtendFields.EXTEND_1);
                String number=entity.getField(CommonOb.ExtendFields.EXTEND_3);
                // Only rows whose type name contains this sales-income text open the sale order
                // detail route; taps on any other row do nothing.
                if(!TextUtils.isEmpty(type)&&type.contains("销售收入")){
                    int target_id= entity.getField(CommonOb.ExtendFields.EXTEND_7);
                    ARouter.getInstance().build("/order/sale/detail/good")
                            .withString("order_sn",number)
                            .withInt("id",target_id)
                            .navigation();
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
        // Reaching the list end calls onLoadMoreRequested, which fetches the next page from the
        // current id.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        // The first load runs with id still empty, so the success path treats it like a later
        // page: rows are appended and no month totals are requested; the header fills in when the
        // scroll listener calls showMonthMoney.
        getCapitalList();


        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                if(layoutManager!=null) {
                    try {
                        // A row's TIME is the date of the month group it came from, so the header
                        // follows whichever month is at the top.
                        int firstItemPositon=layoutManager.findFirstVisibleItemPosition();
                        if(firstItemPositon>=0&&firstItemPositon<mAdapter.getData().size()){
                            MultipleItemEntity multipleItemEntity=mAdapter.getData().get(firstItemPositon);
                            String time=multipleItemEntity.getField(CommonOb.MultipleFields.TIME);
                            showMonthMoney(time);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Month whose totals the header currently shows; showMonthMoney does nothing when asked for it
     * again, so scroll events within one month cost nothing.
     */
    private String mCurrentTime="";
    public void showMonthMoney(String time){
        if(!mCurrentTime.equals(time)){
            boolean isFind=false;
            // The loop does not stop at a match, so if mMonths holds the same month twice, the
            // later entry's totals are what stays on screen.
            for(MultipleItemEntity entity:mMonths){
                String t=entity.getField(CommonOb.MultipleFields.TIME);
                if(time.equals(t)){
                    String incomAmount=entity.getField(CommonOb.ExtendFields.EXTEND_1);
                    String expendAmount=entity.getField(CommonOb.ExtendFields.EXTEND_2);
                    String result=String.format(getString(R.string.ec_string_shop_money_list_total),incomAmount,expendAmount);
                    mTvResult.setText(result);
                    mTvTime.setText(time);
                    mCurrentTime=time;
                    isFind=true;
                }
            }
            //获取不在缓存使用的顶部消息
            if(!isFind){
                getCapticalTop(time);
            }
        }
    }

    @OnClick(R2.id.layoutChoose)
    void onChoose() {
        // The popup opens with the current dates and tags and reports all four values back on
        // change.
        ShopMoneyChoosePop shopMoneyChoosePop = new ShopMoneyChoosePop(mContext, start_time, end_time, currentIncome, currentOutCome, new ShopMoneyChoosePop.OnChooseListener() {
            @Override
            public void onChooseChange(String time_start, String time_end, ChooseTagBean income, ChooseTagBean outCome) {
                start_time = time_start;
                end_time = time_end;
                currentIncome = income;
                currentOutCome = outCome;

                // The header range is only rewritten when both dates are set; with one or neither,
                // tvTime keeps its earlier text.
                if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                    Date time_start_date = TimeUtils.string2Date(start_time, "yyyy-MM-dd");
                    String time_start_string = TimeUtils.date2String(time_start_date, new SimpleDateFormat("yyyy年MM月dd日"));

                    Date time_end_date = TimeUtils.string2Date(end_time, "yyyy-MM-dd");
                    String time_end_string = TimeUtils.date2String(time_end_date, new SimpleDateFormat("yyyy年MM月dd日"));

                    // Each date is reformatted from yyyy-MM-dd to the yyyy年MM月dd日 pattern and
                    // joined with a hyphen; an empty formatted end date is shown as 至今.
                    mTvTime.setText(time_start_string + "-" + (TextUtils.isEmpty(time_end_string) ? "至今" : time_end_string));
                }

                // Grey marks the unfiltered state: no tag chosen and not both dates set, so a
                // single date still shows grey even though it is sent to the server.
                if (currentIncome == null && currentOutCome == null && (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time))) {
                    mTvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                    mIconArrow.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_919499));
                } else {
                    mTvChoose.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
                    mIconArrow.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));
                }

                // Resetting id to "0" makes the next reply replace the list and drop the month
                // cache instead of appending.
                id = "0";
                getCapitalList();
            }
        });
        shopMoneyChoosePop.setOutSideTouchable(false);
        shopMoneyChoosePop.showPopupWindow();
    }
    private void getCapitalList() {
        if (currentIncome != null) {
            // getId must parse as an integer or Integer.valueOf throws NumberFormatException; when
            // both tags are set, the expense tag is read second and wins.
            type = Integer.valueOf(currentIncome.getId());
        }

        if (currentOutCome != null) {
            type = Integer.valueOf(currentOutCome.getId());
        }

        if (currentIncome == null && currentOutCome == null) {
            type = -1;
        }

        // Asks for 20 entries after cursor id with the current type and dates; every parameter is
        // sent, even when empty or -1.
        Call call = RestClient.builder()
                .url("v1/member-capital/list")
                .params("type", type)
                .params("pageSize", 20)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("id", id)
                .success(s -> {
                    if (mAdapter != null) {
                        JSONObject responseJson = JSON.parseObject(s).getJSONObject("data");
                        JSONArray mList = responseJson.getJSONArray("list");
                        List<MultipleItemEntity> bills = new ArrayList<>();
                        // A missing list is handled as an empty page.
                        int size = (mList == null) ? 0 : mList.size();
                        // The first page drops the cached month totals and the years they came from.
                        if ("0".equals(id)) {
                            mMonths.clear();
                            mDoneYeas.clear();
                        }
                        // A filtered first page with no rows shows zero totals, since no group
                        // below would overwrite the header.
                        if (size == 0 && "0".equals(id) && (!TextUtils.isEmpty(start_time) || !TextUtils.isEmpty(end_time))) {
                            String result = String.format(getString(R.string.ec_string_shop_money_list_total), "0.00", "0.00");
                            mTvResult.setText(result);
                        }
                        for (int i = 0; i < size; i++) {
                            MultipleItemEntity bill = MultipleItemEntity.builder().build();
                            JSONObject billJson = mList.getJSONObject(i);
                            String time = billJson.getString("date");
                            JSONArray monthItems = billJson.getJSONArray("items");

                            // With a date filter the header takes the totals sent with each month
                            // group, so the last group on the page is the one that stays.
                            if (!TextUtils.isEmpty(start_time) || !TextUtils.isEmpty(end_time)) {
                                String incomAmount = billJson.getString("income_amount");
                                String expendAmount = billJson.getString("expend_amount");
                                String result = String.format(getString(R.string.ec_string_shop_money_list_total), incomAmount, expendAmount);
                                mTvResult.setText(result);
                            }

                            int monthItemsSize = (monthItems == null) ? 0 : monthItems.size();
                            for (int j = 0; j < monthItemsSize; j++) {
                                MultipleItemEntity monthBill = MultipleItemEntity.builder().build();
                                JSONObject monthBillJson = monthItems.getJSONObject(j);
                                // The row layout and the click handler read these slots; TIME
                                // holds the group's date so the scroll listener can map a row back
                                // to its month.
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_1, monthBillJson.getString("type_name"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_2, monthBillJson.getString("money"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_3, monthBillJson.getString("order_no"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_4, monthBillJson.getString("created_at"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_6, monthBillJson.getString("type_style"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_7, monthBillJson.getIntValue("target_id"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_8,monthBillJson.getString("status_name"));
                                monthBill.setField(CommonOb.ExtendFields.EXTEND_9,monthBillJson.getString("platform_type"));
                                monthBill.setField(CommonOb.MultipleFields.TIME, time);

                                bills.add(monthBill);
                                // On the first page, a month lookup is made for each row.
                                // getCapticalTop skips years already in mDoneYeas, so repeated
                                // calls stay cheap.
                                if ("0".equals(id)){
                                    getCapticalTop(time);
                                }
                            }
                        }

                        // An empty page ends load-more; on the first page it also swaps in the
                        // empty list so rows from before the filter change disappear.
                        if (size == 0) {
                            mAdapter.loadMoreEnd();
                            if ("0".equals(id)) {
                                mAdapter.setNewData(bills);
                            }
                        } else {
                            if ("0".equals(id)) {
                                mAdapter.setNewData(bills);
                            } else {
                                mAdapter.addData(bills);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // The cursor is taken from the reply even for an empty page and is used by
                        // the next load.
                        id = responseJson.getString("id");
                    }

                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }
    /**
     * Monthly totals fetched by getCapticalTop, each holding the month in TIME and the income and
     * expense amounts in EXTEND_1 and EXTEND_2.
     */
    private List<MultipleItemEntity> mMonths=new ArrayList<>();
    /**
     * Years already requested, stored with the year as both key and value.
     */
    private SparseIntArray mDoneYeas=new SparseIntArray();
    private void getCapticalTop(String time) {
        // Falls back to the current year when time is empty or its text before the first '-' is
        // not a number; a time shaped YYYY-MM gives its YYYY part.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        try {
            if (!TextUtils.isEmpty(time)){
                year =Integer.valueOf(time.split("-")[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isExist=false;
        int size=mDoneYeas.size();
        // Scanning values matches a key lookup here because every key equals its value.
        for(int i=0;i<size;i++){
            if(mDoneYeas.valueAt(i)==year){
                isExist=true;
                break;
            }
        }
        if(isExist){
            return;
        }
        // The year is marked before the reply arrives, so calls made while it is in flight do not
        // send a second request.
        mDoneYeas.put(year,year);
        int finalYear = year;
        Call call = RestClient.builder()
                .url("v1/member-capital/month-statistic")
                .params("year", year)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray responseJson = JSON.parseObject(response).getJSONArray("data");
                        int mCityCount = responseJson == null ? 0 : responseJson.size();
                        if (mCityCount > 0){
                            for(int index=0;index<mCityCount;index++) {
                                JSONObject item = responseJson.getJSONObject(index);
                                String t = item.getString("month");
                                String incomAmount=item.getString("income_amount");
                                String expendAmount=item.getString("expend_amount");
                                MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.TIME, t)
                                        .setField(CommonOb.ExtendFields.EXTEND_1,incomAmount)
                                        .setField(CommonOb.ExtendFields.EXTEND_2,expendAmount)
                                        .build();
                                // Months are appended without checking whether they are already
                                // cached; only mDoneYeas keeps a year from loading twice.
                                mMonths.add(itemEntity);

                                // The header changes only if a returned month string equals the
                                // requested time exactly.
                                if(time.equals(t)){
                                    String result=String.format(getString(R.string.ec_string_shop_money_list_total),incomAmount,expendAmount);
                                    mTvResult.setText(result);
                                    mTvTime.setText(time);
                                    mCurrentTime=time;
                                }
                            }

                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // Forgetting the year on failure lets the next call for it retry.
                        mDoneYeas.delete(finalYear);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the cursor stored by the last reply, with the same filters.
        getCapitalList();
    }
}

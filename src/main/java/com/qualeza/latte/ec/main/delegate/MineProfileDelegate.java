/*
 * Shows one tab of a member's reward records as a paged list, fetched from
 * "v1/member/lachine-award", with a time filter and a numeric user-id search. The tab is set by
 * the "type" argument: 1 for pending rewards, 2 for rewards already paid. The whole query lives in
 * fields (page, timeType, mStartDay, mEndDay, keywords, type), and getList reads them when it is
 * called. So each trigger (filter confirm, search, reset, refresh, a "sign_in" event) sets page to
 * 1 before calling getList, and load-more asks for loadedPage + 1. The success handler replaces
 * the list on page 1 and appends on later pages. On page 1 it also redraws the summary line and
 * posts the totals to the hosting activity.
 */
package com.qualeza.latte.ec.main.delegate;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.TimeChooseBean;
import com.qualeza.latte.ec.main.adapter.MineProfiteAdapter;
import com.qualeza.latte.ec.widget.TimeChooseWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SearchWithClearView;
import com.qualeza.latte.ui.widget.filter.FilterWidget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as the adapter's load-more listener and the swipe layout's refresh listener.
 * Pull-to-refresh is switched off in onBindView, so in the shown code onRefresh runs only from the
 * reset button.
 */
public class MineProfileDelegate extends BaseEcFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R2.id.tvMoney)
    AppCompatTextView mTvMoney;
    @BindView(R2.id.tvChooseText)
    AppCompatTextView mTvChooseText;
    @BindView(R2.id.layoutTop)
    LinearLayoutCompat mLayoutTop;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.fillterWidget)
    FilterWidget mFillerWidget;


    @BindView(R2.id.layoutFilterResult)
    LinearLayoutCompat mLayoutFilterResult;
    @BindView(R2.id.tvResult)
    AppCompatTextView mTvResult;
    @BindView(R2.id.et_search_view)
    SearchWithClearView mSearchView;

    private MineProfiteAdapter mAdapter;
    private View mHeaderView;
    private TimePickerView startPicker;
    private TimePickerView endPicker;
    private OptionsPickerView<TimeChooseBean> mOptionsPickerView;
    private Date mEndDate;
    private Date mStartDate;
    /**
     * Sent as "end_at" and, with mStartDay, as "start_at". Both stay empty until a date range is
     * chosen on the filter widget.
     */
    private String mEndDay = "";
    private String mStartDay = "";

    private List<TimeChooseBean> contents = new ArrayList<>();
    private String current_date ="today";
    private TimeChooseWindow timeChooseWindow;
    private boolean isFirst = true;
    private boolean isFirstList = true;
    private double general_money;
    private double store_money;
    private double partner_money;
    private int contentIndex;
    private JSONObject dateObject;
    private long uid;
    private int memberType = 3;
    /**
     * Read from the arguments, defaulting to 1. It picks the "待奖励" or "已奖励" summary label, is sent
     * as the "type" parameter, and with value 2 enables the coupon link on item clicks.
     */
    private int type;
    /**
     * The page getList will request next. Every new query resets it to 1.
     */
    private int page = 1;
    /**
     * The page of the most recent successful response, 0 before any. Load-more builds on it, so a
     * failed page is requested again.
     */
    private int loadedPage = 0;
    /**
     * Preset time range chosen on the filter widget, sent as "time_type". It is empty when a date
     * range or no filter is in use.
     */
    private String timeType = "";
    /**
     * Only the tab type is stored, in the arguments bundle, where onBindView reads it back.
     */
    public static MineProfileDelegate newInstance(Context context, int type) {
        MineProfileDelegate delegate = new MineProfileDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_mine_profite;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Disabling the swipe layout stops the pull gesture from reaching onRefresh, while the
        // layout can still be stopped from refreshing in onSuccess.
        mSwipeRefreshLayout.setEnabled(false);
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is on
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        type = getArguments().getInt("type", 1);
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(mContext, R.color.ec_text_333333);
        selectLineColor = ContextCompat.getColor(mContext, R.color.app_main);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MineProfiteAdapter(R.layout.item_mine_profite, new ArrayList<>());
        // Scrolling to the end of the list calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The request is started once the adapter exists, so its handlers can update the list.
        getList();

        // The adapter shows this view whenever its data is empty, for example after page 1 returns
        // no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null, false);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        tvText.setText("暂无明细数据");
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // STATUS holds the item's "use_status" and ID its "cid", both set in getList. Only
                // an unused coupon (status 0) on the paid tab (type 2) opens the coupon search
                // page with that cid. Other taps do nothing.
                MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
                int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
                if (status == 0 && type == 2) {
                    String cid = (String) item.getField(CommonOb.CommonFields.ID);
                    ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", cid).navigation();
                }
            }
        });
        mFillerWidget.setOnFiltterSureClickLisenter(new FilterWidget.OnFiltterSureClickLisenter() {
            @Override
            public void onSureClick(String time_type,String  timeTypeTitle, String start_time, String end_time, Date mStartDate, Date mEndDate) {
                timeType = time_type;
                mStartDay = start_time;
                mEndDay = end_time;
                MineProfileDelegate.this.mEndDate = mEndDate;
                MineProfileDelegate.this.mStartDate = mStartDate;
                // Must be set before getList, which reads page when it builds the request.
                page = 1;
                getList();
                StringBuffer sb = new StringBuffer();
                sb.append("已筛选：");
                if (!TextUtils.isEmpty(time_type)) {
                    sb.append(timeTypeTitle);
                    mLayoutFilterResult.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(end_time)) {
                    mLayoutFilterResult.setVisibility(View.GONE);
                } else {
                    mLayoutFilterResult.setVisibility(View.VISIBLE);
                    sb.append(start_time);
                    sb.append(" 至 ");
                    sb.append(end_time);
                }
                String result = sb.toString();
                mTvResult.setText(result);
            }
        });
        mSearchView.setListener(new SearchWithClearView.OnSearchViewListener() {
            @Override
            public void onSearchClick(String content, boolean reset) {
                // The text is read from the view rather than from the callback argument. A search
                // always starts again from the first page.
                keywords = mSearchView.getKeywords();
                page = 1;
                getList();
            }
        });
        // The search text is sent as "lachine_uid", so the keyboard is limited to digits.
        mSearchView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initUid() {
        uid = DataBaseUtil.getUserId();
    }


    /**
     * The label and the icon beside it open the same filter widget.
     */
    @OnClick(R2.id.tvChooseText)
    void onFillerClick() {
        mFillerWidget.setVisibility(View.VISIBLE);
    }

    @OnClick(R2.id.icon1)
    void onFiller1Click() {
        mFillerWidget.setVisibility(View.VISIBLE);
    }
    @OnClick(R2.id.tvSelectReset)
    void onSelectResetClick() {
        timeType = "";
        mStartDay = "";
        mEndDay = "";
        mEndDate = null;
        mStartDate = null;
        mLayoutFilterResult.setVisibility(View.GONE);
        onRefresh();
    }
    /**
     * Search text from mSearchView, sent as "lachine_uid". It is cleared only by onRefresh.
     */
    private String keywords = "";

    /**
     * Issues one GET with the current query fields. On success it fills or extends the adapter,
     * and on failure GlobleRefreshRecyclerError gets the adapter and the swipe layout. The call is
     * added to mCalls held by the base class.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/member/lachine-award")
                .loader(mContext)
                .params("type", type)
                .params("page", page)
                .params("page", page)
                .params("time_type", timeType)
                .params("start_at", mStartDay)
                .params("lachine_uid", keywords)
                .params("end_at", mEndDay)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The null check matters because unbind sets the bound views to null, and
                        // a response can still arrive after that.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        JSONObject json = JSON.parseObject(response);
                        JSONObject data = json.getJSONObject("data");
                        JSONArray itemArray = data.getJSONArray("items");
                        // Recorded only on success, which is why onLoadMoreRequested resumes from
                        // here rather than from page.
                        loadedPage = page;
                        if (page == 1) {
                            // Totals come only with the first page. They are posted as one
                            // "count,money" string, for example allCount "5" and allMoney "12.5"
                            // give "5,12.5", which MineProfitActivity splits on the comma.
                            String money = data.getString("money");
                            String allCount = data.getString("allCount");
                            String allMoney = data.getString("allMoney");
                            EventBus.getDefault().post(new MessageEvent<>("rewad_total",allCount+","+allMoney));
                            int count = data.getIntValue("count");
                            // A missing "money" is shown as 0, so the span below always covers at
                            // least one character.
                            if (TextUtils.isEmpty(money)) {
                                money = "0";
                            }
                            String value = "" + (MineProfileDelegate.this.type == 1 ? "待奖励" : "已奖励") + " 优惠券:" + count + "张；合计" + money + "元";
                            // highlight the coupon count and the total amount
                            int color1Start = value.indexOf("券") + 2;
                            // For type 1, count 3 and money "20", the text is "待奖励 优惠券:3张；合计20元".
                            // 券 is at index 6, so the start is 8, just past the colon, and the end
                            // is 9: the digit 3 is coloured.
                            int color1End = color1Start + String.valueOf(count).length();

                            // In the same example, 计 is at index 12, so the amount span runs from
                            // 13 to 15 and covers "20".
                            int color2Start = value.indexOf("计") + 1;
                            int color2End = color2Start + money.length();
                            int colorRed = Color.parseColor("#F95C59");

                            ForegroundColorSpan redSpan1 = new ForegroundColorSpan(colorRed);
                            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(colorRed);
                            SpannableString spannableString = new SpannableString(value);
                            spannableString.setSpan(redSpan1, color1Start, color1End, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            spannableString.setSpan(redSpan2, color2Start, color2End, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                            mTvMoney.setText(spannableString);
                        }
                        // A missing "items" array is treated as an empty page.
                        int data_length = itemArray == null ? 0 : itemArray.size();
                        List<MultipleItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < data_length; i++) {
                            JSONObject itemObject = itemArray.getJSONObject(i);
                            // Each record becomes one list entity. The name joins the username and
                            // uid as "name(id:uid)", and TYPE carries the tab type so the adapter
                            // can tell the tabs apart.
                            MultipleItemEntity entity = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.TIME, itemObject.getString("order_created_at"))
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, itemObject.getString("lachine_avatar"))
                                    .setField(CommonOb.MultipleFields.NAME, itemObject.getString("lachine_username") + "(id:" + itemObject.getString("lachine_uid") + ")")
                                    .setField(CommonOb.MultipleFields.TAG, itemObject.getString("order_sn"))
                                    .setField(CommonOb.MultipleFields.TEXT, itemObject.getString("info"))
                                    .setField(CommonOb.MultipleFields.ORDER_ID, itemObject.getIntValue("lachine_order_id"))
                                    .setField(CommonOb.MultipleFields.ID, itemObject.getString("cid"))
                                    .setField(CommonOb.MultipleFields.PRICE, itemObject.getString("money"))
                                    .setField(CommonOb.MultipleFields.STATUS, itemObject.getIntValue("use_status"))
                                    .setField(CommonOb.MultipleFields.TYPE, type)
                                    .build();
                            entities.add(entity);
                        }
                        if (entities.size() == 0) {
                            // An empty page ends load-more. On page 1 the list is also cleared so
                            // the empty view appears.
                            mAdapter.loadMoreEnd(true);
                            if (page == 1) {
                                mAdapter.setNewData(new ArrayList<>());
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // loadMoreComplete keeps load-more available. Page 1 replaces the data
                            // and turns load-more off if the rows don't fill the screen, and later
                            // pages are appended.
                            mAdapter.loadMoreComplete();
                            if (page == 1) {
                                mAdapter.setNewData(entities);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(entities);
                            }
                        }
                    }
                })
                .error(new GlobleRefreshRecyclerError(mAdapter, mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;


    @Override
    public void onLoadMoreRequested() {
        // Each load-more asks for the page after the last one that loaded, so a page whose
        // request failed is asked for again.
        page = loadedPage + 1;
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // On "sign_in" the list is reloaded from page 1 after 500 ms, on a Handler bound to the
        // calling thread's looper. Filter and keyword are kept, unlike in onRefresh.
        if ("sign_in".equals(event.getAction())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    getList();
                }
            },500);

        }
    }

    @Override
    public void onRefresh() {
        // Only the widget's view and the keyword are reset here. timeType and the date fields keep
        // their values unless onSelectResetClick cleared them first.
        mFillerWidget.reSetView();
        keywords = "";
        page = 1;
        getList();
    }
}

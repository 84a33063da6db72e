/*
 * Shows the member's wallet balance with a top bar, an optional recharge button and banner, and a
 * paged two-column list of recommended goods supporting pull-to-refresh and load-more. onBindView
 * reads the stored user profile, builds the adapter, and requests the banner and the first goods
 * page. onResume then fetches the balance, or reloads everything through onRefresh when a message
 * event has set isRefresh. A pay_success event schedules a delayed coupon lookup that retries a
 * bounded number of times. State shared across calls is the page counter used by getList, the
 * isRefresh flag, and the count retry counter.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.widget.RechargeCouponPop;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 钱包首页
 */

public class MineBalanceDelegate extends BaseEcActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    /**
     * Last wallet value parsed from member-info, shown rounded to two decimals in mTvTotalMoney.
     */
    private double mBalance = 0d;
    /**
     * Filled, like uid, from the stored UserProfile in onBindView.
     */
    private String token = "";
    private String uid = "";
    private String mStartDay = "";
    private String mEndDay = "";
    private Date mStartDate = null;
    private Date mEndDate = null;
    private int mLastId = 0;
    private String typeId = "-1";
    private boolean isSetting = false;
    /**
     * Recharge activity id taken from member-info's extra data and passed as the "id" string by
     * both the recharge button and the banner; it stays 0 until that response arrives.
     */
    private int rechargeId;

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        finish();
    }

    @BindView(R2.id.btnRecharge)
    AppCompatTextView mBtnRecharge;

    @OnClick(R2.id.btnRecharge)
    void onRechargeClick() {

        ARouter.getInstance().build("/pages/Earnings/topUp/new").withString("id", String.valueOf(rechargeId)).navigation();
    }

    @OnClick(R2.id.tvShowAll)
    void onBalanceListClick() {
        ARouter.getInstance().build("/mine/balance/list").navigation();

    }

    /**
     * The arrow opens the same balance list route as the "show all" text.
     */
    @OnClick(R2.id.iconArrow)
    void onBalanceList2Click() {
        onBalanceListClick();

    }

    private PersonAllAdapter mAdapter = null;
    BGABadgeIconTextView mIconRight;

    /**
     * Next goods page to request; reset to 1 by onRefresh and advanced after each parsed response.
     */
    private int page = 1;


    @OnClick(R2.id.ivActivity)
    void onActivityClick() {
        ARouter.getInstance().build("/pages/Earnings/topUp/new").withString("id", String.valueOf(rechargeId)).navigation();

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_balance;
    }


    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTotalMoney)
    AppCompatTextView mTvTotalMoney;

    @BindView(R2.id.recyclerViewMain)
    RecyclerView mRecyclerViewMain;
    @BindView(R2.id.layoutNotice)
    LinearLayout mLayoutNotice;
    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.ivActivity)
    AppCompatImageView mIvActivity;

    @BindView(R2.id.ivLastTitle)
    AppCompatImageView mIvLastTitle;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Looked up by hand rather than bound, and must be set before onMessageNumberShow runs,
        // since that method uses it for the badge.
        mIconRight = (BGABadgeIconTextView) findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        // Sets the screen title to "Balance" and the button text to "Recharge" in Chinese.
        mTvTitle.setText("余额");
        mBtnRecharge.setText("充值");
        mLayoutNotice.setVisibility(View.GONE);
        smartRefresh.setOnRefreshListener(this);
        UserProfile userProfile = DataBaseUtil.getUserInfo();
        token = userProfile.getAccessToken();
        uid = userProfile.getUserId() + "";
        MyStaggeredGridLayoutManager manager = new MyStaggeredGridLayoutManager(2, 1);
        mRecyclerViewMain.setAdapter(mAdapter);
        mRecyclerViewMain.addItemDecoration(new SortGridDecoration(mContext, 8));
        mRecyclerViewMain.setLayoutManager(manager);
        mAdapter = new PersonAllAdapter(new ArrayList<MultipleItemEntity>());
        mAdapter.setMemberType(DataBaseUtil.getMemberType());
        mRecyclerViewMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
                if (entity != null) {
                    // The ID field must hold an integer, because the cast unboxes it and would
                    // throw for any other type.
                    int goodId = (int) entity.getField(CommonOb.MultipleFields.ID);
                    ARouter.getInstance().build("/good/detail").withInt("id", goodId).navigation();
                }
            }
        });
        // This is the private banner request below, not an Activity lookup; the balance itself is
        // fetched in onResume.
        getActivity();
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // sign_in and withdraw_success only mark the screen for reload; the reload runs on the
        // next onResume. pay_success also requests a reload and passes the order id from the event
        // data to the coupon lookup, skipping the lookup when that id is empty.
        if ((event.getAction().equals("sign_in")) || "withdraw_success".equals(event.getAction())) {
            isRefresh = true;
        } else if (event.getAction().equals("pay_success")) {
            isRefresh = true;
            String orderId = (String) event.getData();
            if (TextUtils.isEmpty(orderId)) return;
            getCoupon(orderId);
        }
    }


    /**
     * Ends the pull-refresh animation and shows data.member.wallet. The recharge part sits in its
     * own try block, so when extra or recharge_activity is missing, the balance still displays
     * while the button visibility and rechargeId keep their previous values.
     */
    private void getUserInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        JSONObject res = JSON.parseObject(response).getJSONObject("data");
                        JSONObject member = res.getJSONObject("member");
                        mBalance = member.getDoubleValue("wallet");
                        mTvTotalMoney.setText(PayUtil.formatToNumber(mBalance, 2));
                        try {
                            JSONObject activity = res.getJSONObject("extra").getJSONObject("recharge_activity");
                            int aSwitch = activity.getIntValue("switch");
                            // A switch value of 1 shows the recharge button; any other value hides
                            // it.
                            mBtnRecharge.setVisibility(aSwitch == 1 ? View.VISIBLE : View.GONE);
                            rechargeId = activity.getIntValue("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // Stored in mCalls, inherited from the base activity, next to every other request on this
        // screen.
        mCalls.add(call);
    }

    /**
     * Requests one page of goods from category 0 with recommend=balance. The converter turns each
     * item's lable_list into label entities, then turns the item into a detail entity carrying its
     * index. For example, if page 1 returns 3 goods, load-more completes, older type-8 entries are
     * removed, the 3 new ones are appended, and page becomes 2.
     */
    private void getList() {
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id", 0)
                .params("page", page)
                .params("recommend", "balance")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONArray goods = JSON.parseObject(response).getJSONObject("data").getJSONArray("goodsList");
                            int goodsCount = goods == null ? 0 : goods.size();
                            // The title image is hidden only when the first page is empty; an
                            // empty later page leaves it visible.
                            if (goodsCount == 0 && page == 1) {
                                mIvLastTitle.setVisibility(View.GONE);
                            } else {
                                mIvLastTitle.setVisibility(View.VISIBLE);
                            }
                            List<MultipleItemEntity> data = new ArrayList<MultipleItemEntity>();
                            for (int i = 0; i < goodsCount; i++) {
                                JSONObject goodsItem = goods.getJSONObject(i);
                                List<MultipleItemEntity> labelList = new ArrayList<MultipleItemEntity>();
                                JSONArray lableList = goodsItem.getJSONArray("lable_list");
                                int listCount = lableList == null ? 0 : lableList.size();
                                for (int j = 0; j < listCount; j++) {
                                    JSONObject item = lableList.getJSONObject(j);
                                    labelList.add(IndexDataConver_BP.getBP_GusseLove_Label(item));
                                }
                                data.add(IndexDataConver_BP.getBP_GusseLove_Detail(goodsItem, labelList, i));
                            }
                            if (goodsCount == 0) {
                                // An empty response ends load-more; on page 1 the current data is
                                // set again so the adapter can decide whether load-more fits a
                                // non-full page.
                                mAdapter.loadMoreEnd(true);
                                if (page == 1) {
                                    List<MultipleItemEntity> entity = mAdapter.getData();
                                    mAdapter.setNewData(entity);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewMain);
                                }

                            } else {
                                mAdapter.loadMoreComplete();
                                if (page == 1) {
                                    List<MultipleItemEntity> entity = mAdapter.getData();
                                    // The loop runs backwards so each removal leaves the indices
                                    // not yet visited unchanged. Only type-8 entries are dropped,
                                    // so a refresh replaces the old goods and keeps items of other
                                    // types.
                                    for (int i = entity.size() - 1; i >= 0; i--) {
                                        if (entity.get(i).getItemType() == 8) {
                                            entity.remove(i);
                                        }
                                    }
                                    mAdapter.setNewData(entity);
                                    mAdapter.disableLoadMoreIfNotFullPage(mRecyclerViewMain);
                                }
                                mAdapter.addData(data);
                            }
                            // Advances even after an empty page, but not when parsing throws, so a
                            // failed page is requested again.
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, smartRefresh))
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    protected void onMessageNumberShow(int number) {
        // Any positive unread count shows a dot badge; zero or a negative count hides it.
        if (number > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    private boolean isRefresh;

    /**
     * Also runs right after onBindView, which is where the first balance request happens. When a
     * reload is flagged, count is reset to 1, the flag is cleared, and a full refresh runs;
     * otherwise only the balance is fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            count = 1;
            isRefresh = false;
            onRefresh(smartRefresh);
        } else {
            getUserInfo();

        }
    }

    /**
     * page must be reset before getList, because the request reads page when it is built.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getUserInfo();
        page = 1;
        getList();
        getActivity();
    }

    /**
     * Loads the banner shown for balance_activity_switch == 1 with 8pt rounded corners converted
     * to pixels; any other value hides it. No error handler is attached.
     */
    private void getActivity() {
        Call call = RestClient.builder()
                .url("v1/member/balance-activity-img")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject res = JSON.parseObject(response).getJSONObject("data");
                        int aSwitch = res.getIntValue("balance_activity_switch");
                        if (aSwitch == 1) {
                            mIvActivity.setVisibility(View.VISIBLE);
                          String imgUrl = res.getString("balance_activity_img");
                            ImageShowUtils.load(mContext, mIvActivity, imgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
                        } else {
                            mIvActivity.setVisibility(View.GONE);
                        }

                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Waits 1000 ms before the first coupon query. The Handler is created on the calling thread's
     * looper.
     */
    private void getCoupon(final String recharge_sn) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                couponGive(recharge_sn);
            }
        }, 1000);

    }

    /**
     * Retry counter for couponGive, starting at 1 and raised once per successful response.
     */
    private int count = 1;

    /**
     * A non-zero id shows the coupon popup. A zero id re-queries at once, with no delay, while
     * count <= 6: response k sets count to k+1, so starting from 1 there are at most 6 requests.
     * Null data, a parse failure, or a request error (whose handler does nothing) ends the
     * polling.
     */
    public void couponGive(String recharge_sn) {
        Call call = RestClient.builder()
                .url("v1/coupon/recharge-coupon-remind")
                .params("recharge_sn", recharge_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        count++;
                        try {
                            JSONObject json = JSON.parseObject(response).getJSONObject("data");
                            if (json != null) {

                                String info = json.getString("info");
                                double money = json.getDoubleValue("money");
                                int id = json.getIntValue("id");
                                if (id != 0) {
                                    new RechargeCouponPop(mContext, id, info, money, R.mipmap.icon_recharge_coupon_bg).showPopupWindow();
                                } else if (count <= 6) {
                                    couponGive(recharge_sn);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .get();
        mCalls.add(call);


    }


}

/*
 * Shows the signed-in user's lottery prizes as a paged list. The list is fetched from the
 * prize-list endpoint, using lastId as a cursor that pull-to-refresh resets and load-more reuses.
 * Buttons on each row lead to one of three actions, chosen by the row's status and extra fields:
 * the address picker, an order detail screen, or a share popup for giving the prize to a friend.
 * Choosing an address happens across MessageEvents: "choose_address" opens a confirmation popup,
 * and "lottery_address_choose" posts the address for the record and row saved when the button was
 * clicked. After that post, the row is replaced, or the whole list is reloaded.
 */
package com.qualeza.latte.ec.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.qualeza.latte.ec.mine.adapter.MineLotteryAdapter;
import com.qualeza.latte.ec.widget.LotteryAddressSurePop;
import com.qualeza.latte.ec.widget.LotteryChooseAddressPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ShareUtil;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的奖品
 */
public class MineLotteryListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by ARouter injection before onBindView runs, and sent with every prize-list request.
     */
    @Autowired
    String activity_id = "";
    /**
     * Sent with every prize-list request and also placed in the gift-share query as record_id.
     */
    @Autowired
    String id_str = "";


    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutNoticeTop)
    LinearLayout mLayoutNoticeTop;

    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;

    /**
     * Holds MultipleItemEntity rows built by buildItem; row positions here are what itemPosition
     * and changeAddress refer to.
     */
    private MineLotteryAdapter mAdapter;
    /**
     * Set by a "sign_in" event and consumed once in onResume, so the list reloads the next time
     * this screen is shown.
     */
    private boolean isRefresh;
    /**
     * Paging cursor sent as "id": 0 means the first page, which replaces the list, sets the empty
     * view and sets the notice text. After each successful response it becomes the "id" value of
     * the response's data.
     */
    private int lastId = 0;
    /**
     * Row position and record id saved when a status-0 row opens the address picker. They are read
     * later when "lottery_address_choose" arrives, so a later click on another row overwrites
     * them.
     */
    int itemPosition;
    int awardId;
    /**
     * Every address picker opened is appended here, so "choose_address" can dismiss all of them,
     * including ones reopened by "lottery_address_choose_again".
     */
    List<LotteryChooseAddressPop> pops = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_mine_lottery_list;
    }

    @Override
    public int getCrashScene() {
        return 172664;
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    /**
     * Wires the toolbar, the refresh layout, the adapter and its child-click dispatch, then loads
     * the first page because lastId is still 0.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的奖品");

        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(v -> showQuickToolsPop());

        mSmartRefresh.setOnRefreshListener(this);

        mAdapter = new MineLotteryAdapter(R.layout.item_mine_lottery_list, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Dispatches on the clicked child view and the row's STATUS. For example, a tvSubmit click
        // on a status-1 row with EXTEND_10 equal to 1 goes to sendGift rather than to order
        // detail.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            if (view.getId() == R.id.tvSubmit) {
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);

                if (status == 0) {//填写地址
                    // The picker's result comes back later as a MessageEvent, so the row and
                    // record id are only stored here for changeAddress to use then.
                    showChoosePop();
                    itemPosition = position;
                    awardId = (int) entity.getField(CommonOb.MultipleFields.ID);

                } else if (status == 1) {//查看物流
                    int isGiftFriend = (int) entity.getField(CommonOb.ExtendFields.EXTEND_10);//是否可以转赠
                    int extend6 = (int) entity.getField(CommonOb.ExtendFields.EXTEND_6);//订单id
                    String extend7 = (String) entity.getField(CommonOb.ExtendFields.EXTEND_7);//话费卡充值订单号
                    String orderSn = (String) entity.getField(CommonOb.MultipleFields.ORDER_SN);//订单号

                    if (isGiftFriend == 1) {//转赠好友
                        sendGift(entity);

                    } else if (EmptyUtils.isNotEmpty(orderSn) && EmptyUtils.isNotEmpty(extend6)) {
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", extend6)
                                .withString("order_sn", orderSn)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();

                    } else if (EmptyUtils.isNotEmpty(extend7)) {
                        // Fallback route: the recharge order number is passed as order_sn with no
                        // id.
                        ARouter.getInstance().build("/order/detail")
                                .withString("order_sn", extend7)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();


                    } else {
                        showMessage("订单有误");
                    }
                } else if (status == 4) {//转赠好友
                    sendGift(entity);
                }

            } else if (view.getId() == R.id.tvShowDetailSource) {
                int extend6 = (int) entity.getField(CommonOb.ExtendFields.EXTEND_6);//订单id
                String extend7 = (String) entity.getField(CommonOb.ExtendFields.EXTEND_7);//话费卡充值订单号
                String orderSn = (String) entity.getField(CommonOb.MultipleFields.ORDER_SN);//订单号
                // The unboxing cast of EXTEND_9 throws if that field is absent or not an Integer,
                // and the catch turns this into a message. Rows with a non-zero parent id do
                // nothing on this click.
                try {
                    int isTemp = (int) entity.getField(CommonOb.ExtendFields.EXTEND_9);//父记录id

                    if (isTemp == 0) {
                        //进入订单详情
                        if (EmptyUtils.isNotEmpty(orderSn) && EmptyUtils.isNotEmpty(extend6)) {
                            ARouter.getInstance().build("/order/detail")
                                    .withString("order_sn", orderSn)
                                    .withInt("id", extend6)
                                    .withInt("postion", -1)
                                    .withInt("type", -1)
                                    .navigation();

                        } else if (EmptyUtils.isNotEmpty(extend7)) {
                            ARouter.getInstance().build("/order/detail")
                                    .withString("order_sn", extend7)
                                    .withInt("postion", -1)
                                    .withInt("type", -1)
                                    .navigation();


                        } else {
                            showMessage("订单有误");
                        }
                    }

                } catch (Exception e) {
                    showMessage("对不起，订单id错误");
                }
            } else if (view.getId() == R.id.tvGiftFriend) {//转赠好友
                sendGift(entity);
            }
        });

        mLayoutNoticeTop.setVisibility(View.GONE);
        getList();

    }

    /**
     * Builds two share targets for one prize record: a mini program path whose inner query is
     * URL-encoded, and an H5 link passed through ShareUtil.shareLink. The current user is both uid
     * and send_uid in each.
     */
    private void sendGift(MultipleItemEntity entity) {
        String cover = (String) entity.getField(CommonOb.ExtendFields.EXTEND_2);//图片
        int awardId = (int) entity.getField(CommonOb.MultipleFields.ID);//记录id


        UserProfile userInfo = DataBaseUtil.getUserInfo();
        long uid = userInfo.getUserId();
        int rtype = userInfo.getType();

        // With id_str "5", uid 100 and awardId 7, this gives
        // "record_id=5&uid=100&award_id=7&send_uid=100". Encoding turns that into
        // "record_id%3D5%26uid%3D100%26award_id%3D7%26send_uid%3D100", so its '&' and '=' do not
        // split the outer wxRoute parameters.
        String str = "record_id=" + id_str + "&uid=" + uid  +"&award_id="+awardId+ "&send_uid=" + uid;
        String
                url = str;
        try {
            url = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, url keeps the unencoded string built above.
            e.printStackTrace();
        }

        String routePath = "pages/webview/webview";

        //微信小程序中奖品领取页面
        String wxRoute = "route=myAward&_query=" + url+"&rid="+uid+"&rtype="+rtype;

        //h5链接
        String h5Url = "h5/index.html#/myAward?award_id="+awardId+"&uid=" + uid + "&send_uid=" + uid + "&app_type=android&share_user=" + uid+"&rtype="+rtype;

        String webpageUrl = ShareUtil.shareLink(2, h5Url);
        // The popup gets the H5 link, the prize cover image and
        // "pages/webview/webview?route=myAward&_query=…&rid=…&rtype=…" as the mini program path.
        new CommonSharePop(mContext, false, webpageUrl, cover, routePath + "?" + wxRoute).showPopupWindow();
    }

    /**
     * Each call creates a new picker rather than reusing one, and tracks it in pops.
     */
    public void showChoosePop() {
        LotteryChooseAddressPop pop = new LotteryChooseAddressPop(this);
        pop.setKeyboardAdaptive(false);
        pop.showPopupWindow();
        pops.add(pop);
    }

    /**
     * Requests one page of up to 20 records after lastId. The call is added to mCalls alongside
     * the other requests from this activity.
     */
    private void getList() {

        Call call = RestClient.builder()
                .url("v1/lucky-activity/prize-list")
                .params("id", lastId)
                .params("activity_id", activity_id)
                .params("id_str", id_str)
                .params("page_size", 20)
                .params("api_version", "1.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSmartRefresh != null) {
                            mSmartRefresh.finishRefresh();
                        }

                        // The empty view is installed only for a first-page response, so load-more
                        // pages never replace it.
                        if (lastId == 0) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) emptyView.findViewById(R.id.tvText)).setText("没有相关的中奖记录");
                            ((AppCompatImageView) emptyView.findViewById(R.id.ivImage)).setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));
                            mAdapter.setEmptyView(emptyView);
                        }


                        JSONObject obj = JSON.parseObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        // The list sits under data.data, while data also carries notice_content
                        // and the next cursor "id". A missing array is treated as zero items.
                        JSONArray array = data.getJSONArray("data");
                        List<MultipleItemEntity> list = new ArrayList<>();
                        int length = array == null ? 0 : array.size();
                        for (int index = 0; index < length; index++) {
                            JSONObject vo = array.getJSONObject(index);
                            list.add(buildItem(vo));
                        }
                        // With no items, load-more is ended. On a first page the list is also
                        // replaced by the empty list so the empty view appears, for example after
                        // a refresh when all prizes are gone.
                        if (length == 0) {
                            mAdapter.loadMoreEnd();

                            if (lastId == 0) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        } else {
                            // A first page replaces the rows, and load-more is turned off when
                            // they don't fill the screen. Later pages are appended, and the
                            // load-more spinner is reset.
                            if (lastId == 0) {
                                mAdapter.setNewData(list);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(list);
                            }
                            mAdapter.loadMoreComplete();
                        }

                        if (lastId == 0) {
                            String notice_content = data.getString("notice_content");//中奖提示
                            mTvNotice.setText(notice_content);
                        }

                        // getIntValue returns 0 when "id" is missing, and the next request would
                        // then be treated as a first page.
                        lastId = data.getIntValue("id");

                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (lastId == 0 && mContext != null) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            ((AppCompatTextView) emptyView.findViewById(R.id.tvText)).setText("没有相关的中奖记录");
                            mAdapter.setEmptyView(emptyView);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge on the right icon; zero or a negative count hides
        // it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor makes the response replace the list and refresh the notice text
        // instead of appending.
        lastId = 0;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the lastId stored by the previous successful response.
        getList();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();

        if ("sign_in".equals(action)) {
            isRefresh = true;

        } else if ("choose_address".equals(action)) {
            // All pickers opened so far are dismissed, not only the latest.
            for (LotteryChooseAddressPop pop : pops) {
                pop.dismiss();
            }

            try {
                // The event data must be a MultipleItemEntity. The row saved at click time is
                // attached to it under BANNERS before it is passed to the confirmation popup. A
                // wrong type or a stale position ends up in the catch.
                MultipleItemEntity data = (MultipleItemEntity) event.getData();
                data.setField(CommonOb.MultipleFields.BANNERS, mAdapter.getItem(itemPosition));
                LotteryAddressSurePop pop = new LotteryAddressSurePop(mContext, data);
                pop.setKeyboardAdaptive(true);
                // Keyboard adaptation for the confirmation popup is anchored on et_search_view,
                // using the given mode flags.
                pop.setKeyboardAdaptionMode(R.id.et_search_view, 589824);
                pop.showPopupWindow();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("lottery_address_choose".equals(action)) {
            // The event data is the chosen address id. It is posted together with the record id
            // and row saved when the address picker was opened.
            int id = (int) event.getData();//获取地址id

            changeAddress(awardId, id, itemPosition);
        } else if ("lottery_address_choose_again".equals(action)) {

            // Reopens a fresh picker, which is also added to pops.
            showChoosePop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so a sign-in triggers only one reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSmartRefresh);
        }
    }

    /**
     * Posts the address for one draw record. If the response carries the updated record in
     * data.data, only the row at position is replaced. Otherwise the whole list is reloaded from
     * the first page.
     */
    private void changeAddress(int id, int addressId, int position) {
        Call call = RestClient.builder().url("v1/lucky-activity/add-address")
                .params("draw_record_id", id)
                .params("adr_id", addressId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray array = data.getJSONArray("data");
                        int length = array == null ? 0 : array.size();

                        if (length > 0) {
                            MultipleItemEntity entity = buildItem(array.getJSONObject(0));
                            mAdapter.setData(position, entity);
                        } else {//刷新一下
                            onRefresh(mSmartRefresh);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Maps one JSON record to row fields. getIntValue yields 0 for missing numeric keys, so the
     * int casts on STATUS, ID, EXTEND_6, EXTEND_9 and EXTEND_10 elsewhere get a value. Missing
     * string keys give null.
     */
    private MultipleItemEntity buildItem(JSONObject vo) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TITLE, vo.getString("title"))//活动中奖记录
                .setField(CommonOb.MultipleFields.TIME, vo.getString("created_at"))//中奖时间
                .setField(CommonOb.MultipleFields.TEXT, vo.getString("tips"))//提示
                .setField(CommonOb.ExtendFields.EXTEND_1, vo.getString("award_name"))//奖品
                .setField(CommonOb.ExtendFields.EXTEND_2, vo.getString("cover"))//奖品图片
                .setField(CommonOb.ExtendFields.EXTEND_3, vo.getIntValue("award_num"))//中奖次数
                .setField(CommonOb.ExtendFields.EXTEND_4, vo.getString("draw_from"))//中奖来源
                .setField(CommonOb.ExtendFields.EXTEND_5, vo.getString("status_name"))//状态
                .setField(CommonOb.MultipleFields.STATUS, vo.getIntValue("status"))//状态
                .setField(CommonOb.ExtendFields.EXTEND_6, vo.getIntValue("order_id"))//订单id
                .setField(CommonOb.ExtendFields.EXTEND_7, vo.getString("luck_draw_from"))//话费卡充值订单号
                .setField(CommonOb.ExtendFields.EXTEND_8, vo.getIntValue("source"))//来源
                .setField(CommonOb.MultipleFields.ID, vo.getIntValue("id"))//当前记录id
                .setField(CommonOb.ExtendFields.EXTEND_9, vo.getIntValue("parent_id"))//父记录id
                .setField(CommonOb.ExtendFields.EXTEND_10, vo.getIntValue("is_can_give"))//是否可以转赠
                .setField(CommonOb.MultipleFields.ORDER_SN, vo.getString("order_sn"))//订单号
                .build();
    }
}

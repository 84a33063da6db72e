/*
 * Shows a paged list of lottery prizes with pull-to-refresh and load-more, and routes each row's
 * buttons to one of three actions: filling in a shipping address, opening the linked order, or
 * sharing the prize. getList fetches a page at cursor lastId, where 0 means the first page, and
 * the response's own "id" becomes the cursor for the next call. The address flow takes several
 * steps that share itemPosition and awardId. A tap opens a chooser popup, a "choose_address" event
 * opens a confirmation popup, and a "lottery_address_choose" event saves the address and replaces
 * the row. A "sign_in" event marks the list for reload at the next onResume.
 */
package com.qualeza.latte.ec.shop;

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
import com.qualeza.latte.ec.shop.adapter.MineWeiRewordRecordAdapter;
import com.qualeza.latte.ec.widget.LotteryAddressSurePop;
import com.qualeza.latte.ec.widget.LotteryChooseAddressPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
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

public class MineWeiRewordListActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Paging cursor, sent as "id". A value of 0 requests the first page, and each successful
     * response overwrites it with the "id" the server returned.
     */
    private int lastId;
    private MineWeiRewordRecordAdapter mAdapter;

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvNotice)
    AppCompatTextView mTvNotice;
    @BindView(R2.id.layoutNoticeTop)
    LinearLayout mLayoutNoticeTop;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Set by a "sign_in" event and consumed in onResume, so the reload happens once the screen is
     * visible again.
     */
    private boolean isRefresh;
    /**
     * Every chooser popup this screen has shown. All of them are dismissed when an address is
     * chosen, because "choose again" can open more than one.
     */
    List<LotteryChooseAddressPop> pops = new ArrayList<>();
    /**
     * Row and award of the last tapped "fill address" item. The event handlers read these later,
     * so they always refer to the most recent tap.
     */
    int itemPosition;
    int awardId;

    @Override
    public int setLayout() {
        return R.layout.activity_mine_lottery_list;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("我的奖品");
        mIconRight.setVisibility(View.VISIBLE);
        mIconRight.setOnClickListener(view -> showQuickToolsPop());
        mSmartRefresh.setOnRefreshListener(this);
        mAdapter = new MineWeiRewordRecordAdapter(R.layout.item_mine_lottery_list, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, postion) -> {
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(postion);
            if (view.getId() == R.id.tvSubmit) {
                // STATUS comes from the "status" field in buildItem. Value 0 opens the address
                // chooser, 1 either shares or opens the order, and 4 shares; any other value does
                // nothing.
                int status = (int) entity.getField(CommonOb.MultipleFields.STATUS);
                if (status == 0) {
                    //填写收获地址
                    showChoosePop();
                    // These are stored after the popup opens. The popup's result arrives only
                    // later, through onMessageEvent, which reads them.
                    itemPosition = postion;
                    awardId = entity.getField(CommonOb.MultipleFields.ID);
                } else if (status == 1) {
                    int hasSend=entity.getField(CommonOb.ExtendFields.EXTEND_10);
                    int orderId=entity.getField(CommonOb.ExtendFields.EXTEND_6);
                    int type = entity.getField(CommonOb.ExtendFields.EXTEND_9);
                    // EXTEND_10 holds "is_can_give". A value of 1 opens the share popup; any other
                    // value opens the order detail for EXTEND_6, the order_id.
                    if (hasSend==1){
                        sendGift(entity);
                    }else {
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", orderId)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();
                    }

                } else if (status == 4) {
                    //赠送好友
                    sendGift(entity);
                }
            } else if (view.getId() == R.id.tvShowDetailSource) {
                //查看订单详情
                int orderId = entity.getField(CommonOb.ExtendFields.EXTEND_6);
                // EXTEND_9 is parent_id (see buildItem); only 0 opens the detail by order id. A
                // cast failure is reported as an id error.
                try {
                    int type= entity.getField(CommonOb.ExtendFields.EXTEND_9);
                    if (type==0){
                        ARouter.getInstance().build("/order/detail")
                                .withInt("id", orderId)
                                .withInt("postion", -1)
                                .withInt("type", -1)
                                .navigation();
                    }

                }catch (Exception e){
                    showMessage("对不起，订单id错误");
                }

            } else if (view.getId() == R.id.tvGiftFriend) {
                //赠送好友
                sendGift(entity);
            }
        });
        // The notice bar stays hidden, even though the first page still writes its text.
        mLayoutNoticeTop.setVisibility(View.GONE);
        // Initial load, with lastId still 0, so it takes the first-page path.
        getList();
    }

    /**
     * Builds two share targets for one prize: an in-app page path (query) and a web link from
     * ShareUtil.shareLink. Both carry the award id and the current user as both owner and sender.
     */
    private void sendGift(MultipleItemEntity entity) {
        String goodsImage = (String) entity.getField(CommonOb.ExtendFields.EXTEND_2);
        int id = (int) entity.getField(CommonOb.MultipleFields.ID);
        UserProfile user = DataBaseUtil.getUserInfo();
        long userId = user.getUserId();
        int rtype = user.getType();
        String _query = "uid=" + userId + "&award_id=" + id + "&send_uid=" + userId;
        // The inner query is encoded as a whole so that its own & and = characters survive inside
        // the outer _query parameter. For example, "uid=5&award_id=9&send_uid=5" becomes
        // "uid%3D5%26award_id%3D9%26send_uid%3D5".
        try {
            _query = URLEncoder.encode(_query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String query = "pages/webview/webview?route=myAward&_query=" + _query + "&rid=" + userId + "&rtype=" + rtype;
        String link = ShareUtil.shareLink(2, "h5/index.html#/myAward?award_id=" + id
                + "&uid=" + userId + "&send_uid=" + userId + "&app_type="
                + "android" + "&share_user=" + userId+"&rtype="+rtype);
        CommonSharePop pop = new CommonSharePop(mContext, false, link, goodsImage, query);
        pop.showPopupWindow();
    }

    public void showChoosePop() {
        // Each call opens a new chooser and records it in pops, so the "choose_address" event can
        // dismiss every open one.
        LotteryChooseAddressPop pop = new LotteryChooseAddressPop(MineWeiRewordListActivity.this);
        pop.setKeyboardAdaptive(false);
        pop.showPopupWindow();
        pops.add(pop);
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onMessageNumberShow(int count) {
        // A dot badge shows for any positive unread count and is hidden at zero or below.
        if (count > 0) {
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
        // Resetting the cursor makes getList treat the result as a first page: it replaces the
        // data, installs the empty view and sets the notice text.
        lastId = 0;
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from whatever cursor the previous successful page left in lastId.
        getList();
    }
    
    private void getList() {
        // Requests up to 20 items after cursor lastId and adds the call to mCalls.
        Call call = RestClient.builder()
                .url("v1/wei-lucky-activity/prize-list")
                .params("id", lastId)
                .params("page_size", 20)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Guarded because the bound view field can be null when the callback runs.
                        if(mSmartRefresh!=null){
                            mSmartRefresh.finishRefresh();
                        }
                        // The empty view is set up only for a first page; the adapter shows it
                        // only while it holds no rows.
                        if (lastId == 0) {
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView appCompatTextView = emptyView.findViewById(R.id.tvText);
                            appCompatTextView.setText("没有相关的中奖记录");
                            AppCompatImageView appCompatImageView = emptyView.findViewById(R.id.ivImage);
                            appCompatImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_empty_search));
                            mAdapter.setEmptyView(emptyView);
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject object = jsonObject.getJSONObject("data");
                        // Items sit under data.data. A missing array counts as zero items, and the
                        // page is then treated as empty.
                        JSONArray array = object.getJSONArray("data");
                        int count = 0;
                        List<MultipleItemEntity> data = new ArrayList<>();
                        if (array != null) {
                            count = array.size();
                        }
                        for (int i = 0; i < count; i++) {
                            JSONObject data2 = array.getJSONObject(i);
                            data.add(buildItem(data2));
                        }
                        // An empty page ends load-more. On a first page the adapter is also
                        // cleared, so the empty view appears.
                        if (count == 0) {
                            mAdapter.loadMoreEnd();
                            if (lastId == 0) {
                                mAdapter.setNewData(data);
                                // On a first page that does not fill the screen, load-more is
                                // turned off, so a short list does not trigger an extra request.
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }

                        } else {
                            // With items present, a first page replaces the list and later pages
                            // append to it. loadMoreComplete lets the next scroll request another
                            // page.
                            if (lastId == 0) {
                                mAdapter.setNewData(data);
                                mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // The notice text is read only together with the first page.
                        if (lastId==0){
                            String content = object.getString("notice_content");
                            mTvNotice.setText(content);
                        }
                        // The next cursor comes from the response rather than from the last item.
                        // getIntValue gives 0 when "id" is absent, so the next request would then
                        // take the first-page path again.
                        lastId = object.getIntValue("id");
                    }
                })
                .error(new GlobleSmartRefreshRecyclerError(mAdapter, mSmartRefresh) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (lastId == 0) {
                            if(mContext!=null) {
                                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                                AppCompatTextView appCompatTextView = emptyView.findViewById(R.id.tvText);
                                appCompatTextView.setText("没有相关的中奖记录");
                                mAdapter.setEmptyView(emptyView);
                            }

                        }
                    }
                }).build().get();
        mCalls.add(call);
    }

    @Override
    public int getCrashScene() {
        return 172664;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        String action = event.getAction();
        if ("sign_in".equals(action)) {
            isRefresh = true;
        }else if ("choose_address".equals(action)){//增加一个确认框
            // Every recorded chooser is dismissed, because more than one may be open after "choose
            // again".
            for (LotteryChooseAddressPop pop : pops) {
                pop.dismiss();
            }
            MultipleItemEntity entity= (MultipleItemEntity) event.getData();
            // The tapped prize row is attached under BANNERS, so the confirmation popup receives
            // both the chosen address entity and the prize it applies to.
            entity.setField(CommonOb.MultipleFields.BANNERS,mAdapter.getItem(itemPosition));
            LotteryAddressSurePop sureChoosePop = new LotteryAddressSurePop(mContext,entity);
            sureChoosePop.setKeyboardAdaptive(true);
            sureChoosePop.setKeyboardAdaptionMode(R.id.et_search_view, 589824);
            sureChoosePop.showPopupWindow();
        }else if("lottery_address_choose".equals(action)){
            // The event data is cast to an int address id. The award and the row come from the
            // earlier tap, not from the event.
            int addressId= (int) event.getData();
            changeAddress(awardId,addressId,itemPosition);
        }else if ("lottery_address_choose_again".equals(action)){
            showChoosePop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so one "sign_in" event causes exactly one
        // reload.
        if (isRefresh) {
            isRefresh = false;
            onRefresh(mSmartRefresh);
        }
    }

    /**
     * Posts draw_record_id and adr_id as a raw body. On success it replaces only the affected row
     * with the first returned item, or reloads the whole list if no item comes back.
     */
    private void changeAddress(int awardId,int addId,int position) {
        Call lottery1507 = RestClient.builder().url("v1/wei-lucky-activity/add-address")
                .params("draw_record_id",awardId)
                .params("adr_id",addId)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        JSONObject dataObject= object.getJSONObject("data");
                        JSONArray array = dataObject.getJSONArray("data");
                        int count = 0;
                        if (array != null) {
                            count = array.size();
                        }
                        if (count>0){
                            MultipleItemEntity multipleItemEntity = buildItem(array.getJSONObject(0));
                            // position is the row stored at tap time, and setData replaces that
                            // row in place.
                            mAdapter.setData(position, multipleItemEntity);
                        }else {
                            onRefresh(mSmartRefresh);
                        }
                    }
                })
                .error(new GlobleError()).build().postRaw();
        mCalls.add(lottery1507);
    }

    /**
     * Maps one prize object to the fields the adapter and click handlers read. STATUS chooses the
     * button action, ID is the record id used for sharing and for saving the address, EXTEND_6 is
     * order_id, EXTEND_9 is parent_id and EXTEND_10 is is_can_give. getIntValue turns a missing
     * number into 0, so a row without "status" takes the address path.
     */
    private MultipleItemEntity buildItem(JSONObject data2) {
        return MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.TITLE, data2.getString("title"))
                .setField(CommonOb.MultipleFields.TIME , data2.getString("created_at"))
                .setField(CommonOb.MultipleFields.TEXT , data2.getString("tips"))
                .setField(CommonOb.ExtendFields.EXTEND_1  , data2.getString("award_name"))
                .setField(CommonOb.ExtendFields.EXTEND_2 , data2.getString("cover"))
                .setField(CommonOb.ExtendFields.EXTEND_3  , data2.getIntValue("award_num"))
                .setField(CommonOb.ExtendFields.EXTEND_4  , data2.getString("draw_from"))
                .setField(CommonOb.ExtendFields.EXTEND_5 , data2.getString("status_name"))
                .setField(CommonOb.MultipleFields.STATUS, data2.getIntValue("status"))
                .setField(CommonOb.ExtendFields.EXTEND_6 , data2.getIntValue("order_id"))
                .setField(CommonOb.ExtendFields.EXTEND_7 , data2.getIntValue("prize_type"))
                .setField(CommonOb.ExtendFields.EXTEND_8 , data2.getIntValue("source"))
                .setField(CommonOb.MultipleFields.ID, data2.getIntValue("id"))
                .setField(CommonOb.ExtendFields.EXTEND_9, data2.getIntValue("parent_id"))
                .setField(CommonOb.ExtendFields.EXTEND_10, data2.getIntValue("is_can_give"))
                .build();
    }
}

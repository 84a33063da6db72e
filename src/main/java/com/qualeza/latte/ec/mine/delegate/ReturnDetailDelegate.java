/*
 * Shows one after-sales request. It loads the request detail from the server and fills the goods,
 * media, progress, address, pickup and freight views from it, then uses the status, type, pickup
 * state and the server's can_operate list to decide which actions the bottom bar offers.
 * onBindView reads the sale id, starts getDetail and builds the adapters. getDetail's success
 * callback stores ids, serial numbers, status and the raw JSON in fields that the click handlers
 * read later, and it ends by calling getLogistics. Events received in onMessageEvent only set
 * isRefresh, and onResume then clears the lists and fetches the detail again. Each request started
 * here is added to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ReturnSupplementConvert;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.mine.adapter.OrderReturnGoodZyListAdapter;
import com.qualeza.latte.ec.mine.adapter.OrderReturnPicListAdapter;
import com.qualeza.latte.ec.mine.adapter.ReturnProgressAdapter;
import com.qualeza.latte.ec.mine.dialog.ReturnAssistDialog;
import com.qualeza.latte.ec.mine.dialog.ReturnFastPop;
import com.qualeza.latte.ec.widget.AuditView;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.base.AutoConverObject;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.KefuPopSalePopWindow;
import com.qualeza.latte.ui.navigation.MsgCode;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.TimeUtils;
import com.qualeza.latte.util.storage.LattePreference;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 售后详情
 */
public class ReturnDetailDelegate extends BaseEcActivity implements KefuPopSalePopWindow.OnClickTools {


    /**
     * Sale id sent as "id" to the detail, cancel, close and pick-cancel requests; onBindView
     * overwrites it from the "bundle" extra whenever that extra is present.
     */
    @Autowired()
    public int id;
    /**
     * Order id handed to the customer-service list as a string; like id, it is overwritten from
     * the bundle when one is present.
     */
    @Autowired(name = "order_id")
    public int orderId;

    /**
     * When not empty and its order_type is 1, initFastPopReturn shows a popup with its title and
     * subTitle as the screen opens.
     */
    @Autowired()
    AutoConverObject fast_data;

    @BindView(R2.id.item_address_show)
    LinearLayoutCompat itemAdressShow;

    @BindView(R2.id.layout_adress_show)
    LinearLayout layoutAdressShow;

    @BindView(R2.id.layout_watch)
    LinearLayoutCompat layoutWatch;

    @BindView(R2.id.ll_sales_show)
    LinearLayout llSalesShow;


    @BindView(R2.id.layout_show)
    LinearLayoutCompat layoutShow;

    @BindView(6770)
    LinearLayoutCompat layoutThType;


    @BindView(R2.id.tv_show)
    AppCompatTextView tvShow;

    @BindView(R2.id.tv_show_msg)
    AppCompatTextView tvShowMsg;

    @BindView(R2.id.tv_show_log_click)
    AppCompatTextView tvShowLogClick;

    @BindView(R2.id.tv_freight_msg)
    AppCompatTextView tvFreightMsg;

    @BindView(R2.id.tv_tips)
    AppCompatTextView tvTips;

    @BindView(R2.id.tv_tips_code)
    AppCompatTextView tvTipsCode;

    @BindView(R2.id.tv_diff_msg)
    AppCompatTextView tvDiffMsg;

    @BindView(R2.id.tv_pick_msg)
    AppCompatTextView tvPickMsg;

    @BindView(R2.id.tv_get_tip)
    AppCompatTextView tvGetTip;


    @BindView(R2.id.tv_send_name_get)
    AppCompatTextView tvSendNameGet;

    @BindView(R2.id.tv_send_adress_get)
    AppCompatTextView tvSendAdressGet;

    @BindView(R2.id.tv_send_phone_get)
    AppCompatTextView tvSendPhoneGet;

    @BindView(R2.id.tv_get_name_get)
    AppCompatTextView tvGetNameGet;

    @BindView(R2.id.tv_get_adress_get)
    AppCompatTextView tvGetAdressGet;

    @BindView(R2.id.tv_get_phone_get)
    AppCompatTextView tvGetPhoneGet;

    @BindView(R2.id.tv_time_get)
    AppCompatTextView tvTimeGet;

    @BindView(R2.id.tv_weight_get)
    AppCompatTextView tvWeightGet;

    @BindView(R2.id.tv_ma_get)
    AppCompatTextView tvMaGet;

    @BindView(R2.id.tv_money_get)
    AppCompatTextView tvMoneyGet;

    @BindView(R2.id.tv_logistic_name)
    AppCompatTextView tvLogisticName;

    @BindView(R2.id.tv_logistic_order)
    AppCompatTextView tvLogisticOrder;

    @BindView(R2.id.tv_logistic_trace)
    AppCompatTextView tvLogisticTrace;

    @BindView(R2.id.layout_bottom)
    LinearLayoutCompat layoutBottom;

    @BindView(R2.id.layout_pay)
    LinearLayoutCompat layoutPay;


    @BindView(R2.id.sale_pay)
    AppCompatTextView salePay;

    @BindView(R2.id.sale_pay_get)
    AppCompatTextView salePayGet;


    @BindView(R2.id.sale_pay_get_diff)
    AppCompatTextView salePayGetDiff;

    @BindView(R2.id.ll_sales_send_show)
    LinearLayoutCompat llySendShow;


    @BindView(R2.id.ll_sales_ma_get)
    LinearLayoutCompat llyMaGet;



    @BindView(R2.id.mTvMoneyInfo)
    AppCompatTextView mTvMoneyInfo;


    @BindView(R2.id.logistisc_show)
    LinearLayout logistiscShow;


    /**
     * getDetail starts it with the server's remaining send time, and onSendClick reads its
     * remaining time to decide whether an expired send window closes the order instead of opening
     * the send-back page.
     */
    @BindView(R2.id.countdownView)
    CountdownView countdownView;

    @BindView(R2.id.picList)
    RecyclerView picList;

    @BindView(R2.id.listPicSl)
    RecyclerView listPicSl;

    @BindView(R2.id.goodList)
    RecyclerView goodList;


    @BindView(R2.id.progressList)
    RecyclerView progressList;

    @BindView(R2.id.mItemAssistRoot)
    ConstraintLayout mItemAssistRoot;

    @BindView(R2.id.mItemAssistTip)
    AppCompatTextView mItemAssistTip;

    @BindView(R2.id.mTvService)
    AppCompatTextView mTvService;

    @BindView(R2.id.mTvSplit)
    AppCompatTextView mTvSplit;

    @BindView(R2.id.mTvRepair)
    AppCompatTextView mTvRepair;

    @BindView(R2.id.mTvSupplement)
    AppCompatTextView mTvSupplement;


    @BindView(R2.id.mTvMoneyTitle)
    AppCompatTextView mTvMoneyTitle;


    @BindView(R2.id.mTvContactName)
    AppCompatTextView mTvContactName;

    @BindView(R2.id.mTvGetAddress)
    AppCompatTextView mTvGetAddress;

    /**
     * Despite its name, this view shows receiver_mobile from the detail, and onCopy_v copies it as
     * the middle part of the address text.
     */
    @BindView(R2.id.mTvPostCode)
    AppCompatTextView mTvPostCode;


    @BindView(R2.id.mTvReason)
    AppCompatTextView mTvReason;//退货原因

    /**
     * Its tag carries either the pick status code or 121, and onSendClick branches on that tag
     * rather than on the button's text.
     */
    @BindView(R2.id.mTvSend)
    AppCompatTextView mTvSend;//我要寄件


    @BindView(R2.id.sale_des_ly)
    LinearLayoutCompat layoutSlDesclly;

    @BindView(R2.id.tv_sl_desc)
    AppCompatTextView tvSlDescTv;

    @BindView(R2.id.layout_pic_supplement)
    LinearLayoutCompat layoutPicSupplement;

    @BindView(R2.id.mTvCanel)
    AppCompatTextView mTvCanel;

    @BindView(R2.id.mThTvType)
    AppCompatTextView mThTvType;


    @BindView(R2.id.mTvGoodNumber)
    AppCompatTextView mTvGoodNumber;

    @BindView(R2.id.mTvNO)
    AppCompatTextView mTvNO;

    @BindView(R2.id.mTvOrderSn)
    AppCompatTextView mTvOrderSn;

    @BindView(R2.id.mTvPrice)
    AppCompatTextView mTvPrice;

    @BindView(R2.id.mTvApplyTime)
    AppCompatTextView mTvApplyTime;

    @BindView(R2.id.mTvType)
    AppCompatTextView mTvType;

    @BindView(R2.id.mTvDesc)
    AppCompatTextView mTvDesc;

    @BindView(R2.id.mLayoutToolBar)
    View mLayoutToolbar = null;

    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.mTv1)
    AppCompatTextView mTv1;


    @BindView(R2.id.mTvAfterPhone)
    AppCompatTextView mTvAfterPhone;


    @BindView(R2.id.mTvSure_commit)
    AppCompatTextView tvSureCommit;

    @BindView(R2.id.mTvArbitration)
    AppCompatTextView mTvArbitration;

    @BindView(R2.id.mLayoutArbitration)
    LinearLayoutCompat mLayoutArbitration;


    @BindView(R2.id.mLayoutProgress)
    LinearLayoutCompat mLayoutProgress;

    @BindView(R2.id.mLayoutMoney)
    LinearLayoutCompat mLayoutMoney;


    @BindView(R2.id.mAuditView)
    AuditView mAuditView = null;

    @BindView(R2.id.click_kf_sus_img)
    AppCompatImageView clickKfSusImg;

    @BindView(R2.id.tv_ad_copy)
    AppCompatTextView tvAdCopy;

    @BindView(R2.id.tv_no_copy)
    AppCompatTextView tvNoCopy;

    @BindView(R2.id.tv_order_sn_copy)
    AppCompatTextView tvOrderSnCopy;

    private ArrayList<String> mStatus = new ArrayList<>();

    /**
     * Raw detail response, empty until the first load completes; it is handed whole to the
     * progress page.
     */
    private String mResponse = "";

    private int type = -1;

    /**
     * Order serial from sales.order.order_sn, shown on screen and copied to the clipboard by
     * onCopy_vSn.
     */
    String orderSn;

    /**
     * Adapter for the request's own images and videos; the next adapter shows the supplementary
     * media from complete_imgs.
     */
    private OrderReturnPicListAdapter mPicAdapter;

    private OrderReturnPicListAdapter mPicSlAdapter;

    /**
     * These lists back the adapters created in initAdapter. getDetail appends to them through
     * addData, so onResume must clear them before a reload.
     */
    private List<MultipleItemEntity> picData = new ArrayList<>();

    private List<MultipleItemEntity> picSlData = new ArrayList<>();


    private List<MultipleItemEntity> data = new ArrayList<>();

    private OrderReturnGoodZyListAdapter mAdapter;

    private String platformLogisticsSn, platformLogisticsCode;

    /**
     * Express code and tracking number from the detail. getLogistics needs both of them, and the
     * trace button passes them on at click time.
     */
    private String logisticsSn;
    private String logisticsCode;
    /**
     * Set by onMessageEvent; onResume reloads once and resets it to false.
     */
    private boolean isRefresh;

    private ReturnProgressAdapter mProgressAdapter;

    /**
     * Pickup id from sales.pick.id. It stays null when the detail has no pick object, and in that
     * case cancelSales returns without a request.
     */
    private String pick_id;


    private List<Integer> mTypesId = new ArrayList<>();

    private List<String> types = new ArrayList<>();


    /**
     * Request status from the detail. getDetail branches on 10, 11, 13, 20 and 30, and the cancel
     * and send handlers read it again later.
     */
    int status;

    /**
     * Copied from logistics_modify_can. Only the value 1 lets onViewClickRepair open the repair
     * page.
     */
    int repairStatue;
    /**
     * Return serial. It is shown, copied by onCopy_vNo and passed to the customer-service list; it
     * is null until the detail loads.
     */
    String returnSn;
    /**
     * Built from the first goods entry in getDetail and handed to the comment dialog; it stays
     * null when goods is empty.
     */
    AutoConverObject autoConverObject;
    /**
     * Recreated on each detail response and filled with the sale id, goods JSON, reason and type
     * name for the supplement page.
     */
    ReturnSupplementConvert supplementConvert;
    /**
     * Sent as "complete" to the supplement page. It starts at 1 and is overwritten from
     * complete_required, which fastjson's getIntValue reads as 0 when the key is absent.
     */
    int complete_required = 1;
    /**
     * Id of the sales record itself (sales.id), used by the confirm, money-info, repair and
     * supplement actions; it is 0 until the detail loads.
     */
    public int sale_id;

    /**
     * The "data" object of the last detail response, serialized and given to SendBackDelegate1.
     */
    protected JSONObject dataObject;

    protected JSONArray goodsArray;
    private String reparitSn;

    private String reparitEx;

    /**
     * Order type from sales.order.type, copied onto every goods row and onto autoConverObject.
     */
    int order_type;


    /**
     * Packs the ids into a nested "bundle" extra under the keys "id" and "orderId", which
     * onBindView reads back; the order serial is packed as "order_sn".
     */
    public static Intent newInstance(Context context, int saleId, int orderId, String orderSn) {
        Intent intent = new Intent(context, ReturnDetailDelegate.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", saleId);
        bundle.putInt("orderId", orderId);
        bundle.putString("order_sn", orderSn);
        intent.putExtra("bundle", bundle);
        return intent;
    }


    @OnClick(R2.id.header_layout_bar_left_ico_img)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.mLayoutProgress)
    public void onProgressClick() {
        // Passes the whole raw response; before the first load completes, this is the empty
        // string.
        startActivity(AuditProgressDelegate.newInstance(mContext, mResponse));

    }

    /**
     * Uses the same sign-in check and service-list navigation as onOnlineClick; signed-out users
     * are sent to sign in instead.
     */
    @OnClick(6729)
    public void onLayoutService() {
        if (DataBaseUtil.isSignIn()) {
            NavigationUtil.goToServiceList(mContext, String.valueOf(orderId), -1, MsgCode.MSG_IN_SAKES, MsgCode.MSG_IN_SAKES, "", returnSn, "");
        } else {
            NavigationUtil.nagationToSign(null, 0);
        }
    }


    @OnClick(R2.id.click_kf_sus_img)
    public void clickKfSuspetion() {

        KefuPopSalePopWindow userPopWindow = new KefuPopSalePopWindow(mContext);
        userPopWindow.setOnClickTools(this);
        userPopWindow.showPopupWindow();


    }


    @OnClick(R2.id.mTvSend)
    public void onSendClick() {
        // getDetail sets the tag to pick_code under status 10 or 13, and to 121 when can_operate
        // contains 121. With no tag the click does nothing, and a tag from an earlier load stays
        // until a later load overwrites it.
        Object tag = mTvSend.getTag();
        if (EmptyUtils.isNotEmpty(tag)) {
            int tagCode = (int) tag;
            // 121 means the server offered pickup cancellation, so the click cancels the pickup
            // and does not open the send-back page.
            if (tagCode == 121) {
                cancelSales(pick_id);
            } else {
                // Pick codes 3 to 5 open the send-back page directly. Any other code opens it only
                // while the countdown still has time. For example, status 10 with no pickup gives
                // tag -1, so once the countdown reaches 0 the order is closed instead.
                switch (tagCode) {
                    case 3:
                    case 4:
                    case 5:
                        startActivity(SendBackDelegate1.newInstance(mContext, id, dataObject.toJSONString()));
                        break;
                    default:
                        if (status == 10 && countdownView.getRemainTime() <= 0) {
                            closeSalesOrder(id);
                            // Shown right away; closeSalesOrder's success callback does nothing,
                            // so this message does not wait for the server's reply.
                            showMessage("寄回订单已经关闭");
                        } else {
                            startActivity(SendBackDelegate1.newInstance(mContext, id, dataObject.toJSONString()));
                        }

                        break;
                }
            }
        }


    }


    @OnClick(R2.id.sale_pay)
    public void onPayActualMoney() {

        // pick_id is null when the last detail had no pick object.
        ARouter.getInstance().build("/pay/sales/pay").withString("pick_id", pick_id).navigation();

    }

    @OnClick(R2.id.mTvCanel)
    public void onCancelOrder() {
        // Statuses 3, 4 and 12 count as closed here; they are also among the statuses that hide
        // the address section in getDetail.
        if (status == 3 || status == 4 || status ==12) {
            showMessage("订单已经关闭");
        } else {
            new AlertDialog.Builder(mContext).setMessage("是否确认取消售后申请？")
                    .setTitle("温馨提示").setPositiveButton("取消申请", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Posts the sale id as raw JSON, with a loader bound to this screen.
                    Call call = RestClient.builder().url("v1/sales/refuse").loader(mContext)
                            .params("id", id)
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    // Posted before finishing so other screens listening for this
                                    // action can refresh; this screen's own onMessageEvent also
                                    // accepts this action.
                                    EventBus.getDefault().post(new MessageEvent<>("order_return_cancel", ""));
                                    finish();
                                }
                            }).error(new GlobleError()).raw().build().postRaw();
                    mCalls.add(call);

                }
            }).setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        }
    }

    @OnClick(R2.id.mTvMoneyInfo)
    public void onMoneyInfoWatch() {

        // sale_id is sent as a string and is 0 until the detail has loaded.
        ARouter.getInstance().build("/order/sale/money").withString("sale_id", String.valueOf(sale_id)).navigation();

    }

    @OnClick(R2.id.mTvAfterPhone)
    public void onAfterPhone() {

        ARouter.getInstance().build("/order/return/detail/phone").navigation();


    }

    @OnClick(R2.id.mTvSure_commit)
    public void onViewClickCommitSure() {
        sureCommitOrder(sale_id);
    }

    @OnClick(R2.id.mTvSupplement)
    public void onViewClickToSupplement() {
        // Before the first response, supplementConvert is null and complete_required is still 1.
        ARouter.getInstance().build("/order/return/supplement/apply").withObject("data", supplementConvert)
                .withInt("complete", complete_required).navigation();
    }

    @OnClick(R2.id.mTvRepair)
    public void onViewClickRepair() {
        // Only 1 allows the change. Any other value, including values that made the button
        // visible, just shows the message.
        if (repairStatue == 1) {
            ARouter.getInstance().build("/mine/mine/logistic/repair").withString("sale_id", String.valueOf(sale_id)).navigation();

        } else {
            showMessage("当前物流不能修改");
        }


    }


    @OnClick(R2.id.tv_show)
    public void onShowClikc() {

        // Swaps the collapsed block for the full one; nothing here swaps them back.
        layoutWatch.setVisibility(View.GONE);
        layoutShow.setVisibility(View.VISIBLE);

    }




    @OnClick(R2.id.tv_ad_copy)
    public void onCopy_v() {
        // Joins name, mobile and address with no separator and skips empty parts. For example,
        // "A", "123" and "Road 1" give "A123Road 1".
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        String name = mTvContactName.getText().toString();
        String code = mTvPostCode.getText().toString();
        String adress = mTvGetAddress.getText().toString();
        StringBuffer stringBuffer = new StringBuffer();
        if (EmptyUtils.isNotEmpty(name)) {
            stringBuffer.append(name);
        }
        if (EmptyUtils.isNotEmpty(code)) {
            stringBuffer.append(code);
        }
        if (EmptyUtils.isNotEmpty(adress)) {
            stringBuffer.append(adress);
        }
        cmb.setPrimaryClip(ClipData.newPlainText("退换货地址", stringBuffer.toString()));
        showMessage("复制成功");
    }


    @OnClick(R2.id.tv_no_copy)
    public void onCopy_vNo() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // returnSn comes from the last detail response.
        cmb.setPrimaryClip(ClipData.newPlainText("售后单号", returnSn));
        showMessage("复制成功");
    }

    @OnClick(R2.id.tv_order_sn_copy)
    public void onCopy_vSn() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("订单编号", orderSn));
        showMessage("复制成功");
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_return_detail;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the toolbar by the status bar height before anything else is laid out.
        setStatusBarHeight(mLayoutToolbar);
        // The bundle is only present when the screen was started through newInstance; its values
        // then replace whatever the @Autowired fields held.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getInt("id");
            orderId = bundle.getInt("orderId");
        }
        // Six fixed stage labels for the audit view.
        mAuditView.setTexts(new String[]{"待审核", "已审核", "寄回中", "已寄回", "退款中", "已完成"});
        // The request is issued before initAdapter runs. The success callback uses the adapters,
        // and if it ran before they existed, the resulting exception would be caught by
        // getDetail's try block.
        getDetail();
        initAdapter();
        // logisticsCode and logisticsSn are read when the button is clicked, so the values from
        // the latest load are used.
        tvShowLogClick.setOnClickListener(v -> {
            ARouter.getInstance().build("/mine/order/flow").
                    withString("imageUrl", "")
                    .withString("logisticsStatus", "")
                    .withString("order_sn", "")
                    .withString("expressCode", logisticsCode)
                    .withString("logisticsSn", logisticsSn)
                    .withInt("type", 1).navigation();
        });

        initFastPopReturn();

    }

    private void initFastPopReturn() {
        if (EmptyUtils.isNotEmpty(fast_data)) {
            // Only order_type 1 shows the popup; the dismiss callback checks isShowing first, so a
            // popup that is already closed is left alone.
            if (fast_data.order_type == 1   ) {
                ReturnFastPop pop = new ReturnFastPop(mContext, fast_data.title, fast_data.subTitle);
                pop.showPopupWindow();
                pop.setListener(new ReturnFastPop.OnOkDismissListener() {
                    @Override
                    public void onOkDisMiss() {
                        if (pop.isShowing()){
                            pop.dismiss();
                        }
                    }

                    @Override
                    public void onOk() {

                    }
                });
            }
        }
    }


    private void initAdapter() {
        // The goods list uses a vertical layout; both media lists below use five-column grids.
        mAdapter = new OrderReturnGoodZyListAdapter(R.layout.item_order_return_good_layout, data);
        goodList.setAdapter(mAdapter);
        goodList.setLayoutManager(new LinearLayoutManager(mContext));

        mPicAdapter = new OrderReturnPicListAdapter(R.layout.item_order_return_pic_layout, picData);
        picList.setAdapter(mPicAdapter);
        picList.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The item's type field chooses the action: "image" shows the picture full size and
        // "video" opens the player route with its URL. Other types do nothing.
        mPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity data = mPicAdapter.getData().get(position);
                String mediaType = data.getField(CommonOb.MultipleFields.TYPE);
                String mediaUrl = data.getField(CommonOb.MultipleFields.URL);
                if (mediaType.equals("image")) {
                    BigImageShowUtils.showImageBig(mediaUrl, mContext);
                } else if (mediaType.equals("video")) {
                    ARouter.getInstance().build("/mine/video/screen/play")
                            .withString("url", mediaUrl).navigation();
                }
            }
        });


        mPicSlAdapter = new OrderReturnPicListAdapter(R.layout.item_order_return_pic_sl_layout, picSlData);
        listPicSl.setAdapter(mPicSlAdapter);
        listPicSl.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Same click handling as the grid above, applied to the supplementary media.
        mPicSlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleItemEntity data = mPicSlAdapter.getData().get(position);
                String mediaType = data.getField(CommonOb.MultipleFields.TYPE);
                String mediaUrl = data.getField(CommonOb.MultipleFields.URL);
                if (mediaType.equals("image")) {
                    BigImageShowUtils.showImageBig(mediaUrl, mContext);
                } else if (mediaType.equals("video")) {
                    ARouter.getInstance().build("/mine/video/screen/play")
                            .withString("url", mediaUrl).navigation();
                }
            }
        });

    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Sign-in, send-back, cancel, pickup payment, logistics repair and help-apply events all
        // mark the detail as stale.
        if (event.getAction().equals("sign_in")
                || "send_back".equals(event.getAction())
                || "order_return_cancel".equals(event.getAction())
                || "action_sales_pay_success".equals(event.action)
                || "repair_logistic".equals(event.action)
                || "retrun_help_apply_success".equals(event.action)) {
            // The reload waits for onResume, so it runs when this screen is shown again, not while
            // another screen is on top.
            isRefresh = true;

            // Hides the send button at once, before the reload runs.
            if ("send_back".equals(event.getAction())) {
                mTvSend.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // getDetail appends rows with addData, so without clearing, each reload would repeat
            // the goods and media rows. The progress list needs no clearing because getDetail
            // builds a new adapter for it every time.
            data.clear();
            picData.clear();
            picSlData.clear();
            isRefresh = false;
            getDetail();
        }
    }

    private void getDetail() {
        // Requests the detail for id with api_version "5.0". All screen state below comes from the
        // response's data.detail.sales object and the data.record array.
        Call call = RestClient.builder().url("v1/sales/detail")
                .params("id", id)
                .params("api_version", "5.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Any exception while parsing or binding, such as a missing detail, sales
                        // or order object, is caught and printed. This stops the remaining binding
                        // and the getLogistics call, and leaves the screen partly filled.
                        try {
                            supplementConvert = new ReturnSupplementConvert();
                            mResponse = response;
                            JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                            dataObject = jsonObject;
                            JSONArray array = jsonObject.getJSONArray("record");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("detail");
                            JSONObject sales = jsonObject1.getJSONObject("sales");


                            // May be null; its presence decides which address block shows and
                            // which pick_code the branches below use.
                            JSONObject pick = sales.getJSONObject("pick");


                            complete_required = sales.getIntValue("complete_required");

                            sale_id = sales.getIntValue("id");

                            supplementConvert.setSale_id(String.valueOf(sale_id));


                            // Only set when pick exists, so a previous pick_id stays if a reload
                            // has no pick.
                            if (EmptyUtils.isNotEmpty(pick)) {
                                pick_id = pick.getString("id");
                            }


                            JSONObject order = sales.getJSONObject("order");
                            orderSn = order.getString("order_sn");

                            order_type = order.getIntValue("type");


                            logisticsCode = sales.getString("logistics_code");
                            logisticsSn = sales.getString("logistics_sn");
                            goodsArray = sales.getJSONArray("goods");

                            supplementConvert.setGoods(goodsArray.toJSONString());


                            // Consumer-voucher amount; it feeds the price text and
                            // autoConverObject.
                            double micorbean = sales.getDoubleValue("microbean");

                            JSONArray picList = sales.getJSONArray("imgs");

                            JSONArray picSlList = sales.getJSONArray("complete_imgs");

                            // Absent arrays count as 0, so the loops below skip them.
                            int goodNumber = goodsArray == null ? 0 : goodsArray.size();
                            int picCount = picList == null ? 0 : picList.size();
                            int picSlCount = picSlList == null ? 0 : picSlList.size();


                            // The supplement media section shows only when complete_imgs has at
                            // least one entry.
                            if (picSlCount == 0) {
                                layoutPicSupplement.setVisibility(View.GONE);
                            } else {
                                layoutPicSupplement.setVisibility(View.VISIBLE);
                            }


                            for (int i = 0; i < goodNumber; i++) {

                                JSONObject jsonGoodsObject = goodsArray.getJSONObject(i);
                                // Each goods entry becomes one row holding title, properties,
                                // price, count, image, platform type, credit flag and order type.
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();

                                int nums = jsonGoodsObject.getIntValue("nums");
                                String img = jsonGoodsObject.getString("goods_thumb");
                                String name = jsonGoodsObject.getString("goods_name");
                                String type = jsonGoodsObject.getString("platform_type");

                                String desc = jsonGoodsObject.getString("sku_properties_name");

                                double shopPrice = jsonGoodsObject.getDoubleValue("display_sale_price");

                                int is_credit = jsonGoodsObject.getIntValue("is_credit");

                                entity.setField(CommonOb.CommonFields.TITLE, name);
                                entity.setField(CommonOb.CommonFields.SUBTITLE, desc);

                                // The price is stored as text; for example, 59.9 becomes "59.9".
                                entity.setField(CommonOb.CommonFields.PRICE, shopPrice + "");
                                entity.setField(CommonOb.CommonFields.NUMBER, nums);
                                entity.setField(CommonOb.MultipleFields.IMAGE_URL, img);
                                entity.setField(CommonOb.ExtendFields.EXTEND_9, type);

                                entity.setField(CommonOb.GoodFields.IS_CREDIT, is_credit);
                                entity.setField(CommonOb.MultipleFields.ORDER_TYPE,order_type);




                                // Only the first entry fills autoConverObject, but its number is
                                // the total goods count; for example, three goods give number 3.
                                if (i == 0) {

                                    autoConverObject = new AutoConverObject();
                                    autoConverObject.title = name;
                                    autoConverObject.subTitle = desc;
                                    autoConverObject.picImg = img;
                                    autoConverObject.micorbean = micorbean;
                                    autoConverObject.price = String.valueOf(shopPrice);
                                    autoConverObject.number = goodNumber;
                                    autoConverObject.isCredit = is_credit;
                                    autoConverObject.order_type = order_type;


                                }

                                mAdapter.addData(entity);


                            }


                            // Fills the goods-count template from resources with the count as a
                            // string.
                            String tip = String.format(mContext.getResources().getString(R.string.send_number_goods), String.valueOf(goodNumber));
                            mTvGoodNumber.setText(tip);
                            JSONArray imgs = sales.getJSONArray("imgs");
                            String desc = sales.getString("description");
                            String completeDesc = sales.getString("complete_description");
                            returnSn = sales.getString("return_sn");
                            String reason = sales.getString("reason");
                            String up_use_mark = sales.getString("up_use_mark");
                            if (EmptyUtils.isNotEmpty(up_use_mark)) {
                                mThTvType.setText(up_use_mark);
                            }
                            String type_name = sales.getString("type_name");
                            long t = sales.getLongValue("created_at");
                            // created_at is in seconds, so it is multiplied by 1000 to get
                            // milliseconds (1 becomes 1000) before formatting as "yyyy-MM-dd
                            // HH:mm:ss".
                            String time = TimeUtils.millis2String(t * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                            double money = sales.getDoubleValue("money");
                            String remark = sales.getString("remark");

                            String receiver_address = sales.getString("receiver_address");
                            String receiver_name = sales.getString("receiver_name");
                            String receiver_mobile = sales.getString("receiver_mobile");
                            // Converts seconds to milliseconds in int arithmetic, so 3600 becomes
                            // 3,600,000. The int product holds up to 2,147,483 seconds.
                            int left_user_send_time = sales.getIntValue("left_user_send_time") * 1000;

                            repairStatue = sales.getIntValue("logistics_modify_can");


                            JSONArray can_operate = sales.getJSONArray("can_operate");

                            // The send-time section shows only while some send time remains.
                            if (left_user_send_time == 0) {
                                llySendShow.setVisibility(View.GONE);
                            } else {
                                llySendShow.setVisibility(View.VISIBLE);
                            }


                            // Started even when the value is 0, so onSendClick then finds no
                            // remaining time.
                            countdownView.start(left_user_send_time);

                            String user_send_notice = sales.getString("user_send_notice");

                            mTvApplyTime.setText(time);
                            mTvNO.setText(returnSn);
                            // When money is above 0, the text shows the money, plus "+" and the
                            // voucher if the voucher is also above 0. When money is 0 or less, it
                            // shows the voucher alone if the voucher is above 0, and otherwise the
                            // money.
                            StringBuffer stringBuffer = new StringBuffer();
                            if (money > 0) {
                                String moneyTransGet = "¥" + PayUtil.formatToNumber(money, 2);
                                stringBuffer.append(moneyTransGet);
                                if (micorbean > 0) {
                                    stringBuffer.append("+");
                                    String microbeanGet = "消费券" + PayUtil.formatToNumber(micorbean, 2);
                                    stringBuffer.append(microbeanGet);
                                }

                            } else {
                                if (micorbean > 0) {
                                    String microbeanGet = "消费券" + PayUtil.formatToNumber(micorbean, 2);
                                    stringBuffer.append(microbeanGet);
                                } else {
                                    String moneyTransGet = "¥" + PayUtil.formatToNumber(money, 2);
                                    stringBuffer.append(moneyTransGet);
                                }
                            }


                            mTvPrice.setText(stringBuffer.toString());

                            // The reason also reaches supplementConvert, but only when it is not
                            // empty.
                            if (EmptyUtils.isNotEmpty(reason)) {
                                mTvReason.setText(reason);
                                supplementConvert.setReason(reason);
                            }
                            if (EmptyUtils.isNotEmpty(type_name)) {
                                mTvType.setText(type_name);
                            }
                            if (EmptyUtils.isNotEmpty(desc)) {
                                mTvDesc.setText(desc);
                            }
                            // The supplement description block shows only when
                            // complete_description has text.
                            if (EmptyUtils.isNotEmpty(completeDesc)) {
                                tvSlDescTv.setText(completeDesc);
                                layoutSlDesclly.setVisibility(View.VISIBLE);
                            } else {
                                layoutSlDesclly.setVisibility(View.GONE);
                            }


                            // Both the header and the page title are the type name followed by the
                            // detail suffix.
                            mTv1.setText(type_name + "详情");


                            mTvTitle.setText(type_name + "详情");

                            supplementConvert.setType_name(type_name);


                            if (EmptyUtils.isNotEmpty(receiver_name)) {
                                mTvContactName.setText(receiver_name);
                            }
                            if (EmptyUtils.isNotEmpty(receiver_address)) {
                                mTvGetAddress.setText(receiver_address);
                            }

                            // This only hides the block. The pick check below sets itemAdressShow
                            // again in both branches, and the status 10 branches may change it
                            // once more.
                            if (EmptyUtils.isEmpty(receiver_address) && EmptyUtils.isEmpty(receiver_name)) {
                                itemAdressShow.setVisibility(View.GONE);
                            }

                            if (EmptyUtils.isNotEmpty(receiver_mobile)) {
                                mTvPostCode.setText(receiver_mobile);
                            }

                            mTvOrderSn.setText(orderSn);

                            // imgs is read from the same key as picList above, so picCount bounds
                            // this loop correctly.
                            for (int m = 0; m < picCount; m++) {

                                JSONObject itemPic = imgs.getJSONObject(m);
                                MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                                entity1.setField(CommonOb.CommonFields.URL, itemPic.getString("src"));
                                entity1.setField(CommonOb.CommonFields.TYPE, itemPic.getString("type"));
                                mPicAdapter.addData(entity1);
                            }


                            for (int m = 0; m < picSlCount; m++) {

                                JSONObject itemPic = picSlList.getJSONObject(m);
                                MultipleItemEntity entity1 = MultipleItemEntity.builder().build();
                                entity1.setField(CommonOb.CommonFields.URL, itemPic.getString("src"));
                                entity1.setField(CommonOb.CommonFields.TYPE, itemPic.getString("type"));
                                mPicSlAdapter.addData(entity1);
                            }


                            status = sales.getIntValue("status");
                            // This local type shadows the field of the same name; only the local
                            // is used below.
                            int type = sales.getIntValue("type");

                            int isRewriew = sales.getIntValue("is_review");

                            String itemAsisstTip = sales.getString("assist_txt");
                            // The assist banner shows only when assist_txt has text.
                            if (EmptyUtils.isNotEmpty(itemAsisstTip)) {
                                mItemAssistRoot.setVisibility(View.VISIBLE);
                                mItemAssistTip.setText(itemAsisstTip);
                            } else {
                                mItemAssistRoot.setVisibility(View.GONE);
                            }


                            // Status 12 with is_review 0 opens the comment dialog on every load,
                            // including reloads from onResume.
                            if (status == 12 && isRewriew == 0) {
                                showCommentDialog(id, autoConverObject);
                            }


                            // -1 marks that there is no pick object, both for the branches below
                            // and for the send button tag.
                            int pick_code = -1;
                            if (EmptyUtils.isNotEmpty(pick)) {
                                pick_code = pick.getIntValue("status");
                            }
                            // Without a pick the return address block shows; with a pick the
                            // pickup details show instead.
                            if (EmptyUtils.isEmpty(pick)) {
                                itemAdressShow.setVisibility(View.VISIBLE);
                                llSalesShow.setVisibility(View.GONE);
                            } else {
                                itemAdressShow.setVisibility(View.GONE);
                                llSalesShow.setVisibility(View.VISIBLE);
                            }
                            if (pick != null) {
                                // Fills the pickup sender, receiver, time, weight, fee and code
                                // views and the freight messages.
                                initAddressUi(pick.getString("deliver_name"), pick.getString("deliver_mobile"),
                                        pick.getString("deliver_address"), pick.getString("receiver_name")
                                        , pick.getString("receiver_mobile"), pick.getString("receiver_address"),
                                        pick.getString("meet_time_range"), pick.getString("weight"),
                                        pick.getString("total_fee"), pick.getString("pick_code"), pick);
                            }


                            if (EmptyUtils.isNotEmpty(user_send_notice)) {
                                // user_send_notice is rendered as HTML.
                                tvGetTip.setText(Html.fromHtml(user_send_notice));
                                tvGetTip.setVisibility(View.VISIBLE);

                            } else {
                                tvGetTip.setVisibility(View.GONE);
                            }


                            // Progress rows go into a new list and adapter on every load, so
                            // nothing from a previous load remains.
                            int processNum = array == null ? 0 : array.size();

                            List<MultipleItemEntity> processList = new ArrayList<>();

                            for (int i = 0; i < processNum; i++) {
                                MultipleItemEntity entity =
                                        MultipleItemEntity.builder()
                                                .setItemType(1)
                                                .build();
                                JSONObject obj = array.getJSONObject(i);
                                entity.setField(CommonOb.CommonFields.TITLE, obj.getString("content"));
                                entity.setField(CommonOb.CommonFields.TIME, obj.getString("created_at"));
                                entity.setField(CommonOb.ShopCartItemFields.DESC, obj.getString("remark"));
                                entity.setField(CommonOb.MultipleFields.STATUS, obj.getString("status"));
                                // Every progress row carries the same platform logistics serial
                                // and code, taken from the sales object.
                                entity.setField(CommonOb.ExtendFields.EXTEND_98, sales.getString("platform_logistics_sn"));
                                entity.setField(CommonOb.ExtendFields.EXTEND_97, sales.getString("platform_logistics_code"));
                                processList.add(entity);
                            }

                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            progressList.setLayoutManager(manager);
                            mProgressAdapter = ReturnProgressAdapter.create(processList);

                            progressList.setAdapter(mProgressAdapter);


                            // Type 0 hides the address section. Types 5 and 6 hide it and relabel
                            // the amount as compensation. Type 2 leaves it as it is.
                            if (type == 0) {
                                layoutAdressShow.setVisibility(View.GONE);
                            } else if (type == 2) {

                            } else if (type == 5 || type == 6) {
                                layoutAdressShow.setVisibility(View.GONE);
                                mTvMoneyTitle.setText("补偿金额：");
                            }


                            // These statuses hide the address section, whatever the type branch
                            // above did.
                            if (status == 3 || status == 4 || status == 1 || status == 12) {
                                layoutAdressShow.setVisibility(View.GONE);
                            }


                            // Status 10 with a type other than 0 branches on pick_code. -1 shows
                            // the send button and countdown, 0 turns the button into pickup
                            // cancellation, 1 shows the fee to pay, 2 hides the send actions, and
                            // any other value shows the send button again.
                            if (type != 0 && status == 10) {
                                mTvSend.setTag(pick_code);
                                if (pick_code == -1) {

                                    mTvSend.setVisibility(View.VISIBLE);
                                    mTvSend.setEnabled(true);
                                    mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                                    mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                    mTvSend.setText("我要寄件");
                                    layoutAdressShow.setVisibility(View.VISIBLE);
                                    countdownView.setVisibility(View.VISIBLE);


                                } else {
                                    // The button gets the red outline and cancellation text, the
                                    // general cancel button hides and the countdown stops showing.
                                    if (pick_code == 0) {
                                        layoutAdressShow.setVisibility(View.VISIBLE);
                                        itemAdressShow.setVisibility(View.GONE);

                                        mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_corner_18_red_stroke));
                                        mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_f92924));
                                        mTvSend.setText("取消预约");
                                        if (mTvCanel.getVisibility() == View.VISIBLE) {
                                            mTvCanel.setVisibility(View.GONE);
                                        }
                                        countdownView.setVisibility(View.GONE);
                                    } else if (pick_code == 1) {
                                        layoutBottom.setVisibility(View.GONE);
                                        layoutPay.setVisibility(View.VISIBLE);
                                        String fee = pick.getString("actual_fee");
                                        float actual_fee = pick.getFloatValue("actual_fee");
                                        float diff_fee = pick.getFloatValue("diff_fee");//免费的
                                        if (EmptyUtils.isNotEmpty(fee)) {
                                            salePayGet.setText(fee);
                                        }
                                        // The saving line needs both fees above 0. For example,
                                        // actual 8 and diff 4 give "...¥4.0", because the float is
                                        // joined as text.
                                        if (actual_fee > 0 && diff_fee > 0) {
                                            salePayGetDiff.setText("退换省心已免¥" + diff_fee);
                                            TonnyUtil.tonnyAllPriceStyle(mContext, salePayGetDiff);
                                            salePayGetDiff.setVisibility(View.VISIBLE);
                                        } else {
                                            salePayGetDiff.setVisibility(View.GONE);
                                        }


                                        layoutAdressShow.setVisibility(View.VISIBLE);
                                    } else if (pick_code == 2) {

                                        // Brings the bottom bar back in place of the pay bar and
                                        // hides the address, cancel and send actions.
                                        if (layoutPay.getVisibility() == View.VISIBLE) {
                                            layoutPay.setVisibility(View.GONE);
                                        }
                                        if (layoutBottom.getVisibility() == View.GONE) {
                                            layoutBottom.setVisibility(View.VISIBLE);
                                        }
                                        layoutAdressShow.setVisibility(View.GONE);
                                        if (mTvCanel.getVisibility() == View.VISIBLE) {
                                            mTvCanel.setVisibility(View.GONE);
                                        }
                                        mTvSend.setVisibility(View.GONE);


                                    } else {
                                        // Any other pick code restores the default send button
                                        // look and the address, return-address block and
                                        // countdown.
                                        mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                                        mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                        mTvSend.setText("我要寄件");
                                        layoutAdressShow.setVisibility(View.VISIBLE);
                                        itemAdressShow.setVisibility(View.VISIBLE);
                                        llSalesShow.setVisibility(View.GONE);
                                        countdownView.setVisibility(View.VISIBLE);
                                    }

                                }
                            } else if (status == 11) {
                                // Status 11 hides cancellation and the address section.
                                mTvCanel.setVisibility(View.GONE);
                                layoutAdressShow.setVisibility(View.GONE);
                            } else if (status == 13) {
                                // Status 13 starts with the send button hidden and stores
                                // pick_code in the tag; -1 shows the repair button with the bottom
                                // bar.
                                mTvSend.setVisibility(View.GONE);
                                mTvSend.setTag(pick_code);
                                if (pick_code == -1) {
                                    mTvRepair.setVisibility(View.VISIBLE);
                                    if (layoutPay.getVisibility() == View.VISIBLE) {
                                        layoutPay.setVisibility(View.GONE);
                                    }

                                    if (layoutBottom.getVisibility() == View.GONE) {
                                        layoutBottom.setVisibility(View.VISIBLE);
                                    }

                                    mTvCanel.setVisibility(View.GONE);
                                    layoutAdressShow.setVisibility(View.GONE);

                                } else {
                                    // Same pay bar handling as under status 10.
                                    if (pick_code == 1) {
                                        layoutBottom.setVisibility(View.GONE);
                                        layoutPay.setVisibility(View.VISIBLE);
                                        String fee = pick.getString("actual_fee");
                                        float actual_fee = pick.getFloatValue("actual_fee");
                                        float diff_fee = pick.getFloatValue("diff_fee");//免费的
                                        if (EmptyUtils.isNotEmpty(fee)) {
                                            salePayGet.setText(fee);
                                        }
                                        if (actual_fee > 0 && diff_fee > 0) {
                                            salePayGetDiff.setText("退换省心已免¥" + diff_fee);
                                            TonnyUtil.tonnyAllPriceStyle(mContext, salePayGetDiff);
                                            salePayGetDiff.setVisibility(View.VISIBLE);
                                        } else {
                                            salePayGetDiff.setVisibility(View.GONE);
                                        }


                                    } else if (pick_code == 2) {

                                        if (layoutPay.getVisibility() == View.VISIBLE) {
                                            layoutPay.setVisibility(View.GONE);
                                        }
                                        if (layoutBottom.getVisibility() == View.GONE) {
                                            layoutBottom.setVisibility(View.VISIBLE);
                                        }
                                        layoutAdressShow.setVisibility(View.GONE);
                                        mTvCanel.setVisibility(View.GONE);
                                        mTvSend.setVisibility(View.GONE);
                                        mTvRepair.setVisibility(View.VISIBLE);


                                    } else {

                                        mTvCanel.setVisibility(View.GONE);
                                        mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                                        mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                        mTvSend.setText("我要寄件");
                                        layoutAdressShow.setVisibility(View.VISIBLE);
                                    }

                                }


                                // Any non-zero logistics_modify_can shows the repair button under
                                // status 13; 0 hides it.
                                if (repairStatue != 0) {
                                    mTvRepair.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_corner_8_d9d9d9));
                                    mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                                    mTvRepair.setVisibility(View.VISIBLE);
                                } else {
                                    mTvRepair.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_corner_18_f7f7f7));
                                    mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                    mTvRepair.setVisibility(View.GONE);
                                }


                            } else if (status == 20) {
                                // Status 20 hides cancellation, address and send.
                                mTvCanel.setVisibility(View.GONE);
                                layoutAdressShow.setVisibility(View.GONE);
                                mTvSend.setVisibility(View.GONE);
                            } else if (status == 30) {
                                // Status 30 shows the bottom bar without the pay bar; types 2 and
                                // 6 also replace cancellation with receipt confirmation.
                                if (layoutBottom.getVisibility() == View.GONE) {
                                    layoutBottom.setVisibility(View.VISIBLE);
                                }

                                if (layoutPay.getVisibility() == View.VISIBLE) {
                                    layoutPay.setVisibility(View.GONE);
                                }


                                if (type == 2 || type == 6) {
                                    mTvCanel.setVisibility(View.GONE);
                                    tvSureCommit.setVisibility(View.VISIBLE);
                                }

                                mTvSend.setVisibility(View.GONE);
                                layoutAdressShow.setVisibility(View.GONE);
                            } else {
                                mTvSend.setVisibility(View.GONE);
                            }


                            int appealStatus = sales.getIntValue("appeal_status");
                            boolean isArbitrate = false;
                            // Appeal status 1 or 3 shows the arbitration row. Status 1 shows a
                            // fixed in-progress text in grey, and status 3 shows the server's
                            // appeal_type in dark text.
                            if (appealStatus == 1 || appealStatus == 3) {
                                isArbitrate = true;
                            }

                            String appealTypeDesc = sales.getString("appeal_type");


                            if (isArbitrate) {
                                mLayoutArbitration.setVisibility(View.VISIBLE);
                                mTvArbitration.setText(appealTypeDesc);
                                if (appealStatus == 1) {
                                    mTvArbitration.setText("正在仲裁");
                                    mTvArbitration.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                                } else if (appealStatus == 3) {
                                    mTvArbitration.setText(appealTypeDesc);
                                    mTvArbitration.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
                                }
                            } else {
                                mLayoutArbitration.setVisibility(View.GONE);
                            }

                            // The bottom bar is hidden when can_operate is empty or holds only
                            // 101; for example, [101, 102] keeps it.
                            int bottomButtonSizeNumber = can_operate == null ? 0 : can_operate.size();

                            boolean isHideBottom = false;
                            if (bottomButtonSizeNumber == 0) {
                                isHideBottom = true;
                            } else {
                                if (bottomButtonSizeNumber == 1) {
                                    int opeartion = can_operate.getIntValue(0);
                                    if (opeartion == 101) {
                                        isHideBottom = true;
                                    }
                                }
                            }

                            // This reset runs after the status branches, so for these seven views
                            // the can_operate loop has the final word. Layout, address and
                            // countdown changes made above remain.
                            mTvCanel.setVisibility(View.GONE);
                            mTvSend.setVisibility(View.GONE);
                            tvSureCommit.setVisibility(View.GONE);
                            mTvRepair.setVisibility(View.GONE);
                            mTvSupplement.setVisibility(View.GONE);
                            layoutPay.setVisibility(View.GONE);
                            mTvMoneyInfo.setVisibility(View.GONE);


                            // Each listed code turns on one action: 102 cancel, 103 send, 121
                            // pickup cancellation, 122 pay bar, 131 supplement, 141 money info,
                            // 104 receipt confirmation, 105 repair. Unknown codes and 101 add
                            // nothing.
                            for (int n = 0; n < bottomButtonSizeNumber; n++) {
                                int opeartion = can_operate.getIntValue(n);
                                switch (opeartion) {
                                    case 101:
                                        break;

                                    case 102:
                                        mTvCanel.setVisibility(View.VISIBLE);
                                        break;

                                    case 103:
                                        mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                                        mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                                        mTvSend.setText("我要寄件");
                                        mTvSend.setVisibility(View.VISIBLE);
                                        break;


                                    case 121:
                                        mTvSend.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ec_corner_18_red_stroke));
                                        mTvSend.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_f92924));
                                        mTvSend.setText("取消预约");
                                        // This overwrites the pick_code tag, so onSendClick takes
                                        // its pickup-cancel path.
                                        mTvSend.setTag(121);
                                        mTvSend.setVisibility(View.VISIBLE);
                                        break;

                                    case 122:
                                        layoutPay.setVisibility(View.VISIBLE);
                                        // pick is read without a null check. If it is absent, the
                                        // exception is caught by the surrounding try, and the rest
                                        // of the binding, including getLogistics, is skipped.
                                        String fee = pick.getString("actual_fee");
                                        float actual_fee = pick.getFloatValue("actual_fee");
                                        float diff_fee = pick.getFloatValue("diff_fee");//免费的
                                        if (EmptyUtils.isNotEmpty(fee)) {
                                            salePayGet.setText(fee);
                                        }
                                        if (actual_fee > 0 && diff_fee > 0) {
                                            salePayGetDiff.setText("退换省心已免¥" + diff_fee);
                                            TonnyUtil.tonnyAllPriceStyle(mContext, salePayGetDiff);
                                            salePayGetDiff.setVisibility(View.VISIBLE);
                                        } else {
                                            salePayGetDiff.setVisibility(View.GONE);
                                        }

                                        break;

                                    case 131:
                                        mTvSupplement.setVisibility(View.VISIBLE);
                                        break;
                                    case 141:
                                        mTvMoneyInfo.setVisibility(View.VISIBLE);
                                        break;

                                    case 104:
                                        tvSureCommit.setVisibility(View.VISIBLE);
                                        break;


                                    case 105:
                                        mTvRepair.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // Applied last, so even a bottom bar shown by a status branch ends up
                            // hidden.
                            if (isHideBottom) {
                                layoutBottom.setVisibility(View.GONE);
                            }

                            // Reached only when all binding above succeeded.
                            getLogistics();


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }


    private void saleCommitFromSystem(int is_assist) {

        Call call = RestClient.builder().loader(mContext)
                .url("v1/sales/confirm-complete")
                .params("sale_id", sale_id)
                .params("is_assist", is_assist).raw()
                .success(response -> {
                    isRefresh = true;
                    getDetail();
                }).error(new GlobleError()).build().postRaw();

        mCalls.add(call);


    }


    //获取物流信息
    private void getLogistics() {
        // Both codes are needed for the query; if either is empty, the logistics section keeps its
        // layout default.
        if (EmptyUtils.isEmpty(logisticsCode) || EmptyUtils.isEmpty(logisticsSn)) {
            return;
        }

        Call call = RestClient.builder().loader(mContext)
                .url("v1/order/logistics")
                .params("express_code", logisticsCode)
                .params("logistics_sn", logisticsSn)
                .params("is_sale", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response's data object supplies the carrier name, tracking number
                        // and trace items.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");

                        String logistics_name = data.getString("logistics_name");
                        String logistics_sn = data.getString("logistics_sn");
                        String phone = data.getString("phone");

                        JSONArray items = data.getJSONArray("items");

                        int items_count = items == null ? 0 : items.size();
                        // The section shows on any successful reply, even one without trace items.
                        logistiscShow.setVisibility(View.VISIBLE);
                        String context = "";
                        // Only the first trace item's context is shown; with no items, the trace
                        // view keeps its previous text.
                        if (items_count > 0) {
                            context = items.getJSONObject(0).getString("context");
                        }

                        tvLogisticName.setText(logistics_name);
                        tvLogisticOrder.setText(logistics_sn);
                        if (EmptyUtils.isNotEmpty(context)) {
                            tvLogisticTrace.setText(context);
                        }
                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);


    }


    private void closeSalesOrder(int id) {
        // Closes the request with is_overtime_send 1 as a GET; the reply is ignored.
        Call call = RestClient.builder()
                .url("v1/sales/close")
                .params("api_version", 1.0)
                .params("id", id)
                .params("is_overtime_send", 1)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                }).error(new GlobleError()).build().get();


        mCalls.add(call);
    }

    /**
     * The id parameter shadows the field; onViewClickCommitSure passes sale_id.
     */
    private void sureCommitOrder(int id) {
        new AlertDialog.Builder(mContext).setMessage("请确定您已经收到商品，是否继续？")
                .setTitle("确认收货").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Sends the receipt confirmation only after the user agrees in the dialog, and
                // closes the screen on success.
                Call call = RestClient.builder().url("v1/sales/confirm-receipt")
                        .params("sale_id", id).raw()
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                finish();
                            }
                        }).error(new GlobleError()).build().postRaw();
                mCalls.add(call);

            }
        }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void initAddressUi(String deliver_name, String deliver_mobile, String deliver_address,
                               String receiver_name, String receiver_mobile, String receiver_address,
                               String meet_time_range, String weight, String total_fee, String pick_code, JSONObject pick) {

        // Each view is set only when its value has text, so a view keeps its previous text when a
        // field is missing.
        if (EmptyUtils.isNotEmpty(deliver_name)) {
            tvSendNameGet.setText(deliver_name);
        }

        if (EmptyUtils.isNotEmpty(deliver_mobile)) {
            tvSendPhoneGet.setText(deliver_mobile);
        }

        if (EmptyUtils.isNotEmpty(deliver_address)) {
            tvSendAdressGet.setText(deliver_address);
        }

        if (EmptyUtils.isNotEmpty(receiver_name)) {
            tvGetNameGet.setText(receiver_name);
        }

        if (EmptyUtils.isNotEmpty(receiver_mobile)) {
            tvGetPhoneGet.setText(receiver_mobile);
        }

        if (EmptyUtils.isNotEmpty(receiver_address)) {
            tvGetAdressGet.setText(receiver_address);
        }

        if (EmptyUtils.isNotEmpty(meet_time_range)) {
            tvTimeGet.setText(meet_time_range);
        }


        if (EmptyUtils.isNotEmpty(weight)) {
            // Weight is shown with a "KG" suffix; for example, "2.5" becomes "2.5KG".
            tvWeightGet.setText(weight + "KG");
        }

        if (EmptyUtils.isNotEmpty(pick_code)) {
            llyMaGet.setVisibility(View.GONE);
            tvMaGet.setText(pick_code);

        } else {
            llyMaGet.setVisibility(View.GONE);
        }


        // freight_show_type chooses the fee text. Types other than 1, 2 and 3 leave tvMoneyGet
        // unchanged.
        int freightShowType = pick.getIntValue("freight_show_type");

        String diffWeightMsg = pick.getString("diff_weight_msg");
        String freightShowMsg = pick.getString("freight_show_msg");
        String freightShowTip = pick.getString("freight_show_tip");

        // Type 1 shows total_fee with an in-app-payment-only note.
        if (freightShowType == 1) {
            if (EmptyUtils.isNotEmpty(total_fee)) {
                tvMoneyGet.setText(total_fee + "(仅支持App线上支付，切勿线下支付)");
            }
        } else if (freightShowType == 2) {
            tvDiffMsg.setText("");
            float actual_fee = pick.getFloatValue("actual_fee");
            if (actual_fee == 0) {
                tvMoneyGet.setText("运费已抵扣");
            }
        } else if (freightShowType == 3) {
            // Type 3 shows the weight-difference message followed by "¥" and diff_fee as the
            // server sent it.
            if (EmptyUtils.isNotEmpty(diffWeightMsg)) {
                String diffFee = pick.getString("diff_fee");
                tvDiffMsg.setText(diffWeightMsg + "¥" + diffFee);
                TonnyUtil.tonnyShopPriceStyle(mContext, tvDiffMsg);
            }
            float actual_fee = pick.getFloatValue("actual_fee");
            if (actual_fee == 0) {
                tvMoneyGet.setText("运费已抵扣");
            } else {
                // The float is joined as text; for example, 12.5 becomes "¥12.5".
                tvMoneyGet.setText("¥" + actual_fee);
            }
        }


        // The freight message and tip lines are cleared and hidden when empty, so text from an
        // earlier load does not stay.
        if (EmptyUtils.isNotEmpty(freightShowMsg)) {

            tvShowMsg.setText(freightShowMsg);
            tvShowMsg.setVisibility(View.VISIBLE);
        } else {
            tvShowMsg.setText("");
            tvShowMsg.setVisibility(View.GONE);
        }


        if (EmptyUtils.isNotEmpty(freightShowTip)) {
            tvFreightMsg.setText(freightShowTip);
            tvFreightMsg.setVisibility(View.VISIBLE);
        } else {
            tvFreightMsg.setText("");
            tvFreightMsg.setVisibility(View.GONE);
        }


        // The pick code and its label show together or hide together.
        if (EmptyUtils.isNotEmpty(pick_code)) {
            tvTipsCode.setText(pick_code);
            tvTips.setVisibility(View.VISIBLE);
            tvTipsCode.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
            tvTipsCode.setVisibility(View.GONE);
        }


        String pickMsg = pick.getString("pick_msg");

        // pick_msg is rendered as HTML.
        if (EmptyUtils.isNotEmpty(pickMsg)) {
            tvPickMsg.setText(Html.fromHtml(pickMsg));
            tvPickMsg.setVisibility(View.VISIBLE);
        } else {
            tvPickMsg.setText("");
            tvPickMsg.setVisibility(View.GONE);
        }


    }


    private void cancelSales(String pick_id) {
        // Without a pick id nothing is sent and the screen stays open.
        if (EmptyUtils.isEmpty(pick_id)) {
            return;
        }

        // Cancels the pickup for this request with biz_type 2, posting raw JSON; on success it
        // shows a message and closes the screen.
        Call call = RestClient.builder().url("v1/logistics/pick-cancel")
                .params("object_id", id)
                .params("pick_id", pick_id)
                .params("biz_type", 2)
                .raw()
                .success(response -> {
                    showMessage("取消成功");
                    finish();

                }).error(new GlobleError()).build().postRaw();
        mCalls.add(call);
    }


    private void showCommentDialog(int sale_id, AutoConverObject converObject) {

        new AlertDialog.Builder(mContext).setMessage("亲，您当前售后已完成，请进行评价～")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton("去评价", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the comment page with the id passed in, the first goods entry's summary
                // and position -1.
                ARouter.getInstance().build("/good/return/comment")
                        .withInt("sale_id", sale_id)
                        .withObject("item", converObject)
                        .withInt("position", -1).
                        navigation();
            }
        }).create().show();


    }

    @Override
    public int getCrashScene() {
        return 172639;
    }


    @Override
    public void onBackPressed() {
        // Leaving full-screen video takes the first back press; only a later press closes the
        // screen.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onOnlineClick() {
        // Exceptions from navigation are caught and printed, so this path cannot close the screen.
        try {
            if (DataBaseUtil.isSignIn()) {
                NavigationUtil.goToServiceList(mContext, String.valueOf(orderId), -1, MsgCode.MSG_IN_SAKES, MsgCode.MSG_IN_SAKES, "", returnSn, "");
            } else {
                NavigationUtil.nagationToSign(null, 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPhoneClick() {
        try {
            // Uses the stored service number, or an empty string, which opens the dialer with an
            // empty number.
            String mobile = LattePreference.getAppPreference().getString("service_phone", "");
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            mContext.startActivity(intent);
        } catch (Exception exception) {
            // Covers the case where no app can handle the dial intent.
            exception.printStackTrace();
            showMessage("对不起，找不到拨号软件");
        }
    }

    private void showLogiticsSureDialog(String title, String content) {
        ReturnAssistDialog assisDialog = new ReturnAssistDialog(mContext, "物流信息确认", content);
        assisDialog.dismiss();
    }
}

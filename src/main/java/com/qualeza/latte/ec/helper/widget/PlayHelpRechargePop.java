/*
 * Shows a pop-up for buying a paid service: it loads price packages and pay methods from the
 * server, shows the agreement line, and on confirm places an order and hands it to the matching
 * pay path. getMoneyListInfo fills the package list, the dot indicator and the pay-method list,
 * and sets the default package_id, pay_actual, payType and channel. getComProtocol builds the
 * clickable agreement text or, when there is none, marks the agreement as accepted. onClick checks
 * isSelected, cancels tracked requests and calls payRecharge. payRecharge stores recharge_sn and
 * branches to payAli, wxpay, wxMiniPay or a server-side finish, and each success path posts a
 * "pay_success_bot" event and dismisses the pop.
 */
package com.qualeza.latte.ec.helper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.adapter.PayTypeAdapter;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.helper.adapter.AutoPlayMoneyAdapter;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ec.sign.SignUpAuthClickSpan;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.pay.AliPayRegister;
import com.qualeza.latte.pay.IAlPayResultListener;
import com.qualeza.latte.pay.PayAsyncTask;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatPayCallback;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PlayHelpRechargePop extends BaseHeightPopWindow implements View.OnClickListener {
    private AppCompatTextView popPlayHelpTitle;
    private AppCompatImageView popPlayHelpImg;
    private ShapeConstraintLayout popPlayHelpScl;
    private RecyclerView popPlayHelpList;
    private MagicIndicator popPlayHelpDotMi;
    private RecyclerView popPlayHelpPayList;
    private ShapeTextView popPlayHelpCommit;
    private IconTextView iconSelect;
    private AppCompatTextView mTvAuth;
    private LinearLayoutCompat authorShowlly;
    private LinearLayoutCompat magicProgress;

    /**
     * Built only inside the pay-config success callback, so it stays null until that response
     * arrives.
     */
    private PayTypeAdapter mPayAdapter;

    /**
     * Kept for resources, inflation and startActivity; payAli's SDK path casts it to Activity, so
     * that path needs an Activity context.
     */
    private Context context;
    /**
     * Id of the selected pay method, sent as pay_type and used by payRecharge to pick a path; 1
     * until the config arrives, then the first pay entry's id.
     */
    private int payType = 1;
    /**
     * Channel string of the selected pay method; "wechat" picks the native WeChat pay over the
     * mini-program, and "youth_pay" picks the browser flow over the Alipay SDK.
     */
    private String channel = "";
    /**
     * Price of the selected package exactly as the server sent it; shown on the commit button and
     * sent as pay_price.
     */
    private String pay_actual = "";
    private String package_id = "";
    /**
     * Agreement tick state; commit refuses to pay while false. It is forced to true when the
     * server returns no protocols or the protocol request fails.
     */
    private boolean isSelected = false;
    /**
     * These three strings and statue are overwritten by the protocol loop and by each span click,
     * so they always hold the last protocol read.
     */
    private String protocolName = "服务协议";
    private String protocolContent = "内容";
    private String popContent = "弹窗内容";
    private int statue = 0;
    /**
     * Search cursor into the agreement text, used to place each protocol's spans on its own
     * bracket pair.
     */
    private int authFirstIndex = 0;
    /**
     * Order number from the to-pay response; sent to pay-query and carried in every success event,
     * so it must be set before any pay path runs.
     */
    private String recharge_sn = "";
    private AutoPlayMoneyAdapter adapter;
    /**
     * Package rows from the last config load; the dot indicator reads its size to decide how many
     * dots to draw.
     */
    private List<MultipleItemEntity> dataItems;

    public PlayHelpRechargePop(Context context) {
        super(context);
        this.context = context;
        // The layout has to be set before initView, because every findViewById there looks it up.
        setContentView(R.layout.dialog_paly_help_pop_layout);
        initView();
    }

    /**
     * Finds the views, attaches an empty package adapter and the click handlers, then starts the
     * config and protocol requests whose callbacks fill those views.
     */
    public void initView() {
        popPlayHelpTitle = findViewById(R.id.pop_play_help_title);
        popPlayHelpImg = findViewById(R.id.pop_play_help_img);
        popPlayHelpScl = findViewById(R.id.pop_play_help_scl);
        popPlayHelpList = findViewById(R.id.pop_play_help_list);
        popPlayHelpDotMi = findViewById(R.id.pop_play_help_dot_mi);
        popPlayHelpPayList = findViewById(R.id.pop_play_help_pay_list);
        popPlayHelpCommit = findViewById(R.id.pop_play_help_commit);
        iconSelect = findViewById(R.id.iconSelect);
        mTvAuth = findViewById(R.id.tvAuth);
        authorShowlly = findViewById(R.id.login_author_lly);
        magicProgress = findViewById(R.id.rp_item_magic_progress);


        // Packages scroll sideways, which is what setScrollBar's horizontal extent/offset math
        // relies on.
        popPlayHelpList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new AutoPlayMoneyAdapter(new ArrayList<>());
        popPlayHelpList.setAdapter(adapter);
        popPlayHelpCommit.setOnClickListener(this);
        iconSelect.setOnClickListener(this);
        getMoneyListInfo();
        initListener();
        getComProtocol();
    }


    private void initListener() {
        // The image opens the record list through ARouter.
        popPlayHelpImg.setOnClickListener(v -> ARouter.getInstance().build("/helper/record_list").navigation());


        if (adapter != null) {
            // Single-choice selection: every row is reset, only the tapped one gets STATUS 1, and
            // its TEXT and ID become pay_actual and package_id. For example, with three packages
            // and a tap on position 2 the statuses become 0, 0, 1 and the button shows the third
            // price.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                List<MultipleItemEntity> data = adapter.getData();
                List<MultipleItemEntity> list = new ArrayList<>();
                int size = data == null ? 0 : data.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = data.get(i);
                    if (position == i) {
                        entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        pay_actual = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                        package_id = (String) entity.getField(CommonOb.MultipleFields.ID);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    list.add(entity);
                }
                // Handing the same entities back in a new list redraws every row, so the old check
                // mark clears.
                adapter.setNewData(list);
                popPlayHelpCommit.setText("确认支付 ¥" + pay_actual);
            });
        }

        // Passing 0 gives the bar a zero base width, so its whole width comes from scroll
        // progress.
        setScrollBar(popPlayHelpList, magicProgress, 0);
    }


    /**
     * Loads the pay config, fills the title, packages and pay methods, and sets the default
     * selection. It runs at start and again after a server-side payment.
     */
    private void getMoneyListInfo() {
        Call call = RestClient.builder()
                .url("v1/chatbot/pay/config")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");

                    String robotSrvDesc = jsonObject.getString("robot_srv_desc");

                    String serviceEndAt = jsonObject.getString("service_end_at");

                    JSONArray arrays = jsonObject.getJSONArray("package_cgf_list");
                    // The service description wins; only when it is empty is the end date shown,
                    // and when both are empty the title keeps its layout text.
                    if (EmptyUtils.isNotEmpty(robotSrvDesc)) {
                        popPlayHelpTitle.setText(robotSrvDesc);
                        popPlayHelpTitle.setTextColor(Color.parseColor("#FB7033"));
                    } else if (EmptyUtils.isNotEmpty(serviceEndAt)) {
                        // The end-date text is set in grey first and then passed to TonnyUtil
                        // together with the orange color.
                        String removeEnd = serviceEndAt + "服务到期,";
                        popPlayHelpTitle.setText(removeEnd);
                        popPlayHelpTitle.setTextColor(Color.parseColor("#999999"));
                        TonnyUtil.tonnyColorStyle(context, popPlayHelpTitle,
                                removeEnd, "#FB7033");
                    }
                    // A missing package list counts as empty: dataItems is left empty and
                    // pay_actual keeps its previous value.
                    int size = arrays == null ? 0 : arrays.size();
                    dataItems = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = arrays.getJSONObject(i);
                        MultipleItemEntity build = MultipleItemEntity.builder()
                                .build();
                        // The first package is preselected and its price and id become the
                        // defaults, so commit works without any tap.
                        if (i == 0) {
                            build.setField(CommonOb.MultipleFields.STATUS, 1);
                            pay_actual = object.getString("pay_price");
                            package_id = object.getString("id");
                        } else {
                            build.setField(CommonOb.MultipleFields.STATUS, 0);
                        }
                        build.setField(CommonOb.MultipleFields.TITLE, object.getString("name"));
                        // TEXT holds pay_price, which the item click reads back into pay_actual;
                        // SUBTITLE holds the cost price.
                        build.setField(CommonOb.MultipleFields.TEXT, object.getString("pay_price"));
                        build.setField(CommonOb.MultipleFields.ID, object.getString("id"));
                        build.setField(CommonOb.MultipleFields.SUBTITLE, object.getString("cost_price"));
                        dataItems.add(build);
                    }
                    popPlayHelpCommit.setText("确认支付 ¥" + pay_actual);
                    adapter.setNewData(dataItems);
                    // Must run after dataItems is replaced, since the navigator's getCount reads
                    // it.
                    initMagicIndicator();
                    JSONArray payCofigs = jsonObject.getJSONArray("pay_cfg");
                    int pay_size = payCofigs == null ? 0 : payCofigs.size();
                    List<MultipleItemEntity> list = new ArrayList<>();
                    for (int i = 0; i < pay_size; i++) {
                        JSONObject obj = payCofigs.getJSONObject(i);
                        int payId = obj.getIntValue("id");
                        int isEnable = obj.getIntValue("enable");
                        String message = obj.getString("message");
                        // Pay rows keep STATUS as a boolean, while package rows use 0/1 integers;
                        // each adapter reads its own type. TAG starts as true and is overwritten
                        // below with the enable flag.
                        MultipleItemEntity build = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ID, payId)
                                .setField(CommonOb.MultipleFields.STATUS, i == 0)
                                .setField(CommonOb.MultipleFields.TITLE, obj.getString("label") + (TextUtils.isEmpty(obj.getString("act_desc")) ? "" : obj.getString("act_desc")))
                                .setField(CommonOb.MultipleFields.TAG, true)
                                .setField(CommonOb.ExtendFields.EXTEND_1, obj.getString("channel"))
                                .setField(CommonOb.ExtendFields.EXTEND_10, TextUtils.isEmpty(obj.getString("icon")) ? "" : obj.getString("icon"))
                                .setField(CommonOb.MultipleFields.TEXT, message)
                                .build();
                        // The first entry becomes the default method before its enable flag is
                        // looked at.
                        if (i == 0) {
                            payType = payId;
                            channel = obj.getString("channel");
                        }
                        // The icon is chosen by id: 1 balance, 2 Alipay, 4 Alipay Huabei, 3
                        // WeChat, 11 friends. Other ids get no IMAGE_URL.
                        if (payId == 1) {
                            build.setField(CommonOb.MultipleFields.IMAGE_URL,
                                    ContextCompat.getDrawable(context, R.mipmap.icon_pay_balance));
                        } else if (payId == 2 || payId == 4) {
                            build.setField(CommonOb.MultipleFields.IMAGE_URL,
                                    ContextCompat.getDrawable(context, payId == 4 ? R.mipmap.icon_pay_alipay_huabei : R.mipmap.icon_pay_alipay));
                            // Alipay registration is wrapped so that a failure there does not stop
                            // parsing the remaining pay entries.
                            try {
                                AliPayRegister.register(context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (payId == 3) {
                            build.setField(CommonOb.MultipleFields.IMAGE_URL,
                                    ContextCompat.getDrawable(context, R.mipmap.icon_pay_wx));
                        } else if (payId == 11) {
                            build.setField(CommonOb.MultipleFields.IMAGE_URL,
                                    ContextCompat.getDrawable(context, R.mipmap.icon_pay_friends));
                        }
                        // TAG marks enable == 1, and the click listener below only updates rows
                        // whose TAG is true.
                        build.setField(CommonOb.MultipleFields.TAG, isEnable == 1);
                        // Every method except balance shows its message, or an empty string when
                        // there is none; the balance row keeps the value set in the builder.
                        if (payId != 1) {
                            build.setField(CommonOb.MultipleFields.TEXT, TextUtils.isEmpty(message) ? "" : message);
                        }

                        list.add(build);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    popPlayHelpPayList.setLayoutManager(layoutManager);
                    mPayAdapter = new PayTypeAdapter(R.layout.item_layout_pay_type, list);
                    popPlayHelpPayList.setAdapter(mPayAdapter);
                    mPayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Each enabled row is updated one by one: the tapped one becomes the
                            // selection and its ID and channel become payType and channel, and
                            // every other enabled row is cleared.
                            List<MultipleItemEntity> data = adapter.getData();
                            int mSise = data.size();
                            for (int i = 0; i < mSise; i++) {
                                MultipleItemEntity entity = data.get(i);
                                boolean hasTag = (boolean) entity.getField(CommonOb.MultipleFields.TAG);
                                if (hasTag) {
                                    if (position == i) {
                                        entity.setField(CommonOb.MultipleFields.STATUS, true);
                                        payType = (int) entity.getField(CommonOb.MultipleFields.ID);
                                        channel = (String) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                                    } else {
                                        entity.setField(CommonOb.MultipleFields.STATUS, false);
                                    }
                                    // Updating each row on its own avoids rebinding the whole list
                                    // on a tap.
                                    adapter.setData(i, entity);
                                }
                            }
                        }
                    });
                    ((SimpleItemAnimator) popPlayHelpPayList.getItemAnimator()).setSupportsChangeAnimations(false);
                })
                .error(new GlobleError())
                .build().get();
        // Tracked so that onClick can cancel the request before paying.
        mCalls.add(call);
    }


    /**
     * Grows a progress bar as the list scrolls. v is the share of a 48pt base width kept at all
     * times, and the rest of the width follows scroll progress across the track, scaled by 1 - v.
     */
    private void setScrollBar(RecyclerView recyclerView, LinearLayoutCompat magicProgress, float v) {
        boolean[] isSlidingToLast = {false};
        ShapeConstraintLayout scrollbar_item = magicProgress.findViewById(R.id.main_line);
        ShapeConstraintLayout scroll_bg = (ShapeConstraintLayout) magicProgress.findViewById(R.id.icon_bg);
        ViewGroup.LayoutParams layoutParams = scrollbar_item.getLayoutParams();
        // With v = 0, as passed here, the base width is 0.
        int ok_offset = (int) (AutoSizeUtils.pt2px(context, 48) * v);

        layoutParams.width = ok_offset;
        scrollbar_item.setLayoutParams(layoutParams);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx > 0) {
                        isSlidingToLast[0] = true;
                    } else {
                        isSlidingToLast[0] = false;
                    }

                    int computeHorizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();
                    int computeHorizontalScrollRange = recyclerView.computeHorizontalScrollRange();
                    int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();

                    // When the content fits, the bar is hidden; this also keeps the division below
                    // from using a zero range.
                    if (computeHorizontalScrollExtent == computeHorizontalScrollRange) {
                        scrollbar_item.setVisibility(View.GONE);
                    } else {
                        scrollbar_item.setVisibility(View.VISIBLE);
                        // bar width follows the scroll progress across the background track
                        float pg_left = scroll_bg.getWidth() * ((float) computeHorizontalScrollOffset / (float) (computeHorizontalScrollRange - computeHorizontalScrollExtent)) * (1.0f - v);
                        // With v = 0, a track 200px wide, range 1000, extent 400 and offset 300,
                        // progress is 300/600 = 0.5, so the bar is 100px wide.
                        layoutParams.width = (int) pg_left + ok_offset;
                        scrollbar_item.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }


    /**
     * Draws one dot per package under the list. Adjust mode spreads the dots across the width, and
     * there is no underline indicator.
     */
    private void initMagicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                int size = dataItems == null ? 0 : dataItems.size();
                return size;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Inflated without a parent, so the wrap-content params are given explicitly when
                // the view is attached.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.share_pop_dot_layout, null);
                final AppCompatImageView dotImg = customLayout.findViewById(R.id.share_indicator_dot);
                commonPagerTitleView.setContentView(customLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected dot swaps to the focused drawable, and a deselected one
                        // (below) swaps back.
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dot_focus_white_select));
                    }


                    @Override
                    public void onDeselected(int index, int totalCount) {
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dot_focus_white));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        });
        popPlayHelpDotMi.setNavigator(commonNavigator);
        popPlayHelpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The current position is forwarded to the dots only when the list uses
                // ScaleLayoutManager.
                if (layoutManager instanceof ScaleLayoutManager) {
                    ScaleLayoutManager scaleLayoutManager = (ScaleLayoutManager) layoutManager;
                    int currentPosition = scaleLayoutManager.getCurrentPosition();
                    popPlayHelpDotMi.onPageSelected(currentPosition);
                }
            }
        });
    }


    /**
     * Posts the order with the selected package, price and method as a raw body. The response
     * carries recharge_sn and the data the chosen pay path needs.
     */
    private void payRecharge() {
        Call call = RestClient.builder()
                .url("v1/chatbot/pay/to-pay")
                .params("package_id", package_id)
                .params("pay_price", pay_actual)
                .params("pay_type", payType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        // A response without data is an error reply whose message is shown as a
                        // toast.
                        if (data == null) {
                            try {
                                ToastUtils.show(JSON.parseObject(response).getString("message"));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        recharge_sn = data.getString("recharge_sn");
                        // The branch follows the method id chosen in the pay list. 2 and 4 go to
                        // Alipay. 3 goes to WeChat, where channel "wechat" means the native app
                        // pay and anything else means the mini-program. Every other id is treated
                        // as already paid by the server: a success event is posted, the config is
                        // reloaded and the pop closes.
                        if (payType == 2 || payType == 4) {
                            payAli(response);
                        } else if (payType == 3) {
                            if ("wechat".equals(channel)) {
                                wxpay(response);
                            } else {
                                wxMiniPay(response);
                            }
                        } else {
                            String title = data.getString("title");
                            if (EmptyUtils.isNotEmpty(title)) {
                                ToastUtils.show(title);
                            }
                            EventBus.getDefault().post(new MessageEvent<>("pay_success_bot", recharge_sn));
                            // Reloads the config so the title shows the updated service state
                            // before the pop closes.
                            getMoneyListInfo();
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }


    /**
     * Builds a WeChat PayReq from the signed fields in the order response and starts the native
     * payment. Success posts the event and closes the pop; fail and cancel do nothing.
     */
    private void wxpay(String response) {
        JSONObject data = JSON.parseObject(response).getJSONObject("data");
        final String appId = data.getString("appid");
        final String partnerId = data.getString("partnerid");
        final String prepayId = data.getString("prepayid");
        final String nonceStr = data.getString("noncestr");
        final String timeStamp = data.getString("timestamp");
        final String packageValue = data.getString("package");
        final String sign = data.getString("sign");
        final PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.packageValue = packageValue;
        payReq.sign = sign;
        // extData is a fixed string that is not read anywhere in this class.
        payReq.extData = "app data";
        LatteWeChat.getInstance()
                .setPayCallback(new IWeChatPayCallback() {
                    @Override
                    public void onPaySuccess() {
                        ToastUtils.show("充值成功");
                        EventBus.getDefault().post(new MessageEvent<>("pay_success_bot", recharge_sn));
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onPayFail() {

                    }

                    @Override
                    public void onPayCancel() {

                    }
                })
                .pay(payReq);
    }


    /**
     * Alipay has two flows. "youth_pay" opens the server's prepay URL in a browser and then polls
     * the server for the result. Any other channel runs the Alipay SDK on a background task with
     * the order string.
     */
    private void payAli(String response) {
        JSONObject pay_cfg = JSON.parseObject(response).getJSONObject("data").getJSONObject("pay_cfg");
        if ("youth_pay".equals(channel)) {
            final String requestUrl = pay_cfg.getString("prepay_url");
            try {
                Uri uri = Uri.parse(requestUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
                // Polling starts 3 seconds after the browser opens, leaving time for the payment
                // to begin.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkResult();
                    }
                }, 3000);
            } catch (Exception e) {
                // Any exception while parsing or opening the URL is reported as having no browser,
                // and in that case no polling is scheduled.
                e.printStackTrace();
                Toast.makeText(
                        context,
                        "没有找到可用的浏览器",
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            final String requestUrl = pay_cfg.getString("requestUrl");
            // The SDK task runs on the thread-pool executor; only success closes the pop, while
            // fail and cancel show a toast and leave it open.
            new PayAsyncTask((Activity) context, new IAlPayResultListener() {
                @Override
                public void onPaySuccess() {
                    ToastUtils.show("充值成功");
                    EventBus.getDefault().post(new MessageEvent<>("pay_success_bot", recharge_sn));
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void onPaying() {
                    LatteLogger.d("onPaying");
                }

                @Override
                public void onPayFail(String status) {
                    LatteLogger.d("onPayFail");
                    ToastUtils.show("充值失败：" + status);
                }

                @Override
                public void onPayCancel() {
                    ToastUtils.show("充值取消");
                    LatteLogger.d("onPayCancel");
                }

                @Override
                public void onPayConnectError() {
                    LatteLogger.d("onPayConnectError");
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
        }
    }

    /**
     * Asks the server for the status of this order and treats status 9 as paid; anything else, and
     * any error, schedules another query 1.5 seconds later.
     */
    private void checkResult() {
        Call call = RestClient.builder()
                .url("v1/pay/pay-query")
                .params("order_type", "robot_srv")
                .params("pay_type", payType)
                .params("pay_sn", recharge_sn)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data").getJSONObject("data");
                        // The status sits two "data" levels deep in the response.
                        if (data != null && data.getIntValue("status") == 9) {
                            ToastUtils.show("充值成功");
                            EventBus.getDefault().post(new MessageEvent<>("pay_success_bot", recharge_sn));
                            if (isShowing()) {
                                dismiss();
                            }
                        } else {
                            // Polling has no attempt limit. It stops on status 9 or once the pop
                            // is dismissed.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isShowing()) {
                                        checkResult();
                                    }
                                }
                            }, 1500);
                        }
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors retry on the same 1.5-second delay and under the same showing
                        // check as an unpaid status.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowing()) {
                                    checkResult();
                                }
                            }
                        }, 1500);
                    }
                })
                .build().get();
        mCalls.add(call);
    }

    /**
     * Opens the WeChat mini-program at the given path and id; its result comes back through the
     * sign-in callback as a string, where "true" means paid.
     */
    private void wxMiniPay(String response) {
        JSONObject payCfg = JSON.parseObject(response).getJSONObject("data").getJSONObject("pay_cfg");
        String original_id = payCfg.getString("original_id");
        String mini_path = payCfg.getString("mini_path");
        LatteLogger.d(original_id);
        LatteLogger.d(mini_path);
        LatteWeChat.getInstance()
                .onSignSuccess(new IWeChatSignInCallback() {
                    @Override
                    public void onSignInSuccess(String string) {
                        LatteLogger.d("wxmini", string);
                        if ("true".equals(string)) {
                            ToastUtils.show("充值成功");
                            EventBus.getDefault().post(new MessageEvent<>("pay_success_bot", recharge_sn));
                            if (isShowing()) {
                                dismiss();
                            }
                        } else {
                            ToastUtils.show("充值失败");
                        }
                    }

                    @Override
                    public void onSignFail(String e) {
                        LatteLogger.d("wxmini", e);
                        // A failed callback means the jump to the mini-program itself failed, not
                        // the payment.
                        ToastUtils.show("跳转失败");
                    }
                })
                .openMiniProgramePaywithId(mini_path, original_id);
    }


    /**
     * Loads the agreements for this page and builds "我已阅读并同意" followed by each name in 《》, joined
     * with 、, with a clickable, colored span over each name.
     */
    private void getComProtocol() {
        Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "chatbot_pay_page")
                .raw()
                .success(response -> {
                    final JSONArray arrays = JSON.parseObject(response).getJSONArray("data");
                    int size = arrays == null ? 0 : arrays.size();
                    // With no agreements there is nothing to accept, so the tick counts as done
                    // and the row is hidden.
                    if (size == 0) {
                        isSelected = true;
                        authorShowlly.setVisibility(View.GONE);
                        return;
                    }
                    final StringBuffer buffer = new StringBuffer();
                    buffer.append("我已阅读并同意");
                    for (int i = 0; i < size; i++) {
                        protocolName = arrays.getJSONObject(i).getString("protocol_name");
                        if (EmptyUtils.isNotEmpty(protocolName)) {
                            buffer.append("《");
                            buffer.append(protocolName);
                            buffer.append("》");
                        }
                        // A separator goes after every entry except the last. For names A and B
                        // the text is 我已阅读并同意《A》、《B》.
                        if (size > 1) {
                            if (i != size - 1) {
                                buffer.append("、");
                            }
                        }
                    }
                    final String privacyStr = buffer.toString();
                    final SpannableString spannableString = new SpannableString(privacyStr);
                    for (int i = 0; i < size; i++) {
                        final JSONObject object = arrays.getJSONObject(i);
                        final SignUpAuthClickSpan authClickSpan = new SignUpAuthClickSpan(object);
                        final ForegroundColorSpan authColorSpan = new ForegroundColorSpan(Color.parseColor("#2199F2"));
                        // On click the span's own entry decides: when is_pop_up is 1 it routes to
                        // the pop page with name, pop text and content; otherwise it opens the
                        // detail screen.
                        authClickSpan.setOnClickListener(v -> {
                            JSONObject obj = authClickSpan.getObject();
                            protocolName = obj.getString("protocol_name");
                            protocolContent = obj.getString("protocol_content");
                            statue = obj.getIntValue("is_pop_up");
                            popContent = obj.getString("pop_up_content");
                            if (statue == 1) {
                                ARouter.getInstance()
                                        .build("/mine/sign/pop")
                                        .withString("name", protocolName)
                                        .withString("popContent", popContent)
                                        .withString("content", protocolContent)
                                        .navigation();
                            } else {
                                context.startActivity(AuthDetailCotentDelegate.newInstance(context, protocolName, protocolContent));
                            }
                        });
                        // The cursor restarts at the first entry, so each response is searched
                        // from the start of the text.
                        if (i == 0) {
                            authFirstIndex = 0;
                        }
                        // Each pass searches from just past the previous '《', so each named
                        // protocol span lands on its own bracket pair. An empty name adds no
                        // brackets, so such entries are skipped here.
                        if (!EmptyUtils.isNotEmpty(object.getString("protocol_name"))) {
                            continue;
                        }
                        // For 我已阅读并同意《A》、《B》: the first 《 is at 7, so the click span covers 7..9
                        // and the color covers 7..10, including 》. The cursor becomes 8, and the
                        // next search finds 《 at 11.
                        authFirstIndex = privacyStr.indexOf("《", authFirstIndex);
                        spannableString.setSpan(authClickSpan, authFirstIndex, privacyStr.indexOf("》", authFirstIndex), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(authColorSpan, authFirstIndex, privacyStr.indexOf("》", authFirstIndex) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        authFirstIndex = authFirstIndex + 1;
                    }
                    mTvAuth.setText(spannableString);
                    // Clickable spans only get taps with LinkMovementMethod; the transparent
                    // highlight stops a colored flash when a span is pressed.
                    mTvAuth.setMovementMethod(LinkMovementMethod.getInstance());
                    mTvAuth.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        // A failed request is handled the same way as an empty list, so paying is
                        // not blocked.
                        isSelected = true;
                        if (authorShowlly != null) authorShowlly.setVisibility(View.GONE);
                    }
                })
                .build().postRaw();
        mCalls.add(call);
    }

    @Override
    public void onClick(View v) {
        // Commit pays only after the agreement is ticked; the tick icon toggles isSelected along
        // with its glyph and color.
        int viewId = v.getId();
        if (viewId == R.id.pop_play_help_commit) {
            if (!isSelected) {
                ToastUtils.show("请勾选协议");
                return;
            }
            // Every tracked request still running is cancelled first, including a pending config
            // reload or protocol load, before the new order is posted.
            for (Call call : mCalls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            payRecharge();
        } else if (viewId == R.id.iconSelect) {
            if (!isSelected) {
                isSelected = true;
                iconSelect.setText("{icon-648}");
                iconSelect.setTextColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114));
            } else {
                isSelected = false;
                iconSelect.setText("{icon-647}");
                iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
            }
        }
    }


}

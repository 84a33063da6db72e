/*
 * Builds and refreshes a store home screen in a fragment. It is a RecyclerView whose header holds
 * the profile badge, balances, notices, an upgrade-apply banner, task cards, a date-range tab
 * strip with four figures and a special-config list, with a menu grid entity in the list data.
 * onRefresh starts separate REST requests, and their success callbacks write straight into header
 * views looked up once in headerView and into the shared ShopHomeAdapter. The chosen date range
 * lives in mCurrentDateType and the stored ShopDateType list, which the four statistics requests
 * read. Popups run in a fixed chain: level-up images, then activity images, then prize popups,
 * each stage starting once the previous queue is empty.
 */
package com.qualeza.latte.ec.shop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.ShopDateType;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.main.adapter.IndexConfigAdapter;
import com.qualeza.latte.ec.shop.adapter.ShopDateNavigatorAdapter;
import com.qualeza.latte.ec.shop.adapter.ShopHomeAdapter;
import com.qualeza.latte.ec.shop.adapter.ShopTaskAdapter;
import com.qualeza.latte.ec.shop.dialog.TaskChooseAddressPop;
import com.qualeza.latte.ec.shop.dialog.TaskRwardPop;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.ShopHomeNoticePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.IndexType;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.marqueeview.MarqueeView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class ShopHomeDelegateV2 extends BaseEcFragment implements OnRefreshListener {

    /**
     * Compared against plate_index in getSpeicalConfig. Each constant picks one of six item types
     * for the single entity shown in listConfig: style_1_1 gives 70001, and so on in declaration
     * order up to style_3_3, which gives 70006.
     */
    public static final String CONFIG_STYLE_1 = "style_1_1";
    public static final String CONFIG_STYLE_2_1 = "style_2_1";
    public static final String CONFIG_STYLE_2_2 = "style_2_2";
    public static final String CONFIG_STYLE_3_1 = "style_3_1";
    public static final String CONFIG_STYLE_3_2 = "style_3_2";
    public static final String CONFIG_STYLE_3_3 = "style_3_3";

    @BindView(R2.id.rootFrame)
    FrameLayout rootFrame;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mIvSetting)
    IconTextView mIvSetting;
    @BindView(R2.id.mIvShare)
    IconTextView mIvShare;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.mLayoutTop)
    ConstraintLayout mLayoutTop;
    @BindView(R2.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Main list adapter. Its header is the view inflated in headerView, and its data holds the
     * menu grid entity of item type 996, which getMenu inserts or replaces and getStoreIndex
     * patches with the pending-review count.
     */
    ShopHomeAdapter mAdapter;

    private RecyclerView mRecyclerViewTask;
    AppCompatTextView mTvOrderNumber;
    AppCompatTextView mTvSales;
    AppCompatTextView mTvVisitorPeople;
    AppCompatTextView mTvAddPeople;
    AppCompatTextView mTvOrderNumberTitle;
    AppCompatTextView mTvSalesTitle;
    AppCompatTextView mTvVisitorPeopleTitle;
    AppCompatTextView mTvPeopleTitle;
    AppCompatTextView mTvInvitePeople;
    AppCompatTextView mTvWaitProfit;
    AppCompatTextView mTvCode;
    AppCompatTextView mTvCanWithDraw;
    AppCompatTextView mTvNotice;
    MarqueeView mItemControlMarquee;
    LinearLayoutCompat mLayoutWaitProfit;
    LinearLayoutCompat mLayoutCanWithdraw;
    LinearLayoutCompat mLayoutNotice;
    LinearLayoutCompat mTvInviteCode;
    LinearLayout mLayoutNoticeTop;
    AppCompatImageView mIvAvatar;
    MagicIndicator mIndicatorDate;
    private ShopTaskAdapter mTaskAdapter;
    private TextView tv_apply_info;
    private TextView tv_refuse_info;
    RecyclerView listConfig;
    /**
     * Last is_store value seen in a store index response. It starts at 1, so a first response
     * reporting 0, or any later change, triggers getUserInfo to resync the locally stored member
     * type; repeating the same value does not.
     */
    private int is_store_main = 1;
    private boolean isRefresh;
    private String bottomText = "";
    private String tipTitle;
    private String content;
    private int id_2;
    private int isAuth;
    private long userId;
    private Drawable popToplogo;
    private MultipleItemEntity notticeItme;

    /**
     * Set by getNotice when the notice status is 1 and read only when the top notice bar is
     * tapped, where they are passed to ShopHomeNoticePop. The switch is passed as a boolean that
     * is true only for the value 1.
     */
    private int labour_download_notice_switch;
    private String labour_download_notice_detail = "";
    private String labour_android_download_url;

    /**
     * Shared by showDateType, getDateType and the tab click listener, each of which clears or
     * edits it in place. initMagic passes this list itself to the navigator adapter, so the click
     * handler changes the same objects the tabs were built from.
     */
    private List<ShopDateType> shopDateTypeList = new ArrayList<>();
    /**
     * Type code sent as the type parameter by the four statistics requests. The initial 3 is used
     * only until showDateType copies the selected or first stored date type. getDateType marks the
     * server entry equal to it as the selected one.
     */
    private long mCurrentDateType = 3;
    private String mCurrentDateDes = "今日";
    private ShopDateNavigatorAdapter adapter;
    /**
     * Backing list for listConfig. getSpeicalConfig clears it on each call and adds one entity for
     * each successful load whose plate_index is non-empty.
     */
    private List<MultipleItemEntity> configSpecialList = new ArrayList<>();
    private IndexConfigAdapter mConfigAdapter;
    private ConstraintLayout mLayoutApply;
    /**
     * btn_mode from upg_apply_btn. A value of 1 makes the clickable span run the upgrade path; any
     * other value opens customer service.
     */
    private int btnModel = 1;

    private String required_info;
    private JSONObject required_info_ext;
    private String activityId;
    /**
     * Single span attached to the trailing button text in tv_apply_info. It reads btnModel,
     * required_info, activityId and required_info_ext when tapped, so it acts on the most recent
     * store index response, not on the one that built the text. In mode 1, required_info "1" opens
     * the upgrade page with the activity id, and any other required_info submits the application
     * through applyCommit.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (btnModel == 1) {
                //升级
               if("1".equals(required_info)){
                   // required_info_ext is passed as a JSON string. When the field was absent it is
                   // null and no data is passed; when it failed to parse, it keeps its old value.
                   ARouter.getInstance().build("/shop/task/update/activity").withString("activityId", activityId).withSerializable("data", required_info_ext == null ? null : required_info_ext.toJSONString())
                           .navigation();
               }else{
                   applyCommit();
               }

            } else {
                //申请客服
                RpNavigationUtil.initKefuService(mContext);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去掉下划线
        }
    };
    private MediaProjectionManager mediaProjectionManager;
    /**
     * FIFO queues for the three popup stages. The head is shown and removed at once, and each
     * popup's dismiss listener shows the next head. updatePops and rewardPops are cleared when
     * their responses arrive.
     */
    List<IndexCouponWindow> pops = new ArrayList<>();
    private List<BasePopupWindow> rewardPops = new ArrayList<>();
    private List<IndexCouponWindow> updatePops = new ArrayList<>();

    public static ShopHomeDelegateV2 newInstance() {
        return new ShopHomeDelegateV2();
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_home_v2;
    }

    /**
     * Sets up the main list, the toolbar fade and the header, then starts a refresh. headerView
     * has to run before autoRefresh because the refresh callbacks write into the header views it
     * looks up; the adapter has to exist first because headerView adds the header to it.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setLightStatusBar();
        setStatusBarHeight(mLayoutTop);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ShopHomeAdapter(R.layout.item_shop_home, new ArrayList<>());
        // Any item callback from ShopHomeAdapter queries the chatbot status. The entity passed in
        // is ignored, so the server response alone decides where the user is sent.
        mAdapter.setListener(entity -> {
            getChatInfoStatue();
        });
        mRecyclerView.setAdapter(mAdapter);
        // Keeps a running total of vertical scroll in pixels since the listener was added:
        // positive dy adds and negative dy subtracts. From 25 a further dy of 10 gives 35, which
        // is above 30 and turns the toolbar white; scrolling back to 30 or less makes it
        // transparent again. The colour is set on every scroll event, not only when the threshold
        // is crossed.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy>30 ) {
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext,R.color.item_white_txt_FFFFFF));
                }else{
                    mToolbar.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.transparent));
                }
            }
        });
        headerView();
        mSmartRefresh.setOnRefreshListener(this);
        // Starts the pull-to-refresh animation through the listener set on the line above;
        // onResume also calls onRefresh directly.
        mSmartRefresh.autoRefresh();
    }

    /**
     * 获取机器人的状态
     */
    public void getChatInfoStatue(){
        // Fetches the chatbot status and navigates by it. Fields of info are read null-safely, so
        // service_end_at and service_end_day fall back to null and 0 when info is missing. Only a
        // sub_code of 0 with a non-empty info navigates. A non-zero sub_code shows sub_msg, or an
        // empty message when sub_msg is null.
        final Call call_refush = RestClient.builder()
                .url("v1/chatbot/home/info")
                .success(s -> {
                    JSONObject rootJson = JSONObject.parseObject(s);
                    JSONObject data = rootJson.getJSONObject("data");
                    if(EmptyUtils.isNotEmpty(data)) {
                        JSONObject info = data.getJSONObject("info");
                        int sub_code = data.getIntValue("sub_code");
                        String sub_msg = data.getString("sub_msg");
                        String service_end_at = info == null ? null : info.getString("service_end_at");
                        long service_end_day = info == null ? 0 : info.getLongValue("service_end_day");
                        if(sub_code==0) {
                            if (EmptyUtils.isNotEmpty(info)) {
                                int loginStatus = info.getIntValue("login_status");
                                // login_status 1 opens the running page and -1 only shows a toast.
                                // Any other value, 0 included, opens the login page with the
                                // service end time and the remaining day count.
                                if (loginStatus == 1) {
                                    ARouter.getInstance().build("/helper/home_play")
                                            .navigation();
                                } else if (loginStatus == -1) {
                                    ToastUtils.show("机器人退出中");
                                } else {
                                    ARouter.getInstance().build("/helper/login_show")
                                            .withString("time_end", service_end_at)
                                            .withLong("long_time", service_end_day)
                                            .navigation();
                                }
                            }
                        }else{
                            showMessage(sub_msg==null?"":sub_msg);
                        }
                    }
                })
                .error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        // Error code 10401 goes straight to the login page and skips the default
                        // error handling. Any other error runs GlobleError's handling and then
                        // reloads the menu, so the chatbot tile's icon and status are rebuilt from
                        // the server.
                        if(code==10401){
                            ARouter.getInstance().build("/helper/login_show")
                                    .navigation();
                        }else{
                            super.onError(code, msg);
                            getMenu();
                        }
                    }
                })
                .build()
                .get();

        mCalls.add(call_refush);

    }

    public void headerView() {
        // Inflated with a null parent and added to the adapter as a header. Every header view that
        // the refresh callbacks update is looked up here once and kept in a field, so these
        // lookups must come before any request that writes to them.
        View view = LayoutInflater.from(mContext).inflate(R.layout.delegate_shop_home_header, null);
        layoutName = view.findViewById(R.id.layoutName);
        layoutNameRed = view.findViewById(R.id.layoutNameRed);
        mTvWaitProfit = view.findViewById(R.id.tvWaitProfit);
        mLayoutApply = view.findViewById(R.id.layout_apply);
        mRecyclerViewTask = view.findViewById(R.id.recycler_task);
        mLayoutWaitProfit = view.findViewById(R.id.layoutWaitProfit);
        mTvCanWithDraw = view.findViewById(R.id.tvCanWithDraw);
        mLayoutCanWithdraw = view.findViewById(R.id.layoutCanWithdraw);
        mItemControlMarquee = view.findViewById(R.id.item_control_marquee);
        mLayoutNotice = view.findViewById(R.id.layoutNotice);
        mTvOrderNumber = view.findViewById(R.id.tvOrderNumber);
        mTvSales = view.findViewById(R.id.tvSales);
        mTvVisitorPeople = view.findViewById(R.id.tvVisitorPeople);
        mTvAddPeople = view.findViewById(R.id.tvAddPeople);
        mTvOrderNumberTitle = view.findViewById(R.id.tvOrderNumberTitle);
        mTvSalesTitle = view.findViewById(R.id.tvSalesTitle);
        mTvVisitorPeopleTitle = view.findViewById(R.id.tvVisitorPeopleTitle);
        mTvPeopleTitle = view.findViewById(R.id.tvPeopleTitle);
        mTvInvitePeople = view.findViewById(R.id.tvInvitePeople);
        mTvInviteCode = view.findViewById(R.id.tvInviteCode);
        mTvCode = view.findViewById(R.id.tvCode);
        mIvAvatar = view.findViewById(R.id.ivAvatar);
        mTvNotice = view.findViewById(R.id.tvNotice);
        mLayoutNoticeTop = view.findViewById(R.id.layoutNoticeTop);
        mIndicatorDate = view.findViewById(R.id.indicatorDate);
        listConfig = view.findViewById(R.id.list_config);
        tv_apply_info = view.findViewById(R.id.tv_apply_info);
        tv_refuse_info = view.findViewById(R.id.tv_refuse_info);
        mAdapter.addHeaderView(view);
        // The order-count and sales figures and their titles all open the order page with type 1.
        // The visitor and new-people figures and their titles open the attention list with an
        // empty share list.
        mTvOrderNumberTitle.setOnClickListener(view1 -> ARouter.getInstance().build("/shop/order").withInt("type", 1)
                .navigation());
        mTvOrderNumber.setOnClickListener(view1 -> ARouter.getInstance().build("/shop/order").withInt("type", 1)
                .navigation());
        mTvSalesTitle.setOnClickListener(view1 -> ARouter.getInstance().build("/shop/order").withInt("type", 1)
                .navigation());
        mTvSales.setOnClickListener(view1 -> ARouter.getInstance().build("/shop/order").withInt("type", 1)
                .navigation());

        mTvAddPeople.setOnClickListener(view1 -> ARouter.getInstance().build("/mine/attention/list")
                .withSerializable("share", new ArrayList<>())
                .navigation());
        mTvVisitorPeopleTitle.setOnClickListener(view1 -> ARouter.getInstance().build("/mine/attention/list")
                .withSerializable("share", new ArrayList<>())
                .navigation());
        mTvVisitorPeople.setOnClickListener(view1 -> ARouter.getInstance().build("/mine/attention/list")
                .withSerializable("share", new ArrayList<>())
                .navigation());
        mTvPeopleTitle.setOnClickListener(view1 -> ARouter.getInstance().build("/mine/attention/list")
                .withSerializable("share", new ArrayList<>())
                .navigation());
        mLayoutCanWithdraw.setOnClickListener(view1 -> {
            ARouter.getInstance().build("/shop/budget")
                    .navigation();
        });
        mLayoutNoticeTop.setOnClickListener(view1 -> {
            new ShopHomeNoticePop(mContext, labour_download_notice_detail, labour_download_notice_switch == 1, labour_android_download_url).showPopupWindow();
        });
        mLayoutWaitProfit.setOnClickListener(view1 -> {
            ARouter.getInstance().build("/shop/budget/profit")
                    .withInt("index", 1)
                    .navigation();
        });
        // Passes the entity built from the latest notice object to NavigationUtil.redirt. Before
        // the first notice arrives, notticeItme is null and a tap does nothing. When a later
        // response has no notice, the layout is hidden but the previous entity is kept.
        mLayoutNotice.setOnClickListener(view1 -> {
            if(notticeItme!=null){// 绑定的数据
                String typeId = notticeItme.getField(CommonOb.MultipleFields.TEXT);
                String tag = notticeItme.getField(CommonOb.MultipleFields.TAG);
                NavigationUtil.redirt(mContext, notticeItme);
            }
        });
        // Copies the user id as plain text. userId is 0 until a store index response sets it from
        // DataBaseUtil, so an early tap copies "0".
        mTvInviteCode.setOnClickListener(view1 -> {

            // 得到剪贴板服务
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建 ClipData 对象，包含要复制到剪贴板的数据
            ClipData clip = ClipData.newPlainText("邀请码", String.valueOf(userId));
            // 将 ClipData 对象设置到剪贴板服务
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
        });

        // Loads the certificate badge once during setup; onRefresh requests it again on every
        // refresh.
        getMemberCertificate();
    }

    private void applyCommit() {
        // Posts the activity id as a raw body while a loader is shown. On success it reloads the
        // store index so the apply banner and task cards are rebuilt from the server's new state.
        Call call = RestClient.builder()
                .url("v1/member-store/generate-audit-record")
                .loader(mContext)
                .params("activity_id", activityId)
                .raw()
                .success(s -> {
                    ToastUtils.show("提交成功");
                    getStoreIndex();
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    private void getMemberCertificate() {
        // Reads shop_ca_name, shop_type and status and passes them, with the header's name layout,
        // to initMemberCert. An empty data object leaves the badge as it was.
        Call call = RestClient.builder()
                .url("/v1/member/user-ca-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSONObject.parseObject(response);
                        JSONObject data = object.getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(data)) {
                            String shop_ca_name = data.getString("shop_ca_name");
                            int shop_type = data.getIntValue("shop_type");
                            int status = data.getIntValue("status");
                            initMemberCert(layoutName, shop_ca_name, shop_type, status);
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Header badge container and its red dot, both found in headerView. initMemberCert styles them
     * and attaches the click handler.
     */
    private ShapeConstraintLayout layoutName;
    //status 为 0 或 2 时显示红点
    private AppCompatImageView layoutNameRed;

    /**
     * 组装主体
     *
     * @param shop_type    店铺类型
     */
    private void initMemberCert(ConstraintLayout layoutName, String shop_ca_name, int shop_type, int status) {
        // The layoutName parameter is used only to find the rank icon and the name; the click
        // handler goes on the field, which headerView sets to the same view. An empty name keeps
        // the previous text. A tap opens the certificate page and hides the red dot until the next
        // certificate response shows it again.
        AppCompatImageView tvMemberRank = layoutName.findViewById(R.id.tvMemberRank);
        AppCompatTextView tvMemberName = layoutName.findViewById(R.id.tvMemberName);
        if (EmptyUtils.isNotEmpty(shop_ca_name)) {
            tvMemberName.setText(shop_ca_name);
        }
        this.layoutName.setOnClickListener(view -> {
            ARouter.getInstance().build("/mine/new/member/cert").navigation();
            if (layoutNameRed.getVisibility() == View.VISIBLE) {
                layoutNameRed.setVisibility(View.GONE);
            }
        });

        // shop_type values 1, 3 and 5 each pick their own rank image. Every other value, 0
        // included, gets the fourth image.
        if (shop_type == 1) {
            tvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_tyg_icon));
        } else if (shop_type == 3) {
            tvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_tjg_icon));
        }else if(shop_type == 5){
            tvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_hhr_icon));
        }else{
            tvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_yyg_icon));
        }

        if (status == 0 || status == 2) {
            layoutNameRed.setVisibility(View.VISIBLE);
        } else {
            layoutNameRed.setVisibility(View.GONE);
        }
    }

    private void getStoreIndex() {
        // Main store payload. The success callback first triggers getNotice and ends the refresh
        // animation. It then updates, in order, the avatar, owner/non-owner switching, the menu
        // badge, the notice marquee, balances, the invite code, the upgrade banner and the task
        // list. On failure GlobleSmartRefreshError handles the refresh layout, and the non-owner
        // message also posts a main_index event carrying IndexType.INDEX_INDEX.
        Call call = RestClient.builder()
                .url("v1/member-store/index")
                .params("api_version", "3.2")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        getNotice();
                        if (mSmartRefresh != null) {
                            mSmartRefresh.finishRefresh();
                        }
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String avatar = jsonObject.getString("avatar");
                        String store_name = jsonObject.getString("store_name");
                        String store_phone = jsonObject.getString("store_phone");
                        String avatar_1 = jsonObject.getString("avatar");
                        String superior_wechat = jsonObject.getString("superior_wechat");
                        String description = jsonObject.getString("description");
                        final boolean show_dialog = jsonObject.getBooleanValue("show_dialog");
                        // tips title and content are overwritten only when the key is present;
                        // otherwise the values from an earlier response stay.
                        if (jsonObject.containsKey("tips")) {
                            JSONObject tips = jsonObject.getJSONObject("tips");
                            tipTitle = tips.getString("title");
                            content = tips.getString("content");
                        }
                        ImageShowUtils.load(mContext, mIvAvatar, avatar_1, ImageOptionUtils.getCircleAvatarOptions());
                        int is_store = jsonObject.getIntValue("is_store");
                        // The value is compared before it is stored, so getUserInfo runs only on a
                        // change: a sequence of 1 then 0 fetches once, and a second 0 fetches
                        // nothing.
                        if (is_store_main != is_store) {
                            is_store_main = is_store;
                            //刷新用户信息
                            getUserInfo();
                        }
                        // For a non-owner, verify_progress 1 to 5 picks the bottom text and top
                        // image for the audit state, and other values keep the previous pair. The
                        // member fragment then replaces whatever is in fragmentMember under the
                        // tag "member". commitNow runs the transaction synchronously before the
                        // refresh layout is hidden.
                        if (is_store == 0) {
                            verify_progress = jsonObject.getIntValue("verify_progress");
                            switch (verify_progress) {
                                case 1:
                                    bottomText = "立即申请加入";
                                    popToplogo = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_audit_not_apply);
                                    break;
                                case 2:
                                    bottomText = "加速审核";
                                    popToplogo = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_audit_applying);
                                    break;
                                case 3:
                                    popToplogo = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_audit_failure);
                                    bottomText = "重新申请";
                                    break;
                                case 4:
                                    popToplogo = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_audit_timeout);
                                    bottomText = "重新申请";
                                    break;
                                case 5:
                                    popToplogo = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_audit_success);
                                    bottomText = "去认证成为店主";
                                    break;
                            }
                            ShopHomeBirdDelegate shopHomeBirdDelegate = ShopHomeBirdDelegate.newInstance();
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fragmentMember, shopHomeBirdDelegate, "member")
                                    .commitNow();
                            mSmartRefresh.setVisibility(View.GONE);
                        } else {
                            // For an owner, a "member" fragment left from an earlier non-owner
                            // response is removed synchronously and the refresh layout is shown
                            // again. When no such fragment exists, visibility is left unchanged.
                            Fragment fragment = getChildFragmentManager().findFragmentByTag("member");
                            if (fragment != null) {
                                getChildFragmentManager().beginTransaction().remove(fragment).commitNow();
                                mSmartRefresh.setVisibility(View.VISIBLE);
                            }
                        }
                        // Writes the pending-review count into the TAG of the "examine" child of
                        // each type 996 entity already in the adapter, then calls setData so the
                        // row rebinds. getMenu runs at the same time from onRefresh and buildMenu
                        // starts TAG at 0. The count therefore shows only if the menu entity is
                        // present when this response arrives and is not rebuilt after it.
                        if (jsonObject.containsKey("wait_verify_count")) {
                            int wait_verify_count = jsonObject.getIntValue("wait_verify_count");
                            int index = 0;
                            for (MultipleItemEntity entity : mAdapter.getData()) {
                                if (entity.getItemType() == 996) {
                                    List<MultipleItemEntity> childList = entity.getField(CommonOb.MultipleFields.LIST);
                                    int index2 = 0;
                                    for (MultipleItemEntity entity1 : childList) {
                                        String multipleId = entity1.getField(CommonOb.MultipleFields.ID);
                                        if ("examine".equals(multipleId)) {
                                            entity1.setField(CommonOb.MultipleFields.TAG, wait_verify_count);
                                            childList.set(index2, entity1);
                                            entity.setField(CommonOb.MultipleFields.LIST, childList);
                                        }
                                        index2++;
                                    }
                                    mAdapter.setData(index, entity);
                                }
                                index++;
                            }
                        }
                        String wait_pay_balance = jsonObject.getString("wait_pay_balance");
                        String balance = jsonObject.getString("balance");

                        // A notice with an empty title hides the marquee row, and a non-empty
                        // title starts it scrolling. The notice entity is rebuilt either way, with
                        // goto_url stored as TEXT, type as TAG and param as ID, for the tap
                        // handler.
                        if (jsonObject.containsKey("notice")) {//通知
                            JSONObject object = jsonObject.getJSONObject("notice");
                            final String title = object.getString("title");
                            if (TextUtils.isEmpty(title)) {
                                mLayoutNotice.setVisibility(View.GONE);
                            } else {
                                mLayoutNotice.setVisibility(View.VISIBLE);
                                mItemControlMarquee.startWithText(title);
                            }
                            String banner =object.getString("banner");
                            String goto_url=object.getString("goto_url");
                            final String type = object.getString("type");
                            final String param = object.getString("param");
                            final String name = object.getString("name");
                            notticeItme = MultipleItemEntity.builder()
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, banner)
                                    .setField(CommonOb.MultipleFields.TEXT, goto_url)
                                    .setField(CommonOb.MultipleFields.TAG, type)
                                    .setField(CommonOb.MultipleFields.ID, param)
                                    .setField(CommonOb.MultipleFields.NAME, name)
                                    .build();

                        } else {
                            mLayoutNotice.setVisibility(View.GONE);
                        }

                        // id_2 keeps the store id for the settings button. The invite code comes
                        // from the locally stored user id, not from this response.
                        id_2 = jsonObject.getIntValue("id");
                        mTvInvitePeople.setText(store_name);
                        // Both balances get the shrunken currency sign from getPriceString.
                        mTvWaitProfit.setText(getPriceString(wait_pay_balance));
                        mTvCanWithDraw.setText(getPriceString(balance));
                        //添加邀请码
                        userId = DataBaseUtil.getUserId();
                        mTvCode.setText("邀请码：" + userId);

                        //任务
                        //候补的信息
                        int isAppplyShow = 0;
                        // isAppplyShow stays 0 when the key is missing or the object is empty, and
                        // only then does the task layout code below hide the apply panel. That
                        // code runs only when upg_activities is present.
                        if (jsonObject.containsKey("upg_apply_btn")) {
                            JSONObject upgApply = jsonObject.getJSONObject("upg_apply_btn");
                            if (upgApply != null && upgApply.size() > 0) {
                                String btn_desc = upgApply.getString("btn_desc");
                                activityId = upgApply.getString("activity_id");
                                btnModel = upgApply.getIntValue("btn_mode");
                                String btn_str = upgApply.getString("btn_str");
                                SpannableStringBuilder builder = new SpannableStringBuilder(btn_desc);

                                // The button text is added after a space, and the colour and click
                                // spans run from the end of btn_desc to the new end, space
                                // included. For btn_desc "ABC" and btn_str "DE" the text is "ABC
                                // DE", with start 3 and end 6. LinkMovementMethod is what lets the
                                // ClickableSpan receive taps.
                                int start = builder.length();
                                builder.append(" " + btn_str);
                                int end = builder.length();

                                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#00A0E9"));
                                builder.setSpan(textColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_apply_info.setText(builder);
                                tv_apply_info.setMovementMethod(LinkMovementMethod.getInstance()); // 设置Link MovementMethod
                                tv_apply_info.setHighlightColor(Color.TRANSPARENT); // 清除点击背景
                                String refuse_reason = upgApply.getString("refuse_reason");
                                if (!TextUtils.isEmpty(refuse_reason)) {
                                    tv_refuse_info.setText(refuse_reason);
                                    tv_refuse_info.setVisibility(View.VISIBLE);
                                } else {
                                    tv_refuse_info.setVisibility(View.GONE);

                                }
                                required_info=upgApply.getString("required_info");
                                // The catch lets the rest of the callback, including the task
                                // list, run even when this field cannot be read as an object.
                                try {
                                    required_info_ext=upgApply.getJSONObject("required_info_ext");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                isAppplyShow=1;
                            } else {
                                isAppplyShow=0;

                            }
                        }


                        // Rebuilds the task cards from upg_activities. The adapter is replaced,
                        // not updated, which is why both click listeners are attached again to the
                        // new instance further down.
                        if (jsonObject.containsKey("upg_activities")) {
                            JSONArray upg_activities = jsonObject.getJSONArray("upg_activities");
                            int lengthTask = upg_activities == null ? 0 : upg_activities.size();
                            List<MultipleItemEntity> taskData = new ArrayList<>();
                            for (int i = 0; i < lengthTask; i++) {
                                JSONObject jobj = upg_activities.getJSONObject(i);
                                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                                JSONArray upg_activity_reward = jobj.getJSONArray("prizes");
                                int upg_activity_rewardLength = upg_activity_reward == null ? 0 : upg_activity_reward.size();
                                // Only the first prize is copied, into EXTEND_12, EXTEND_10,
                                // EXTEND_11 and EXTEND_16; later prizes are ignored, and a card
                                // with no prizes carries no prize fields.
                                if (upg_activity_rewardLength >= 1) {
                                    JSONObject upgObj = upg_activity_reward.getJSONObject(0);
                                    final String prize = upgObj.getString("prize");
                                    final String icon = upgObj.getString("icon");
                                    final String status_name = upgObj.getString("status_name");
                                    final String status = upgObj.getString("status");

                                    entity.setField(CommonOb.ExtendFields.EXTEND_12, prize);
                                    entity.setField(CommonOb.ExtendFields.EXTEND_10, icon);
                                    entity.setField(CommonOb.ExtendFields.EXTEND_11, status_name);
                                    entity.setField(CommonOb.ExtendFields.EXTEND_16, status);
                                }
                                final int activity_id = jobj.getIntValue("activity_id");
                                final String member_level_name = jobj.getString("member_level_name");
                                final String progress_order_num = jobj.getString("progress_order_num");
                                final String mission_order_num = jobj.getString("mission_order_num");
                                final String type_name = jobj.getString("type_name");
                                final String type_sub_title = jobj.getString("type_sub_title");
                                final String rules = jobj.getString("rules");
                                final String tiro_str = jobj.getString("tiro_str");
                                final String mission_status_name = jobj.getString("mission_status_name");
                                final String member_level = jobj.getString("member_level");


                                // activity_id is stored in ID as an int. refresh and the card
                                // click read it back as an Integer.
                                entity.setField(CommonOb.MultipleFields.ID, activity_id);
                                entity.setField(CommonOb.ExtendFields.EXTEND_1, member_level_name);
                                entity.setField(CommonOb.ExtendFields.EXTEND_2, progress_order_num);
                                entity.setField(CommonOb.ExtendFields.EXTEND_3, mission_order_num);
                                entity.setField(CommonOb.ExtendFields.EXTEND_4, type_name);
                                entity.setField(CommonOb.ExtendFields.EXTEND_5, type_sub_title);
                                entity.setField(CommonOb.ExtendFields.EXTEND_6, rules);
                                entity.setField(CommonOb.ExtendFields.EXTEND_7, tiro_str);
                                entity.setField(CommonOb.ExtendFields.EXTEND_8, mission_status_name);
                                entity.setField(CommonOb.ExtendFields.EXTEND_9, member_level);


                                taskData.add(entity);
                            }

                            mTaskAdapter = new ShopTaskAdapter(taskData);
                            mRecyclerViewTask.setAdapter(mTaskAdapter);

                            // goneTopMargin is the margin ConstraintLayout uses while a view's top
                            // target is gone. When the apply panel is hidden, the date indicator's
                            // value is set to 16pt if task cards show and to 64pt if neither the
                            // cards nor the panel show.
                            if (taskData.size() > 0) {
                                mRecyclerViewTask.setVisibility(View.VISIBLE);
                                if (isAppplyShow == 0) {
                                    mLayoutApply.setVisibility(View.GONE);
                                    //布局隐藏时的margin
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIndicatorDate.getLayoutParams();
                                    layoutParams.goneTopMargin = AutoSizeUtils.pt2px(mContext, 16f);
                                    mIndicatorDate.setLayoutParams(layoutParams);
                                } else {
                                    mLayoutApply.setVisibility(View.VISIBLE);

                                }
                            } else {
                                mRecyclerViewTask.setVisibility(View.GONE);
                                if (isAppplyShow == 0) {
                                    mLayoutApply.setVisibility(View.GONE);
                                    //布局隐藏时的margin
                                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIndicatorDate.getLayoutParams();
                                    layoutParams.goneTopMargin = AutoSizeUtils.pt2px(mContext, 64f);
                                    mIndicatorDate.setLayoutParams(layoutParams);
                                } else {
                                    mLayoutApply.setVisibility(View.VISIBLE);

                                }

                            }
                            // mTvOrderNumber gets a 15pt gone margin when the date strip is hidden
                            // and task cards show, and 64pt in every other case. Either value
                            // takes effect only while its top target is gone.
                            if(mIndicatorDate.getVisibility()==View.GONE){
                                ConstraintLayout.LayoutParams  layoutParams= (ConstraintLayout.LayoutParams) mTvOrderNumber.getLayoutParams();
                                layoutParams.goneTopMargin= AutoSizeUtils.pt2px(mContext,mRecyclerViewTask.getVisibility()==View.VISIBLE?15:64f);
                                mTvOrderNumber.setLayoutParams(layoutParams);
                            }else{
                                ConstraintLayout.LayoutParams  layoutParams= (ConstraintLayout.LayoutParams) mTvOrderNumber.getLayoutParams();
                                layoutParams.goneTopMargin= AutoSizeUtils.pt2px(mContext,64f);
                                mTvOrderNumber.setLayoutParams(layoutParams);
                            }
                            // Tapping a card opens the task detail by its activity id. Tapping the
                            // refresh child view calls refresh instead, which updates progress in
                            // place without reloading the page.
                            mTaskAdapter.setOnItemClickListener((adapter1, view, position) -> {
                                MultipleItemEntity data = mTaskAdapter.getItem(position);
                                int id = data.getField(CommonOb.MultipleFields.ID);
                                ARouter.getInstance()
                                        .build("/shop/task/detail")
                                        .withInt("id", id)
                                        .navigation();
                            });
                            mTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                    if (view.getId() == R.id.layoutRefresh) {
                                        refresh();
                                    }
                                }
                            });
                        }

                    }
                })
                .error(new GlobleSmartRefreshError(mSmartRefresh) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if ("当前用户不是店主".equals(msg)) {
                            EventBus.getDefault().post(new MessageEvent<>("main_index", IndexType.INDEX_INDEX));
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void getUserInfo() {
        // Compares the server member type with the locally stored one. Only when they differ is
        // the stored profile updated and a tag_change_by_tg event posted, which onMessageEvent
        // answers with a full onRefresh. If the database step throws, the exception is printed and
        // the event is not sent. The callback also ends the refresh animation.
        Call call = RestClient.builder()
                .url("v1/member/member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSmartRefresh != null) {
                            mSmartRefresh.finishRefresh();
                        }
                        //获取当前登陆人的信息
                        JSONObject objectData = JSON.parseObject(response).getJSONObject("data");
                        JSONObject member = objectData.getJSONObject("member");
                        JSONObject memberProfile = objectData.getJSONObject("memberProfile");
                        final int type = member.getIntValue("type");
                        if (type != DataBaseUtil.getMemberType()) {
                            try {
                                //身份变更，更新本地用户信息
                                UserProfile userProfile = DataBaseUtil.getUserInfo();
                                userProfile.setType(type);
                                DatabaseManager.getInstance().getDao().update(userProfile);
                                //发送身份变更的消息
                                EventBus.getDefault().post(new MessageEvent<>("tag_change_by_tg", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }


    private void refresh() {
        // Fetches the current order progress of the tasks and merges it into the existing card
        // entities without rebuilding the adapter. It relies on mTaskAdapter having been set by an
        // earlier store index response.
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/member-store/refresh-team-order-num")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray upg_activities = JSON.parseObject(response).getJSONArray("data");
                        final int lengthTask = upg_activities == null ? 0 : upg_activities.size();
                        List<MultipleItemEntity> taskData = mTaskAdapter.getData();
                        // For each card, the first server entry whose activity_id string equals
                        // the card's id is applied: progress goes into EXTEND_2, then stops the
                        // inner loop. If the card's target in EXTEND_3 is non-empty, both values
                        // are parsed as doubles. A target of "10" with progress "10" marks the
                        // card finished; progress "8" keeps the status name from the original
                        // load.
                        for (int i = 0; i < taskData.size(); i++) {
                            MultipleItemEntity multipleItemEntity = taskData.get(i);
                            Integer multipleItemEntityId = multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                            String s = String.valueOf(multipleItemEntityId.intValue());
                            for (int j = 0; j < lengthTask; j++) {
                                JSONObject jobj = upg_activities.getJSONObject(j);
                                final String progress_order_num = jobj.getString("progress_order_num");
                                final String activity_id = jobj.getString("activity_id");
                                if (s.equals(activity_id)) {
                                    multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_2,progress_order_num);
                                    String extend3 = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
                                    if(!TextUtils.isEmpty(extend3)){
                                        double extend3Double = Double.parseDouble(extend3);
                                        double progress_order_numDouble = Double.parseDouble(progress_order_num);
                                        if(progress_order_numDouble>=extend3Double){
                                            multipleItemEntity.setField(CommonOb.ExtendFields.EXTEND_8,"已完成");
                                        }
                                    }
                                    mTaskAdapter.setData(i,multipleItemEntity);
                                    break;
                                }
                            }

                        }

                    }
                })
                .error(new GlobleError() {
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Maps profit, order_num and increase_team_count into the LEFT, PRICE and RIGHT fields of a
     * new entity. Keys are read as strings, so missing ones become null fields.
     */
    private MultipleItemEntity addDataItem(JSONObject today_data) {
        final String profit = today_data.getString("profit");
        final String order_num = today_data.getString("order_num");
        final String increase_team_count = today_data.getString("increase_team_count");

        final MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.LEFT, profit)
                .setField(CommonOb.MultipleFields.PRICE, order_num)
                .setField(CommonOb.MultipleFields.RIGHT, increase_team_count)
                .build();
        return entity;
    }

    /**
     * Starts every section without one waiting for another, so callbacks can land in any order.
     * getTaskUpdateInfo opens the popup chain. showDateType draws tabs from the stored date types
     * before getDateType fetches the server list. getRemoteStatistics loads figures for the
     * current selection after its delay. onResume and two message events also call this, so the
     * popups and requests repeat each time.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getTaskUpdateInfo();
        getStoreIndex();
        getMemberCertificate();
        showDateType();
        getSpeicalConfig();
        getDateType();
        getRemoteStatistics();
        getMenu();
    }

    /**
     * Adds the currency sign in front and shrinks only that first character to 60% size: "12.50"
     * becomes "¥12.50" with only the sign reduced. The inclusive-start flag means text inserted at
     * position 0 would also be shrunk.
     */
    private SpannableString getPriceString(String data) {
        SpannableString spannableString = new SpannableString("¥" + data);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Sign-in, shop-upload and audit events only set isRefresh. The certification event refetches
     * the sign status that the certification click handlers read. An identity change or a
     * successful store application triggers a full onRefresh.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        final String action = event.getAction();
        if ("sign_in".equals(action) || "upload_shop".equals(action)) {
            isRefresh = true;
        } else if ("shop_certification_refresh".equals(action)) {
            getSignStatus();
        } else if ("SHOP_AUDIT_REFRESH".equals(action)) {
            //审核结果回调，设置刷新
            isRefresh = true;
        } else if ("tag_change_by_tg".equals(action)) {
            onRefresh(mSmartRefresh);
        }else if("store_apply_success".equals(action)){
            onRefresh(mSmartRefresh);
        }
    }

    /**
     * Refreshes every time the fragment resumes, in addition to the autoRefresh started in
     * onBindView.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh(mSmartRefresh);
    }

    /**
     * The settings page receives the locally stored member type and id_2 from the last store index
     * response; id_2 is 0 until one arrives.
     */
    @OnClick(R2.id.mIvSetting)
    public void onShopClick() {
        ARouter.getInstance().build("/shop/setting")
                .withInt("type", DataBaseUtil.getMemberType())
                .withInt("id", id_2)
                .navigation();
    }

    @OnClick(R2.id.mIvShare)
    public void onShareClick() {
        ARouter.getInstance().build("/shop/share")
                .navigation();
    }

    /**
     * With is_auth 1, is_sign chooses the route: 10 opens the success page, -1 and -2 fetch the
     * registration URL, 1 only shows a waiting message, and any other value fetches the signing
     * URL. Without is_auth 1 the registration URL is fetched. Both values stay 0 until
     * getSignStatus answers, so a first tap goes to registration.
     */
    public void onCertification1Click() {
        if (isAuth == 1) {
            switch (isSign) {
                case 10:
                    ARouter.getInstance().build("/shop/certification/success")
                            .navigation();
                    break;
                case -2:
                case -1:
                    //未认证
                    getCertificationAddress();
                    break;
                case 1:
                    showMessage("签约中，请耐心等待");
                    break;
                default:
                    getSignAddress();
                    break;
            }
        } else {
            getCertificationAddress();
        }
    }

    /**
     * Same routing as onCertification1Click, except that is_sign 10 loads the sign detail and
     * passes its response on.
     */
    public void onCertificationClick() {
        if (isAuth == 1) {
            switch (isSign) {
                case 10:
                    getSignDetail();
                    break;
                case -2:
                case -1:
                    //未认证
                    getCertificationAddress();
                    break;
                case 1:
                    showMessage("签约中，请耐心等待");
                    break;
                default:
                    getSignAddress();
                    break;
            }
        } else {
            getCertificationAddress();
        }
    }


    /**
     * Stores is_auth and is_sign for the two certification click handlers. Only success is
     * handled, so the previous values remain until a response arrives.
     */
    private void getSignStatus() {
        Call call = RestClient.builder()
                .url("v1/protocol/sign-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        isAuth = data.getIntValue("is_auth");
                        isSign = data.getIntValue("is_sign");
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    //获取签约地址
    private void getSignAddress() {
        // This request and the registration one open the same web page route and differ only in
        // endpoint and title. The status read from the response does not affect navigation.
        Call call = RestClient.builder()
                .url("v1/protocol/get-sign-url")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject2 = JSON.parseObject(response);
                        JSONObject data = jsonObject2.getJSONObject("data");
                        String url = data.getString("url");
                        int status = data.getIntValue("status");
                        ARouter.getInstance()
                                .build("/shop/certification/url")
                                .withString("title", "签约认证")
                                .withString("url", url)
                                .navigation();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    //获取认证注册地址
    private void getCertificationAddress() {
        Call call = RestClient.builder()
                .url("v1/protocol/sign-register")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject2 = JSON.parseObject(response);
                        JSONObject data = jsonObject2.getJSONObject("data");
                        String url = data.getString("url");
                        int status = data.getIntValue("status");
                        ARouter.getInstance()
                                .build("/shop/certification/url")
                                .withString("title", "认证注册")
                                .withString("url", url)
                                .navigation();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    //获取签约详情
    private void getSignDetail() {
        Call call = RestClient.builder()
                .url("v1/protocol/sign-detail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The whole response body, not just its data object, is passed as the data
                        // string to the share page.
                        ARouter.getInstance()
                                .build("/shop/certification/share")
                                .withString("data", response)
                                .navigation();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * 保存图片
     */
    void saveBitmap(Bitmap mBitmap) {
        //保存图片
        ShareBitmapLayout generator = new ShareBitmapLayout(mContext);
        // Writes the bitmap through ShareBitmapLayout and shows the value returned by
        // createShareFileByUtil after the saved-to prefix.
        showMessage("图片保存成功到：" + generator.createShareFileByUtil(mContext, mBitmap));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this fragment, the request code and the grant results to
        // ShopHomeDelegateV2PermissionsDispatcher after the base class has handled them.
        ShopHomeDelegateV2PermissionsDispatcher.onRequestPermissionsResult(ShopHomeDelegateV2.this, requestCode, grantResults);
    }

    void onSaveShowRationale(final PermissionRequest request) {
        // Shows the base class's rationale dialog for the pending request, which can then be
        // continued or cancelled through the PermissionRequest.
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        // A denial shows a plain refusal message, while a permanent denial below shows the
        // storage-permission string resource.
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }


    /**
     * verify_progress is set by store index responses for non-owners. isSign is set by
     * getSignStatus and read by both certification click handlers.
     */
    private int verify_progress;
    private int isSign;

    private void getNotice() {
        // Called from each successful store index response. Status 1 shows the top notice bar with
        // its short text and stores the detail, download URL and switch for the tap popup. Any
        // other status hides the bar and keeps the previously stored detail values.
        final Call call = RestClient.builder()
                .url("v1/popup/labour-notice-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        int status = jsonObject.getIntValue("status");
                        if (status == 1) {
                            final String labour_download_notice = jsonObject.getString("labour_download_notice");
                            labour_download_notice_detail = jsonObject.getString("labour_download_notice_detail");
                            labour_android_download_url = jsonObject.getString("labour_android_download_url");
                            labour_download_notice_switch = jsonObject.getIntValue("labour_download_notice_switch");
                            mTvNotice.setText(labour_download_notice);
                            mLayoutNoticeTop.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutNoticeTop.setVisibility(View.GONE);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void getMonthSales() {
        // All four statistics requests follow one pattern: post the current date type, show "0"
        // for an empty value, and replace the title with the server's description. The null check
        // covers the value view; the title view is assigned in the same headerView pass.
        Call call = RestClient.builder()
                .url("v2/member-store/order-amount")
                .params("type", mCurrentDateType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        final String order_amount = jsonObject.getString("order_amount");
                        final String order_amount_desc = jsonObject.getString("order_amount_desc");
                        if (mTvSales != null) {
                            mTvSales.setText(TextUtils.isEmpty(order_amount) ? "0" : order_amount);
                            mTvSalesTitle.setText(order_amount_desc);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void getPeopleNumber() {
        Call call = RestClient.builder()
                .url("v2/member-store/people-num")
                .params("type", mCurrentDateType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        final String team_people_count = jsonObject.getString("team_people_count");
                        final String team_people_count_desc = jsonObject.getString("team_people_count_desc");
                        if (mTvAddPeople != null) {
                            mTvAddPeople.setText(TextUtils.isEmpty(team_people_count) ? "0" : team_people_count);
                            mTvPeopleTitle.setText(team_people_count_desc);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void getOrderNumber() {
        Call call = RestClient.builder()
                .url("v2/member-store/achievement")
                .params("type", mCurrentDateType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        final String order_count = jsonObject.getString("order_count");
                        final String order_count_desc = jsonObject.getString("order_count_desc");
                        if (mTvOrderNumber != null) {
                            mTvOrderNumber.setText(TextUtils.isEmpty(order_count) ? "0" : order_count);
                            mTvOrderNumberTitle.setText(order_count_desc);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    private void getVisitorNumber() {
        Call call = RestClient.builder()
                .url("v2/member-store/visitor-num")
                .params("type", mCurrentDateType)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        final String visit_count = jsonObject.getString("visit_count");
                        final String visit_count_desc = jsonObject.getString("visit_count_desc");
                        if (mTvVisitorPeople != null) {
                            mTvVisitorPeople.setText(TextUtils.isEmpty(visit_count) ? "0" : visit_count);
                            mTvVisitorPeopleTitle.setText(visit_count_desc);
                        }
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Rebuilds shopDateTypeList from the server, marks the type equal to mCurrentDateType as
     * selected, and saves it. The list stored before the save is compared with the new one on a
     * background thread. A difference in count or order, or any exception, makes againData redraw
     * the tabs and reload the figures. For example, stored types 3,4 against new types 3,4,5
     * trigger a redraw, while the same types in the same order do not.
     */
    private void getDateType() {
        Call call = RestClient.builder()
                .url("v2/member-store/stat-date-type")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        shopDateTypeList.clear();
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int length = jsonArray == null ? 0 : jsonArray.size();
                        for (int i = 0; i < length; i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            long id = jobj.getLongValue("type");
                            String desc = jobj.getString("desc");
                            final JSONObject date = jobj.getJSONObject("date");
                            long start_time = date.getLongValue("start_time");
                            long end_time = date.getLongValue("end_time");
                            // The first constructor argument is the 1-based position, and the
                            // times are stored as strings. Each entry must carry a date object,
                            // because its times are read without a null check.
                            ShopDateType type = new ShopDateType(i + 1, (int) id, desc, start_time + "", end_time + ""
                                    , mCurrentDateType == id ? 1 : 0, null);
                            shopDateTypeList.add(type);
                        }
                        //判断是否和原来的一致,不一致时重新展示
                        //先获取
                        final List<ShopDateType> shopDateType = DataBaseUtil.getShopDateType();
                        DataBaseUtil.updateShopDateType(shopDateTypeList);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //判断数量是否一致
                                    if (shopDateTypeList.size() != shopDateType.size()) {
                                        //数量不一致,重新展示
                                        againData();
                                        return;
                                    }
                                    //数量一致则判断类型是否一致
                                    int index = 0;
                                    // The sizes were checked equal just above, so indexing into
                                    // the new list with the old list's position stays in range.
                                    for (ShopDateType type : shopDateType) {
                                        final ShopDateType shopDateType1 = shopDateTypeList.get(index);
                                        if (type.getType() != shopDateType1.getType()) {
                                            //类型不一致
                                            againData();
                                            return;
                                        }
                                        index++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    againData();
                                }
                            }
                        }).start();
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Does nothing when the fragment has no activity. Otherwise it switches back to the UI thread,
     * because showDateType rebuilds the indicator views.
     */
    private void againData() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDateType();
                    getRemoteStatistics();
                }
            });
        }
    }

    /**
     * Reloads the date types from the database into the shared list. The entry with status 1 wins,
     * the last one if there are several; with none, the first entry is chosen. For [type 3 status
     * 0, type 4 status 1] this gives position 1 and type 4. With an empty list, selectPosition
     * stays -1 and mCurrentDateType keeps its old value. The tab strip is hidden for zero or one
     * entries.
     */
    private void showDateType() {
        shopDateTypeList.clear();
        final List<ShopDateType> shopDateType = DataBaseUtil.getShopDateType();
        shopDateTypeList.addAll(shopDateType);
        int selectPosition = -1;
        int position = 0;
        for (ShopDateType shopDateType1 : shopDateType) {
            if (shopDateType1.getStatus() == 1) {
                //已选中
                selectPosition = position;
                mCurrentDateType = shopDateType1.getType();
                mCurrentDateDes = shopDateType1.getDesc();
            }
            position++;
        }
        if (selectPosition == -1) {
            if (shopDateTypeList.size() > 0) {
                selectPosition = 0;
                ShopDateType shopDateType1 = shopDateTypeList.get(selectPosition);
                mCurrentDateType = shopDateType1.getType();
                mCurrentDateDes = shopDateType1.getDesc();
            }
        }
        mIndicatorDate.setVisibility(shopDateTypeList.size() <= 1 ? View.GONE : View.VISIBLE);
        initMagic(shopDateTypeList, selectPosition);
    }

    /**
     * Builds a new navigator and adapter on each call over the shared list. A tab click marks only
     * the clicked position as selected, saves the list so the next showDateType restores that
     * choice, and reloads the four figures for the new type.
     */
    private void initMagic(List<ShopDateType> days, int selectPosition) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mIndicatorDate);
        adapter = new ShopDateNavigatorAdapter(commonNavigator, fragmentContainerHelper, mContext, days, new ShopDateNavigatorAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position, ShopDateType entity) {
                int index = 0;
                for (ShopDateType shopDateType : shopDateTypeList) {
                    if (index != position) {
                        //设置为未选中
                        shopDateType.setStatus(0);
                    } else {
                        //设置为选中状态
                        shopDateType.setStatus(1);
                        mCurrentDateType = shopDateType.getType();
                        mCurrentDateDes = shopDateType.getDesc();
                    }
                    shopDateTypeList.set(index, shopDateType);
                    index++;
                }
                DataBaseUtil.updateShopDateType(shopDateTypeList);
                getRemoteStatistics();
            }
        });
        commonNavigator.setAdapter(adapter);
        mIndicatorDate.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws a divider 1pt wide and 26pt tall between the tab titles; the middle-only setting
        // below keeps it off both ends.
        titleContainer.setDividerDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.ec_color_bg_e5e5e5)) {
            @Override
            public int getIntrinsicWidth() {
                return AutoSizeUtils.pt2px(mContext, 1f);
            }

            @Override
            public int getIntrinsicHeight() {
                return AutoSizeUtils.pt2px(mContext, 26);
            }
        });
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Moves the indicator to the chosen position so the stored selection is highlighted when
        // the strip is first shown.
        fragmentContainerHelper.handlePageSelected(selectPosition);
    }

    /**
     * Waits 500 ms on the main looper before sending the four requests. Each call schedules its
     * own batch, so onRefresh followed by againData sends two sets.
     */
    private void getRemoteStatistics() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                getVisitorNumber();
                getOrderNumber();
                getPeopleNumber();
                getMonthSales();
            }
        }, 500);
    }

    /**
     * Creates a fresh adapter over configSpecialList on every call, then clears the list. Success
     * builds one child per content item, with the local user id in EXTEND_1, and wraps them in one
     * entity whose item type comes from plate_index. An empty plate_index shows an empty list. The
     * error path also installs the cleared list, so a failure empties listConfig instead of
     * keeping older content.
     */
    public void getSpeicalConfig() {
        mConfigAdapter = new IndexConfigAdapter(configSpecialList);
        //清除
        configSpecialList.clear();
        final Call call_refush = RestClient.builder()
                .url("v1/index/special-active-config")
                .params("page_type", 2)
                .success(s -> {
                    JSONObject rootJson = JSONObject.parseObject(s);
                    JSONObject data = rootJson.getJSONObject("data");

                    final String version = data.getString("plate_type");
                    final String rankMode = data.getString("plate_index");// 版式样式
                    final JSONArray ad_imagesJson = data.getJSONArray("content");
                    int length_1 = ad_imagesJson == null ? 0 : ad_imagesJson.size();
                    List<MultipleItemEntity> multipleItemEntityList = new ArrayList<>();
                    long useID = DataBaseUtil.getUserId();
                    for (int i = 0; i < length_1; i++) {
                        JSONObject jasonAdimg = ad_imagesJson.getJSONObject(i);
                        final String type = jasonAdimg.getString("type");
                        final String param = jasonAdimg.getString("param");
                        final String image = jasonAdimg.getString("image");
                        // way is read as an int, defaulting to 0 when absent; the other fields
                        // stay strings and may be null.
                        final int way = jasonAdimg.getIntValue("way");
                        final String name = jasonAdimg.getString("name");
                        final String target_id = jasonAdimg.getString("target_id");
                        MultipleItemEntity entityAdimg = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.IMAGE_URL, image)
                                .setField(CommonOb.MultipleFields.TAG, type)
                                .setField(CommonOb.MultipleFields.ID, param)
                                .setField(CommonOb.MultipleFields.NAME, name)
                                .setField(CommonOb.MultipleFields.WAY, way)
                                .setField(CommonOb.ExtendFields.EXTEND_1, useID)
                                .build();
                        multipleItemEntityList.add(entityAdimg);
                    }
                    MultipleItemEntity entity = null;
                    if (EmptyUtils.isEmpty(rankMode)) {
                        mConfigAdapter.setNewData(configSpecialList);
                        listConfig.setAdapter(mConfigAdapter);
                        listConfig.setLayoutManager(new LinearLayoutManager(mContext));
                        return;
                    } else if (CONFIG_STYLE_1.equals(rankMode)) {
                        entity = MultipleItemEntity.builder()
                                .setItemType(70001)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    } else if (CONFIG_STYLE_2_1.equals(rankMode)) {

                        entity = MultipleItemEntity.builder()
                                .setItemType(70002)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    } else if (CONFIG_STYLE_2_2.equals(rankMode)) {

                        entity = MultipleItemEntity.builder()
                                .setItemType(70003)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    } else if (CONFIG_STYLE_3_1.equals(rankMode)) {

                        entity = MultipleItemEntity.builder()
                                .setItemType(70004)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    } else if (CONFIG_STYLE_3_2.equals(rankMode)) {

                        entity = MultipleItemEntity.builder()
                                .setItemType(70005)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    } else if (CONFIG_STYLE_3_3.equals(rankMode)) {

                        entity = MultipleItemEntity.builder()
                                .setItemType(70006)
                                .setField(CommonOb.MultipleFields.LIST, multipleItemEntityList)
                                .build();
                    }
                    configSpecialList.add(entity);
                    mConfigAdapter.setNewData(configSpecialList);
                    listConfig.setAdapter(mConfigAdapter);
                    listConfig.setLayoutManager(new LinearLayoutManager(mContext));


                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        mConfigAdapter.setNewData(configSpecialList);
                        listConfig.setAdapter(mConfigAdapter);
                        listConfig.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                })
                .build()
                .get();


        mCalls.add(call_refush);
    }

    /**
     * Second popup stage. Each activity entry with an image gets an image popup that closes itself
     * when tapped. Dismissing one shows the next queued popup, and dismissing the last one starts
     * the prize stage. With no images, or on a request error, the prize stage starts at once.
     */
    private void getTaskInfo() {
        RestClient.builder()
                .url("v1/member-store/pop-up")
                .params("type", "upg_activity")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray upgActivity = JSON.parseObject(response).getJSONObject("data").getJSONArray("upg_activity");
                        final int length = upgActivity == null ? 0 : upgActivity.size();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = upgActivity.getJSONObject(i);
                            final int pop_type = jsonObject.getInteger("pop_type");
                            final String pop_string = jsonObject.getString("pop_string");
                            final String pop_img = jsonObject.getString("pop_img");
                            if (!TextUtils.isEmpty(pop_img)) {
                                final IndexCouponWindow pop = new IndexCouponWindow(mContext, pop_img);
                                pop.setListener(new IndexCouponWindow.OnPicClickListener() {
                                    @Override
                                    public void onClick() {
                                        pop.dismiss();
                                    }
                                });
                                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (pops.size() > 0) {
                                            pops.get(0).showPopupWindow();
                                            pops.remove(0);
                                        } else {
                                            getTaskRewardInfo();
                                        }
                                    }
                                });
                                pops.add(pop);
                            }
                        }
                        // Shows the first queued popup and removes it from the queue; the rest
                        // appear one by one through their dismiss listeners.
                        if (pops.size() > 0) {
                            pops.get(0).showPopupWindow();
                            pops.remove(0);
                        } else {
                            getTaskRewardInfo();
                        }
                    }


                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        getTaskRewardInfo();
                    }
                })
                .build()
                .get();
    }

    /**
     * Last popup stage. Type 5 prizes with a non-empty addrs object get the address-choosing
     * popup, type 5 prizes without addresses get the reward popup with goods and sku ids, and
     * other types get the short reward popup. Each dismiss shows the next entry in rewardPops, and
     * nothing follows the last one.
     */
    private void getTaskRewardInfo() {
        RestClient.builder()
                .url("v1/member-store/pop-up")
                .params("type", "upg_activity_prize")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        rewardPops.clear();
                        JSONObject match = JSON.parseObject(response).getJSONObject("data");
                        JSONArray upgActivityPrize = match.getJSONArray("upg_activity_prize");
                        final int length = upgActivityPrize == null ? 0 : upgActivityPrize.size();

                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = upgActivityPrize.getJSONObject(i);
                            final int pop_prize_type = jsonObject.getInteger("pop_prize_type");
                            final String pop_title = jsonObject.getString("pop_title");
                            final String pop_prize_icon = jsonObject.getString("pop_prize_icon");
                            final String pop_prize_name = jsonObject.getString("pop_prize_name");
                            final String pop_prize_id = jsonObject.getString("pop_prize_id");
                            final String goods_id = jsonObject.getString("goods_id");
                            final String sku_id = jsonObject.getString("sku_id");
                            final int HOUSEHOLD_GOODS = 5;
                            if (pop_prize_type == HOUSEHOLD_GOODS) {
                                JSONObject addrs = jsonObject.getJSONObject("addrs");
                                if (addrs != null && addrs.size() > 0) {
                                    final TaskChooseAddressPop taskChoosePop = new TaskChooseAddressPop(mContext, pop_title, pop_prize_icon, pop_prize_name, pop_prize_id, goods_id, sku_id, addrs);
                                    taskChoosePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (rewardPops.size() > 0) {
                                                rewardPops.get(0).showPopupWindow();
                                                rewardPops.remove(0);
                                            }
                                        }
                                    });
                                    rewardPops.add(taskChoosePop);
                                } else {
                                    final TaskRwardPop taskRwardPop = new TaskRwardPop(mContext, pop_title, pop_prize_icon, pop_prize_name, pop_prize_id, goods_id, sku_id);
                                    taskRwardPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            if (rewardPops.size() > 0) {
                                                rewardPops.get(0).showPopupWindow();
                                                rewardPops.remove(0);
                                            }
                                        }
                                    });
                                    rewardPops.add(taskRwardPop);
                                }
                            } else {
                                final TaskRwardPop taskRwardPop = new TaskRwardPop(mContext, pop_title, pop_prize_icon, pop_prize_name);
                                taskRwardPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (rewardPops.size() > 0) {
                                            rewardPops.get(0).showPopupWindow();
                                            rewardPops.remove(0);
                                        }
                                    }
                                });
                                rewardPops.add(taskRwardPop);
                            }
                        }
                        // Starts the queue by showing and removing its head; with an empty list no
                        // popup is shown and the chain ends here.
                        if (rewardPops.size() > 0) {
                            rewardPops.get(0).showPopupWindow();
                            rewardPops.remove(0);
                        }

                    }


                })
                .error(new GlobleError())
                .build()
                .get();
    }

    /**
     * First popup stage, started by onRefresh. Level-up images are queued in updatePops and shown
     * one at a time. Dismissing the last one, an empty result or a request error moves on to
     * getTaskInfo.
     */
    private void getTaskUpdateInfo() {
        RestClient.builder()
                .url("v1/member-store/pop-up")
                .params("type", "upg_activity_level_up")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        updatePops.clear();
                        JSONArray upgActivityLevelUp = JSON.parseObject(response).getJSONObject("data").getJSONArray("upg_activity_level_up");
                        final int length = upgActivityLevelUp == null ? 0 : upgActivityLevelUp.size();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = upgActivityLevelUp.getJSONObject(i);
                            final int pop_type = jsonObject.getInteger("pop_type");
                            final String pop_img = jsonObject.getString("pop_img");
                            if (!TextUtils.isEmpty(pop_img)) {
                                final IndexCouponWindow pop = new IndexCouponWindow(mContext, pop_img);
                                pop.setListener(new IndexCouponWindow.OnPicClickListener() {
                                    @Override
                                    public void onClick() {
                                        pop.dismiss();
                                    }
                                });
                                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (updatePops.size() > 0) {
                                            updatePops.get(0).showPopupWindow();
                                            updatePops.remove(0);
                                        } else {
                                            getTaskInfo();
                                        }
                                    }
                                });
                                updatePops.add(pop);
                            }
                        }
                        if (updatePops.size() > 0) {
                            updatePops.get(0).showPopupWindow();
                            updatePops.remove(0);
                        } else {
                            getTaskInfo();
                        }

                    }


                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        getTaskInfo();
                    }
                })
                .build()
                .get();
    }

    /**
     * Rebuilds the menu grid from store-menu. Only the keys listed in the switch get a tile;
     * unknown or empty keys are dropped because id stays empty. Each tile records is_new in
     * EXTEND_16, and the chatbot and wx_community tiles also carry a status code and name in
     * EXTEND_99 and EXTEND_98.
     */
    private void getMenu() {
        RestClient.builder()
                .url("v1/member-store/store-menu")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                        int length = jsonArray != null ? jsonArray.size() : 0;
                        final List<MultipleItemEntity> deleteList = new ArrayList<>();
                        for (int j = 0; j < length; j++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                            String name = jsonObject2.getString("name");
                            String key = jsonObject2.getString("key");
                            int is_new = jsonObject2.getIntValue("is_new");
                            Drawable drawable = null;
                            String id = "";
                            if (EmptyUtils.isNotEmpty(key)) {
                                switch (key) {
                                    case "examine":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shape_home_service_audit_manager);
                                        break;
                                    case "balance":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_money);
                                        break;
                                    case "bag":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_audit_shopping_bag);
                                        break;
                                    case "team":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_user);
                                        break;
                                    case "flow":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_flow);
                                        break;
                                    case "integral":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_integral);
                                        break;
                                    case "coupon":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_coupon);
                                        break;
                                    case "group":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_mine_ping);
                                        break;
                                    case "order":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_order);
                                        break;
                                    case "query":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_search);
                                        break;
                                    case "source_activity":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_se);
                                        break;
                                    case "customer":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_user);
                                        break;
                                    case "bill":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_se);
                                        break;
                                    case "wx_community":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_wx_sq);
                                        break;
                                    case "community":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_community);
                                        break;
                                    // login_status 1 picks the first chat icon and any other value
                                    // the second. The status is read again below so it can be
                                    // stored on the entity.
                                    case "chatbot":
                                        id = key;
                                        int loginstatus = jsonObject2.getIntValue("login_status");
                                        String loginstatusName = jsonObject2.getString("login_status_name");
                                        if (loginstatus == 1) {
                                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_chat_o);
                                        } else {
                                            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_chat_c);
                                        }
                                        break;
                                    case "manage_team":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_shop_home_service_man);
                                        break;
                                    case "activity":
                                        id = key;
                                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ec_shop_home_service_activity);
                                        break;
                                }
                            }
                            if (!TextUtils.isEmpty(id)) {
                                MultipleItemEntity entity = buildMenu(name, key, drawable);
                                entity.setField(CommonOb.ExtendFields.EXTEND_16, is_new);
                            if(id.equals("chatbot")) {
                                int loginstatus = jsonObject2.getIntValue("login_status");
                                String loginstatusName = jsonObject2.getString("login_status_name");
                                entity.setField(CommonOb.ExtendFields.EXTEND_99, loginstatus);
                                entity.setField(CommonOb.ExtendFields.EXTEND_98, loginstatusName);
                            }else if(id.equals("wx_community")){
                                int use_status = jsonObject2.getIntValue("use_status");
                                String use_status_name = jsonObject2.getString("use_status_name");
                                entity.setField(CommonOb.ExtendFields.EXTEND_99, use_status);
                                entity.setField(CommonOb.ExtendFields.EXTEND_98, use_status_name);
                            }

                                deleteList.add(entity);
                            }
                        }
                        // The tiles are wrapped in a single item of type 996 with span 12;
                        // getMenuIndex and getStoreIndex look for that type.
                        MultipleItemEntity entityGoods = MultipleItemEntity.builder()
                                .setItemType(996)
                                .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonOb.MultipleFields.LIST, deleteList)
                                .build();
                        // If a type 996 item exists, index[0] is -1 and the item is replaced in
                        // place at index[1]. Otherwise both slots stay 0 and the grid is inserted
                        // at position 0 of the data. For data [A, menu, B] the result is {-1, 1},
                        // which replaces position 1.
                        int[] index = getMenuIndex();
                        if (index[0] == -1) {
                            mAdapter.setData(index[1], entityGoods);
                        } else {
                            mAdapter.addData(index[1], entityGoods);
                        }
                    }
                }).error(new GlobleError(){
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);

                    }
                })
                .build()
                .get();
    }

    /**
     * Default tile: item type 109, span 3, the key as ID, the drawable stored under IMAGE_URL,
     * status 1, empty EXTEND_1 and EXTEND_2, EXTEND_3 false, and TAG 0, the badge count that
     * getStoreIndex fills for "examine". getMenu then overwrites EXTEND_16 with is_new.
     */
    private MultipleItemEntity buildMenu(String name, String id, Drawable drawable) {
        return MultipleItemEntity.builder()
                .setItemType(109)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                .setField(CommonOb.MultipleFields.ID, id)
                .setField(CommonOb.MultipleFields.IMAGE_URL, drawable)
                .setField(CommonOb.MultipleFields.NAME, name)
                .setField(CommonOb.MultipleFields.STATUS, 1)
                .setField(CommonOb.ExtendFields.EXTEND_1, "")
                .setField(CommonOb.ExtendFields.EXTEND_2, "")
                .setField(CommonOb.ExtendFields.EXTEND_3, false)
                .setField(CommonOb.ExtendFields.EXTEND_16, 0)
                .setField(CommonOb.MultipleFields.TAG, 0)
                .build();
    }

    /**
     * 获取菜单的位置
     */
    private int[] getMenuIndex() {
        // Scans from the end, so the last item of type 996 is the one returned.
        int[] anInt = new int[2];
        List<MultipleItemEntity> data = mAdapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            MultipleItemEntity multipleItemEntity = data.get(i);
            if (multipleItemEntity.getItemType() == 996) {
                anInt[0] = -1;
                anInt[1] = i;
                return anInt;
            }
        }
        return anInt;
    }

    /**
     * Returns this fragment's fixed scene value to BaseEcFragment.
     */
    @Override
    public int getCrashScene() {
        return 172619;
    }

}

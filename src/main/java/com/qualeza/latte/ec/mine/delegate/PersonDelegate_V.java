/*
 * Drives the personal-center screen: a pull-to-refresh, two-column staggered list whose inflated
 * header shows the member's name, avatar, balances, order badges, logistics flipper and sign-in
 * entry, followed by menu, notice, group, banner and recommended-goods rows. onRefresh runs on
 * bind and on every resume after the first, and starts several requests side by side. getMenu then
 * chains into getPtMineInfo, which chains into getMemberInfo, while getUserInfo chains into
 * getMemberCertificate and the first recommendation page is fetched a second later. Rows are found
 * in the adapter by item type each time a response lands, so insertions and removals follow the
 * list as it stands rather than fixed positions. Incoming MessageEvent actions trigger partial
 * reloads, and most requests add their Call to mCalls.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleSmartRefreshError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.database.MidCache;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.call.IndexCallMannager;
import com.qualeza.latte.ec.helper.widget.AutoQdDialog;
import com.qualeza.latte.ec.listenner.PersonClickListener;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.main.dialog.TipShoperPopWindow;
import com.qualeza.latte.ec.mine.PersonServiceType;
import com.qualeza.latte.ec.mine.adapter.PersonAllAdapter;
import com.qualeza.latte.ec.mine.dialog.PersonMemberTipsPop;
import com.qualeza.latte.ec.widget.SortGridDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MyStaggeredGridLayoutManager;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.marqueeview.MarqueeView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.Rxtimer;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.qualeza.latte.wechat.LatteWeChat;
import com.qualeza.latte.wechat.callbacks.IWeChatSignInCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Acts as the listener for pull-to-refresh, adapter load-more, the protocol popup's agree/disagree
 * choice, every header click and the member-tips countdown end, so these callbacks all land back
 * in this one fragment and share its fields.
 */
public class PersonDelegate_V extends BaseEcFragment implements OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TipShoperPopWindow.OnAgreeProtocal, View.OnClickListener, PersonMemberTipsPop.onCountDowListener {

    private static final String TAG = "PersonDelegate_V";
    @BindView(R2.id.recyclerViewList)
    RecyclerView recyclerViewList;

    /**
     * finishRefresh is called from the success path of getUserInfo, getMemberInfo and the
     * recommendation request, so the spinner stops as soon as the first of them returns.
     */
    @BindView(R2.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * The scroll listener in onBindView switches this toolbar's background between transparent and
     * white.
     */
    @BindView(R2.id.tb_index)
    Toolbar mTbIndex;

    @BindView(R2.id.icon_index_scan)
    IconTextView mIconIndexScan;

    @BindView(R2.id.layout_left)
    RelativeLayout mLayoutLeft;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;

    @BindView(R2.id.icon_index_message)
    IconTextView mIconIndexMessage;
    //消息数
    @BindView(R2.id.layout_right)
    BGABadgeLinearLayout mLayoutRight;

    /**
     * Visible only while the list's accumulated scroll is past 30 px, together with the white
     * toolbar.
     */
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;


    /**
     * Filled from member.id in getMemberInfo and 0 until then; getMessageNumber, the QR share link
     * and the clipboard copy all read it.
     */
    private int userId;
    View layoutLogistics;
    /**
     * A ViewFlipper inside the header. showLogisticsInfo rebuilds its children on each response,
     * and onRefresh stops it before reloading.
     */
    ViewFlipper recyclerView;
    /**
     * 默认的最大格子数目
     */
    private final int MAX_GRIDE_VIEW_NUMBER = 12;
    /**
     * Read only by the PROFILE_WECHAT branch of onMessageEvent, which skips its update while this
     * is null.
     */
    protected MultipleItemEntity itemEntityHeader;
    private PersonAllAdapter mAdapter;
    private MyStaggeredGridLayoutManager manager;
    private HashMap<String, Drawable> menus = new HashMap<String, Drawable>();
    /**
     * Kept so onProtocalAgreeCommit can dismiss the popup; the commit's sign-out branch also runs
     * only while this is set.
     */
    private TipShoperPopWindow tipShopPop;

    /**
     * Next recommendation page to request. onRefresh resets it to 1, and each parsed response
     * increments it, whether or not the page was empty.
     */
    private int page = 1;
    /**
     * Whether the recommendation title row is in the list. It stops a second title on later pages,
     * and removeRecommendData sets or clears it on page 1.
     */
    private boolean isAddGuess = false;
    private String mAvatar = "";
    /**
     * type holds member.type from getMemberInfo and starts at -1; checkUserInfoByType branches on
     * type > 1. question_status is stored from getUserInfo.
     */
    private int type = -1, question_status = -1, isAuth;
    private boolean isLogout = true, isExamDeal, isReload = false;
    private Activity mParentActivity;
    /**
     * Refreshed from the stored UserProfile in onRefresh and replaced after a WeChat sync; qrCode
     * declares locals with these same names, so it never reads these fields.
     */
    private String mShareUserName = "", mShareAvatar = "";
    private int mServiceIndex = -1;
    private int userType = 1;
    /**
     * qrCode appends one entry per share image, holding the image URL, the QR bitmap, the user
     * name and the avatar.
     */
    private List<MultipleItemEntity> shareDatas = new ArrayList<>();
    /**
     * Set from memberProfile.wechat in getMemberInfo and replaced by the data of PROFILE_WECHAT
     * events.
     */
    private String wechat = "";
    /**
     * Lets onResume skip the reload on the first resume, because onBindView has just run onRefresh
     * itself.
     */
    private boolean isFirstEnter = true;
    /**
     * Cached share QR bitmap. onLayoutQrClick builds it only while this is null, and a logout or
     * sign_up event recycles it and sets it back to null, so the next account gets a code with its
     * own userId.
     */
    private Bitmap shareMini;

    /**
     * Inflated once by showMinHeaderAll and added as the adapter header; every header view field
     * below is looked up from it.
     */
    View headerView;
    /**
     * Set in getMemberInfo. clock_in_continuous_days holds the personal_center_entr_switch flag
     * rather than a count. Together with daily_check_in_switch it decides what the sign-in entry
     * shows and where a tap on it leads.
     */
    private boolean clock_in_continuous_days, daily_check_in_switch;

    private TextView mTvCommentIns;
    private BubbleLayout mLayoutCommentIns;
    ConstraintLayout topTipsCl;
    AppCompatImageView mIvTop, mIvAvatar;
    // 信用购买
    LinearLayoutCompat mLayoutCredit;
    AppCompatTextView tvCreditInfo, mTvNickName, mTvNickNameTag, mTvDou, mTvHistory,
            mTvNumber, mTvCollect, mTvCoupon, mTvMoney4, mTvMoneyBalance, mTvShopTitle2,
            mTvMoney4Title, mTvSuperiorName, mTvSplit;
    ShapeTextView ivCollectNew, ivCouponNewTag;
    BGABadgeImageView mIconUnComment, mIconUnGet, mIconUnPay, mIconUnSend, mIconUnService;
    View mLayoutHistory;

    // 快捷的底部布局
    LinearLayoutCompat mLayoutBottom;
    private Queue<BasePopupWindow> queue = new ConcurrentLinkedQueue<>();
    //是否已添加发货通知
    private boolean isAddNotice = false;
    /**
     * Saved from the lucky_activity notice so a tap on the top tips bar can pass them to the
     * lottery list; null or empty values are sent as empty strings.
     */
    private String activity_id = "", record_id = "";

    /**
     * Last unread count applied to the badge. The badge changes only when a response differs from
     * this value, so a first response of 0 leaves the badge as the layout set it.
     */
    private int msgNumber;
    /**
     * Carries only the countdown tick, which is why countdown and onDestroy may clear all of its
     * callbacks. Other delayed work in this class is posted on fresh Handler instances instead.
     */
    private Handler mHandler = new Handler();
    /**
     * The countdown tick currently scheduled on mHandler; countdown removes it before posting a
     * new one.
     */
    private Runnable runnable;
    private PersonMemberTipsPop personMemberTipsPop;
    /**
     * Ticks once a second to count end_time down for the trial-store tag; onDestroy cancels it and
     * sets it to null.
     */
    private Rxtimer rxtimer = new Rxtimer();
    /**
     * Remaining trial time in milliseconds: left_time seconds times 1000. For example, 2 s gives
     * 2000, then 1000, 0 and -1000 on successive ticks, and the tick after that resets it to 0 and
     * cancels the timer.
     */
    private long end_time = 0;
    private TextBoldView tvMicrobeanSign;
    View mLayerMicrobean, mLayoutDou;
    private View layoutSignTop, ivSignBottomBg;
    MarqueeView mSignMarqueeView;
    /**
     * Marquee messages. Index 0 is the fixed text added in onBindView, and index 1 is the streak
     * text that getMemberInfo appends once and then overwrites.
     */
    List<String> signStr = new ArrayList<>();
    private ImageView ivMicrobeanIcon;
    private AppCompatImageView layoutNameRed;
    private ShapeConstraintLayout layoutName;

    @Override
    public Object setLayout() {
        return R.layout.delegate_person;
    }

    /**
     * Order matters here: initDefualtViewConfig creates mAdapter before showMinHeaderAll adds the
     * header to it. Both must finish before onRefresh, because every response callback writes into
     * the adapter and the header views.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        setStatusBarHeight(mLayoutToolbar);
        setLightStatusBar();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initDefualtViewConfig();
        showMinHeaderAll();
        // Seeds the first marquee message; getMemberInfo later adds or replaces the second one.
        signStr.add("签到送消费券");
        mSignMarqueeView.setMessages(signStr);
        // totalDy is the net vertical scroll since the last reset at the top. For example, dy
        // values of 20 and then 15 sum to 35, which is over 30, so the toolbar turns white and
        // mTvRight appears; scrolling back below 30 reverses this.
        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Idle at the very top means the list can still scroll down but not up.
                    // Resetting totalDy here re-anchors the running sum at zero, so the next
                    // scroll starts counting from the true top.
                    if (recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {//停止滑动
                        if (mTbIndex != null) {
                            mTbIndex.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                            mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                            mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                            mTvRight.setVisibility(View.GONE);
                        }
                        totalDy = 0;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy scrolls down and negative dy scrolls up, so the sum tracks the net
                // offset from where it was last reset.
                totalDy += dy;

                if (totalDy > 30) {
                    mTbIndex.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                    mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mTvRight.setVisibility(View.VISIBLE);
                } else {
                    mTbIndex.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                    mIconIndexScan.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mIconIndexMessage.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                    mTvRight.setVisibility(View.GONE);
                }
            }
        });
        // Initial load of every section. Because of this call, onResume skips its own reload the
        // first time.
        onRefresh(mSwipeRefreshLayout);
    }

    @OnClick(R2.id.layout_left)
    void onQrClick() {
        onLayoutQrClick();
    }

    @OnClick(R2.id.layout_right)
    void onMessageClick() {
        ARouter.getInstance().build("/message/home").navigation();
    }


    /**
     * Builds the adapter on an empty list and hands it, together with mCalls, to
     * IndexCallMannager. Wires load-more and item touches back to this fragment and registers the
     * adapter's service and remove listeners.
     */
    private void initDefualtViewConfig() {
        ArrayList<MultipleItemEntity> data = new ArrayList<>();
        mAdapter = new PersonAllAdapter(data);
        mAdapter.setHasStableIds(true);
        indexCall = new IndexCallMannager(mContext, mCalls, mAdapter);
        recyclerViewList.setAdapter(mAdapter);
        recyclerViewList.addItemDecoration(new SortGridDecoration(mContext, 8));
        mAdapter.setOnLoadMoreListener(this, recyclerViewList);

        // Two columns with GAP_HANDLING_NONE, so the layout manager never moves items between
        // columns to close gaps while the list is scrolled.
        manager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(MyStaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewList.setLayoutManager(manager);
        recyclerViewList.addOnItemTouchListener(new PersonClickListener(this));
        ((SimpleItemAnimator) recyclerViewList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnLoadMoreListener(this, recyclerViewList);
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(1);

        ((SimpleItemAnimator) recyclerViewList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Adapter rows report QR taps and the info check through these callbacks. The bitmap goes
        // to the storage-permission save flow, and checkInfo chooses its path from the member
        // type.
        mAdapter.setmServiceClickListenerV(new PersonAllAdapter.OnServiceClickListener() {
            @Override
            public void onQrClick(Bitmap bitmap) {
                qrClick(bitmap);
            }

            @Override
            public void checkInfo() {
                checkUserInfoByType();
            }
        });

        // Lets the adapter remove the 9999 row through the same lookup this class uses.
        mAdapter.setmRemovePtListener(this::removePtActivityItem);
    }

    /**
     * Created in initDefualtViewConfig; checkSku forwards to it, so checkSku must not be called
     * before onBindView.
     */
    private IndexCallMannager indexCall;
    /**
     * True once the 996 menu row has been added; from then on getMenu removes the row at
     * getMenuIndex before inserting the new one, instead of adding a second menu row.
     */
    private boolean isAddService;

    /**
     * Returns the index in getData() of the first row whose item type equals the argument,
     * skipping empty entries. It returns -1 when there is no adapter, the list is empty or nothing
     * matches, and callers use -1 to choose between inserting and replacing.
     */
    private int getItemTypeByPosition(int itemType) {
        if (mAdapter != null) {
            List<MultipleItemEntity> data = mAdapter.getData();
            if (data != null && data.size() > 0) {
                int size = data == null ? 0 : data.size();

                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item = data.get(i);
                    if (EmptyUtils.isNotEmpty(item)) {
                        if (item.getItemType() == itemType) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Navigation to the certificate page happens only inside the success callback, so an error
     * response goes to GlobleError and the user stays on this screen.
     */
    private void getMemberCertificateDetail() {
        Call call = RestClient.builder()
                .url("/v1/member/user-ca-detail")
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
                    ARouter.getInstance().build("/mine/new/member/cert").navigation();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Called at the end of getUserInfo's success. It passes the certificate name, shop_type and
     * status to initMemberCert, and leaves the name block as it is when data is empty.
     */
    private void getMemberCertificate() {
        Call call = RestClient.builder()
                .url("/v1/member/user-ca-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data1 = JSONObject.parseObject(response).getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(data1)) {
                            String shop_ca_name = data1.getString("shop_ca_name");
                            int shop_type = data1.getIntValue("shop_type");
                            int status = data1.getIntValue("status");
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
     * Second step of the refresh chain, after getMenu. It collects the user's entries into one
     * 9999 wrapper row, whose LIST field holds one entity per entry. getMemberInfo is then called
     * at the end of the success path and also from the error handler, so member info still loads
     * when this request fails.
     */
    private void getPtMineInfo() {
        Call call = RestClient.builder()
                .loader(getActivity())
                .url("v1/pin-activity/my-puzzle")
                .success(response -> {
                    JSONArray jsonArray = JSONObject.parseObject(response).getJSONArray("data");
                    List<MultipleItemEntity> items = new ArrayList<>();
                    int ptSize = jsonArray == null ? 0 : jsonArray.size();

                    MultipleItemEntity item = MultipleItemEntity.builder().build();
                    // The wrapper row is built before the loop; its LIST is filled once all
                    // entries are parsed.
                    item.setField(CommonOb.MultipleFields.ITEM_TYPE, 9999);

                    for (int j = 0; j < ptSize; j++) {
                        MultipleItemEntity itemPt = MultipleItemEntity.builder().build();
                        JSONObject object = jsonArray.getJSONObject(j);
                        itemPt.setField(CommonOb.MultipleFields.IMAGE_URL, object.getString("avatar"));
                        itemPt.setField(CommonOb.MultipleFields.ID, object.getString("pin_act_id"));
                        itemPt.setField(CommonOb.MultipleFields.GOODS_ID, object.getString("goods_id"));
                        itemPt.setField(CommonOb.ExtendFields.EXTEND_1, object.getString("start_uid"));
                        // seconds_remaining is kept in seconds; countdown subtracts 1 from it on
                        // every tick.
                        long time = object.getLongValue("seconds_remaining");
                        itemPt.setField(CommonOb.MultipleFields.TIME, time);
                        itemPt.setField(CommonOb.MultipleFields.TITLE, object.getString("desc"));
                        itemPt.setField(CommonOb.ExtendFields.EXTEND_10, object.getString("pin_param"));
                        items.add(itemPt);
                    }
                    item.setField(CommonOb.MultipleFields.LIST, items);

                    int itemType = getItemTypeByPosition(9999);

                    // There are three outcomes. With no entries, an existing row is removed. With
                    // entries and an existing row, the row is replaced in place and countdown
                    // restarts. With entries and no row, the wrapper is inserted at index 0, and
                    // countdown is not called on that path.
                    if (ptSize == 0) {
                        if (itemType != -1) {
                            removePtActivityItem();
                        }
                    } else {
                        if (itemType != -1) {
                            mAdapter.setData(itemType, item);
                            countdown();
                        } else {
                            mAdapter.addData(0, item);
                        }
                    }


                    getMemberInfo();
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        getMemberInfo();
                    }
                }).build().get();
        mCalls.add(call);

    }

    /**
     * Called from getMenu only when the menu contains the prize key. It shows or hides the top
     * tips bar, then replaces, inserts or removes the 993 banner row according to the
     * lucky_activity flags.
     */
    private void getInfoActivity() {
        Call call = RestClient.builder().loader(getActivity()).url("v1/lucky-activity/center-notice")
                .params("type", 1)
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");

                    if (EmptyUtils.isNotEmpty(data)) {
                        JSONObject lucky_activity = data.getJSONObject("lucky_activity");
                        // has_activity controls the top tips bar. has_not_set holds
                        // is_display_lucky_activity and decides whether the 993 banner row exists.
                        boolean has_activity = lucky_activity.getBooleanValue("is_notice");
                        boolean has_not_set = lucky_activity.getBooleanValue("is_display_lucky_activity");
                        activity_id = lucky_activity.getString("activity_id");
                        record_id = lucky_activity.getString("record_id");

                        if (has_activity) {
                            // The extra top margin of status bar height plus 12 pt is added only
                            // on the switch from GONE to VISIBLE, so repeated responses while the
                            // bar is shown do not push it lower each time.
                            if (topTipsCl.getVisibility() == View.GONE) {
                                topTipsCl.setVisibility(View.VISIBLE);
                                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topTipsCl.getLayoutParams();
                                lp.topMargin = getStatusBarTitle() + lp.topMargin + AutoSizeUtils.pt2px(mContext, 12.0F);
                                topTipsCl.setLayoutParams(lp);
                            }
                        } else {
                            topTipsCl.setVisibility(View.GONE);
                        }
                        MultipleItemEntity item;
                        if (has_not_set) {
                            item = MultipleItemEntity.builder().setItemType(993)
                                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, lucky_activity.getString("activity_banner"))
                                    .setField(CommonOb.MultipleFields.ID, activity_id)
                                    .setField(CommonOb.ExtendFields.EXTEND_1, record_id)
                                    .setField(CommonOb.ExtendFields.EXTEND_2, lucky_activity.getString("draw_prize_h5_url"))
                                    .build();


                            // Banner placement: an existing 993 row is replaced; otherwise the
                            // banner goes right after the 9999 row (9999 at index 0 puts it at 1);
                            // otherwise it goes at index 0.
                            int itemType = getItemTypeByPosition(993);
                            if (itemType != -1) {
                                mAdapter.setData(itemType, item);
                            } else {
                                int itemTypePtStart = getItemTypeByPosition(9999);
                                if (itemTypePtStart != -1) {
                                    mAdapter.addData(itemTypePtStart + 1, item);
                                } else {
                                    mAdapter.addData(0, item);
                                }
                            }

                        } else {
                            removeNoticeActivityItem();
                        }

                    }
                }).error(new GlobleError()).build().get();
        mCalls.add(call);
    }

    /**
     * Removes the first 9999 row, if any, and swallows any exception from the adapter. It is also
     * registered as the adapter's remove listener in initDefualtViewConfig.
     */
    private void removePtActivityItem() {
        if (mAdapter != null) {

            int itemType = -1;
            List<MultipleItemEntity> data1 = mAdapter.getData();
            if (data1 != null && data1.size() > 0) {
                int size = data1 == null ? 0 : data1.size();

                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item1 = data1.get(i);
                    if (EmptyUtils.isNotEmpty(item1)) {
                        if (item1.getItemType() == 9999) {
                            itemType = i;
                            break;
                        }
                    }
                }
            }
            if (itemType != -1) {
                try {
                    mAdapter.remove(itemType);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Removes the first 993 banner row with the same search-and-remove steps as
     * removePtActivityItem, swallowing any exception from the adapter.
     */
    private void removeNoticeActivityItem() {
        if (mAdapter != null) {

            int itemType = -1;
            List<MultipleItemEntity> data1 = mAdapter.getData();
            if (data1 != null && data1.size() > 0) {
                int size = data1 == null ? 0 : data1.size();

                for (int i = 0; i < size; i++) {
                    MultipleItemEntity item1 = data1.get(i);
                    if (EmptyUtils.isNotEmpty(item1)) {
                        if (item1.getItemType() == 993) {
                            itemType = i;
                            break;
                        }
                    }
                }
            }
            if (itemType != -1) {
                try {
                    mAdapter.remove(itemType);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Public entry point that forwards to IndexCallMannager, which shares this fragment's mCalls
     * list.
     */
    public void checkSku(final int goodsId, final int skuId, final int num) {
        indexCall.checkSku(goodsId, skuId, num);
    }

    /**
     * Restarts every section: share images are cleared, the share name and avatar come from the
     * stored profile, and the menu, stats and logistics requests start. page goes back to 1 and
     * the first recommendation page is queued 1000 ms later.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cleared first because getUserInfo appends to this same list; without the clear, each
        // refresh would add the share images again.
        mShareImgs.clear();

        try {
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            mShareUserName = userInfo.getName();
            mShareAvatar = userInfo.getAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        getMenu();
        getUserInfo();
        getLogisticsInfo();
        page = 1;
        // Posted on a new Handler, so onDestroy's clearing of mHandler does not cancel this
        // delayed request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCardRecommendList();
            }
        }, 1000);
        // showLogisticsInfo starts the flipper again when the new response holds more than one
        // entry.
        recyclerView.stopFlipping();
        try {
            FragmentActivity activity = getActivity();
            // Calls a public no-argument method named sign on the host activity by reflection. A
            // host without one throws, and the exception is printed and ignored.
            activity.getClass().getDeclaredMethod("sign").invoke(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current value of page, which the previous successful response has already
     * advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        getCardRecommendList();
    }

    /**
     * Fetches one page of recommended goods with first_cat_id 0 and recommend set to member. Page
     * 1 clears old recommendation rows through removeRecommendData before appending; later pages
     * only append.
     */
    private void getCardRecommendList() {
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("first_cat_id", 0)
                .params("page", page)
                .params("recommend", "member")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        {
                            try {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.finishRefresh();
                                }
                                JSONArray jsonArray = JSON.parseObject(response).getJSONObject("data").getJSONArray("goodsList");
                                int length = jsonArray == null ? 0 : jsonArray.size();

                                // A title row is added the first time a non-empty page arrives
                                // while isAddGuess is false; on page 1, removeRecommendData also
                                // rebuilds the title and sets the flag.
                                if (isAddGuess == false && length > 0) {
                                    MultipleItemEntity multipleItemEntity = IndexDataConver_BP.getBP_GusseLove_Title("商品推荐");
                                    mAdapter.addData(multipleItemEntity);
                                    isAddGuess = true;
                                }

                                List<MultipleItemEntity> dataList = new ArrayList<>();
                                // index counts goods within this page only and restarts at 0 on
                                // every page; each goods item passes its own number to the detail
                                // converter.
                                int index = 0;
                                for (int i = 0; i < length; i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    List<MultipleItemEntity> list = new ArrayList<>();
                                    JSONArray lable_list = data.getJSONArray("lable_list");
                                    int size = lable_list == null ? 0 : lable_list.size();
                                    for (int j = 0; j < size; j++) {
                                        JSONObject object = lable_list.getJSONObject(j);
                                        MultipleItemEntity item = IndexDataConver_BP.getBP_GusseLove_Label(object);
                                        list.add(item);
                                    }
                                    MultipleItemEntity multipleItemEntity = IndexDataConver_BP.getBP_GusseLove_Detail(data, list, index);
                                    index++;
                                    dataList.add(multipleItemEntity);
                                }

                                mAdapter.setMemberType(DataBaseUtil.getMemberType());

                                // An empty page ends load-more, and on page 1 it also clears
                                // earlier recommendation rows along with the title flag. A
                                // non-empty page 1 swaps out the old rows before the new ones are
                                // appended.
                                if (length == 0) {
                                    mAdapter.loadMoreEnd(true);
                                    if (page == 1) {
                                        removeRecommendData(true);
                                    }
                                } else {
                                    mAdapter.loadMoreComplete();
                                    if (page == 1) {
                                        removeRecommendData(false);
                                    }
                                    mAdapter.addData(dataList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // page advances after every parsed response, including an empty
                                // one; a parse failure jumps to the catch and leaves it unchanged.
                                page++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new GlobleSmartRefreshError(mSwipeRefreshLayout) {

                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Deletes every row of type 8 or 9. With isRemove false it appends a fresh title row and sets
     * isAddGuess; with true it clears the flag. It then pushes the list back with setNewData and
     * lets the adapter turn load-more off when the rows do not fill the screen.
     */
    public void removeRecommendData(boolean isRemove) {
        List<MultipleItemEntity> data = mAdapter.getData();
        // Walking backwards keeps the indices still to be checked stable. For example, types [996,
        // 8, 9, 9] lose indices 3, 2 and 1, leaving [996].
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getItemType() == 8 || data.get(i).getItemType() == 9) {
                data.remove(i);
            }
        }
        if (isRemove == false) {
            MultipleItemEntity multipleItemEntity = IndexDataConver_BP.getBP_GusseLove_Title("商品推荐");
            data.add(multipleItemEntity);
            isAddGuess = true;
        } else {
            isAddGuess = false;
        }

        mAdapter.setNewData(data);
        mAdapter.disableLoadMoreIfNotFullPage(recyclerViewList);
    }

    /**
     * Last step of the refresh chain, also run after payment, profile and withdraw events and when
     * the member-tips countdown ends. It updates the marquee, the sign-in and bean entries, the
     * notices, name, avatar and balances, and the stored profile. Each flag section sits in its
     * own try block; the member, memberProfile, extra and recruit reads have no such guard.
     */
    private void getMemberInfo() {
        Call call = RestClient.builder().url("v1/member/member-info").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.finishRefresh();
                }
                JSONObject data = JSON.parseObject(response).getJSONObject("data");
                try {
                    int clockInDays = data.getIntValue("clock_in_continuous_days");
                    // Slot 1 is overwritten on later calls rather than appended again, so the
                    // marquee keeps two messages; a streak of 3 days makes the second message
                    // 已连签3天.
                    if (signStr.size() > 1) {
                        signStr.set(1, "已连签" + clockInDays + "天");
                    } else {
                        signStr.add("已连签" + clockInDays + "天");
                    }
                    mSignMarqueeView.startWithList(signStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    clock_in_continuous_days = data.getBooleanValue("personal_center_entr_switch");
                    daily_check_in_switch = data.getBooleanValue("daily_check_in_switch");
                    // Three states. With the personal-center switch on, the full sign block shows
                    // with the bean icon and 签到. Otherwise the top and bottom sign decorations
                    // hide, and daily_check_in_switch alone shows the entry with the other icon
                    // and 打卡. With neither, the entry is hidden; onClick routes taps using the
                    // same two flags.
                    if (clock_in_continuous_days) {
                        mLayerMicrobean.setVisibility(View.VISIBLE);
                        layoutSignTop.setVisibility(View.VISIBLE);
                        ivSignBottomBg.setVisibility(View.VISIBLE);
                        tvMicrobeanSign.setText("签到");
                        ivMicrobeanIcon.setBackgroundResource(R.drawable.icon_dou);
                    } else {
                        layoutSignTop.setVisibility(View.GONE);
                        ivSignBottomBg.setVisibility(View.GONE);
                        if (daily_check_in_switch) {
                            mLayerMicrobean.setVisibility(View.VISIBLE);
                            ivMicrobeanIcon.setBackgroundResource(R.mipmap.ec_icon_mine_sign_icon);
                            tvMicrobeanSign.setText("打卡");
                        } else {
                            mLayerMicrobean.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A missing microbean_show_switch reads as false and hides the bean block.
                    boolean is_show_microbean = data.getBooleanValue("microbean_show_switch");
                    if (is_show_microbean) {
                        mLayoutDou.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutDou.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject member = data.getJSONObject("member");
                JSONObject memberProfile = data.getJSONObject("memberProfile");
                JSONObject extra = data.getJSONObject("extra");

                JSONObject trial_store = extra.getJSONObject("trial_store");
                JSONObject recruit = data.getJSONObject("recruit");

                // Adds or removes the 995 notice row before the member fields are read.
                showNotice(data);
                String username = member.getString("username");
                String high_name = member.getString("high_name");
                mAvatar = memberProfile.getString("avatar");
                type = member.getIntValue("type");
                userType = type;
                String typeName = member.getString("typeName");

                if (TextUtils.isEmpty(typeName)) {
                    // Fallback label when typeName is empty: default_store_name when type is above
                    // 1, default_general_name otherwise.
                    typeName = member.getString(type > 1 ? "default_store_name" : "default_general_name");
                }
                boolean is_bing_phone = member.getBooleanValue("is_bing_phone");
                boolean is_bing_generalize = member.getBooleanValue("is_bing_generalize");
                int is_secret_fee = member.getIntValue("is_secret_free");
                int is_setting_pwd = member.getIntValue("is_set_pay_pwd");
                // Stored for other screens as the strings true and false, and as shared ints for
                // the payment flags.
                LattePreference.addCustomAppProfile("is_bing_generalize", String.valueOf(is_bing_generalize));
                LattePreference.addCustomAppProfile("isBindPhone", String.valueOf(is_bing_phone));
                MidCache.putSharedInt("is_secret_fee", is_secret_fee);
                MidCache.putSharedInt("is_setting_pwd", is_setting_pwd);
                // checkHighLevel runs 500 ms later on a fresh Handler, which onDestroy does not
                // cancel.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkHighLevel();
                    }
                }, 500);

                try {
                    int is_real_authen = data.getIntValue("need_real_name_auth");
                    // isRealID is stored as true when need_real_name_auth is 0 or 2; a value of 1
                    // stores false.
                    LattePreference.addCustomAppProfile("isRealID", String.valueOf(is_real_authen == 0 || is_real_authen == 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                String member_code = member.getString("code");
                double sale_compensate = member.getDoubleValue("sale_compensate");
                double wallet = member.getDoubleValue("wallet");
                String phone = member.getString("phone");
                String bgImg = memberProfile.getString("bgimg");
                userId = member.getIntValue("id");
                int repai_type = member.getIntValue("repai_type");
                int member_credit_open = member.getIntValue("member_credit_open");
                // Requested after userId has been assigned just above, so the unread count uses
                // this member's id instead of 0.
                getMessageNumber();

                int generalize_id = member.getIntValue("generalize_id");
                String sellerContent = recruit.getString("img");

                wechat = memberProfile.getString("wechat");

                // Both amounts are formatted to two decimals through PayUtil.
                mTvMoney4.setText(PayUtil.formatToNumber(sale_compensate, 2));
                mTvMoneyBalance.setText(PayUtil.formatToNumber(wallet, 2));
                mTvNumber.setText("ID:" + userId);
                ImageShowUtils.load(mContext, mIvAvatar, mAvatar, ImageOptionUtils.getCircleAvatarOptions().
                        transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 2), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
                mTvSuperiorName.setVisibility(View.GONE);
                int shareStyle;

                // When trial_store is present, end_time is computed, timePersonItem is built for
                // the tag popup and a one-second timer starts. The trial tag is visible only when
                // trial_status is 1; in every branch the username is shown.
                if (EmptyUtils.isNotEmpty(trial_store)) {
                    int trial_status = trial_store.getIntValue("trial_status");
                    String trial_store_name = trial_store.getString("trial_name");
                    String trial_tip = trial_store.getString("remark");
                    long trial_time = trial_store.getLongValue("left_time");
                    end_time = trial_time * 1000;
                    timePersonItem = MultipleItemEntity.builder().build();
                    timePersonItem.setField(CommonOb.MultipleFields.TITLE, trial_store_name);
                    timePersonItem.setField(CommonOb.MultipleFields.SUBTITLE, trial_tip);
                    timePersonItem.setField(CommonOb.MultipleFields.TIME, end_time);
                    // Each tick subtracts 1000 ms. A value already below zero is reset to 0 and
                    // the timer is cancelled, so the value dips below zero for one tick before
                    // resting at 0.
                    rxtimer.interval(1000, new Rxtimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if (end_time < 0) {
                                end_time = 0;
                                if (rxtimer != null) {
                                    rxtimer.cancel();
                                }
                            } else {
                                end_time -= 1000;
                            }
                        }
                    });
                    if (trial_status == 1) {
                        mTvNickName.setText(username);
                        mTvNickNameTag.setVisibility(View.VISIBLE);
                        mTvNickNameTag.setText(trial_store_name);
                    } else {
                        mTvNickName.setText(username);
                        mTvNickNameTag.setText("");
                        mTvNickNameTag.setVisibility(View.GONE);
                    }
                } else {
                    mTvNickNameTag.setVisibility(View.GONE);
                    mTvNickName.setText(username);
                }
                try {
                    int show_balance = extra.getIntValue("show_balance");
                    // The balance block is shown only when show_balance is 1; shareStyle falls
                    // back to 1 if extra cannot be read.
                    if (headerView != null) {
                        headerView.findViewById(R.id.layout2).setVisibility(show_balance == 1 ? View.VISIBLE : View.GONE);
                    }
                    shareStyle = extra.getIntValue("goods_qrcode_position");
                } catch (Exception e) {
                    e.printStackTrace();
                    shareStyle = 1;
                }
                try {
                    UserProfile userInfo = DataBaseUtil.getUserInfo();
                    userInfo.setAvatar(mAvatar);
                    userInfo.setName(username);
                    userInfo.setHighName(high_name);
                    userInfo.setTypeName(typeName);
                    userInfo.setMember_credit_open(member_credit_open);
                    userInfo.setShareStyle(shareStyle);
                    // USER_TYPE_CHANGE is posted only when the stored type differs, compared
                    // before setType overwrites it; HOT_TYPE_CHANGE and user_info are posted on
                    // every successful update.
                    if (userInfo.getType() != type) {
                        EventBus.getDefault().post(new MessageEvent("USER_TYPE_CHANGE", type));
                    }
                    EventBus.getDefault().post(new MessageEvent("HOT_TYPE_CHANGE", repai_type));
                    userInfo.setRepaiType(repai_type);
                    userInfo.setType(type);
                    DatabaseManager.getInstance().getDao().update(userInfo);
                    EventBus.getDefault().post(new MessageEvent("user_info", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).error(new GlobleSmartRefreshError(mSwipeRefreshLayout)).build().get();
        mCalls.add(call);
    }

    /**
     * Stops the countdown tick and the trial timer. rxtimer is set to null, so any later tick's
     * null check finds it gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (rxtimer != null) {
            rxtimer.cancel();
            rxtimer = null;
        }
    }

    /**
     * Built in getMemberInfo only when trial_store exists and null otherwise; a tap on the tag
     * then passes null to the popup.
     */
    private MultipleItemEntity timePersonItem;

    /**
     * TIME is overwritten with the current end_time so the popup starts from the time left now
     * rather than the time at load. A null item skips that step, and the popup reports its end
     * through onContDownRefresh.
     */
    private void showTipsPersonMember(MultipleItemEntity item) {
        if (EmptyUtils.isNotEmpty(item)) {
            item.setField(CommonOb.MultipleFields.TIME, end_time);
        }
        personMemberTipsPop = new PersonMemberTipsPop(mContext, item);
        personMemberTipsPop.setListener(this);
        personMemberTipsPop.showPopupWindow();
    }


    /**
     * Adds the 995 notice row when the switch is on and no notice is recorded. It goes at the
     * index of the first 996 menu row, which pushes the menu down one place. isAddNotice is set
     * only when such a row was found; otherwise the notice is appended at the end and the flag
     * stays false.
     */
    private void showNotice(JSONObject data) {
        JSONObject deliver_goods_notify = data.getJSONObject("deliver_goods_notify");
        boolean is_deliver_goods = deliver_goods_notify.getBooleanValue("open_switch");
        if (is_deliver_goods && !isAddNotice) {
            JSONObject notice_data = deliver_goods_notify.getJSONObject("data");
            String title = notice_data.getString("title");
            String detail = notice_data.getString("content");

            MultipleItemEntity item = MultipleItemEntity.builder().setItemType(995)
                    .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                    .setField(CommonOb.MultipleFields.TITLE, title)
                    .setField(CommonOb.MultipleFields.TEXT, detail)
                    .build();
            // position counts the rows passed before the menu row. For example, [993, 996] gives
            // 1, so the notice lands between the banner and the menu.
            int position = 0;
            for (MultipleItemEntity _item : mAdapter.getData()) {
                if (_item.getItemType() == 996) {
                    isAddNotice = true;
                    break;
                }
                position++;
            }
            mAdapter.addData(position, item);
        } else {
            // Removal happens only when the switch is off and a notice is recorded as added.
            if (is_deliver_goods == false && isAddNotice) {
                removeNoticeItem();
            }
        }
    }

    /**
     * position stops at the first 995 row, or ends at the list size when none matches. Any
     * exception from remove is caught, and isAddNotice is cleared only after a remove that
     * succeeded.
     */
    private void removeNoticeItem() {
        List<MultipleItemEntity> data = mAdapter.getData();
        int position = 0;
        for (MultipleItemEntity _item : data) {
            if (_item.getItemType() == 995) {
                break;
            }
            position++;
        }

        try {
            mAdapter.remove(position);
            isAddNotice = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps event actions to reloads. Order and cart actions reload the stats, payment and balance
     * reload the stats and the member info, and profile, shop, withdraw and generalize changes
     * reload the member info. Logout and sign_up drop the cached QR bitmap, and sign-in marks a
     * reload.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        String action = event.getAction();
        if ("order_cancel".equals(action) || action.equals("order_get_good") || action.equals("order_cancel")
                || action.equals("order_delete") || "order_detail_commit".equals(action) || "order_list_pay_success".equals(action)
                || "order_delete".equals(action) || "order_get_success".equals(action) || "cart_num".equals(action)) {
            getUserInfo();
        } else if ("pay_success".equals(action) || "balance_success".equals(action)) {//支付成功
            getUserInfo();
            getMemberInfo();
        } else if ("upload_shop".equals(action) || "withdraw_success".equals(action) || "upload_avatar".equals(action)
                || "update_user_info".equals(action) || "BING_GENERALIZE".equals(action)) {
            getMemberInfo();
        } else if ("logout".equals(action) || "sign_up".equals(action)) {
            // Recycling frees the old account's QR bitmap; nulling it makes onLayoutQrClick build
            // a new one for the next user.
            isLogout = true;
            isReload = true;
            if (shareMini != null) {
                shareMini.recycle();
                shareMini = null;
            }
        } else if ("sign_in".equals(action) || "go_submit_action".equals(action)) {//登录成功
            isReload = true;
        } else if ("PROFILE_WECHAT".equals(action)) {
            // The new WeChat value is written into the header entity when it exists, and adapter
            // row 0 is rebound with it.
            wechat = (String) event.getData();
            if (itemEntityHeader != null) {
                itemEntityHeader.setField("wechat", wechat);
                mAdapter.setData(0, itemEntityHeader);
            }
        }
    }

    /**
     * Releases every video player when the screen stops, so video rows do not keep playing in the
     * background.
     */
    @Override
    public void onStop() {
        super.onStop();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The first resume follows onBindView's own refresh, so it only clears isFirstEnter; every
     * later resume reloads all sections. The unread count is fetched on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstEnter == false) {
            onRefresh(mSwipeRefreshLayout);
            isFirstEnter = false;
        } else {
            isFirstEnter = false;
        }
        getMessageNumber();
    }

    /**
     * Posts the user id and platform as a raw body. Before getMemberInfo has run, userId is still
     * 0 and is sent as 0.
     */
    private void getMessageNumber() {
        Call call = RestClient.builder()
                .url("v1/message/message-num")
                .params("user_key", String.valueOf(userId))
                .params("platform", "app")
                .success(response -> {
                    int number = JSON.parseObject(response).getJSONObject("data").getIntValue("number");
                    // The badge is touched only when the count changes: a count above zero shows a
                    // dot, and zero hides it.
                    if (msgNumber != number) {
                        msgNumber = number;
                        if (number > 0) {
                            mLayoutRight.showCirclePointBadge();
                        } else {
                            mLayoutRight.hiddenBadge();
                        }
                    }
                })
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Loads member stats: order badges, coupons, collects, footprints, beans, the credit notice
     * and the share images. At the end of its success path it runs getMemberCertificate, so the
     * certificate block refreshes along with the stats.
     */
    private void getUserInfo() {
        Call call = RestClient.builder()
                .url("v1/member/member-stat")
                .params("api_version", "1.0")
                .success(response -> {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.finishRefresh(true);
                    }
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    JSONObject coupons = data.getJSONObject("coupon");

                    int couponsNumber = coupons.getIntValue("wei_num");
                    int couponsExpireNumber = coupons.getIntValue("expire_num");

                    JSONObject order_data = data.getJSONObject("order_data");
                    JSONObject store_data = data.getJSONObject("storeData");
                    JSONObject profitData = data.getJSONObject("profitData");
                    question_status = data.getIntValue("question_status");
                    int collect_num = data.getIntValue("collect_num");
                    int is_list_collect = data.getIntValue("collect_flag");

                    int order_unpaid = order_data.getIntValue("wait_pay_num");
                    int order_unsent = order_data.getIntValue("wait_rec_num");
                    int order_unrecevied = order_data.getIntValue("wait_eva_num");
                    int order_service = order_data.getIntValue("wait_sales_num");
                    int service_record_unread_num = order_data.getIntValue("sales_record_unread_num");
                    int order_unevaluated = order_data.getIntValue("wait_review_num");
                    int footprint_num = data.getIntValue("footprint_num");
                    String microbean = data.getString("microbean");
                    // Footprints above 99 show as 99+: 120 shows 99+, while 99 shows 99.
                    if (footprint_num > 99) {
                        mTvHistory.setText("99+");
                    } else {
                        mTvHistory.setText(String.valueOf(footprint_num));
                    }
                    mTvDou.setText(microbean);
                    double waitProfit = data.getDoubleValue("waitProfit");

                    try {

                        // order_data is read again inside the try, so a missing motivate_words or
                        // notice_words affects only this block; any failure here hides the credit
                        // row.
                        JSONObject order_data_outside = data.getJSONObject("order_data");
                        String words = order_data_outside.getString("motivate_words");
                        showCommentIns(words);

                        String credit_notice_words = order_data_outside.getString("notice_words");
                        if (!TextUtils.isEmpty(credit_notice_words)) {
                            mLayoutCredit.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutCredit.setVisibility(View.GONE);
                        }
                        tvCreditInfo.setText(credit_notice_words);

                    } catch (Exception e) {
                        e.printStackTrace();
                        mLayoutCredit.setVisibility(View.GONE);
                    }


                    // Each order badge shows its count, with anything above 99 shown as 99+, and
                    // is hidden at zero.
                    if (order_unpaid > 0) {
                        mIconUnPay.showTextBadge(order_unpaid > 99 ? "99+" : String.valueOf(order_unpaid));
                    } else {
                        mIconUnPay.hiddenBadge();
                    }
                    if (order_unsent > 0) {
                        mIconUnSend.showTextBadge(order_unsent > 99 ? "99+" : String.valueOf(order_unsent));
                    } else {
                        mIconUnSend.hiddenBadge();
                    }
                    if (order_unrecevied > 0) {
                        mIconUnGet.showTextBadge(order_unrecevied > 99 ? "99+" : String.valueOf(order_unrecevied));
                    } else {
                        mIconUnGet.hiddenBadge();
                    }
                    // For the after-sales badge, a pending count comes first; with none, unread
                    // records show a dot. For example, order_service 0 with 3 unread records shows
                    // only the dot.
                    if (order_service > 0) {
                        mIconUnService.showTextBadge(order_service > 99 ? "99+" : String.valueOf(order_service));
                    } else if (service_record_unread_num > 0) {
                        mIconUnService.showCirclePointBadge();
                    } else {
                        mIconUnService.hiddenBadge();
                    }
                    if (order_unevaluated > 0) {
                        mIconUnComment.showTextBadge(order_unevaluated > 99 ? "99+" : String.valueOf(order_unevaluated));
                    } else {
                        mIconUnComment.hiddenBadge();
                    }
                    mTvCollect.setText(String.valueOf(collect_num));
                    mTvCoupon.setText(String.valueOf(couponsNumber));
                    if (is_list_collect == 1) {
                        ivCollectNew.setVisibility(View.VISIBLE);
                    } else {
                        ivCollectNew.setVisibility(View.GONE);
                    }

                    // The new-coupon tag shows whenever any coupon is about to expire.
                    if (couponsExpireNumber > 0){ivCouponNewTag.setVisibility(View.VISIBLE);}
                    else {ivCouponNewTag.setVisibility(View.GONE);}

                    // Appended to mShareImgs, which onRefresh empties beforehand; the adapter then
                    // receives this same list instance.
                    JSONArray jsonArray = data.getJSONArray("share_imgs");
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        String imgs = jsonArray.getString(i);
                        mShareImgs.add(imgs);
                    }
                    mAdapter.setmShareImgs(mShareImgs);

                    // Chained here so the certificate block refreshes whenever the stats do.
                    getMemberCertificate();
                })
                .error(new GlobleSmartRefreshError(mSwipeRefreshLayout))
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * An empty or null text hides the bubble; the text is set either way.
     */
    private void showCommentIns(String ins) {
        mLayoutCommentIns.setVisibility(TextUtils.isEmpty(ins) ? View.GONE : View.VISIBLE);
        mTvCommentIns.setText(ins);
    }


    /**
     * One list shared by the adapter, qrCode and the share page route.
     */
    private ArrayList<String> mShareImgs = new ArrayList<>();

    /**
     * Builds the share QR bitmap from an h5 link carrying userId, passed through
     * ShareUtil.shareLink and drawn 70 pt square in black on white. It caches the bitmap in
     * shareMini, appends one share entity per share image and opens the share page when isShare is
     * true.
     */
    public void qrCode(boolean isShare) {
        Bitmap big6 = null;
        // These locals carry the same names as the fields, so the fields set by onRefresh are
        // neither read nor changed here.
        String mShareUserName = "";
        String mShareAvatar = "";

        try {
                UserProfile userInfo = DataBaseUtil.getUserInfo();
                mShareUserName = userInfo.getName();
                mShareAvatar = userInfo.getAvatar();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // With userId 42 the link becomes
        // h5/index.html#/?uid=42&share_from=poster&app_type=android&share_user=42 before shareLink
        // runs.
        String hust = "h5/index.html#/?uid=" + userId + "&share_from=poster&app_type=android&share_user=" + userId;
        hust = ShareUtil.shareLink(1, hust);
        big6 = QRCodeUtil.createQRCodeBitmap(hust,
                AutoSizeUtils.pt2px(mContext, 70),
                AutoSizeUtils.pt2px(mContext, 70),
                "UTF-8",
                "H",
                "1",
                Color.BLACK,
                Color.WHITE);
        // Cached so that later taps in onLayoutQrClick skip building it again.
        shareMini = big6;

        int size = mShareImgs.size();

        for (int i = 0; i < size; i++) {
            MultipleItemEntity item = MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.IMAGE_URL, mShareImgs.get(i))
                    .setField(CommonOb.MultipleFields.TEXT, big6)
                    .setField(CommonOb.MultipleFields.NAME, mShareUserName)
                    .setField(CommonOb.MultipleFields.TITLE, mShareAvatar)
                    .build();
            shareDatas.add(item);
        }
        if (isShare) {
            showShareWindow();
        }
    }

    /**
     * Builds the QR bitmap on the first tap, and on any tap after a logout, then opens the share
     * page; later taps go straight to the share page.
     */
    public void onLayoutQrClick() {
        if (shareMini == null) {
            qrCode(true);
        } else {
            showShareWindow();
        }
    }

    /**
     * Only the share image URLs travel to the share page; the QR bitmap stays in this fragment.
     */
    private void showShareWindow() {
        ARouter.getInstance().build("/share/home").withStringArrayList("shareImages", mShareImgs).navigation();
    }


    /**
     * Writes the bitmap through ShareBitmapLayout and shows the returned location in a message.
     */
    void onSaveBitmap(Bitmap bitmap, String path0) {
        showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(getContext(), bitmap));
    }

    /**
     * Same save-and-report steps as onSaveBitmap, under another name.
     */
    void saveBitmap(Bitmap big5, String path) {
        showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(getContext(), big5));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //NOTE: delegate the permission handling to generated method
        PersonDelegate_VPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Handlers for the permissions dispatcher: the rationale dialog, a denial message and a
     * never-ask-again message.
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }


    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Asks for write-storage permission through XXPermissions, with an interceptor that explains
     * why. The bitmap is saved only when all requested permissions are granted; a denial goes to
     * PermissionCallback's own handling.
     */
    public void qrClick(Bitmap bitmap) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onSaveBitmap(bitmap, mAvatar);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * type starts at -1, so before member info arrives the upgrade-status path runs; once type is
     * above 1 the protocol check runs instead.
     */
    private void checkUserInfoByType() {
        try {
            if (type > 1) {
                // 检测协议
                getProtocalInfoAgree();
            } else {//用户检测
                getBirdInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any status other than 1 fetches the protocol and shows it. This call is not added to mCalls.
     */
    public void getProtocalInfoAgree() {
        RestClient.builder()
                .url("v1/protocol/agree-status")
                .params("position", "index_page")
                .raw()
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    int status = data.getIntValue("status");
                    if (status != 1) {
                        checkStoreShoperInfo();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();

    }

    /**
     * Shows the first protocol's content in a popup, with this fragment as its agree listener; an
     * empty or missing list shows nothing.
     */
    private void checkStoreShoperInfo() {

        RestClient.builder()
                .url("v1/protocol/get-protocol")
                .params("position", "index_page")
                .raw()
                .success(response -> {
                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                    int jsonArraySize = jsonArray == null ? 0 : jsonArray.size();
                    if (jsonArraySize > 0) {
                        JSONObject data = jsonArray.getJSONObject(0);
                        String protocolContent = data.getString("protocol_content");
                        tipShopPop = new TipShoperPopWindow(mContext, protocolContent);
                        tipShopPop.setOnAgreeProtocal(this);
                        tipShopPop.showPopupWindow();
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }

    //查询升级申请状态
    public void getBirdInfo() {
        // Routes by apply status. No data opens the apply page; 0 opens the pending page with the
        // reason and channel; 1 opens the success page only when notify_num is nonzero; any other
        // value opens the failure page.
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/detail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        if (EmptyUtils.isEmpty(data)) {
                            ARouter.getInstance().build("/mine/mine/apply").navigation();
                            return;
                        }
                        int status = data.getIntValue("status");
                        int notify_num = data.getIntValue("notify_num");
                        String reason = data.getString("reason");
                        int channel = data.getIntValue("channel");
                        if (status == 0) {
                            ARouter.getInstance().build("/mine/mine/load")
                                    .withString("reason", reason)
                                    .withInt("come", channel).navigation();
                        } else if (status == 1) {
                            if (notify_num != 0) {
                                ARouter.getInstance().build("/mine/mine/sucess")
                                        .withString("reason", reason).navigation();
                            }

                        } else {
                            ARouter.getInstance().build("/mine/mine/fail")
                                    .withString("reason", reason).navigation();
                        }
                    }

                })
                .error(new GlobleError()).build().get();
        mCalls.add(call);
    }


    /**
     * Passes the popup's choice straight on to the server commit.
     */
    @Override
    public void onAgreeOrDisagree(int status) {
        onProtocalAgreeCommit(status);
    }

    /**
     * Sends the choice. On success it dismisses the popup, and status 0 also signs the account
     * out, but only while tipShopPop is set.
     */
    public void onProtocalAgreeCommit(int status) {
        RestClient.builder()
                .url("v1/protocol/agree-protocol")
                .params("position", "index_page")
                .params("status", status)
                .raw()
                .success(response -> {
                    if (tipShopPop != null) {
                        if (tipShopPop.isShowing()) {
                            tipShopPop.dismiss();
                        }
                        // Signing out clears the sign state, deletes every stored profile row and
                        // posts a logout event, which this fragment also receives to drop its QR
                        // bitmap.
                        if (status == 0) {
                            AccountManager.setSignState(false);
                            DatabaseManager.getInstance().getDao().deleteAll();
                            EventBus.getDefault().post(new MessageEvent("logout", "退出登录"));

                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
    }


    /**
     * Maps each logistics entry into fields EXTEND_1 to EXTEND_9, which showLogisticsInfo reads
     * back by the same keys.
     */
    public void getLogisticsInfo() {
        Call call = RestClient.builder()
                .url("v1/member/get-logistic-info")
                .success(response -> {
                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    List<MultipleItemEntity> items = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String goods_img = object.getString("goods_img");
                        String logistic_content = object.getString("logistic_content");
                        String logistic_time = object.getString("logistic_time");
                        String logistic_title = object.getString("logistic_title");
                        String order_sn = object.getString("order_sn");
                        String express_code = object.getString("express_code");
                        String logistics_sn = object.getString("logistics_sn");
                        int logistics_count = object.getIntValue("logistics_count");
                        String logistics_sn_new = object.getString("logistics_sn_new");
                        // logistics_count is stored as an int, so the int cast in
                        // showLogisticsInfo unboxes it.
                        MultipleItemEntity item = MultipleItemEntity.builder()
                                .setField(CommonOb.ExtendFields.EXTEND_1, goods_img)
                                .setField(CommonOb.ExtendFields.EXTEND_2, logistic_content)
                                .setField(CommonOb.ExtendFields.EXTEND_3, logistic_time)
                                .setField(CommonOb.ExtendFields.EXTEND_4, logistic_title)
                                .setField(CommonOb.ExtendFields.EXTEND_5, order_sn)
                                .setField(CommonOb.ExtendFields.EXTEND_6, express_code)
                                .setField(CommonOb.ExtendFields.EXTEND_7, logistics_sn)
                                .setField(CommonOb.ExtendFields.EXTEND_8, logistics_count)
                                .setField(CommonOb.ExtendFields.EXTEND_9, logistics_sn_new)
                                .build();
                        items.add(item);
                    }
                    showLogisticsInfo(items);
                })
                .build()
                .get();
        mCalls.add(call);
    }


    /**
     * Inflates the header once, caches every view the responses write to and routes the listed
     * clicks to onClick. It must run after initDefualtViewConfig, since it adds the header to
     * mAdapter.
     */
    private void showMinHeaderAll() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_delegate_person_header_all, null, false);
        mLayoutCommentIns = headerView.findViewById(R.id.layout_comment_ins);
        layoutName = headerView.findViewById(R.id.layoutName);
        layoutNameRed = headerView.findViewById(R.id.layoutNameRed);
        mTvCommentIns = headerView.findViewById(R.id.tv_comment_ins);
        mIvTop = headerView.findViewById(R.id.ivTop);
        mLayoutCredit = headerView.findViewById(R.id.layoutCreditBuy);// 信用购买额度
        mIvAvatar = headerView.findViewById(R.id.ivAvatar);
        mTvNickName = headerView.findViewById(R.id.tvNickName);
        mTvNickNameTag = headerView.findViewById(R.id.tvNickNameTag);
        mTvDou = headerView.findViewById(R.id.tvDou);
        mTvHistory = headerView.findViewById(R.id.tvHistory);
        mLayerMicrobean = headerView.findViewById(R.id.layer_microbean);
        mSignMarqueeView = headerView.findViewById(R.id.item_control_marquee);
        ivSignBottomBg = headerView.findViewById(R.id.iv_sign_bottom_bg);
        tvMicrobeanSign = headerView.findViewById(R.id.tv_microbean_sign);
        ivMicrobeanIcon = headerView.findViewById(R.id.iv_microbean_icon);
        layoutSignTop = headerView.findViewById(R.id.layout_sign_top);
        mTvNumber = headerView.findViewById(R.id.tvNumber);
        ivCollectNew = headerView.findViewById(R.id.ivCollectNewTag);
        ivCouponNewTag = headerView.findViewById(R.id.ivCouponNewTag);
        mLayoutHistory = headerView.findViewById(R.id.layoutHistory);
        mLayoutDou = headerView.findViewById(R.id.layoutDou);
        mTvCoupon = headerView.findViewById(R.id.tvCoupon);
        mTvCollect = headerView.findViewById(R.id.tvCollect);
        tvCreditInfo = headerView.findViewById(R.id.tvCreditInfo);
        mTvMoney4 = headerView.findViewById(R.id.tvMoney4);
        mTvMoneyBalance = headerView.findViewById(R.id.tvMoneyBalance);
        mLayoutBottom = headerView.findViewById(R.id.layoutBottom);
        mTvShopTitle2 = headerView.findViewById(R.id.tvShopTitle2);
        mTvSplit = headerView.findViewById(R.id.tvSplit);
        mTvSuperiorName = headerView.findViewById(R.id.tvSuperiorName);
        recyclerView = headerView.findViewById(R.id.recycler);
        layoutLogistics = headerView.findViewById(R.id.layoutLogistics);
        mTvMoney4Title = headerView.findViewById(R.id.tvMoney4Title);
        topTipsCl = headerView.findViewById(R.id.item_person_notice_cl);


        mIconUnGet = headerView.findViewById(R.id.iconUnGet);
        mIconUnPay = headerView.findViewById(R.id.iconUnPay);
        mIconUnSend = headerView.findViewById(R.id.iconUnSend);
        mIconUnService = headerView.findViewById(R.id.iconUnService);
        mIconUnComment = headerView.findViewById(R.id.iconUnComment);
        headerView.findViewById(R.id.layoutUnPay).setOnClickListener(this);
        headerView.findViewById(R.id.layoutUnSend).setOnClickListener(this);
        headerView.findViewById(R.id.layoutUnGet).setOnClickListener(this);
        headerView.findViewById(R.id.layoutUnComment).setOnClickListener(this);
        headerView.findViewById(R.id.layoutService).setOnClickListener(this);
        headerView.findViewById(R.id.tvOrderTitleAll).setOnClickListener(this);
        headerView.findViewById(R.id.iconOrderArrow).setOnClickListener(this);
        headerView.findViewById(R.id.layoutCode).setOnClickListener(this);
        headerView.findViewById(R.id.layoutCollect).setOnClickListener(this);
        headerView.findViewById(R.id.layoutCoupon).setOnClickListener(this);
        headerView.findViewById(R.id.layout2).setOnClickListener(this);
        headerView.findViewById(R.id.layout4).setOnClickListener(this);
        headerView.findViewById(R.id.layer_microbean).setOnClickListener(this);
        headerView.findViewById(R.id.layoutRefreshWechatInfo).setOnClickListener(this);
        mTvNumber.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mTvNickName.setOnClickListener(this);
        topTipsCl.setOnClickListener(this);
        mLayoutHistory.setOnClickListener(this);
        mLayoutDou.setOnClickListener(this);

        // Added before any rows exist, so the header sits above every data row.
        mAdapter.addHeaderView(headerView);
        // The trial tag opens the member-tips popup, passing the item built in getMemberInfo.
        mTvNickNameTag.setOnClickListener(v -> {
            showTipsPersonMember(timePersonItem);
        });
    }

    /**
     * The parameter named headerView is the layoutName block passed in by getMemberCertificate;
     * the rank icon and name are looked up inside it, and the name changes only when the given one
     * is not empty.
     */
    private void initMemberCert(ConstraintLayout headerView, String name, int shop_type, int statue) {
        AppCompatImageView mTvMemberRank = headerView.findViewById(R.id.tvMemberRank);
        AppCompatTextView mTvMemberName = headerView.findViewById(R.id.tvMemberName);
        if (EmptyUtils.isNotEmpty(name)) {
            mTvMemberName.setText(name);
        }

        // The listener is set again on every call. A tap requests the certificate detail and hides
        // the red dot straight away.
        layoutName.setOnClickListener(v1 -> {
            getMemberCertificateDetail();
            if (layoutNameRed.getVisibility() == View.VISIBLE) {
                layoutNameRed.setVisibility(View.GONE);
            }
        });
        // shop_type 1, 3 and 5 each have their own icon; every other value, including 0 from a
        // missing field, gets the default icon.
        if (shop_type == 1) {
            mTvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_tyg_icon));
        } else if (shop_type == 3) {
            mTvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_tjg_icon));
        } else if (shop_type == 5) {
            mTvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_hhr_icon));
        } else {
            mTvMemberRank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_h_yyg_icon));
        }

        // The red dot shows for status 0 or 2 and is hidden for any other value.
        if (statue == 0 || statue == 2) {
            layoutNameRed.setVisibility(View.VISIBLE);
        } else {
            layoutNameRed.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every header click registered in showMinHeaderAll by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvNickName) {
            String trim = mTvNickName.getText().toString();
            // The nickname text decides the target: the placeholder 未登录 leads to sign-in, and any
            // other text opens the user center.
            if ("未登录".equals(trim)) {
                NavigationUtil.nagationToSign(null, 0);
            } else {
                ARouter.getInstance().build("/mine/user/center").navigation();
            }
        }else if (v.getId() == R.id.layoutRefreshWechatInfo){
            sncyWechat();
        } else if (v.getId() == R.id.item_person_notice_cl) {
            ARouter.getInstance().build("/mine/mine/lottery/list")
                    .withString("activity_id", EmptyUtils.isEmpty(activity_id) ? "" : activity_id)
                    .withString("id_str", EmptyUtils.isEmpty(record_id) ? "" : record_id)
                    .navigation();
        }else if (v.getId() == R.id.layout4) {
            ARouter.getInstance().build("/mine/wallet").withInt("type", 2).withBoolean("isRed", true).navigation();
        }
        else if (v.getId() == R.id.layout2) {
            ARouter.getInstance().build("/pages/Earnings/balance/balance").withInt("type", 1).navigation();
        } else if (v.getId() == R.id.layoutCoupon) {
            //优惠券
            ARouter.getInstance().build("/pages/getCoupon/mine").withSerializable("type", CouponType.TYPE_MINE).navigation();
        } else if (v.getId() == R.id.layoutCollect) {
            //收藏
            ARouter.getInstance().build("/mine/collect").navigation();
        } else if (v.getId() == R.id.ivAvatar) {
            // 我的 个人信息修改
            ARouter.getInstance().build("/mine/user/center").navigation();
        } else if (v.getId() == R.id.layoutCode || v.getId() == R.id.tvNumber) {
            // Copies the numeric user id as plain text labelled ID, then confirms with a toast.
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("ID", String.valueOf(userId));
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
        } else if (v.getId() == R.id.layoutUnPay) {
            // 待付款
            mContext.startActivity(OrderMineHomeDelegate.newInstance(mContext, 1));
        } else if (v.getId() == R.id.layoutUnSend) {
            //待发货
            mContext.startActivity(OrderMineHomeDelegate.newInstance(mContext, 2));
        } else if (v.getId() == R.id.layoutUnGet) {
            //待收货
            mContext.startActivity(OrderMineHomeDelegate.newInstance(mContext, 4));
        } else if (v.getId() == R.id.layoutUnComment) {
            //待评价
            ARouter.getInstance().build("/mine/mine/comment/list").navigation();
        } else if (v.getId() == R.id.layoutService) {
            // 售后主页
            mContext.startActivity(OrderReturnDelegate.newInstance(mContext));
        } else if (v.getId() == R.id.iconOrderArrow || v.getId() == R.id.tvOrderTitleAll) {
            // 全部订单
            mContext.startActivity(OrderMineHomeDelegate.newInstance(mContext, 0));
        } else if (v.getId() == R.id.layoutDou) {
            ARouter.getInstance().build("/dou/home").navigation();
        } else if (v.getId() == R.id.layoutHistory) {
            mContext.startActivity(MineFooterDelegate.newInstance(mContext));
        } else if (v.getId() == R.id.layer_microbean) {
            // Uses the same flag order as getMemberInfo. The personal-center switch opens the h5
            // sign page, otherwise the daily check-in switch opens the dialog; with neither, the
            // tap does nothing.
            if (clock_in_continuous_days) {//系统签到日历h5地址
                ARouter.getInstance().build("/ui/webview/newpeople")
                        .withString("api_param", "h5/index.html#/sign")
                        .withString("title", "")
                        .navigation();
            } else if (daily_check_in_switch) {//签到打卡弹窗
                new AutoQdDialog(mContext, null).showPopupWindow();
            }
        }
    }

    /**
     * Clears the flipper's children and rebuilds one view per entry; an empty or null list hides
     * the whole logistics block instead.
     */
    private void showLogisticsInfo(List<MultipleItemEntity> items) {
        recyclerView.removeAllViews();
        if (items == null || items.size() == 0) {
            layoutLogistics.setVisibility(View.GONE);
        } else {
            layoutLogistics.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            int i = 0;
            for (MultipleItemEntity item : items) {
                View inflate = inflater.inflate(R.layout.ec_item_person_logistics, null);
                // Each view carries its index as a tag, passed to the flow page as mPosition, or 0
                // if the tag is missing.
                inflate.setTag(i);
                AppCompatImageView ivLogisticsImage = inflate.findViewById(R.id.ivLogisticsImage);
                AppCompatTextView tvLogisticsAddress = inflate.findViewById(R.id.tvLogisticsAddress);//详细地点
                AppCompatTextView tvLogisticsTime = inflate.findViewById(R.id.tvLogisticsTime);//时间
                ShapeTextView tvLogisticsNumber = inflate.findViewById(R.id.tvLogisticsNumber);//数量

                String imageUrl = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
                String logistics_content = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
                String logistics_time = (String) item.getField(CommonOb.ExtendFields.EXTEND_3);
                int logistics_count = (int) item.getField(CommonOb.ExtendFields.EXTEND_8);

                tvLogisticsTime.setText(logistics_time);
                tvLogisticsAddress.setText(logistics_content);
                // The package-count text shows only for more than one package: 3 gives 该订单共3个包裹,
                // while 1 hides the text.
                if (logistics_count > 1) {
                    tvLogisticsNumber.setVisibility(View.VISIBLE);
                    tvLogisticsNumber.setText("该订单共" + logistics_count + "个包裹");
                } else {
                    tvLogisticsNumber.setVisibility(View.GONE);
                    tvLogisticsNumber.setText("");
                }


                ImageShowUtils.load(mContext, ivLogisticsImage, imageUrl);
                recyclerView.addView(inflate);

                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = inflate.getTag();
                        String logisticsStatus = (String) item.getField(CommonOb.ExtendFields.EXTEND_4);//标题
                        String order_sn = (String) item.getField(CommonOb.ExtendFields.EXTEND_5);
                        String expressCode = (String) item.getField(CommonOb.ExtendFields.EXTEND_6);
                        String logisticsSn = (String) item.getField(CommonOb.ExtendFields.EXTEND_7);
                        String logisticsSnNew = (String) item.getField(CommonOb.ExtendFields.EXTEND_9);

                        // The flow page gets the image, title, order number and express code;
                        // logistics_sn_new is used when it is not empty, otherwise logistics_sn.
                        ARouter.getInstance().build("/mine/order/flow")
                                .withString("imageUrl", imageUrl)
                                .withString("logisticsStatus", logisticsStatus)
                                .withString("order_sn", order_sn)
                                .withString("expressCode", expressCode)
                                .withString("logisticsSn", EmptyUtils.isNotEmpty(logisticsSnNew)?logisticsSnNew:logisticsSn)
                                .withInt("mPosition", (EmptyUtils.isNotEmpty(tag) ? (int) tag : 0))
                                .withInt("type", 2)
                                .navigation();
                    }
                });
                i++;
            }
            // Flipping starts only with more than one entry. The attach listener restarts and
            // stops flipping as the header enters and leaves the window; a single entry stops the
            // flipper.
            if (items.size() > 1) {
                recyclerView.startFlipping();
                recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (recyclerView != null) {
                            recyclerView.startFlipping();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (recyclerView != null) {
                            recyclerView.stopFlipping();
                        }
                    }
                });
            } else {
                recyclerView.stopFlipping();
            }
        }
    }


    /**
     * Runs the WeChat sign-in only to obtain an authorization code, then syncs the profile with
     * it; a failure shows the returned message.
     */
    private void sncyWechat() {
        LatteWeChat.getInstance()
                .onSignSuccess(new IWeChatSignInCallback() {
                    @Override
                    public void onSignInSuccess(String wxCode) {
                        sncyWechatInfo(wxCode);
                    }

                    @Override
                    public void onSignFail(String msg) {
                        showMessage("微信失败信息：" + msg);
                    }
                })
                .signIn();
    }

    /**
     * Shows the server message and updates the avatar, the nickname, the stored profile and the
     * user_info event. It then stores the new share name and avatar and clears shareDatas, so
     * qrCode's next call builds entries with the new values.
     */
    private void sncyWechatInfo(String code) {
        Call call = RestClient.builder()
                .url("v1/member/sync-wechat-info")
                .params("type", "3")
                .params("api_version", "1.0")
                .params("wx_code", code)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        String message = object.getString("message");
                        showMessage(message);
                        JSONObject data = object.getJSONObject("data");
                        JSONObject trial_store = data.getJSONObject("trial_store");
                        String username = data.getString("nickname");
                        String avatar = data.getString("avatar");
                        mAvatar = avatar;
                        try {
                            ImageShowUtils.load(mContext, mIvAvatar, mAvatar, ImageOptionUtils.getCircleAvatarOptions().
                                    transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 2), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
                            mTvNickName.setText(username);
                            UserProfile userInfo = DataBaseUtil.getUserInfo();
                            userInfo.setAvatar(avatar);
                            userInfo.setName(username);
                            DatabaseManager.getInstance().getDao().update(userInfo);
                            EventBus.getDefault().post(new MessageEvent("user_info", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mShareAvatar = avatar;
                            mShareUserName = username;
                            // The loop below walks the list right after this clear.
                            shareDatas.clear();
                            int position = 0;
                            for (MultipleItemEntity item :
                                    shareDatas) {
                                item.setField(CommonOb.MultipleFields.NAME, mShareUserName)
                                        .setField(CommonOb.MultipleFields.TITLE, mShareAvatar);
                                shareDatas.set(position, item);

                                position++;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * First step of the refresh chain. Each known key maps to an icon and a PersonServiceType, and
     * the prize key also starts getInfoActivity. All entries go into one 996 row, which is
     * inserted or replaced at getMenuIndex, and getPtMineInfo then runs from both the success and
     * the error path. This call is not added to mCalls.
     */
    private void getMenu() {
        RestClient.builder().url("v1/member/my-menu").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                int size = jsonArray == null ? 0 : jsonArray.size();

                List<MultipleItemEntity> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String title = object.getString("name");
                    String key = object.getString("key");
                    int is_new = object.getIntValue("is_new");
                    int unread_num = object.getIntValue("unread_num");
                    PersonServiceType type = null;
                    Drawable icon_rescource;
                    switch (key) {
                        case "logistics":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_flow);
                            type = PersonServiceType.FLOW;
                            break;
                        case "community":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_community);
                            type = PersonServiceType.COMMUNITY;
                            break;
                        case "browse":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_footer);
                            type = PersonServiceType.FOOTER;
                            break;
                        case "address":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_address);
                            type = PersonServiceType.ADDRESS;
                            break;
                        case "pintuan":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_ping);
                            type = PersonServiceType.PING;
                            break;
                        case "spit":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_spit);
                            type = PersonServiceType.SPIT;
                            break;
                        case "prize":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_lottery);
                            type = PersonServiceType.LOTTERY;
                            getInfoActivity();
                            break;
                        case "whome":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_weiwei);
                            type = PersonServiceType.WEIHOME;
                            break;
                        case "prescription":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_prescription);
                            type = PersonServiceType.PRESCRIPTION_LIST;
                            break;
                        case "integral":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_integral);
                            type = PersonServiceType.INTEGRAL;
                            break;
                        case "goods_repurchase":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_futuan);
                            type = PersonServiceType.GOODS_REPURCHASE;
                            break;
                        case "message":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_message);
                            type = PersonServiceType.MESSAGE;
                            break;
                        case "source_activity":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_shuyuan_enter);
                            type = PersonServiceType.SOURCE_ACTIVITY;
                            break;
                        case "check_in":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_sign_2);
                            type = PersonServiceType.SIGN;
                            break;
                        case "service":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_service);
                            type = PersonServiceType.SERVICE;
                            break;
                        case "setting":
                            icon_rescource = ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_person_service_setting);
                            type = PersonServiceType.SETTING;
                            break;
                        // Unknown keys are blanked here, so the isEmpty check below skips them and
                        // they never reach the menu.
                        default:
                            // 未识别的菜单不显示
                            key = "";
                            icon_rescource = null;
                            break;
                    }

                    // An empty key from the server is skipped the same way as an unknown one.
                    if (!TextUtils.isEmpty(key)) {
                        MultipleItemEntity item = buildMenu(title, type, icon_rescource);
                        // is_new and unread_num overwrite the defaults that buildMenu sets for
                        // EXTEND_16 and TAG.
                        item.setField(CommonOb.ExtendFields.EXTEND_16, is_new);
                        item.setField(CommonOb.MultipleFields.TAG, unread_num);
                        list.add(item);
                    }
                }
                MultipleItemEntity menuItem = MultipleItemEntity.builder().setItemType(996)
                        .setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                        .setField(CommonOb.MultipleFields.LIST, list)
                        .build();
                // On a refresh, the old row at the index is removed and the new one inserted at
                // the same index; for example, a menu at 1 stays at 1.
                int index = getMenuIndex();
                if (isAddService) {
                    mAdapter.remove(index);
                    mAdapter.addData(index, menuItem);
                } else {
                    isAddService = true;
                    mAdapter.addData(index, menuItem);
                }
                getPtMineInfo();
            }
        }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                getPtMineInfo();
            }
        }).build().get();
    }

    /**
     * Scans from the end for the last row of type 996, 995 or 993 and returns its index, or 0 when
     * there is none. For example, [995, 996, 8] gives 1. getMenu removes the row at this index
     * before inserting once isAddService is true.
     */
    private int getMenuIndex() {
        List<MultipleItemEntity> data = mAdapter.getData();
        for (int i = data.size() - 1; i >= 0; i--) {
            int itemType = data.get(i).getItemType();
            if (itemType == 996) {
                return i;
            }
            if (itemType == 995 || itemType == 993 || itemType == 993) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Builds one menu cell of type 109 with span 3. EXTEND_16 defaults to 1 only for COMMUNITY;
     * getMenu then overwrites it with the server's is_new.
     */
    private MultipleItemEntity buildMenu(String title, PersonServiceType key, Drawable icon) {
        MultipleItemEntity item = MultipleItemEntity.builder().setItemType(109)
                .setField(CommonOb.MultipleFields.SPAN_SIZE, 3)
                .setField(CommonOb.MultipleFields.ID, key)
                .setField(CommonOb.MultipleFields.IMAGE_URL, icon)
                .setField(CommonOb.MultipleFields.NAME, title)
                .setField(CommonOb.MultipleFields.STATUS, 1)
                .setField(CommonOb.ExtendFields.EXTEND_1, "")
                .setField(CommonOb.ExtendFields.EXTEND_16, key != PersonServiceType.COMMUNITY ? 0 : 1)
                .setField(CommonOb.ExtendFields.EXTEND_3, false)
                .setField(CommonOb.MultipleFields.TAG, 0)
                .build();
        return item;
    }


    // 拼团倒计时，每秒刷新剩余时间
    private void countdown() {
        // Replaces any tick already running, so repeated calls never run two ticks at once.
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            // This also clears anything else on mHandler; only the tick is ever posted there, so
            // nothing else is lost.
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each second, every entry in the first 9999 row loses 1 from TIME, and entries
                // that drop below 0 are removed before the row is rebound. For example, [2, 0]
                // becomes [1], because 0 turns into -1 and is dropped.
                if (mAdapter != null) {
                    int size = mAdapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = mAdapter.getData().get(i);
                        if (entity.getItemType() == 9999) {
                            List<MultipleItemEntity> list1 = entity.getField(CommonOb.MultipleFields.LIST);
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (MultipleItemEntity entity1 : list1) {
                                long time = entity1.getField(CommonOb.MultipleFields.TIME);
                                time -= 1;
                                if (time >= 0) {
                                    entity1.setField(CommonOb.MultipleFields.TIME, time);
                                    list.add(entity1);
                                }
                            }
                            entity.setField(CommonOb.MultipleFields.LIST, list);
                            mAdapter.setData(i, entity);
                            // Once the list is empty, a full refresh is scheduled 1500 ms later on
                            // a fresh Handler, which reloads the row from the server.
                            if (list.size() == 0) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mSwipeRefreshLayout != null) {
                                            onRefresh(mSwipeRefreshLayout);
                                        }
                                    }
                                }, 1500);
                            }
                            break;
                        }
                    }
                }
                // Reschedules itself, so the tick keeps running after the 9999 row is removed. It
                // stops when this method runs again and clears the callbacks, or when the
                // fragment is destroyed.
                mHandler.postDelayed(this, 1000);
            }
        };
        // 将Runnable对象post到Handler中
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Called by the member-tips popup when its countdown ends: the popup is dismissed and member
     * info reloads, which rebuilds the trial timer and its item.
     */
    @Override
    public void onContDownRefresh() {
        if (personMemberTipsPop!= null){
            personMemberTipsPop.dismiss();
        }
        getMemberInfo();
    }

    @Override
    protected boolean checkInviteCode() {
        return false;
    }

}

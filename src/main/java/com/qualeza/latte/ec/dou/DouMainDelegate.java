/*
 * Runs a points-store screen with four parts: a balance and daily check-in header with a reminder
 * switch, an optional gift banner, a share button, and a two-column grid of goods that loads page
 * by page. On start it wires the views and sends a sign-in request. That request, whether it
 * succeeds or fails, leads to the calendar request, which fills the shared fields checkIn,
 * giftConfig, jfBean and shareItem. The scroll listener, the share button, the switch and the
 * goods click handler read those fields later. Pull-to-refresh repeats the sign-in chain and
 * reloads the first goods page, while a payment event refreshes only the balance.
 */
package com.qualeza.latte.ec.dou;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.dou.adapter.DouGoodsDhAdapter;
import com.qualeza.latte.ec.dou.adapter.DouMainQdAdapter;
import com.qualeza.latte.ec.dou.dialog.DouDouPop;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonSharePop;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.NotificationUtils;
import com.qualeza.latte.util.PayUtil;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 麦豆首页
 */
public class DouMainDelegate extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {

    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.mIconRight)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.mPtr)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.ac_dou_sp_scl)
    ShapeConstraintLayout acDouSpScl;
    @BindView(R2.id.ac_dou_bg_img)
    AppCompatImageView acDouBgImg;
    @BindView(R2.id.dou_top_root)
    ConstraintLayout douTopRootView;
    @BindView(R2.id.ac_dou_img)
    AppCompatImageView acDouImg;
    @BindView(R2.id.ac_dou_dh_list)
    RecyclerView acDouDhList;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Horizontal list of check-in days inside the top header; it gets a new adapter on each
     * calendar response that has at least one day.
     */
    protected RecyclerView calendarList;
    /**
     * Next goods page to request. It starts at 1, goes up only after a non-empty page arrives, and
     * is reset to 1 by onRefresh.
     */
    private int page = 1;
    private int pageSize = 10;
    protected AppCompatTextView douQdTv;
    protected AppCompatTextView douQdTimeTv;
    protected AppCompatTextView douQdButtonTv;
    protected LinearLayoutCompat douQdWatchLly;
    protected TextBoldView douQdTitleTv;
    /**
     * Calendar container, hidden whenever checkIn is empty.
     */
    private ConstraintLayout calendarCly;
    protected View douSwitchButton;
    private DouMainQdAdapter adapter;
    private DouGoodsDhAdapter goodsDhAdapter;
    /**
     * Stays null until a calendar response carries shareParams, so taps on the share icon do
     * nothing before then.
     */
    private MultipleItemEntity shareItem;
    private String shareTitle;
    private String shareDes;
    private String shareImg;
    /**
     * The gift_coupon_config object from the calendar response. It drives the banner, the
     * placement of acDouSpScl, and the string passed to the detail screen.
     */
    private JSONObject giftConfig;
    /**
     * Current balance. It is set from the calendar's microBean or from trends-microbean, and sent
     * as "dou" when opening a goods detail.
     */
    double jfBean;
    /**
     * Reminder switch state. It comes from remind_switch and changes otherwise only after the
     * server accepts a new value.
     */
    private boolean isCheck = false;
    /**
     * Null until the first calendar response and never null after it, because a missing value
     * becomes an empty object. The scroll listener treats null the same as empty.
     */
    private JSONObject checkIn;

    @Override
    public int setLayout() {
        return R.layout.activity_dou_main_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mToolbar.setBackground(ContextCompat.getDrawable(mContext, R.color.comm_transparent));
        mTvTitle.setText("消费券商城");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));

        mIconBack.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
        mIconRight.setTextColor(ContextCompat.getColor(mContext, R.color.comm_white));
        mIconRight.setText("{icon-7c0}");
        mIconRight.setVisibility(View.VISIBLE);
        // Clicks are ignored until getCalenderList has built shareItem.
        mIconRight.setOnClickListener(view -> {
            if (EmptyUtils.isNotEmpty(shareItem)) {
                new CommonSharePop(mContext, shareItem,  "h5/index.html#/beanMall", "pages/center/weidouMall/weidouMall").showPopupWindow();
            }
        });


        mPtr.setOnRefreshListener(this);

        // Has to run before sign(), because the calendar callback that sign() leads to writes into
        // the header views looked up here.
        initDouQdView();
        // Starts the header chain. getCalenderList runs after this request whether it succeeds or
        // fails.
        sign();

        //初始化积分商城数据
        initJfGoodsList();

        initListener();

    }

    /**
     * Adds one scroll listener that does two jobs: it loads more goods at the bottom, and it
     * resizes the background image depending on whether the header can still be seen.
     */
    private void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom, where scrollY equals the content height minus
                // the viewport height. For example, with 3000px of content and an 1800px viewport
                // it fires at scrollY 1200. The adapter's own load-more listener can also call the
                // same method.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    onLoadMoreRequested();
                }

                Rect scrowRect = new Rect();
                scrollView.getHitRect(scrowRect);
                // True while any part of the header root still lies inside the scroll view's hit
                // rect.
                boolean isVisible = douTopRootView.getLocalVisibleRect(scrowRect);
                if (isVisible) {
                    ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) acDouBgImg.getLayoutParams();
                    if (EmptyUtils.isNotEmpty(checkIn)) {
                        // When there is check-in data, the background is 410pt near the top and
                        // 272pt once scrollY is over 377. Without check-in data it is 188pt. The
                        // 410 and 188 values match the heights set in getCalenderList.
                        if (scrollY > 377) {
                            imgParams.height = AutoSizeUtils.pt2px(mContext, 272.0f);
                        } else {
                            imgParams.height = AutoSizeUtils.pt2px(mContext, 410.0f);
                        }
                    } else {
                        imgParams.height = AutoSizeUtils.pt2px(mContext, 188.0f);
                    }
                    acDouBgImg.setLayoutParams(imgParams);
                    acDouBgImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_dou_main_bg));
                } else {
                    ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) acDouBgImg.getLayoutParams();
                    imgParams.height = AutoSizeUtils.pt2px(mContext, 88.0f);
                    acDouBgImg.setLayoutParams(imgParams);
                    acDouBgImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_dou_main_half));
                }

            }

        });
    }

    /**
     * Shows the gift banner only when giftConfig is present and gift_coupon_status is 1. In every
     * other case the view is set to GONE.
     */
    private void initImageLink() {
        if (giftConfig != null && EmptyUtils.isNotEmpty(giftConfig.toJSONString())) {
            JSONObject giftJob = JSONObject.parseObject(giftConfig.toJSONString());
            if (EmptyUtils.isNotEmpty(giftJob)) {
                // Made visible before the status is checked. A status other than 1 hides it again
                // a few lines below.
                acDouImg.setVisibility(View.VISIBLE);
                String imgUrl = giftJob.getString("gift_coupon_img");
                int giftCouponStatus = giftJob.getIntValue("gift_coupon_status");
                if (giftCouponStatus == 1) {
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setField(CommonOb.CommonFields.LINKPARAMS, giftJob.getString("linkParams"))
                            .setField(CommonOb.CommonFields.LINKTYPE, giftJob.getString("linkType"))
                            .build();

                    // Asks the image URL with ?imageInfo appended for a JSON body with width and
                    // height, so the view can be sized before the picture loads.
                    RestClient.builder()
                            .url(imgUrl + "?imageInfo")
                            .raw()
                            .success(response -> {
                                JSONObject object = JSONObject.parseObject(response);
                                if (EmptyUtils.isNotEmpty(object)) {
                                    int width = object.getIntValue("width");
                                    int height = object.getIntValue("height");

                                    // The width is 375pt minus 12pt on each side, which is 351pt
                                    // in pixels, and the height keeps the image's aspect ratio.
                                    // For example, a 1000x400 image with a maxWidth of 702px gets
                                    // a height of 400*702/1000 = 280. Multiplying before dividing
                                    // keeps the integer result close.
                                    int maxWidth = AutoSizeUtils.pt2px(mContext, 375.0f) - AutoSizeUtils.pt2px(mContext, 12.0f) - AutoSizeUtils.pt2px(mContext, 12.0f);
                                    int maxHeight = height * maxWidth / width;

                                    ViewGroup.LayoutParams imgParams = acDouImg.getLayoutParams();
                                    imgParams.height = maxHeight;
                                    imgParams.width = maxWidth;

                                    acDouImg.setLayoutParams(imgParams);
                                    ImageShowUtils.load(mContext, acDouImg, imgUrl,
                                            new RequestOptions().transform(new RoundedCorners(AutoSizeUtils.pt2px(mContext, 8.0f))));
                                }
                            })
                            .error(new GlobleError())
                            .build()
                            .get();

                    // Navigates with the linkType and linkParams captured above. The listener is
                    // set right away, before the size response arrives.
                    acDouImg.setOnClickListener(view -> {
                        RpNavigationUtil.redirectTo(mContext, entity);
                    });
                } else {
                    acDouImg.setVisibility(View.GONE);
                }


            } else {
                acDouImg.setVisibility(View.GONE);
            }
        } else {
            acDouImg.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the header views as children of douTopRootView, because they are not bound by
     * ButterKnife. It then sets up the goods grid and all click handlers.
     */
    private void initDouQdView() {
        douQdTv = douTopRootView.findViewById(R.id.dou_text);
        douQdWatchLly = douTopRootView.findViewById(R.id.dou_watch_lly);
        douQdTitleTv = douTopRootView.findViewById(R.id.dou_qd_title);
        douSwitchButton = douTopRootView.findViewById(R.id.switchButtonView);
        douQdTimeTv = douTopRootView.findViewById(R.id.dou_qd_time);
        douQdButtonTv = douTopRootView.findViewById(R.id.dou_qd_button);
        calendarList = douTopRootView.findViewById(R.id.dou_qd_list);
        calendarCly = douTopRootView.findViewById(R.id.dou_qd_cacly);
        calendarList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

        // The adapter starts empty and is filled by initJfGoodsList. With it registered as the
        // load-more listener, the adapter calls onLoadMoreRequested on this activity.
        goodsDhAdapter = new DouGoodsDhAdapter(new ArrayList<>());
        acDouDhList.setLayoutManager(new GridLayoutManager(mContext, 2));
        acDouDhList.addItemDecoration(new LiveSortDecoration(mContext));
        acDouDhList.setAdapter(goodsDhAdapter);
        goodsDhAdapter.setOnLoadMoreListener(this, acDouDhList);

        // Opens the detail page for the clicked goods id and passes the current balance along with
        // it.
        goodsDhAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DouMainDelegate.this.goodsDhAdapter != null) {
                MultipleItemEntity itemEntity = DouMainDelegate.this.goodsDhAdapter.getData().get(position);
                int goodId = itemEntity.getField(CommonOb.MultipleFields.GOODS_ID);
                String title = itemEntity.getField(CommonOb.MultipleFields.TITLE);
                ARouter.getInstance().build("/good/detail").withInt("id", goodId).withDouble("dou", jfBean).navigation();

            }
        });


        douQdWatchLly.setOnClickListener(view -> {
            ARouter.getInstance().build("/dou/mine/detail/mx")
                    .withString("bean", EmptyUtils.isNotEmpty(giftConfig) ? giftConfig.toJSONString() : "").navigation();
        });

        douQdButtonTv.setOnClickListener(view -> {
            ARouter.getInstance().build("/ui/webview/newpeople")
                    .withString("api_param", "h5/index.html#/sign").withString("title", "").navigation();
        });

        findViewById(R.id.ac_dou_lly).setOnClickListener(view -> {
            ARouter.getInstance().build("/dou/mine/order/list").navigation();
        });

        // Turning the switch on needs notification permission. Without it the switch stays off, a
        // message is shown, and the settings screen opens after 2 seconds, with no request sent.
        // In every other case isCheck changes only when onMesaageSetting succeeds.
        douSwitchButton.setOnClickListener(view -> {
            boolean oldCheck = isCheck;
            boolean newCheck = !oldCheck;
            if (newCheck) {
                //检查权限
                if (!NotificationUtils.isNotificationsEnabled(mContext)) {
                    showMessage("请先开启应用通知中的通知权限");
                    isCheck = false;
                    douSwitchButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_switch_button_un));

                    // Handler() with no arguments uses the looper of the current thread, which is
                    // the main thread because this runs in a click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext != null) {
                                NotificationUtils.showNotificationsSetting(mContext);
                            }
                        }
                    }, 2000);
                    return;
                }
            }
            onMesaageSetting(newCheck);
        });
    }

    //开启通知
    private void onMesaageSetting(boolean check) {

        // Posts switch=1 to turn the reminder on and 0 to turn it off, showing a loader. Only on
        // success are isCheck and the drawable updated, so after a failure the switch keeps its
        // old look.
        Call call = RestClient.builder()
                .url("v1/clock-in/set-remind-switch")
                .loader(mContext)
                .params("switch", !check ? 0 : 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        DouMainDelegate.this.isCheck = check;
                        DouMainDelegate.this.onSwitchChange();
                        showMessage("设置成功");
                    }
                })
                .raw()
                .build()
                .postRaw();

        mCalls.add(call);

    }

    //麦豆打卡
    private void sign() {

        // Posts is_pop_up=1. If the response's data.microbean is above 0, a popup shows that
        // amount. The calendar is loaded next in both the success path and the error path, so the
        // header is filled even when sign-in fails.
        RestClient
                .builder()
                .url("v1/clock-in/sign")
                .params("is_pop_up", 1)
                .raw()
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }

                    //头部
                    JSONObject object = JSON.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    int microbean = data.getIntValue("microbean");
                    if (microbean > 0) {
                        new DouDouPop(mContext, microbean).showPopupWindow();
                    }
                    getCalenderList();
                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                getCalenderList();
            }
        })
                .build()
                .postRaw();

    }

    /**
     * Shows isCheck through the switch background. It must be called after every change to
     * isCheck.
     */
    private void onSwitchChange() {
        if (isCheck) {
            douSwitchButton.setBackground(ContextCompat.getDrawable(DouMainDelegate.this.mContext, R.drawable.icon_switch_button_select));
        } else {
            douSwitchButton.setBackground(ContextCompat.getDrawable(DouMainDelegate.this.mContext, R.drawable.icon_switch_button_un));
        }
    }

    //麦豆日历
    private void getCalenderList() {
        // Main header loader. It sets the background height, the gift banner, the placement of
        // acDouSpScl, the balance, the switch, the labels, the share item and the calendar items,
        // all from one response.
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/calendar")
                .success(response -> {
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }

                    //头部
                    JSONObject object = JSON.parseObject(response);
                    JSONObject data = object.getJSONObject("data");

                    checkIn = data.getJSONObject("checkIn");
                    // Using an empty object here lets the getIntValue and getString calls below
                    // return 0 or null instead of failing.
                    if (checkIn == null) {
                        checkIn = new JSONObject();
                    }
                    ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) acDouBgImg.getLayoutParams();
                    if (checkIn.isEmpty()) {
                        imgParams.height = AutoSizeUtils.pt2px(mContext, 188.0f);
                    } else {
                        imgParams.height = AutoSizeUtils.pt2px(mContext, 410.0f);
                    }
                    acDouBgImg.setLayoutParams(imgParams);

                    JSONObject shareParams = data.getJSONObject("shareParams");
                    jfBean = data.getDouble("microBean");

                    // Must be stored before initImageLink, which reads the field instead of taking
                    // it as an argument.
                    giftConfig = data.getJSONObject("gift_coupon_config");
                    initImageLink();


                    // Without check-in data, the block is pinned to the parent top with 81pt. If
                    // the gift config also has an image URL and a non-zero status, it moves below
                    // the header with 12pt. With check-in data it always sits below the header
                    // with 10pt. A value of -1 clears that constraint.
                    ConstraintLayout.LayoutParams spParams = (ConstraintLayout.LayoutParams) acDouSpScl.getLayoutParams();
                    if (EmptyUtils.isEmpty(checkIn)) {
                        spParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        spParams.topMargin = AutoSizeUtils.pt2px(mContext, 81.0f);
                        if (EmptyUtils.isNotEmpty(giftConfig)) {
                            String imgUrl = giftConfig.getString("gift_coupon_img");
                            int giftCouponStatus = giftConfig.getIntValue("gift_coupon_status");
                            if (EmptyUtils.isNotEmpty(imgUrl) && giftCouponStatus != 0) {
                                spParams.topToBottom = R.id.dou_top_root;
                                spParams.topToTop = -1;
                                spParams.topMargin = AutoSizeUtils.pt2px(mContext, 12.0f);
                            } else {
                                spParams.topToBottom = -1;
                            }
                        } else {
                            spParams.topToBottom = -1;
                        }
                    } else {
                        spParams.topToTop = -1;
                        spParams.topMargin = AutoSizeUtils.pt2px(mContext, 10.0f);
                        spParams.topToBottom = R.id.dou_top_root;
                    }

                    acDouSpScl.setLayoutParams(spParams);

                    //当天打卡文案
                    int remindSwitch = checkIn.getIntValue("remind_switch");
                    String title = checkIn.getString("title");
                    String duration = checkIn.getString("durationDate");
                    String continueDays = checkIn.getString("continue_days");

                    JSONArray array = checkIn.getJSONArray("calendar");

                    douQdTv.setText(PayUtil.formatToNumber(jfBean, 2));
                    // Only 1 turns the switch on. Any other value, including a missing key, turns
                    // it off.
                    if (remindSwitch == 1) {
                        isCheck = true;

                    } else {
                        isCheck = false;

                    }

                    onSwitchChange();

                    // The title and duration replace the current text only when present, so on
                    // refresh an empty value leaves the old text. The duration is shown in
                    // parentheses, so X becomes (X).
                    if (EmptyUtils.isNotEmpty(title)) {
                        douQdTitleTv.setText(title);
                    }

                    if (EmptyUtils.isNotEmpty(duration)) {
                        douQdTimeTv.setText("("+ duration +")");
                    }

                    if (EmptyUtils.isEmpty(checkIn)) {
                        calendarCly.setVisibility(View.GONE);
                    } else {
                        calendarCly.setVisibility(View.VISIBLE);
                    }

                    // For example, a value of 5 puts 5 into the consecutive-days text on the
                    // button.
                    if (EmptyUtils.isNotEmpty(continueDays)) {
                        douQdButtonTv.setText("已连续签到"+ continueDays +"天");
                    }

                    //分享
                    if (EmptyUtils.isNotEmpty(shareParams)) {
                        shareItem = MultipleItemEntity.builder().build();
                        shareTitle = shareParams.getString("share_title");
                        shareDes = shareParams.getString("share_describe");
                        shareImg = shareParams.getString("share_image");
                        shareItem.setField(CommonOb.Share.SHARE_TITLE, shareTitle);
                        shareItem.setField(CommonOb.Share.SHARE_CONTENT, shareDes);
                        shareItem.setField(CommonOb.Share.SHARE_IMG, shareImg);

                        // The user id stays 0 unless the stored profile has a non-empty access
                        // token. If the profile lookup throws, the id also stays 0.
                        long userIdS = 0;
                        try {
                            UserProfile userProfile = DataBaseUtil.getUserInfo();
                            if (!TextUtils.isEmpty(userProfile.getAccessToken())) {
                                long userId = userProfile.getUserId();
                                userIdS = userId;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        shareItem.setField(CommonOb.Share.SHARE_ID, userIdS);
                    }


                    //底部
                    int sub = 0;
                    // A missing calendar array gives a size of 0, so the loop is skipped and the
                    // old calendar adapter stays.
                    if (array == null) {
                        sub = 0;
                    } else {
                        sub = array.size();
                    }


                    List<MultipleItemEntity> textEntityList = new ArrayList<>();
                    // Index of today. Days before today store -1 in EXTEND_2, and today and the
                    // days after it store today's index. For example, with 7 days and today at
                    // index 3, items 0 to 2 carry -1 and items 3 to 6 carry 3.
                    int todatPosition = -1;
                    for (int i = 0; i < sub; i++) {
                        JSONObject areaObj = array.getJSONObject(i);
                        MultipleItemEntity entity = MultipleItemEntity.builder()
                                .build();

                        //1--已签到
                        int isCheckIn = areaObj.getIntValue("is_checkIn");
                        //本月日期
                        String date = areaObj.getString("date");
                        //签到文案
                        String microbean = areaObj.getString("microBean");
                        //今天日期
                        int isToday = areaObj.getIntValue("is_today");

                        int status = 0;
                        // Only entries with a date can be marked as today (status 1). Otherwise
                        // status is 2 when is_checkIn is 1 and 0 for any other value. For example,
                        // a dated entry with is_today 0 and is_checkIn 1 gets status 2.
                        if (EmptyUtils.isNotEmpty(date)) {
                            //本月
                            if (isToday == 1) {
                                todatPosition = i;
                                status = 1;
                            } else {
                                switch (isCheckIn) {
                                    case 1:
                                        //已经签到过
                                        status = 2;
                                        break;

                                    default:
                                        //未签到
                                        status = 0;
                                        break;
                                }
                            }


                        } else {
                            //其他月
                            switch (isCheckIn) {
                                case 1:
                                    //已经签到过
                                    status = 2;
                                    break;

                                default:
                                    //未签到
                                    status = 0;
                                    break;
                            }
                        }


                        // The adapter reads these fields: status, the bean text as TITLE, the date
                        // as TEXT, and the raw flags in the extend fields.
                        entity.setField(CommonOb.MultipleFields.STATUS, status);
                        entity.setField(CommonOb.MultipleFields.TITLE, microbean);
                        entity.setField(CommonOb.MultipleFields.TEXT, date);
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, isCheckIn);
                        entity.setField(CommonOb.ExtendFields.EXTEND_2, todatPosition);
                        entity.setField(CommonOb.ExtendFields.EXTEND_3, isToday);
                        textEntityList.add(entity);
                    }

                    // A new adapter is made only when at least one day arrived.
                    if (sub != 0) {
                        adapter = new DouMainQdAdapter(textEntityList);
                        calendarList.setAdapter(adapter);
                    }

                })
                .error(new GlobleRecyclerError(adapter))
                .build()
                .get();
        mCalls.add(call);
    }



    /**
     * Requests the goods page stored in page. The page number is captured so that a response is
     * ignored if page has changed since the request was sent. For example, a page-3 reply is
     * dropped after a refresh has reset page to 1.
     */
    private void initJfGoodsList() {
        final int reqPage = page;
        Call call = RestClient.builder()
                .url("v1/micro-bean-store/goods-list")
                .params("page", page)
                .params("page_size", pageSize)
                .success(response -> {
                    if (reqPage != page) {
                        return;
                    }
                    if (mPtr != null) {
                        mPtr.finishRefresh();
                    }

                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");

                    JSONArray items = data.getJSONArray("items");
                    int sub = 0;
                    if (items == null) {
                        sub = 0;
                    } else {
                        sub = items.size();
                    }
                    List<MultipleItemEntity> data2 = new ArrayList<>();
                    for (int i = 0; i < sub; i++) {
                        MultipleItemEntity entity = MultipleItemEntity.builder().build();
                        JSONObject areaObj = items.getJSONObject(i);

                        String title = areaObj.getString("title");
                        String thumb = areaObj.getString("thumb");
                        String market_price = areaObj.getString("market_price");
                        String sell_price = areaObj.getString("sell_price");
                        int stock = areaObj.getIntValue("stock");
                        int shortage = areaObj.getIntValue("shortage");
                        int id = areaObj.getIntValue("id");

                        entity.setField(CommonOb.MultipleFields.TITLE, title);
                        entity.setField(CommonOb.MultipleFields.IMAGE_URL, thumb);
                        entity.setField(CommonOb.GoodFields.SHOP_PRICE, market_price);
                        entity.setField(CommonOb.GoodFields.STORE_PRICE, sell_price);
                        entity.setField(CommonOb.GoodFields.STOCK, stock);
                        entity.setField(CommonOb.ExtendFields.EXTEND_1, shortage);
                        entity.setField(CommonOb.MultipleFields.GOODS_ID, id);

                        data2.add(entity);
                    }

                    // An empty page ends load-more. On page 1 it also clears the list and shows an
                    // empty view with a placeholder text, and page is not incremented.
                    if (data2.size() == 0) {
                        //没有数据加载结束
                        goodsDhAdapter.loadMoreEnd(true);
                        //没有数据显示空布局
                        if (page == 1) {
                            goodsDhAdapter.setNewData(data2);
                            goodsDhAdapter.disableLoadMoreIfNotFullPage(acDouDhList);
                            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
                            AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
                            tvText.setText("暂无数据");
                            goodsDhAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        // Page 1 replaces the data and turns off load-more if the page does not
                        // fill the list, while later pages append. Since page goes up only here, a
                        // failed or empty request asks for the same page again next time.
                        if (page == 1) {
                            goodsDhAdapter.setNewData(data2);
                            goodsDhAdapter.disableLoadMoreIfNotFullPage(acDouDhList);
                        } else {
                            goodsDhAdapter.addData(data2);
                        }

                        goodsDhAdapter.loadMoreComplete();
                        page++;
                    }

                })
                .error(new GlobleRecyclerError(goodsDhAdapter))
                .build()
                .get();
        mCalls.add(call);
    }



    /**
     * Refreshes the balance after a payment event. It updates jfBean and shows the server's string
     * as it is, without the two-decimal formatting used by the calendar.
     */
    private void showMyBeanJf() {
        Call call = RestClient.builder()
                .url("v1/member-extra/trends-microbean")
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject obj = object.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(obj)) {
                        String homeTrendsMicrobean = obj.getString("microbean");
                        jfBean = obj.getDouble("microbean");
                        douQdTv.setText(homeTrendsMicrobean);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Called by the adapter's load-more and by the scroll listener at the bottom. Both load
     * whatever page is currently stored.
     */
    @Override
    public void onLoadMoreRequested() {
        initJfGoodsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the goods request so that its reply is treated as page 1 and replaces the
        // list. The sign-in chain reloads the header, and finishRefresh is called by whichever
        // reply comes back first.
        page = 1;
        sign();
        initJfGoodsList();

    }

    @OnClick(R2.id.mIconBack)
    public void onIconBack() {
        // Posts the wei_dou_back event with true before the screen closes.
        EventBus.getDefault().post(new MessageEvent<>("wei_dou_back", true));
        onBackPressed();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        //微豆
        if (event.getAction().equals("wei_dou_success_pay")) {
            showMyBeanJf();
        }
    }

}

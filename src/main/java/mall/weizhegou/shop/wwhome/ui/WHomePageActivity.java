/*
 * Drives the personal garden screen: a tree the user waters, a kettle and water counter, level and
 * growth bars, tip bubbles, and a ring of icons that open popups or routed pages. Startup in
 * onBindView reads the stored user, opens a WebSocket and calls init-home, whose reply picks one
 * path: maintenance, fruit pickup, protocol consent, tree choice or the full home load, and the
 * home load chains the overdue warning, daily sign-in and tip-text requests. Later state arrives
 * both as REST replies and as socket messages, and both go through showFunctionAll, which updates
 * the same views and counters on the main thread. Modal popups are queued through Popi with one id
 * and priority per kind, while a 15-second timer and the watering animation feed tip lines into a
 * single bubble guarded by isNextAction.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;
import cn.iwgang.countdownview.CountdownView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.RxBusAction;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.poupo.PopManager;
import com.qualeza.latte.poupo.Popi;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AssetsUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.Rxtimer;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.log.LatteLogger;
import com.qualeza.latte.util.storage.LattePreference;
import com.joanzapata.iconify.widget.IconTextView;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.Mode;
import com.sunchen.netbus.type.NetType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.R2;
import mall.weizhegou.shop.wwhome.anim.TreeTouch;
import mall.weizhegou.shop.wwhome.bean.WwNoticeBean;
import mall.weizhegou.shop.wwhome.common.TreeAction;
import mall.weizhegou.shop.wwhome.msg.OtherInfo;
import mall.weizhegou.shop.wwhome.msg.PersonMsg;
import mall.weizhegou.shop.wwhome.msg.ShareBean;
import mall.weizhegou.shop.wwhome.msg.WCommentMessage;
import mall.weizhegou.shop.wwhome.msg.WISocketConnectListener;
import mall.weizhegou.shop.wwhome.msg.WactionMessage;
import mall.weizhegou.shop.wwhome.msg.Wmessage;
import mall.weizhegou.shop.wwhome.msg.WwSocketListener;
import mall.weizhegou.shop.wwhome.pop.AddressTipPop;
import mall.weizhegou.shop.wwhome.pop.ChooseTreePop;
import mall.weizhegou.shop.wwhome.pop.DynamicPopList;
import mall.weizhegou.shop.wwhome.pop.FriendListPop;
import mall.weizhegou.shop.wwhome.pop.MainLoadingPop;
import mall.weizhegou.shop.wwhome.pop.OkPop;
import mall.weizhegou.shop.wwhome.pop.OldFriendPop;
import mall.weizhegou.shop.wwhome.pop.OrCardPop;
import mall.weizhegou.shop.wwhome.pop.RulePop;
import mall.weizhegou.shop.wwhome.pop.SignInTipPop;
import mall.weizhegou.shop.wwhome.pop.TasListPop;
import mall.weizhegou.shop.wwhome.pop.TaskTipPop;
import mall.weizhegou.shop.wwhome.pop.WaterUpPop;
import mall.weizhegou.shop.wwhome.pop.WeiCommonSharePop;
import mall.weizhegou.shop.wwhome.pop.WwCommonTipPop;
import mall.weizhegou.shop.wwhome.pop.WwCouponPop;
import mall.weizhegou.shop.wwhome.ui.stoker.TickerView;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;
import mall.weizhegou.shop.wwhome.ui.widget.WaterView;
import mall.weizhegou.shop.wwhome.util.AddCartAnimation;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * wei薇家园个人中心页
 */
public class WHomePageActivity extends BaseActivity implements CustomAdapt, WISocketConnectListener {

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layout_content)
    ConstraintLayout mLayoutContent;
    @BindView(R2.id.layout_foreground)
    ConstraintLayout mLayoutForeground;
    @BindView(R2.id.iv_level_bg)
    AppCompatImageView mIvLevelBg;
    @BindView(R2.id.iv_level_progress)
    AppCompatImageView mIvLevelProgress;
    @BindView(R2.id.tv_level)
    TextBoldView mTvLevel;
    @BindView(R2.id.iv_progress_bg)
    AppCompatImageView mIvProgressBg;
    @BindView(R2.id.iv_progress_for_ground)
    AppCompatImageView mIvProgressForeGround;
    @BindView(R2.id.iv_house)
    AppCompatImageView mIvHouse;
    @BindView(R2.id.iv_tree)
    AppCompatImageView mIvTree;
    /**
     * Transparent tap target laid over the tree; its click plays the TreeTouch shake on mIvTree
     * and asks planActionTree for a touch tip, and it is disabled while the shake runs and while
     * the first-visit guide is active.
     */
    @BindView(R2.id.iv_tree_click)
    View mIvTreeClick;
    @BindView(R2.id.tv_progress)
    StrokeTextView mTvProgress;
    @BindView(R2.id.tv_watering)
    TextBoldView mTvWaterWeight;
    /**
     * Views whose ids end in g_map are copies shown inside the guide overlay mLayoutGuideFl, so
     * server updates write both the normal view and its copy to keep them in step.
     */
    @BindView(R2.id.tv_watering_g_map)
    AppCompatTextView mTvWaterWeightMap;
    @BindView(R2.id.water_view)
    WaterView waterView;
    @BindView(R2.id.im_l_kettle)
    LottieAnimationView mImLKettle;
    @BindView(R2.id.cl_kettle)
    ConstraintLayout mClKettle;
    @BindView(R2.id.cl_kettle_g_map)
    ConstraintLayout mClKettleMap;
    @BindView(R2.id.tv_kettle_guide_tip)
    AppCompatTextView mTvKettleGuideTip;
    @BindView(R2.id.tv_kettle_guide_tip_ok)
    AppCompatTextView mTvKettleGuideTipOk;
    @BindView(R2.id.iv_kettle_click_map)
    LottieAnimationView mIvKettleClickMap;
    @BindView(R2.id.iv_receive_water_g_map)
    AppCompatImageView mIvReceiveWaterMap;
    @BindView(R2.id.iv_watering_g_map)
    AppCompatImageView mIvOtherWateringMap;
    @BindView(R2.id.iv_receive_water_click)
    LottieAnimationView mIvReceiveWaterClick;
    @BindView(R2.id.iv_watering_click)
    LottieAnimationView mIvOtherWateringClick;
    @BindView(R2.id.tv_receive_water_guide_tip)
    AppCompatTextView mTvReceiveWaterGuideTip;
    @BindView(R2.id.tv_watering_guide_tip)
    AppCompatTextView mTvOtherWateringGuideTip;
    @BindView(R2.id.layout_guide_fl)
    FrameLayout mLayoutGuideFl;
    /**
     * Lottie watering animation; the listener added in initEventAnimator toggles isEndWater and
     * re-enables the watering button when it ends, and its image_0 bitmap is swapped to match the
     * kettle state.
     */
    @BindView(R2.id.im_a_water)
    LottieAnimationView lvWatering;
    @BindView(R2.id.iv_watering)
    AppCompatImageView ivWatering;
    @BindView(R2.id.tv_kettle_notice)
    StrokeTextView mTvWaterNotice;
    @BindView(R2.id.tv_kettle_notice_g_map)
    StrokeTextView mTvWaterNoticeMap;
    @BindView(R2.id.iv_kettle)
    AppCompatImageView ivKettle;
    @BindView(R2.id.iv_tree_bubble)
    ImageView mIvTreeBubble;
    @BindView(R2.id.tv_tree_bubble)
    AppCompatTextView mTvTreeBubble;
    @BindView(R2.id.cl_bubble)
    ConstraintLayout mClBubble;
    /**
     * Shows the receivable water; the home load writes the server's water_num text as given, while
     * socket updates and showWaterChange write a number followed by g.
     */
    @BindView(R2.id.tv_water_receive)
    TickerView mTvWaterReceive;
    @BindView(R2.id.tv_water_receive_g_map)
    StrokeTextView mTvWaterReceiveMap;
    @BindView(R2.id.tv_water_receive_cover)
    StrokeTextView mTvWaterReceiveCover;
    @BindView(R2.id.im_l_game)
    GifImageView mIvGame;
    @BindView(R2.id.iv_avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.iv_bg)
    AppCompatImageView mIvBg;
    @BindView(R2.id.fl_scene_container)
    FrameLayout mSceneFrameContainer;
    @BindView(R2.id.iv_buddy)
    AppCompatImageView mIvBuddy;
    @BindView(R2.id.iv_buddy_hot)
    View mIvBuddyHot;
    @BindView(R2.id.iv_dynamic)
    AppCompatImageView mIvDynamic;
    @BindView(R2.id.iv_dynamic_hot)
    View mIvDynamicHot;
    @BindView(R2.id.iv_receive_water)
    AppCompatImageView mIvReceiveWater;
    @BindView(R2.id.iv_receive_water_hot)
    View mIvReceiveWaterHot;
    @BindView(R2.id.iv_or_chard)
    AppCompatImageView mIvOrChard;
    @BindView(R2.id.iv_comment)
    AppCompatImageView mIvComment;
    @BindView(R2.id.iv_square)
    AppCompatImageView mIvSquare;
    @BindView(R2.id.iv_raiders)
    AppCompatImageView mIvRaiders;
    @BindView(R2.id.iv_rank)
    AppCompatImageView mIvRank;
    @BindView(R2.id.iv_email)
    AppCompatImageView mIvEmail;
    @BindView(R2.id.iv_email_hot)
    View mIvEmailHot;
    @BindView(R2.id.iv_water_up)
    AppCompatImageView mIvWaterUp;
    @BindView(R2.id.iv_water_weight)
    AppCompatImageView mIvWaterWeight;
    @BindView(R2.id.iv_watering_other)
    AppCompatImageView mIvOtherWatering;
    @BindView(R2.id.iv_go_home)
    AppCompatImageView mIvGoHome;
    @BindView(R2.id.iv_v_g_house)
    AppCompatImageView mIvHousePlaceHolder;
    @BindView(R2.id.whome_notice_cl)
    ConstraintLayout mWhomeNoticeCl;
    @BindView(R2.id.countDownViewDesc)
    AppCompatTextView countDownViewDesc;
    /**
     * Kettle upgrade countdown; it is started with milliseconds built from limited_time seconds,
     * and its end listener reloads the home info.
     */
    @BindView(R2.id.countdownView)
    CountdownView countdownView;
    @BindView(R2.id.guid_1)
    Guideline mGuid1;
    @BindView(R2.id.iv_icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.iv_icon_right)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;

    /**
     * Network-error popup reused across socket failures; it is created once and its listener is
     * reset on each failure.
     */
    protected OkPop ImokPop;
    /**
     * Set from a WEI_WEI_CENTER_GO event; when true, the next onRestart plays the cloud slide-out,
     * which sets it back to false.
     */
    public boolean isCenter;
    private AddressTipPop addressTipPop;
    private PersonMsg personMsg;
    /**
     * Socket listener, socket, client and request are rebuilt together by initCWebSocket; the
     * listener receives personMsg, so initUserInfo fills personMsg before opening the socket.
     */
    private WwSocketListener mCWebSocketListenner;
    private WebSocket mWebSocket;
    private OkHttpClient okHttpClient;
    private Request request;
    /**
     * Tip lines keyed by category (tree_emotion, guidance_function, wzg_platform, honey_words);
     * waterMap feeds tips after watering and treeMap feeds tips on tree taps and on the timer.
     * Both are replaced with new maps each time the tips request returns.
     */
    private Map<String, List<String>> waterMap = new HashMap<>();
    private Map<String, List<String>> treeMap = new HashMap<>();
    /**
     * Share content under activity_sharing and friends_sharing, each a list of description, thumb,
     * title and url in that order, or an empty list when the server omits the object. It starts
     * empty, so popups that need a non-empty map do nothing until the tips request returns.
     */
    private Map<String, ArrayList<String>> shareMap = new HashMap<>();
    /**
     * Rotation state for touch tips: indexes of categories already used in this cycle, and the
     * shuffled lines still waiting from the current category. planActionTree drains the lines
     * before picking a new index and clears the index list once every category has been used.
     */
    private List<Integer> oldRandomList = new ArrayList<>();
    private LinkedList<String> valueList = new LinkedList<>();
    /**
     * The same pair of rotation state for watering tips, kept apart so the watering and touch
     * rotations do not disturb each other.
     */
    private List<Integer> oldRandomWaterList = new ArrayList<>();
    private LinkedList<String> valueWaterList = new LinkedList<>();
    private static final String TAG = "WHomePageActivity";

    /**
     * True until init-home reports is_night; showLightOrNight reads it and it is passed to the
     * square page.
     */
    private boolean isNight = true;

    /**
     * Tree stage code read by showTree; 10, 20, 30 and 40 select a stage image, and 998 is none of
     * those, so it selects the default sprouting image.
     */
    private int mTreeStatus = 998;

    /**
     * Chooses between the own-home icon set and the visiting icon set in showHomeMineOrOther.
     */
    private boolean isMineHome = true;
    /**
     * Socket URL read from the app configuration under w_api_im.
     */
    private String cwebSocketUr = (String) Latte.getConfiguration("w_api_im");

    private String token = "";
    private long userid;
    private String userName = "";
    private String mAvatar = "";

    protected WwCouponPop wwCouponPop;
    /**
     * Mirrors the stored wei_person flag; false means the first-visit guide still has to run. It
     * gates needHelpToGuide, the overlay cleanup on the watering button and the step to the kettle
     * guide.
     */
    private boolean isNeedHelp = true;
    /**
     * Task list popup, kept in a field so its own listener callbacks can dismiss it.
     */
    private TasListPop pop;
    /**
     * True only while the watering guide step is active; the watering animation end checks it to
     * move on to the kettle guide, and the receive-water guide clears it.
     */
    private boolean isOpenWater = false;

    /**
     * Last water amount from the home load or from a be_type 100 message.
     */
    protected int real_water_num = 0;
    /**
     * Kettle water amount; a non-zero value from a be_type 200 message re-enables the watering
     * button.
     */
    private int real_kettle_water_num = 0;
    /**
     * Tree record id, first from init-home fruit_record_id and then from the home reply tree_id;
     * passed to AddressTipPop.
     */
    private int tree_id = -1;

    String wei_activity_id;

    /**
     * Image URL handed to the friend list popup.
     */
    private String adUrl = "";
    /**
     * Server show_hands value; 0 stops and hides the kettle lottie, and any other value plays it
     * looping.
     */
    private int hands_show = 0;
    /**
     * While true, onRestart skips reloading the home info. It is set when tree choice or the
     * address flow starts and cleared when the tree choice request succeeds.
     */
    private boolean isChooseAddress = false;
    /**
     * Share type copied into every ShareBean; overwritten by wei_share_type from init-home.
     */
    private String mp = "wechat";
    private int share_friend_flag = 1;

    /**
     * Value of wei_share_wechat_moments from init-home, copied into every ShareBean.
     */
    private int isShareWx = 1;
    /**
     * False while a tip bubble is on screen; planActionTree returns early, so only one bubble
     * plays at a time.
     */
    private boolean isNextAction = true;
    /**
     * False while the watering animation runs; the watering button only sends a new request when
     * it is true.
     */
    private boolean isEndWater = true;

    /**
     * Title, description and state handed to WaterUpPop; the home reply sets the state to 0 for
     * kettle status -1 and to 1 for kettle status 0.
     */
    private String water_up_title;
    private String water_up_desc;
    private int water_up_statue = 0;

    /**
     * Asset paths of the two kettle pictures swapped into the watering lottie: the first for
     * kettle states -1 and 0, the second for state 1 and after a successful upgrade.
     */
    private final String WATER_UP_LOTTILE_C = "images/img_sh.png";
    private final String WATER_UP_LOTTILE_S = "images/img_sh_s.png";

    /**
     * Lottie image key whose bitmap updateBitmap replaces.
     */
    private String water_key_id = "image_0";
    /**
     * Timer that asks for a touch tip every 15 seconds; it is cancelled in onPause and onDestroy
     * and started again in onRestart.
     */
    private Rxtimer rxtimer = new Rxtimer();
    /**
     * Notices waiting for the banner; isSignleOver is false while one is animating, so
     * initNoticeShow plays them one after another.
     */
    private Queue<WwNoticeBean> noticeList = new LinkedList<>();
    private boolean isSignleOver = true;

    /**
     * Lucky-draw page address built in init-home from the activity id and the user token; opened
     * by the game icon and by the task list.
     */
    private String resultDrawAc = "";

    @Override
    public int setLayout() {
        return R.layout.activity_w_home_page;
    }

    /**
     * Order matters here: the loading popup is queued first with id and priority 1, and the user
     * is read before init-home because that request sends userid and the socket needs personMsg.
     * showHomeMineOrOther wires the click listeners before any server data arrives.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        getWindow();

        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("微微家园");
        //进度弹窗
        MainLoadingPop popil = new MainLoadingPop(mContext);
        Popi.getBuilder().setPopId(1).setPopDesc("进度弹窗").setPriority(1).setLayerView(popil).build().pushToQueue();
        PopManager.getInstance().showNextPopi();
        initUserInfo();
        init_WwhomeInfo();
        showHomeMineOrOther();
        // Read after init-home is sent; the reply rewrites the flag later, and onSignInTask reads
        // it again before deciding on the guide.
        isNeedHelp = LattePreference.getAppFlag("wei_person");

        mTvWaterReceive.setBlurMaskFilter(BlurMaskFilter.Blur.SOLID, 10000f);
        // Every 15000 ms an active touch tip is requested; it shows a line unless a bubble is
        // already up.
        rxtimer.interval(15000, number -> {
            planActionTree(treeMap, true, oldRandomList, valueList);
        });

    }

    /**
     * Coming back from another page: plays the cloud slide-out if the square page set isCenter,
     * refreshes the home data unless tree or address choice is in progress, and restarts the tip
     * timer that onPause cancelled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isCenter) {
            initSceneOldFuction();
        }
        if (!isChooseAddress) {
            init_WwHomeBaseInfo();
        }
        rxtimer.interval(15000, number -> {
            planActionTree(treeMap, true, oldRandomList, valueList);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rxtimer != null) {
            rxtimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Covers the screen with two clouds sliding in from each side, then opens the square page
     * under them. The square icon is disabled from the start of the right-side animation until
     * 1500 ms after navigation, so repeated taps cannot start a second transition; the listener
     * sits on leftOut only, so its end drives the navigation.
     */
    private void initSceneOldOutFuction() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scene_cloud_layout, null);
        AppCompatImageView ivCloudF = (AppCompatImageView) view.findViewById(R.id.ivCloudF);
        AppCompatImageView ivCloudB = (AppCompatImageView) view.findViewById(R.id.ivCloudB);
        ivCloudF.setVisibility(View.VISIBLE);
        ivCloudB.setVisibility(View.VISIBLE);
        mSceneFrameContainer.addView(view);

        Animation rightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_left);
        rightOut.start();

        Animation leftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_right);
        leftOut.start();

        leftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIvSquare.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mSceneFrameContainer != null) {
                    mSceneFrameContainer.removeView(mSceneFrameContainer);
                    // isNight is forwarded so the square page uses the same day or night look;
                    // overridePendingTransition(0, 0) leaves the clouds as the only visible
                    // transition.
                    ARouter.getInstance().build("/whome/home/base").withBoolean("isNight", isNight).navigation();
                    overridePendingTransition(0, 0);
                    // The delay lets the new page appear before the clouds are hidden here; each
                    // view is null-checked because the activity may be gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ivCloudF != null) {
                                ivCloudF.setVisibility(View.GONE);
                            }
                            if (ivCloudB != null) {
                                ivCloudB.setVisibility(View.GONE);
                            }
                            if (mIvSquare != null) {
                                mIvSquare.setEnabled(true);
                            }
                        }
                    }, 1500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivCloudF.startAnimation(rightOut);
        ivCloudB.startAnimation(leftOut);
    }

    /**
     * Reverse of the square transition, run from onRestart: the clouds slide out to each side,
     * then are hidden and isCenter is cleared so the next restart does not replay it.
     */
    private void initSceneOldFuction() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scene_cloud_layout, null);
        AppCompatImageView ivCloudF = (AppCompatImageView) view.findViewById(R.id.ivCloudF);
        AppCompatImageView ivCloudB = (AppCompatImageView) view.findViewById(R.id.ivCloudB);
        ivCloudF.setVisibility(View.VISIBLE);
        ivCloudB.setVisibility(View.VISIBLE);
        mSceneFrameContainer.addView(view);
        Animation rightOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
        rightOut.start();
        Animation leftOut = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_right);
        leftOut.start();
        leftOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mSceneFrameContainer != null) {
                    ivCloudF.setVisibility(View.GONE);
                    ivCloudB.setVisibility(View.GONE);
                    mSceneFrameContainer.removeView(mSceneFrameContainer);
                    isCenter = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivCloudF.startAnimation(rightOut);
        ivCloudB.startAnimation(leftOut);
    }

    /**
     * Picks the day or night background, house and foreground images, then adjusts the foreground
     * aspect ratio on 1080-pixel-wide displays: taller than 1920 uses h,375:667, otherwise
     * h,375:550, and other widths keep the layout's ratio. Example: 1080x2340 gets 375:667,
     * 1080x1920 gets 375:550.
     */
    private void showLightOrNight() {
        if (isNight) {
            mLayoutContent.setBackgroundResource(R.mipmap.whome_home_bg_night);
            mIvHouse.setImageResource(R.mipmap.whome_home_house_night);
            mLayoutForeground.setBackgroundResource(R.mipmap.whome_home_bottom_bg_night);
        } else {
            mLayoutContent.setBackgroundResource(R.mipmap.whome_home_bg_day);
            mIvHouse.setImageResource(R.mipmap.whome_home_house);
            mLayoutForeground.setBackgroundResource(R.mipmap.whome_home_bottom_bg);
        }
        // getDefaultDisplay sizes are in pixels; the h, prefix makes ConstraintLayout derive the
        // height from the width.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutForeground.getLayoutParams();
        if (width == 1080) {
            if (height > 1920) {
                layoutParams.dimensionRatio = "h,375:667";
            } else {
                layoutParams.dimensionRatio = "h,375:550";
            }
        }
        mLayoutForeground.setLayoutParams(layoutParams);
    }

    /**
     * Shows the own-home icon set or, when visiting, only the watering-other and go-home icons,
     * then wires the click handlers of the screen. It runs again after the address and sign-in
     * events, and each click handler is then replaced by a new lambda.
     */
    private void showHomeMineOrOther() {
        if (isMineHome) {
            mIvRaiders.setVisibility(View.VISIBLE);
            mIvSquare.setVisibility(View.VISIBLE);
            mIvOrChard.setVisibility(View.VISIBLE);
            mIvComment.setVisibility(View.VISIBLE);
            mIvRank.setVisibility(View.VISIBLE);
            mIvDynamic.setVisibility(View.VISIBLE);
            mIvBuddy.setVisibility(View.VISIBLE);
            mIvWaterWeight.setVisibility(View.VISIBLE);
            mTvWaterWeight.setVisibility(View.VISIBLE);
            mIvReceiveWater.setVisibility(View.VISIBLE);
            mIvOtherWatering.setVisibility(View.GONE);
            mIvGoHome.setVisibility(View.GONE);
        } else {
            mIvSquare.setVisibility(View.GONE);
            mIvRaiders.setVisibility(View.GONE);
            mIvDynamic.setVisibility(View.GONE);
            mIvOrChard.setVisibility(View.GONE);
            mIvComment.setVisibility(View.GONE);
            mIvRank.setVisibility(View.GONE);
            mIvBuddy.setVisibility(View.GONE);
            mIvWaterWeight.setVisibility(View.GONE);
            mTvWaterWeight.setVisibility(View.GONE);
            mIvReceiveWater.setVisibility(View.GONE);
            mIvOtherWatering.setVisibility(View.VISIBLE);
            mIvGoHome.setVisibility(View.VISIBLE);
        }
        mIvProgressBg.setVisibility(View.VISIBLE);
        mIvProgressForeGround.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        mIvTree.setVisibility(View.VISIBLE);
        initEventAnimator();

        /**
         * 我要浇水
         */
        mIvWaterWeight.setOnClickListener(view -> {
            // The button is disabled at once and re-enabled by the animation end, the request's
            // error path, or a be_type 200 message with kettle water. A tap while the animation
            // still runs disables it without sending a request.
            mIvWaterWeight.setEnabled(false);
            if (isEndWater) {
                wateringTree();
            }
            // Once the guide is finished, a tap also clears any watering-guide overlay still on
            // screen.
            if (!isNeedHelp) {
                mLayoutGuideFl.setVisibility(View.GONE);
                mIvOtherWateringMap.setVisibility(View.GONE);
                mIvOtherWateringClick.setVisibility(View.GONE);
                mTvOtherWateringGuideTip.setVisibility(View.GONE);
                mTvWaterWeightMap.setVisibility(View.GONE);
            }
        });
        /**
         * 领取水滴
         */
        mIvReceiveWater.setOnClickListener(view -> {
            // shareMap is only ever assigned new maps here, so this opens the task list; before
            // the tips request returns, friends_sharing is absent and null is passed as share
            // info.
            if (shareMap != null) {
                ArrayList<String> mFriendContent = shareMap.get("friends_sharing");
                ShareBean mWxShareBean = initShareBean(1);
                ShareBean mUserWxShareBean = initShareBean(2);
                // false marks a normal opening, unlike the guide opening in onGuideToReceiveWater,
                // which passes true and handles closeGuide.
                pop = new TasListPop(mContext, false);
                pop.setFriendBean(mWxShareBean);
                pop.setShareInfo(mFriendContent);
                pop.setShareBean(mUserWxShareBean);
                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvReceiveWaterHot.setVisibility(View.GONE);
                    }
                });
                pop.setListener(new TasListPop.OnGuideCloseListener() {
                    @Override
                    public void closeGuide() {

                    }

                    @Override
                    public void opFriendInvited() {
                        if (pop != null) {
                            pop.dismiss();
                        }
                        openFriedPop();
                    }

                    @Override
                    public void luckActivity() {
                        navigationToLucky();
                    }
                });
                pop.showPopupWindow();
            }
        });

        /**
         * 我的好友
         */
        mIvBuddy.setOnClickListener(view -> {
            openFriedPop();
        });

        /**
         * 我的动态记录
         */
        mIvDynamic.setOnClickListener(view -> {
            // Picking an entry in the dynamic list sends an action message for it over the socket
            // through parseActionDone.
            DynamicPopList dynamicPopList = new DynamicPopList(mContext);
            dynamicPopList.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvDynamicHot.setVisibility(View.GONE);
                }
            });
            dynamicPopList.setListener((data, position) -> parseActionDone(data));
            dynamicPopList.showPopupWindow();
        });
        // Starts the floating motion on both the kettle and its guide copy so they move alike.
        AddCartAnimation.floatAnim(mClKettle, 0);
        AddCartAnimation.floatAnim(mClKettleMap, 0);

        /**
         * 抢夺水壶
         */
        mClKettle.setOnClickListener(view -> {
            // Collects water from the kettle; the gain is shown as a floating +N.
            stolenAndStealWater();
        });

        /**
         * 我的果园
         */
        mIvOrChard.setOnClickListener(view -> {
            new OrCardPop(mContext, "", "").showPopupWindow();
        });

        /**
         * 微微广场
         */
        mIvSquare.setOnClickListener(view -> {
            initSceneOldOutFuction();
        });

        /**
         * 微微攻略
         */
        mIvRaiders.setOnClickListener(view -> {
            // Builds the strategy page link through ShareUtil with the same first argument 1 as
            // the lucky-draw link and opens it in the web view route.
            String api_param = ShareUtil.shareLink(1, "h5/index.html#/weiwei/raiders");
            ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", api_param).withString("title", "攻略").navigation();
        });

        /**
         * 升级水壶
         */
        mIvWaterUp.setOnClickListener(view -> {
            // The popup is built from the title, description and state last set by the home reply;
            // confirming dismisses it and sends the upgrade request.
            WaterUpPop waterUpPop = new WaterUpPop(mContext, water_up_title, water_up_desc, water_up_statue);
            waterUpPop.setListener(() -> {
                if (waterUpPop.isShowing()) {
                    waterUpPop.dismiss();
                }
                waterUpLevel();
            });
            waterUpPop.showPopupWindow();
        });

        /**
         * 倒计时结束
         */
        countdownView.setOnCountdownEndListener(view -> {
            // When the upgrade countdown ends, the whole home info is reloaded so the kettle state
            // and icons come from the server again.
            init_WwHomeBaseInfo();
        });

        /**
         * 游戏
         */
        mIvGame.setOnClickListener(view -> {
            navigationToLucky();
        });

        /**
         * 留言
         */
        mIvEmail.setOnClickListener(view -> {
            // otherInfo holds the home owner's id, avatar and name from the last home load; it is
            // null until that load succeeds.
            ARouter.getInstance().build("/whome/home/message_board")
                    .withInt("type", 0)
                    .withObject("other_info", otherInfo)
                    .navigation();
            // A read receipt with message type 24000 is sent only while the red dot is showing,
            // and the dot is hidden first, so a second tap sends nothing.
            if (EmptyUtils.isNotEmpty(mIvEmailHot) && mIvEmailHot.getVisibility() == View.VISIBLE) {
                mIvEmailHot.setVisibility(View.GONE);
                parseText("留言消息已读", 24000);
            }
        });

        /**
         * 评论
         */
        mIvComment.setOnClickListener(view -> {
            ARouter.getInstance().build("/whome/home/comment/list").navigation();
        });

        /**
         * 排行榜
         */
        mIvRank.setOnClickListener(view -> {
            ARouter.getInstance().build("/whome/home/rank/list").navigation();
        });
    }

    OtherInfo otherInfo;

    /**
     * Opens the lucky-draw page with resultDrawAc, which is empty until init-home succeeds.
     */
    private void navigationToLucky() {
        ARouter.getInstance().build("/ui/webview/newpeople").withString("api_param", resultDrawAc).withString("title", "").navigation();
    }

    /**
     * Opens the friend list only once share info exists. The red-dot state is read before the
     * popup's dismiss clears it, so the popup knows whether the dot was showing; the list's
     * listener opens the activity share popup.
     */
    private void openFriedPop() {
        boolean mIsShowHotRedPoint = mIvBuddyHot.getVisibility() == View.VISIBLE;
        if (shareMap != null && shareMap.size() > 0) {
            ArrayList<String> mFriendContent = shareMap.get("friends_sharing");
            ShareBean mFriendShareBean = initShareBean(1);
            FriendListPop friendListPop = new FriendListPop(mContext, mIsShowHotRedPoint, adUrl, userid); //好友列表
            friendListPop.setShareBean(mFriendShareBean);
            friendListPop.setShareInfo(mFriendContent);
            friendListPop.setListener(() -> {
                initInvitationActivity();
            });
            friendListPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvBuddyHot.setVisibility(View.GONE);
                }
            });
            friendListPop.showPopupWindow();
        }
    }

    /**
     * Claims the kettle upgrade and switches to the upgraded look without a full reload: level-2
     * watering icon, upgrade entry hidden, countdown shown and started, and the lottie picture
     * swapped. limited_time is in seconds, so 3600 becomes 3,600,000 ms.
     */
    private void waterUpLevel() {
        Call postRaw = RestClient.builder().url("v1/wei-garden/receive-kettle").raw()
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    long startTime = data.getLongValue("limited_time") * 1000;
                    mIvWaterWeight.setImageResource(R.mipmap.whome_water_level_2);
                    mIvWaterUp.setVisibility(View.GONE);
                    if (countdownView.getVisibility() == View.GONE) {
                        countdownView.setVisibility(View.VISIBLE);
                        countDownViewDesc.setVisibility(View.VISIBLE);
                    }
                    countdownView.start(startTime); // 开始倒计时
                    lvWatering.updateBitmap(water_key_id, AssetsUtils.getAssetsBitmap(mContext, WATER_UP_LOTTILE_S));
                }).error(new GlobleError()).build().postRaw();
        // Each request's Call is stored in mCalls from BaseActivity, as with every other request
        // on this screen.
        mCalls.add(postRaw);
    }

    /**
     * Asks whether the user should be warned; a non-zero status shows an OK popup, and confirming
     * it reruns init-home and with it the whole entry decision.
     */
    private void growUpTimeOut() {
        Call postRaw = RestClient.builder().url("v1/wei-handle/warn-user")
                .params("host_uid", userid)
                .raw().success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(data)) {
                        int status = data.getIntValue("status");
                        if (status != 0) {
                            String title = data.getString("title");
                            String content = data.getString("content");
                            OkPop mOkPop = new OkPop(mContext, -1, title, content);
                            mOkPop.setListener(() -> {
                                if (mOkPop.isShowing()) {
                                    mOkPop.dismiss();
                                    init_WwhomeInfo();
                                }
                            });
                            mOkPop.showPopupWindow();
                        }
                    }
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * Shows the gain as the difference of the two values with a plus sign, fades it with
     * floatAlpha and, when that ends, stops and hides the kettle lottie; the counter is then set
     * to the second value with a g. The only caller passes 0 as the second value, so
     * get_experience 15 shows +15 and the counter reads 0g.
     */
    private void showWaterChange(int mCurrentWaterNum, int currentWaterNum) {
        int weight = mCurrentWaterNum - currentWaterNum;
        mTvWaterReceiveCover.setText("+" + weight);
        mTvWaterReceiveCover.setVisibility(View.VISIBLE);
        /**
         * 进度特效显示
         */
        AddCartAnimation.floatAlpha(mTvWaterReceiveCover, () -> {
            if (mImLKettle != null) {
                mImLKettle.pauseAnimation();
                mImLKettle.clearAnimation();
                mImLKettle.setVisibility(View.GONE);
            }
        });
        mTvWaterReceive.setText(String.valueOf(currentWaterNum) + "g");
    }

    /**
     * Hooks the watering lottie: its start blocks new watering, and its end re-enables watering,
     * moves the first-visit guide on when the watering step is active, and asks for a passive
     * watering tip.
     */
    private void initEventAnimator() {
        lvWatering.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isEndWater = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isNeedHelp) {
                    if (isOpenWater) {
                        onGuideToRechargeWater();
                    }
                }
                isEndWater = true;
                if (mIvWaterWeight != null) {
                    mIvWaterWeight.setEnabled(true);
                }
                // Passive mode: a queued line shows with about a 75 percent chance, and a new
                // category is started only when its random index has not been used yet.
                planActionTree(waterMap, false, oldRandomWaterList, valueWaterList);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Maps the stage code to an image and to the tree view's aspect ratio and share of the parent
     * width, so each stage keeps its drawing's proportions. Example: 30 and 40 both use h,280:297
     * at 0.74 of the width, 10 uses h,162:133 at 0.43, and any unknown code the sprouting image at
     * h,144:66.
     */
    private void showTree() {
        int treeIcon;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvTree.getLayoutParams();
        switch (mTreeStatus) {
            case 10://幼苗期
                treeIcon = R.mipmap.whome_home_tree_seedling_stage;
                layoutParams.dimensionRatio = "h,162:133";
                layoutParams.matchConstraintPercentWidth = 0.43f;
                break;
            case 30://开花期
                treeIcon = R.mipmap.whome_home_tree_flowering_period;
                layoutParams.dimensionRatio = "h,280:297";
                layoutParams.matchConstraintPercentWidth = 0.74f;
                break;
            case 40://结果期
                treeIcon = R.mipmap.whome_home_tree_result_period;
                layoutParams.dimensionRatio = "h,280:297";
                layoutParams.matchConstraintPercentWidth = 0.74f;
                break;
            case 20://成熟期
                treeIcon = R.mipmap.whome_home_tree_mature_stage;
                layoutParams.dimensionRatio = "h,164:239";
                layoutParams.matchConstraintPercentWidth = 0.44f;
                break;
            default://发芽期
                treeIcon = R.mipmap.whome_home_tree_none;
                layoutParams.dimensionRatio = "h,144:66";
                layoutParams.matchConstraintPercentWidth = 0.43f;
                break;
        }
        mIvTree.setLayoutParams(layoutParams);
        mIvTree.setImageResource(treeIcon);

        // The listener is set again each time the tree is redrawn; a tap disables the target for
        // the 800 ms shake and requests an active touch tip at once, without waiting for the
        // shake.
        mIvTreeClick.setOnClickListener(view -> {
            YoYo.with(new TreeTouch()).duration(800).delay(0).withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                    mIvTreeClick.setEnabled(false);
                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    if (mIvTreeClick != null) {
                        mIvTreeClick.setEnabled(true);
                    }
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            }).playOn(mIvTree);
            planActionTree(treeMap, true, oldRandomList, valueList);
        });
    }

    /**
     * Shows one line in the tree bubble: zoom in for 300 ms, hold for 150 ms per character, then
     * zoom out for 300 ms and hide. A 12-character line stays about 300 + 1800 + 300 = 2400 ms.
     * isNextAction is false from the zoom-in start to the zoom-out end, which keeps planActionTree
     * from starting another bubble.
     */
    private void showBubbleMsg(String s) {
        if (mClBubble != null) {
            mClBubble.setVisibility(View.VISIBLE);
        }
        if (EmptyUtils.isNotEmpty(s)) {
            if (mTvTreeBubble != null) {
                mTvTreeBubble.setText(s);
                /**
                 * 根据字符显示长度来决定显示的时长
                 */
                String text = mTvTreeBubble.getText().toString();
                // The text is read back from the view, so its length is that of the text as set;
                // the 800 ms fallback applies only if it comes back empty.
                long finalDuration;
                if (EmptyUtils.isNotEmpty(text)) {
                    finalDuration = text.length() * 150;
                } else {
                    finalDuration = 800;
                }
                YoYo.with(Techniques.ZoomIn).duration(300).withListener(new
                        AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                        super.onAnimationStart(animation);
                        isNextAction = false;
                    }

                    @Override
                    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                        super.onAnimationEnd(animation);
                        // The hold delay starts after the zoom-in ends; mClBubble is checked again
                        // because the activity may have been destroyed meanwhile.
                        new Handler().postDelayed(() -> {
                            if (mClBubble != null) {
                                YoYo.with(Techniques.ZoomOut).duration(300).withListener(new
                                        com.nineoldandroids.animation.Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                                if (mClBubble != null) {
                                                    mClBubble.setVisibility(View.GONE);
                                                }
                                                isNextAction = true;
                                            }

                                            @Override
                                            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
                                            }

                                            @Override
                                            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
                                            }
                                        }).playOn(mClBubble);
                            }
                        }, finalDuration);
                    }
                }).playOn(mClBubble);
            }
        }
    }

    /**
     * Chooses and shows one tip line from the given category map using the two rotation structures
     * passed in: used category indexes and the queue of lines left from the current category.
     * Lines are drained one per call before a new category is picked. Active callers (tap and
     * timer) show whenever a line is available, while the watering caller is chance-based.
     */
    private void planActionTree(Map<String, List<String>> treeMap, boolean isActiveFunction, List<Integer> oldRandomList, LinkedList<String> valueList) {
        if (!isNextAction) {
            return;
        }
        if (treeMap != null) {
            Set<String> key = treeMap.keySet();
            // A full cycle is over when every category has been used and no line is queued; the
            // used list is then cleared so categories can repeat. With four keys, after indexes 2,
            // 0, 3 and 1 are used and their lines shown, the next call starts a new cycle.
            if (oldRandomList.size() == key.size() && valueList.size() == 0) {
                oldRandomList.clear();
            }
            if (valueList.size() > 0) {
                if (!isActiveFunction) {
                    // nextInt(100) gives 0 to 99, so value is 1 to 100 and the line shows when it
                    // is 26 or more, about three calls in four; otherwise it stays queued for a
                    // later call.
                    int random = new Random().nextInt(100);
                    int value = (random % 100) + 1;
                    if (value > 25) {
                        showBubbleMsg(valueList.pop());
                    }
                } else {
                    showBubbleMsg(valueList.pop());
                }
                return;
            }
            if (key != null && key.size() > 0) {
                int size = key.size();
                int num;
                // Active mode shuffles every index and pops until it finds one not used in this
                // cycle, so a tap moves to a fresh category. Example: four keys, used [2, 0],
                // shuffled [0, 3, 2, 1]: 0 is skipped and 3 is chosen.
                if (isActiveFunction) {
                    num = 0;
                    LinkedList<Integer> tempInt = new LinkedList<>();
                    if (treeMap != null && treeMap.size() > 0) {
                        int size3 = treeMap.size();
                        for (int i = 0; i < size3; i++) {
                            tempInt.add(i);
                        }
                        Collections.shuffle(tempInt);
                        num = tempInt.pop();
                        while (oldRandomList.contains(num)) {
                            if (tempInt.size() > 0) {
                                num = tempInt.pop();
                            }
                        }
                    }
                } else {
                    // Passive mode picks any index; if it was already used, the check below skips
                    // it and nothing is shown on this call.
                    num = new Random().nextInt(size);
                }
                if (-1 != num && !oldRandomList.contains(num)) {
                    oldRandomList.add(num);
                    String val = "tree_emotion";
                    // Indexes map to fixed category names, and an index above 3 keeps
                    // tree_emotion. The index range comes from the number of keys, so a map with
                    // three keys never reaches honey_words.
                    switch (num) {
                        case 0:
                            val = "tree_emotion";
                            break;
                        case 1:
                            val = "guidance_function";
                            break;
                        case 2:
                            val = "wzg_platform";
                            break;
                        case 3:
                            val = "honey_words";
                            break;
                        default:
                            break;
                    }
                    // Finds the chosen key, adds its lines and shuffles them so the order differs
                    // each cycle; the first line shows now and the rest on later calls.
                    for (Map.Entry<String, List<String>> entry : treeMap.entrySet()) {
                        if (val.equals(entry.getKey())) {
                            valueList.addAll(entry.getValue());
                            Collections.shuffle(valueList);
                        }
                    }
                    if (valueList.size() > 0) {
                        String msg = valueList.pop();
                        showBubbleMsg(msg);
                    }
                }
            }
        }
    }

    @OnClick({R2.id.iv_icon_back})
    void onBackClick() {
        onBackPressed();
    }

    /**
     * 引导领取水滴
     */
    private void onGuideToReceiveWater() {
        // Last guide step: highlights the receive-water icon, and tapping it opens the task list
        // in guide mode. Its closeGuide hides the overlay, re-enables the five controls disabled
        // by onCloseClick and stores wei_person as true so the guide does not run again; when the
        // list is dismissed, the coupon popup from app_initWwHome appears if one was created.
        isOpenWater = false;
        mLayoutGuideFl.setVisibility(View.VISIBLE);
        mIvReceiveWaterMap.setVisibility(View.VISIBLE);
        mIvReceiveWaterClick.setVisibility(View.VISIBLE);
        mTvReceiveWaterGuideTip.setVisibility(View.VISIBLE);
        mIvReceiveWaterClick.setOnClickListener(view -> {
            mIvReceiveWaterMap.setVisibility(View.GONE);
            mIvReceiveWaterClick.setVisibility(View.GONE);
            mTvReceiveWaterGuideTip.setVisibility(View.GONE);
            ShareBean mWxBean = initShareBean(1);
            ShareBean mUserWxBean = initShareBean(2);
            pop = new TasListPop(mContext, true);
            pop.setShareBean(mUserWxBean);
            pop.setFriendBean(mWxBean);
            pop.setShareInfo(shareMap.get("friends_sharing"));
            pop.setListener(new TasListPop.OnGuideCloseListener() {
                @Override
                public void closeGuide() {
                    mLayoutGuideFl.setVisibility(View.GONE);
                    openActionClick();
                    LattePreference.setAppFlag("wei_person", true);
                }

                @Override
                public void opFriendInvited() {
                    if (pop != null) {
                        pop.dismiss();
                        openFriedPop();
                    }
                }

                @Override
                public void luckActivity() {
                    navigationToLucky();
                }
            });
            pop.showPopupWindow();
            pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (wwCouponPop != null) {
                        wwCouponPop.showPopupWindow();
                    }
                }
            });
        });
    }

    /**
     * 引导用户浇水
     */
    private void onGuideToWatering() {
        // First guide step, started from needHelpToGuide: isOpenWater is set so the end of the
        // watering animation moves on to the kettle step. Tapping the highlight hides the overlay
        // and waters the tree directly, since the real watering button is disabled during the
        // guide.
        isOpenWater = true;
        mLayoutGuideFl.setVisibility(View.VISIBLE);
        mIvOtherWateringMap.setVisibility(View.VISIBLE);
        mTvWaterWeightMap.setVisibility(View.VISIBLE);
        mIvOtherWateringClick.setVisibility(View.VISIBLE);
        mTvOtherWateringGuideTip.setVisibility(View.VISIBLE);
        mIvOtherWateringClick.setOnClickListener(view -> {
            mLayoutGuideFl.setVisibility(View.GONE);
            mIvOtherWateringMap.setVisibility(View.GONE);
            mIvOtherWateringClick.setVisibility(View.GONE);
            mTvOtherWateringGuideTip.setVisibility(View.GONE);
            mTvWaterWeightMap.setVisibility(View.GONE);
            wateringTree();
        });
    }

    /**
     * 引导用户一键收瓶
     */
    private void onGuideToRechargeWater() {
        // Second guide step: hides the real kettle and shows its guide copy with tips; tapping the
        // copy restores the real kettle and moves on to the receive-water step without sending the
        // collect-water request.
        mClKettle.setVisibility(View.GONE);
        mLayoutGuideFl.setVisibility(View.VISIBLE);
        mClKettleMap.setVisibility(View.VISIBLE);
        mTvKettleGuideTip.setVisibility(View.VISIBLE);
        mTvKettleGuideTipOk.setVisibility(View.VISIBLE);
        mIvKettleClickMap.setVisibility(View.VISIBLE);
        mTvWaterNoticeMap.setVisibility(View.VISIBLE);
        mIvKettleClickMap.setOnClickListener(view -> {
            mLayoutGuideFl.setVisibility(View.GONE);
            mClKettleMap.setVisibility(View.GONE);
            mTvKettleGuideTip.setVisibility(View.GONE);
            mTvKettleGuideTipOk.setVisibility(View.GONE);
            mIvKettleClickMap.setVisibility(View.GONE);
            mTvWaterNoticeMap.setVisibility(View.GONE);
            mClKettle.setVisibility(View.VISIBLE);
            //引导领取水滴
            onGuideToReceiveWater();
        });
    }

    /**
     * 判断规则是否同意
     */
    public void getProtocalInfoAgree() {
        // Called from init-home on a first visit; the rules popup is loaded only when the
        // agreement status is not 1, and with status 1 nothing further happens here.
        Call postRaw = RestClient.builder().url("v1/protocol/agree-status").params("position", "weiwei_home_page").raw()
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    int status = data.getIntValue("status");
                    if (status != 1) {
                        checkWwProtoclInfo();
                    }
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 1.0*初始化规则弹窗*&*网络请求
     * 2.0*点击*“取消”*关闭页面,*点击*“确认”*后,*关闭该弹窗,*弹出选择树木列表弹窗
     */
    private void checkWwProtoclInfo() {
        // Shows the first protocol of the list in a rules popup queued with id and priority 3.
        // Accepting joins the home and then either opens tree choice or draws the tree and loads
        // the home; closing or rejecting leaves the page. An empty or missing list shows nothing.
        Call postRaw = RestClient.builder().url("v1/protocol/get-protocol").params("position", "weiwei_home_page").raw()
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    JSONArray protoclObjs = object.getJSONArray("data");
                    int size = protoclObjs == null ? 0 : protoclObjs.size();
                    if (size > 0) {
                        JSONObject protoclObj = protoclObjs.getJSONObject(0);
                        String content = protoclObj.getString("protocol_content");
                        String title = protoclObj.getString("protocol_name");
                        RulePop rulePop = new RulePop(mContext, content, title);
                        rulePop.setListener(new RulePop.OnClickCommit() {
                            @Override
                            public void onApplyCommit() {
                                app_initWwHome();

                                if (rulePop.isShowing()) {
                                    rulePop.dismiss();
                                }
                                // is_receive_tree is read from the protocol entry here, not from
                                // the init-home reply.
                                int receive_flag = protoclObj.getIntValue("is_receive_tree");
                                if (receive_flag == 0) {//没领取树
                                    initChooseTree();
                                } else {
                                    initTreeInfo(protoclObj);
                                    init_WwHomeBaseInfo();
                                }
                            }

                            @Override
                            public void onCloseRule() {
                                onBackPressed();
                            }
                        });
                        rulePop.setOnOkDisMissListener(isOk -> {
                            if (!isOk) {
                                onBackPressed();
                            }
                        });
                        Popi.getBuilder().setPopId(3).setPopDesc("协议")
                                .setPriority(3).setLayerView(rulePop).build().pushToQueue();
                        PopManager.getInstance().showNextPopi();
                    }
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 判断用户是否创建过微微家园
     */
    private void init_WwhomeInfo() {
        // Entry decision for the page. Settings are copied first (tree id, friend list image,
        // share options, lucky-draw link), then the first matching case wins: an active
        // maintenance switch shows a popup that leaves the page, a fruit waiting to be collected
        // shows the address popup, and otherwise the returning-user popup may be queued and the
        // home and tree flags pick consent, tree choice or the full home load. Day or night is
        // applied only when neither early return fires.
        Call postRaw = RestClient.builder().url("v1/wei-home/init-home")
                .params("uid", userid)
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    int is_night = data.getIntValue("is_night");
                    int is_exist_home = data.getIntValue("is_exist_home");
                    tree_id = data.getIntValue("fruit_record_id");
                    adUrl = data.getString("friend_list_img");
                    int is_wait_receive = data.getIntValue("is_wait_receive");
                    mp = data.getString("wei_share_type");
                    share_friend_flag = data.getIntValue("show_invite_friends_flag");
                    // A local mp shadows the field here: it holds wei_share_mp for the preference,
                    // while this.mp below is the field set from wei_share_type.
                    String mp = data.getString("wei_share_mp");
                    String mAppId = data.getString("wei_share_wechat");
                    isShareWx = data.getIntValue("wei_share_wechat_moments");
                    LattePreference.addCustomAppProfile("wei_share_mp", mp);
                    LattePreference.addCustomAppProfile("wei_share_wechat", mAppId);
                    Latte.getConfigurator().WithWeiShareType(this.mp);

                    //系统维护
                    JSONObject sysErrorJsonObj = data.getJSONObject("wei_home_maintain_switch");

                    // 活动id
                    wei_activity_id = data.getString("wei_lucky_activity_id");
                    // The lucky-draw link carries the activity id and the user token as query
                    // parameters.
                    String api_lucky = new StringBuffer("h5/index.html#/weiwei/draw?")
                            .append("id=").append(wei_activity_id)
                            .append("&token=").append(token).toString();
                    resultDrawAc = ShareUtil.shareLink(1, api_lucky);
                    // An empty id counts as 0 and hides the game icon; any other value is parsed
                    // with Integer.valueOf.
                    int id = EmptyUtils.isNotEmpty(wei_activity_id) ? Integer.valueOf(wei_activity_id) : 0;
                    if (id == 0) {
                        mIvGame.setVisibility(View.GONE);
                    } else {
                        mIvGame.setVisibility(View.VISIBLE);
                    }

                    if (EmptyUtils.isNotEmpty(sysErrorJsonObj) && sysErrorJsonObj.getIntValue("switch") == 1) {
                        String title = sysErrorJsonObj.getString("title");
                        String content = sysErrorJsonObj.getString("content");
                        OkPop okPop = new OkPop(mContext, -1, title, content);
                        okPop.setListener(() -> {
                            if (okPop.isShowing()) {
                                okPop.dismiss();
                                onBackPressed();
                            }
                        });
                        Popi.getBuilder().setPopId(2).setPopDesc("平台维护").
                                setPriority(2).setLayerView(okPop).build().pushToQueue();
                        PopManager.getInstance().showNextPopi();
                        return;
                    }

                    // The address popup is created only once and kept in addressTipPop; its
                    // listener leaves the page.
                    if (is_wait_receive != 0) {//有果实待领取
                        JSONObject fruit_growth_info = data.getJSONObject("fruit_growth_info");
                        String be_message = fruit_growth_info.getString("be_message");
                        String be_num = fruit_growth_info.getString("be_num");
                        //以下为树领取地址扩展字段
                        JSONObject be_extra = fruit_growth_info.getJSONObject("be_extra");
                        if (EmptyUtils.isNotEmpty(be_extra)) {
                            int level = be_extra.getIntValue("level");
                            String level_picture = be_extra.getString("level_picture");
                            String desc = be_extra.getString("desc");
                            if (addressTipPop == null) {
                                addressTipPop = new AddressTipPop(mContext, level_picture, be_message, desc, be_num, tree_id);
                                addressTipPop.setListener(() -> onBackPressed());
                            }
                        }
                        //领取水果弹窗
                        Popi.getBuilder().setPopId(6).setPopDesc("领水果")
                                .setPriority(6).setLayerView(addressTipPop).build().pushToQueue();
                        PopManager.getInstance().showNextPopi();
                        return;
                    }

                    //노인친구 회귀유저 메시지
                    JSONObject wei_silent_user = data.getJSONObject("wei_silent_user");
                    if (EmptyUtils.isNotEmpty(wei_silent_user)) {
                        int switch1 = wei_silent_user.getIntValue("switch");
                        if (switch1 != 0) {
                            String experience = wei_silent_user.getString("experience");
                            OldFriendPop oldFriendPop = new OldFriendPop(mContext, experience);
                            Popi.getBuilder().setPopId(8).setPopDesc("运营").
                                    setPriority(8).setLayerView(oldFriendPop).build().pushToQueue();
                            PopManager.getInstance().showNextPopi();
                        }
                    }

                    // A first visit stores wei_person as false so the guide runs after sign-in; a
                    // returning user stores true.
                    if (is_exist_home != 1) {//首次进来
                        LattePreference.setAppFlag("wei_person", false);
                        getProtocalInfoAgree();
                    } else {
                        LattePreference.setAppFlag("wei_person", true);
                        int receive_flag = data.getIntValue("is_receive_tree");
                        if (receive_flag == 0) {//没领取树
                            initChooseTree();
                        } else {
                            initTreeInfo(data);
                            init_WwHomeBaseInfo();
                        }
                    }
                    // is_night equal to 1 means night; any other value means day.
                    isNight = is_night == 1;
                    showLightOrNight();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(postRaw);
    }

    /**
     * 1.0*首次进来*
     * 2.0*展示*在选树页弹窗*
     */
    private void initChooseTree() {
        // Blocks the home refresh on restart through isChooseAddress and queues the tree picker
        // with id and priority 4; choosing sends the choice and cancelling leaves the page.
        isChooseAddress = true;
        ChooseTreePop chooseTreePop = new ChooseTreePop(mContext);
        chooseTreePop.setListener(val -> {
            applyTreeCommit(val);
        });
        chooseTreePop.setOkListener(isOk -> {
            if (!isOk) {
                onBackPressed();
            }
        });
        Popi.getBuilder().setPopId(4).setPopDesc("选择水果")
                .setPriority(4).setLayerView(chooseTreePop).build().pushToQueue();
        PopManager.getInstance().showNextPopi();
    }

    /**
     * Accepts only the four known tree_level codes and maps anything else, including a missing
     * field that fastjson reads as 0, to 998 so showTree uses the default image.
     */
    private void initTreeInfo(JSONObject data) {
        int tree_level = data.getIntValue("tree_level");
        if (tree_level == 10) {
            mTreeStatus = 10;
        } else if (tree_level == 20) {
            mTreeStatus = 20;
        } else if (tree_level == 30) {
            mTreeStatus = 30;
        } else if (tree_level == 40) {
            mTreeStatus = 40;
        } else {
            mTreeStatus = 998;
        }
        showTree();
    }

    /**
     * 点击确认选树
     */
    private void applyTreeCommit(String treeId) {
        // On success clears isChooseAddress and loads the home; on failure the flag stays set, so
        // restarts keep skipping the reload.
        Call postRaw = RestClient.builder().url("v1/wei-home/choice-tree").params("id", treeId).raw()
                .success(response -> {
                    isChooseAddress = false;
                    init_WwHomeBaseInfo();
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 首次进入的用户引导操作
     */
    private void needHelpToGuide() {
        // Runs the guide from the sign-in popup: the main controls are disabled first so only the
        // guide highlight reacts, then the watering step starts.
        onCloseClick();
        onGuideToWatering();
    }

    /**
     * Counterpart of onCloseClick; both touch the same five views.
     */
    private void openActionClick() {
        mIvTreeClick.setEnabled(true);
        mIvWaterWeight.setEnabled(true);
        mIvReceiveWater.setEnabled(true);
        mIvBuddy.setEnabled(true);
        mIvDynamic.setEnabled(true);
    }

    private void onCloseClick() {
        mIvTreeClick.setEnabled(false);
        mIvWaterWeight.setEnabled(false);
        mIvReceiveWater.setEnabled(false);
        mIvBuddy.setEnabled(false);
        mIvDynamic.setEnabled(false);
    }

    /**
     * 待发货的订单提示弹窗
     */
    private void showOrderPop(JSONObject orderObj) {
        // Called on every home load with order_data and does nothing when it is empty; confirming
        // the popup dismisses it and sends receive-type-task with task_type 5.
        if (EmptyUtils.isNotEmpty(orderObj)) {
            TaskTipPop tipPop = new TaskTipPop(mContext,
                    orderObj.getString("congratulations_words"),
                    orderObj.getString("gift_water_words"),
                    orderObj.getString("notice_words")
            );
            tipPop.setListener(() -> {
                if (tipPop.isShowing()) {
                    tipPop.dismiss();
                }
                notificationTask();
            });
            Popi.getBuilder().setPopId(9).setPopDesc("订单弹窗").setPriority(9).setLayerView(tipPop).build().pushToQueue();
            PopManager.getInstance().showNextPopi();
        }
    }

    private void notificationTask() {
        Call postRaw = RestClient.builder().url("v1/wei-task/receive-type-task").params("task_type", 5).raw()
                .success(response -> {

                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 首页初始化
     */
    private void init_WwHomeBaseInfo() {
        // Loads the full home state and redraws from it: order popup, tree stage and level, level
        // and growth bars, kettle and upgrade state, water amounts and hands animation, red dots,
        // owner avatar and otherInfo. It then chains the overdue warning, the daily sign-in check
        // and the tip texts, so each reload refreshes the tips and may queue the sign-in popup
        // again.
        Call postRaw = RestClient.builder().url("v1/wei-garden/home")
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    JSONObject experience_data = data.getJSONObject("experience_data");
                    JSONObject progress_data = data.getJSONObject("progress_data");
                    JSONObject receive_data = data.getJSONObject("receive_data");
                    JSONObject member_data = data.getJSONObject("member_data");
                    JSONObject order_data = data.getJSONObject("order_data");    //为了物品发货显示订单信息框
                    JSONObject kettle_data = data.getJSONObject("kettle_data");    //水壶信息
                    tree_id = data.getIntValue("tree_id");

                    //待发货的订单提醒弹窗
                    showOrderPop(order_data);

                    //级别
                    String score = experience_data.getString("level");
                    initTreeInfo(data);
                    if (EmptyUtils.isNotEmpty(score)) {
                        mTvLevel.setText(score);
                    }
                    // num_percent is a 0 to 100 value; the level-bar method floors it to two
                    // decimals and shows small values as one percent.
                    float expNumPercent = experience_data.getFloatValue("num_percent");
                    changeLevelProgress_byLevel(expNumPercent, mIvLevelBg, mIvLevelProgress);

                    String progressNoticeWords = progress_data.getString("notice_words");
                    if (EmptyUtils.isNotEmpty(progressNoticeWords)) {
                        mTvProgress.setText(progressNoticeWords);
                        mTvProgress.setColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                        mTvProgress.setVisibility(View.VISIBLE);
                    } else {
                        mTvProgress.setVisibility(View.GONE);
                    }

                    float progressNumPercent = progress_data.getFloatValue("num_percent");
                    changeLevelProgress(progressNumPercent, mIvProgressBg, mIvProgressForeGround);

                    // The water wave is set to half height on every load; it does not follow the
                    // water amount.
                    waterView.setmWaterLevel(0.5f);
                    waterView.startWave();

                    /**
                     * 水壶状态
                     * -1、0 显示升级入口
                     * 1 显示倒计时
                     */
                    if (EmptyUtils.isNotEmpty(kettle_data)) {
                        int is_level_status = kettle_data.getIntValue("status");
                        String kettle_name = kettle_data.getString("name");
                        String kettle_day = kettle_data.getString("day");
                        String kettle_num = kettle_data.getString("num");
                        // Kettle states: -1 and 0 show the upgrade entry with different texts and
                        // set the popup state to 0 and 1; 1 shows the running countdown. Any other
                        // status changes nothing here, and missing kettle data hides the entry and
                        // countdown.
                        if (is_level_status == -1) {
                            mIvWaterUp.setVisibility(View.VISIBLE);
                            mIvWaterUp.setImageResource(R.mipmap.whome_home_water_up);
                            water_up_title = String.format(mContext.getResources().getString(R.string.pop_water_up_no_title), kettle_name);
                            water_up_desc = String.format(mContext.getResources().getString(R.string.pop_water_up_no_desc), kettle_num);
                            water_up_statue = 0;
                            countdownView.setVisibility(View.GONE);
                            countDownViewDesc.setVisibility(View.GONE);
                            mIvWaterWeight.setImageResource(R.mipmap.whome_home_watering);
                            lvWatering.updateBitmap(water_key_id, AssetsUtils.getAssetsBitmap(mContext, WATER_UP_LOTTILE_C));
                        } else if (is_level_status == 0) {
                            mIvWaterUp.setVisibility(View.VISIBLE);
                            mIvWaterUp.setImageResource(R.mipmap.whome_home_water_up_get);
                            water_up_title = String.format(mContext.getResources().getString(R.string.pop_water_up_title), kettle_name);
                            water_up_desc = String.format(mContext.getResources().getString(R.string.pop_water_up_desc), kettle_num, kettle_day);
                            countdownView.setVisibility(View.GONE);
                            countDownViewDesc.setVisibility(View.GONE);
                            water_up_statue = 1;
                            mIvWaterWeight.setImageResource(R.mipmap.whome_home_watering);
                            lvWatering.updateBitmap(water_key_id, AssetsUtils.getAssetsBitmap(mContext, WATER_UP_LOTTILE_C));
                        } else if (is_level_status == 1) {
                            mIvWaterUp.setVisibility(View.GONE);
                            mIvWaterWeight.setImageResource(R.mipmap.whome_water_level_2);
                            countdownView.setVisibility(View.VISIBLE);
                            countDownViewDesc.setVisibility(View.VISIBLE);
                            // limited_time is in seconds; 86400 becomes 86,400,000 ms on the
                            // countdown.
                            long startTime = kettle_data.getLongValue("limited_time") * 1000;
                            lvWatering.updateBitmap(water_key_id, AssetsUtils.getAssetsBitmap(mContext, WATER_UP_LOTTILE_S));
                            countdownView.start(startTime); // 开始倒计时
                        }
                    } else {
                        mIvWaterUp.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                        countDownViewDesc.setVisibility(View.GONE);
                        mIvWaterWeight.setImageResource(R.mipmap.whome_home_watering);
                    }

                    /**
                     * 水滴领取的状态
                     */
                    String receiveNoticeWords = receive_data.getString("water_num");

                    // The notice is shown for any positive amount and made invisible at zero,
                    // keeping its space in the layout.
                    real_water_num = receive_data.getIntValue("real_water_num");
                    if (real_water_num > 0) {
                        mTvWaterNotice.setVisibility(View.VISIBLE);
                    } else {
                        mTvWaterNotice.setVisibility(View.INVISIBLE);
                    }
                    hands_show = receive_data.getIntValue("show_hands");
                    showAndHideWaterHands();

                    // The notice text is set only when present, so an empty value keeps the
                    // previous text.
                    String receiveNoticeWords1 = receive_data.getString("notice_words");
                    if (EmptyUtils.isNotEmpty(receiveNoticeWords1)) {
                        mTvWaterNotice.setText(receiveNoticeWords1);
                        mTvWaterNotice.setColor(Color.parseColor("#127597"));
                    }
                    if (EmptyUtils.isNotEmpty(receiveNoticeWords)) {
                        mTvWaterReceive.setText(receiveNoticeWords);
                        mTvWaterReceiveCover.setText(receiveNoticeWords);
                        mTvWaterReceiveCover.setColor(Color.parseColor("#127597"));
                        mTvWaterReceiveMap.setText(receiveNoticeWords);
                        mTvWaterReceiveMap.setColor(Color.parseColor("#127597"));
                    }
                    String kettleWaterNum = data.getString("kettle_water_num");
                    real_kettle_water_num = data.getIntValue("real_kettle_water_num");
                    //水壶
                    if (EmptyUtils.isNotEmpty(kettleWaterNum)) {
                        mTvWaterWeight.setText(kettleWaterNum);
                        mTvWaterWeightMap.setText(kettleWaterNum);
                    }

                    //首次
                    changeHotShowTip(data);

                    // 从个人信息中获取信息
                    String to_person_head_picture = member_data.getString("avatar");
                    String to_person_id = member_data.getString("id");
                    String to_person_name = member_data.getString("nickname");
                    // 用于显示在 im 扩展字段中
                    otherInfo = new OtherInfo();
                    otherInfo.to_person_id = to_person_id;
                    otherInfo.to_person_head_picture = to_person_head_picture;
                    otherInfo.to_person_name = to_person_name;
                    // The owner avatar is drawn as a circle with a 2 pt white border; the default
                    // avatar in initUserInfo uses 3 pt.
                    ImageShowUtils.load(mContext, mIvAvatar, to_person_head_picture, ImageOptionUtils
                            .getNormalOptions()
                            .transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 2), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
                    growUpTimeOut();

                    onSignInTask();
                    app_initWwHomeActionTip();
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(postRaw);
    }

    /**
     * Sign-in popup created once and reused; its listener is reset each time it is queued.
     */
    SignInTipPop signInTipPop;

    /**
     * 签到信息
     */
    private void testSignIn() {
        // Shows the sign-in popup with placeholder texts and forces isNeedHelp to false, so
        // confirming it starts the guide and then sends the sign-in request.
        isNeedHelp = false;
        if (signInTipPop == null) {
            signInTipPop = new SignInTipPop(mContext, "title", "content", "content_2", isNeedHelp);
        }
        signInTipPop.setListener(() -> {
            if (signInTipPop.isShowing()) {
                signInTipPop.dismiss();
            }
            if (!isNeedHelp) {
                needHelpToGuide();
            }
            /**
             * 点击签到
             */
            onSignInTask_Get();
        });
        Popi.getBuilder().setPopId(7).setPopDesc("签到").
                setPriority(7).setLayerView(signInTipPop).build().pushToQueue();
        PopManager.getInstance().showNextPopi();
    }

    /**
     * 根据返回值显示和隐藏微微家园水壶加号lottile
     */
    private void showAndHideWaterHands() {
        if (hands_show == 0) {
            if (mImLKettle != null) {
                mImLKettle.pauseAnimation();
                mImLKettle.clearAnimation();
                mImLKettle.setVisibility(View.GONE);
            }
        } else {
            if (mImLKettle != null) {
                mImLKettle.playAnimation();
                mImLKettle.loop(true);
                mImLKettle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 首次点击提示
     */
    private void changeHotShowTip(JSONObject data) {
        // Each non-zero status shows its red dot; dots are cleared when the matching popup is
        // dismissed and can be set again by socket messages 500, 600 and 300.
        int record_status = data.getIntValue("record_status");//动态记录
        int friend_status = data.getIntValue("friend_status");//好友
        int water_status = data.getIntValue("water_status");  //水滴领取
        if (record_status != 0) {
            mIvDynamicHot.setVisibility(View.VISIBLE);
        } else {
            mIvDynamicHot.setVisibility(View.GONE);
        }
        if (friend_status != 0) {
            mIvBuddyHot.setVisibility(View.VISIBLE);
        } else {
            mIvBuddyHot.setVisibility(View.GONE);
        }
        if (water_status != 0) {
            mIvReceiveWaterHot.setVisibility(View.VISIBLE);
        } else {
            mIvReceiveWaterHot.setVisibility(View.GONE);
        }
    }

    /**
     * 按百分比以动画改变进度条宽度
     *
     * @param percent 进度百分比
     */
    private void changeLevelProgress(float percent, AppCompatImageView resultLevelBg, AppCompatImageView resultLevel) {
        // Animates the bar's width from its current width to the background width times the
        // percent over one second. The percent is divided by 100 and floored to two decimals, with
        // 0 raised to 0.01 so a sliver stays visible. Example: 37.5 gives 0.37, and a 600 px
        // background gives a 222 px bar.
        BigDecimal action = new BigDecimal(percent / 100).setScale(2, BigDecimal.ROUND_FLOOR);
        double v = action.doubleValue();
        if (v == 0) {
            v = 0.01;
        }
        if (resultLevelBg != null && resultLevel != null) {
            int mStartWidth = resultLevel.getWidth();
            // The target uses getWidth from the last layout pass, so before the background's first
            // layout the bar animates to 0.
            resultLevelBg.measure(resultLevelBg.getLayoutParams().width, resultLevelBg.getLayoutParams().height);
            int mFinalWidth = (int) (resultLevelBg.getWidth() * v);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) resultLevel.getLayoutParams();
            layoutParams.width = mFinalWidth;
            // The same LayoutParams object is changed on each animation frame and applied again,
            // which requests a layout each time.
            ValueAnimator animator = ValueAnimator.ofInt(mStartWidth, mFinalWidth);
            animator.addUpdateListener(animation -> {
                layoutParams.width = (int) animation.getAnimatedValue();
                resultLevel.setLayoutParams(layoutParams);
            });
            animator.setDuration(1000);
            animator.start();
        }
    }

    /**
     * Level-bar version of the same animation: the usable width is the background minus 19 pt, and
     * any value up to 0.1 is shown as 0.01. Example: with a 600 px background where 19 pt is 50
     * px, 50 percent gives (600 - 50) * 0.5 = 275 px, and 10 percent gives 5 px.
     */
    private void changeLevelProgress_byLevel(float percent, AppCompatImageView resultLevelBg, AppCompatImageView resultLevel) {
        BigDecimal action = new BigDecimal(percent / 100).setScale(2, BigDecimal.ROUND_FLOOR);
        double v = action.doubleValue();
        if (v <= 0.1) {
            v = 0.01;
        }
        if (resultLevelBg != null && resultLevel != null) {
            int mStartWidth = resultLevel.getWidth();
            resultLevelBg.measure(resultLevelBg.getLayoutParams().width, resultLevelBg.getLayoutParams().height);
            int mFinalWidth = (int) ((resultLevelBg.getWidth() - AutoSizeUtils.pt2px(mContext, 19)) * v);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) resultLevel.getLayoutParams();
            layoutParams.width = mFinalWidth;
            ValueAnimator animator = ValueAnimator.ofInt(mStartWidth, mFinalWidth);
            animator.addUpdateListener(animation -> {
                layoutParams.width = (int) animation.getAnimatedValue();
                resultLevel.setLayoutParams(layoutParams);
            });
            animator.setDuration(1000);
            animator.start();
        }
    }

    /**
     * 加入微微家园弹窗提示
     */
    private void app_initWwHome() {
        // Joins the home after the rules are accepted. A coupon in the reply is packed into a
        // MultipleItemEntity (name, money, award_remark, count) and kept in wwCouponPop for the
        // end of the guide; the agreement is then recorded whether or not a coupon came back.
        Call postRaw = RestClient.builder().url("v1/wei-home/join-wei-home").success(response -> {
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(jsonData)) {
                JSONObject coupon = jsonData.getJSONObject("coupon");
                if (EmptyUtils.isNotEmpty(coupon)) {
                    //主页奖励优惠券显示
                    MultipleItemEntity build = MultipleItemEntity.builder().build();
                    String name = coupon.getString("name");
                    String title = coupon.getString("money");
                    String des = coupon.getString("award_remark");
                    String remark = coupon.getString("count");
                    build.setField(CommonOb.MultipleFields.NAME, name);
                    build.setField(CommonOb.MultipleFields.TITLE, title);
                    build.setField(CommonOb.MultipleFields.SUBTITLE, des);
                    build.setField(CommonOb.ShopCartItemFields.COUNT, remark);
                    if (wwCouponPop == null) {
                        wwCouponPop = new WwCouponPop(mContext, build);
                    }
                }
            }
            onProtocalAgreeCommit(1);
        }).error(new GlobleError()).build().get();
        mCalls.add(postRaw);
    }

    /**
     * 1.0*如果是首次进入微微家园,*创建初始化首页*接口*需要访问*
     * 2.0*同意用户协议*
     */
    public void onProtocalAgreeCommit(int isAgree) {
        // Records the agreement for position index_page with status 1.
        Call postRaw = RestClient.builder().url("v1/protocol/agree-protocol")
                .params("position", "index_page").params("status", 1).raw()
                .success(response -> {
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 每日签到
     */
    private void onSignInTask() {
        // Checks the host's daily task; a non-zero status queues the sign-in popup with id and
        // priority 7. isNeedHelp is read again from the stored flag just before, so on a first
        // visit (flag false) confirming starts the guide, and the sign-in request is sent either
        // way.
        Call postRaw = RestClient.builder().url("v1/wei-handle/day-task").params("host_uid", userid).raw()
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    JSONObject jsonData = object.getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonData)) {
                        int is_status = jsonData.getIntValue("status");
                        if (is_status != 0) {
                            String title = jsonData.getString("title");
                            String content = jsonData.getString("content1");
                            String content_2 = jsonData.getString("content2");
                            isNeedHelp = LattePreference.getAppFlag("wei_person");
                            // The popup is built once; later reloads only reset its listener, so
                            // its texts and guide flag keep their first values.
                            if (signInTipPop == null) {
                                signInTipPop = new SignInTipPop(mContext, title, content, content_2, isNeedHelp);
                            }
                            signInTipPop.setListener(() -> {
                                if (signInTipPop.isShowing()) {
                                    signInTipPop.dismiss();
                                }
                                if (!isNeedHelp) {
                                    needHelpToGuide();
                                }
                                /**
                                 * 点击签到
                                 */
                                onSignInTask_Get();
                            });
                            Popi.getBuilder().setPopId(7).setPopDesc("签到").
                                    setPriority(7).setLayerView(signInTipPop).build().pushToQueue();
                            PopManager.getInstance().showNextPopi();
                        }
                    }
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * 开始签到
     */
    private void onSignInTask_Get() {
        Call postRaw = RestClient.builder().url("v1/wei-handle/get-day-task").params("host_uid", userid).raw()
                .success(response -> {

                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * Replaces the share and tip maps wholesale from the tips reply. The watering and touch-tree
     * objects are looked up by the simple class names of the TreeAction nested types, which must
     * match the reply's keys.
     */
    private void app_initWwHomeActionTip() {
        Call postRaw = RestClient.builder().url("v1/wei-home/tips").success(response -> {
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            JSONObject wei_home_share = jsonData.getJSONObject("wei_home_share");
            JSONObject wei_home_watering = jsonData.getJSONObject(TreeAction.wei_home_watering.class.getSimpleName());
            JSONObject wei_home_touch_tree = jsonData.getJSONObject(TreeAction.wei_home_touch_tree.class.getSimpleName());

            //获取默认微微转发文案和图片
            shareMap = new HashMap<>();
            // Both share keys are read from the same wei_home_share object.
            acceptShareInfo("activity_sharing", wei_home_share);
            acceptShareInfo("friends_sharing", wei_home_share);

            //获取自定义操作浇水文案
            waterMap = new HashMap<>();
            treeMap = new HashMap<>();
            mapConvertTipInfo("tree_emotion", wei_home_watering, waterMap);
            mapConvertTipInfo("guidance_function", wei_home_watering, waterMap);
            mapConvertTipInfo("wzg_platform", wei_home_watering, waterMap);
            mapConvertTipInfo("honey_words", wei_home_watering, waterMap);

            mapConvertTipInfo("tree_emotion", wei_home_touch_tree, treeMap);
            mapConvertTipInfo("guidance_function", wei_home_touch_tree, treeMap);
            mapConvertTipInfo("wzg_platform", wei_home_touch_tree, treeMap);
            mapConvertTipInfo("honey_words", wei_home_touch_tree, treeMap);
        }).error(new GlobleError()).build().get();
        mCalls.add(postRaw);
    }

    /**
     * 1.0*获取微微分享文案和链接
     */
    private void acceptShareInfo(String key, JSONObject jsonData) {
        // Stores four strings in fixed order: description, thumb, title, url. A missing sub-object
        // stores an empty list, so the key is present after every call.
        JSONObject share = jsonData.getJSONObject(key);
        ArrayList<String> shareContent = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(share)) {
            String description = share.getString("share_description");
            String thumb = share.getString("share_thumb");
            String title = share.getString("share_title");
            String url = share.getString("share_url");
            shareContent.add(description);
            shareContent.add(thumb);
            shareContent.add(title);
            shareContent.add(url);
        }
        shareMap.put(key, shareContent);

    }

    /**
     * Copies one string array into the raw map under the same key, storing an empty list when the
     * array is missing. When the parent object is empty the key is not added at all, which lowers
     * the key count that planActionTree works with.
     */
    public void mapConvertTipInfo(String key, JSONObject jsonData, Map treeMap) {
        if (EmptyUtils.isNotEmpty(jsonData)) {
            JSONArray feelArray = jsonData.getJSONArray(key);
            int count = feelArray == null ? 0 : feelArray.size();
            List<String> forElList = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                forElList.add((String) feelArray.get(j));
            }
            treeMap.put(key, forElList);
        }
    }

    /**
     * 初始化 CWebSocket
     */
    private void initCWebSocket() {
        // Opens the chat socket: stops the old listener's heartbeat, builds a client with
        // 30-second read, write and connect timeouts, and connects to the configured URL with a
        // listener that gets personMsg and this activity for callbacks. It is called from
        // initUserInfo and from both network-error popups.
        if (mCWebSocketListenner != null) {
            mCWebSocketListenner.onCancelHeat();
        }
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(30L, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(30L, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        request = new Request.Builder()
                .url(cwebSocketUr)
                .build();
        mCWebSocketListenner = new WwSocketListener(personMsg, this);
        mWebSocket = okHttpClient.newWebSocket(request, mCWebSocketListenner);
        //主动关闭WebSocket对应的线程
        okHttpClient.dispatcher().executorService().shutdown();
    }

    /**
     * Plays queued notices one at a time in the banner. isSignleOver is cleared before the next
     * notice is polled and set back when its right-in-left-out animation ends, which calls this
     * method again while notices remain. Example: three notices arriving together play one after
     * another, each taking one full animation.
     */
    private void initNoticeShow() {

        final Animation right_in_left_out = AnimationUtils.loadAnimation(mContext, R.anim.right_in_left_out);

        if (noticeList != null && noticeList.size() > 0 && isSignleOver) {
            isSignleOver = false;
            final AppCompatTextView textView = (AppCompatTextView) mWhomeNoticeCl.findViewById(R.id.whome_notice_text);
            final AppCompatImageView ivHead = (AppCompatImageView) mWhomeNoticeCl.findViewById(R.id.whome_notice_iv);
            right_in_left_out.setInterpolator(new LinearInterpolator());
            runOnUiThread(() -> {
                WwNoticeBean pop = noticeList.poll();
                if (EmptyUtils.isNotEmpty(pop)) {
                    // The banner text is the name followed directly by the description, with no
                    // separator.
                    textView.setText(new StringBuffer().append(pop.name).append(pop.text).toString());
                    Glide.with(mContext).load(pop.head).apply(ImageOptionUtils.getCircleAvatarOptions()).into(ivHead);
                    mWhomeNoticeCl.setVisibility(View.VISIBLE);
                    mWhomeNoticeCl.startAnimation(right_in_left_out);
                    right_in_left_out.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isSignleOver = true;
                            mWhomeNoticeCl.setVisibility(View.GONE);
                            animation.cancel();
                            if (noticeList != null && noticeList.size() > 0) {
                                initNoticeShow();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            });
        } else {
            if (right_in_left_out != null) {
                right_in_left_out.cancel();
            }
        }

    }

    /**
     * Loads the signed-in user from the local database; with a token it fills the fields and
     * personMsg, shows the default avatar and opens the socket. Without a token, or if reading
     * fails before a token is stored, it routes to the sign-in page with appLive 0; the sign_in
     * event later calls this again.
     */
    private void initUserInfo() {
        try {
            UserProfile userProfile = DataBaseUtil.getUserInfo();
            if (!TextUtils.isEmpty(userProfile.getAccessToken())) {
                token = userProfile.getAccessToken();
                mAvatar = userProfile.getAvatar();
                userid = userProfile.getUserId();
                userName = userProfile.getName();
                personMsg = new PersonMsg();
                personMsg.auth_key = token;
                personMsg.person_id = userid;
                personMsg.person_head_picture = mAvatar;
                personMsg.person_name = userName;
                ImageShowUtils.load(mContext, mIvAvatar, R.mipmap.core_icon_default_avatar, ImageOptionUtils
                        .getNormalOptions()
                        .transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 3), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
                initCWebSocket();
            } else {
                //未登录跳转登录页
                ARouter.getInstance().build("/mine/new/sign").withInt("appLive", 0).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (EmptyUtils.isEmpty(token)) {
                ARouter.getInstance().build("/mine/new/sign").withInt("appLive", 0).navigation();
            }
        }
    }

    /**
     * AutoSize adapts this screen by height against an 812 dp design height instead of by width.
     */
    @Override
    public float getSizeInDp() {
        return 812f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void onOpen(boolean isConnect, Response response) {
    }

    /**
     * websocket 连接成功接收服务端返回的消息
     */
    @Override
    public void onReceiveMessage(String data) {
        // Routes socket messages by msg_type: 20001 answers with a text of type 20002, 10000
        // passes the message to showMessage, 21000 hands the message object to showFunctionAll,
        // 21500 queues a banner notice and 21300 forwards a finished action to RxBus. Unknown
        // types and empty bodies are ignored.
        JSONObject object = JSON.parseObject(data);
        if (EmptyUtils.isEmpty(object)) {
            return;
        }
        int msg_type = object.getIntValue("msg_type");

        switch (msg_type) {
            case 20001:
                parseText("来了老弟", 20002);
                break;
            case 10000:
                final String message = object.getString("message");
                runOnUiThread(() -> showMessage(message));
                break;
            case 21000:
                JSONObject messageFunction = object.getJSONObject("message");
                // Exceptions from showFunctionAll are caught here so a malformed message does not
                // end the callback.
                try {
                    showFunctionAll(messageFunction);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 21200 posts a comment refresh and then falls through into 10099, so it also posts
            // the comment tip with this message's text.
            case 21200:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_COMMENT_FRESH, null));
                    }
                });
                // 刷新后继续发送留言提示
            case 10099:
                String message_1 = object.getString("message");
                runOnUiThread(() -> EventBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_COMMENT_TIP, message_1)));
                break;
            case 21500:
                JSONObject messageNotice = object.getJSONObject("message");
                showNoticeMessage(messageNotice);
                break;
            // 21300 has no break and falls into default, which only breaks.
            case 21300:
                JSONObject messageActionDone = object.getJSONObject("message");
                showActionDone(messageActionDone);
            default:
                break;
        }
    }

    /**
     * Waters the host's tree; each entry of the reply's msg array goes through showFunctionAll,
     * the same handler used for socket messages, and then the watering animation plays once. If
     * msg is missing nothing plays. On error the watering button is re-enabled so the user can try
     * again.
     */
    private void wateringTree() {
        Call postRaw = RestClient.builder().url("v1/wei-handle/water-tree").params("host_uid", userid).raw()
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("msg");
                    if (jsonArray != null) {
                        int count = jsonArray == null ? 0 : jsonArray.size();
                        for (int j = 0; j < count; j++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                            if (EmptyUtils.isNotEmpty(jsonObject1)) {
                                showFunctionAll(jsonObject1);
                            }
                        }
                        lvWatering.setRepeatCount(0);
                        lvWatering.playAnimation();
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (mIvWaterWeight != null) {
                            mIvWaterWeight.setEnabled(true);
                        }
                    }
                }).build().postRaw();
        mCalls.add(postRaw);
    }

    /**
     * Collects water from the kettle for the host and shows get_experience as the gain.
     */
    private void stolenAndStealWater() {
        Call postRaw = RestClient.builder().url("v1/wei-handle/get-water").params("host_uid", userid).raw()
                .success(response -> {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    int get_experience = data.getIntValue("get_experience");
                    showWaterChange(get_experience, 0);
                }).error(new GlobleError()).build().postRaw();
        mCalls.add(postRaw);
    }


    /**
     * Packs the picture and words into an entity and posts it on RxBus under WEI_WEI_ACTION_DONE
     * from the main thread; empty data is ignored.
     */
    private void showActionDone(JSONObject data) {
        if (EmptyUtils.isNotEmpty(data)) {
            String pic_mark = data.getString("pic_mark");
            String words = data.getString("words");
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.IMAGE_URL, pic_mark);
            entity.setField(CommonOb.MultipleFields.TEXT, words);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().post(new MessageEvent<>(RxBusAction.WEI_WEI_ACTION_DONE, entity));
                }
            });
        }
    }

    /**
     * Only be_type 650 becomes a banner notice, built from the person's name, avatar and desc in
     * be_extra; other types are dropped.
     */
    private void showNoticeMessage(JSONObject data) {
        if (EmptyUtils.isNotEmpty(data)) {
            if (data.getIntValue("be_type") == 650) {
                JSONObject be_extra = data.getJSONObject("be_extra");
                String be_person_name = be_extra.getString("person_name");
                String be_person_head_picture = be_extra.getString("person_head_picture");
                String desc = be_extra.getString("desc");
                WwNoticeBean bean = new WwNoticeBean();
                bean.head = be_person_head_picture;
                bean.name = be_person_name;
                bean.text = desc;
                noticeList.add(bean);
                initNoticeShow();
            }
        }
    }

    /**
     * Applies one state change keyed by be_type, from the watering reply or a socket message: 100
     * water amount and hands, 200 kettle amount, 700 level bar and text, 400 growth bar and text,
     * 550, 300, 500 and 600 the message, water, record and friend red dots, 999 a tree level
     * change. View work runs through runOnUiThread, and other be_type values are ignored.
     */
    private void showFunctionAll(JSONObject messageFunction) {
        if (!EmptyUtils.isNotEmpty(messageFunction)) {
            return;
        }
        int be_type = messageFunction.getIntValue("be_type");
        String be_num = messageFunction.getString("be_num");
        if (be_type == 100) {//浇水水滴变化
            runOnUiThread(() -> {
                JSONObject be_extra = messageFunction.getJSONObject("be_extra");
                String be_message = messageFunction.getString("be_message");
                if (EmptyUtils.isNotEmpty(be_extra)) {
                    // A local real_water_num shadows the field, so the field is written explicitly
                    // through WHomePageActivity.this.
                    int real_water_num = be_extra.getIntValue("real_water_num");
                    hands_show = be_extra.getIntValue("show_hands");
                    if (mTvWaterReceive != null) {
                        mTvWaterReceive.setText(real_water_num + "g");
                    }
                    if (mTvWaterReceiveMap != null) {
                        mTvWaterReceiveMap.setText(real_water_num + "g");
                    }
                    WHomePageActivity.this.real_water_num = real_water_num;
                    if (EmptyUtils.isNotEmpty(be_message)) {
                        if (mTvWaterNotice != null) {
                            mTvWaterNotice.setText(be_message);
                            mTvWaterNotice.setColor(Color.parseColor("#127597"));
                            mTvWaterNotice.setVisibility(View.VISIBLE);
                            mTvWaterNoticeMap.setText(be_message);
                            mTvWaterNoticeMap.setColor(Color.parseColor("#127597"));
                        }
                    } else {
                        if (mTvWaterNotice != null) {
                            mTvWaterNotice.setVisibility(View.INVISIBLE);
                        }
                    }
                    showAndHideWaterHands();
                }
            });
        } else if (be_type == 200) {//水壶变化
            runOnUiThread(() -> {
                if (EmptyUtils.isNotEmpty(be_num)) {
                    if (mTvWaterWeight != null) {
                        mTvWaterWeight.setText(be_num);
                        mTvWaterWeightMap.setText(be_num);
                    }
                }
                JSONObject be_extra = messageFunction.getJSONObject("be_extra");
                if (EmptyUtils.isNotEmpty(be_extra)) {
                    real_kettle_water_num = be_extra.getIntValue("real_kettle_water_num");
                    // Only a non-zero kettle amount re-enables watering; zero leaves the button as
                    // it is.
                    if (real_kettle_water_num != 0) {
                        if (mIvWaterWeight != null) {
                            mIvWaterWeight.setEnabled(true);
                        }
                    }
                }
            });
        } else if (be_type == 700) {//等级变化
            // be_num is read as an integer percent and fed to the level bar, so 45 draws 0.45 of
            // the usable width.
            int be_num_1 = messageFunction.getIntValue("be_num");
            String be_message = messageFunction.getString("be_message");
            runOnUiThread(() -> {
                changeLevelProgress_byLevel(be_num_1, mIvLevelBg, mIvLevelProgress);
                mTvLevel.setText(be_message);
            });

        } else if (be_type == 400) {
            //只有树的变化
            float number = messageFunction.getFloatValue("be_num");
            String be_message = messageFunction.getString("be_message");
            // The growth percent goes straight to changeLevelProgress, so 0 still draws the 0.01
            // sliver.
            runOnUiThread(() -> {
                changeLevelProgress(number, mIvProgressBg, mIvProgressForeGround);
                if (mTvProgress != null) {
                    if (EmptyUtils.isNotEmpty(be_message)) {
                        mTvProgress.setText(be_message);
                        mTvProgress.setColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                        mTvProgress.setVisibility(View.VISIBLE);
                    } else {
                        mTvProgress.setVisibility(View.GONE);
                    }
                }
            });
        } else if (be_type == 550) {//留言红点
            int be_num_1 = messageFunction.getIntValue("be_num");
            runOnUiThread(() -> {
                if (mIvEmailHot != null) {
                    if (be_num_1 != 0) {
                        mIvEmailHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvEmailHot.setVisibility(View.GONE);
                    }
                }
            });
        } else if (be_type == 300) {//领取水滴红点
            int be_num_1 = messageFunction.getIntValue("be_num");
            runOnUiThread(() -> {
                if (mIvReceiveWaterHot != null) {
                    if (be_num_1 != 0) {
                        mIvReceiveWaterHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvReceiveWaterHot.setVisibility(View.GONE);
                    }
                }
            });
        } else if (be_type == 500) {//动作记录红点
            int be_num_1 = messageFunction.getIntValue("be_num");
            runOnUiThread(() -> {
                if (mIvDynamicHot != null) {
                    if (be_num_1 != 0) {
                        mIvDynamicHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvDynamicHot.setVisibility(View.GONE);
                    }
                }
            });
        } else if (be_type == 600) {//好友红点
            int be_num_1 = messageFunction.getIntValue("be_num");
            runOnUiThread(() -> {
                if (mIvBuddyHot != null) {
                    if (be_num_1 != 0) {
                        mIvBuddyHot.setVisibility(View.VISIBLE);
                    } else {
                        mIvBuddyHot.setVisibility(View.GONE);
                    }
                }
            });
        } else if (be_type == 999) {//树等级变化
            String be_message = messageFunction.getString("be_message");
            String be_num_1 = messageFunction.getString("be_num");
            JSONObject be_extra = messageFunction.getJSONObject("be_extra");
            if (EmptyUtils.isNotEmpty(be_extra)) {
                int tree_level = be_extra.getIntValue("level");
                String url_address = be_extra.getString("level_picture");
                String message = be_extra.getString("desc");
                runOnUiThread(() -> {
                    if (mContext == null) {
                        return;
                    }
                    // Level 50 reuses or creates the address popup, whose listener leaves the
                    // page; other levels show a tip popup whose listener returns the new stage
                    // code, which is stored and drawn.
                    if (tree_level == 50) {
                        if (addressTipPop == null) {
                            addressTipPop = new AddressTipPop(mContext, url_address, be_message, message, be_num_1, tree_id);
                            addressTipPop.setListener(() -> onBackPressed());
                        }
                        addressTipPop.showPopupWindow();
                    } else {
                        WwCommonTipPop wwCommonTipPop = new WwCommonTipPop(mContext, tree_level, be_message, be_num_1, url_address);
                        wwCommonTipPop.setListener(mTreeStatus -> {
                            if (wwCommonTipPop.isShowing()) {
                                wwCommonTipPop.dismiss();
                            }
                            // The lambda parameter shadows the field, so this.mTreeStatus names
                            // the activity's field.
                            this.mTreeStatus = mTreeStatus;
                            showTree();
                        });
                        wwCommonTipPop.showPopupWindow();
                    }
                });

            }
        }
    }

    /**
     * Certificate-chain errors are recognised by their message text and ignored; any other failure
     * stops the heartbeat, closes the socket with code 1000 and shows the network popup on the
     * main thread. Confirming reconnects only when the device is online, otherwise it shows a
     * message and the popup stays open.
     */
    @Override
    public void onFailure(Response response, Throwable t) {
        if (EmptyUtils.isNotEmpty(t)) {
            String message = t.toString();
            if (EmptyUtils.isNotEmpty(message) && (
                    message.contains("Trust anchor for certification")
                            || message.contains("javax.net.ssl.SSLHandshakeException: Chain validation failed")
            )) {
                return;
            }
        }
        runOnUiThread(() -> {
            if (EmptyUtils.isNotEmpty(t)) {

            }
            if (mCWebSocketListenner != null) {
                mCWebSocketListenner.onCancelHeat();
            }
            if (mWebSocket != null) {
                mWebSocket.close(1000, "会话结束");
            }
            if (mContext == null) {
                return;
            }

            if (ImokPop == null) {
                ImokPop = new OkPop(mContext, -1, "网络异常", "哎呀，网络正在开小差～");
            }
            ImokPop.setListener(() -> {
                if (NetworkUtils.isConnected(this)) {
                    if (ImokPop.isShowing()) {
                        ImokPop.dismiss();
                    }
                    initCWebSocket();
                } else {
                    showMessage("网络异常");
                }
            });
            ImokPop.showPopupWindow();
        });
    }

    @Override
    public void onReConnect() {
    }

    @Override
    public void onClose(int code, String reason) {
    }

    /**
     * Stops the wave, heartbeat, socket and timer before the base teardown; waterView is set to
     * null after stopping.
     */
    @Override
    public void onDestroy() {
        waterView.stopWave();
        waterView = null;

        if (mCWebSocketListenner != null) {
            mCWebSocketListenner.onCancelHeat();
        }
        if (mWebSocket != null) {
            mWebSocket.close(1000, "会话结束");
        }

        if (rxtimer != null) {
            rxtimer.cancel();
        }

        mCWebSocketListenner = null;
        mWebSocket = null;
        super.onDestroy();
    }

    /**
     * tree_address_choose drops the address popup, blocks restart reloads and reruns init-home;
     * WEI_WEI_CENTER_GO stores whether the cloud slide-out plays on return; sign_in reloads the
     * user, init-home and the icon set; WEI_WEI_COMMENTS_GO sends the comment as JSON over the
     * socket when one exists.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if (event.getAction() == "tree_address_choose") {
            if (addressTipPop != null) {
                // The listener, which leaves the page, is removed before the popup is dismissed
                // and dropped.
                addressTipPop.setListener(null);
                addressTipPop.dismiss();
                addressTipPop = null;
            }
            isChooseAddress = true;
            init_WwhomeInfo();
            showHomeMineOrOther();
        } else if (event.getAction() == RxBusAction.WEI_WEI_CENTER_GO) {
            isCenter = (boolean) event.getData();
        } else if (event.getAction() == "sign_in") {
            initUserInfo();
            init_WwhomeInfo();
            showHomeMineOrOther();
        } else if (event.getAction() == RxBusAction.WEI_WEI_COMMENTS_GO && mWebSocket != null) {
            WCommentMessage bean = (WCommentMessage) event.getData();
            String jsonString = JSON.toJSONString(bean);
            mWebSocket.send(jsonString);
            LatteLogger.d("message:" + jsonString);
        }
    }

    /**
     * Finishes through ActivityCompat.finishAfterTransition, so a running shared-element
     * transition can reverse; each leave-the-page path on this screen goes through here.
     */
    @Override
    public void onBackPressed() {
        ActivityCompat.finishAfterTransition(this);
    }

    @OnClick({R2.id.iv_icon_right})
    public void shareMainPop() {
        initInvitationActivity();
    }

    /**
     * Opens the activity share popup with activity_sharing content and a type 3 share bean;
     * nothing happens until the tips have filled shareMap.
     */
    private void initInvitationActivity() {
        if (shareMap != null && shareMap.size() > 0) {
            List<String> mRiderContent = shareMap.get("activity_sharing");
            ShareBean mRiderShareBean = initShareBean(3);
            WeiCommonSharePop commonSharePop = new WeiCommonSharePop(mContext, mRiderContent, mRiderShareBean, 3);
            commonSharePop.showPopupWindow();
        }
    }

    /**
     * Builds a share bean with the given invite type and the share settings from init-home; rid
     * and uid are both the current user id. Callers here use 1 for friend sharing, 2 for the task
     * list's own share and 3 for the activity share.
     */
    private ShareBean initShareBean(int type) {
        ShareBean bean = new ShareBean();
        bean.setInvite_type(type);
        bean.setRid(String.valueOf(userid));
        bean.setUid(String.valueOf(userid));
        bean.setShareType(mp);
        bean.setShareWex(isShareWx);
        bean.setShow_friend_flag(share_friend_flag);
        return bean;
    }

    /**
     * Turns a picked dynamic entry into a type 21300 action message aimed at that entry's person
     * and sends it over the socket; user fields are filled only when personMsg exists.
     */
    private void parseActionDone(MultipleItemEntity entity) {
        int wzg_dynamic_id = entity.getField(CommonOb.CommonFields.ID);
        String to_person_id = entity.getField(CommonOb.MultipleFields.USERID);
        String to_person_head_picture = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        String to_person_name = entity.getField(CommonOb.MultipleFields.NAME);
        String desc = entity.getField(CommonOb.GoodFields.NUMBER);
        WactionMessage message = new WactionMessage();
        if (EmptyUtils.isNotEmpty(personMsg)) {
            message.setAuth_key(personMsg.auth_key);
            message.setPerson_name(personMsg.person_name);
            message.setPerson_head_picture(personMsg.person_head_picture);
            message.setPerson_id(personMsg.person_id);
            message.wzg_dynamic_id = String.valueOf(wzg_dynamic_id);
            message.to_person_id = to_person_id;
            message.to_person_name = to_person_name;
            message.to_person_head_picture = to_person_head_picture;
            message.desc = desc;
        }
        message.setDevice_type("android");
        message.setMsg_type(21300);
        message.setMessage("nmsl");
        String s = JSON.toJSONString(message);
        mWebSocket.send(s);
        // 消息体含 auth_key，不写入日志
        LatteLogger.d("message type:" + 21300);
    }

    /**
     * 通过 websocket 发送文本消息
     */
    private void parseText(String data, int msg_type) {
        // Sends a plain text message of the given type with the user's identity; used for the
        // reply to 20001 and for the message-board read receipt.
        Wmessage wmessage = new Wmessage();
        if (EmptyUtils.isNotEmpty(personMsg)) {
            wmessage.setAuth_key(personMsg.auth_key);
            wmessage.setPerson_name(personMsg.person_name);
            wmessage.setPerson_head_picture(personMsg.person_head_picture);
            wmessage.setPerson_id(personMsg.person_id);
        }
        wmessage.setDevice_type("android");
        wmessage.setMsg_type(msg_type);
        wmessage.setMessage(data);
        String s = JSON.toJSONString(wmessage);
        mWebSocket.send(s);
        // 消息体含 auth_key，不写入日志
        LatteLogger.d("message type:" + msg_type);
    }

    /**
     * Called by the net bus on connectivity changes; only the disconnected case acts, showing a
     * new network popup each time whose confirm reconnects the socket once the network is back.
     */
    @NetSubscribe(mode = Mode.AUTO)
    public void netChange(NetType type) {
        if (!NetworkUtils.isConnected(this)) {
            runOnUiThread(() -> {
                OkPop mOkPop = new OkPop(mContext, -1, "网络异常", "哎呀，网络正在开小差～");
                mOkPop.setListener(new OkPop.OnOkListener() {
                    @Override
                    public void commit() {
                        if (NetworkUtils.isConnected(WHomePageActivity.this)) {
                            if (mOkPop.isShowing()) {
                                mOkPop.dismiss();
                            }
                            initCWebSocket();
                        } else {
                            showMessage("网络异常");
                        }
                    }
                });
                mOkPop.showPopupWindow();
            });
        }
    }

}

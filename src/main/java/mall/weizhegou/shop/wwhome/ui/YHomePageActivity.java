/*
 * Runs a user's home garden screen. onBindView makes the window draw behind transparent system
 * bars and starts the init-home and tips requests. The init-home reply picks the tree image and
 * the day or night art and, unless maintenance is on, starts the garden request that fills the
 * level bar, growth bar, water counter and kettle. The tips reply fills treeMap and waterMap, from
 * which planActionTree feeds one phrase at a time into a speech bubble, with isNextAction blocking
 * a new bubble while one is playing. Watering posts a request, applies each returned change record
 * and plays an animation whose end shows a watering tip; collecting water posts a request and
 * animates the counter.
 */
package mall.weizhegou.shop.wwhome.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.rxbus2.RxBus;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.AssetsUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.Rxtimer;
import com.joanzapata.iconify.widget.IconTextView;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import mall.weizhegou.shop.wwhome.R;
import mall.weizhegou.shop.wwhome.anim.TreeTouch;
import mall.weizhegou.shop.wwhome.common.TreeAction;
import mall.weizhegou.shop.wwhome.msg.OtherInfo;
import mall.weizhegou.shop.wwhome.msg.PersonMsg;
import mall.weizhegou.shop.wwhome.pop.OkPop;
import mall.weizhegou.shop.wwhome.pop.OrCardPop;
import mall.weizhegou.shop.wwhome.pop.TasListPop;
import mall.weizhegou.shop.wwhome.pop.TaskTipPop;
import mall.weizhegou.shop.wwhome.ui.widget.StrokeTextView;
import mall.weizhegou.shop.wwhome.ui.widget.WaterView;
import mall.weizhegou.shop.wwhome.util.AddCartAnimation;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class YHomePageActivity extends BaseActivity implements CustomAdapt {

    @BindView(3122)
    WaterView waterView;
    @BindView(3190)
    ConstraintLayout mClBubble;
    @BindView(4141)
    AppCompatTextView mTvTreeBubble;
    @BindView(3486)
    AppCompatImageView ivKettle;
    @BindView(3192)
    ConstraintLayout mClKettleMap;
    @BindView(3496)
    AppCompatImageView mIvOtherWateringMap;
    @BindView(3505)
    AppCompatImageView mIvReceiveWaterMap;
    @BindView(3191)
    ConstraintLayout mClKettle;
    @BindView(3391)
    LottieAnimationView mImLKettle;
    @BindView(4152)
    StrokeTextView mTvWaterReceiveCover;
    @BindView(4151)
    StrokeTextView mTvWaterReceive;
    @BindView(4154)
    TextBoldView mTvWaterWeight;
    String avatar;//用户头像
    String nickname;//用户昵称
    public String userid;//用户id
    /**
     * Maps a category key to its phrase list for tree taps and timer ticks; it stays null until
     * the tips reply arrives, and planActionTree does nothing for a null map.
     */
    private Map<String, List<String>> treeMap;
    /**
     * Same layout as treeMap, used when a watering animation ends.
     */
    private Map<String, List<String>> waterMap;
    /**
     * Indexes of tree tip categories already used this round; planActionTree clears it once every
     * category has been used and the phrase queue is empty.
     */
    private List<Integer> oldRandomList = new ArrayList<>();
    /**
     * Shuffled phrases of the current tree category; each planActionTree call pops one until it is
     * empty, and only then is a new category drawn.
     */
    private LinkedList<String> valueList = new LinkedList<>();
    /**
     * Watering counterparts of oldRandomList and valueList, driven the same way from waterMap.
     */
    private List<Integer> oldRandomWaterList = new ArrayList<>();
    private LinkedList<String> valueWaterList = new LinkedList<>();
    private boolean isNight = true;//true：晚上false:白天
    private int mTreeStatus = 30;//10：抽芽期 20:成熟期 30:开花结果期 40:结果期 998:无树
    private boolean isMineHome = false;//true：是我自己家自己的主页，false：是别人家主页
    private String userName = "";
    private String mAvatar = "";//用户头像
    private boolean isOpenWater = false;//是否正在发起浇水操作
    /**
     * Water count the user can collect; a kettle click needs it above 0, and after a collection it
     * takes the receive_experience value from the reply.
     */
    protected int real_water_num = 0;//真正响应的值
    private int real_kettle_water_num = 0;//真正响应的值
    private PersonMsg personMsg;
    private int tree_id = -1;
    private String adUrl = "";
    /**
     * show_hands from the garden reply; 0 stops the kettle animation and makes kettle clicks do
     * nothing, and a successful collection sets it back to 0.
     */
    private int hands_show = 0;//是否显示动画
    private TasListPop pop;
    private OtherInfo otherInfo;
    /**
     * Read from the intent; when it is not -1 it is the payload of the "stolen_y_water" event
     * posted after a collection or when there is nothing to collect.
     */
    int friendListIndex = -1;
    private Rxtimer rxtimer = new Rxtimer();
    /**
     * Cleared when a bubble starts zooming in and set again after it zooms out, so planActionTree
     * returns early while a bubble is on screen.
     */
    private boolean isNextAction = true;
    /**
     * False from the start to the end of the watering animation; watering clicks are ignored while
     * it is false.
     */
    private boolean isEndWater = true;//一次浇水动画是否结束


    @BindView(3467)
    AppCompatImageView mIvBg;
    @BindView(3500)
    AppCompatImageView mIvRaiders;
    @BindView(3475)
    AppCompatImageView mIvDynamic;
    @BindView(3476)
    View mIvDynamicHot;
    @BindView(3468)
    AppCompatImageView mIvBuddy;
    @BindView(3469)
    View mIvBuddyHot;
    @BindView(3515)
    AppCompatImageView mIvWaterWeight;
    @BindView(3502)
    AppCompatImageView mIvReceiveWater;

    @BindView(3494)
    AppCompatImageView mIvOtherWatering;
    @BindView(3504)
    View mIvReceiveWaterHot;

    @BindView(3495)
    AppCompatImageView mIvOtherWateringClick;
    @BindView(3503)
    AppCompatImageView mIvReceiveWaterClick;
    @BindView(3487)
    AppCompatImageView mIvKettleClickMap;


    @BindView(3466)
    AppCompatImageView mIvAvatar;
    @BindView(3477)
    AppCompatImageView mIvEmail;
    @BindView(3510)
    AppCompatImageView mIvTree;
    @BindView(3511)
    ImageView mIvTreeBubble;
    @BindView(3512)
    View mIvTreeClick;
    @BindView(3481)
    AppCompatImageView mIvGoHome;
    @BindView(4113)
    AppCompatTextView mTvRight;
    @BindView(4137)
    AppCompatTextView mTvTitle;
    @BindView(3493)
    AppCompatImageView mIvOrChard;
    @BindView(3489)
    AppCompatImageView mIvLevelBg;
    @BindView(3490)
    AppCompatImageView mIvLevelProgress;
    @BindView(4091)
    TextBoldView mTvLevel;
    @BindView(3498)
    AppCompatImageView mIvProgressBg;
    @BindView(3499)
    AppCompatImageView mIvProgressForeGround;
    @BindView(4106)
    StrokeTextView mTvProgress;
    @BindView(3482)
    AppCompatImageView mIvHouse;
    @BindView(3516)
    AppCompatImageView ivWatering;
    @BindView(3616)
    LottieAnimationView lvWatering;
    @BindView(3380)
    IconTextView mIconBack;
    @BindView(3383)
    BGABadgeIconTextView mIconRight;

    @BindView(3540)
    ConstraintLayout mLayoutContent;
    @BindView(3560)
    RelativeLayout mLayoutToolbar;
    @BindView(3543)
    ConstraintLayout mLayoutForeground;
    @BindView(3572)
    FrameLayout mLayoutGuideFl;
    @BindView(4045)
    Toolbar mToolbar;
    @BindView(4089)
    AppCompatTextView mTvKettleGuideTip;
    @BindView(4101)
    AppCompatTextView mTvOtherWateringGuideTip;
    @BindView(4110)
    AppCompatTextView mTvReceiveWaterGuideTip;
    @BindView(4090)
    AppCompatTextView mTvKettleGuideTipOk;
    @BindView(3483)
    AppCompatImageView mIvHousePlaceHolder;
    @BindView(4147)
    StrokeTextView mTvWaterNotice;
    @BindView(3363)
    Guideline mGuid1;


    @Override
    public int setLayout() {
        return R.layout.activity_y_home_page;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // transparent bar colours set below take effect, while the layout flags let content extend
        // under both bars.
        Window window = getWindow();
        //设置透明导航栏和状态栏
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setStatusBarHeight(mLayoutToolbar);
        // Both requests are asynchronous and their replies may arrive in either order; tree taps
        // before the tips reply show no bubble because planActionTree skips null maps.
        init_WwhomeInfo();//微家园初始化数据
        app_initWwHomeActionTip();//微家园提示
        showHomeMineOrOther();
        if (EmptyUtils.isNotEmpty(nickname)) {
            mTvTitle.setText(nickname + "的家园");
        }
        // userid, nickname and avatar here are the values injected from the intent extras;
        // otherInfo is passed to the message board screen opened from the email icon.
        otherInfo = new OtherInfo();
        otherInfo.to_person_id = userid;
        otherInfo.to_person_head_picture = avatar;
        otherInfo.to_person_name = nickname;
    }


    /**
     * Called only from the init-home reply; isNight chooses between the night and day background,
     * house and foreground images.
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
    }

    //显示自己家还是别人家
    private void showHomeMineOrOther() {
        // The branch swaps the own-home icons (raiders, dynamic, buddy, kettle weight, receive
        // water) against the water-other and go-home buttons, while the progress views are shown
        // either way. This method runs once, from onBindView, and is also where the click
        // listeners are set.
        if (isMineHome) {
            mIvRaiders.setVisibility(View.VISIBLE);
            mIvDynamic.setVisibility(View.VISIBLE);
            mIvBuddy.setVisibility(View.VISIBLE);
            mIvWaterWeight.setVisibility(View.VISIBLE);
            mTvWaterWeight.setVisibility(View.VISIBLE);
            mIvReceiveWater.setVisibility(View.VISIBLE);
            mIvOtherWatering.setVisibility(View.GONE);
            mIvGoHome.setVisibility(View.GONE);
        } else {
            mIvRaiders.setVisibility(View.GONE);
            mIvDynamic.setVisibility(View.GONE);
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
        initEventAnimator();
        mIvOtherWatering.setOnClickListener(view -> {
            // A watering click starts a request only after the previous watering animation has
            // ended.
            if (isEndWater) {
                wateringTree();
            }
        });
        mIvReceiveWater.setOnClickListener(view -> {
            pop = new TasListPop(mContext, false);
            pop.showPopupWindow();

        });
        AddCartAnimation.floatAnim(mClKettle, 0);
        mClKettle.setOnClickListener(view -> {
            // The kettle responds only while there is water to collect and show_hands was
            // non-zero; after a collection hands_show is 0, so later clicks are ignored.
            if (real_water_num > 0 && hands_show != 0) {
                stolenAndStealWater();
            }
        });
        mIvGoHome.setOnClickListener(view -> {
            onBackPressed();
        });
        mIvEmail.setOnClickListener(view -> {
            ARouter.getInstance()
                    .build("/whome/home/message_board")
                    .withInt("type", 1)
                    .withObject("other_info", otherInfo)
                    .navigation();
        });
        mIvOrChard.setOnClickListener(view -> {
            new OrCardPop(mContext, userid, nickname).showPopupWindow();
        });
    }

    /**
     * Shows old minus result as "+N" on the cover text and fades it, then hides the kettle
     * animation and dims the kettle to 0.6 alpha; the counter is animated from old to result.
     * Example: old 30 and result 0 show "+30".
     */
    private void showWaterChange(int old, int result) {
        int changeValue = old - result;
        mTvWaterReceiveCover.setText("+" + (changeValue));
        mTvWaterReceiveCover.setVisibility(View.VISIBLE);
        AddCartAnimation.floatAlpha(mTvWaterReceiveCover, () -> {
            if (mImLKettle != null) {
                mImLKettle.pauseAnimation();
                mImLKettle.clearAnimation();
                mImLKettle.setVisibility(View.GONE);
                mClKettle.setAlpha(0.6f);
            }

        });
        AddCartAnimation.addTextViewAnimation(mTvWaterReceive, old, result);
    }

    /**
     * Registers one listener on lvWatering: the start callback disables the water button and
     * clears isEndWater, and the end callback re-enables it, asks planActionTree for a watering
     * tip and only then sets isEndWater again.
     */
    private void initEventAnimator() {
        lvWatering.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIvOtherWatering.setEnabled(false);
                isEndWater = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mIvOtherWatering != null) {
                    mIvOtherWatering.setEnabled(true);
                }
                // Uses waterMap with the watering history and queue, so watering tips rotate
                // separately from tree tips.
                planActionTree(waterMap, false, oldRandomWaterList, valueWaterList);
                isEndWater = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The repeating tree tip is started only here, on return from the stopped state, not at
        // first creation; onPause cancels it, so it runs between a restart and the next pause,
        // with an interval of 15000 passed to rxtimer.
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

    private void showTree() {
        // Status 10, 20, 30 and 40 choose a growth-stage image with its own aspect ratio ("h,W:H"
        // makes height follow width) and a width as a share of the parent; any other value,
        // including 998, shows the no-tree image. Example: 30 gives 0.74 of the parent width and a
        // height of 297/280 of that width.
        int drawable = -1;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvTree.getLayoutParams();
        switch (mTreeStatus) {
            case 10://抽芽期
                drawable = R.mipmap.whome_home_tree_seedling_stage;
                params.dimensionRatio = "h,162:133";
                params.matchConstraintPercentWidth = 0.43f;
                break;
            case 20://成熟期
                drawable = R.mipmap.whome_home_tree_mature_stage;
                params.dimensionRatio = "h,164:239";
                params.matchConstraintPercentWidth = 0.44f;
                break;
            case 30://开花结果期
                drawable = R.mipmap.whome_home_tree_flowering_period;
                params.dimensionRatio = "h,280:297";
                params.matchConstraintPercentWidth = 0.74f;
                break;
            case 40://结果期
                drawable = R.mipmap.whome_home_tree_result_period;
                params.dimensionRatio = "h,280:297";
                params.matchConstraintPercentWidth = 0.74f;
                break;
            default:
                drawable = R.mipmap.whome_home_tree_none;
                params.dimensionRatio = "h,144:66";
                params.matchConstraintPercentWidth = 0.43f;
                break;
        }
        mIvTree.setLayoutParams(params);
        mIvTree.setImageResource(drawable);
        // The tree click listener is replaced on every call. Each tap plays the 800 ms touch
        // animation with the click area disabled until it ends, and asks for a tree tip at once.
        mIvTreeClick.setOnClickListener(view -> {
            YoYo.with(new TreeTouch())
                    .duration(800)
                    .delay(0)
                    .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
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

    private void showBubbleMsg(String msg) {
        // The bubble container becomes visible even for an empty message, in which case no
        // animation runs and isNextAction is left as it is.
        if (mClBubble != null) {
            mClBubble.setVisibility(View.VISIBLE);
        }
        if (EmptyUtils.isNotEmpty(msg)) {
            if (mTvTreeBubble != null) {
                mTvTreeBubble.setText(msg);
                String bubbleTxt = mTvTreeBubble.getText().toString();
                // The hold time is 150 ms per character of the displayed text, and 800 ms only if
                // it reads back empty; a 10-character phrase stays 1500 ms between the 300 ms
                // zoom-in and zoom-out.
                long finalDuration = 800;
                if (EmptyUtils.isNotEmpty(bubbleTxt)) {
                    finalDuration = bubbleTxt.length() * 150;
                }
                // Lambdas may capture only effectively final locals, hence this copy of
                // finalDuration.
                long finalDuration1 = finalDuration;
                YoYo.with(Techniques.ZoomIn)
                        .duration(300)
                        .withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                                super.onAnimationStart(animation);
                                // From here until the zoom-out ends, planActionTree returns at
                                // once, so timer ticks, taps and watering ends drop their tips
                                // rather than queue them.
                                isNextAction = false;

                            }

                            @Override
                            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                                super.onAnimationEnd(animation);
                                // The Handler is bound to the current thread's looper, so the
                                // zoom-out is posted to that same thread after the hold time.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    if (mClBubble != null) {
                                        YoYo.with(Techniques.ZoomOut)
                                                .duration(300)
                                                .withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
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
                                }, finalDuration1);

                            }


                        })
                        .playOn(mClBubble);

            }
        }
    }

    private void planActionTree(Map<String, List<String>> maps, boolean isTree, List<Integer> oldList, LinkedList<String> actValueList) {
        // Shows at most one phrase per call.
        if (!isNextAction) {
            return;
        }
        if (maps != null) {
            Set<String> keys = maps.keySet();
            // Starts a new round: once every category index has been used and no phrase is queued,
            // the history is emptied so categories can be drawn again.
            if (oldList.size() == keys.size() && actValueList.size() == 0) {
                oldList.clear();
            }
            // Phrases left from the chosen category are used up before another category is drawn;
            // a watering call that loses the draw leaves its phrase queued.
            if (actValueList.size() > 0) {
                if (!isTree) {
                    // nextInt(100) % 100 + 1 ranges from 1 to 100 and values above 25 pass, so a
                    // queued watering tip shows in 75 of 100 cases.
                    if ((new Random().nextInt(100) % (100) + 1) > 25) {
                        showBubbleMsg(actValueList.pop());
                    }
                } else {
                    showBubbleMsg(actValueList.pop());
                }
                return;
            }
            if (keys != null && keys.size() > 0) {
                int suiJi = -1;
                int dataSize = keys.size();
                // Watering draws any index, used or not; if it was already used this round, the
                // check below skips it and no bubble shows this time.
                if (!isTree) {
                    suiJi = new Random().nextInt(dataSize);
                } else {
                    // Tree tips shuffle the indexes 0..n-1 and pop until one is not in the
                    // history. Example: with four keys, history [0, 2] and shuffle [3, 0, 1, 2],
                    // index 3 is taken and "honey_words" is loaded.
                    LinkedList<Integer> suiJiList = new LinkedList<>();
                    if (maps != null && maps.size() > 0) {
                        int oLength = maps.size();
                        for (int i = 0; i < oLength; i++) {
                            suiJiList.add(i, i);
                        }
                        Collections.shuffle(suiJiList);
                        suiJi = suiJiList.pop();
                        while (oldList.contains(suiJi)) {
                            if (suiJiList.size() > 0) {
                                suiJi = suiJiList.pop();
                            }
                        }

                    }
                }
                if (-1 != suiJi) {
                    if (!oldList.contains(suiJi)) {
                        oldList.add(suiJi);
                        String displayKey = "tree_emotion";
                        // Indexes 0 to 3 match the four keys that the tips reply stores; any other
                        // index keeps the "tree_emotion" default.
                        switch (suiJi) {
                            case 0: {
                                displayKey = "tree_emotion";
                                break;
                            }

                            case 1: {
                                displayKey = "guidance_function";
                                break;
                            }

                            case 2: {
                                displayKey = "wzg_platform";
                                break;
                            }

                            case 3: {
                                displayKey = "honey_words";
                                break;
                            }

                        }
                        // Adds the chosen category's phrases to the queue and shuffles it, so the
                        // order within a category is random each round.
                        for (Map.Entry<String, List<String>> entry : maps.entrySet()) {
                            if (displayKey.equals(entry.getKey())) {
                                List<String> value = entry.getValue();
                                actValueList.addAll(value);
                                Collections.shuffle(actValueList);
                            }
                        }
                        // If the chosen category's list is empty, actValueList is still empty here
                        // and no bubble is shown.
                        if (actValueList.size() > 0) {
                            showBubbleMsg(actValueList.pop());
                        }
                    }
                }
            }
        }
    }

    @OnClick(3380)
    void onBackClick() {
        onBackPressed();
    }

    //====================================网络请求
    private void init_WwhomeInfo() {
        // GET init-home for uid userid. A maintenance switch of 1 shows a notice whose confirm
        // closes the page, and nothing else is loaded; otherwise the tree status is set, the
        // garden request starts and the day or night art is applied.
        Call call = RestClient.builder()
                .url("v1/wei-home/init-home")
                .params("uid", userid)
                .success(res -> {
                    JSONObject resJob = JSONObject.parseObject(res);
                    JSONObject data = resJob.getJSONObject("data");
                    // fastjson's getIntValue gives 0 for a missing key, so a missing is_night
                    // shows the day art and a missing flag counts as false in initTreeInfo.
                    int is_night = data.getIntValue("is_night");
                    int is_exist_home = data.getIntValue("is_exist_home");
                    tree_id = data.getIntValue("fruit_record_id");
                    adUrl = data.getString("wei_friend_img");

                    //wei_home_maintain_switch	{2}	微家园维护信息
                    JSONObject wei_home_maintain_switch = data.getJSONObject("wei_home_maintain_switch");
                    if (EmptyUtils.isNotEmpty(wei_home_maintain_switch) && wei_home_maintain_switch.getIntValue("switch") == 1) {
                        String title = wei_home_maintain_switch.getString("title");
                        String content = wei_home_maintain_switch.getString("content");
                        OkPop okPop = new OkPop(mContext, -1, title, content);
                        okPop.setListener(() -> {
                            if (okPop.isShowing()) {
                                okPop.dismiss();
                                onBackPressed();
                            }
                        });
                        okPop.showPopupWindow();
                    } else {
                        //是否种有树
                        int k = data.getIntValue("is_receive_tree");
                        initTreeInfo(data, k, is_exist_home);
                        //获取果树、家园、偷水、收取所需信息
                        init_WwHomeBaseInfo();
                        isNight = is_night == 1 ? true : false;
                        showLightOrNight();

                    }


                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initTreeInfo(JSONObject data, int k, int is_exist_home) {
        // k is the same is_receive_tree value the caller read, so both checks test it. The stage
        // comes from tree_level only when it is 10, 20, 30 or 40 and a tree was received in an
        // existing home; anything else becomes 998, the no-tree state. Example: tree_level 25
        // gives 998.
        int tree_level = data.getIntValue("tree_level");
        if (data.getIntValue("is_receive_tree") != 0
                && k != 0 && is_exist_home != 0) {
            if (tree_level == 10)
                mTreeStatus = 10;
            else if (tree_level == 20)
                mTreeStatus = 20;
            else if (tree_level == 30)
                mTreeStatus = 30;
            else if (tree_level == 40) {
                mTreeStatus = 40;
            } else {
                mTreeStatus = 998;
            }
        } else {
            mTreeStatus = 998;
        }
        showTree();
    }


    /**
     * Enables the tree click area and four action icons; onCloseClick disables the same five.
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

    private void showOrderPop(JSONObject jsonObject) {
        // Only a non-empty order_data opens the popup, which gets its congratulations, gift-water
        // and notice words; the listener just dismisses it.
        if (EmptyUtils.isNotEmpty(jsonObject)) {
            TaskTipPop taskTipPop = new TaskTipPop(mContext, jsonObject.getString("congratulations_words"), jsonObject.getString("gift_water_words"), jsonObject.getString("notice_words"));
            taskTipPop.setListener(() -> {
                if (taskTipPop.isShowing()) {
                    taskTipPop.dismiss();
                }
            });
            taskTipPop.showPopupWindow();
        }
    }

    private void onCloseProgress() {
        mIvProgressBg.setVisibility(View.GONE);
        mIvProgressForeGround.setVisibility(View.GONE);
    }

    //微家园初始化数据
    private void init_WwHomeBaseInfo() {

        // GET the garden data for friend_uid userid; experience_data, progress_data, receive_data
        // and member_data are read without null checks, so each must be present in the reply.
        Call call = RestClient.builder()
                .url("v1/wei-garden/home")
                .params("friend_uid", userid)
                .success(res -> {
                    JSONObject resJob = JSONObject.parseObject(res);
                    JSONObject data = resJob.getJSONObject("data");


                    JSONObject experience_data = data.getJSONObject("experience_data");
                    JSONObject progress_data = data.getJSONObject("progress_data");
                    JSONObject receive_data = data.getJSONObject("receive_data");
                    JSONObject memberData = data.getJSONObject("member_data");
                    JSONObject order_data = data.getJSONObject("order_data");
                    // The order popup opens before the rest of the page is filled.
                    showOrderPop(order_data);
                    String level = experience_data.getString("level");//等级
                    if (EmptyUtils.isNotEmpty(level)) {
                        mTvLevel.setText(level);
                    }
                    // num_percent is on a 0 to 100 scale; changeLevelProgress_byLevel divides it
                    // by 100.
                    float num_percent = experience_data.getFloatValue("num_percent");//百分比
                    //修改进度条
                    changeLevelProgress_byLevel(num_percent, mIvLevelBg, mIvLevelProgress);

                    String tree_name = data.getString("tree_name");//树名称
                    if (EmptyUtils.isNotEmpty(tree_name)) {
                        mTvProgress.setText(tree_name);
                        mTvProgress.setVisibility(View.VISIBLE);
                        mIvProgressForeGround.setVisibility(View.VISIBLE);
                    } else {
                        mTvProgress.setVisibility(View.GONE);
                        mIvProgressForeGround.setVisibility(View.GONE);
                    }
                    // Also on a 0 to 100 scale, and passed to changeLevelProgress.
                    float tree_num_persent = progress_data.getFloatValue("num_percent");//百分比(此处是浇水度总百分比)


                    changeLevelProgress(tree_num_persent, mIvProgressBg, mIvProgressForeGround);


                    waterView.setmWaterLevel(0.5f);//每次调用startWave前都必须先调用该方法来设定波浪的高度
                    waterView.startWave();

                    String water_num = receive_data.getString("water_num");
                    real_water_num = receive_data.getIntValue("real_water_num");
                    hands_show = receive_data.getIntValue("show_hands");
                    // With nothing to collect, the kettle animation is stopped and hidden and the
                    // kettle is dimmed to 0.6 alpha, the same look showWaterChange leaves after a
                    // collection; the "stolen_y_water" event is the same one that
                    // stolenAndStealWater posts.
                    if (hands_show == 0) {
                        mImLKettle.pauseAnimation();
                        mImLKettle.clearAnimation();
                        mImLKettle.setVisibility(View.GONE);
                        mClKettle.setAlpha(0.6f);
                        if (friendListIndex != -1) {
                            RxBus.getDefault().post(new MessageEvent<>("stolen_y_water", friendListIndex));
                        }

                    } else {
                        mImLKettle.playAnimation();
                        mImLKettle.loop(true);
                        mImLKettle.setVisibility(View.VISIBLE);
                        mClKettle.setAlpha(1);
                    }

                    // Animates the counter from 0 to real_water_num; water_num, when present, is
                    // then written to the same view as text.
                    AddCartAnimation.addTextViewAnimation(mTvWaterReceive, 0, real_water_num);
                    String notice_words = receive_data.getString("notice_words");
                    if (EmptyUtils.isNotEmpty(notice_words)) {
                        mTvWaterNotice.setText(notice_words);
                        mTvWaterNotice.setColor(Color.parseColor("#127597"));
                    }


                    if (EmptyUtils.isNotEmpty(water_num)) {
                        mTvWaterReceive.setText(water_num);
                        mTvWaterReceive.setColor(Color.parseColor("#127597"));
                        mTvWaterReceiveCover.setColor(Color.parseColor("#127597"));
                    }

                    String kettle_water_num = data.getString("kettle_water_num");
                    real_kettle_water_num = data.getIntValue("real_kettle_water_num");
                    if (EmptyUtils.isNotEmpty(kettle_water_num)) {
                        mTvWaterWeight.setText(kettle_water_num);
                    }

                    changeHotShowTip(data);
                    String avatar = memberData.getString("avatar");
                    memberData.getString("id");
                    memberData.getString("nickname");
                    ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getNormalAvatorOptions()
                            .transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(mContext, 3f), ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
                    // Swaps the image asset "image_0" in the watering animation for the bitmap at
                    // WATER_UP_LOTTILE_C from the app assets.
                    lvWatering.updateBitmap(water_key_id, AssetsUtils.getAssetsBitmap(mContext, WATER_UP_LOTTILE_C));
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);

    }

    //修改热点提示
    private void changeHotShowTip(JSONObject data) {
        int record_status = data.getIntValue("record_status");
        int friend_status = data.getIntValue("friend_status");
        int water_status = data.getIntValue("water_status");
    }

    //修改进度条
    private void changeLevelProgress(float number, AppCompatImageView iv_Bg, AppCompatImageView iv_Progress) {
        // number is a percentage; it is divided by 100 and floored to two decimals, and exactly 0
        // becomes 0.01 so a sliver stays visible. Example: 57.89 gives 0.57, and with a 300 px
        // background the bar animates to 171 px.
        BigDecimal a = new BigDecimal(number / 100.0f);
        double progressData = a.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
        if (progressData == 0.0) {
            progressData = 0.01;
        }
        if (iv_Bg != null && iv_Progress != null) {
            // The animation starts from the bar's current width, so repeated calls move on from
            // the last value rather than from 0.
            int start = iv_Progress.getWidth();
            ViewGroup.LayoutParams lp2Bg = iv_Bg.getLayoutParams();
            // 获取view实际的宽高,measure的作用在于使view会根据自身内容的多少来适应大小
            iv_Bg.measure(lp2Bg.width, lp2Bg.height);
            // getWidth is the width from the last layout, not the measured one, so before the
            // first layout it is 0 and the target width is 0.
            double width = iv_Bg.getWidth();//view的宽

            int end = (int) (width * progressData);

            ConstraintLayout.LayoutParams lp2Fg = (ConstraintLayout.LayoutParams) iv_Progress.getLayoutParams();
            // This width has no effect until the first animation update applies lp2Fg with
            // setLayoutParams.
            lp2Fg.width = end;
            //设置属性动画
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.addUpdateListener(animation -> {
                lp2Fg.width = (int) animation.getAnimatedValue();
                iv_Progress.setLayoutParams(lp2Fg);
            });
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }


    public void onProtocalAgreeCommit(int type) {
        // Posts position index_page and status 1 as a raw body to the agree-protocol endpoint; the
        // reply is not read.
        Call call = RestClient.builder()
                .url("v1/protocol/agree-protocol")
                .params("position", "index_page")
                .params("status", 1)
                .raw()
                .success(res -> {

                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //提示
    private void app_initWwHomeActionTip() {
        // GET the tips; the two sections are read under the simple names of the nested TreeAction
        // types, wei_home_watering for waterMap and wei_home_touch_tree for treeMap. Each reply
        // builds new maps that replace the old ones, with all four category keys when a section is
        // present.
        Call call = RestClient.builder()
                .url("v1/wei-home/tips")
                .success(res -> {
                    JSONObject resJob = JSONObject.parseObject(res);
                    JSONObject data = resJob.getJSONObject("data");
                    JSONObject wAction = data.getJSONObject(TreeAction.wei_home_watering.class.getSimpleName());
                    JSONObject oAction = data.getJSONObject(TreeAction.wei_home_touch_tree.class.getSimpleName());
                    waterMap = new HashMap<>();
                    treeMap = new HashMap<>();
                    mapConvertTipInfo("tree_emotion", wAction, waterMap);
                    mapConvertTipInfo("guidance_function", wAction, waterMap);
                    mapConvertTipInfo("wzg_platform", wAction, waterMap);
                    mapConvertTipInfo("honey_words", wAction, waterMap);

                    mapConvertTipInfo("tree_emotion", oAction, treeMap);
                    mapConvertTipInfo("guidance_function", oAction, treeMap);
                    mapConvertTipInfo("wzg_platform", oAction, treeMap);
                    mapConvertTipInfo("honey_words", oAction, treeMap);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    public void mapConvertTipInfo(String keyValue, JSONObject domainObject, Map domainMaps) {
        // A missing or empty section puts nothing, leaving that map without keys so planActionTree
        // shows nothing; a section without the key's array still puts an empty list. Each element
        // is cast to String, so a non-string element throws ClassCastException.
        if (EmptyUtils.isNotEmpty(domainObject)) {
            com.alibaba.fastjson.JSONArray arrayString = domainObject.getJSONArray(keyValue);
            int length = arrayString == null ? 0 : arrayString.size();
            String value;
            List<String> valueList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                value = (String) arrayString.get(i);
                valueList.add(value);
            }
            domainMaps.put(keyValue, valueList);
        }
    }


    //执行浇水操作
    private void wateringTree() {
        // POST host_uid userid. Each non-empty record in data.msg is applied by showFunctionAll,
        // then the watering animation plays once; without a msg array nothing plays and isEndWater
        // stays true.
        Call call = RestClient.builder()
                .url("v1/wei-handle/water-tree")
                .params("host_uid", userid)
                .raw()
                .success(res -> {
                    JSONObject resJob = JSONObject.parseObject(res);
                    JSONObject data = resJob.getJSONObject("data");
                    com.alibaba.fastjson.JSONArray jsonArray = data.getJSONArray("msg");
                    if (jsonArray != null) {
                        int length = jsonArray == null ? 0 : jsonArray.size();
                        JSONObject job;
                        for (int i = 0; i < length; i++) {
                            job = jsonArray.getJSONObject(i);
                            if (EmptyUtils.isNotEmpty(job)) {
                                showFunctionAll(job);
                            }
                        }
                        lvWatering.setRepeatCount(0);
                        lvWatering.playAnimation();
                    }

                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //更新浇水数据
    private void showFunctionAll(JSONObject job) {
        // be_type 700 updates the level bar with be_num as a percentage and sets be_message as the
        // level text; 400 moves the growth bar to be_num and shows the tree-name label only if
        // be_message is non-empty; 999 reads be_extra.level and redraws the tree. Other types are
        // ignored.
        if (EmptyUtils.isNotEmpty(job)) {
            int tree_change_state = job.getIntValue("be_type");
            String tree_change_value = job.getString("be_num");
            //等级(EXP)和进度条进度
            if (tree_change_state == 700) {//EXP
                int tree_change_value1 = job.getIntValue("be_num");
                String tree_change_coment = job.getString("be_message");
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it there otherwise.
                runOnUiThread(() -> {
                    changeLevelProgress_byLevel(tree_change_value1, mIvLevelBg, mIvLevelProgress);
                    mTvLevel.setText(tree_change_coment);
                });

            } else if (tree_change_state == 400) {//进度
                float tree_change_value2 = job.getFloatValue("be_num");
                String tree_change_coment = job.getString("be_message");
                runOnUiThread(() -> {
                    changeLevelProgress(tree_change_value2, mIvProgressBg, mIvProgressForeGround);
                    if (mTvProgress != null) {
                        if (EmptyUtils.isNotEmpty(tree_change_coment)) {
                            mTvProgress.setColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                            mTvProgress.setVisibility(View.VISIBLE);
                        } else {
                            mTvProgress.setVisibility(View.GONE);
                        }

                    }
                });


            } else if (tree_change_state == 999) {//树生长状态
                String tree_change_value2 = job.getString("be_message");
                String tree_change_coment = job.getString("be_num");
                JSONObject tree_change_special_data = job.getJSONObject("be_extra");
                if (EmptyUtils.isNotEmpty(tree_change_special_data)) {
                    int level = tree_change_special_data.getIntValue("level");
                    String treeImgUrl = tree_change_special_data.getString("level_picture");
                    String desc = tree_change_special_data.getString("desc");
                    runOnUiThread(() -> {
                        if (mContext != null) {
                            // Level 50 keeps the current stage, but showTree still redraws it;
                            // other values outside 10 to 40 become 998, the no-tree image.
                            if (level != 50) {
                                if (level == 10)
                                    mTreeStatus = 10;
                                else if (level == 20)
                                    mTreeStatus = 20;
                                else if (level == 30)
                                    mTreeStatus = 30;
                                else if (level == 40) {
                                    mTreeStatus = 40;
                                } else {
                                    mTreeStatus = 998;
                                }
                            }
                            showTree();

                        }
                    });

                }
            }
        }
    }

    /**
     * Asset path of the bitmap that the garden reply puts into the watering animation.
     */
    private final String WATER_UP_LOTTILE_C = "images/img_sh.png";
    private final String WATER_UP_LOTTILE_S = "images/img_sh_s.png";
    /**
     * Image asset id inside the watering animation that the bitmap replaces.
     */
    private String water_key_id = "image_0";
    //修改进度条
    private void changeLevelProgress_byLevel(float number, AppCompatImageView iv_Bg, AppCompatImageView iv_Progress) {
        // Differs from changeLevelProgress in two ways: anything below 10 percent is shown as 1
        // percent, and 19 pt converted to px is taken off the background width. Example: with a
        // 300 px background and 19 pt at 38 px, 40 gives 0.40 × 262 = 104 px, while 5 gives 0.01 ×
        // 262 = 2 px.
        BigDecimal a = new BigDecimal(number / 100.0f);
        double progressData = a.setScale(2, BigDecimal.ROUND_FLOOR).doubleValue();
        if (progressData < 0.1) {
            progressData = 0.01;
        }
        if (iv_Bg != null && iv_Progress != null) {
            int start = iv_Progress.getWidth();
            ViewGroup.LayoutParams lp2Bg = iv_Bg.getLayoutParams();
            // 获取view实际的宽高,measure的作用在于使view会根据自身内容的多少来适应大小
            iv_Bg.measure(lp2Bg.width, lp2Bg.height);
            double width = iv_Bg.getWidth() - AutoSizeUtils.pt2px(mContext, 19f);//view的宽

            int end = (int) (width * progressData);

            ConstraintLayout.LayoutParams lp2Fg = (ConstraintLayout.LayoutParams) iv_Progress.getLayoutParams();
            lp2Fg.width = end;
            //设置属性动画
            ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
            valueAnimator.addUpdateListener(animation -> {
                lp2Fg.width = (int) animation.getAnimatedValue();
                iv_Progress.setLayoutParams(lp2Fg);
            });
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }

    //偷别人执行的
    private void stolenAndStealWater() {
        // POST host_uid userid. receive_experience is the new collectable count, and the label
        // shows old minus new; for example, 30 before and 0 after shows "+30". real_water_num then
        // takes the new value and hands_show becomes 0, so later kettle clicks are ignored.
        Call call = RestClient.builder()
                .url("v1/wei-handle/get-water")
                .params("host_uid", userid)
                .raw()
                .success(res -> {
                    JSONObject resJob = JSONObject.parseObject(res);
                    JSONObject data = resJob.getJSONObject("data");
                    int had = data.getIntValue("steal_experience");//减少的水(偷)
                    int want = data.getIntValue("receive_experience");
                    showWaterChange(real_water_num, want);
                    real_water_num = want;
                    hands_show = 0;
                    if (friendListIndex != -1) {
                        RxBus.getDefault().post(new MessageEvent<>("stolen_y_water", friendListIndex));
                    }

                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    //=====================================


    @Override
    public void onDestroy() {
        // The timer is cancelled here as well as in onPause, before super.onDestroy runs.
        waterView.stopWave();//防止泄漏，还需要在Activity销毁时调用
        waterView = null;
        if (rxtimer != null) {
            rxtimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(MessageEvent message) {
        super.onMessageEvent(message);
        message.getAction();

    }

    @Override
    public float getSizeInDp() {
        // AutoSize reads these two values: with isBaseOnWidth false, the screen is scaled so its
        // height spans 812 design units.
        return 812;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}

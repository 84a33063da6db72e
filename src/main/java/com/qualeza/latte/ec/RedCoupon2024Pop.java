/*
 * Runs a full-screen greeting popup as a chain of animations with sound that ends in a gift
 * request and a display of the coupons it returns. JSON passed to the constructor supplies the day
 * count, title, coupon id and the lines typed out. playBig, called from showPopupWindow, loads
 * four media players that later stages start. When the MotionLayout transition completes, control
 * passes through animation end callbacks and delayed handler posts: showAnimationLayout2,
 * showStartLayout2, showStartLayout2To3, then showLayout3Ani, which types the text and enables the
 * button. A click posts the gift request; on success animation1 drops twelve coupons and
 * showCouponUseLayout reveals them, and dismissal releases every player.
 */
package com.qualeza.latte.ec;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.widget.JumpShowTextView;
import com.qualeza.latte.ec.widget.Rotate3dAnimation;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.LinearGradientFontSpan;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Receives onOverTime from jumpShowText, registered in the constructor, and answers it by starting
 * the button wobble.
 */
public class RedCoupon2024Pop extends BasePopupWindow implements JumpShowTextView.OnFishTextListener {
    JumpShowTextView jumpShowText;
    AppCompatTextView buttonCommit;
    ConstraintLayout layout2;
    AppCompatImageView layoutUse;
    ConstraintLayout layout3;
    TextBoldView layoutContentTitle;
    ConstraintLayout coupon2023View;
    ConstraintLayout coupon2024view;
    ShapeTextView couponNumberText;
    AppCompatImageView couponDowImg;
    Rotate3dAnimation animation;
    /**
     * Read from the constructor JSON and passed as the "cid" route extra when the coupon image is
     * clicked; it stays null when the data string is empty or the key is absent.
     */
    String coupon_id;
    TextBoldView iv_you;
    TextBoldView iv_me;
    /**
     * All four players are created in playBig, so they are null until showPopupWindow has run; the
     * places that start them check for null first.
     */
    MediaPlayer playerBg;
    MediaPlayer playerCouponRain;
    MediaPlayer playerHeart;
    MediaPlayer playerTyping;
    /**
     * Raw JSON from the caller; an empty string makes initData skip parsing, leaving the layout's
     * own title and the default text_f.
     */
    String data = "";
    /**
     * Filled by getIntValue, which gives 0 when the "day" key is missing, and shown in layout2 as
     * the number of days.
     */
    int day;
    /**
     * Parallel lists with one entry per falling coupon, filled by initStartData in call order, so
     * index i of every list describes coupon i. They hold boxed Float values, and duration and
     * delay hold Long, matching the casts in animation1.
     */
    List translationX = new ArrayList();
    List translationY = new ArrayList();
    List rotationStart = new ArrayList();
    List rotationEnd = new ArrayList();
    List scaleStart = new ArrayList();
    List scaleEnd = new ArrayList();
    List alphaStart = new ArrayList();
    List duration = new ArrayList();
    List delay = new ArrayList();

    /**
     * Set true only by a successful gift response and reset to false on error; the click handler
     * requests the gift only while it is false.
     */
    private boolean isGiftSend;
    /**
     * Kept so the infinitely repeating wobble can be cancelled when the button hides and when the
     * popup is dismissed.
     */
    private ObjectAnimator buttonAni;
    /**
     * Defaults used until the gift response overwrites both; couponCount decides between the
     * one-coupon and two-coupon layouts in showCouponUseLayout.
     */
    private int couponCount = 2;
    private String couponMoney = "5.21";
    MotionLayout motionLayout1;
    private int step = 0;
    private Context mContext;
    ShapeConstraintLayout shapeCtrlXin;
    TextBoldView text2TitleTv;
    TextBoldView text2MeetTv;
    IconTextView ivClose;
    /**
     * Half the measured height and width of jumpShowText, written once from the post in the
     * constructor.
     */
    private int a_height = 0;
    private int a_width = 0;
    private ConstraintLayout layoutRoot;

    /**
     * Default lines typed out by jumpShowText; initData replaces them when the JSON has a
     * non-empty content array.
     */
    String text_f = "岁月不居，时光如流\n" +
            "感谢遇见，感恩有你\n" +
            "感谢一直以来的关怀与信任\n" +
            "展望未来，我们将不忘初心\n" +
            "未来的日子里，依然与你同行";

    /**
     * mContext is assigned before findViewByIdFunc because that method loads a drawable through
     * it, and the views are looked up before initData writes the title into one of them. Outside
     * touches and the back key are disabled, so the popup closes only through ivClose, the coupon
     * image click, a gift error or a direct dismiss call.
     */
    public RedCoupon2024Pop(Context context, String data) {
        super(context);
        setContentView(createPopupById(R.layout.activity_red_coupon2024));
        this.mContext = context;
        this.data = data;
        setOutSideDismiss(false);
        setBackPressEnable(false);
        findViewByIdFunc();
        initData();
        layoutRoot = findViewById(R.id.layoutRoot);
        motionLayout1 = findViewById(R.id.motionLayout1);
        motionLayout1.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
                // Starts the heart sound 650 ms into the transition; the null check covers a popup
                // whose showPopupWindow, and so playBig, has not run yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playerHeart != null) {
                            playerHeart.start();
                        }
                    }
                }, 650);
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
//                      隐藏 第0层。并且显示 红包
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        motionLayout1.setVisibility(View.GONE);
                    }
                }, 0);
                showAnimationLayout2();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }


        });
        jumpShowText.setOnFishTextListener(this);
        // The button is disabled first so a second tap cannot restart the flash and hide
        // animations. The stop call is wrapped because isPlaying throws IllegalStateException on a
        // player that stopPlay has already released. The gift is requested only when an earlier
        // request has not succeeded.
        buttonCommit.setOnClickListener(view -> {
            buttonCommit.setClickable(false);
            buttonCommit.setEnabled(false);
            try {
                if (playerTyping != null && playerTyping.isPlaying()) {
                    playerTyping.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_flash_animation);
            ImageView flashImg = layout3.findViewById(R.id.layout_flash);
            flashImg.setVisibility(View.VISIBLE);
            flashImg.startAnimation(animation);
            showJumTextAni();
            if (!isGiftSend) {
                getGift();
            }
        });
        // post runs after jumpShowText has been laid out, so getHeight and getWidth return its
        // measured size instead of the 0 they report before layout.
        jumpShowText.post(new Runnable() {
            @Override
            public void run() {
                a_height = jumpShowText.getHeight() / 2;
                a_width = jumpShowText.getWidth() / 2;
            }
        });
    }

    /**
     * Joins the content array with newlines and no trailing newline; for example ["a", "b", "c"]
     * becomes "a\nb\nc". A null or empty array keeps the default text_f, while title and coupon_id
     * are read either way.
     */
    private void initData() {
        if (!TextUtils.isEmpty(data)) {
            // Malformed JSON makes parseObject throw, and that exception propagates out of the
            // constructor.
            JSONObject item = JSON.parseObject(data);
            day = item.getIntValue("day");
            String title = item.getString("title");
            coupon_id = item.getString("coupon_id");
            JSONArray content = item.getJSONArray("content");
            if (content != null && content.size() > 0) {
                StringBuffer string_s = new StringBuffer();
                for (int is = 0; is < content.size(); is++) {
                    string_s.append(content.getString(is));
                    if (is != content.size() - 1) {
                        string_s.append("\n");
                    }
                }
                text_f = string_s.toString();
            }
            layoutContentTitle.setText(title);
        }
    }

    /**
     * Records one coupon's start state and timing. A nonzero x offset is pushed a further 187.5 px
     * away from the centre, added after the pt-to-px conversion: 160 becomes 347.5, -120 becomes
     * -307.5, and 0 stays 0. Every value is boxed as Float or Long to match the casts in
     * animation1; an Integer stored here would make those casts throw ClassCastException.
     */
    private void initStartData(int tx, int ty, int r, float s, float a, int duration, int delay) {
        if (tx > 0) {
            translationX.add(tx * 1.0f + 187.5f);
        } else if (tx < 0) {
            translationX.add(tx * 1.0f - 187.5f);
        } else {
            translationX.add(tx * 1.0f);
        }

        translationY.add(ty * 1.0f);
        rotationStart.add(r * 1.0f);
        scaleStart.add(s);
        alphaStart.add(a);
        this.duration.add(duration * 1L);
        this.delay.add(delay * 1L);
    }
    private void findViewByIdFunc() {
        layout2 = findViewById(R.id.layout_2);
        layoutUse = findViewById(R.id.layout_use);
        layout3 = findViewById(R.id.layout_3);
        jumpShowText = findViewById(R.id.layout_text_show);
        buttonCommit = findViewById(R.id.layout_content_button);
        layoutContentTitle = findViewById(R.id.layout_content_title);
        coupon2023View = findViewById(R.id.layout_red_coupon_2023);
        coupon2024view = findViewById(R.id.layout_red_coupon_2024);
        // The background of the second coupon's image is replaced in code, overriding whatever the
        // layout declares.
        couponDowImg = coupon2024view.findViewById(R.id.iv_red_coupon_bg);
        couponDowImg.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_red_2023_coupon_bg_2));
        iv_you = findViewById(R.id.iv_you);
        iv_me = findViewById(R.id.iv_me);
        ivClose = findViewById(R.id.ivClose);
        // A close click goes through dismiss, so onBeforeDismiss still cancels the wobble and
        // releases the players.
        ivClose.setOnClickListener(view -> dismiss());
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // playBig prepares network sources asynchronously, and the background sound starts once
        // it is prepared.
        playBig();
    }

    /**
     * Fades out the typed text and the button together. fillAfter keeps the text's end state until
     * its end callback makes it GONE and hides the title. The button's end callback also cancels
     * the wobble and disables the button again.
     */
    private void showJumTextAni() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_jum_text_animation);
        animation.setFillAfter(true);
        jumpShowText.startAnimation(animation);
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_button_text_animation);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonCommit.setVisibility(View.GONE);
                if (buttonAni != null) {
                    buttonAni.cancel();
                }
                buttonCommit.setClickable(false);
                buttonCommit.setEnabled(false);
            }
        });
        buttonCommit.startAnimation(animation1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpShowText.setVisibility(View.GONE);
                layoutContentTitle.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Reveals the coupon result once the rain ends. More than one coupon shows both coupon views,
     * the first tilted 15 degrees and shifted 12 pt, with the watch link below the second; one
     * coupon shows only the first, upright with no margin, and puts the link below it. Both
     * branches animate the coupons in, then the count, the link and the close icon.
     */
    private void showCouponUseLayout() {
        couponNumberText = layout3.findViewById(R.id.layout_content_coupon);

        AppCompatTextView layoutWatch = layout3.findViewById(R.id.layout_watch);
        View layoutWatchView = layout3.findViewById(R.id.layout_watch_line);
        layoutUse.setVisibility(View.VISIBLE);
        // Navigates with the coupon id as "cid", then dismisses, which releases the players
        // through onBeforeDismiss.
        layoutUse.setOnClickListener(view -> {
            ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", coupon_id).navigation();
            dismiss();
        });
        if (couponCount > 1) {
            coupon2023View.setVisibility(View.VISIBLE);
            coupon2024view.setVisibility(View.VISIBLE);
            coupon2023View.setRotation(15);
            ConstraintLayout.LayoutParams gd = (ConstraintLayout.LayoutParams) coupon2023View.getLayoutParams();
            gd.leftMargin = AutoSizeUtils.pt2px(mContext, 12);

            coupon2023View.setLayoutParams(gd);
            ConstraintLayout.LayoutParams gd1 = (ConstraintLayout.LayoutParams) layoutWatch.getLayoutParams();
            // The watch link's top constraint is moved to the lower of the visible coupons so it
            // does not overlap the second card.
            gd1.topToBottom = R.id.layout_red_coupon_2024;
            layoutWatch.setLayoutParams(gd1);

            TextView t1 = coupon2023View.findViewById(R.id.tv_money_2023);
            TextView t2 = coupon2024view.findViewById(R.id.tv_money);
            t1.setText(couponMoney);
            t2.setText(couponMoney);
        } else {
            coupon2024view.setVisibility(View.GONE);
            coupon2023View.setVisibility(View.VISIBLE);
            coupon2023View.setRotation(0);
            ConstraintLayout.LayoutParams gd = (ConstraintLayout.LayoutParams) coupon2023View.getLayoutParams();
            gd.leftMargin = AutoSizeUtils.pt2px(mContext, 0);
            coupon2023View.setLayoutParams(gd);
            ConstraintLayout.LayoutParams gd1 = (ConstraintLayout.LayoutParams) layoutWatch.getLayoutParams();
            gd1.topToBottom = R.id.layout_red_coupon_2023;
            layoutWatch.setLayoutParams(gd1);
            TextView t1 = coupon2023View.findViewById(R.id.tv_money_2023);
            t1.setText(couponMoney);
        }
        // Count followed by a unit character, so a count of 2 shows "2张".
        couponNumberText.setText(couponCount + "张");
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_use_animation);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        layoutUse.startAnimation(animation);
        Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.c_c_down_animation);
        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.c_c_up_animation);
        // The two-coupon case starts the first card rising now and the second falling 200 ms
        // later. The listener on animation3 is attached before the delayed post fires, so its end
        // callback is in place.
        if (couponCount > 1) {
            coupon2023View.startAnimation(animation2);
            new Handler().postDelayed(() -> {
                coupon2024view.startAnimation(animation3);
            }, 200);
            animation3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    couponNumberText.setVisibility(View.VISIBLE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    layoutWatchView.setVisibility(View.VISIBLE);
                    // Zero delay runs the fade-ins after the current end callback returns. Each
                    // view fades from 0 to 1 alpha while rising 65 px into place over 600 ms at a
                    // constant rate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1),
                                            ObjectAnimator.ofFloat(target, "translationY", 65f, 0f)
                                    );

                                }
                            }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatch);
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1),
                                            ObjectAnimator.ofFloat(target, "translationY", 65f, 0f)
                                    );

                                }
                            }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatchView);
                            // The close icon appears only at this stage, so the popup offers no
                            // close control while the earlier animations run.
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }, 0);
                    Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_c_number_animation);
                    animation1.setFillAfter(true);
                    couponNumberText.startAnimation(animation1);

                }
            });

        } else {
            // With one coupon, only the first card plays the falling animation, and its end
            // reveals the count, link and close icon as in the other branch.
            coupon2023View.startAnimation(animation3);
            animation3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    couponNumberText.setVisibility(View.VISIBLE);
                    layoutWatch.setVisibility(View.VISIBLE);
                    layoutWatchView.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1),
                                            ObjectAnimator.ofFloat(target, "translationY", 65f, 0f)
                                    );

                                }
                            }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatch);
                            YoYo.with(new BaseViewAnimator() {
                                @Override
                                protected void prepare(View target) {
                                    getAnimatorAgent().playTogether(
                                            ObjectAnimator.ofFloat(target, "alpha", 0f, 1),
                                            ObjectAnimator.ofFloat(target, "translationY", 65f, 0f)
                                    );

                                }
                            }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatchView);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }, 0);
                    Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_c_number_animation);
                    animation1.setFillAfter(true);
                    couponNumberText.startAnimation(animation1);

                }
            });

        }

    }

    /**
     * Each row gives one coupon's x and y offsets in pt, start rotation, scale, alpha, duration in
     * ms and delay in ms. Delays rise from 600 to 3800, so the coupons fall in turn. The lists are
     * appended on every call but read only at indices 0 to 11, so the first twelve entries are the
     * ones used.
     */
    private void animation1() {
        initStartData(AutoSizeUtils.pt2px(mContext, -80), AutoSizeUtils.pt2px(mContext, -90), -45, 1.2f, 0.8f, 2600, 600);
        initStartData(AutoSizeUtils.pt2px(mContext, 80), AutoSizeUtils.pt2px(mContext, -90), 25, 1.2f, 0.8f, 2100, 800);
        initStartData(AutoSizeUtils.pt2px(mContext, -60), AutoSizeUtils.pt2px(mContext, -90), -45, 1.8f, 0.8f, 1600, 1200);
        initStartData(AutoSizeUtils.pt2px(mContext, 0), AutoSizeUtils.pt2px(mContext, -90), -25, 0.7f, 1.0f, 2600, 1600);
        initStartData(AutoSizeUtils.pt2px(mContext, 0), AutoSizeUtils.pt2px(mContext, -90), 0, 1.8f, 0.8f, 1800, 1600);
        initStartData(AutoSizeUtils.pt2px(mContext, 80), AutoSizeUtils.pt2px(mContext, -110), 0, 1.2f, 0.8f, 1800, 1800);
        initStartData(AutoSizeUtils.pt2px(mContext, -60), AutoSizeUtils.pt2px(mContext, -90), -45, 2.0f, 0.8f, 1600, 2100);
        initStartData(AutoSizeUtils.pt2px(mContext, 30), AutoSizeUtils.pt2px(mContext, -90), 45, 1.3f, 0.8f, 1000, 2600);
        initStartData(AutoSizeUtils.pt2px(mContext, -50), AutoSizeUtils.pt2px(mContext, -90), -45, 0.7f, 0.8f, 800, 2900);
        initStartData(AutoSizeUtils.pt2px(mContext, 10), AutoSizeUtils.pt2px(mContext, -90), 65, 0.8f, 0.8f, 600, 3300);
        initStartData(AutoSizeUtils.pt2px(mContext, -30), AutoSizeUtils.pt2px(mContext, -90), -35, 1.5f, 0.8f, 400, 3600);

        initStartData(AutoSizeUtils.pt2px(mContext, 40), AutoSizeUtils.pt2px(mContext, -90), 45, 1.0f, 0.8f, 300, 3800);


        // End rotations by the same index; the loop reads twelve entries, so this list needs at
        // least twelve.
        rotationEnd.add(45f);
        rotationEnd.add(-43f);
        rotationEnd.add(60f);
        rotationEnd.add(-25f);
        rotationEnd.add(43f);
        rotationEnd.add(-43f);
        rotationEnd.add(35f);
        rotationEnd.add(-55f);
        rotationEnd.add(60f);
        rotationEnd.add(-60f);
        rotationEnd.add(60f);
        rotationEnd.add(-40f);
        for (int i = 0; i < 12; i++) {
            // Inflated with no parent, so the layout params are built explicitly and passed to
            // addView.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_red_coupon_2024, null);
            TextView tvM = view.findViewById(R.id.tv_money);
            tvM.setText(couponMoney);
            ConstraintLayout.LayoutParams con = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            // Centres each coupon horizontally and pins its bottom to the parent's top, so it
            // starts above the visible area before the translations move it.
            con.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            con.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            con.bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID;

            view.setLayoutParams(con);
            view.setTranslationX((Float) translationX.get(i));
            view.setTranslationY((Float) translationY.get(i));
            view.setRotation((Float) rotationStart.get(i));
            view.setScaleX((Float) scaleStart.get(i));
            view.setScaleY((Float) scaleStart.get(i));
            view.setAlpha((Float) alphaStart.get(i));

            // The coupons stay in layoutRoot after fading to alpha 0; nothing in this class
            // removes them.
            layoutRoot.addView(view, con);
            final int finalI = i;
            YoYo.with(new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    // Every coupon ends at alpha 0 and scale 0.3, 93.75 pt right of centre (375 /
                    // 4), and at the screen height minus 100 pt in y, so they converge while
                    // fading.
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "rotation", (Float) rotationStart.get(finalI), (Float) rotationEnd.get(finalI)),
                            ObjectAnimator.ofFloat(target, "alpha", (Float) alphaStart.get(finalI), 0f),
                            ObjectAnimator.ofFloat(target, "scaleX", (Float) scaleStart.get(finalI), 0.3f),
                            ObjectAnimator.ofFloat(target, "scaleY", (Float) scaleStart.get(finalI), 0.3f),
                            ObjectAnimator.ofFloat(target, "translationX", (Float) translationX.get(finalI), AutoSizeUtils.pt2px(mContext, 375 / 4f)),
                            ObjectAnimator.ofFloat(target, "translationY", (Float) translationY.get(finalI), ScreenUtils.getScreenSize(mContext)[1] - AutoSizeUtils.pt2px(mContext, 100f))
                    );
                    // The rain sound is scheduled only from coupon 0's prepare, 2100 ms later, so
                    // it plays once rather than twelve times.
                    if (finalI == 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (playerCouponRain != null) {
                                    playerCouponRain.start();
                                }
                            }
                        }, 2100);
                    }
                }
            }).duration((Long) duration.get(i)).delay((Long) delay.get(i)).interpolate(new LinearInterpolator()).withListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Coupon 11 ends at about 4100 ms (delay 3800 plus duration 300), while coupon
                    // 3 ends at 4200 ms (1600 plus 2600). The reveal therefore follows the last
                    // coupon to start, not necessarily the last to finish.
                    if (finalI == 11) {
                        showCouponUseLayout();
                    }
                }
            }).playOn(view);
        }


    }

    /**
     * Rocks the button between -3 and 3 degrees; CycleInterpolator(3) gives three swings in each
     * 800 ms run. The repeat settings make it continue in reverse until buttonAni is cancelled in
     * showJumTextAni or onBeforeDismiss.
     */
    private void showButtonAni() {
        ObjectAnimator pvh = ObjectAnimator.ofFloat(buttonCommit, View.ROTATION.getName(), -3f, 3f);
        buttonAni = pvh;
        pvh.setDuration(800);
        pvh.setInterpolator(new CycleInterpolator(3));
        pvh.start();
        pvh.setRepeatCount(ValueAnimator.INFINITE);
        pvh.setRepeatMode(ValueAnimator.REVERSE);
    }

    /**
     * Second stage: shows layout2, scales in the large image, and starts its backdrop 200 ms
     * later. When the scale ends, the title animates in, then the day text pops in, and that end
     * calls showStartLayout2.
     */
    private void showAnimationLayout2() {
        AppCompatImageView bigAni = layout2.findViewById(R.id.iv_big_1);
        AppCompatImageView bigAniBg = layout2.findViewById(R.id.iv_big_bg);
        layout2.setVisibility(View.VISIBLE);
        text2TitleTv = layout2.findViewById(R.id.tv_big_text);
        text2MeetTv = layout2.findViewById(R.id.tv_big_text_meet);
        // The day text is set only when EmptyUtils accepts the value; otherwise the layout's own
        // text stays.
        if (EmptyUtils.isNotEmpty(day)) {
            text2MeetTv.setText(day + " 天");
        }

        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.coupon_scale_2024);
        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.coupon_scale_1_bg);
        bigAni.setVisibility(View.VISIBLE);
        bigAni.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bigAniBg.setVisibility(View.VISIBLE);
                bigAniBg.startAnimation(animation1);
            }
        }, 200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_text_animation);
                animation1.setFillAfter(true);
                text2TitleTv.setVisibility(View.VISIBLE);
                text2TitleTv.startAnimation(animation1);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        text2MeetTv.setVisibility(View.VISIBLE);
                        YoYo.with(new BaseViewAnimator() {
                            @Override
                            protected void prepare(View target) {
                                // The day text rises from half its height to 0 and pulses its
                                // scale from 1 to 1.4 and back while fading in, all within 300 ms.
                                getAnimatorAgent().playTogether(
                                        ObjectAnimator.ofFloat(target, "translationY", target.getHeight() / 2, 0f, 0f),
                                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.4f, 1.0f),
                                        ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.4f, 1.0f),
                                        ObjectAnimator.ofFloat(target, "alpha", 0f, 1)
                                );
                            }
                        }).interpolate(new LinearInterpolator()).duration(300).withListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                showStartLayout2();
                            }
                        }).playOn(text2MeetTv);
                    }
                });
            }

        });
    }

    /**
     * Third stage: the card grows from 120 to 364 pt over 1800 ms, decelerating. The one-element
     * array gives the anonymous listener a flag it can change, so the typing start runs once even
     * though updates arrive every frame.
     */
    private void showLayout3Ani() {
        showStartLayout3();
        boolean[] isOK = {false};
        shapeCtrlXin = layout3.findViewById(R.id.layout_content);

        ViewGroup.LayoutParams para = shapeCtrlXin.getLayoutParams();
        ValueAnimator heightAnimator = ValueAnimator.ofInt(AutoSizeUtils.pt2px(mContext, 120), AutoSizeUtils.pt2px(mContext, 364));
        // 创建一个ValueAnimator对象，设置动画的时长、插值器和更新监听器
        heightAnimator.setDuration(1800);
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // 在动画执行的过程中，不断更新控件的高度
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                para.height = height;
                shapeCtrlXin.setLayoutParams(para);
                // 180 pt is about 25 percent of the way from 120 to 364. Under the decelerate
                // curve 1 - (1 - t)^2, that is reached at t ≈ 0.13, about 240 ms into the 1800 ms
                // run, so typing and the button start early in the growth.
                if (height > AutoSizeUtils.pt2px(mContext, 180) && !isOK[0]) {

                    if (playerTyping != null) {
                        playerTyping.start();
                    }
                    jumpShowText.start(text_f);
                    isOK[0] = true;
                    buttonCommit.setEnabled(true);
                    buttonCommit.setClickable(true);
                }

            }
        });
        // 启动动画
        heightAnimator.start();
    }

    /**
     * Blows layout2 up to three times its size while fading it over 500 ms, then hides it.
     * Meanwhile layout3 is made visible and plays its entry animation followed by the settle
     * animation, whose end starts showLayout3Ani.
     */
    private void showStartLayout2To3() {
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 3f),
                        ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 3f),
                        ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.1f)
                );
            }
        }).interpolate(new LinearInterpolator()).duration(500).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layout2.setVisibility(View.GONE);
            }
        }).playOn(layout2);
        layout3.setVisibility(View.VISIBLE);
        Animation in_ani = AnimationUtils.loadAnimation(mContext, R.anim.c_layout3_in_animation);
        Animation c_in_ani_end = AnimationUtils.loadAnimation(mContext, R.anim.c_layout3_in_end_animation);
        in_ani.setFillAfter(true);

        // setAnimation only attaches the animation, which begins when the now-visible layout3 is
        // next drawn.
        layout3.setAnimation(in_ani);

        in_ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout3.startAnimation(c_in_ani_end);
            }
        });

        c_in_ani_end.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayout3Ani();
            }
        });
    }

    /**
     * Shows the four decorative images and starts their animations together; no fill is set, so
     * each returns to its layout state when its animation ends.
     */
    private void showStartLayout3() {
        ImageView iv3_1 = layout3.findViewById(R.id.iv_small3_1);
        ImageView iv3_2 = layout3.findViewById(R.id.iv_small3_2);
        ImageView iv3_3 = layout3.findViewById(R.id.iv_small3_3);
        ImageView iv3_4 = layout3.findViewById(R.id.iv_small3_4);
        Animation start3_1_ani = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_1_animation);
        Animation start3_2_ani = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_2_animation);
        Animation start3_3_ani = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_3_animation);
        Animation start3_4_ani = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_4_animation);
        iv3_1.setVisibility(View.VISIBLE);
        iv3_2.setVisibility(View.VISIBLE);
        iv3_3.setVisibility(View.VISIBLE);
        iv3_4.setVisibility(View.VISIBLE);
        iv3_1.startAnimation(start3_1_ani);
        iv3_2.startAnimation(start3_2_ani);
        iv3_3.startAnimation(start3_3_ani);
        iv3_4.startAnimation(start3_4_ani);
    }

    /**
     * Starts the five small images together, pairing ivSmall_1 with the fifth animation and so on
     * in reverse. fillAfter keeps each end state while layout2 is being blown away. The move to
     * layout3 is posted 550 ms later rather than chained to these animations' ends.
     */
    private void showStartLayout2() {
        ImageView ivSmall_1 = layout2.findViewById(R.id.iv_small_1);
        ImageView ivSmall_2 = layout2.findViewById(R.id.iv_small_2);
        ImageView ivSmall_3 = layout2.findViewById(R.id.iv_small_3);
        ImageView ivSmall_4 = layout2.findViewById(R.id.iv_small_4);
        ImageView ivSmall_5 = layout2.findViewById(R.id.iv_small_5);

        Animation ani1 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_5animation);
        Animation ani2 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_4animation);
        Animation ani3 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_3animation);
        Animation ani4 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_2animation);
        Animation ani5 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_1animation);
        ani1.setFillAfter(true);
        ani2.setFillAfter(true);
        ani3.setFillAfter(true);
        ani4.setFillAfter(true);
        ani5.setFillAfter(true);

        ivSmall_1.setVisibility(View.VISIBLE);
        ivSmall_2.setVisibility(View.VISIBLE);
        ivSmall_3.setVisibility(View.VISIBLE);
        ivSmall_4.setVisibility(View.VISIBLE);
        ivSmall_5.setVisibility(View.VISIBLE);

        ivSmall_1.startAnimation(ani1);
        ivSmall_2.startAnimation(ani2);
        ivSmall_3.startAnimation(ani3);
        ivSmall_4.startAnimation(ani4);
        ivSmall_5.startAnimation(ani5);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showStartLayout2To3();
            }
        }, 550);
    }

    /**
     * Posts to "v1/index/send-gift" with a raw body. A success response must carry a "data" object
     * with "count" and "money"; these replace the defaults before animation1 starts the coupon
     * rain. On error the flag is reset, and the popup closes one second after the base error
     * handling runs.
     */
    private void getGift() {
        RestClient.builder()
                .url("v1/index/send-gift")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        isGiftSend = true;
                        JSONObject bean = JSON.parseObject(response);
                        JSONObject item = bean.getJSONObject("data");
                        couponCount = item.getIntValue("count");
                        couponMoney = item.getString("money");
                        animation1();
                    }
                }).error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        isGiftSend = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 1000);
                    }
                })
                .build()
                .postRaw();
    }

    /**
     * Wraps the whole string in a two-colour gradient span. SPAN_INCLUSIVE_INCLUSIVE means text
     * inserted at either end of the builder also takes the gradient.
     */
    private SpannableStringBuilder getGradientSpan(String content) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        LinearGradientFontSpan color = new LinearGradientFontSpan(Color.parseColor("#F79CAD"), Color.parseColor("#FFEAEE"), false);
        spannableString.setSpan(color, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Override
    public void onOverTime() {
        // The wobble starts only after jumpShowText calls back, so the button is still while the
        // text is being typed out.
        showButtonAni();
    }

    // 加载弹窗音效，背景音循环播放
    private void playBig() {
        // Only the background player starts itself, once prepared. The rain, heart and typing
        // players are just prepared here and started by later stages. If any setDataSource call
        // throws IOException, the catch skips every step after it, so later players get no source
        // and the background player gets no looping listener.
        playerBg = new MediaPlayer();
        playerCouponRain = new MediaPlayer();
        playerHeart = new MediaPlayer();
        playerTyping = new MediaPlayer();
        try {
            playerBg.setDataSource("https://static.media-host.example/1706793672595.MP3");
            playerBg.setOnPreparedListener(mp -> mp.start());
            // A failed load is handled here, so it does not reach the looping completion listener.
            playerBg.setOnErrorListener((mp, what, extra) -> true);
            playerBg.prepareAsync();

            playerCouponRain.setDataSource("https://static.media-host.example/1706798771291.MP3");
            playerCouponRain.prepareAsync();

            playerHeart.setDataSource("https://static.media-host.example/1706793633395.MP3");
            playerHeart.prepareAsync();

            playerTyping.setDataSource("https://static.media-host.example/1706798759030.MP3");
            playerTyping.prepareAsync();

            // Restarting the background player from its completion callback makes it loop. The
            // listener is set before preparation completes, so it is in place when playback
            // starts.
            playerBg.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playerBg.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only delegates; the players are released in onBeforeDismiss, which runs on the dismiss path.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Cancels the wobble and stops and releases all four players before delegating, so the sounds
     * end with the popup. The base class's return value is passed through unchanged.
     */
    @Override
    public boolean onBeforeDismiss() {
        if (buttonAni != null) {
            buttonAni.cancel();
        }
        stopAndRelease(playerBg);
        stopAndRelease(playerCouponRain);
        stopAndRelease(playerHeart);
        stopAndRelease(playerTyping);

        return super.onBeforeDismiss();

    }

    /**
     * Stops a playing player and releases it. A player stopPlay has released already throws from
     * isPlaying, which is caught, and releasing it again does nothing.
     */
    private static void stopAndRelease(MediaPlayer player) {
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // release sits outside the try so it runs even when isPlaying threw for an already
        // released player.
        player.release();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    // 停止播放
    public void stopPlay() {
        // Only a player that is playing at the moment is stopped and released; the references stay
        // non-null and playerHeart is never touched. Any exception ends the remaining checks, so
        // one failing player can leave the players after it playing.
        try {
            if (playerBg != null && playerBg.isPlaying()) {
                playerBg.stop();
                playerBg.release();

            }
            if (playerTyping != null && playerTyping.isPlaying()) {
                playerTyping.stop();
                playerTyping.release();
            }
            if (playerCouponRain != null && playerCouponRain.isPlaying()) {
                playerCouponRain.stop();
                playerCouponRain.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A new background player is created only when one existed before. The old reference is
     * replaced without being released here. The new player is prepared asynchronously, starts once
     * prepared and has no completion listener, so it plays once and does not loop.
     */
    public void reStartPlay() {
        try {
            if (playerBg != null) {
                playerBg = new MediaPlayer();
                playerBg.setDataSource("https://static.media-host.example/1706793672595.MP3");
                playerBg.setOnPreparedListener(mp -> mp.start());
                playerBg.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

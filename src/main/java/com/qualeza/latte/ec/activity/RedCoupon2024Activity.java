/*
 * Runs a full-screen coupon celebration as a chain of view animations and sounds, each stage
 * started from the end callback of the one before. onBindView parses optional JSON in data,
 * requests portrait, prepares four remote audio tracks and hooks the MotionLayout. The
 * MotionLayout's completed transition leads to showAnimationLayout2, then showStartLayout2,
 * showStartLayout2To3 and showLayout3Ani, where the message starts typing. Tapping buttonCommit
 * hides the message and calls showCouponUseLayout, which lays out one or two coupon cards from
 * couponCount and couponMoney. getGift fetches those two values from the server and plays a rain
 * of twelve coupon views described by parallel lists, which also ends in showCouponUseLayout. The
 * MediaPlayer fields are shared by all stages and nulled in onDestroy, so delayed callbacks skip
 * them.
 */
package com.qualeza.latte.ec.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.JumpShowTextView;
import com.qualeza.latte.ec.widget.Rotate3dAnimation;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.IError;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.LinearGradientFontSpan;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Implements OnFishTextListener so it can register itself on jumpShowText; its only callback,
 * onOverTime, is empty.
 */
public class RedCoupon2024Activity extends BaseEcActivity implements JumpShowTextView.OnFishTextListener {
    @BindView(6886)
    ConstraintLayout coupon2023View;
    @BindView(6887)
    ConstraintLayout coupon2024view;
    @BindView(6823)
    ConstraintLayout layout2;
    @BindView(6824)
    ConstraintLayout layout3;
    /**
     * Not bound by annotation; both are looked up inside layout2 when showAnimationLayout2 runs
     * and are null before that.
     */
    TextBoldView text2MeetTv, text2TitleTv;
    @BindView(6392)
    TextBoldView iv_me;
    @BindView(6465)
    TextBoldView iv_you;
    @BindView(6844)
    TextBoldView layoutContentTitle;
    @BindView(6841)
    AppCompatImageView buttonCommit;
    @BindView(6927)
    AppCompatImageView layoutUse;
    /**
     * Assigned from layout3 in showLayout3Ani; its height is the value the grow animation changes.
     */
    ShapeConstraintLayout shapeCtrlXin;
    @BindView(6917)
    JumpShowTextView jumpShowText;
    /**
     * Looked up in showCouponUseLayout, where it receives the coupon count followed by 张.
     */
    ShapeTextView couponNumberText;
    MotionLayout motionLayout1;
    /**
     * Optional JSON read by initData; while it stays empty, initData changes nothing and the field
     * defaults below are used.
     */
    String data = "";
    /**
     * Sent as the cid route argument when layoutUse is tapped; null unless data supplied
     * coupon_id.
     */
    String coupon_id;
    /**
     * Day count shown in layout2; 0 unless data supplied it.
     */
    int day;
    /**
     * One player per sound track; the delayed callbacks that start them null-check first because
     * onDestroy releases and nulls all four.
     */
    MediaPlayer playerBg, playerCouponRain, playerHeart, playerTyping;
    /**
     * Parallel per-coupon lists for animation1: index i of each list describes rain item i.
     * initStartData fills them in call order, and rotationEnd is filled directly. The raw lists
     * hold boxed Float or Long values that are read back with primitive casts, so an element of
     * any other boxed type would throw ClassCastException.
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
    private ConstraintLayout layoutRoot;
    /**
     * Defaults used by showCouponUseLayout unless getGift overwrites them with the server's count
     * and money.
     */
    private int couponCount = 2;
    private String couponMoney = "5.21";
    /**
     * Counts finished segments of the button wobble in openAnimationShow; only values 1 to 3 start
     * another segment, and nothing resets it.
     */
    private int step = 0;
    /**
     * Half of jumpShowText's measured height and width, used as arguments to the button's
     * Rotate3dAnimation; both stay 0 until the post in onBindView runs.
     */
    private int a_height = 0;
    private int a_width = 0;
    /**
     * Default typed message; initData replaces it when data has a non-empty content array.
     */
    String text_f = "岁月不居，时光如流\n" +
            "感谢遇见，感恩有你\n" +
            "感谢一直以来的关怀与信任\n" +
            "展望未来，我们将不忘初心\n" +
            "未来的日子里，依然与你同行";

    /**
     * Reads day, title, coupon_id and content from data. Content lines are joined with a newline
     * only between entries, so ["a","b"] becomes "a\nb" with no trailing break. A missing or empty
     * content array keeps the default text_f. A missing title sets null, which a TextView shows as
     * empty text. The method writes layoutContentTitle, so it relies on bound views when
     * onBindView calls it.
     */
    private void initData() {
        if (!TextUtils.isEmpty(data)) {
            JSONObject json = JSON.parseObject(data);
            // getIntValue yields 0 for an absent key, so day stays 0 when data has no day.
            day = json.getIntValue("day");
            String title = json.getString("title");
            coupon_id = json.getString("coupon_id");
            JSONArray content = json.getJSONArray("content");
            if (content != null && content.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < content.size(); i++) {
                    buffer.append(content.getString(i));
                    if (i != content.size() - 1) {
                        buffer.append("\n");
                    }
                }
                text_f = buffer.toString();
            }
            layoutContentTitle.setText(title);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_red_coupon2024;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initData();
        // Portrait is requested on every version except API 26 (Android 8.0); on that version the
        // orientation is left to the manifest or theme.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        layoutRoot = findViewById(R.id.layoutRoot);
        motionLayout1 = findViewById(R.id.motionLayout1);
        // Drives the first stage: the start of any transition schedules the heart sound, and its
        // completion hands off to layout2.
        motionLayout1.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
                // The heart sound starts 550 ms after the transition begins; the null check skips
                // it if onDestroy has already released the player.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playerHeart != null) {
                            playerHeart.start();
                        }
                    }
                }, 550);
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // Alpha is reset to 1 after hiding, so if either view is shown again it appears
                // fully opaque.
                iv_me.setVisibility(View.GONE);
                iv_you.setVisibility(View.GONE);
                iv_me.setAlpha(1);
                iv_you.setAlpha(1);
                showAnimationLayout2();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });
        // Registers this activity for jumpShowText's callback, onOverTime.
        jumpShowText.setOnFishTextListener(this);
        // Tapping the button ends the message stage; the coupon-use layout follows when the exit
        // animation finishes.
        buttonCommit.setOnClickListener(view -> {
            showJumTextAni();
        });
        // Posting defers the read until jumpShowText has been laid out; read directly in
        // onBindView, both sizes would be 0. For example, a 300×80 view gives a_width 150 and
        // a_height 40 after integer division.
        jumpShowText.post(new Runnable() {
            @Override
            public void run() {
                a_height = jumpShowText.getHeight() / 2;
                a_width = jumpShowText.getWidth() / 2;
            }
        });
        // Creating the players here means all four exist before any animation callback can reach
        // them.
        playBig();
    }

    /**
     * Plays exit animations on the message and the button together. Only the message animation's
     * end hides both views and the title and shows the coupon-use layout, so its duration decides
     * when the next stage appears. The listener is attached after startAnimation; the end callback
     * still reaches it because it is delivered on a later frame.
     */
    private void showJumTextAni() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_jum_text_animation);
        // setFillAfter keeps the final frame, so the views hold their end state until they are set
        // GONE.
        animation.setFillAfter(true);
        jumpShowText.startAnimation(animation);
        Animation animationButton = AnimationUtils.loadAnimation(mContext, R.anim.c_button_text_animation);
        animationButton.setFillAfter(true);
        buttonCommit.startAnimation(animationButton);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonCommit.setVisibility(View.GONE);
                jumpShowText.setVisibility(View.GONE);
                // INVISIBLE still reserves the title's space in layout, unlike the GONE views
                // above.
                layoutContentTitle.setVisibility(View.INVISIBLE);
                showCouponUseLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds the final screen. It reveals the count, the watch link and the use button, lays out
     * one or two coupon cards from couponCount, writes couponMoney into them and plays their
     * entrance animations. Any couponCount of 1 or less, including 0, takes the single-card
     * branch. The count text still shows the raw number, for example "0张".
     */
    private void showCouponUseLayout() {
        couponNumberText = layout3.findViewById(R.id.layout_content_coupon);
        AppCompatTextView layoutWatch = layout3.findViewById(R.id.layout_watch);
        View layoutWatchView = layout3.findViewById(R.id.layout_watch_line);
        couponNumberText.setVisibility(View.VISIBLE);
        layoutWatch.setVisibility(View.VISIBLE);
        layoutWatchView.setVisibility(View.VISIBLE);
        layoutUse.setVisibility(View.VISIBLE);
        // Navigation goes through ARouter; the target page receives coupon_id under the key cid.
        layoutUse.setOnClickListener(v -> {
            ARouter.getInstance().build("/pages/getCoupon/search").withString("cid", coupon_id).navigation();
        });
        // Two cards: the 2023 card is tilted 15 degrees and shifted 12 pt right, and the watch
        // link is placed below the 2024 card.
        if (couponCount > 1) {
            coupon2023View.setVisibility(View.VISIBLE);
            coupon2024view.setVisibility(View.VISIBLE);

            coupon2023View.setRotation(15);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coupon2023View.getLayoutParams();
            params.leftMargin = AutoSizeUtils.pt2px(mContext, 12);
            coupon2023View.setLayoutParams(params);

            // topToBottom is rewritten on every call, so the watch link always follows the card
            // chosen in the current branch.
            ConstraintLayout.LayoutParams paramsWatch = (ConstraintLayout.LayoutParams) layoutWatch.getLayoutParams();
            paramsWatch.topToBottom = R.id.layout_red_coupon_2024;
            layoutWatch.setLayoutParams(paramsWatch);

            TextView tvMoney23 = coupon2023View.findViewById(R.id.tv_money_2023);
            TextView tvMoney24 = coupon2024view.findViewById(R.id.tv_money);
            tvMoney23.setText(couponMoney);
            tvMoney24.setText(couponMoney);
        } else {
            coupon2024view.setVisibility(View.GONE);
            coupon2023View.setVisibility(View.VISIBLE);
            coupon2023View.setRotation(0);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coupon2023View.getLayoutParams();
            params.leftMargin = AutoSizeUtils.pt2px(mContext, 0);
            coupon2023View.setLayoutParams(params);

            ConstraintLayout.LayoutParams paramsWatch = (ConstraintLayout.LayoutParams) layoutWatch.getLayoutParams();
            paramsWatch.topToBottom = R.id.layout_red_coupon_2023;
            layoutWatch.setLayoutParams(paramsWatch);

            TextView tvMoney23 = coupon2023View.findViewById(R.id.tv_money_2023);
            tvMoney23.setText(couponMoney);
        }
        // String concatenation gives, for example, 2 → "2张".
        couponNumberText.setText(couponCount + "张");

        // The listener is empty; the use button's animation only keeps its final frame through
        // setFillAfter.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_use_animation);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutUse.startAnimation(animation);

        Animation animationNumber = AnimationUtils.loadAnimation(mContext, R.anim.c_c_number_animation);
        animationNumber.setFillAfter(true);
        couponNumberText.startAnimation(animationNumber);

        // After 500 ms, the watch text and its line fade in together while rising 65 px into their
        // laid-out position over 600 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "alpha", new float[]{0, 1}),
                                ObjectAnimator.ofFloat(target, "translationY", new float[]{65, 0})
                        );
                    }
                }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatch);

                YoYo.with(new BaseViewAnimator() {
                    @Override
                    protected void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "alpha", new float[]{0, 1}),
                                ObjectAnimator.ofFloat(target, "translationY", new float[]{65, 0})
                        );
                    }
                }).duration(600).interpolate(new LinearInterpolator()).playOn(layoutWatchView);
            }
        }, 500);

        // With two cards, the 2023 card plays the up animation and the 2024 card plays the down
        // animation 200 ms later; a single card plays only the down animation.
        Animation animationCouponDown = AnimationUtils.loadAnimation(mContext, R.anim.c_c_down_animation);
        Animation animationCouponUp = AnimationUtils.loadAnimation(mContext, R.anim.c_c_up_animation);
        if (couponCount > 1) {
            coupon2023View.startAnimation(animationCouponUp);
            new Handler().postDelayed(() ->
                    coupon2024view.startAnimation(animationCouponDown), 200);
        } else {
            coupon2023View.startAnimation(animationCouponDown);
        }
    }


    /**
     * Coupon rain: queues twelve start states and twelve end rotations, then inflates twelve
     * coupon views into layoutRoot and animates each toward one end point while it fades to 0 and
     * shrinks to 0.3. Each item runs from its delay to delay plus duration; item 0, for example,
     * runs from 600 to 3200 ms. The lists are only appended to, so indices 0 to 11 always read the
     * values from the first call.
     */
    private void animation1() {
        // Arguments are x and y offsets in pt, start rotation, start scale, start alpha, duration
        // in ms and delay in ms. The pt values are converted to px before initStartData adds its
        // fixed horizontal shift.
        initStartData(AutoSizeUtils.pt2px(this, -80), AutoSizeUtils.pt2px(this, -90), -45, 1.2f, 0.8f, 2600, 600);
        initStartData(AutoSizeUtils.pt2px(this, 80), AutoSizeUtils.pt2px(this, -90), 25, 1.2f, 0.8f, 2100, 800);
        initStartData(AutoSizeUtils.pt2px(this, -60), AutoSizeUtils.pt2px(this, -90), -45, 1.8f, 0.8f, 1600, 1200);
        initStartData(AutoSizeUtils.pt2px(this, 0), AutoSizeUtils.pt2px(this, -90), -25, 0.7f, 1f, 2600, 1600);
        initStartData(AutoSizeUtils.pt2px(this, 0), AutoSizeUtils.pt2px(this, -90), 0, 1.8f, 0.8f, 1800, 1600);
        initStartData(AutoSizeUtils.pt2px(this, 80), AutoSizeUtils.pt2px(this, -110), 0, 1.2f, 0.8f, 1800, 1800);
        initStartData(AutoSizeUtils.pt2px(this, -60), AutoSizeUtils.pt2px(this, -90), -45, 2.0f, 0.8f, 1600, 2100);
        initStartData(AutoSizeUtils.pt2px(this, 30), AutoSizeUtils.pt2px(this, -90), 45, 1.3f, 0.8f, 1000, 2600);
        initStartData(AutoSizeUtils.pt2px(this, -50), AutoSizeUtils.pt2px(this, -90), -45, 0.7f, 0.8f, 800, 2900);
        initStartData(AutoSizeUtils.pt2px(this, 10), AutoSizeUtils.pt2px(this, -90), 65, 0.8f, 0.8f, 600, 3300);
        initStartData(AutoSizeUtils.pt2px(this, -30), AutoSizeUtils.pt2px(this, -90), -35, 1.5f, 0.8f, 400, 3600);
        initStartData(AutoSizeUtils.pt2px(this, 40), AutoSizeUtils.pt2px(this, -90), 45, 1.0f, 0.8f, 300, 3800);

        // End rotations per item, in the same order as the initStartData calls above; every list
        // needs at least twelve entries, or get(i) in the loop throws.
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

        // finalI is an effectively final copy of i, so the anonymous animator and listener can
        // read it.
        for (int i = 0; i < 12; i++) {
            int finalI = i;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_layout_red_coupon_2024, null);
            TextView tvMoney23 = itemView.findViewById(R.id.tv_money);
            tvMoney23.setText(couponMoney);
            // Constraining the bottom to the parent's top places each view just above the top
            // edge; the translations then move it from there.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            itemView.setLayoutParams(params);

            // Start values are applied before addView, so the item shows its start pose from the
            // first frame, even during its delay.
            itemView.setTranslationX((float) translationX.get(i));
            itemView.setTranslationY((float) translationY.get(i));
            itemView.setRotation((float) rotationStart.get(i));
            itemView.setScaleX((float) scaleStart.get(i));
            itemView.setScaleY((float) scaleStart.get(i));
            itemView.setAlpha((float) alphaStart.get(i));
            layoutRoot.addView(itemView, params);
            // Every item ends at translationX 93.75 pt and at translationY of screen height minus
            // 100 pt, so all coupons converge on one spot.
            YoYo.with(new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "rotation", new float[]{(float) rotationStart.get(finalI), (float) rotationEnd.get(finalI)}),
                            ObjectAnimator.ofFloat(target, "alpha", new float[]{(float) alphaStart.get(finalI), 0}),
                            ObjectAnimator.ofFloat(target, "scaleX", new float[]{(float) scaleStart.get(finalI), 0.3f}),
                            ObjectAnimator.ofFloat(target, "scaleY", new float[]{(float) scaleStart.get(finalI), 0.3f}),
                            ObjectAnimator.ofFloat(target, "translationX", new float[]{(float) translationX.get(finalI), AutoSizeUtils.pt2px(mContext, 93.75f)}),
                            ObjectAnimator.ofFloat(target, "translationY", new float[]{(float) translationY.get(finalI), ScreenUtils.getScreenSize(mContext)[1] - AutoSizeUtils.pt2px(mContext, 100f)})
                    );
                    // Requested from prepare, so the rain sound is asked to start 900 ms after
                    // each item's animator is set up, once per item; a null player means the
                    // activity was destroyed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playerCouponRain != null) {
                                playerCouponRain.start();
                            }
                        }
                    }, 900);
                }
            }).duration((long) duration.get(i))
                    .delay((long) delay.get(i))
                    .interpolate(new LinearInterpolator())
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Only item 11 triggers the coupon-use layout, at 3800 + 300 = 4100
                            // ms; item 3 (1600 + 2600 = 4200 ms) can still be falling then.
                            if (finalI == 11) {
                                showCouponUseLayout();
                            }
                        }
                    }).playOn(itemView);
        }
    }

    /**
     * Appends one item's start values, and every list grows by exactly one per call, which keeps
     * the indices aligned. A nonzero x offset is pushed a further 187.5 px in its own direction: a
     * converted 100 px becomes 287.5, -100 becomes -287.5, and 0 stays 0. Durations and delays are
     * stored as Long to match the casts in animation1.
     */
    private void initStartData(int translationX1, int translationY1, int rotation, float scale, float alpha, int duration2, int delay2) {
        if (translationX1 > 0) {
            translationX.add(187.5f + translationX1 * 1.0f);
        } else if (translationX1 < 0) {
            translationX.add(translationX1 * 1.0f - 187.5f);
        } else {
            translationX.add(translationX1 * 1.0f);
        }
        translationY.add(translationY1 * 1.0f);
        rotationStart.add(rotation * 1.0f);
        scaleStart.add(scale);
        alphaStart.add(alpha);
        duration.add(duration2 * 1L);
        delay.add(delay2 * 1L);
    }

    /**
     * Most recent wobble segment; every openAnimationShow call replaces it.
     */
    Rotate3dAnimation animation;

    /**
     * Starts a wobble on buttonCommit: the first 125 ms Rotate3dAnimation segment goes from 0 to
     * -3 while the button scales from 1.1 to 0.9.
     */
    private void showButtonAni() {
        openAnimationShow(0, -3, a_width, a_height, 125, 0, false);
        onScaleOpenAnimation(1.1f, 0.9f, 125, buttonCommit, new LinearInterpolator());
    }

    /**
     * The end of each segment advances step and starts the next: -3→3, then 3→-3, then -3→3,
     * paired with scales 0.9→1.1, 1.1→0.9 and 1.1→1. Four 125 ms segments take 500 ms, and the
     * button ends at scale 1. step is not reset here, so a later call keeps counting from where it
     * stopped.
     */
    private void openAnimationShow(float start, float end, int width, int height, long d, int depth, boolean b) {
        animation = new Rotate3dAnimation(mContext, start, end, width, height, depth, b);
        animation.setDuration(d);
        // 设置动画结束后保持最后的效果
        animation.setFillAfter(true);
        // 设置插值器
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                step++;
                if (step == 1) {
                    openAnimationShow(-3, 3, width, height, 125, 0, false);
                    onScaleOpenAnimation(0.9f, 1.1f, 125, buttonCommit, new LinearInterpolator());
                } else if (step == 2) {
                    onScaleOpenAnimation(1.1f, 0.9f, 125, buttonCommit, new LinearInterpolator());
                    openAnimationShow(3, -3, width, height, 125, 0, false);
                } else if (step == 3) {
                    openAnimationShow(-3, 3, width, height, 125, 0, false);
                    onScaleOpenAnimation(1.1f, 1, 125, buttonCommit, new LinearInterpolator());
                }
            }

            @Override
            public void onAnimationRepeat(Animation p1) {
            }

            @Override
            public void onAnimationStart(Animation p1) {
            }
        });
        if (buttonCommit != null) {
            buttonCommit.startAnimation(animation);
        }
    }

    /**
     * Scales the view uniformly from start to end over d ms; a null view is ignored.
     */
    private void onScaleOpenAnimation(float start, float end, long d, View view, Interpolator interpolator) {
        if (view != null) {
            YoYo.with(new BaseViewAnimator() {
                @Override
                protected void prepare(View target) {
                    getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "scaleX", new float[]{start, end}),
                            ObjectAnimator.ofFloat(target, "scaleY", new float[]{start, end})
                    );
                }
            }).duration(d).interpolate(interpolator).playOn(view);
        }
    }

    /**
     * Second stage, entered from the MotionLayout completion. The big image scales in and its
     * background follows 540 ms later. The end of the image's animation chains the title text,
     * then the day-count bounce, then showStartLayout2.
     */
    private void showAnimationLayout2() {
        AppCompatImageView ivBig1 = layout2.findViewById(R.id.iv_big_1);
        AppCompatImageView ivBgBg = layout2.findViewById(R.id.iv_big_bg);
        layout2.setVisibility(View.VISIBLE);
        text2TitleTv = layout2.findViewById(R.id.tv_big_text);
        text2MeetTv = layout2.findViewById(R.id.tv_big_text_meet);
        // The count is written only when EmptyUtils judges day non-empty, for example 365 → "365
        // 天"; otherwise the layout keeps its own text.
        if (EmptyUtils.isNotEmpty(day)) {
            text2MeetTv.setText(day + " 天");
        }
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.coupon_scale_1);
        // animationBg has no fill-after, so the background returns to its untransformed state when
        // it ends.
        Animation animationBg = AnimationUtils.loadAnimation(mContext, R.anim.coupon_scale_1_bg);
        animation.setFillAfter(true);
        ivBig1.startAnimation(animation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivBgBg.setVisibility(View.VISIBLE);
                ivBgBg.startAnimation(animationBg);
            }
        }, 540);

        // Attaching the listener after startAnimation still works, because the end callback
        // arrives on a later frame.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animationText = AnimationUtils.loadAnimation(mContext, R.anim.c_text_animation);
                animationText.setFillAfter(true);
                text2TitleTv.setVisibility(View.VISIBLE);
                text2TitleTv.startAnimation(animationText);
                animationText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        text2MeetTv.setVisibility(View.VISIBLE);
                        YoYo.with(new BaseViewAnimator() {
                            @Override
                            protected void prepare(View target) {
                                // startY is half the height after integer division; for example,
                                // 51 px gives 25.0. The text rises by that amount while it fades
                                // in and pulses to 1.4 scale and back.
                                float startY = target.getHeight() / 2;
                                getAnimatorAgent().playTogether(
                                        ObjectAnimator.ofFloat(target, "translationY", new float[]{startY, 0f, 0}),
                                        ObjectAnimator.ofFloat(target, "scaleY", new float[]{1f, 1.4f, 1f}),
                                        ObjectAnimator.ofFloat(target, "scaleX", new float[]{1f, 1.4f, 1f}),
                                        ObjectAnimator.ofFloat(target, "alpha", new float[]{0, 1})
                                );
                            }
                        }).interpolate(new LinearInterpolator()).duration(500)
                                .withListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // Stage three starts only after this 500 ms bounce ends.
                                        showStartLayout2();
                                    }
                                }).playOn(text2MeetTv);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Fourth stage: starts the small layout3 images, then grows the content box from 120 pt to 364
     * pt over 1800 ms with deceleration. The message starts typing once the height passes 180 pt.
     */
    private void showLayout3Ani() {
        showStartLayout3();

        // set once the typing sound and text have been started
        boolean[] isOK = {false};

        shapeCtrlXin = layout3.findViewById(R.id.layout_content);
        layout3.findViewById(R.id.layout_content_button);
        ViewGroup.LayoutParams shapeCtrlXinLayoutParams = shapeCtrlXin.getLayoutParams();
        ValueAnimator animatorShapeCtrlXin = ValueAnimator.ofInt(AutoSizeUtils.pt2px(mContext, 120), AutoSizeUtils.pt2px(mContext, 364));
        animatorShapeCtrlXin.setDuration(1800);
        animatorShapeCtrlXin.setInterpolator(new DecelerateInterpolator());
        // Each frame writes the animated height into the shared LayoutParams and reapplies them,
        // so the box is re-laid out. isOK is a one-element array because the listener may change
        // its element but not a captured local. With the decelerating curve, the 180 pt threshold
        // is crossed early in the 1800 ms run.
        animatorShapeCtrlXin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                shapeCtrlXinLayoutParams.height = value;
                shapeCtrlXin.setLayoutParams(shapeCtrlXinLayoutParams);

                if (value > AutoSizeUtils.pt2px(mContext, 180) && !isOK[0]) {
                    if (playerTyping != null) {
                        playerTyping.start();
                    }
                    jumpShowText.start(text_f);
                    isOK[0] = true;
                }
            }
        });
        animatorShapeCtrlXin.start();
    }

    /**
     * Moves from layout2 to layout3. layout2 grows to 3× and fades to 0.1 over 500 ms before it is
     * set GONE. Meanwhile layout3 plays its in animation and then its end animation, whose
     * completion starts showLayout3Ani.
     */
    private void showStartLayout2To3() {
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "scaleY", new float[]{1, 3f}),
                        ObjectAnimator.ofFloat(target, "scaleX", new float[]{1, 3f}),
                        ObjectAnimator.ofFloat(target, "alpha", new float[]{1, 0.1f})
                );
            }
        }).interpolate(new LinearInterpolator()).duration(500).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layout2.setVisibility(View.GONE);
            }
        }).playOn(layout2);

        // layout3 becomes visible at once, so both layouts overlap during layout2's 500 ms
        // zoom-out.
        layout3.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.c_layout3_in_animation);
        Animation animationEnd = AnimationUtils.loadAnimation(mContext, R.anim.c_layout3_in_end_animation);
        animation.setFillAfter(true);
        // setAnimation, unlike startAnimation, only attaches the animation; with no start time
        // set, it begins on layout3's next drawn frame.
        layout3.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout3.startAnimation(animationEnd);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationEnd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayout3Ani();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the four layout3 decorations and starts their animations at once; without fill-after,
     * each returns to its untransformed state when its animation ends.
     */
    private void showStartLayout3() {
        ImageView ivSmall1 = layout3.findViewById(R.id.iv_small3_1);
        ImageView ivSmall2 = layout3.findViewById(R.id.iv_small3_2);
        ImageView ivSmall3 = layout3.findViewById(R.id.iv_small3_3);
        ImageView ivSmall4 = layout3.findViewById(R.id.iv_small3_4);

        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_1_animation);
        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_2_animation);
        Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_3_animation);
        Animation animation4 = AnimationUtils.loadAnimation(mContext, R.anim.c_start3_4_animation);

        ivSmall1.setVisibility(View.VISIBLE);
        ivSmall2.setVisibility(View.VISIBLE);
        ivSmall3.setVisibility(View.VISIBLE);
        ivSmall4.setVisibility(View.VISIBLE);

        ivSmall1.startAnimation(animation1);
        ivSmall2.startAnimation(animation2);
        ivSmall3.startAnimation(animation3);
        ivSmall4.startAnimation(animation4);
    }

    /**
     * Starts five decoration animations in layout2, with resources paired in reverse order
     * (iv_small_1 gets c_start2_5animation), and keeps their end frames.
     */
    private void showStartLayout2() {
        ImageView ivSmall1 = layout2.findViewById(R.id.iv_small_1);
        ImageView ivSmall2 = layout2.findViewById(R.id.iv_small_2);
        ImageView ivSmall3 = layout2.findViewById(R.id.iv_small_3);
        ImageView ivSmall4 = layout2.findViewById(R.id.iv_small_4);
        ImageView ivSmall5 = layout2.findViewById(R.id.iv_small_5);

        Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_5animation);
        Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_4animation);
        Animation animation3 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_3animation);
        Animation animation4 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_2animation);
        Animation animation5 = AnimationUtils.loadAnimation(mContext, R.anim.c_start2_1animation);

        animation1.setFillAfter(true);
        animation2.setFillAfter(true);
        animation3.setFillAfter(true);
        animation4.setFillAfter(true);
        animation5.setFillAfter(true);

        ivSmall1.setVisibility(View.VISIBLE);
        ivSmall2.setVisibility(View.VISIBLE);
        ivSmall3.setVisibility(View.VISIBLE);
        ivSmall4.setVisibility(View.VISIBLE);
        ivSmall5.setVisibility(View.VISIBLE);

        ivSmall1.startAnimation(animation1);
        ivSmall2.startAnimation(animation2);
        ivSmall3.startAnimation(animation3);
        ivSmall4.startAnimation(animation4);
        ivSmall5.startAnimation(animation5);

        // The move to layout3 starts 700 ms after the decorations begin, whether or not their
        // animations have ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showStartLayout2To3();
            }
        }, 700);
    }

    /**
     * Posts raw to v1/index/send-gift. On success it reads data.count and data.money and plays the
     * coupon rain; on error it shows the message and closes the activity.
     */
    private void getGift() {
        RestClient.builder()
                .url("v1/index/send-gift")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // data must be an object here. A missing count gives 0, which later sends
                        // showCouponUseLayout into its single-card branch.
                        JSONObject json = JSON.parseObject(response);
                        JSONObject myData = json.getJSONObject("data");
                        couponCount = myData.getIntValue("count");
                        couponMoney = myData.getString("money");
                        animation1();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                        // finish runs 1 s after the toast is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }).build().postRaw();
    }

    /**
     * Callback from jumpShowText; nothing happens here when it fires.
     */
    @Override
    public void onOverTime() {

    }

    /**
     * Wraps the whole text in a gradient span from #F79CAD to #FFEAEE. SPAN_INCLUSIVE_INCLUSIVE
     * makes text inserted later at either end take the gradient as well. Empty text gives a
     * zero-length span.
     */
    private SpannableStringBuilder getGradientSpan(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        LinearGradientFontSpan linearGradientFontSpan = new LinearGradientFontSpan(Color.parseColor("#F79CAD"), Color.parseColor("#FFEAEE"), false);
        builder.setSpan(linearGradientFontSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * All four players are created here before any prepare call, so onDestroy always finds
     * non-null players. Only the background track starts here, once prepared; the others are
     * started by later animation steps.
     */
    private void playBig() {
        // An IOException from any setDataSource below skips everything after it in the try,
        // including the looping listener; players after the failing one keep no data source.
        playerBg = new MediaPlayer();
        playerCouponRain = new MediaPlayer();
        playerHeart = new MediaPlayer();
        playerTyping = new MediaPlayer();
        try {
            playerBg.setDataSource("https://media.example/1706793672595.MP3");
            playerBg.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            // A failed load is handled here, so it does not reach the looping completion listener.
            playerBg.setOnErrorListener((mediaPlayer, what, extra) -> true);
            playerBg.prepareAsync();

            playerCouponRain.setDataSource("https://media.example/1706798771291.MP3");
            playerCouponRain.prepareAsync();

            playerHeart.setDataSource("https://media.example/1706793633395.MP3");
            playerHeart.prepareAsync();

            playerTyping.setDataSource("https://media.example/1706798759030.MP3");
            playerTyping.prepareAsync();

            // Restarting on completion loops the background track until the activity is destroyed.
            playerBg.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playerBg.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * All four players are released after super.onDestroy and then nulled, so pending Handler
     * callbacks that start the heart, rain or typing sound see null and skip.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        playerBg.release();
        playerCouponRain.release();
        playerHeart.release();
        playerTyping.release();
        playerBg = null;
        playerCouponRain = null;
        playerHeart = null;
        playerTyping = null;
    }
}

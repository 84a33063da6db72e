package com.qualeza.latte.ec.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayoutCompat;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.PgChooseAddressPop;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Product detail screen. The bottom bar (add-to-cart button, buy button, cart badge, credit line)
 * is laid out from mGoodType by showButtons(), and a pull to refresh reloads the page.
 */
public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    @BindView(R.id.layout_shopping_cart)
    BGABadgeLinearLayoutCompat mLayoutShoppingCart;
    @BindView(R.id.layout_buy)
    ShapeLinearLayout mLayoutBuy;
    @BindView(R.id.tv_add_cart)
    ShapeTextView mTvAddCart;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_credit_info)
    TextView tvCreitInfo;
    @BindView(R.id.tv_buy)
    AppCompatTextView mTvBuy;
    PgChooseAddressPop addressPop;

    String mSeletedSkuId = "";
    public int id_2;
    int isPiFa = 0;

    AnimatorSet animation;

    private ScheduledExecutorService scheduled;
    long formartTimePifa;

    private double member_group_price;
    private double priceDiff;
    private double realBkDiff;

    private int goodsType;
    private double reducePrice;

    private int firstOrderDiscount;

    private double showStoreFirstOrderFee;
    private double showShopFirstOrderFee;

    private long preTime;

    private int mGoodType = 3;
    private double diffFeeBottom = 0.0;
    private boolean douMsgTips = false;
    private String address_id = "";

    /**
     * 设置购买按钮的状态
     */
    private void showButtons() {
        showWdButtons();
        // layoutParams is only applied in case 6, which adds a 12pt right margin to mTvAddCart.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mTvAddCart.getLayoutParams();
        // A running pulse animation is cancelled before a new state is applied. Without this, an
        // infinite scale animation from an earlier call would keep running alongside the new one.
        if (animation != null) {
            animation.cancel();
            animation.removeAllListeners();
        }
        // The buy layout is re-enabled at the start of every call. Only case 25 turns it off
        // again, when douMsgTips is set.
        mLayoutBuy.setEnabled(true);
        mLayoutBuy.setClickable(true);
        switch (mGoodType) {
            case 3: {
                mLayoutBuy.setVisibility(View.VISIBLE);
                // isPiFa == 1 shows a buy label with a live countdown. Otherwise the label shows
                // either the first-order price or the plain buy text.
                if (isPiFa==1){
                    // The countdown executor is created only while scheduled is null. Later calls
                    // that reach this case keep the timer already running and do not add a second
                    // one. Once the timer has shut itself down the field is still not null, so no
                    // new countdown starts here.
                    if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                        scheduled = new ScheduledThreadPoolExecutor(1);
                        scheduled.scheduleWithFixedDelay(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The task runs on the executor's own thread once a second. It
                                    // decrements formartTimePifa and, on the tick after it reaches
                                    // 0, shuts the executor down and calls onRefresh. Example: a
                                    // value of 3 shows 2, 1 and 0, and refresh is called on the
                                    // fourth tick.
                                    formartTimePifa--;
                                    if (formartTimePifa<=-1){
                                        // shutdownNow stops the repeating task, so this is the
                                        // last tick. The text is then reset to "立即购买" before the
                                        // page refreshes.
                                        scheduled.shutdownNow();
                                        mTvBuy.setText("立即购买");
                                        onRefresh(mSwipeRefreshLayout);
                                        return;
                                    }
                                    String time = calculatingTime2(formartTimePifa);
                                    // The formatted time is built on the timer thread, and the
                                    // span text is posted to the UI thread. The null check covers
                                    // a view that has been unbound in the meantime.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTvBuy!=null){
                                                // Two-line label. The first line is bold at 0.8x
                                                // size, the second is "仅剩 " plus the remaining time
                                                // at 0.6x size.
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                                SpannableString style1 = new SpannableString("立即购买\n");
                                                style1.setSpan(new StyleSpan(Typeface.BOLD), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                style1.setSpan(new RelativeSizeSpan(0.8f), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                String s = "仅剩 " + time;
                                                SpannableString style2 = new SpannableString(s);
                                                style2.setSpan(new RelativeSizeSpan(.6f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                                                style2.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                spannableStringBuilder.append(style1);
                                                spannableStringBuilder.append(style2);
                                                mTvBuy.setText(spannableStringBuilder);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0, 1, TimeUnit.SECONDS);
                    }
                }else{
                    // With firstOrderDiscount == 1 this case shows showShopFirstOrderFee. Case 4
                    // shows showStoreFirstOrderFee instead.
                    if(firstOrderDiscount==1){//首单立减
                        mTvBuy.setText("首单仅需 ¥"+TonnyUtil.doubleTrans(showShopFirstOrderFee));
                    }else{
                        mTvBuy.setText("立即购买");
                    }
                }
                mTvAddCart.setVisibility(View.GONE);
                // The buy layout pulses between 1.0x and 1.05x on both axes. Each half-cycle takes
                // 460 ms, and REVERSE with INFINITE repeat makes it grow and shrink without end
                // until it is cancelled above.
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                animation = new AnimatorSet();
                animation.playTogether(animator, animator2);
                animation.setDuration(460);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                animation.start();
                break;
            }
            case 4: {
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                // This case keeps a visible add-cart button labelled with the share amount
                // diffFeeBottom. Otherwise it uses the same countdown and pulse as case 3.
                mTvAddCart.setText("分享 ¥" + TonnyUtil.doubleTrans(diffFeeBottom));
                if (isPiFa==1){
                    if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                        scheduled = new ScheduledThreadPoolExecutor(1);
                        scheduled.scheduleWithFixedDelay(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    formartTimePifa--;
                                    if (formartTimePifa<=-1){
                                        scheduled.shutdownNow();
                                        mTvBuy.setText("立即购买");
                                        onRefresh(mSwipeRefreshLayout);
                                        return;
                                    }
                                    String time = calculatingTime2(formartTimePifa);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mTvBuy!=null){
                                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                                SpannableString style1 = new SpannableString("立即购买\n");
                                                style1.setSpan(new StyleSpan(Typeface.BOLD), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                style1.setSpan(new RelativeSizeSpan(0.8f), 0, style1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                String s = "仅剩 " + time;
                                                SpannableString style2 = new SpannableString(s);
                                                style2.setSpan(new RelativeSizeSpan(.6f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字体大小
                                                style2.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体

                                                spannableStringBuilder.append(style1);
                                                spannableStringBuilder.append(style2);
                                                mTvBuy.setText(spannableStringBuilder);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0, 1, TimeUnit.SECONDS);
                    }
                }else{
                    if(firstOrderDiscount==1){//首单立减
                        mTvBuy.setText("首单仅需 ¥"+TonnyUtil.doubleTrans(showStoreFirstOrderFee));
                    }else{
                        mTvBuy.setText("立即购买");
                    }
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                animation = new AnimatorSet();
                animation.playTogether(animator, animator2);
                animation.setDuration(460);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator2.setRepeatCount(ValueAnimator.INFINITE);
                animator2.setRepeatMode(ValueAnimator.REVERSE);
                animation.start();
                break;
            }
            case 2:
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                mTvBuy.setText("求补货");
                // goodsType 25 hides the shopping-cart entry. Cases 1 and 2 apply the same rule.
                if (goodsType == 25) {
                    mLayoutShoppingCart.setVisibility(View.GONE);
                } else {
                    mLayoutShoppingCart.setVisibility(View.VISIBLE);
                }
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 1:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("已请求补货");
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                if (goodsType == 25) {
                    mLayoutShoppingCart.setVisibility(View.GONE);
                } else {
                    mLayoutShoppingCart.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 8:
                //已下架：按钮置灰且不响应点击
                mTvAddCart.setVisibility(View.GONE);
                mTvBuy.setText("该商品已下架");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                // Clearing the click listener makes this state unresponsive to taps, and it stays
                // that way for later states in this method. Only the enabled and clickable flags
                // are reset at the top, not the listener.
                mLayoutBuy.setOnClickListener(null);
                mLayoutBuy.setVisibility(View.VISIBLE);
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 6:
                // The buy layout is hidden and only the grey add-cart button is shown, with an
                // extra right margin.
                mLayoutBuy.setVisibility(View.GONE);
                mTvAddCart.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                mTvAddCart.setText("积分不足");
                mTvAddCart.setVisibility(View.VISIBLE);
                tvCreitInfo.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, AutoSizeUtils.pt2px(mContext, 12f), 0);
                mTvAddCart.setLayoutParams(layoutParams);
                break;
            case 5:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("立即兑换");
                tvCreitInfo.setVisibility(View.GONE);
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 9:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                // This case counts down preTime, not formartTimePifa. It shares the same scheduled
                // field, so if another countdown already created the executor, this one does not
                // start.
                if (scheduled==null){//发送一个循环的,延迟时间都一样,频率固定的
                    scheduled = new ScheduledThreadPoolExecutor(1);
                    scheduled.scheduleWithFixedDelay(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                preTime--;
                                if (preTime<=-1){
                                    scheduled.shutdownNow();
                                    // This setText runs on the executor thread rather than through
                                    // runOnUiThread.
                                    mTvBuy.setText("00:00:00开抢  提醒我");
                                    onRefresh(mSwipeRefreshLayout);
                                    return;
                                }
                                // Each tick shows the remaining preTime in the calculatingTime
                                // format followed by "开抢  提醒我".
                                String time = calculatingTime(preTime);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mTvBuy!=null){
                                            mTvBuy.setText(time+"开抢  提醒我");
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0, 1, TimeUnit.SECONDS);
                }
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 10:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.GONE);
                // The listener is cleared so the button cannot be tapped before the group opens.
                mLayoutBuy.setOnClickListener(null);
                mTvBuy.setText("即将开团");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                break;
            case 11:
                // Group-start price on the buy button, with the solo price (priceDiff) on the
                // add-cart button.
                mTvBuy.setText("开团购¥" + TonnyUtil.doubleTrans(member_group_price));
                mTvAddCart.setText("单独购¥" + TonnyUtil.doubleTrans(priceDiff));
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                break;
            case 12:
                mTvBuy.setText("开团赚¥" + TonnyUtil.doubleTrans(realBkDiff));
                mTvAddCart.setText("单独购¥" + TonnyUtil.doubleTrans(priceDiff));
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                break;
            case 17:
            case 18:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("拼团购买");
                mTvAddCart.setText("加入购物车");
                tvCreitInfo.setVisibility(View.VISIBLE);
                // Cases 17 and 18 show the rebate amount reducePrice in the credit line. Case 19
                // shows the same layout with the text "剩余" instead.
                tvCreitInfo.setText("立返¥"+TonnyUtil.doubleTrans(reducePrice));
                break;
            case 19:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("拼团购买");
                mTvAddCart.setText("加入购物车");
                tvCreitInfo.setVisibility(View.VISIBLE);
                tvCreitInfo.setText("剩余");
                break;
            case 15:
                mTvAddCart.setVisibility(View.GONE);
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvBuy.setText("问诊开方");
                mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_good_detail_madechin_bg));
                tvCreitInfo.setVisibility(View.GONE);
                break;
            case 16:
                mLayoutBuy.setVisibility(View.VISIBLE);
                mTvAddCart.setVisibility(View.VISIBLE);
                mTvAddCart.setText("分享¥" + TonnyUtil.doubleTrans(diffFeeBottom));
                mTvBuy.setText("问诊开方");
                tvCreitInfo.setVisibility(View.GONE);
                mLayoutBuy.setBackgroundResource(R.drawable.ec_shape_good_detail_half_right);
                break;
            case 25:
                mLayoutBuy.setVisibility(View.VISIBLE);
                // douMsgTips set: grey background, "消费券不足" label, the layout disabled and not
                // clickable, and no pulse. Otherwise the layout shows "兑换" and pulses.
                if (douMsgTips){
                    mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ec_shape_good_detail_gray_bg));
                }else{
                    mLayoutBuy.setBackground(ContextCompat.getDrawable(mContext, R.drawable.drawable_top_bg_left_right));
                }
                mTvBuy.setText(douMsgTips?"消费券不足":"兑换");
                mLayoutBuy.setEnabled(!douMsgTips);
                mLayoutBuy.setClickable(!douMsgTips);
                mTvAddCart.setVisibility(View.GONE);
                mLayoutShoppingCart.setVisibility(View.GONE);
                if (!douMsgTips){
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleX", 1.0f, 1.05f);
                    ObjectAnimator animator3 = ObjectAnimator.ofFloat(mLayoutBuy, "scaleY", 1.0f, 1.05f);
                    animation = new AnimatorSet();
                    animation.playTogether(animator2, animator3);
                    animation.setDuration(460);
                    animator2.setRepeatCount(ValueAnimator.INFINITE);
                    animator2.setRepeatMode(ValueAnimator.REVERSE);
                    animator3.setRepeatCount(ValueAnimator.INFINITE);
                    animator3.setRepeatMode(ValueAnimator.REVERSE);
                    animation.start();
                }
                break;
            // Any other type leaves the bottom bar as the steps before the switch left it: the
            // pulse is cancelled and the buy layout is enabled.
            default:
                break;
        }
    }

    /**
     * Triggers the buy button's click handler from code. It does nothing if the view is not bound.
     */
    public void buyCommit(){
        if (mLayoutBuy!=null){
            mLayoutBuy.performClick();
        }
    }
    public void showAddressPop(){
        // Without a stored token the user is sent to sign in and the address popup is not opened.
        if (TextUtils.isEmpty(DataBaseUtil.getToken())){
            NavigationUtil.nagationToSign(null,0);
            return;
        }
        // The popup receives id_2 as a string, along with the current address id and the selected
        // SKU id. Both of those default to "".
        addressPop = new PgChooseAddressPop(mContext, String.valueOf(id_2),address_id,mSeletedSkuId);
        addressPop.showPopupWindow();
    }

}

/*
 * Fills an order-share card from a JSON string passed in the arguments and, for type 0, plays an
 * entrance sequence on the card container. The sequence is a fade-and-grow, then a slight shrink
 * with a 3D flip, then a chain of shrinking back-and-forth tilts driven by the step counter, and
 * it ends by popping in the logo. The host polls isBitmapIsReady and isBitmapMiniIsReady to learn
 * when the card and its QR image are ready, then calls getShareBitmap to snapshot the container. A
 * "click_close" message, or a direct call to clearAnimation, cuts the sequence short and marks the
 * card ready. The callback posted in onViewCreated reads type, which onBindView sets from the
 * arguments.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.EaseCubicInterpolator;
import com.qualeza.latte.ec.widget.Rotate3dAnimation;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShareOrderFragment extends BaseEcFragment  {
    @BindView(R2.id.order_share_img)
    AppCompatImageView orderShareImg;
    @BindView(R2.id.order_share_text)
    TextBoldView orderShareText;
    @BindView(R2.id.order_share_sku)
    AppCompatTextView orderShareSku;
    @BindView(R2.id.order_share_sku_number)
    AppCompatTextView orderShareSkuNumber;
    @BindView(R2.id.order_share_qr)
    AppCompatImageView orderShareQr;
    @BindView(R2.id.order_share_qr_text)
    AppCompatTextView orderShareQrText;
    @BindView(R2.id.order_share_time_text)
    AppCompatTextView orderShareTimeText;
    @BindView(R2.id.order_share_price_text)
    AppCompatTextView orderSharePriceText;
    @BindView(R2.id.order_share_person_text)
    AppCompatTextView orderSharePersonText;
    @BindView(R2.id.order_share_cly_root)
    ConstraintLayout shareRootView;

    @BindView(R2.id.oder_share_cly_anim)
    ConstraintLayout shareAnimRootView;

    @BindView(R2.id.order_share_logo)
    AppCompatImageView orderLogo;

    /**
     * Set by initOrderInfo and embedded in the locally generated QR link.
     */
    private String goods_id;
    private String json;

    /**
     * Counts finished flip segments; each segment's end handler increments it and picks the next
     * segment. onDestroy resets it to 0 and clearAnimation sets it to 8.
     */
    private int step = 0;
    /**
     * The flip segment currently running, kept so that onDestroy and clearAnimation can cancel it.
     */
    private Rotate3dAnimation animation;
    /**
     * Half the container's height and width, used as the flip pivot; they stay 0 until the posted
     * layout callback runs.
     */
    private int a_height = 0;
    private int a_width = 0;
    /**
     * Resting scale of the card. The shrink step goes to 90% of it (0.8213 × 0.9 ≈ 0.7392) and
     * later returns to it.
     */
    private float base_o_scale=0.8213f;
    /**
     * Becomes true when the logo pop-in ends, at once for non-zero types, or on clearAnimation.
     */
    private boolean bitmapIsReady=false;
    private int type;
    /**
     * Becomes true once the QR image is generated or loaded; it stays false in the remote path if
     * qr_url is empty or the load fails.
     */
    private boolean bitmapMiniIsReady=false;
    /**
     * Set by clearAnimation so that step 9 skips the logo pop-in.
     */
    private boolean isClickAnimation=false;
    /**
     * Passed through the arguments and appended to the QR link as is_can_wholesale.
     */
    private int isPiFa=0;

    /**
     * Type 0 selects the animated entrance; any other value shows the card at its resting scale at
     * once.
     */
    public static ShareOrderFragment newInstance(int type, String json,int isPiFa){
        ShareOrderFragment fragment = new ShareOrderFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putInt("type", type);
        args.putInt("isPiFa", isPiFa);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so that it runs after layout, when the container has real sizes; read earlier,
        // the pivot values would be 0.
        shareAnimRootView.post(()->{
            a_height = shareAnimRootView.getHeight() / 2;
            a_width = shareAnimRootView.getWidth() / 2;
            if(0==type){
                // Starts the chain with a 1575 ms linear fade from alpha 0 and a grow from scale 0
                // to the resting scale.
                onScaleAndAlphaAnimation(0,base_o_scale,1575,shareAnimRootView,new LinearInterpolator());
            }else{
                // Non-animated types jump straight to the resting scale, toggle the logo and mark
                // the card ready, because nothing further will run.
                shareAnimRootView.setScaleX(base_o_scale);
                shareAnimRootView.setScaleY(base_o_scale);
                if (orderLogo != null) {
                    if (orderLogo.getVisibility() == View.VISIBLE) {
                        orderLogo.setVisibility(View.GONE);
                    } else {
                        orderLogo.setVisibility(View.VISIBLE);
                    }
                    bitmapIsReady = true;
                }
            }
        });
    }





    @Override
    public Object setLayout() {
        return R.layout.frag_share_order_img;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View view) {
        // Missing keys default to "" and 0, so a missing json leaves the views unfilled and a
        // missing type selects the animated path. getArguments() is expected to be non-null, as
        // newInstance provides.
        json = getArguments().getString("json", "");
        type = getArguments().getInt("type", 0);
        isPiFa = getArguments().getInt("isPiFa", 0);
        initOrderInfo();

        shareRootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
    }




    /**
     * Fades from 0 to 1 while scaling both axes from fromScale to toScale. A null view does
     * nothing.
     */
    private void onScaleAndAlphaAnimation(float fromScale, float toScale, long duration, View rooView, Interpolator interpolator){
        if(rooView==null) return;
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1f)
                        ,ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale)
                        , ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale));
            }
        }).duration(duration)
                .interpolate(interpolator)
                .withListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // When the fade-in ends, two animations start in parallel: a 225 ms
                        // ease-in shrink to 90% of the resting scale, and the first 225 ms flip
                        // from 0 to -20 degrees about the container centre.
                        onScaleOpenAnimation(base_o_scale,(float) (base_o_scale*0.9),225,shareAnimRootView,new EaseCubicInterpolator(0.42f,0f,1f,1f));
                        openAnimationShow(0, -20, a_width, a_height, 225, 100,true);
                    }
                })
                .playOn(rooView);

    }
    /**
     * Scales both axes together; used both for the shrink and for the later return to resting
     * scale.
     */
    private void onScaleOpenAnimation(float fromScale, float toScale, long duration, View rootView, Interpolator interpolator) {
        if (rootView == null) return;
        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale)
                        , ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale));
            }
        }).duration(duration)
                .interpolate(interpolator)
                .playOn(rootView);
    }

    private void openAnimationShow(float fromDegrees, float toDegrees, final int centerX,
                                   final int centerY,final long duration, int depthZ,
                                   final boolean isOpen) {
        // One flip segment, rotating from fromDegrees to toDegrees about (centerX, centerY) with
        // the given depth; isOpen is passed through as given.
        animation = new Rotate3dAnimation(mContext,fromDegrees, toDegrees, centerX, centerY, depthZ, isOpen);
        animation.setDuration(duration);
        // Fill-after keeps the end angle on screen, so the next segment starts from where this one
        // stopped.
        animation.setFillAfter(true);
        // Control points (0.42, 0, 1, 1) describe the standard ease-in cubic curve; every segment
        // uses it.
        final EaseCubicInterpolator interpolator = new EaseCubicInterpolator(0.42f,0f,1f,1f);
        animation.setInterpolator(interpolator);


        // 每段翻转结束后按 step 接着播放下一段回弹翻转
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Incremented before the checks, so step 1 means the first -20 degree segment has
                // finished.
                step++;
                if (step == 1) {
                    // Spins from -20 to 360 over 1125 ms, which is 380 degrees; it ends at the
                    // same visual angle as 0, where the step 2 segment starts.
                    openAnimationShow(-20, 360, centerX, centerY, 1125,  100, true);
                } else if (step == 2) {
                    // Step 2 tilts to 40 degrees while, in parallel, the scale returns from 90% to
                    // the resting value over the same 225 ms.
                    openAnimationShow(0, 40, centerX, centerY,225, 0, false);
                    onScaleOpenAnimation((float) (base_o_scale*0.9),base_o_scale,225,shareAnimRootView,interpolator);
                } else if (step == 3) {
                    // Steps 3 to 9 swing with shrinking amplitude (40 → -20 → 5 → -5 → 2.5 → -1.5
                    // → 1.5 → 0). The last two swings take 112 ms instead of 225 ms.
                    openAnimationShow(40, -20, centerX, centerY, 225, 0, false);
                } else if (step == 4) {
                    openAnimationShow(-20, 5, centerX, centerY, 225, 0, false);
                } else if (step == 5) {
                    openAnimationShow(5, -5, centerX, centerY, 225,  0, false);
                }else if (step == 6) {
                    openAnimationShow(-5, 2.5f, centerX, centerY, 225, 0, false);
                }else if (step == 7) {
                    openAnimationShow(2.5f, -1.5f, centerX, centerY, 225, 0, false);
                }else if (step == 8) {
                    openAnimationShow(-1.5f, 1.5f, centerX, centerY, 112, 0, false);
                }else if (step == 9) {
                    // The logo appears as the final settle to 0 begins; its pop-in plays only if
                    // the sequence was not cut short.
                    orderLogo.setVisibility(View.VISIBLE);
                    openAnimationShow(1.5f,0, centerX, centerY, 112, 0, false);
                    if(!isClickAnimation) {
                        showLogoAnimation();
                    }
                }else if (step == 10) {
                }else if (step == 11) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The container can already be unbound when a segment ends, so the next segment is started
        // only while it is still bound.
        if(shareAnimRootView!=null) {
            shareAnimRootView.startAnimation(animation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting step means any later run starts counting from the first segment again.
        step=0;
        if(animation!=null){
            animation.cancel();
        }
    }

    /**
     * The logo shrinks from 3.5× to 1× while fading in over 300 ms; when it ends, bitmapIsReady is
     * set in either branch, which is the readiness signal for type 0.
     */
    private void showLogoAnimation() {

        YoYo.with(new BaseViewAnimator() {
            @Override
            protected void prepare(View target) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "scaleX", 3.5f, 1f),
                        ObjectAnimator.ofFloat(target, "scaleY", 3.5f, 1f),
                        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f));
            }
        }).duration(300)
                .delay(0).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (orderLogo != null) {
                    if(orderLogo.getVisibility()==View.GONE){
                        orderLogo.setVisibility(View.VISIBLE);
                        bitmapIsReady=true;
                    }else {
                        bitmapIsReady=true;
                    }
                }
            }
        }).playOn(orderLogo);
    }

    private void initOrderInfo() {
        if (EmptyUtils.isNotEmpty(json)) {
            // Parsed with fastjson. Absent string fields come back as null, and getIntValue
            // returns 0 for an absent nums.
            JSONObject jsonObject = JSONObject.parseObject(json);
            goods_id = jsonObject.getString("goods_id");
            String goods_title = jsonObject.getString("goods_title");
            String sku_properties_name = jsonObject.getString("sku_properties_name");
            String pay_time = jsonObject.getString("pay_time");
            String receiver_name = jsonObject.getString("receiver_name");
            String receiver_mobile = jsonObject.getString("receiver_mobile");
            String goods_thumb = jsonObject.getString("goods_thumb");
            String actual_fee = jsonObject.getString("actual_fee");
            int nums = jsonObject.getIntValue("nums");
            String qr_url = jsonObject.getString("qr_url");
            int is_default = jsonObject.getIntValue("is_default");

            ImageShowUtils.load(mContext,orderShareImg, goods_thumb);
            if (EmptyUtils.isNotEmpty(goods_title))
                orderShareText.setText(goods_title);
            if (EmptyUtils.isNotEmpty(sku_properties_name))
                orderShareSku.setText(sku_properties_name);

            // The count is shown only above one; for example, nums 3 gives "x3", while 0 or 1
            // clear the label.
            if (nums > 1) {
                orderShareSkuNumber.setText("x" + nums);
            } else {
                orderShareSkuNumber.setText("");
            }
            String share_type="mp";
            try {
                // Falls back to "mp" when the key is absent or when reading the preference throws.
                share_type = LattePreference.getAppPreference().getString("share_type", "mp");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if("wechat".equals(share_type)){
                long userId = DataBaseUtil.getUserId();
                // Builds the QR code locally from a share link carrying the goods id, the user id
                // (twice) and isPiFa. The code is 39 pt square, uses error-correction level "H"
                // and margin "0", and is drawn black on white.
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + goods_id + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId+"&is_can_wholesale="+isPiFa),
                        AutoSizeUtils.pt2px(mContext,39f), AutoSizeUtils.pt2px(mContext,39f), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
                ImageShowUtils.load(mContext,orderShareQr,qrCodeBitmap);
                // Generation is synchronous, so the QR image counts as ready straight away.
                bitmapMiniIsReady=true;
            }else{
                if(EmptyUtils.isNotEmpty(qr_url)) {
                    // Otherwise the server-provided QR URL is loaded, and only a successful load
                    // sets the flag. Returning false lets the loader still put the image into the
                    // view.
                    ImageShowUtils.load(mContext, orderShareQr, qr_url, null, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            bitmapMiniIsReady=true;
                            return false;
                        }
                    });
                }
            }

            if (EmptyUtils.isNotEmpty(pay_time))
                orderShareTimeText.setText(pay_time);
            if (EmptyUtils.isNotEmpty(actual_fee))
                orderSharePriceText.setText("¥" + actual_fee);
            StringBuffer buffer=new StringBuffer();
            // Name and mobile are joined by one space; StringBuffer.append writes a null value as
            // the text "null".
            buffer.append(receiver_name).append(" ").append(receiver_mobile);
            orderSharePersonText.setText(buffer.toString());
        }
    }

    /**
     * Jumps the card to its final state. It runs only while the container is bound.
     */
    public void clearAnimation() {
        if(shareAnimRootView!=null) {
            // step and the flag are set before the segment is cancelled, so an end callback that
            // still fires sees the skip state. In that case step 9 would show the logo without the
            // pop-in.
            step = 8;
            bitmapIsReady=true;
            isClickAnimation=true;
            if (animation != null) {
                animation.cancel();
                // Detaching the listener stops the cancelled segment from chaining a new one.
                animation.setAnimationListener(null);
            }
            orderLogo.animate().setDuration(0);
            orderLogo.animate().cancel();
            // Clearing the container's view animation also drops the fill-after rotation, so the
            // card returns to flat.
            Animation rootAnimation = shareAnimRootView.getAnimation();
            if (rootAnimation != null) {
                rootAnimation.setDuration(0);
                rootAnimation.cancel();
            }
            shareAnimRootView.animate().setDuration(0);
            shareAnimRootView.animate().cancel();
            shareAnimRootView.clearAnimation();
            orderLogo.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Snapshots the card container through its drawing cache, with focus and pressed highlights
     * cleared first. The cache is enabled temporarily with a transparent background, and an
     * existing cache is destroyed if its background colour differs. The result is copied because
     * the cache is destroyed right after. It returns null if no cache could be built. The
     * container must still be bound when this is called.
     */
    public Bitmap getShareBitmap() {
        View view = shareAnimRootView;
        view.clearFocus();

        view.setPressed(false);
        // 获取当前的是否开启绘制缓存
        boolean willNotCache = view.willNotCacheDrawing();
        // 将绘制缓存设置为true
        view.setWillNotCacheDrawing(false);
        // 获取当前的背景色
        int color = view.getDrawingCacheBackgroundColor();
        // 将背景色设置为透明
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        if (color != Color.TRANSPARENT) {
            view.destroyDrawingCache();
        }
        // 将view转换成bitmap
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(bitmap);
        // 清除绘图缓存，回到初始状态
        view.destroyDrawingCache();
        // 还原绘图缓存的状态
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bmp;

    }

    /**
     * Reports whether the card itself is ready to be captured.
     */
    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }


    /**
     * Reports whether the QR image has been generated or loaded.
     */
    public boolean isBitmapMiniIsReady() {
        return bitmapMiniIsReady;
    }

    /**
     * A "click_close" event skips the rest of the entrance sequence.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        if("click_close".equals(event.getAction())){
            clearAnimation();
        }
    }

}

/*
 * A fragment that shows a member-store home card, where a progress code passed to setData sets
 * what is shown and what taps do. With code 1, an "add" icon bounces through two animations that
 * keep starting each other, and tapping it opens the apply page. Other codes stop the animations,
 * show the info block, show the speed-up button only for code 2, and make part of the subtitle a
 * link for codes 3, 4 and 5. Code 5 can also show a tip pop-up. The speed-up button loads store
 * contact details into a pop-up, and the protocol request chooses between a pop-up and a detail
 * page.
 */
package com.qualeza.latte.ec.shop;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.BaseFragment;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.MemberStoreInfo;
import com.qualeza.latte.ec.cart.view.TipPopWindow;
import com.qualeza.latte.ec.config.EaseCubicInterpolator;
import com.qualeza.latte.ec.shop.dialog.MemberSpeedPop;
import com.qualeza.latte.ec.shop.dialog.MemberTipPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.util.EmptyUtils;

import retrofit2.Call;

public class ShopHomeMemberDelegateV extends BaseFragment {

    @BindView(R2.id.shop_brid_header)
    AppCompatImageView mShopBridHeader;
    @BindView(R2.id.shop_guideline_2)
    Guideline mShopGuideline2;
    @BindView(R2.id.shop_brid_add)
    AppCompatImageView mShopBridAdd;
    @BindView(R2.id.shop_brid_info_title)
    AppCompatTextView mShopBridInfoTitle;
    @BindView(R2.id.shop_brid_info_desc)
    AppCompatTextView mShopBridInfoDesc;
    @BindView(R2.id.shop_brid_speed)
    AppCompatTextView mShopBridSpeed;
    @BindView(R2.id.shop_brid_info)
    ConstraintLayout shopBridInfoCl;
    /**
     * animationB and animationS play in turn on the add icon. The end listener of each one starts
     * the other, so the loop runs until both are cancelled.
     */
    Animation animationB;
    Animation animationS;

    /**
     * Last code passed to setData and read by onClick. It starts at 0, so a tap before setData
     * takes the branch that disables the icon.
     */
    private int verify_progress;
    private String title, subTitle;
    private boolean show_dialog = false;

    public ShopHomeMemberDelegateV() {
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_shop_home_brid;
    }

    /**
     * Loads both animations here, but their interpolators and linking listeners are only set
     * later, when setData sees code 1.
     */
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        animationB = AnimationUtils.loadAnimation(mContext, R.anim.shop_brid_anim_b);
        animationS = AnimationUtils.loadAnimation(mContext, R.anim.shop_brid_anim_s);

        mShopBridSpeed.setOnClickListener(view -> {
            getDetail();
        });
    }


    /**
     * Reloads an animation if it is null, which happens after onDestroy cleared them. It then
     * gives both animations the same ease curve and links their end listeners into a loop.
     */
    private void initAnimationBounce() {

        if (animationB == null) {
            animationB = AnimationUtils.loadAnimation(mContext, R.anim.shop_brid_anim_b);
        }

        if (animationS == null) {
            animationS = AnimationUtils.loadAnimation(mContext, R.anim.shop_brid_anim_s);
        }
        animationB.setInterpolator(new EaseCubicInterpolator(0.25f, 1.0f, 0.25f, 1.0f));
        // fillAfter keeps the icon at B's final frame during the gap before S starts, so the icon
        // does not snap back between the two.
        animationB.setFillAfter(true);
        animationS.setInterpolator(new EaseCubicInterpolator(0.25f, 1.0f, 0.25f, 1.0f));


        animationB.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The null check matters because onDestroy nulls the fields. An end callback that
                // arrives after that does not restart the loop.
                if (animationS != null) {
                    mShopBridAdd.startAnimation(animationS);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationB != null) {
                    mShopBridAdd.startAnimation(animationB);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Attaches B to the icon to begin the cycle. Its end listener then hands over to S, and S
        // hands back to B.
        mShopBridAdd.setAnimation(animationB);

    }

    public static ShopHomeMemberDelegateV newInstance() {
        return new ShopHomeMemberDelegateV();
    }

    /**
     * Only code 1 navigates, passing status 1. For any other code the tap disables the icon
     * instead.
     */
    @OnClick({R2.id.shop_brid_add})
    public void onClick() {
        if (verify_progress == 1) {
            mShopBridAdd.setEnabled(true);
            ARouter.getInstance().build("/shop/order/audit/apply").withInt("status", verify_progress).navigation();

        } else {
            mShopBridAdd.setEnabled(false);
        }
    }

    /**
     * Example with code 2: the icon switches to the "added" drawable, both animations are
     * cancelled, the info block and the speed-up button become visible, no tip pop-up is shown,
     * and the subtitle stays plain text. With code 1, the icon bounces and both the info block and
     * the speed-up button are hidden.
     */
    public void setData(int fromCompanyRespose, String title, String subTitle, boolean show_dialog) {
        this.verify_progress = fromCompanyRespose;
        this.title = title;
        this.subTitle = subTitle;
        this.show_dialog = show_dialog;
        if (fromCompanyRespose == 1) {
            mShopBridAdd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_shop_brid_add));
            initAnimationBounce();
        } else {
            if (animationB != null) {
                animationB.cancel();
            }
            if (animationS != null) {
                animationS.cancel();
            }
            mShopBridAdd.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_shop_brid_added));
        }
        // An empty or null title or subtitle leaves the text already shown in place instead of
        // clearing it.
        if (EmptyUtils.isNotEmpty(title)) {
            mShopBridInfoTitle.setText(title);
        }
        if (EmptyUtils.isNotEmpty(subTitle)) {
            mShopBridInfoDesc.setText(subTitle);
        }
        if (fromCompanyRespose != 1) {
            shopBridInfoCl.setVisibility(View.VISIBLE);
        } else {
            shopBridInfoCl.setVisibility(View.GONE);
        }
        if (fromCompanyRespose == 2) {
            mShopBridSpeed.setVisibility(View.VISIBLE);
        } else {
            mShopBridSpeed.setVisibility(View.GONE);
        }

        // The show_dialog parameter is tested here, not the field. The pop-up's listener dismisses
        // the pop-up first and then requests the protocol.
        if (fromCompanyRespose == 5 && show_dialog) {
            tipShoperPop = new MemberTipPop(mContext);
            tipShoperPop.showPopupWindow();
            tipShoperPop.setListenner(() -> {
                if (tipShoperPop != null && tipShoperPop.isShowing()) {
                    tipShoperPop.dismiss();
                }
                getComProtocol();
            });
        }
        // Runs after the plain subtitle is set, so for codes 3, 4 and 5 the spanned text replaces
        // it.
        initColorSpanToShoper(subTitle, mShopBridInfoDesc, fromCompanyRespose);


    }

    /**
     * Each field holds the most recent object of its type, and each getDetail or setData call that
     * builds one replaces the earlier one.
     */
    private MemberStoreInfo info;
    private MemberSpeedPop pop;
    private MemberTipPop tipShoperPop;

    /**
     * Makes the tail of the subtitle a link without an underline. For codes 3 and 4 the link
     * starts at the first occurrence of one character, and for code 5 at another, running to the
     * end of the text. Other codes leave the text plain. Tapping the link requests the protocol
     * for code 5 and opens the apply page with the code as status for other codes.
     */
    private void initColorSpanToShoper(String subTitle, AppCompatTextView tv, int fromCompanyRespose) {
        if (EmptyUtils.isNotEmpty(subTitle)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(subTitle);
            ClickableSpan colorSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (fromCompanyRespose == 5) {
                        getComProtocol();
                    } else {
                        ARouter.getInstance().build("/shop/order/audit/apply").withInt("status", fromCompanyRespose).navigation();
                    }
                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {

                    ds.setColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
                    ds.setUnderlineText(false);
                }
            };

            if (fromCompanyRespose == 3 || fromCompanyRespose == 4) {
                builder.setSpan(colorSpan, subTitle.indexOf("提"), subTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(builder);
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (fromCompanyRespose == 5) {
                builder.setSpan(colorSpan, subTitle.indexOf("认"), subTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv.setText(builder);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }


        }

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Cancels and nulls both animations. The null checks in the listeners then stop the loop, and
     * initAnimationBounce reloads them if it runs again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animationB != null) {
            animationB.cancel();
        }
        if (animationS != null) {
            animationS.cancel();
        }
        animationB = null;
        animationS = null;


    }


    /**
     * Sends a GET with no loader. It copies avatar, name, WeChat ID and phone from "data" into a
     * new MemberStoreInfo and shows them in a MemberSpeedPop.
     */
    private void getDetail() {
        final Call call = RestClient.builder()
                .url("v1/member-store/apply-quicken")
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data");
                    String store_name = data.getString("store_name");
                    String tip = data.getString("tip");
                    String store_phone = data.getString("store_phone");
                    String store_avatar = data.getString("store_avatar");
                    String store_wechat_empty_tip = data.getString("store_wechat_empty_tip");
                    String store_phone_empty_tip = data.getString("store_phone_empty_tip");
                    String store_wechat = data.getString("store_wechat");
                    info = new MemberStoreInfo();
                    info.setAvator(store_avatar);
                    info.setName(store_name);
                    info.setWechat(store_wechat);
                    info.setPhone(store_phone);
                    pop = new MemberSpeedPop(mContext, info);
                    pop.showPopupWindow();
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Same protocol flow as on the card fragment: a raw post for the store-page position, then the
     * first entry decides between a pop-up and the detail page.
     */
    private void getComProtocol() {
        final Call call = RestClient.builder()
                .url("v1/protocol/get-protocol")
                .loader(mContext)
                .params("position", "store_page")
                .raw()
                .success(response -> {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    // A null array counts as zero entries and leads to the not-found message.
                    int size = data == null ? 0 : data.size();
                    if (size > 0) {
                        JSONObject entity = data.getJSONObject(0);
                        // Only an "is_pop_up" value of 1 shows the pop-up. A missing value reads
                        // as 0 and opens the detail page directly.
                        int protocol_id = entity.getIntValue("is_pop_up");
                        String protocol_name = entity.getString("protocol_name");
                        String protocol_content = entity.getString("protocol_content");
                        String pop_up_content = entity.getString("pop_up_content");

                        if (protocol_id == 1) {
                            TipPopWindow pop = new TipPopWindow(mContext, protocol_name, pop_up_content, protocol_content
                                    , new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(ShopApplyAuthDetailCotentDelegate.newInstance(mContext, protocol_name, protocol_content));
                                }
                            });
                            pop.showPopupWindow();
                        } else {
                            startActivity(ShopApplyAuthDetailCotentDelegate.newInstance(mContext, protocol_name, protocol_content));
                        }
                    } else {
                        showMessage("对不起，没找到对应的协议，请联系管理员");
                    }
                })
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }
                })
                .build()
                .postRaw();
        mCalls.add(call);
    }
}

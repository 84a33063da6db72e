/*
 * Shows the "speed up audit" screen. On bind it fetches store contact details from
 * v1/member-store/apply-quicken and fills in the avatar, store name, tip, WeChat and phone rows.
 * The success callback also stores the WeChat id and phone number in fields, which the two copy
 * handlers later place on the clipboard. Each copy button is shown only when its value is
 * non-empty; otherwise the row shows a server-supplied placeholder text. Errors go through
 * GlobleError, and two specific codes close the screen through onBackClick.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import retrofit2.Call;

public class ShopAuditSpeededUpActivity extends BaseEcActivity {
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvAuditorTitle)
    AppCompatTextView mTvAuditorTitle;
    @BindView(R2.id.tvAuditor)
    AppCompatTextView mTvAuditor;
    @BindView(R2.id.split1)
    AppCompatTextView mSplit1;
    @BindView(R2.id.tvWxTitle)
    AppCompatTextView mTvWxTitle;
    @BindView(R2.id.tvWx)
    AppCompatTextView mTvWx;
    @BindView(R2.id.split2)
    AppCompatTextView mSplit2;
    @BindView(R2.id.tvPhoneTitle)
    AppCompatTextView mTvPhoneTitle;
    @BindView(R2.id.tvPhone)
    AppCompatTextView mTvPhone;
    @BindView(R2.id.tvCopyWx)
    AppCompatTextView mTvCopyWx;
    @BindView(R2.id.tvCopyPhone)
    AppCompatTextView mTvCopyPhone;
    @BindView(R2.id.tvTips)
    AppCompatTextView mTvTips;
    /**
     * Written only by the getDetail success callback and read by the copy handlers; both stay null
     * until a response arrives.
     */
    String phone, wx;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_audit_speeded_up;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("加速审核");
        getDetail();
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        // Also called from the request error handler to leave the screen.
        onBackPressed();
    }

    @OnClick(R2.id.tvCopyWx)
    void onCopyWxClick() {
        ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
        // Copies the raw WeChat id under a plain-text label, not the placeholder tip that may be
        // on screen.
        cmb.setPrimaryClip(ClipData.newPlainText("微信号", wx));
        ToastUtils.show("复制微信号成功");
    }

    @OnClick(R2.id.tvCopyPhone)
    void onCopyPhoneClick() {
        ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
        cmb.setPrimaryClip(ClipData.newPlainText("手机号", phone));
        ToastUtils.show("复制手机号成功");
    }

    private void getDetail() {
        com.qualeza.latte.net.callback.ISuccess iSuccess = new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The response must contain a data object; every value below is read from it.
                JSONObject data = JSON.parseObject(response).getJSONObject("data");
                String store_name = data.getString("store_name");
                String tip = data.getString("tip");
                phone = data.getString("store_phone");
                String store_avatar = data.getString("store_avatar");
                String store_wechat_empty_tip = data.getString("store_wechat_empty_tip");
                String store_phone_empty_tip = data.getString("store_phone_empty_tip");
                wx = data.getString("store_wechat");
                // The avatar is loaded with circle-crop options.
                ImageShowUtils.load(mContext,mIvAvatar,store_avatar, ImageOptionUtils.getCircleAvatarOptions());
                mTvTips.setText(tip);
                mTvAuditor.setText(store_name);
                // A null or empty id falls back to the server's placeholder: if wx is "", the row
                // shows store_wechat_empty_tip.
                mTvWx.setText(!TextUtils.isEmpty(wx) ? wx : store_wechat_empty_tip);
                mTvPhone.setText(!TextUtils.isEmpty(phone) ? phone : store_phone_empty_tip);
                // The copy button is hidden exactly when there is nothing real to copy, so a copy
                // never puts an empty value on the clipboard.
                mTvCopyPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                mTvCopyWx.setVisibility(!TextUtils.isEmpty(wx) ? View.VISIBLE : View.GONE);
            }
        };

        String url = "v1/member-store/apply-quicken";
        Call call = RestClient.builder()
                .url(url)
                .success(iSuccess)
                .error(new GlobleError() {
                    @Override
                    public void onError(int code, String msg) {
                        // The default handling runs first. These two codes then also close the
                        // screen; any other code leaves it open.
                        super.onError(code, msg);
                        if (code == 40001 || code == 40003) {
                            onBackClick();
                        }
                    }
                })
                .build()
                .get();
        // Added to the base-class list mCalls together with the activity's other requests.
        mCalls.add(call);
    }
}

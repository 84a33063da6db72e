/*
 * Popup contact card for a member store: shows the avatar, name, WeChat ID and phone number from a
 * MemberStoreInfo, with buttons that copy either value to the clipboard. The constructor inflates
 * the layout, sets it as content, then binds the annotated views with ButterKnife before wiring
 * the close button and filling the fields. Copy handlers read back whatever text the description
 * views show, so they depend on initView having filled them.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.MemberStoreInfo;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class MemberSpeedPop extends BasePopupWindow {

    @BindView(6166)
    AppCompatImageView mIvBg;
    @BindView(6339)
    AppCompatImageView mIvTopLogo;
    @BindView(9181)
    AppCompatTextView mTvTitle;
    @BindView(9127)
    AppCompatTextView mTvSubTitle;
    @BindView(4897)
    IconTextView mDialogSpeedClose;
    @BindView(4907)
    AppCompatTextView mDialogSpeedWx;
    @BindView(4908)
    ConstraintLayout mDialogSpeedWxCl;
    @BindView(4911)
    View mDialogSpeedWxLine;
    @BindView(4909)
    AppCompatTextView mDialogSpeedWxCopy;
    @BindView(4910)
    AppCompatTextView mDialogSpeedWxDesc;
    @BindView(4898)
    AppCompatTextView mDialogSpeedPh;
    @BindView(4899)
    ConstraintLayout mDialogSpeedPhCl;
    @BindView(4900)
    AppCompatTextView mDialogSpeedPhCopy;
    @BindView(4901)
    AppCompatTextView mDialogSpeedPhDesc;
    @BindView(4902)
    ConstraintLayout mDialogSpeedRootCl;
    /**
     * Holds the ButterKnife binding created in initView.
     */
    private Unbinder mUnbinder = null;
    private View rootView;
    /**
     * Kept for image loading and for the clipboard service used later by the copy handlers.
     */
    private Context context;
    private MemberStoreInfo info;

    public MemberSpeedPop(Context context, MemberStoreInfo info) {
        super(context);
        rootView = createPopupById(R.layout.dialog_shop_speed);
        setContentView(rootView);
        this.context = context;
        this.info = info;
        // initView must run after setContentView, since binding looks up views inside rootView.
        initView();
    }

    private void initView() {
        // Binds with rootView as the view source, so each annotated id must be present in
        // dialog_shop_speed.
        mUnbinder = ButterKnife.bind(this, rootView);
        mDialogSpeedClose.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // A null or empty info skips all filling, leaving the layout's own text and image in
        // place.
        if (EmptyUtils.isNotEmpty(info)) {
            String headUrl = info.getAvator();
            // The avatar is cropped to a circle with a 2 pt white border, converted to pixels for
            // the screen.
            ImageShowUtils.load(context, mIvTopLogo, headUrl, ImageOptionUtils.getCircleAvatarOptions()
                    .transform(new CropCircleWithBorderTransformation(AutoSizeUtils.pt2px(context, 2), Color.parseColor("#FFFFFF"))));
            String nickName = info.getName();
            String wechat = info.getWechat();
            String phone = info.getPhone();
            if (EmptyUtils.isNotEmpty(nickName)) {
                mTvTitle.setText(nickName);
            }
            // An empty WeChat ID shows 暂无 and hides its copy button, so the copy handler never
            // copies that text; the phone branch below works the same way.
            if (EmptyUtils.isNotEmpty(wechat)) {
                mDialogSpeedWxDesc.setText(wechat);
                mDialogSpeedWxCopy.setVisibility(View.VISIBLE);
            } else {
                mDialogSpeedWxDesc.setText("暂无");
                mDialogSpeedWxCopy.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(phone)) {
                mDialogSpeedPhDesc.setText(phone);
                mDialogSpeedPhCopy.setVisibility(View.VISIBLE);
            } else {
                mDialogSpeedPhCopy.setVisibility(View.GONE);
                mDialogSpeedPhDesc.setText("暂无");
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * Copies the shown WeChat ID as plain text with the clip label 微信号 and confirms with a toast;
     * the handler is bound by ButterKnife in initView.
     */
    @OnClick(4909)
    void onCopyWxClick() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("微信号", mDialogSpeedWxDesc.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制微信号成功");
    }

    /**
     * Same as the WeChat copy, but for the phone number text and the label 手机号.
     */
    @OnClick(4900)
    void onCopyPhoneClick() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("手机号", mDialogSpeedPhDesc.getText().toString());
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制手机号成功");
    }
}

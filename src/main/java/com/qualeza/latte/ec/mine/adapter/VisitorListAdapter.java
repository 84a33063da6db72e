/*
 * Shows a visitor list with two row kinds, picked by the entity's item type: 47 uses
 * item_visitor_register and 48 uses item_visitor_guest. init runs in the constructor so
 * BaseMultiItemQuickAdapter knows each type's layout before any row is created, and convert
 * switches on the same two numbers. Both binders load a circular avatar and show the name and
 * registration time. The guest row adds a visit time from TAG. The register row adds the TEXT
 * field and a phone icon whose click hands the number to callPhone.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class VisitorListAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public VisitorListAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        addItemType(47, R.layout.item_visitor_register);
        addItemType(48, R.layout.item_visitor_guest);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Any item type other than 47 or 48 matches no case, so convert leaves that row unbound.
        switch (item.getItemType()){
            case 47:
                showVisitorRegister(helper, item);
                break;
            case 48:
                showVisitorGuest(helper, item);
                break;
        }
    }

    private void showVisitorGuest(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        final AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        final String name = entity.getField(CommonOb.MultipleFields.NAME);
        final String register_time = entity.getField(CommonOb.MultipleFields.TIME);
        // TAG holds the visit time for guest rows. Both times are appended unchanged after their
        // labels, so a null value shows as the text null.
        final String visit_time = entity.getField(CommonOb.MultipleFields.TAG);

        final AppCompatTextView tvName = holder.getView(R.id.tvName);
        final AppCompatTextView tvRegisterTime = holder.getView(R.id.tvRegisterTime);
        final AppCompatTextView tvVisTime = holder.getView(R.id.tvVisTime);

        tvName.setText(name);
        tvRegisterTime.setText("注册时间：" + register_time);
        tvVisTime.setText("访问时间：" + visit_time);
    }

    private void showVisitorRegister(final MultipleViewHolder holder, final MultipleItemEntity entity) {
        final AppCompatImageView ivAvatar = holder.getView(R.id.ivAvatar);
        final String imageUrl = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, imageUrl, ImageOptionUtils.getCircleAvatarOptions());

        final String name = entity.getField(CommonOb.MultipleFields.NAME);
        final String register_time = entity.getField(CommonOb.MultipleFields.TIME);
        final String wx = entity.getField(CommonOb.MultipleFields.TEXT);
        // The phone number comes from STATUS, the key that BaseMineTeamDataConvert fills from
        // cellphone; wx uses the "not filled in" placeholder when empty, but the phone only drives
        // the icon.
        final String phone = entity.getField(CommonOb.MultipleFields.STATUS);

        final AppCompatTextView tvName = holder.getView(R.id.tvName);
        final AppCompatTextView tvWx = holder.getView(R.id.tvWx);
        final AppCompatTextView tvRegisterTime = holder.getView(R.id.tvRegisterTime);
        final IconTextView iconPhone = holder.getView(R.id.iconPhone);

        tvName.setText(name);
        tvRegisterTime.setText("注册时间：" + register_time);
        tvWx.setText("微信号：" + (TextUtils.isEmpty(wx)? "未填写" : wx));

        // A new listener is set in both branches because view holders are reused. Replacing it on
        // every bind stops a recycled icon from dialling the number of an earlier row. When the
        // phone is empty the icon is GONE, so the user cannot tap it and the "phone number cannot
        // be empty" toast listener does not fire.
        if (TextUtils.isEmpty(phone)){
            iconPhone.setVisibility(View.GONE);
            iconPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("电话号码不能为空");
                }
            });
        } else {
            iconPhone.setVisibility(View.VISIBLE);
            iconPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(phone);
                }
            });
        }
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in but does not
        // place the call, so no call permission is involved. The activity is started from the
        // adapter's mContext.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}

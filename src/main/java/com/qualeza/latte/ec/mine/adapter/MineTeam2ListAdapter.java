/*
 * Binds a single-layout list of team members. Each row loads a circular avatar and shows the name,
 * the registration time and the wx id, using a fixed placeholder when the id is empty. Tapping
 * either the copy icon or the wx text puts the id on the clipboard and confirms with a toast.
 * callPhone opens the dialer with a given number filled in.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class MineTeam2ListAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {


    /**
     * The caller supplies the row layout, which must contain every view id that convert looks up.
     */
    public MineTeam2ListAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, ivAvatar, imgUrl, ImageOptionUtils.getCircleAvatarOptions());
        String name = item.getField(CommonOb.MultipleFields.NAME);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String wx = item.getField(CommonOb.MultipleFields.TEXT);
        String phone = item.getField(CommonOb.MultipleFields.STATUS);

        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvWx = helper.getView(R.id.tvWx);
        AppCompatTextView tvRegisterTime = helper.getView(R.id.tvRegisterTime);
        IconTextView tvPhone = helper.getView(R.id.iconPhone);
        tvName.setText(name);
        tvRegisterTime.setText("注册时间：" + time);
        tvWx.setText("微信号：" + (TextUtils.isEmpty(wx) ? "未填写" : wx));
        IconTextView tvCopy = helper.getView(R.id.iconCopy);
        // Both listeners are set again on every bind and replace the old ones, so a recycled row
        // copies the wx value of the item it now shows. An empty value only shows a toast and
        // copies nothing.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(wx)) {
                    ToastUtils.show("没有可以复制的微信号");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("微信号", wx);
                clipboard.setPrimaryClip(clip);
                ToastUtils.show("复制微信号成功");
            }
        });
        // Same copy action as the icon, so tapping the text itself also copies the id.
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(wx)) {
                    ToastUtils.show("没有可以复制的微信号");
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("微信号", wx);
                clipboard.setPrimaryClip(clip);
                ToastUtils.show("复制微信号成功");
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the tel: number filled in, so no call permission is
     * needed; the number is appended to the URI as given, without encoding.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }
}

/*
 * Binds one customer row: a rounded avatar, name, time, user id, order total, order count, an
 * optional tag and a phone number. The per-item flag EXTEND_4 picks both the privacy icon glyph
 * and which of two phone strings is shown. Tapping the icon flips that flag in the item itself and
 * rebinds the row. A copy icon puts the row's user id on the clipboard.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopFanAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public ShopFanAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvId = helper.getView(R.id.tvId);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        TextView tvPhone = helper.getView(R.id.tvPhone);
        IconTextView iconPriRec = helper.getView(R.id.iconPriRec);

        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String id = (String) item.getField(CommonOb.MultipleFields.ID);
        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String number = (String) item.getField(CommonOb.MultipleFields.NUMBER);
        String price = (String) item.getField(CommonOb.MultipleFields.PRICE);
        String phone = (String) item.getField(CommonOb.ExtendFields.EXTEND_2);
        String phone2 = (String) item.getField(CommonOb.ExtendFields.EXTEND_98);
        // This field and the EXTEND_1 field below must hold Booleans, because unboxing a missing
        // field fails.
        boolean checked = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_4);

        // The same flag drives this glyph and the phone choice below: true shows the EXTEND_2
        // number, false shows the EXTEND_98 number.
        iconPriRec.setText(checked ? "{icon-7a3}" : "{icon-7a2}");

        // Glide applies a corner radius of 4 pt, converted to pixels, while loading into ivImage.
        GlideApp.with(mContext).load(imageUrl).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4))).into(ivImage);
        tvName.setText(title);
        tvTime.setText(time);
        tvId.setText("用户id：" + id);
        tvOrderMoney.setText("订单总额：¥" + price);
        tvOrderNumber.setText("订单数：" + number);

        tvPhone.setText(checked ? phone : phone2);
        boolean isInviter = (boolean) item.getField(CommonOb.ExtendFields.EXTEND_1);
        // The inviter flag decides whether tvTag is shown or removed.
        helper.setGone(R.id.tvTag, isInviter);




        helper.setOnClickListener(R.id.iconPriRec, v -> {
            // The flag is read again at click time instead of using the value from bind time, so
            // repeated taps keep alternating. Example: true becomes false, setData replaces the
            // item at the holder's position, and the row redraws with the glyph and phone for
            // false.
            boolean checkedChild= (boolean) item.getField(CommonOb.ExtendFields.EXTEND_4);
            item.setField(CommonOb.ExtendFields.EXTEND_4,!checkedChild);
            setData(helper.getLayoutPosition(), item);
        });

        // The id copied is the string captured for this row at bind time.
        helper.setOnClickListener(R.id.iconCopy, v -> {
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            ClipData clip = ClipData.newPlainText("用户ID", id);
            // 复制到剪贴板
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
        });


    }
}

/*
 * Fills one store row from the base fields of a MultipleItemEntity: the image, the title with its
 * id, order total, order count, registration time and inviter. There is no emptiness check on the
 * entity, so convert reads its fields at once. Each text view is set on every bind, so recycled
 * rows never keep older text. The tag view gets the same fixed text on each row.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopStoreAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    public ShopStoreAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {

        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        AppCompatTextView tvName = helper.getView(R.id.tvName);
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        AppCompatTextView tvInvitePeople = helper.getView(R.id.tvInvitePeople);
        AppCompatTextView tvOrderMoney = helper.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumber = helper.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);

        // Each cast needs the matching field to hold a String or null; any other type throws
        // ClassCastException.
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String id = (String) item.getField(CommonOb.MultipleFields.ID);
        String name = (String) item.getField(CommonOb.MultipleFields.NAME);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);

        String number = (String) item.getField(CommonOb.MultipleFields.NUMBER);
        String price = (String) item.getField(CommonOb.MultipleFields.PRICE);


        // The image is loaded with corners rounded by 4 pt, converted to pixels for the current
        // screen.
        ImageShowUtils.load(mContext, ivImage,imageUrl,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
        // The title and id are joined with ASCII parentheses, so "Shop" and "7" show as "Shop(7)".
        tvName.setText(title+"("+id+")");
        tvOrderMoney.setText("订单总额："+price);
        tvOrderNumber.setText("订单数："+number);
        // Time and inviter fall back to an empty string after their labels when missing. Price and
        // number are joined to their labels as they are.
        tvTime.setText("注册时间："+(TextUtils.isEmpty(time) ? "": time));
        tvInvitePeople.setText("邀请人："+(TextUtils.isEmpty(name) ? "": name));
        // The tag is a fixed 店主 label and is not read from the entity.
        tvTag.setText("店主");
    }
}

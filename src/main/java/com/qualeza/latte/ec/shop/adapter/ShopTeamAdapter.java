/*
 * Binds one team or fan member row: avatar, name, time, id, order figures, phone number, tags and
 * member-level badge, all read from the item's multiple and extend fields. Two click handlers are
 * wired on every bind. One flips the item's EXTEND_4 flag and rebinds the row through setData,
 * which switches both the icon and the displayed phone number; the other copies the user id to the
 * clipboard. EXTEND_99 decides whether the two number lines show team figures or personal order
 * figures.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShopTeamAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Every row uses the same layout; the list becomes the adapter's backing data.
     */
    public ShopTeamAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_shop_fan_v, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        AppCompatTextView tvName = holder.getView(R.id.tvName);
        AppCompatTextView tvTime = holder.getView(R.id.tvTime);
        AppCompatTextView tvId = holder.getView(R.id.tvId);
        AppCompatTextView tvOrderMoney = holder.getView(R.id.tvOrderMoney);
        AppCompatTextView tvOrderNumber = holder.getView(R.id.tvOrderNumber);
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        AppCompatTextView tvDirect = holder.getView(R.id.tvDirect);
        TextView tvPhone = holder.getView(R.id.tvPhone);
        IconTextView iconPriRec = holder.getView(R.id.iconPriRec);
        String imgUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String time = item.getField(CommonOb.MultipleFields.TIME);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String userId = item.getField(CommonOb.MultipleFields.ID);
        String nickName = item.getField(CommonOb.MultipleFields.NAME);
        String natureName = item.getField(CommonOb.MultipleFields.TEXT);
        String orderNumber = item.getField(CommonOb.MultipleFields.NUMBER);
        String orderMoney = item.getField(CommonOb.MultipleFields.PRICE);
        String yiPhoneNumber = item.getField(CommonOb.ExtendFields.EXTEND_2);
        String qiPhoneNumber = item.getField(CommonOb.ExtendFields.EXTEND_98);
        String isDirect = item.getField(CommonOb.ExtendFields.EXTEND_3);
        // EXTEND_4, EXTEND_99, EXTEND_1 and EXTEND_5 are read as booleans, so each must hold a
        // Boolean; the EXTEND_4 flag chooses both the icon glyph and which of the two phone fields
        // is shown.
        boolean isYiType = item.getField(CommonOb.ExtendFields.EXTEND_4);
        iconPriRec.setText(isYiType ? "{icon-7a3}" : "{icon-7a2}");
        boolean isTeam = item.getField(CommonOb.ExtendFields.EXTEND_99);
        // The avatar's corner radius is 4pt converted to pixels.
        GlideApp.with(mContext).load(imgUrl).apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4))).into(ivImage);
        tvName.setText(title);
        tvTime.setText(time);
        tvId.setText("用户id：" + userId);
        // For a team entry the two views swap roles: tvOrderNumber carries the order total and
        // tvOrderMoney the team headcount from NUMBER; otherwise tvOrderMoney shows the total and
        // tvOrderNumber the order count.
        if (isTeam) {
            tvOrderNumber.setText("订单总额：¥" + orderMoney);
            tvOrderMoney.setText("团队人数：" + orderNumber);
        } else {
            tvOrderMoney.setText("订单总额：¥" + orderMoney);
            tvOrderNumber.setText("订单数：" + orderNumber);
        }
        tvPhone.setText(isYiType ? yiPhoneNumber : qiPhoneNumber);
        boolean isReturn = item.getField(CommonOb.ExtendFields.EXTEND_1);
        boolean isNewFan = item.getField(CommonOb.ExtendFields.EXTEND_5);
        // The flag is re-read at click time rather than captured, so repeated taps keep toggling;
        // setData replaces the item at the holder's current position and refreshes that row, which
        // reruns convert with the new icon and phone number.
        holder.setOnClickListener(R.id.iconPriRec, view -> {
            boolean isYiType1 = item.getField(CommonOb.ExtendFields.EXTEND_4);
            item.setField(CommonOb.ExtendFields.EXTEND_4, !isYiType1);
            setData(holder.getLayoutPosition(), item);
        });
        // Copies the user id captured at bind time as plain text and confirms with a toast.
        holder.setOnClickListener(R.id.iconCopy, view -> {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("用户ID", userId);
            cm.setPrimaryClip(clipData);
            ToastUtils.show("复制成功");
        });
        // EXTEND_3 is shown as text when non-empty, else hidden.
        if (TextUtils.isEmpty(isDirect)) {
            tvDirect.setVisibility(View.GONE);
        } else {
            tvDirect.setText(isDirect);
            tvDirect.setVisibility(View.VISIBLE);
        }
        // The returning tag takes precedence, so a row flagged both returning and new shows only
        // the returning tag.
        if (isReturn) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("待回归");
        } else if (isNewFan) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText("新");
        } else {
            tvTag.setVisibility(View.GONE);
        }
        AppCompatImageView ivMemberLevel = holder.getView(R.id.iv_member_level);
        String memberLevel = item.getField(CommonOb.ExtendFields.EXTEND_6);
        // Four level codes map to gold, silver and their admin variants; any other or missing code
        // hides the badge.
        if ("30".equals(memberLevel)) {
            ivMemberLevel.setBackgroundResource(R.drawable.icon_member_level_gold);
            ivMemberLevel.setVisibility(View.VISIBLE);
        } else if ("31".equals(memberLevel)) {
            ivMemberLevel.setBackgroundResource(R.drawable.icon_member_level_silver);
            ivMemberLevel.setVisibility(View.VISIBLE);
        } else if ("52".equals(memberLevel)) {
            ivMemberLevel.setBackgroundResource(R.drawable.icon_member_level_gold_admin);
            ivMemberLevel.setVisibility(View.VISIBLE);
        } else if ("55".equals(memberLevel)) {
            ivMemberLevel.setBackgroundResource(R.drawable.icon_member_level_silver_admin);
            ivMemberLevel.setVisibility(View.VISIBLE);
        } else {
            ivMemberLevel.setVisibility(View.GONE);
        }
    }
}

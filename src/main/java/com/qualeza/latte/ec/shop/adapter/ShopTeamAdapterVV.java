/*
 * Turns each MultipleItemEntity of the team list into one item_shop_team_vv row. The fields filled
 * are image, name, id, order total, direct mark and remark, then three info lines and one joined
 * tag line. The EXTEND_99 flag picks whether the info lines use the store wording or the member
 * wording. The rows come in through the constructor, and BaseQuickAdapter calls convert for each
 * visible position.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

/**
 * Rows of the team tabs: a store of the team (EXTEND_99 true: goods, members and orders) or a
 * member (latest order, last sign-in, order count), with its id, order total, direct or indirect
 * mark, remark and up to five tags.
 */
public class ShopTeamAdapterVV extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public ShopTeamAdapterVV(List<MultipleItemEntity> data) {
        super(R.layout.item_shop_team_vv, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItemEntity item) {
        AppCompatImageView ivImage = holder.getView(R.id.ivImage);
        ImageShowUtils.load(mContext, ivImage, (String) item.getField(CommonOb.MultipleFields.IMAGE_URL));
        // Boolean.TRUE.equals makes a missing or non-Boolean EXTEND_99 count as false, so such a
        // row is shown as a member.
        boolean isStore = Boolean.TRUE.equals(item.getField(CommonOb.ExtendFields.EXTEND_99));
        String remark = item.getField(CommonOb.ExtendFields.EXTEND_2);
        // Values joined with + print as "null" when the field is absent. An empty or null remark
        // clears tvRemark rather than showing the prefix alone.
        holder.setText(R.id.tvName, (String) item.getField(CommonOb.MultipleFields.TITLE))
                .setText(R.id.tvId, "用户id：" + item.getField(CommonOb.MultipleFields.ID))
                .setText(R.id.tvOrderMoney, "订单总额：¥" + item.getField(CommonOb.MultipleFields.PRICE))
                .setText(R.id.tvDirect, (String) item.getField(CommonOb.ExtendFields.EXTEND_3))
                .setText(R.id.tvRemark, TextUtils.isEmpty(remark) ? "" : "备注：" + remark);
        // Only the first two info labels differ between store and member rows. tvInfo3 shows the
        // EXTEND_9 order count in both.
        if (isStore) {
            holder.setText(R.id.tvInfo1, "商品数：" + item.getField(CommonOb.ExtendFields.EXTEND_7))
                    .setText(R.id.tvInfo2, "团队人数：" + item.getField(CommonOb.ExtendFields.EXTEND_8))
                    .setText(R.id.tvInfo3, "订单数：" + item.getField(CommonOb.ExtendFields.EXTEND_9));
        } else {
            holder.setText(R.id.tvInfo1, "最近成单：" + item.getField(CommonOb.ExtendFields.EXTEND_7))
                    .setText(R.id.tvInfo2, "最近登录：" + item.getField(CommonOb.ExtendFields.EXTEND_8))
                    .setText(R.id.tvInfo3, "订单数：" + item.getField(CommonOb.ExtendFields.EXTEND_9));
        }
        // Tags are joined with two spaces, added only between entries: labels "A" and "B" give "A
        // B". No labels, or a null list, give "".
        StringBuilder tags = new StringBuilder();
        List<MultipleItemEntity> labels = item.getField(CommonOb.ExtendFields.EXTEND_6);
        if (labels != null) {
            for (MultipleItemEntity label : labels) {
                if (tags.length() > 0) tags.append("  ");
                // A label whose TAG is null appends the text "null", since StringBuilder.append of
                // a null String does that.
                tags.append((String) label.getField(CommonOb.MultipleFields.TAG));
            }
        }
        holder.setText(R.id.tvTags, tags.toString());
        // setGone shows tvTags only when the joined text is non-empty. It is set on every bind
        // because holders are reused across rows.
        holder.setGone(R.id.tvTags, tags.length() > 0);
    }
}

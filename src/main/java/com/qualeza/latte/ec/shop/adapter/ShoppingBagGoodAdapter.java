/*
 * Binds shopping bag goods into a list with a single layout: image, title, optional subtitle,
 * status tag, price, an earnings line and a selection icon. memberType is read once from
 * DataBaseUtil when the adapter is created and can be replaced through setMemberType. Every later
 * bind checks it to decide whether the earnings line appears. The selection flag in EXTEND_1 is
 * only read here and never written. Taps on the icon are passed on as child clicks.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShoppingBagGoodAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    List<MultipleItemEntity> selectedItems = new ArrayList<>();
    /**
     * This is a snapshot of the member level taken at construction. Only convert reads it, so a
     * change shows up only on rows bound afterwards.
     */
    int memberType = DataBaseUtil.getMemberType();

    public ShoppingBagGoodAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_shopping_bag_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        ImageView ivImage = (ImageView) helper.getView(R.id.ivImage);

        TextBoldView ivImg_tag_center = (TextBoldView) helper.getView(R.id.ivImg_tag_center);
        TextView tvTagName = (TextView) helper.getView(R.id.tvTagName);
        TextView tvSubTitle = (TextView) helper.getView(R.id.tvSubTitle);
        AppCompatTextView tvPrice = (AppCompatTextView) helper.getView(R.id.tvPrice);

        AppCompatTextView savePrice = (AppCompatTextView) helper.getView(R.id.savePrice);
        AppCompatTextView savePrice_z = (AppCompatTextView) helper.getView(R.id.savePrice_z);

        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);

        // Centre-crop runs first and then only the top corners are rounded by 8pt, so the image
        // fills the frame before its corners are cut.
        ImageShowUtils.load(mContext, ivImage, imageUrl,
                ImageOptionUtils.getNormalOptions()
                        .transform(new CenterCrop(),
                                new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8),
                                        0, RoundedCornersTransformation.CornerType.TOP)));

        tvTagName.setText(title);


        tvSubTitle.setText(text);

        // The subtitle is removed from the layout when the text is null or empty.
        if (TextUtils.isEmpty(text)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        String used_tag = item.getField(CommonOb.MultipleFields.USED_TAG);
        int couponType = item.getField(CommonOb.ExtendFields.EXTEND_99);
        int IS_COUPON_CONVERT = item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        // Tag priority: used_tag "0" wins, so an item that matches both conditions shows only the
        // first tag. IS_COUPON_CONVERT must be a non-null int because it is unboxed before the
        // check. For example, used_tag "1" with IS_COUPON_CONVERT 1 shows the second tag, and
        // used_tag null with IS_COUPON_CONVERT 0 hides the tag.
        if (EmptyUtils.isNotEmpty(used_tag) && "0".equals(used_tag)) {
            ivImg_tag_center.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_l_t_r_b_ec_ffe8f0));
            ivImg_tag_center.setText("售空");
            ivImg_tag_center.setVisibility(View.VISIBLE);
            ivImg_tag_center.setTextColor(ContextCompat.getColor(mContext,R.color.comm_white));
        } else if (IS_COUPON_CONVERT == 1) {
            ivImg_tag_center.setText("兑换");
            ivImg_tag_center.setBackground(ContextCompat.getDrawable(mContext, R.drawable.raduis_l_t_r_b_ec_e3f0fc));
            ivImg_tag_center.setVisibility(View.VISIBLE);
            ivImg_tag_center.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_3a9bf5));
        }else {
            ivImg_tag_center.setVisibility(View.GONE);

        }

        double couPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double marPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);

        double moneyEarn = item.getField(CommonOb.GoodFields.STORE_PRICE);

        double subPrice = item.getField(CommonOb.IndexFields.SUBPRICE);
        // The earnings line needs both subPrice > 0 and memberType > 1. For example, memberType 1
        // hides it even when subPrice is 5. The format string "¥%1$s" puts the doubleTrans output
        // after ¥.
        if (subPrice > 0 && memberType > 1) {
            savePrice_z.setVisibility(View.VISIBLE);
            savePrice.setVisibility(View.VISIBLE);
            savePrice_z.setText("赚");
            savePrice.setText(String.format(new StringBuffer("¥").append("%1$s").toString(), TonnyUtil.doubleTrans(subPrice)));
        } else {
            savePrice_z.setVisibility(View.GONE);
            savePrice.setVisibility(View.GONE);
        }

        // tonnyShopCartMoneyStyle restyles text that is already in the view, so it must run after
        // setText.
        tvPrice.setText("¥" + TonnyUtil.doubleTrans(couPrice ));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);

        View item_shopping_layoutContent = helper.getView(R.id.layoutContent);
        RecyclerView.LayoutParams item_shopping_layoutParams = (RecyclerView.LayoutParams) item_shopping_layoutContent.getLayoutParams();
        // The first two layout positions get a 10pt top margin and every other position gets 0.
        // Both cases are set explicitly because a recycled holder keeps the params from its
        // earlier position.
        int pos=helper.getLayoutPosition();
        if (pos==0||pos==1){
            item_shopping_layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 10f);
        }else {
            item_shopping_layoutParams.topMargin = 0;
        }
        item_shopping_layoutContent.setLayoutParams(item_shopping_layoutParams);
        // EXTEND_1 must hold a non-null Boolean because it is unboxed here.
        boolean isSelect = item.getField(CommonOb.ExtendFields.EXTEND_1);
        ImageView icon = (ImageView) helper.getView(R.id.iconSelect);
        if (isSelect) {
            icon.setImageResource(R.mipmap.ec_icon_shopping_bag_good_selected);
        } else {
            icon.setImageResource(R.mipmap.ec_icon_shopping_bag_good_unselected);

        }
        // iconSelect taps go to the listener set on the adapter for item-child clicks.
        helper.addOnClickListener(R.id.iconSelect);


    }

    private void removeItem(int posi) {
        int position = 0;
        int i = 0;
        for (MultipleItemEntity item : selectedItems) {
            if ((Integer) item.getField(CommonOb.MultipleFields.ID) == posi) {
                position = i;
            }
            i++;
        }
        selectedItems.remove(position);

    }

    /**
     * Only the field is updated. Rows that are already bound keep their earlier earnings
     * visibility until they are bound again.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}

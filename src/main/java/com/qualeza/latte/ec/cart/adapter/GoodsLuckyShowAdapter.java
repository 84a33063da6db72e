/*
 * Binds one kind of product recommendation row, item type 8, in a multi-type list. convert reads
 * the product fields from each MultipleItemEntity and fills the row in turn: subtitle, title,
 * price texts, image, corner tag, saved-money text and sale tag. It then resets the row height.
 * The price texts depend on the adapter-wide mMemberType, which the owner sets through
 * setmMemberType. rootInPlatFormTypeWithImage is public and static, so other code can call it to
 * set a title the same way.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 猜你喜欢
 */
public class GoodsLuckyShowAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Member level shared by every row, read at bind time. Values above 1 switch the secondary
     * price to the group price. Changing it affects only rows bound afterwards.
     */
    private int mMemberType = 1;

    public GoodsLuckyShowAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Only item type 8 is mapped to a layout here, so every entity given to this adapter is
     * expected to carry that type.
     */
    private void init() {
        addItemType(8, R.layout.item_goods_lucky_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        // An empty entity returns at once, so the recycled row keeps whatever the previous bind
        // showed.
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView imgView = helper.getView(R.id.ivImage);
        TextBoldView ivTag = helper.getView(R.id.ivImg_tag_center);
        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView shopPrice = helper.getView(R.id.tvShopPrice);
        AppCompatTextView subTitleTv = helper.getView(R.id.tvSubTitle);
        TagFlowLayout tagFlow = helper.getView(R.id.tagFlow);
        AppCompatTextView tvDPrice = helper.getView(R.id.savePrice);
        AppCompatTextView svpZ = helper.getView(R.id.savePrice_z);
        AppCompatTextView ivTagSell = helper.getView(R.id.ivTag_Sell);
        String ivTagText = item.getField(CommonOb.MultipleFields.USED_TAG);
        int coupon = item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);
        String img = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        double goodsPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        double marketPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double f2fPrice = item.getField(CommonOb.GoodFields.STORE_PRICE);
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = item.getField(CommonOb.MultipleFields.SUBTITLE);
        Object issuing_channel = item.getField(CommonOb.ExtendFields.EXTEND_9);
        Object canSingleCoupon = item.getField(CommonOb.ExtendFields.EXTEND_10);
        int maxSaveMoney = item.getField(CommonOb.ExtendFields.EXTEND_1);
        boolean bHaveSellSpecial = false;
        // EXTEND_10 is cast straight to boolean when present, so it must hold a Boolean. When it
        // is absent or empty, the sale tag stays hidden.
        if (EmptyUtils.isNotEmpty(canSingleCoupon)){
            bHaveSellSpecial = (boolean)canSingleCoupon;
        }
        //副标题
        if (!EmptyUtils.isEmpty(subTitle)) {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(subTitle);
        } else {
            // 隐藏副标题
            subTitleTv.setVisibility(View.GONE);
        }

        rootInPlatFormTypeWithImage( mContext, issuing_channel, title, tvTitle);
        // The headline price comes from ShopAuthorUtil, given the member type and the three
        // prices. This file shows only that it is formatted with TonnyUtil.doubleTrans.
        double realPrice = ShopAuthorUtil.getShopPrice_byGuessLike(mMemberType, f2fPrice, goodsPrice, marketPrice);
        // Example: with mMemberType 2 and goodsPrice 59.0 the label reads "团购 ¥59.0". With the
        // default 1 and marketPrice 99.0 it reads "原价 ¥99.0", since the double is joined to the
        // string unformatted.
        if (mMemberType > 1) {
            shopPrice.setText(("团购 ¥" + goodsPrice));
        } else {
            shopPrice.setText(("原价 ¥" + marketPrice));
        }
        shopPrice.setVisibility(View.VISIBLE);
        tvPrice.setText(("¥ " + TonnyUtil.doubleTrans(realPrice)));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        // The image is centre-cropped first, then only its top corners are rounded, with an 8pt
        // radius converted to pixels and zero margin.
        ImageShowUtils.load(mContext, imgView, img, ImageOptionUtils.getNormalOptions()
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 8), 0, RoundedCornersTransformation.CornerType.TOP)));

        // 设置自定义角标
        ViewConfig.configTopLeftTagView(mContext, helper, item);
        // The tag flow is hidden on every bind, whatever the entity holds.
        tagFlow.setVisibility(View.GONE);
        // The saved amount is shown as a plain integer string with no currency sign.
        tvDPrice.setText(String.valueOf(maxSaveMoney));
        if (bHaveSellSpecial) {
            ivTagSell.setVisibility(View.VISIBLE);
        } else {
            ivTagSell.setVisibility(View.GONE);
        }
        // Every bind sets the row height back to WRAP_CONTENT, so a recycled view's earlier height
        // does not carry over.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        helper.itemView.setLayoutParams(layoutParams);
    }

    public int getmMemberType() {
        return mMemberType;
    }

    /**
     * Callers must rebind the list for rows already on screen to show the new price labels.
     */
    public void setmMemberType(int mMemberType) {
        this.mMemberType = mMemberType;
    }


    /**
     * Sets only the title text on tvTitle.
     */
    public static void rootInPlatFormTypeWithImage( Context context, Object issuing_channel, String title, AppCompatTextView tvTitle) {
        tvTitle.setText(title);
    }
}

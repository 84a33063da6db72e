/*
 * Binds one good card per entity: a top-rounded, center-cropped image, a title and optional
 * subtitle, member-dependent prices, a saving or earning amount, an action button, and sold-out or
 * points-exchange tags. mMemberType starts at 1 and can be changed with setMemberType. convert
 * reads it at bind time, so a change appears only on rows bound afterwards. The action button's
 * tap is not handled here; it is registered as a child click for the adapter's listener.
 */
package com.qualeza.latte.ec.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TeamExplosiveAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Level 1 is the default; any value above 1 switches the button and saving prefix into share
     * mode.
     */
    private int mMemberType = 1;

    public TeamExplosiveAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);

        AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        AppCompatTextView tvBtn = helper.getView(R.id.tvBtn);
        AppCompatTextView tvSubTitle = helper.getView(R.id.tvSubTitle);

        AppCompatTextView savePrice = helper.getView(R.id.savePrice);
        AppCompatImageView ivImageTag = helper.getView(R.id.ivImg_tag);
        AppCompatImageView ivImageTagCenter = helper.getView(R.id.ivImg_tag_center);
        LinearLayout linear_tag_mark_bg = helper.getView(R.id.linear_tag_mark_bg);

        View item_line_space = helper.getView(R.id.item_line_space);

        String ivUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);

        // Each numeric field is unboxed straight into a primitive, so the entity must carry all of
        // them.
        double goodsShopPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        //市场价格
        double goodsPriceMarket = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        double stockPrice = item.getField(CommonOb.GoodFields.STORE_PRICE);
        int isConvert = item.getField(CommonOb.GoodFields.IS_COUPON_CONVERT);

        String goodsTitle = item.getField(CommonOb.MultipleFields.TITLE);
        String subTitle = item.getField(CommonOb.MultipleFields.TEXT);
        double priceCost = item.getField(CommonOb.IndexFields.PERCENT);
        int isSubScribe = item.getField(CommonOb.GoodFields.IS_SET_SUBSCRIBE);
        int newPerson = item.getField(CommonOb.GoodFields.GOODS_SALE_TYPE);
        String usedTag = item.getField(CommonOb.MultipleFields.USED_TAG);

        double subPrice = item.getField(CommonOb.IndexFields.SUBPRICE);
        //获取标签集合
        List configTabList = item.getField(CommonOb.GoodFields.LIST_LABLE);

        // CenterCrop runs first, then only the top corners are rounded with a 3pt radius.
        ImageShowUtils.load(mContext, ivImage, ivUrl,
                ImageOptionUtils.getNormalOptions()
                        .transforms(new CenterCrop(), new RoundedCornersTransformation(
                                AutoSizeUtils.pt2px(mContext, 3), 0, RoundedCornersTransformation.CornerType.TOP)
                        ));

        tvTitle.setText(goodsTitle);//标题
        // The subtitle is hidden when empty, so no blank line takes up space.
        if (!EmptyUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        int saleNumber = item.getField(CommonOb.IndexFields.SALE_NUMBER);
        int lastNumber = item.getField(CommonOb.IndexFields.LASTNUMBER);

        StringBuffer stringBuffer = new StringBuffer();

        // Above level 1, the saving prefix becomes "赚" and the button reads "去分享" with the share
        // icon. Otherwise the prefix is "省" and the button reads "去抢购" with the cart icon.
        int memberType = getMemberType();
        if (memberType > 1) {
            stringBuffer.append("赚");
            tvBtn.setText("去分享");
            Drawable dra = ContextCompat.getDrawable(mContext, R.mipmap.ic_limit_add_share);
            tvBtn.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
        } else {
            stringBuffer.append("省");
            tvBtn.setText("去抢购");
            Drawable dra = ContextCompat.getDrawable(mContext, R.mipmap.ic_limit_add_card);
            tvBtn.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
        }
        // Text colour and background are the same in both modes, so they are set once after the
        // branch.
        tvBtn.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvBtn.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_index_share));

        String goodsPrice = String.valueOf(goodsShopPrice).toString();
        String preMoney = ShopAuthorUtil.descShopPrice_GuessLike(getMemberType());
        double resultPrice = ShopAuthorUtil.getShopPrice_byGuessLike(getMemberType(), stockPrice, goodsShopPrice, goodsPriceMarket);
        String preMoney_discount = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(getMemberType());
        double resultPriceMarket = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(getMemberType(), stockPrice, goodsShopPrice, goodsPriceMarket);
        // Builds the price as label + "¥" + the double's default text; for example, a result price
        // of 20.0 prints "20.0".
        String result = preMoney + "¥" + resultPrice;
        int goodPriceIndex = 0;
        // goodsPrice comes from String.valueOf(double), so it is never empty, and goodPriceIndex
        // always ends up just past the first "¥".
        if (!EmptyUtils.isEmpty(goodsPrice)) {
            goodPriceIndex = result.indexOf("¥") + 1;
        }
        SpannableString ssResult = new SpannableString(result);
        RelativeSizeSpan ns = new RelativeSizeSpan(0.8f);
        // Shrinks the label and the "¥" to 80% while the number keeps full size; for example, a
        // 2-character label gives "xx¥19.9", with the span covering indexes 0 to 3.
        ssResult.setSpan(ns, 0, goodPriceIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // 市场价处理
        String marketPrice = preMoney_discount + "¥" + resultPriceMarket;
        String marketString = String.valueOf(goodsPriceMarket).toString();
        int startMargin = 0;
        if (!EmptyUtils.isEmpty(marketString)) {
            // startMargin is the full length minus the length of goodsPriceMarket's text; for
            // example, 7 − 4 = 3 for a 7-character string and "39.0".
            startMargin = marketPrice.length() - marketString.length();
        }
        SpannableString ssmarketPrice = new SpannableString(marketPrice);
        ssmarketPrice.setSpan(new StrikethroughSpan(), 0, marketPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssmarketPrice.setSpan(ns, 0, startMargin, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPrice.setText(ssResult);
        tvMarketPrice.setText(marketPrice);
        // The saving prefix from the member branch is joined with "¥%1$s", so subPrice 5.0 prints,
        // for example, "省¥5.0".
        savePrice.setText(String.format(stringBuffer.append("¥%1$s").toString(), String.valueOf(subPrice)));

        // A USED_TAG of "0" shows the centered overlay and the dark mask; any other value hides
        // both and decides the corner tag instead.
        if (EmptyUtils.isNotEmpty(usedTag) && "0".equals(usedTag)) {//售罄样式
            ivImageTagCenter.setImageResource(R.mipmap.icon_good_close_v);
            ivImageTagCenter.setVisibility(View.VISIBLE);
            linear_tag_mark_bg.setVisibility(View.VISIBLE);

        } else {
            // Goods that can be exchanged for points show the exchange corner tag.
            if (isConvert == 1) {//积分兑换
                ivImageTag.setImageResource(R.mipmap.ec_index_exchange);
                ivImageTag.setVisibility(View.VISIBLE);
            } else {
                ivImageTag.setVisibility(View.GONE);//没有是隐藏需要判断
            }
            ivImageTagCenter.setVisibility(View.GONE);
            linear_tag_mark_bg.setVisibility(View.GONE);
        }
        // The saving line shows only for a positive amount; zero or less hides it.
        if (subPrice > 0) {
            savePrice.setVisibility(View.VISIBLE);
        } else {
            savePrice.setVisibility(View.GONE);
        }

        // Registers tvBtn for the adapter's item-child click, so the screen owning the adapter
        // handles share and buy taps.
        helper.addOnClickListener(R.id.tvBtn);

    }

    public int getMemberType() {
        return mMemberType;
    }

    /**
     * The new level is used on the next bind of each row; rows already on screen need to be
     * rebound to reflect it.
     */
    public void setMemberType(int memberType) {
        this.mMemberType = memberType;
    }
}

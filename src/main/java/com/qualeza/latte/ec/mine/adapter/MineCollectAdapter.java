/*
 * Binds each saved-goods row in a single-layout list. Each row gets a rounded, size-cropped
 * thumbnail, the title with an optional credit tag, and sale and secondary price lines. The prices
 * come from ShopAuthorUtil, fed the item's shop, store and original prices and the member type set
 * on the adapter. Taps on the content area go to the adapter's child-click listener, while taps on
 * the right-hand view call the OnItemDeleteClick callback with the row position and goods id. Item
 * type 25 swaps the sale price for a per-member value and hides the secondary price.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineCollectAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Optional; while it is unset, taps on the delete view do nothing.
     */
    private OnItemDeleteClick mDeleteClick;

    public void setDeleteClick(OnItemDeleteClick delete) {
        mDeleteClick = delete;
    }
    /**
     * Defaults to 1 and is read on every bind, so a change only shows on rows bound afterwards,
     * for example after a notify call.
     */
    private int mMemberType = 1;
    public MineCollectAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final AppCompatImageView appCompatImageView = helper.getView(R.id.ivImage);
        final AppCompatTextView appCompatTextView = helper.getView(R.id.tvTitle);
        final AppCompatTextView split = helper.getView(R.id.split);
        final AppCompatTextView tvPrice = helper.getView(R.id.tvPrice);
        final AppCompatTextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);
        final ConstraintLayout contentView = helper.getView(R.id.content);

        // Recycled holders keep their old visibility, so both branches set it: only the row at
        // layout position 0 shows the split view.
        if(helper.getLayoutPosition() == 0){
            split.setVisibility(View.VISIBLE);
        }else{
            split.setVisibility(View.GONE);
        }

        // The int fields read here and for IS_CREDIT are unboxed to primitives, so each item must
        // carry EXTEND_1, STATUS, GOODS_ID and IS_CREDIT as integers and the three prices as
        // doubles.
        final int type = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
        final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final double shopPrice = item.getField(CommonOb.GoodFields.SHOP_PRICE);
        final double originalPrice = item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);
        final double storePrice = item.getField(CommonOb.GoodFields.STORE_PRICE);
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        final int goodsId = item.getField(CommonOb.MultipleFields.GOODS_ID);// 商品ID

        // The crop suffix takes the 80pt size in pixels four times: if 80pt maps to 240 px, every
        // placeholder in the format string gets 240. URLs ending in .gif or .GIF get no suffix,
        // while an empty URL still gets it appended.
        final int imageSize = AutoSizeUtils.pt2px(mContext, 80);
        String strImgUrl = String.format(mContext.getString(R.string.String_image_url_crop_info), imageSize, imageSize, imageSize, imageSize);
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                strImgUrl = "";
            }
        }
        ImageShowUtils.load(mContext, appCompatImageView, url + strImgUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, tvPrice);
        // 先用后付
        int isCredit = (int) item.getField(CommonOb.GoodFields.IS_CREDIT);
        if(isCredit == 1){
            String specialText = "先用后付";
            TonnyUtil.addTagBySpecial(appCompatTextView, title,specialText);
        }else{
            appCompatTextView.setText(title);
        }
        helper.addOnClickListener(R.id.content);
        // The listener reads the layout position when clicked, not when bound, so the position
        // stays current after rows above are removed; goodsId is captured from this bind.
        helper.getView(R.id.right)
                .setOnClickListener(v -> {
                    if(mDeleteClick!=null) {
                        mDeleteClick.onDelete(helper.getLayoutPosition(), goodsId);
                    }
                });

        // Both price texts depend on the member type: the true price goes into tvPrice, and the
        // discount price, prefixed by strMsg, goes into tvMarketPrice.
        String strMsg = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(getMemberType());
        double dbTruePrice = ShopAuthorUtil.getShopPrice_byGuessLike(getMemberType(), storePrice, shopPrice, originalPrice);
        double dbDescPrice = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(getMemberType(), storePrice, shopPrice, originalPrice);

        tvMarketPrice.setText(strMsg + "¥ " + TonnyUtil.doubleTrans(dbDescPrice));
        tvPrice.setText("¥" + TonnyUtil.doubleTrans(dbTruePrice));
        // For member type 1 the secondary price shows only when the stored show_list_price
        // preference is 1, which is also its default; every other member type shows it.
        if(mMemberType == 1){
            int showPrice = LattePreference.getAppPreference().getInt("show_list_price", 1);
            if(showPrice == 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            }else{
                tvMarketPrice.setVisibility(View.GONE);
            }
        }else {
            tvMarketPrice.setVisibility(View.VISIBLE);
        }
        // Type 25 overwrites the tvPrice text set above with the getMemberWdBean result built from
        // the EXTEND_2 profit, without the ¥ sign, and hides tvMarketPrice in every case.
        if(type == 25){
            double profit = (double)item.getField(CommonOb.ExtendFields.EXTEND_2);
            tvPrice.setText(TonnyUtil.doubleTrans(ShopAuthorUtil.getMemberWdBean(getMemberType(), shopPrice, storePrice, profit)));
            tvMarketPrice.setVisibility(View.GONE);
            helper.setGone(R.id.tvMicrobean, true);
        }
        else{
            // Any type other than 25 keeps the market price visibility chosen by the member type
            // and preference check above.
            if(mMemberType != 1) {
                tvMarketPrice.setVisibility(View.VISIBLE);
            }
            helper.setGone(R.id.tvMicrobean, false);
        }
    }

    /**
     * Called with the layout position at click time and the goods id of the tapped row.
     */
    public interface OnItemDeleteClick {
        void onDelete(int position, int goodsId);
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }
}

/*
 * Fills one row of a ranked goods list from a MultipleItemEntity: image, theme, tag visibility,
 * labelled title, score line, rank badge and two price strings. convert casts and unboxes several
 * fields directly, so each of those keys must be present with the expected type or the bind
 * throws. The badge depends on the item's RANK and on the adapter-wide rank_change flag. Prices
 * depend on memberType, which is 0 until set. Both values are set through setters and affect only
 * rows bound afterwards.
 */
package com.qualeza.latte.ec.pop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.TagTextView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PopRankAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    /**
     * Badge style for every row. The default of 1 selects the alternate badge, which is drawn over
     * the per-rank choice.
     */
    private int rank_change = 1;
    private int memberType;
    public PopRankAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_pop_rank_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
    if (EmptyUtils.isEmpty(item))  return;
        ConstraintLayout rootView = helper.getView(R.id.rootView);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();

        AppCompatTextView theme = helper.getView(R.id.item_pop_rank_theme);
        AppCompatTextView tag = helper.getView(R.id.item_pop_rank_tag);
        AppCompatImageView img = helper.getView(R.id.item_pop_rank_img);
        AppCompatTextView rank = helper.getView(R.id.item_pop_rank_rank);
        TagTextView title = helper.getView(R.id.item_pop_rank_title);
        TextBoldView sub = helper.getView(R.id.item_pop_rank_sub);
        AppCompatTextView group = helper.getView(R.id.item_pop_rank_group);
        AppCompatTextView mark = helper.getView(R.id.item_pop_rank_mark);
        IconTextView iconRight = helper.getView(R.id.item_pop_rank_right);
        String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        List<MultipleItemEntity> labels = item.getField(CommonOb.ConfigTab.CONFIG_TAG_T);

        // Crop edge length: 95 pt converted to pixels for the current screen.
        int scaleSize95 = AutoSizeUtils.pt2px(mContext, 95);
        // The crop string resource is filled with that same pixel size four times, and the result
        // is appended to the image URL.
        final String mSelectUrl_95 = String.format(mContext.getString(R.string.String_image_url_crop_info), scaleSize95, scaleSize95, scaleSize95, scaleSize95);

        // gif images are loaded without the crop suffix
        String placeholderImageUrl = "";
        // Trace: "a.jpg" gets the crop suffix, while "a.gif" and "a.GIF" load unchanged. An empty
        // URL also takes the suffix, so only the suffix is loaded.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.endsWith(".gif") && !imageUrl.endsWith(".GIF")) {
            placeholderImageUrl += mSelectUrl_95;
        }
        ImageShowUtils.load(mContext, img, imageUrl + placeholderImageUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 6)));

        String typeTheme = (String) item.getField(CommonOb.MultipleFields.SUBTITLE);
        // When SUBTITLE is empty the text is left as is, so a recycled row keeps whatever theme it
        // showed before.
        if (EmptyUtils.isNotEmpty(typeTheme)) theme.setText(typeTheme);

        // Unboxed directly, so EXTEND_1 must hold a Boolean. A missing value throws here, and the
        // IS_CREDIT and RANK casts below behave the same way.
        boolean isExtend0 = item.getField(CommonOb.ExtendFields.EXTEND_1);
        if (!isExtend0) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
        }

        int isCredit = (int) item.getField(CommonOb.GoodFields.IS_CREDIT);
        String titleStr = item.getField(CommonOb.CommonFields.TITLE);
        if (EmptyUtils.isNotEmpty(titleStr)) {
            title.setBold(false);
            title.setContentAndTagWithPay(titleStr, isCredit, labels);
        }
        String subStr = item.getField(CommonOb.CommonFields.TEXT);
        if (EmptyUtils.isNotEmpty(subStr)) {
            // Prefixes the score with a fixed label. As with the theme, an empty TEXT leaves the
            // previous text in place.
            sub.setText("人气值 " + subStr);
        }

        int rankint = (int) item.getField(CommonOb.GoodFields.RANK);
        // Ranks 1 to 3 get a dedicated image with no text. Any other value, including 0 or
        // negatives, shows its number on the generic badge; for example, rank 7 shows "7".
        if (rankint == 1) {
            rank.setText("");
            rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_pop_rank_1));
        } else if (rankint == 2) {
            rank.setText("");
            rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_pop_rank_2));
        } else if (rankint == 3) {
            rank.setText("");
            rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_pop_rank_3));
        } else {
            rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_pop_rank_other));
            rank.setText(String.valueOf(rankint));
        }

        // When rank_change is 1, the badge chosen above is replaced by icon_rank_new and the
        // number is always shown, so rank 2 shows "2" there too. Otherwise the per-rank badge
        // stays and only the colour and padding change.
        if(rank_change==1){
            rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_rank_new));
            rank.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_c18000));
            rank.setPadding(0, 0, AutoSizeUtils.pt2px(mContext, 4), AutoSizeUtils.pt2px(mContext,1));
            rank.setText(String.valueOf(rankint));
        }else {
            rank.setTextColor(Color.parseColor("#938981"));
            rank.setPadding(0, 0, AutoSizeUtils.pt2px(mContext, 2), 0);
        }

            // All three prices are unboxed from the entity, so each field must hold a Double.
            double shop_price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
            double shop_original_price = (double) item.getField(CommonOb.GoodFields.ORIGINAL_PRICE);//原来价
            double shop_store_price = (double) item.getField(CommonOb.GoodFields.STORE_PRICE);

            String rentMoney;
            String guessLikeDiscount;
            // The three ShopAuthorUtil calls are keyed by memberType. Group shows "¥" plus the
            // formatted member price, and mark shows the discount label, a space, "¥" and the
            // formatted discount price.
            double mPriceAuthor = ShopAuthorUtil.getShopPrice_byGuessLike(memberType, shop_store_price, shop_price, shop_original_price);
            guessLikeDiscount = ShopAuthorUtil.descShopPrice_GuessLike_byDiscount(memberType);
            double disCount = ShopAuthorUtil.getShopPrice_byGuessLikeDiscount(memberType, shop_store_price, shop_price, shop_original_price);
            rentMoney = "¥" + TonnyUtil.doubleTrans(mPriceAuthor);
            guessLikeDiscount = guessLikeDiscount + " ¥" + TonnyUtil.doubleTrans(disCount);
        group.setText(rentMoney);
        mark.setText(guessLikeDiscount);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext,group);
    }

    /**
     * Rows already on screen keep their old badge until the list is rebound, for example through
     * notifyDataSetChanged.
     */
    public void setRank_change(int rank_change) {
        this.rank_change = rank_change;
    }

    public int getRank_change() {
        return rank_change;
    }


    /**
     * Like rank_change, this only affects prices computed in later binds.
     */
    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

}

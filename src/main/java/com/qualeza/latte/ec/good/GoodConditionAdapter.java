/*
 * Binds coupon rows to a RecyclerView, with item types 1 to 7 all mapped to one row layout. For
 * each row, convert hands off to showUndo, which fills the texts from the item's fields and
 * renders the discount with a small red currency sign. It then picks visibility, button text, tag
 * image and alpha from the item's CouponType status. The TAG field on each item is shared state:
 * tapping the select icon toggles it, and turning it on clears TAG on every other item and
 * refreshes those rows, so at most one coupon stays selected.
 */
package com.qualeza.latte.ec.good;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TopSpan;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodConditionAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements OnItemClickListener {
    private GoodConditionAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static GoodConditionAdapter create(List<MultipleItemEntity> data) {
        return new GoodConditionAdapter(data);
    }

    public static GoodConditionAdapter create(DataConverter converter) {
        return new GoodConditionAdapter(converter.convert());
    }

    /**
     * Item types 1 through 7 each point at the same layout, so every row of these types inflates
     * identically and differs only in what showUndo sets.
     */
    private void init() {
        addItemType(1, R.layout.item_favourable_condition_mine_undo);
        addItemType(2, R.layout.item_favourable_condition_mine_undo);
        addItemType(3, R.layout.item_favourable_condition_mine_undo);
        addItemType(4, R.layout.item_favourable_condition_mine_undo);
        addItemType(5, R.layout.item_favourable_condition_mine_undo);
        addItemType(6, R.layout.item_favourable_condition_mine_undo);
        addItemType(7, R.layout.item_favourable_condition_mine_undo);
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, final MultipleItemEntity item) {
        showUndo(helper, item);
    }

    private void showUndo(MultipleViewHolder helper, final MultipleItemEntity item) {
        final AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        final AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
        final AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        final AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
        final AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
        final LinearLayoutCompat ivImage = helper.getView(R.id.ivImage);

        final IconTextView iconSelect = helper.getView(R.id.iconSelect);
        final AppCompatTextView tvUse = helper.getView(R.id.tvUse);
        final AppCompatImageView ivTag = helper.getView(R.id.ivTag);

        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        final String text = item.getField(CommonOb.MultipleFields.TEXT);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String condition = item.getField(FavourableConditionFields.CONDITION);
        // Unboxed into a double, so an item with no MINUS_PRICE field fails here before any view
        // is touched.
        final double minusPrice = item.getField(FavourableConditionFields.MINUS_PRICE);
        final boolean tag = item.getField(CommonOb.MultipleFields.TAG);
        final CouponType status = item.getField(CommonOb.MultipleFields.STATUS);
        // Starts dimmed at 0.5; cases that set alpha to 1f show the row at full strength.
        // TYPE_MINE_DOING, TYPE_MINE_DONE, TYPE_EXCHANGE_FREE_DOING and TYPE_EXCHANGE_FREE_DONE
        // leave it at 0.5.
        float alpha = 0.5f;

        tvTime.setText(time);
        tvTitle.setText(title);
        tvSystem.setText(text);
        tvCondition.setText(condition);
        // Concatenating the double gives text such as "¥5.0" for 5, so the span range 0 to 1 below
        // covers only the currency sign.
        String minusPriceString = "¥" + minusPrice;
        SpannableString spannableString = new SpannableString(minusPriceString);
        // Only the sign gets the 12pt absolute size and the TopSpan with the red colour; the
        // digits keep the TextView's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 12)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 12), ContextCompat.getColor(mContext, R.color.ec_text_red_c20114)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMinusPrice.setText(spannableString);


        // Each case resets visibility on every shared view because holders are recycled, so a view
        // hidden by one status would stay hidden on the next item otherwise; ivImage and tvTime
        // are set back to VISIBLE here and only set to GONE by the cases that hide them.
        ivImage.setVisibility(View.VISIBLE);
        tvTime.setVisibility(View.VISIBLE);
        // Switching on a null status throws NullPointerException, so every item bound here needs a
        // STATUS value.
        switch (status) {
            // Order coupons show the select icon and hide the use button, so the selection toggle
            // below is what acts on them.
            case TYPE_ORDER:
                iconSelect.setVisibility(View.VISIBLE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("领取");
                ivTag.setVisibility(View.GONE);
                alpha = 1f;
                break;

            case TYPE_INDEX:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("领取");
                ivTag.setVisibility(View.GONE);
                alpha = 1f;
                break;

            case TYPE_INDEX_EXCHANGE_FREE:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("领取");
                ivTag.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                alpha = 1f;
                break;

            case TYPE_MINE_UNDO:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.GONE);
                alpha = 1f;
                break;

            // Used or in-progress coupons hide the button and show a stamp image instead; the
            // stamp drawable is chosen per status.
            case TYPE_MINE_DOING:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                break;

            case TYPE_MINE_DONE:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                break;

            case TYPE_EXCHANGE_FREE_UNDO:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.GONE);
                alpha = 1f;
                ivImage.setVisibility(View.GONE);
                break;

            case TYPE_EXCHANGE_FREE_DOING:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                ivImage.setVisibility(View.GONE);
                break;

            case TYPE_EXCHANGE_FREE_DONE:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                break;

            default:
                iconSelect.setVisibility(View.GONE);
                tvUse.setVisibility(View.GONE);
                tvUse.setText("去使用");
                ivTag.setVisibility(View.GONE);
                alpha = 1f;
                break;
        }


        // Applied after the switch so every row sets alpha explicitly, including rows reused from
        // a full-strength status.
        tvTitle.setAlpha(alpha);
        tvSystem.setAlpha(alpha);
        tvTime.setAlpha(alpha);
        tvCondition.setAlpha(alpha);
        tvMinusPrice.setAlpha(alpha);

        // Registers tvUse as a child view so its clicks reach the adapter's child click listener
        // with this row's position.
        helper.addOnClickListener(R.id.tvUse);

        // Colours the icon from the stored TAG so a recycled row shows this item's selection, not
        // the previous item's.
        if (tag) {
            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_red_c20114));
        } else {
            iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_666666));
        }

        // A new listener is set on every bind, replacing the one left from the item this holder
        // showed before.
        iconSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads TAG from the item at click time rather than the value captured at bind,
                // because earlier clicks may have changed it.
                boolean tag = item.getField(CommonOb.MultipleFields.TAG);
                if (tag) {
                    item.setField(CommonOb.MultipleFields.TAG, false);
                    iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_666666));
                } else {

                    item.setField(CommonOb.MultipleFields.TAG, true);
                    iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_text_red_c20114));

                    int index = 0;
                    // Position is taken at click time so it matches the row's current place in
                    // mData. With three items and a click on row 1, rows 0 and 2 get TAG false and
                    // are refreshed, while row 1 keeps true.
                    int adapterPosition = helper.getAdapterPosition();
                    for (MultipleItemEntity entity : mData) {
                        if (adapterPosition != index) {
                            entity.setField(CommonOb.MultipleFields.TAG, false);
                            notifyItemChanged(index);
                        }
                        index++;
                    }
                }

            }
        });
    }

    /**
     * Banner item click callback; this adapter takes no action on it.
     */
    @Override
    public void onItemClick(int position) {

    }
}

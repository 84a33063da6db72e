/*
 * Binds coupon rows in a RecyclerView. Each entity carries its texts, a CouponType status and
 * optional extend fields, and showUndo turns these into a row's look: which of the action button,
 * tag image and checkbox icon are visible, the background image, the text color and the row
 * height. The switch on CouponType chooses first. The EXTEND_93, EXTEND_99 and EXTEND_98 fields
 * are checked afterwards and can override it, so their order matters. The MultipleFields.TAG flag
 * is shared between the entity and the checkbox icon, and selecting one row clears the flag on
 * every other entity.
 */
package com.qualeza.latte.ec.cart.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.recycler.DataConverter;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TopSpan;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import static me.jessyan.autosize.utils.AutoSizeUtils.pt2px;

/**
 * Instances come only from the create factories. Taps on tvUse and tvUse2 are reported through the
 * base adapter's child-click listener.
 */
public class FavourableConditionAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements OnItemClickListener {

    /**
     * init runs inside the constructor, so the item-type-to-layout map exists before the
     * RecyclerView asks for any view holder.
     */
    private FavourableConditionAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    public static FavourableConditionAdapter create(List<MultipleItemEntity> data) {
        return new FavourableConditionAdapter(data);
    }

    /**
     * The converter is run once, and its result becomes the backing list. Click handling later
     * writes the TAG field on the entities in that list.
     */
    public static FavourableConditionAdapter create(DataConverter converter) {
        return new FavourableConditionAdapter(converter.convert());
    }

    /**
     * Item type 1 gets the choose layout, and types 2 through 8 share the undo layout. Any
     * exception while registering is printed and shown as a toast, and the adapter is still
     * constructed.
     */
    private void init() {
        try {
            addItemType(1, R.layout.item_favourable_condition_mine_choose);
            addItemType(2, R.layout.item_favourable_condition_mine_undo);
            addItemType(3, R.layout.item_favourable_condition_mine_undo);
            addItemType(4, R.layout.item_favourable_condition_mine_undo);
            addItemType(5, R.layout.item_favourable_condition_mine_undo);
            addItemType(6, R.layout.item_favourable_condition_mine_undo);
            addItemType(7, R.layout.item_favourable_condition_mine_undo);
            addItemType(8, R.layout.item_favourable_condition_mine_undo);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    protected void convert(MultipleViewHolder helper, final MultipleItemEntity item) {
        showUndo(helper, item);
    }

    /**
     * Fills one recycled row from its entity. Views are reused, so each visibility, text, margin
     * and height it touches is set on every bind. Any exception is printed and shown as a toast,
     * and the row keeps whatever was set before the failure. Examples are a ClassCastException
     * from a field of the wrong type, or a NullPointerException from a missing TAG or STATUS
     * field.
     */
    private void showUndo(MultipleViewHolder helper, final MultipleItemEntity item) {
        try {
            AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
            AppCompatTextView tvRecyclerInfo = helper.getView(R.id.tvRecyclerInfo);
            View layoutContent = helper.getView(R.id.layoutContent);
            AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
            AppCompatTextView tvTime = helper.getView(R.id.tvTime);
            AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
            AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
            LinearLayoutCompat ivImage = helper.getView(R.id.ivImage);
            IconTextView iconSelect = helper.getView(R.id.iconSelect);
            AppCompatTextView tvUse = helper.getView(R.id.tvUse);
            AppCompatTextView tvUse2 = helper.getView(R.id.tvUse2);
            AppCompatImageView ivTag = helper.getView(R.id.ivTag);
            AppCompatTextView tvAfterTimeTag = helper.getView(R.id.tvAfterTimeTag);
            // bgRes and textColorRes are chosen by the switch and may be replaced in the EXTEND_93
            // block. The other resources are the same for every row.
            int bgRes = 0, textColorRes = 0, normalBg, availableBg, unavailableBg, normalColor, availableColor;

            // TITLE is shown in tvSystem and TEXT in tvTitle below.
            String title = (String) item.getField(MultipleFields.TITLE);
            String text = (String) item.getField(MultipleFields.TEXT);
            String time = (String) item.getField(MultipleFields.TIME);
            String condition = (String) item.getField(FavourableConditionFields.CONDITION);
            String minusPrice = (String) item.getField(FavourableConditionFields.MINUS_PRICE);
            // Unboxing throws here when TAG is absent, and the outer handler catches it.
            boolean tag = (Boolean) item.getField(MultipleFields.TAG);
            CouponType couponType = (CouponType) item.getField(MultipleFields.STATUS);

            tvTime.setText(time);
            tvTitle.setText(text);
            tvSystem.setText(title);
            tvCondition.setText(condition);

            // normalBg and unavailableBg are the same image, so rows in those states share one
            // background.
            normalBg = R.mipmap.ec_coupon_bg;
            availableBg = R.mipmap.ec_coupon_bg_enable;
            unavailableBg = R.mipmap.ec_coupon_bg;
            normalColor = R.color.ec_color_text_919499;
            availableColor = R.color.ec_color_fb6a2b;
            // rightMargin is in pt and becomes tvSystem's right margin after the switch.
            // TYPE_INDEX, TYPE_INDEX_EXCHANGE_FREE, TYPE_ORDER and both goods-detail states set
            // 30; every other state keeps 0.
            int rightMargin = 0;
            // Each case sets the visibility of iconSelect, tvUse and ivTag again because views are
            // recycled. ivImage is shown here first and only hidden by the cases that need it.
            ivImage.setVisibility(View.VISIBLE);
            // Each state picks the visibility of iconSelect, tvUse and ivTag, the tvUse label, the
            // tag image, the background and the text color. Only TYPE_ORDER shows iconSelect. It
            // makes tvUse INVISIBLE rather than GONE, so the button still takes its space.
            switch (couponType) {
                case TYPE_COUPON_CENTER:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("赠送");
                    ivTag.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    break;
                case TYPE_INDEX:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    rightMargin = 30;
                    break;
                // Every exchange-free state also hides ivImage.
                case TYPE_INDEX_EXCHANGE_FREE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    rightMargin = 30;
                    break;
                // The doing and done states hide tvUse and show ivTag with the matching image on
                // normalBg. TYPE_MINE_DOING keeps availableColor, while the other three use
                // ec_color_text_919499. The label is still set, so tvUse has text if the EXTEND_93
                // block later makes it visible.
                case TYPE_MINE_DOING:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                    bgRes = normalBg;
                    textColorRes = availableColor;
                    break;
                case TYPE_MINE_DONE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                    bgRes = normalBg;
                    textColorRes = normalColor;
                    break;
                case TYPE_EXCHANGE_FREE_DOING:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                    ivImage.setVisibility(View.GONE);
                    bgRes = normalBg;
                    textColorRes = R.color.ec_color_text_919499;
                    break;
                case TYPE_EXCHANGE_FREE_DONE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.GONE);
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                    bgRes = normalBg;
                    textColorRes = R.color.ec_color_text_919499;
                    break;
                case TYPE_MINE_UNDO:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    break;
                case TYPE_EXCHANGE_FREE_UNDO:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    break;
                case TYPE_ORDER:
                    iconSelect.setVisibility(View.VISIBLE);
                    tvUse.setVisibility(View.INVISIBLE);
                    tvUse.setText("立即领取");
                    ivTag.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    rightMargin = 30;
                    break;
                // ivTag is not set up front here, and every branch below sets its visibility.
                case TYPE_GOOD_DETAIL_COUPON:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    // EXTEND_1 decides the button. A value of -1 hides the tag and uses EXTEND_15
                    // as the label, or hides tvUse when that text is empty. Any other value shows
                    // the tag and hides tvUse once it reaches 2. For example, extend1 = 3 gives a
                    // visible tag and no button, while extend1 = 1 keeps the button with its
                    // default label. Without EXTEND_1 the tag is hidden.
                    if (item.containsKey(ExtendFields.EXTEND_1)) {
                        int extend1 = (int) item.getField(ExtendFields.EXTEND_1);
                        String extend15 = (String) item.getField(ExtendFields.EXTEND_15);
                        if (extend1 == -1) {
                            ivTag.setVisibility(View.GONE);
                            bgRes = availableBg;
                            if (EmptyUtils.isNotEmpty(extend15)) {
                                tvUse.setText(extend15);
                                tvUse.setVisibility(View.VISIBLE);
                            } else {
                                tvUse.setText("");
                                tvUse.setVisibility(View.GONE);
                            }

                        } else {
                            ivTag.setVisibility(extend1 >= 2 ? View.VISIBLE : View.GONE);
                            bgRes = availableBg;
                            tvUse.setVisibility(extend1 >= 2 ? View.GONE : View.VISIBLE);
                            textColorRes = availableColor;

                        }
                    } else {
                        ivTag.setVisibility(View.GONE);
                    }
                    // The tag image is set after the branches for every outcome, including when
                    // ivTag ends up hidden.
                    ivTag.setBackgroundResource(R.drawable.ios_ec_coupon_doing);
                    rightMargin = 30;
                    break;
                case TYPE_GOOD_DETAIL_EXCHANGE_FREE:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    ivImage.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    // With EXTEND_1 of 2 or more, the row takes normalBg and normalColor, shows
                    // the tag and hides the button. Below 2 it keeps the available look.
                    if (item.containsKey(ExtendFields.EXTEND_1)) {
                        int extend = (int) item.getField(ExtendFields.EXTEND_1);
                        ivTag.setVisibility(extend >= 2 ? View.VISIBLE : View.GONE);
                        bgRes = extend >= 2 ? normalBg : availableBg;
                        tvUse.setVisibility(extend >= 2 ? View.GONE : View.VISIBLE);
                        textColorRes = extend >= 2 ? normalColor : availableColor;
                    } else {
                        ivTag.setVisibility(View.GONE);
                    }
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_already_get);
                    rightMargin = 30;
                    break;
                default:
                    iconSelect.setVisibility(View.GONE);
                    tvUse.setVisibility(View.GONE);
                    tvUse.setText("使用");
                    ivTag.setVisibility(View.GONE);
                    bgRes = normalBg;
                    textColorRes = normalColor;
                    break;
            }

            // The margin is reassigned on every bind, so a recycled row does not keep the 30 pt of
            // an earlier state. The cast needs tvSystem's parent to be a ConstraintLayout;
            // otherwise it throws and the outer handler catches it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSystem.getLayoutParams();
            layoutParams.rightMargin = pt2px(mContext, rightMargin);
            tvSystem.setLayoutParams(layoutParams);


            // Skipped when the row's layout has no layoutContent view.
            if (layoutContent != null)
                layoutContent.setBackgroundResource(bgRes);
            int rangeTextColor = ContextCompat.getColor(mContext, textColorRes);
            tvCondition.setTextColor(rangeTextColor);
            tvMinusPrice.setTextColor(rangeTextColor);
            // Only the currency sign is styled. For minusPrice "15" the text is "¥15", and both
            // spans cover index 0 to 1. The sign gets a 20 pt size and a TopSpan built from the
            // same size and the row color, while the digits keep the view's own size.
            String priceText = "¥" + minusPrice;
            SpannableString spannableString = new SpannableString(priceText);
            spannableString.setSpan(new AbsoluteSizeSpan(pt2px(mContext, 20)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TopSpan(pt2px(mContext, 20), rangeTextColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMinusPrice.setText(spannableString);


            // Registers tvUse with the base adapter's child-click mechanism, so taps reach the
            // listener set on the adapter.
            helper.addOnClickListener(R.id.tvUse);

            // The icon reflects TAG at bind time. The click handler below changes TAG and the icon
            // in place without rebinding this row.
            if (tag) {
                iconSelect.setText("{icon-70b}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.app_main));

            } else {
                iconSelect.setText("{icon-70c}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            }
            // A new listener is set on every bind and replaces the one left from the row's
            // previous entity. It captures this item and helper.
            iconSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TAG is read again at click time because clicks on other rows may have
                    // cleared it since this row was bound.
                    Boolean tag1 = (Boolean) item.getField(MultipleFields.TAG);
                    if (tag1) {
                        // Deselecting only clears this entity; no other row is touched.
                        item.setField(MultipleFields.TAG, false);
                        iconSelect.setText("{icon-70c}");
                        iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));

                    } else {
                        // Selecting clears TAG on every other entity and rebinds those rows so
                        // their icons update. The clicked position is skipped, so this row keeps
                        // the colors just set. For example, with three items and a tap on position
                        // 1, entities 0 and 2 get TAG false, and notifyItemChanged(0) and
                        // notifyItemChanged(2) are called.
                        item.setField(MultipleFields.TAG, true);
                        iconSelect.setText("{icon-70b}");
                        iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
                        int position = helper.getAdapterPosition();
                        int index = 0;
                        for (MultipleItemEntity entity : mData) {
                            if (position != index) {
                                entity.setField(MultipleFields.TAG, false);
                                notifyItemChanged(index);
                            }

                            index++;
                        }
                    }
                }
            });
            // EXTEND_14 toggles tvAfterTimeTag. Both else branches hide it, so a recycled row does
            // not keep it visible.
            if (item.containsKey(ExtendFields.EXTEND_14)) {
                boolean afterTimeTag = (boolean) item.getField(ExtendFields.EXTEND_14);
                if (afterTimeTag) {
                    tvAfterTimeTag.setVisibility(View.VISIBLE);
                } else {
                    tvAfterTimeTag.setVisibility(View.GONE);
                }
            } else {
                tvAfterTimeTag.setVisibility(View.GONE);
            }
            // Row height is in pt: 100 by default, and 140 only when the EXTEND_93 status is 4 and
            // EXTEND_94 is present. The same value later decides whether tvRecyclerInfo is shown.
            int itemViewHeight = 100;
            // EXTEND_93 overrides the switch's tag, button, background and color. Values outside 1
            // to 4 keep the switch's choices, but those choices are still applied again below.
            if (item.containsKey(ExtendFields.EXTEND_93)) {
                int extend = (int) item.getField(ExtendFields.EXTEND_93);
                //1 可用 2 待回收 3 售罄 4 已回收
                if (extend == 1) {
                    ivTag.setVisibility(View.GONE);
                    bgRes = availableBg;
                    textColorRes = availableColor;
                    tvUse.setVisibility(View.VISIBLE);
                    ivTag.setVisibility(View.GONE);

                } else if (extend == 2) {
                    // Statuses 2, 3 and 4 each show ivTag with their own image, hide tvUse and use
                    // ec_color_text_919499. Status 2 keeps normalBg, while 3 and 4 use
                    // unavailableBg.
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_wait_recycler);
                    bgRes = normalBg;
                    textColorRes = R.color.ec_color_text_919499;
                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);

                } else if (extend == 3) {
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_zero_stock);
                    bgRes = unavailableBg;
                    textColorRes = R.color.ec_color_text_919499;
                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);
                } else if (extend == 4) {
                    ivTag.setBackgroundResource(R.mipmap.ec_coupon_already_recycler);
                    bgRes = unavailableBg;
                    textColorRes = R.color.ec_color_text_919499;
                    tvUse.setVisibility(View.GONE);
                    ivTag.setVisibility(View.VISIBLE);
                    if (item.containsKey(ExtendFields.EXTEND_94)) {
                        String extend94 = (String) item.getField(ExtendFields.EXTEND_94);
                        // Colors the part of EXTEND_94 after the first "款", up to and including
                        // the first "元". In "ab款12元c", indexOf gives 2 and 5, so the span covers
                        // indexes 3 to 6, which is the text "12元".
                        SpannableString text94Span = new SpannableString(extend94);
                        int index94 = extend94.indexOf("款");
                        int index95 = extend94.indexOf("元");
                        text94Span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_color_text_202124))
                                , index94 + 1, index95 + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        tvRecyclerInfo.setText(text94Span);
                        itemViewHeight = 140;
                    }
                }
                // Rebuilds the background, colors and price span from the possibly changed bgRes
                // and textColorRes, replacing what was applied after the switch.
                if (layoutContent != null)
                    layoutContent.setBackgroundResource(bgRes);
                int rangeTextColor1 = ContextCompat.getColor(mContext, textColorRes);
                tvCondition.setTextColor(rangeTextColor1);
                tvMinusPrice.setTextColor(rangeTextColor1);
                String priceText1 = "¥" + minusPrice;
                SpannableString spannableString1 = new SpannableString(priceText1);
                spannableString1.setSpan(new AbsoluteSizeSpan(pt2px(mContext, 20)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new TopSpan(pt2px(mContext, 20), rangeTextColor1), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMinusPrice.setText(spannableString1);
            }
            // tvUse2 appears only for a TYPE_MINE_UNDO row whose EXTEND_99 text is non-empty;
            // otherwise it is hidden.
            if (item.containsKey(ExtendFields.EXTEND_99)) {
                String info = (String) item.getField(ExtendFields.EXTEND_99);
                if (!TextUtils.isEmpty(info) && couponType == CouponType.TYPE_MINE_UNDO) {
                    tvUse2.setVisibility(View.VISIBLE);
                } else {
                    tvUse2.setVisibility(View.GONE);
                }
            } else {
                if (tvUse2 != null)
                    tvUse2.setVisibility(View.GONE);
            }
            // This runs after both the switch and the EXTEND_93 block, so EXTEND_98 == 1 hides
            // tvUse whatever they chose. Other values leave tvUse as it was set.
            if (item.containsKey(ExtendFields.EXTEND_98)) {
                int extend98 = (int) item.getField(ExtendFields.EXTEND_98);
                if (extend98 == 1) {
                    tvUse.setVisibility(View.GONE);
                }
            }
            if (tvRecyclerInfo != null)
                tvRecyclerInfo.setVisibility(itemViewHeight == 140 ? View.VISIBLE : View.GONE);
            // Height is set on every bind, so a recycled 140 pt row returns to 100 pt. The cast
            // needs the item view's layout params to come from a RecyclerView.
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            layoutParams1.height = pt2px(mContext, itemViewHeight);
            helper.itemView.setLayoutParams(layoutParams1);
            // Taps on tvUse2 also go to the adapter's child-click listener.
            helper.addOnClickListener(R.id.tvUse2);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    /**
     * Holders are built through MultipleViewHolder.create, so convert receives that type.
     */
    @NonNull
    @Override
    protected MultipleViewHolder createBaseViewHolder(View view) {
        return MultipleViewHolder.create(view);

    }

    @Override
    public void onItemClick(int position) {

    }


}

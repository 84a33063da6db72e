/*
 * Binds coupon rows in a multi-type list to one of five layouts, picked by each row's view type.
 * The constructor registers every type code with its layout, and for each row the adapter calls
 * convert, which hands off to one binder per style. Each binder reads text fields and a CouponType
 * status from the MultipleItemEntity, then picks colors, backgrounds and button labels from that
 * status. The five style binders each route taps on their use button to the adapter's child-click
 * listener. The first style also keeps a single-selection flag in each entity's TAG field, kept
 * consistent across the whole data list.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.TopSpan;
import com.qualeza.latte.util.ImageOptionUtils;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Rows are recycled, so a binder must set every view property its branches can change. A branch
 * that skips a property leaves the value from whatever row the holder showed before.
 */
public class RpMainCouponAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    /**
     * Registers the layouts right after the base class takes the list, so the type map exists
     * before any row is bound.
     */
    public RpMainCouponAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();

    }

    private void init() {
        // These codes must match the ones convert switches on. For example, an entity of type
        // 55503 inflates style 3 and is bound by showVUndo.
        addItemType(55501, R.layout.rp_main_coupon_style_1);
        addItemType(55502, R.layout.rp_main_coupon_style_2);
        addItemType(55503, R.layout.rp_main_coupon_style_3);
        addItemType(55504, R.layout.rp_main_coupon_style_4);
        addItemType(55505, R.layout.rp_main_coupon_style_5);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // The holder's view type comes from the entity's item type, which the base adapter uses
        // when it creates the holder.
        switch (helper.getItemViewType()) {
            case 55501:
                showUndo(helper, item);
                break;
            case 55502:
                showHUndo(helper, item);
                break;
            case 55503:
                showVUndo(helper, item);
                break;
            case 55504:
                showImageCoupon4(helper, item);
                break;
            case 55505:
                showImageCoupon5(helper, item);
                break;
            // Codes not handled above go to a binder that does nothing, so the row's views are
            // left untouched.
            default:
                showEmpty(helper, item);
                break;
        }
    }

    //优惠卷第四种样式
    private void showImageCoupon4(MultipleViewHolder helper, MultipleItemEntity item) {
        // Style 4 fills six views from the entity and loads the image with rounded corners. The
        // 4pt radius is converted to pixels for the current screen.
        AppCompatImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        TextView tvUse = helper.getView(R.id.tv_use);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String condition = item.getField(FavourableConditionFields.CONDITION);
        final String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String spec = item.getField(CommonOb.ExtendFields.EXTEND_2);
        final String price = item.getField(FavourableConditionFields.MINUS_PRICE);

        ImageShowUtils.load(mContext,ivImage, imageUrl,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
        tvLimit.setText(condition);
        tvTitle.setText(title);
        tvTime.setText(time);
        tvUse.setText(spec);
        tvMoney.setText(price);
        // A missing status reads as null. Null matches none of the comparisons below, so it falls
        // to the grey disabled branch.
        CouponType couponType =item.getField(CommonOb.MultipleFields.STATUS);
        // These three statuses count as usable: labels enabled, dark title, enabled row background
        // and solid red button text.
        if (couponType == CouponType.TYPE_MINE_UNDO
                || couponType == CouponType.TYPE_MINE_DOING
                || couponType == CouponType.TYPE_MINE_DAY_CAN) {
            tvLimit.setEnabled(true);
            tvMoney.setEnabled(true);
            tvMoneyUnit.setEnabled(true);
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
            helper.itemView.setBackgroundResource(R.mipmap.index_new_coupon_two_enable);
            tvUse.setTextColor(Color.parseColor("#EA1721"));

        }else  if (couponType == CouponType.TYPE_MINE_DAY_CAN_NOT) {
            // The button text uses the same red at alpha 0x66, about 40% opacity, on the enabled
            // background.
            tvUse.setTextColor(Color.parseColor("#66EA1721"));
            helper.itemView.setBackgroundResource(R.mipmap.index_new_coupon_two_enable);
        }else{
            // Any other status greys out the row: labels disabled, grey title, disabled background
            // and grey button text.
            tvLimit.setEnabled(false);
            tvMoney.setEnabled(false);
            tvMoneyUnit.setEnabled(false);
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_919499));
            helper.itemView.setBackgroundResource(R.mipmap.index_new_coupon_two_disbable);
            tvUse.setTextColor(Color.parseColor("#919499"));
        }
        // Taps on the button go to the adapter's child-click listener, which decides what the tap
        // does.
        helper.addOnClickListener(R.id.tv_use);
    }

    //优惠卷第五种样式
    private void showImageCoupon5(MultipleViewHolder helper, MultipleItemEntity item) {
        // Style 5 takes the same fields and image as style 4. The button is a ShapeTextView whose
        // fill and stroke are rebuilt for each status, instead of swapping the row background.
        AppCompatImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvLimit = helper.getView(R.id.tv_limit);
        ShapeTextView tvUse = helper.getView(R.id.tv_use);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvMoneyUnit = helper.getView(R.id.tv_money_unit);

        final String imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final String condition = item.getField(FavourableConditionFields.CONDITION);
        final String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
        final String time = item.getField(CommonOb.MultipleFields.TIME);
        final String spec = item.getField(CommonOb.ExtendFields.EXTEND_2);
        final String price = item.getField(FavourableConditionFields.MINUS_PRICE);

        ImageShowUtils.load(mContext,ivImage, imageUrl,ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext,4)));
        tvLimit.setText(condition);
        tvTitle.setText(title);
        tvTime.setText(time);
        tvUse.setText(spec);
        tvMoney.setText(price);
        // A null status falls to the final branch, the same as any status that is not listed.
        CouponType couponType =item.getField(CommonOb.MultipleFields.STATUS);
        if (couponType == CouponType.TYPE_MINE_UNDO
                || couponType == CouponType.TYPE_MINE_DOING
                || couponType == CouponType.TYPE_MINE_DAY_CAN) {
            tvUse.setTextColor(Color.parseColor("#ffffff"));
            // The builder belongs to the button, so its settings carry over between bindings. Each
            // branch sets the fill and clears one gradient, then builds a fresh drawable from it.
            ShapeDrawableBuilder builder = tvUse.getShapeDrawableBuilder();
            builder.clearStrokeGradientColors();
            builder.setSolidColor(Color.parseColor("#EA1721"));
            tvUse.setBackgroundDrawable(builder.buildBackgroundDrawable());

            tvLimit.setEnabled(true);
            tvMoney.setEnabled(true);
            tvMoneyUnit.setEnabled(true);

            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_202124));
        }else  if (couponType == CouponType.TYPE_MINE_DAY_CAN_NOT) {
            // Outlined look: white fill and a 1pt stroke in the same translucent red as the text.
            tvUse.setTextColor(Color.parseColor("#66EA1721"));
            ShapeDrawableBuilder builder = tvUse.getShapeDrawableBuilder();
            builder.clearSolidGradientColors();
            builder.setStrokeColor(Color.parseColor("#66EA1721"));
            builder.setStrokeSize(AutoSizeUtils.pt2px(mContext,1));
            builder.setSolidColor(Color.parseColor("#ffffff"));
            tvUse.setBackgroundDrawable(builder.buildBackgroundDrawable());
        }else{
            // Finished look: grey text on a light grey fill with a 1pt stroke size, and the labels
            // and title dimmed as in style 4.
            tvUse.setTextColor(Color.parseColor("#919499"));
            ShapeDrawableBuilder builder = tvUse.getShapeDrawableBuilder();
            builder.clearStrokeGradientColors();
            builder.setSolidColor(Color.parseColor("#E5E5E5"));
            builder.setStrokeSize(AutoSizeUtils.pt2px(mContext,1));
            tvUse.setBackgroundDrawable(builder.buildBackgroundDrawable());

            tvLimit.setEnabled(false);
            tvMoney.setEnabled(false);
            tvMoneyUnit.setEnabled(false);
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_text_919499));
        }
        // The button id here matches style 4, so one child-click handler can serve both layouts.
        helper.addOnClickListener(R.id.tv_use);
    }

    //优惠券第三种样式
    private void showVUndo(MultipleViewHolder helper, MultipleItemEntity item) {
        // Style 3 runs entirely inside try. A missing field or a null status ends binding early
        // and shows the exception message as a toast, so the list does not crash.
        try {
            AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
            AppCompatImageView imgCoupon = helper.getView(R.id.imgCoupon);
            AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
            AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
            TextBoldView tvUse = helper.getView(R.id.tvUse);

            final String systemTitle = item.getField(CommonOb.MultipleFields.TITLE);
            final String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
            final String time = item.getField(CommonOb.MultipleFields.TIME);
            final String condition = item.getField(FavourableConditionFields.CONDITION);
            final String price = item.getField(FavourableConditionFields.MINUS_PRICE);

            // A null status throws NullPointerException at the switch below and lands in the
            // catch.
            final CouponType couponType = (CouponType) item.getField(CommonOb.MultipleFields.STATUS);


            tvTitle.setText(title);
            // The condition is framed with dashes; for example, "over 100" becomes "- over 100 -".
            tvCondition.setText(new StringBuffer().append("- ").append(condition).append(" -").toString());


            // Three resources are chosen by status: the coupon image, the color shared by price
            // and condition, and the button text color.
            int backgroundResId = R.mipmap.ec_coupon_h_unable;
            int textColorResId = R.color.ec_color_00a0e9;
            int disableResId = R.color.ec_color_text_919499;

            // Three statuses share one enabled look. DAY_CAN_NOT keeps that look but uses
            // translucent red button text. Any other status gets the grey finished label and the
            // disabled image.
            switch (couponType) {
                case TYPE_MINE_UNDO:
                case TYPE_MINE_DAY_CAN:
                case TYPE_MINE_DOING: // 已领取
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    textColorResId = R.color.ec_color_ea1721;
                    disableResId = R.color.ec_color_ea1721;
                    backgroundResId = R.mipmap.ec_coupon_v_enable;
                    break;
                case TYPE_MINE_DAY_CAN_NOT:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    textColorResId = R.color.ec_color_ea1721;
                    disableResId = R.color.ec_color_ea1721_66;
                    backgroundResId = R.mipmap.ec_coupon_v_enable;
                    break;
                default:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("已领完");
                    textColorResId = R.color.ec_color_text_919499;
                    disableResId = R.color.ec_color_text_919499;
                    backgroundResId = R.mipmap.ec_coupon_v_unable;
                    break;
            }
            // The status image goes on the coupon image view here, not on the row itself as in
            // style 2.
            imgCoupon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, backgroundResId));
            int textColor = ContextCompat.getColor(mContext, textColorResId);
            tvCondition.setTextColor(textColor);
            tvMinusPrice.setTextColor(textColor);
            tvUse.setTextColor(ContextCompat.getColor(mContext,disableResId));

            // The yen sign is always at index 0, so spans over 0..1 touch only the symbol. For
            // price "50", the text "¥50" gets a symbol of 20pt in pixels, while the digits keep
            // the view's own size.
            String priceString = new StringBuffer().append("¥").append(price).toString();
            SpannableString spannableString = new SpannableString(priceString);
            spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // TopSpan gets the same size and the status color. Its INCLUSIVE_EXCLUSIVE flag
            // differs from the size span's, so text inserted at the start would extend only this
            // span.
            spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), textColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMinusPrice.setText(spannableString);

            helper.addOnClickListener(R.id.tvUse);

            // This runs after the switch, so a label supplied in EXTEND_2 replaces the status
            // label but keeps the status colors.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_2)) {
                String use = item.getField(CommonOb.ExtendFields.EXTEND_2);
                tvUse.setText(use);
            }
        }catch (Exception e){
            // A failure is logged and shown to the user, and the row stays only partly bound.
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    //优惠卷第二种样式
    private void showHUndo(MultipleViewHolder helper, MultipleItemEntity item) {
        // Style 2 uses the same try and catch as style 3. The status picks the row background and
        // one color shared by condition, price and button.
        try{
            AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
            AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
            AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
            TextBoldView tvUse = helper.getView(R.id.tvUse);

            final String systemTitle = item.getField(CommonOb.MultipleFields.TITLE);
            final String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
            final String time = item.getField(CommonOb.MultipleFields.TIME);
            final String condition = item.getField(FavourableConditionFields.CONDITION);
            final String price = item.getField(FavourableConditionFields.MINUS_PRICE);
            // A missing TAG fails to unbox with NullPointerException, which ends binding through
            // the catch.
            final boolean isMine = (boolean) item.getField(CommonOb.MultipleFields.TAG);
            final CouponType couponType = (CouponType) item.getField(CommonOb.MultipleFields.STATUS);


            tvTitle.setText(title);
            tvCondition.setText(condition);

            int backgroundResId = R.mipmap.ec_coupon_h_unable;
            int textColorResId = R.color.ec_color_00a0e9;

            // A null status throws at this switch, the same as in style 3.
            switch (couponType) {
                // Only this style gives new-user coupons their own branch and label. DOING also
                // gets its own label here instead of sharing the usable one.
                case TYPE_NEW_PEOPLE:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("去使用");
                    backgroundResId = R.mipmap.ec_coupon_h_enable;
                    textColorResId = R.color.ec_color_ea1721;
                    break;
                case TYPE_MINE_UNDO:
                case TYPE_MINE_DAY_CAN:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    backgroundResId = R.mipmap.ec_coupon_h_enable;
                    textColorResId = R.color.ec_color_ea1721;
                    break;
                case TYPE_MINE_DOING: // 已领取
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("已领取");
                    backgroundResId = R.mipmap.ec_coupon_h_enable;
                    textColorResId = R.color.ec_color_ea1721;
                    break;
                default:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("已领完");
                    backgroundResId = R.mipmap.ec_coupon_h_unable;
                    textColorResId = R.color.ec_color_text_919499;
                    break;
            }

            // Unlike style 3, the background goes on the whole row.
            helper.itemView.setBackgroundResource(backgroundResId);
            int textColor = ContextCompat.getColor(mContext, textColorResId);
            tvCondition.setTextColor(textColor);
            tvMinusPrice.setTextColor(textColor);
            tvUse.setTextColor(textColor);

            // The string is built before the branch, but only the two price branches use it.
            String priceString = new StringBuffer().append("¥").append(price).toString();
            //extend_16 为 coupon_up 时展示文字，否则展示金额和符号
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_16)) {
                // When EXTEND_16 equals coupon_up, the price view shows the title text at 18pt and
                // the condition is hidden.
                String extend16 = item.getField(CommonOb.ExtendFields.EXTEND_16);
                String title_ = item.getField(CommonOb.MultipleFields.TEXT);

                if ("coupon_up".equals(extend16)){
                    tvMinusPrice.setText(title_);
                    tvCondition.setVisibility( View.GONE);
                    tvMinusPrice.setTextSize(TypedValue.COMPLEX_UNIT_PT,18);

                }else{
                    // Every branch sets both text size and condition visibility. A recycled holder
                    // may still carry the 18pt size and hidden condition from a coupon_up row.
                    tvMinusPrice.setTextSize(TypedValue.COMPLEX_UNIT_PT,30);
                    SpannableString spannableString = new SpannableString(priceString);
                    // The symbol scales relative to the view's size: at 30pt it renders at 0.7 ×
                    // 30 = 21pt. The branch without EXTEND_16 gives it a fixed 20pt converted to
                    // pixels instead.
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), textColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvMinusPrice.setText(spannableString);
                    tvCondition.setVisibility( View.VISIBLE);
                }
            } else {
                tvMinusPrice.setTextSize(TypedValue.COMPLEX_UNIT_PT,30);
                SpannableString spannableString = new SpannableString(priceString);
                spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), textColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMinusPrice.setText(spannableString);
                tvCondition.setVisibility( View.VISIBLE);

            }
            // This is registered before the label override below, so a custom EXTEND_2 label is
            // still clickable.
            helper.addOnClickListener(R.id.tvUse);

            // As in style 3, EXTEND_2 is applied last and overrides the status label.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_2)) {
                String use = item.getField(CommonOb.ExtendFields.EXTEND_2);
                tvUse.setText(use);
            }
        }catch (Exception e){
            // Errors are handled as in style 3: stack trace plus a toast of the message.
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    //优惠卷第一种样式
    private void showUndo(final MultipleViewHolder helper, final MultipleItemEntity item) {
        // Style 1 is the fullest row, with system title, time, an after-time tag and a selection
        // icon. The try and catch behave as in styles 2 and 3.
        try {
            AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
            AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
            AppCompatTextView tvTime = helper.getView(R.id.tvTime);
            AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
            AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
            LinearLayoutCompat ivImage = helper.getView(R.id.ivImage);
            IconTextView iconSelect =helper.getView(R.id.iconSelect);
            AppCompatTextView tvUse = helper.getView(R.id.tvUse);
            AppCompatImageView ivTag = helper.getView(R.id.ivTag);
            AppCompatTextView tvAfterTimeTag = helper.getView(R.id.tvAfterTimeTag);

            final String systemTitle = item.getField(CommonOb.MultipleFields.TITLE);
            final String title = (String) item.getField(CommonOb.MultipleFields.TEXT);
            final String time = item.getField(CommonOb.MultipleFields.TIME);
            final String condition = item.getField(FavourableConditionFields.CONDITION);
            final String price = item.getField(FavourableConditionFields.MINUS_PRICE);
            // TAG holds this row's selection state. It must be a non-null Boolean, or unboxing
            // throws and binding stops in the catch.
            final boolean isMine = (boolean) item.getField(CommonOb.MultipleFields.TAG);
            final CouponType couponType = (CouponType) item.getField(CommonOb.MultipleFields.STATUS);

            tvTime.setText(time);
            tvTitle.setText(title);
            tvSystem.setText(systemTitle);
            tvCondition.setText(condition);


            // Four resources are picked by status: the row background, the price and condition
            // color, the button drawable and the button text color.
            int backgroundResId = R.mipmap.icon_index_ec_coupon_enable;
            int textColorResId = R.color.ec_color_ea1721;
            int drawableResId = R.drawable.drawable_coupon_top_bg_left_right_1;
            int disableResId = R.color.ec_color_text_919499;

            // Usable statuses get white text on the red button drawable. DAY_CAN_NOT swaps in
            // another drawable with translucent red text. Other statuses get a grey rounded
            // drawable with grey text.
            switch (couponType) {
                case TYPE_MINE_UNDO:
                case TYPE_MINE_DAY_CAN:
                case TYPE_MINE_DOING: // 已领取
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    textColorResId = R.color.ec_color_ea1721;
                    disableResId = R.color.item_white_txt_FFFFFF;
                    drawableResId = R.drawable.drawable_coupon_top_bg_left_right_1;
                    backgroundResId = R.mipmap.ec_coupon_bg_enable;
                    // Each branch resets the row's background tint to white, so a tint from an
                    // earlier binding does not stay.
                    helper.itemView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    break;
                case TYPE_MINE_DAY_CAN_NOT:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("立即领取");
                    textColorResId = R.color.ec_color_ea1721;
                    disableResId = R.color.ec_color_ea1721_66;
                    drawableResId = R.drawable.drawable_coupon_top_bg_left_right_1_new;
                    backgroundResId = R.mipmap.ec_coupon_bg_enable;
                    helper.itemView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));

                    break;
                default:
                    tvUse.setVisibility(View.VISIBLE);
                    tvUse.setText("已领完");
                    textColorResId = R.color.ec_color_text_919499;
                    disableResId = R.color.ec_color_text_919499;
                    drawableResId = R.drawable.drawable_raduis_15_gray;
                    backgroundResId = R.mipmap.icon_index_ec_coupon_enable;
                    helper.itemView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    break;
            }

            // This is set after the switch, so the background always comes from the chosen status.
            helper.itemView.setBackgroundResource(backgroundResId);

            int textColor = ContextCompat.getColor(mContext, textColorResId);
            tvCondition.setTextColor(textColor);
            tvMinusPrice.setTextColor(textColor);
            // The button drawable and text color are set together, so they stay in step.
            tvUse.setBackground(ContextCompat.getDrawable(mContext,drawableResId));
            tvUse.setTextColor(ContextCompat.getColor(mContext, disableResId));

            // Same price format as style 3: a 20pt yen sign followed by the amount at the view's
            // size.
            String priceString = new StringBuffer().append("¥").append(price).toString();
            SpannableString spannableString = new SpannableString(priceString);
            spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), textColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvMinusPrice.setText(spannableString);

            helper.addOnClickListener(R.id.tvUse);

            // The icon shows TAG at bind time. The glyphs are picked by name in the icon library's
            // brace syntax.
            if (isMine) {
                iconSelect.setText("{icon-70b}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext,R.color.app_main));
            } else {
                iconSelect.setText("{icon-70c}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf));
            }
            // A new listener is set on every bind. It captures this holder and entity and toggles
            // TAG on each tap.
            iconSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // TAG is read at tap time rather than bind time, so repeated taps without a
                    // rebind still alternate correctly.
                    final boolean tag = (boolean) item.getField(CommonOb.MultipleFields.TAG);
                    if (tag) {
                        // Deselecting touches only this row; no other entity changes.
                        item.setField(CommonOb.MultipleFields.TAG, false);

                        iconSelect.setText("{icon-70c}");
                        iconSelect.setTextColor(ContextCompat.getColor(mContext,R.color.ec_text_666666));
                    } else {
                        item.setField(CommonOb.MultipleFields.TAG, true);

                        iconSelect.setText("{icon-70b}");
                        iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));

                        // Selecting makes the choice exclusive. The holder's position is read at
                        // tap time, then every other entity's TAG is cleared and its row
                        // refreshed. For example, tapping position 2 in a list of 4 clears and
                        // refreshes rows 0, 1 and 3.
                        final int currentClickPosition = helper.getAdapterPosition();

                        // i advances once per entity, in step with the loop, so it is each
                        // entity's index in mData.
                        int i = 0;
                        for (MultipleItemEntity entity : mData) {
                            if (currentClickPosition != i) {
                                entity.setField(CommonOb.MultipleFields.TAG, false);
                                notifyItemChanged(i);
                            }
                            i++;
                        }
                    }
                }
            });


            // The after-time tag shows only when EXTEND_14 is present and true. Both other cases
            // set GONE explicitly, so a tag left visible by a recycled row is cleared.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_14)) {
                boolean isOutTime = item.getField(CommonOb.ExtendFields.EXTEND_14);
                if (isOutTime) {
                    tvAfterTimeTag.setVisibility(View.VISIBLE);
                } else {
                    tvAfterTimeTag.setVisibility(View.GONE);
                }
            }else{
                tvAfterTimeTag.setVisibility(View.GONE);
            }

            // EXTEND_2 is applied last here too, so it replaces the status label set in the
            // switch.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_2)) {
                String use = item.getField(CommonOb.ExtendFields.EXTEND_2);
                tvUse.setText(use);
            }
        }catch (Exception e){
            // Errors are logged and shown as a toast. Listeners set before the failure stay
            // attached.
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }

    }

    /**
     * Fallback for view types convert does not handle; it binds nothing and registers no click
     * targets.
     */
    private void showEmpty(MultipleViewHolder helper, MultipleItemEntity item) {

    }
}

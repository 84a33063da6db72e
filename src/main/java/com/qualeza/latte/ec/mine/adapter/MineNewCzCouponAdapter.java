/*
 * Binds coupon cards into item_mine_cz_coupon_layout. Each row gets title, subtitle, validity and
 * condition text, a quantity badge, a face value with a resized currency sign, and an optional
 * trailing tag from its MultipleItemEntity. The card always uses the enabled background and
 * ec_color_fb6a2b, and the select icon, claim button and corner tag are hidden on every bind. Top
 * spacing follows the layout position, so the first card sits flush and later cards are spaced by
 * 12pt.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TopSpan;
import com.hjq.shape.view.ShapeTextView;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 优惠券列表适配器.
 */
public class MineNewCzCouponAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public MineNewCzCouponAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_mine_cz_coupon_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        // The layout position drives the top margin below, so spacing depends on the row's place
        // in the list, not on the item.
        int position = helper.getLayoutPosition();
        ConstraintLayout clyRootView = helper.getView(R.id.clyRootView);
        //优惠券名称
        AppCompatTextView tvTitle = helper.getView(R.id.tvTitle);
        //适用商品
        AppCompatTextView tvRecyclerInfo = helper.getView(R.id.tvRecyclerInfo);
        //整体样式
        View layoutContent = helper.getView(R.id.layoutContent);
        //副标题
        AppCompatTextView tvSystem = helper.getView(R.id.tvSystem);
        //有效期
        AppCompatTextView tvTime = helper.getView(R.id.tvTime);
        //面额
        AppCompatTextView tvMinusPrice = helper.getView(R.id.tvMinusPrice);
        //使用条件
        AppCompatTextView tvCondition = helper.getView(R.id.tvCondition);
        //左侧区域
        LinearLayoutCompat ivImage = helper.getView(R.id.ivImage);
        //选中图标
        IconTextView iconSelect = helper.getView(R.id.iconSelect);
        //立即领取
        AppCompatTextView tvUse = helper.getView(R.id.tvUse);
        //可使用标签
        AppCompatTextView tvUse2 = helper.getView(R.id.tvUse2);
        //优惠券角标
        AppCompatImageView ivTag = helper.getView(R.id.ivTag);
        //后置标签
        AppCompatTextView tvAfterTimeTag = helper.getView(R.id.tvAfterTimeTag);
        //优惠券数量
        ShapeTextView spNumber = helper.getView(R.id.spNumber);

        // TEXT is read as the main title and TITLE as the subtitle, which is why tvTitle later
        // shows TEXT and tvSystem shows TITLE.
        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String text = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String time = (String) item.getField(CommonOb.MultipleFields.TIME);
        String condition = (String) item.getField(FavourableConditionFields.CONDITION);
        String minusPrice = (String) item.getField(FavourableConditionFields.MINUS_PRICE);
        // NUMBER is unboxed to int, so the item must carry an Integer here.
        int number = (int) item.getField(CommonOb.MultipleFields.NUMBER);
        // The cast needs clyRootView to be the row's root, whose params belong to the
        // RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) clyRootView.getLayoutParams();
        if (position == 0) {
            lp.topMargin = 0;
        } else {
            lp.topMargin = AutoSizeUtils.pt2px(mContext, 12);
        }
        clyRootView.setLayoutParams(lp);

        //张数
        if (number > 1) {
            // A quantity of 3 shows "x3"; a quantity of 1, 0 or a negative value hides the badge
            // and clears its text.
            spNumber.setText("x" + number);
            spNumber.setVisibility(View.VISIBLE);
        } else {
            spNumber.setText("");
            spNumber.setVisibility(View.GONE);
        }


        //有效期
        tvTime.setText(time);
        //优惠券主标题
        tvTitle.setText(text);
        //优惠券副标题
        tvSystem.setText(title);
        //使用条件
        tvCondition.setText(condition);
        // These views are reset on every bind, so a recycled row never keeps the select icon,
        // claim button or corner tag from an earlier item.
        iconSelect.setVisibility(View.GONE);
        tvUse.setVisibility(View.GONE);
        tvUse.setText("立即领取");
        ivTag.setVisibility(View.GONE);

        // Background and accent color are fixed to the enabled pair; no branch picks another
        // style.
        int bgRes, color;
        bgRes = R.mipmap.ec_coupon_bg_enable;
        color = R.color.ec_color_fb6a2b;
        // The subtitle's right margin is forced to 30pt on each bind, overriding the layout's
        // value.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSystem.getLayoutParams();
        layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, 30);
        tvSystem.setLayoutParams(layoutParams);
        // Because layoutContent is null-checked, a layout without that view still binds.
        if (layoutContent != null) {
            layoutContent.setBackgroundResource(bgRes);
        }

        //使用条件文字颜色
        int conditionColor = ContextCompat.getColor(mContext, color);
        tvCondition.setTextColor(conditionColor);
        //面额文字颜色
        tvMinusPrice.setTextColor(conditionColor);
        // A minusPrice of "10" gives "¥10"; a null value gives "¥null", since Java string
        // concatenation prints null.
        String content = "¥" + minusPrice;
        //面值
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20));
        // Both spans cover index 0 to 1, which is only the "¥" character. It gets an absolute 20pt
        // size converted to pixels, plus a TopSpan built with the same size and the condition
        // color. The digits keep the view's own text size.
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20), conditionColor), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvMinusPrice.setText(spanString);

        //后置标签
        if (item.containsKey(CommonOb.ExtendFields.EXTEND_14)) {
            // When present, EXTEND_14 must be a Boolean. The tag shows only for true; a missing
            // key or false hides it.
            if ((boolean) item.getField(CommonOb.ExtendFields.EXTEND_14)) {
                tvAfterTimeTag.setVisibility(View.VISIBLE);
            } else {
                tvAfterTimeTag.setVisibility(View.GONE);
            }
        } else {
            tvAfterTimeTag.setVisibility(View.GONE);
        }
    }

}

/*
 * Binds two kinds of rows in a shopping bag detail list through a multi-type RecyclerView adapter,
 * and lets rows be reordered by dragging. The constructor registers item types 2229 and 2230 with
 * their layouts. convert then sends each entity, by its item type, to showGood1 or showGood2,
 * which read the entity's fields and fill the thumbnail, title, two price lines and delete
 * controls. onItemMove is the drag callback from the implemented interface; it swaps entries in
 * the adapter's own data list, and only when the target row is type 2229.
 */
package com.qualeza.latte.ec.shop.adapter;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ShoppingBagDetailGoodAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> implements OpenationData {


    public ShoppingBagDetailGoodAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    /**
     * Each type code is registered against its layout here. convert and onItemMove use the same
     * literal codes, so a new code has to be added in all three places.
     */
    private void init() {
        addItemType(2229, R.layout.item_shopping_bag_add_good_1);
        addItemType(2230, R.layout.item_shopping_bag_add_good_2);

    }


    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        final int itemType = item.getItemType();

        // Item types other than the two registered codes fall through without any binding.
        switch (itemType) {
            case 2229:
                showGood1(helper, item);
                break;
            case 2230:
                showGood2(helper, item);
                break;
            default:
                break;
        }

    }

    /**
     * Fills a type-2229 row. EXTEND_1 and EXTEND_2 must hold non-null doubles, EXTEND_3 a non-null
     * Boolean and EXTEND_7 a non-null int, because each is assigned to a primitive. Every
     * visibility, tag and margin is set on every bind because holders are reused for other
     * entities.
     */
    private void showGood1(MultipleViewHolder helper, MultipleItemEntity item) {
        String goodUrl = item.getField(CommonOb.MultipleFields.URL);
        String goodTitle = item.getField(CommonOb.MultipleFields.NAME);
        double tuanPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
        double money = item.getField(CommonOb.ExtendFields.EXTEND_2);


        ImageView goodImg = helper.getView(R.id.ivGoodThumb);
        // The thumbnail corners are rounded by 4pt, converted to pixels for the current screen.
        ImageShowUtils.load(mContext, goodImg, goodUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4f)));
        helper.setText(R.id.tvTitle, goodTitle);
        // setGone shows the earnings line only when money is positive. When money is 0 the line is
        // hidden, even though its text is still set below.
        helper.setGone(R.id.tvMarketPrice, money > 0);
        TextView tvShopPrice = helper.getView(R.id.tvShopPrice);
        TextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);


        String tuanPri = "团购 ¥" + TonnyUtil.doubleTrans(tuanPrice);
        SpannableString sTuan = new SpannableString(tuanPri);
        // TypefaceSpan(Typeface) exists only from API 28, so older devices show the price in the
        // view's default font. The span starts at index 2. In this prefix that index is the space
        // before ¥, so the space, ¥ and the amount are drawn in din_medium.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
            sTuan.setSpan(new TypefaceSpan(typeface), 2, tuanPri.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvShopPrice.setText(sTuan);

        String moneyStr = "赚 ¥" + TonnyUtil.doubleTrans(money);
        SpannableString sChuan = new SpannableString(moneyStr);
        // In this shorter prefix, index 2 is the ¥ sign itself, so the span covers ¥ and the
        // formatted amount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
            sChuan.setSpan(new TypefaceSpan(typeface), 2, moneyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvMarketPrice.setText(sChuan);

        boolean isVisible = item.getField(CommonOb.ExtendFields.EXTEND_3);
        // ivSort is shown only when EXTEND_3 is true.
        helper.setGone(R.id.ivSort, isVisible);
        // The delete child click is registered, but in this row type the delete button and its
        // split line are hidden.
        helper.addOnClickListener(R.id.tvDelete);
        helper.setGone(R.id.tvDelete, false);
        helper.setGone(R.id.split,false);
        int showStatus=item.getField(CommonOb.ExtendFields.EXTEND_7);
        TextBoldView ivImg_tag_center=helper.getView(R.id.ivImg_tag_center);

        // EXTEND_7 chooses the centre tag. 0 hides it. 1 and 2 each set a background, a text
        // colour and a label. Any other value still shows the tag, with empty text and the
        // background and colour left over from an earlier bind.
        if (showStatus==0){
            ivImg_tag_center.setVisibility(View.GONE);
        }else {
            String text="";
            if (showStatus==1){
                ivImg_tag_center.setBackground(ContextCompat.getDrawable(mContext,R.drawable.raduis_l_t_r_b_ec_ffe8f0_4));
                ivImg_tag_center.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_00a0e9));

                text="售空";
            }else if (showStatus==2){
                ivImg_tag_center.setBackground(ContextCompat.getDrawable(mContext,R.drawable.raduis_l_t_r_b_ec_e3f0fc_4));
                ivImg_tag_center.setTextColor(ContextCompat.getColor(mContext,R.color.ec_color_3a9bf5));

                text="兑换";
            }
            ivImg_tag_center.setText(text);
            ivImg_tag_center.setVisibility(View.VISIBLE);
        }
        // This is the same view as tvShopPrice, and its left margin is forced to 0. The cast
        // requires the view's parent to be a ConstraintLayout.
        TextView tvShopPrice2=helper.getView(R.id.tvShopPrice);
        ConstraintLayout.LayoutParams layouParMarPriLayoutParams= (ConstraintLayout.LayoutParams) tvShopPrice2.getLayoutParams();
        layouParMarPriLayoutParams.leftMargin=0;
        tvShopPrice2.setLayoutParams(layouParMarPriLayoutParams);


        // The cast holds only when layoutItem's params were created by the RecyclerView, which
        // means layoutItem must be the row's root view.
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams item_shopping_layoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();

        // Rows get no top margin and a 12pt bottom margin, so consecutive rows of this type are
        // 12pt apart.
        item_shopping_layoutParams.topMargin = 0;
        item_shopping_layoutParams.bottomMargin = AutoSizeUtils.pt2px(mContext, 12f);
        layoutItem.setLayoutParams(item_shopping_layoutParams);

    }

    /**
     * Fills a type-2230 row. EXTEND_6 must be a non-null int. It goes in front of the header
     * suffix, so a count of 3 gives "3件失效宝贝". The two price lines are built the same way as in
     * showGood1.
     */
    private void showGood2(MultipleViewHolder helper, MultipleItemEntity item) {
        String goodUrl = item.getField(CommonOb.MultipleFields.URL);
        String goodTitle = item.getField(CommonOb.MultipleFields.NAME);
        double tuanPrice = item.getField(CommonOb.ExtendFields.EXTEND_1);
        double money = item.getField(CommonOb.ExtendFields.EXTEND_2);
        int count = item.getField(CommonOb.ExtendFields.EXTEND_6);

        helper.setText(R.id.item_shop_title, count + "件失效宝贝");
        ImageView imageView = (ImageView) helper.getView(R.id.ivGoodThumb);

        ImageShowUtils.load(mContext, imageView, goodUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4f)));
        helper.setText(R.id.tvTitle, goodTitle);

        TextView tvShopPrice = helper.getView(R.id.tvShopPrice);
        TextView tvMarketPrice = helper.getView(R.id.tvMarketPrice);


        String tuanPri = "团购 ¥" + TonnyUtil.doubleTrans(tuanPrice);
        SpannableString sTuan = new SpannableString(tuanPri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
            sTuan.setSpan(new TypefaceSpan(typeface), 2, tuanPri.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvShopPrice.setText(sTuan);

        String moneyStr = "赚 ¥" + TonnyUtil.doubleTrans(money);
        SpannableString sChuan = new SpannableString(moneyStr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface typeface = Typeface.create(ResourcesCompat.getFont(mContext, R.font.din_medium), Typeface.NORMAL);
            sChuan.setSpan(new TypefaceSpan(typeface), 2, moneyStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        tvMarketPrice.setText(sChuan);

        helper.setGone(R.id.tvMarketPrice, money > 0);


        boolean isFailure = item.getField(CommonOb.ExtendFields.EXTEND_5);
        // layoutInvalidation is shown only when EXTEND_5 is true.
        helper.setGone(R.id.layoutInvalidation, isFailure);

        helper.addOnClickListener(R.id.tvDelete);

        // Both delete controls get child-click listeners. iconDelete is made invisible but keeps
        // its space, while tvDelete and the split line are removed from the layout.
        helper.addOnClickListener(R.id.iconDelete);
        helper.setVisible(R.id.iconDelete, false);
        helper.setGone(R.id.tvDelete, false);
        helper.setGone(R.id.split,false);

        TextView tvShopPrice2=helper.getView(R.id.tvShopPrice);
        ConstraintLayout.LayoutParams layouParMarPriLayoutParams= (ConstraintLayout.LayoutParams) tvShopPrice2.getLayoutParams();
        layouParMarPriLayoutParams.leftMargin=0;
        // The price's left edge is constrained to the title's left edge, and with a 0 margin the
        // two line up exactly.
        layouParMarPriLayoutParams.leftToLeft= R.id.tvTitle;
        tvShopPrice2.setLayoutParams(layouParMarPriLayoutParams);

    }


    /**
     * Swaps the rows at fromPosition and toPosition in mData and animates the move. When the
     * target row is not type 2229 nothing changes, so no row can be dropped onto a type-2230 row.
     * For example, dragging row 1 onto row 2 swaps them if row 2 is type 2229; if row 2 is type
     * 2230 the method returns and the list stays as it is. Both positions must be valid indices of
     * mData. This is a swap, not a shift, so for non-adjacent positions the rows in between keep
     * their places.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        MultipleItemEntity item = mData.get(toPosition);
        // 只允许移动到有效商品的位置
        if (item.getItemType()!= 2229) {
            return;
        } else {
            Collections.swap(mData, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }


}

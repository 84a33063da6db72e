/*
 * Binds a flat list of goods cards: image, title, intro, yen price, an optional tag and a flow of
 * label chips. Each card's left and right margins come from per-item pt values, so the same layout
 * can be offset differently per position.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MemberCenterAdadpter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    public MemberCenterAdadpter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        // Every row is bound by showGuessLove; there is a single row type.
        showGuessLove(helper, item);
    }

    private void showGuessLove(final MultipleViewHolder helper, MultipleItemEntity item) {
        View layoutItem = helper.getView(R.id.layoutItem);
        AppCompatImageView iv = helper.getView(R.id.ivImage);
        AppCompatTextView price = helper.getView(R.id.tvPrice);
        AppCompatTextView title = helper.getView(R.id.tvTitle);
        AppCompatTextView tvIntro = helper.getView(R.id.tvIntro);
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tagFlow);
        String image = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The price is unboxed from SHOP_PRICE and then boxed again as Double, so the yen line
        // shows Double's string form, for example "¥12.0" for 12.
        Double goodsPrice = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
        String goodsName = (String) item.getField(CommonOb.MultipleFields.TITLE);
        String goodsIntro = (String) item.getField(CommonOb.MultipleFields.TEXT);
        String goodsTag = (String) item.getField(CommonOb.MultipleFields.TAG);
        List<MultipleItemEntity> goodsLables = (List<MultipleItemEntity>) item.getField(CommonOb.GoodFields.LIST_LABLE);

        // An empty or null tag string hides the tag view; otherwise the view is shown with the
        // text.
        if (TextUtils.isEmpty(goodsTag)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(goodsTag);
        }
        title.setText(goodsName);
        tvIntro.setText(goodsIntro);
        price.setText("¥" + goodsPrice);

        ImageShowUtils.load(mContext, iv, image);
        // Margins are rewritten on every bind, so a recycled view never keeps the previous item's
        // offsets. LEFT and RIGHT are pt values converted to pixels.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        int left = (int) item.getField(CommonOb.MultipleFields.LEFT);
        int right = (int) item.getField(CommonOb.MultipleFields.RIGHT);
        params.leftMargin = (int) Pt2px.pt2px(mContext, left);
        params.rightMargin = (int) Pt2px.pt2px(mContext, right);
        layoutItem.setLayoutParams(params);

        // A new TagAdapter is built for each bind, making one white-on-tag-color chip per label
        // entity from its NAME field.
        tagFlowLayout.setAdapter(new TagAdapter<MultipleItemEntity>(goodsLables) {
            @Override
            public View getView(FlowLayout parent, int position, MultipleItemEntity multipleItemEntity) {
                AppCompatTextView textView = new AppCompatTextView(mContext);
                textView.setText((String) multipleItemEntity.getField(CommonOb.MultipleFields.NAME));
                textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                // setTextSize without a unit is in sp, while the padding, corner radius and right
                // margin below are raw pixels.
                textView.setTextSize(12);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ContextCompat.getColor(mContext, R.color.ec_bg_index_tag));
                drawable.setCornerRadius(5);
                textView.setBackgroundDrawable(drawable);
                textView.setPadding(8, 5, 8, 5);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        new ViewGroup.MarginLayoutParams(layoutParams);
                marginLayoutParams.rightMargin = 10;
                textView.setLayoutParams(marginLayoutParams);
                return textView;
            }
        });

    }
}

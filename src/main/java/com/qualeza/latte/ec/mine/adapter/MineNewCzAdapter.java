/*
 * Binds one selectable amount tile per MultipleItemEntity into the mine_cz_money_layout row.
 * STATUS picks the border style, PRICE and ID pick the amount text, TEXT shows or hides the
 * recommend badge, and TITLE fills and shows the side label. Every view is set in both branches
 * because rows are recycled and would otherwise keep an earlier item's state.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MineNewCzAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


    public MineNewCzAdapter(List<MultipleItemEntity> data) {
        super(R.layout.mine_cz_money_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

        // Returns early when EmptyUtils reports the item empty, so the row keeps whatever it
        // showed from its last bind.
        if (EmptyUtils.isEmpty(item)) return;
        ShapeConstraintLayout cly = helper.getView(R.id.item_mine_cz_cly);
        AppCompatTextView recommend = helper.getView(R.id.item_mine_cz_recommend);
        TextBoldView money = helper.getView(R.id.item_mine_cz_money);
        ShapeTextView gif = helper.getView(R.id.item_mine_cz_gif);
        // STATUS is unboxed, so it must hold an Integer. A value of 1 gives the selected fill and
        // stroke colors with a 2pt stroke; any other value gives the plain pair with a 1pt stroke.
        // In both cases the background is rebuilt through the shape drawable builder.
        int status = (int) item.getField(CommonOb.MultipleFields.STATUS);
        if (status == 1) {
            //选中
            cly.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A01A1EA"))
                    .setStrokeColor(Color.parseColor("#01A1EA"))
                    .setStrokeSize(AutoSizeUtils.pt2px(mContext, 2))
                    .buildBackgroundDrawable();
        } else {
            cly.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFF"))
                    .setStrokeColor(Color.parseColor("#B8BABF"))
                    .setStrokeSize(AutoSizeUtils.pt2px(mContext, 1))
                    .buildBackgroundDrawable();
        }
        String price = (String) item.getField(CommonOb.MultipleFields.PRICE);
        if (EmptyUtils.isNotEmpty(price)) {
            money.setText(price + "元");
        } else {
            money.setText("");
        }
        // ID -1 only changes the empty-price case: price "30" still shows "30元", but an empty
        // price shows "自定义" instead of a blank.
        int id = (int) item.getField(CommonOb.MultipleFields.ID);
        if (id == -1){
            if (EmptyUtils.isNotEmpty(price)) {
                money.setText(price + "元");
            } else {
                money.setText("自定义");
            }
        }

        // TEXT is read as an Integer flag here: 1 shows the recommend badge, and any other value
        // removes it from layout.
        int text = (int) item.getField(CommonOb.MultipleFields.TEXT);
        if (text == 1) {
            recommend.setVisibility(View.VISIBLE);
        } else {
            recommend.setVisibility(View.GONE);
        }

        String title = (String) item.getField(CommonOb.MultipleFields.TITLE);
        if (EmptyUtils.isNotEmpty(title)) {
            gif.setText(title);
            gif.setVisibility(View.VISIBLE);
        } else {
            gif.setText("");
            gif.setVisibility(View.GONE);
        }

    }
}

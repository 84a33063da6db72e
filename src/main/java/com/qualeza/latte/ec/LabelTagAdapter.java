/*
 * Builds one rounded, colored text chip per entity for a FlowLayout tag list. Each chip shows the
 * entity's NAME field, with its background color read from the "title" field and its text color
 * from the "value" field. Sizes, padding, corner radius and spacing are in pt units converted to
 * pixels through AutoSize.
 */
package com.qualeza.latte.ec;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LabelTagAdapter extends TagAdapter<MultipleItemEntity> {
    private Context mContext;
    private List<MultipleItemEntity> mDatas;
    public LabelTagAdapter(Context context,List<MultipleItemEntity> datas) {
        super(datas);
        mContext = context;
        mDatas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, MultipleItemEntity entity) {
        AppCompatTextView tv = new AppCompatTextView(mContext);
        String name = entity.getField(CommonOb.MultipleFields.NAME);
        String bgColor = entity.getField("title");
        String textColor = entity.getField("value");
        tv.setText(name);//设置内容
        // Both color fields must be strings that Color.parseColor accepts, such as "#RRGGBB"; a
        // null or malformed value throws and stops the chip from being built.
        tv.setTextColor(Color.parseColor(textColor));
        // The text size is given in pixels after converting 10pt, so it follows AutoSize scaling
        // instead of the system sp scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.pt2px(mContext,10));//设置文字大小
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(bgColor));//背景颜色
        drawable.setCornerRadius(AutoSizeUtils.pt2px(mContext,3));//半径；
        tv.setBackgroundDrawable(drawable);
        int buttonHorizontalPadding = AutoSizeUtils.pt2px(mContext,3);
        int buttonVerticalPadding = AutoSizeUtils.pt2px(mContext,5);
        // Left and right get the 5pt value and top and bottom the 3pt value, giving a chip wider
        // than it is tall.
        tv.setPadding(buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margin layout params are needed so the 3pt right margin spaces neighbouring chips in the
        // flow.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(layoutParams);
        lp.rightMargin = buttonHorizontalPadding;
        tv.setLayoutParams(lp);
        return tv;//返回一个View对象
    }
}

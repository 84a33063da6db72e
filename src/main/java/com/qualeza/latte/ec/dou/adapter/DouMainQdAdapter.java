/*
 * Binds each check-in cell from its entity's STATUS and EXTEND_1 to EXTEND_3 fields. When EXTEND_2
 * is -1, the cell is drawn dimmed at 0.4 alpha and shows a signed or unsigned label chosen by
 * EXTEND_1. Otherwise it is drawn at full alpha, with a highlighted gradient and a spinning icon
 * when STATUS is 1. initRota supplies the endless rotation for that icon.
 */
package com.qualeza.latte.ec.dou.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;

import java.util.List;

public class DouMainQdAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public DouMainQdAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_dou_main_qd, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) return;
        ShapeConstraintLayout shapeConstraintLayout = viewHolder.getView(R.id.item_dou_scl);
        ShapeConstraintLayout markLayout = viewHolder.getView(R.id.item_dou_mark_scl);
        AppCompatTextView jfView = viewHolder.getView(R.id.item_dou_jf);
        AppCompatTextView textView = viewHolder.getView(R.id.item_dou_text);
        AppCompatImageView updateImg = viewHolder.getView(R.id.item_dou_icon_gx);

        // All four numeric fields are unboxed to int, so each must hold an Integer.
        int jf = item.getField(CommonOb.MultipleFields.STATUS);
        int  lf = item.getField(CommonOb.ExtendFields.EXTEND_1);
        int isAll = item.getField(CommonOb.ExtendFields.EXTEND_2);

        int isQd = item.getField(CommonOb.ExtendFields.EXTEND_3);
        String jfText = item.getField(CommonOb.MultipleFields.TITLE);
        String text = item.getField(CommonOb.MultipleFields.TEXT);

        // The amount always gets a "+" prefix, whatever the cell's state.
        jfView.setText("+" + jfText);

        if (isAll != -1) {
            // When EXTEND_3 is 1, the signed label replaces TEXT. Otherwise TEXT is used only when
            // it is non-empty, and the view keeps its earlier text when it is empty.
            if (isQd == 1) {
                textView.setText("已签");
            } else if (EmptyUtils.isNotEmpty(text)) {
                textView.setText(text);
            }
            // STATUS 1 marks the highlighted cell: a stronger orange gradient, orange text and a
            // visible icon that spins.
            if (jf == 1) {
                shapeConstraintLayout.getShapeDrawableBuilder()
                        .setStrokeGradientColors(Color.parseColor("#FFB251"), Color.parseColor("#FFF4D8"))
                        .setSolidGradientColors(Color.parseColor("#FFCA6B"), Color.parseColor("#FFF8DA"))
                        .buildBackgroundDrawable();

                updateImg.setVisibility(View.VISIBLE);
                initRota(updateImg);

                textView.setTextColor(Color.parseColor("#FC6A2A"));
                jfView.setTextColor(Color.parseColor("#FC6A2A"));

            } else {

                shapeConstraintLayout.getShapeDrawableBuilder()
                        .setStrokeGradientColors(Color.parseColor("#FFE693"), Color.parseColor("#FFFAEE"))
                        .setSolidGradientColors(Color.parseColor("#FFEFBF"), Color.parseColor("#FEFEFC"))
                        .buildBackgroundDrawable();

                updateImg.setVisibility(View.GONE);

                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_202124));
                jfView.setTextColor(Color.parseColor("#FFA140"));
            }
            // Alpha is reset to 1 because the dimmed branch sets 0.4, and a recycled view would
            // otherwise stay faded.
            shapeConstraintLayout.setAlpha(1f);
            textView.setAlpha(1f);
        } else {
            // In the dimmed state, EXTEND_1 equal to 1 shows the signed label, and any other value
            // shows the unsigned one.
            if (lf == 1) {
                textView.setText("已签");
            } else {
                textView.setText("未签");
            }
            shapeConstraintLayout.setAlpha(0.4f);
            textView.setAlpha(0.4f);

            shapeConstraintLayout.getShapeDrawableBuilder()
                    .setStrokeGradientColors(Color.parseColor("#FFE693"), Color.parseColor("#FFFAEE"))
                    .setSolidGradientColors(Color.parseColor("#FFEFBF"), Color.parseColor("#FEFEFC"))
                    .buildBackgroundDrawable();

            // The dimmed state always hides the icon and uses the grey text colour.
            updateImg.setVisibility(View.GONE);

            textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_text_60646b));

        }

    }

    /**
     * Spins the view around its own centre from 0 to 360 degrees at a constant speed, taking 2000
     * ms per turn. A repeat count of -1 makes it repeat with no end, and it starts after a 10 ms
     * offset. A new animation is started on every bind where STATUS is 1.
     */
    private void initRota(View img){
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setStartOffset(10);
        img.startAnimation(rotate);
    }

}

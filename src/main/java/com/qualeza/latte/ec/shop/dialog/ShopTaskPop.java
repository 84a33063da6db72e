/*
 * A result popup for a shop task, styled by type: types 1 and 3 use the success look, and 2 and 4
 * the not-completed look. The type first picks the title, the background and whether the title
 * suffix shows. The success or failure group then picks the top icon's size, the button text and
 * the message. Any other type leaves all of these at the layout's defaults, and the bottom button
 * only dismisses.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ui.widget.TextBoldView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ShopTaskPop extends BasePopupWindow {
    private int type;

    public ShopTaskPop(Context context,int type,String popString) {
        super(context);
        setContentView(createPopupById(R.layout.pop_task_pop));
        TextBoldView tvTaskTitle = findViewById(R.id.tv_task_title);
        AppCompatImageView ivTaskBackground = findViewById(R.id.iv_task_img);
        TextBoldView tvTaskTitleRight = findViewById(R.id.tv_task_title_suffix);
        TextView btnBottom = findViewById(R.id.btn_bottom);
        TextPaint bottomPaint = btnBottom.getPaint();
        // Fake bold makes the paint draw the button text heavier without needing a bold typeface.
        bottomPaint.setFakeBoldText(true);
        AppCompatTextView tvSuccessTitle = findViewById(R.id.tv_success_title);
        // Types 2 and 4 show the suffix beside the title, and types 1 and 3 hide it.
        if(type==1) {
            tvTaskTitle.setText("目标完成");
            ivTaskBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_task_g));
            tvTaskTitleRight.setVisibility(View.GONE);
        } else if(type ==2) {
            tvTaskTitle.setText("保级未完成");
            ivTaskBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_task_f));
            tvTaskTitleRight.setVisibility(View.VISIBLE);
        } else if(type ==3) {
            tvTaskTitle.setText("保级成功");
            ivTaskBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_task_g));
            tvTaskTitleRight.setVisibility(View.GONE);
        } else if(type ==4) {
            ivTaskBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_task_f));
            tvTaskTitle.setText("升级未完成");
            tvTaskTitleRight.setVisibility(View.VISIBLE);
        }

        ImageView iconTop = (ImageView) findViewById(R.id.icon_top);
        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) iconTop.getLayoutParams();
        // The success icon is 300 pt wide with no left margin. The failure icon is 123 pt wide and
        // inset 26 pt from the left.
        if(type==1||type==3) {
            topLayoutParams.width = AutoSizeUtils.pt2px(context,300);
            topLayoutParams.leftMargin = 0;
            btnBottom.setText("目标达成！干得漂亮！");
            tvSuccessTitle.setText("你真的超棒耶！\n给你点个赞");
            // Recolors the 超棒 part of the message in orange.
            TonnyUtil.tonnyColorStyle(context,
                    tvSuccessTitle,"超棒","#FF591A");
            iconTop.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_icon_shop_task_success));
        } else if(type==2||type==4) {
            topLayoutParams.width = AutoSizeUtils.pt2px(context,123);
            topLayoutParams.leftMargin = AutoSizeUtils.pt2px(context,26);
            btnBottom.setText("继续再接再厉");
            tvSuccessTitle.setText("只差一点点\n潜力值已拉满");
            iconTop.setBackground(ContextCompat.getDrawable(context,R.drawable.ios_icon_shop_task_fail));
        }
        // The edited params are assigned back so the view lays out again with the new width and
        // margin.
        iconTop.setLayoutParams(topLayoutParams);
        // The button closes the popup and reports nothing to the caller.
        btnBottom.setOnClickListener(v->{
          dismiss();
        });
    }


}

/*
 * Lets the user pick a start date and an end date, each with its own year-month-day wheel picker,
 * and returns both on confirm. Each picker's callback stores its date as a yyyy-MM-dd string. It
 * also recolors that side's text and underline in the app's main color. The confirm button passes
 * the two stored strings to OnSelectedListener and closes the dialog. A side that was never picked
 * is passed as null.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class StoreDefineTimeChooseDialog extends BasePopupWindow {
    Context mContext;
    OnSelectedListener listener;

    /**
     * Both start as null. Each is set only by its picker's select callback, as a yyyy-MM-dd string
     * such as "2020-01-31".
     */
    String startTime,endTime;

    TextView tvStartTime,tvEndTime;

    public interface OnSelectedListener{
        void selectedComplete(String startData,String endData);
    }

    private TimePickerView startPicker,endPicker;

    LinearLayoutCompat tvStartLine,tvEndLine;

    /**
     * Resolved once in the constructor. The pickers apply it to the date text and the underline
     * after a date is chosen.
     */
    private int selectLineColor = 0;

    /**
     * Click handlers are bound before initStartTime and initEndTime build the pickers. This works
     * because the handlers read startPicker and endPicker only when tapped, and by then the
     * constructor has finished.
     */
    public StoreDefineTimeChooseDialog(Context context, OnSelectedListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_define_time_choose));
        this.mContext = context;

        selectLineColor = ContextCompat.getColor(context,com.qualeza.latte.ui.R.color.app_main);
        RelativeLayout layoutToolbar = findViewById(R.id.layoutToolbar);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvStartLine = findViewById(R.id.tvStartLine);
        tvEndLine = findViewById(R.id.tvEndLine);

        // The toolbar gets a status-bar top margin only when its params are Toolbar.LayoutParams.
        // Any other parent type leaves it unchanged.
        ViewGroup.LayoutParams layoutParams = layoutToolbar.getLayoutParams();
        if (layoutParams instanceof Toolbar.LayoutParams) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) layoutParams;
            params.setMargins(0, getStatusBarTitle(), 0, 0);
        }
        this.listener = listener;
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Sends whatever the pickers last stored. Either value is still null if its
                    // picker was never confirmed.
                    listener.selectedComplete(startTime,endTime);
                }
                dismiss();
            }
        });

        findViewById(R.id.iconBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.layoutStartTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPicker.show();
            }
        });

        findViewById(R.id.layoutEndTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endPicker.show();
            }
        });

        initStartTime();
        initEndTime();
    }

    /**
     * Builds the start-date picker, which opens as a dialog. Only the year, month and day columns
     * are shown. The hour, minute and second labels belong to columns that setType hides.
     */
    private void initStartTime() {
        //时间选择器
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A new SimpleDateFormat is built per selection, so the stored string always has
                // the yyyy-MM-dd form the listener receives.
                startTime = TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd"));
                tvStartTime.setText(startTime);
                tvStartTime.setTextColor(selectLineColor);
                tvStartLine.setBackgroundColor(selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .isDialog(true)
                .setCancelColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//滚轮文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_666666))//滚轮文字颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Mirrors initStartTime for the end date. It differs only in its title and in writing to
     * endTime, tvEndTime and tvEndLine.
     */
    private void initEndTime() {
        //时间选择器
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd"));
                tvEndTime.setText(endTime);
                tvEndTime.setTextColor(selectLineColor);
                tvEndLine.setBackgroundColor(selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .isDialog(true)
                .setCancelColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_red_c20114))//滚轮文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, com.qualeza.latte.ui.R.color.ec_text_666666))//滚轮文字颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Returns the platform status_bar_height plus 10 pt. If the system dimension is missing, it
     * returns 30 dp.
     */
    public int getStatusBarTitle() {
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int result = mContext.getResources().getDimensionPixelSize(resourceId);
            return result + AutoSizeUtils.pt2px(mContext, 10);
        } else {
            return AutoSizeUtils.dp2px(mContext, 30);
        }
    }
}

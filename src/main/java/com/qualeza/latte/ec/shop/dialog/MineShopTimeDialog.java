/*
 * A date-range panel that lets the user pick a start day and an end day and returns both as
 * yyyy-MM-dd strings. The constructors only inflate the layout. setData must be called next: it
 * stores the earliest allowed day and runs initView, which finds the views, builds the two wheel
 * pickers and wires the clicks. Each picker's callback stores its Date and its string, then
 * recolors that side's text and underline. It refuses a start after the chosen end, or an end
 * before the chosen start. The commit button hands both strings to CommitInfoListener, and the
 * close icon and the dismiss area report onCancel.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Description:选择时间段
 */

public class MineShopTimeDialog extends FrameLayout implements View.OnClickListener {

    private CommitInfoListener listener;
    private AppCompatTextView mTvStartTime,mTvEndTime;
    private LinearLayoutCompat mTvStartLine,mTvEndLine;
    /**
     * mStartDate and mEndDate hold the picked days so each picker can check against the other.
     * mStartDate_limit is begin_date parsed into the lower bound of both pickers' ranges.
     */
    private Date mStartDate,mEndDate,mStartDate_limit;
    /**
     * mEndDay and mStartDay stay empty until a day is confirmed, and onClick treats empty as not
     * chosen.
     */
    private String mEndDay = "";
    private String mStartDay = "";
    private Context context;
    private View view;
    private TextBoldView tvDefineTimeTitle;
    private IconTextView iconDelete;
    private TextBoldView tvCommit;
    private TimePickerView startPicker,endPicker;
    private AppCompatTextView tv1;
    private LinearLayoutCompat layoutStartTime,layoutEndTime;
    private int selectLineColor;
    private String begin_date="";
    /**
     * Lower bound handed to both pickers' setRangDate. It is only created when begin_date is
     * non-empty, so otherwise it stays null.
     */
    private Calendar calendar;

    public MineShopTimeDialog(Context context) {
        super(context);
        init(context);
    }

    public MineShopTimeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineShopTimeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent and then added below so it fills this frame.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_mine_order_time_choose, null);
        addView(view,new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * limit_date_str is parsed with the same yyyy-MM-dd pattern in initView. Calling this again
     * rebuilds both pickers and replaces the click listeners set earlier.
     */
    public void setData(Context context,String limit_date_str) {
        this.context = context;
        begin_date =limit_date_str;
        initView();
    }

    public void initView() {
        tvDefineTimeTitle = (TextBoldView) view.findViewById(R.id.tvDefineTimeTitle);
        iconDelete = (IconTextView) view.findViewById(R.id.iconDelete);
        mTvStartTime = (AppCompatTextView) view.findViewById(R.id.tvStartTime);
        mTvStartLine = (LinearLayoutCompat) view.findViewById(R.id.tvStartLine);
        layoutStartTime = (LinearLayoutCompat) view.findViewById(R.id.layoutStartTime);
        tv1 = (AppCompatTextView) view.findViewById(R.id.tv1);
        mTvEndTime = (AppCompatTextView) view.findViewById(R.id.tvEndTime);
        mTvEndLine = (LinearLayoutCompat) view.findViewById(R.id.tvEndLine);
        layoutEndTime = (LinearLayoutCompat) view.findViewById(R.id.layoutEndTime);
        tvCommit = (TextBoldView) view.findViewById(R.id.tvCommit);

        iconDelete.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        //选中后文字与下划线的颜色
        selectLineColor = ContextCompat.getColor(context, R.color.ec_color_00a0e9);

        //可选日期最早为 begin_date
        if (EmptyUtils.isNotEmpty(begin_date)) {
            // The calendar is only created here, so an empty begin_date leaves the range start
            // unset for both pickers.
            calendar = Calendar.getInstance();
             mStartDate_limit = TimeUtils.string2Date(begin_date, new SimpleDateFormat("yyyy-MM-dd"));
             calendar.setTime(mStartDate_limit);
        }

        // The pickers must exist before the click handlers below can show them.
        initSatrtTime(context);
        initEndTime(context);
        layoutStartTime.setOnClickListener(view->{
            startPicker.show();
        });
        layoutEndTime.setOnClickListener(view->{
            endPicker.show();
        });

        // click_dismiss_fly is looked up on this frame rather than on view, and it reports the
        // same onCancel as the close icon.
        findViewById(R.id.click_dismiss_fly).setOnClickListener(view->{
            if(listener!=null){
                listener.onCancel();
            }
        });
    }

    //开始时间
    private void initSatrtTime(Context context) {

        // The callback runs when the user confirms a wheel choice. A day strictly after the chosen
        // end is rejected with a toast and nothing is stored, while a day equal to the end passes
        // because after is strict. setType shows only the year, month and day wheels, and the
        // range runs from the begin_date calendar to the current moment.
        startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (null!=mEndDate&&date.after(mEndDate)) {
                    ToastUtils.show("开始时间必须小于结束时间");
                    return;
                }
                // Kept as a Date so the end picker's callback can compare against it.
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setRangDate(calendar, Calendar.getInstance())
                .isDialog(false)
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();


    }

    //结束时间
    private void initEndTime(Context context) {
       // Mirrors the start picker. An end day strictly before the chosen start is rejected with
       // the same toast, and the wheels and range are set up the same way.
       endPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (null!=mStartDate&&date.before(mStartDate)) {
                    ToastUtils.show("开始时间必须小于结束时间");
                    return;
                }
                // Kept as a Date so the start picker's callback can compare against it.
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .isDialog(false)
                .setRangDate(calendar, Calendar.getInstance())
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, com.qualeza.latte.ui.R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();

    }

    @Override
    public void onClick(View view) {
        // The close icon reports cancel. The commit button validates both days before handing them
        // over.
        int id = view.getId();
        if (id == R.id.iconDelete) {
            if (listener != null) listener.onCancel();
        } else if (id == R.id.tvCommit) {
            if (listener != null) {
                // When both days are missing, only the start toast shows because of the else-if,
                // and the check below then skips commit. All of this, toasts included, runs only
                // when a listener has been set.
                if (EmptyUtils.isEmpty(mStartDay)) {
                    ToastUtils.show("请选择开始时间");
                } else if (EmptyUtils.isEmpty(mEndDay)) {
                    ToastUtils.show("请选择结束时间");
                }
                // Commit fires only when both strings are non-empty, for example start 2 days
                // before end, or both on the same day.
                if (EmptyUtils.isNotEmpty(mStartDay)&&EmptyUtils.isNotEmpty(mEndDay)) {
                    listener.commit(mStartDay, mEndDay);
                }
            }
        }

    }

    public void setListener(CommitInfoListener listener) {
        this.listener = listener;
    }

    /**
     * commit receives the two yyyy-MM-dd strings. This class never hides itself, so the caller
     * must close the panel on either callback.
     */
    public interface CommitInfoListener {
        void onCancel();

        void commit(String startTime, String endTime);
    }
}

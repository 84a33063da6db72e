/*
 * Builds a filter panel with a horizontal row of quick time chips, an optional first row of type
 * chips, and a custom start/end day range picked through two year-month-day wheel pickers. Tapping
 * a chip or picking a day only changes local state: a picked day deselects every time chip, and
 * tapping any chip clears the custom range. The confirm button collects the selected time chip
 * (whose begin and end replace the day strings), the selected first-row chip and the picked Dates,
 * and passes them to OnFiltterSureClickLisenter.onSureClick. Reset clears all three and calls
 * onResetClick. setData restores an earlier choice, and initTimeTypeDateAndTitle swaps in dialog
 * pickers and hides the buttons.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The widget is also the click listener for the date fields and buttons, and the item listener for
 * both chip adapters, so taps in either row end up in the same onItemClick.
 */
public class FilterPgTypeWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private Context mContext;

    /**
     * Key of the chosen time chip, empty when none; written by setData and the confirm scan,
     * cleared by resetTypeTime and onItemClick.
     */
    private String timeType = "";

    AppCompatTextView mTvTitle;
    LinearLayoutCompat mLayoutChoose;
    AppCompatTextView mTvSure;
    AppCompatTextView mTvReset;
    LinearLayoutCompat mLayoutEndTime;
    LinearLayoutCompat mTvEndLine;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTv1;
    LinearLayoutCompat mLayoutStartTime;
    LinearLayoutCompat mTvStartLine;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mTvDefineTimeTitle;

    /**
     * Gray line and text colors mark a range field that still shows its placeholder;
     * selectLineColor is used for both text and underline once a day is set.
     */
    private int grayLineColor = 0;
    private int selectLineColor = 0;
    private int grayTextColor = 0;

    /**
     * Picked days as yyyy-MM-dd text, empty when unset; mStartDate and mEndDate hold the same days
     * as Dates or null.
     */
    private String mEndDay = "";
    private String mStartDay = "";

    private String timeTypeTitle = "";
    RecyclerView mRecyclerView;
    AppCompatTextView mLayoutBottom;

    private Date mStartDate, mEndDate;

    /**
     * May stay null; every callback site checks it before calling.
     */
    private OnFiltterSureClickLisenter mListener;

    /**
     * Built in init and rebuilt by initTimeTypeDateAndTitle; onClick reads these fields at click
     * time, so it always shows the latest instance.
     */
    private TimePickerView startPicker, endPicker;

    /**
     * Quick time chips, seeded with initDate's list and replaceable through initTimeTypeData or
     * initTimeTypeDateAndTitle.
     */
    private FilterTimeAdapterV adapter;

    /**
     * First-row chips, empty until initType1Data fills them.
     */
    private FilterTimeAdapterV adapterSort;
    private RecyclerView mSortRecycler;

    //初始化类型 第一行title
    private AppCompatTextView mSortTv;
    /**
     * Key and title of the selected first-row chip, collected only when confirm is tapped.
     */
    private String type1 = "";
    private String type1Title = "";

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter lisenter) {
        this.mListener = lisenter;
    }

    public FilterPgTypeWidget(Context context) {
        super(context);
        init(context);
    }

    public FilterPgTypeWidget(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public FilterPgTypeWidget(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * The constructors call this once, so every public method can rely on the views, adapters and
     * pickers it creates.
     */
    private void init(final Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_filler_pg_type_widget, null);
        mTvTitle = rootView.findViewById(R.id.tvTimeTitle);
        mLayoutChoose = rootView.findViewById(R.id.layoutChoose);

        mTvSure = rootView.findViewById(R.id.tvSure);
        mTvReset = rootView.findViewById(R.id.tvReset);
        mLayoutEndTime = rootView.findViewById(R.id.layoutEndTime);
        mTvEndLine = rootView.findViewById(R.id.tvEndLine);
        mTvEndTime = rootView.findViewById(R.id.tvEndTime);
        mTv1 = rootView.findViewById(R.id.tv1);
        mLayoutStartTime = rootView.findViewById(R.id.layoutStartTime);
        mTvStartLine = rootView.findViewById(R.id.tvStartLine);
        mTvStartTime = rootView.findViewById(R.id.tvStartTime);
        mTvDefineTimeTitle = rootView.findViewById(R.id.tvDefineTimeTitle);

        mRecyclerView = rootView.findViewById(R.id.recycler);
        mLayoutBottom = rootView.findViewById(R.id.layoutBottom);
        mSortRecycler = rootView.findViewById(R.id.sort_recycler);
        mSortTv = rootView.findViewById(R.id.tvSort);


        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);

        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);

        // These colors must be set before the pickers are built, because the picker callbacks
        // paint the date fields with them.
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(context, R.color.ec_color_text_b8babf);
        selectLineColor = ContextCompat.getColor(context, R.color.app_main);

        initStartTime();
        initEndTime();

        // Tapping the bottom area hides the whole widget first, then tells the listener.
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onBottomClick();
                }
            }
        });

        addView(rootView);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager2);
        adapter = new FilterTimeAdapterV(initDate());
        // Change animations are turned off right after this, because every selection change
        // rebinds each chip through setData and would otherwise animate every item.
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Taps on time chips go to onItemClick, shared with the first row.
        adapter.setOnItemClickListener(this);

        //初始化类型 第一行
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mSortRecycler.setLayoutManager(layoutManager);
        // Starts empty so the first row shows no chips until initType1Data supplies them.
        adapterSort = new FilterTimeAdapterV(new ArrayList<>());
        mSortRecycler.setAdapter(adapterSort);
        ((SimpleItemAnimator) mSortRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterSort.setOnItemClickListener(this);

    }

    //初始化类型 第一行
    public void initType1Data(String sortTitle, List<FilterTimeBean> mList) {
        // Replaces the first-row chips and their label; selection flags are taken from the passed
        // beans as they are, and type1 is not updated until confirm.
        adapterSort.setNewData(mList);
        mSortTv.setText(sortTitle);
    }

    /**
     * Start picker shown without dialog style; setType keeps only the year, month and day wheels.
     */
    private void initStartTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // The end field still showing its placeholder means no end day was picked, so end
                // values left over from a confirmed time chip are dropped rather than paired with
                // the new start.
                if (mTvEndTime != null && mTvEndTime.getText().toString().contains("结束")) {
                    mEndDate = null;
                    mEndDay = "";
                }
                // A custom day replaces any quick time chip, so every chip is deselected and
                // timeType cleared before the field shows the picked day.
                resetTypeTime();

                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    /**
     * yyyy-MM-dd
     *
     * @param isDialog
     */
    private void initStartTime(boolean isDialog) {
        // Same start picker as the no-argument version except that isDialog chooses dialog style;
        // initTimeTypeDateAndTitle passes true.
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                if (mTvEndTime != null && mTvEndTime.getText().toString().contains("结束")) {
                    mEndDate = null;
                    mEndDay = "";
                }
                resetTypeTime();

                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .isDialog(isDialog)//是否显示为对话框样式
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    /**
     * End picker with dialog style chosen by isDialog; when the start field still shows its
     * placeholder, picking an end day clears the stored start values.
     */
    private void initEndTime(boolean isDialog) {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // Checked against the placeholder text set by resetDefineTime and setData, so it
                // holds only while no start day is shown.
                if (mTvStartTime != null && mTvStartTime.getText().toString().contains("开始")) {
                    mStartDate = null;
                    mStartDay = "";
                }
                resetTypeTime();

                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .isDialog(isDialog)//是否显示为对话框样式
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * End picker without dialog style, used by init; its callback behaves as in the dialog
     * version.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                if (mTvStartTime != null && mTvStartTime.getText().toString().contains("开始")) {
                    mStartDate = null;
                    mStartDay = "";
                }
                resetTypeTime();

                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")//标题文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置没有被选中项的颜色
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * 初始化数据
     *
     * @param startTime yyyy-MM-dd
     * @param endTime   yyyy-MM-dd
     */
    public void setData(String time, String timeTitle, String startTime, String endTime) {
        // Empty time means the filter was a custom range; any other value names a time chip to
        // select.
        timeType = time;
        timeTypeTitle = timeTitle;
        if (TextUtils.isEmpty(time)) {
            // resetTypeTime deselects the chips and also blanks timeType and timeTypeTitle, so the
            // title just stored does not survive this branch.
            resetTypeTime();

            mStartDay = startTime;
            mEndDay = endTime;
            // Parsed with the same yyyy-MM-dd pattern the pickers write.
            mStartDate = TimeUtils.string2Date(startTime, new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            // Each field shows its day in the selected color, or falls back to its gray
            // placeholder when the day is empty.
            if (!TextUtils.isEmpty(mStartDay)) {
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            } else {
                mTvStartTime.setText("开始时间");
                mTvStartTime.setTextColor(grayTextColor);
                mTvStartLine.setBackgroundColor(grayLineColor);
            }
            if (!TextUtils.isEmpty(mEndDay)) {
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            } else {
                mTvEndTime.setText("结束时间");
                mTvEndTime.setTextColor(grayTextColor);
                mTvEndLine.setBackgroundColor(grayLineColor);
            }
        } else {
            //类型
            List<FilterTimeBean> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                FilterTimeBean bean = data.get(i);
                // The loop stops at the first match, e.g. time "today" against the default list
                // selects only index 1.
                if (bean.timeType.equals(time)) {
                    bean.isSelected = true;
                    adapter.setData(i, bean);
                    break;
                }
            }
        }


    }

    /**
     * Puts both range fields back to placeholder text and gray, and clears the day strings and
     * Dates; the picker callbacks test for this placeholder text.
     */
    private void resetDefineTime() {
        mTvEndLine.setBackgroundColor(grayLineColor);
        mTvStartLine.setBackgroundColor(grayLineColor);

        mTvEndTime.setTextColor(grayTextColor);
        mTvStartTime.setTextColor(grayTextColor);

        mStartDay = "";
        mEndDay = "";
        mEndDate = null;
        mStartDate = null;
        mTvStartTime.setText("开始时间");
        mTvEndTime.setText("结束时间");
    }

    /**
     * Deselects every time chip, rebinding each one, and clears timeType and timeTypeTitle; the
     * first row is left as it is.
     */
    private void resetTypeTime() {
        //类型
        List<FilterTimeBean> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = data.get(i);
            bean.isSelected = false;
            adapter.setData(i, bean);
        }

        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * Same clearing as resetTypeTime, applied to the first row and to type1 and type1Title.
     */
    private void resetType1() {
        //类型
        List<FilterTimeBean> data = adapterSort.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = data.get(i);
            bean.isSelected = false;
            adapterSort.setData(i, bean);
        }

        type1 = "";
        type1Title = "";
    }

    /**
     * Replaces the time chips only; timeType and the range fields are left unchanged.
     */
    public void initTimeTypeData(List<FilterTimeBean> mList) {
        adapter.setNewData(mList);
    }

    /**
     * 设置时间类型数据和标题，隐藏底部按钮，时间选择器以对话框样式显示
     *
     * @param mList
     */
    public void initTimeTypeDateAndTitle(List<FilterTimeBean> mList, String timeTitle, String defineTitle) {
        adapter.setNewData(mList);
        // Titles change only when non-empty text is given; otherwise the layout's own titles stay.
        if (EmptyUtils.isNotEmpty(timeTitle)) {
            mTvTitle.setText(timeTitle);
        }
        if (EmptyUtils.isNotEmpty(defineTitle)) {
            mTvDefineTimeTitle.setText(defineTitle);
        }

        // With reset, confirm and the bottom area hidden, onSurePre is the only shown path that
        // delivers a result.
        mTvReset.setVisibility(View.GONE);
        mTvSure.setVisibility(View.GONE);
        mLayoutBottom.setVisibility(View.GONE);
        // Rebuilding replaces the pickers made in init, so later taps on the date fields open the
        // dialog versions.
        initStartTime(true);

        initEndTime(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the two date fields open their pickers, reset and confirm act on
        // the collected state.
        int i = v.getId();
        if (i == R.id.layoutStartTime) {
            startPicker.show(v);
        } else if (i == R.id.layoutEndTime) {
            endPicker.show(v);
        } else if (i == R.id.tvReset) {
            // State is cleared even when no listener is set; only the callback depends on it.
            resetDefineTime();
            resetTypeTime();
            resetType1();
            if (mListener != null) {
                mListener.onResetClick();
            }
        } else if (i == R.id.tvSure) {
            // Without a listener, confirm does nothing, not even collecting the selections.
            if (mListener != null) {
                //类型
                List<FilterTimeBean> data = adapter.getData();
                int size = data.size();
                // A selected chip's key, title, begin and end overwrite the fields, so its begin
                // and end replace any custom day strings while the Dates pass through unchanged.
                // If several are selected, as setData can leave, the last one wins; with none
                // selected, timeType keeps its current value.
                for (int j = 0; j < size; j++) {
                    FilterTimeBean bean = data.get(j);
                    if (bean.isSelected) {
                        timeType = bean.timeType;
                        timeTypeTitle = bean.timeTypeTitle;
                        mStartDay = bean.begin;
                        mEndDay = bean.end;
                    }
                }
                // Cleared before scanning so the result reflects only the current first-row
                // selection, not a previous confirm.
                type1 = "";
                type1Title = "";
                List<FilterTimeBean> data1 = adapterSort.getData();
                int size1 = data1.size();
                for (int j = 0; j < size1; j++) {
                    FilterTimeBean bean = data1.get(j);
                    if (bean.isSelected) {
                        type1 = bean.timeType;
                        type1Title = bean.timeTypeTitle;
                    }
                }

                // type1 is empty when no first-row item is selected now.
                mListener.onSureClick(timeType, timeTypeTitle, mStartDay, mEndDay, mStartDate, mEndDate, type1);
            }
        }
    }

    /**
     * 把当前选中的时间类型回调给监听者
     */
    public void onSurePre() {
        // Runs the time-chip half of the confirm logic and always passes an empty type1 without
        // reading the first row.
        if (mListener != null) {
            //类型
            List<FilterTimeBean> data = adapter.getData();
            int size = data.size();
            for (int j = 0; j < size; j++) {
                FilterTimeBean bean = data.get(j);
                if (bean.isSelected) {
                    timeType = bean.timeType;
                    timeTypeTitle = bean.timeTypeTitle;
                    mStartDay = bean.begin;
                    mEndDay = bean.end;
                }
            }
            mListener.onSureClick(timeType, timeTypeTitle, mStartDay, mEndDay, mStartDate, mEndDate, "");
        }

    }

    /**
     * Clears the range and the time chips without touching the first row and without calling the
     * listener.
     */
    public void reSetView() {
        resetDefineTime();
        resetTypeTime();
    }

    /**
     * Only onSureClick must be implemented; onResetClick and onBottomClick default to doing
     * nothing.
     */
    public interface OnFiltterSureClickLisenter {
        void onSureClick(String timeType, String timeTitle, String startTime, String endTime, Date startDate, Date endDate, String type1);

        default void onResetClick() {
        }

        default void onBottomClick() {
        }
    }

    /**
     * Returns the yesterday, today, current week and current month chips, all unselected with
     * empty begin and end, so confirming one of them sets both day strings to empty.
     */
    private List<FilterTimeBean> initDate() {
        List<FilterTimeBean> data = new ArrayList<>();
        FilterTimeBean f0 = new FilterTimeBean("total", "累计", "", "", false);
        FilterTimeBean f1 = new FilterTimeBean("yesterday", "昨日", "", "", false);
        FilterTimeBean f2 = new FilterTimeBean("today", "今日", "", "", false);
        FilterTimeBean f3 = new FilterTimeBean("current_week", "本周", "", "", false);
        FilterTimeBean f4 = new FilterTimeBean("current_month", "本月", "", "", false);
        data.add(f1);
        data.add(f2);
        data.add(f3);
        data.add(f4);
        return data;
    }

    /**
     * Handles taps in both chip rows; the adapter argument tells which row. Any tap clears the
     * custom range and timeType, then toggles the tapped chip and deselects the rest of that row,
     * e.g. tapping an already selected chip leaves the row with none selected. The other row keeps
     * its selection.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        resetDefineTime();
        timeType = "";
        timeTypeTitle = "";

        List data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            // The cast holds because both rows use FilterTimeAdapterV, whose items are
            // FilterTimeBean.
            FilterTimeBean bean = (FilterTimeBean) data.get(i);
            if (position == i) {
                bean.isSelected = !bean.isSelected;
            } else {
                bean.isSelected = false;
            }
            adapter.setData(i, bean);
        }
    }


}

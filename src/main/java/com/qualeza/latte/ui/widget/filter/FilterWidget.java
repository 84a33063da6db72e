/*
 * A time-range filter panel: a horizontal list of preset periods sits above two date pickers that
 * choose a custom start and end day, with reset and confirm actions. A preset and a custom range
 * exclude each other. Tapping a preset clears the custom days, and picking a day deselects every
 * preset. The choice is held in timeType and timeTypeTitle, the yyyy-MM-dd strings mStartDay and
 * mEndDay, and their Date counterparts. Confirming copies the selected preset's values over these
 * fields and passes all of them to the registered listener.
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
 * Acts as its own click listener for the two date rows and the reset and confirm buttons, and as
 * the item-click listener of the preset adapter.
 */
public class FilterWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Each bean's isSelected flag is the only record of which preset is chosen; every reset or
     * selection rewrites those flags and pushes each bean back through setData.
     */
    private FilterTimeAdapterV adapter;
    /**
     * Optional; each place that calls it checks for null first.
     */
    private OnFiltterSureClickLisenter mListener;

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter listener) {
        this.mListener = listener;
    }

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
    RecyclerView mRecyclerView;
    AppCompatTextView mLayoutBottom;

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    /**
     * An empty string means no preset is chosen; it is filled from the selected bean only at
     * confirm time.
     */
    private String timeType = "";
    /**
     * Zero until init resolves the real colours, so the pickers and reset methods must not run
     * before init.
     */
    private int grayLineColor = 0x00;
    private int selectLineColor = 0x00;
    private int grayTextColor = 0x00;

    /**
     * Date forms of the chosen custom days; null when unset or when a preset is chosen, and sent
     * to the listener beside the string forms.
     */
    private Date mEndDate;
    private Date mStartDate;

    /**
     * Custom days as yyyy-MM-dd text; an empty string means that end of the range is unset.
     */
    private String mEndDay = "";
    private String mStartDay = "";

    private String timeTypeTitle = "";
    private Context mContext;

    public FilterWidget(Context context) {
        super(context);
        init(context);
    }

    public FilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout, binds the child views, resolves
     * colours, builds both pickers in non-dialog form and fills the preset list with the defaults
     * from initDate.
     */
    private void init(Context context) {
        mContext = context;
        // Inflated with a null parent, so the root's XML layout params are ignored; addView below
        // gives it FrameLayout's default match-parent params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filler_widget, null);
        mTvTitle = view.findViewById(R.id.tvTimeTitle);
        mLayoutChoose = view.findViewById(R.id.layoutChoose);
        mTvSure = view.findViewById(R.id.tvSure);
        mTvReset = view.findViewById(R.id.tvReset);
        mLayoutEndTime = view.findViewById(R.id.layoutEndTime);
        mTvEndLine = view.findViewById(R.id.tvEndLine);
        mTvEndTime = view.findViewById(R.id.tvEndTime);
        mTv1 = view.findViewById(R.id.tv1);
        mLayoutStartTime = view.findViewById(R.id.layoutStartTime);
        mTvStartLine = view.findViewById(R.id.tvStartLine);
        mTvStartTime = view.findViewById(R.id.tvStartTime);
        mTvDefineTimeTitle = view.findViewById(R.id.tvDefineTimeTitle);
        mRecyclerView = view.findViewById(R.id.recycler);
        mLayoutBottom = view.findViewById(R.id.layoutBottom);

        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // The grey line colour is a fixed hex value, while the grey text and highlight colours
        // come from resources; the highlight is used for both the text and the underline of a
        // chosen day.
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(context, R.color.ec_color_text_b8babf);
        selectLineColor = ContextCompat.getColor(context, R.color.app_main);
        // The pickers are built here once; initTimeTypeDateAndTitler later replaces both with
        // dialog-style pickers.
        initStartTime();
        initEndTime();
        // A tap on the bottom area hides the widget first and then lets the listener react, for
        // example by hiding its own parent views.
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterWidget.this.setVisibility(GONE);
                if (FilterWidget.this.mListener != null) {
                    FilterWidget.this.mListener.onBottomClick();
                }
            }
        });
        addView(view);
        // Presets scroll horizontally in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Default presets until initTimeTypeData or initTimeTypeDateAndTitler replace them; the
        // next statement turns off change animations so the per-item setData refreshes redraw
        // without a fade.
        adapter = new FilterTimeAdapterV(initDate());
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Builds the start-day picker with only the year, month and day wheels shown. On a pick it
     * stores the Date and its yyyy-MM-dd text, clears the end day if its label still shows the
     * placeholder, deselects all presets and then highlights the chosen start day.
     */
    private void initStartTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                FilterWidget.this.mStartDate = date;
                FilterWidget.this.mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // The end label contains that placeholder word only while resetDefineTime or
                // setData's placeholder branch left it unset, so any stale end value is dropped
                // and the state matches the screen.
                if (FilterWidget.this.mTvEndTime != null && FilterWidget.this.mTvEndTime.getText().toString().contains("结束")) {
                    FilterWidget.this.mEndDate = null;
                    FilterWidget.this.mEndDay = "";
                }
                // Picking a custom day cancels any preset; resetTypeTime also blanks timeType and
                // timeTypeTitle, so a later confirm sends this custom range.
                FilterWidget.this.resetTypeTime();
                FilterWidget.this.mTvStartTime.setText(FilterWidget.this.mStartDay);
                FilterWidget.this.mTvStartTime.setTextColor(FilterWidget.this.selectLineColor);
                FilterWidget.this.mTvStartLine.setBackgroundColor(FilterWidget.this.selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false).build();
    }

    /**
     * Same start picker, but with isDialog so it opens as a dialog; only initTimeTypeDateAndTitler
     * calls this form.
     */
    private void initStartTime(boolean isDialog) {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                FilterWidget.this.mStartDate = date;
                FilterWidget.this.mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                if (FilterWidget.this.mTvEndTime != null && FilterWidget.this.mTvEndTime.getText().toString().contains("结束")) {
                    FilterWidget.this.mEndDate = null;
                    FilterWidget.this.mEndDay = "";
                }
                FilterWidget.this.resetTypeTime();
                FilterWidget.this.mTvStartTime.setText(FilterWidget.this.mStartDay);
                FilterWidget.this.mTvStartTime.setTextColor(FilterWidget.this.selectLineColor);
                FilterWidget.this.mTvStartLine.setBackgroundColor(FilterWidget.this.selectLineColor);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .isDialog(isDialog)
                .setSubCalSize(13)
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false).build();
    }

    /**
     * Dialog-capable end-day picker; its callback mirrors the start picker's callback with the
     * roles of start and end swapped.
     */
    private void initEndTime(boolean isDialog) {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                FilterWidget.this.mEndDate = date;
                FilterWidget.this.mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // Mirror of the start-side check: a start label still showing its placeholder
                // means no start day, so the start values are cleared.
                if (FilterWidget.this.mTvStartTime != null && FilterWidget.this.mTvStartTime.getText().toString().contains("开始")) {
                    FilterWidget.this.mStartDate = null;
                    FilterWidget.this.mStartDay = "";
                }
                FilterWidget.this.resetTypeTime();
                FilterWidget.this.mTvEndTime.setText(FilterWidget.this.mEndDay);
                FilterWidget.this.mTvEndTime.setTextColor(FilterWidget.this.selectLineColor);
                FilterWidget.this.mTvEndLine.setBackgroundColor(FilterWidget.this.selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .isDialog(isDialog)
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false).build();
    }

    /**
     * Non-dialog end-day picker built from init; its callback matches the dialog version above.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                FilterWidget.this.mEndDate = date;
                FilterWidget.this.mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                if (FilterWidget.this.mTvStartTime != null && FilterWidget.this.mTvStartTime.getText().toString().contains("开始")) {
                    FilterWidget.this.mStartDate = null;
                    FilterWidget.this.mStartDay = "";
                }
                FilterWidget.this.resetTypeTime();
                FilterWidget.this.mTvEndTime.setText(FilterWidget.this.mEndDay);
                FilterWidget.this.mTvEndTime.setTextColor(FilterWidget.this.selectLineColor);
                FilterWidget.this.mTvEndLine.setBackgroundColor(FilterWidget.this.selectLineColor);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false).build();
    }

    /**
     * Restores a saved filter state. An empty timeType means custom-range mode: presets are
     * cleared, the given strings are stored and parsed into Dates, and each label shows the day or
     * its grey placeholder. A non-empty timeType only marks the matching preset and leaves the
     * custom fields and the other presets as they are.
     */
    public void setData(String timeType, String timeTypeTitle, String startTime, String endTime) {
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        if (TextUtils.isEmpty(timeType)) {
            // resetTypeTime blanks timeType and timeTypeTitle, including the title assigned just
            // above.
            resetTypeTime();
            mStartDay = startTime;
            mEndDay = endTime;
            // Dates are parsed from the same strings so the string and Date forms describe the
            // same days.
            mStartDate = TimeUtils.string2Date(startTime, new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            // TextUtils.isEmpty treats null as empty, so a null start shows the placeholder, which
            // is the text the pickers' contains check looks for.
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
            // Only the first bean whose timeType matches is marked; each bean's timeType must be
            // non-null for equals to run.
            List<FilterTimeBean> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                FilterTimeBean bean = data.get(i);
                if (bean.timeType.equals(timeType)) {
                    bean.isSelected = true;
                    adapter.setData(i, bean);
                    break;
                }
            }
        }
    }

    /**
     * Clears the custom range back to its unset state: grey underlines and text, empty strings,
     * null Dates and the placeholder labels that the picker callbacks test for.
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
     * Deselects every preset and rewrites each bean through setData so its row redraws, then
     * blanks the preset type and title.
     */
    private void resetTypeTime() {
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
     * Replaces the preset list; any isSelected flags already set on the given beans carry over as
     * the current selection.
     */
    public void initTimeTypeData(List<FilterTimeBean> data) {
        adapter.setNewData(data);
    }

    /**
     * @param data 数据
     * @param tName 时间类型标题
     * @param sName 自定义时间标题
     */
    public void initTimeTypeDateAndTitler(List<FilterTimeBean> data, String tName, String sName) {
        // Besides replacing presets and the optional titles, this switches to embedded use: reset,
        // confirm and the bottom area are hidden, so a host must pull results through onSurePre.
        adapter.setNewData(data);
        if (EmptyUtils.isNotEmpty(tName)) {
            mTvTitle.setText(tName);
        }
        if(EmptyUtils.isNotEmpty(sName)){
            mTvDefineTimeTitle.setText(sName);
        }
        mTvReset.setVisibility(GONE);
        mTvSure.setVisibility(GONE);
        mLayoutBottom.setVisibility(GONE);

        // Rebuilds both pickers as dialogs, replacing the ones built in init.
        initStartTime(true);
        initEndTime(true);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the two date rows and the two buttons registered in init.
        int viewId = view.getId();
        if (viewId==R.id.layoutStartTime) {
            // The tapped row is passed to show.
            startPicker.show(view);
        } else if (viewId==R.id.layoutEndTime) {
            endPicker.show(view);
        } else if (viewId==R.id.tvReset) {
            // Reset clears both the custom range and the presets before notifying; the widget
            // stays visible.
            resetDefineTime();
            resetTypeTime();
            if (mListener != null) {
                mListener.onResetClick();
            }
        } else if (viewId==R.id.tvSure) {
            // The widget hides itself even when no listener is set.
            this.setVisibility(GONE);
            if (mListener != null) {
                List<FilterTimeBean> data = adapter.getData();
                int size = data.size();
                // If a preset is selected its type, title, begin and end overwrite the fields;
                // onItemClick keeps at most one selected. With no selection the custom range is
                // sent as stored. For example, choosing a default preset whose begin and end are
                // empty sends empty strings and null Dates, because onItemClick already nulled the
                // Dates.
                for (int i = 0; i < size; i++) {
                    FilterTimeBean bean = data.get(i);
                    if (bean.isSelected) {
                        timeType = bean.timeType;
                        timeTypeTitle = bean.timeTypeTitle;
                        mStartDay = bean.begin;
                        mEndDay = bean.end;
                    }
                }
                mListener.onSureClick(timeType, timeTypeTitle, mStartDay, mEndDay,mStartDate,mEndDate);
            }
        }
    }

    /**
     * Collects and reports the selection just as confirm does, but without hiding the widget;
     * intended for the embedded mode where the confirm button is gone. Nothing happens without a
     * listener.
     */
    public void onSurePre() {
        if (mListener != null) {
            List<FilterTimeBean> data = adapter.getData();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                FilterTimeBean bean = data.get(i);
                if (bean.isSelected) {
                    timeType = bean.timeType;
                    timeTypeTitle = bean.timeTypeTitle;
                    mStartDay = bean.begin;
                    mEndDay = bean.end;
                }
            }
            mListener.onSureClick(timeType, timeTypeTitle, mStartDay, mEndDay,mStartDate,mEndDate);
        }
    }

    /**
     * Clears both the custom range and the presets without notifying the listener.
     */
    public void reSetView() {
        resetDefineTime();
        resetTypeTime();
    }

    /**
     * Only onSureClick must be implemented; the reset and bottom-area callbacks default to doing
     * nothing.
     */
    public interface OnFiltterSureClickLisenter {
        void onSureClick(String timeType, String timeTypeTitle, String statrt, String end, Date mStartTime,Date mEndTime);

        default void onResetClick() {

        }

        default void onBottomClick() {

        }
    }

    /**
     * Default presets, each with empty begin and end and unselected. The returned list holds four
     * entries in the order yesterday, today, current week, current month.
     */
    private List<FilterTimeBean> initDate() {
        List<FilterTimeBean> mList = new ArrayList<>();
        FilterTimeBean bean = new FilterTimeBean("total", "累计", "", "", false);
        FilterTimeBean bean2 = new FilterTimeBean("yesterday", "昨日", "", "", false);
        FilterTimeBean bean3 = new FilterTimeBean("today", "今日", "", "", false);
        FilterTimeBean bean4 = new FilterTimeBean("current_week", "本周", "", "", false);
        FilterTimeBean bean5 = new FilterTimeBean("current_month", "本月", "", "", false);
        mList.add(bean2);
        mList.add(bean3);
        mList.add(bean4);
        mList.add(bean5);
        return mList;
    }

    /**
     * Selecting a preset first clears the custom range and the stored type. The tapped item then
     * toggles while every other item is deselected, so tapping the selected preset again leaves
     * none selected.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        resetDefineTime();
        timeType = "";
        timeTypeTitle = "";
        List data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = (FilterTimeBean) data.get(i);
            if (position == i) {
                // Toggling rather than setting true allows a second tap to deselect the preset.
                bean.isSelected = !bean.isSelected;
            } else {
                bean.isSelected = false;
            }
            adapter.setData(i, bean);
        }
    }
}

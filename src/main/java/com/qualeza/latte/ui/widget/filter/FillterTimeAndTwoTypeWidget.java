/*
 * Shows a dropdown filter panel with three single-choice chip rows, one of preset time ranges and
 * two of categories, plus a custom start/end date pair picked from year-month-day wheel pickers.
 * The host loads rows through initTimeTypeData, initType1Data and initType2Data, picks visible
 * sections with initView, and can restore an earlier choice with setData once the time rows are
 * loaded. A preset time chip and the custom dates exclude each other, since choosing either clears
 * the other. Confirming hides the panel and reports the resolved days and both category picks
 * through OnFiltterSureClickLisenter.
 */
package com.qualeza.latte.ui.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 时间筛选+两类筛选
 */
public class FillterTimeAndTwoTypeWidget extends FrameLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * adapter holds the preset time rows, and adapterType1 and adapterType2 hold the two category
     * rows; all three send taps to onItemClick, which tells the time row apart only by comparing
     * against the adapter field.
     */
    private FilterTimeAdapterV adapter,adapterType1,adapterType2;
    /** 类型数据 */
    private String  timeType = "",
                    type1 = "",type1Title = "",
                    type2 = "",type2Title = "";
    /**
     * View references filled once in init from the inflated layout; the start and end line views
     * are underline bars recolored to show whether a custom date is set.
     */
    LinearLayoutCompat mLayoutChoose,mTvEndLine,mTvStartLine, mLayoutStartTime, mLayoutEndTime;
    AppCompatTextView mTvSure,mLayoutBottom, mTvReset,mTvEndTime, mTv1, mTvStartTime,mTvDefineTimeTitle;
    TextBoldView mTvTimeTitle,mTvType1Title,mTvType2Title;
    RecyclerView                mRecyclerView,mRecyclerType1,mRecyclerType2;
    /**
     * Built once in init and reused for every tap on the start or end field.
     */
    private TimePickerView endPicker, startPicker;
    /**
     * selectLineColor marks a chosen custom date in both text and underline, while grayLineColor
     * and grayTextColor mark the empty placeholder state.
     */
    private int grayLineColor,selectLineColor,grayTextColor;
    /**
     * Dates of the custom range; null means that end has not been picked, and each picker uses
     * this to decide whether the other side's day string is stale.
     */
    private Date mStartDate,mEndDate;
    /**
     * Day strings sent to the listener; on confirm a selected preset overwrites them with its
     * begin and end, so they do not always come from the pickers.
     */
    private String mEndDay = "",mStartDay = "";
    private Context mContext;
    /**
     * Optional; every callback site checks for null, and without a listener confirm and the bottom
     * area still hide the panel.
     */
    private OnFiltterSureClickLisenter mListener;
    private String timeTypeTitle = "";

    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter listener){
        mListener = listener;
    }

    public FillterTimeAndTwoTypeWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FillterTimeAndTwoTypeWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FillterTimeAndTwoTypeWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // Inflated without a parent and attached below with addView, so all lookups here run on
        // the detached tree before it joins this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filler_time_two_type_widget, null);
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
        mTvType1Title = view.findViewById(R.id.tvType1Title);
        mTvType2Title = view.findViewById(R.id.tvType2Title);
        mTvTimeTitle = view.findViewById(R.id.tvTimeTitle);
        mRecyclerType1 = view.findViewById(R.id.recyclerType1);
        mRecyclerType2 = view.findViewById(R.id.recyclerType2);
        mRecyclerView = view.findViewById(R.id.recyclerTime);
        mLayoutBottom = view.findViewById(R.id.layoutBottom);
        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(context,R.color.ec_color_text_b8babf);
        selectLineColor = ContextCompat.getColor(context,R.color.app_main);
        // Both pickers are built up front, so later taps on the date fields only call show.
        initStartTime();
        initEndTime();
        // Tapping the area under the panel dismisses it without reporting any selection.
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mListener != null){
                    mListener.onBottomClick();
                }
            }
        });

        addView(view);


        //时间类型
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new FilterTimeAdapterV(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // 设置局部刷新动画关闭
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Every selection change rewrites each row through setData, so change animations are off
        // on all three lists to keep the rows from flashing on each tap.
        adapter.setOnItemClickListener(this);


        //类型1数据
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerType1.setLayoutManager(manager2);
        adapterType1 = new FilterTimeAdapterV(new ArrayList<>());
        mRecyclerType1.setAdapter(adapterType1);
        // 设置局部刷新动画关闭
        ((SimpleItemAnimator) mRecyclerType1.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterType1.setOnItemClickListener(this);


        //类型2数据
        LinearLayoutManager manager3 = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerType2.setLayoutManager(manager3);
        adapterType2 = new FilterTimeAdapterV(new ArrayList<>());
        mRecyclerType2.setAdapter(adapterType2);
        // 设置局部刷新动画关闭
        ((SimpleItemAnimator) mRecyclerType2.getItemAnimator()).setSupportsChangeAnimations(false);
        adapterType2.setOnItemClickListener(this);
    }

    /**
     * Builds the start-date picker; on submit it stores the date, clears any preset chip via
     * resetTypeTime, and highlights the start field. When no end date has been picked, mEndDay is
     * emptied so an end day left over from a confirmed preset is not sent as part of the custom
     * range.
     */
    private void initStartTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd"));
                if (mEndDate == null) mEndDay = "";
                resetTypeTime();
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext,R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext,R.color.ec_color_text_b8babf))
                .setTextColorCenter(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext,R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Mirror of initStartTime for the end field, which likewise empties mStartDay when mStartDate
     * is null; both pickers show only the year, month and day columns, so the hour, minute and
     * second labels never appear.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date,new SimpleDateFormat("yyyy-MM-dd"));
                if (mStartDate == null) mStartDay = "";
                resetTypeTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setContentTextSize(16)
                .setCancelColor(ContextCompat.getColor(mContext,R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext,R.color.ec_color_text_b8babf))
                .setTextColorCenter(ContextCompat.getColor(mContext,R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(mContext,R.color.ec_text_666666))
                .setLabel("", "", "", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Restores an earlier choice. An empty timeType means a custom range: presets are deselected,
     * both day strings are parsed back into dates, and each field shows its day or the gray
     * placeholder. Otherwise the first time row whose timeType matches is marked selected and the
     * method returns, leaving other rows' flags and the custom fields untouched. Example: timeType
     * "" with a start day and endDay "" shows the start day in the main color and the end field as
     * gray placeholder.
     */
    public void setData(String timeType,String timeTypeTitle,String startDay,String endDay){
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        if (TextUtils.isEmpty(timeType)){
            // resetTypeTime also clears timeType and timeTypeTitle, including the title stored
            // just above.
            resetTypeTime();
            mStartDay = startDay;
            mEndDay = endDay;
            // Rebuilt so the pickers' null checks on mStartDate and mEndDate match the restored
            // strings.
            mStartDate = TimeUtils.string2Date(mStartDay,new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay,new SimpleDateFormat("yyyy-MM-dd"));
            if (!TextUtils.isEmpty(mStartDay)){
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }else{
                mTvStartTime.setText("开始时间");
                mTvStartTime.setTextColor(grayTextColor);
                mTvStartLine.setBackgroundColor(grayLineColor);
            }
            if (!TextUtils.isEmpty(mEndDay)){
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }else{
                mTvEndTime.setText("结束时间");
                mTvEndTime.setTextColor(grayTextColor);
                mTvEndLine.setBackgroundColor(grayLineColor);
            }
        }else{
            // Searches only rows already loaded, so initTimeTypeData must run first or no preset
            // is matched.
            List<FilterTimeBean> timeList = adapter.getData();
            int size = timeList.size();
            for (int i = 0; i < size; i++) {
                FilterTimeBean bean = timeList.get(i);
                // equals is called on the bean's value, so each loaded time bean needs a non-null
                // timeType here.
                if (bean.timeType.equals(timeType)){
                    bean.isSelected = true;
                    adapter.setData(i,bean);
                    return;
                }
            }
        }
    }

    /**
     * Returns the custom range to its empty state with placeholder texts, gray colors, empty day
     * strings and null dates; called on a preset tap and on reset.
     */
    private void resetDefineTime(){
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
     * Deselects every preset time row, refreshing each, and clears the stored preset type and
     * title without touching the custom dates.
     */
    private void resetTypeTime(){
        List<FilterTimeBean> timeList = adapter.getData();
        int size = timeList.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = timeList.get(i);
            bean.isSelected = false;
            adapter.setData(i,bean);
        }
        timeType = "";
        timeTypeTitle = "";
    }


    /** =====================================================配置数据====================================== */
    public void initView(boolean timeIsShow,boolean defineIsShow,boolean type1IsShow,boolean type2IsShow){
        // Each flag shows or hides a section's title together with its list; the custom flag also
        // covers mTv1 along with both date fields.
        mRecyclerView.setVisibility(timeIsShow ? View.VISIBLE : View.GONE);
        mTvTimeTitle.setVisibility(timeIsShow ? View.VISIBLE : View.GONE);
        mLayoutStartTime.setVisibility(defineIsShow ? View.VISIBLE : View.GONE);
        mTvDefineTimeTitle.setVisibility(defineIsShow ? View.VISIBLE : View.GONE);
        mLayoutEndTime.setVisibility(defineIsShow ? View.VISIBLE : View.GONE);
        mTv1.setVisibility(defineIsShow ? View.VISIBLE : View.GONE);
        mTvType1Title.setVisibility(type1IsShow ? View.VISIBLE : View.GONE);
        mRecyclerType1.setVisibility(type1IsShow ? View.VISIBLE : View.GONE);
        mTvType2Title.setVisibility(type2IsShow ? View.VISIBLE : View.GONE);
        mRecyclerType2.setVisibility(type2IsShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the first category row and its title; rows keep whatever isSelected flags the
     * caller's beans carry, and confirm reports those.
     */
    public void initType1Data(String type1Title,List<FilterTimeBean> type1List){
        adapterType1.setNewData(type1List);
        mTvType1Title.setText(type1Title);
    }

    /**
     * Same as initType1Data for the second category row.
     */
    public void initType2Data(String type2Title,List<FilterTimeBean> type2List){
        adapterType2.setNewData(type2List);
        mTvType2Title.setText(type2Title);
    }

    /**
     * Replaces the preset time rows and their title; call this before setData so a preset can be
     * matched.
     */
    public void initTimeTypeData(String timeTypeTitle,List<FilterTimeBean> timeTypeList){
        adapter.setNewData(timeTypeList);
        mTvTimeTitle.setText(timeTypeTitle);
    }
    /** =====================================================配置数据====================================== */



    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, since this one listener serves the two date fields,
        // reset and confirm.
        int id = v.getId();
        if (id == R.id.layoutStartTime) {
            startPicker.show(v);
        } else if (id == R.id.layoutEndTime) {
            endPicker.show(v);
        } else if (id == R.id.tvReset) {
            // Reset clears all four selections but leaves the panel open, unlike confirm.
            clearSelectedData();
            if (mListener != null){
                mListener.onResetClick();
            }
        } else if (id == R.id.tvSure) {
            // Hidden before the listener check, so confirm closes the panel even with no listener.
            setVisibility(GONE);
            if (mListener != null){
                // A selected preset replaces the day strings with its begin and end; with no
                // preset selected, the days from the pickers or setData are sent. If several rows
                // were flagged the last wins, though taps through onItemClick leave at most one.
                List<FilterTimeBean> timeList = adapter.getData();
                int size = timeList.size();
                for (int i = 0; i < size; i++) {
                    FilterTimeBean bean = timeList.get(i);
                    if (bean.isSelected){
                        timeType = bean.timeType;
                        timeTypeTitle = bean.timeTypeTitle;
                        mStartDay = bean.begin;
                        mEndDay = bean.end;
                    }
                }

                // type1 and type2 take the selected item's values, or stay empty when nothing is
                // selected.
                type1 = "";
                type1Title = "";
                List<FilterTimeBean> timeList1 = adapterType1.getData();
                int size1 = timeList1.size();
                for (int i = 0; i < size1; i++) {
                    FilterTimeBean bean = timeList1.get(i);
                    if (bean.isSelected){
                        type1 = bean.timeType;
                        type1Title = bean.timeTypeTitle;
                    }
                }

                type2 = "";
                type2Title = "";
                List<FilterTimeBean> timeList2 = adapterType2.getData();
                int size2 = timeList2.size();
                for (int i = 0; i < size2; i++) {
                    FilterTimeBean bean = timeList2.get(i);
                    if (bean.isSelected){
                        type2 = bean.timeType;
                        type2Title = bean.timeTypeTitle;
                    }
                }

                // timeType and timeTypeTitle are updated above but not passed; the listener gets
                // only the resolved days and both category picks.
                mListener.onSureClick(mStartDay,mEndDay,type1,type1Title,type2,type2Title);
            }
        }
    }

    /**
     * Public so the host can clear every selection without triggering onResetClick.
     */
    public void clearSelectedData(){
        resetDefineTime();
        resetTypeTime();
        resetType1();
        resetType2();
    }

    /**
     * Does for the first category row what resetTypeTime does for the time row.
     */
    private void resetType1(){
        List<FilterTimeBean> timeList = adapterType1.getData();
        int size = timeList.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = timeList.get(i);
            bean.isSelected = false;
            adapterType1.setData(i,bean);
        }
        type1 = "";
        type1Title = "";
    }

    /**
     * Does for the second category row what resetTypeTime does for the time row.
     */
    private void resetType2(){
        List<FilterTimeBean> timeList = adapterType2.getData();
        int size = timeList.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = timeList.get(i);
            bean.isSelected = false;
            adapterType2.setData(i,bean);
        }
        type2 = "";
        type2Title = "";
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap in the time row clears the custom range first, even when that tap deselects the
        // preset; category taps leave the dates alone.
        if (adapter == this.adapter){
            resetDefineTime();
        }

        // Single choice with toggle: the tapped row flips and every other row is cleared. Example:
        // rows A, B, C with B selected; tapping B leaves none selected, while tapping C leaves
        // only C.
        List<FilterTimeBean> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            FilterTimeBean bean = data.get(i);
            if (position == i){
                bean.isSelected = !bean.isSelected;
            }else{
                bean.isSelected = false;
            }
            adapter.setData(i,bean);
        }
    }

    /************************************回调接口**************************************/
    public interface OnFiltterSureClickLisenter {
        /**
         * The only required callback; picker days are yyyy-MM-dd, a day is empty when neither a
         * preset nor a custom date supplied it, and each type pair is empty when nothing is
         * selected in that row.
         */
        void onSureClick(String startTime,String endTime,String type1,String type1Title,String type2,String type2Title);

        /**
         * Fired after a tap below the panel has hidden it.
         */
        default void onBottomClick(){}

        /**
         * Fired after reset has cleared all selections, with the panel still shown.
         */
        default void onResetClick(){}
    }
    /************************************回调接口**************************************/
}

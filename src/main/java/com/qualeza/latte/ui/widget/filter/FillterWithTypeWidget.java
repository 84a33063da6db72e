/*
 * A dropdown-style filter panel lets the user pick a member type and either one preset time range
 * or a custom start and end date, then reports the choice to a listener. init inflates the layout
 * once, wires every click to onClick, builds two date-only pickers and adds the inflated tree as
 * the only child. Tapping a list preset clears the custom dates through resetDefineTime, and
 * picking a date clears the list selection through resetTypeTime. The selection lives in the
 * fields type, timeType, timeTypeTitle, mStartDay and mEndDay: setData fills them and the confirm
 * button reads them back. initTimeTypeData must run before setData, otherwise the preset lookup
 * finds an empty adapter.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles its own child clicks in onClick, which picks the branch by view id.
 */
public class FillterWithTypeWidget extends FrameLayout implements View.OnClickListener {
    AppCompatTextView mLayoutBottom;
    LinearLayoutCompat mLayoutChoose;
    LinearLayoutCompat mLayoutEndTime;
    LinearLayoutCompat mTvEndLine;
    AppCompatTextView mTvReset;
    AppCompatTextView mTvSure;
    AppCompatTextView mTvEndTime;
    AppCompatTextView mTv1;
    LinearLayoutCompat mLayoutStartTime;
    LinearLayoutCompat mTvStartLine;
    AppCompatTextView mTvStartTime;
    AppCompatTextView mTvDefineTimeTitle;
    AppCompatTextView mTvMonthday;
    AppCompatTextView mTvWeekday;
    AppCompatTextView mTvYesterday;
    AppCompatTextView mTvToday;
    LinearLayoutCompat mLayoutType;
    AppCompatTextView mTvMember;
    AppCompatTextView mTvSvip;
    AppCompatTextView mTvSilver;
    AppCompatTextView mTvGold;
    /**
     * Built once in init; each picker's callback stores its date in mStartDate/mStartDay or
     * mEndDate/mEndDay.
     */
    private TimePickerView startPicker, endPicker;
    private FilterTimeAdapter adapter;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private Date mStartDate, mEndDate;
    /**
     * An empty string means nothing is chosen; the resets write "" rather than null, so the
     * listener gets "" for any part left unset.
     */
    private String timeType = "", mEndDay = "", mStartDay = "", timeTypeTitle = "", type = "";
    /**
     * Resolved in init and used to switch the custom-date rows between the unselected and
     * highlighted look.
     */
    private int grayLineColor = 0, selectLineColor = 0, grayTextColor = 0;
    /**
     * Collects every list passed to initTimeTypeData; click, confirm and setData logic read
     * adapter.getData() instead.
     */
    private List<MultipleItemEntity> mData = new ArrayList<>();
    private OnFiltterSureClickLisenter mListener;


    public void setOnFiltterSureClickLisenter(OnFiltterSureClickLisenter listener) {
        this.mListener = listener;
    }

    /**
     * onSureClick receives the widget's current selection; the other two callbacks are default
     * no-ops, so an implementer only has to supply onSureClick.
     */
    public interface OnFiltterSureClickLisenter {
        void onSureClick(String type, String timeType, String timeTypeTitle, String startTime, String endTime);

        default void onBottomClick() {

        }

        default void onResetClick() {

        }
    }

    public FillterWithTypeWidget(Context context) {
        super(context);
        init(context);
    }

    public FillterWithTypeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FillterWithTypeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with a null parent means the root's XML layout params are not applied; addView at
     * the end attaches it with FrameLayout's default params.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filler_widget_with_type, null);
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
        mTvMonthday = view.findViewById(R.id.tvMonthday);
        mTvWeekday = view.findViewById(R.id.tvWeekday);
        mTvYesterday = view.findViewById(R.id.tvYesterday);
        mTvToday = view.findViewById(R.id.tvToday);
        mLayoutBottom = view.findViewById(R.id.layoutBottom);
        mTvMember = view.findViewById(R.id.tvMember);
        mTvSvip = view.findViewById(R.id.tvSvip);
        mTvSilver = view.findViewById(R.id.tvSilver);
        mTvGold = view.findViewById(R.id.tvGold);
        mLayoutType = view.findViewById(R.id.layoutType);
        mRecyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        // Starts empty; initTimeTypeData appends the preset items later.
        adapter = new FilterTimeAdapter(new ArrayList<MultipleItemEntity>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles single selection: the tapped item flips STATUS between 1 and 0 and every
                // other item is set to 0. With statuses [0,1,0], tapping position 1 gives [0,0,0]
                // and tapping position 2 gives [0,0,1].
                List<MultipleItemEntity> datas = adapter.getData();
                //选中类型时间 重置自定义时间
                resetDefineTime();
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = datas.get(i);
                    if (position == i) {
                        // The cast requires STATUS to hold a non-null Integer on every item; a
                        // missing value would fail on unboxing.
                        entity.setField(CommonOb.MultipleFields.STATUS, (Integer) entity.getField(CommonOb.MultipleFields.STATUS) == 1 ? 0 : 1);
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                    // Writes the entity back at the same index so the adapter refreshes that row.
                    adapter.setData(i, entity);
                }
            }

        });
        mLayoutStartTime.setOnClickListener(this);
        mLayoutEndTime.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvToday.setOnClickListener(this);
        mTvYesterday.setOnClickListener(this);
        mTvMonthday.setOnClickListener(this);
        mTvWeekday.setOnClickListener(this);
        mTvMember.setOnClickListener(this);
        mTvGold.setOnClickListener(this);
        mTvSilver.setOnClickListener(this);
        mTvSvip.setOnClickListener(this);

        grayLineColor = Color.parseColor("#D8D8D8");
        grayTextColor = ContextCompat.getColor(context, R.color.ec_text_333333);
        selectLineColor = ContextCompat.getColor(context, R.color.app_main);
        // Both pickers read mContext, so they are built only after it is assigned above.
        initSatrtTime();
        initEndTime();
        mLayoutBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bottom area hides the panel without reporting the selection; only
                // onBottomClick is notified.
                FillterWithTypeWidget.this.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onBottomClick();
                }
            }
        });
        addView(view);
    }

    /**
     * The type array shows only year, month and day wheels, so the selected Date carries no chosen
     * time of day; the callback formats it as yyyy-MM-dd for display and for onSureClick.
     */
    private void initSatrtTime() {
        startPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mStartDate = date;
                mStartDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // Choosing a custom start date drops any preset list selection and clears
                // timeType, so confirm reports the custom range instead.
                resetTypeTime();
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(selectLineColor);
                mTvStartLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择开始时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置未选中项文字颜色
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Mirrors the start picker but writes the end fields; the two dates are picked independently
     * of each other.
     */
    private void initEndTime() {
        endPicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mEndDate = date;
                mEndDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                // Same exclusivity as the start picker: any list preset is deselected once an end
                // date is chosen.
                resetTypeTime();
                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(selectLineColor);
                mTvEndLine.setBackgroundColor(selectLineColor);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)//确定和取消文字大小
                .setContentTextSize(16)//滚轮文字大小
                .setCancelColor(ContextCompat.getColor(mContext, R.color.ec_text_666666))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.ec_text_333333))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114))//设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.ec_text_666666))//设置未选中项文字颜色
                .setLabel("", "", "", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }

    /**
     * Appends instead of replacing, so calling it twice shows every item twice.
     */
    public void initTimeTypeData(List<MultipleItemEntity> datas) {
        mData.addAll(datas);
        adapter.addData(datas);
    }

    /**
     * @param timeTypeTitle 时间名字
     * @param timeType      时间类型
     * @param type          筛选类型
     * @param startTime     开始时间
     * @param endTime       结束时间
     */
    public void setData(String type, String timeType, String timeTypeTitle, String startTime, String endTime) {
        // Overwrites all three selection fields before the view is updated, whichever branch runs
        // below.
        this.timeType = timeType;
        this.timeTypeTitle = timeTypeTitle;
        this.type = type;
        // An empty timeType means the caller is restoring a custom date range; the strings are
        // shown as given and also parsed back into Dates with the same yyyy-MM-dd pattern.
        if (TextUtils.isEmpty(timeType)) {
            //使用自定义时间
            resetTypeTime();
            mStartDay = startTime;
            mEndDay = endTime;
            mStartDate = TimeUtils.string2Date(startTime, new SimpleDateFormat("yyyy-MM-dd"));
            mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            mTvStartTime.setText(mStartDay);
            mTvEndTime.setText(mEndDay);
            mTvEndTime.setTextColor(selectLineColor);
            mTvEndLine.setBackgroundColor(selectLineColor);
            mTvStartTime.setTextColor(selectLineColor);
            mTvStartLine.setBackgroundColor(selectLineColor);
        } else {
            // Items other than the match keep whatever STATUS they already had; if no TITLE equals
            // timeType, nothing is marked.
            List<MultipleItemEntity> all = adapter.getData();
            int size = all.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity data = all.get(i);
                // Matches the item's TITLE field against timeType, and marks only the first match
                // as selected.
                if (data.getField(CommonOb.MultipleFields.TITLE).equals(timeType)) {
                    data.setField(CommonOb.MultipleFields.STATUS, 1);
                    adapter.setData(i, data);
                    break;
                }
            }
        }
        // Maps type codes to buttons: "1" member, "2" SVIP, "3" silver, "5" gold; any other code
        // selects none, and buttons selected earlier are not cleared here.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                    mTvMember.setSelected(true);
                    break;
                case "2":
                    mTvSvip.setSelected(true);
                    break;
                case "3":
                    mTvSilver.setSelected(true);
                    break;
                case "5":
                    mTvGold.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns both custom-date rows to their placeholder text and gray colors and forgets the
     * chosen dates.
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
     * Sets STATUS to 0 on every list item, refreshing each row, and empties the preset fields.
     */
    private void resetTypeTime() {
        List<MultipleItemEntity> all = adapter.getData();
        int size = all.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity data = all.get(i);
            data.setField(CommonOb.MultipleFields.STATUS, 0);
            adapter.setData(i, data);
        }
        timeType = "";
        timeTypeTitle = "";
    }

    /**
     * Deselects all four type buttons and empties the type code.
     */
    private void resetType() {
        mTvMember.setSelected(false);
        mTvSvip.setSelected(false);
        mTvSilver.setSelected(false);
        mTvGold.setSelected(false);
        type = "";
    }

    /**
     * Drives the selected state of the four fixed preset labels; each caller in onClick passes
     * exactly one true.
     */
    private void changeTypeTimeView(boolean today, boolean yestoday, boolean weekday, boolean monthday) {
        mTvToday.setSelected(today);
        mTvYesterday.setSelected(yestoday);
        mTvWeekday.setSelected(weekday);
        mTvMonthday.setSelected(monthday);
    }

    private void changeTypeView(boolean member, boolean svip, boolean silver, boolean gold) {
        mTvMember.setSelected(member);
        mTvSvip.setSelected(svip);
        mTvSilver.setSelected(silver);
        mTvGold.setSelected(gold);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutStartTime) {
            // Each picker opens from the row that was tapped, passed as v.
            startPicker.show(v);
        } else if (id == R.id.layoutEndTime) {
            endPicker.show(v);
        } else if (id == R.id.tvReset) {
            // Clears custom dates, list presets and type in that order, then lets the listener
            // react.
            resetDefineTime();
            resetTypeTime();
            resetType();
            if (mListener != null) {
                mListener.onResetClick();
            }
        } else if (id == R.id.tvSure) {
            // Hides the panel first, then scans the list. Each item with STATUS 1 overwrites
            // timeType and timeTypeTitle, so with at most one selected that item wins. If none is
            // selected, timeType keeps the value from setData or a fixed preset tap, which can be
            // "".
            this.setVisibility(View.GONE);
            List<MultipleItemEntity> datas = adapter.getData();
            int size = datas.size();
            for (int i = 0; i < size; i++) {
                MultipleItemEntity entity = datas.get(i);
                // Requires STATUS to be a non-null Integer here too; the int cast unboxes it.
                if ((int) entity.getField(CommonOb.MultipleFields.STATUS) == 1) {
                    this.timeType = (String) entity.getField(CommonOb.MultipleFields.TITLE);
                    this.timeTypeTitle = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                }
            }
            if (mListener != null) {
                mListener.onSureClick(type, timeType, timeTypeTitle, mStartDay, mEndDay);
            }
        } else if (id == R.id.tvToday) {
            // The fixed preset labels store a keyword plus the label text shown; they do not touch
            // the custom dates or the list selection.
            timeType = "today";
            timeTypeTitle = mTvToday.getText().toString();
            changeTypeTimeView(true, false, false, false);
        } else if (id == R.id.tvYesterday) {
            timeType = "yesterday";
            timeTypeTitle = mTvYesterday.getText().toString();
            changeTypeTimeView(false, true, false, false);
        } else if (id == R.id.tvWeekday) {
            timeType = "current_week";
            timeTypeTitle = mTvWeekday.getText().toString();
            changeTypeTimeView(false, false, true, false);
        } else if (id == R.id.tvMonthday) {
            timeType = "current_month";
            timeTypeTitle = mTvMonthday.getText().toString();
            changeTypeTimeView(false, false, false, true);
        } else if (id == R.id.tvMember) {
            // Type buttons store the same codes setData accepts, and changeTypeView highlights
            // only the tapped button.
            type = "1";
            changeTypeView(true, false, false, false);
        } else if (id == R.id.tvSvip) {
            type = "2";
            changeTypeView(false, true, false, false);
        } else if (id == R.id.tvSilver) {
            type = "3";
            changeTypeView(false, false, true, false);
        } else if (id == R.id.tvGold) {
            type = "5";
            changeTypeView(false, false, false, true);
        }
    }

    /**
     * Clears every selection like the reset button, but without calling onResetClick.
     */
    public void reSetView() {
        resetDefineTime();
        resetTypeTime();
        resetType();
    }
}

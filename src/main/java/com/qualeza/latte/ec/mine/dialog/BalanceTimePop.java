/*
 * Shows a panel for choosing a balance query period: a three-column grid of preset options plus
 * start and end date fields, with commit and cancel reported through onCommitListener. The
 * constructors only inflate the layout. setData stores the options, the preset texts and the mode,
 * then initView binds the views and wires every handler, so no picker or commit works until
 * setData has run. The mode held in type decides the flow: 4 picks one month, 5 picks a day range,
 * and any other preset is committed as soon as its grid item is tapped. mStartDay and mEndDay hold
 * the text that is committed, while mStartDate and mEndDate let the day pickers keep the start no
 * later than the end.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.BalanceTimeAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Besides hosting the panel, the frame itself is the click listener for the cancel and delete
 * views wired in initView.
 */
public class BalanceTimePop extends FrameLayout implements View.OnClickListener {

    private Context context;
    private View view;
    private RecyclerView timeChooseList;
    private List<MultipleItemEntity> listData;
    protected BalanceTimeAdapter adapter;
    private AppCompatTextView tvCancel;
    private TextBoldView tvCommit;
    private LinearLayoutCompat layoutStartTime;
    private AppCompatTextView tv1;
    private LinearLayoutCompat layoutEndTime;
    private AppCompatTextView mTvStartTime;  //开始时间
    private LinearLayoutCompat tvStartLine;
    private AppCompatTextView mTvEndTime; // 结束时间
    private LinearLayoutCompat tvEndLine;
    /**
     * Start and end text that gets committed: yyyy-MM for the start in month mode, yyyy-MM-dd in
     * range mode. Both stay null until set from showTime, the range text, a grid tap or a picker.
     */
    private String mStartDay = null;
    private String mEndDay = null;
    /**
     * Parsed days used for the before/after checks in the day pickers. The month picker also
     * writes mStartDate, but no month-mode path reads it.
     */
    private Date mStartDate = null;
    private Date mEndDate = null;
    /**
     * Rebuilt from scratch on every tap of a date field, so each picker opens with fresh bounds.
     */
    private TimePickerView startPicker = null;
    private TimePickerView endPicker = null;
    /**
     * May stay null; every callback site checks it first.
     */
    private onCommitListener listener;
    // 4: 按月份选择, 5: 自定义起止日期, 其他: 直接提交所选项的时间段
    private int type = 4;
    /**
     * Preset text from setData: a yyyy-MM month in month mode, start~end days in range mode. Grid
     * taps later overwrite it with the current month or today's day.
     */
    private String currentTime;
    /**
     * In month mode it takes priority over currentTime as the initial month and becomes mStartDay.
     */
    private String showTime;
    private TextBoldView tvDefineTimeTitle;
    private IconTextView iconDelete;

    public BalanceTimePop(Context context) {
        super(context);
        init(context);
    }

    public BalanceTimePop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BalanceTimePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /***
     *  初始化布局view
     */
    private void init(Context context) {
        // Only inflates the layout; views are bound later, in initView, through setData.
        this.context = context;
        // Inflated with no parent, so the layout root's own params are dropped and the
        // MATCH_PARENT params passed to addView make it fill this frame.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_balance_choose_time, null);
        addView(view, new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /***
     *  设置自定义的数据
     */
    public void setData(Context context, List<MultipleItemEntity> list, String currentTime, String showTime, int type) {
        // Must run once before the panel is used, since it is what binds views and handlers. type
        // gives the starting mode, and currentTime must match that mode's format.
        this.context = context;
        this.listData = list;
        this.currentTime = currentTime;
        this.showTime = showTime;
        this.type = type;
        // A second call looks the views up again, rebuilds the adapter from the new list and
        // replaces every handler.
        initView(view);
    }

    /***
     *  初始化时间选择框
     */
    public void initView(View root) {
        // The handlers set below read the fields when they fire, not now, so setListener may be
        // called before or after this.
        tvDefineTimeTitle = root.findViewById(R.id.tvDefineTimeTitle);
        iconDelete = root.findViewById(R.id.iconDelete);
        timeChooseList = root.findViewById(R.id.time_choose_list);
        mTvStartTime = root.findViewById(R.id.tvStartTime);
        tvStartLine = root.findViewById(R.id.tvStartLine);
        layoutStartTime = root.findViewById(R.id.layoutStartTime);
        tv1 = root.findViewById(R.id.tv1);
        mTvEndTime = root.findViewById(R.id.tvEndTime);
        tvEndLine = root.findViewById(R.id.tvEndLine);
        layoutEndTime = root.findViewById(R.id.layoutEndTime);
        tvCommit = root.findViewById(R.id.tvCommit);
        tvCancel = root.findViewById(R.id.tvCancel);
        // Both go through this view's onClick, which calls onCancel only for tvCancel's id.
        iconDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        //默认隐藏这两个view
        tv1.setVisibility(GONE);
        layoutEndTime.setVisibility(GONE);

        // In month mode showTime wins and becomes mStartDay. With only currentTime, the text is
        // shown but mStartDay stays null, and commit then falls back to currentTime.
        if (type == 4) {
            // 按月份选择
            if (EmptyUtils.isNotEmpty(showTime)) {
                mStartDay = showTime;
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                tvStartLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));
            } else if (EmptyUtils.isNotEmpty(currentTime)) {
                mTvStartTime.setText(currentTime);
                mTvStartTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                tvStartLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));
            }
        } else if (type == 5) {
            if (EmptyUtils.isNotEmpty(currentTime)) {
                // Range mode expects two yyyy-MM-dd days joined by ~. split[0] becomes the start
                // and split[1] the end; text without ~ gives a one-element array, and reading
                // split[1] throws.
                String[] split = currentTime.split("~");
                mStartDay = split[0];
                mEndDay = split[1];
                mTvStartTime.setText(mStartDay);
                mTvStartTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                tvStartLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));

                mTvEndTime.setText(mEndDay);
                mTvEndTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                // The Date copies parsed from this text are what the day pickers compare against.
                tvEndLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));
                //初始化开始时间的日期
                mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                //初始化结束时间的日期
                mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));
            }
        }

        // A null or empty list leaves the grid with no adapter and no item handler. The commit
        // handler also needs adapter, so commit then does nothing.
        if (listData != null && listData.size() > 0) {

            adapter = new BalanceTimeAdapter(listData);
            timeChooseList.setLayoutManager(new GridLayoutManager(context, 3));
            timeChooseList.setAdapter(adapter);
            // The lambda's own adapter and view parameters shadow the fields, which is why the
            // body reaches the adapter through this.adapter.
            adapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.item_tag_title) {
                    //选中项状态置为1，其余置为0
                    List<MultipleItemEntity> list1 = this.adapter.getData();
                    MultipleItemEntity item = list1.get(position);
                    // The tapped item's ID becomes the mode. The picker and commit handlers read
                    // type when they fire, so they follow this new choice.
                    type = item.getField(CommonOb.MultipleFields.ID);
                    List<MultipleItemEntity> entities = new ArrayList<>();
                    // Afterwards exactly one item has STATUS 1. The same entity objects go back
                    // through setNewData so the grid redraws the selection.
                    int size = list1 == null ? 0 : list1.size();
                    for (int i = 0; i < size; i++) {
                        MultipleItemEntity entity = list1.get(i);
                        if (i == position) {
                            entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        } else {
                            entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        }
                        entities.add(entity);
                    }
                    this.adapter.setNewData(entities);
                    //找对点击
                    if (type == 4) {
                        layoutStartTime.setVisibility(VISIBLE);
                        tv1.setVisibility(GONE);
                        layoutEndTime.setVisibility(GONE);
                        // Choosing the month mode always resets the shown month to the current
                        // one, dropping any earlier pick. mStartDay follows it, so a commit after
                        // this uses the shown month.
                        currentTime = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM"));
                        mStartDay = currentTime;
                        mTvStartTime.setText(currentTime);
                        // Commit is turned back on because an earlier rejected day pick may have
                        // disabled it.
                        tvCommit.setVisibility(VISIBLE);
                        tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                        tvCommit.setClickable(true);
                        tvCommit.setEnabled(true);
                    } else if (type == 5) {
                        // The range preset runs from the same day a year ago to today. Both Date
                        // fields are refreshed so that later picks are checked against these
                        // bounds.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String endTime = TimeUtils.date2String(calendar.getTime(), simpleDateFormat);
                        calendar.add(Calendar.YEAR, -1);
                        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        String startTime = TimeUtils.date2String(calendar.getTime(), simpleDateFormat1);
                        currentTime = endTime;
                        mTvStartTime.setText(startTime);
                        mTvEndTime.setText(currentTime);
                        mStartDay = startTime;
                        mEndDay = currentTime;
                        mStartDate = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM-dd"));
                        mEndDate = TimeUtils.string2Date(mEndDay, new SimpleDateFormat("yyyy-MM-dd"));

                        layoutStartTime.setVisibility(VISIBLE);
                        mTvStartTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                        mTvEndTime.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                        tvStartLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));
                        tvEndLine.setBackground(ContextCompat.getDrawable(context, R.color.ec_color_00a0e9));

                        tv1.setVisibility(VISIBLE);
                        layoutEndTime.setVisibility(VISIBLE);
                        // As in month mode, commit is re-enabled in case a rejected pick had
                        // disabled it.
                        tvCommit.setVisibility(VISIBLE);
                        tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                        tvCommit.setClickable(true);
                        tvCommit.setEnabled(true);
                    } else {
                        if (null != listener) {
                            // Any other preset skips the pickers and commits at once, passing the
                            // same TIME_START~TIME_END text as both arguments.
                            String time = (String) item.getField(CommonOb.MultipleFields.TIME_START) + "~" + (String) item.getField(CommonOb.MultipleFields.TIME_END);
                            listener.commitDateStr(time, time, this.adapter.getData(), type);
                        }
                    }
                }
            });
        }
        //1.暗窗关闭
        root.findViewById(R.id.frame_click).setOnClickListener(v -> {
            if (null != listener) {
                listener.onCancel();
            }
        });
        // A tap on the root container cancels as well. Taps on child views that handle their own
        // clicks, such as grid items, are consumed by those views and never reach it.
        root.findViewById(R.id.dialog_time_root).setOnClickListener(v -> {
            if (null != listener) {
                listener.onCancel();
            }
        });

        // type is the field as it stands at tap time, so a grid tap that switches mode changes
        // which picker opens.
        layoutStartTime.setOnClickListener(v -> initStartTime(type));
        layoutEndTime.setOnClickListener(v -> initEndTime());

        tvCommit.setOnClickListener(v -> {
            // Nothing is sent without a listener, or while the grid has no adapter.
            if (null != listener && null != adapter) {
                if (type == 4) {
                    //月份传递相应的时间
                    Date date1 = null;
                    // Covers the month case where only currentTime was given and mStartDay is
                    // still null.
                    if (EmptyUtils.isEmpty(mStartDay)) {
                        date1 = TimeUtils.string2Date(currentTime, new SimpleDateFormat("yyyy-MM"));
                    } else {
                        date1 = TimeUtils.string2Date(mStartDay, new SimpleDateFormat("yyyy-MM"));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    calendar.add(Calendar.MONTH, 0);
                    // The end is computed first because both bounds reuse one calendar. Setting
                    // the day to the month's actual maximum and then minimum gives its bounds: a
                    // 30-day month yields ...-30 as the end, then ...-01 as the start.
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat endSdf = new SimpleDateFormat("yyyy-MM-dd");
                    String endTime = TimeUtils.date2String(calendar.getTime(), endSdf);
                    calendar.add(Calendar.MONTH, 0);
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat startSdf = new SimpleDateFormat("yyyy-MM-dd");
                    String startTime = TimeUtils.date2String(calendar.getTime(), startSdf);
                    // The first argument is mStartDay as it stands, and the second is the
                    // full-month day range.
                    listener.commitDateStr(mStartDay, startTime + "~" + endTime, adapter.getData(), type);
                } else {
                    // In custom mode the pickers have already kept start no later than end. Nothing
                    // is committed while either part is still unset.
                    if (EmptyUtils.isEmpty(mStartDay) || EmptyUtils.isEmpty(mEndDay)) {
                        return;
                    }
                    // In range mode both arguments get the same start~end text.
                    String showTime = mStartDay + "~" + mEndDay;
                    listener.commitDateStr(showTime, showTime, adapter.getData(), type);
                }
            }
        });
        // Sets the visible fields for the starting mode. Mode 4 shows only the start field and 5
        // shows both fields with the separator. Other modes hide every picker view and the commit
        // button, leaving grid taps as the only way to commit.
        if (type == 4 || type == 5) {
            if (type == 5) {
                //拉开两个
                layoutStartTime.setVisibility(VISIBLE);
                tv1.setVisibility(VISIBLE);
                layoutEndTime.setVisibility(VISIBLE);
            } else {
                layoutEndTime.setVisibility(GONE);
                tv1.setVisibility(GONE);
            }
            tvCommit.setVisibility(VISIBLE);
        } else {
            //隐藏时间选择相关的view
            layoutStartTime.setVisibility(GONE);
            layoutEndTime.setVisibility(GONE);
            tv1.setVisibility(GONE);
            tvCommit.setVisibility(GONE);
        }

    }

    /****
     * 初始化开始的时间view
     */
    private void initStartTime(int type) {
        if (type == 4) {
            Calendar start = Calendar.getInstance();
            if (EmptyUtils.isNotEmpty(currentTime)) {
                // The lower bound is one year before currentTime's month. With no currentTime,
                // both bounds are the present moment.
                Date date1 = TimeUtils.string2Date(currentTime, "yyyy-MM");
                //设置时间到日历上去
                start.setTime(date1);
                start.add(Calendar.YEAR, -1);
            }
            startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // In month mode there is no order check; a pick only updates the month text
                    // and mStartDate.
                    mStartDate = date;
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM");
                    mStartDay = TimeUtils.date2String(date, simpleDate);
                    mTvStartTime.setText(mStartDay);
                }
            }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleText("选择开始时间")
                    .setTitleSize(15)//标题文字大小
                    .setSubCalSize(13)
                    .setContentTextSize(16)//滚轮文字大小
                    .setCancelColor(ContextCompat.getColor(context, R.color.ec_text_666666))//取消按钮文字颜色
                    .setSubmitColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114))//确定按钮文字颜色
                    .setTitleColor(ContextCompat.getColor(context, R.color.ec_text_333333))//标题文字颜色
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.ec_text_red_c20114))
                    .setTextColorOut(ContextCompat.getColor(context, R.color.ec_text_666666))
                    .setLabel("年", "月", "", "", "", "")
                    .setDate(Calendar.getInstance())
                    .setRangDate(start, Calendar.getInstance())
                    .isCenterLabel(true)
                    .build();
        } else {
            // The day picker opens on the earliest allowed day, one year back, and cannot go past
            // now.
            Calendar selectedDate = Calendar.getInstance();
            Date currentDate = new Date();
            selectedDate.setTime(currentDate);
            selectedDate.add(Calendar.YEAR, -1);
            startPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A start after the end is refused and commit is disabled until a valid date
                    // is chosen. With no end date set yet, any start is accepted.
                    if (mEndDate != null && date.after(mEndDate)) {
                        ToastUtils.show("开始时间必须小于结束时间");
                        tvCommit.setClickable(false);
                        tvCommit.setEnabled(false);
                        tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
                    } else {
                        // Only an accepted pick updates both start fields and turns commit back
                        // on.
                        mStartDate = date;
                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                        mStartDay = TimeUtils.date2String(date, simpleDate);
                        mTvStartTime.setText(mStartDay);
                        tvCommit.setClickable(true);
                        tvCommit.setEnabled(true);
                        tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("完成")//确认按钮文字
                    .setTitleText("选择开始时间")
                    .setTitleSize(15)//标题文字大小
                    .setSubCalSize(13)
                    .setContentTextSize(16)//滚轮文字大小
                    .setDate(selectedDate)
                    .setRangDate(selectedDate, Calendar.getInstance())//起始终止年月日设定
                    .setCancelColor(ContextCompat.getColor(context, R.color.ec_text_666666))//取消按钮文字颜色
                    .setSubmitColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114))//确定按钮文字颜色
                    .setTitleColor(ContextCompat.getColor(context, R.color.ec_text_333333))//标题文字颜色
                    .setTextColorCenter(ContextCompat.getColor(context, R.color.ec_text_red_c20114))
                    .setTextColorOut(ContextCompat.getColor(context, R.color.ec_text_666666))
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .isCenterLabel(true)
                    .build();
        }
        // The picker is created and shown on each tap; nothing keeps the earlier instance.
        startPicker.show();
    }

    /****
     * 初始化结束的时间view
     */
    private void initEndTime() {
        //默认当天的时间
        //set到默认的时间上
        mEndDate = Calendar.getInstance().getTime();
        // Opening the end picker first resets the end to today and shows it, before any pick.
        // Dismissing the picker without choosing keeps that reset.
        SimpleDateFormat simpleDate2 = new SimpleDateFormat("yyyy-MM-dd");
        mEndDay = TimeUtils.date2String(mEndDate, simpleDate2);
        mTvEndTime.setText(mEndDay);

        Calendar selectedDate = Calendar.getInstance();
        Date currentDate = new Date();
        selectedDate.setTime(currentDate);
        selectedDate.add(Calendar.YEAR, -1);
        endPicker = new TimePickerBuilder(context, (date, v) -> {
            // A rejected end leaves mEndDay at today's reset value, but commit stays disabled
            // until a valid end or start is picked. With no start set, any end is accepted.
            if (mStartDate != null && date.before(mStartDate)) {
                ToastUtils.show("开始时间必须小于结束时间");
                tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_text_b8babf));
                tvCommit.setClickable(false);
                tvCommit.setEnabled(false);
            } else {
                tvCommit.setTextColor(ContextCompat.getColor(context, R.color.ec_color_00a0e9));
                tvCommit.setClickable(true);
                tvCommit.setEnabled(true);
                mEndDate = date;
                SimpleDateFormat simpleDate1 = new SimpleDateFormat("yyyy-MM-dd");
                mEndDay = TimeUtils.date2String(date, simpleDate1);
                mTvEndTime.setText(mEndDay);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setTitleText("选择结束时间")
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(13)
                .setDate(Calendar.getInstance())
                .setContentTextSize(16)//滚轮文字大小

                .setRangDate(selectedDate, Calendar.getInstance())//起始终止年月日设定
                .setCancelColor(ContextCompat.getColor(context, R.color.ec_text_666666))//取消按钮文字颜色
                .setSubmitColor(ContextCompat.getColor(context, R.color.ec_text_red_c20114))//确定按钮文字颜色
                .setTitleColor(ContextCompat.getColor(context, R.color.ec_text_333333))//标题文字颜色
                .setTextColorCenter(ContextCompat.getColor(context, R.color.ec_text_red_c20114))
                .setTextColorOut(ContextCompat.getColor(context, R.color.ec_text_666666))
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(true)
                .build();
        endPicker.show();
    }


    /**
     * Can be called before or after setData, since every handler reads the field when it fires.
     */
    public void setListener(onCommitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Other views routed here, such as iconDelete, fall through without any action.
        if (v.getId() == R.id.tvCancel) {
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    /**
     * commitDateStr receives the display text first and the range second. In month mode those are
     * yyyy-MM and first~last day. In other modes it receives the same start~end text twice.
     * entities is the adapter's current list with the selection in STATUS, and type is the active
     * mode.
     */
    public interface onCommitListener {

        void commitDateStr(String startTime, String endTime, List<MultipleItemEntity> entities, int type);

        /**
         * Fired by the cancel button, the dim area and the root container.
         */
        void onCancel();

    }
}

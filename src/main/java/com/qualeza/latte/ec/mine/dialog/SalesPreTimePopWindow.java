/*
 * Shows a time-slot picker with three tabs. Tab n shows group n of the nested list. The item
 * supplies the tab labels from its TITLE, TEXT and DESC fields. Tapping a tab swaps the adapter to
 * that group and highlights the tab. Tapping an available slot stores its TIME and TIME_START
 * values and dismisses the popup, so callers read the getters after dismissal. A row whose STATUS
 * is 1 is refused with a toast.
 */
package com.qualeza.latte.ec.mine.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.mine.adapter.PopSalePreTimeAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SalesPreTimePopWindow extends BasePopupWindow {
    private Context mContext;
    /**
     * The group currently shown; it falls back to an empty list when there is no group 0.
     */
    private List<MultipleItemEntity> timeList;
    /**
     * The outer index is the tab: 0, 1 and 2 match tabs one to three.
     */
    private List<List<MultipleItemEntity>> list;

    private RecyclerView dialogTimeList;
    private PopSalePreTimeAdapter adapter;
    /**
     * All three stay null until a slot is accepted.
     */
    private String fomatTime, durationTime, showTime;

    public SalesPreTimePopWindow(Context context, List<List<MultipleItemEntity>> list, MultipleItemEntity item) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_item_sales_pop));
        this.mContext = context;
        this.list = list;
        // A null list counts as size 0 and leaves timeList empty.
        int size = list == null ? 0 : list.size();
        String timeText1 = (String) item.getField(CommonOb.CommonFields.TITLE);
        String timeText2 = (String) item.getField(CommonOb.CommonFields.TEXT);
        String timeText3 = (String) item.getField(CommonOb.ShopCartItemFields.DESC);
        if (size != 0) {
            timeList = list.get(0);
        }
        if (timeList==null) {
            timeList = new ArrayList<>();
        }

        // Starts on the first group, which matches the first tab.
        adapter = new PopSalePreTimeAdapter(R.layout.dialog_item_text, timeList);
        dialogTimeList = findViewById(R.id.dialog_time_list);
        AppCompatTextView timeText_one = findViewById(R.id.dialog_time_one);
        AppCompatTextView timeText_two = findViewById(R.id.dialog_time_two);
        AppCompatTextView timeText_three = findViewById(R.id.dialog_time_three);
        if (EmptyUtils.isNotEmpty(timeText1)) {
            timeText_one.setText(timeText1);
        }
        if (EmptyUtils.isNotEmpty(timeText2)) {
            timeText_two.setText(timeText2);
        }
        if (EmptyUtils.isNotEmpty(timeText3)) {
            timeText_three.setText(timeText3);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        dialogTimeList.setLayoutManager(layoutManager);
        dialogTimeList.setAdapter(adapter);
        findViewById(R.id.iconBack).setOnClickListener((view) -> {
            dismiss();
        });

        // Swaps in group 0 only when it has rows. An empty group leaves the previous rows on
        // screen while the tab highlight still moves.
        timeText_one.setOnClickListener(view -> {
            if (list != null && list.size() > 0) {
                timeList = list.get(0);
                if (timeList != null && timeList.size() > 0) {
                    adapter.setNewData(timeList);
                }
            }
            changeTextUiToOther(timeText_two, timeText_three);
            // Selected tab style: white background, red text.
            timeText_one.setBackgroundColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
            timeText_one.setTextColor(mContext.getResources().getColor(R.color.ec_text_f92924));
        });
        // Needs at least two groups; otherwise the highlight moves but the rows stay.
        timeText_two.setOnClickListener(view -> {
            if (list != null && list.size() > 1) {
                timeList = list.get(1);
                if (timeList != null && timeList.size() > 0) {
                    adapter.setNewData(timeList);
                }
            }
            timeText_two.setBackgroundColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
            timeText_two.setTextColor(mContext.getResources().getColor(R.color.ec_text_f92924));
            changeTextUiToOther(timeText_one, timeText_three);
        });
        // With fewer than three groups, timeList stays as the group last shown and is set on the
        // adapter again.
        timeText_three.setOnClickListener(view -> {
            if (list != null && list.size() > 2) {
                timeList = list.get(2);
            }
            if (timeList != null && timeList.size() > 0) {
                adapter.setNewData(timeList);
            }
            timeText_three.setBackgroundColor(mContext.getResources().getColor(R.color.item_white_txt_FFFFFF));
            timeText_three.setTextColor(mContext.getResources().getColor(R.color.ec_text_f92924));
            changeTextUiToOther(timeText_one, timeText_two);

        });
        // durationTime is written before the STATUS check, so a refused row still replaces it.
        // STATUS is compared as an int here, and 1 marks a slot that cannot be chosen.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<MultipleItemEntity> items = adapter1.getData();
            MultipleItemEntity item1 = items.get(position);
            durationTime = item1.getField(CommonOb.CommonFields.TIME);
            boolean isSelect = (int) item1.getField(CommonOb.MultipleFields.STATUS) == 1;
            if (isSelect) {
                ToastUtils.show("当前时间不可选取");
                return;
            }
            // fomatTime is showTime parsed and re-printed with the yyyy-MM-dd pattern.
            showTime = item1.getField(CommonOb.CommonFields.TIME_START);
            Date date = TimeUtils.string2Date(showTime, "yyyy-MM-dd");
            fomatTime = TimeUtils.date2String(date, "yyyy-MM-dd");
            if (isShowing()) {
                dismiss();
            }

        });
        // Only dismisses. The getters keep whatever the last slot tap stored, or null if none was
        // tapped.
        findViewById(R.id.dialog_time_sure).setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * Resets the two given tabs to unselected grey text and light background; callers pass
     * whichever two tabs were not tapped.
     */
    private void changeTextUiToOther(AppCompatTextView timeText_two, AppCompatTextView timeText_three) {
        timeText_two.setTextColor(mContext.getResources().getColor(R.color.ec_text_333333));
        timeText_three.setTextColor(mContext.getResources().getColor(R.color.ec_text_333333));
        timeText_two.setBackgroundColor(mContext.getResources().getColor(R.color.ec_text_f2f22));
        timeText_three.setBackgroundColor(mContext.getResources().getColor(R.color.ec_text_f2f22));
    }

    public String getFomatTime() {
        return fomatTime;
    }

    public String getDurationTime() {
        return durationTime;
    }

    public String getShowTime() {
        return showTime;
    }
}

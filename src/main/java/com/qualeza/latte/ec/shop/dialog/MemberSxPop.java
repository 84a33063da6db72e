/*
 * Shows a filter popup built from a JSONObject: two single-choice option lists (the "user_level"
 * and "target_user_level" arrays) and two date-range FilterWidgets fed from "date_item". Tapping
 * an option toggles its STATUS field and clears every other entry in the same list. Each widget's
 * sure callback stores its range strings and sets an interrupt flag when only one end is filled.
 * The tvRight click calls onSurePre on both widgets, reads the selected ids, and then commits only
 * when neither flag is set. setCommitListener must be called before confirming, or nothing is
 * reported even though the popup still closes.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.BaseHeightPopWindow;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class MemberSxPop extends BaseHeightPopWindow {

    // 时间段只填了一端时为 true，阻止提交
    private boolean interrupt = false;
    /**
     * Same role as interrupt, but for the second (audit) range.
     */
    private boolean interruptO = false;
    /**
     * sqAdapter lists the "user_level" options and shAdapter the "target_user_level" ones; STATUS
     * 1 marks the selected entry.
     */
    private ChooseTypeAdpter sqAdapter, shAdapter;
    private RecyclerView recyclerType,recyclerType2;
    /**
     * Only the filter widgets' sure callbacks write these; until a callback runs they stay null
     * and are passed to the listener as null.
     */
    private String created_at_end, created_at_start, audit_start_at, audit_end_at;
    private OnCommitListener commitListener;

    private JSONObject jsonObject;
    private Context context;

    FilterWidget mSearchFillter_1, mSearchFillter_2;

    public MemberSxPop(Context context, JSONObject jsonObject) {
        super(context);
        this.context = context;
        this.jsonObject = jsonObject;
        setContentView(R.layout.pop_member_sq_layout);
        findViewById(R.id.iconBack).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // Confirm handler: onSurePre runs on both widgets before the interrupt flags are read
        // further down.
        findViewById(R.id.tvRight).setOnClickListener(v -> {
            if (mSearchFillter_1 != null){
                mSearchFillter_1.onSurePre();
            }
            if (mSearchFillter_2 != null){
                mSearchFillter_2.onSurePre();
            }
            // Stays "" when sqAdapter is null or no entry has STATUS 1.
            String id = "";
            if(sqAdapter != null){
                boolean isHave = false;
                List<MultipleItemEntity> list = sqAdapter.getData();
                int size = list == null ? 0 : list.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    // byKeyItemList gives every entity a STATUS of 0, so unboxing it for the
                    // comparison has a value to work with.
                    Integer status = entity.getField(CommonOb.MultipleFields.STATUS);
                    if (status == 1) {
                        id = entity.getField(CommonOb.MultipleFields.ID);
                        isHave = true;
                        break;
                    }
                }
                if(!isHave){
                    id = "";
                }
            }
            String pid = "";
            if(shAdapter != null){
                boolean isHave = false;
                List<MultipleItemEntity> list = shAdapter.getData();
                int size = list == null ? 0 : list.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    Integer status = entity.getField(CommonOb.MultipleFields.STATUS);
                    if (status == 1) {
                        pid = entity.getField(CommonOb.MultipleFields.ID);
                        isHave = true;
                        break;
                    }
                }
                if(!isHave){
                    pid = "";
                }
            }
            // A half-filled range keeps the popup open; the callback has already shown a toast
            // naming the missing end.
            if (!interrupt && !interruptO) {
                if (isShowing()) {
                    dismiss();
                }
                if (commitListener != null) {
                    // Example: the created range is fully filled, the third sqAdapter row is
                    // selected and nothing is selected in shAdapter; id is that row's key and pid
                    // is "".
                    commitListener.onCommitApply(created_at_start, created_at_end, audit_start_at, audit_end_at, id, pid);
                }
            }
        });

        recyclerType = this.findViewById(R.id.recyclerType);
        recyclerType2 = this.findViewById(R.id.recyclerType2);
        mSearchFillter_1 = findViewById(R.id.fillterWidget_1);
        mSearchFillter_2 = findViewById(R.id.fillterWidget_2);

        sqAdapter = new ChooseTypeAdpter(new ArrayList<>());
        shAdapter = new ChooseTypeAdpter(new ArrayList<>());
        recyclerType.setAdapter(sqAdapter);
        recyclerType2.setAdapter(shAdapter);

        // With an empty jsonObject both lists stay empty and initTimeTypeDateAndTitler is never
        // called on either widget.
        if (EmptyUtils.isNotEmpty(jsonObject)) {

            sqAdapter.setNewData(byKeyItemList("user_level"));
            shAdapter.setNewData(byKeyItemList("target_user_level"));

            // Built twice from the same array so that each widget gets its own FilterTimeBean
            // objects and neither shares a selected flag with the other.
            List<FilterTimeBean> mFilterDate = byKeyItemDateList("date_item");
            List<FilterTimeBean> mFilterDate2 = byKeyItemDateList("date_item");
            mSearchFillter_1.initTimeTypeDateAndTitler(mFilterDate, "申请时间", "自定义搜索时段");
            mSearchFillter_2.initTimeTypeDateAndTitler(mFilterDate2, "审核时间", "自定义搜索时段");
        }
        // Runs last because it attaches listeners to the adapters and widgets assigned above.
        initListener();
    }

    private void initListener() {
        // Single-choice toggle. Example: statuses [1,0,0], tap position 2 gives [0,0,1]; tap 2
        // again gives [0,0,0].
        sqAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (sqAdapter != null) {
                List<MultipleItemEntity> list = sqAdapter.getData();
                int size = list == null ? 0 : list.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    if (i == position) {
                        Integer status = entity.getField(CommonOb.MultipleFields.STATUS);
                        if (status == 1) {
                            entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        } else {
                            entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        }
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                }
                // Redraws every row so convert recolours both the old and the new selection.
                sqAdapter.notifyDataSetChanged();
            }
        });
        // Same single-choice toggle as sqAdapter, applied to the target list.
        shAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (shAdapter != null) {
                List<MultipleItemEntity> list = shAdapter.getData();
                int size = list == null ? 0 : list.size();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity entity = list.get(i);
                    if (i == position) {
                        Integer status = entity.getField(CommonOb.MultipleFields.STATUS);
                        if (status == 1) {
                            entity.setField(CommonOb.MultipleFields.STATUS, 0);
                        } else {
                            entity.setField(CommonOb.MultipleFields.STATUS, 1);
                        }
                    } else {
                        entity.setField(CommonOb.MultipleFields.STATUS, 0);
                    }
                }
                shAdapter.notifyDataSetChanged();
            }

        });
        // Only two of the callback arguments are kept: afterDays becomes the start and beginDate
        // the end of the created range. The four branches cover each filled/empty pair, so
        // interrupt is always reassigned here.
        mSearchFillter_1.setOnFiltterSureClickLisenter((startTime, endTime, afterDays, beginDate, endDate, spendPayIndex) -> {
            created_at_start = afterDays;
            created_at_end = beginDate;
            if (EmptyUtils.isNotEmpty(afterDays) && EmptyUtils.isNotEmpty(created_at_end)) {
                interrupt = false;
            } else if (EmptyUtils.isEmpty(afterDays) && EmptyUtils.isEmpty(created_at_end)) {
                interrupt = false;
            } else if (EmptyUtils.isNotEmpty(afterDays) && EmptyUtils.isEmpty(created_at_end)) {
                interrupt = true;
                ToastUtil.getInstance()._short(context, "请填写申请结束时间");
            } else if (EmptyUtils.isEmpty(afterDays) && EmptyUtils.isNotEmpty(created_at_end)) {
                interrupt = true;
                ToastUtil.getInstance()._short(context, "请填写申请开始时间");
            }
        });
        // Same check for the audit range, which sets interruptO and shows audit-specific messages.
        mSearchFillter_2.setOnFiltterSureClickLisenter((startTime, endTime, afterDays, beginDate, endDate, spendPayIndex) -> {
            audit_start_at = afterDays;
            audit_end_at = beginDate;
            if (EmptyUtils.isNotEmpty(audit_start_at) && EmptyUtils.isNotEmpty(audit_end_at)) {
                interruptO = false;
            } else if (EmptyUtils.isEmpty(audit_start_at) && EmptyUtils.isEmpty(audit_end_at)) {
                interruptO = false;
            } else if (EmptyUtils.isNotEmpty(audit_start_at) && EmptyUtils.isEmpty(audit_end_at)) {
                interruptO = true;
                ToastUtil.getInstance()._short(context, "请填写审核结束时间");
            } else if (EmptyUtils.isEmpty(audit_start_at) && EmptyUtils.isNotEmpty(audit_end_at)) {
                interruptO = true;
                ToastUtil.getInstance()._short(context, "请填写审核开始时间");
            }
        });
    }

    /**
     * Makes one unselected FilterTimeBean per entry from its "key", "label", "begin_date" and
     * "end_date" values. Entries without a "value" object are skipped, and a missing array gives
     * an empty list.
     */
    private List<FilterTimeBean> byKeyItemDateList(String key) {
        JSONArray jsonArray = this.jsonObject.getJSONArray(key);
        List<FilterTimeBean> mTimeBeanList = new ArrayList<>();
        int size = jsonArray == null ? 0 : jsonArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonText = jsonArray.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            entity.setField(CommonOb.MultipleFields.ID, jsonText.getString("key"));
            entity.setField(CommonOb.MultipleFields.TEXT, jsonText.getString("label"));
            JSONObject jsonValue = jsonText.getJSONObject("value");
            if (EmptyUtils.isNotEmpty(jsonValue)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonValue.getLongValue("begin_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_2, jsonValue.getLongValue("end_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_3, jsonValue.getString("begin_date"));
                entity.setField(CommonOb.ExtendFields.EXTEND_4, jsonValue.getString("end_date"));
                mTimeBeanList.add(new FilterTimeBean(jsonText.getString("key"), jsonText.getString("label"), jsonValue.getString("begin_date"), jsonValue.getString("end_date"), false));
            }
        }
        return mTimeBeanList;
    }

    /**
     * Maps each entry's "key" to ID and its "value" string to TEXT, with STATUS 0. Note that this
     * reads "value", whereas the date list uses "label". A missing array gives an empty list.
     */
    private List<MultipleItemEntity> byKeyItemList(String key) {
        JSONArray jsonArray = this.jsonObject.getJSONArray(key);
        List<MultipleItemEntity> list = new ArrayList<>();
        int size = jsonArray == null ? 0 : jsonArray.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonText = jsonArray.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            entity.setField(CommonOb.MultipleFields.ID, jsonText.getString("key"));
            entity.setField(CommonOb.MultipleFields.TEXT, jsonText.getString("value"));
            list.add(entity);
        }
        return list;
    }

    public void setCommitListener(OnCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * user_level and target_user_level receive the ids selected in sqAdapter and shAdapter, or ""
     * when none is selected; the date arguments may be null.
     */
    public interface OnCommitListener {
        void onCommitApply(String created_at_start, String created_at_end, String audit_start_at, String audit_end_at, String user_level, String target_user_level);
    }

    /**
     * Draws one option chip. STATUS 0 gets the grey fill and ec_text_666666 text, and any other
     * value gets the other fill and ec_color_00a0e9 text.
     */
    private class ChooseTypeAdpter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public ChooseTypeAdpter(List<MultipleItemEntity> data) {
            super(R.layout.item_choose_type_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

            if(EmptyUtils.isEmpty(item)){
                return;
            }

            ShapeTextView textView = helper.getView(R.id.item_text);

            Integer status = item.getField(CommonOb.MultipleFields.STATUS);
            if (status == 0) {
                textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#F7F7F7")).buildBackgroundDrawable();
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_666666));
            } else {
                textView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#0D00A0E9")).buildBackgroundDrawable();
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ec_color_00a0e9));
            }
            String text = item.getField(CommonOb.MultipleFields.TEXT);
            // Setting "" clears the text left over from a previous item when a row view is reused
            // for an entry without text.
            if (EmptyUtils.isNotEmpty(text)) {
                textView.setText(text);
            } else {
                textView.setText("");
            }
        }
    }
}

/*
 * A filter popup where the user picks at most one tag from a "before" list and one from an "after"
 * list, and sets a time range through a FilterWidget. The constructor binds the views and wires
 * the back button, the confirm button and the filter callback, then builds both lists from the
 * supplied JSON. The filter callback stores the start and end strings and raises the interrupt
 * flag when only one of them is filled. On confirm the popup calls onSurePre on the widget, reads
 * the selected ids, and hands them with the stored times to the commit listener unless interrupt
 * is set.
 */
package com.qualeza.latte.ec.shop.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.shop.adapter.TagChooseAdapter;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.filter.FilterTimeBean;
import com.qualeza.latte.ui.widget.filter.FilterWidget;
import com.qualeza.latte.util.EmptyUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MemberTdSxPop extends BasePopupWindow {

    /**
     * Set to true by the filter callback when exactly one of start and end is filled, and back to
     * false when both or neither are. It starts false, so confirming without touching the filter
     * still commits.
     */
    private boolean interrupt = false;
    private Context context;
    private RecyclerView recyclerBefore;
    private RecyclerView recyclerAfter;

    /**
     * Both adapters are created in recyclerInfo, which the constructor calls. The confirm handler
     * dereferences them, so they must exist before the user can click.
     */
    TagChooseAdapter adapter1;
    TagChooseAdapter adapterafter;

    private JSONObject jsonObject;
    private FilterWidget mSearchFillter;
    private OnCommitListener commitListener;

    /**
     * Written only by the filter callback. They stay null until it runs and are passed to the
     * listener as they are.
     */
    private String created_at_end;
    private String created_at_start;

    /**
     * jsonObject must be non-null, because recyclerInfo reads from it without the guard used for
     * the time options.
     */
    public MemberTdSxPop(Context context, JSONObject jsonObject) {
        super(context);
        this.context = context;
        this.jsonObject=jsonObject;
        setContentView(R.layout.pop_member_td_layout);

        recyclerBefore =findViewById(R.id.recyclerBefore);
        recyclerAfter = findViewById(R.id.recyclerAfter);
        mSearchFillter =findViewById(R.id.fillterWidget);

        findViewById(R.id.iconBack).setOnClickListener(view -> {
            if (isShowing()){
                dismiss();
            }
        });

        // Confirm: each list yields the id of its selected tag, or "0" when nothing is selected.
        findViewById(R.id.tvRight).setOnClickListener(view -> {
            mSearchFillter.onSurePre();
            String beforeId="0";
            String afterId="0";
            // Every item is scanned. The click handlers keep at most one STATUS true, so the loop
            // picks up that single id. If several were true, the last one would win.
            for (MultipleItemEntity multipleItemEntity:adapter1.getData()){
               boolean status= (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
               if (status){
                   String id= (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                   beforeId=id;
               }
            }
            for (MultipleItemEntity multipleItemEntity:adapterafter.getData()){
                boolean status= (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
                if (status){
                    String id= (String) multipleItemEntity.getField(CommonOb.MultipleFields.ID);
                    afterId=id;
                }
            }
            // The commit is skipped without feedback here when interrupt is set, because the
            // filter callback has already shown a toast naming the missing end. It is also skipped
            // when no listener was registered.
            if (!interrupt && commitListener!=null){
                commitListener.onCommitApply(beforeId,afterId,created_at_start,created_at_end);
            }
        });
        // The time options are offered only for a non-empty object, and they are read from its
        // "date_item" array.
        if (EmptyUtils.isNotEmpty(jsonObject)){
            mSearchFillter.initTimeTypeDateAndTitler(byKeyItemDateList("date_item"), "变动时间", "自定义搜索时段");
        }

        // Only bt0 and et0 are kept; the other arguments are ignored. For example, start filled
        // with end empty falls into the third branch: interrupt becomes true and the user is asked
        // for the end time.
        mSearchFillter.setOnFiltterSureClickLisenter((key, label, bt0, et0, startTime, endTime) -> {

            created_at_start=bt0;
            created_at_end=et0;
            if (EmptyUtils.isNotEmpty(created_at_start) && EmptyUtils.isNotEmpty(created_at_end)){
                interrupt = false;
            }else if ( EmptyUtils.isEmpty(created_at_start) && EmptyUtils.isEmpty(created_at_end)){
                interrupt = false;
            }else if (EmptyUtils.isNotEmpty(created_at_start) && EmptyUtils.isEmpty(created_at_end)){
                interrupt = true;
                ToastUtil.getInstance()._short(context, "请填写变动结束时间");
            }else if (EmptyUtils.isEmpty(created_at_start) && EmptyUtils.isNotEmpty(created_at_end)){
                interrupt = true;
                ToastUtil.getInstance()._short(context, "请填写变动开始时间");
            }
        });
        // Runs last in the constructor. It builds both tag lists and their adapters, which the
        // confirm handler needs.
        recyclerInfo(context);
    }

    /**
     * Both lists are built the same way. Each array element's "key" becomes ID, its "value"
     * becomes TAG, and STATUS starts false. A missing array gives an empty list instead of
     * failing.
     */
    private void recyclerInfo(Context mContext) {
        JSONArray jsonArray=jsonObject.getJSONArray("before_change");
        List<MultipleItemEntity> entities=new ArrayList<>();
        int  length = jsonArray == null ? 0 : jsonArray.size();
        for (int i=0;i<length;i++){
            JSONObject jsonObjectFu=jsonArray.getJSONObject(i);
            entities.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID,jsonObjectFu.getString("key"))
                    .setField(CommonOb.MultipleFields.TAG,jsonObjectFu.getString("value"))
                    .setField(CommonOb.MultipleFields.STATUS,false)
                    .build());

        }
        // Each RecyclerView gets its own FlexboxLayoutManager, since a layout manager cannot be
        // shared. Tags flow left to right and wrap onto new rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerBefore.setLayoutManager(flexboxLayoutManager);
        adapter1 = new TagChooseAdapter(entities);
        recyclerBefore.setAdapter(adapter1);


        JSONArray jsonArray1=jsonObject.getJSONArray("after_change");

        List<MultipleItemEntity> entities1=new ArrayList<>();
        int  length1 = jsonArray1 == null ? 0 : jsonArray1.size();
        for (int i=0;i<length1;i++){
            JSONObject jsonObjectFu=jsonArray1.getJSONObject(i);
            entities1.add(MultipleItemEntity.builder()
                    .setField(CommonOb.MultipleFields.ID,jsonObjectFu.getString("key"))
                    .setField(CommonOb.MultipleFields.TAG,jsonObjectFu.getString("value"))
                    .setField(CommonOb.MultipleFields.STATUS,false)
                    .build());

        }

        FlexboxLayoutManager flexboxLayoutManager1 = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager1.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager1.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        recyclerAfter.setLayoutManager(flexboxLayoutManager1);
        adapterafter = new TagChooseAdapter(entities1);
        recyclerAfter.setAdapter(adapterafter);

        // Single-choice toggle: the clicked item is flipped, and if it just became selected, every
        // other selected item is cleared. Clicking a selected item only deselects it, leaving none
        // selected. For example, with B selected, clicking A sets A true and the loop clears B.
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity multipleItemEntity=adapter1.getItem(position);
            boolean status= (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS,!status);
            // setData replaces the entry at that position and refreshes its view, so the new
            // STATUS is redrawn.
            adapter1.setData(position,multipleItemEntity);
            if (!status){
                // The enhanced for loop has no index, so index tracks the position in order to
                // skip the item that was just clicked.
                int index=0;
                for (MultipleItemEntity multipleItemEntity1:adapter1.getData()){
                    if (index!=position){
                        boolean status1= (boolean) multipleItemEntity1.getField(CommonOb.MultipleFields.STATUS);
                        if (status1){
                            multipleItemEntity1.setField(CommonOb.MultipleFields.STATUS,false);
                            adapter1.setData(index,multipleItemEntity1);

                        }
                    }
                    index++;
                }
            }
        });
        // The same single-choice toggle, applied to the "after" list.
        adapterafter.setOnItemClickListener((adapter, view, position) -> {
            MultipleItemEntity multipleItemEntity=adapterafter.getItem(position);
            boolean status= (boolean) multipleItemEntity.getField(CommonOb.MultipleFields.STATUS);
            multipleItemEntity.setField(CommonOb.MultipleFields.STATUS,!status);
            adapterafter.setData(position,multipleItemEntity);
            if (!status){
                int index=0;
                for (MultipleItemEntity multipleItemEntity1:adapterafter.getData()){
                    if (index!=position){
                        boolean status1= (boolean) multipleItemEntity1.getField(CommonOb.MultipleFields.STATUS);
                        if (status1){
                            multipleItemEntity1.setField(CommonOb.MultipleFields.STATUS,false);
                            adapterafter.setData(index,multipleItemEntity1);
                        }
                    }
                    index++;
                }
            }
        });

    }

    /**
     * Turns the array under keyItem into FilterTimeBean options. Each one is built from the
     * element's "key" and "label" and the begin_date and end_date of its "value" object, and
     * starts unselected. Elements whose "value" is missing or empty are skipped, so the result can
     * be shorter than the array.
     */
    private List<FilterTimeBean> byKeyItemDateList(String keyItem) {
        JSONArray jsonArrayTerm = jsonObject.getJSONArray(keyItem);
        List<FilterTimeBean> date_item = new ArrayList<>();
        int  length1 = jsonArrayTerm == null ? 0 : jsonArrayTerm.size();
        for (int i = 0; i < length1; i++) {
            JSONObject jsonObjectPur = jsonArrayTerm.getJSONObject(i);
            MultipleItemEntity entity = MultipleItemEntity.builder().build();
            entity.setField(CommonOb.MultipleFields.STATUS, 0);
            entity.setField(CommonOb.MultipleFields.ID, jsonObjectPur.getString("key"));
            entity.setField(CommonOb.MultipleFields.TEXT, jsonObjectPur.getString("label"));
            JSONObject jsonObjectFilterTwo = jsonObjectPur.getJSONObject("value");
            if (EmptyUtils.isNotEmpty(jsonObjectFilterTwo)) {
                entity.setField(CommonOb.ExtendFields.EXTEND_1, jsonObjectFilterTwo.getLongValue("begin_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_2, jsonObjectFilterTwo.getLongValue("end_at"));
                entity.setField(CommonOb.ExtendFields.EXTEND_3, jsonObjectFilterTwo.getString("begin_date"));
                entity.setField(CommonOb.ExtendFields.EXTEND_4, jsonObjectFilterTwo.getString("end_date"));
                date_item.add(new FilterTimeBean(jsonObjectPur.getString("key"), jsonObjectPur.getString("label"), jsonObjectFilterTwo.getString("begin_date"), jsonObjectFilterTwo.getString("end_date"), false));
            }
        }

        return date_item;
    }


    public void setCommitListener(OnCommitListener onCommitListener){
        this.commitListener=onCommitListener;
    }

    /**
     * beforeId and afterId are tag keys, or "0" for no choice. The times may be null or empty when
     * no range was given.
     */
    public interface OnCommitListener{
        void onCommitApply(String beforeId,String afterId,String created_at_start,String created_at_end);
    }
}

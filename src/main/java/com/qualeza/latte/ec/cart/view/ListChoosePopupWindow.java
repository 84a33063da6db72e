/*
 * A single-choice list popup that shows MultipleItemEntity rows in a RecyclerView. Tapping a row
 * sets STATUS true on that row only and stores its TITLE and ID in title and id_2. The adapter
 * then redraws every row. The confirm button passes the stored pair to OnGetClickGet. Rows whose
 * TAG is 1 are drawn greyed out, and tapping one shows a toast instead of selecting it.
 */
package com.qualeza.latte.ec.cart.view;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ListChoosePopupWindow extends BasePopupWindow {
    private Context mContext;
    private List<MultipleItemEntity> data;
    private OnGetClickGet onGetClickGet;
    private String title;
    /**
     * Stays -1, and title stays null, until a row is tapped. Tapping confirm first sends those
     * values to getReason as they are.
     */
    private int id_2=-1;
    private String typeName;

    public ListChoosePopupWindow(Context context, List<MultipleItemEntity> data, String typeName) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_list_choose));
        this.mContext=context;
        this.data=data;
        this.typeName=typeName;
        initView();
    }

    private void initView() {

        AppCompatTextView list_title = findViewById(R.id.list_title);
        RecyclerView list_list = findViewById(R.id.list_list);
        AppCompatTextView list_sure = findViewById(R.id.list_sure);
        // Confirm only reports the choice; it does not dismiss the popup.
        list_sure.setOnClickListener(v -> {
            if (onGetClickGet!=null){

                onGetClickGet.getReason(title,id_2);
            }

        });
        ListAdapter listAdapter = new ListAdapter(R.layout.item_dialog_choose_item, data);
        list_list.setLayoutManager(new LinearLayoutManager(mContext));
        list_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {

            List list = listAdapter.getData();


            List<MultipleItemEntity> entities = new ArrayList<>();
            int size = list == null ? 0 : list.size();
            MultipleItemEntity data1 = (MultipleItemEntity) list.get(position);
            // TAG is unboxed to int, so every row must carry it, or this throws a
            // NullPointerException.
            int tag = data1.getField(CommonOb.CommonFields.TAG);
            if (tag==1){
                ToastUtils.show("当前类型不可选取");
                return;
            }
            // This changes the same entity objects held in the caller's list. For example, tapping
            // row 2 of 4 sets rows 0, 1 and 3 to false and row 2 to true. setNewData then rebinds
            // every row from the rebuilt list.
            for (int i = 0; i < size; i++) {
                MultipleItemEntity data = (MultipleItemEntity) list.get(i);
                if (i != position) {
                    data.setField(CommonOb.MultipleFields.STATUS, false);
                } else {
                    title=data.getField(CommonOb.CommonFields.TITLE);
                    id_2=data.getField(CommonOb.CommonFields.ID);
                    data.setField(CommonOb.MultipleFields.STATUS, true);
                }
                entities.add(data);
            }
            listAdapter.setNewData(entities);
        });

        // Without a non-empty typeName, the title keeps the text from the layout.
        if (EmptyUtils.isNotEmpty(typeName)){
            list_title.setText(typeName);
        }

    }
    public void setOnGetClickGet(OnGetClickGet onGetClickGet) {
        this.onGetClickGet = onGetClickGet;
    }

    public interface OnGetClickGet {
        void getReason(String title,int id);
    }
    private class ListAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public ListAdapter(int layoutResId, List<MultipleItemEntity> data) {

            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)){
                return;
            }
            String title = item.getField(CommonOb.CommonFields.TITLE);
            String subtitle = item.getField(CommonOb.CommonFields.SUBTITLE);
            boolean status = item.getField(CommonOb.MultipleFields.STATUS);
            AppCompatTextView title1 = helper.getView(R.id.item_list_dialog_title);
            AppCompatTextView item_list_dialog_subTitle = helper.getView(R.id.item_list_dialog_subTitle);
            IconTextView iconSelect = helper.getView(R.id.iconSelect);
            int tag = item.getField(CommonOb.CommonFields.TAG);

            if (EmptyUtils.isNotEmpty(title)) {
                title1.setText(title);
            }


            if (EmptyUtils.isNotEmpty(subtitle)) {
                item_list_dialog_subTitle.setText(subtitle);
            }

            if (status) {
                iconSelect.setText("{icon-648}");
                iconSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
            } else {
                iconSelect.setText("{icon-647}");
                iconSelect.setTextColor(ContextCompat.getColor(Latte.getApplicationContext(), R.color.ec_gray_cdcdcd));
            }
            // TAG 1 overrides the status icon that was set above, so a disabled row never looks
            // selected, and its title is greyed.
            if (tag!=1){
                title1.setTextColor(mContext.getResources().getColor(R.color.ec_text_333333));
            }else {
                iconSelect.setText("{icon-72b}");
                iconSelect.setTextColor(Color.parseColor("#D8D8D8"));
                title1.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
            }


        }
    }


}

/*
 * Fills one check report row with a name, a date and an optional count label from a
 * MultipleItemEntity. An empty item leaves the row untouched.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.layout.ShapeConstraintLayout;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodReportAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public GoodReportAdapter(List<MultipleItemEntity> data) {
        super(R.layout.adapter_check_report_layout,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MultipleItemEntity item) {
        if(EmptyUtils.isEmpty(item))return;
       ShapeConstraintLayout reportCheck = baseViewHolder.getView(R.id.item_report_check_scl);
       AppCompatTextView reportTime = baseViewHolder.getView(R.id.item_report_time);
       AppCompatTextView reportDate = baseViewHolder.getView(R.id.item_report_date);
       TextBoldView reportName = baseViewHolder.getView(R.id.item_report_name);
       String name = item.getField(CommonOb.MultipleFields.NAME);
       String time = item.getField(CommonOb.MultipleFields.TIME);
       int number = item.getField(CommonOb.MultipleFields.NUMBER);
       // A NUMBER of 0 hides the count label, and any other value shows it. For example, 3 gives
       // the label with 3 between its two fixed characters.
       if(number!=0){
           reportTime.setVisibility(View.VISIBLE);
           reportTime.setText("第"+number+"次");
       }else {
           reportTime.setVisibility(View.GONE);
       }
       // Date and name are written only when non-empty. Otherwise the views keep the text they
       // already had, including text from a previous row when the view is reused.
       if(EmptyUtils.isNotEmpty(time)){
           reportDate.setText(time);
       }
       if(EmptyUtils.isNotEmpty(name)){
           reportName.setText(name);
       }

    }
}

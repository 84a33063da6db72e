/*
 * Builds a popup that lists the given member entities in a five-column grid below a count label
 * made from totalNumber and differNumber. The constructor wires the adapter and the grid manager,
 * and each item's width in cells comes from its own SPAN_SIZE field.
 */
package com.qualeza.latte.ec.activity.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.activity.adapter.TuanAllMemberAvatarAdapter;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TuanAllMemberPop extends BasePopupWindow {

    public TuanAllMemberPop(Context context, List<MultipleItemEntity> data,  int totalNumber, int differNumber) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_tuan_all_member_pop));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        AppCompatTextView tvNumber = findViewById(R.id.tvNumber);
        tvNumber.setText(ViewConfig.getTuanPeople_byTuanDetail(totalNumber, differNumber));
        TuanAllMemberAvatarAdapter adapter = new TuanAllMemberAvatarAdapter(data);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions inside the data list use the item's SPAN_SIZE, so an entity with span
                // 5 fills a whole row and one with span 1 takes one of the five cells. Any
                // position past the data, such as a footer row, spans the full width.
                if (position < adapter.getData().size()) {
                    return (int) adapter.getData().get(position).getField(CommonOb.MultipleFields.SPAN_SIZE);
                } else {
                    return 5;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }
}

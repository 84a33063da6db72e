/*
 * Shows a popup with a heading and a flow of sort options, one of which is marked as chosen. The
 * options come from the LIST field of the passed entity, and each entry carries a boolean STATUS
 * and a TEXT label. The constructor seeds mPosition with the first entry whose STATUS is true.
 * Tapping a different tag then writes true onto that entry and false onto every other one, and
 * redraws the flow.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.EmptyUtils;
import com.hjq.shape.view.ShapeTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SortRankPop extends BasePopupWindow {

    private TextBoldView textTv;
    private TagFlowLayout flowLayout;
    private MySortTextAdapter adapter;
    private MultipleItemEntity item;
    private String text;
    private Context context;
    /**
     * Index of the chosen option; it stays 0 when no entry has STATUS true or the list is empty.
     */
    private int mPosition = 0;//标记点击的是哪一个按钮

    public SortRankPop(Context context, MultipleItemEntity item, String text) {
        super(context);
        this.context = context;
        this.item = item;
        this.text = text;
        setContentView(R.layout.sort_pop_rank_layout);
        //获取选中的下标，初始化标志位
        if (EmptyUtils.isNotEmpty(item)) {
            List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
            // A null list is treated as empty, so mPosition keeps its default.
            int _size = list == null ? 0 : list.size();
            for (int i = 0; i < _size; i++) {
                MultipleItemEntity _item = list.get(i);
                if (EmptyUtils.isNotEmpty(item)) {
                    boolean _chose = _item.getField(CommonOb.MultipleFields.STATUS);
                    // Stops at the first true entry, so if several are marked, the earliest one
                    // wins.
                    if (_chose) {
                        mPosition = i;
                        break;
                    }
                }
            }
        }
        // The close button dismisses the popup only while it is showing.
        findViewById(R.id.pop_sort_close).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        textTv = findViewById(R.id.pop_sort_text);
        // Keeps the layout's default heading when text is null or empty.
        if (EmptyUtils.isNotEmpty(text)) {
            textTv.setText(text);
        }
        flowLayout = findViewById(R.id.pop_sort_flow);
        List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
        adapter = new MySortTextAdapter(list);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            // Tapping the option that is already chosen does nothing; otherwise mPosition moves
            // and every entry's STATUS is rewritten. For example, with three options and option 0
            // chosen, tapping 2 sets entries 0 and 1 to false and entry 2 to true.
            if (mPosition != position) {
                mPosition = position;
                List<MultipleItemEntity> dataList = adapter.getDataList();
                int size = dataList == null ? 0 : dataList.size();
                // The same entity objects, in the same order, are collected into a new list and
                // handed to refreshAllItem so the flow redraws with the new states.
                List<MultipleItemEntity> list1 = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    MultipleItemEntity _itemEntity = dataList.get(i);
                    if (position == i) {
                        _itemEntity.setField(CommonOb.MultipleFields.STATUS, true);
                    } else {
                        _itemEntity.setField(CommonOb.MultipleFields.STATUS, false);
                    }
                    list1.add(_itemEntity);

                }
                if (adapter != null)
                    adapter.refreshAllItem(list1);
            }
            // Returning true marks the tag click as handled.
            return true;
        });

    }

    class MySortTextAdapter extends TagAdapter<MultipleItemEntity> {

        public MySortTextAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }


        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity item) {
            // Each tag gets a freshly inflated chip. A chosen entry gets the translucent fill and
            // the blue text color, and the others get the plain fill and dark text.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_two_layout, parent, false);
            ShapeTextView shapeTextView = inflate.findViewById(R.id.item_sort_two_text);
            boolean select = item.getField(CommonOb.MultipleFields.STATUS);
            String text = item.getField(CommonOb.MultipleFields.TEXT);
            if (select) {
                shapeTextView.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#1A00A0E9")).buildBackgroundDrawable();
                shapeTextView.setTextColor(context.getResources().getColor(R.color.ec_color_00a0e9));
            } else {
                shapeTextView.getShapeDrawableBuilder().setSolidColor(context.getResources().getColor(R.color.ec_color_f7f7f7)).buildBackgroundDrawable();
                shapeTextView.setTextColor(context.getResources().getColor(R.color.ec_color_text_202124));
            }
            // A null or empty label is shown as blank text.
            if (EmptyUtils.isNotEmpty(text)) {
                shapeTextView.setText(text);
            } else {
                shapeTextView.setText("");
            }
            return inflate;
        }


    }
}

/*
 * Shows a goods parameter section as a list of titled blocks, each either a nested parameter list
 * or a plain text description. Every item gets its TITLE. Type 130 then feeds its LIST to a new
 * GoodParamsAdapter on the block's recyclerDes, and type 131 puts its TEXT into tvDes.
 */
package com.qualeza.latte.ec.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodParamsHomeAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    // Type 130: parameter list, type 131: plain text
    public GoodParamsHomeAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(130,R.layout.item_param_list);
        addItemType(131,R.layout.item_goods_param_text_text);
    }

    @Override
    protected void convert(@NotNull MultipleViewHolder helper, MultipleItemEntity item) {
        String title = item.getField(CommonOb.MultipleFields.TITLE);
        // Concatenating with an empty string turns a null title into the text null rather than
        // passing null to setText.
        helper.setText(R.id.tvTitle,""+title);
        switch (item.getItemType()){
            case 130:
                List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
                // A fresh nested adapter is made on every bind, so a recycled block drops the rows
                // of its previous item.
                GoodParamsAdapter adapter = new GoodParamsAdapter(list);
                RecyclerView recycler = helper.getView(R.id.recyclerDes);
                recycler.setAdapter(adapter);
                break;
            case 131:
                String text = item.getField(CommonOb.MultipleFields.TEXT);
                helper.setText(R.id.tvDes,text);
                break;
            default:break;
        }
    }
}

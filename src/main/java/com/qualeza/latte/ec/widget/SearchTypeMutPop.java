/*
 * Popup listing the caller's entities in a vertical RecyclerView. Each row shows the NAME field
 * and is fully opaque when STATUS is 1, otherwise dimmed to 0.6. A tap rewrites STATUS on every
 * entity in that same list so only the tapped one holds 1, rebinds the rows and then hands the
 * tapped entity to the listener. The caller owns the list, so the marks stay on its entities after
 * the popup closes.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Drop-down of types (NAME shown, STATUS 1 marks the chosen one); a tap marks the row and hands it
 * to the listener.
 */
public class SearchTypeMutPop extends BasePopupWindow {

    public interface OnTypeSelectListener {
        void onTypeSelect(MultipleItemEntity entity);
    }

    public SearchTypeMutPop(Context context, List<MultipleItemEntity> types, OnTypeSelectListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_search_type_mut_pop));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<MultipleItemEntity, BaseViewHolder>(R.layout.item_search_type_mut, types) {
                    @Override
                    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
                        AppCompatTextView text = helper.getView(R.id.tvText);
                        text.setText((String) item.getField(CommonOb.MultipleFields.NAME));
                        // NAME must hold a String and STATUS an Integer, or these casts throw.
                        text.setAlpha((int) item.getField(CommonOb.MultipleFields.STATUS) == 1 ? 1f : 0.6f);
                    }
                };
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Single choice: every other entry is reset to 0, so exactly one row is marked after a
            // tap.
            for (int i = 0; i < types.size(); i++) {
                types.get(i).setField(CommonOb.MultipleFields.STATUS, i == position ? 1 : 0);
            }
            // All rows are rebound because the old and the new choice both change their alpha.
            a.notifyDataSetChanged();
            if (listener != null) {
                listener.onTypeSelect(types.get(position));
            }
        });
    }
}

/*
 * Shows recommendation sections, each with a title and a nested vertical list of goods. Every
 * entity must use the single registered item type, and its LIST field feeds a fresh
 * GoodsSelectItemAdapter on each bind.
 */
package com.qualeza.latte.ec.good.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.ItemType;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class GoodsSelectedAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * The listener is set through setListener and kept for callers. No code shown here invokes it.
     */
    private OnItemChildClickListener listener;

    public GoodsSelectedAdapter(List<MultipleItemEntity> data) {
        super(data);
        init();
    }

    private void init() {
        // GOODS_RECOMMEND_SELECT is the only registered type, so every entity in the data must
        // report it.
        addItemType(ItemType.GOODS_RECOMMEND_SELECT, R.layout.item_goods_selected_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultipleItemEntity entity) {
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }

        final AppCompatTextView item_goods_select_title = helper.getView(R.id.item_goods_select_title);
        final String title = entity.getField(CommonOb.CommonFields.TITLE);
        // An empty title leaves the header's current text in place.
        if (EmptyUtils.isNotEmpty(title)) {
            item_goods_select_title.setText(title);
        }

        final List<MultipleItemEntity> item_goods_select_list = entity.getField(CommonOb.CommonFields.LIST);
        final RecyclerView recyclerView = helper.getView(R.id.item_goods_select_list);

        // Each bind installs a new layout manager and a new child adapter, replacing the ones from
        // the view's previous row. The nested list is therefore rebuilt from scratch every time.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsSelectItemAdapter goodsSelectItemAdapter = new GoodsSelectItemAdapter(R.layout.item_goods_select_layout, item_goods_select_list);


        recyclerView.setAdapter(goodsSelectItemAdapter);


    }

    /**
     * A callback shape for child-view clicks, stored by setListener.
     */
    public interface OnItemChildClickListener {
        void OnItemChildClickListener(BaseQuickAdapter adapter, View view, int position);
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }
}

/*
 * Picks the layout by item type. Type 1 binds a board's name, its selected flag and a nested
 * vertical list of its goods. Type 2 binds the "more" text and a click that opens the hot ranking
 * page with the item's id. The member type starts at 1 until setMemberType changes it and redraws
 * all boards, and each type 1 bind passes the current value into a new nested adapter.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking boards of the search page, side by side: type 1 is one board (its name and its goods,
 * shown by SearchSortItemHotAdapter with the member's prices), type 2 the "view more" card that
 * opens the ranking page of the first board.
 */
public class SearchSortHotAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

    private int memberType = 1;

    public SearchSortHotAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_search_sort_hot);
        addItemType(2, R.layout.item_search_sort_more);
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
        notifyDataSetChanged();
    }

    @Override
    protected MultipleViewHolder createBaseViewHolder(android.view.View view) {
        return MultipleViewHolder.create(view);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        switch (item.getItemType()) {
            case 1:
                AppCompatTextView name = helper.getView(R.id.tvSortName);
                name.setText((String) item.getField(CommonOb.MultipleFields.NAME));
                // STATUS may be absent; only the value 1 marks the name as selected.
                Integer selected = item.getField(CommonOb.MultipleFields.STATUS);
                name.setSelected(selected != null && selected == 1);
                // A missing goods list binds an empty nested list.
                List<MultipleItemEntity> goods = item.getField(CommonOb.MultipleFields.LIST);
                RecyclerView list = helper.getView(R.id.rvSortGoods);
                // A new layout manager and a new nested adapter are made on every bind, so a
                // recycled card shows only the goods of the board it is now bound to.
                list.setLayoutManager(new LinearLayoutManager(mContext));
                list.setAdapter(new SearchSortItemHotAdapter(goods == null ? new ArrayList<>() : goods, memberType));
                break;
            case 2:
                helper.setText(R.id.tvSortMore, (String) item.getField(CommonOb.MultipleFields.TEXT));
                // The listener is set again on each bind and captures this item's ID, so a
                // recycled view opens the board it currently shows.
                helper.itemView.setOnClickListener(v -> ARouter.getInstance().build("/pages/search/searchsearch/hot_ranking")
                        .withString("id", (String) item.getField(CommonOb.MultipleFields.ID)).navigation());
                break;
            default:
                break;
        }
    }
}

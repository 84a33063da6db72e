/*
 * Shows a popup with two four-column grids of tappable tags, one bound to the tags list and one to
 * the relations list. Each grid is single-choice with toggle: a tap flips the tapped item's STATUS
 * and sets every other item in that same list to false, and the two lists never affect each other.
 * The STATUS field holds the selection state. The adapters read it to pick colors and backgrounds,
 * and getStatus reads it on confirm. Confirm dismisses the popup and passes the first selected
 * entity of each list, or null, to the OnConfirmClickListener. Close only dismisses.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class AddressTagPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Column count shared by both grid managers and both spacing decorations.
     */
    int spanCount = 4;
    int spacing = 50; // 50px
    boolean includeEdge = false;

    RecyclerView mRecyclerRelationTag;
    RecyclerView mRecyclerAddressTag;
    OnConfirmClickListener listener;
    private AddressAdapter addressAdapter;
    private RelationAdapter relationAdapter;

    public AddressTagPop(final Context context, final List<MultipleItemEntity> tags, final List<MultipleItemEntity> relations, OnConfirmClickListener listener) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_layout_address_tag));
        this.listener = listener;
        findViewById(R.id.iconClose).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        mRecyclerRelationTag = findViewById(R.id.recyclerRelationTag);
        mRecyclerAddressTag = findViewById(R.id.recyclerAddressTag);
        GridLayoutManager mAddressTagManager = new GridLayoutManager(context, spanCount);
        GridLayoutManager mRelationManager = new GridLayoutManager(context, spanCount);
        mRecyclerAddressTag.setLayoutManager(mAddressTagManager);
        mRecyclerRelationTag.setLayoutManager(mRelationManager);
        //addItemDecoration
        spacing = AutoSizeUtils.pt2px(context, 21);
        mRecyclerAddressTag.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        mRecyclerRelationTag.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        addressAdapter = new AddressAdapter(tags);
        mRecyclerAddressTag.setAdapter(addressAdapter);
        relationAdapter = new RelationAdapter(relations);
        mRecyclerRelationTag.setAdapter(relationAdapter);

        // Both adapters route taps through changeStatus, so each grid keeps at most one selected
        // item after a tap.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeStatus(adapter, position);
            }
        });

        relationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeStatus(adapter, position);
            }
        });
        ((SimpleItemAnimator) mRecyclerRelationTag.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecyclerAddressTag.getItemAnimator()).setSupportsChangeAnimations(false);


    }

    /**
     * Walks every item: the tapped one toggles and all others become false. For example, [true,
     * false, false] tapped at 1 becomes [false, true, false], and tapping 1 again gives all false.
     * Each item is written back through setData so its row is rebound with the new STATUS.
     */
    private void changeStatus(BaseQuickAdapter adapter, int position) {
        List<MultipleItemEntity> data = adapter.getData();
        int index = 0;
        for (MultipleItemEntity entity : data) {
            // Every item must carry a non-null Boolean STATUS, because unboxing null throws.
            boolean status = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
            if (index == position) {
                entity.setField(CommonOb.MultipleFields.STATUS, !status);
            } else {
                entity.setField(CommonOb.MultipleFields.STATUS, false);
            }
            adapter.setData(index, entity);
            index++;
        }
    }

    /**
     * Returns the first entity whose STATUS is true, or null when none is selected. After any tap
     * on that list at most one can be true.
     */
    private MultipleItemEntity getStatus(BaseQuickAdapter adapter) {
        List<MultipleItemEntity> data = adapter.getData();
        for (MultipleItemEntity entity : data) {
            boolean status = (boolean) entity.getField(CommonOb.MultipleFields.STATUS);
            if (status) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconClose) {
            dismiss();
        } else if (id == R.id.tvConfirm) {
            // The popup is dismissed before the callback, and either argument may be null when its
            // grid has no selection.
            dismiss();
            if (listener != null) {
                listener.onSureClick(getStatus(addressAdapter), getStatus(relationAdapter));
            }
        }
    }

    /**
     * Binds TEXT into the tag view and picks white text on the selected background, or grey text
     * on the unselected one, from STATUS.
     */
    static class AddressAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public AddressAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_dialog_address_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatTextView tvText = helper.getView(R.id.tvText);
            boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            tvText.setText((String) item.getField(CommonOb.MultipleFields.TEXT));
            if (status) {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvText.setBackgroundResource(R.drawable.ec_shape_address_tag_selected);
            } else {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                tvText.setBackgroundResource(R.drawable.ec_shape_address_tag_unselected);
            }
        }
    }

    /**
     * Uses the same layout and logic as AddressAdapter; only the selected background drawable
     * differs.
     */
    static class RelationAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public RelationAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_dialog_address_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatTextView tvText = helper.getView(R.id.tvText);
            boolean status = (boolean) item.getField(CommonOb.MultipleFields.STATUS);
            tvText.setText((String) item.getField(CommonOb.MultipleFields.TEXT));
            if (status) {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF));
                tvText.setBackgroundResource(R.drawable.ec_shape_address_tag_relation_selected);
            } else {
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
                tvText.setBackgroundResource(R.drawable.ec_shape_address_tag_unselected);
            }
        }
    }

    public interface OnConfirmClickListener {
        public void onSureClick(MultipleItemEntity tag, MultipleItemEntity relation);
    }
}

/*
 * Lists product spec groups, each row holding a title and a wrapping set of value chips drawn by
 * the inner TagAdapter in a RecyclerView with a flexbox layout manager. Each chip's state lives in
 * its StandardListBean tag: 1 is selected, 2 is selectable, and any other value is shown greyed
 * out. Tapping a selectable chip first releases the group's current selection through
 * changeStatus. It then marks the tapped chip selected, stamps it with the group ID, notifies the
 * listener and redraws the chip. Taps on chips in any other state are ignored.
 */
package com.qualeza.latte.ec.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

/**
 *
 *         商品规格选择adapter
 */
public class StandardAdapterV extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Receives each newly selected spec value; it is set through setOnStandardClickListener and
     * must be in place before a chip can be tapped.
     */
    private OnStandardClickListener listener;

    private int lastCurrent = 0;

    public interface OnStandardClickListener {
        void onStandardClick(StandardListBean list);
    }

    public void setOnStandardClickListener(OnStandardClickListener listener) {
        this.listener = listener;
    }

    public StandardAdapterV(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, MultipleItemEntity item) {
        // layoutColor is a RecyclerView in this row layout. A fresh layout manager and chip
        // adapter are attached on every bind, replacing whatever the recycled holder showed
        // before.
        final RecyclerView tagLayout = helper.getView(R.id.layoutColor);
        AppCompatTextView text = helper.getView(R.id.tvTitle);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        // ID is unboxed to int, so it must be present; it becomes the parent attribute ID of any
        // value tapped in this row.
        final int parentId = item.getField(CommonOb.MultipleFields.ID);
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        text.setText(title);

        // changeStatus walks this list by index, so its order must match the chip adapter's
        // positions.
        final List<StandardListBean> tags = item.getField(CommonOb.MultipleFields.TEXT);

        // Chips run left to right, wrap onto new lines, start at the line's start and stretch to
        // the line height.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
//设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
//设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
//设置当前行内Items之间的对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

//设置flexItem的对其方式（flex item显示在flex容器行轴的方向上）auto stretch flex_start flex_end center baseline
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);


        tagLayout.setLayoutManager(flexboxLayoutManager);
        final TagAdapter adapter = new TagAdapter(tags);
        tagLayout.setAdapter(adapter);
        // Only chips tagged 2 react; a chip that is already selected or greyed out does nothing
        // when tapped.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StandardListBean item = (StandardListBean) adapter.getItem(position);
                if(2==item.getTag()){
                    // The old selection is cleared before the new one is set. For tags [1,2,0],
                    // tapping position 1 turns index 0 into 2 and then index 1 into 1, giving
                    // [2,1,0].
                    changeStatus((TagAdapter)adapter,tags);
                    item.setTag(1);
                    item.setParentAttributeId(parentId);
                    // The listener gets the bean already tagged 1 and carrying the parent ID.
                    listener.onStandardClick(item);
                    // Putting the same bean back at its position makes the adapter redraw that
                    // chip in its selected style.
                    adapter.setData(position, item);
                }
            }
        });

    }

    /**
     * Resets the first bean tagged 1, in list order, to 2 and redraws it at the same index, then
     * stops. If no bean is tagged 1 it changes nothing. The counter i supplies the position that
     * the for-each loop lacks.
     */
    private void changeStatus(TagAdapter adapter,List<StandardListBean> tags){
        int i=0;
        for(StandardListBean tag : tags){
            int cutTag=tag.getTag();
            if(1==tag.getTag()){
                tag.setTag(2);
                adapter.setData(i,tag);
                break;
            }
            ++i;
        }
    }

    /**
     * The chip adapter is an inner class of the row adapter and uses flowlayout_tag_v, which must
     * contain tvTag.
     */
    class TagAdapter extends BaseQuickAdapter<StandardListBean, BaseViewHolder> {

        public TagAdapter(List<StandardListBean> data) {
            super(R.layout.flowlayout_tag_v, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StandardListBean item) {
            AppCompatTextView tvTag = (AppCompatTextView) helper.getView(R.id.tvTag);
            tvTag.setText(item.getAttribute_value());
            int bgResId;
            int textColor;
            // Tag 1 gets the selected background with ec_color_00a0e9 text. Tag 2 gets the
            // unselected background with ec_color_text_202124. Any other value gets the unselected
            // background with ec_color_text_b8babf, the look of a chip that ignores taps.
            switch (item.getTag()) {

                case 1:
                    bgResId = R.drawable.tag_good_detail_selected_bg;
                    textColor = ContextCompat.getColor(mContext, R.color.ec_color_00a0e9);
                    break;
                case 2:
                    bgResId = R.drawable.tag_unselected_bg;
                    textColor = ContextCompat.getColor(mContext, R.color.ec_color_text_202124);
                    break;
                default:
                    bgResId = R.drawable.tag_unselected_bg;
                    textColor = ContextCompat.getColor(mContext, R.color.ec_color_text_b8babf);
                    break;
            }
            tvTag.setBackgroundResource(bgResId);
            tvTag.setTextColor(textColor);
        }
    }


}

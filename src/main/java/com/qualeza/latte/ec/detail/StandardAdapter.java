/*
 * Lists product spec groups, one row per group, each showing the group title above a TagFlowLayout
 * of its values inflated from flowlayout_tag. When a value is tapped, it is stamped with the
 * group's ID and handed to the listener set through setOnStandardClickListener. That listener is
 * called directly, so it has to be registered before the list can be tapped.
 */
package com.qualeza.latte.ec.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.StandardListBean;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 规格列表
 */

public class StandardAdapter extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * There is one listener per adapter, replaced by each call to the setter.
     */
    private OnStandardClickListener listener;

    private int lastCurrent = 0;

    public interface OnStandardClickListener {
        void onStandardClick(StandardListBean list);
    }

    public void setOnStandardClickListener(OnStandardClickListener listener) {
        this.listener = listener;
    }

    public StandardAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final MultipleViewHolder helper, MultipleItemEntity item) {
        final TagFlowLayout tagLayout = helper.getView(R.id.layoutColor);
        AppCompatTextView text = helper.getView(R.id.tvTitle);
        final String title = item.getField(CommonOb.MultipleFields.TITLE);
        // ID and STATUS are unboxed to int, so every entity must carry both fields.
        final int parentId = item.getField(CommonOb.MultipleFields.ID);
        final int status = item.getField(CommonOb.MultipleFields.STATUS);
        text.setText(title);

        // TEXT holds the group's values as a list of StandardListBean, not a string.
        final List<StandardListBean> tags = item.getField(CommonOb.MultipleFields.TEXT);

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        TagAdapter<StandardListBean> adapter = new TagAdapter<StandardListBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, StandardListBean s) {
                // The tag is inflated against tagLayout with attachToRoot false, so it gets the
                // flow layout's layout params while the flow layout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tag,
                        tagLayout, false);
                tv.setText(s.getAttribute_value());
                return tv;
            }
        };

        // STATUS is used as the position of the preselected value; for example, 0 preselects the
        // first value in tags.
        adapter.setSelectedList(status);
        tagLayout.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The parent ID is written onto the tapped bean before notifying, so the listener
                // can tell which group the value belongs to.
                StandardListBean bean = tags.get(position);
                bean.setParentAttributeId(parentId);
                listener.onStandardClick(bean);
                return false;
            }
        });
    }
}

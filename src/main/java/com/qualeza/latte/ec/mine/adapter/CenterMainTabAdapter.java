/*
 * Binds tab entries to a label and an icon. IMAGE_URL holds a drawable resource id, used as the
 * image view's background rather than loaded as a URL. The caller's layout must contain ivImage
 * and tvText.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class CenterMainTabAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public CenterMainTabAdapter(int layout, List<MultipleItemEntity> dataList) {
        super(layout, dataList);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView icon = helper.getView(R.id.ivImage);
        AppCompatTextView text = helper.getView(R.id.tvText);

        // The cast needs an Integer resource id here.
        int image = (int) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        String title = (String) item.getField(CommonOb.MultipleFields.NAME);
        text.setText(title);
        icon.setBackgroundResource(image);

    }

}

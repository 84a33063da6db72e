/*
 * Binds one selectable time option per row in a list. It sets the row's text from the TIME field
 * when present and greys the text when STATUS marks the option unavailable.
 */
package com.qualeza.latte.ec.mine.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

public class PopSalePreTimeAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    public PopSalePreTimeAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatTextView time = helper.getView(R.id.dialog_time_item);
        // STATUS must be an Integer, and 1 means the option can't be chosen. TIME is cast to
        // String and may be empty.
        int isSelect = (int) item.getField(CommonOb.MultipleFields.STATUS);
        String times = (String) item.getField(CommonOb.CommonFields.TIME);

        // An empty time leaves whatever text the recycled view last held.
        if (EmptyUtils.isNotEmpty(times)) {
            time.setText(times);

        }

        // Any value other than 1, including 0 or 2, gets the dark 333333 colour. Only exactly 1
        // gets the grey 999999.
        if(isSelect!=1){
            //可选
            time.setTextColor(mContext.getResources().getColor(R.color.ec_text_333333));
        }else {
            //不可选
            time.setTextColor(mContext.getResources().getColor(R.color.ec_text_999999));
        }
    }

}

/*
 * Binds a single-line list of options by putting each entity's TITLE into the text_single view. On
 * every bind it also restyles that view with left-aligned, vertically centred, normal-weight text
 * in the 333333 colour and a 12 pt left padding.
 */
package com.qualeza.latte.ec.mine.adapter;

import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TypeChooseAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public TypeChooseAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final String text = item.getField(CommonOb.MultipleFields.TITLE);

        final AppCompatTextView tvType = helper.getView(R.id.text_single);
        tvType.setText(text);
        tvType.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvType.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_333333));
        // AutoSizeUtils.pt2px turns 12 pt into pixels for the current screen. The top, right and
        // bottom padding are forced to 0, so any padding the layout sets on those sides is
        // replaced.
        tvType.setPadding(AutoSizeUtils.pt2px(mContext, 12), 0, 0, 0);
        tvType.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}

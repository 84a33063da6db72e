/*
 * Binds hot-search words as text rows and uses the first draw of a bound row to end the launch
 * timing in LaunchTimer.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.LaunchTimer;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class IndexHotSearchAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    public IndexHotSearchAdapter(int layoutResId, List<MultipleItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        final AppCompatTextView textView=helper.getView(R.id.tvText);
        textView.setText((String) item.getField(CommonOb.MultipleFields.TEXT));
        //首次绘制前结束启动计时
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it fires once per bind, but every bound row
                // registers its own, so endRecord can run once per row rather than once overall;
                // returning true lets the draw go ahead.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                LaunchTimer.endRecord()
                ;return true;
            }
        });
    }
}

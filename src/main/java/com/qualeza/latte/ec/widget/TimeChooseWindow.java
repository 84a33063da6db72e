/*
 * Shows a popup list of TimeChooseBean entries, each row displaying getPickerViewText in tvText.
 * Tapping a row passes its position and matching item to the registered listener, then dismisses
 * the popup. The RecyclerView from delegate_list_content is switched to wrap-content height with a
 * white background, so the popup sizes to its rows.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.bean.TimeChooseBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 时间选择器
 */
public class TimeChooseWindow extends BasePopupWindow {

    private onItemClickListener mListener;
    private List<TimeChooseBean> mDatas;

    public TimeChooseWindow(Context context, List<TimeChooseBean> datas) {
        super(context);
        setContentView(createPopupById(R.layout.delegate_list_content));
        // mDatas is the same list given to the adapter, so click positions index into it directly.
        mDatas = datas;
        RecyclerView recyclerView = findViewById(R.id.rv_list_content);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(params);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.item_white_txt_FFFFFF));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        TimeAdapter adapter = new TimeAdapter(R.layout.item_time_choose, datas);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mListener is read at click time, so setListener may be called after
                // construction; without a listener a tap only dismisses the popup.
                if (mListener != null) {
                    mListener.onItemClick(position, mDatas.get(position));
                }
                dismiss(true);
            }
        });
    }

    /**
     * Binds each item's picker text into the tvText view of item_time_choose.
     */
    private static class TimeAdapter extends BaseQuickAdapter<TimeChooseBean, BaseViewHolder> {

        public TimeAdapter(int layoutResId, List<TimeChooseBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TimeChooseBean item) {
            ((AppCompatTextView) helper.getView(R.id.tvText)).setText(item.getPickerViewText());
        }
    }

    public void setListener(onItemClickListener l) {
        this.mListener = l;
    }

    public interface onItemClickListener {
        void onItemClick(int position, TimeChooseBean item);
    }
}

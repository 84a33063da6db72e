/*
 * Shows a vertical list of report pictures, and tapping a picture opens it in a large view.
 * newInstance stores a type number in the arguments, which onBindView reads back, while the entity
 * to show comes in through setItem. onBindView attaches the layout manager and, when an item is
 * present, a ReportPicAdapter over its LIST. Each row loads IMAGE_URL and, on click, calls
 * showImageBig with that URL.
 */
package com.qualeza.latte.ec.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GoodReportFragment extends BaseEcFragment {
    public static GoodReportFragment newInstance(int value) {
        GoodReportFragment fragment = new GoodReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",value);
        fragment.setArguments(bundle);
        return fragment;
    }
    @BindView(R2.id.report_pic_list)
    RecyclerView mRecyclerView;
    MultipleItemEntity item;
    int type;
    /**
     * Must be called before onBindView runs, because the list is built only there; an item set
     * later is not shown.
     */
    public void setItem(MultipleItemEntity item) {
        this.item = item;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_repot_pic_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // getArguments is expected to be non-null here, which holds when the fragment was made
        // through newInstance.
        type = getArguments().getInt("type");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if(EmptyUtils.isNotEmpty(item)){
            List<MultipleItemEntity> list = item.getField(CommonOb.MultipleFields.LIST);
            ReportPicAdapter adapter = new ReportPicAdapter(list);
            mRecyclerView.setAdapter(adapter);
        }
    }

    public class ReportPicAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public ReportPicAdapter(List<MultipleItemEntity> data) {
            super(R.layout.layout_item_repot_pic_layout,data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, MultipleItemEntity item) {
            final String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
            AppCompatImageView appCompatImageView = baseViewHolder.getView(R.id.imageView);
            ImageShowUtils.load(mContext,appCompatImageView,url);
            // The URL is captured as a final local, so each row's click opens the image that row
            // loaded.
            baseViewHolder.itemView.setOnClickListener(v -> {
                showImageBig(url,null);
            });
        }
    }

    public void showImageBig(String url,View v){
        BigImageShowUtils.showImageBig(url,mContext);
    }

}

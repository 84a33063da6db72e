/*
 * Plain RecyclerView adapter for banner images: each row inflates the layout id given to the
 * constructor, loads the entity's IMAGE_URL into a TouchAppImageView and, when a click listener is
 * set, reports taps with the bound position and entity.
 */
package com.qualeza.latte.ec.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.widget.TouchAppImageView;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.util.List;

public class IndexBannerAdapter extends RecyclerView.Adapter<IndexBannerAdapter.IndexBannerHolder> {

    public void setTouchListener(TouchAppImageView.TouchListener touchListener) {
        this.mTouchListener = touchListener;
    }
    private TouchAppImageView.TouchListener mTouchListener;

    private List<MultipleItemEntity> mDataView;

    private List<MultipleItemEntity> mData;

    private IndexBannerAdapter.IndexBannerClickLisener mLisenter;
    private Context mContext;
    private int layoutId;

    /**
     * Keeps the caller's list itself in mDataView, so addDatas appends to that same list.
     */
    public IndexBannerAdapter(List<MultipleItemEntity> mData, int layoutId) {
        this.mDataView = mData;
        this.layoutId = layoutId;
    }
    public MultipleItemEntity getData(int position){
        return mDataView.get(position);
    }
    public interface IndexBannerClickLisener{
        void onItemClick(int pos, MultipleItemEntity item);
    }

    public IndexBannerAdapter.IndexBannerClickLisener getLisenter() {
        return mLisenter;
    }

    public void setLisenter(IndexBannerAdapter.IndexBannerClickLisener mLisenter) {
        this.mLisenter = mLisenter;
    }

    /**
     * Appends and notifies only the new range; start is the old count, e.g. 5 existing rows plus 3
     * new ones notify an insert of 3 at index 5.
     */
    public void addDatas(List<MultipleItemEntity> mData){
        int start = getItemCount();
        this.mDataView.addAll(mData);
        notifyItemRangeInserted(start,mData.size());
    }

    @Override
    public IndexBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mContext is captured here for image loading in onBindViewHolder, which works because a
        // holder is created before it is bound.
        mContext=parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return  new IndexBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexBannerAdapter.IndexBannerHolder holder, final int position) {
        final MultipleItemEntity item = mDataView.get(position);
        String imageUrl= (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext,holder.ivIamge,imageUrl);

        // The listener is read at bind time, so setting it later leaves rows already bound without
        // one until they are rebound; the captured position is the one from this bind.
        if (mLisenter!=null){
            holder.ivIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLisenter.onItemClick(position,item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataView.size();
    }

    class IndexBannerHolder extends RecyclerView.ViewHolder{
        TouchAppImageView ivIamge;
        public IndexBannerHolder(View itemView) {
            super(itemView);
            ivIamge=itemView.findViewById(R.id.ivImage);
        }
    }
}

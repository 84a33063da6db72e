/*
 * Shows a row of small SKU images from a list of URLs and reports taps by position.
 * onCreateViewHolder hands the current listener to each new holder. On an item click the holder
 * reads its layout position and forwards it. onBindViewHolder loads the URL at that position,
 * scaled to 28pt. Because the listener is copied into holders when they are made,
 * setOnItemClickListener should be called before the list first creates holders.
 */
package com.qualeza.latte.ec.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodDetailSkuImageAdapter extends RecyclerView.Adapter<GoodDetailSkuImageAdapter.GoodDetailSkuImageViewHolder> {
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public static class GoodDetailSkuImageViewHolder extends RecyclerView.ViewHolder {

        ImageView skuImageView;

        public GoodDetailSkuImageViewHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            skuImageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        int pos = getLayoutPosition();
                        // When the holder has no position in the current layout, for example while
                        // it is being removed, the tap is dropped rather than reported with an
                        // invalid index.
                        if (pos != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(v, pos);
                        }
                    }
                }
            });
        }
    }

    private List<String> data;


    public GoodDetailSkuImageAdapter(Context context, List<String> data) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public GoodDetailSkuImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_good_detail_sku_image, null);
        GoodDetailSkuImageViewHolder holder = new GoodDetailSkuImageViewHolder(view, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodDetailSkuImageViewHolder viewHolder, int position) {
        // The override size is converted from 28pt to pixels using the item view's context before
        // the image loads.
        ImageShowUtils.load(mContext, viewHolder.skuImageView, data.get(position), ImageOptionUtils.getNormalNoCropOptions()
                .override(AutoSizeUtils.pt2px(viewHolder.itemView.getContext(), 28)));
    }


    // At most six images are shown
    @Override
    public int getItemCount() {
        // For example, nine URLs give six rows and four URLs give four, so positions past the
        // sixth are never bound.
        return Math.min(data.size(), 6);
    }


}

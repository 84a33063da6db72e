/*
 * Binds each MultipleItemEntity's IMAGE_URL image into a card, following the same steps as
 * PictureAutoAdapter. Corner radius, item size, margins, crop mode and imgType are stored by the
 * setters and read by showPicture_M each time convert binds a row. Changes therefore reach only
 * rows bound afterwards. Crop mode gives a square card with corner-based load options. Without
 * crop, the list size and imgType decide how the image is scaled.
 */
package com.qualeza.latte.ec;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

/**
 * 对自动滚相册专用
 */

public class PictureAutoAdapter_2 extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
    private List<MultipleItemEntity> data;
    private boolean isShowDelete=false;
    private boolean isCrop=true;
    private int corner;
    /**
     * imgType matters only with crop off and a single-item list, where 1 or 2 means center crop
     * and other values mean fit center.
     */
    private int height,width,topMargin,leftMargin,imgType=0;

    public PictureAutoAdapter_2(List<MultipleItemEntity> data) {
        super(R.layout.item_picture_picture_main_new_match,data);
        this.data=data;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
        showPicture_M(helper,item);
    }

    private void showPicture_M(BaseViewHolder helper, MultipleItemEntity item) {
        AppCompatImageView ivImage = helper.getView(R.id.ivImage);
        IconTextView iconDelete = helper.getView(R.id.iconDelete);
        CardView ivCard = helper.getView(R.id.ivCard);
        if (ivCard!=null){
            // A non-positive corner sets radius 0 explicitly, clearing any radius a reused card
            // carried from an earlier bind.
            if (corner>0){
                ivCard.setRadius(corner);
            }else {
                ivCard.setRadius(0);
            }
        }
        String imagUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // With crop on, corner above 0 selects rounded options and anything else the normal
        // options.
        if (isCrop) {
            ImageShowUtils.load(mContext, ivImage, imagUrl, corner > 0 ? ImageOptionUtils.getRoundOptions(corner) : ImageOptionUtils.getNormalOptions());
        }else {
            List<MultipleItemEntity> data1 = getData();
            // A null or empty list skips loading. One item uses centerCrop or fitCenter depending
            // on imgType, and several items use the loader's defaults.
            int size=data1==null?0:data1.size();
            if (size!=0){
                if (size==1){
                    if (imgType==1||imgType==2){
                        ImageShowUtils.load(mContext, ivImage, imagUrl, new RequestOptions().centerCrop());
                    }else {
                        ImageShowUtils.load(mContext, ivImage, imagUrl, new RequestOptions().fitCenter());
                    }
                }else {
                    ImageShowUtils.load(mContext, ivImage, imagUrl);
                }
            }
        }

        // Taps on the image and on the delete icon are reported as child clicks to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.ivImage);
        helper.addOnClickListener(R.id.iconDelete);
        if (isShowDelete){
            iconDelete.setVisibility(View.VISIBLE);
        }else {
            iconDelete.setVisibility(View.GONE);
        }
        View layoutItem = helper.getView(R.id.layoutItem);
        RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) layoutItem.getLayoutParams();
        // Nothing here runs unless width or height is positive; then both are written at once, and
        // a non-positive top margin keeps the current value.
        if (height>0||width>0){
            itemLayoutParams.height=height;
            itemLayoutParams.width=width;
            if (topMargin>0){
                itemLayoutParams.topMargin=topMargin;
            }
            // Only a positive leftMargin is applied, and never to position 0, so spacing appears
            // only between items.
            if (leftMargin>0&&helper.getLayoutPosition()!=0){
                // Example: leftMargin 12 gives positions 0, 1 and 2 left margins of 0, 12 and 12.
                itemLayoutParams.leftMargin=leftMargin;
            }else {
                itemLayoutParams.leftMargin=0;
            }
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCard.getLayoutParams();
        //设置宽高比
        if (isCrop){
            // "1" keeps the card square while cropping, and null hands the sizing back to the
            // layout.
            layoutParams.dimensionRatio="1";
        }else {
            layoutParams.dimensionRatio=null;
        }
        // Setting the edited params again triggers a new layout pass with them.
        layoutItem.setLayoutParams(itemLayoutParams);
        ivCard.setLayoutParams(layoutParams);
        // Entities holding an "is_gone" key leave an INVISIBLE gap of the same size. Others are
        // made VISIBLE again, since a reused holder may still be hidden.
        if (item.containsKey("is_gone")){
            helper.itemView.setVisibility(View.INVISIBLE);
        }else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * imgType keeps its previous value with this form.
     */
    public void setItemHeightWidth(int width, int height) {
        this.width=width;
        this.height=height;
    }

    public void setItemHeightWidth(int width, int height,int imgType) {
        this.width=width;
        this.height=height;
        this.imgType=imgType;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }
    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }
    /**
     * Turning crop off drops the square ratio and chooses the scale mode by list size and imgType.
     */
    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }
}

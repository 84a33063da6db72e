/*
 * Binds a grid of images, sizing the first cell from its image's aspect ratio and the other cells
 * from that result, and wiring taps to RpNavigationUtil. Position 0 stores its computed height in
 * zero_height and later cells use half of it, so they rely on position 0 being bound first.
 * Positions 1 to 6 show a remapped entity through showSpecialPosition instead of their own.
 */
package com.qualeza.latte.ec.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ImageGridAdapter2 extends BaseQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
    /**
     * Height in pixels computed at position 0; it stays 0 until position 0 binds with a positive
     * width and height.
     */
    private int zero_height=0;
    private int b_diff=0;
    public ImageGridAdapter2(List<MultipleItemEntity> data) {
        super(R.layout.item_img_gr, data);
    }

    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        if (EmptyUtils.isEmpty(item)) {
            return;
        }
        AppCompatImageView imageView =  helper.getView(R.id.test_text);
        String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
        final int position = helper.getLayoutPosition();
        int s_w = AutoSizeUtils.pt2px(mContext,80);
        int margin_w = AutoSizeUtils.pt2px(mContext,5);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        if (position==0){//判断是第一个位置
            int image_w = (int) item.getField(CommonOb.ExtendFields.EXTEND_1);
            int image_h = (int) item.getField(CommonOb.ExtendFields.EXTEND_2);
            int s_h=0;
            if (image_w>0&&image_h>0){
                // Multiplies before dividing so integer division keeps the ratio; e.g. with s_w
                // 160px and an image 300 wide by 450 high, s_h is 160*450/300 = 240.
                s_h =s_w*image_h/image_w;
                zero_height=s_h;
                b_diff =margin_w*image_h/image_w;
            }
            layoutParams.topMargin= margin_w;
            layoutParams.height=s_h+10;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }else {
            // Half the first cell's height, e.g. 120 when zero_height is 240.
            int s_h =zero_height/2;
            layoutParams.topMargin=AutoSizeUtils.pt2px(mContext,5);
            layoutParams.height=s_h;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ImageShowUtils.load(mContext,imageView,imageUrl, ImageOptionUtils.getRoundNoCropOptions(AutoSizeUtils.pt2px(mContext,4)));
        // Exceptions here, such as get() on a list with fewer than seven items, are caught and
        // printed, leaving the image loaded above in place.
        try {
            // Layout positions 1 to 6 take their entity from indices 1, 4, 2, 5, 3 and 6 in that
            // order.
            if (position==1){
                MultipleItemEntity data = getData().get(1);
                showSpecialPosition(data,imageView,helper);
            }
            if (position==2){
                MultipleItemEntity data = getData().get(4);
                showSpecialPosition(data,imageView,helper);
            }
            if (position==3){
                MultipleItemEntity data = getData().get(2);
                showSpecialPosition(data,imageView,helper);
            }
            if (position==4){
                MultipleItemEntity data = getData().get(5);
                showSpecialPosition(data,imageView,helper);
            }
            if (position==5){
                MultipleItemEntity data = getData().get(3);
                showSpecialPosition(data,imageView,helper);
            }
            if (position==6){
                MultipleItemEntity data = getData().get(6);
                showSpecialPosition(data,imageView,helper);
            }
            // Visibility is reset here because a recycled view may have been hidden by
            // showSpecialPosition.
            if (position==0||position>6){
                imageView.setVisibility(View.VISIBLE);
                helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, item));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the remapped entity's image over the one set in convert, shows it only when its
     * EXTEND_3 is 1 and otherwise keeps its space as INVISIBLE, and makes a tap navigate with that
     * entity instead of the row's own.
     */
    private void showSpecialPosition(MultipleItemEntity data, AppCompatImageView imageView, MultipleViewHolder helper) {
        String imageUrl = (String) data.getField(CommonOb.MultipleFields.IMAGE_URL);
        if ((Integer)data.getField(CommonOb.ExtendFields.EXTEND_3)==1){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.INVISIBLE);
        }
        ImageShowUtils.load(mContext,imageView,imageUrl, ImageOptionUtils.getRoundNoCropOptions(AutoSizeUtils.pt2px(mContext,4)));
        helper.itemView.setOnClickListener(view -> RpNavigationUtil.redirectTo(mContext, data));
    }
}

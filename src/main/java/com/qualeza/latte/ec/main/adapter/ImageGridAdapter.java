/*
 * Lays out a grid of rounded images whose sizes all derive from the first item's aspect ratio.
 * Position 0 is drawn taller, and every other cell is half that height. When bound, positions 1 to
 * 10, or 1 to 6 when there are seven or fewer items, show and link to a different item of the
 * list, which reorders the data across the grid. The remaining positions link to their own item.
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

public class ImageGridAdapter extends BaseQuickAdapter<MultipleItemEntity,MultipleViewHolder> {
    /**
     * Written when position 0 binds and read by every other position. Cells bound before position
     * 0 get height 0.
     */
    private int zero_height = 0;
    private int b_diff = 0;

    public ImageGridAdapter(List<MultipleItemEntity> data) {
        super(R.layout.item_img_gr, data);
    }
    @Override
    protected void convert(MultipleViewHolder helper, MultipleItemEntity entity) {
        if(EmptyUtils.isEmpty(entity)){
            return;
        }
        AppCompatImageView imgView = helper.getView(R.id.test_text);
        String imgUrl = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        // The layout position picks both the sizing branch and which item's image a cell shows.
        int p = helper.getLayoutPosition();
        int avg_wid = AutoSizeUtils.pt2px(mContext,80);
        int px5 = AutoSizeUtils.pt2px(mContext,5);
        ConstraintLayout.LayoutParams para = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();
        // Example: at 1pt = 1px with EXTEND_1 = 160 and EXTEND_2 = 200, h_in is 80 × 200 / 160 =
        // 100, so the cell is 110 px tall and zero_height becomes 100. Both fields must hold ints,
        // and this cast is outside the try.
        if(p == 0){// 第一个需要按照宽度比例填充其他预留宽高
            int w_zero = (int) entity.getField(CommonOb.ExtendFields.EXTEND_1);
            int h_zero = (int) entity.getField(CommonOb.ExtendFields.EXTEND_2);
            int h_in =  0;
            // A non-positive width or height skips the ratio, which avoids division by zero and
            // leaves the cell 10 px high.
            if(w_zero > 0 && h_zero > 0){//这里做容错
                h_in = avg_wid*h_zero/w_zero;
                zero_height = h_in;
                b_diff = px5*h_zero/w_zero;
            }
            para.topMargin = px5;
            para.height = h_in + 10;
            imgView.setLayoutParams(para);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        }else {//其他按第一个高度的一半设置
            // Half of the first cell's image height, so with zero_height 100 every later cell is
            // 50 px tall.
            int h_in = zero_height/2;
            para.topMargin=AutoSizeUtils.pt2px(mContext,5);
            para.height = h_in ;
            imgView.setLayoutParams(para);
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        imgView.setVisibility(View.VISIBLE);
        // Loads the cell's own image first. For remapped positions, showSpecialPosition then loads
        // another item's image over it.
        ImageShowUtils.load(mContext,imgView,imgUrl, ImageOptionUtils.getRoundNoCropOptions(AutoSizeUtils.pt2px(mContext,4)));
        int count = 0;
        if(getData()!= null){
            count  = getData().size();
        }
        try {
            // With more than seven items, positions 1 to 10 take items 7, 1, 4, 8, 2, 5, 9, 3, 6,
            // 10 in that order. If an index is out of range, get throws, the catch below stops the
            // bind, and the cell keeps its own image.
            if(count > 7){
                if(p == 1 && count > 7){
                    showSpecialPosition(getData().get(7),imgView,helper);
                }
                if(p == 2){//第三项
                    showSpecialPosition(getData().get(1),imgView,helper);
                }
                if(p == 3){//第四项
                    showSpecialPosition(getData().get(4),imgView,helper);
                }
                if(p == 4 && count > 7){
                    showSpecialPosition(getData().get(8),imgView,helper);
                }
                if(p == 5){//第六项
                    showSpecialPosition(getData().get(2),imgView,helper);
                }
                if(p == 6){//第七项
                    showSpecialPosition(getData().get(5),imgView,helper);
                }
                if(p == 7 && count > 7){
                    showSpecialPosition(getData().get(9),imgView,helper);
                }
                if(p == 8){//第九项
                    showSpecialPosition(getData().get(3),imgView,helper);
                }
                if(p == 9){//第十项
                    showSpecialPosition(getData().get(6),imgView,helper);
                }
                if(p == 10 && count > 7){
                    showSpecialPosition(getData().get(10),imgView,helper);
                }
            }else{
                if(p == 1){
                    showSpecialPosition(getData().get(1),imgView,helper);
                }
                if(p == 2){
                    showSpecialPosition(getData().get(4),imgView,helper);
                }
                if(p == 3){
                    showSpecialPosition(getData().get(2),imgView,helper);
                }
                if(p == 4){
                    showSpecialPosition(getData().get(5),imgView,helper);
                }
                if(p == 5){
                    showSpecialPosition(getData().get(3),imgView,helper);
                }
                if(p == 6){
                    showSpecialPosition(getData().get(6),imgView,helper);
                }
            }
            // Positions 1 to 10 get their click handler from showSpecialPosition instead, so each
            // of them opens the item whose image it shows.
            if(p == 0 || p > 10){
                helper.itemView.setOnClickListener((view)->{
                    RpNavigationUtil.redirectTo(mContext,entity);
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * EXTEND_3 equal to 1 shows the image. Any other int hides it as INVISIBLE, so the cell keeps
     * its space in the grid. A missing value fails on unboxing.
     */
    private void showSpecialPosition(MultipleItemEntity entity , AppCompatImageView imgView , MultipleViewHolder helper){
        String imgUrl1 = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        int imgVis = (int) entity.getField(CommonOb.ExtendFields.EXTEND_3);
        if(imgVis == 1){
            imgView.setVisibility(View.VISIBLE);
        }else{
            imgView.setVisibility(View.INVISIBLE);
        }
        ImageShowUtils.load(mContext,imgView,imgUrl1,ImageOptionUtils.getRoundNoCropOptions(AutoSizeUtils.pt2px(mContext,4)));
        // Navigation uses the source entity, not the item bound at this position.
        helper.itemView.setOnClickListener((view)->{
            RpNavigationUtil.redirectTo(mContext,entity);
        });
    }
}

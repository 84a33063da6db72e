/*
 * Shows a row of images: the available width is split evenly across all items, and each image's
 * height keeps its aspect ratio. Each item carries two URLs, EXTEND_1 and EXTEND_2. convert picks
 * EXTEND_2 for any item whose GROUP_KEY matches temp_key, and also for position 0 while
 * currentPosition is 0. The two setters only store state, so the caller has to notify the adapter
 * afterwards before rows switch images.
 */
package com.qualeza.latte.ec.main.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RpMainGroupAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

    /**
     * Group key whose items show their EXTEND_2 image. It starts at 0, so an item with key 0
     * matches before any call to setTemp_key.
     */
    private int temp_key = 0;


    private int currentPosition = 0;

    public RpMainGroupAdapter(List<MultipleItemEntity> data) {
        super(R.layout.rp_item_img_ac_layout, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleItemEntity multipleItemEntity) {
        if (EmptyUtils.isEmpty(multipleItemEntity)) {
            return;
        }


        AppCompatImageView imgItem = (AppCompatImageView) baseViewHolder.getView(R.id.item_img);
        String imgUrl = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_1);
        String imgUrlClick = (String) multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_2);

        int groupKey = multipleItemEntity.getField(CommonOb.MultipleFields.GROUP_KEY);


        int width = 0;
        int temWidth = 0;
        int temHeight = 0;
        int size = getData().size();


        if (size > 0) {
            // 375pt in pixels is divided among all items; with 750 px and 3 items, each gets 250.
            width = AutoSizeUtils.pt2px(mContext, 375);
            temWidth = width / size;//平分

            int intWidth = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_3);
            int intHeight = multipleItemEntity.getField(CommonOb.ExtendFields.EXTEND_4);

            // Height scales by EXTEND_4 over EXTEND_3, multiplying before dividing: a 300×150
            // source at width 250 gives 150*250/300 = 125. A source width of 0 or less leaves the
            // layout params untouched.
            if (intWidth > 0) {
                temHeight = intHeight * temWidth / intWidth;
                ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) imgItem.getLayoutParams();
                imgParams.height = temHeight;
                imgParams.width = temWidth;
                imgItem.setLayoutParams(imgParams);
            }
        }

        if (groupKey == temp_key) {
            ImageShowUtils.load(mContext, imgItem, imgUrlClick);
        } else {
            if (currentPosition == 0 && baseViewHolder.getLayoutPosition() == 0) {
                ImageShowUtils.load(mContext, imgItem, imgUrlClick);
            } else {
                ImageShowUtils.load(mContext, imgItem, imgUrl);
            }
        }


    }

    public void setTemp_key(int temp_key) {
        this.temp_key = temp_key;

    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}

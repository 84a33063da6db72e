/*
 * Builds one banner page as an image view that fills its parent. createView takes the image URL
 * and an optional crop type from a MultipleItemEntity and appends a crop suffix only when both
 * constructor dimensions are nonzero. It loads the result through ImageShowUtils. Crop type 1
 * loads with default options; any other value, including the default 2, adds 8 pt rounded corners
 * converted to pixels.
 */
package com.qualeza.latte.ec.config.glide;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.ms.banner.holder.BannerViewHolder;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CustomViewHolder implements BannerViewHolder<MultiItemEntity> {
    private int width;
    private int height;


    public CustomViewHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public CustomViewHolder() {
    }

    @Override
    public View createView(Context context, int position, MultiItemEntity data) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String imgUrl1 = "";
        // Stays 2 when data is not a MultipleItemEntity or has no EXTEND_1, which selects the
        // rounded-corner branch below.
        int crop_type = 2;
        if (data instanceof MultipleItemEntity) {
            imgUrl1 = (String) ((MultipleItemEntity)data).getField(CommonOb.MultipleFields.IMAGE_URL);
            if (((MultipleItemEntity)data).containsKey(CommonOb.ExtendFields.EXTEND_1))
            crop_type =(int)((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_1);
        }
        String crop_info = "";
        // The no-argument constructor leaves both sizes zero, so it always loads the bare URL.
        if (this.width != 0 && this.height != 0) {
            crop_info = String.format(context.getString(R.string.String_image_url_crop_info), this.width, this.height, this.width, this.height);
            // The suffix is appended unless it is empty or itself ends in .gif or .GIF. If data
            // was not a MultipleItemEntity, imgUrl1 is empty and the loaded string is the suffix
            // alone.
            crop_info = imgUrl1 + (TextUtils.isEmpty(crop_info) || crop_info.endsWith(".gif") || crop_info.endsWith(".GIF") ? "" : crop_info);
        } else {
            crop_info = imgUrl1;
        }

        if (crop_type==1){
            ImageShowUtils.load(context, imageView, crop_info);
        }else {
            ImageShowUtils.load(context, imageView, crop_info,
                    ImageOptionUtils.getNormalOptions()
                            .transform(new RoundedCorners(AutoSizeUtils.pt2px(context, 8))));
        }

        return imageView;
    }
}

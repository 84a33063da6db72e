/*
 * Builds one banner page as an image view whose displayed size comes from the six-argument
 * constructor. createView reads the image URL from a MultipleItemEntity and appends a crop suffix
 * formatted from the region width minus the x offset, the height and both offsets. It loads the
 * result through ImageShowUtils, overriding the decoded size to c_width by a height scaled to the
 * cropped region. The layout params are set to that same size.
 */
package com.qualeza.latte.ec.config.glide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.ms.banner.holder.BannerViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BannerCustomViewHolder implements BannerViewHolder<MultiItemEntity> {
    /**
     * x_offset is subtracted from width to get the cropped region's width, so it must stay below
     * width.
     */
    private int x_offset = 0;
    private int y_offset = 0;
    private int width;
    private int height;
    private int c_width = 0;
    private int c_height = 0;

    public BannerCustomViewHolder(int width, int height, int xoff, int yoff, int c_width, int c_height) {
        this.width = width;
        this.height = height;
        this.x_offset = xoff;
        this.y_offset = yoff;
        this.c_width = c_width;
        this.c_height = c_height;
    }

    public BannerCustomViewHolder() {
    }

    @Override
    public View createView(Context context, int position, MultiItemEntity data) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity= Gravity.TOP;

        // data is cast to MultipleItemEntity without a type check, and these reads sit outside the
        // try, so a failure here leaves createView instead of being caught.
        int source_width = (int) ((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_8);
        int source_height = (int) ((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_7);
        try {

            String imgUrl =  (String) ((MultipleItemEntity)data).getField(CommonOb.MultipleFields.IMAGE_URL);
            String crop_info;
            if (imgUrl.contains(".gif")){
                crop_info = String.format(context.getString(R.string.String_image_url_thumb_banner), (width-x_offset), height,x_offset,y_offset);
            }else {
                crop_info = String.format(context.getString(R.string.String_image_url_thumb_banner), (width-x_offset), height,x_offset,y_offset);
            }
            // The formatted suffix is appended directly to the URL, so imgUrl must not already end
            // in a way that breaks the suffix.
            imgUrl = imgUrl +crop_info;

            // scale the display height to the cropped source's aspect ratio
            int c_height = c_width * height /(width-x_offset);
            ImageShowUtils.load(context, imageView, imgUrl,
                    ImageOptionUtils.getWidthOptions()
                            .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(context, 0),
                                    0, RoundedCornersTransformation.CornerType.ALL))
                            .override(c_width,c_height)
            );
            // The layout size matches the override so the view is exactly as large as the decoded
            // bitmap.
            lp.width=c_width;
            lp.height=c_height;
            imageView.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }
}

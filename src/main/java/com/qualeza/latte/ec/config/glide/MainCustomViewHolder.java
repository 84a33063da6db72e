/*
 * Builds one banner page whose height follows the source image's aspect ratio at the configured
 * width. createView reads the URL and the source width and height from a MultipleItemEntity, then
 * computes the display height. It picks a thumbnail suffix by GIF status and source width, and
 * loads with Glide options overridden to that size. All sizing is driven by the width given to the
 * constructor; the no-argument constructor leaves it zero.
 */
package com.qualeza.latte.ec.config.glide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class MainCustomViewHolder implements BannerViewHolder<MultiItemEntity> {
    private int width;
    private int height;


    public MainCustomViewHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public MainCustomViewHolder() {
    }

    @Override
    public View createView(Context context, int position, MultiItemEntity data) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        // MATRIX draws the bitmap with the view's image matrix rather than fitting it, so the
        // override size decides what is shown.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String imgUrl = "";
        int crop_type = 2;
        int c_height=0;
        int source_width =0;
        int source_height= 0;
        // Without a MultipleItemEntity, source_width stays 0. The height computation divides by it
        // and nothing here catches the exception.
        if (data instanceof MultipleItemEntity) {
            imgUrl = (String) ((MultipleItemEntity)data).getField(CommonOb.MultipleFields.IMAGE_URL);
            if (((MultipleItemEntity)data).containsKey(CommonOb.ExtendFields.EXTEND_1))
                crop_type =(int)((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_1);
            source_width = (int) ((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_8);
            source_height = (int) ((MultipleItemEntity)data).getField(CommonOb.ExtendFields.EXTEND_7);
        }

        // Worked example: width 750 and a 1080x540 source give 750 * 540 / 1080 = 375, with
        // integer division truncating.
        c_height = width * source_height / source_width;

        String crop_info;
        // GIFs and sources no wider than width get the width-and-height suffix. A wider non-GIF
        // source, such as 1080 against 750, gets the width-only suffix.
        if (imgUrl.contains(".gif")){
            crop_info = String.format(context.getString(R.string.String_image_url_thumb_define), width, c_height);
        }else if (source_width>width){
            crop_info = String.format(context.getString(R.string.String_image_url_thumb_width), width);
        } else {
            crop_info = String.format(context.getString(R.string.String_image_url_thumb_define), width, c_height);
        }
        imgUrl=imgUrl+crop_info;
        // The override keeps the decoded bitmap at the computed display size. The rounded-corner
        // transformation uses radius and margin zero.
        ImageShowUtils.load(context, imageView, imgUrl,
                ImageOptionUtils.getWidthOptions()
                        .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(context, 0),
                                0, RoundedCornersTransformation.CornerType.ALL))
                        .override(width,c_height)
        );

        return imageView;
    }
}

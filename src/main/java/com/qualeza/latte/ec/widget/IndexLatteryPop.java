/*
 * Shows a lottery promotion popup. Its image is downloaded to a file, sized to fit three quarters
 * of the screen with the EXIF rotation taken into account, and loaded into the image view. Tapping
 * the image dismisses the popup and opens the lucky-draw game with contentUrl and activity_id;
 * tapping layoutItem only dismisses it.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cc.shinichi.library.glide.FileTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.navigation.NavigationUtil;

import java.io.File;
import java.io.IOException;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class IndexLatteryPop extends BasePopupWindow {
    private static final String TAG = "IndexLatteryPop";

    /**
     * pic is the image URL; activity_id and contentUrl are passed untouched to
     * NavigationUtil.goToLuckyDrawGame on image tap.
     */
    public IndexLatteryPop(Context context, String pic, String activity_id, String contentUrl) {
        super(context);
        setContentView(createPopupById(R.layout.dialog_index_lattery));
        AppCompatImageView ivTop = findViewById(R.id.imageView);

        Glide.with(context).downloadOnly().load(pic).into(new FileTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String path = resource.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // Only the header is decoded here, filling outWidth, outHeight and outMimeType
                // without loading pixels.
                BitmapFactory.decodeFile(path, options);
                String outMimeType = options.outMimeType;
                int width1 = AutoSizeUtils.pt2px(context, options.outWidth);
                int height1 = AutoSizeUtils.pt2px(context, options.outHeight);
                int width2;
                int height2;
                // The box is 75% of screen width and height, e.g. 810 x 1440 on a 1080 x 1920
                // screen; the image sizes above went through pt2px first.
                width2 = (int) (ScreenUtils.getScreenWidth(context) * 0.75);
                height2 = (int) (ScreenUtils.getScreenHeight(context) * 0.75);
                int rotate = getImageOrientation(resource);
                int targetWidth;
                int targetHeight;
                // Orientations 6 and 8 are the EXIF 90 and 270 degree rotations, so the sides are
                // swapped before fitting.
                if (rotate == 6 || rotate == 8) {

                    targetWidth = height1;
                    targetHeight = width1;
                } else {
                    targetWidth = width1;
                    targetHeight = height1;
                }

                //如果是横向图片，按照图片的宽度和屏幕宽度的大小比例缩放
                if (targetWidth >= targetHeight) {
                    // Example in an 810 x 1440 box: a 1000 x 1000 image takes this branch, width
                    // becomes 810, height 810 * 1000 / 1000 = 810, which fits, giving 810 x 810.
                    int imageWidth = targetWidth;
                    //图片宽度不超过屏幕规定宽度
                    targetWidth = Math.min(targetWidth, width2);
                    //按照宽度的比例，计算高度
                    int height = targetWidth * targetHeight / imageWidth;
                    //如果计算出来得高度大于屏幕规定得高度
                    if (height > height2) {
                        //按照屏幕规定高度计算宽度
                        targetWidth = targetWidth * height2 / height;
                        //设置让控件高度等于规定高度
                        targetHeight = height2;
                    } else {
                        //否则不用管，高度等于计算出来得高度值
                        targetHeight = height;
                    }
                } else {
                    // Example in an 810 x 1440 box: an 800 x 3000 image caps height at 1440 and
                    // gets width 1440 * 800 / 3000 = 384, giving 384 x 1440.
                    int imageHeight = targetHeight;
                    //否则就是竖向得图片，首先保证图片高度不超过屏幕规定高度
                    targetHeight = Math.min(targetHeight, height2);
                    //按照高度的比例，计算宽度
                    int width = targetHeight * targetWidth / imageHeight;
                    //如果计算出来的图片宽度大于屏幕规定宽度
                    if (width > width2) {
                        //那么按照图片宽度比例，计算高度
                        targetHeight = targetHeight * width2 / width;
                        //然后让宽度恒定，等于屏幕规定宽度
                        targetWidth = width2;
                    } else {
                        //否则，不用管，宽度等于计算出来得宽度值
                        targetWidth = width;
                    }
                }

                // GIFs are reloaded from the URL and other formats from the downloaded file; both
                // use the computed size.
                if (isGif(outMimeType)) {
                    GlideApp.with(context)
                            .load(pic)
                            .override(targetWidth, targetHeight)
                            .into(ivTop);

                } else {
                    try {
                        GlideApp.with(context).load(resource)
                                .override(targetWidth, targetHeight)
                                .into(ivTop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
        // Dismiss is called before navigation, so the popup is already closing when the game
        // screen is requested.
        ivTop.setOnClickListener(v -> {
            dismiss();
            NavigationUtil.goToLuckyDrawGame("", contentUrl, activity_id);
        });
        View layoutItem = findViewById(R.id.layoutItem);
        // layoutItem closes the popup without navigating anywhere.
        layoutItem.setOnClickListener(view -> {
            dismiss();
        });

    }

    /**
     * Falls back to ORIENTATION_NORMAL when the file has no orientation tag or cannot be read.
     */
    private int getImageOrientation(File imageLocalPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imageLocalPath.getPath());
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            return orientation;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return ExifInterface.ORIENTATION_NORMAL;
    }

    /**
     * Matches only the two exact MIME spellings given; null returns false.
     */
    public static boolean isGif(String endFix) {
        return endFix != null && (endFix.equals("image/gif") || endFix.equals("image/GIF"));
    }
}

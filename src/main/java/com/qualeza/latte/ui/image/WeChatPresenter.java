/*
 * Implements the picker's callbacks. displayImage loads through GlideApp, the request type
 * generated from LatteGlideModule, and both tip methods send their text to ToastUtils.
 */
package com.qualeza.latte.ui.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.toast.ToastUtils;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's look for the image picker: pictures are loaded with Glide (a small cached thumbnail
 * in the grid, the full picture in the big preview) and messages are shown as toasts.
 */
public class WeChatPresenter implements IPickerPresenter {

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean fromBigPreview) {
        // Views that are not ImageViews, and null items, are skipped without loading anything.
        if (!(view instanceof ImageView) || item == null) {
            return;
        }
        // The path is used when it is present; when it is null or empty, the item's uri is loaded
        // instead.
        Object source = !TextUtils.isEmpty(item.getPath()) ? item.getPath() : item.uri;
        GlideRequest<Drawable> request = GlideApp.with(view.getContext()).load(source);
        if (fromBigPreview) {
            // The big preview loads the picture at full size and does not store it in the disk
            // cache.
            request.diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) view);
        } else {
            // Grid cells decode to a size-by-size square, centre-cropped. The cropped result is
            // cached on disk, so scrolling back to a cell reuses it.
            request.override(size).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) view);
        }
    }

    @Override
    public void tip(Context context, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void overMaxCountTip(Context context, int maxCount) {
        // The generic wording counts "files", for pickers that are not limited to pictures.
        ToastUtils.show("最多选择" + maxCount + "个文件");
    }
}

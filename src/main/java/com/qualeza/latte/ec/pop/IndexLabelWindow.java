/*
 * Shows a popup with one image loaded from a URL, with a close icon. The image is downloaded to a
 * file first, so its dimensions and EXIF rotation can be read and it can be scaled to fit within
 * 75% of the screen width and 65% of the screen height. Tapping the image opens the entity's
 * target through RpNavigationUtil if the user is signed in, or goes to sign-in otherwise. One
 * second after the popup shows, a GET request reports it to the label confirm endpoint; dismissing
 * the popup earlier cancels that report.
 */
package com.qualeza.latte.ec.pop;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cc.shinichi.library.glide.FileTarget;

import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.navigation.RpNavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;
import java.io.IOException;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class IndexLabelWindow extends BasePopupWindow {

    /**
     * Set once in the constructor; showPosition and itemEntity are sent later by the delayed
     * confirm request.
     */
    Context context;
    OnPicClickListener mListener;
    MultipleItemEntity itemEntity;
    /**
     * Caller-supplied position, only read back through getIndex.
     */
    int index;
    int showPosition;

    public void setListener(OnPicClickListener listener) {
        mListener = listener;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Both are created in onShowing and used by onBeforeDismiss to cancel the pending confirm
     * request.
     */
    private Handler handler;
    private Runnable mReunable;

    @Override
    public boolean onBeforeShow() {
        return super.onBeforeShow();
    }

    public IndexLabelWindow(Context context, String url, MultipleItemEntity itemEntity, int showPosition, int index) {
        super(context);
        this.context = context;
        this.index = index;
        this.showPosition = showPosition;
        this.itemEntity = itemEntity;

        setContentView(createPopupById(R.layout.dialog_index_coupon));
        final IconTextView ivClose = findViewById(R.id.ivClose);
        final AppCompatImageView imageView = findViewById(R.id.ivTop);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // The file is downloaded first, rather than loaded straight into the view, so its header
        // can be read for size, type and orientation before display.
        GlideApp.with(context)
                .downloadOnly()
                .load(url)
                .into(new FileTarget() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // If the download fails, the image falls back to a plain load with the
                        // default options and no size override.
                        GlideApp.with(context).load(url).apply(ImageOptionUtils.getNormalOptions()).into(imageView);
                    }
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);

                        int orientation = 0;
                        int width = 0;
                        int height = 0;
                        int maxWidth = 0;
                        int maxHeight = 0;
                        int mw = 0;
                        int mh = 0;

                        String imagePath = resource.getPath();

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills only outWidth, outHeight and outMimeType
                        // without allocating pixel memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);

                        // The image's pixel dimensions are passed through pt2px before being
                        // compared with the screen-based limits.
                        width = AutoSizeUtils.pt2px(context, options.outWidth);
                        height = AutoSizeUtils.pt2px(context, options.outHeight);

                        maxWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.75);
                        maxHeight = (int) (ScreenUtils.getScreenHeight(context) * 0.65);

                        // EXIF values 6 and 8 mean the image is stored rotated by 90 or 270
                        // degrees, so its displayed width and height are the stored ones swapped.
                        orientation = getImageOrientation(resource);

                        if (orientation == 6 || orientation == 8) {
                            int temp = width;
                            width = height;
                            height = temp;
                        }


                        // Scale to fit inside the max bounds while keeping the aspect ratio
                        if (width >= height) {
                            // Example with a 1080x1920 screen (max 810x1248): a 1200x800 image
                            // gives mw=810 and mh=810*800/1200=540, which fits. In the portrait
                            // branch, a 1000x1100 image gives mh=1100 and mw=1000, which is over
                            // 810, so mh=1100*810/1000=891 and mw=1000*891/1100=810. Integer
                            // division truncates at each step.
                            mw = Math.min(width, maxWidth);
                            mh = mw * height / width;
                            if (mh > maxHeight) {
                                mw = mw * maxHeight / mh;
                                mh = height * mw / width;
                            }
                        } else {
                            mh = Math.min(height, maxHeight);
                            mw = mh * width / height;
                            if (mw > maxWidth) {
                                mh = mh * maxWidth / mw;
                                mw = width * mh / height;
                            }
                        }


                        // A GIF is loaded again from the URL, while other types load from the
                        // downloaded file; both use the computed size as the override.
                        if (isGif(options.outMimeType)) {
                            GlideApp.with(context).load(url).override(mw, mh).into(imageView);
                        } else {
                            try {
                                GlideApp.with(context).load(resource).override(mw, mh).into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When signed out, the popup stays open and the user is sent to sign-in with an
                // empty string and 0.
                if (AccountManager.isSignIn()) {
                    RpNavigationUtil.redirectTo(context, itemEntity);
                    dismiss();
                } else {
                    NavigationUtil.nagationToSign("", 0);
                }
            }
        });

    }

    private int getImageOrientation(File imageFile) {
        // Starts at 1, the normal orientation, so an unreadable file or a missing tag leaves the
        // image unrotated.
        int orientation = 1;
        try {
            ExifInterface exifInterface = new ExifInterface(imageFile.getPath());
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    @Override
    public void onShowing() {
        // Each showing creates a fresh runnable and main-thread handler, so the confirm request
        // fires 1000 ms after every show.
        mReunable = new MyRunnable(itemEntity);
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(mReunable, 1000);
        super.onShowing();
    }

    @Override
    public boolean onBeforeDismiss() {
        //页面消失，停止任务
        handler.removeCallbacks(mReunable);
        // Because of the removeCallbacks call above, a popup closed within the first second is
        // never confirmed to the server.
        return super.onBeforeDismiss();
    }

    /**
     * Captures the entity at the time of showing and passes it with showPosition to getLabel when
     * the delay expires.
     */
    private class MyRunnable implements Runnable {

        MultipleItemEntity itemEntity;

        public MyRunnable(MultipleItemEntity itemEntity) {
            this.itemEntity = itemEntity;
        }

        @Override
        public void run() {
            getLabel(showPosition, itemEntity);
        }
    }

    /**
     * A null entity sends nothing. Otherwise the entity's ID field is cast to String and sent as
     * popup_id with show_position; the success handler does nothing, and any exception thrown
     * while building the request is only printed.
     */
    private void getLabel(int type, MultipleItemEntity itemEntity) {
        if (itemEntity == null) {
            return;
        }
        try {
            String id = (String) itemEntity.getField(CommonOb.MultipleFields.ID);
            RestClient.builder()
                    .url("v1/label/member-popup/confirm")
                    .params("show_position", type)
                    .params("popup_id", id)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {

                        }
                    })
                    .build()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPicClickListener {
        void onClick();
    }


    /**
     * Returns true only for exactly "image/gif" or "image/GIF"; null and other spellings count as
     * not GIF.
     */
    public static boolean isGif(String mimeType) {
        return (mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF")));
    }
}

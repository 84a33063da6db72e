/*
 * Shows a popup with a remote coupon image and a close icon. Both constructors inflate the same
 * layout and download the image to a file through Glide. They then read the file's bounds to pick
 * a display size and load the image into the top view. The five-argument form also reads the EXIF
 * rotation, and a tap on its image calls getCoupon, which claims the coupon when signed in or else
 * dismisses every window in the shared SparseArray and routes to sign-in. In the two-argument form
 * the tap is forwarded to the OnPicClickListener given to setListener.
 */
package com.qualeza.latte.ec.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cc.shinichi.library.glide.FileTarget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;
import java.io.IOException;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class IndexCouponWindow extends BasePopupWindow {
    /**
     * Kept for getCoupon, which shows its request loader on it; only the five-argument constructor
     * assigns it.
     */
    Context context;
    /**
     * Called on image tap only by the two-argument constructor's click handler; while null, the
     * tap does nothing.
     */
    OnPicClickListener mListener;
    /**
     * Set to true by getCoupon on each window in pops right before dismissing it for the sign-in
     * redirect, and read back through isNotDealDismiss().
     */
    boolean isNotDealDismiss;
    /**
     * Coupon id sent as the ids parameter of the claim request and posted with the index_coupon_id
     * event.
     */
    String id_2;

    public void setListener(OnPicClickListener mListener) {
        this.mListener = mListener;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Position supplied by the caller and returned unchanged by getIndex().
     */
    int index;
    /**
     * Windows shown alongside this one; getCoupon dismisses all of them when the user is not
     * signed in. May be null.
     */
    SparseArray<IndexCouponWindow> pops;

    /**
     * Used for a claimable coupon: tapping the image runs getCoupon with coupon_id.
     */
    public IndexCouponWindow(Context context, SparseArray<IndexCouponWindow> pops, String pic, String coupon_id, int index) {
        super(context);
        this.context = context;
        this.index = index;
        setContentView(createPopupById(R.layout.dialog_index_coupon));
        IconTextView ivClose = findViewById(R.id.ivClose);
        AppCompatImageView ivTop = findViewById(R.id.ivTop);
        this.id_2 = coupon_id;
        this.pops = pops;
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // downloadOnly fetches the image into a local file so its header can be inspected before
        // display; sizing runs in onResourceReady once the file exists.
        Glide.with(context).downloadOnly().load(pic).into(new FileTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String path = resource.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes only the header, filling outWidth, outHeight and outMimeType without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                String outMimeType = options.outMimeType;
                // Raw sizes pass through AutoSizeUtils.pt2px, so the scaling below works on the
                // converted values rather than the file's own pixel counts.
                int width1 = AutoSizeUtils.pt2px(context, options.outWidth);
                int height1 = AutoSizeUtils.pt2px(context, options.outHeight);
                int width2;
                int height2;
                // The display box is three quarters of the screen in each direction, e.g. 810 x
                // 1440 on a 1080 x 1920 screen.
                width2 = (int) (ScreenUtils.getScreenWidth(context) * 0.75);
                height2 = (int) (ScreenUtils.getScreenHeight(context) * 0.75);
                int rotate = getImageOrientation(resource);
                int targetWidth;
                int targetHeight;
                // EXIF orientations 6 and 8 mean the picture is rotated by 90 or 270 degrees, so
                // width and height are swapped to fit the box by the displayed shape.
                if (rotate == 6 || rotate == 8) {

                    targetWidth = height1;
                    targetHeight = width1;
                } else {
                    targetWidth = width1;
                    targetHeight = height1;
                }

                //如果是横向图片，按照图片的宽度和屏幕宽度的大小比例缩放
                if (targetWidth >= targetHeight) {
                    // Example in an 810 x 1440 box: a 1200 x 800 image caps width at 810, height
                    // becomes 810 * 800 / 1200 = 540, which fits, so the result is 810 x 540.
                    // Integer division truncates at each step.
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
                    // Example in an 810 x 1440 box: a 600 x 2400 image caps height at 1440, width
                    // becomes 1440 * 600 / 2400 = 360, under 810, so the result is 360 x 1440.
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

                // A GIF is loaded again from the URL rather than from the downloaded file; both
                // branches apply the same override size.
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
        // Tapping the coupon image claims it, or redirects to sign-in, through getCoupon.
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupon();
            }
        });

    }

    /**
     * Returns the EXIF orientation tag of the downloaded file, falling back to ORIENTATION_NORMAL
     * when the tag is absent or the file cannot be read.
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
     * Display-only variant: it sets no context field, coupon id, index or pops, and the image tap
     * goes to mListener instead of getCoupon.
     */
    public IndexCouponWindow(Context context, String pic) {
        super(context);

        setContentView(createPopupById(R.layout.dialog_index_coupon));
        IconTextView ivClose = findViewById(R.id.ivClose);
        AppCompatImageView ivTop = findViewById(R.id.ivTop);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Glide.with(context).downloadOnly().load(pic).into(new FileTarget() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                super.onResourceReady(resource, transition);
                String path = resource.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                String outMimeType = options.outMimeType;
                int width1 = options.outWidth;
                int height1 = options.outHeight;
                // Sizes relative to a 750-wide design: width is scaled by screenWidth / 750 and
                // height by 750 / width. Example: a 375 x 500 image on a 1080-wide screen gives
                // 1080 * 375 / 750 = 540 wide and 500 * 750 / 375 = 1000 tall.
                int width2 = ScreenUtils.getScreenWidth(context) * width1 / 750;
                int height2 = height1 * 750 / width1;

                if (isGif(outMimeType)) {
                    GlideApp.with(context)
                            .load(pic)
                            .override(width2, height2)
                            .into(ivTop);

                } else {
                    try {
                        // BitmapFactory reports an outWidth of -1 when the header cannot be
                        // decoded, which makes width2 negative; the image is then loaded at its
                        // natural size with no override.
                        if (width2 > 0) {
                            GlideApp.with(context).load(resource)
                                    .override(width2, height2)
                                    .into(ivTop);
                        } else {
                            GlideApp.with(context).load(resource).into(ivTop);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }

            }
        });

    }

    /**
     * Compares the MIME type from the bounds decode against exactly two spellings; null or any
     * other value counts as not a GIF.
     */
    public static boolean isGif(String endFix) {
        return endFix != null && (endFix.equals("image/gif") || endFix.equals("image/GIF"));
    }

    /**
     * Signed-in users get a GET to v1/coupon/ajax-get with the coupon id; success toasts the
     * response's message field, failure runs GlobleError's handling, and both close the window.
     * Otherwise every window in pops is flagged and dismissed, the id is posted on EventBus under
     * index_coupon_id, and navigation goes to sign-in.
     */
    private void getCoupon() {
        if (AccountManager.isSignIn()) {
            RestClient.builder()
                    .url("v1/coupon/ajax-get")
                    .loader(context)
                    .params("ids", id_2)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // Expects the body to be a JSON object; the toast shows whatever the
                            // message key holds.
                            JSONObject jsonObject = JSON.parseObject(response);
                            ToastUtils.show(jsonObject.getString("message"));
                            dismiss();
                        }
                    })
                    .error(new GlobleError() {
                        @Override
                        public void onError(int error_code, String message) {
                            super.onError(error_code, message);
                            dismiss();
                        }
                    })
                    .build()
                    .get();
        } else {
            // Each flag is set before its dismiss call, so anything that checks isNotDealDismiss()
            // during that dismissal sees true.
            if (pops != null && pops.size() > 0) {
                for (int i = 0; i < pops.size(); i++) {
                    IndexCouponWindow windowFullScreen = pops.valueAt(i);
                    windowFullScreen.isNotDealDismiss = true;
                    windowFullScreen.dismiss();
                }
            }
            EventBus.getDefault().post(new MessageEvent<>("index_coupon_id", id_2));
            NavigationUtil.nagationToSign("", 0);
        }
    }

    /**
     * True only after getCoupon dismissed this window for the sign-in redirect; this class never
     * resets it.
     */
    public boolean isNotDealDismiss() {
        return isNotDealDismiss;
    }

    /**
     * Callback for image taps in the two-argument constructor.
     */
    public interface OnPicClickListener {
        void onClick();
    }
}

/*
 * Shows a tip popup whose image is sized to the picture's aspect ratio, with one button that saves
 * the picture to the public Pictures folder, one that opens a web guide, and a close icon. The
 * constructor sets the layout and then runs initView, which wires every view. With a URL, it first
 * fetches the image's width and height as JSON, sizes the view, and only then loads the picture;
 * without one, it shows a bundled drawable. downPicture1 downloads and moves the file on an IO
 * thread and reports on the main thread. getShareBitmap snapshots the scroll view's content.
 */
package com.qualeza.latte.ec.cart.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import cc.shinichi.library2.tool.ui.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReturnLongTips extends BasePopupWindow {

    private NestedScrollView nestedScrollView;
    private AppCompatImageView iosCloseImg;
    private AppCompatImageView imageView;
    private ShapeTextView photoShape;
    private ShapeTextView detailShape;
    /**
     * Kept for image loading, toasts, the package name in the fallback URI, and the media-scan
     * broadcast.
     */
    private Context context;
    /**
     * An empty or null value selects the bundled drawable, both for display and as the source that
     * is saved.
     */
    private String imgUrl;
    public ReturnLongTips(Context context,String url) {
        super(context);
        this.context = context;
        imgUrl = url;
        // Must come before initView, because findViewById only finds views inside the content that
        // is already set.
        setContentView(R.layout.dialog_return_long_tip_layout);
         initView();
    }

    private void initView() {

        nestedScrollView = findViewById(R.id.dialog_return_nested);
        iosCloseImg = findViewById(R.id.dialog_return_close);
        imageView = findViewById(R.id.dialog_return_tip_img);
        photoShape = findViewById(R.id.dialog_return_tip_photo);
        detailShape = findViewById(R.id.dialog_return_tip_detail);

        photoShape.getPaint().setFakeBoldText(true);
        detailShape.getPaint().setFakeBoldText(true);

        // Outside taps do not close the popup until one of the two buttons has been pressed.
        setOutSideDismiss(false);

       if(EmptyUtils.isNotEmpty(imgUrl)){
           // Requests the URL with "?imageInfo" appended and parses the raw body as JSON carrying
           // width and height; failures go to GlobleError, and then no image is loaded into the
           // view.
           RestClient.builder()
                   .url(imgUrl + "?imageInfo")
                   .raw()
                   .success(json -> {
                       JSONObject jsonObject = JSONObject.parseObject(json);
                       if (EmptyUtils.isNotEmpty(jsonObject)) {
                           int imageWidth = jsonObject.getIntValue("width");
                           int imageHeight = jsonObject.getIntValue("height");
                           // Multiplying before dividing keeps integer precision; if 351 pt
                           // converts to 702 px and the image is 750 by 1500, the height is 702 *
                           // 1500 / 750 = 1404.
                           int imViewHeight = AutoSizeUtils.pt2px(context, 351) * imageHeight / imageWidth;
                           ViewGroup.LayoutParams parentMapsLayoutParams = imageView.getLayoutParams();
                           parentMapsLayoutParams.height = imViewHeight;
                           // The width is fixed at 351 pt, so only the height follows the image's
                           // ratio.
                           parentMapsLayoutParams.width = AutoSizeUtils.pt2px(context, 351);
                           imageView.setLayoutParams(parentMapsLayoutParams);
                           // Loading after the layout params change lets the picture fill the
                           // already-sized view; RESOURCE caches the decoded result on disk.
                           ImageShowUtils.load(context, imageView, imgUrl, new RequestOptions()
                                   .format(DecodeFormat.PREFER_ARGB_8888)
                                   .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                       }
                   })
                   .error(new GlobleError())
                   .build()
                   .get();
       }else {
           // Fallback when there is no URL: the bundled tip image, with the same decode and cache
           // options.
           ImageShowUtils.load(context, imageView,R.drawable.ios_return_long_tips, new RequestOptions()
                   .format(DecodeFormat.PREFER_ARGB_8888)
                   .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
       }

        // Saving needs storage permission. The download only starts when every requested
        // permission is granted; without a URL it saves the bundled drawable shown instead.
        RxViewUtil.timeClicks(photoShape, o -> {
            // Pressing either button reveals the close icon and allows outside dismissal, so the
            // popup becomes closable only after the user acts.
            iosCloseImg.setVisibility(View.VISIBLE);
            //允许外部点击
            setOutSideDismiss(true);
            // The permission request and its explanation interceptor are both bound to whichever
            // activity ActivityUtils reports as current.
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                // The android.resource URI, built from the package name and the
                                // drawable id, lets Glide fetch the bundled image by the same path
                                // as a remote URL.
                                downPicture1(EmptyUtils.isNotEmpty(imgUrl) ? imgUrl : "android.resource://" + context.getPackageName() + "/" + R.drawable.ios_return_long_tips);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // On denial only the base callback runs, and nothing is downloaded.
                            super.onDenied(permissions, doNotAskAgain);
                        }
                    });
        });
        RxViewUtil.timeClicks(detailShape, o -> {
            iosCloseImg.setVisibility(View.VISIBLE);
            //允许外部点击
            setOutSideDismiss(true);
            // Opens the web page route, passing the page path as api_param and an empty title.
            ARouter.getInstance()
                    .build("/ui/webview/newpeople")
                    .withString("api_param", "/h5/index.html#/guideList?id=11&isIpx=1")
                    .withString("title", "")
                    .navigation();
        });

        iosCloseImg.setOnClickListener(view -> {
            // Guarded so that dismiss is called only while the popup is actually showing.
            if(isShowing()){
                dismiss();
            }
        });
    }

    /**
     * 下载图片并保存到相册
     *
     * @param url
     */
    void downPicture1(String url) {
        // Starts on Schedulers.io because the Glide get() below blocks until the download
        // finishes; any exception thrown in map reaches the error consumer.
        Observable.just(url).subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String input) throws Exception {
                        // downloadOnly with SIZE_ORIGINAL fetches the full, unscaled file into
                        // Glide's cache and returns that file.
                        File file = GlideApp
                                .with(Latte.getApplicationContext())
                                .load(input)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        // The target is a folder named after the app inside the public Pictures
                        // directory, created with its parents if it is missing.
                        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File destination = new File(appDir, AppUtil.getAppName());
                        if (!destination.exists()) {
                            destination.mkdirs();
                        }
                        // The left operand is a long, so the random 100 to 999 value is added
                        // numerically rather than appended; 1000 ms plus 123 gives "1123.jpg".
                        String fileName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                        File destinationPath = new File(destination, fileName);
                        // The media scanner is notified only when the move succeeds, so the
                        // gallery lists the new file.
                        if (FileUtils.moveFile(file, destinationPath, null)) {
                            String pathName = destinationPath.getAbsolutePath();
                            // 添加到媒体库
                            try {
                                // Any exception from the broadcast is printed and swallowed, so
                                // the save still counts as a success.
                                if (context != null) {
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(new File(destinationPath.getPath()))));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        file = destinationPath;
                        return file.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Success stops the loader and shows a toast; the error branch only stops
                        // the loader and shows no message.
                        LatteLoader.newInstace().stopLoading();
                        ToastUtil.getInstance()._short(context, "保存成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });
    }

    /**
     * Renders the scroll view through its drawing cache with a transparent background and returns
     * an independent copy, or null when no cache bitmap is produced.
     */
    public Bitmap getShareBitmap() {
        NestedScrollView scrollView = nestedScrollView;
        scrollView.clearFocus();
        scrollView.setPressed(false);
        // The caching flag and background colour are saved here so they can be restored after the
        // capture.
        boolean willNotCache = scrollView.willNotCacheDrawing();
        scrollView.setWillNotCacheDrawing(false);
        int color = scrollView.getDrawingCacheBackgroundColor();
        scrollView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // A cache built under a non-zero background colour is discarded, so the rebuild uses the
        // transparent one.
        if (color != 0) {
            scrollView.destroyDrawingCache();
        }

        scrollView.buildDrawingCache();
        Bitmap cacheBmp = scrollView.getDrawingCache();
        if (cacheBmp == null) {
            return null;
        }
        // A copy is taken because destroyDrawingCache below releases the cache bitmap itself.
        Bitmap bmp = Bitmap.createBitmap(cacheBmp);
        scrollView.destroyDrawingCache();  //销毁缓存信息
        scrollView.setWillNotCacheDrawing(willNotCache);
        scrollView.setDrawingCacheBackgroundColor(color);
        return bmp;
    }
}

/*
 * Full-screen viewer for one image URL, with a save-to-gallery action. newInstance stores the URL
 * in the arguments, and onBindView reads it, loads it into a zoomable PhotoView and finishes the
 * host activity on tap. saveImage requests storage write permission, and once it is fully granted
 * savePic downloads the image through Glide on an IO thread. It then writes the image through
 * MediaStore on Android 10 and up, or moves the file into a Pictures subfolder on older versions.
 * Finally it returns to the main thread to stop the loader or report the error.
 */
package com.qualeza.latte.ec.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cc.shinichi.library.view.photoview.PhotoView;

import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

public class BigImageFragment extends BaseEcFragment {
    PhotoView imageview;
    String imageUrl;

    /**
     * The URL goes into the arguments bundle so that it survives when the system recreates the
     * fragment.
     */
    public static BigImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.item_layout_big_image;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Arguments exist only when the fragment is built through newInstance; without them this
        // line throws.
        imageUrl = getArguments().getString("imageUrl");
        imageview = rootView.findViewById(R.id.imageview);
        ImageShowUtils.load(mContext, imageview, imageUrl);
        // A tap finishes the whole host activity, not just this fragment.
        imageview.setOnClickListener(v -> {
            getActivity().finish();
        });
    }
    /**
     * Must run after onBindView, since it saves the imageUrl read there.
     */
    public void saveImage() {
        XXPermissions.with(mContext)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"访问您的本地存储权限，保存图片，便于用户分享"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving happens only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all) {
                            savePic(imageUrl);
                        }
                    }
                });


    }

    private void savePic(String path) {
        // The blocking download and file work run on RxJava's IO scheduler, and the subscriber
        // callbacks switch back to the main thread.
        Observable.just(path).subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@io.reactivex.annotations.NonNull String url) throws Exception {
                   // get blocks until Glide has fetched the original-size image into its cache and
                   // returns that cache file. Any exception thrown here reaches the error
                   // consumer.
                   File file = GlideApp.with(Latte.getApplicationContext())
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        // Destination for the pre-Android-10 path: the public Pictures directory
                        // plus a subfolder named after the app, created on first save.
                        File targetDir= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        File appDir=new File(targetDir,AppUtil.getAppName());
                        if (!appDir.exists()){
                            appDir.mkdirs();
                        }
                        //保存的文件名
                        String target =System.currentTimeMillis()+ (new Random().nextInt(900) + 100) + ".jpg";
                        File targetFile=new File(appDir,target);
                        // From API 29, the image is written by inserting a MediaStore entry and
                        // streaming into its content URI instead of writing a file path directly.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DISPLAY_NAME, target);
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                            // This constant resolves to the shared relative_path column, so the
                            // entry is placed under DCIM.
                            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            ContentResolver resolver = mContext.getContentResolver();
                            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            try {
                                OutputStream os = resolver.openOutputStream(uri);
                                FileInputStream in = new FileInputStream(file);
                                // Copies the cache file into the MediaStore stream in 1024-byte
                                // chunks until read returns -1 at end of file.
                                byte[] buffer = new byte[1024];

                                int len = 0;
                                while ((len = in.read(buffer)) != -1) {
                                    os.write(buffer, 0, len);
                                }
                                in.close();
                                os.close();

                                showMessage("图片保存成功:" + uri.getPath());

                                // On this path the subscriber receives the content URI's path
                                // rather than a file path.
                                return  uri.getPath();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // Below Android 10, the cached file is moved into the app folder, and
                            // the scan broadcast lets gallery apps index it.
                            if (FileUtils.moveFile(file,targetFile,null)){
                                String realPath=targetFile.getAbsolutePath();
                                showMessage("图片保存成功："+realPath);
                                try {
                                    if (mContext!=null){
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(new File(targetFile.getPath()))));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        return targetFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Both outcomes stop the shared loader, and the returned path itself is
                        // not used.
                        LatteLoader.newInstace().stopLoading();
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存失败："+throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }
}

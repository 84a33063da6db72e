package com.qualeza.latte.ec.detail;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.activity.view.TuanDoMemberPop;
import com.qualeza.latte.ec.config.StatusViewLayout;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.ComRadPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.sku.Sku;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.PayUtil;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.ShareUtil;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * Product detail screen: refresh handling, collect toggling, and saving images and videos to
 * public storage.
 */
public class GoodDetailDelegate extends BaseEcActivity implements TuanDoMemberPop.InnerLoaderMore, OnRefreshListener {

    public int id_2;

    @BindView(6568)
    AppCompatTextView layoutDouTv;
    @BindView(5328)
    IconTextView mIconCollect;
    @BindView(8236)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(8543)
    AppCompatTextView mTvCollect;
    @BindView(8215)
    StatusViewLayout statusViewLayout;

    private Sku mSku;

    private GoodDetailAdapter mAdapter = null;

    private boolean isSetCommentType =  false;

    private boolean isCollect = false;

    /**
     * Saves a video under Movies/<app name>, named by the MD5 of its URL plus ".mp4", so the same
     * URL always maps to the same file. An empty or null URL does nothing.
     */
    public <T> void downLoadFile(final String picture) {
    if (!TextUtils.isEmpty(picture)) {
        showMessage("开始下载");
        String fileName = EncryptUtils.encryptMD5(picture.getBytes()) + ".mp4";
        String base =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile()
                        + "/" + AppUtil.getAppName();

        final File file = new File(base, fileName);
        File filePath = new File(base);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // An existing file counts as already downloaded and is not fetched again. A file left
        // behind by an earlier failed download also exists, so it is reported as done too.
        if (!file.exists()) {
            // The file is created before the request is sent. From here on, any failure leaves an
            // empty or partial file at this path.
            try {
                //在指定的文件夹中创建文件
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Request request = new Request.Builder().url(picture).build();
            // Each download builds its own client with 20 second connect and read timeouts,
            // separate from the app's shared network client.
            OkHttpClient build = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            final okhttp3.Call call = build.newCall(request);
            // The callback runs on OkHttp's worker thread, not the main thread.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call1, IOException e) {
                    e.printStackTrace();
                    // A network failure hands the URL to the fallback downloader.
                    downFailAgain(picture);
                }

                @Override
                public void onResponse(okhttp3.Call call1, Response response)
                        throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        // The content length is read but not used. The body is copied in 2048-byte
                        // chunks with no progress reporting.
                        response.body().contentLength();
                        is = response.body().byteStream();
                        fos = new FileOutputStream(file);

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }

                        fos.flush();
                        //下载完成，并显示已完成
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        showMessage("下载成功：" + file.getAbsolutePath());
                    } catch (IOException e) {
                        // A failed write also goes to the fallback downloader, and the partial
                        // file stays on disk.
                        downFailAgain(picture);
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Reached when the target file already exists. No network request is made.
            showMessage("下载成功");
        }
    }
}
    /**
     * 失败重试再来一次
     */
    private void downFailAgain(final String videoUrl){
        // URLs present in videoDownBeal are treated as in progress and only get a message. No URL
        // is ever put into that map here, so the fallback always starts unless other code fills
        // it.
        if (videoDownBeal.containsKey(videoUrl)){
            showMessage("下载中");
        }else {
            VideoDownloadHelper videoDownloadHelper=new VideoDownloadHelper();
            videoDownloadHelper.downloadAndSaveToAlbum(GoodDetailDelegate.this,videoUrl);
        }
    }
    private int page = 1;
    private int mMemberType = 1;
    double doujf;

    public boolean isPt;

/**
 * Collects the current goods (id_2) through a raw POST. The state changes only on success: the
 * flag, the label, the icon, an EventBus "collect_change" event, and the adapter item all update
 * together.
 */
public void addCollect() {
    Call call = RestClient.builder()
            .url("v1/goods-collect/collect")
            .loader(mContext)
            .params("goods_id", id_2)
            .success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    showMessage("添加收藏成功");
                    isCollect = true;

                    mTvCollect.setText("已收藏");
                    mIconCollect.setText("{icon-7b8}");
                    mIconCollect.setTextColor(Color.parseColor("#FAAD14"));

                    EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));

                    notificationCollection();
                }
            })
            .error(new GlobleError())
            .raw()
            .build()
            .postRaw();

    // The call is kept in mCalls, presumably so it can be tracked with the screen's other pending
    // calls.
    mCalls.add(call);
}

    public void showServiceReturnPop(MultipleItemEntity data){

      ComRadPop pop=new ComRadPop(mContext,data);
       pop.showPopupWindow();
    }

    private boolean douMsgTips=false;
/**
 * Pushes the current collect flag into the first list item of type 52. Only that item changes. If
 * the adapter is missing or has no such item, nothing happens.
 */
private void notificationCollection() {
    if (mAdapter != null) {
        List<MultipleItemEntity> data = mAdapter.getData();
        int count = data == null ? 0 : data.size();
        int targetIndex = -1;
        MultipleItemEntity entity = null;
        for (int i = 0; i < count; i++) {
            entity = data.get(i);
            if (entity.getItemType() == 52) {
                targetIndex = i;
                break;
            }
        }

        if (targetIndex != -1) {
            // After the loop breaks, entity still points at the matching item. When no item
            // matches, targetIndex stays -1 and this branch is skipped.
            entity.setField(CommonOb.GoodFields.COLLECTED, isCollect);
            mAdapter.setData(targetIndex, entity);
        }
    }
}
/**
 * The reverse of addCollect: on success it clears the flag, restores the default label, icon and
 * color, and notifies the same listeners.
 */
public void removeCollect() {
    Call call = RestClient.builder()
            .url("v1/goods-collect/del")
            .loader(mContext)
            .params("goods_id", id_2)
            .success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    showMessage("取消收藏成功");
                    isCollect = false;

                    mTvCollect.setText("收藏");
                    mIconCollect.setText("{icon-7b5}");
                    mIconCollect.setTextColor(
                            ContextCompat.getColor(mContext, com.qualeza.latte.ec.R.color.ec_color_text_202124));

                    EventBus.getDefault().post(new MessageEvent<>("collect_change", "hhh"));

                    notificationCollection();
                }
            })
            .error(new GlobleError())
            .raw()
            .build()
            .postRaw();

    mCalls.add(call);
}
public void showImageBig(String url,View v){
      BigImageShowUtils.showImageBig(url,mContext);
}
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated permissions dispatcher so the annotated save handlers
        // get called.
        GoodDetailDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * strFileName is ignored. ShareBitmapLayout picks the saved location and returns it for the
     * message.
     */
    void saveBitmap(final Bitmap b, final String strFileName) {

        String s = new ShareBitmapLayout(mContext).createShareFileByUtil(this, b);

        showMessage("图片保存成功到：" + s);

    }

    public void shareWxToPhoto(Bitmap bitmap,MultipleItemEntity entity) {
        ShareUtil.shareBitmap(bitmap, 0);
    }

    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(com.qualeza.latte.ec.R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Asks for write-storage permission and saves the image without a toast. The save runs only
     * when every requested permission is granted. Denial is left to the base callback.
     */
    public void downPicture(String ptUrl) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(ptUrl,false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }
    /**
     * Same as the single-argument overload, except it passes showToast through.
     */
    public void downPicture(String ptUrl,boolean showToast) {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(ptUrl,showToast);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);

                    }
                });
    }
    /**
     * The success toast is scheduled 500 ms after the call, before the download even starts, so it
     * appears whether or not the save works.
     */
    void downPicture1(String url,boolean showToast) {
        if (showToast){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("保存成功");
                }
            },500);
        }
        // The Glide download and the file copy run on the io scheduler. Only the loader dismissal
        // runs on the main thread.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // get() blocks until Glide has fetched the image at original size into its
                        // cache. That is only allowed because this runs off the main thread.
                        File file = GlideApp.with(Latte.getApplicationContext()).load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        File path =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

                        File filePath = new File(path, AppUtil.getAppName());
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }

                        // The name is the current millis followed by a three-digit random number
                        // from 100 to 999, appended as a string. For example, 1700000000000 and
                        // 345 give "1700000000000345.jpg".
                        String fileName = System.currentTimeMillis() + ((new Random().nextInt(900) + 100)) + ".jpg";

                        File imageFile = new File(filePath, fileName);
                        //10设备需适配
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.MediaColumns.MIME_TYPE,"image/jpeg");
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                            ContentResolver resolver = mContext.getContentResolver();
                            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            // insert may return null. The output stream is then opened on a null
                            // Uri, and the pipeline's error consumer handles the failure.
                            Uri insertUri = resolver.insert(external, values);

                            OutputStream outputStream = null;
                            try {
                                // If the copy throws an IOException, the streams stay open and
                                // execution falls through to return the unused imageFile path.
                                outputStream = resolver.openOutputStream(insertUri);
                                InputStream inputStream = new FileInputStream(file);
                                byte[] buff = new byte[1024];
                                int len = 0;
                                while ((len = inputStream.read(buff)) != -1) {
                                    outputStream.write(buff, 0, len);
                                }
                                inputStream.close();
                                outputStream.close();
                                return insertUri.getPath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Before Android 10 the cached file is moved into Pictures/<app name>
                            // and then scanned so gallery apps see it.
                            boolean copySuccess = FileUtils.moveFile(file, imageFile, null);
                            if (copySuccess) {
                                if (mContext != null) {
                                    try {
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imageFile.getPath()))));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        return imageFile.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                       // Both the success and error paths stop the loader. The saved path is not
                       // used.
                       LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }

    void downVideo1(String url) {
        downFailAgain(url);
    }
    private int pinGoodsType=-1;
    private int mGoodType=3;
    /**
     * Resets paging, the SKU, the first-popup flag and the comment-type flag before reloading.
     * Group-buy detail and regular detail come from different requests depending on isPt.
     */
    public void onRefresh() {
        mSku = null;
        isInitPopSku = true;
        page = 1;
                pinGoodsType=-1;
                isSetCommentType=false;
                getWxQrTeamByInfo();
          if (isPt){
                    getPTDetail();
                }else {
                    getDetail();
                }
          getAddressListUser();
          if (statusViewLayout != null) {
            statusViewLayout.showContent();
            }

    }

    @Override
    public void loadMore() {
  // Each load-more fetches the next page of group members.
  getPTMember();
    }
    private void showMyBeanJf(){
        Call call = RestClient.builder().url("v1/member-extra/trends-microbean").success(s -> {
                    JSONObject jsonObject = JSONObject.parseObject(s).getJSONObject("data");
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        String microbean = jsonObject.getString("microbean");
                        // Double.valueOf throws on a missing or non-numeric "microbean", and the
                        // balance is then left unchanged.
                        doujf = Double.valueOf(microbean);
                    }
                }).error(new GlobleError())
                .build().get();

        mCalls.add(call);
    }

    private int goodsType;
    /**
     * Shows the voucher balance bar only for type 25. A nonzero balance checks mGoodType, while
     * zero or less checks goodsType. The refresh list is then anchored above whichever bottom view
     * is visible.
     */
    private void showWdButtons(){
        int memberType = mMemberType;
        if (doujf<=0){
            douMsgTips=true;
        }else {
            douMsgTips=false;
        }

if (EmptyUtils.isNotEmpty(doujf)&&doujf!=0){
    if (mGoodType==25){
        String douNumber = PayUtil.formatToNumber(doujf,2);
        layoutDouTv.setText("当前可用消费券:"+douNumber);
        TonnyUtil.tonnyGoodsWdStyle(mContext,layoutDouTv,douNumber);
        layoutDouTv.setVisibility(View.VISIBLE);
    }else {
        layoutDouTv.setVisibility(View.GONE);
    }
}else if (EmptyUtils.isNotEmpty(doujf)){
    if (goodsType==25){
        layoutDouTv.setVisibility(View.VISIBLE);
        String douNumber = PayUtil.formatToNumber(doujf,2);
        layoutDouTv.setText("当前可用消费券:"+douNumber);
        TonnyUtil.tonnyGoodsWdStyle(mContext,layoutDouTv,douNumber);
    }else {
        layoutDouTv.setVisibility(View.GONE);
    }
}else {
    layoutDouTv.setVisibility(View.GONE);
}
        if (layoutDouTv!=null){
            // The list's bottom constraint has to follow the bar's visibility, or the list would
            // overlap the bar or leave a gap.
            ConstraintLayout.LayoutParams  layoutParams = (ConstraintLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            if (layoutDouTv.getVisibility()==View.VISIBLE){
                layoutParams.bottomToTop=com.qualeza.latte.ec.R.id.layoutDouTv;
            }else {
                layoutParams.bottomToTop=com.qualeza.latte.ec.R.id.layoutBottom;
            }
            mSwipeRefreshLayout.setLayoutParams(layoutParams);;
        }


    }
    /**
     * 是否是第一次show pop
     */
    public boolean isInitPopSku = true;
    HashMap<String, Boolean> videoDownBeal = new HashMap<>();
}

/*
 * Shows a member contact card loaded from the get-up-member-info endpoint and lets the user copy
 * its WeChat ID, enlarge its QR image or save that image to the gallery. onBindView pads the
 * toolbar for the status bar, then starts a chain of requests. getHignInfo fills the avatar,
 * nickname, ID, QR and WeChat label and stores wechat and wechatImage, then calls getKfzsInfo,
 * whose returned URL goes to getImgHeight_Width to size and load keImg. Saving goes through
 * downPicture, which shows the loader and asks for storage permission, then downPicture1, which
 * downloads, moves and announces the file before hiding the loader.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * CustomAdapt lets AutoSize scale this screen from the design size given by isBaseOnWidth and
 * getSizeInDp at the end of the class.
 */
public class ExClusiveCustomerServiceActivity extends BaseEcActivity implements CustomAdapt {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutInfo)
    LinearLayoutCompat mLayoutInfo;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.layoutTop)
    Toolbar mLayoutTop;
    @BindView(R2.id.ivTitle)
    AppCompatImageView mIvTitle;
    @BindView(R2.id.tvMethod)
    AppCompatTextView mTvMethod;
    @BindView(R2.id.ivBgMiddle)
    AppCompatImageView mIvBgMiddle;
    @BindView(R2.id.ivBgBottom)
    ConstraintLayout mIvBgBottom;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvNickName)
    TextBoldView mTvNickName;
    @BindView(R2.id.tvID)
    AppCompatTextView mTvID;
    @BindView(R2.id.ivQr)
    AppCompatImageView mIvQr;

    @BindView(R2.id.tvWx)
    AppCompatTextView mTvWx;
    @BindView(R2.id.tvSave)
    AppCompatTextView mTvSave;
    @BindView(R2.id.kf_img)
    AppCompatImageView keImg;

    /**
     * Both start empty so the copy and save handlers show their "nothing available" messages until
     * getHignInfo fills them; fastjson's getString yields null for a missing key, which
     * TextUtils.isEmpty also treats as empty.
     */
    private String wechat = "";
    private String wechatImage = "";

    @Override
    public int setLayout() {
        return R.layout.activity_exclusive_customer_service;
    }


    @OnClick(R2.id.iconBack)
    public void setmIconBack(){
        finish();
    }
    /**
     * Copies the stored WeChat ID to the clipboard, or shows a message when getHignInfo has not
     * set one.
     */
    @OnClick(R2.id.tvWx)
    public void setCopyBack(){
        if(!TextUtils.isEmpty(wechat)) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cmb.setPrimaryClip(ClipData.newPlainText("微信号", wechat));
            ToastUtils.show("复制成功");
        }else{
            showMessage("没有可以复制的微信号");
        }
    }


    @OnClick(R2.id.ivQr)
    public void setQr(View view){
        showImageBig(wechatImage,view);
    }


    /**
     * Saves the QR image only when a URL is stored; the permission and download steps start in
     * downPicture.
     */
    @OnClick(R2.id.tvSave)
    public void setSaveClick(){
        if(!TextUtils.isEmpty(wechatImage)) {
            downPicture(wechatImage);
        }else{
            showMessage("没有微信二维码可供下载");
        }
    }


    /**
     * The toolbar must be padded before content loads; getHignInfo then starts the whole request
     * chain, so keImg loads only after the member info succeeds.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        getHignInfo();
    }

    /**
     * Appends "?imageInfo" to the image URL and expects a JSON reply with the pixel width and
     * height, then loads the image at a width of 375 pt and a height that keeps the aspect ratio.
     */
    private void getImgHeight_Width(String img_url) {
        Call call = RestClient.builder()
                .url(img_url + "?imageInfo")
                .success(response -> {
                    JSONObject object = JSONObject.parseObject(response);
                    if (EmptyUtils.isNotEmpty(object)) {
                        int width = object.getIntValue("width");
                        int height = object.getIntValue("height");
                        // 375 pt is converted to pixels for this device, so the image fills the
                        // same design width on any screen.
                        int ptSize= AutoSizeUtils.pt2px(mContext, 375);
                        // Multiplying before dividing keeps the ratio in integer math; for example
                        // width 750, height 1500 and ptSize 1000 give 1500*1000/750 = 2000.
                        int maxHeight =height*ptSize/width;

                        ImageShowUtils.load(mContext, keImg, img_url, new RequestOptions().override(ptSize, maxHeight));
                    }

                })
                .error(new GlobleError())
                .build().get();
        // Each request's Call is added to mCalls, inherited from the base activity.
        mCalls.add(call);
    }

    /**
     * Runs only from getHignInfo's success path; the "data" string of the reply is taken as the
     * image URL and handed to getImgHeight_Width.
     */
    private void getKfzsInfo() {
        Call call = RestClient.builder()
                .url("v1/customer/get-my-service-img")
                .success(response -> {
                    JSONObject object = JSON.parseObject(response);
                    getImgHeight_Width(object.getString("data"));
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Posts a raw request and reads every field from the "data" object of the reply; the two
     * stored fields feed the copy, enlarge and save handlers.
     */
    private void getHignInfo() {
        Call call = RestClient.builder()
                .url("v1/member/get-up-member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String request) {
                        JSONObject jsonObject = JSON.parseObject(request).getJSONObject("data");
                        String avatar = jsonObject.getString("avatar");
                        String store_name = jsonObject.getString("store_name");
                        String nickname = jsonObject.getString("nickname");
                        String id = jsonObject.getString("id");//ID
                        wechat = jsonObject.getString("wechat");
                        wechatImage = jsonObject.getString("wechat_img");

                        ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                        // The same placeholder and error drawable stand in while the QR loads and
                        // when its URL is empty or fails.
                        ImageShowUtils.load(mContext, mIvQr, wechatImage, ImageOptionUtils.getNormalOptions().
                                placeholder(R.mipmap.ec_icon_mine_shop_no_wechat_img).error(R.mipmap.ec_icon_mine_shop_no_wechat_img));   //微信图像
                        mTvNickName.setText(nickname);
                        mTvID.setText("ID:"+id);

                        // An empty WeChat ID both shows a message and puts the "not set" label on
                        // the copy button, which setCopyBack then rejects.
                        if(TextUtils.isEmpty(wechat)){
                            showMessage("暂未设置微信号");
                            mTvWx.setText("暂未设置微信号：" + wechat);
                        }else{
                            mTvWx.setText("复制微信号：" + wechat);
                        }

                        // Chaining here means a failed member request never starts the service
                        // image requests.
                        getKfzsInfo();
                    }
                })
                .raw()
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }

    /**
     * Downloads the image at its original size, stores it under the public Pictures directory in a
     * folder named after the app, and reports the path. subscribeOn moves the blocking Glide get()
     * off the main thread, and every exception thrown inside map ends in the error consumer.
     */
    void downPicture1(String url) {
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String mUrl) throws Exception {
                        File resultFile =
                                GlideApp.with(Latte.getApplicationContext())
                                        .load(mUrl)
                                        .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                                        .get();


                        // Environment.getExternalStoragePublicDirectory:获取外部存储的共用目录，传入的常量是手机系统自带的一些分类目录
                        // Environment.DIRECTORY_PICTURES:图片 目录
                        File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        // The folder is created on the first save.
                        File appDir = new File(sdDir, AppUtil.getAppName());//存储到应用名下的图片目录
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        // The name is the MD5 of the URL, so saving the same URL again maps to the
                        // same file.
                        String fileName = EncryptUtils.encryptMD5(mUrl.getBytes()) + ".jpg";
                        File file = new File(appDir, fileName);
                        // An existing file is not moved over again; only a new one is moved from
                        // Glide's download.
                        if (!file.exists()) {
                            boolean flag = FileUtils.moveFile(resultFile, file, null);
                            if (flag) {//保存成功
                                String absolutePath = file.getAbsolutePath();
                                try {
                                    //发送广播，通知图库更新
                                    if (mContext != null) {
                                        // The scan broadcast with the file's Uri makes the gallery
                                        // pick up the new picture.
                                        mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                                Uri.fromFile(new File(file.getPath()))));
                                    }
                                } catch (Exception e) {
                                    // A failed broadcast is only printed, so the save still
                                    // reports success.
                                    e.printStackTrace();
                                }
                            } else {
                                throw new Exception("move failed: " + file.getAbsolutePath());
                            }
                        }

                        // Returned even when the file already existed, so a repeat save reports
                        // the same location; a failed move goes to the error path instead.
                        return file.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String picturePath) throws Exception {
                        // Both consumers hide the loader that downPicture showed, so it closes on
                        // success and on failure.
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存成功：" + picturePath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存失败");
                    }
                });
    }

    /**
     * Called by the dispatcher when a rationale is due; the pending request passed on lets the
     * dialog go on with the request or cancel it.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }


    /**
     * Reached when storage access was refused but may be asked for again, or when a pending
     * request is cancelled.
     */
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Reached when access was refused and the system no longer shows a rationale.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Shows the loader before asking for permission; downPicture1 or a refused request hides it.
     */
    public void downPicture(String url) {
        LatteLoader.newInstace().showLoading(mContext);
        // The request is made on ActivityUtils' current activity, and the interceptor receives the
        // explanation text for why storage access is needed.
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Proceeds only when every requested permission was granted; a partial
                        // grant hides the loader.
                        if (all) {
                            downPicture1(url);
                        } else {
                            LatteLoader.newInstace().stopLoading();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A refusal hides the loader before the base callback's own handling runs.
                        LatteLoader.newInstace().stopLoading();
                        super.onDenied(permissions, never);
                    }

                });
    }
    /**
     * Opens the full-size viewer for the given URL with this activity's context.
     */
    public void showImageBig(String picture,View view) {
        BigImageShowUtils.showImageBig(picture,mContext);
    }

    /**
     * Results are also passed to the dispatcher, which acts only on its own request code and
     * ignores the rest.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        ExClusiveCustomerServiceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Returning false makes AutoSize scale by screen height, and getSizeInDp gives that design
     * height, 667.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
}

/*
 * Shows a member contact page and lets the user copy a WeChat ID or save a QR image. On bind, one
 * network call fills the avatar, nickname, ID and QR image, and stores the ID and image URL in two
 * fields that the click handlers read later. Copy puts the stored ID on the clipboard, and tapping
 * the QR opens it full size. Save first checks that the URL is set, then requests storage
 * permission, shows the loader, requests the permission again, and downloads on an IO thread into
 * the public Pictures folder. Permission results are also forwarded to a separate dispatcher,
 * whose callbacks end in the rationale and denial methods here.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.FutureTarget;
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
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EncryptUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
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

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class MineShopActivity extends BaseEcActivity{

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.ivBg)
    AppCompatImageView mIvBg;
    @BindView(R2.id.ivText)
    AppCompatImageView mIvText;
    @BindView(R2.id.ivQr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R2.id.tvWx)
    AppCompatTextView mTvWx;
    @BindView(R2.id.tvCopy)
    AppCompatTextView mTvCopy;
    @BindView(R2.id.tv1)
    AppCompatTextView mTv1;
    @BindView(R2.id.ivNotice1)
    AppCompatImageView mIvNotice1;
    @BindView(R2.id.ivMiddle1)
    AppCompatImageView mIvMiddle1;
    @BindView(R2.id.ivNotice2)
    AppCompatImageView mIvNotice2;
    @BindView(R2.id.ivMiddle2)
    AppCompatImageView mIvMiddle2;
    @BindView(R2.id.ivNotice3)
    AppCompatImageView mIvNotice3;
    @BindView(R2.id.tvNotice1)
    AppCompatTextView mTvNotice1;
    @BindView(R2.id.tvNotice2)
    AppCompatTextView mTvNotice2;
    @BindView(R2.id.tvNotice3)
    AppCompatTextView mTvNotice3;
    @BindView(R2.id.layoutBottom)
    ConstraintLayout mLayoutBottom;

    /**
     * Both start empty and are replaced in getHignInfo. A key missing from the response leaves
     * them null, which TextUtils.isEmpty treats as empty, so copy and save then show their no-data
     * messages instead of acting.
     */
    private String wechat = "";
    private String wechatImage = "";

    @Override
    public int setLayout() {
        return R.layout.activity_mine_shop;
    }

    @OnClick(R2.id.iconBack)
    public void setmIconBack() {
        finish();
    }

    /**
     * The ID is copied as plain text under a fixed label, and a toast confirms it; with no ID
     * loaded yet, only a message is shown and the clipboard is left untouched.
     */
    @OnClick(R2.id.tvCopy)
    public void setCopyBack() {
        if(!TextUtils.isEmpty(wechat)){
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("微信号", wechat));
            ToastUtils.show("复制成功");
        }else {
            showMessage("没有可以复制的微信号");
        }
    }


    @OnClick(R2.id.ivQr)
    public void setQr(View view) {
        showImageBig(wechatImage,view);
    }

    /**
     * The empty check runs before any prompt, so without a QR URL the user is never asked for
     * permission. Only a full grant goes on to downPicture. A partial grant does nothing, and a
     * denial just falls through to PermissionCallback's default handling.
     */
    @OnClick(R2.id.tvSave)
    public void setSaveClick() {
            if(!TextUtils.isEmpty(wechatImage)){
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                "下载图片到相册，需要您授予本应用存储权限"))
                        .request(new PermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    downPicture(wechatImage);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);
                            }
                        });
            }else {
                showMessage("没有微信二维码可供下载");
            }
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The member info request is fired here, so until it returns, wechat and wechatImage are
        // still empty and the copy and save buttons report no data.
        setStatusBarHeight(mLayoutToolbar);

        mTvTitle.setText("专属客服");
        //获取会员信息
        getHignInfo();
    }

    /**
     * Posts a raw request and, on success, reads every field from the "data" object of the
     * response. The avatar uses circle options, while the QR image shows the same fallback image
     * both while loading and on error, so an empty or broken URL still displays something. Request
     * errors go to GlobleError rather than to this callback.
     */
    private void getHignInfo(){
        final Call call = RestClient.builder()
                .url("v1/member/get-up-member-info")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String avatar = jsonObject.getString("avatar");
                        String storeName = jsonObject.getString("store_name");
                        String nickName = jsonObject.getString("nickname");
                        wechat = jsonObject.getString("wechat");
                        wechatImage = jsonObject.getString("wechat_img");
                        ImageShowUtils.load(mContext,mIvAvatar,avatar, ImageOptionUtils.getCircleAvatarOptions());
                        ImageShowUtils.load(mContext,mIvQr,wechatImage, ImageOptionUtils.getNormalOptions()
                                .placeholder(R.mipmap.ec_icon_mine_shop_no_wechat_img)
                                .error(R.mipmap.ec_icon_mine_shop_no_wechat_img));
                        mTvNickName.setText(nickName);
                        if(TextUtils.isEmpty(wechat)){
                            showMessage("暂未设置微信号");
                        }else {
                            mTvWx.setText("微信号："+wechat);
                        }

                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        // The Call is kept in the base class's mCalls list, so the activity holds a handle to the
        // in-flight request.
        mCalls.add(call);
    }

    /**
     * Shows the loading indicator and then asks for storage permission a second time before
     * downloading. If permission is denied, or only partly granted, the loader is stopped.
     */
    public void downPicture(final String url){
        LatteLoader.newInstace().showLoading(mContext);
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downPicture1(url);
                        } else {
                            LatteLoader.newInstace().stopLoading();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        LatteLoader.newInstace().stopLoading();
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * subscribeOn(io) runs the map step on an IO thread, where future.get() can block until Glide
     * has downloaded the original-size image. observeOn then moves both outcomes back to the main
     * thread for the loader and messages. Any exception thrown inside map, from the download or
     * the move, reaches the error consumer.
     */
    void downPicture1(String url){
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File file = null;
                        FutureTarget<File> future = GlideApp.with(Latte.getApplicationContext())
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        file = future.get();
                        File  file1 = null;
                        // Target folder is Pictures/<app name> on shared storage, created with its
                        // parents if it does not exist yet.
                        File absoluteFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                        file1 = new File(absoluteFile, AppUtil.getAppName());
                        if (!file1.exists()) {
                            file1.mkdirs();
                        }
                        // The name is the MD5 of the URL bytes plus ".jpg", so saving the same URL
                        // twice gives the same name. On the second save the file already exists,
                        // so the move is skipped and the same path is still returned and reported
                        // as saved.
                        String md5 = EncryptUtils.encryptMD5(s.getBytes())+".jpg";
                        file1 = new File(file1, md5);
                        //如果存在就不要存了
                        if(!file1.exists()) {
                            // The downloaded file is moved into place, not copied. If the move
                            // fails, the error path runs and no path is reported.
                            boolean isOk = FileUtils.moveFile(file, file1, null);
                            if(isOk) {
                                String path = file1.getAbsolutePath();
                                // The media scan broadcast lets the gallery see the new file. If
                                // sending it throws, the error is only printed and the save still
                                // counts as a success; with a null context the broadcast is
                                // skipped.
                                try {
                                    if (mContext != null) {
                                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file1.getPath()))));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                throw new Exception("move failed: " + file1.getAbsolutePath());
                            }
                        }
                        return file1.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                        showMessage("保存成功：" + s);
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
     * Passes the dispatcher's pending request on to showRationaleDialog. That request's proceed
     * asks the system for the permission, and its cancel ends in onSavePerinissionDenied.
     */
    void saveShowRationale(final PermissionRequest request){
        showRationaleDialog(request);
    }

    /**
     * Reached from the dispatcher on a plain denial, and also when the pending request is
     * cancelled from the rationale step.
     */
    void onSavePerinissionDenied(){
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Reached when the denial comes back with no rationale to show, which the dispatcher treats as
     * the user having blocked further prompts.
     */
    void onSaveNeverAskAgain(){
        showMessage(getString( R.string.ec_string_permission_write_storage_defined_forever));

    }

    /**
     * Only the picture URL and the activity context are passed to BigImageShowUtils.
     */
    public void showImageBig(String picture,View view) {
        BigImageShowUtils.showImageBig(picture,mContext);
    }

    /**
     * The superclass handles the result first. The dispatcher acts only on its own request code
     * and ignores any other.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission result to the dispatcher
        MineShopActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

/*
 * Lets the user pick a single image, compress it, upload it, and then submit the returned URL as a
 * certification with channel 4. A tap on the image goes through the permission dispatcher to
 * startPicture. From there the flow runs pickerPicture, then compress, then uploadImage. A
 * successful upload stores the URL in other_photo, shows it in the preview, and hides the camera
 * hints. Submitting is allowed only when other_photo is non-empty. A successful submit opens the
 * mine route with come=4, posts a "go_submit_action" event, shows a message and closes the screen.
 */
package com.qualeza.latte.ec.assessment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class AssessmentZzSubmitActivity extends BaseActivity {

    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.app_zz_title)
    AppCompatTextView mAppZzTitle;
    @BindView(R2.id.app_zz_img)
    AppCompatImageView mAppZzImg;
    @BindView(R2.id.app_zz_camer)
    AppCompatImageView mAppZzCamer;
    @BindView(R2.id.as_submit_click)
    AppCompatTextView mAsSubmitClick;

    /**
     * URL of the uploaded certificate image. It starts empty so that isCheckFrom blocks submission
     * until an upload succeeds, and each later successful upload replaces it.
     */
    private String other_photo = "";

    @Override
    public int setLayout() {
        return R.layout.delegate_assessment_zz_next_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this, true);
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("提交认证");
    }

    @OnClick(R2.id.app_zz_img)
    public void onClickToZz() {
        // Does not open the picker directly: the dispatcher checks the storage permission first
        // and calls startPicture only once it is granted.
        AssessmentZzSubmitActivityPermissionsDispatcher.startPictureWithPermissionCheck(this);
    }

    @OnClick({R2.id.iconBack, R2.id.as_submit_click})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconBack) {
            finish();
        } else if (id == R.id.as_submit_click) {
            if (isCheckFrom()) {
                onClickToSystem();
            }
        }
    }

    /**
     * Posts a raw request body with channel fixed at 4 and the uploaded URL as other_cert. All
     * follow-up steps run only in the success callback.
     */
    private void onClickToSystem() {
        Call call = RestClient.builder()
                .url("v1/member-upgrade-apply/submit")
                .params("channel", 4)
                .params("other_cert", other_photo)
                .raw()
                .success(response -> {
                    // The route is opened and the event posted before finish(), so the next screen
                    // and any subscribers are notified while this activity is still alive.
                    ARouter.getInstance()
                            .build("/mine/mine/load")
                            .withInt("come", 4)
                            .navigation();
                    EventBus.getDefault().post(new MessageEvent("go_submit_action", ""));
                    showMessage("上传成功，请您耐心等待");
                    finish();
                }).error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Returns false and shows a prompt when no image has been uploaded yet. Otherwise it returns
     * true and submission continues.
     */
    private boolean isCheckFrom() {
        if (EmptyUtils.isEmpty(other_photo)) {
            showMessage("请上传认证");
            return false;
        }
        return true;
    }


    /**
     * Uploads the given files under the form name "avatar" and shows a loader tied to mContext.
     * Only the first URL in the response's "data" array is used.
     */
    private void uploadImage(List<String> pathImage) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(pathImage)
                .success(response -> {
                    JSONArray jsonArray = JSON.parseObject(response).getJSONArray("data");
                    // A missing "data" array is treated as size 0, so the preview and other_photo
                    // stay as they were.
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    if (size > 0) {
                        other_photo = jsonArray.getString(0);
                        ImageShowUtils.load(mContext, mAppZzImg, other_photo, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                        // Hiding the camera icon and its caption leaves only the uploaded image
                        // visible; later picks can still replace it.
                        mAppZzCamer.setVisibility(View.GONE);
                        mAppZzCamerTitle.setVisibility(View.GONE);
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    /**
     * Declared here rather than with the other fields, but it is bound the same way and is used in
     * uploadImage.
     */
    @BindView(R2.id.app_zz_camer_title)
    AppCompatTextView mAppZzCamerTitle;


    /**
     * setMaxCount(1) limits the picker to a single image, so the completion list normally holds
     * one item. The result is still passed on as a list because compress takes one.
     */
    private void pickerPicture() {
        ImagePicker
                .withMulti(new WeChatPresenter())
                //配置属性
                .setMaxCount(1)//最大数量
                .setColumnCount(3)//每列数量
                .mimeTypes(MimeType.ofImage())//支持图片
                .filterMimeTypes(MimeType.GIF)//过滤掉哪些类型不可选
                .showCamera(true)//是否显示相机
                .setPreview(true)//是否支持预览
                .setPreviewVideo(true)//预览时是否允许播放视频
                .setVideoSinglePick(true)//视频是否单选
                .setSinglePickImageOrVideoType(true)//多选时是否锁定图片和视频的选取
                .setSinglePickWithAutoComplete(false)//单选时是否点击后直接完成
                .setOriginal(true)//显示原图模式
                .setDefaultOriginal(false)//默认是否原图
                .setSelectMode(0)//选择模式
                .setMaxVideoDuration(1000L * 60 * 20)//可录制的视频最大时长
                .setMinVideoDuration(1000L * 60)//可录制的视频最小时长
                .setLastImageList(null)//最后的图片列表
                .setShieldList(null)//屏蔽的文件列表，在选择时不可能选取其中的图片
                .cropSaveInDCIM(false)//裁剪保存到相册
                .setSingleCropCutNeedTop(false)//是否开启单选裁剪顶部预览功能
                .cropStyle(2)
                .cropGapBackgroundColor(Color.WHITE)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> filePaths = new ArrayList<>();
                        // Collects the local file path of each picked item for compression.
                        for (ImageItem imageItem : items) {
                            filePaths.add(imageItem.getPath());
                        }
                        compress(filePaths);
                    }
                });
    }

    private void compress(List<String> filePaths) {
        // Luban compresses each path into the disk cache directory and calls onSuccess once for
        // every resulting file. Each of those files is then uploaded separately.
        Luban.with(this)
                .load(filePaths)                     //传入要压缩的图片
                .ignoreBy(100)                            //忽略不压缩图片的大小
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))        //设置压缩后文件存储位置
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and paths ending in ".gif", ignoring case, so
                        // "A.GIF" is not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                              //跳过空路径和gif
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // Names the output file by the MD5 digest of the source path, so the
                            // same source path always maps to the same name in the target
                            // directory.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            // getBytes() uses the platform default charset, so non-ASCII paths
                            // hash according to that charset.
                            md.update(filePath.getBytes());
                            // Signum 1 makes the digest a non-negative number, so toString(32) has
                            // no minus sign. Leading zero bits are dropped, so the name length can
                            // vary; for example, a value of 1023 would print as "vv".
                            BigInteger bi = new BigInteger(1, md.digest());
                            return bi.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Wraps the single compressed file in a list because uploadImage takes a
                        // list of paths.
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(file.getAbsolutePath());
                        uploadImage(filePaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only printed: nothing is uploaded and
                        // other_photo is left unchanged.
                        e.printStackTrace();
                    }
                }).launch();
    }


    /**
     * Package-private so the permission dispatcher can call it once the storage permission is
     * held.
     */
    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which starts the picker or reports a denial
        // depending on what the user chose.
        AssessmentZzSubmitActivityPermissionsDispatcher.onRequestPermissionsResult(AssessmentZzSubmitActivity.this, requestCode, grantResults);
    }

    void onSaveShowRationale(final PermissionRequest request) {
        // Hands the pending request to the rationale dialog, where proceed() asks the system again
        // and cancel() reports a denial.
        showRationaleDialog(request);
    }

    void onSavePernissionDenied() {
        // Called on a plain denial, including when the user cancels the rationale.
        showMessage("不允许保存图片进行分享");
    }

    void onSaveNeverAskAgain() {
        // Called when the user has denied and asked not to be asked again, so the app can no
        // longer request this permission itself.
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }
}

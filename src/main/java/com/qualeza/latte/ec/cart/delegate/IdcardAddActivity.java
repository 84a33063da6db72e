/*
 * Screen where a user enters real-name information by photographing both sides of an identity
 * card. Tapping either card image sets picType, asks for storage permission, and then opens a
 * single-image picker with cropping. The cropped file is compressed, uploaded, and the returned
 * URL is sent to an OCR endpoint; the front-side result fills the name and ID fields. The confirm
 * button validates the form, posts the collected data, then broadcasts an event and closes.
 * picType, mFfrontPhoto and mBackPhoto are the state shared by these callbacks.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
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

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 实名信息
 */
public class IdcardAddActivity extends BaseEcActivity {

    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iv_front)
    AppCompatImageView mIvFront;
    @BindView(R2.id.tv_3)
    AppCompatTextView mTv3;
    @BindView(R2.id.layout_picture_font)
    LinearLayoutCompat mLayoutPictureFont;
    @BindView(R2.id.iv_back)
    AppCompatImageView mIvBack;
    @BindView(R2.id.tv_back_title)
    AppCompatTextView mTvBackTitle;
    @BindView(R2.id.layout_picture_back)
    LinearLayoutCompat mLayoutPictureBack;
    @BindView(R2.id.tv_front_title)
    AppCompatTextView mTvFrontTitle;
    @BindView(R2.id.tv_1)
    AppCompatTextView mTv1;
    @BindView(R2.id.cross_info_name_desc)
    AppCompatTextView mCrossInfoNameDesc;
    @BindView(R2.id.cross_info_name)
    AppCompatTextView mCrossInfoName;
    @BindView(R2.id.tv_2)
    AppCompatTextView mTv2;
    @BindView(R2.id.cross_info_id_desc)
    AppCompatTextView mCrossInfoIdDesc;
    @BindView(R2.id.cross_info_id)
    AppCompatTextView mCrossInfoId;
    @BindView(R2.id.layout_info)
    ConstraintLayout mLayoutInfo;
    @BindView(R2.id.layoutSure)
    LinearLayoutCompat mLayoutSure;
    @BindView(R2.id.cross_info_title)
    AppCompatTextView mCrossInfoTitle;
    /**
     * 1 means the front (portrait) side and 2 means the back side; it is set on tap and read again
     * inside the later upload and OCR callbacks, not captured when the request is sent.
     */
    private int picType = 1;
    /**
     * Stay empty until an OCR call for that side succeeds; checkForm refuses to submit while
     * either one is empty.
     */
    private String mFfrontPhoto = "", mBackPhoto = "";

    @Override
    public int setLayout() {
        return R.layout.activity_idcard_add;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("实名信息");
        // Selecting the front image marks picType as 1 before asking for permission, so every
        // callback that follows treats the result as the front side.
        mIvFront.setOnClickListener(view -> {
            picType = 1;
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(
                            new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于拍照，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The picker opens only when every requested permission was granted; a
                            // partial grant does nothing.
                            if (all) {
                                startPicture();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial handling is left entirely to PermissionCallback's default
                            // behaviour.
                            super.onDenied(permissions, never);
                        }
                    });
        });
        // Mirrors the front-image handler, except picType 2 routes the result to the back photo.
        mIvBack.setOnClickListener(view -> {
            picType = 2;
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于拍照，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                startPicture();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
        });
    }

    /**
     * Annotations use R2 ids, while the body compares against R ids at runtime; both name the same
     * views.
     */
    @OnClick({R2.id.iconBack, R2.id.layoutSure})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconBack) {
            onBackPressed();
        } else if (id == R.id.layoutSure) {
            // Nothing is sent unless all four form checks pass.
            if (checkForm()) {
                saveCrossBorderInfo();
            }
        }
    }

    /**
     * 新增/编辑 跨境实名信息
     */
    private void saveCrossBorderInfo() {
        // Sends the two uploaded photo URLs plus the name and ID currently shown in the text
        // views, which OCR filled in, as a raw request body.
        final Call call = RestClient.builder()
                .url("v1/member-address/cross-border-info")
                .loader(mContext)
                .params("id_card_front", mFfrontPhoto)
                .params("id_card_back", mBackPhoto)
                .params("id_card", mCrossInfoIdDesc.getText().toString())
                .params("real_name", mCrossInfoNameDesc.getText().toString())
                .success(s -> {
                    // Other screens can listen for the upload_idcard event to learn that the info
                    // was saved; the activity closes only after the post succeeds.
                    EventBus.getDefault().post(new MessageEvent<>("upload_idcard", true));
                    finish();
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        // The call is kept in mCalls alongside the other requests this screen starts.
        mCalls.add(call);
    }


    /**
     * 获取身份证信息
     *
     * @param pic  图片
     * @param side 在front（正面）和back（反面）中选择一个
     */
    private void getIdInfo(String pic, String side) {
        // pic is the URL returned by uploadImage, and side is "front" or "back", taken from
        // picType.
        final Call call = RestClient.builder()
                .url("v1/member-address/id-card-ocr")
                .loader(mContext)
                .params("id_card", pic)
                .params("side", side)
                .success(s -> {
                    // Only the front side is read for text; a back-side response is not inspected
                    // at all.
                    if (picType == 1) {
                        JSONObject obj = JSON.parseObject(s);
                        JSONObject objData = obj.getJSONObject("data");
                        JSONObject data = objData.getJSONObject("ocr_format");
                        String idCard = data.getString("id_card_no");
                        String realName = data.getString("real_name");
                        // Both the name and the ID number must be present. Otherwise a message is
                        // shown and the method returns before storing the photo, so checkForm
                        // keeps blocking submission.
                        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard)) {
                            mCrossInfoNameDesc.setText(realName);
                            mCrossInfoIdDesc.setText(idCard);
                        } else {
                            showMessage("获取身份证信息失败，请重新上传清晰图片");
                            return;
                        }
                    }
                    // Records the URL for the side that is current when the response arrives.
                    if (picType == 1) {
                        mFfrontPhoto = pic;
                    } else {
                        mBackPhoto = pic;
                    }
                    // Shows the uploaded image in the tapped slot, with rounded corners of 3 pt
                    // converted to pixels for this screen.
                    ImageShowUtils.load(mContext, picType == 1 ? mIvFront : mIvBack, pic, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 3)));
                })
                .error(new GlobleError())
                .raw()
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Uploads one local file as the multipart part named avatar and expects a data array of URLs
     * in the JSON reply.
     */
    private void uploadImage(String paths) {
        final Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .file(paths)
                .success(s -> {
                    JSONObject obj = JSON.parseObject(s);
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // A missing data array counts as zero items, so nothing is sent to OCR.
                    int size = jsonArray == null ? 0 : jsonArray.size();
                    for (int i = 0; i < size; i++) {
                        // Each returned URL gets its own OCR call; with the picker limited to one
                        // image, this is normally a single call.
                        getIdInfo(jsonArray.getString(i), picType == 1 ? "front" : "back");
                    }
                })
                .error(new GlobleError())
                .build()
                .upload();
        mCalls.add(call);
    }

    /**
     * Package-private so that IdcardAddActivityPermissionsDispatcher can start the picker once
     * permission is granted.
     */
    void startPicture() {
        pickerPicture();
    }


    /**
     * The dispatcher calls this when Android suggests explaining the request; the request object
     * is passed on so the dialog can proceed or cancel.
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Reached when the dispatcher sees a denial that may still be asked again, or when a rationale
     * request is cancelled.
     */
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    void onReadContactPernissionDenied() {
        showMessage("不允许读取联系人信息");
    }

    /**
     * Reached when the permission is denied and no rationale would be shown, which the dispatcher
     * takes to mean never asking again.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    void onReadContacteverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on so that a grant for the dispatcher's request code restarts the picker.
        IdcardAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Opens a picker for one image (GIFs excluded) and forces a crop. When it finishes, the
     * cropped file paths are handed to compress.
     */
    private void pickerPicture() {
        ImagePicker.withMulti(new WeChatPresenter())//指定presenter
                .setMaxCount(1)//设置选择的最大数
                .setColumnCount(3)//设置列数
                .mimeTypes(MimeType.ofImage())//设置要加载的媒体类型
                .filterMimeTypes(MimeType.GIF)//设置要过滤的媒体类型
                .showCamera(true)//显示拍照
                .setPreview(true)//开启预览
                .setPreviewVideo(true)//预览界面是否显示视频
                .setVideoSinglePick(true)//是否单选视频
                .setSinglePickImageOrVideoType(true)//一种类型单选（仅在setMaxCount为1时生效）
                .setSinglePickWithAutoComplete(false)//单选类型 自动返回结果
                .setOriginal(true)//是否原图
                .setDefaultOriginal(false)//设置默认是否选中原图
                .setSelectMode(0)//选择模式 全局还是单独目录内
                .setMaxVideoDuration(20 * 60 * 1000L)//设置视频时长上限
                .setMinVideoDuration(60 * 1000L)//设置视频时长下限
                .setLastImageList(null)
                .setShieldList(null)//手动置灰屏蔽项
                .cropSaveInDCIM(false)//裁切后是否保存到相册
                .setSingleCropCutNeedTop(false)//单裁剪时，设置裁剪框更靠近顶部
                .setCropRatio(99, 61)//设置裁剪比例
                .cropRectMinMargin(50)//设置裁剪框四边距离屏幕边缘最小间距
                .cropStyle(2)//设置裁剪框样式 圆形或矩形
                .cropGapBackgroundColor(Color.WHITE)//裁切背景填充色
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> mList = new ArrayList<>();
                        for (ImageItem item : items) {
                            // The crop URL is used rather than the original, so only the cropped
                            // region is compressed and uploaded.
                            mList.add(item.getCropUrl());
                        }
                        compress(mList);
                    }
                });
    }


    /**
     * 照片压缩
     */
    private void compress(List<String> images) {
        // Compresses each image with Luban into the disk cache directory. Files under 100 KB are
        // not compressed, and each resulting file is uploaded in turn.
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths that are empty or end in .gif, in any letter case, are left
                        // uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            // The output name is the MD5 of the source path in base 32, so picking
                            // the same path again produces the same file name in the cache
                            // directory.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            return new BigInteger(1, md.digest()).toString(32);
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
                        // Called once per finished image, and each call starts its own upload.
                        uploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only printed, so no upload happens and the user
                        // sees no message.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * 验证
     */
    private boolean checkForm() {
        // Checks run in a fixed order: front photo, back photo, name, then ID number. Only the
        // first failing check shows its message.
        String name = mCrossInfoNameDesc.getText().toString();
        String idcardNum = mCrossInfoIdDesc.getText().toString();
        if (TextUtils.isEmpty(mFfrontPhoto)) {
            showMessage("请上传人像面图片");
            return false;
        } else if (TextUtils.isEmpty(mBackPhoto)) {
            showMessage("请上传国徽图片");
            return false;
        } else if (TextUtils.isEmpty(name)) {
            showMessage("请填写真实姓名");
            return false;
        } else if (TextUtils.isEmpty(idcardNum)) {
            showMessage("请填写正确格式的身份证");
            return false;
        }
        return true;
    }

}

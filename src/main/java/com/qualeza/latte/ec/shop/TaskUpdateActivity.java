/*
 * Shows a task page built from the JSON passed in data (an id to copy, a QR image and an optional
 * example image) and collects one screenshot for submission. Tapping the add-image view asks for
 * storage permission, then pickerPicture, then compress, then uploadImage. uploadImage stores the
 * returned URL in imageUrl and a JSON description in screenshot. commit refuses to send until
 * imageUrl is set, then posts activityId and screenshot, finishes the page and broadcasts a
 * success event. The delete icon clears imageUrl, which turns the next tap back into a new pick.
 */
package com.qualeza.latte.ec.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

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
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.image.WeChatPresenter;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.hjq.toast.ToastUtils;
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

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class TaskUpdateActivity extends BaseEcActivity {

    /**
     * JSON text filled from the "data" intent extra by the router injector and parsed in
     * initViews.
     */
    String data;

    /**
     * Sent as activity_id when the task is submitted.
     */
    String activityId;

    public AppCompatTextView mTvtitle;
    public IconTextView mIconback;
    public RelativeLayout mLayouttoolbar;
    public Toolbar mToolbar;
    public View mSplitview;
    public ShapeView mTvTopTitleBg;
    public TextView mTvTopTitle;
    public ImageView mIvWxLeft;
    public ShapeView mIvImageBg;
    public ImageView mIvImageWx;
    public ImageView mIvWxRight;
    public TextBoldView mTvWxContent;
    public ShapeConstraintLayout mLayoutWx;
    public TextView mTvTextTitle;
    public TextView mTvImageTitle;
    public ImageView mIvAddImage;
    public ImageView mIvImageDemo;
    public ShapeTextView mTvImageDemo;
    public ShapeConstraintLayout mLayoutImage;
    public ShapeTextView mTvSubmit;

    private static final String TAG = "TaskUpdateActivity";
    public IconTextView iconDelete;
    /**
     * URL of the uploaded image. Empty means none yet: tapping the image then starts picking
     * instead of previewing, and commit stops.
     */
    private String imageUrl;
    /**
     * JSON such as {"type":"image","src":"<url>"}, built after each successful upload and sent as
     * the screenshot parameter.
     */
    private String screenshot;
    /**
     * Value of wechat_id from data; it is what the copy action puts on the clipboard.
     */
    private String wxId;

    @Override
    public int setLayout() {
        return R.layout.layout_activity_task_update;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // initViews must run first, because it is what assigns mLayouttoolbar.
        initViews();
        setStatusBarHeight(mLayouttoolbar);
    }

    private void initViews() {
        mTvtitle = (AppCompatTextView) findViewById(R.id.tvTitle);
        mIconback = (IconTextView) findViewById(R.id.iconBack);
        mLayouttoolbar = (RelativeLayout) findViewById(R.id.layoutToolbar);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSplitview = findViewById(R.id.splitView);
        mTvTopTitleBg = (ShapeView) findViewById(R.id.tv_top_title_bg);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mIvWxLeft = (ImageView) findViewById(R.id.iv_wx_left);
        mIvImageBg = (ShapeView) findViewById(R.id.iv_image_bg);
        mIvImageWx = (ImageView) findViewById(R.id.iv_image_wx);
        mIvWxRight = (ImageView) findViewById(R.id.iv_wx_right);
        mTvWxContent = (TextBoldView) findViewById(R.id.tv_wx_content);
        mLayoutWx = (ShapeConstraintLayout) findViewById(R.id.layout_wx);
        mTvTextTitle = (TextView) findViewById(R.id.tv_text_title);
        mTvImageTitle = (TextView) findViewById(R.id.tv_image_title);
        mIvAddImage = (ImageView) findViewById(R.id.iv_add_image);
        mIvImageDemo = (ImageView) findViewById(R.id.iv_image_demo);
        mTvImageDemo = (ShapeTextView) findViewById(R.id.tv_image_demo);
        mLayoutImage = (ShapeConstraintLayout) findViewById(R.id.layout_image);
        mTvSubmit = (ShapeTextView) findViewById(R.id.tv_submit);

        iconDelete = findViewById(R.id.iconDelete);
        // Restores the placeholder and clears imageUrl, so the next tap on the image starts a new
        // pick.
        iconDelete.setOnClickListener(view -> {
            imageUrl = "";
            iconDelete.setVisibility(View.GONE);
            mIvAddImage.setImageResource(R.drawable.icon_upload_picture);
        });

        mTvSubmit.setOnClickListener(view ->
                commit()
        );

        mIconback.setOnClickListener(view ->
                onBackPressed()
        );

        mIvAddImage.setOnClickListener(view -> {
            // With an image already uploaded, a tap opens it full size. Otherwise it requests
            // external storage write permission and opens the picker only when every requested
            // permission was granted.
            if (!TextUtils.isEmpty(imageUrl)) {
                BigImageShowUtils.showImageBig(imageUrl, mContext);
            } else {
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                "访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    pickerPicture();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);
                            }
                        });
            }
        });

        // Parsed only when data is non-empty. An absent or empty example_image hides both the demo
        // image and its label.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            String wechat_qr_code = jsonObject.getString("wechat_qr_code");
            String wechat_id = jsonObject.getString("wechat_id");
            String example_image = jsonObject.getString("example_image");
            wxId = wechat_id;

            mTvWxContent.setText(wechat_id);
            // Corner radii are given in pt and converted to pixels: 5 for the QR image and 8 for
            // the example image.
            ImageShowUtils.load(mContext, mIvImageWx, wechat_qr_code, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 5)));
            ImageShowUtils.load(mContext, mIvImageDemo, example_image, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));

            mIvImageDemo.setVisibility(TextUtils.isEmpty(example_image) ? View.GONE : View.VISIBLE);
            mTvImageDemo.setVisibility(TextUtils.isEmpty(example_image) ? View.GONE : View.VISIBLE);

            mTvImageDemo.setOnClickListener(view ->
                    BigImageShowUtils.showImageBig(example_image, mContext)
            );
        }
    }

    /**
     * Copies wxId as plain text under a clip label and confirms with a toast.
     */
    @OnClick(R2.id.layout_wx)
    public void onWxClick(View view) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("微信号", wxId));
        ToastUtils.show("复制成功");
    }

    private void pickerPicture() {

        // Picks a single image with GIFs filtered out. The callback gathers the chosen file paths
        // and passes them to compress.
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)     // 图片的最大选择数量
                .setColumnCount(3)                      // 显示列数
                .mimeTypes(MimeType.ofImage())      // 查看类型
                .filterMimeTypes(MimeType.GIF)              // 需要过滤掉的mime
                .showCamera(true)                           // 显示拍照
                .setPreview(true)                           // 是否开启预览
                .setPreviewVideo(true)                      // 是否预览视频
                .setVideoSinglePick(true)                   // 视频是否单选
                .setSinglePickImageOrVideoType(true)        // 单选类型为视频时，是否只显示视频
                .setSinglePickWithAutoComplete(false)       // 单选图片或视频后是否自动返回
                .setOriginal(true)                          // 允许原图
                .setDefaultOriginal(false)                  // 设置原图默认值
                .setSelectMode(0)     // 图片选择模式
                .setMaxVideoDuration(20 * 60 * 1000L)          // 视频最大时长，毫秒
                .setMinVideoDuration(60 * 1000L)               // 视频最小时长，毫秒
                .setLastImageList(null)                     // 已选中的列表
                .setShieldList(null)                        // 需要屏蔽的队列，如已经上传过的图片
                .cropSaveInDCIM(false)
                .setSingleCropCutNeedTop(false)            //单选状态下，裁剪是否需要圆形顶部方形底部的样式
                .setCropRatio(99, 61)        //裁剪比例
                .cropRectMinMargin(50)         // 裁剪边缘线与剪切框的距离
                .cropStyle(2)    //裁剪类型
                .cropGapBackgroundColor(-1)  //设置裁剪框外的背景色
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        List<String> pathList = new ArrayList<>();
                        for (ImageItem item : items) {
                            pathList.add(item.getPath());
                        }
                        compress(pathList);
                    }
                });
    }

    private void compress(List<String> pathList) {
        // Each compressed file is uploaded on its own. Inputs under 100 KB are passed through
        // uncompressed, and output goes to the disk cache directory.
        Luban.with(this)
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Skips empty paths and any path ending in ".gif", matched
                        // case-insensitively.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The output name is the MD5 of the source path as a positive number in
                        // base 32, so the same path always gives the same name. A 128-bit digest
                        // gives at most 26 digits, fewer when the leading digits are zero. If MD5
                        // is unavailable the name stays "".
                        String filename = "";
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger i = new BigInteger(1, md.digest());
                            filename = i.toString(32);
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        return filename;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Runs once for each file that was compressed successfully; failures are
                        // only printed.
                        uploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Uploads the file under the form name "avatar" with a loader shown. The first entry of the
     * response's data array is taken as the image URL; an empty or missing array leaves imageUrl
     * and screenshot unchanged.
     */
    private void uploadImage(String path) {
        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .file(path)
                .success(s -> {
                    JSONObject jsonObject = JSON.parseObject(s);
                    JSONArray array = jsonObject.getJSONArray("data");
                    int size = array == null ? 0 : array.size();
                    if (size > 0) {
                        String imageString = array.getString(0);
                        imageUrl = imageString;
                        // The URL is stored before this check, so commit can proceed even if the
                        // delete icon was never found.
                        if (iconDelete != null) {
                            iconDelete.setVisibility(View.VISIBLE);
                            ImageShowUtils.load(mContext, mIvAddImage, imageString, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 8)));
                        }
                        // The second argument makes the object keep insertion order, so the
                        // serialized text is always type first and then src.
                        JSONObject jsonObj = new JSONObject(3, true);
                        jsonObj.put("type", "image");
                        jsonObj.put("src", imageString);
                        screenshot = jsonObj.toJSONString();
                        Log.d(TAG, "uploadImage: " + screenshot);
                    }
                }).error(new GlobleError()).build().upload();
        mCalls.add(call);
    }

    private void commit() {
        // Without an uploaded image, only a prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show("请上传图片");
            return;
        }

        // Raw POST of activity_id and screenshot with the loader shown; errors go to the shared
        // error handler.
        Call call = RestClient.builder()
                .url("v1/member-store/generate-audit-record")
                .loader(mContext)
                .params("activity_id", activityId)
                .params("screenshot", screenshot)
                .raw()
                .success(s -> {
                    // The page finishes first, then the "store_apply_success" event is posted on
                    // the default bus for any subscribers.
                    finish();
                    EventBus.getDefault().post(new MessageEvent<>("store_apply_success", ""));
                })
                .error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);
    }
}

/*
 * Screen for applying as a brand recommender. It shows a mentor's WeChat account, QR code and
 * sample image, lets the user attach one screenshot, and hands that screenshot to a popup for
 * submission. onBindView sets up the picture grid with an add tile, then starts two GET requests
 * whose callbacks fill the grid, the mentor card and shopBirdAppPop. A picked file goes from
 * picker to compress (image) or uploadVideo (video) and then to upload, whose response replaces
 * the add tile with the uploaded tile. isVideo is set at pick time and read when that response
 * arrives. Submitting reads the type-5 tiles back out of the adapter as JSON material.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.daasuu.bl.BubbleLayout;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.shop.dialog.ShopBirdAppPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

//品牌推荐官申请
public class ShopBirdApplyDelegate extends BaseEcActivity {

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.icon_right)
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.recycler_picture)
    RecyclerView recyclerPicture;

    @BindView(R2.id.member_bird_bubble)
    BubbleLayout memberBirdBubble;
    @BindView(R2.id.member_bird_qr)
    AppCompatImageView memberBirdQr;
    @BindView(R2.id.member_bird_code)
    TextBoldView memberBirdCode;

    /**
     * Backs the three-column picture grid and is created in initPicture, so it is non-null once
     * onBindView has run. Tiles are told apart by type: 7 is the add tile, 5 an uploaded or
     * preloaded image, 61 the server's sample image and 8 an uploaded video.
     */
    private PictureAdatper mAdapter = null;
    private int mMaxPicture = 1;
    /**
     * Holds the material tiles parsed from the msa-info response; it holds at most one, built from
     * the first array element.
     */
    private List<MultipleItemEntity> mateList;
    /**
     * Created only in the msa-get-up success callback; until that request succeeds, onCommitApply
     * does nothing.
     */
    private ShopBirdAppPop shopBirdAppPop;
    /**
     * URL of the sample image from msa-info, shown as a type-61 tile.
     */
    private String display_img = "";
    /**
     * Written by the pick callback and read by upload's success handler, so the tiles it creates
     * are typed 8 for a video or 5 for an image.
     */
    private boolean isVideo;

    @Override
    public int setLayout() {
        return R.layout.activity_bird_apply_layout;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("申请品牌推荐官");
        // initPicture runs first so that mAdapter and the add tile exist before either response
        // callback edits the grid.
        initPicture();
        getWechatGuideInfo();
        getGuideInfo();
    }

    @OnClick(R2.id.icon_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R2.id.btn_commit_apply)
    public void onCommitApply() {
        // Without the popup from getGuideInfo the button has no effect.
        if (shopBirdAppPop != null) {
            shopBirdAppPop.setKeyboardAdaptive(true);
            if (mAdapter != null) {
                List<MultipleItemEntity> data = mAdapter.getData();
                // Gathers only type-5 tiles as material; the add tile (7), the sample image (61)
                // and videos (8) are skipped.
                int dataCount = data == null ? 0 : data.size();
                List<PostMaterial> postMateList = new ArrayList<>();
                for (int i = 0; i < dataCount; i++) {
                    MultipleItemEntity multipleItemEntity = data.get(i);
                    if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                        int itemType = multipleItemEntity.getItemType();
                        if (itemType == 5) {
                            PostMaterial postMaterial = new PostMaterial();
                            postMaterial.setType("image");
                            postMaterial.setSrc((String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL));
                            postMateList.add(postMaterial);
                        }
                    }
                }

                // Serialized as a JSON array of objects with type and src, e.g. one screenshot
                // gives a single element with type image and its URL.
                String postMateString = JSONObject.toJSONString(postMateList);
                // With no type-5 tile the user is asked to upload the mentor WeChat screenshot,
                // and the popup stays closed.
                if (postMateList.size() == 0) {
                    ToastUtils.show("请上传添加导师微信截图");
                    return;
                }
                shopBirdAppPop.setMaterial(postMateString);
                shopBirdAppPop.showPopupWindow();
            } else {
                // Reached only when mAdapter is null; the popup then opens with empty material.
                shopBirdAppPop.setMaterial("");
                shopBirdAppPop.showPopupWindow();
            }
        }

    }

    @OnClick(R2.id.member_bird_bubble)
    public void copyCode() {
        try {
            // Copies whatever the code view shows, which is the mentor account once msa-info has
            // answered; any exception is only logged.
            String codeStr = memberBirdCode.getText().toString();
            onCopyInfoStr(codeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCopyInfoStr(String infoStr) {
        // Puts the text on the system clipboard as plain text under a fixed label and confirms
        // with a message.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("信息复制", infoStr);
        clipboard.setPrimaryClip(clip);
        showMessage("文字已复制");
    }

    //获取微信导师信息
    private void getWechatGuideInfo() {
        // Fills the mentor card and the grid from one response; the Call is kept in mCalls with
        // the other requests.
        final Call call = RestClient.builder()
                .url("v1/member/msa-info")
                .raw()
                .success(response -> {
                    final JSONObject data = JSON.parseObject(response);
                    // Reads wechat_teacher_account, wechat_teacher_qrcode, material and
                    // display_img from the data object.
                    JSONObject resp = data.getJSONObject("data");
                    final String wechat_teacher_account = resp.getString("wechat_teacher_account");
                    final String wechat_teacher_qrcode = resp.getString("wechat_teacher_qrcode");
                    final String material = resp.getString("material");
                    display_img = resp.getString("display_img");
                    // A non-empty sample URL is appended at the end of the grid as a type-61 tile,
                    // after the add tile.
                    if (EmptyUtils.isNotEmpty(display_img)) {
                        MultipleItemEntity picture = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 61)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, display_img)
                                .build();
                        if (mAdapter != null) {
                            mAdapter.addData(picture);
                        }
                    }
                    if (EmptyUtils.isNotEmpty(material)) {
                        // material is a JSON array string; only the src of its first element is
                        // used, and it becomes a type-5 tile.
                        JSONArray picUrls = JSONArray.parseArray(material);
                        int jsonCount = picUrls == null ? 0 : picUrls.size();
                        if (jsonCount > 0) {
                            mateList = new ArrayList<>();
                            if (jsonCount > 0) {
                                String url1 = picUrls.getJSONObject(0).getString("src");
                                MultipleItemEntity pictureItem = MultipleItemEntity.builder()
                                        .setItemType(5)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, url1)
                                        .build();
                                mateList.add(pictureItem);
                            }
                            if (mateList.size() > 0) {
                                // Drops the tile at index 0 (the add tile) and inserts the
                                // material tile before the last item. For [7, 61], removal leaves
                                // [61], a count of 1 gives position 0, and the result is [5, 61].
                                // Without a sample image, [7] becomes [] and the else branch gives
                                // [5].
                                mAdapter.remove(0);
                                if (mAdapter.getItemCount() > 0) {
                                    mAdapter.addData(mAdapter.getItemCount() - 1, mateList);
                                } else {
                                    mAdapter.addData(0, mateList);
                                }
                            }
                        }
                    }
                    // The QR code is loaded without a check, while the account text is replaced
                    // only when it is non-empty.
                    ImageShowUtils.load(mContext, memberBirdQr, wechat_teacher_qrcode);
                    if (EmptyUtils.isNotEmpty(wechat_teacher_account)) {
                        memberBirdCode.setText(wechat_teacher_account);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    //获取导师信息
    private void getGuideInfo() {
        final Call call = RestClient.builder()
                .url("v1/member/msa-get-up")
                .raw()
                .success(response -> {
                    final JSONObject data = JSON.parseObject(response);
                    // The returned uid, name and avatar go into one entity that the popup is built
                    // from; onCommitApply later gives the popup its material.
                    JSONObject respRes = data.getJSONObject("data");
                    final String name = respRes.getString("name");
                    final String uid = respRes.getString("uid");
                    final String avatar = respRes.getString("avatar");
                    MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder().build();
                    multipleItemEntity.setField(CommonOb.MultipleFields.ID, uid);
                    multipleItemEntity.setField(CommonOb.MultipleFields.NAME, name);
                    multipleItemEntity.setField(CommonOb.MultipleFields.IMAGE_URL, avatar);
                    shopBirdAppPop = new ShopBirdAppPop(mContext, multipleItemEntity);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void initPicture() {
        // Three columns of 100 pt square tiles with 7 pt corners and a 4 pt top margin, each
        // converted to pixels for the current screen.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerPicture.setLayoutManager(manager);
        mAdapter = PictureAdatper.create(new ArrayList<>());
        mAdapter.setShowDelete(true);
        mAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 7));//像素
        mAdapter.setItemHeightWidth(AutoSizeUtils.pt2px(mContext, 100), AutoSizeUtils.pt2px(mContext, 100));
        mAdapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 4));//像素
        recyclerPicture.setAdapter(mAdapter);
        // The grid starts as a single add tile at position 0.
        addPictureItem(0);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Taps are dispatched by the tile's view type, not by its position.
            int itemType = adapter.getItemViewType(position);
            if (id == R.id.ivImage) {
                //添加图片
                if (7 == itemType) {
                    // Only WRITE_EXTERNAL_STORAGE is requested here, with an explanation shown by
                    // the interceptor. The picker opens only when every requested permission is
                    // granted, and a denial is left to PermissionCallback's default handling.
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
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
                } else if (5 == itemType) {
                    //查看图片
                    List<MultipleItemEntity> data = mAdapter.getData();
                    // Collects every type-5 URL in grid order and records where the tapped tile
                    // falls in that list. For [5a, 5b, 61] with position 1, picList is [a, b] and
                    // index is 1.
                    int dataCount = data == null ? 0 : data.size();
                    int index = 0;
                    List<String> picList = new ArrayList<>();
                    for (int i = 0; i < dataCount; i++) {
                        MultipleItemEntity multipleItemEntity = data.get(i);
                        int itemEntityType = multipleItemEntity.getItemType();
                        if (itemEntityType == 5) {
                            String picUrl = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                            picList.add(picUrl);
                            if (i == position) {
                                index = picList.size() - 1;
                            }
                        }
                    }
                    BigImageShowUtils.showImageBig(picList, index, mContext);
                } else if(61 == itemType) {
                    // The sample image opens on its own, not as part of the screenshot gallery.
                    MultipleItemEntity multipleItemEntity = mAdapter.getData().get(position);
                    if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                        String urls = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                        BigImageShowUtils.showImageBig(urls, mContext);
                    }
                } else if(itemType == 8) {
                    MultipleItemEntity multipleItemEntity = mAdapter.getData().get(position);
                    // If the entity is empty, url stays empty and the player route is still
                    // opened.
                    String url = "";
                    if (EmptyUtils.isNotEmpty(multipleItemEntity)) {
                        url = (String) multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    }
                    ARouter.getInstance().build("/mine/video/screen/play").withString("url", url).navigation();
                }
            } else if (id == R.id.iconDelete) {
                // After any deletion an add tile is put back at position 0, e.g. [5, 61] becomes
                // [7, 61].
                mAdapter.remove(position);
                addPictureItem(0);
            }
        });
    }

    /**
     * Inserts a type-7 add tile with no URL at the given position.
     */
    private void addPictureItem(int position) {
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 7)
                .build();
        mAdapter.addData(position, entity);
    }

    /**
     * Shared entry to the picker, called from the XXPermissions callback and from the permission
     * dispatcher once storage access is granted.
     */
    void startPicture() {
        picker();
    }

    /**
     * Called by the dispatcher when a rationale is due; the request's proceed or cancel continues
     * the flow.
     */
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Called by the dispatcher after a refusal that Android would still allow asking about again.
     */
    void onSavePernissionDenied() {
        showMessage("用户拒绝存储权限，将不能保存图片或者视频");
    }

    /**
     * Called by the dispatcher when the refusal can no longer be re-asked.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    //权限管理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        // Results are forwarded so the dispatcher can match its own request code; only the grant
        // array decides the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShopBirdApplyDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void picker() {
        List<MultipleItemEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getItemType();
        }

        // Picks at most one image from the gallery or the camera, returning the original file by
        // default.
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())//指定presenter
                .setMaxCount(1)//最大选择图片数量
                .setColumnCount(3)//每行显示个数
                .mimeTypes(MimeType.ofImage())//展示的文件类型
                .showCamera(true)//显示拍照
                .setPreview(true)//开启预览
                .setPreviewVideo(false)//关闭视频预览
                .setVideoSinglePick(true)
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                .setOriginal(true)
                .setDefaultOriginal(true)
                .setSelectMode(1)
                .setMaxVideoDuration(600000)//视频可选最大时长，单位ms
                .setMinVideoDuration(2000)//视频可选最小时长，单位ms
                .setLastImageList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each picked item is handled on its own. A video goes to uploadVideo,
                        // with a content URI first resolved to a file path. An image is compressed
                        // as a one-element list.
                        for (ImageItem s : items) {
                            List<String> selectPictureList = new ArrayList<>();
                            if (s.isVideo()) {
                                try {
                                    isVideo = true;
                                    String videoPath = s.getPath();
                                    if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("content")) {
                                        videoPath = FileUtils.getPath(mContext, Uri.parse(videoPath));
                                    }
                                    uploadVideo(videoPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (s.isImage()) {
                                isVideo = false;
                                selectPictureList.add(s.getPath());
                                compress(selectPictureList);
                            }

                        }
                    }
                });

    }


    private void uploadVideo(final String paths) {
        LatteLoader.newInstace().showLoading(mContext);
        // Compressed videos are written to a folder named after the app under the public Movies
        // directory; the folder is created on the IO thread if it is missing.
        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String out = null;
                        try {
                            // Compresses into that folder at a bitrate of 1100000. On
                            // URISyntaxException, out stays null, and RxJava 2 turns a null map
                            // result into an error, so the only effect is that the loader stops.
                            out = SiliCompressor.with(mContext).compressVideo(paths, path, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        return out;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Back on the main thread, the single output path is uploaded through the
                        // same path as a picture list.
                        List<String> objects = new ArrayList<>();
                        objects.add(s);
                        upload(objects);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }

    /**
     * Sends the files as multipart field avatar. The response data is an array of URL strings, one
     * for each uploaded file.
     */
    private void upload(List<String> paths) {
        //上传后后台返回文件路径
        final Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(paths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int uploadCount = jsonArray.size();
                        final List<MultipleItemEntity> items = new ArrayList<>();
                        for (int i = 0; i < uploadCount; i++) {
                            LocalMedia media = new LocalMedia();
                            media.setMimeType(String.valueOf(String.valueOf(isVideo ? 2 : 1)));
                            String url = jsonArray.getString(i);
                            media.setPath(url);
                            // Each returned URL becomes a tile typed by isVideo: 8 for a video, 5
                            // for an image.
                            MultipleItemEntity imageItem = MultipleItemEntity.builder()
                                    .setItemType(isVideo ? 8 : 5)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, url)
                                    .build();
                            items.add(imageItem);
                        }
                        // The add tile at index 0 is removed now, and the new tiles are inserted
                        // 100 ms later through the Handler built here, before the last item or at
                        // 0 if the grid is empty. For [7, 61] this gives [61] and then [5, 61].
                        // With the add tile gone, another pick needs a deletion first.
                        mAdapter.remove(0);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter != null) {
                                    int size = mAdapter.getData().size();
                                    if (size > 0) {
                                        mAdapter.addData(mAdapter.getItemCount() - 1, items);
                                    } else {
                                        mAdapter.addData(0, items);
                                    }
                                }
                            }
                        }, 100);
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    private void compress(List<String> paths) {
        // pics gathers the compressed paths and results gets one flag per finished file, so the
        // upload starts only once every input has reported, whether it succeeded or not.
        final List<String> pics = new ArrayList<>();
        final List<Boolean> results = new ArrayList<>();
        Luban.with(this)
                .load(paths) //待压缩的图片集合
                .ignoreBy(100) //忽略图片大小，小于设置的值不压缩
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this)) //设置压缩后图片的路径
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() { //设置压缩过滤
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) { //设置压缩后的图片名称
                        String fileNameOld;
                        try {
                            // Names the output after the MD5 of the source path, written in base
                            // 32 with .png appended, so the same source always maps to the same
                            // cache file; if MD5 is unavailable the name is empty.
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            BigInteger bi = new BigInteger(1, md.digest());
                            fileNameOld = bi.toString(32) + ".png";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            fileNameOld = "";
                        }

                        return fileNameOld;
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        pics.add(file.getAbsolutePath());
                        results.add(true);
                        // With one input path, a success uploads a list holding the compressed
                        // path.
                        if (results.size() == paths.size()) {
                            upload(pics);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        e.printStackTrace();
                        results.add(false);
                        // A failed file adds no path, so a single failing image calls upload with
                        // an empty list.
                        if (results.size() == paths.size()) {
                            upload(pics);
                        }
                    }
                }).launch();

    }


    @SuppressWarnings("ALL")
    public class PostMaterial implements Serializable {
        String type;
        String src;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}

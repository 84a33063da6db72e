/*
 * A screen where the user adds a description and up to five photos or videos to an existing
 * after-sales request, then submits them. The goods list and the type and reason labels come from
 * the injected convert. Tapping the add tile asks for storage permission and opens a picker.
 * Picked images are compressed with Luban and uploaded. Picked videos are compressed with
 * SiliCompressor on an io thread and then uploaded. Each URL the server returns becomes a grid
 * item placed before the add tile, and the tile is dropped when the grid is full. On commit, URLs
 * are collected by item type and posted with the description to v1/sales/complete.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ReturnSupplementConvert;
import com.qualeza.latte.ec.main.adapter.ReturnConfirmGoodAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * desc：补充售后资料
 */
public class OrderReturnReconfirmApplyDelegate extends BaseEcActivity {

    /**
     * Filled by the ARouter injector from the "data" intent extra; stays null when no
     * SerializationService is registered or the route is opened without it.
     */
    ReturnSupplementConvert convert;

    @BindView(R2.id.layout_toolbar)
    View mLayoutToolbar = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.edt_content)
    AppCompatEditText mEdtContent = null;
    @BindView(R2.id.edt_user_name)
    AppCompatEditText mEdtUserName = null;
    @BindView(R2.id.edt_phone)
    AppCompatEditText mEdtPhone = null;
    @BindView(R2.id.tv_type)
    AppCompatTextView mTvType = null;
    @BindView(R2.id.tv_case)
    AppCompatTextView mTvCase = null;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.recycler_video)
    RecyclerView mRecyclerVideo = null;
    @BindView(R2.id.recyclerview_good)
    RecyclerView mRecyclerGood = null;
    @BindView(R2.id.tv_last_number)
    AppCompatTextView mTvLastNumber;

    /**
     * Set for each picked item in pickerPicture's callback and read by the upload methods to
     * choose between image (type 1) and video (type 2) items; uploadVideo copies it at call time
     * because its upload finishes later.
     */
    private boolean isVideo = false;
    /**
     * Only uploadImage reads this adapter, and it takes the picture-grid branch while the adapter
     * is null.
     */
    private PictureAdatper mVideoAdapter = null;
    private ArrayList<LocalMedia> mVideoMedia = new ArrayList<>();
    private ArrayList<String> videoUrls = new ArrayList<>();
    private ArrayList<MultipleItemEntity> mVideos = new ArrayList<>();
    private int typeIndex = -1;
    private PictureAdatper mAdapter = null;
    /**
     * Backing list for the picture grid: media items of type 1 (image) or 2 (video), followed by
     * one add tile of type 3 that is removed once mMaxPicture media items are present.
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    /**
     * Kept index-parallel to the grid's media items: uploads append to it, and a delete removes
     * the entry at the tapped grid position.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();
    private String reason = "请选择";

    //提交数据
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ReturnConfirmGoodAdapter goodAdapter;
    /**
     * Caps media items in the grid; with the add tile the list holds at most mMaxPicture + 1
     * entries, e.g. 5 media and no tile, or 4 media plus the tile.
     */
    private int mMaxPicture = 5;
    private String mLastNumber = "0/100";
    /**
     * Used only as the denominator of the description counter text.
     */
    private int mMaxLength = 300;
    /**
     * Despite the name, this holds the ec_text_999999 colour; it tints the typed-count part of the
     * counter.
     */
    private int colorRed;

    @OnClick(R2.id.icon_back)
    public void onBackClick() {
        this.finish();
    }

    /**
     * Collects URLs before validation, so the payload lists images first and then videos, each in
     * grid order, as maps of type and src.
     */
    @OnClick(R2.id.tv_commit)
    public void onCommitClick() {
        getImagesString();
        getVideoString();
        List<HashMap<String, String>> maps = new ArrayList<>();
        int size = imageUrls == null ? 0 : imageUrls.size();
        for (int i = 0; i < size; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "image");
            map.put("src", imageUrls.get(i).toString());
            maps.add(map);
        }
        int vsize = videoUrls == null ? 0 : videoUrls.size();
        for (int i = 0; i < vsize; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "video");
            map.put("src", videoUrls.get(i).toString());
            maps.add(map);
        }
        // With complete_required 1, the description must be non-empty here, and apply also demands
        // at least one media item; with any other value both checks are skipped.
        if (complete_required == 1) {
            if (checkForm()) {
                apply(maps);
            }
        } else {
            apply(maps);
        }

    }

    @Override
    public int setLayout() {
        return R.layout.delegate_order_return_apply_confirm;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // Pads the custom toolbar by the status bar height.
        setStatusBarHeight(mLayoutToolbar);
        colorRed = ContextCompat.getColor(mContext, R.color.ec_text_999999);
        getIntent().getBundleExtra("bundle");
        mTvTitle.setText("补充资料");
        // The goods list is shown only from convert; without one it stays empty.
        getGoods(convert == null ? null : convert.getGoods());
        initPicture();
        mEdtContent.addTextChangedListener(new TextWatcher() {

            // Rebuilds the counter on every change, e.g. 12 characters gives "12/300", with the
            // span covering indices 0 to 2 so only "12" is tinted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                mLastNumber = length + "/" + mMaxLength;
                SpannableString spannableString = new SpannableString(mLastNumber);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorRed);
                spannableString.setSpan(foregroundColorSpan, 0, mLastNumber.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvLastNumber.setText(spannableString);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
    }

    /**
     * description 取图片数据中得图片
     */
    private void getImagesString() {
        // Cleared first so repeated commit taps do not send duplicate URLs.
        imageUrls.clear();
        // Reads the adapter's list, so items keep their displayed order; add tiles and videos are
        // skipped by the type check.
        List<MultipleItemEntity> cartItems = mAdapter.getData();
        int size = cartItems.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity item = cartItems.get(i);
            final int itemType = item.getItemType();
            if (itemType == 1) {
                String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                imageUrls.add(path);
            }

        }
    }

    /**
     * description 初始化图片列表
     */
    private void initPicture() {
        // Five columns match mMaxPicture, so a full grid fits on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.white));
        // The white drawable gives a 12pt horizontal gap between cells.
        dw.setBounds(0, 0, (int) Pt2px.pt2px(mContext, 12), 0);
        decoration.setDrawable(dw);
        mRecyclerView.addItemDecoration(decoration);
        // The add tile is appended before the adapter is created, so the grid starts with just
        // that tile.
        addPictureItem();
        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            int itemViewType = adapter.getItemViewType(position);
            if (id == R.id.ivImage) {
                // Type 3 is the add tile; the picker opens only when every requested permission is
                // granted, and a partial grant does nothing.
                if (3 == itemViewType) {
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                    "访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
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
                } else if (itemViewType == 1) {
                    List<MultipleItemEntity> data = mAdapter.getData();
                    int len = data == null ? 0 : data.size();
                    // A list of one entry can only be the add tile, so there is nothing to
                    // preview.
                    if (len <= 1) {
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    // Below five entries the last one is the add tile, so it is excluded from the
                    // loop. At five entries a full grid has no tile, and a grid of 4 media plus
                    // the tile skips the tile through the type check.
                    if (len < 5) {
                        --len;
                    }
                    int current = 0;
                    for (int i = 0; i < len; i++) {
                        MultipleItemEntity item = data.get(i);
                        final int itemType = item.getItemType();
                        if (itemType == 1) {
                            // Counts images before the tap, e.g. [video, image, image, add] tapped
                            // at 2 gives current 1.
                            if (i < position) {
                                current++;
                            }
                            LocalMedia media = new LocalMedia();
                            String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                            if (EmptyUtils.isNotEmpty(path)) {
                                media.setPath(path);
                                media.setMimeType(String.valueOf(1));
                            }
                            // Only image paths go in the preview list, so the index passed on is
                            // the tapped image's index among the images only.
                            list.add(path);
                        }
                    }
                    BigImageShowUtils.showImageBig(list, current, mContext);
                } else if (itemViewType == 2) {
                    MultipleItemEntity multipleItem = mAdapter.getData().get(position);
                    String path = EmptyUtils.isNotEmpty(multipleItem) ? (String) multipleItem.getField(CommonOb.MultipleFields.IMAGE_URL) : "";
                    ARouter.getInstance().build("/mine/video/screen/play").withString("url", path).navigation();
                }
            } else if (id == R.id.iconDelete) {
                // The grid entry and its mLocalMedia entry are removed at the same position, so
                // both lists must stay in step.
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
                mLocalMedia.remove(position);
                // If the grid was full and had no add tile, deleting one item brings the tile back
                // at the end.
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).getItemType() != 3) {
                    addPictureItem();
                    mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                }
            }
        });
    }

    void startPicture() {
        pickerPicture();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OrderReturnReconfirmApplyDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    //拒绝了存储权限会弹出的dialog
    void onSaveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    //拒绝了存储权限
    void onSavePernissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    //用户选择了不再提醒
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    //添加加号条目
    private void addPictureItem() {
        MultipleItemEntity add = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                .build();
        mPictures.add(add);
    }

    /**
     * description 跳转图片选择器
     */
    private void pickerPicture() {
        // Reset before picking; the pick callback sets it again for each item.
        isVideo = false;
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())//指定presenter
                .setMaxCount(mMaxPicture - mAdapter.getData().size() + 1)//多选时的最大数量
                .setColumnCount(3)//列表页列数
                .mimeTypes(MimeType.ofAll())//支持类型，参考 MimeType
                .showCamera(true)//显示拍照
                .setPreview(true) //开启预览，预览界面会显示 完成/勾选 按钮
                .setPreviewVideo(false)//关闭视频预览
                .setVideoSinglePick(true) //视频单选，只能选一个视频。
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)//单张图片或视频不自动完成
                .setOriginal(true)//显示原图选项
                .setDefaultOriginal(true)//默认原图选项
                .setSelectMode(1)
                .setMaxVideoDuration(10 * 60 * 1000)
                .setMinVideoDuration(2 * 1000)
                .setLastImageList(null)
                .setShieldList(null)
                .pick(OrderReturnReconfirmApplyDelegate.this, new OnImagePickCompleteListener() {

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each item is handled on its own: every image is compressed and uploaded
                        // separately, and every video starts its own compress-and-upload.
                        for (ImageItem item : items) {
                            List<String> list = new ArrayList<>();
                            if (item.isVideo()) {
                                isVideo = true;
                                try {
                                    String filePath = item.getPath();
                                    // The picker may return a content URI; it is turned into a
                                    // file path because the video compressor reads a path.
                                    if (!TextUtils.isEmpty(filePath) && filePath.startsWith("content")) {
                                        filePath = FileUtils.getPath(mContext, Uri.parse(filePath));
                                    }
                                    uploadVideo(filePath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (item.isImage()) {
                                isVideo = false;
                                list.add(item.getPath());
                                compress(list);
                            }
                        }
                    }
                });
    }

    private void compress(List<String> list) {
        // Files below 100 KB are passed through by Luban without compression, and results are
        // written to the picture cache directory.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths are filtered out of compression.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                try {


                    // The output name is the MD5 of the source path in base 32 plus ".png", so the
                    // same source always maps to the same cache file; if MD5 is unavailable, an
                    // empty string is returned.
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    md.update(filePath.getBytes());
                    BigInteger i = new BigInteger(1, md.digest());
                    return i.toString(32) + ".png";
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，可以在方法内启动 loading UI

            }

            // Called once per compressed file, so each image is uploaded in its own request.
            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                List<String> list = new ArrayList<>();
                list.add(file.getAbsolutePath());
                uploadImage(list);

            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * description 检测表单
     */
    private boolean checkForm() {
        final String content = mEdtContent.getText().toString();


        boolean isPass = true;

        // Only the description is validated here; the media requirement is checked in apply.
        if (TextUtils.isEmpty(content)) {
            showMessage("请填写问题描述");
            return false;
        }

        return isPass;

    }


    /**
     * description 提交补充资料
     */
    private void apply(List<HashMap<String, String>> imgUpload) {

        // Reached on commit; with complete_required 1, an empty media list stops the submission
        // with a prompt.
        if (complete_required == 1 && imgUpload.size() == 0) {
            showMessage("请上传图片或者视频作为凭证");
            return;
        }
        // Without convert there is no sale_id, so nothing is sent and no message is shown.
        if (EmptyUtils.isNotEmpty(convert)) {
            final RestClient restClient = RestClient.builder()
                    .loader(mContext)
                    .url("v1/sales/complete")
                    .params("sale_id", convert.getSale_id())
                    .params("imgs", imgUpload)
                    .params("description", mEdtContent.getText().toString())
                    .success(s -> {
                        try {
                            ToastUtils.show("提交补充成功");
                            EventBus.getDefault().post(new MessageEvent<>("repair_logistic", ""));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(JSON.parseObject(s).getString("message"));
                        }
                    }).error(new GlobleError())
                    .raw()
                    .build();
            Call postRaw = restClient.postRaw();
            // The call is stored in the base class's mCalls list.
            mCalls.add(postRaw);
        }


    }

    /**
     * description 加载商品
     */
    private void getGoods(String jsonData) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerGood.setLayoutManager(layoutManager);

        // The adapter starts empty and is attached even when there is no goods data, so the list
        // simply shows nothing.
        goodAdapter = new ReturnConfirmGoodAdapter(R.layout.layout_return_confirm_apply_good, new ArrayList<>());
        mRecyclerGood.setAdapter(goodAdapter);


        // jsonData is non-empty only when convert exists, since onBindView passes null otherwise,
        // so the convert reads below cannot meet a null convert.
        if (EmptyUtils.isNotEmpty(jsonData)) {
            final JSONArray goodArray = JSON.parseArray(jsonData);
            int size = goodArray == null ? 0 : goodArray.size();
            for (int i = 0; i < size; i++) {
                final JSONObject json = goodArray.getJSONObject(i);
                MultipleItemEntity entity = MultipleItemEntity.builder().build();
                // Each element of the goods array becomes one row with name, SKU text, price,
                // quantity, thumbnail and platform type; a missing nums or sale_price reads as 0.
                int nums = json.getIntValue("nums");
                String thum = json.getString("goods_thumb");
                String title = json.getString("goods_name");
                String type_name = json.getString("platform_type");
                String subTitle = json.getString("sku_properties_name");
                double price = json.getDoubleValue("sale_price");
                entity.setField(CommonOb.CommonFields.TITLE, title);
                entity.setField(CommonOb.CommonFields.SUBTITLE, subTitle);
                entity.setField(CommonOb.CommonFields.PRICE, price);
                entity.setField(CommonOb.CommonFields.NUMBER, nums);
                entity.setField(CommonOb.MultipleFields.IMAGE_URL, thum);
                entity.setField(CommonOb.ExtendFields.EXTEND_9, type_name);
                goodAdapter.addData(entity);
            }
            // The type and reason labels are filled only when goods JSON is present, and each only
            // when non-empty.
            if (EmptyUtils.isNotEmpty(convert.getType_name())) {
                mTvType.setText(convert.getType_name());
            }
            if (EmptyUtils.isNotEmpty(convert.getReason())) {
                mTvCase.setText(convert.getReason());
            }
        }


    }

    /**
     * description 上传单张图片
     */
    private void uploadImage(List<String> list) {
        final RestClient restClient = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(list)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        // The server's "data" array holds the uploaded file URLs, one per file
                        // sent.
                        JSONArray array = object.getJSONArray("data");
                        int len = array.size();
                        // While isVideo is false or the video adapter is null, each URL becomes an
                        // image item in the picture grid.
                        if (!isVideo || mVideoAdapter == null) {
                            // index starts at the item count and drops by one per URL, so the
                            // first URL goes just before the add tile and each later one a slot
                            // earlier. For example, with [img, add] and two URLs, the inserts land
                            // at 1 and then 0.
                            int index = mAdapter.getItemCount();
                            for (int i = 0; i < len; i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setMimeType(String.valueOf(1));
                                String path = array.getString(i);
                                localMedia.setPath(path);
                                MultipleItemEntity item = MultipleItemEntity.builder()
                                        .setItemType(1)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                        .build();
                                if (index > 0) {
                                    index--;
                                }
                                mPictures.add(index, item);
                                mAdapter.notifyItemInserted(index);
                                mLocalMedia.add(localMedia);
                            }
                            // Reaching mMaxPicture media plus the tile means the grid is full, so
                            // the trailing add tile is removed. After the removal, the size equals
                            // the old last index, which is why it is passed to notifyItemRemoved.
                            if (mPictures.size() == mMaxPicture + 1) {
                                mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                mAdapter.notifyItemRemoved(mAdapter.getData().size());
                            }
                        } else {
                            int index = mVideoAdapter.getItemCount();
                            for (int i = 0; i < len; i++) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setMimeType(String.valueOf(2));
                                String path = array.getString(i);
                                localMedia.setPath(path);
                                MultipleItemEntity item = MultipleItemEntity.builder()
                                        .setItemType(2)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                        .build();
                                if (index > 0) {
                                    index--;
                                }
                                mVideos.add(index, item);
                                mVideoAdapter.notifyItemChanged(index);
                                mVideoMedia.add(localMedia);
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build();
        Call uploads = restClient.uploads();
        mCalls.add(uploads);
    }

    /**
     * description 上传单个视频
     */
    private void uploadVideo(final String paths) {
        // The loading overlay stays up through compression and upload; it is hidden on upload
        // success or when the Rx chain errors.
        LatteLoader.newInstace().showLoading(mContext);
        // Copied now because isVideo can change before the asynchronous upload succeeds.
        final boolean video = isVideo;
        // Compressed videos go to an app-named folder under the public Movies directory, created
        // on the io thread if missing.
        final String export = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        Observable
                .just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {

                    @Override
                    public String apply(String s) throws Exception {

                        File file = new File(export);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String resultPath = null;
                        try {
                            // On URISyntaxException the result stays null. RxJava 2 rejects a null
                            // from map, so the error consumer runs and hides the loader.
                            resultPath = SiliCompressor.with(mContext).compressVideo(paths, export, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        return resultPath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String s) throws Exception {
                        // Runs on the main thread, so the upload's success callback can update the
                        // grid directly.
                        List<String> list = new ArrayList<>();
                        list.add(s);

                        final RestClient restClient1 = RestClient.builder()
                                .url("v1/index/upload-files")
                                .loader(mContext)
                                .name("avatar")
                                .filePaths(list)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The compressed copy is deleted once the server accepts
                                        // it; the picked original is left alone.
                                        com.qualeza.latte.util.FileUtils.delete(s);
                                        LatteLoader.newInstace().stopLoading();
                                        JSONObject object = JSON.parseObject(response);
                                        JSONArray array = object.getJSONArray("data");
                                        int len = array.size();
                                        // The pickerPicture callback sets isVideo to true right
                                        // before calling this method, so from there the video
                                        // branch is taken.
                                        if (!video) {
                                            int index = mAdapter.getItemCount();
                                            for (int i = 0; i < len; i++) {
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setMimeType(String.valueOf(1));
                                                String path = array.getString(i);
                                                localMedia.setPath(path);
                                                MultipleItemEntity item = MultipleItemEntity.builder()
                                                        .setItemType(1)
                                                        .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                                        .build();
                                                if (index > 0) {
                                                    index--;
                                                }
                                                mPictures.add(index, item);
                                                mAdapter.notifyItemChanged(index);
                                                mLocalMedia.add(localMedia);
                                            }


                                        } else {
                                            // Videos share the picture grid and its mMaxPicture
                                            // limit, using the same slot-before-the-add-tile
                                            // placement as images.
                                            int index = mAdapter.getItemCount();
                                            for (int i = 0; i < len; i++) {
                                                LocalMedia localMedia = new LocalMedia();
                                                localMedia.setMimeType(String.valueOf(2));
                                                String path = array.getString(i);
                                                localMedia.setPath(path);
                                                MultipleItemEntity item = MultipleItemEntity.builder()
                                                        .setItemType(2)
                                                        .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                                        .build();
                                                if (index > 0) {
                                                    index--;
                                                }
                                                mPictures.add(index, item);
                                                mAdapter.notifyItemInserted(index);
                                                mLocalMedia.add(localMedia);
                                            }
                                        }
                                        // Same full-grid rule as in uploadImage: once mMaxPicture
                                        // media are present, the add tile is removed.
                                        if (mPictures.size() == mMaxPicture + 1) {
                                            mAdapter.getData().remove(mAdapter.getData().size() - 1);
                                            mAdapter.notifyItemRemoved(mAdapter.getData().size());
                                        }
                                    }
                                })
                                .error(new GlobleError())
                                .build();
                        Call uploads = restClient1.uploads();
                        mCalls.add(uploads);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hides the loader when compression or the chain fails.
                        LatteLoader.newInstace().stopLoading();
                    }
                });
    }

    /**
     * description 取视频得链接
     */
    private void getVideoString() {
        // Gathers type 2 items from the picture grid in display order, cleared first like the
        // image list.
        videoUrls.clear();
        List<MultipleItemEntity> cartItems = mAdapter.getData();
        int size = cartItems.size();
        for (int i = 0; i < size; i++) {
            MultipleItemEntity item = cartItems.get(i);
            final int itemType = item.getItemType();
            if (itemType == 2) {
                String path = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                videoUrls.add(path);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is resumed and paused together with the Activity.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // If a video is in full-screen, back only leaves full-screen and the screen stays open.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Players are released before the base class tears down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Set from the "complete" intent extra; 1 makes both the description and at least one media
     * item mandatory on commit.
     */
    int complete_required = 1;

    @Override
    public int getCrashScene() {
        return 172652;
    }
}

/*
 * A popup sized to 90% of the screen height where the user writes a reason and attaches images or
 * videos to request a repurchase of an order. Picked media go through compression (Luban for
 * images, SiliCompressor for videos) and then to the upload-files endpoint. Each URL the server
 * returns becomes a tile inserted just before the trailing picker tile in mPictures. Tile types
 * are numbers: 6 is the picker, 5 an image and 8 a video. Commit sends the reason, the order id
 * and every type 5 and 8 tile as materials, and on a non-empty reply replaces this popup with a
 * GoodShelvesPop.
 */
package com.qualeza.latte.ec.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.Pt2px;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.good.GoodShelvesPop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.SingleButtonView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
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
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.util.KeyboardUtils;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * The Context given to the constructor is cast to Activity when the picker opens and when the
 * keyboard is closed, so it must be an Activity.
 */
public class FtCommitPop extends BaseHeightPopWindow {
    private Context mContext;
    /**
     * Used only to build the follow-up GoodShelvesPop after a successful submit.
     */
    private int goodsId;
    /**
     * Sent as order_id with the repurchase request and passed on to GoodShelvesPop.
     */
    private int orderId;

    private AppCompatEditText ftPopEdit;
    private RecyclerView ftPopList;
    private SingleButtonView ftPopCommit;
    /**
     * True while the reason field holds any text; changeStatus turns it into the commit button's
     * status.
     */
    private boolean isContent;
    /**
     * Tile list in display order. It starts as a single picker tile, and uploaded media are
     * inserted ahead of that tile.
     */
    private ArrayList<MultipleItemEntity> mPictures = new ArrayList<>();
    /**
     * Gets one entry appended per uploaded path, and loses the entry at a tile's position when
     * that tile is deleted.
     */
    private ArrayList<LocalMedia> mLocalMedia = new ArrayList<>();
    private PictureAdatper mAdapter = null;
    private PictureAdatper mVideoAdapter = null;

    private ArrayList<MultipleItemEntity> mVideos = new ArrayList<>();
    private ArrayList<LocalMedia> mVideoMedia = new ArrayList<>();

    /**
     * Tile cap. When mPictures reaches mMaxPicture + 1 entries the picker tile is dropped, and the
     * picker's selection limit is derived from it.
     */
    private int mMaxPicture = 9;
    /**
     * Set per picked item. uploadVideo reads it when it starts, so a later pick does not change
     * whether its returned path becomes an image tile (5) or a video tile (8).
     */
    private boolean isVideo = false;
    /**
     * Rebuilt on each apply as a list of {type, src} maps and sent as the materials parameter.
     */
    ArrayList<HashMap<String,String>> imageUrls=new ArrayList<>();

    public FtCommitPop(Context context, int goodsId, int orderId) {
        super(context);
        mContext = context;
        this.goodsId = goodsId;
        this.orderId = orderId;
        setContentView(createPopupById(R.layout.pop_ft_layout));
        // For example, a screen height of 2000 px gives a popup height of 1800 px, because the
        // cast truncates the result.
        setHeight((int) (AppUtil.getHeight(context) * 0.9));
        initView();
    }


    private void initView() {
        ftPopEdit = (AppCompatEditText)findViewById(R.id.pop_ft_ed);
        ftPopList = (RecyclerView)findViewById(R.id.pop_ft_list);
        ftPopCommit = (SingleButtonView)findViewById(R.id.pop_ft_commit);

        // Must run before any listener can fire, because apply and the delete handler use the
        // mAdapter it creates.
        initPicture();
        ftPopEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so clearing the field turns the commit button's
                // status back to false.
                isContent = !TextUtils.isEmpty(s);
                changeStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fires on both gaining and losing focus, and closes the keyboard each time.
        ftPopEdit.setOnFocusChangeListener((v, hasFocus) -> hideSoftKeyboard());
        findViewById(R.id.pop_ft_close).setOnClickListener(v -> {
            if(isShowing()) {
                dismiss();
            }
        });
        // checkForm checks the text again here, whatever status the button shows, so an empty
        // reason only brings up a toast.
        RxViewUtil.timeClicks(ftPopCommit, o -> {
            if(checkForm()){
                apply();
            }
        });
    }

    /**
     * Walks the adapter's tiles in display order and skips the picker through the default branch.
     * For example, [image a, video b, picker] becomes materials [{type: image, src: a}, {type:
     * video, src: b}].
     */
    private void apply() {
        List<MultipleItemEntity> data = mAdapter.getData();
        int dataCount = data.size() ;
        // Cleared first so that a second commit does not send the same materials twice.
        imageUrls.clear();
        for (int i = 0; i < dataCount; i++) {
            final MultipleItemEntity entity = data.get(i);
            final int type = entity.getItemType();
            // 5: image, 8: video
            switch (type) {
                case 5:
                    final String imagePath = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    HashMap<String,String>imgs=new HashMap<>();
                    imgs.put("type","image");
                    imgs.put("src",imagePath);
                    imageUrls.add(imgs);
                    break;
                case 8:

                    final String videoPath = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                    HashMap<String,String>vdeos=new HashMap<>();
                    vdeos.put("type","video");
                    vdeos.put("src",videoPath);
                    imageUrls.add(vdeos);
                    break;
                default:
                    break;
            }
        }
        Call call = RestClient.builder()
                .loader(mContext)
                .url("v1/goods/repurchase")
                .params("order_id",orderId)
                .params("reason",ftPopEdit.getText().toString())
                //映射表
                .params("materials", imageUrls)
                .success(response -> {
                    JSONObject obj = JSON.parseObject(response);
                    JSONObject result = obj.getJSONObject("data");
                    // Only a non-empty data object opens the follow-up popup and closes this one.
                    // Otherwise this popup stays open with its content.
                    if(EmptyUtils.isNotEmpty(result)){
                        String notice = result.getString("notice");
                        GoodShelvesPop goodShelvesPop = new GoodShelvesPop(mContext,goodsId,orderId,notice);
                        goodShelvesPop.setBackgroundColor(Color.parseColor("#66000000"));
                        goodShelvesPop.showPopupWindow();
                        if (isShowing()){
                            dismiss();
                        }
                    }
                })
                .error(new GlobleError(){
                    @Override
                    public void onError(JSONObject error) {
                        super.onError(error);
                    }
                })
                .raw()
                .build()
                .postRaw();
        // Tracked in mCalls along with the upload calls made by this popup.
        mCalls.add(call);
    }

    private void changeStatus(){
        if(isContent){
            ftPopCommit.setStatus(true);
        } else {
            ftPopCommit.setStatus(false);
        }
    }

    /**
     * Rejects an empty reason and shows a toast asking for one.
     */
    private boolean checkForm(){
        if(TextUtils.isEmpty(ftPopEdit.getText().toString())){
            ToastUtils.show("请填写申请原因");
            return false;
        }
        return true;
    }

    private void initPicture() {
        // Three tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        ftPopList.setLayoutManager(layoutManager);
        // Orientation 0 is DividerItemDecoration.HORIZONTAL, which places the white divider
        // between neighbouring items in a row.
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, 0);
        final ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.white));
        drawable.setBounds(0, 0, (int) Pt2px.pt2px(mContext,12), 10);
        itemDecoration.setDrawable(drawable);
        ftPopList.addItemDecoration(itemDecoration);

        // Added before the adapter is created, so the list starts as just the picker tile.
        addPictureItem();
        mAdapter = PictureAdatper.create(mPictures);
        mAdapter.setShowDelete(true);
        mAdapter.setCorner(AutoSizeUtils.pt2px(mContext,8));
        mAdapter.setItemHeightWidth(AutoSizeUtils.pt2px(mContext,109),AutoSizeUtils.pt2px(mContext,109));
        mAdapter.setTopMargin(AutoSizeUtils.pt2px(mContext,3));
        ftPopList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                int itemViewType = adapter.getItemViewType(position);
                // Only the image area and the delete icon are handled. The image area's action
                // depends on the tapped tile's type.
                if(id ==R.id.ivImage){
                    // 6: picker, 5: image, 8: video
                    if (6==itemViewType) {
                        // Asks for storage permission from the current activity. The picker opens
                        // only when all requested permissions are granted.
                        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于拍照和录制视频，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            startPicture();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        super.onDenied(permissions, doNotAskAgain);
                                    }
                                });
                    } else if (5==itemViewType) {
                        final List<MultipleItemEntity> data = mAdapter.getData();
                        final int totalCount = data == null ? 0 : data.size();
                        // With one entry or fewer there is no image to preview.
                        if (totalCount <= 1) {
                            return;
                        }
                        ArrayList<String> images = new ArrayList<>();
                        int imageIndex = 0;
                        // Below 9 entries the last one is taken to be the picker tile and is left
                        // out. At 9 or more every entry is scanned, e.g. 4 entries scan 0..2. Only
                        // type 5 URLs reach the viewer, opened at the tapped tile's place among them.
                        for (int i = 0; i < (totalCount < 9 ? totalCount - 1 : totalCount); i++) {
                            final MultipleItemEntity entity = data.get(i);
                            final int itemType = entity.getItemType();
                            if (itemType == 5) {
                                LocalMedia localMedia = new LocalMedia();
                                String url = entity.getField(CommonOb.MultipleFields.IMAGE_URL);
                                if(EmptyUtils.isNotEmpty(url)){
                                    localMedia.setPath(url);
                                    localMedia.setMimeType(String.valueOf(1));
                                }
                                // imageIndex ends up as the tapped tile's rank among the type 5
                                // tiles. For example, with [video, image, image, picker] and a tap
                                // on position 2, images holds 2 URLs and the viewer opens at index
                                // 1.
                                if (i == position) {
                                    imageIndex = images.size();
                                }
                                images.add(url);
                            }
                        }
                        BigImageShowUtils.showImageBig(images,imageIndex,mContext);
                    } else if(8==itemViewType){
                        // A video tile's stored URL is handed to the player route as "url".
                        MultipleItemEntity multipleItemEntity = mAdapter.getData().get(position);
                        String videoUrl = "";
                        if(EmptyUtils.isNotEmpty(multipleItemEntity)){
                            videoUrl = multipleItemEntity.getField(CommonOb.MultipleFields.IMAGE_URL);
                        }
                        ARouter.getInstance().build("/mine/video/screen/play")
                                .withString("url", videoUrl)
                                .navigation();
                    }
                } else if(id ==R.id.iconDelete){
                    // Removes the tile and the mLocalMedia entry at the same position.
                    mAdapter.getData().remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mLocalMedia.remove(position);
                    // If the last tile is not the picker, the list was full, so the picker is
                    // appended again. For example, 9 media tiles minus one delete leaves 8 tiles
                    // and a picker at index 8.
                    if(mAdapter.getData().get(mAdapter.getData().size()-1).getItemType() != 6){
                        addPictureItem();
                        mAdapter.notifyItemInserted(mAdapter.getData().size()-1);
                    }
                }
            }
        });
    }

    void startPicture() {
        pickerPicture();
    }

    /**
     * Creates the picker tile (type 6), whose IMAGE_URL field holds the add icon drawable rather
     * than a URL, and appends it at the end of mPictures.
     */
    private void addPictureItem() {
        MultipleItemEntity entity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 6)
                .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.mipmap.ec_icon_setting_suggest_delegate_add))
                .build();
        mPictures.add(entity);
    }

    private void pickerPicture() {
        // Reset before picking. Each picked item then sets the flag again for its own kind.
        isVideo = false;
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())   // 指定presenter
                .setMaxCount(mMaxPicture - mAdapter.getData().size() + 1)   // 设置选择的最大数
                .setColumnCount(3)   // 设置列数
                .mimeTypes(MimeType.ofAll()) // 设置要加载的文件类型，可指定单一类型
                .showCamera(true)    // 显示拍照按钮
                .setPreview(true)// 是否开启预览
                .setPreviewVideo(false)// 是否预览视频
                .setVideoSinglePick(true)// 视频只能单独选择(去掉多选视频的功能)
                .setSinglePickImageOrVideoType(true)// 单独选择图片或视频时候隐藏checkbox
                .setSinglePickWithAutoComplete(false)// 单选时候是否立即自动完成
                .setOriginal(true)// 原图按钮
                .setDefaultOriginal(true)// 默认原图
                .setSelectMode(1)// 设置选择模式
                .setMaxVideoDuration(1000*60*10)//设置最大时长 毫秒
                .setMinVideoDuration(2000)
                .setLastImageList(null)// 传入已选图片List可以支持作为预览传入
                .setShieldList(null)// 传入禁选图片List
                .pick((Activity) mContext, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each item is compressed and uploaded on its own, so tiles appear in the
                        // order their uploads finish.
                        for (ImageItem imageItem : items) {
                            List<String> paths = new ArrayList<>();
                            if(imageItem.isVideo()){
                                isVideo = true;
                                try {
                                    String path = imageItem.getPath();
                                    // A content URI is turned into a file path before compression.
                                    if(!TextUtils.isEmpty(path) && path.startsWith("content")){
                                        path = FileUtils.getPath(mContext, Uri.parse(path));
                                    }
                                    uploadVideo(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if(imageItem.isImage()){
                                isVideo = false;
                                paths.add(imageItem.getPath());
                                compress(paths);
                            }
                        }
                    }
                });
    }

    private void uploadVideo(final String paths){
        final boolean pickedVideo = isVideo;
        LatteLoader.newInstace().showLoading(mContext);
        // Compressed videos are written to a folder named after the app inside the public Movies
        // directory.
        final String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES)
                .getAbsoluteFile() + "/" + AppUtil.getAppName();
        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String video) throws Exception {
                        File file = new File(path);
                        if (!file.exists()) {
                            // The folder is created on the io thread before the compressor writes
                            // into it.
                            file.mkdirs();
                        }
                        String filePath = null;
                        try {
                            // The arguments after the destination folder are SiliCompressor's
                            // output width, output height and bitrate.
                            filePath = SiliCompressor.with(mContext).compressVideo(paths, path, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // A null here, after a URISyntaxException, is rejected by RxJava 2's map
                        // and goes to the error consumer, which only stops the loader.
                        return filePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(final String s) throws Exception {
                                   final List<String> uploadPaths = new ArrayList<>();
                                   uploadPaths.add(s);
                                   final Call call = RestClient.builder()
                                           //前缀是统一的域名，后面的是相对路径
                                           .url("v1/index/upload-files")
                                           .loader(mContext)
                                           .name("avatar")
                                           //可同时上传多张图片
                                           .filePaths(uploadPaths)
                                           .success(new ISuccess() {
                                               @Override
                                               public void onSuccess(String response) {
                                                   // The compressed copy is deleted only once the
                                                   // upload succeeds.
                                                   com.qualeza.latte.util.FileUtils.delete(s);
                                                   LatteLoader.newInstace().stopLoading();
                                                   final JSONObject jsonObject = JSON.parseObject(response);
                                                   final JSONArray paths = jsonObject.getJSONArray("data");
                                                   int size = paths.size();
                                                   // The flag captured at start, not the current
                                                   // isVideo, decides whether the returned paths become
                                                   // image tiles (5) or video tiles (8).
                                                   if(!pickedVideo) {
                                                       int count = mAdapter.getItemCount();
                                                       for (int i = 0; i < size; i++) {
                                                           final LocalMedia localMedia = new LocalMedia();
                                                           localMedia.setMimeType(String.valueOf(String.valueOf(1)));
                                                           String path = paths.getString(i);
                                                           localMedia.setPath(path);
                                                           final MultipleItemEntity entitys = MultipleItemEntity.builder()
                                                                   .setItemType(5)
                                                                   .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                                                   .build();
                                                           // Stepping count down puts each new tile just before
                                                           // the picker. For example, with [image, picker] the
                                                           // count of 2 becomes 1, giving [image, new, picker].
                                                           // Each further path in the same reply lands one
                                                           // place earlier.
                                                           if (count > 0) {
                                                               count--;
                                                           }
                                                           mPictures.add(count, entitys);
                                                           mAdapter.notifyItemInserted(count);
                                                           mLocalMedia.add(localMedia);
                                                       }
                                                   } else {
                                                       int count = mAdapter.getItemCount();
                                                       for (int i = 0; i < size; i++) {
                                                           final LocalMedia localMedia = new LocalMedia();
                                                           localMedia.setMimeType(String.valueOf(2));
                                                           String path = paths.getString(i);
                                                           localMedia.setPath(path);

                                                           final MultipleItemEntity entitys = MultipleItemEntity.builder()
                                                                   .setItemType(8)
                                                                   .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                                                   .build();
                                                           if (count > 0) {
                                                               count--;
                                                           }
                                                           mPictures.add(count, entitys);
                                                           mAdapter.notifyItemInserted(count);
                                                           mLocalMedia.add(localMedia);
                                                       }
                                                   }
                                                   // Ten entries means nine media tiles plus the
                                                   // picker, so the picker tile is removed.
                                                   if(mPictures.size() == mMaxPicture+1){
                                                       mAdapter.getData().remove(mAdapter.getData().size()-1);
                                                       // After the removal, size() equals the old last
                                                       // index, which is the position that was removed.
                                                       mAdapter.notifyItemRemoved(mAdapter.getData().size());
                                                   }
                                               }
                                           })
                                           .error(new GlobleError())
                                           .build()
                                           .uploads();
                                   mCalls.add(call);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure only the loader is stopped, and no tile is added.
                                LatteLoader.newInstace().stopLoading();
                            }
                        });

    }

    /**
     * Compresses picked images into the disk cache folder and uploads each result as soon as it is
     * ready.
     */
    private void compress(List<String> paths) {
        Luban.with(mContext)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(mContext))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIFs and empty paths are left uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            // Naming the output after the MD5 of the source path gives the same
                            // output name each time the same source is picked.
                            return new BigInteger(1, md.digest()).toString(32) + ".png";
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
                        List<String> paths=new ArrayList<>();
                        paths.add(file.getAbsolutePath());
                        // Each compressed file is uploaded in a separate request.
                        uploadImage(paths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure is only logged, so that image gets no tile.
                        e.printStackTrace();
                    }
                }).launch();
    }

    /**
     * Uploads the compressed image files and inserts one image tile per returned URL before the
     * picker, in the same way as the video upload.
     */
    private void uploadImage(List<String> paths) {
        Call call = RestClient.builder()
                //前缀是统一的域名，后面的是相对路径
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                //可同时上传多张图片
                .filePaths(paths)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final JSONObject jsonObject = JSON.parseObject(response);
                        final JSONArray paths = jsonObject.getJSONArray("data");
                        int size = paths.size();
                        // This flag is read when the response arrives, not when the upload starts.
                        if(!isVideo || mVideoAdapter == null) {
                            int count = mAdapter.getItemCount();
                            for (int i = 0; i < size; i++) {
                                final LocalMedia localMedia = new LocalMedia();
                                localMedia.setMimeType(String.valueOf(String.valueOf(1)));
                                String path = paths.getString(i);
                                localMedia.setPath(path);
                                final MultipleItemEntity entitys = MultipleItemEntity.builder()
                                        .setItemType(5)
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                        .build();
                                // This is the same insertion as for videos. For example, with
                                // itemCount 3 the first path goes in at index 2, right before the
                                // picker.
                                if (count > 0) {
                                    count--;
                                }
                                mPictures.add(count, entitys);
                                mAdapter.notifyItemInserted(count);
                                mLocalMedia.add(localMedia);
                            }
                            // Applies the same nine-tile cap as the video path by dropping the
                            // picker tile.
                            if(mPictures.size() == mMaxPicture+1){
                                mAdapter.getData().remove(mAdapter.getData().size()-1);
                                mAdapter.notifyItemRemoved(mAdapter.getData().size());
                            }
                        } else {
                            if(mVideoAdapter!=null) {
                                int count = mVideoAdapter.getItemCount();
                                for (int i = 0; i < size; i++) {
                                    final LocalMedia localMedia = new LocalMedia();
                                    localMedia.setMimeType(String.valueOf(2));
                                    String path = paths.getString(i);
                                    localMedia.setPath(path);

                                    final MultipleItemEntity entitys = MultipleItemEntity.builder()
                                            .setItemType(8)
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, path)
                                            .build();
                                    if (count > 0) {
                                        count--;
                                    }
                                    mVideos.add(count, entitys);
                                    mVideoAdapter.notifyItemChanged(count);
                                    mVideoMedia.add(localMedia);
                                }
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .uploads();
        mCalls.add(call);
    }

    protected void hideSoftKeyboard() {
        // Casts mContext, so a non-Activity context would fail here on the first focus change.
        KeyboardUtils.close((Activity) mContext);
    }
}

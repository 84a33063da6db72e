/*
 * Collects two star ratings, free text, an anonymity choice and up to nine uploaded media entries
 * for one order, then posts them as a review. On start, the order id from the intent drives a
 * detail request that fills the goods header. The rating bars default to 5, and the media grid
 * begins with a video tile and a picture tile. Tapping a tile asks for storage permission and
 * opens the picker. Images are compressed with Luban and videos with SiliCompressor, each file is
 * uploaded on its own, and each returned URL enters the grid ahead of the trailing tiles. On
 * submit, the grid entries become image and video maps, the form is checked, and a successful post
 * opens the next screen with the returned review id.
 */
package com.qualeza.latte.ec.good.goodscomment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.BigImageShowUtils;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.WeChatCameraChoosePresenter;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iceteck.silicompressorr.FileUtils;
import com.iceteck.silicompressorr.SiliCompressor;
import com.joanzapata.iconify.widget.IconTextView;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.willy.ratingbar.ScaleRatingBar;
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

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Extends BaseEcActivity, which supplies the mContext, mCalls, showMessage and setStatusBarHeight
 * members used throughout, since none of them is declared here.
 */
public class GoodsCommentAddActivity extends BaseEcActivity {

    @BindView(R2.id.mIconBack)
    IconTextView mIconBack;
    @BindView(R2.id.mTvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.rate_1)
    ScaleRatingBar mRate1;
    @BindView(R2.id.rate1Desc)
    AppCompatTextView rate1Desc;
    @BindView(R2.id.rate_1_text)
    TextView mRateText1;
    @BindView(R2.id.edtContent)
    AppCompatEditText edtContent;
    @BindView(R2.id.tvLastNumber)
    AppCompatTextView tvLastNumber;
    @BindView(R2.id.recyclerPicture)
    RecyclerView recyclerPicture;
    @BindView(R2.id.rate_3)
    ScaleRatingBar mRate3;
    @BindView(R2.id.rate3Desc)
    AppCompatTextView rate3Desc;
    @BindView(R2.id.rate_3_text)
    TextView mRateText3;
    @BindView(R2.id.iconAnonymousSelect)
    IconTextView iconAnonymousSelect;
    @BindView(R2.id.iconAnonymousIns)
    ImageView iconAnonymousIns;
    /**
     * Grid adapter whose list mixes add tiles (type 3 for pictures, type 4 for video) with
     * uploaded entries (type 1 images, type 9 video). The layout logic below relies on the picture
     * tile being last and the video tile or the uploaded video sitting second to last.
     */
    private PictureAdatper mAdapter;

    /**
     * URLs of uploaded media, appended as each upload returns and removed by adapter position when
     * a grid entry is deleted.
     */
    private ArrayList<String> mLocalMedia = new ArrayList<>();
    /**
     * Upper bound on uploaded entries, images and video counted together. The picker is offered
     * this value minus the current count, and reaching it removes the add tiles.
     */
    private int mMaxPicture = 9;

    /**
     * Number of uploaded entries (types 1 and 9) now in the grid. It rises once per returned URL,
     * falls once per delete, and is compared with mMaxPicture to hide or restore tiles.
     */
    private int currentSelectedCount = 0;
    /**
     * Counter text under the content box, rebuilt on every text change as length/limit.
     */
    private String mLastNumber = "0/300";
    private int mMaxLength = 300;

    /**
     * Ratings sent as rate_1 and rate_3. Each holds the integer part of its bar's value, and 0
     * makes checkForm reject the submission.
     */
    private int rate_number1;
    private int rate_number3;
    /**
     * Set before the asynchronous permission request so pickerPicture, which runs later from the
     * callback, knows whether the video tile or the picture tile was tapped.
     */
    private boolean isVideo;

    @BindView(R2.id.mIvGoods)
    ImageView mIvGoods;
    @BindView(R2.id.mTvGoodsName)
    TextView mTvGoodsName;
    @BindView(R2.id.mTvGoodsPrice)
    TextView mTvGoodsPrice;
    @BindView(R2.id.mTvGoodsSku)
    TextView mTvGoodsSku;
    @BindView(R2.id.mTvGoodsNumber)
    TextView mTvGoodsNumber;
    /**
     * Order being reviewed, read from the intent extra order_id with 0 as the default; both the
     * detail request and the submission send it.
     */
    int order_id;
    //是否匿名
    private int privateType = 1;
    /**
     * Duration text of the most recently picked video. It is stored on the video grid entry, and
     * every video map built at submit takes its time from here.
     */
    private String time;

    @OnClick(R2.id.mIconBack)
    public void onBack() {
        finish();
    }

    /**
     * Flips privateType between 1 and 2, pairing 2 with the red icon and 1 with the grey one. The
     * value is read only when the review is posted.
     */
    @OnClick(R2.id.iconAnonymousSelect)
    public void iconAnonymousSelected() {
        if (privateType == 1) {
            privateType = 2;
            iconAnonymousSelect.setText("{icon-70b}");
            iconAnonymousSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_red_c20114));
        } else {
            privateType = 1;
            iconAnonymousSelect.setText("{icon-70c}");
            iconAnonymousSelect.setTextColor(ContextCompat.getColor(mContext, R.color.ec_text_999999));
        }
    }

    @OnClick(R2.id.iconAnonymousIns)
    public void onAnonymousClick() {
        showIns();
    }

    /**
     * Builds the upload list before validating: type 1 entries become image maps and type 9
     * entries become video maps, while add tiles (types 3 and 4) are skipped. Each video map takes
     * its time from the shared time field.
     */
    @OnClick(R2.id.commitClick)
    public void commitClick() {
        List<HashMap<String, String>> imgUpload = new ArrayList<>();
        List<MultipleItemEntity> all = mAdapter.getData();
        for (MultipleItemEntity item : all) {
            //单图
            if (item.getItemType() == 1) {
                String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                HashMap<String, String> imgHashMap = new HashMap<>();
                imgHashMap.put("type", "image");
                imgHashMap.put("src", url);
                imgUpload.add(imgHashMap);
            } else if (item.getItemType() == 9) {
                //获取视频的URL
                String url = item.getField(CommonOb.MultipleFields.IMAGE_URL);
                HashMap<String, String> imgHashMap = new HashMap<>();
                imgHashMap.put("type", "video");
                imgHashMap.put("src", url);
                imgHashMap.put("time", time);
                imgUpload.add(imgHashMap);

            }
        }
        // Nothing is posted unless both ratings are non-zero and the content is not empty.
        if (checkForm()) {
            apply(imgUpload);
        }

    }


    @Override
    public int setLayout() {
        return R.layout.activity_goods_comment_add;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("写评价");
        // Must come before getRateInfo, which reads order_id when building its request.
        order_id = getIntent().getIntExtra("order_id", 0);
        getRateInfo();

        initEvent();

        initPicture();


        // Keeps the counter in sync with the text. For example, 12 characters give "12/300", with
        // the "12" part, from index 0 up to the slash, coloured grey.
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int mNumber = s.length();
                mLastNumber = mNumber + "/" + mMaxLength;
                SpannableString mSpString = new SpannableString(mLastNumber);
                mSpString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_999999)), 0, mLastNumber.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvLastNumber.setText(mSpString);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sets up the four-column media grid with 76pt square cells and delete buttons, then routes
     * taps. Whole-item taps on a video entry play it; child taps pick media, preview images, play
     * a thumbnail or delete an entry.
     */
    private void initPicture() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerPicture.setLayoutManager(gridLayoutManager);

        mAdapter = PictureAdatper.create(new ArrayList<>());
        //圆角 px
        mAdapter.setCorner(AutoSizeUtils.pt2px(mContext, 4));

        // The adapter is still empty here, so addVideoItem inserts at 0 instead of replacing. With
        // the appended picture tile, the list starts as [type 4, type 3].
        addVideoItem(0);

        addPictureItem();
        mAdapter.setShowDelete(true);
        mAdapter.setItemHeightWidth(AutoSizeUtils.pt2px(mContext, 76), AutoSizeUtils.pt2px(mContext, 76));
        mAdapter.setTopMargin(AutoSizeUtils.pt2px(mContext, 10));

        recyclerPicture.setAdapter(mAdapter);

        // Only uploaded video entries (type 9) react to a whole-item tap, and their URL is handed
        // to the full-screen play route.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getItem(position).getItemType() == 9) {
                    MultipleItemEntity field = mAdapter.getData().get(position);
                    String mUrl = EmptyUtils.isNotEmpty(field) ?
                            field.<String>getField(CommonOb.MultipleFields.IMAGE_URL) : "";
                    ARouter.getInstance()
                            .build("/mine/video/screen/play")
                            .withString("url", mUrl)
                            .navigation();
                }
            }
        });
        //子项点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {

            // Tiles and uploaded images share the ivImage id, so the view type decides the action:
            // 3 picks images, 4 picks a video, and 1 opens the big-image viewer.
            if (view.getId() == R.id.ivImage) {
                if (3 == adapter.getItemViewType(i)) {
                    // Marks an image pick, so the picker filters for images and allows up to 9
                    // minus the current count.
                    isVideo = false;

                    //申请权限
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于拍照，进而直接上传图片文件。访问您的本地存储权限，用于从相册和本地文件夹选择图片文件上传，完善资料"))
                            .request(new PermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // pickerPicture runs only when every requested permission was
                                    // granted; a partial grant does nothing here.
                                    if (all) {
                                        pickerPicture();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    super.onDenied(permissions, never);
                                }
                            });
                } else if (4 == adapter.getItemViewType(i)) {
                    // Marks a video pick, so the picker limits the selection to one video file.
                    isVideo = true;
                    //申请权限
                    XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "访问您的摄像头权限，用于录制视频，进而直接上传视频文件。访问您的本地存储权限，" +
                                    "用于从相册和本地文件夹选择视频文件上传，完善资料"))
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
                } else if (1 == adapter.getItemViewType(i)) {
                    List<MultipleItemEntity> all = mAdapter.getData();
                    int size = all == null ? 0 : all.size();

                    // Lists of two entries or fewer return without opening the viewer.
                    if (size <= 2) {
                        return;
                    }

                    // Collects preview URLs in grid order, skipping add tiles and empty URLs.
                    // Video entries are included with a fixed suffix appended to their URL.
                    ArrayList<String> mImageUrls = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        MultipleItemEntity data = all.get(index);
                        int itemType = data.getItemType();
                        if (itemType == 1) {
                            String url = data.getField(CommonOb.MultipleFields.IMAGE_URL);
                            if (EmptyUtils.isNotEmpty(url)) {
                                mImageUrls.add(url);
                            }
                        } else if (itemType == 9) {
                            String url = data.getField(CommonOb.MultipleFields.IMAGE_URL);
                            if (EmptyUtils.isNotEmpty(url)) {
                                mImageUrls.add(url + "?vframe/jpg/offset/0");
                            }
                        }
                    }
                    // Starts the viewer at adapter position i. Uploads sit ahead of the add tiles,
                    // so for [image, image, video tile, picture tile], tapping position 1 opens
                    // the second image.
                    BigImageShowUtils.showImageBig(mImageUrls, i, mContext);
                }
            } else if (view.getId() == R.id.video_thumb) {
                // The thumbnail of an uploaded video opens the same play route as a whole-item
                // tap.
                MultipleItemEntity field = mAdapter.getData().get(i);
                String mUrl = EmptyUtils.isNotEmpty(field) ?
                        field.<String>getField(CommonOb.MultipleFields.IMAGE_URL) : "";
                ARouter.getInstance()
                        .build("/mine/video/screen/play")
                        .withString("url", mUrl)
                        .navigation();
            } else if (view.getId() == R.id.iconDelete) {
                // Deleting drops the entry, then restores whichever add tiles the list now lacks.
                // Deleting the video from [video, picture tile] leaves [picture tile] with count
                // 0, so the video tile is reinserted at 0. Deleting the video from [image, video,
                // picture tile] leaves [image, picture tile], and the later branch inserts a video
                // tile before the last entry.
                currentSelectedCount--;
                mAdapter.remove(i);
                mLocalMedia.remove(i);

                // The picture tile is missing only after the limit was reached, so it is appended
                // again once an entry goes. For example, nine images minus one gives eight images
                // plus the picture tile, and then the video tile is added below.
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).getItemType() != 3) {
                    addPictureItem();
                }
                // A count of 0 with a single entry means only the picture tile is left, so the
                // video tile goes to the front.
                if (currentSelectedCount == 0 && mAdapter.getData().size() == 1) {
                    MultipleItemEntity videoAddEntity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                            .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.drawable.icon_upload_video))
                            .build();
                    mAdapter.addData(0, videoAddEntity);
                } else {
                    // Otherwise, the second-to-last slot should hold the video tile or an uploaded
                    // video. If it holds an image, the video tile is inserted just before the
                    // picture tile.
                    if (mAdapter.getData().get(mAdapter.getData().size() - 2).getItemType() != 4 && mAdapter.getData().get(mAdapter.getData().size() - 2).getItemType() != 9) {
                        MultipleItemEntity videoAddEntity = MultipleItemEntity.builder()
                                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.drawable.icon_upload_video))
                                .build();
                        mAdapter.addData(mAdapter.getData().size() - 1, videoAddEntity);

                    }
                }
            }
        });
    }

    /**
     * Posts order_id as a raw request and fills the goods header from data.goods_detail: image
     * with 4pt rounded corners, title, price prefixed with the yuan sign, SKU name, and quantity
     * prefixed with x. The call is kept in mCalls, as every request in this class is.
     */
    private void getRateInfo() {
        Call call = RestClient.builder().url("v1/review/order-review-detail")
                .params("order_id", order_id)
                .raw()
                .success(response -> {
                    JSONObject data = JSON.parseObject(response).getJSONObject("data").getJSONObject("goods_detail");
                    String img = data.getString("img");
                    String goods_title = data.getString("goods_title");
                    int num = data.getIntValue("num");
                    String price = data.getString("price");
                    String sku_name = data.getString("sku_name");

                    ImageShowUtils.load(mContext, mIvGoods, img, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                    mTvGoodsPrice.setText("￥" + price);
                    mTvGoodsName.setText(goods_title);
                    mTvGoodsSku.setText(sku_name);
                    mTvGoodsNumber.setText("x" + num);

                }).error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }


    /**
     * Posts the review fields with a fixed api_version. img is sent as an empty string when no
     * media was added, and as the list of maps otherwise.
     */
    private void apply(List<HashMap<String, String>> imgUpload) {

        Call call = RestClient.builder().url("v1/review/set-order-review")
                .params("order_id", order_id)
                .params("rate_1", rate_number1)
                .params("api_version", "3.2")
                .params("rate_3", rate_number3)
                .params("content", edtContent.getText().toString())
                .params("private_type", privateType)
                .params("img", imgUpload.size() == 0 ? "" : imgUpload)
                .raw()
                .success(response -> {
                    // getIntValue yields 0 if review_id is absent, and that value is still passed
                    // to the next route before this screen closes.
                    int review_id = JSON.parseObject(response).getJSONObject("data").getIntValue("review_id");
                    ARouter.getInstance()
                            .build("/good/good/comment/add")
                            .withInt("review_id", review_id)
                            .navigation();
                    finish();
                }).error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Checks run in order and show only the first failure: rating 1, then rating 3, then content.
     * The rating prompts reuse each bar's label text.
     */
    private boolean checkForm() {
        if (rate_number1 == 0) {
            showMessage("请评价" + rate1Desc.getText().toString());
            return false;
        } else if (rate_number3 == 0) {
            showMessage("请评价" + rate3Desc.getText().toString());
            return false;
        } else if (edtContent.getText().toString().isEmpty()) {
            showMessage("请填写评论");
            return false;
        }
        return true;
    }

    /**
     * Appends the picture tile (type 3) at the end of the list, where the delete and upload logic
     * expect it.
     */
    private void addPictureItem() {
        MultipleItemEntity pictureAddEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.drawable.icon_upload_picture))
                .build();
        mAdapter.addData(pictureAddEntity);
    }

    /**
     * Places the video tile at position: an empty adapter gets it inserted, and otherwise it
     * overwrites the entry already at that position.
     */
    private void addVideoItem(int position) {
        MultipleItemEntity videoAddEntity = MultipleItemEntity.builder()
                .setField(CommonOb.MultipleFields.ITEM_TYPE, 4)
                .setField(CommonOb.MultipleFields.IMAGE_URL, ContextCompat.getDrawable(mContext, R.drawable.icon_upload_video))
                .build();
        if (mAdapter.getItemCount() == 0) {
            mAdapter.addData(position, videoAddEntity);
        } else {
            mAdapter.setData(position, videoAddEntity);
        }
    }

    /**
     * Opens a multi-picker configured from isVideo: either one video of 2 to 600 seconds, or up to
     * 9 minus currentSelectedCount images. For example, with 4 entries already uploaded, 5 images
     * can be picked.
     */
    private void pickerPicture() {
        ImagePicker.withMulti(new WeChatCameraChoosePresenter())
                .setMaxCount(isVideo ? 1 : mMaxPicture
                        - currentSelectedCount)//设置图片或者视频选择的最大数量
                .setColumnCount(3)//设置列数
                .mimeTypes(isVideo ? MimeType.ofVideo() : MimeType.ofImage())//设置展示的数据类型
                .showCamera(true)//设置是否显示拍照按钮
                .setPreview(true)//是否开启图片预览功能
                .setPreviewVideo(false)//设置是否开启预览视频功能
                .setVideoSinglePick(true)//设置视频是否为单项选择
                .setSinglePickImageOrVideoType(true)
                .setSinglePickWithAutoComplete(false)
                .setOriginal(true)//是否允许原图
                .setDefaultOriginal(true)//设置初始状态original
                .setSelectMode(1)//设置选择模式
                .setMaxVideoDuration(600000)//视频最大选择时长
                .setMinVideoDuration(2000)//视频最小选择时长
                .setLastImageList(null)
                .setShieldList(null)
                .pick(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Each picked item is handled on its own. A video goes through path
                        // resolution and uploadVideo, and each image is compressed as a
                        // one-element list, so every image gets its own compress-and-upload round.
                        for (ImageItem item : items) {
                            List<String> mFilePaths = new ArrayList<>();
                            if (item.isVideo()) {
                                try {
                                    String realPath = item.getPath();
                                    if (!TextUtils.isEmpty(realPath) && realPath.startsWith("content")) {
                                        realPath = FileUtils.getPath(mContext, Uri.parse(realPath));
                                    }

                                    // time is overwritten for each video before the upload, so the
                                    // new grid entry and the later submission carry this duration.
                                    time = item.getDurationFormat();
                                    uploadVideo(realPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A failure while resolving the path or starting the upload
                                    // closes the loader that uploadVideo may already have shown,
                                    // then reports the read failure.
                                    LatteLoader.newInstace().stopLoading();
                                    showMessage("视频读取失败");
                                }
                            } else if (item.isImage()) {
                                mFilePaths.add(item.getPath());
                                compress(mFilePaths);
                            }
                        }
                    }
                });
    }

    /**
     * Compresses images with Luban into the picture disk cache. Files under 100 KB are skipped by
     * ignoreBy, and the filter keeps empty paths and GIFs out of compression. Each result is
     * uploaded alone from onSuccess; errors are only printed.
     */
    private void compress(List<String> paths) {
        Luban
                .with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(PictureFileUtils.getDiskCacheDir(this))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        try {
                            MessageDigest md = MessageDigest.getInstance("MD5");
                            md.update(filePath.getBytes());
                            // Output names are the MD5 of the source path in base 32 plus .png, so
                            // the same source path maps to the same cache file name.
                            return new BigInteger(1, md.digest()).toString(32) + ".png";
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                        // Reached only if MD5 is unavailable; the empty name is returned to Luban
                        // as is.
                        return "";
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(file.getAbsolutePath());
                        uploadImage(filePaths);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Shows the anonymity help bubble above its icon. measure(0, 0) passes UNSPECIFIED specs so
     * the bubble reports its natural size before it is shown, which the position maths needs.
     */
    private void showIns() {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(mContext).inflate(R.layout.bubble_layout_goods_comment_add_ins, null);
        PopupWindow popupWindow = BubblePopupHelper.create(mContext, bubbleLayout);
        bubbleLayout.measure(0, 0);
        int widthLayout = bubbleLayout.getMeasuredWidth();
        int heightLayout = bubbleLayout.getMeasuredHeight();
        int[] location = new int[2];
        iconAnonymousIns.getLocationOnScreen(location);
        // Centres the bubble on the icon and lifts it 8pt above it. For example, an icon at x 100
        // with width 40 and a bubble width of 200 gives x = 100 + 20 - 100 = 20.
        int x = location[0] + iconAnonymousIns.getWidth() / 2 - widthLayout / 2;
        int y = location[1] - AutoSizeUtils.pt2px(mContext, 8) - heightLayout;
        popupWindow.showAtLocation(iconAnonymousIns, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Attaches both rating listeners before setting the bars to 5, so the default goes through
     * changeRatingValue and the rate fields whenever the bar reports that change.
     */
    private void initEvent() {
        mRate1.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            changeRatingValue(rating, mRate1, mRateText1);
            rate_number1 = (int) rating;
        });
        mRate3.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            changeRatingValue(rating, mRate3, mRateText3);
            rate_number3 = (int) rating;
        });

        mRate1.setRating(5f);
        mRate3.setRating(5f);

    }

    /**
     * Maps the integer part of rating to a label, so 4.5 reads as 4; 0 or any value outside 1 to 5
     * shows the generic label. The filled drawable is reset on each change.
     */
    private void changeRatingValue(float rating, ScaleRatingBar rate, TextView rateText) {
        rate.setFilledDrawableRes(R.drawable.icon_rate_normal);
        switch ((int) rating) {
            case 1:
                rateText.setText("糟糕");
                break;
            case 2:
                rateText.setText("不满");
                break;
            case 3:
                rateText.setText("一般");
                break;
            case 4:
                rateText.setText("满意");
                break;
            case 5:
                rateText.setText("超棒");
                break;
            default:
                rateText.setText("评价");
                break;
        }

    }

    /**
     * Uploads files under the form name avatar while showing a loader. data is read as an array of
     * URL strings, and each URL becomes a type 1 entry inserted at size - 2, ahead of the two
     * trailing tiles, and raises the count.
     */
    private void uploadImage(List<String> filePaths) {

        Call call = RestClient.builder()
                .url("v1/index/upload-files")
                .loader(mContext)
                .name("avatar")
                .filePaths(filePaths)
                .success(response -> {
                    JSONArray data = JSON.parseObject(response).getJSONArray("data");
                    int length = data.size();
                    for (int i = 0; i < length; i++) {
                        LocalMedia localMedia = new LocalMedia();
                        String mimeType = "1";
                        localMedia.setMimeType(String.valueOf(mimeType));
                        String url = data.getString(i);
                        localMedia.setPath(url);
                        MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                .setItemType(1)
                                .setField(CommonOb.MultipleFields.IMAGE_URL, url)
                                .build();
                        // Starting from [video tile, picture tile], the first image goes to index
                        // 0 and the next to index 1, giving [image, image, video tile, picture
                        // tile].
                        mAdapter.addData(mAdapter.getData().size() - 2, itemEntity);
                        mLocalMedia.add(url);

                        currentSelectedCount++;
                    }

                    // At the limit, the picture tile is removed, then the video tile too if it is
                    // now last. An uploaded video in that slot stays.
                    if (currentSelectedCount == mMaxPicture) {
                        mAdapter.remove(mAdapter.getData().size() - 1);
                        if (mAdapter.getItem(mAdapter.getData().size() - 1).getItemType() == 4) {
                            mAdapter.remove(mAdapter.getData().size() - 1);
                        }
                    }
                })
                .error(new GlobleError())
                .build().uploads();
        mCalls.add(call);
    }

    /**
     * Compresses the video off the main thread, then uploads it. The loader shown first covers
     * compression, and the compressed file goes to a folder named after the app under the public
     * Movies directory.
     */
    private void uploadVideo(final String paths) {
        LatteLoader.newInstace().showLoading(mContext);

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES)
                .getAbsoluteFile() + "/" + AppUtil.getAppName();

        Observable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Creates the target folder on the io thread if it is missing, before the
                        // compressor writes into it.
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String filePath = null;
                        try {
                            // Width and height 0 and a bitrate of 1100000 are handed to
                            // SiliCompressor, which returns the output path.
                            filePath = SiliCompressor.with(mContext).compressVideo(paths, path, 0, 0, 1100000);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                        // A URISyntaxException leaves filePath null. RxJava 2 rejects a null from
                        // map with a NullPointerException, which reaches the error consumer and
                        // closes the loader.
                        return filePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String s) throws Exception {
                        // The compression loader is closed here; the upload shows its own loader.
                        LatteLoader.newInstace().stopLoading();
                        List<String> mFilePaths = new ArrayList<>();
                        mFilePaths.add(s);
                        Call call = RestClient.builder()
                                .url("v1/index/upload-files")
                                .loader(mContext)
                                .name("avatar")
                                .filePaths(mFilePaths)
                                .success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // The compressed copy is deleted once the server accepts
                                        // it.
                                        com.qualeza.latte.util.FileUtils.delete(s);
                                        JSONArray imgs = JSON.parseObject(response).getJSONArray("data");
                                        int length = imgs.size();
                                        for (int i = 0; i < length; i++) {
                                            LocalMedia localMedia = new LocalMedia();
                                            String mimeType = "2";
                                            localMedia.setMimeType(String.valueOf(mimeType));
                                            String url = imgs.getString(i);
                                            localMedia.setPath(url);
                                            MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                                    .setItemType(9)
                                                    .setField(CommonOb.MultipleFields.IMAGE_URL, url)
                                                    .setField(CommonOb.MultipleFields.TIME, time)
                                                    .build();
                                            // setData replaces rather than inserts. Slot size - 2
                                            // holds the video tile, so [image, video tile, picture
                                            // tile] becomes [image, video, picture tile]; a list
                                            // shorter than two uses slot 0.
                                            mAdapter.setData(mAdapter.getData().size() - 2 < 0 ? 0 : mAdapter.getData().size() - 2, itemEntity);
                                            mLocalMedia.add(url);

                                            currentSelectedCount++;
                                        }

                                        // At the limit, only the last entry, the picture tile, is
                                        // removed, since the video tile was already replaced.
                                        if (currentSelectedCount == mMaxPicture) {
                                            mAdapter.remove(mAdapter.getData().size() - 1);
                                        }

                                    }
                                })
                                .error(new GlobleError())
                                .build()
                                .uploads();
                        mCalls.add(call);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });

    }

    /**
     * Forwards resume and pause to the shared GSY video manager so playback follows this screen's
     * lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // When backFromWindowFull reports that it left a full-window player, the back press is
        // consumed there and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases every GSY player before the base teardown runs.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}

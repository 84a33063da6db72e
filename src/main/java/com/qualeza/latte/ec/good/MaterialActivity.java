/*
 * Shows the review material for one product. ARouter injection supplies the product (dataObject)
 * and its id (id_2). onBindView fills the header from dataObject, then getMaterial pulls pages
 * from v1/goods-material/items into MaterialAdapter, advancing page after each non-empty reply.
 * Tapping an item's download button copies its text to the clipboard, asks for storage permission,
 * then saves each image through Glide and the video through OkHttp into the public Pictures and
 * Movies folders under the app name. A "sign_in" event sets isRefresh, so the next onResume
 * reloads from page 1.
 */
package com.qualeza.latte.ec.good;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.ViewConfig;
import com.qualeza.latte.ec.config.util.ShopAuthorUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.base.GoodMaterialConverObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

/**
 * PermissionsDispatcher generates MaterialActivityPermissionsDispatcher from this annotation. Its
 * WithPermissionCheck methods gate downPicture1 and downVideo1, and it only learns the user's
 * answer through onRequestPermissionsResult below.
 */
@RuntimePermissions
public class MaterialActivity extends BaseEcActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the generated injector from the "data" extra; initView dereferences it directly,
     * so callers must pass it.
     */
    @Autowired(name = "data")
    GoodMaterialConverObject dataObject;
    /**
     * Goods id from the "id" extra; sent as goods_id in every list request and as id to the share
     * route.
     */
    @Autowired(name = "id")
    public int id_2;
    /**
     * Set by a "sign_in" event; onResume reads it, clears it and reloads the first page.
     */
    private boolean isRefresh;
    /**
     * 视频下载失败处理
     */
    HashMap videoDownBeal = new HashMap();
    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tv_right)
    AppCompatTextView mTvRight;
    @BindView(R2.id.icon_right)
    IconTextView mIconRight;
    @BindView(R2.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iv_good_thumb)
    AppCompatImageView mIvGoodThumb;
    @BindView(R2.id.tvRightPrice)
    AppCompatTextView mTvrightPrice;

    @BindView(R2.id.tvsavePriceZ)
    AppCompatTextView mSavePriceZ;
    @BindView(R2.id.tv_savePrice)
    AppCompatTextView mTvSavePrice;

    @BindView(R2.id.tv_good_title)
    AppCompatTextView mTvGoodTitle;
    @BindView(R2.id.clContent)
    ConstraintLayout mLayoutGoodInfo;
    @BindView(R2.id.rootView)
    LinearLayoutCompat rootView;
    @BindView(R2.id.rlList)
    RecyclerView mRecyclerView;
    @BindView(R2.id.layout_share)
    LinearLayoutCompat mLayoutShare;

    private MaterialAdapter materialAdapter;
    /**
     * Next page to request, starting at 1; getMaterial increments it only after a non-empty reply,
     * and onResume resets it.
     */
    private int page = 1;
    private int pageSize = 10;
    private GoodDetailSharePop pop;

    @OnClick(R2.id.icon_back)
    void onBackClick() {
        finish();
    }

    /**
     * Opens the /share/platform route with this goods id and the fixed share position
     * goods_material.
     */
    @OnClick(R2.id.tv_right)
    void onShareClick() {
        String sharePosition = "goods_material";
        ARouter.getInstance()
                .build("/share/platform")
                .withInt("id", id_2)
                .withString("sharePosition", sharePosition)
                .withBoolean("material", false)
                .withInt("material", 1)
                .navigation();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_material;
    }

    /**
     * initRecyclerview must run before getMaterial, because both the success callback and the
     * GlobleRecyclerError built in getMaterial use materialAdapter.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("精选好评");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("分享");
        setStatusBarHeight(mLayoutToolbar);
        initRecyclerview();
        initView();
        getMaterial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a sign_in event the list restarts at page 1, so the reply replaces the adapter
        // data through setNewData instead of being appended.
        if (isRefresh) {
            isRefresh = false;
            page = 1;
            getMaterial();
        }
    }

    /**
     * Fills the header from dataObject: a thumbnail with 4pt rounded corners, the platform-tagged
     * title, the shop price and the saving amount.
     */
    private void initView() {
        ImageShowUtils.load(mContext, mIvGoodThumb, dataObject.picImg, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
        ViewConfig.rootInPlatFormTypeWithImage(mContext, dataObject.platformType, dataObject.title, mTvGoodTitle);
        // TonnyUtil.doubleTrans formats shop_price, which is then prefixed with the yen sign.
        String shop_price = "¥ " + TonnyUtil.doubleTrans(dataObject.shop_price);
        // Any failure while reading the signed-in user, such as a null profile, is caught here, so
        // the price views below are still filled.
        try {
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            // Only a user with an access token gets the role-based label rule; otherwise the 赚
            // label keeps its layout visibility until the price check below.
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                // Platform type "3" tests repaiType and every other type tests the user's type. In
                // both branches the 赚 label shows only for values above 1: 2 shows it, 1 hides it.
                if ("3".equals(dataObject.platformType)) {
                    int repaiType = userInfo.getRepaiType();
                    ShopAuthorUtil.getShopPrice_Hotshot(repaiType, dataObject.first_store_price, dataObject.store_price, dataObject.shop_price, dataObject.market_price);
                    mSavePriceZ.setText("赚");
                    if (repaiType > 1) {
                        mSavePriceZ.setVisibility(View.VISIBLE);
                    } else {
                        mSavePriceZ.setVisibility(View.GONE);
                    }
                } else {
                    int userType = userInfo.getType();
                    mSavePriceZ.setText("赚");
                    ShopAuthorUtil.getShopPrice_byGuessLike(userType, dataObject.store_price, dataObject.shop_price, dataObject.market_price);

                    if (userType > 1) {
                        mSavePriceZ.setVisibility(View.VISIBLE);
                    } else {
                        mSavePriceZ.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvSavePrice.setText("¥" + dataObject.price);
        mTvrightPrice.setText(shop_price);
        TonnyUtil.tonnyShopCartMoneyStyle(mContext, mTvrightPrice);
        // This runs after the role check and overrides it. A positive price such as "2.5" shows
        // both saving views, while zero or a negative price hides them. A null or unparsable price
        // throws, is caught, and leaves the earlier visibility unchanged.
        try {
            if (Double.valueOf(dataObject.price) > 0) {
                mTvSavePrice.setVisibility(View.VISIBLE);
                mSavePriceZ.setVisibility(View.VISIBLE);
            } else {
                mTvSavePrice.setVisibility(View.GONE);
                mSavePriceZ.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up one vertical list. The empty view reads 暂无素材, child clicks go to onItemChildClick
     * and load-more requests go to onLoadMoreRequested.
     */
    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        materialAdapter = new MaterialAdapter(R.layout.layout_item_material_list_v,new ArrayList<>());
        mRecyclerView.setAdapter(materialAdapter);

        View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = mEmptyView.findViewById(R.id.tvText);
        tvText.setText("暂无素材");
        materialAdapter.setEmptyView(mEmptyView);
        materialAdapter.setOnItemChildClickListener(this);
        materialAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    /**
     * Requests one page of material for goods id_2 using the current page and pageSize; failures
     * are handed to GlobleRecyclerError with the adapter.
     */
    private void getMaterial() {

        final Call call = RestClient.builder()
                .url("v1/goods-material/items")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("goods_id", id_2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        List<MultipleItemEntity> plist = new ArrayList<>();
                        JSONArray jsonArray = JSON.parseObject(response)
                                .getJSONObject("data")
                                .getJSONArray("items");
                        // A missing items array is treated as zero items, which takes the
                        // load-more-end branch below.
                        int jsonLength = jsonArray == null ? 0 : jsonArray.size();

                        for (int i = 0; i < jsonLength; i++) {
                            JSONObject itemObj = jsonArray.getJSONObject(i);
                            String id = itemObj.getString("id");
                            String video = itemObj.getString("video");
                            String content = itemObj.getString("content");
                            JSONArray imgArray = itemObj.getJSONArray("imgs");
                            String author = itemObj.getString("author");
                            String avatar = itemObj.getString("avatar");
                            String created_at_format = itemObj.getString("created_at_format");
                            // Every row uses item type 111 and span size 12. Content maps to
                            // TITLE, the video URL to TEXT, the avatar to IMAGE_URL and the goods
                            // id to GOODS_ID; onItemChildClick and copyContent read these fields
                            // back.
                            final MultipleItemEntity entity = MultipleItemEntity
                                    .builder()
                                    .setItemType(111)
                                    .build();
                            // Images are copied into an ArrayList only when the array is
                            // non-empty, so items without images have no LIST field set.
                            if (!EmptyUtils.isEmpty(imgArray)){
                                ArrayList images = new ArrayList(Arrays.asList(imgArray.toArray()));
                                entity.setField(CommonOb.CommonFields.LIST, images);
                            }
                            entity.setField(CommonOb.MultipleFields.SPAN_SIZE, 12)
                                    .setField(CommonOb.CommonFields.ID, id)
                                    .setField(CommonOb.MultipleFields.GOODS_ID, id_2)
                                    .setField(CommonOb.MultipleFields.TITLE, content)
                                    .setField(CommonOb.MultipleFields.TEXT, video)
                                    .setField(CommonOb.MultipleFields.IMAGE_URL, avatar)
                                    .setField(CommonOb.MultipleFields.NAME, author)
                                    .setField(CommonOb.MultipleFields.TIME, created_at_format);

                            plist.add(entity);
                        }
                        // An empty page ends load-more, with true hiding the end view, and leaves
                        // page unchanged. For example, after pages 1 and 2 load, page is 3, and an
                        // empty third reply stops further requests.
                        if (jsonLength == 0) {
                            materialAdapter.loadMoreEnd(true);
                        } else {
                            // 第一页替换旧数据，避免刷新后重复
                            if (page == 1) {
                                materialAdapter.setNewData(plist);
                            } else {
                                materialAdapter.addData(plist);
                            }
                            materialAdapter.loadMoreComplete();
                            // page advances only after data lands, so after a failed request the
                            // next load-more asks for the same page again.
                            page++;
                        }
                    }
                })
                .error(new GlobleRecyclerError(materialAdapter))
                .build()
                .get();

        // The Retrofit call is registered in mCalls, which is held by the base class.
        mCalls.add(call);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.tvBtnDown) {
            showMessage("下载中，请耐心等待，不要重复点击哟");
            MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
            // video and images are captured as finals here because the permission callback runs
            // later.
            final String video = entity.getField(CommonOb.MultipleFields.TEXT);
            final List<String> images = entity.getField(CommonOb.CommonFields.LIST);
            copyContent(adapter, position);
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted, so a
                            // partial grant downloads nothing.
                            if (all) {
                                downPicAndVideo(video, images);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                        }
                    });
            /*** 弹窗 **/
            pop = new GoodDetailSharePop(mContext, null);
            pop.showPopupWindow();
        } else if (viewId == R.id.tvBtnCopy) {
            copyContent(adapter, position);

            ToastUtils.show("文案已复制到剪切板中，请直接粘贴使用");
        }
    }

    /**
     * 下载图片视频
     *
     * @param video
     * @param images
     */
    private void downPicAndVideo(String video, List<String> images) {
        //图片处理
        if (images != null) {
            // Each non-empty image URL, and then the video URL, goes through the generated
            // dispatcher. The dispatcher runs downPicture1 or downVideo1 after its own storage
            // check, so one tap can start several downloads at once.
            for (String s : images) {
                if (!TextUtils.isEmpty(s)) {
                    MaterialActivityPermissionsDispatcher.downPicture1WithPermissionCheck(MaterialActivity.this, s);
                }
            }
        }
        //视频处理
        if (!TextUtils.isEmpty(video)) {
            MaterialActivityPermissionsDispatcher.downVideo1WithPermissionCheck(MaterialActivity.this, video);
        }
    }

    /**
     * 复制发圈文案
     *
     * @param adapter
     * @param position
     */
    private void copyContent(BaseQuickAdapter adapter, int position) {
        // Puts the item's TITLE text, the post content, on the system clipboard as plain text
        // labelled 发圈文案.
        MultipleItemEntity entity = (MultipleItemEntity) adapter.getItem(position);
        String contnet = entity.getField(CommonOb.MultipleFields.TITLE);
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("发圈文案", contnet);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }


    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downPicture1(final String s) {

        // The work is moved to the io scheduler because Glide's downloadOnly().get() blocks until
        // the original-size file is in Glide's cache. That cached file is then moved into
        // Pictures/<app name>.
        Observable.just(s)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        final File file = GlideApp.with(Latte.getApplicationContext())
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                        externalDir = externalDir.getAbsoluteFile();
                        File fold = new File(externalDir, AppUtil.getAppName());
                        if (!fold.exists()) {
                            fold.mkdirs();
                        }
                        // The + is numeric before the string join, so the name is the millisecond
                        // time plus rn, which is 100 to 999. For example, millis 1000 and rn 123
                        // give 1123.jpg.
                        int rn = new Random().nextInt(900) + 100;
                        long l = System.currentTimeMillis();
                        String name = l + rn + ".jpg";
                        File new_file = new File(fold, name);
                        boolean moveFile = FileUtils.moveFile(file, new_file, null);
                        // Only a successful move is announced to the media scanner; the new path
                        // is returned either way.
                        if (moveFile) {
                            String absolutePath = new_file.getAbsolutePath();
                            try {
                                Context context = mContext;
                                // mContext is read on the io thread, and a null context skips the
                                // broadcast.
                                if (context != null) {
                                    //图片保存完后通知相册刷新
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(new_file.getPath())));
                                    context.sendBroadcast(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return new_file.getAbsolutePath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String file) throws Exception {
                LatteLoader.newInstace().stopLoading();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LatteLoader.newInstace().stopLoading();

            }
        });
    }

    /**
     * 下载视频
     *
     * @param s
     */
    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downVideo1(String s) {
        downLoadFile(s);
    }

    /**
     * Fallback after a failed OkHttp video download, called from OkHttp's callback thread. A URL
     * already in videoDownBeal only gets a 下载中 message; any other URL is handed to
     * VideoDownloadHelper to save into the album.
     */
    private void downFailAgain(String url) {
        if (videoDownBeal.containsKey(url)) {
            MaterialActivity.this.showMessage("下载中");
        } else {
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper();
            downloadHelper.downloadAndSaveToAlbum(MaterialActivity.this, url);
        }
    }

    /**
     * 下载视频
     *
     * @param url
     * @param <T>
     */
    public <T> void downLoadFile(final String url) {

        long l = System.currentTimeMillis();
        String substring = ".mp4";
        // The file name is the current millisecond time plus .mp4, so millis 1234 gives 1234.mp4.
        final String fileName = l + substring;

        File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        externalDir = externalDir.getAbsoluteFile();
        String path = externalDir + "/" + AppUtil.getAppName();
        final File file = new File(path, fileName);
        File fold = new File(path);
        // The Movies/<app name> folder is created before createNewFile, which fails when the
        // parent is missing. A failure there is only logged, and the FileOutputStream below
        // creates the file again.
        if (!fold.exists()) {
            fold.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Request request = new Request.Builder().url(url).build();
        // A new client is built with 20-second connect and read timeouts; enqueue delivers both
        // callbacks on an OkHttp background thread.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
        final okhttp3.Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                downFailAgain(url);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A non-2xx status closes the response and hands the URL to downFailAgain without
                // writing anything.
                if (!response.isSuccessful()) {
                    response.close();
                    downFailAgain(url);
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;

                try {
                    long total = response.body().contentLength();
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // The body is copied in 2048-byte chunks. The media-scan broadcast fires only
                    // after the full copy and the flush succeed.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    //视频保存完后通知相册刷新
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    Latte.getApplicationContext().sendBroadcast(intent);
                } catch (IOException e) {
                    // A stream error during the copy also falls back to downFailAgain with the
                    // same URL.
                    e.printStackTrace();
                    downFailAgain(url);
                } finally {
                    // Both streams are closed on either path, and a failure while closing is only
                    // logged.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, so a pending downPicture1 or downVideo1
        // call either runs or reaches the denied and never-ask handlers below.
        MaterialActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void saveShowRationale(final PermissionRequest request) {
        // The dispatcher calls this when a rationale is due and passes the pending request on to
        // showRationaleDialog.
        showRationaleDialog(request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onSaveNeverAskAgain() {
        // Reached once the user has chosen not to be asked again; the message comes from a string
        // resource.
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more fetches the current value of page, which getMaterial advanced after the
        // previous non-empty reply.
        getMaterial();
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Only the sign_in action is handled here, and the reload waits until onResume.
        if ("sign_in".equals(event.getAction())) {
            isRefresh = true;
        }
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return;
        }
        super.onBackPressed();
    }
}

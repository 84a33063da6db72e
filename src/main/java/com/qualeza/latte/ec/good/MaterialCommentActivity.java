/*
 * Shows a paged list of buyer reviews for one goods item and lets the user copy a review's text or
 * save its pictures and videos to the device. onBindView sets up the list and then starts three
 * requests: getQr prepares the QR data that tagged image saves use, getMaterial loads a page of
 * reviews into CommentAdapter, and getReceiptGoods fills copyContent, show_address and
 * responseList for the order-share screen. The page counter is shared by refresh and load-more:
 * onRefresh resets it to 1, and getMaterial advances it only after a non-empty page. A download
 * builds one fragment per picture inside viewPage, waits one second so they can render, and then
 * saves each one to the gallery.
 */
package com.qualeza.latte.ec.good;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.GlobleRecyclerError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.PictureAdatper;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.RichTextUtils;
import com.qualeza.latte.ec.share.BigImageFragment;
import com.qualeza.latte.ec.share.ShareNewNew1BigImageWithMaterialFragment;
import com.qualeza.latte.ec.sort.adapter.SortPagerAdapter;
import com.qualeza.latte.ec.widget.GoodDetailSharePop;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.entiy.CommonOb.CommonFields;
import com.qualeza.latte.ui.entiy.CommonOb.ExtendFields;
import com.qualeza.latte.ui.entiy.CommonOb.MultipleFields;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.navigation.NavigationUtil;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.LogUtils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

/**
 * Opened through ARouter by this path. The goods id arrives as the "id" extra, and the implemented
 * listeners let this activity receive pull-to-refresh, load-more, row button clicks and share-pop
 * callbacks.
 */
@Route(path = "/good/comment")
public class MaterialCommentActivity extends BaseEcActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, GoodDetailSharePop.OnShareClickListener {

    /**
     * ButterKnife fills these views from the layout returned by setLayout. R2 ids are used because
     * annotation arguments must be compile-time constants.
     */
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconRight)
    IconTextView mIconRight;
    /**
     * Holds the review list, which sits inside mPtr so that pulling down triggers onRefresh.
     */
    @BindView(R2.id.cListOrder)
    RecyclerView cList;
    @BindView(R2.id.ptrOrder)
    SmartRefreshLayout mPtr;
    @BindView(R2.id.tvAddComment)
    TextBoldView tvAddComment;
    /**
     * Opens the order-share screen. Its visibility is first set from the member type, and then
     * overridden by show_btn when getReceiptGoods succeeds.
     */
    @BindView(R2.id.icon_right_down)
    AppCompatImageView tvRightDown;
    /**
     * Hosts the fragments that render each picture before it is saved. It is refilled on every
     * download tap.
     */
    @BindView(R2.id.viewPage)
    ViewPager2 viewPage;
    /**
     * Next page to request from review-list. It starts at 1, is reset to 1 by onRefresh, and is
     * incremented only after a response that contains at least one review.
     */
    private int page = 1;
    /**
     * Sent as pageSize with every review-list request.
     */
    private int pageSize = 10;
    private CommentAdapter mAdapter;
    /**
     * Filled from the "id" route extra. It is sent as goods_id to both list requests, forwarded to
     * the add and share screens, and built into the QR scene string.
     */
    @Autowired(name = "id")
    public int id_2;//商品id
    /**
     * Id of the review whose download was last tapped. onWxClick sends it with statistic type 2.
     */
    private String material_id = "";//素材id
    /**
     * Values above 1 show the download icon. It is read again from the database after a sign_in
     * event.
     */
    private int memberType = 1;
    private GoodDetailSharePop pop;

    /**
     * Fragments for the current download or big-image open. Both paths clear it first, so it only
     * ever holds the images of one review.
     */
    private ArrayList<Fragment> mDelegates = new ArrayList<>();
    /**
     * Set from origin_goods_title in the receipt response. It is handed to the share pop when the
     * order-share screen sends its close event.
     */
    public String copyContent = "";
    /**
     * Taken from show_address in the receipt response, and passed inverted as an int to
     * /order/share: true becomes 0 and false becomes 1.
     */
    public boolean show_address = false;
    /**
     * One JSON string per order_items entry. It stays null until getReceiptGoods succeeds with a
     * data object.
     */
    protected ArrayList<String> responseList;

    @Override
    public int setLayout() {
        // The base activity inflates this layout before onBindView runs, so the bound views exist
        // there.
        return R.layout.activity_material_comment_layout;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {

        // Sets the fixed title and pads the toolbar by the status bar height.
        mTvTitle.setText("买家秀");
        setStatusBarHeight(mLayoutToolbar);

        // Member types above 1 get the download icon straight away. A later getReceiptGoods
        // response can still change this through show_btn.
        memberType = DataBaseUtil.getMemberType();
        if (memberType > 1)
            tvRightDown.setVisibility(View.VISIBLE);
        else
            tvRightDown.setVisibility(View.GONE);

        // The list must be built first, because getMaterial's success callback writes into
        // mAdapter and cList. The three requests that follow are asynchronous, so qrUrl and
        // shareContent may still be unset when the user first taps download.
        initRecyclerview();
        getQr();
        getMaterial();
        getReceiptGoods();
    }

    /**
     * Registers this activity as the refresh listener, installs an empty CommentAdapter, and sets
     * the empty view and click and load-more listeners.
     */
    private void initRecyclerview() {
        mPtr.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cList.setLayoutManager(layoutManager);
        mAdapter = new CommentAdapter(new ArrayList<>());
        cList.setAdapter(mAdapter);

        // Shown by the adapter whenever its data list is empty, for example after a first page
        // with no reviews.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list_order, null);
        AppCompatTextView tvText = emptyView.findViewById(R.id.tvText);
        tvText.setText("暂无评论");
        mAdapter.setEmptyView(emptyView);

        //监听
        mAdapter.setOnItemChildClickListener(this);
        // Binding load-more to cList makes the adapter call onLoadMoreRequested when the user
        // scrolls to the last row.
        mAdapter.setOnLoadMoreListener(this, cList);
    }

    @OnClick(R2.id.iconBack)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R2.id.tvAddComment)
    void onAddComment() {
        // Opens the add-review screen for the same goods id. This button is only shown when
        // material_info.is_show_btn is 1.
        ARouter.getInstance().build("/good/material/add")
                .withInt("id", id_2)
                .navigation();
    }

    @OnClick(R2.id.icon_right_down)
    public void onReceiptDown() {
        // Passes the receipt order list and the inverted show_address flag. responseList is null
        // if the receipt request has not yet succeeded.
        ARouter.getInstance().build("/order/share")
                .withTransition(0, 0)
                .withInt("show_address", !show_address ? 1 : 0)
                .withStringArrayList("data", responseList)//商品订单物流列表数据
                .navigation();
    }

    @OnClick(R2.id.iconRight)
    void onShareClick() {
        // Users without a token are sent to sign-in instead of the share screen.
        if (EmptyUtils.isEmpty(DataBaseUtil.getToken())) {
            NavigationUtil.nagationToSign(null, -1);
        } else
            ARouter.getInstance().build("/share/platform")
                    .withInt("id", id_2)
                    .withString("sharePosition", "goods_material")
                    .withBoolean("material", false)
                    .navigation();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the counter holds, which is already one past the last non-empty
        // page loaded.
        getMaterial();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getMaterial replace the list instead of appending to it. The
        // receipt data is reloaded as well. The refresh spinner is only stopped in getMaterial's
        // success callback.
        page = 1;
        getMaterial();
        getReceiptGoods();
    }

    //获取商品物流数据
    private void getReceiptGoods() {

        // Issues a GET for the goods' receipt orders, with a loader shown. If the response has no
        // data object, the old copyContent, show_address, button visibility and responseList are
        // all left unchanged.
        Call call = RestClient.builder()
                .url("/v1/goods/goods-order-receipt")
                .params("systemType", "Android")
                .params("goods_id", id_2)
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject dataObject = JSON.parseObject(response).getJSONObject("data");
                        if (EmptyUtils.isNotEmpty(dataObject)) {
                            JSONArray model = dataObject.getJSONArray("order_items");
                            copyContent = dataObject.getString("origin_goods_title");
                            // getBooleanValue yields false when the key is missing, so an absent
                            // flag hides the button and turns show_address off.
                            show_address = dataObject.getBooleanValue("show_address");
                            boolean show_btn = dataObject.getBooleanValue("show_btn");
                            if (show_btn)
                                tvRightDown.setVisibility(View.VISIBLE);
                            else
                                tvRightDown.setVisibility(View.GONE);
                            // Replaced on each success rather than appended to, so a refresh never
                            // duplicates orders. Entries are JSON strings because they travel as a
                            // string array list extra.
                            responseList = new ArrayList<>();

                            for (int i = 0; i < model.size(); i++) {
                                JSONObject jsonObject = model.getJSONObject(i);
                                responseList.add(jsonObject.toJSONString());
                            }
                        }
                    }
                })
                .error(new GlobleError())
                .build().get();
        // Kept in the inherited mCalls list along with the other requests this screen starts.
        mCalls.add(call);
    }

    //获取评论列表
    private void getMaterial() {
        // Issues a GET for one page of reviews, with no loader. Each review becomes a parent row,
        // and its media become child entities used by the picture grid and the download action.
        Call call = RestClient.builder()
                .url("v1/goods/review-list")
                .params("page", page)
                .params("pageSize", pageSize)
                .params("goods_id", id_2)
                .success(response -> {
                    // Called on every success, whether or not a refresh is running, so the
                    // pull-down spinner always stops once data arrives.
                    if (mPtr != null)
                        mPtr.finishRefresh();
                    JSONObject object = JSON.parseObject(response).getJSONObject("data");
                    // material_info is optional. When it is present, only is_show_btn equal to 1
                    // shows the add-review button; when it is absent, the button keeps its current
                    // visibility.
                    if (object.containsKey("material_info")) {
                        JSONObject materialInfo = object.getJSONObject("material_info");
                        int is_show_btn = materialInfo.getIntValue("is_show_btn");
                        tvAddComment.setVisibility(is_show_btn == 1 ? View.VISIBLE : View.GONE);
                    }
                    JSONArray topDatas = object.getJSONArray("list");
                    List<MultipleItemEntity> dataList = new ArrayList<>();
                    // A missing list counts as zero reviews, which drives the end-of-list branch
                    // below.
                    int size = topDatas == null ? 0 : topDatas.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject data = topDatas.getJSONObject(i);
                        int type = data.getIntValue("type");
                        String id = data.getString("id");
                        String video = data.getString("video");
                        String content = data.getString("content");
                        String emoji_content = data.getString("emoji_content");
                        JSONArray img = data.getJSONArray("img");
                        JSONObject user_info = data.getJSONObject("user_info");
                        // Reviews without user_info keep an empty name and avatar, rather than
                        // null.
                        String nickname = "", avatar = "";
                        if (EmptyUtils.isNotEmpty(user_info)) {
                            nickname = user_info.getString("nickname");
                            avatar = user_info.getString("avatar");
                        }
                        String created_at_format = data.getString("created_at_format");
                        final MultipleItemEntity entity = MultipleItemEntity.builder().build();

                        final List<Object> imgData = new ArrayList<>();
                        final List<Object> videoData = new ArrayList<>();
                        final List<Object> items1 = new ArrayList<>();
                        final int imgSize = img == null ? 0 : img.size();
                        // 604 rows show text plus a picture grid and 605 rows show text only.
                        // These are the only two types registered in CommentAdapter.init.
                        if (imgSize != 0) {
                            entity.setField(MultipleFields.ITEM_TYPE, 604);
                        } else {
                            entity.setField(MultipleFields.ITEM_TYPE, 605);
                        }
                        if (!EmptyUtils.isEmpty(img)) {
                            for (int j = 0; j < imgSize; j++) {
                                JSONObject jsonObject1 = img.getJSONObject(j);
                                String type1 = jsonObject1.getString("type");
                                final MultipleItemEntity itemNew1 = MultipleItemEntity.builder().build();
                                // Media entries of type "image" become child type 5, with TAG
                                // recording whether draw_qr_code equals 1. Any other type becomes
                                // child type 8, which the grid treats as a video. Both kinds store
                                // src in IMAGE_URL, and the src is also collected into imgData or
                                // videoData.
                                if (type1.equals("image")) {
                                    itemNew1.setField(MultipleFields.ITEM_TYPE, 5);
                                    itemNew1.setField(MultipleFields.TAG, jsonObject1.getIntValue("draw_qr_code") == 1);
                                    itemNew1.setField(MultipleFields.IMAGE_URL, jsonObject1.getString("src"));
                                    imgData.add(jsonObject1.getString("src"));
                                } else {
                                    itemNew1.setField(MultipleFields.ITEM_TYPE, 8);
                                    itemNew1.setField(MultipleFields.IMAGE_URL, jsonObject1.getString("src"));
                                    videoData.add(jsonObject1.getString("src"));
                                }
                                items1.add(itemNew1);
                            }
                        }

                        // On the parent row, IMAGE_URL holds the reviewer's avatar, while the
                        // children hold media URLs. LIST carries the children for the grid and for
                        // downloads, and EXTEND_12 carries the video URLs that the download tap
                        // reads.
                        entity.setField(MultipleFields.SPAN_SIZE, 12)
                                .setField(CommonFields.ID, id)
                                .setField(MultipleFields.GOODS_ID, id_2)
                                .setField(MultipleFields.TITLE, content)
                                .setField(MultipleFields.SUBTITLE, emoji_content)
                                .setField(MultipleFields.TEXT, video)
                                .setField(MultipleFields.IMAGE_URL, avatar)
                                .setField(MultipleFields.NAME, nickname)
                                .setField(CommonFields.LIST, items1)
                                .setField(ExtendFields.EXTEND_11, imgData)
                                .setField(ExtendFields.EXTEND_12, videoData)
                                .setField(MultipleFields.TIME, created_at_format);

                        dataList.add(entity);
                    }

                    // An empty page ends load-more; passing true hides the end footer. page is not
                    // advanced, so a later load-more requests the same page again.
                    if (size == 0) {
                        // 第一步先关闭 loadMore
                        mAdapter.loadMoreEnd(true);

                        // 第二步 判断是不是刷新
                        if (page == 1) {
                            // 如果是第一页 那就是没有数据
                            // 设置空布局 并关闭上拉
                            mAdapter.setNewData(dataList);
                            mAdapter.disableLoadMoreIfNotFullPage(cList);
                        }
                    } else {
                        // 第一步 判断是不是第一页
                        if (page == 1) {
                            // 是第一页
                            // 直接 setNewData
                            mAdapter.setNewData(dataList);
                            // If the first page does not fill the screen, load-more is turned off,
                            // so a short list does not ask for more pages straight away.
                            mAdapter.disableLoadMoreIfNotFullPage(cList);
                        } else {
                            // 不是第一页
                            // 直接 addData
                            mAdapter.addData(dataList);
                        }
                        // 第二步 数据添加完后 loadMoreComplete
                        mAdapter.loadMoreComplete();
                        page += 1;
                    }
                })
                .error(new GlobleRecyclerError(mAdapter))
                .build()
                .get();
        mCalls.add(call);
    }

    //分享保存图片之后的统计情况
    @Override
    public void onWxClick() {
        // Called by GoodDetailSharePop. It reports statistic type 2 for the review whose download
        // opened the pop.
        shareStatistic(material_id, 2);
    }

    //分享素材时 保存图片操作以及礼签操作后 统计的上报 type 1 素材保存 2 朋友圈分享成功
    private void shareStatistic(String material_id, int type) {
        // Sent without a success callback, and not added to mCalls, so its result is ignored. The
        // type is 1 after a download tap and 2 from the pop.
        RestClient.builder()
                .url("v1/review/stat-share")
                .params("id", material_id)
                .params("type", type)
                .build()
                .get();
    }

    //下载素材或复制文案
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both ids are registered per row in CommentAdapter. The copy button exists on both row
        // types, but only image rows register the download button.
        int id = view.getId();
        if (id == R.id.tvBtnDown) {
            // Clearing first keeps fragments from an earlier download or big-image open out of the
            // pager built below.
            mDelegates.clear();
            showMessage("下载中，请耐心等待，不要重复点击哟");
            final MultipleItemEntity item = (MultipleItemEntity) adapter.getItem(position);
            // The video URLs gathered from non-image children in getMaterial.
            final List<String> videos = (List<String>) item.getField(ExtendFields.EXTEND_12);//素材中的视频下载
            // A download also puts the review text on the clipboard, so it can be pasted next to
            // the saved media.
            copyContent(adapter, position);
            final List<MultipleItemEntity> items1 = (List<MultipleItemEntity>) item.getField(MultipleFields.LIST);
            final int size = items1 == null ? 0 : items1.size();
            // One JSON string per image child. Video children are skipped here, because they are
            // downloaded through the videos list.
            final ArrayList<String> configPic = new ArrayList<>();
            // Read once, so every image of this tap uses the same signed-in state.
            boolean signIn = AccountManager.isSignIn();
            for (int i = 0; i < size; i++) {
                final MultipleItemEntity itemNew1 = items1.get(i);
                if (itemNew1.getItemType() == 5) {
                    final Map<String, Object> map = new HashMap<>();
                    boolean qrCode = (boolean) itemNew1.getField(MultipleFields.TAG);
                    String imgUrl = (String) itemNew1.getField(MultipleFields.IMAGE_URL);
                    // The tagged form stores the current qrUrl, is_default and shareContent. The
                    // mp branch of getQr sets only qrUrl and is_default, and the other branch sets
                    // only shareContent, so one of these values may be null.
                    if (qrCode && signIn) {//是否需要带礼签
                        map.put("qrUrl", qrUrl);//经过埋点的二维码
                        map.put("default", is_default);
                        map.put("bitmap", shareContent);//二维码的URL
                        map.put("imgUrl", imgUrl);
                        // fastjson leaves out null values when serialising by default, but
                        // "default" is always written because is_default is a primitive. That is
                        // how the callback tells tagged entries from plain ones.
                        final JSONObject object = new JSONObject(map);
                        configPic.add(object.toJSONString());
                    } else {
                        map.put("imgUrl", imgUrl);
                        final JSONObject object = new JSONObject(map);
                        configPic.add(object.toJSONString());
                    }
                }
            }

            //存储权限申请
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Nothing is saved unless every requested permission was granted.
                            if (all) {
                                if (videos != null) {
                                    for (String item : videos) {
                                        if (EmptyUtils.isNotEmpty(item)) {
                                            // Each non-empty video URL goes through the
                                            // PermissionsDispatcher-generated check, which calls
                                            // downVideo1 once permission is available.
                                            MaterialCommentActivityPermissionsDispatcher.downVideo1WithPermissionCheck(MaterialCommentActivity.this, item);
                                        }
                                    }
                                }
                                if (!configPic.isEmpty()) {
                                    for (String materialItem : configPic) {
                                        JSONObject object = JSONObject.parseObject(materialItem);
                                        if (object.containsKey("default")) {//带礼签
                                            String imgUrl = object.getString("imgUrl");
                                            int id = object.getIntValue("id");
                                            String qrUrl = object.getString("qrUrl");
                                            int is_default = object.getIntValue("default");
                                            String bitmap = object.getString("bitmap");
                                            // A tagged image gets a fragment that draws the
                                            // picture together with the QR code. A local 60 pt
                                            // square QR bitmap is generated only when the
                                            // shareContent link is non-empty.
                                            ShareNewNew1BigImageWithMaterialFragment delegate = ShareNewNew1BigImageWithMaterialFragment
                                                    .newInstance(imgUrl, "", String.valueOf(id), null, 0);
                                            Bitmap qrCodeBitmap = null;
                                            if (!TextUtils.isEmpty(bitmap)) {
                                                qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(bitmap, AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60),
                                                        "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
                                            }
                                            delegate.setGoodInfo(qrUrl, is_default, qrCodeBitmap);
                                            mDelegates.add(delegate);
                                        } else {//不带礼签
                                            BigImageFragment delegate = BigImageFragment.newInstance(object.getString("imgUrl"));
                                            mDelegates.add(delegate);
                                        }
                                    }
                                    // Setting the cache size and the offscreen limit to the
                                    // fragment count keeps every page alive, not just the visible
                                    // one. Without this, only some fragments would have views when
                                    // they are captured. Child 0 of a ViewPager2 is its internal
                                    // RecyclerView.
                                    SortPagerAdapter sortPagerAdapter = new SortPagerAdapter(MaterialCommentActivity.this, mDelegates);
                                    viewPage.setAdapter(sortPagerAdapter);
                                    ((RecyclerView) viewPage.getChildAt(0)).setItemViewCacheSize(mDelegates.size());
                                    viewPage.setOffscreenPageLimit(mDelegates.size());
                                    viewPage.setCurrentItem(mDelegates.size() - 1);
                                    // The fixed one-second delay gives the fragments time to load
                                    // and lay out their images before they are captured. The delay
                                    // is not tied to load completion. Tagged fragments are
                                    // rendered to a bitmap and written as a file, while plain ones
                                    // save their own image.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i < mDelegates.size(); i++) {
                                                final Fragment fragment = mDelegates.get(i);
                                                if (fragment instanceof ShareNewNew1BigImageWithMaterialFragment) {
                                                    Bitmap shareBitmap = ((ShareNewNew1BigImageWithMaterialFragment) fragment).getShareBitmap();
                                                    final ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
                                                    String s = layout.createShareFileByUtil(mContext, shareBitmap);
                                                    LogUtils.d("图片保存成功到：" + s);
                                                    showMessage("图片保存成功到：" + s);

                                                } else if (fragment instanceof BigImageFragment) {
                                                    ((BigImageFragment) fragment).saveImage();
                                                }
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A denial is left to PermissionCallback's default handling.
                            super.onDenied(permissions, never);
                        }
                    });
            // The share pop opens right after the permission request is started, without waiting
            // for the result or for the saves to finish.
            pop = new GoodDetailSharePop(mContext, this);
            pop.showPopupWindow();
            // Stored here so that onWxClick can later report the share of this same review.
            material_id = item.getField(CommonFields.ID);
            shareStatistic(material_id, 1);
        } else if (id == R.id.tvBtnCopy) {
            // Copies the text only; no permission or statistic is involved.
            copyContent(adapter, position);
            ToastUtils.show("文案已复制到剪切板中，请直接粘贴使用");
        }
    }

    /**
     * 复制文案
     *
     * @param adapter
     * @param position
     */
    private void copyContent(BaseQuickAdapter adapter, int position) {
        // Copies the emoji version of the text when it is non-empty, and otherwise the raw content
        // field, tags included. For example, content "<p>hi</p>" with an empty emoji_content
        // copies "<p>hi</p>".
        final MultipleItemEntity item0 = (MultipleItemEntity) adapter.getItem(position);//text
        String subItem0 = (String) item0.getField(MultipleFields.TITLE);
        if (item0.containsKey(MultipleFields.SUBTITLE)) {
            String subtitle = (String) item0.getField(MultipleFields.SUBTITLE);
            if (!TextUtils.isEmpty(subtitle))
                subItem0 = subtitle;
        }
        // Replaces the primary clip with a plain-text clip carrying a fixed label.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("发圈文案", subItem0);
        clipboard.setPrimaryClip(clip);
    }

    @SuppressLint("CheckResult")
    private void downPicAndVideo(List<String> videos, List<String> pics) {
        // Pictures and videos each go through their own generated permission check, and blank URLs
        // are skipped.
        if (pics != null) {
            for (String item : pics) {
                if (!TextUtils.isEmpty(item)) {
                    MaterialCommentActivityPermissionsDispatcher.downPicture1WithPermissionCheck(MaterialCommentActivity.this, item);
                }
            }
        }
        if (videos != null) {
            for (String item : videos) {
                if (EmptyUtils.isNotEmpty(item)) {
                    MaterialCommentActivityPermissionsDispatcher.downVideo1WithPermissionCheck(MaterialCommentActivity.this, item);
                }
            }
        }
    }

    @NeedsPermission(Permission.WRITE_EXTERNAL_STORAGE)
    void downPicture1(String url) {
        // Runs the download on the io scheduler, because Glide's get() blocks until the file is
        // ready. Integer.MIN_VALUE is Glide's marker for the original size, so the image is
        // fetched unscaled.
        Observable.just(url)
                .subscribeOn(Schedulers.io()).map(new Function<String, String>() {

            @Override
            public String apply(String url) throws Exception {
                File jpgFile = GlideApp.with(Latte.getApplicationContext())
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
                // Before Android Q, files go to Pictures/<app name>, and the folder is created if
                // it is missing.
                File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

                File folder = new File(fileDir, AppUtil.getAppName());
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The long millisecond time and the random value from 100 to 999 are added
                // arithmetically before ".jpg" is appended. For example, time 5000 and random 250
                // give "5250.jpg".
                String jpgName = System.currentTimeMillis() + (new Random().nextInt(900) + 100) + ".jpg";
                File movefile = new File(folder, jpgName);
                // From Android Q on, the file is inserted through MediaStore under DCIM and copied
                // in 1 KB chunks. The cached Glide file stays where it is. On IOException the code
                // falls through to the final return.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, jpgName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);

                    ContentResolver contentResolver = mContext.getContentResolver();

                    Uri insertUrl = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        OutputStream outputStream = contentResolver.openOutputStream(insertUrl);
                        FileInputStream fileInputStream = new FileInputStream(jpgFile);

                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = fileInputStream.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                            outputStream.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                        }
                        fileInputStream.close();
                        outputStream.close();
                        return insertUrl.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Before Q, the cached file is moved into the app folder, and a media scan
                    // broadcast makes the gallery list it.
                    if (FileUtils.moveFile(jpgFile, movefile, null)) {
                        movefile.getAbsolutePath();
                        try {
                            if (mContext != null) {
                                // 通知图库更新
                                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(movefile.getPath()))));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Returns the path for the pre-Q branch; the Q branch returns the MediaStore path
                // earlier.
                return movefile.getAbsolutePath();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        // Success and error both only stop the loader; the saved path is not shown
                        // to the user.
                        LatteLoader.newInstace().stopLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LatteLoader.newInstace().stopLoading();
                    }
                });
    }

    @NeedsPermission(Permission.WRITE_EXTERNAL_STORAGE)
    void downVideo1(String url) {
        // Runs only after the generated permission check, and hands the URL to downFailAgain.
        downFailAgain(url);
    }

    private void downFailAgain(String url) {
        // A URL already present as a key in videoDownBeal only shows a message. Any other URL is
        // saved to the album by VideoDownloadHelper.
        if (videoDownBeal.containsKey(url)) {
            showMessage("下载中");
        } else {
            VideoDownloadHelper downloadHelper = new VideoDownloadHelper();
            downloadHelper.downloadAndSaveToAlbum(this, url);
        }
    }

    /**
     * Raw map keyed by video URL. downFailAgain consults it before starting a download.
     */
    HashMap videoDownBeal = new HashMap<>();

    /**
     * 下载视频文件到本地
     *
     * @param url
     */
    public <T> void downLoadFile(String url) {
        // Saves the video as <millis>.mp4 under Movies/<app name>, creating the folder and an
        // empty file before the request starts.
        final String fileName = System.currentTimeMillis() + ".mp4";

        String s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        final File file = new File(s, fileName);

        File folder = new File(s);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //创建Request 请求
        Request request = new Request.Builder().url(url).build();


        //从OKHttpClient获取Call对象
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                e.printStackTrace();//打印出错误。
                //失败代码区

                downFailAgain(url);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
                // A non-2xx response is closed before the retry, so its connection is released,
                // and nothing is written to the file.
                if (!response.isSuccessful()) {
                    response.close();
                    downFailAgain(url);
                    return;
                }
                long total = response.body().contentLength();
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // Copies the body in 2 KB chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushing before the scan broadcast lets the scanner see the whole file.
                    fos.flush();
                    //发送广播，通知更新
                    Latte.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    showMessage("下载成功：" + file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();

                    // onResponse runs on an OkHttp worker thread, not the main thread, so this
                    // dialog is shown from the UI thread.
                    runOnUiThread(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("错误信息：" + e.getMessage()).create().show();
                    });

                    //失败重试
                    downFailAgain(url);

                } finally {
                    // Both streams are closed whether the copy succeeded or threw. A close failure
                    // is only printed.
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
        // Forwards the result to the generated dispatcher, which then calls downPicture1 or
        // downVideo1, or one of the denial handlers below.
        MaterialCommentActivityPermissionsDispatcher.onRequestPermissionsResult(MaterialCommentActivity.this, requestCode, grantResults);
    }

    @OnShowRationale(Permission.WRITE_EXTERNAL_STORAGE)
    void saveShowRationale(final PermissionRequest permissionRequest) {
        // Called by the dispatcher before asking again. The base activity's dialog lets the user
        // continue or cancel the request.
        showRationaleDialog(permissionRequest);
    }

    @OnPermissionDenied(Permission.WRITE_EXTERNAL_STORAGE)
    void onSavePerinissionDenied() {
        // Shown when storage permission is refused this time, so no file is saved.
        showMessage("不允许保存图片进行分享");
    }

    @OnNeverAskAgain(Permission.WRITE_EXTERNAL_STORAGE)
    void onSaveNeverAskAgain() {
        // Shown when the user chose never to be asked again, so the dispatcher will no longer
        // prompt.
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // After the order-share screen closes, a new share pop opens without a click listener,
        // preloaded with the goods title from getReceiptGoods. The event data must be an Integer,
        // or the cast fails.
        if (event.getAction().equals("close_share_order_receipt_activity")) {
            int good_id = (int) event.getData();
            pop = new GoodDetailSharePop(mContext, null);
            pop.setCopyContent(copyContent);
            pop.showPopupWindow();
        } else if (event.getAction().equals("sign_in")) {
            // A sign-in can change the member type, so the download icon's visibility is worked
            // out again.
            memberType = DataBaseUtil.getMemberType();
            if (memberType > 1) {
                tvRightDown.setVisibility(View.VISIBLE);
            } else tvRightDown.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the mp branch of getQr when its request succeeds, and copied into tagged image
     * entries.
     */
    private String qrUrl;
    private int is_default;
    /**
     * The link set by the non-mp branch of getQr. A non-empty value makes tagged images draw a
     * local QR bitmap.
     */
    private String shareContent;
    private String mScene = "";

    //获取二维码
    private void getQr() {
        // The share type comes from app preferences and falls back to "mp" when it is missing or
        // reading it throws.
        String share_type;
        try {
            share_type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
            share_type = "mp";
        }

        long userId = DataBaseUtil.getUserId();

        if ("mp".equals(share_type)) {//小程序二维码分享
            // The scene is "goodsId,userId,memberType". A user id of 0 becomes empty, so goods 12
            // with user 0 and member type 1 gives "12,,1". The final append("") adds nothing.
            mScene = new StringBuffer().append(id_2)
                    .append(",")
                    .append(userId == 0 ? "" : userId)
                    .append("," + DataBaseUtil.getMemberType())
                    .append("")
                    .toString();
            // POSTs a raw body asking for a mini-program QR code for the goods detail page, with
            // referrer 0. On success it stores qr_url and is_default.
            final Call call = RestClient.builder()
                    .url("v1/public/qr-code")
                    .params("scene", mScene)
                    .params("page", "pages/goodsDetail/goodsDetail")
                    .params("referrer_uid", 0)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            JSONObject object = JSON.parseObject(response).getJSONObject("data");
                            qrUrl = object.getString("qr_url");
                            is_default = object.getIntValue("is_default");
                        }
                    })
                    .raw()
                    .error(new GlobleError())
                    .build()
                    .postRaw();
            mCalls.add(call);
        } else {//h5 二维码分享
            // The h5 branch makes no request. It builds the goods detail link with the goods id
            // and user id, and ShareUtil turns it into the share content.
            shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id_2
                    + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId
                    + "&is_can_wholesale=0");
        }
    }


    /**
     * Maps the two row types built in getMaterial to their layouts. convert sends each row to the
     * matching binder, and any other type is left unbound.
     */
    public class CommentAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {

        public CommentAdapter(List<MultipleItemEntity> data) {
            super(data);
            init();
        }

        private void init() {
            addItemType(604, R.layout.item_comment_m_style1);
            addItemType(605, R.layout.layout_item_material_list_text_list);
        }

        @Override
        protected void convert(@NonNull MultipleViewHolder helper, MultipleItemEntity item) {

            // A null or empty entity is skipped, so the recycled view keeps whatever it showed
            // before.
            if (EmptyUtils.isEmpty(item)) return;
            final int itemType = item.getItemType();
            switch (itemType) {
                case 604:
                    showImgInfo(helper, item);
                    break;
                case 605:
                    showTextInfo(helper, item);
                    break;
                default:
                    break;
            }
        }

        /**
         * Binds a text-only row: avatar, name, time and HTML content, with a toggle for long text.
         * The right icon and itemSl are hidden.
         */
        private void showTextInfo(MultipleViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) return;
            AppCompatImageView avatar = helper.getView(R.id.item_avatar);
            AppCompatTextView name = helper.getView(R.id.item_name);
            AppCompatTextView time = helper.getView(R.id.item_time);

            AppCompatTextView tvContent = helper.getView(R.id.tvContent);

            IconTextView right_icon = helper.getView(R.id.iconRight);
            final AppCompatTextView toggle = helper.getView(R.id.item_toggle);

            right_icon.setVisibility(View.GONE);
            String imgUrl = item.getField(MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, avatar, imgUrl, ImageOptionUtils.getCircleAvatarOptions());
            name.setText((String) item.getField(MultipleFields.NAME));
            time.setText((String) item.getField(MultipleFields.TIME));
            // Only the last "</p>" and then the last "<p>" are removed. For example,
            // "<p>a</p><p>b</p>" first becomes "<p>a</p><p>b" and then "<p>a</p>b".
            String subItem0 = (String) item.getField(MultipleFields.TITLE);
            if (!TextUtils.isEmpty(subItem0)) {
                //去掉last p标签
                int i = subItem0.lastIndexOf("</p>");
                if (i != -1) {
                    String substring0 = subItem0.substring(0, i);
                    String substring1 = subItem0.substring(i + 4);
                    subItem0 = substring0 + substring1;
                }
                i = subItem0.lastIndexOf("<p>");
                if (i != -1) {
                    String substring0 = subItem0.substring(0, i);
                    String substring1 = subItem0.substring(i + 3);
                    subItem0 = substring0 + substring1;
                }
            }
            RichTextUtils.showRichHtmlWithImageUrl(mContext, tvContent, subItem0);
            // Registers the copy button so that the activity's onItemChildClick receives it. Text
            // rows have no download button.
            helper.addOnClickListener(R.id.tvBtnCopy);
            helper.setGone(R.id.itemSl, false);
            // After layout, the toggle is shown if the last line is ellipsized or the text runs
            // past three lines; otherwise it is hidden. A new listener is added on every bind.
            tvContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int ellipsisCount = tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    toggle.setVisibility(View.VISIBLE);
                } else {
                    if (tvContent.getLineCount() > 3) {
                        toggle.setVisibility(View.VISIBLE);
                    } else {
                        toggle.setVisibility(View.GONE);
                    }
                }
            });
            // A one-element array lets the lambda change the state. It starts true, so the first
            // tap collapses the text to three ellipsized lines and the next tap expands it again.
            // Each bind starts over at true.
            final boolean[] flag = {true};
            toggle.setOnClickListener(v -> {

                if (toggle.getVisibility() == View.VISIBLE) {
                    if (flag[0]) {
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        tvContent.setLines(3);
                        toggle.setText("展开");

                    } else {
                        tvContent.setEllipsize(null);
                        tvContent.setSingleLine(false);
                        toggle.setText("收起");
                    }
                    flag[0] = !flag[0];
                }

            });
        }

        /**
         * Binds an image row like a text row, and adds a three-column grid of the review's media
         * children with its own tap handling.
         */
        private void showImgInfo(MultipleViewHolder helper, MultipleItemEntity item) {

            if (EmptyUtils.isEmpty(item)) return;
            AppCompatImageView avatar = helper.getView(R.id.item_img);
            AppCompatTextView name = helper.getView(R.id.item_text);
            AppCompatTextView time = helper.getView(R.id.item_time);

            AppCompatTextView content = helper.getView(R.id.item_content);

            final AppCompatTextView toggle = helper.getView(R.id.item_toggle);
            String imgUrl = item.getField(MultipleFields.IMAGE_URL);

            ImageShowUtils.load(mContext, avatar, imgUrl, ImageOptionUtils.getCircleAvatarOptions());
            name.setText((String) item.getField(MultipleFields.NAME));
            time.setText((String) item.getField(MultipleFields.TIME));
            String subItem0 = (String) item.getField(MultipleFields.TITLE);
            if (!TextUtils.isEmpty(subItem0)) {
                //去掉last p标签
                int i = subItem0.lastIndexOf("</p>");
                if (i != -1) {
                    String substring0 = subItem0.substring(0, i);
                    String substring1 = subItem0.substring(i + 4);
                    subItem0 = substring0 + substring1;
                }
                i = subItem0.lastIndexOf("<p>");
                if (i != -1) {
                    String substring0 = subItem0.substring(0, i);
                    String substring1 = subItem0.substring(i + 3);
                    subItem0 = substring0 + substring1;
                }
            }
            RichTextUtils.showRichHtmlWithImageUrl(mContext, content, subItem0);

            // Same overflow rule as text rows, but checked only while the content view is visible.
            content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (content.getVisibility() == View.VISIBLE) {
                    int lineCount = content.getLayout().getEllipsisCount(content.getLineCount() - 1);
                    if (lineCount > 0) {
                        toggle.setVisibility(View.VISIBLE);
                    } else {
                        if (content.getLineCount() > 3) {
                            toggle.setVisibility(View.VISIBLE);
                        } else {
                            toggle.setVisibility(View.GONE);
                        }
                    }
                }
            });

            final boolean[] flag = {true};
            toggle.setOnClickListener(v -> {

                if (toggle.getVisibility() == View.VISIBLE) {
                    if (flag[0]) {
                        content.setEllipsize(TextUtils.TruncateAt.END);
                        content.setLines(3);
                        toggle.setText("展开");

                    } else {
                        content.setEllipsize(null);
                        content.setSingleLine(false);
                        toggle.setText("收起");
                    }
                    flag[0] = !flag[0];
                }

            });
            // The child entities built in getMaterial: type 5 for images and type 8 for videos.
            final List<MultipleItemEntity> data = item.getField(MultipleFields
                    .LIST);

            RecyclerView picture = helper.getView(R.id.layout_nine_grid);
            picture.setLayoutManager(new GridLayoutManager(mContext, 3));
            // PictureAdatper lays out one cell per child, and its view type drives the tap
            // handling below.
            final PictureAdatper adapter1 = PictureAdatper.create(data);

            // Tapping an image opens the big-image screen with every image child, using the same
            // tag rule as downloads. Tapping a video opens the full-screen player with its URL.
            adapter1.setOnItemChildClickListener((adapter, view, position) -> {
                int id = view.getId();
                int type = adapter.getItemViewType(position);
                if (id == R.id.ivImage) {
                    if (type == 5) {
                        final List<MultipleItemEntity> dataItem = adapter1.getData();
                        int size = dataItem == null ? 0 : dataItem.size();
                        ArrayList<String> imageData = new ArrayList<>();
                        int initPositon = 0;
                        // Shares mDelegates with the download path, so opening the big-image
                        // screen discards any fragments from an earlier download.
                        mDelegates.clear();
                        boolean signIn = AccountManager.isSignIn();
                        for (int i = 0; i < size; i++) {
                            final MultipleItemEntity itemNew1 = dataItem.get(i);
                            int itemType = itemNew1.getItemType();
                            if (itemType == 5) {
                                final Map<String, Object> map = new HashMap<>();
                                boolean qrCode = (boolean) itemNew1.getField(MultipleFields.TAG);
                                String imgUrl1 = (String) itemNew1.getField(MultipleFields.IMAGE_URL);
                                if (qrCode && signIn) {//是否需要带礼签
                                    map.put("qrUrl", qrUrl);//经过埋点的二维码
                                    map.put("default", is_default);
                                    map.put("bitmap", shareContent);//二维码的URL
                                    map.put("imgUrl", imgUrl1);
                                    final JSONObject object = new JSONObject(map);
                                    imageData.add(object.toJSONString());
                                } else {
                                    map.put("imgUrl", imgUrl1);
                                    final JSONObject object = new JSONObject(map);
                                    imageData.add(object.toJSONString());
                                }

                                // Converts the tapped grid position into an index among images
                                // only. With children [video, image, image] and a tap at position
                                // 2, images are added at i=1 and i=2, so initPositon becomes 1.
                                if (i == position) {
                                    initPositon = imageData.size() - 1;
                                }
                            }
                        }

                        ARouter.getInstance().build("/good/material/big/image").withStringArrayList("data", imageData)
                                .withInt("position", initPositon).navigation();
                    } else if (type == 8) {
                        // For a video cell, IMAGE_URL holds the video src stored in getMaterial;
                        // it becomes an empty string if the entity is empty.
                        final MultipleItemEntity multiple = adapter1.getData().get(position);
                        String videoUrl = "";
                        if (EmptyUtils.isNotEmpty(multiple)) {
                            videoUrl = multiple.getField(MultipleFields.IMAGE_URL);
                        }
                        ARouter.getInstance().build("/mine/video/screen/play").withString("url", videoUrl).navigation();
                    }
                }
            });
            picture.setAdapter(adapter1);
            // 图片圆角、边长、间距 属性
            adapter1.setCorner(AutoSizeUtils.pt2px(mContext, 4));
            adapter1.setItemHeightWidth(AutoSizeUtils.pt2px(mContext, 109), AutoSizeUtils.pt2px(mContext, 109));
            adapter1.setTopMargin(AutoSizeUtils.pt2px(mContext, 4));

            // Registers both buttons so that onItemChildClick can copy the text or start the
            // download for this row.
            helper.addOnClickListener(R.id.tvBtnCopy);
            helper.addOnClickListener(R.id.tvBtnDown);
        }
    }
}

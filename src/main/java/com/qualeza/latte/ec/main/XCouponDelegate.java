/*
 * Shows a shareable coupon activity screen. At start and on each pull-to-refresh, getListInfo
 * loads the activity detail and fills the header, the coupon list, the helper avatar grid and the
 * helper-coupon tags. It then pages in goods tied to the activity's coupon string as the user
 * scrolls. The detail response also sets share_type and share_id, which pick what the commit
 * button shares: a goods detail, a poster with a QR code, a market activity, or the coupon page
 * itself. Loaded data sits in shared fields (page, share_type, share_id, shareItem, shareObject,
 * topInfo, banners) that later requests read, so getListInfo has to finish before the button or
 * goods paging rely on them. Request Calls are recorded in mCalls from BaseActivity, except the
 * background image-info lookup.
 */
package com.qualeza.latte.ec.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.bean.ShareObject;
import com.qualeza.latte.ec.cart.FavourableConditionFields;
import com.qualeza.latte.ec.cart.adapter.CouponSearchAdapter;
import com.qualeza.latte.ec.config.CouponType;
import com.qualeza.latte.ec.config.util.RxViewUtil;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.main.convert.BP.IndexDataConver_BP;
import com.qualeza.latte.ec.widget.GridSpaceDecoration;
import com.qualeza.latte.ec.widget.GridSpaceItemDecoration;
import com.qualeza.latte.ec.widget.IndexCouponWindow;
import com.qualeza.latte.ec.widget.LiveSortDecoration;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.ShareTopObject;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.recycler.MultipleViewHolder;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.ui.widget.TopSpan;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

/**
 * Acts as its own pull-to-refresh listener, where a refresh reloads the whole detail, and as the
 * load-more listener of the goods grid adapter.
 */
public class XCouponDelegate extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R2.id.icon_back)
    IconTextView mIconBack;
    /**
     * Coupon activity id, written by the ARouter injector from the "cpn_id" extra before
     * onBindView. It is the id sent to the detail endpoint and is appended as cpn_info to the
     * share links built here.
     */
    String cpn_id;
    /**
     * Starts as whatever the injector parsed from "c_object". getDetail replaces it with an object
     * built from the goods detail before using it for links and for the ranking card image.
     */
    ShareObject shareObject;
    /**
     * Adapter for the shareable coupons of the activity. It is created once in initView and given
     * new data on each detail response.
     */
    CouponItemAdapter couponAdapter;
    /**
     * Recreated on every detail response, so avatars and the add tile from an earlier load never
     * carry over.
     */
    HelperItemAdapter helperItemAdapter;
    @BindView(R2.id.layout_guess)
    TagFlowLayout mLayoutGuess;
    @BindView(R2.id.ptr)
    SmartRefreshLayout mPtr;
    /**
     * Goods grid adapter that getCouponGoodsList fills page by page.
     */
    CouponSearchAdapter adapter;
    @BindView(R2.id.coupon_top_scly)
    ShapeConstraintLayout couponTopScly;
    @BindView(R2.id.coupon_commit)
    ShapeTextView couponCommit;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;

    /**
     * Helper-coupon tags. TagCouponAdapter compares positions against this list's size to hide the
     * separator after the last tag, so it must be the same list the tag layout shows.
     */
    private List<MultipleItemEntity> flowData = new ArrayList<>();
    /**
     * Next goods page to request, starting at 1. onRefresh resets it to 1, and getCouponGoodsList
     * advances it only after a non-empty page.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Activity status from the detail response. A value of 0 or 2 greys out the commit button and
     * removes its listener, whatever the helper count says.
     */
    private int p_status = 1;
    /**
     * Message shown in couponTips when non-empty. changeUiByView hides the tip when it is empty.
     */
    private String pMsg = "";
    //规则
    private String ruleContent = "";
    /**
     * Claim state from the detail response. 1 gives the orange bold success heading, -1 the grey
     * sold-out heading, and any other value the invite-count prompt.
     */
    private int is_get = 1;
    //优惠券模块
    @BindView(4737)
    AppCompatImageView couponBgImg;
    @BindView(4740)
    AppCompatImageView couponGoodsLeftImg;
    @BindView(4742)
    AppCompatImageView couponGoodsRightImg;
    @BindView(4743)
    TextBoldView couponGoodsTitle;
    @BindView(4751)
    AppCompatTextView couponTitle;
    @BindView(4750)
    AppCompatTextView couponTips;

    /**
     * Grid of helper avatars. Its column count and spacing decoration are rebuilt on each detail
     * response from the number of tiles.
     */
    @BindView(4736)
    RecyclerView mAvatarList;
    @BindView(4746)
    RecyclerView mCouponList;
    @BindView(4741)
    RecyclerView recyclerView;
    /**
     * Reaching the bottom of this scroll view triggers the same goods load-more as the adapter's
     * own listener.
     */
    @BindView(4748)
    NestedScrollView scrollView;
    @BindView(8531)
    AppCompatTextView tvChoose;

    /**
     * pgRootBmap is pointed at layoutShare when the poster is drawn. pgGoodBmap is the ranking
     * card inflated without a parent by showPgSpeicalAndToday and rendered off-screen by
     * getDetail.
     */
    private View pgRootBmap, pgGoodBmap;

    /**
     * Coupon string from the detail response, sent as coupon_id to the goods endpoint. It is empty
     * until the first detail load, and getListInfo sets it just before starting the goods request.
     */
    String sharer_coupon_str = "";
    /**
     * Number of friends that must help. It is compared with the helper count to decide whether the
     * add tile appears and the commit button is active.
     */
    private int share_num = 0;
    /**
     * Share mode from the detail response, -1 until loaded. 1 shares goods, 2 a generated poster,
     * 3 a market activity, and any other value the coupon page itself.
     */
    private int share_type = -1;
    private String share_id = "";

    /**
     * share_thumb_mp holds the last ranking card bitmap rendered by getDetail.
     * showPgSpeicalAndToday sets it to null when a special ranking has no position.
     */
    private Bitmap shareTopThumb = null, share_thumb_mp = null;
    /**
     * Share data built fresh by each detail response, with title, description, image, id, type and
     * rule text. The same instance is appended to the helper grid as its type-2 tile, so fields
     * written to it later also land on that tile.
     */
    private MultipleItemEntity shareItem;

    //分享链接
    public final String LOCAL_WEI_COUPON = "packageActive/pages/shareGetCoupon/index/index?id=";
    public final String LOCAL_H5_COUPON = "h5/index.html#/couponActivity?id=";

    @BindView(6733)
    CardView layoutShare;
    private GridSpaceDecoration spaceDecoration;

    @Override
    public int setLayout() {
        return R.layout.activity_coupon_delegate;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        initView();
    }

    private JSONArray couponShareList;

    /**
     * Android instantiates activities through a public no-argument constructor.
     */
    public XCouponDelegate() {
    }

    /**
     * Fetches one page of 10 goods for sharer_coupon_str at the current page and turns each item
     * into a grid entry with its converted labels. Page 1 replaces the adapter data and any later
     * page appends to it; page advances only when the response had items. An empty response ends
     * load-more, and on page 1 it also clears the grid and hides the goods heading images and
     * title. It is called after each detail load, from the adapter's load-more and from the
     * scroll-bottom listener.
     */
    private void getCouponGoodsList() {
        Call call = RestClient.builder()
                .url("v1/goods/category")
                .params("coupon_id", sharer_coupon_str)
                .params("page", page)
                .params("page_size", 10)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Stops the refresh indicator here as well, because a pull-to-refresh runs
                        // getListInfo, which chains into this request.
                        if (mPtr != null) {
                            mPtr.finishRefresh();
                        }
                        try {
                            JSONObject jsonObject = JSON.parseObject(response);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONArray array = dataObject.getJSONArray("goodsList");
                            // A missing goodsList counts as zero items and takes the end-of-list
                            // branch below.
                            int a_size = array == null ? 0 : array.size();
                            List<MultipleItemEntity> list = new ArrayList<>();
                            for (int i = 0; i < a_size; i++) {
                                JSONObject o1 = array.getJSONObject(i);
                                List<MultipleItemEntity> labels = new ArrayList<>();
                                JSONArray lable_list = o1.getJSONArray("lable_list");
                                int labels_size = lable_list == null ? 0 : lable_list.size();
                                for (int j = 0; j < labels_size; j++) {
                                    labels.add(IndexDataConver_BP.getBP_GusseLove_Label(lable_list.getJSONObject(j)));
                                }
                                MultipleItemEntity entity = IndexDataConver_BP.getBP_GusseLove_Detail(o1, labels, i);
                                // Each goods entry gets the same fixed item type here, replacing
                                // whatever the converter set.
                                entity.setField(CommonOb.MultipleFields.ITEM_TYPE, 77701);
                                list.add(entity);
                            }
                            // loadMoreEnd(true) tells the adapter there is no more data. Only a
                            // first page that is empty also wipes the grid, so an empty later page
                            // leaves the earlier goods in place.
                            if (a_size == 0) {
                                adapter.loadMoreEnd(true);
                                if (page == 1) {
                                    adapter.setNewData(new ArrayList<>());
                                    couponGoodsLeftImg.setVisibility(View.GONE);
                                    couponGoodsRightImg.setVisibility(View.GONE);
                                    couponGoodsTitle.setVisibility(View.GONE);
                                    // Turns load-more off when the first page does not fill the
                                    // RecyclerView, so a short list does not keep asking for more.
                                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                                }
                            } else {
                                couponGoodsLeftImg.setVisibility(View.VISIBLE);
                                couponGoodsRightImg.setVisibility(View.VISIBLE);
                                couponGoodsTitle.setVisibility(View.VISIBLE);
                                adapter.loadMoreComplete();
                                if (page == 1) {
                                    adapter.setNewData(list);
                                    adapter.disableLoadMoreIfNotFullPage(recyclerView);
                                } else {
                                    adapter.addData(list);
                                }
                                // Example: after two full pages page is 3. If page 3 comes back
                                // empty, page stays 3 and a later load-more asks for page 3 again.
                                page = page + 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private ArrayList<String> mShareImgs = new ArrayList<>();

    /**
     * Poster path used when share_type is 2. It fetches the list of share images and hands it to
     * initTopInfo, which draws the poster from the first one.
     */
    private void getIndexTop() {
        Call call = RestClient.builder()
                .url("v1/index/home-top")
                .params("api_version", "1.0")
                .success(response -> {
                    JSONObject jsonObject = JSON.parseObject(response);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray picImg = dataObject.getJSONArray("share_imgs");
                    int size = picImg == null ? 0 : picImg.size();
                    // Cleared first so repeated taps on the share button do not pile up images
                    // from earlier responses.
                    mShareImgs.clear();
                    for (int i = 0; i < size; i++) {
                        String url = picImg.getString(i);
                        mShareImgs.add(url);
                    }
                    initTopInfo(mShareImgs);
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private List<MultipleItemEntity> banners = new ArrayList<>();

    /**
     * Builds the poster entries for each share image, with the user's name and avatar attached.
     * The scene string is "," + userId + "," + user type, plus ",," + cpn_id when an id is set.
     * For example, userId 42, type 1 and cpn_id "7" give ",42,1,,7", and with no cpn_id it is
     * ",42,1". The "share_type" preference picks between a QR bitmap made locally and a QR image
     * URL fetched by getQr.
     */
    private void initTopInfo(ArrayList<String> shareImgs) {
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        String name = userInfo.getName();
        String pic = userInfo.getAvatar();
        long userId = userInfo.getUserId();
        StringBuffer scene = new StringBuffer();
        scene.append("");
        scene.append(",");
        scene.append(userId);
        scene.append(",");
        scene.append(userInfo.getType());
        scene.append(TextUtils.isEmpty(this.cpn_id) ? "" : ("," + "," + this.cpn_id));
        banners.clear();
        try {
            // The preference defaults to "mp", so only an exact "wechat" value takes the local QR
            // branch; anything else goes through getQr.
            String type = LattePreference.getAppPreference().getString("share_type", "mp");
            if ("wechat".equals(type)) {
                // The local QR encodes an H5 home link carrying the user as uid and share_user,
                // with cpn_info. It is rendered black on white at 70pt square converted to pixels.
                Bitmap qr_bitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, "h5/index.html#/?uid=" + userId +
                                "&share_from=poster&app_type=android&share_user=" + userId + "&cpn_info=" + cpn_id)
                        , AutoSizeUtils.pt2px(mContext, 70f)
                        , AutoSizeUtils.pt2px(mContext, 70f)
                        , "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                for (String img : shareImgs) {
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                            .setField(CommonOb.MultipleFields.NAME, name)
                            .setField(CommonOb.MultipleFields.TITLE, pic)
                            .build();
                    // The QR bitmap goes in the TEXT field. initMainPhoto reads it back as a
                    // Bitmap whenever EXTEND_1 is absent.
                    itemEntity.setField(CommonOb.MultipleFields.TEXT, qr_bitmap);
                    banners.add(itemEntity);
                }
                //主图显示
                initMainPhoto(banners);
            } else {
                // On this branch the poster is drawn only after the QR request responds, so
                // nothing is shared if that request fails.
                getQr(scene.toString(), shareImgs, name, pic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the scene and a fixed page path as a raw body. It stores the returned qr_url in
     * EXTEND_1 and is_default in EXTEND_2 of each poster entry, then draws the poster.
     */
    private void getQr(String scene, ArrayList<String> shareImgs, String name, String pic) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", scene)
                .params("page", "pages/index/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String mResponse) {
                        try {
                            JSONObject jsonObject = JSON.parseObject(mResponse);
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            // Cleared again because this callback runs later than initTopInfo's
                            // own clear, and the list must hold only this response's entries.
                            banners.clear();
                            String qr_url = dataObject.getString("qr_url");
                            int is_default = dataObject.getIntValue("is_default");
                            for (String img : shareImgs) {
                                MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, img)
                                        .setField(CommonOb.MultipleFields.NAME, name)
                                        .setField(CommonOb.MultipleFields.TITLE, pic)
                                        .build();
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, qr_url);
                                itemEntity.setField(CommonOb.ExtendFields.EXTEND_2, is_default);
                                banners.add(itemEntity);
                            }
                            //主图显示
                            initMainPhoto(banners);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Draws the poster from the first entry only; a null or empty list returns without sharing. It
     * fills the hidden layoutShare card with the main image, QR, bordered round avatar and
     * nickname, hiding the avatar or name when empty. It then captures the card to a bitmap and
     * passes it to ShareUtil.shareBitmap.
     */
    private void initMainPhoto(List<MultipleItemEntity> entities) {
        pgRootBmap = layoutShare;
        MultipleItemEntity entity = null;
        if (entities != null && entities.size() > 0) {
            entity = entities.get(0);
        }
        if (EmptyUtils.isEmpty(entity)) {
            return;
        }
        View rootView = pgRootBmap;
        AppCompatImageView mainImg = rootView.findViewById(R.id.image);
        AppCompatImageView ivCode = rootView.findViewById(R.id.ivMini);
        AppCompatImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        String url = (String) entity.getField(CommonOb.MultipleFields.IMAGE_URL);
        ImageShowUtils.load(mContext, mainImg, url);
        String head = (String) entity.getField(CommonOb.MultipleFields.TITLE);
        Bitmap tempBitmap = (Bitmap) entity.getField(CommonOb.MultipleFields.TEXT);
        // EXTEND_1 is only present on entries built from getQr, so its presence decides between
        // loading the QR from a URL and using the locally generated bitmap.
        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
            String code_url = (String) entity.getField(CommonOb.ExtendFields.EXTEND_1);
            ImageShowUtils.load(mContext, ivCode, code_url);
        } else {
            ImageShowUtils.load(mContext, ivCode, tempBitmap);
        }
        // The avatar is cropped to a circle with a 5-pixel white border on top of the shared
        // circle avatar options.
        ImageShowUtils.load(mContext, ivAvatar, head,
                ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(5, ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));
        AppCompatTextView tvAppName = rootView.findViewById(R.id.tvAppName);
        AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
        String nickName = (String) entity.getField(CommonOb.MultipleFields.NAME);
        tvName.setText(nickName);
        if (TextUtils.isEmpty(head)) {
            ivAvatar.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(nickName)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the card in layout with a real size. A GONE view
        // measures zero and would give no drawing cache to capture.
        layoutShare.setVisibility(View.INVISIBLE);
        // Capture waits 100 ms so a layout pass can run and image loads have a chance to land. The
        // card is then hidden again before the bitmap is shared.
        new Handler().postDelayed(() -> {
            Bitmap bitmap = getViewBitmap(layoutShare);
            layoutShare.setVisibility(View.GONE);
            ShareUtil.shareBitmap(bitmap);
        }, 100);
    }

    /**
     * Returns a copy of the view's drawing cache, or null when the view is null or the cache
     * cannot be built, for example when the view has no size. It temporarily enables caching and a
     * transparent cache background, then puts back both original settings after copying.
     */
    private Bitmap getViewBitmap(View view) {
        if (view != null) {
            view.clearFocus();
            view.setPressed(false);
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            int color = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            // A non-zero background means any existing cache was built with that color, so it is
            // dropped before rebuilding with 0.
            if (color != 0) {
                view.destroyDrawingCache();
            }
            // 创建绘图缓存
            view.buildDrawingCache();
            Bitmap bitmap1 = view.getDrawingCache();
            if (bitmap1 == null) {
                return null;
            }
            // Copies the cache bitmap because destroyDrawingCache on the next line releases the
            // original.
            Bitmap firstBitmap = Bitmap.createBitmap(bitmap1);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return firstBitmap;
        } else {
            return null;
        }
    }

    /**
     * Renders a view, including one that is not attached to a window, by measuring it at exactly
     * width by height pixels, laying it out at the origin and drawing it into a new ARGB_8888
     * bitmap. Height comes before width in the parameters, so getDetail's call gives a card 250pt
     * wide and 200pt tall. getDetail only calls this when topInfo is non-empty, which is exactly
     * when showPgSpeicalAndToday has inflated pgGoodBmap.
     */
    public Bitmap getShareBitmap(Context context, View view, int height, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight()
                , Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Goods share path used when share_type is 1. It loads the goods detail for share_id with a
     * loading indicator, rebuilds shareObject from it and prepares the ranking card. It then
     * builds an H5 link and an in-app page path that both carry the goods id, user, wholesale flag
     * and cpn_info. Finally it shares with either the rendered ranking card or the thumb URL as
     * the picture.
     */
    private void getDetail() {
        Call call = RestClient.builder().loader(mContext).url("v1/goods/detail")
                .params("id", share_id)
                .success(response -> {
                    JSONObject allObj = new JSONObject(true);
                    allObj = JSONObject.parseObject(response);
                    JSONObject dataObj = allObj.getJSONObject("data");
                    JSONObject data = dataObj.getJSONObject("data");

                    int isCanWholesale = data.getIntValue("is_can_wholesale");
                    String title = data.getString("title"), share_title = data.getString("share_title"),
                            share_thumb = data.getString("thumb"), share_img = data.getString("share_thumb"),
                            share_goods_img = data.getString("share_goods_thumb"), share_new_img = data.getString("share_new_thumb");

                    share_title = TextUtils.isEmpty(share_title) ? title : share_title;

                    String goodTitle = data.getString("subtitle");
                    shareObject = new ShareObject();
                    shareObject.userId = DataBaseUtil.getUserId();
                    shareObject.isPiFa = isCanWholesale;
                    // An empty share_id gives id 0. A non-numeric one throws NumberFormatException
                    // inside the callback, and nothing is shared.
                    shareObject.id = EmptyUtils.isEmpty(share_id) ? 0 : Integer.valueOf(share_id);
                    shareObject.title = title;
                    shareObject.subTitle = goodTitle;
                    shareObject.picImg = share_thumb;
                    shareObject.share_title = share_title;
                    // share_img is set from the thumb URL, and that is the image
                    // showPgSpeicalAndToday loads into the ranking card.
                    shareObject.share_img = share_thumb;
                    shareObject.cpn_info = cpn_id;

                    //处理今日推荐
                    showPgSpeicalAndToday(response);
                    if (EmptyUtils.isNotEmpty(shareObject)) {
                        //跳转h5 商品链接地址
                        String pageUrl = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id="
                                + shareObject.id + "&uid=" + shareObject.userId + "&share_from=goods_link&app_type=android&share_user=" +
                                shareObject.userId + "&is_can_wholesale=" + shareObject.isPiFa
                                + "&cpn_info=" + shareObject.cpn_info);
                        String url = "pages/goodsDetail/goodsDetail?goodsId=" + shareObject.id +
                                "&rid=" + shareObject.userId + "&is_can_wholesale=" + shareObject.isPiFa
                                + "&cpn_info=" + shareObject.cpn_info;
                        int shareType = 0;
                        String shareNickName = DataBaseUtil.getUserInfo().getName();
                        if (TextUtils.isEmpty(shareNickName)) {
                            shareNickName = "";
                        }
                        // Masks longer nicknames to their first three characters plus "**". For
                        // example, "Alexander" becomes "Ale**", while names of three or fewer
                        // characters are kept whole.
                        if (shareNickName.length() > 3) {
                            shareNickName = shareNickName.substring(0, 3) + "**";
                        }
                        String shareGoodsTitle;
                        // With no nickname the title has no bracketed name prefix.
                        if (EmptyUtils.isEmpty(shareNickName)) {
                            shareGoodsTitle = "推荐：" + shareObject.title;
                        } else {
                            shareGoodsTitle = "【" + shareNickName + "】" + "推荐：" + shareObject.title;
                        }
                        String userName = "";
                        if (EmptyUtils.isEmpty(shareNickName)) {
                            userName = "好物集@";
                        } else {
                            // Unlike the title, this label uses the full, unmasked name.
                            userName = "好物集@" + DataBaseUtil.getUserInfo().getName();
                        }
                        ShareTopObject shareTopObject = topInfo;
                        if (EmptyUtils.isNotEmpty(shareTopObject)) {
                            int in_today_ranking = shareTopObject.in_today_ranking;
                            int in_special_ranking = shareTopObject.in_special_ranking;
                            int today_ranking_current = shareTopObject.today_ranking_current;
                            int special_ranking_current = shareTopObject.special_ranking_current;
                            // Today's ranking wins over the special ranking when both flags are 1,
                            // and it always uses the rendered card.
                            if (in_today_ranking == 1) { //今日推荐
                                share_thumb_mp = getShareBitmap(mContext, pgGoodBmap, AutoSizeUtils.pt2px(mContext, 200f), AutoSizeUtils.pt2px(mContext, 250f));
                                ShareUtil.shareWithSafeSingleMiniImage(shareType,
                                        userName, title, share_thumb, pageUrl,
                                        "", shareGoodsTitle, share_thumb_mp, url);
                            } else if (in_special_ranking == 1) { //特色榜单
                                // A special ranking with position 0 falls back to the thumb URL.
                                // This matches showPgSpeicalAndToday, which leaves the card text
                                // unset and clears share_thumb_mp in that case.
                                if (special_ranking_current != 0) {
                                    share_thumb_mp = getShareBitmap(mContext, pgGoodBmap, AutoSizeUtils.pt2px(mContext, 200f), AutoSizeUtils.pt2px(mContext, 250f));
                                    ShareUtil.shareWithSafeSingleMiniImage(shareType,
                                            userName, title, share_thumb, pageUrl,
                                            "", shareGoodsTitle, share_thumb_mp, url);
                                } else {
                                    //原始
                                    ShareUtil.shareWithSafeSingleMiniImage(shareType,
                                            userName, title, share_thumb, pageUrl,
                                            "", shareGoodsTitle, share_thumb, url);
                                }
                            } else { //原始
                                ShareUtil.shareWithSafeSingleMiniImage(shareType,
                                        userName, title, share_thumb, pageUrl,
                                        "", shareGoodsTitle, share_thumb, url);
                            }
                        } else {
                            //原始
                            ShareUtil.shareWithSafeSingleMiniImage(shareType,
                                    userName, title, share_thumb, pageUrl,
                                    "", shareGoodsTitle, share_thumb, url);
                        }
                    }
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    private ShareTopObject topInfo;

    /**
     * Returns null only when the response is empty or has no outer "data". If the inner "data" is
     * missing it still returns an object whose ranking fields keep their defaults. Missing integer
     * keys read as 0 through getIntValue, so any absent flag means "not ranked".
     */
    @Nullable
    private ShareTopObject getConfigInTopAndSpecial(String mResponse) {
        if (EmptyUtils.isNotEmpty(mResponse)) {
            JSONObject allObj = JSON.parseObject(mResponse);
            JSONObject dataObj = allObj.getJSONObject("data");
            if (EmptyUtils.isNotEmpty(dataObj)) {
                JSONObject data = dataObj.getJSONObject("data");
                ShareTopObject shareTopObject = new ShareTopObject();
                if (EmptyUtils.isNotEmpty(data)) {
                    int in_special_ranking = data.getIntValue("in_special_ranking");
                    int in_today_ranking = data.getIntValue("in_today_ranking");
                    int special_ranking_current = data.getIntValue("special_ranking_current");
                    int today_ranking_current = data.getIntValue("today_ranking_current");
                    String special_ranking_name = data.getString("special_ranking_name");
                    shareTopObject.in_special_ranking = in_special_ranking;
                    shareTopObject.in_today_ranking = in_today_ranking;
                    shareTopObject.special_ranking_current = special_ranking_current;
                    shareTopObject.today_ranking_current = today_ranking_current;
                    shareTopObject.special_ranking_name = special_ranking_name;
                }
                return shareTopObject;
            }
        }
        return null;
    }

    /**
     * Stores the ranking info in topInfo and, when it is present, inflates a fresh ranking card
     * with no parent. The card gets the user's avatar and name, the goods image and the ranking
     * title and position. The card is only drawn to a bitmap later by getDetail through
     * getShareBitmap.
     */
    private void showPgSpeicalAndToday(String mResponse) {
        topInfo = getConfigInTopAndSpecial(mResponse);
        if (EmptyUtils.isNotEmpty(topInfo)) {
            pgGoodBmap = LayoutInflater.from(mContext).inflate(R.layout.in_st_layout, null, false);
            //用户头像|名称
            UserProfile userInfo = DataBaseUtil.getUserInfo();
            String name = userInfo.getName();
            String pic = userInfo.getAvatar();
            ConstraintLayout item_pg_user_cly = pgGoodBmap.findViewById(R.id.item_pg_user_cly);
            AppCompatImageView item_pg_avatar = pgGoodBmap.findViewById(R.id.item_pg_avatar);
            AppCompatTextView item_pg_name = pgGoodBmap.findViewById(R.id.item_pg_name);
            ImageShowUtils.load(mContext, item_pg_avatar, pic, ImageOptionUtils.getCircleAvatarOptions());
            if (EmptyUtils.isNotEmpty(name)) {
                item_pg_name.setText(name);
            }

            AppCompatTextView item_pg_text = pgGoodBmap.findViewById(R.id.item_pg_text);
            AppCompatTextView item_pg_suffix = pgGoodBmap.findViewById(R.id.item_pg_suffix);
            AppCompatImageView item_pg_img = pgGoodBmap.findViewById(R.id.item_pg_img);
            int in_today_ranking = topInfo.in_today_ranking;
            int in_special_ranking = topInfo.in_special_ranking;
            int today_ranking_current = topInfo.today_ranking_current;
            int special_ranking_current = topInfo.special_ranking_current;
            String special_ranking_name = topInfo.special_ranking_name;
            if (EmptyUtils.isNotEmpty(shareObject)) {
                ImageShowUtils.load(mContext, item_pg_img,
                        EmptyUtils.isEmpty(shareObject.share_img) ? "" : shareObject.share_img);
            }
            if (in_today_ranking == 1) {
                item_pg_text.setText("今日");
                // The position number goes straight into the suffix text; for example,
                // today_ranking_current 3 yields a suffix ending in "第3名".
                item_pg_suffix.setText("人气榜  第" + today_ranking_current + "名");
            } else if (in_special_ranking == 1) {
                if (special_ranking_current != 0) {
                    // An empty special ranking name leaves both text views with whatever the
                    // layout defines.
                    if (EmptyUtils.isNotEmpty(special_ranking_name)) {
                        item_pg_text.setText(special_ranking_name);
                        item_pg_suffix.setText("人气榜  第" + special_ranking_current + "名");
                    }
                } else {
                    share_thumb_mp = null;
                }
            }
        }
    }

    /**
     * Market activity share path used when share_type is 3. It loads the activity detail for
     * share_id and copies its share, background, color and style fields into shareItem, then
     * shares it. shareItem is non-null here because getListInfo assigns it before the commit
     * button gets its click handler.
     */
    private void getConfigSortList() {
        //分享活动
        Call call = RestClient.builder().url("v1/market-activity/detail")
                .params("api_version", "2.0")
                .params("id", share_id)
                .success(response -> {
                    JSONObject allObj = JSONObject.parseObject(response);
                    JSONObject dataObj = allObj.getJSONObject("data");
                    String share_img = dataObj.getString("share_img");
                    String share_content = dataObj.getString("share_content");
                    String share_title = dataObj.getString("share_title");
                    String rank_share_content = dataObj.getString("rank_share_content");
                    String rank_share_img = dataObj.getString("rank_share_img");
                    String rank_share_title = dataObj.getString("rank_share_title");
                    String cpn_info = dataObj.getString("cpn_info");
                    int tuan_share_style = dataObj.getIntValue("tuan_share_style");
                    shareItem.setField(CommonOb.Share.SHARE_ID, share_id);
                    shareItem.setField(CommonOb.Share.SHARE_IMG, share_img);
                    shareItem.setField(CommonOb.Share.SHARE_CONTENT, share_content);
                    shareItem.setField(CommonOb.Share.SHARE_TITLE, share_title);
                    //背景适配
                    String share_background_img = 2 == tuan_share_style ? dataObj.getString("style2_bg") : dataObj.getString("share_background_img"); //背景
                    //自定义商品区域背景适配
                    String custom_share_img = dataObj.getString("custom_share_img"); //自定义图片
                    int is_show_share_img = dataObj.getIntValue("is_show_share_img");
                    String end_at = dataObj.getString("end_at"); //结束时间
                    String background_color = dataObj.getString("background_color"); //背景色

                    //自定义色值
                    String custom_bg_color = 2 == tuan_share_style ? dataObj.getString("style2_goods_bg") : "#ffffff"; //自定义背景色值
                    String style2_price_color = dataObj.getString("style2_price_color");

                    shareItem.setField(CommonOb.Share.SHARE_BACKGROUND, share_background_img);
                    shareItem.setField(CommonOb.Share.SHARE_CUSTOM, custom_share_img);
                    shareItem.setField(CommonOb.Share.SHARE_IS_SHOW_IMG, is_show_share_img);
                    shareItem.setField(CommonOb.Share.SHARE_END, end_at);
                    shareItem.setField(CommonOb.Share.SHARE_BACKGROUND_COLOR, background_color);
                    shareItem.setField(CommonOb.Share.SHARE_CUSTOM_BG_COLOR, custom_bg_color);
                    shareItem.setField(CommonOb.Share.SHARE_PRICE_COLOR, style2_price_color);

                    shareItem.setField(CommonOb.Share.SHARE_TUAN_STYLE, tuan_share_style);
                    // The item type becomes 2 only for style 2; any other value, including a
                    // missing one read as 0, gives 1.
                    shareItem.setField(CommonOb.MultipleFields.ITEM_TYPE, 2 != tuan_share_style ? 1 : 2);
                    shareItem.setField(CommonOb.ExtendFields.EXTEND_8, TextUtils.isEmpty(cpn_info) ? "" : cpn_info);

                    // shareActivity reads only the title, content and image set above. The other
                    // fields stay on shareItem.
                    shareActivity(shareItem);
                })
                .error(new GlobleError())
                .build().get();
        mCalls.add(call);
    }

    /**
     * Shares a market activity. It prefixes the title and content with the masked nickname in
     * brackets, or just the recommend prefix when there is no name. It builds an H5 link from
     * CommonAcSharePop.COMMON_SHARE_H5 and an in-app page path, both carrying share_id, the user
     * id and cpn_id. A null or empty item returns without sharing.
     */
    private void shareActivity(MultipleItemEntity itemEntity) {
        if (EmptyUtils.isEmpty(itemEntity)) {
            return;
        }
        String title = (String) itemEntity.getField(CommonOb.Share.SHARE_TITLE);
        String content = (String) itemEntity.getField(CommonOb.Share.SHARE_CONTENT);
        String thumbUrl = (String) itemEntity.getField(CommonOb.Share.SHARE_IMG);
        String shareNickName = DataBaseUtil.getUserInfo().getName();
        long userId = DataBaseUtil.getUserInfo().getUserId();
        if (TextUtils.isEmpty(shareNickName)) {
            shareNickName = "";
        }
        if (shareNickName.length() > 3) {
            shareNickName = shareNickName.substring(0, 3) + "**";
        }
        String shareCircleTitle;
        String shareCircleContent;
        if (EmptyUtils.isEmpty(shareNickName)) {
            shareCircleTitle = "推荐：" + title;
            shareCircleContent = "推荐：" + content;
        } else {
            shareCircleTitle = "【" + shareNickName + "】" + "推荐：" + title;
            shareCircleContent = "【" + shareNickName + "】" + "推荐：" + content;
        }
        //跳转h5 商品链接地址
        String pageUrl = CommonAcSharePop.COMMON_SHARE_H5
                + this.share_id + "&uid=" + userId + "&cpn_info=" + cpn_id;
        //跳转小程序url
        String miniUrl = "pages/AutoPage/AutoPage?id=" + this.share_id + "&rid=" + userId + "&cpn_info=" + cpn_id;
        //微信分享专用
        ShareUtil.shareWithSafe(0, title, shareCircleContent, thumbUrl, pageUrl, "", shareCircleTitle, miniUrl);
    }

    /**
     * Click handler of the commit button, dispatching on the share_type from the latest detail
     * response. Types 1, 2 and 3 start another request and share from its callback. Any other type
     * shares the coupon page directly, using the title, description and image stored on shareItem.
     */
    private void invisCoupon() {
        if (share_type == 1) {//商品
            getDetail();
        } else if (share_type == 2) {
            getIndexTop();
        } else if (share_type == 3) {//分享活动
            getConfigSortList();
        } else {
            //分享标题
            String share_title = EmptyUtils.isNotEmpty(shareItem) ? (String) shareItem.getField(CommonOb.MultipleFields.TITLE) : "";
            //分享描述
            String share_desc = EmptyUtils.isNotEmpty(shareItem) ? (String) shareItem.getField(CommonOb.MultipleFields.TEXT) : "";
            String share_img = EmptyUtils.isNotEmpty(shareItem) ? (String) shareItem.getField(CommonOb.MultipleFields.IMAGE_URL) : "";
            int shareType = 0;
            long userId = DataBaseUtil.getUserId();
            String shareNickName = DataBaseUtil.getUserInfo().getName();
            if (TextUtils.isEmpty(shareNickName)) {
                shareNickName = "";
            }
            if (shareNickName.length() > 3) {
                shareNickName = shareNickName.substring(0, 3) + "**";
            }
            String shareCircleTitle;
            String shareCircleContent;
            if (EmptyUtils.isEmpty(shareNickName)) {
                shareCircleTitle = "推荐：" + share_title;
                shareCircleContent = "推荐：" + share_desc;
            } else {
                shareCircleTitle = "【" + shareNickName + "】" + "推荐：" + share_title;
                shareCircleContent = "【" + shareNickName + "】" + "推荐：" + share_desc;
            }
            //跳转h5 商品链接地址
            String pageUrl = LOCAL_H5_COUPON + this.cpn_id + "&uid=" + userId + "&app_type=android&cpn_info=" + cpn_id;
            //微信分享标题
            String shareCircle = "";
            //跳转小程序url
            String url = LOCAL_WEI_COUPON
                    + this.cpn_id + "&rid=" + userId + "&app_type=android&cpn_info=" + cpn_id;
            ShareUtil.shareWithSafe(shareType, share_title, shareCircleContent, share_img, pageUrl, shareCircle, shareCircleTitle, url);

        }
    }

    /**
     * Loads the coupon activity detail and rebuilds most of the screen from it. It sets the
     * status, tip, title and background image, then the heading, share mode and shareItem. Next
     * come the coupon list, helper tags, helper avatars with the optional add tile, and the commit
     * button state. Finally it starts the goods list for sharer_coupon_str and decides on popups.
     * Status, msg, is_get and help_toast come from the outer "data", and the rest from the nested
     * "data" object.
     */
    private void getListInfo() {
        Call call = RestClient.builder()
                .url("/v1/cpn-activity/detail")
                .params("id", cpn_id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (mPtr != null) {
                            mPtr.finishRefresh();
                        }
                        // A fresh adapter and tag list on each response mean old helpers are
                        // dropped. The new adapter is only attached to mAvatarList further down.
                        helperItemAdapter = new HelperItemAdapter(new ArrayList<>());
                        flowData = new ArrayList<>();
                        JSONObject allJsonObj = JSONObject.parseObject(response);
                        JSONObject dataJsonObj = allJsonObj.getJSONObject("data");
                        p_status = dataJsonObj.getIntValue("status");
                        pMsg = dataJsonObj.getString("msg");
                        is_get = dataJsonObj.getIntValue("is_get");
                        JSONObject couponDetailInfo = dataJsonObj.getJSONObject("data");
                        String title = couponDetailInfo.getString("title");
                        String tips = dataJsonObj.getString("help_toast");
                        if (EmptyUtils.isNotEmpty(tips)) {
                            // help_toast is shown through BaseActivity's showMessage whenever the
                            // server sends one.
                            showMessage(tips);
                        }
                        if (EmptyUtils.isNotEmpty(title)) {
                            mTvTitle.setText(title);
                        } else {
                            mTvTitle.setText("");
                        }
                        //获取活动背景图
                        String share_bg_img = couponDetailInfo.getString("bg_img");
                        if (EmptyUtils.isNotEmpty(share_bg_img)) {
                            // Requests the background image URL with "?imageInfo" appended,
                            // expecting JSON with width and height. It sizes the view to 375pt
                            // wide and a proportional height using integer math. For example, with
                            // 375pt at 750px, a 1080×1440 image gives 750 × 1440 / 1080 = 1000px.
                            RestClient.builder().url(share_bg_img + "?imageInfo")
                                    .raw()
                                    .success(new ISuccess() {
                                        @Override
                                        public void onSuccess(String response) {
                                            JSONObject jsonObject = JSONObject.parseObject(response);
                                            if (EmptyUtils.isNotEmpty(jsonObject)) {
                                                int width = jsonObject.getIntValue("width");
                                                int height = jsonObject.getIntValue("height");
                                                int mainWidth = AutoSizeUtils.pt2px(mContext, 375f);
                                                int mainHeight = mainWidth * height / width;
                                                ViewGroup.LayoutParams layoutParams = couponBgImg.getLayoutParams();
                                                layoutParams.height = mainHeight;
                                                layoutParams.width = mainWidth;
                                                couponBgImg.setLayoutParams(layoutParams);
                                                ImageShowUtils.load(mContext, couponBgImg, share_bg_img,
                                                        new RequestOptions()
                                                                .transform(new RoundedCornersTransformation(AutoSizeUtils.pt2px(mContext, 20f), 0, RoundedCornersTransformation.CornerType.BOTTOM))
                                                                .format(DecodeFormat.PREFER_ARGB_8888)
                                                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE));
                                            }
                                        }
                                    })
                                    .error(new GlobleError())
                                    .build()
                                    .get();
                            // The view is made visible at once, before its size arrives, so the
                            // constraint choice below already sees it as visible.
                            couponBgImg.setBackground(null);
                            couponBgImg.setVisibility(View.VISIBLE);
                        } else {
                            couponBgImg.setBackgroundDrawable(null);
                            couponBgImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_raduis_20_bottom));
                            couponBgImg.setVisibility(View.GONE);
                        }
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) couponTopScly.getLayoutParams();
                        // With a background image the top section is anchored below coupon_space,
                        // otherwise to the parent's top. -1 is ConstraintLayout's UNSET, clearing
                        // the other anchor so only one vertical constraint applies.
                        if (couponBgImg.getVisibility() == View.VISIBLE) {
                            layoutParams.topToBottom = R.id.coupon_space;
                            layoutParams.topToTop = -1;
                        } else {
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                            layoutParams.topToBottom = -1;
                        }
                        couponTopScly.setLayoutParams(layoutParams);
                        share_num = couponDetailInfo.getIntValue("sharer_num");//邀请好友数
                        if (is_get == 1) {
                            couponTitle.setText("恭喜获得");
                            couponTitle.setTextColor(Color.parseColor("#FB6F32"));
                            couponTitle.getPaint().setFakeBoldText(true);
                        } else {
                            if (is_get == -1) {
                                couponTitle.setText("来晚一步，已被抢光");
                                couponTitle.setTextColor(Color.parseColor("#919499"));
                                couponTitle.getPaint().setFakeBoldText(false);
                            } else {
                                if (share_num > 0) {
                                    couponTitle.setText("邀请" + share_num + "位好友即可获得");
                                    // The count text and an orange color are handed to
                                    // TonnyUtil.tonnyColorStyle, which styles the heading after
                                    // its text is set.
                                    TonnyUtil.tonnyColorStyle(mContext, couponTitle, String.valueOf(share_num), "#FB6F32");
                                } else {
                                    couponTitle.setTextColor(Color.parseColor("#919499"));
                                    couponTitle.setText("");
                                }
                                couponTitle.getPaint().setFakeBoldText(true);
                            }
                        }
                        couponCommit.getPaint().setFakeBoldText(true);
                        changeUiByView();
                        ruleContent = couponDetailInfo.getString("content");
                        // share_type and share_id are refreshed here, so invisCoupon always
                        // dispatches on the latest detail response.
                        share_type = couponDetailInfo.getIntValue("share_type");
                        share_id = couponDetailInfo.getString("share_id");
                        shareItem = MultipleItemEntity.builder().build();
                        shareItem.setField(CommonOb.MultipleFields.TITLE, couponDetailInfo.getString("share_title"));
                        shareItem.setField(CommonOb.MultipleFields.TEXT, couponDetailInfo.getString("share_desc"));
                        shareItem.setField(CommonOb.MultipleFields.GOODS_ID, share_id);
                        shareItem.setField(CommonOb.MultipleFields.TYPE, share_type);
                        shareItem.setField(CommonOb.MultipleFields.IMAGE_URL, couponDetailInfo.getString("share_img"));
                        shareItem.setField(CommonOb.MultipleFields.SUBTITLE, ruleContent);
                        //优惠券列表
                        JSONArray couponList = couponDetailInfo.getJSONArray("share_coupon_list");
                        int couponListSize = couponList == null ? 0 : couponList.size();
                        List<MultipleItemEntity> shareCouponList = new ArrayList<>();
                        for (int i = 0; i < couponListSize; i++) {
                            JSONObject couponJsonObject = couponList.getJSONObject(i);
                            String couponStartDate = couponJsonObject.getString("start_at");
                            String couponEndDate = couponJsonObject.getString("end_at");
                            double couponMax = couponJsonObject.getDoubleValue("max");
                            String couponMoney = couponJsonObject.getString("money");
                            int coupon_id = couponJsonObject.getIntValue("id");
                            String instructions = couponJsonObject.getString("info");
                            String couponTitle = couponJsonObject.getString("name");
                            String showTime = couponJsonObject.getString("display_time");
                            int expire_flag = couponJsonObject.getIntValue("expire_flag");
                            String condition = couponJsonObject.getString("remark");
                            int use_type = couponJsonObject.getIntValue("use_coupon_time_type");
                            // Each coupon is tagged with TYPE_INDEX, so CouponItemAdapter uses the
                            // enabled background, orange color and 30pt margin for it.
                            // use_coupon_time_type 2 shows a fixed phrase instead of display_time.
                            // max is stored as a double string, so a missing value becomes "0.0".
                            shareCouponList.add(
                                    MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.ITEM_TYPE, 3)
                                            .setField(CommonOb.MultipleFields.TITLE, condition)
                                            .setField(CommonOb.MultipleFields.TEXT, couponTitle)
                                            .setField(CommonOb.MultipleFields.TIME, use_type == 2 ? "领取后生效" : showTime)
                                            .setField(FavourableConditionFields.CONDITION, couponJsonObject.getString("title_display"))
                                            .setField(FavourableConditionFields.MINUS_PRICE, couponMoney)
                                            .setField(FavourableConditionFields.MAX, String.valueOf(couponMax))
                                            .setField(FavourableConditionFields.END_TIME, couponEndDate)
                                            .setField(CommonOb.MultipleFields.ID, coupon_id)
                                            .setField(CommonOb.MultipleFields.TAG, false)
                                            .setField(CommonOb.MultipleFields.NUMBER, couponJsonObject.getIntValue("num"))
                                            .setField(CommonOb.ExtendFields.EXTEND_14, expire_flag == 1)
                                            .setField(CommonOb.MultipleFields.STATUS, CouponType.TYPE_INDEX)
                                            .build()
                            );
                        }
                        couponAdapter.setNewData(shareCouponList);
                        //助力优惠券
                        JSONArray helper_coupon_list = couponDetailInfo.getJSONArray("helper_coupon_list");
                        int helper_coupon_list_length = helper_coupon_list == null ? 0 : helper_coupon_list.size();
                        // The tag caption and tags appear only when there is at least one helper
                        // coupon; otherwise both are hidden and given an empty adapter.
                        if (helper_coupon_list_length > 0) {
                            tvChoose.setVisibility(View.VISIBLE);
                            mLayoutGuess.setVisibility(View.VISIBLE);
                            for (int i = 0; i < helper_coupon_list_length; i++) {
                                MultipleItemEntity helperCouponItemEntity = MultipleItemEntity.builder().build();
                                JSONObject helperCouponObj = helper_coupon_list.getJSONObject(i);
                                helperCouponItemEntity.setField(CommonOb.MultipleFields.TEXT, helperCouponObj.getString("limit"));
                                helperCouponItemEntity.setField(CommonOb.MultipleFields.NUMBER, helperCouponObj.getIntValue("num"));
                                flowData.add(helperCouponItemEntity);
                            }
                            mLayoutGuess.setAdapter(getTagAdapter(flowData));
                        } else {
                            flowData = new ArrayList<>();
                            tvChoose.setVisibility(View.GONE);
                            mLayoutGuess.setVisibility(View.GONE);
                            mLayoutGuess.setAdapter(getTagAdapter(new ArrayList<>()));
                        }
                        //助力人员
                        JSONArray helper_list = couponDetailInfo.getJSONArray("helper_list");
                        int listLength = helper_list == null ? 0 : helper_list.size();
                        // Avatars are set only when helpers exist. With none, the freshly created
                        // adapter stays empty and mAvatarList keeps its previous visibility.
                        if (listLength > 0) {
                            List<MultipleItemEntity> entities = new ArrayList<>();
                            mAvatarList.setVisibility(View.VISIBLE);
                            for (int i = 0; i < listLength; i++) {
                                MultipleItemEntity itemEntity = MultipleItemEntity.builder().build();
                                itemEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 1);
                                JSONObject jsonObject = helper_list.getJSONObject(i);
                                itemEntity.setField(CommonOb.MultipleFields.AVATAR, jsonObject.getString("avatar"));
                                itemEntity.setField(CommonOb.MultipleFields.ID, jsonObject.getString("id"));
                                entities.add(itemEntity);
                            }
                            helperItemAdapter.setNewData(entities);
                        }
                        //显示底部
                        if (share_num - listLength > 0) {
                            MultipleItemEntity mineEntity = MultipleItemEntity.builder().build();
                            // The add tile is shareItem itself, with its item type switched to 2
                            // so the helper adapter uses the add layout.
                            mineEntity = shareItem;
                            mineEntity.setField(CommonOb.MultipleFields.ITEM_TYPE, 2);
                            boolean fromSharer = false;
                            // Scans the adapter for an existing type-2 tile so the add tile is
                            // appended at most once.
                            if (helperItemAdapter != null) {
                                //拿到adapter数据
                                List<MultipleItemEntity> data = helperItemAdapter.getData();
                                int size = data == null ? 0 : data.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        MultipleItemEntity itemEntity = data.get(i);
                                        if (EmptyUtils.isNotEmpty(itemEntity) && itemEntity.getItemType() == 2) {
                                            fromSharer = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!fromSharer) {
                                //仅仅处理底部
                                helperItemAdapter.addData(mineEntity);
                            }
                            couponCommit.getShapeDrawableBuilder()
                                    .setSolidColor(Color.parseColor("#00A0E9"))
                                    .buildBackgroundDrawable();
                            couponCommit.setTextColor(Color.parseColor("#FFFFFF"));
                            // The click handler is registered through RxViewUtil.timeClicks and
                            // calls invisCoupon, which shares according to share_type.
                            RxViewUtil.timeClicks(couponCommit, o -> invisCoupon());
                        } else {
                            couponCommit.getShapeDrawableBuilder()
                                    .setSolidColor(Color.parseColor("#E6E6E6"))
                                    .buildBackgroundDrawable();
                            // Clearing the click listener leaves a grey button that does nothing
                            // when tapped.
                            couponCommit.setOnClickListener(null);
                            couponCommit.setTextColor(Color.parseColor("#60646B"));
                        }
                        List<MultipleItemEntity> data = helperItemAdapter.getData();
                        int dataSize = data == null ? 0 : data.size();
                        // At most five columns. With fewer items the span equals the count, and
                        // with zero items the span is kept at 1, since GridLayoutManager rejects 0.
                        if (dataSize > 5) {
                            mAvatarList.setLayoutManager(new GridLayoutManager(mContext, 5));
                            // The spacing decoration is added only when none is attached, so
                            // repeated loads do not stack spacing.
                            if (mAvatarList.getItemDecorationCount() == 0) {
                                mAvatarList.addItemDecoration(new GridSpaceItemDecoration(5
                                        , AutoSizeUtils.pt2px(mContext, 16f)
                                        , AutoSizeUtils.pt2px(mContext, 16f)));
                            }
                        } else {
                            mAvatarList.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, dataSize)));
                            if (mAvatarList.getItemDecorationCount() == 0) {
                                mAvatarList.addItemDecoration(new GridSpaceItemDecoration(dataSize
                                        , AutoSizeUtils.pt2px(mContext, 16f)
                                        , AutoSizeUtils.pt2px(mContext, 16f)));
                            } else {
                                // Swaps the first decoration for one built with the current count,
                                // so spacing matches the new column number after a reload.
                                try {
                                    RecyclerView.ItemDecoration decoration = mAvatarList.getItemDecorationAt(0);
                                    if (decoration != null) {
                                        mAvatarList.removeItemDecoration(decoration);
                                    }
                                    mAvatarList.addItemDecoration(new GridSpaceItemDecoration(dataSize
                                            , AutoSizeUtils.pt2px(mContext, 16f)
                                            , AutoSizeUtils.pt2px(mContext, 16f)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mAvatarList.setAdapter(helperItemAdapter);
                        // Runs after the helper-count branch, so an activity with status 0 or 2
                        // always ends with a grey, inert button.
                        if (p_status == 0 || p_status == 2) {
                            couponCommit.getShapeDrawableBuilder()
                                    .setSolidColor(Color.parseColor("#E6E6E6"))
                                    .buildBackgroundDrawable();
                            couponCommit.setOnClickListener(null);
                            couponCommit.setTextColor(Color.parseColor("#60646B"));
                        }
                        // sharer_coupon_str has to be set before getCouponGoodsList, since the
                        // request reads it. page is still 1 on the first load and after a refresh.
                        sharer_coupon_str = couponDetailInfo.getString("sharer_coupon_str");
                        getCouponGoodsList();
                        //获取分享弹窗
                        int is_show_popup = couponDetailInfo.getIntValue("is_show_popup");
                        // Kept in a field because showCouponShare reads the helper popup images
                        // from it rather than from a parameter.
                        couponShareList = couponDetailInfo.getJSONArray("helper_popup_img");
                        String sharer_popup_img = couponDetailInfo.getString("sharer_popup_img");
                        //显示弹窗逻辑
                        showCouponShare(is_show_popup, sharer_popup_img);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Shows pMsg in the tip view when it has text, and otherwise empties and hides the tip.
     */
    private void changeUiByView() {
        if (EmptyUtils.isNotEmpty(pMsg)) {
            couponTips.setText(pMsg);
            couponTips.setVisibility(View.VISIBLE);
        } else {
            couponTips.setText("");
            couponTips.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the coupon list, the two-column goods grid with its load-more listener, and the scroll
     * listener before getListInfo. The response callbacks write into couponAdapter and adapter, so
     * both must exist first.
     */
    private void initView() {
        mPtr.setOnRefreshListener(this);
        couponAdapter = new CouponItemAdapter(new ArrayList<>());
        mCouponList.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponList.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(new LiveSortDecoration(mContext));
        adapter = new CouponSearchAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        initListener();
        //获取数据
        getListInfo();
    }

    /**
     * Detects the bottom of the scroll view: the listener fires load-more when scrollY equals the
     * content height minus the viewport height. For example, 3000px of content in a 1200px view
     * fires at scrollY 1800, and again each time that exact offset is reached.
     */
    private void initListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //v就是NestedScrollView
                View contentView = v.getChildAt(0);
                //滚动到底部时加载更多
                if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
                    onLoadMoreRequested();
                }
                Rect rect = new Rect();
                scrollView.getHitRect(rect);
            }
        });
    }


    @OnClick({R2.id.icon_back})
    public void onBack() {
        onBackPressed();
    }

    /**
     * Opens the description route with the rule text from the latest detail response, which is an
     * empty string until a response arrives.
     */
    @OnClick({4747})
    public void onRuleShow() {
        ARouter.getInstance().build("/activity/main/content/desc")
                .withString("title", "规则")
                .withString("content", ruleContent)
                .navigation();
    }

    /**
     * Builds one IndexCouponWindow per helper popup image, giving each the shared couponPops map
     * and its index. When a window is dismissed without its "not deal" flag, it removes its own
     * index from the map. If others remain it shows the window at the next index when one is
     * there; if the map is now empty and is_show_popup is 1, it shows the sharer popup.
     * Separately, the sharer popup is shown at once whenever is_show_popup is 1.
     */
    private void showCouponShare(int is_show_popup, String sharer_popup_img) {
        if (couponShareList != null) {
            if (couponShareList.size() > 0) {
                SparseArray<IndexCouponWindow> couponPops = new SparseArray<>();
                for (int i = 0; i < couponShareList.size(); i++) {
                    String img = couponShareList.getString(i);
                    IndexCouponWindow window = new IndexCouponWindow(mContext, couponPops, img, "", i);
                    window.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (!window.isNotDealDismiss()) {
                                int index = window.getIndex();
                                couponPops.remove(index);
                                if (couponPops.size() > 0) {
                                    // Only index + 1 is tried. If that index has already been
                                    // removed, nothing further is shown from this dismissal.
                                    IndexCouponWindow showPop = couponPops.get(index + 1);
                                    if (showPop != null) {
                                        showPop.showPopupWindow();
                                    }
                                } else {
                                    if (is_show_popup == 1) {
                                        new IndexCouponWindow(mContext, sharer_popup_img).showPopupWindow();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        if (is_show_popup == 1) {
            new IndexCouponWindow(mContext, sharer_popup_img).showPopupWindow();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Shares getCouponGoodsList with the scroll-bottom listener; both request the current page
        // value.
        getCouponGoodsList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page must reset before getListInfo, because the detail callback chains into
        // getCouponGoodsList, which then replaces the grid with page 1.
        page = 1;
        getListInfo();
    }

    /**
     * Binds coupon rows from the shared coupon layout, and also handles the CouponType values this
     * screen never creates.
     */
    private class CouponItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {
        public CouponItemAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_activity_condition_mine_undo, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            showUndo(helper, item);
        }

        /**
         * Chooses a background, an accent color and a right margin for the source text from the
         * entry's CouponType. It fills the text fields, shows "x N张" for counts above 1, and
         * prefixes the price with "¥". Right after the switch, tvUse, tvUse2 and tvAfterTimeTag
         * are hidden for every type. The 30pt margin stays only for TYPE_ORDER,
         * TYPE_GOOD_DETAIL_COUPON, TYPE_GOOD_DETAIL_EXCHANGE_FREE, TYPE_INDEX and
         * TYPE_INDEX_EXCHANGE_FREE; every other type sets it to 0.
         */
        private void showUndo(BaseViewHolder helper, MultipleItemEntity entity) {
            try {
                AppCompatTextView tvTitle = (AppCompatTextView) helper.getView(R.id.tvTitle);
                View layoutContent = helper.getView(R.id.layoutContent);
                AppCompatTextView tvSystem = (AppCompatTextView) helper.getView(R.id.tvSystem);
                AppCompatTextView tvTime = (AppCompatTextView) helper.getView(R.id.tvTime);
                AppCompatTextView tvMinusPrice = (AppCompatTextView) helper.getView(R.id.tvMinusPrice);
                AppCompatTextView tvCondition = (AppCompatTextView) helper.getView(R.id.tvCondition);
                LinearLayoutCompat ivImage = (LinearLayoutCompat) helper.getView(R.id.ivImage);
                IconTextView iconSelect = (IconTextView) helper.getView(R.id.iconSelect);
                AppCompatTextView tvUse = (AppCompatTextView) helper.getView(R.id.tvUse);
                AppCompatTextView tvUse2 = (AppCompatTextView) helper.getView(R.id.tvUse2);
                AppCompatImageView ivTag = helper.getView(R.id.ivTag);
                AppCompatTextView tvAfterTimeTag = helper.getView(R.id.tvAfterTimeTag);
                TextBoldView tvNumber = helper.getView(R.id.tvNumber);

                String title = (String) entity.getField(CommonOb.MultipleFields.TITLE);
                String text = (String) entity.getField(CommonOb.MultipleFields.TEXT);
                String time = (String) entity.getField(CommonOb.MultipleFields.TIME);
                String condition = (String) entity.getField(FavourableConditionFields.CONDITION);
                String price = (String) entity.getField(FavourableConditionFields.MINUS_PRICE);
                // A missing STATUS makes the switch below throw a NullPointerException, which the
                // catch turns into a printed trace and a toast.
                CouponType type = (CouponType) entity.getField(CommonOb.MultipleFields.STATUS);
                //文本
                tvTime.setText(time);
                tvTitle.setText(text);
                tvSystem.setText(title);
                tvCondition.setText(condition);

                int bgResId = R.mipmap.ec_coupon_bg;
                int colorResId = R.color.ec_color_fb6a2b;
                int margin = 30;
                switch (type) {
                    case TYPE_ORDER:
                        iconSelect.setVisibility(View.VISIBLE);
                        tvUse.setVisibility(View.INVISIBLE);
                        tvUse.setText("立即领取");
                        ivTag.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        break;
                    case TYPE_MINE_UNDO:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        margin = 0;
                        break;
                    case TYPE_MINE_DOING:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.GONE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                        bgResId = R.mipmap.ec_coupon_bg;
                        colorResId = R.color.ec_color_fb6a2b;
                        margin = 0;
                        break;
                    case TYPE_MINE_DONE:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.GONE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                        bgResId = R.mipmap.ec_coupon_bg;
                        colorResId = R.color.ec_color_text_919499;
                        margin = 0;
                        break;
                    case TYPE_GOOD_DETAIL_COUPON:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("立即领取");
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                            int status = (int) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                            // EXTEND_1 carries a status where 2 or more counts as done; for
                            // example, status 2 shows the tag and hides the use button.
                            boolean isDone = status >= 2;
                            ivTag.setVisibility(isDone ? View.VISIBLE : View.GONE);
                            bgResId = R.mipmap.ec_coupon_bg_enable;
                            tvUse.setVisibility(isDone ? View.GONE : View.VISIBLE);
                            colorResId = isDone ? R.color.ec_color_fb6a2b : R.color.ec_color_fb6a2b;
                        } else {
                            ivTag.setVisibility(View.GONE);
                        }
                        ivTag.setBackgroundResource(R.drawable.ios_ec_coupon_doing);
                        break;
                    case TYPE_GOOD_DETAIL_EXCHANGE_FREE:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("立即领取");
                        ivImage.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        if (entity.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                            int status = (int) entity.getField(CommonOb.ExtendFields.EXTEND_1);
                            boolean isDone = status >= 2;
                            ivTag.setVisibility(isDone ? View.VISIBLE : View.GONE);
                            bgResId = isDone ? R.mipmap.ec_coupon_bg : R.mipmap.ec_coupon_bg_enable;
                            tvUse.setVisibility(isDone ? View.GONE : View.VISIBLE);
                            colorResId = isDone ? R.color.ec_color_text_919499 : R.color.ec_color_fb6a2b;
                        } else {
                            ivTag.setVisibility(View.GONE);
                        }
                        ivTag.setBackgroundResource(R.mipmap.ec_coupon_already_get);
                        break;
                    case TYPE_EXCHANGE_FREE_DOING:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.GONE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setBackgroundResource(R.mipmap.ec_coupon_doing);
                        ivImage.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg;
                        colorResId = R.color.ec_color_text_919499;
                        margin = 0;
                        break;
                    case TYPE_EXCHANGE_FREE_DONE:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.GONE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.VISIBLE);
                        ivImage.setVisibility(View.GONE);
                        ivTag.setBackgroundResource(R.mipmap.ec_coupon_done);
                        bgResId = R.mipmap.ec_coupon_bg;
                        colorResId = R.color.ec_color_text_919499;
                        margin = 0;
                        break;
                    case TYPE_EXCHANGE_FREE_UNDO:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        margin = 0;
                        break;
                    case TYPE_INDEX:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("立即领取");
                        ivTag.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        break;
                    case TYPE_INDEX_EXCHANGE_FREE:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("立即领取");
                        ivTag.setVisibility(View.GONE);
                        ivImage.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        break;
                    case TYPE_COUPON_CENTER:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.VISIBLE);
                        tvUse.setText("赠送");
                        ivTag.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg_enable;
                        colorResId = R.color.ec_color_fb6a2b;
                        margin = 0;
                        break;
                    default:
                        iconSelect.setVisibility(View.GONE);
                        tvUse.setVisibility(View.GONE);
                        tvUse.setText("使用");
                        ivTag.setVisibility(View.GONE);
                        bgResId = R.mipmap.ec_coupon_bg;
                        colorResId = R.color.ec_color_text_919499;
                        margin = 0;
                        break;
                }
                tvUse.setVisibility(View.GONE);
                tvUse2.setVisibility(View.GONE);
                tvAfterTimeTag.setVisibility(View.GONE);
                //number
                int number = entity.getField(CommonOb.MultipleFields.NUMBER);
                if (number > 1) {
                    tvNumber.setText("x  " + number + "张");
                } else {
                    tvNumber.setText("");
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvSystem.getLayoutParams();
                layoutParams.rightMargin = AutoSizeUtils.pt2px(mContext, margin);
                tvSystem.setLayoutParams(layoutParams);
                //布局背景
                if (layoutContent != null) {
                    layoutContent.setBackgroundResource(bgResId);
                }
                //颜色
                int color = ContextCompat.getColor(mContext, colorResId);
                tvCondition.setTextColor(color);
                tvMinusPrice.setTextColor(color);
                // Example: price "5" becomes "¥5". The spans over range 0..1 cover only the "¥",
                // giving it a 20pt size and the TopSpan in the row's accent color.
                String end_price = "¥" + price;
                SpannableString spannableString = new SpannableString(end_price);
                spannableString.setSpan(new AbsoluteSizeSpan(AutoSizeUtils.pt2px(mContext, 20f)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TopSpan(AutoSizeUtils.pt2px(mContext, 20f), color), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMinusPrice.setText(spannableString);
                helper.addOnClickListener(R.id.tvUse);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        }
    }

    /**
     * Helper avatar grid. Type 1 rows load a round avatar from AVATAR, and type 2 is the add tile,
     * whose layout needs no data. The item types must be registered in init() before any data is
     * bound.
     */
    private class HelperItemAdapter extends BaseMultiItemQuickAdapter<MultipleItemEntity, MultipleViewHolder> {
        public HelperItemAdapter(List<MultipleItemEntity> data) {
            super(data);
            init();
        }

        private void init() {
            addItemType(1, R.layout.item_coupon_activity_avator);
            addItemType(2, R.layout.item_coupon_activity_add_avator);
        }

        @Override
        protected void convert(MultipleViewHolder helper, MultipleItemEntity item) {
            switch (item.getItemType()) {
                case 1:
                    AppCompatImageView user = helper.getView(R.id.item_c_img);
                    String headImg = (String) item.getField(CommonOb.MultipleFields.AVATAR);
                    ImageShowUtils.load(mContext, user, headImg, ImageOptionUtils.getCircleAvatarOptions());
                    helper.getLayoutPosition();
                    break;
                case 2:
                    AppCompatImageView plus = helper.getView(R.id.item_c_img);
                    helper.getLayoutPosition();
                    break;
            }
        }
    }


    /**
     * Gives the tag layout a new adapter over the list passed in; getListInfo passes flowData
     * itself when there are helper coupons.
     */
    private TagAdapter<MultipleItemEntity> getTagAdapter(List<MultipleItemEntity> data) {
        return new TagCouponAdapter(data);
    }

    /**
     * Renders one helper-coupon tag with its limit text and a "x N张" count when N is above 1. The
     * separator is hidden on the last tag, judged by flowData's size rather than the adapter's own
     * list. The first tag gets no top margin and each later one 8pt.
     */
    private class TagCouponAdapter extends TagAdapter<MultipleItemEntity> {
        public TagCouponAdapter(List<MultipleItemEntity> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, MultipleItemEntity t) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.flowlayout_coupon_item, parent, false);
            AppCompatTextView ivCoupon = view.findViewById(R.id.ivCoupon);
            AppCompatTextView ivDun = view.findViewById(R.id.ivDun);
            AppCompatTextView ivNumber = view.findViewById(R.id.ivNumber);
            String lableName = (String) t.getField(CommonOb.MultipleFields.TEXT);
            // NUMBER is unboxed directly. getListInfo sets it on every helper tag, reading a
            // missing "num" as 0.
            int number = (int) t.getField(CommonOb.MultipleFields.NUMBER);
            if (EmptyUtils.isNotEmpty(lableName)) {
                ivCoupon.setText(lableName);
            } else {
                ivCoupon.setText("");
            }
            if (number > 1) {
                ivNumber.setText("x" + number + "张");
            } else {
                ivNumber.setText("");
            }
            if (position == flowData.size() - 1) {
                ivDun.setVisibility(View.GONE);
            } else {
                ivDun.setVisibility(View.VISIBLE);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCoupon.getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = AutoSizeUtils.pt2px(mContext, 8f);
            }
            ivCoupon.setLayoutParams(layoutParams);
            return view;
        }
    }
}

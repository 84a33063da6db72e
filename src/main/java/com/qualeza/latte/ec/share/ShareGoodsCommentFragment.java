/*
 * Builds a shareable image of one product review. The review is fetched by the id passed to
 * newInstance, and its goods, score, reviewer and picture-grid views are filled in. The QR code
 * comes from the server when the "share_type" preference is "mp"; otherwise a share link is
 * encoded locally. Once the QR image is shown, bitmapIsReady is set and any registered listener is
 * told, after which getShareBitmap can draw the whole scroll content into one Bitmap. A delayed
 * check compares the content height with the host activity's pager height to show or hide a scroll
 * tip.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.ec.good.goodscomment.ImageGridAdapter;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShareGoodsCommentFragment extends BaseEcFragment {
    @BindView(R2.id.layoutShareContent)
    NestedScrollView layoutShareContent;

    @BindView(R2.id.iv_comment_avatar)
    ImageView ivAvatar;

    @BindView(R2.id.ivAvatarQr)
    ImageView ivAvatarQr;

    @BindView(R2.id.ivQr)
    ImageView ivQr;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.layout_tips)
    View layoutTips;

    @BindView(R2.id.layout_info)
    View layout_info;

    /**
     * Stays false until a QR image is in place; getShareBitmap refuses to draw while it is false.
     */
    private boolean bitmapIsReady;
    /**
     * Review id read from the "id" argument and sent as review_id to the share-info endpoint.
     */
    private int reviewId;
    /**
     * Set from the share-info response and used both in the mini-program scene and in the local
     * share link.
     */
    private int goodsId;
    int type;
    @BindView(R2.id.tv_goods_sold)
    TextView tvGoodsSold;

    /**
     * Optional callback fired once the QR image is ready; null means nobody is waiting.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;

    //minip
    private int is_default;
    /**
     * Scene sent to the QR endpoint as "goodsId,pinParamOrUserId,memberType". For goods 15, no
     * pinParam, user 42 and member type 1 this gives "15,42,1"; with user id 0 it gives "15,,1".
     */
    private String mScene = "";

    String shareTitle = "";

    private String goods_thumb = "";
    //拼单id
    private String pinParam;
    // 带参数url
    private String url = "";
    boolean disable_share;

    /**
     * The review id is stored under "id", which is the key onBindView reads back, so the fragment
     * should be created through this method.
     */
    public static com.qualeza.latte.ec.share.ShareGoodsCommentFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ShareGoodsCommentFragment fragment = new ShareGoodsCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.share_goods_comment_bag;
    }


    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        reviewId = getArguments().getInt("id");
        // initView runs first so that the view fields and pictureAdapter used by the response
        // handler are assigned before any response can arrive.
        initView();
        getInfo();
        String shareType;
        // Any failure while reading the preference falls back to "mp", which is the same default
        // used when the key is absent.
        try {
            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
            shareType = "mp";
        }
        if ("mp".equals(shareType)) {
            ivAvatarQr.setVisibility(View.VISIBLE);
            ImageShowUtils.load(mContext, ivAvatarQr, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
        } else {
            // In non "mp" mode the QR is built locally once getInfo() has returned goodsId, so here
            // only the avatar overlay is hidden.
            ivAvatarQr.setVisibility(View.GONE);
        }
        // Any touch on the scroll content hides the tip; returning false leaves the event to the
        // scroll view, so scrolling still works.
        layoutShareContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                layoutTips.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Returns how many pixels of the view are visible. The scroll view's hit rect only seeds the
     * Rect, and getLocalVisibleRect overwrites it with the view's own visible area. The result is
     * 0 when no part of the view is visible.
     */
    public static int getVisibleHeightInScrollView(View view, NestedScrollView scrollView) {
        Rect visibleRect = new Rect();
        scrollView.getHitRect(visibleRect);
        // view在屏幕的可视区域
        boolean isVisible = view.getLocalVisibleRect(visibleRect);
        if (isVisible) {
            // 返回 view 可见部分的高度
            return visibleRect.height();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loads the review's share data and fills every content view from the response. Depending on
     * the share type, it then either calls getQr or builds the QR code on the spot.
     */
    private void getInfo() {
        RestClient.builder()
                .url("v1/review/get-review-share-info")
                .params("review_id", reviewId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response without "data" or "goods_info" throws here inside the
                        // callback, and none of the views are filled.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        JSONObject goodsInfo = data.getJSONObject("goods_info");
                        String imgSrc = goodsInfo.getString("thumb");
                        String title = goodsInfo.getString("title");
                        // getIntValue yields 0 when goods_id is missing, and that 0 would then go
                        // into the scene and the link.
                        goodsId = data.getIntValue("goods_id");
                        String shareType;
                        try {
                            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
                        } catch (Exception e) {
                            e.printStackTrace();
                            shareType = "mp";
                        }
                        if ("mp".equals(shareType)) {
                            final long user_id = DataBaseUtil.getUserId();
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(goodsId);
                            stringBuffer.append(",");
                            // A non-empty pinParam takes the middle slot; otherwise the user id is
                            // used, and a user id of 0 leaves the slot empty.
                            if (!TextUtils.isEmpty(pinParam))
                                stringBuffer.append(pinParam);
                            else stringBuffer.append((user_id == 0) ? "" : user_id);
                            stringBuffer.append("," + DataBaseUtil.getMemberType());
                            mScene = stringBuffer.toString();
                            getQr();
                        } else {
                            final long user_id = DataBaseUtil.getUserId();
                            // Link type 1 is used for a plain goods share and type 2 when pinParam
                            // is present, which also adds pin_param to the query string.
                            if (TextUtils.isEmpty(pinParam))
                                url = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + goodsId + "&uid=" + user_id + "&share_from=goods_img&app_type=android&share_user=" + user_id + "&is_can_wholesale=0");
                            else
                                url = ShareUtil.shareLink(2, "h5/index.html#/goodsDetail?id=" + goodsId + "&uid=" + user_id + "&share_from=goods_img&app_type=android&share_user=" + user_id + "&pin_param=" + pinParam + "&is_can_wholesale=0");
                            // The QR bitmap is generated synchronously, so bitmapIsReady can be set as soon
                            // as it is built, unlike the "mp" path, which waits for a network image.
                            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url, AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60), "UTF-8",
                                    "H", "0", Color.BLACK, Color.WHITE);
                            //二维码image
                            bitmapIsReady = true;
                            ImageShowUtils.load(mContext, ivQr, bitmap);
                            // Notifies straight away, because the locally built QR needs no
                            // loading.
                            if (onImageReadyListener != null)
                                onImageReadyListener.onImageReady();
                        }
                        String goodsSubTitle = goodsInfo.getString("subtitle");
                        double marketPrice = goodsInfo.getDoubleValue("market_price");
                        double shopPrice = goodsInfo.getDoubleValue("shop_price");
                        String buyNumStr = data.getString("buy_num_str");

                        ImageShowUtils.load(mContext, mIvGoodThumb, imgSrc, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)));
                        mTvGoodsName.setText(title);
                        mTvGoodsSubInfo.setText(goodsSubTitle);
                        // Both prices go through TonnyUtil.doubleTrans and get a yuan prefix; the
                        // market price is then drawn struck through as the original price.
                        mTvGoodsShopPrice.setText("¥" + TonnyUtil.doubleTrans(shopPrice));
                        mTvGoodsMarketPrice.setText("¥" + TonnyUtil.doubleTrans(marketPrice));
                        mTvGoodsMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                        tvGoodsSold.setText(buyNumStr);

                        String rate_1_name = data.getString("rate_1_name");
                        String rate_1 = data.getString("rate_1");

                        JSONObject top = data.getJSONObject("top");
                        String score_title = top.getString("title");
                        String score = top.getString("score");
                        String score_str = top.getString("score_str");
                        String score_star = top.getString("score_star");

                        mTvStarNumber.setText(score);
                        mTvStarString.setText(score_str);
                        mTvStarTitle.setText(score_title);
                        // Float.parseFloat throws on a null or non-numeric score_star, which stops
                        // the rest of this handler from binding.
                        mRateBar.setRating(Float.parseFloat(score_star));

                        JSONObject userInfo = data.getJSONObject("user_info");
                        String avatar = userInfo.getString("avatar");
                        String nickname = userInfo.getString("nickname");
                        ImageShowUtils.load(mContext, ivAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
                        mTvCommentName.setText(nickname);

                        String buy_times = data.getString("buy_times");
                        String sku_name = data.getString("sku_name");
                        String content = data.getString("content");
                        String created_at = data.getString("created_at");
                        // The repeat-purchase badge shows only for more than one purchase: "1"
                        // hides it and "3" shows "3次购买". An unparsable value keeps it visible.
                        try {
                            if (Integer.parseInt(buy_times) > 1) {
                                mTvBuyCount.setVisibility(View.VISIBLE);
                            } else {
                                mTvBuyCount.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTvBuyCount.setVisibility(View.VISIBLE);
                        }
                        mTvBuyCount.setText(buy_times + "次购买");
                        mTvCommentSku.setText(sku_name);
                        mTvReviewContent.setText(content);
                        mTvCommentTime.setText(created_at);
                        int is_quality = data.getIntValue("is_quality");
                        // An is_quality value of 1 shows the quality-review mark; any other value,
                        // or a missing one, hides it.
                        mIvPerfectComment.setVisibility(is_quality == 1 ? View.VISIBLE : View.GONE);

                        mTvStarStringGoods.setText(rate_1_name);
                        // rate_1 is parsed the same way as score_star, so a missing value throws
                        // here too.
                        mRateBarGoods.setRating(Float.parseFloat(rate_1));

                        //图片
                        final JSONArray imgs = data.getJSONArray("img");
                        // A missing img array is treated as empty and hides the grid.
                        int n = imgs == null ? 0 : imgs.size();
                        if (n > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            MultipleItemEntity mMultipleItemEntity;
                            List<MultipleItemEntity> entities = new ArrayList<>();
                            List<MultipleItemEntity> itemArrayList = new ArrayList<>();
                            for (int i = 0; i < n; i++) {
                                JSONObject jsonObj = imgs.getJSONObject(i);
                                final MultipleItemEntity multipleItemEntity = MultipleItemEntity.builder()
                                        .setField(CommonOb.MultipleFields.IMAGE_URL, jsonObj.getString("src"))
                                        .setField(CommonOb.MultipleFields.TAG, jsonObj.getString("type"))
                                        .build();
                                // Only video entries carry a duration under TIME.
                                if("video".equals(jsonObj.getString("type"))){
                                    multipleItemEntity.setField(CommonOb.MultipleFields.TIME,jsonObj.getString("time"));
                                }
                                itemArrayList.add(multipleItemEntity);
                            }
                            // All media are wrapped in a single entity whose item type is the
                            // media count. For example, 3 images give item type 3 and one row
                            // holding the 3-item list, so the adapter can pick its layout by
                            // count.
                            mMultipleItemEntity = MultipleItemEntity.builder()
                                    .setItemType(n)
                                    .setField(CommonOb.MultipleFields.IMAGE_ARRAYS, itemArrayList)
                                    .build();
                            entities.add(mMultipleItemEntity);
                            pictureAdapter.setNewData(entities);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }

                        // 内容超出可视高度时显示提示
                        layoutShareContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A height of 0 means the view has not been laid out, and the
                                    // tip is left as it is.
                                    if (layoutShareContent.getHeight() > 0) {
                                        FragmentActivity fragmentActivity = getActivity();
                                        // The comparison is done only when hosted by
                                        // ShareGoodsCommentActivity, since that activity supplies
                                        // the pager height.
                                        if (fragmentActivity instanceof ShareGoodsCommentActivity) {
                                            int avaliablleHeight = (int) (((ShareGoodsCommentActivity) fragmentActivity).getViewPagerHeight() * 0.88f);
                                            if (avaliablleHeight >= layoutShareContent.getHeight()) {
                                                layoutTips.setVisibility(View.GONE);
                                            } else layoutTips.setVisibility(View.VISIBLE);
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500L);
                    }
                })
                .build()
                .get();
    }

    /**
     * Asks the server for a mini-program QR code for the goods detail page, using mScene built in
     * getInfo. The returned call is added to mCalls.
     */
    private void getQr() {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsDetail")
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String qrUrl = data.getString("qr_url");
                        is_default = data.getIntValue("is_default");
                        // When is_default is 1, the avatar overlay is hidden, and getShareBitmap
                        // will keep refusing to draw.
                        ivAvatarQr.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                        // The QR is loaded from its URL with rounded corners. The listener sets
                        // the ready flag only on success; a failed load leaves bitmapIsReady
                        // false.
                        ImageShowUtils.load(mContext, ivQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                bitmapIsReady = true;
                                if (onImageReadyListener != null)
                                    onImageReadyListener.onImageReady();
                                // Returning false lets Glide go on and put the image into ivQr.
                                return false;
                            }
                        });
                    }

                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Returns the rendered share image only when the QR is ready and not the server's default.
     * Otherwise it shows a wait message and returns null, so callers must handle null.
     */
    public Bitmap getShareBitmap() {
        if (bitmapIsReady && is_default == 0) {
            return getBitmap();
        } else showMessage("请等待二维码图片加载成功后再下载");
        return null;
    }

    /**
     * Registers the listener that the QR paths call once the image is ready.
     */
    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
        this.onImageReadyListener = onImageReadyListener;
    }

    /**
     * Clears the listener so that a later QR load notifies no one.
     */
    public void removeOnReady() {
        this.onImageReadyListener = null;
    }

    /**
     * Only the non-"mp" path sets url; in "mp" mode this returns the initial empty string.
     */
    public String getShareWebPageUrl() {
        return url;
    }

    /**
     * Draws the scroll view's full content, not only its visible part, into a new Bitmap. The
     * width is the scroll view's width and the height is the sum of its children's heights.
     */
    public Bitmap getBitmap() {
        int h = 0;
        Bitmap bitmap;

        // Summing the child heights gives the full scrollable height, which can be larger than the
        // scroll view's own height.
        for (int i = 0; i < layoutShareContent.getChildCount(); i++) {
            h += layoutShareContent.getChildAt(i).getHeight();
        }
        try {
            // ARGB_8888 creation failures, an OutOfMemoryError included, fall back to the
            // half-size RGB_565 format.
            bitmap = Bitmap.createBitmap(layoutShareContent.getWidth(), h, Bitmap.Config.ARGB_8888);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = Bitmap.createBitmap(layoutShareContent.getWidth(), h, Bitmap.Config.RGB_565);
        }
        // The canvas draws straight into the bitmap, so the returned bitmap holds everything
        // layoutShareContent draws.
        Canvas canvas = new Canvas(bitmap);
        layoutShareContent.draw(canvas);
        return bitmap;
    }

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * These views are looked up by hand in initView rather than through the generated binding.
     */
    private ScaleRatingBar mRateBarGoods, mRateBar;
    private ImageView mIvGoodThumb;
    private ImageView mIvImage;
    private TextView mTvStarNumber, mTvStarString, mTvStarTitle, mTvStarStringGoods, mTvCommentTime, mTvCommentSku, mTvGoodsSubInfo, mTvGoodsMarketPrice, mTvGoodsShopPrice, mTvReviewContent, mTvTips;
    private ShapeTextView mTvBuyCount;
    private TextBoldView mTvGoodsName, mTvCommentName, mTvText;
    private ImageView mIvPerfectComment;
    private View mSplit;
    private ConstraintLayout mLayoutTips, mLayoutComment;
    private CardView mLayoutCard;
    private ShapeConstraintLayout mLayoutGoodsInfo;
    private RecyclerView mRecyclerView;
    private ImageGridAdapter pictureAdapter;
    /**
     * Finds the content views inside parentView and attaches an empty ImageGridAdapter; getInfo
     * later fills it through setNewData.
     */
    private void initView() {
        mLayoutCard = parentView.findViewById(R.id.layoutCard);
        mLayoutGoodsInfo = parentView.findViewById(R.id.layout_goods_info);
        mIvGoodThumb = parentView.findViewById(R.id.iv_good_thumb);
        mTvGoodsName = parentView.findViewById(R.id.tv_goods_name);
        mTvGoodsSubInfo = parentView.findViewById(R.id.tv_goods_sub_info);
        mTvGoodsShopPrice = parentView.findViewById(R.id.tv_goods_shop_price);
        mTvGoodsMarketPrice = parentView.findViewById(R.id.tv_goods_market_price);
        mTvText = parentView.findViewById(R.id.tvText);
        mIvImage = parentView.findViewById(R.id.iv_image);
        mTvStarNumber = parentView.findViewById(R.id.tv_star_number);
        mTvStarString = parentView.findViewById(R.id.tv_star_string);
        mTvStarTitle = parentView.findViewById(R.id.tv_star_title);
        mRateBar = parentView.findViewById(R.id.rate_bar);
        mSplit = parentView.findViewById(R.id.split);
        mLayoutComment = parentView.findViewById(R.id.layout_comment);
        mIvPerfectComment = parentView.findViewById(R.id.iv_perfect_comment);
        mTvCommentName = parentView.findViewById(R.id.tv_comment_name);
        mTvBuyCount = parentView.findViewById(R.id.tv_buy_count);
        mTvCommentSku = parentView.findViewById(R.id.tv_comment_sku);
        mTvCommentTime = parentView.findViewById(R.id.tv_comment_time);
        mRateBarGoods = parentView.findViewById(R.id.rate_bar_goods);
        mTvStarStringGoods = parentView.findViewById(R.id.tv_star_string_goods);
        mTvReviewContent = parentView.findViewById(R.id.tv_review_content);
        mRecyclerView = parentView.findViewById(R.id.recyclerView);


        pictureAdapter = new ImageGridAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(pictureAdapter);
    }
}

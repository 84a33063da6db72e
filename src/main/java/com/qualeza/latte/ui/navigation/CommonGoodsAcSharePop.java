/*
 * Builds a bottom popup for sharing a goods activity or ranking page: the constructor inflates the
 * layout, reads share fields from a MultipleItemEntity, builds an H5 link and a mini-program path,
 * fills in the user's name and avatar, and wires the share, cancel and save buttons. A QR code is
 * either fetched from the server through getQr, using the scene string kept in mScene, or drawn
 * locally from the link. The poster shows either one custom image sized by a separate image-info
 * request, or a goods grid with a half-height header image. Saving asks for storage permission,
 * renders mLayoutShare into a bitmap and writes it to a file.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestClientBuilder;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * All setup happens in the constructor, and the network callbacks finish it later. Saving reads
 * mLayoutShare's current width and height, so the popup must already be laid out on screen before
 * onSaveImage is called.
 */
public class CommonGoodsAcSharePop extends BasePopupWindow {

    public String COMMON_SHARE_H5 = "h5/index.html#/ActivityPage?id=";
    private Context context;
    private AppCompatImageView avatarImg;
    private AppCompatTextView nameTv;
    private AppCompatTextView nameStuffTv;
    private View mLayoutNestRoot, mLayoutShare;
    private RecyclerView recyclerView;
    private CommAcItemAdapter mAdapter;
    private AppCompatImageView mIvQr, mIvQrShare;
    private AppCompatImageView mIvQrAvatar, mIvQrShareAvatar;
    private List<MultipleItemEntity> data;

    /**
     * H5 link for the share buttons and the local QR code. It is set only when shareType is 0 or 1
     * and stays null for any other value.
     */
    private String url;
    /**
     * Mini-program path passed as the last argument to both share calls. It stays "" when
     * shareType is neither 0 nor 1.
     */
    private String mpPath = "";
    /**
     * Set to true once a QR image exists: at once for the locally drawn QR code, or when Glide
     * finishes loading the server QR into either view.
     */
    private boolean bitmapIsReady = false;

    private String goods_thumb;
    private String goods_title;
    private String content;
    private int goods_id = 0;
    String name;
    private long userId = 0;
    /**
     * Scene string sent as the "scene" parameter of getQr. It must be assigned before getQr runs.
     */
    private String mScene = "";
    private CardView mCardView;
    private AppCompatTextView mPopAcShareTitle;
    private LinearLayoutCompat mLayoutSave;
    private AppCompatTextView mShareTip;
    private ConstraintLayout mPopAcShareRlRoot;

    public CommonGoodsAcSharePop(Context context, MultipleItemEntity entity, int shareType, String hot_title, String shareBgImg) {
        super(context);
        // The layout must be inflated first, because every findViewById below looks inside this
        // content view.
        setContentView(createPopupById(R.layout.pop_share_goods_activity_layout));
        this.context = context;
        int memberType = DataBaseUtil.getMemberType();

        name = DataBaseUtil.getUserInfo().getName();
        userId = DataBaseUtil.getUserId();

        avatarImg = (AppCompatImageView) findViewById(R.id.pop_ac_share_avatar);
        mLayoutNestRoot = findViewById(R.id.pop_ac_share_nest);
        mLayoutShare = findViewById(R.id.pop_ac_share_bg);
        nameTv = (AppCompatTextView) findViewById(R.id.pop_ac_share_name);
        nameStuffTv = (AppCompatTextView) findViewById(R.id.pop_ac_share_name_stuff);
        mIvQr = (AppCompatImageView) findViewById(R.id.pop_ac_share_ivMini);
        mIvQrAvatar = (AppCompatImageView) findViewById(R.id.pop_ac_share_qrAvatar);
        mIvQrShare = (AppCompatImageView) findViewById(R.id.pop_ac_share_ivMini_share);
        mIvQrShareAvatar = (AppCompatImageView) findViewById(R.id.pop_ac_share_qrAvatar_share);
        mShareTip = (AppCompatTextView) findViewById(R.id.pop_ac_share_tip_share);
        recyclerView = (RecyclerView) findViewById(R.id.pop_ac_share_list);
        // The share id feeds the H5 link, the mini-program path and the QR scene below.
        String id = entity.getField(CommonOb.Share.SHARE_ID);
        mCardView = (CardView) findViewById(R.id.pop_ac_share_card);
        mPopAcShareTitle = (AppCompatTextView) findViewById(R.id.pop_ac_share_title);
        mLayoutSave = (LinearLayoutCompat) findViewById(R.id.layoutSave);
        mPopAcShareRlRoot = (ConstraintLayout) findViewById(R.id.pop_ac_share_rl_root);

        goods_title = entity.getField(CommonOb.Share.SHARE_TITLE);
        content = entity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = entity.getField(CommonOb.Share.SHARE_IMG);
        data = entity.getField(CommonOb.MultipleFields.LIST);
        String page_total_ids = entity.getField(CommonOb.Share.SHARE_TOTAL_ID);
        // Holds the same value as userId; it is used only in the link and path query strings.
        long rankId = DataBaseUtil.getUserId();

        // For example, with id "8" and rankId 42, url becomes
        // "h5/index.html#/GoodsRank?goods_id=8&uid=42" and mpPath becomes
        // "pages/goodsDetail/goodsRank/goodsRank?id=8&rid=42". The prefix fields are declared
        // further down, but instance initializers run before the constructor body, so they are
        // already set here.
        if (shareType == 0) {
            url = COMMON_RANK_SHARE_H5 + id + "&uid=" + rankId;
            mpPath = "pages/goodsDetail/goodsRank/goodsRank?id=" + id + "&rid=" + rankId;

        } else if (shareType == 1) {
            // Ranking type 1 adds page_total_ids, hot_title and shareBgImg to the path, with each
            // value appended as given.
            StringBuffer sb = new StringBuffer();
            StringBuffer sbmpPath = new StringBuffer();
            sb.append(COMMON_RANK_SHARE_H5_NEW).append(id).append("&page_total_ids=")
                    .append(page_total_ids).append("&uid=").append(rankId);
            sbmpPath.append("pages/goodsDetail/goodsRank/goodsRank").append("?ranktype=1").append("&page_total_ids=")
                    .append(page_total_ids).append("&act_id=").append(id).append("&hot_title=").append(hot_title)
                    .append("&rid=").append(rankId).append("&hot_bg=").append(shareBgImg);
            url = sb.toString();
            mpPath = sbmpPath.toString();
        }

        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        // The same avatar goes into three views with circular options. With no avatar, those views
        // keep whatever the layout gives them.
        if (EmptyUtils.isNotEmpty(avatar)) {
            ImageShowUtils.load(context, mIvQrShareAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
            ImageShowUtils.load(context, mIvQrAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
            ImageShowUtils.load(context, avatarImg, avatar, ImageOptionUtils.getCircleAvatarOptions());
        }

        // This cast needs nameTv's parent in the layout to be a LinearLayoutCompat.
        LinearLayoutCompat.LayoutParams top1LayoutParams = (LinearLayoutCompat.LayoutParams) nameTv.getLayoutParams();

        //名字
        if (memberType > 1) {
            // For memberType above 1, a present name gets zero margins and the suffix view. A
            // missing name gets margins of 6 and 16 px and no suffix.
            if (EmptyUtils.isNotEmpty(name)) {
                nameTv.setText(name);
                top1LayoutParams.setMargins(0, 0, 0, 0);
                nameStuffTv.setVisibility(View.VISIBLE);
            } else {
                top1LayoutParams.setMargins(6, 0, 16, 0);
                nameStuffTv.setVisibility(View.GONE);
            }
            nameTv.setLayoutParams(top1LayoutParams);
            // The name is capped at 5 ems here to leave room for the suffix view.
            nameTv.setMaxEms(5);
        } else {
            // Other member types never show the suffix, so the name may take up to 10 ems.
            if (EmptyUtils.isNotEmpty(name)) {
                nameTv.setText(name);
            }
            nameStuffTv.setVisibility(View.GONE);
            nameTv.setMaxEms(10);
            top1LayoutParams.setMargins(6, 0, 16, 0);
            nameTv.setLayoutParams(top1LayoutParams);
        }
        String goodsShareTotalTitle;
        String goodsShareTotalContent;
        String goodsNickName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(goodsNickName)) {
            goodsNickName = "";
        }
        // Keeps the first three characters and masks the rest: "Alexander" becomes "Ale**". A name
        // of three characters or fewer is kept whole.
        if (goodsNickName.length() > 3) {
            goodsNickName = goodsNickName.substring(0, 3) + "**";
        }
        // With no nickname, the texts start with the plain recommend prefix. Otherwise the masked
        // name goes in brackets first, e.g. "【Ale**】推荐：" followed by the title.
        if (EmptyUtils.isEmpty(goodsNickName)) {
            goodsShareTotalTitle = "推荐：" + goods_title;
            goodsShareTotalContent = "推荐：" + content;
        } else {
            goodsShareTotalTitle = "【" + goodsNickName + "】推荐：" + goods_title;
            goodsShareTotalContent = "【" + goodsNickName + "】推荐：" + content;
        }

        findViewById(R.id.click_wx).setOnClickListener(v -> {
            // Index 0 passes the raw title, the masked content and the masked title, while index 1
            // passes the masked title and the raw content. The two buttons therefore build
            // different text sets.
            ShareUtil.shareWithSafe(0, goods_title, goodsShareTotalContent, goods_thumb, url, "", goodsShareTotalTitle, mpPath);
        });

        findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            ShareUtil.shareWithSafe(1, goodsShareTotalTitle, content, goods_thumb, url, "", "", mpPath);
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            // This guard avoids calling dismiss when the popup is not showing.
            if (isShowing()) {
                dismiss();
            }
        });
        findViewById(R.id.layoutSave).setOnClickListener(v -> {
            onSaveImage();
        });
        // Needs recyclerView and data, which are both assigned earlier in the constructor.
        initAdapter(entity);
        AppCompatImageView bgShareImg = (AppCompatImageView) findViewById(R.id.pop_ac_share_img_bg);
        AppCompatImageView bgShareImgHalf = (AppCompatImageView) findViewById(R.id.pop_ac_share_img_bg_half);

        AppCompatTextView timeShare = (AppCompatTextView) findViewById(R.id.pop_ac_share_time);
        AppCompatImageView logImgSmall = (AppCompatImageView) findViewById(R.id.pop_ac_share_log_small);

        AppCompatTextView line = (AppCompatTextView) findViewById(R.id.pop_ac_share_line);
        String share_img = entity.getField(CommonOb.Share.SHARE_BACKGROUND);
        String shareEnd = entity.getField(CommonOb.Share.SHARE_END);
        String share_img_custom = entity.getField(CommonOb.Share.SHARE_CUSTOM);
        String background_color = entity.getField(CommonOb.Share.SHARE_BACKGROUND_COLOR);
        String share_type = "mp";
        // A failed preference read leaves share_type at "mp", so the server QR path is the
        // fallback.
        try {
            share_type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("mp".equals(share_type)) {
            // scene: "<id>,<uid>,<memberType>", uid left empty when not logged in
            StringBuffer sb = new StringBuffer();
            // With an empty id the scene starts with a comma. For example, userId 345 and
            // memberType 2 give ",345,2", and with id "12" the scene is "12,345,2".
            if (EmptyUtils.isEmpty(id)) {

                sb.append(",");
                sb.append(userId == 0 ? "" : userId);
                sb.append("," + DataBaseUtil.getMemberType());
            } else {
                sb.append(id);
                sb.append(",");
                sb.append(userId == 0 ? "" : userId);
                sb.append("," + DataBaseUtil.getMemberType());
            }

            mScene = sb.toString();
            // Must come after mScene is assigned, because getQr sends that field.
            getQr();
        } else {
            // This branch draws the QR code on the device from ShareUtil.shareLink(1, url), as a
            // 64 pt square converted to pixels, and puts the same bitmap into both QR views.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, url), AutoSizeUtils.pt2px(context, 64), AutoSizeUtils.pt2px(context, 64),
                    "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            // The bitmap is created synchronously, so it is ready immediately.
            bitmapIsReady = true;

            ImageShowUtils.load(context, mIvQrShare, bitmap);
            ImageShowUtils.load(context, mIvQr, bitmap);
        }


        // A value of 1 shows the poster card, the save button and the title. Any other value hides
        // all three and keeps only the end time and the small logo.
        if ((int) entity.getField(CommonOb.Share.SHARE_IS_SHOW_IMG) == 1) {
            // A custom image replaces the goods grid, the divider line, the time and the logo.
            if (EmptyUtils.isNotEmpty(share_img_custom)) {


                final int[] img_width = {0};
                final int[] img_height = {0};
                final int[] real_height = {0};
                // The custom image is fitted to a width of 329 pt converted to pixels.
                int real_width = AutoSizeUtils.pt2px(context, 329);

                // MeasureSpec value 0 is UNSPECIFIED, so h is the card's natural content height
                // before layout.
                mCardView.measure(0, 0);
                int h = mCardView.getMeasuredHeight();

                ConstraintLayout.LayoutParams imgBgDummyLayoutParams = (ConstraintLayout.LayoutParams) bgShareImg.getLayoutParams();
                imgBgDummyLayoutParams.height = h;


                // The image-info request runs asynchronously, and the constructor keeps going
                // without waiting for its success callback.
                RestClientBuilder builder = RestClient.builder().url(share_img_custom + "?imageInfo").raw();
                builder.success(new CommonGoodsAcSharePopSuccessCallback(img_width, img_height, real_height, real_width, bgShareImg, context, share_img_custom))
                        .error(new GlobleError()).build().get();

                recyclerView.setVisibility(View.GONE);
                line.setVisibility(View.INVISIBLE);
                mPopAcShareRlRoot.setBackground(null);
                timeShare.setVisibility(View.GONE);
                logImgSmall.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams top1LayoutParams2 = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
                // The top margin is 60% of the card height: h = 1200 gives 720 px. The other three
                // margins are 10 pt.
                top1LayoutParams2.setMargins(AutoSizeUtils.pt2px(context, 10), (int) (h * 0.6), AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));
                mPopAcShareRlRoot.setLayoutParams(top1LayoutParams2);
                // In this layout the root block is hidden, and the share QR, its avatar and the
                // tip are shown instead.
                mPopAcShareRlRoot.setVisibility(View.GONE);
                mIvQrShareAvatar.setVisibility(View.VISIBLE);
                mIvQrShare.setVisibility(View.VISIBLE);
                mShareTip.setVisibility(View.VISIBLE);
            } else {
                // Without a custom image, the list layout is used: the root block is visible with
                // a rounded background, and the share QR views are hidden.
                mPopAcShareRlRoot.setVisibility(View.VISIBLE);
                mIvQrShareAvatar.setVisibility(View.GONE);
                mIvQrShare.setVisibility(View.GONE);
                mShareTip.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams top1LayoutParams3 = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
                mPopAcShareRlRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.raduis_8_ec_ffffff));
                mPopAcShareRlRoot.setLayoutParams(top1LayoutParams3);
                top1LayoutParams3.setMargins(AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 0),
                        AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));

                recyclerView.setVisibility(View.VISIBLE);

                // background_color must be a format that Color.parseColor accepts, such as
                // "#RRGGBB", or parseColor throws IllegalArgumentException.
                if (EmptyUtils.isNotEmpty(background_color)) {
                    mLayoutShare.setBackgroundColor(Color.parseColor(background_color));
                    mLayoutNestRoot.setBackgroundColor((Color.parseColor(background_color)));
                }
                if (EmptyUtils.isNotEmpty(share_img)) {
                    // The header image height is set later, from its real aspect ratio, in
                    // updateImageBy7N.
                    updateImageBy7N(bgShareImgHalf, share_img);
                }
                line.setVisibility(View.VISIBLE);

                if (EmptyUtils.isNotEmpty(shareEnd)) {
                    // The end-time text gets a fixed "ends" suffix.
                    timeShare.setText(shareEnd + " 专场结束");
                    timeShare.setVisibility(View.VISIBLE);
                } else {
                    timeShare.setVisibility(View.GONE);
                }
                logImgSmall.setVisibility(View.VISIBLE);

            }
            mCardView.setVisibility(View.VISIBLE);
            mLayoutSave.setVisibility(View.VISIBLE);
            mPopAcShareTitle.setVisibility(View.VISIBLE);
        } else {
            mCardView.setVisibility(View.GONE);
            mLayoutSave.setVisibility(View.GONE);
            mPopAcShareTitle.setVisibility(View.GONE);
            if (EmptyUtils.isNotEmpty(shareEnd)) {
                timeShare.setText(shareEnd + " 专场结束");
                timeShare.setVisibility(View.VISIBLE);
            } else {
                // Here the time is set INVISIBLE rather than GONE when absent, so it still takes
                // up its space in the layout.
                timeShare.setVisibility(View.INVISIBLE);
            }
            logImgSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The constructor's "?imageInfo" answer for the custom image (CommonGoodsAcSharePopSuccessCallback).
     */
    static void _lambda$new$4(int[] img_width, int[] img_height, int[] real_height, int real_width, AppCompatImageView bgShareImg, Context context, String share_img_custom, String response) {
        // The height keeps the aspect ratio at the fixed width. For a 1080×1920 image and
        // real_width 987, real_height = 1920 × 987 / 1080 = 1754 in integer math.
        JSONObject jsonObject1 = JSONObject.parseObject(response);
        // If the parsed object is empty, the view keeps its size and no image is loaded.
        if (EmptyUtils.isNotEmpty(jsonObject1)) {
            img_width[0] = jsonObject1.getIntValue("width");
            img_height[0] = jsonObject1.getIntValue("height");
            real_height[0] = img_height[0] * real_width / img_width[0];

            ViewGroup.LayoutParams imgBgLayoutParams = bgShareImg.getLayoutParams();
            imgBgLayoutParams.height = real_height[0];
            imgBgLayoutParams.width = real_width;
            bgShareImg.setLayoutParams(imgBgLayoutParams);
            ImageShowUtils.load(context, bgShareImg, share_img_custom);
        }
    }

    /**
     * Sizes and loads the half-height header image. It asks the server for the image's width and
     * height, scales the height to a fixed width, and then loads the image into the view.
     */
    private void updateImageBy7N(AppCompatImageView bgShareImgHalf, String share_img) {
        final int[] img_width = {0};
        final int[] img_height = {0};
        // The width is 375 pt minus 23 pt on each side. At 3 px per pt, that is 1125 − 69 × 2 =
        // 987 px.
        int real_width = AutoSizeUtils.pt2px(context, 375) - AutoSizeUtils.pt2px(context, 23) * 2;
        final int[] real_height = {0};

        if (EmptyUtils.isNotEmpty(share_img)) {
            RestClientBuilder builder2 = RestClient.builder().url(share_img + "?imageInfo").raw();
            // This callback runs after the constructor has returned, so the view first appears at
            // its layout size.
            builder2.success(response -> {
                JSONObject jsonObject1 = JSONObject.parseObject(response);
                if (EmptyUtils.isNotEmpty(jsonObject1)) {
                    img_width[0] = jsonObject1.getIntValue("width");
                    img_height[0] = jsonObject1.getIntValue("height");
                    // Multiplying before dividing keeps the precision: a 750×400 image gives 400 ×
                    // 987 / 750 = 526 px.
                    real_height[0] = img_height[0] * real_width / img_width[0];

                    ViewGroup.LayoutParams ImgLayoutParams = bgShareImgHalf.getLayoutParams();
                    ImgLayoutParams.height = real_height[0];
                    ImgLayoutParams.width = real_width;
                    bgShareImgHalf.setLayoutParams(ImgLayoutParams);
                    ImageShowUtils.load(context, bgShareImgHalf, share_img);
                }
            }).error(new GlobleError()).build().get();

        }
    }


    /**
     * Sets up the goods grid over the entity's LIST field.
     */
    private void initAdapter(MultipleItemEntity entity) {
        GridLayoutManager gridLayoutManager = null;
        if (EmptyUtils.isNotEmpty(entity)) {
            if (entity.containsKey(CommonOb.Share.SHARE_GRID)) {
                // The entity may set the column count. Without SHARE_GRID, the grid has 3 columns.
                int grid = entity.getField(CommonOb.Share.SHARE_GRID);
                gridLayoutManager = new GridLayoutManager(context, grid);
            } else {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }
        }
        mAdapter = new CommAcItemAdapter(data);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * Binds each goods entity to one grid cell, showing its share image, title and price.
     */
    protected class CommAcItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public CommAcItemAdapter(List<MultipleItemEntity> list) {
            super(R.layout.item_common_ac_goods_share, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) {
                return;
            }
            // The local name and url hide the popup fields that have the same names.
            String name = item.getField(CommonOb.MultipleFields.TITLE);
            String url = item.getField(CommonOb.MultipleFields.SHARE_IMG);
            double price = item.getField(CommonOb.GoodFields.SHOP_PRICE);
            AppCompatImageView goodsImg = helper.getView(R.id.item_pop_ac_share_img);
            AppCompatTextView titleTv = helper.getView(R.id.item_pop_ac_share_title);
            AppCompatTextView priceTv = helper.getView(R.id.item_pop_ac_share_price);

            ImageShowUtils.load(mContext, goodsImg, url);
            if (EmptyUtils.isNotEmpty(name)) {
                titleTv.setText(name);
            }
            // The price is unboxed from the entity and formatted by doubleTrans.
            if (EmptyUtils.isNotEmpty(price)) {
                priceTv.setText("¥" + doubleTrans(price));
            }
        }
    }


    /**
     * Drops ".0" from whole numbers: 12.0 gives "12" because round(12.0) − 12.0 is 0. A value of
     * 12.5 gives "12.5" because 13 − 12.5 is 0.5.
     */
    private static String doubleTrans(double num) {
        if (Math.round(num) - num == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    /**
     * Used by the constructor: shareType 0 adds the id after "goods_id=", and shareType 1 adds it
     * after "id=".
     */
    public String COMMON_RANK_SHARE_H5 = "h5/index.html#/GoodsRank?goods_id=";
    public String COMMON_RANK_SHARE_H5_NEW = "h5/index.html#/GoodsRank?id=";


    /**
     * POSTs mScene and the fixed ranking page to the QR endpoint. On success, it loads the
     * returned image into both QR views and sets the avatar overlay visibility.
     */
    private void getQr() {

        RestClient.builder().url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsRank/goodsRank")
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must contain a data object with "qr_url" and "is_default".
                        JSONObject object = JSON.parseObject(response);
                        JSONObject o = object.getJSONObject("data");
                        String qr = o.getString("qr_url");
                        int is_default = o.getIntValue("is_default");
                        // When is_default is 1, both QR avatar overlays are hidden.
                        mIvQrAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                        mIvQrShareAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

                        // In the grid layout, the share-area avatar stays hidden whatever
                        // is_default says.
                        if (recyclerView != null) {
                            if (recyclerView.getVisibility() == View.VISIBLE) {
                                mIvQrShareAvatar.setVisibility(View.GONE);
                            }
                        }

                        // The listener returns false, so Glide still puts the image into the view.
                        // bitmapIsReady becomes true when either QR view loads.
                        ImageShowUtils.load(context, mIvQr, qr, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                bitmapIsReady = true;
                                return false;
                            }
                        });

                        ImageShowUtils.load(context, mIvQrShare, qr, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                bitmapIsReady = true;
                                return false;
                            }
                        });

                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
    }


    /**
     * Asks for write storage permission on the current activity, showing an explanation through
     * the interceptor. The image is saved only after the grant.
     */
    public void onSaveImage() {
        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                        "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saving happens only when every requested permission was granted.
                        if (all) {
                            saveLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial is handled entirely by PermissionCallback's default behaviour.
                        super.onDenied(permissions, never);
                    }
                });
    }

    /**
     * Renders the share area and shows a toast with the file path that ShareBitmapLayout returns.
     * If the bitmap is null, it shows a toast asking the user to try again.
     */
    private void saveLocation() {
        Bitmap bitmap = getShareBitmap();
        if (bitmap != null) {
            ToastUtils.show("图片保存成功到：" + new ShareBitmapLayout(context).createShareFileByUtil(context, bitmap));
        } else {
            ToastUtils.show("获取图片失败，请过一会重试");
        }
    }

    /**
     * Re-measures mLayoutShare at exactly its current size, lays it out at the origin, and draws
     * it onto a new bitmap. A width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException, so the popup must be laid out first.
     */
    public Bitmap getShareBitmap() {
        mLayoutShare.measure(View.MeasureSpec.makeMeasureSpec(mLayoutShare.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutShare.getHeight(), View.MeasureSpec.EXACTLY));
        mLayoutShare.layout(0, 0, mLayoutShare.getMeasuredWidth(), mLayoutShare.getMeasuredHeight());

        // ARGB_8888 uses 4 bytes per pixel, so a 1000×1600 view takes about 6.4 MB.
        Bitmap bitmap = Bitmap.createBitmap(mLayoutShare.getMeasuredWidth(), mLayoutShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mLayoutShare.draw(canvas);

        return bitmap;

    }

}

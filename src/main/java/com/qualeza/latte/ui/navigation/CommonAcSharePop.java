/*
 * Builds a share-poster popup from a MultipleItemEntity: it reads the share fields and the
 * signed-in user from DataBaseUtil, fills a poster layout, and wires the share, cancel and save
 * buttons. The QR image is fetched from the server by getQr when the "share_type" preference is
 * "mp"; otherwise it is generated locally from the share link. In both cases bitmapIsReady is set
 * once a QR image is in place. The style field (1, 2 or anything else) chooses the layout: a goods
 * list over a background resized from an "?imageInfo" lookup, or, for the default style, either a
 * custom full-size image or a grid on a rounded card. The save button renders the poster view with
 * getShareBitmap and passes the bitmap to the listener registered through setListener.
 */
package com.qualeza.latte.ui.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.R;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享海报
 */
public class CommonAcSharePop extends BasePopupWindow {

    /**
     * Prefix of the H5 share link; the constructor appends the share id, uid and cpn_info to build
     * url. The field is static and non-final, so a reassignment affects only popups constructed
     * afterwards.
     */
    public static String COMMON_SHARE_H5 = "h5/index.html#/ActivityPage?id=";
    private Context context;
    private CommAcItemAdapter mAdapter;
    private CommAcItemStyle2Adapter mAdapterStyle2;
    private String name;
    private AppCompatImageView avatarImg;
    private AppCompatTextView nameTv;
    private AppCompatTextView nameStuffTv;
    private View mLayoutShare;
    private AppCompatImageView mIvQr;
    /**
     * Page path plus query for the mini-program share, built in the constructor and passed to
     * every ShareUtil.shareWithSafe call.
     */
    private String mpPath = "";
    /**
     * Becomes true when any of the three QR loads in getQr reports a ready resource, or as soon as
     * the local QR bitmap is generated; nothing in this class sets it back to false.
     */
    private boolean bitmapIsReady = false;
    private AppCompatImageView mIvWhite;
    private AppCompatImageView mIvQrAvatar;
    private int goods_id = 0;
    private long userId = 0;
    /**
     * Comma-joined scene string sent as the "scene" parameter of the QR request; it is filled in
     * only on the "mp" share path, just before getQr runs.
     */
    private String mScene = "";

    private CardView mCardView;
    private AppCompatTextView mPopAcShareTitle;
    private LinearLayoutCompat mLayoutSave;
    private ConstraintLayout mPopAcShareRlRoot;
    private String price_color = "";
    /**
     * Starts at 1 and is overwritten from SHARE_TUAN_STYLE before getQr is called; the
     * asynchronous QR callback therefore sees the entity's style.
     */
    private int style_custom = 1;
    private String userName = "";
    private String userAvator = "";
    /**
     * Stays empty unless the entity carries EXTEND_8; it is appended to url, to mpPath and, when
     * non-empty, to mScene.
     */
    private String cpnInfo = "";
    private AppCompatImageView mIvQrShare;
    private AppCompatImageView mIvQrShareAvatar;
    private AppCompatTextView mShareTip;

    /**
     * Detached view inflated by showMpStyle with the user's avatar, name and goods thumbnail; it
     * is never added to the popup's own hierarchy here, so it can only be rendered through
     * getShareBitmap(Context, View, int).
     */
    View pgMpBmap;

    private RecyclerView recyclerView;

    Bitmap share_thumb_mp = null;


    //整数价格去掉小数部分
    private static String doubleTrans(double d) {
        // A whole number equals its own rounding, so 12.0 returns "12" through the long cast,
        // while 12.5 fails the test and returns "12.5".
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * 价格文字样式：冒号前变色，¥缩小
     *
     * @param mContext
     * @param baseText
     */
    public static void tonnyShopCartMoneyStyle(Context mContext, AppCompatTextView baseText) {
        // A null view returns at once and empty text is left untouched, so this is safe to call
        // after any setText.
        if (baseText == null) return;
        String price = baseText.getText().toString();
        if (EmptyUtils.isNotEmpty(price)) {
            SpannableString spannableString = new SpannableString(price);
            // Only the first ':' is used; the text up to and including it gets the ec_text_333333
            // colour, and any text after it keeps the view's own colour.
            int index = price.indexOf(":");
            if (index != -1) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ec_text_333333)), 0, (index + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The first '¥' is shrunk to 53% of the text size; for "¥12" only index 0 changes,
            // leaving the digits at full size.
            index = price.indexOf("¥");
            if (index != -1) {
                spannableString.setSpan(new RelativeSizeSpan(0.53f), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            baseText.setText(spannableString);
        }
    }

    /**
     * 生成小程序码
     */
    private void getQr() {
        //根据小程序创建二维码
        RestClient.builder().url("v1/public/qr-code").params("scene", mScene).params("page", "pages/AutoPage/AutoPage").success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // Expects {"data":{"qr_url":...,"is_default":...}}; an is_default of 1 hides both
                // avatar overlays on the QR, and any other value shows them.
                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                String qrUrl = jsonObject.getString("qr_url");
                int isDefault = jsonObject.getIntValue("is_default");
                //分享图片处小程序码头像
                mIvQrAvatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                mIvQrShareAvatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                // Whenever the goods list is visible, the standalone QR avatar stays hidden, even
                // if is_default asked for it to be shown.
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    mIvQrShareAvatar.setVisibility(View.GONE);
                }
                // Style 2 rounds the main QR with a 36pt radius and shows the white backing image
                // mIvWhite; every other style uses a 4pt radius and hides it.
                if (style_custom != 2) {
                    ImageShowUtils.load(context, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener<Object>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide go on to display the image normally; the
                            // callback only records that a QR is ready.
                            bitmapIsReady = true;
                            return false;
                        }

                    });
                    mIvWhite.setVisibility(View.GONE);
                } else {
                    ImageShowUtils.load(context, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 36)), new RequestListener<Object>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                            bitmapIsReady = true;
                            return false;
                        }

                    });
                    mIvWhite.setVisibility(View.VISIBLE);
                }
                //手动分享二维码
                ImageShowUtils.load(context, mIvQrShare, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener<Object>() {
                    // The standalone QR view always gets the 4pt-rounded version, whatever the
                    // style, and its success also sets bitmapIsReady.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                        bitmapIsReady = true;
                        return false;
                    }

                });
            }
        }).raw().error(new GlobleError()).build().postRaw();
    }


    /**
     * Measures the given view at exactly 250pt wide and at the height passed in, lays it out at
     * the origin, and draws it into an ARGB_8888 bitmap. Because it measures the view itself, this
     * works for views such as pgMpBmap that were never attached to a window.
     */
    public Bitmap getShareBitmap(Context context, View mLayoutShareMp, int hegiht) {
        mLayoutShareMp.measure(View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.pt2px(context, 250), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hegiht, View.MeasureSpec.EXACTLY));
        mLayoutShareMp.layout(0, 0, mLayoutShareMp.getMeasuredWidth(), mLayoutShareMp.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(mLayoutShareMp.getMeasuredWidth(), mLayoutShareMp.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mLayoutShareMp.draw(canvas);
        return bitmap;

    }

    /**
     * Re-measures mLayoutShare at its current on-screen size, so call it only after the popup has
     * been shown and laid out. At zero width or height, Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    public Bitmap getShareBitmap() {
        mLayoutShare.measure(View.MeasureSpec.makeMeasureSpec(mLayoutShare.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mLayoutShare.getHeight(), View.MeasureSpec.EXACTLY));
        mLayoutShare.layout(0, 0, mLayoutShare.getMeasuredWidth(), mLayoutShare.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(mLayoutShare.getMeasuredWidth(), mLayoutShare.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mLayoutShare.draw(canvas);
        return bitmap;

    }

    /**
     * Goods rows read from the entity's LIST field; for style 2, initAdapter narrows this to a
     * subList view of the first three rows.
     */
    private List<MultipleItemEntity> data;
    private String goods_title;
    private String goods_thumb;
    private String content;
    /**
     * H5 link used by both share buttons; see the worked example where it is assembled.
     */
    private String url;

    /**
     * 根据分享数据初始化海报
     *
     * @param context
     * @param itemEntity
     */
    public CommonAcSharePop(Context context, MultipleItemEntity itemEntity) {
        super(context);
        // The content view has to be set first, because every findViewById call below looks up
        // inside it.
        this.setContentView(createPopupById(R.layout.pop_share_activity_layout));
        this.context = context;

        int memberType = DataBaseUtil.getMemberType();
        name = DataBaseUtil.getUserInfo().getName();
        userId = DataBaseUtil.getUserId();
        userName = name;
        userAvator = DataBaseUtil.getUserInfo().getAvatar();
        avatarImg = this.findViewById(R.id.pop_ac_share_avatar);
        mLayoutShare = this.findViewById(R.id.pop_ac_share_bg);
        nameTv = this.findViewById(R.id.pop_ac_share_name);
        nameStuffTv = this.findViewById(R.id.pop_ac_share_name_stuff);
        mIvQr = this.findViewById(R.id.pop_ac_share_ivMini);
        mIvWhite = this.findViewById(R.id.pop_ac_share_white);
        mIvQrAvatar = this.findViewById(R.id.pop_ac_share_qrAvatar);
        mIvQrShare = this.findViewById(R.id.pop_ac_share_ivMini_share);
        mIvQrShareAvatar = this.findViewById(R.id.pop_ac_share_qrAvatar_share);
        mShareTip = this.findViewById(R.id.pop_ac_share_tip_share);
        recyclerView = this.findViewById(R.id.pop_ac_share_list);
        // This cast, like the other field casts below, expects the entity to hold Strings under
        // these keys; a value of any other type throws ClassCastException.
        String shareId = (String) itemEntity.getField(CommonOb.Share.SHARE_ID);
        mCardView = this.findViewById(R.id.pop_ac_share_card);
        mPopAcShareTitle = this.findViewById(R.id.pop_ac_share_title);
        mLayoutSave = this.findViewById(R.id.layoutSave);
        mPopAcShareRlRoot = this.findViewById(R.id.pop_ac_share_rl_root);
        goods_title = (String) itemEntity.getField(CommonOb.Share.SHARE_TITLE);
        content = (String) itemEntity.getField(CommonOb.Share.SHARE_CONTENT);
        goods_thumb = (String) itemEntity.getField(CommonOb.Share.SHARE_IMG);
        if (itemEntity.containsKey(CommonOb.ExtendFields.EXTEND_8)) {
            cpnInfo = (String) itemEntity.getField(CommonOb.ExtendFields.EXTEND_8);

        }
        // For example, shareId "15", userId 8 and an empty cpnInfo give
        // "h5/index.html#/ActivityPage?id=15&uid=8&cpn_info=".
        url = COMMON_SHARE_H5 + shareId + "&uid=" + userId + "&cpn_info=" + cpnInfo;
        // With the same inputs this gives "pages/AutoPage/AutoPage?id=15&rid=8&cpn_info=".
        mpPath = "pages/AutoPage/AutoPage?id=" + shareId + "&rid=" + userId + "&cpn_info=" + cpnInfo;
        data = (List<MultipleItemEntity>) itemEntity.getField(CommonOb.MultipleFields.LIST);
        price_color = (String) itemEntity.getField(CommonOb.Share.SHARE_PRICE_COLOR);

        // The avatar is loaded into the poster and into both QR overlays only when present;
        // otherwise those views keep their layout defaults.
        String avatar = DataBaseUtil.getUserInfo().getAvatar();
        if (EmptyUtils.isNotEmpty(avatar)) {
            ImageShowUtils.load(context, avatarImg, avatar, ImageOptionUtils.getCircleAvatarOptions());
            ImageShowUtils.load(context, mIvQrAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
            ImageShowUtils.load(context, mIvQrShareAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions());
        }
        // This must run after goods_thumb, userName and userAvator are assigned above, because
        // showMpStyle reads them.
        showMpStyle();

        // The margins set below are raw pixel values, not pt conversions like the other sizes in
        // this class.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) nameTv.getLayoutParams();

        // 成员类型大于1时展示名称后缀
        if (memberType > 1) {

            // With a name, the suffix view is shown directly after the name, so the right margin
            // is 0. Without a name, the suffix is hidden and a 16px right margin takes its place.
            // The name is capped at 5 ems here and at 10 ems for lower member types.
            if (EmptyUtils.isNotEmpty(name)) {
                nameTv.setText(name);
                params.setMargins(6, 0, 0, 0);
                nameStuffTv.setVisibility(View.VISIBLE);
            } else {
                params.setMargins(6, 0, 16, 0);
                nameStuffTv.setVisibility(View.GONE);
            }
            nameTv.setLayoutParams(params);
            nameTv.setMaxEms(5);

        } else {
            // A member type of 1 or less never shows the suffix, whether or not a name is present.
            if (EmptyUtils.isNotEmpty(name)) {
                nameTv.setText(name);
            }
            nameStuffTv.setVisibility(View.GONE);
            nameTv.setMaxEms(10);
            params.setMargins(6, 0, 16, 0);
            nameTv.setLayoutParams(params);
        }



        // Names longer than three characters are cut and masked, so "abcdef" becomes "abc**";
        // shorter names are kept whole, and a null name becomes "".
        String FriendName = DataBaseUtil.getUserInfo().getName();
        if (TextUtils.isEmpty(FriendName)) FriendName = "";
        if (FriendName.length() > 3) {
            FriendName = FriendName.substring(0, 3) + "**";
        }
        String share_title = "";
        String share_content = "";
        // With no name, both texts get a plain "推荐：" prefix; otherwise the masked name is
        // bracketed in front of it.
        if (EmptyUtils.isEmpty(FriendName)) {
            share_title = "推荐：" + goods_title;
            share_content = "推荐：" + content;
        } else {
            share_title = "【" + FriendName + "】推荐：" + goods_title;
            share_content = "【" + FriendName + "】推荐：" + content;
        }
        // The lambdas below need effectively final copies of the texts built in the branches
        // above.
        String finalWx_content = share_content;
        String finalWx_title = share_title;
        this.findViewById(R.id.click_wx).setOnClickListener(v -> {
            // Channel 0 sends the raw goods title plus the prefixed content, and puts the prefixed
            // title in the later title slot.
            ShareUtil.shareWithSafe(0, goods_title, finalWx_content, goods_thumb, url, "", finalWx_title, mpPath);
        });

        this.findViewById(R.id.click_wx_f).setOnClickListener(v -> {
            // Channel 1 sends the prefixed title with the unprefixed content, and leaves the later
            // title slot empty.
            ShareUtil.shareWithSafe(1, finalWx_title, content, goods_thumb, url, "", "", mpPath);
        });
        this.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            // The isShowing check keeps a second tap from dismissing a popup that is already
            // closed.
            if (isShowing()) dismiss();
        });

        this.findViewById(R.id.layoutSave).setOnClickListener(v -> {
            if (listener != null) {
                // Nothing happens unless setListener was called; the share type is always passed
                // as an empty string.
                listener.shareBitmapSave(getShareBitmap(), "");
            }
        });

        // Unboxes the style value, so the entity must carry SHARE_TUAN_STYLE as an Integer; a
        // missing value throws NullPointerException.
        style_custom = (int) itemEntity.getField(CommonOb.Share.SHARE_TUAN_STYLE);
        // The adapter is chosen before the layout branches below, because style 2 swaps both the
        // layout manager and the row layout.
        initAdapter(itemEntity, style_custom);
        AppCompatImageView imgViewBg = this.findViewById(R.id.pop_ac_share_img_bg);
        AppCompatImageView imgViewBgHalf = this.findViewById(R.id.pop_ac_share_img_bg_half);
        AppCompatTextView endTime = this.findViewById(R.id.pop_ac_share_time);
        AppCompatImageView logImg = this.findViewById(R.id.pop_ac_share_log_small);
        AppCompatTextView endLine = this.findViewById(R.id.pop_ac_share_line);
        String share_background = (String) itemEntity.getField(CommonOb.Share.SHARE_BACKGROUND);
        String share_end = (String) itemEntity.getField(CommonOb.Share.SHARE_END);
        String share_custom = (String) itemEntity.getField(CommonOb.Share.SHARE_CUSTOM);
        String share_background_color = (String) itemEntity.getField(CommonOb.Share.SHARE_BACKGROUND_COLOR);
        String shareType = "mp";
        try {
            // If the preference cannot be read, the exception is logged and the default "mp" stays
            // in effect.
            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("mp".equals(shareType)) {
            // For shareId "15", userId 8 and member type 2 this gives "15,8,2". A cpnInfo of "c1"
            // adds ",,c1" to make "15,8,2,,c1", and a userId of 0 leaves its slot empty, as in
            // "15,,2".
            mScene = shareId + "," + (userId == 0 ? "" : userId) + "," + DataBaseUtil.getMemberType() + (TextUtils.isEmpty(cpnInfo) ? "" : ",," + cpnInfo);
            getQr();
        } else {
            // Builds a 64pt square QR from ShareUtil.shareLink(1, url) with no network round trip,
            // so readiness is marked immediately and both QR views get the same bitmap.
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, url), AutoSizeUtils.pt2px(context, 64), AutoSizeUtils.pt2px(context, 64), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            bitmapIsReady = true;
            ImageShowUtils.load(context, mIvQrShare, bitmap);
            ImageShowUtils.load(context, mIvQr, bitmap);
        }
        // 1 样式一 2 样式二 其他 默认
        int isShowImg = (int) itemEntity.getField(CommonOb.Share.SHARE_IS_SHOW_IMG);//是否展示图片
        if (style_custom == 1) {
            // Style 1 places the content root below the half-height background with 10pt side and
            // bottom margins, shows the goods list without padding or background, and hides the
            // standalone QR set.
            mPopAcShareRlRoot.setVisibility(View.VISIBLE);
            mIvQrShareAvatar.setVisibility(View.GONE);
            mIvQrShare.setVisibility(View.GONE);
            mShareTip.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams paraRoot = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
            paraRoot.topToBottom = R.id.pop_ac_share_img_bg_half;
            paraRoot.setMargins(AutoSizeUtils.pt2px(context, 10), 0, AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));
            mPopAcShareRlRoot.setLayoutParams(paraRoot);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setBackground(null);
            if (EmptyUtils.isNotEmpty(share_background_color)) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
                // this field must hold a form such as "#RRGGBB".
                mLayoutShare.setBackgroundColor(Color.parseColor(share_background_color));
            }
            if (EmptyUtils.isNotEmpty(share_background)) {
                // The half-height background is resized to the image's aspect ratio before
                // loading; see updateImageBy7N.
                updateImageBy7N(imgViewBgHalf, share_background);
            }

            endLine.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(share_end)) {
                endTime.setText(share_end + " 专场结束");
                endTime.setVisibility(View.VISIBLE);
            } else {
                endTime.setVisibility(View.GONE);
            }

            logImg.setVisibility(View.VISIBLE);
            // Only a value of 1 shows the image card and the save button; any other value hides
            // both.
            if (isShowImg == 1) {
                mCardView.setVisibility(View.VISIBLE);
                mLayoutSave.setVisibility(View.VISIBLE);
            } else {
                mCardView.setVisibility(View.GONE);
                mLayoutSave.setVisibility(View.GONE);
            }
            mPopAcShareTitle.setVisibility(View.VISIBLE);
            //底纹
            String backgroundColor = (String) itemEntity.getField(CommonOb.Share.SHARE_CUSTOM_BG_COLOR);
            //修改ConstraintLayout中shape的值
            if (mPopAcShareRlRoot != null) {
                // The cast requires the root's layout background to be a GradientDrawable;
                // recolouring it changes only the fill and keeps the shape's corners.
                GradientDrawable myGrad = (GradientDrawable) mPopAcShareRlRoot.getBackground();
                if (EmptyUtils.isNotEmpty(backgroundColor)) {
                    myGrad.setColor(Color.parseColor(backgroundColor));
                }
            }
        } else if (style_custom == 2) {
            // Style 2 sets up the same views as style 1; it differs only through initAdapter (a
            // linear list of at most three rows) and through the 36pt QR rounding in getQr.
            mPopAcShareRlRoot.setVisibility(View.VISIBLE);
            mIvQrShareAvatar.setVisibility(View.GONE);
            mIvQrShare.setVisibility(View.GONE);
            mShareTip.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams paraRoot = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
            paraRoot.topToBottom = R.id.pop_ac_share_img_bg_half;
            paraRoot.setMargins(AutoSizeUtils.pt2px(context, 10), 0, AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));
            mPopAcShareRlRoot.setLayoutParams(paraRoot);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setBackground(null);

            if (EmptyUtils.isNotEmpty(share_background_color)) {
                mLayoutShare.setBackgroundColor(Color.parseColor(share_background_color));
            }
            if (EmptyUtils.isNotEmpty(share_background)) {
                updateImageBy7N(imgViewBgHalf, share_background);
            }
            endLine.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(share_end)) {
                endTime.setText(share_end + " 专场结束");
                endTime.setVisibility(View.VISIBLE);
            } else {
                endTime.setVisibility(View.GONE);
            }
            logImg.setVisibility(View.VISIBLE);
            if (isShowImg == 1) {
                mCardView.setVisibility(View.VISIBLE);
                mLayoutSave.setVisibility(View.VISIBLE);
            } else {
                mCardView.setVisibility(View.GONE);
                mLayoutSave.setVisibility(View.GONE);
            }
            mPopAcShareTitle.setVisibility(View.VISIBLE);
            //底纹
            String backgroundColor = (String) itemEntity.getField(CommonOb.Share.SHARE_CUSTOM_BG_COLOR);
            //修改ConstraintLayout中shape的值
            if (mPopAcShareRlRoot != null) {
                GradientDrawable myGrad = (GradientDrawable) mPopAcShareRlRoot.getBackground();
                if (EmptyUtils.isNotEmpty(backgroundColor)) {
                    myGrad.setColor(Color.parseColor(backgroundColor));
                }
            }

        } else {
            if (isShowImg == 1) {
                // A custom image replaces the list poster: the image is sized from its own
                // dimensions, and the standalone QR, avatar and tip are shown instead of the
                // content root.
                if (EmptyUtils.isNotEmpty(share_custom)) {
                    final int[] imgW = {0};
                    final int[] imgH = {0};
                    final int[] imgR = {0};
                    // Target width of the custom image in pixels; the callback scales the height
                    // to keep the image's ratio.
                    final int imgRR = AutoSizeUtils.pt2px(context, 329);
                    // Passing 0 for both specs measures in UNSPECIFIED mode, giving the card's
                    // natural height before it has been laid out.
                    mCardView.measure(0, 0);
                    int cardViewH = mCardView.getMeasuredHeight();
                    ConstraintLayout.LayoutParams paraImg = (ConstraintLayout.LayoutParams) imgViewBg.getLayoutParams();
                    // This writes into the live params object, and the asynchronous callback later
                    // overwrites this height with the aspect-derived value.
                    paraImg.height = cardViewH;
                    //根据图片宽高撑开
                    RestClient.builder().url(share_custom + "?imageInfo").raw().success(new CommonAcSharePopSuccessCallback(imgW, imgH, imgR, imgRR, imgViewBg, context, share_custom))
                            .error(new GlobleError()).build().get();
                    recyclerView.setVisibility(View.GONE);
                    endLine.setVisibility(View.INVISIBLE);
                    mPopAcShareRlRoot.setBackground(null);
                    endTime.setVisibility(View.GONE);
                    logImg.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams paraRoot = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
                    // The root's top margin is 60% of the card height; for example, a 500px card
                    // gives a 300px margin. The root is hidden just below anyway.
                    paraRoot.setMargins(AutoSizeUtils.pt2px(context, 10), (int) (cardViewH * 0.6), AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));
                    mPopAcShareRlRoot.setLayoutParams(paraRoot);
                    mPopAcShareRlRoot.setVisibility(View.GONE);
                    mIvQrShareAvatar.setVisibility(View.VISIBLE);
                    mIvQrShare.setVisibility(View.VISIBLE);
                    mShareTip.setVisibility(View.VISIBLE);
                } else {

                    // Without a custom image, the default style puts the list on a rounded white
                    // card 156pt below the logo, padded 10pt top and left.
                    mPopAcShareRlRoot.setVisibility(View.VISIBLE);
                    mIvQrShareAvatar.setVisibility(View.GONE);
                    mIvQrShare.setVisibility(View.GONE);
                    mShareTip.setVisibility(View.GONE);

                    ConstraintLayout.LayoutParams paraRoot = (ConstraintLayout.LayoutParams) mPopAcShareRlRoot.getLayoutParams();
                    mPopAcShareRlRoot.setBackground(ContextCompat.getDrawable(context, R.drawable.raduis_8_ec_ffffff));
                    paraRoot.topToBottom = R.id.pop_ac_share_log;
                    paraRoot.setMargins(AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 156), AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10));
                    mPopAcShareRlRoot.setLayoutParams(paraRoot);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setPadding(AutoSizeUtils.pt2px(context, 10), AutoSizeUtils.pt2px(context, 10), 0, 0);
                    recyclerView.setBackground(ContextCompat.getDrawable(context, R.drawable.raduis_8_ec_ffffff));
                    if (EmptyUtils.isNotEmpty(share_background_color)) {
                        mLayoutShare.setBackgroundColor(Color.parseColor(share_background_color));
                    }
                    if (EmptyUtils.isNotEmpty(share_background)) {
                        // Here the background is loaded directly with 8pt rounded corners, without
                        // the aspect-ratio resize that styles 1 and 2 use.
                        ImageShowUtils.load(context, imgViewBgHalf, share_background, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 8f)));
                    }
                    endLine.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNotEmpty(share_end)) {
                        endTime.setText(share_end + " 专场结束");
                        endTime.setVisibility(View.VISIBLE);
                    } else {
                        endTime.setVisibility(View.GONE);
                    }
                    logImg.setVisibility(View.VISIBLE);
                }
                // Both image-showing sub-cases end with the card, the save button and the title
                // visible.
                mCardView.setVisibility(View.VISIBLE);
                mLayoutSave.setVisibility(View.VISIBLE);
                mPopAcShareTitle.setVisibility(View.VISIBLE);
            } else {
                // With images off, the card, save button and title are hidden, and the recycler
                // view keeps whatever visibility the layout gave it.
                mCardView.setVisibility(View.GONE);
                mLayoutSave.setVisibility(View.GONE);
                mPopAcShareTitle.setVisibility(View.GONE);
                if (EmptyUtils.isNotEmpty(share_end)) {
                    endTime.setText(share_end + " 专场结束");
                    endTime.setVisibility(View.VISIBLE);
                } else {
                    endTime.setVisibility(View.GONE);
                }
                logImg.setVisibility(View.VISIBLE);
            }

        }
    }

    //小程序样式布局
    private void showMpStyle() {
        // Inflated with no parent and not attached, so its layout params come only from the
        // inflated XML root.
        pgMpBmap = LayoutInflater.from(context).inflate(R.layout.in_mp_layout, null, false);
        ConstraintLayout userCla = pgMpBmap.findViewById(R.id.item_pg_user_cly);
        AppCompatImageView avatar = pgMpBmap.findViewById(R.id.item_pg_avatar);
        AppCompatTextView name = pgMpBmap.findViewById(R.id.item_pg_name);
        // Reads userAvator and userName, which the constructor assigns before calling this.
        ImageShowUtils.load(context, avatar, userAvator, ImageOptionUtils.getCircleAvatarOptions());
        if (EmptyUtils.isNotEmpty(userName)) {
            name.setText(userName);
        }
        AppCompatImageView imgView = pgMpBmap.findViewById(R.id.item_pg_img);
        ImageShowUtils.load(context, imgView, goods_thumb);
    }

    /**
     * The constructor's "?imageInfo" answer for the custom poster image (CommonAcSharePopSuccessCallback).
     */
    static void _lambda$new$4(int[] imgW, int[] imgH, int[] imgR, int imgRR, AppCompatImageView imgViewBg, Context context, String share_custom, String response) {
        // The response must be JSON with integer "width" and "height". For width 750, height 1000
        // and imgRR 987, the height becomes 1000*987/750 = 1316. Multiplying before dividing keeps
        // integer precision. An empty JSON object leaves the view unchanged.
        JSONObject jsonObject = JSONObject.parseObject(response);
        if (EmptyUtils.isNotEmpty(jsonObject)) {
            imgW[0] = jsonObject.getIntValue("width");
            imgH[0] = jsonObject.getIntValue("height");
            imgR[0] = imgH[0] * imgRR / imgW[0];
            ViewGroup.LayoutParams imgNew = imgViewBg.getLayoutParams();
            imgNew.height = imgR[0];
            imgNew.width = imgRR;
            imgViewBg.setLayoutParams(imgNew);
            ImageShowUtils.load(context, imgViewBg, share_custom);
        }
    }

    /**
     * Resizes a background view to the remote image's aspect ratio, then loads the image through
     * GlideApp. The size lookup is an asynchronous GET, so the resize and load happen after the
     * constructor returns.
     */
    private void updateImageBy7N(AppCompatImageView imgViewBgHalf, String background_img) {
        final int[] imgW = {0};
        final int[] imgH = {0};
        //375宽度减去两侧边距
        final int imgRR = AutoSizeUtils.pt2px(context, 375) - AutoSizeUtils.pt2px(context, 23) * 2;
        final int[] imgR = {0};
        if (EmptyUtils.isNotEmpty(background_img)) {
            RestClient.builder().url(background_img + "?imageInfo").raw().success(new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    JSONObject jsonObject = JSONObject.parseObject(response);
                    if (EmptyUtils.isNotEmpty(jsonObject)) {
                        imgW[0] = jsonObject.getIntValue("width");
                        imgH[0] = jsonObject.getIntValue("height");
                        // Same integer scaling as the custom-image callback: height * target width
                        // / width.
                        imgR[0] = imgH[0] * imgRR / imgW[0];
                        ViewGroup.LayoutParams imgNew = imgViewBgHalf.getLayoutParams();
                        imgNew.height = imgR[0];
                        imgNew.width = imgRR;
                        imgViewBgHalf.setLayoutParams(imgNew);
                        GlideApp.with(context).load(background_img).into(imgViewBgHalf);
                    }
                }
            }).error(new GlobleError()).build().get();

        }

    }

    /**
     * Style 2 shows a vertical list of at most three rows with no margins. Every other style shows
     * a grid whose column count comes from SHARE_GRID (default 3), with a 10pt left margin.
     */
    private void initAdapter(MultipleItemEntity itemEntity, int style_goods) {
        ConstraintLayout.LayoutParams paraRecyclerView = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        if (style_goods == 2) {
            int size = data == null ? 0 : data.size();
            // subList returns a view of the original list, so the adapter shares the caller's list
            // rather than holding a copy.
            if (size > 3) {
                data = data.subList(0, 3);
            }
            mAdapterStyle2 = new CommAcItemStyle2Adapter(data);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(mAdapterStyle2);
            if (style_goods == 2) {
                paraRecyclerView.setMargins(0, 0, 0, 0);
            } else {
                paraRecyclerView.setMargins(AutoSizeUtils.pt2px(context, 10), 0, 0, 0);
            }
            recyclerView.setLayoutParams(paraRecyclerView);
        } else {

            GridLayoutManager layoutManager = null;
            // The grid manager is created only when the entity is non-empty; otherwise it stays
            // null when it is set on the recycler view.
            if (EmptyUtils.isNotEmpty(itemEntity)) {
                if (itemEntity.containsKey(CommonOb.Share.SHARE_GRID)) {
                    int gridNumber = (int) itemEntity.getField(CommonOb.Share.SHARE_GRID);
                    layoutManager = new GridLayoutManager(context, gridNumber);
                } else {
                    layoutManager = new GridLayoutManager(context, 3);
                }
            }
            mAdapter = new CommAcItemAdapter(data);
            paraRecyclerView.setMargins(AutoSizeUtils.pt2px(context, 10), 0, 0, 0);
            recyclerView.setLayoutParams(paraRecyclerView);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);

        }
    }

    /**
     * Receives the rendered poster when the save button is tapped; stays null until setListener is
     * called.
     */
    private OnClickSaveShareListener listener;


    public void setListener(OnClickSaveShareListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that hands the caller the rendered poster bitmap; the save button passes an empty
     * share type.
     */
    public interface OnClickSaveShareListener {
        void shareBitmapSave(Bitmap bitmap, String shareType);
    }

    /**
     * Grid row adapter for every style except 2: a cropped image, a title and a plain "¥" price.
     */
    protected class CommAcItemAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public CommAcItemAdapter(List<MultipleItemEntity> data) {
            super(R.layout.item_common_ac_share, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {

            showImageByNormal(helper, item);
        }

        private void showImageByNormal(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) return;
            String goods_name = (String) item.getField(CommonOb.MultipleFields.TITLE);
            String goods_img = (String) item.getField(CommonOb.MultipleFields.SHARE_IMG);
            // SHOP_PRICE must be stored as a Double; the unboxing cast fails on a missing value or
            // on any other type.
            double goods_price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
            AppCompatImageView imgView = helper.getView(R.id.item_pop_ac_share_img);
            AppCompatTextView nameTv = helper.getView(R.id.item_pop_ac_share_title);
            AppCompatTextView priceTv = helper.getView(R.id.item_pop_ac_share_price);
            // Appends a crop suffix formatted with 315 for all four placeholders; GIF URLs, in
            // either letter case, get no suffix.
            String imgInfo = String.format(mContext.getString(R.string.String_image_url_crop_info), 315, 315, 315, 315);
            if (!TextUtils.isEmpty(goods_img) && (goods_img.endsWith(".gif") || goods_img.endsWith(".GIF"))) {
                imgInfo = "";
            }
            // The corner radius passes 4 through px2dip rather than through the pt conversion used
            // elsewhere in this class.
            ImageShowUtils.load(mContext, imgView, goods_img + imgInfo, ImageOptionUtils.getRoundOptions(AppUtil.px2dip(mContext, 4f)));

            if (EmptyUtils.isNotEmpty(goods_name)) {
                nameTv.setText(goods_name);
            }
            if (EmptyUtils.isNotEmpty(goods_price)) {
                // doubleTrans drops a zero fraction, so a price of 12.0 shows as "¥12".
                priceTv.setText("¥" + doubleTrans(goods_price));
            }

        }


    }

    /**
     * Row adapter for style 2: an uncropped image with a 10-unit corner radius, a price colour
     * taken from the share data, and a shrunken "¥".
     */
    protected class CommAcItemStyle2Adapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {


        public CommAcItemStyle2Adapter(List<MultipleItemEntity> data) {
            super(R.layout.item_common_ac_share_style_2, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultipleItemEntity item) {
            showImageByStyle2(baseViewHolder, item);
        }

        private void showImageByStyle2(BaseViewHolder helper, MultipleItemEntity item) {
            if (EmptyUtils.isEmpty(item)) return;
            String goods_name = (String) item.getField(CommonOb.MultipleFields.TITLE);
            String goods_img = (String) item.getField(CommonOb.MultipleFields.SHARE_IMG);
            double goods_price = (double) item.getField(CommonOb.GoodFields.SHOP_PRICE);
            AppCompatImageView imgView = helper.getView(R.id.item_pop_ac_share_img);
            AppCompatTextView nameTv = helper.getView(R.id.item_pop_ac_share_title);
            AppCompatTextView priceTv = helper.getView(R.id.item_pop_ac_share_price);
            ImageShowUtils.load(mContext, imgView, goods_img, ImageOptionUtils.getRoundOptions(10));

            if (EmptyUtils.isNotEmpty(goods_name)) {
                nameTv.setText(goods_name);
            }
            if (EmptyUtils.isNotEmpty(goods_price)) {
                priceTv.setText("¥" + doubleTrans(goods_price));
            }

            // Falls back to #FB6F32 when the share carries no price colour; a non-empty value must
            // be parseable by Color.parseColor.
            if (EmptyUtils.isNotEmpty(price_color)) {
                priceTv.setTextColor(Color.parseColor(price_color));
            } else {
                priceTv.setTextColor(Color.parseColor("#FB6F32"));
            }
            // Must run after setText and setTextColor, because it restyles the text already in the
            // view; for "¥12" only the '¥' shrinks.
            tonnyShopCartMoneyStyle(mContext, priceTv);
        }

    }
}

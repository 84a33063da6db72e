/*
 * Builds a single-product share poster with the product image, title, shop price, struck-through
 * market price, unit, closing time, the sharer's avatar and a QR code, all inside a layout that
 * getShareBitmap copies into a bitmap. onBindView reads the arguments packed by newInstance and
 * picks the QR source from the saved share_type preference. For "mp" it builds a scene string and
 * getQr asks the server for a mini-program code image; otherwise a QR bitmap is made locally from
 * a short link. bitmapIsReady and the optional listener tell the host when the QR is in place, and
 * the layout is scaled by height through AndroidAutoSize.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ec.config.util.TonnyUtil;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 单商品分享大图
 *
 */

public class ShareNewNew2BigImageFragment extends BaseEcFragment implements CustomAdapt {
    private static final String TAG = "ShareImageSingleFragmen";

    @BindView(R2.id.guidelineTop)
    Guideline mGuidelineTop;
    @BindView(R2.id.guidelineBottom)
    Guideline mGuidelineBottom;
    @BindView(R2.id.ivTitle)
    AppCompatImageView mIvTitle;
    @BindView(R2.id.ivTop)
    AppCompatImageView mIvTop;
    @BindView(R2.id.tvShopPrice)
    AppCompatTextView mTvShopPrice;
    @BindView(R2.id.tvMarketPrice)
    AppCompatTextView mTvMarketPrice;
    @BindView(R2.id.ivQr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvTime)
    AppCompatTextView mTvTime;
    @BindView(R2.id.tvUnit)
    TextView tvUnit;
    private String pic = "";
    @BindView(R2.id.layoutShare)
    ConstraintLayout mLayoutShare;
    @BindView(R2.id.ivQrAvatar)
    AppCompatImageView mIvQrAvatar;
    @BindView(R2.id.tvDes)
    TextView mTvDes;

    /**
     * Called only after a QR from the server finishes loading; the local QR path sets
     * bitmapIsReady without calling it.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;
    private ShareGridAdapter adapter;

    private int isPiFa = 0;
    private String mShareAvatar = "";
    private String mShareUserName = "";
    private String cpnInfo;

    private UserProfile userInfo;

    private String miniUrl = "";

    private String mScene = "";

    /**
     * Set to true once the QR image is in place on either path; nothing here sets it back to
     * false.
     */
    private boolean bitmapIsReady = false;

    private int shareStyle = 1;


    /**
     * shop and time must not be null, because onBindView calls contains on both. An id or uId of 0
     * is left out of the scene string.
     */
    public static ShareNewNew2BigImageFragment newInstance(int id, long uId, String image, String title, double original,
                                                           String shop, String time, String des, String unit,
                                                           int isPiFa, String cpnInfo) {
        ShareNewNew2BigImageFragment fragment = new ShareNewNew2BigImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("thumb", image);
        bundle.putString("title", title);
        bundle.putString("time", time);
        bundle.putDouble("original", original);
        bundle.putString("shop", shop);
        bundle.putLong("uid", uId);
        bundle.putString("subTitle", des);
        bundle.putString("unit", unit);
        bundle.putString("cpnInfo", cpnInfo);
        bundle.putInt("isPiFa", isPiFa);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_share_new_new_big_image_2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // If the stored user cannot be read, the avatar and name stay empty strings and binding
        // goes on.
        try {
            userInfo = DataBaseUtil.getUserInfo();
            mShareAvatar = userInfo.getAvatar();
            mShareUserName = userInfo.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pic = getArguments().getString("thumb");
        cpnInfo = getArguments().getString("cpnInfo");
        isPiFa = getArguments().getInt("isPiFa");
        String title = getArguments().getString("title");
        int id = getArguments().getInt("id");
        int share_type = getArguments().getInt("platformType", 2);
        long uId = getArguments().getLong("uid");
        double original = getArguments().getDouble("original");
        String shop = getArguments().getString("shop");
        String time = getArguments().getString("time");
        String des = getArguments().getString("subTitle");
        String unit = getArguments().getString("unit");

        //生成短链接
        String longUrl = "h5/index.html#/goodsDetail?id=" + id + "&uid=" + uId + "&share_from=goods_img&app_type=android&share_user=" + uId
                + "&is_can_wholesale=" + isPiFa
                + "&cpn_info=" + cpnInfo;
        // The long H5 link carries the product id, the sharer id twice, the wholesale flag and the
        // coupon info. The short link made from it is used only by the local QR branch below.
        String shareUrl = ShareUtil.shareLink(1, longUrl);
        int memberType = getArguments().getInt("memberType", 1);
        String type = "mp";
        // If the preference read fails, the default "mp" is kept, so the server QR path is used.
        try {
            type = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("mp".equals(type)) {
            StringBuffer stringBuffer = new StringBuffer();
            // The scene is comma-separated: id, uid, member type, then ",Q" for wholesale. Without
            // wholesale an empty field is inserted before the coupon, so the coupon info always
            // lands in the fifth field. With id 12, uid 34, member type 1 and cpnInfo "abc",
            // isPiFa 0 gives "12,34,1,,abc" and isPiFa 1 gives "12,34,1,Q,abc". An empty cpnInfo
            // ends the string after the member type or the Q.
            stringBuffer.append(id == 0 ? "" : id)
                    .append(",")
                    .append(uId == 0 ? "" : uId)
                    .append("," + DataBaseUtil.getMemberType())
                    .append(isPiFa == 0 ? "" : ",Q");
            if (isPiFa == 0) {
                stringBuffer.append(TextUtils.isEmpty(cpnInfo) ? "" : ",," + cpnInfo);
            } else {
                stringBuffer.append(TextUtils.isEmpty(cpnInfo) ? "" : "," + cpnInfo);
            }
            mScene = stringBuffer.toString();
            // getQr reads mScene, so mScene must be set first.
            getQr();
        } else {
            Bitmap bitmap;



            // The QR is drawn as a square 65pt wide, converted to pixels for this screen.
            int pt65 = AutoSizeUtils.pt2px(mContext, 65);
            bitmap = QRCodeUtil.createQRCodeBitmap(shareUrl, pt65, pt65,
                    "UTF-8", "H", "0",
                    Color.BLACK, Color.WHITE);

            // Readiness is set synchronously here, and no listener is called.
            bitmapIsReady = true;
            ImageShowUtils.load(mContext, mIvQr, bitmap);
        }
        ImageShowUtils.load(mContext, mIvTop, pic, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 10)));
        mTvTitle.setText(title);
        // For shop "99" the label reads "¥ 99"; TonnyUtil then restyles the price text.
        String realPrice = "¥ " + shop;
        String oldPrice = "市场价:¥" + TonnyUtil.doubleTrans(original);
        mTvShopPrice.setText(realPrice);
        TonnyUtil.tonnyShopCartMoneyStyleNew(getActivity(), mTvShopPrice);
        SpannableString str = new SpannableString(oldPrice);
        // The strikethrough covers the whole market-price string, prefix included.
        str.setSpan(new StrikethroughSpan(), 0, oldPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);//中划线
        mTvMarketPrice.setText(str);
        mTvMarketPrice.setVisibility(View.VISIBLE);

        tvUnit.setText(unit);
        // For a value such as "10~20" the unit label is hidden; any other value shows it.
        if (shop.contains("~")) {
            tvUnit.setVisibility(View.GONE);
        } else {
            tvUnit.setVisibility(View.VISIBLE);
        }
        ImageShowUtils.load(mContext, mIvQrAvatar, mShareAvatar, ImageOptionUtils.getCircleAvatarOptions());
        mTvDes.setText(des);
        // Text is split on the full-width colon and spaces are added after it, so "关团时间：10-01"
        // becomes "关团时间：     10-01". Only the first two parts are kept, and the "关团时间：" prefix is
        // styled black.
        if (time.contains("：")) {
            String[] times = time.split("：");
            StringBuffer buffer = new StringBuffer();
            buffer.append(times[0]);
            buffer.append("：");
            buffer.append("     ");
            buffer.append(times[1]);
            mTvTime.setText(buffer.toString());
            TonnyUtil.tonnyColorStyle(mContext, mTvTime, "关团时间：", "#000000");
        } else {
            time = time.replace("：", "        ");
            mTvTime.setText(time);
            TonnyUtil.tonnyColorStyle(mContext, mTvTime, "关团时间", "#000000");
        }
    }

    /**
     * Posts the scene and the goods-detail page path to the QR endpoint as a raw request, with
     * referrer_uid 0, and keeps the call in mCalls. On success data.qr_url is loaded into the QR
     * view, and a data.is_default of 1 hides the avatar overlay.
     */
    private void getQr() {
        RestClient client = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsDetail")
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject obj = JSON.parseObject(response);
                        JSONObject data = obj.getJSONObject("data");
                        String qrUrl = data.getString("qr_url");
                        int is_default = data.getIntValue("is_default");
                        mIvQrAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

                        ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Readiness is set before the listener runs; returning false lets
                                // Glide put the drawable into the view as usual.
                                bitmapIsReady = true;
                                if (onImageReadyListener != null) {
                                    onImageReadyListener.onImageReady();
                                }
                                return false;
                            }
                        });


                    }
                })
                .raw()
                .error(new GlobleError())
                .build();
        Call call = client.postRaw();
        mCalls.add(call);
    }

    /**
     * Copies the share layout through the view's drawing cache. Caching is switched on while this
     * runs and the cache background is forced to transparent; a cache built with another color is
     * discarded first so that it is rebuilt. Both settings are restored afterwards.
     */
    public Bitmap getShareBitmap() {
        View v = mLayoutShare;
        Bitmap screenshot = null;
        v.clearFocus();
        v.setPressed(false);
        // 判断是否开启cache
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // A null cache means no bitmap could be built, and the caller gets null.
        if (cacheBitmap == null) {
            return null;
        }
        // A copy is taken because destroyDrawingCache below releases the cache bitmap.
        screenshot = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return screenshot;
    }

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
        this.onImageReadyListener = onImageReadyListener;
    }

    public void removeOnReady() {
        this.onImageReadyListener = null;
    }

    // 按高度适配
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    // 设计图高度
    @Override
    public float getSizeInDp() {

        // With isBaseOnWidth false, AndroidAutoSize scales this fragment so that 875 design units
        // span the screen height.
        return 875;
    }
}

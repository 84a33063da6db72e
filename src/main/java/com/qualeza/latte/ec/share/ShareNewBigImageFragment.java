/*
 * Builds a shareable card for one product: the product image, a QR code, the user's avatar and a
 * 关团时间 line. onBindView reads the arguments written by newInstance and fills the views. It then
 * picks a QR source from the share_type preference. For "mp" it builds a comma-separated scene and
 * getQr fetches a code image from the server. For anything else it renders a link QR bitmap
 * locally. bitmapIsReady and the optional listener tell the caller when getShareBitmap can capture
 * mLayoutShareContent.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

/**
 * 商品单张大图分享页面,展示商品图片、分享二维码、头像和关团时间.
 * getShareBitmap() 截取分享内容区域生成图片.
 */
public class ShareNewBigImageFragment extends BaseEcFragment {

    @BindView(R2.id.imageView)
    AppCompatImageView mImageView;
    @BindView(R2.id.layoutShareContent)
    ConstraintLayout mLayoutShareContent;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.ivQr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.tvName)
    AppCompatTextView tvName;
    private String imageUrl = "";
    private String id = "";
    /**
     * Pin code from the arguments; when non-empty it fills the sharer slot of the scene and
     * selects link type 2.
     */
    private String pinParam;
    /**
     * Nonzero adds the Q marker to the scene; the link sends it as is_can_wholesale.
     */
    private int isPiFa = 0;
    private String cpnInfo;
    /**
     * Written in onBindView before getQr sends it as the scene parameter, so it must be set before
     * that call.
     */
    private String mScene = "";
    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image_new;
    }

    /**
     * The Bundle keys written here are the ones onBindView reads back, so a key renamed on one
     * side must be renamed on the other.
     */
    public static ShareNewBigImageFragment newInstance(String picPath, String time, String id, String pin, int isPiFa, String cpnInfo) {
        ShareNewBigImageFragment fragment = new ShareNewBigImageFragment();
        Bundle args = new Bundle();
        args.putString("data", picPath);
        args.putString("id", id);
        args.putString("time", time);
        args.putString("pin", pin);
        args.putInt("isPiFa", isPiFa);
        args.putString("cpnInfo", cpnInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        imageUrl = getArguments().getString("data");
        String time = getArguments().getString("time");
        id = getArguments().getString("id");
        pinParam = getArguments().getString("pin");
        isPiFa = getArguments().getInt("isPiFa");
        cpnInfo = getArguments().getString("cpnInfo");
        mLayoutShareContent.setVisibility(View.VISIBLE);
        // Both callbacks dismiss the LatteLoader so it stops whether the product image loads or
        // fails. Returning false lets Glide go on with its normal handling of the result.
        ImageShowUtils.load(mContext, mImageView, imageUrl, null, new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                LatteLoader.newInstace().stopLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                LatteLoader.newInstace().stopLoading();
                return false;
            }
        });

        String shareType;
        // Any failure reading the preference falls back to "mp", so the mini-program scene path is
        // the default.
        try {
            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            shareType = "mp";
            e.printStackTrace();
        }
        long userId = DataBaseUtil.getUserId();
        Bitmap bitmap;
        // Scene example: id 12, userId 34, member type M, isPiFa 1, cpnInfo c gives "12,34,M,Q,c".
        // With isPiFa 0 it gives "12,34,M,,c".
        if ("mp".equals(shareType)) {
            // 小程序码 scene: id,分享人,会员类型[,Q][,优惠券信息]
            StringBuffer spScene = new StringBuffer();
            spScene.append(id).append(",");
            if (!TextUtils.isEmpty(pinParam)) {
                spScene.append(pinParam);
            } else {
                // A userId of 0 leaves the sharer slot empty, e.g. "12,,M".
                spScene.append(userId == 0 ? "" : userId);
            }
            spScene.append("," + DataBaseUtil.getMemberType());
            spScene.append(isPiFa == 0 ? "" : ",Q");
            // The coupon takes the slot after Q when a Q is in the built text. Otherwise an extra
            // comma keeps an empty slot where Q would be, so the coupon stays in the same
            // position.
            if (spScene.toString().contains("Q")) {
                spScene.append(TextUtils.isEmpty(cpnInfo) ? "" : "," + cpnInfo);
            } else {
                spScene.append(TextUtils.isEmpty(cpnInfo) ? "" : ",," + cpnInfo);
            }
            mScene = spScene.toString();
            // The avatar starts visible here; getQr may hide it once the server reports a default
            // code.
            mIvAvatar.setVisibility(View.VISIBLE);
            getQr();
        } else {
            // Renders the share link as a QR bitmap of 60pt by 60pt converted to pixels. The link
            // carries the pin_param parameter only when pinParam is non-empty.
            bitmap = QRCodeUtil.createQRCodeBitmap(!TextUtils.isEmpty(pinParam) ?
                    ShareUtil.shareLink(2, "h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId + "&share_from=goods_img&app_type=android" + "&share_user=" + userId + "&pin_param=" + pinParam + "&is_can_wholesale=" + isPiFa + "&cpn_info=" + cpnInfo) :
                    ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId + "&share_from=goods_img&app_type=android" + "&share_user=" + userId + "&is_can_wholesale=" + isPiFa + "&cpn_info=" + cpnInfo),
                    AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            // The local bitmap exists at once, so readiness is set here and the listener is not
            // called on this path.
            bitmapIsReady = true;
            ImageShowUtils.load(mContext, mIvQr, bitmap);
            mIvAvatar.setVisibility(View.GONE);
        }


        try {
            // Replaces the full-width colon with ten spaces before styling. A null time throws
            // here and the catch sets the raw value instead; a failure in TonnyUtil falls back the
            // same way.
            String showTime = time.replace("：", "          ");
            tvName.setText(showTime);
            TonnyUtil.tonnyColorStyle(mContext,tvName,"关团时间","#666666");
        } catch (Exception e) {
            tvName.setText(time);
            e.printStackTrace();
        }


        // The avatar loads in both branches, even when it is hidden, so it can appear later if
        // getQr makes it visible.
        ImageShowUtils.load(mContext, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());

    }

    /**
     * Posts the scene and the fixed page path as a raw request. On success it loads the returned
     * code image and marks readiness. The call is kept in the inherited mCalls list.
     */
    private void getQr() {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsDetail")
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Expects a JSON body with a data object holding qr_url and is_default.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String qrUrl = jsonObject.getString("qr_url");
                        int isDefault = jsonObject.getIntValue("is_default");
                        // An is_default of 1 hides the avatar; any other value shows it.
                        mIvAvatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                        ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // Readiness is set only after the code image has arrived, so
                                // getShareBitmap captures a card that includes it.
                                bitmapIsReady = true;
                                if (onImageReadyListener != null) {
                                    onImageReadyListener.onImageReady();
                                }
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // A failed code load leaves bitmapIsReady false and does not
                                // notify the listener.
                                return false;
                            }
                        });
                    }
                })
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Captures the current drawing of mLayoutShareContent. It returns null when no drawing cache
     * can be built.
     */
    public Bitmap getShareBitmap() {
        Bitmap view_bitmap;
        View view = mLayoutShareContent;
        view.clearFocus();
        view.setPressed(false);

        // Saves the caching flag and the background colour so they can be restored after the
        // capture.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();

        view.setDrawingCacheBackgroundColor(0);

        // An old cache built with a non-zero background is dropped so the rebuild uses the
        // transparent background just set.
        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        if (bitmap == null) {
            return null;
        } else {
            // Copies the cache so the returned bitmap outlives destroyDrawingCache below.
            view_bitmap = Bitmap.createBitmap(bitmap);
        }

        view.destroyDrawingCache();

        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);


        return view_bitmap;
    }

    /**
     * False until a QR image is in place: set at once on the local-link path and after the server
     * code loads on the "mp" path.
     */
    private boolean bitmapIsReady = false;

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * Notified only when the server code image finishes loading; removeOnReady clears it.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener listener) {
        onImageReadyListener = listener;
    }

    public void removeOnReady() {
        onImageReadyListener = null;
    }

    /**
     * Bound to taps on imageView; the body is empty, so a tap has no effect.
     */
    @OnClick(R2.id.imageView)
    void onImageClick() {
    }

}

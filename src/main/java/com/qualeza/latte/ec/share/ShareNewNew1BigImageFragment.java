/*
 * Shows a product share card with the product image, a QR code, the avatar and a 关团时间 line,
 * inflated from frag_share_big_image_new_new. onBindView takes the values stored by newInstance
 * and reads the share_type preference. It then either builds a mini-program scene for getQr to
 * exchange for a server code image, or draws a QR bitmap from an H5 link on the device. Callers
 * poll isBitmapIsReady or register a listener, then capture the card with getShareBitmap.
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
public class ShareNewNew1BigImageFragment extends BaseEcFragment {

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
     * When non-empty, goes into the scene's sharer slot in place of the user id and switches the
     * link to type 2.
     */
    private String pinParam;
    private String cpnInfo;
    /**
     * Nonzero appends the Q marker to the scene and is passed as is_can_wholesale in the link.
     */
    private int isPiFa = 0;
    /**
     * Must hold the built scene before getQr runs, since getQr reads it.
     */
    private String mScene = "";

    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image_new_new;
    }

    /**
     * onBindView reads these exact Bundle keys, so the two methods must agree on them.
     */
    public static ShareNewNew1BigImageFragment newInstance(String picPath, String time, String id, String pin, int isPiFa, String cpnInfo) {
        ShareNewNew1BigImageFragment fragment = new ShareNewNew1BigImageFragment();
        Bundle args = new Bundle();
        args.putString("data", picPath);
        args.putString("id", id);
        args.putString("time", time);
        args.putString("pin", pin);
        args.putString("cpnInfo", cpnInfo);
        args.putInt("isPiFa", isPiFa);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
        imageUrl = getArguments().getString("data");
        String time = getArguments().getString("time");
        id = getArguments().getString("id");
        isPiFa = getArguments().getInt("isPiFa");
        pinParam = getArguments().getString("pin");
        cpnInfo = getArguments().getString("cpnInfo");
        mLayoutShareContent.setVisibility(View.VISIBLE);
        // The loader is stopped on success and on failure alike. Returning false keeps Glide's own
        // result handling.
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
        // Any exception while reading the preference yields "mp", the same value as the default.
        try {
            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            shareType = "mp";
            e.printStackTrace();
        }

        long userId = DataBaseUtil.getUserId();
        Bitmap bitmap;
        // Scene example: id 7, pin p9, member type M, isPiFa 2, empty cpnInfo gives "7,p9,M,Q".
        // With cpnInfo k and isPiFa 0 it gives "7,p9,M,,k".
        if ("mp".equals(shareType)) {
            // 小程序码 scene: id,分享人,会员类型[,Q][,优惠券信息]
            StringBuffer spScene = new StringBuffer();
            spScene.append(id).append(",");
            if (!TextUtils.isEmpty(pinParam)) {
                spScene.append(pinParam);
            } else {
                // A userId of 0 writes nothing, leaving an empty sharer slot between commas.
                spScene.append(userId == 0 ? "" : userId);
            }
            spScene.append("," + DataBaseUtil.getMemberType());
            spScene.append(isPiFa == 0 ? "" : ",Q");
            // With isPiFa nonzero the coupon follows Q after one comma. Otherwise two commas hold
            // Q's slot open, so the coupon keeps the same position.
            if (isPiFa != 0) {
                spScene.append(TextUtils.isEmpty(cpnInfo) ? "" : "," + cpnInfo);
            } else {
                spScene.append(TextUtils.isEmpty(cpnInfo) ? "" : ",," + cpnInfo);
            }
            mScene = spScene.toString();
            // The avatar shows until getQr may hide it for a default code.
            mIvAvatar.setVisibility(View.VISIBLE);
            getQr();
        } else {
            // The QR bitmap is 60pt square converted to pixels. pin_param appears in the link only
            // when pinParam is non-empty.
            bitmap = QRCodeUtil.createQRCodeBitmap(!TextUtils.isEmpty(pinParam) ?
                    ShareUtil.shareLink(2, "h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId + "&share_from=goods_img&app_type=android" + "&share_user=" + userId + "&pin_param=" + pinParam + "&is_can_wholesale=" + isPiFa + "&cpn_info=" + cpnInfo) :
                    ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId + "&share_from=goods_img&app_type=android" + "&share_user=" + userId + "&is_can_wholesale=" + isPiFa + "&cpn_info=" + cpnInfo),
                    AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            // The bitmap is ready synchronously, so the flag is set here and no listener call is
            // made.
            bitmapIsReady = true;
            ImageShowUtils.load(mContext, mIvQr, bitmap);
            mIvAvatar.setVisibility(View.GONE);
        }
        try {
            // Each full-width colon becomes ten spaces. A null time or a failure in TonnyUtil
            // reaches the catch, which shows the unchanged value.
            String showTime = time.replace("：", "          ");
            tvName.setText(showTime);
            TonnyUtil.tonnyColorStyle(mContext,tvName,"关团时间","#666666");
        } catch (Exception e) {
            tvName.setText(time);
            e.printStackTrace();
        }
        // The avatar is loaded on both paths whatever its visibility, so a later switch to visible
        // shows it without another load.
        ImageShowUtils.load(mContext, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
    }

    /**
     * Sends the scene, the goods-detail page path and a referrer_uid of 0 as a raw POST. The
     * success handler swaps in the returned code image. The call is added to the inherited mCalls
     * list.
     */
    private void getQr() {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsDetail")
                .params("referrer_uid", 0)
                .raw()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must contain a data object with qr_url and is_default
                        // fields.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String qrUrl = jsonObject.getString("qr_url");
                        int isDefault = jsonObject.getIntValue("is_default");
                        // The avatar is hidden only when is_default equals 1.
                        mIvAvatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                        ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // Readiness waits for the code image itself, not just the server
                                // reply, so a capture includes the code.
                                bitmapIsReady = true;
                                if (onImageReadyListener != null) {
                                    onImageReadyListener.onImageReady();
                                }
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // On failure the flag stays false and the listener is never told.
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
     * Returns a copy of mLayoutShareContent's drawing, or null when the view yields no drawing
     * cache.
     */
    public Bitmap getShareBitmap() {
        Bitmap view_bitmap;
        View view = mLayoutShareContent;
        view.clearFocus();
        view.setPressed(false);

        // The original caching flag and background colour are saved and put back after the copy.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();

        view.setDrawingCacheBackgroundColor(0);

        // A cache left from a non-zero background is destroyed so the new one is drawn with
        // background 0.
        if (color != 0) {
            view.destroyDrawingCache();
        }

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        if (bitmap == null) {
            return null;
        } else {
            // The copy remains valid after destroyDrawingCache releases the cached bitmap.
            view_bitmap = Bitmap.createBitmap(bitmap);
        }
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);

        return view_bitmap;
    }

    /**
     * Set at once on the local-link path, and on the "mp" path only after the code image loads.
     */
    private boolean bitmapIsReady = false;

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * Called once the server code image is ready; setOnReadyListener replaces it and removeOnReady
     * clears it.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener listener) {
        onImageReadyListener = listener;
    }

    public void removeOnReady() {
        onImageReadyListener = null;
    }

    /**
     * Receives debounced taps on imageView, but the empty body does nothing.
     */
    @OnClick(R2.id.imageView)
    void onImageClick() {
    }

}

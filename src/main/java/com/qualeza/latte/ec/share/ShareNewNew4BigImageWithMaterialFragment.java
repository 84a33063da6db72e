/*
 * Renders a shareable product card: a main image from the "data" argument, plus a QR code that is
 * either fetched from the server (share_type 2) or built locally from an H5 link, with the user
 * avatar overlaid. newInstance packs the arguments, onBindView reads them back, loads the main
 * image and calls getQr, which prepares the mFillQr task that fills the QR and avatar views. The
 * host either polls isBitmapIsReady or registers an OnImageReadyListener, then calls
 * getShareBitmap to snapshot the card layout into a Bitmap.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

import retrofit2.Call;

public class ShareNewNew4BigImageWithMaterialFragment extends BaseEcFragment {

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
    /**
     * Main image URL, replaced by the "data" argument in onBindView.
     */
    private String imageUrl = "";

    private String id = "";
    private int isPiFa = 0;

    /**
     * A value of 2 selects the server-generated QR; any other value builds the QR locally.
     */
    private int share_type;
    /**
     * Taken from the server response; a value of 1 hides the avatar over the QR.
     */
    private int is_default;
    /**
     * Scene string sent to the QR endpoint, built only when share_type is 2.
     */
    private String mScene = "";
    private String qrUrl;
    private String pinParam;

    /**
     * Locally generated QR code, left null when share_type is 2; mFillQr chooses its branch on
     * this null.
     */
    private Bitmap shareMiniBitmap;
    /**
     * Becomes true once the QR image is in place; the host reads it through isBitmapIsReady before
     * taking a snapshot.
     */
    private boolean bitmapIsReady = false;
    /**
     * Fills the QR and avatar views; assigned in getQr and run either after a delay or from the
     * network callback.
     */
    private Runnable mFillQr;

    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image_new_new_material;
    }

    /**
     * Stores each parameter in the arguments Bundle under the key onBindView reads back: endTime
     * goes under "time" and pin under "pin".
     */
    public static ShareNewNew4BigImageWithMaterialFragment newInstance(String piiic, String endTime, String id,
                                                           String pin, int isPiFa, int share_type) {
        ShareNewNew4BigImageWithMaterialFragment fragment = new ShareNewNew4BigImageWithMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", piiic);
        bundle.putString("id", id);
        bundle.putString("time", endTime);
        bundle.putString("pin", pin);
        bundle.putInt("isPiFa", isPiFa);
        bundle.putInt("share_type", share_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Arguments must have been set through newInstance, or getArguments() returns null and
        // this line throws.
        imageUrl = getArguments().getString("data");
        getArguments().getString("time");
        id = getArguments().getString("id");
        isPiFa = getArguments().getInt("isPiFa");
        pinParam = getArguments().getString("pin");
        share_type = getArguments().getInt("share_type");

        mLayoutShareContent.setVisibility(View.VISIBLE);
        // Both Glide callbacks stop the loading indicator and return false, so Glide still places
        // the image or error state itself.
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
        getQr();
        // Tapping the main image closes the hosting activity.
        mImageView.setOnClickListener(v -> getActivity().finish());
    }

    @OnClick(R2.id.imageView)
    void onImageClick() {
    }

    private void getQr() {
        // A userId of 0 is treated as no logged-in user and becomes an empty field in the scene.
        long userId = DataBaseUtil.getUserId();

        if (share_type == 2) {
            // For example, id "12", userId 345 and member type 3 give "12,345,3"; with userId 0
            // the result is "12,,3".
            mScene = new StringBuffer().append(id).append(",").append(userId == 0 ? "" : userId).append("," + DataBaseUtil.getMemberType()).append("").toString();
            Call call = RestClient.builder()
                    .url("v1/public/qr-code")
                    .params("scene", mScene)
                    .params("page", "pages/goodsDetail/goodsDetail")
                    .params("referrer_uid", 0)
                    .success(response -> {
                        // The response must hold a data object with qr_url and is_default.
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        qrUrl = jsonObject.getString("qr_url");
                        is_default = jsonObject.getIntValue("is_default");
                        // This relies on mFillQr having been assigned further down in getQr before
                        // the response arrives; shareMiniBitmap is null here, so the server-QR
                        // branch runs.
                        mFillQr.run();
                    })
                    .raw()
                    .error(new GlobleError())
                    .build()
                    .postRaw();
            mCalls.add(call);
        } else {
            // Builds a 60 by 60 pt QR, converted to pixels, in black on white for the H5
            // goods-detail link that carries the id and userId, with no network call.
            shareMiniBitmap = QRCodeUtil.createQRCodeBitmap(ShareUtil.shareLink(1, ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0")), AutoSizeUtils.pt2px(mContext, 60), AutoSizeUtils.pt2px(mContext, 60), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
        }

        // The local QR bitmap is placed after a fixed 500 ms delay; for share_type 2 the QR view
        // is filled from the network callback once qrUrl and is_default are known.
        mFillQr = () -> {
            if (shareMiniBitmap != null) {
                // Readiness is flagged before the bitmap is loaded, and no listener is notified on
                // this path, so hosts depend on polling isBitmapIsReady here.
                bitmapIsReady = true;
                bitmapIsReady = true;
                ImageShowUtils.load(mContext, mIvQr, shareMiniBitmap);
                mIvAvatar.setVisibility(View.GONE);
            } else {
                // The avatar overlay stays visible unless is_default is 1.
                mIvAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                // Corners are rounded by 4 pt; readiness and the listener come only when Glide
                // delivers the QR, so a failed load leaves bitmapIsReady false.
                ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        bitmapIsReady = true;
                        if (onImageReadyListener != null) {
                            onImageReadyListener.onImageReady();
                        }
                        return false;
                    }
                });
            }
            // The avatar loads in both branches, even when its view is hidden.
            ImageShowUtils.load(mContext, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
        };
        // For share_type 2, the network callback runs mFillQr instead.
        if (share_type != 2) {
            new Handler().postDelayed(mFillQr, 500);
        }
    }

    /**
     * Call this only after the card has been laid out: it re-measures the card at its current
     * width and height and draws into an ARGB_8888 bitmap of that size, and a zero size makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    public Bitmap getShareBitmap() {
        //第一步：确保控件可见，并且已经加载完毕（宽高已定）
        mLayoutShareContent.measure(View.MeasureSpec.makeMeasureSpec(mLayoutShareContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutShareContent.getHeight(), View.MeasureSpec.EXACTLY));

        //第二步，创建和view一样大小的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(mLayoutShareContent.getMeasuredWidth(),
                mLayoutShareContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        //第三步：创建画布，将画布的内容画在bitmap上
        Canvas canvas = new Canvas(bitmap);

        // This draws the view tree as it is now, so the QR and avatar appear only if they have
        // loaded, which is why isBitmapIsReady exists.
        mLayoutShareContent.draw(canvas);
        return bitmap;
    }

    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }

    /**
     * Notified from the server-QR path when its image is ready; it may be null.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;

    public void setOnReadyListener(ShareShoppingActivity.OnImageReadyListener onImageReadyListener) {
        this.onImageReadyListener = onImageReadyListener;
    }

    /**
     * After this, a late QR load still sets bitmapIsReady but notifies no one.
     */
    public void removeOnReady() {
        onImageReadyListener = null;
    }
}

/*
 * Shows one goods image with the current user's name, avatar and a QR code inside a card, which
 * getShareBitmap captures for sharing. onBindView reads the image URL and goods id set by
 * newInstance and loads the image. It then chooses the QR source from the "share_type" preference:
 * for "mp", getQr requests a QR image from the server; for any other value, a QR is drawn locally
 * from a share link. bitmapIsReady becomes true once the QR is in place.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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

public class ShareBigImageFragment extends BaseEcFragment {
    private String imageUrl = "";
    private String id = "";
    @BindView(R2.id.iv_avatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.iv_qr)
    AppCompatImageView mIvQr;
    @BindView(R2.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R2.id.image_view)
    AppCompatImageView mImageView;

    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image;
    }

    /**
     * The goods id, user id and member type joined by commas and sent as the QR scene. For
     * example, id "12", user 34 and member type 2 give "12,34,2", and a user id of 0 leaves its
     * slot empty, giving "12,,2".
     */
    private String mScene="";
    /**
     * Stays false until a QR is set: at once for a locally drawn QR, or when Glide reports the
     * server QR image ready.
     */
    private boolean bitmapIsReady=false;

    /**
     * onBindView reads these values back under the "data" and "id" keys; a missing key yields null
     * there.
     */
    public static ShareBigImageFragment newInstance(String imageUrl, String id) {
        ShareBigImageFragment fragment = new ShareBigImageFragment();
        Bundle args = new Bundle();
        args.putString("data", imageUrl);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R2.id.layout_share_content)
    androidx.constraintlayout.widget.ConstraintLayout mLayoutShareContent;

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        imageUrl = getArguments().getString("data");
        id = getArguments().getString("id");
        mLayoutShareContent.setVisibility(View.VISIBLE);
        // The loading indicator stops whether the image loads or fails; returning false lets Glide
        // still put the result or the error on the view.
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
        String shareType = "mp";
        // If the preference read fails, the code falls back to "mp", the server-QR path.
        try {
            shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        long userId = DataBaseUtil.getUserId();
        if ("mp".equals(shareType)) {
            mScene = new StringBuffer().append(id).append(",").append(userId == 0 ? "" : userId)
                    .append("," + DataBaseUtil.getMemberType()).toString();
            mIvAvatar.setVisibility(View.VISIBLE);
            getQr();
        } else {
            String str= ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id +
                    "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId);
            // The local QR encodes the link that ShareUtil builds from the goods detail path,
            // drawn as a 60pt square in black on white; the avatar is hidden in this mode.
            Bitmap bitmap= QRCodeUtil.createQRCodeBitmap(  str ,AutoSizeUtils.pt2px(mContext, 60),AutoSizeUtils.pt2px(mContext, 60),"UTF-8" ,"H","0", Color.BLACK, Color.WHITE);
            bitmapIsReady=true;
            ImageShowUtils. load(mContext, mIvQr, bitmap);
            mIvAvatar.setVisibility(View.GONE);
        }
        mLayoutShareContent.setScaleX(0.8213f);
        mLayoutShareContent.setScaleY(0.8213f);
        tvName.setText(DataBaseUtil.getUserInfo().getName());
        ImageShowUtils.load(getActivity(), mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils. getCircleAvatarOptions());
    }

    private void getQr() {
        // Posts the scene and the target page to the QR endpoint, and keeps the call in mCalls
        // with the fragment's other requests.
        Call call = RestClient.builder().url("v1/public/qr-code").params("scene", mScene)
                .params("page", "pages/goodsDetail/goodsDetail")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        String qrUrl = object.getString("qr_url");
                        int isDefault = object.getIntValue("is_default");
                        // An is_default of 1 hides the avatar; any other value shows it.
                        mIvAvatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                        ImageShowUtils. load(mContext, mIvQr, qrUrl,
                                ImageOptionUtils. getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                        // Only a successful image load marks the QR as ready; a
                                        // failed load leaves bitmapIsReady false.
                                        bitmapIsReady=true;
                                        return false;
                                    }
                                });
                    }
                })
                .raw().error(new GlobleError())
                .build().postRaw();
        mCalls.add(call);

    }

    @OnClick(R2.id.image_view)
    void onImageClick() {
    }

    /**
     * Captures mLayoutShareContent through its drawing cache. It turns caching on with a
     * transparent background, then restores both settings afterwards. Returns null when the cache
     * cannot be built.
     */
    public Bitmap getShareBitmap() {
        View view = mLayoutShareContent;
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A non-zero background color means any existing cache was drawn with that color, so that
        // cache is discarded before rebuilding.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The bitmap is copied because destroyDrawingCache on the next line recycles the cache
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


    /**
     * Lets a caller wait for the QR before calling getShareBitmap, so the capture does not miss
     * it.
     */
    public boolean isBitmapIsReady() {
        return bitmapIsReady;
    }
}

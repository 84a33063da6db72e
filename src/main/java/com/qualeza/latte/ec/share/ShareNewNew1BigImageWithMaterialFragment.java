/*
 * Shows a group-buy share poster with one large product image, a mini-program QR code and the
 * user's avatar, inside a layout that can be drawn into a bitmap. The host creates it through
 * newInstance and may pass QR data through setGoodInfo before the view is bound. onBindView then
 * loads the images from those values. Readiness is kept in bitmapIsReady and, when the QR comes
 * from a URL, is also announced through the listener from setOnReadyListener. The host then calls
 * getShareBitmap to draw the share layout into a new bitmap.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcFragment;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.util.ImageOptionUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 拼团分享大图
 *
 */

public class ShareNewNew1BigImageWithMaterialFragment extends BaseEcFragment {
    private String imageUrl = "";
    private String id = "";
    private int is_default;
    private String qrUrl;
    private Bitmap shareMiniBitmap;
    private String pinParam;

    /**
     * Called once the QR image from qrUrl finishes loading, and cleared by removeOnReady. It is
     * not called when a ready bitmap was passed to setGoodInfo, so a host should also check
     * isBitmapIsReady.
     */
    ShareShoppingActivity.OnImageReadyListener onImageReadyListener;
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

    private int isPiFa = 0;
    private String mScene = "";

    /**
     * Set to true once the QR is shown, either at once from a supplied bitmap or after the URL
     * load succeeds; nothing here sets it back to false.
     */
    private boolean bitmapIsReady = false;


    /**
     * The title is stored under the key "time" and read back from there as des in onBindView.
     */
    public static ShareNewNew1BigImageWithMaterialFragment newInstance(String image, String title, String id, String pin, int isPiFa) {
        ShareNewNew1BigImageWithMaterialFragment fragment = new ShareNewNew1BigImageWithMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", image);
        bundle.putString("id", id);
        bundle.putString("time", title);
        bundle.putString("pin", pin);
        bundle.putInt("isPiFa", isPiFa);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.frag_share_big_image_new_new_material;
    }

    /**
     * Must be called before onBindView runs, because these values are only read there. A non-null
     * bitmap takes priority over qrUrl, and on the URL path an isDefault of 1 hides the avatar.
     */
    public void setGoodInfo(String qrUrl, int isDefault, Bitmap bitmap) {
        this.qrUrl = qrUrl;
        this.is_default = isDefault;
        this.shareMiniBitmap = bitmap;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        imageUrl = getArguments().getString("data");
        String des = getArguments().getString("time");
        id = getArguments().getString("id");
        isPiFa = getArguments().getInt("isPiFa");
        pinParam = getArguments().getString("pin");

        mLayoutShareContent.setVisibility(View.VISIBLE);
        // Whether the main image loads or fails, the shared loading indicator is stopped;
        // returning false lets Glide still apply its default handling to the view.
        ImageShowUtils.load(mContext, mImageView, imageUrl, null, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                LatteLoader.newInstace().stopLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                LatteLoader.newInstace().stopLoading();
                return false;
            }
        });
        // A supplied bitmap is shown directly and the avatar is hidden. Otherwise the QR is
        // fetched from qrUrl with 4pt rounded corners, and the avatar is hidden only when
        // is_default is 1.
        if (shareMiniBitmap != null) {
            bitmapIsReady = true;
            bitmapIsReady = true;
            ImageShowUtils.load(mContext, mIvQr, shareMiniBitmap);
            mIvAvatar.setVisibility(View.GONE);
        } else {
            mIvAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);

            ImageShowUtils.load(mContext, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4)), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    bitmapIsReady = true;
                    if (onImageReadyListener != null) {
                        onImageReadyListener.onImageReady();
                    }
                    return false;
                }
            });
        }
        // The current user's avatar is loaded as a circle on both paths, including when the view
        // was hidden above.
        ImageShowUtils.load(mContext, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());

    }


    @OnClick(R2.id.imageView)
    void onImageClick() {
    }

    /**
     * Measures the share layout at exactly its current size and draws it onto a new ARGB_8888
     * bitmap, so the layout must already be laid out; a zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException. A 720x1280 layout, for example, gives a
     * 720x1280 bitmap of about 3.5 MB at 4 bytes per pixel.
     */
    public Bitmap getShareBitmap() {
        mLayoutShareContent.measure(View.MeasureSpec.makeMeasureSpec(
                mLayoutShareContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutShareContent.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(mLayoutShareContent.getMeasuredWidth(), mLayoutShareContent.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);    // 使用 ARGB_8888 可以缓存更多的颜色信息，但是会消耗更多的内存
        Canvas canvas = new Canvas(bitmap);
        mLayoutShareContent.draw(canvas);
        return bitmap;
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
}

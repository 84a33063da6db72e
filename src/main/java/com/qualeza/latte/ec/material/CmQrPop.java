/*
 * Builds a goods-sharing poster in a popup from three parts: the item's image as the background,
 * the user's avatar, and a QR code that is either loaded from qrUrl or generated from a
 * goods-detail share link. Background and QR completion each set a flag, and the completion that
 * finds the other flag already set posts a delayed capture of mLayoutShareContent through
 * getShareBitmap to the listener. Both background callbacks also stop the shared LatteLoader.
 * setListener must be called before the delayed capture runs.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.loader.LatteLoader;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class CmQrPop extends BasePopupWindow {

    AppCompatImageView mImageView;
    ConstraintLayout mLayoutShareContent;
    AppCompatImageView mIvAvatar;
    AppCompatImageView mIvQr;
    AppCompatTextView tvName;

    public List<Call> mCalls = new ArrayList<>();
    private boolean isReadyBitmap;
    private boolean isReadyQr;

    private MultipleItemEntity item;
    private String id_2;
    private String shareContent;
    private int shareType;
    private String qrUrl;
    private int is_default;


    private String imageUrl = "";
    private Context context;

    private OnBitmapSaveLoadListener listener;


    public CmQrPop(Context context, String id, MultipleItemEntity item, int shareType, String qrUrl, int is_default) {
        super(context);
        this.context = context;
        this.item = item;
        this.id_2 = id;
        this.shareType = shareType;
        // A null or empty qrUrl becomes an empty string before it reaches Glide in the shareType 2
        // path.
        this.qrUrl = EmptyUtils.isEmpty(qrUrl) ? "" : qrUrl;
        this.is_default = EmptyUtils.isEmpty(is_default) ? 0 : is_default;
        setContentView(R.layout.pop_down_sb_loader);
        initView();
    }

    public void setListener(OnBitmapSaveLoadListener listener) {
        this.listener = listener;
    }

    private void initView() {
        mImageView = findViewById(R.id.imageView);
        mLayoutShareContent = findViewById(R.id.layoutShareContent);
        mIvAvatar = findViewById(R.id.ivAvatar);
        mIvQr = findViewById(R.id.ivQr);
        tvName = findViewById(R.id.tvName);

        imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // Unlike CmQrCustomPop, this loads the background directly with no size lookup, so the
        // view keeps the size its layout defines.
        ImageShowUtils.load(context, mImageView, imageUrl, null, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // Stopping the loader in both callbacks ends the loading indicator whether or not
                // the image arrives.
                LatteLoader.newInstace().stopLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                LatteLoader.newInstace().stopLoading();
                isReadyBitmap = true;
                if (isReadyQr) {
                    // Returning false lets Glide still set the image on the view; the delay means
                    // the capture runs after that.
                    new Handler().postDelayed(() -> {
                        if (listener != null) {
                            listener.getFileUri(getShareBitmap());
                        }
                    }, 1000);
                }
                return false;
            }
        });
        // The background load has already started when getQr runs. If the background has reported
        // ready by the time the QR side finishes, the QR completion posts the capture.
        getQr();
    }

    public void getQr() {
        // With no item, the QR side is marked ready at once and nothing is loaded.
        if (EmptyUtils.isEmpty(item)) {
            isReadyQr = true;
            return;
        }
        // An empty id or the id "0" skips all QR work and leaves isReadyQr false, so the listener
        // is never called for that poster.
        if (EmptyUtils.isNotEmpty(id_2) && !id_2.equals("0")) {
            long userId = DataBaseUtil.getUserId();
            ImageShowUtils.load(context, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());


            if (shareType == 2) {
                // A value of 1 for is_default hides the avatar; any other value shows it.
                mIvAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
                ImageShowUtils.load(context, mIvQr, qrUrl, ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(context, 4)), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        isReadyQr = true;
                        if (isReadyBitmap) {
                            new Handler().postDelayed(() -> {
                                if (listener != null) {
                                    listener.getFileUri(getShareBitmap());
                                }
                            }, 1000);
                        }
                        return false;
                    }
                });

            } else {
                // The goods-detail link carries the same user id as both uid and share_user. The
                // generated QR bitmap is 60 pt square, smaller than the custom poster's 100 pt.
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/goodsDetail?id=" + id_2 + "&uid=" + userId + "&share_from=goods_img&app_type=android&share_user=" + userId + "&is_can_wholesale=0");
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 60), AutoSizeUtils.pt2px(context, 60), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
                ImageShowUtils.load(context, mIvQr, bitmap);
                mIvAvatar.setVisibility(View.GONE);
                isReadyQr = true;
                if (isReadyBitmap) {
                    // This path waits 1.5 seconds before capturing, against one second in the
                    // other paths.
                    new Handler().postDelayed(() -> {
                        if (listener != null) {
                            listener.getFileUri(getShareBitmap());
                        }
                    }, 1500);
                }
            }
        }
    }

    public interface OnBitmapSaveLoadListener {
        void getFileUri(Bitmap bitmap);
    }

    /**
     * The layout is measured at its current size and drawn into an ARGB_8888 bitmap, so it must
     * already have been laid out with a non-zero width and height.
     */
    public Bitmap getShareBitmap() {
        mLayoutShareContent.measure(
                View.MeasureSpec.makeMeasureSpec(mLayoutShareContent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutShareContent.getHeight(), View.MeasureSpec.EXACTLY)
        );
        Bitmap returnedBitmap = Bitmap.createBitmap(mLayoutShareContent.getMeasuredWidth(), mLayoutShareContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        mLayoutShareContent.draw(c);
        return returnedBitmap;
    }

    @Override
    public void dismiss() {
        // Pending requests are canceled before the popup closes.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.dismiss();
    }
}

/*
 * Builds a shareable poster inside a popup from three parts: a background image taken from the
 * item's image URL, the user's avatar, and a QR code that is either loaded from qrUrl or generated
 * from a share link chosen by link_type. The background and the QR image complete at different
 * times, and each completion sets its own flag, isReadyBitmap or isReadyQr. The completion that
 * finds the other flag already set posts a one-second delayed capture, which renders
 * mLayoutShareContent through getShareBitmap and passes the bitmap to the listener. setListener
 * must be called before that capture runs, or no bitmap is delivered.
 */
package com.qualeza.latte.ec.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.navigation.CommonAcSharePop;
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

public class CmQrCustomPop extends BasePopupWindow {

    AppCompatImageView mImageView;
    ConstraintLayout mLayoutShareContent;
    AppCompatImageView mIvAvatar;
    AppCompatImageView mIvQr;
    AppCompatTextView tvName;

    /**
     * Retrofit calls tied to this popup; dismiss cancels every one of them that has not already
     * been canceled.
     */
    public List<Call> mCalls = new ArrayList<>();
    /**
     * Set once Glide has delivered the background image; the QR paths read it to decide whether
     * their completion finishes the pair.
     */
    private boolean isReadyBitmap;
    /**
     * Set when the QR image is loaded or generated, or when there is no item; the background
     * callback reads it.
     */
    private boolean isReadyQr;

    private MultipleItemEntity item;
    private String id_2;
    private String shareContent;
    /**
     * The value 2 selects the prebuilt QR image at qrUrl; any other value generates the QR code
     * locally from link_type.
     */
    private int shareType;
    private String qrUrl;
    /**
     * Only used when shareType is 2: a value of 1 hides the avatar, and any other value shows it.
     */
    private int is_default;
    private String link_type;


    private String imageUrl = "";
    private Context context;

    private OnBitmapSaveLoadListener listener;


    /**
     * Every input is stored before setContentView and initView, because initView reads item right
     * away and starts both loads. item must be non-null, since initView calls getField on it
     * before getQr checks it for emptiness.
     */
    public CmQrCustomPop(Context context, String id, MultipleItemEntity item, int shareType, String qrUrl, int is_default, String link_type) {
        super(context);
        this.context = context;
        this.item = item;
        this.id_2 = id;
        this.shareType = shareType;
        this.qrUrl = qrUrl;
        this.is_default = is_default;
        this.link_type = link_type;
        setContentView(R.layout.pop_down_custom_sb_loader);
        initView();
    }

    private void initView() {
        mImageView = findViewById(R.id.imageView);
        mLayoutShareContent = findViewById(R.id.layoutShareContent);
        mIvAvatar = findViewById(R.id.ivAvatar);
        mIvQr = findViewById(R.id.ivQr);
        tvName = findViewById(R.id.tvName);

        imageUrl = item.getField(CommonOb.MultipleFields.IMAGE_URL);
        // getQr runs before the background request is sent. In the locally generated branch
        // isReadyBitmap is therefore still false, and the capture is left to the background
        // callback.
        getQr();

        // 加载背景图片
        RestClient.builder()
                .url(imageUrl + "?imageInfo")
                .raw()
                .success(response -> {
                    // The raw response is parsed as JSON that holds the image's pixel width and
                    // height, so the view can be sized before the image itself is loaded.
                    JSONObject imageInfo = JSONObject.parseObject(response);
                    if (EmptyUtils.isNotEmpty(imageInfo)) {
                        int mImageViewWidth = imageInfo.getIntValue("width");
                        int mImageViewHeight = imageInfo.getIntValue("height");

                        int mParentWidth = AutoSizeUtils.pt2px(context, 329);
                        // Width is fixed at 329 pt converted to pixels, and height follows the
                        // image's aspect ratio using integer division. For example, a 750×1334
                        // image at a width of 987 px gives 1334×987/750 = 1755 px.
                        int mParentHeight = (mImageViewHeight * mParentWidth) / mImageViewWidth;

                        ViewGroup.LayoutParams mImageParams = mImageView.getLayoutParams();
                        mImageParams.height = mParentHeight;
                        mImageParams.width = mParentWidth;
                        mImageView.setLayoutParams(mImageParams);

                        // The image is loaded only after the view has its final size, so the
                        // captured poster keeps the image's proportions.
                        ImageShowUtils.load(context, mImageView, imageUrl, null, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                // A failure leaves isReadyBitmap false, so the delayed capture is
                                // never posted from this side.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                isReadyBitmap = true;
                                if (isReadyQr) {
                                    // Returning false lets Glide still place the image in the
                                    // view. The one-second delay means getShareBitmap reads the
                                    // layout after that image has been set.
                                    new Handler().postDelayed(() -> {
                                        if (listener != null) {
                                            listener.getFileUri(getShareBitmap());
                                        }
                                    }, 1000);
                                }
                                return false;
                            }
                        });
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
    }

    public void getQr() {
        // With no item there is nothing to encode, so the QR side is marked ready at once.
        if (EmptyUtils.isEmpty(item)) {
            isReadyQr = true;
            return;
        }

        long userId = DataBaseUtil.getUserId();
        // The avatar is loaded with circle options in every path that has an item, even though the
        // generated-QR path hides it afterwards.
        ImageShowUtils.load(context, mIvAvatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());


        if (shareType == 2) {
            mIvAvatar.setVisibility(is_default == 1 ? View.GONE : View.VISIBLE);
            // The remote QR image is loaded with its corners rounded by 4 pt. Its readiness comes
            // from Glide's callback rather than being set directly.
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
            Bitmap bitmap = null;
            // link_type must be non-null in this branch because equals is called on it. A value
            // that matches none of the six cases leaves bitmap null: no QR code is shown, but
            // isReadyQr is still set.
            if (link_type.equals("customize")) {
                /*分享自定义页面*/
                shareContent = ShareUtil.shareLink(1, CommonAcSharePop.COMMON_SHARE_H5 + id_2 + "&uid=" + userId);
                // Every case builds its link through ShareUtil.shareLink with the current user id
                // as uid, then encodes it into a square bitmap 100 pt on each side.
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            } else if (link_type.equals("index")) {
                /*分享首页*/
                shareContent = ShareUtil.shareLink(1, "/h5/index.html?uid=" + userId);
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            } else if (link_type.equals("liveplay")) {
                /*分享直播*/
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/livePlayPage?id=" + id_2 + "&uid=" + userId);
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            } else if (link_type.equals("luckdraw")) {
                /*分享抽奖*/
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/Active/luckyDraw?activity_id=" + id_2 + "&uid=" + userId);
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            } else if (link_type.equals("shareGift")) {
                /*分享有赠*/
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/shareActivity?activity_id=" + id_2 + "&uid=" + userId);
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);

            } else if (link_type.equals("shareCoupon")) {
                /*分享优惠券*/
                shareContent = ShareUtil.shareLink(1, "h5/index.html#/couponActivity?id=" + id_2 + "&uid=" + userId);
                bitmap = QRCodeUtil.createQRCodeBitmap(shareContent, AutoSizeUtils.pt2px(context, 100), AutoSizeUtils.pt2px(context, 100), "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            }

            // Loading is skipped when no link type matched and no bitmap was made.
            if (EmptyUtils.isNotEmpty(bitmap)) {
                ImageShowUtils.load(context, mIvQr, bitmap);
            }
            // A generated QR code is always shown without the avatar.
            mIvAvatar.setVisibility(View.GONE);
            isReadyQr = true;
            // When getQr is called from initView, the background callback is the only one that can
            // trigger the capture. If getQr is called again later after the background is ready,
            // this branch posts the capture itself.
            if (isReadyBitmap) {
                new Handler().postDelayed(() -> {
                    if (listener != null) {
                        listener.getFileUri(getShareBitmap());
                    }
                }, 1000);
            }
        }
    }

    public void setListener(OnBitmapSaveLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the rendered poster bitmap once both halves are ready.
     */
    public interface OnBitmapSaveLoadListener {
        void getFileUri(Bitmap bitmap);
    }

    public Bitmap getShareBitmap() {
        // The share layout is re-measured at exactly its current width and height, then drawn into
        // a new ARGB_8888 bitmap of that size. The layout must already have a non-zero size,
        // because Bitmap.createBitmap rejects zero dimensions.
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
        // Outstanding requests are canceled before the popup closes.
        for (Call call : mCalls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        super.dismiss();
    }
}

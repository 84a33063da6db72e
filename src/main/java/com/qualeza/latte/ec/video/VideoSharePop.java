/*
 * A popup for sharing a video. The constructor builds an H5 share link and a mini-program page
 * path from the video id, category id and current user id, then loads the cover image to a capped
 * size. It then fills the QR area according to the "share_type" preference: "mp" requests a
 * mini-program QR image from the server, and any other value renders a QR code of the H5 link
 * locally. The buttons share to WeChat chat or moments, save a snapshot of the share card, or
 * download the video, and both save actions first request storage permission. The bitmapIsReady
 * flag is set by whichever QR path finishes and is checked before the card is saved. The content
 * view must be set before initViews, and initViews must run before the cover and QR code are
 * loaded into the views.
 */
package com.qualeza.latte.ec.video;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cc.shinichi.library.glide.FileTarget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.config.util.ScreenUtils;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.VideoDownloadHelper;
import com.qualeza.latte.ui.image.GlideApp;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import razerdp.basepopup.BasePopupWindow;

public class VideoSharePop extends BasePopupWindow {

    private Context mContext;
    /**
     * downFailAgain treats any URL present as a key here as a download already in progress.
     */
    HashMap videoDownBeal = new HashMap();

    private String videoId;

    private String videoUrl;
    private String title;
    private String categroyId;
    public FrameLayout mClickWx;
    public FrameLayout mClickWxF;
    public FrameLayout mClickMaterial;
    public LinearLayoutCompat mLayoutsavevideo;
    public FrameLayout mClickPhoto;
    public LinearLayoutCompat mLayoutsave;
    public LinearLayoutCompat mLayoutbutton;
    public TextView mTvshareinfo;
    public AppCompatImageView mIvqr;
    public AppCompatImageView mIvavatar;
    public ConstraintLayout mLayoutsharecontent;
    public TextBoldView mTvdefaultshare;
    public Guideline mGuidelineright;
    public Guideline mGuidelineleft;
    public Guideline mGuidelinetop;
    public TextBoldView mTvtext;
    private String videoCoverUrl;
    public IconTextView mIconClose;
    public ImageView mIvvideoimage;
    /**
     * H5 link used both as the share URL and as the content of the locally drawn QR code.
     */
    private String wechatPage;
    /**
     * Mini-program page path passed with every share call.
     */
    private String miniPage;
    /**
     * Scene string sent to the QR endpoint; it is only built in "mp" mode.
     */
    private String mScene;
    /**
     * False until a QR image is in place; the save-card button refuses to save while it is false.
     */
    private boolean bitmapIsReady;

    public VideoSharePop(Context context, String videoUrl, String coverUrl, String title, String id, String categroyId) {
        super(context);
        mContext = context;
        this.categroyId = categroyId;
        videoId = id;
        this.videoUrl = videoUrl;
        this.title = title;
        videoCoverUrl = coverUrl;
        // The user id is turned into a string and used as uid, share_user and rid.
        String rid = DataBaseUtil.getUserId() + "";
        String shareHost = LattePreference.getAppPreference().getString("app_share_host", "");
        // The timestamp is taken when the popup is constructed, so each popup yields a distinct
        // link.
        wechatPage = String.format("h5/index.html#/video?id=%s&category_id=%s&timestamp=%s&app_type=android&uid=%s&share_user=%s", id, categroyId, System.currentTimeMillis() + "", rid, rid);
        // The host comes from the "app_share_host" preference, which defaults to an empty string.
        wechatPage = ShareUtil.baseShareLink(shareHost, wechatPage);
        miniPage = String.format("pages/flowVideos/flowVideos?id=%s&category_id=%s&rid=%s&app_type=android", id, categroyId, rid);
        // Must come before initViews, because findViewById can only find children once the layout
        // is set.
        setContentView(createPopupById(R.layout.video_share_pop));
        initViews();
        // Downloads the cover to a file so its header can be read for size and MIME type before
        // display.
        Glide.with(context).downloadOnly().load(coverUrl).into(new FileTarget() {
            @Override
            public void onResourceReady(File path, Transition<? super File> transition) {
                super.onResourceReady(path, transition);
                String image = path.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth, outHeight and outMimeType without
                // allocating pixels; decodeFile then returns null, which is why its result is
                // ignored.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(image, options);
                String mimeType = options.outMimeType;
                //获取原始图片宽度
                int originalWidth = options.outWidth;
                //获取原始图片高度
                int originalHeight = options.outHeight;
                ScreenUtils.getScreenWidth(context);
                int imageWidth = AutoSizeUtils.pt2px(context, 300f);
                // Scales the cover to 300pt wide with its aspect ratio and caps the height at
                // 502pt, e.g. 1080x1920 at 300pt = 300px gives 533, capped to 502px. An undecodable
                // file gives -1 for both, so the division does not throw.
                int imageHeight = originalHeight * imageWidth / originalWidth;
                int imageHeight2 = AutoSizeUtils.pt2px(context, 502f);
                imageHeight = Math.min(imageHeight, imageHeight2);
                // A GIF cover is loaded again from its URL; other formats are loaded from the
                // downloaded file. In both cases the view height is set to the capped height.
                if (isGif(mimeType)) {
                    GlideApp.with(context)
                            .load(coverUrl)
                            .override(imageWidth, imageHeight)
                            .into(mIvvideoimage);
                    ViewGroup.LayoutParams layoutParams = mIvvideoimage.getLayoutParams();
                    layoutParams.height = imageHeight;
                    mIvvideoimage.setLayoutParams(layoutParams);
                } else {
                    try {
                        // If 300pt converts to a non-positive size, the image loads at its natural
                        // size with no override.
                        if (imageWidth > 0) {
                            GlideApp.with(context).load(path).override(imageWidth, imageHeight).into(mIvvideoimage);
                            ViewGroup.LayoutParams layoutParams = mIvvideoimage.getLayoutParams();
                            layoutParams.height = imageHeight;
                            mIvvideoimage.setLayoutParams(layoutParams);
                        } else {
                            GlideApp.with(context).load(path).into(mIvvideoimage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mTvshareinfo.setText(title);


        // Defaults to "mp" when the key is absent; the null check covers a stored null.
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        if (shareType != null && shareType.equals("mp")) {
            mIvavatar.setVisibility(View.VISIBLE);
            ImageShowUtils.load(mContext, mIvavatar, DataBaseUtil.getUserInfo().getAvatar(), ImageOptionUtils.getCircleAvatarOptions());
            //scene 小程序页面入参
            mScene = id + ","
                    + rid + ","
                    + DataBaseUtil.getMemberType() + ","
                    + "V_" + categroyId;
            //请求二维码就行了
            getQr();
        } else {
            // The local QR code is drawn synchronously, so the card can be saved at once.
            bitmapIsReady = true;
            // Encodes wechatPage into a 67pt square, black on white.
            Bitmap holeBitmap = QRCodeUtil.createQRCodeBitmap(wechatPage, AutoSizeUtils.pt2px(mContext, 67f), AutoSizeUtils.pt2px(mContext, 67f), "UTF-8",
                    "H", "0", Color.BLACK, Color.WHITE);
            mIvavatar.setVisibility(View.GONE);
            ImageShowUtils.load(mContext, mIvqr, holeBitmap);
        }

    }

    /**
     * Only the two exact spellings match; for example, "image/Gif" returns false, and a null type
     * (undecodable file) is not a GIF.
     */
    public boolean isGif(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.equals("image/gif") || mimeType.equals("image/GIF");
    }

    private void initViews() {
        mIconClose = (IconTextView) findViewById(R.id.icon_close);
        mIvvideoimage = (ImageView) findViewById(R.id.ivVideoImage);
        mGuidelinetop = (Guideline) findViewById(R.id.guidelineTop);
        mGuidelineright = (Guideline) findViewById(R.id.guidelineRight);
        mGuidelineleft = (Guideline) findViewById(R.id.guidelineLeft);
        mTvshareinfo = (TextView) findViewById(R.id.tvShareInfo);
        mIvqr = (AppCompatImageView) findViewById(R.id.ivQr);
        mIvavatar = (AppCompatImageView) findViewById(R.id.ivAvatar);
        mTvtext = (TextBoldView) findViewById(R.id.tvText);
        mLayoutsharecontent = (ConstraintLayout) findViewById(R.id.layoutShareContent);
        mTvdefaultshare = (TextBoldView) findViewById(R.id.tvDefaultShare);
        mClickWx = (FrameLayout) findViewById(R.id.click_wx);
        mClickWxF = (FrameLayout) findViewById(R.id.click_wx_f);
        mClickMaterial = (FrameLayout) findViewById(R.id.click_material);
        mLayoutsavevideo = (LinearLayoutCompat) findViewById(R.id.layoutSaveVideo);
        mClickPhoto = (FrameLayout) findViewById(R.id.click_photo);
        mLayoutsave = (LinearLayoutCompat) findViewById(R.id.layoutSave);
        mLayoutbutton = (LinearLayoutCompat) findViewById(R.id.layoutButton);
        // Every click handler is attached here, so initViews has to run once, after
        // setContentView.
        mIconClose.setOnClickListener(view -> dismiss());
        //分享到微信
        findViewById(R.id.layoutWx).setOnClickListener(view -> {
            String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
            // Both branches send scene 0 (chat). In "mp" mode the title is also used as the
            // description; otherwise the description is empty.
            if ("mp".equals(shareType)) {
                ShareUtil.shareWithSafe(0, title, title, videoCoverUrl, wechatPage, "", title, miniPage);
            } else {
                ShareUtil.shareWithSafe(0, title, "", videoCoverUrl, wechatPage, "", title, miniPage);
            }
        });

        //分享到朋友圈
        findViewById(R.id.layoutWxFriend).setOnClickListener(view -> ShareUtil.shareWithSafe(1, title, "", videoCoverUrl, wechatPage, "", title, miniPage));
        //保存二维码和文字描述的图片到相册
        mLayoutsave.setOnClickListener(view -> XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                // 申请存储卡权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // 设置权限请求拦截器
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // The card is saved only once its QR code is in (bitmapIsReady).
                            if (!bitmapIsReady) {
                                ToastUtils.show("请等待二维码图片加载成功后再下载");
                                return;
                            }
                            // Snapshots layoutShareContent as it is now; a null bitmap is passed on
                            // unchecked.
                            Bitmap shareBitmap = getShareBitmap();
                            // The snapshot is written to a file by ShareBitmapLayout, and the
                            // returned path is shown in the toast.
                            String path = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, shareBitmap);
                            ToastUtils.show("图片保存成功到：" + path);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                }));

        //保存视频
        mLayoutsavevideo.setOnClickListener(view -> XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                // 申请存储卡权限
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // 设置权限请求拦截器
                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载视频到相册，需要您授予本应用存储权限"))
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            downFailAgain(videoUrl);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                }));


    }

    /**
     * Shows a "downloading" toast and returns if the URL is already a key in videoDownBeal.
     * Otherwise it creates a new VideoDownloadHelper for each call and hands it the context and
     * URL.
     */
    private void downFailAgain(String url) {
        if (videoDownBeal.containsKey(url)) {
            ToastUtils.show("下载中");
            return;
        }
        VideoDownloadHelper videoDownloadHelper = new VideoDownloadHelper();
        videoDownloadHelper.downloadAndSaveToAlbum(mContext, url);
    }

    /**
     * Posts the scene and a fixed mini-program page to the QR endpoint. On success it reads
     * data.qr_url and data.is_default, hides the avatar when is_default is 1, and loads the
     * rounded QR image into mIvqr.
     */
    private void getQr() {
        RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", mScene)
                .params("page", "pages/flowVideos/flowVideos")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                        String qrUrl = jsonObject.getString("qr_url");
                        int isDefault = jsonObject.getIntValue("is_default");
                        mIvavatar.setVisibility(isDefault == 1 ? View.GONE : View.VISIBLE);
                        GlideApp.with(mContext).load(qrUrl)
                                .apply(ImageOptionUtils.getRoundOptions(AutoSizeUtils.pt2px(mContext, 4f)))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false lets Glide continue with its default
                                        // failure handling; bitmapIsReady stays false, so saving
                                        // the card remains blocked.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // The card can be saved only after the QR image has
                                        // actually loaded, not merely after the response arrives.
                                        bitmapIsReady = true;
                                        return false;
                                    }
                                })
                                .into(mIvqr);
                    }
                }).raw()
                .error(new GlobleError()).build().postRaw();
    }

    /**
     * 视图转Bitmap
     */
    public Bitmap getShareBitmap() {
        // Captures only the share card (QR code, avatar, cover and text), not the buttons around
        // it.
        View snapshotView = mLayoutsharecontent;

        // Clears focus and pressed state so highlight drawables do not appear in the snapshot.
        snapshotView.clearFocus();
        snapshotView.setPressed(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        final boolean willNotCache = snapshotView.willNotCacheDrawing();
        // Caching is forced on and the background color is set to transparent for the capture;
        // both original values are restored afterwards.
        snapshotView.setWillNotCacheDrawing(false);
        final int color = snapshotView.getDrawingCacheBackgroundColor();
        snapshotView.setDrawingCacheBackgroundColor(0);

        // A cache built earlier with a non-zero background color is discarded so the rebuild uses
        // the transparent color.
        if (color != 0) {
            snapshotView.destroyDrawingCache();
        }
        snapshotView.buildDrawingCache();
        final Bitmap cacheBitmap = snapshotView.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // Copied because destroyDrawingCache on the next line releases the cache bitmap; the copy
        // stays usable after it.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        snapshotView.destroyDrawingCache();
        snapshotView.setWillNotCacheDrawing(willNotCache);
        snapshotView.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }


}

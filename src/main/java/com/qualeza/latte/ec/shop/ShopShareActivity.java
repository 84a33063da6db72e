/*
 * Shows a store share card and lets the user share it to WeChat or save it as an image. onBindView
 * reads the local user, starts the store-profile request and picks the QR source by the share_type
 * preference. With "mp" the QR image comes from the server; with any other value a QR for an H5
 * link is drawn locally. Share texts come from preferences, or from a system-init request that
 * also stores app-wide config. Two flags gate the buttons: isDataLoad until the store profile
 * arrives and bitmapReady until a QR image exists; the requests are kept in mCalls.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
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
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.app.Latte;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.StatPostTime;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.RestCreator;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.ui.widget.TextBoldView;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class ShopShareActivity extends BaseEcActivity {
    @BindView(B.id.mClickPhoto)
    FrameLayout mClickPhoto;
    @BindView(B.id.mClickWx)
    FrameLayout mClickWx;
    @BindView(B.id.mClickWxF)
    FrameLayout mClickWxF;
    @BindView(B.id.mIconArrow)
    AppCompatImageView mIconArrow;
    @BindView(B.id.mIconBack)
    IconTextView mIconBack;
    @BindView(B.id.mIvAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(B.id.mIvCertification)
    AppCompatImageView mIvCertification;
    @BindView(B.id.mIvQr)
    AppCompatImageView mIvQr;
    @BindView(B.id.mIvQrBg)
    AppCompatImageView mIvQrBg;
    @BindView(B.id.mIvRedBg)
    ShapeConstraintLayout mIvRedBg;
    @BindView(B.id.mIvWhiteBg)
    AppCompatImageView mIvWhiteBg;
    @BindView(B.id.mLayoutContent)
    ConstraintLayout mLayoutContent;
    @BindView(B.id.mLayoutRoot)
    ConstraintLayout mLayoutRoot;
    @BindView(B.id.mLayoutSave)
    LinearLayoutCompat mLayoutSave;
    @BindView(B.id.mLayoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(B.id.mToolbar)
    Toolbar mToolbar;
    @BindView(B.id.mTv1)
    AppCompatTextView mTv1;
    @BindView(B.id.mTvCertification)
    AppCompatTextView mTvCertification;
    @BindView(B.id.mTvInfo)
    AppCompatTextView mTvInfo;
    @BindView(B.id.mTvNickName)
    TextBoldView mTvNickName;
    @BindView(B.id.mTvRight)
    AppCompatTextView mTvRight;
    @BindView(B.id.mTvTitle)
    AppCompatTextView mTvTitle;


    /**
     * Link passed to every WeChat share; built in onBindView from the current userId.
     */
    private String shareUrl = "";
    /**
     * Link encoded into the locally drawn QR; filled only when share_type is not "mp".
     */
    private String shareUrl_img = "";
    private String store_name = "";
    /**
     * Default text, replaced by the store index response and shown in mTvInfo.
     */
    private String description = "好玩好用好生活，尽在微折购";
    private long userId;
    private String avatar = "";
    /**
     * Set true only in the store index success callback; the share and save click handlers check
     * it and otherwise show a please-wait message.
     */
    private boolean isDataLoad = false;
    private int userType = 1;
    private int isAuth;
    private int isSign;
    /**
     * True once a QR image exists: at once for the locally drawn code, or when Glide reports the
     * server QR loaded; saveLocation refuses to save until then.
     */
    private boolean bitmapReady;
    private Bitmap shareMini;
    /**
     * Share description and slogan start from these defaults, are overridden by stored preferences
     * in onBindView and again by getSystemInit when its response has non-empty values.
     */
    private String shareDes = "好玩好用好生活，尽在微折购";
    private String shareSlogan = "微折购-玩好用好生活，尽在微折购";
    /**
     * Share image URLs; both are always replaced together whenever a non-empty share image is
     * known.
     */
    private String shareImage = "https://static.shop-assets.example/1597488947742.png";
    private String shareWechatImage = "https://static.shop-assets.example/1594107015423.png";


    @Override
    public int setLayout() {
        return R.layout.activity_shop_share;
    }


    /**
     * userId and userType are read from the database first because the share links and the QR
     * scene string embed them. The share_type preference defaults to "mp" and is written by
     * getSystemInit, so a changed value applies the next time this screen opens.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mTvTitle.setText("店铺分享");
        setStatusBarHeight(mLayoutToolbar);
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        userId = userInfo.getUserId();
        userType = userInfo.getType();
        getStoreIndex();
        String shareType = LattePreference.getAppPreference().getString("share_type", "mp");
        // Example: userId 42 gives the path
        // "h5/index.html#/?uid=42&share_from=store_link&app_type=android&share_user=42", which
        // ShareUtil.shareLink turns into the full link.
        shareUrl = ShareUtil.shareLink(1, "h5/index.html#/?uid=" + userId + "&share_from=store_link&app_type=android&share_user=" + userId);

        if ("mp".equals(shareType)) {
            getQr();
        } else {
            shareUrl_img = ShareUtil.shareLink(1, "h5/index.html#/?uid=" + userId + "&share_from=store_img&app_type=android&share_user=" + userId);
            // Draws a 158x158 black-on-white QR bitmap for the store_img link; the avatar overlay
            // is hidden here and made visible only by getQr.
            shareMini = QRCodeUtil.createQRCodeBitmap(shareUrl_img, 158, 158, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            bitmapReady = true;
            ImageShowUtils.load(this, mIvQr, shareMini);
            mIvAvatar.setVisibility(View.GONE);
        }
        String shareImg = LattePreference.getAppPreference().getString("share_img", "");
        // getString returns a stored empty string rather than the default, so the isEmpty checks
        // below keep the current defaults in that case.
        String shareTitle = LattePreference.getAppPreference().getString("share_title", shareSlogan);
        String shareContent = LattePreference.getAppPreference().getString("share_content", shareDes);
        if (!TextUtils.isEmpty(shareContent)) {
            shareDes = shareContent;
        }
        if (!TextUtils.isEmpty(shareTitle)) {
            shareSlogan = shareTitle;
        }
        // With no stored share image, getSystemInit fetches config and updates the share fields
        // asynchronously; otherwise the stored image serves both the moments and the WeChat image.
        if (TextUtils.isEmpty(shareImg)) {
            getSystemInit();
        } else {
            shareImage = shareImg;
            shareWechatImage = shareImg;
        }
    }

    @OnClick(B.id.mIconBack)
    public void onBackClick() {
        finish();
    }

    /**
     * Shares to target 0 with a title built from a masked user name. Example: "Zhangwei" becomes
     * "Zha**", giving "【Zha**】推荐：" plus the slogan; an empty or null name gives "推荐：" plus the
     * slogan.
     */
    @OnClick(B.id.mLayoutWx)
    public void onWxLayoutClick() {

        if (isDataLoad) {
            String name = DataBaseUtil.getUserInfo().getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            // Only the first three characters of the name are kept, followed by two asterisks.
            if (name.length() > 3) {
                name = name.substring(0, 3) + "**";
            }
            // The same title is passed twice, as the main title and as a second title argument.
            String title = EmptyUtils.isEmpty(name) ? "推荐：" + shareSlogan : "【" + name + "】" + "推荐：" + shareSlogan;

            ShareUtil.shareWithSafeSingleMiniImage(0, shareDes,
                    title,
                    shareWechatImage,
                    shareUrl,
                    "",
                    title,
                    shareImage,
                    "pages/index/index?rid=" + userId);
        } else {
            showMessage("头像和名称还未加载，请稍等片刻");
        }

    }


    /**
     * Performs the same target-0 share as onWxLayoutClick, bound to the mClickWx view.
     */
    @OnClick(B.id.mClickWx)
    public void onWx2Click() {

        if (isDataLoad) {
            String name = DataBaseUtil.getUserInfo().getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (name.length() > 3) {
                name = name.substring(0, 3) + "**";
            }
            String title = EmptyUtils.isEmpty(name) ? "推荐：" + shareSlogan : "【" + name + "】" + "推荐：" + shareSlogan;

            ShareUtil.shareWithSafeSingleMiniImage(0, shareDes,
                    title,
                    shareWechatImage,
                    shareUrl,
                    "",
                    title,
                    shareImage,
                    "pages/index/index?rid=" + userId);
        } else {
            showMessage("头像和名称还未加载，请稍等片刻");
        }

    }

    /**
     * Target-1 share: the masked-name title and shareDes are passed in the opposite order from the
     * target-0 share, and the store avatar is passed where the target-0 share passes
     * shareWechatImage.
     */
    @OnClick(6819)
    public void onWxFClick() {
        if (isDataLoad) {
            String name = DataBaseUtil.getUserInfo().getName();
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (name.length() > 3) {
                name = name.substring(0, 3) + "**";
            }
            ShareUtil.shareWithSafeSingleMiniImage(1,
                    EmptyUtils.isEmpty(name) ? "推荐：" + shareSlogan : "【" + name + "】" + "推荐：" + shareSlogan,
                    shareDes,
                    avatar,
                    shareUrl,
                    "",
                    "",
                    shareImage,
                    "pages/index/index?rid=" + userId);
        } else {
            showMessage("头像和名称还未加载，请稍等片刻");
        }

    }

    /**
     * Requests storage write permission through XXPermissions, with an interceptor that shows the
     * explanation text. saveLocation runs only when every requested permission is granted.
     */
    @OnClick(B.id.mLayoutSave)
    public void onSaveClick() {
        if (isDataLoad) {
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                saveLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial handling is left to PermissionCallback's own onDenied.
                            super.onDenied(permissions, never);
                        }
                    });
        } else {
            showMessage("头像和名称还未加载，请稍等片刻");
        }

    }


    /**
     * Fetches the protocol sign status, stores is_auth and is_sign, and refreshes the
     * certification label and badge from is_auth.
     */
    private void getSignStatus() {
        final Call call = RestClient.builder()
                .url("v1/protocol/sign-status")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        isAuth = obj.getIntValue("is_auth");
                        isSign = obj.getIntValue("is_sign");
                        mTvCertification.setText(isAuth == 1 ? "已认证" : "未认证");
                        mIvCertification.setBackgroundResource(isAuth == 1 ? R.mipmap.ec_icon_shop_home_certification_do : R.mipmap.ec_icon_shop_home_certification_un);
                    }
                })
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Loads the store profile with api_version 3.0. On success it marks data loaded and fills the
     * avatar, name, description and certification views; failures go to GlobleError and leave
     * isDataLoad false.
     */
    private void getStoreIndex() {
        final Call call = RestClient.builder()
                .url("v1/member-store/index")
                .params("api_version", "3.0")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Set before parsing, so a response missing expected fields still unlocks
                        // the share buttons.
                        isDataLoad = true;
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        avatar = obj.getString("avatar");
                        store_name = obj.getString("store_name");
                        description = obj.getString("description");
                        isAuth = obj.getIntValue("is_auth");
                        // Avatar is cropped to a circle with a zero-width white border.
                        ImageShowUtils.load(mContext, mIvAvatar, avatar, ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(0, Color.parseColor("#FFFFFF"))));
                        mTvNickName.setText(store_name);
                        mTvInfo.setText(description);
                        mTvCertification.setText(isAuth == 1 ? "已认证" : "未认证");
                        mIvCertification.setBackgroundResource(isAuth == 1 ? R.mipmap.ec_icon_shop_home_certification_do : R.mipmap.ec_icon_shop_home_certification_un);


                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    /**
     * Forwards results to the dispatcher so that request code 68 reaches saveLocation or the
     * denial callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShopShareActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Renders mLayoutRoot to a bitmap, writes it to a file through ShareBitmapLayout and shows the
     * returned path.
     */
    void saveLocation() {
        if (bitmapReady) {
            Bitmap shareBitmap = getShareBitmap();
            String filePath = new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, shareBitmap);
            showMessage("图片保存成功到：" + filePath);
        } else {
            showMessage("请等待二维码图片加载成功后再下载");
        }
    }

    // Renders the root layout into a bitmap through the view's drawing cache
    public Bitmap getShareBitmap() {
        View view = mLayoutRoot;
        view.clearFocus();
        view.setPressed(false);
        // The view's caching flag and cache background colour are saved so they can be restored
        // after the capture.
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built earlier with a non-zero background colour is discarded, so the rebuild
        // uses the transparent background set above.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // getDrawingCache can return null; the caller then receives null.
        if (cacheBitmap == null) {
            return null;
        }
        // A copy is returned because destroyDrawingCache below releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Called by the dispatcher when a rationale should be shown; the dialog decides between
     * proceed and cancel on the request.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    /**
     * Called by the dispatcher when storage permission is refused or the rationale is cancelled.
     */
    void onSavePerinissionDenied() {
        showMessage("不允许保存图片进行分享");
    }

    /**
     * Called by the dispatcher when permission is refused and the system will no longer show a
     * rationale.
     */
    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    /**
     * Requests a mini-program QR for pages/index/index. The scene is an empty field, userId and
     * userType joined by commas; for example userId 42 and type 1 give ",42,1".
     */
    private void getQr() {
        StringBuffer sb = new StringBuffer();
        sb.append("").append(",");
        sb.append(userId).append(",");
        sb.append(userType);
        final Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", sb.toString())
                .params("page", "pages/index/index")
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject object = jsonObject.getJSONObject("data");
                        String share_image = object.getString("qr_url");
                        // The listener only marks bitmapReady. Returning false from both callbacks
                        // lets Glide still put the image into mIvQr or apply its own failure
                        // handling.
                        ImageShowUtils.load(mContext, mIvQr, share_image, null, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                bitmapReady = true;
                                return false;
                            }
                        });
                        // The avatar overlay is shown as soon as the QR URL arrives, before the
                        // image itself finishes loading.
                        mIvAvatar.setVisibility(View.VISIBLE);
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        mCalls.add(call);
    }

    /**
     * Fetches system config and applies it in three ways: the API and stat hosts go to the Latte
     * configurator, most values go to app preferences, and the share fields of this screen are
     * updated.
     */
    private void getSystemInit() {
        RestClient.builder()
                .url("v1/index/init-system")
                .success(response -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String domainName = obj.getString("domain_name");
                        String h5DomainName = obj.getString("h5_domain_name");
                        String actShareDomainName = obj.getString("act_share_domain_name");
                        // A trailing slash is appended only to non-empty domains, so an absent
                        // domain is stored as empty or null rather than "/".
                        if (!TextUtils.isEmpty(h5DomainName)) {
                            h5DomainName += "/";
                        }
                        if (!TextUtils.isEmpty(domainName)) {
                            // A new API host also rebuilds the Retrofit base URL, so later
                            // requests use it.
                            Latte.getConfigurator().withApiHost(domainName + "/");
                            RestCreator.setNewBaseUrl();
                        }
                        if (!TextUtils.isEmpty(actShareDomainName)) {
                            actShareDomainName += "/";
                        }
                        int isOpenAppStore = obj.getIntValue("is_open_app_store");
                        Latte.getConfigurator().withOpenAppStore(isOpenAppStore);
                        String customerServicePhone = obj.getString("customer_service_phone");
                        int isOpenStat = obj.getIntValue("is_open_stat");
                        Latte.getConfigurator().withOpenStat(isOpenStat);
                        // Each stat host is cleared to an empty string when its switch is not 1.
                        if (isOpenStat == 1) {
                            String statDomainName = obj.getString("stat_domain_name");
                            Latte.getConfigurator().withStatHost(statDomainName + "/");
                        } else {
                            Latte.getConfigurator().withStatHost("");
                        }

                        int stat2IsOpen = obj.getIntValue("stat2_is_open");
                        if (stat2IsOpen == 1) {
                            String stat2DomainName = obj.getString("stat2_domain_name");
                            Latte.getConfigurator().withStat2Host(stat2DomainName + "/");
                        } else {
                            Latte.getConfigurator().withStat2Host("");
                        }

                        String shareType = obj.getString("share_type");
                        int showListPrice = obj.getIntValue("show_list_price");
                        int stockNumber = obj.getIntValue("stock_number");
                        int bannerAutoPlay = obj.getIntValue("banner_auto_play");
                        int switchIm = obj.getIntValue("switch_im");
                        String switchImUrl = obj.getString("switch_im_url");
                        String creditOrderPayDay = obj.getString("credit_order_pay_day");
                        String chatServerDomainName = obj.getString("chat_server_domain_name");
                        JSONObject colour = obj.getJSONObject("colour");
                        JSONObject content = obj.getJSONObject("content");
                        String appId = "";
                        String appSecret = "";
                        String mch_no = "";
                        // If client_config is absent, getJSONObject yields null and the resulting
                        // exception is caught here, leaving app id, secret and merchant number
                        // empty.
                        try {
                            JSONObject clientConfig = obj.getJSONObject("client_config");
                            appId = clientConfig.getString("app_id");
                            appSecret = clientConfig.getString("app_secret");
                            mch_no = clientConfig.getString("mch_no");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Stored in one apply; share_img, share_title, share_content and
                        // share_type are the keys onBindView reads on the next visit.
                        LattePreference.getAppPreference()
                                .edit()
                                .putString("share_img", obj.getString("share_img"))
                                .putString("share_title", obj.getString("share_title"))
                                .putString("share_content", obj.getString("share_content"))
                                .putString("pay_success_image", obj.getString("order_pay_img"))//读取支付成功图片
                                .putString("share_type", shareType)//读取分享类型
                                .putInt("stock_number", stockNumber)//读取库存
                                .putString("service_phone", customerServicePhone)//读取客服电话
                                .putString("app_share_host", h5DomainName)
                                .putString("app_share_host_risk", actShareDomainName)
                                .putInt("app_banner_auto_play", bannerAutoPlay)
                                .putInt("app_im_switch", switchIm)
                                .putString("app_im_switch_url", switchImUrl)
                                .putString("app_im_chat", chatServerDomainName)
                                .putString("app_im_switch_corpid", creditOrderPayDay)
                                .putInt("show_list_price", showListPrice)
                                .putString("appid", appId)
                                .putString("appsecret", appSecret)
                                .putString("mchno", mch_no)
                                .putString("pei_gen_style_special", colour.toJSONString())
                                .putString("pei_gen_style_special_goods_param", content.toJSONString())
                                .apply();

                        // Updates the fields directly, so shares made after this response use the
                        // server texts without reopening the screen.
                        String share_content = obj.getString("share_content");
                        if (!TextUtils.isEmpty(share_content)) {
                            shareDes = share_content;
                        }
                        String share_title = obj.getString("share_title");
                        String share_img = obj.getString("share_img");
                        if (!TextUtils.isEmpty(share_img)) {
                            shareImage = share_img;
                            shareWechatImage = share_img;
                        }
                        if (!TextUtils.isEmpty(share_title)) {
                            shareSlogan = share_title;
                        }

                        // Statistics timing starts only after the config above, including the stat
                        // hosts, has been applied.
                        StatPostTime.getInstance().start();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).error(new GlobleError() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        }).build().get();
    }

    @Override
    public int getCrashScene() {
        return 172668;
    }
}

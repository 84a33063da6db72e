/*
 * Shows the user's share images as a scaled, swipeable carousel and lets the user share or save
 * the card in view; each card carries the image, the user's name and avatar, and a QR code.
 * onBindView reads the stored profile and then takes one of two paths, both ending in showBanners,
 * which creates the adapter. With the "share_type" preference set to "wechat", it draws one QR
 * bitmap locally and fills banners at once. Otherwise it asks the server for a QR image URL and
 * fills banners in the response callback. A dot indicator follows the layout manager's current
 * position on each scroll, and the share and save buttons both turn that centered card into a
 * bitmap through getViewBitmap.
 */
package com.qualeza.latte.ec.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.database.UserProfile;
import com.qualeza.latte.delegates.BaseActivity;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.qualeza.latte.ui.widget.viewpagerlayout.AutoPlayRecyclerView;
import com.qualeza.latte.ui.widget.viewpagerlayout.AutoPlaySnapHelper;
import com.qualeza.latte.ui.widget.viewpagerlayout.ScaleLayoutManager;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.QRCodeUtil;
import com.qualeza.latte.util.ShareUtil;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class ShareGralleyActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds one entry per share image and is filled by whichever QR path runs; the share and save
     * handlers do nothing while it is empty.
     */
    private List<MultipleItemEntity> banners = new ArrayList<>();
    AutoPlayRecyclerView mRecyclerView;
    ScaleLayoutManager mLayoutManager;
    private ShareAdapter mAdapter;

    /**
     * Set by the Autowired injector from the "shareImages" extra. Both QR paths loop over it, and
     * the dot count is its size, or zero when it is null.
     */
    ArrayList<String> shareImages;

    private int range = 0;
    /**
     * Coupon data from the "cpnInfo" extra; it is appended to the server scene string and to the
     * poster link.
     */
    String cpnInfo;
    private boolean isShowNavigation = false;
    String userName = "";
    String avatar = "";
    private long userId;
    SharePopuwindow.OnShareLisener mListener;
    MagicIndicator mMagicIndicator;

    @Override
    public int setLayout() {
        return R.layout.dialog_share_grally;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        mContext = this;
        mRecyclerView = findViewById(R.id.recycler);
        mLayoutManager = new ScaleLayoutManager(mContext, 20);
        mRecyclerView.setLayoutManager(mLayoutManager);
        UserProfile userInfo = DataBaseUtil.getUserInfo();
        userName = userInfo.getName();
        avatar = userInfo.getAvatar();
        userId = userInfo.getUserId();
        // Builds the scene as empty field, user id, user type, then an optional coupon part after
        // two commas. For example, id 42 with type 1 and cpnInfo "abc" gives ",42,1,,abc", and
        // without a coupon gives ",42,1".
        StringBuffer sb = new StringBuffer();
        sb.append("");
        sb.append(",");
        sb.append(userId);
        sb.append(",");
        sb.append(userInfo.getType());
        if (!TextUtils.isEmpty(cpnInfo)) {
            sb.append(",," + cpnInfo);
        }
        try {
            // When "share_type" has never been stored it defaults to "mp", so only an explicit
            // "wechat" takes the local QR path.
            if ("wechat".equals(LattePreference.getAppPreference().getString("share_type", "mp"))) {

                String url = "h5/index.html#/?uid=" + userId + "&share_from=poster&app_type=android&share_user=" + userId + "&cpn_info=" + cpnInfo;
                String s = ShareUtil.shareLink(1, url);
                // A single 70pt square QR bitmap, converted to pixels for this screen, is shared
                // by every card in the carousel.
                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(s,
                        AutoSizeUtils.pt2px(mContext, 70), AutoSizeUtils.pt2px(mContext, 70),
                        "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                for (String shareImage : shareImages) {
                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                            .setField(CommonOb.MultipleFields.IMAGE_URL, shareImage)
                            .setField(CommonOb.MultipleFields.NAME, userName)
                            .setField(CommonOb.MultipleFields.TITLE, avatar)
                            .build();
                    // The QR bitmap goes in the TEXT field, and the avatar URL was put in TITLE.
                    // ShareAdapter reads the fields with exactly these meanings.
                    itemEntity.setField(CommonOb.MultipleFields.TEXT, qrCodeBitmap);
                    banners.add(itemEntity);
                }
                showBanners();
            } else {
                // The server path fills banners later, in getQr's callback, so until then the
                // adapter is unset and the buttons have no effect.
                getQr(sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IconTextView btnCancel = findViewById(R.id.btnCancel);
        AppCompatTextView tvWx = findViewById(R.id.tvWx);
        AppCompatImageView ivWx = findViewById(R.id.ivWx);
        AppCompatTextView tvBitmap = findViewById(R.id.tvBitmap);
        AppCompatImageView ivBitmap = findViewById(R.id.ivBitmap);
        mMagicIndicator = findViewById(R.id.share_dot_mi);
        // The indicator gets its dot count from shareImages, not from banners, so it is set up
        // even while the server QR is still loading.
        initMagicIndicator();
        btnCancel.setOnClickListener(this);
        tvWx.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        tvBitmap.setOnClickListener(this);
        ivBitmap.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.tvWx || id == R.id.ivWx) {
            if (banners.size() > 0) {
                // Captures the card centered at this moment. The copy is recycled right after
                // ShareUtil.shareBitmap returns.
                Bitmap viewBitmap = getViewBitmap();
                ShareUtil.shareBitmap(viewBitmap);
                if (viewBitmap != null) {
                    viewBitmap.recycle();
                }
            }
        } else if (id == R.id.tvBitmap || id == R.id.ivBitmap) {
            if (banners.size() > 0) {
                // The position and bitmap are captured before the permission prompt, so the save
                // uses the card that was visible when tapped, even if the carousel moves
                // meanwhile.
                int position = mLayoutManager.getCurrentPosition();
                Bitmap bitmap = getViewBitmap();
                // Asks for storage-write access on the current activity; the interceptor shows the
                // explanatory message before the system dialog.
                XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(), "下载图片到相册，需要您授予本应用存储权限"))
                        .request(new PermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Saves only when every requested permission was granted; a
                                // partial grant saves nothing.
                                if (all) {
                                    saveBitmap(bitmap, (String) banners.get(position).getField(CommonOb.MultipleFields.IMAGE_URL));
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                super.onDenied(permissions, never);
                            }
                        });
            }
        }

    }


    /**
     * Renders the centered card's layoutShare view to a new bitmap through the view drawing cache.
     * It returns null when there is no adapter yet, when that position has no bound view, or when
     * the cache cannot be built.
     */
    private Bitmap getViewBitmap() {
        Bitmap bitmap = null;
        int currentPosition = mLayoutManager.getCurrentPosition();
        if (null == mAdapter) return null;
        View view = mAdapter.getViewByPosition(mRecyclerView, currentPosition, R.id.layoutShare);
        if (null == view) return null;
        // Clearing focus and pressed state keeps highlight states out of the captured image.
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // A zero (transparent) background is used while capturing, and a cache built with a
        // non-zero color is discarded so it is rebuilt with the new one.
        view.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The cache bitmap is copied because the cache is destroyed right after; the caller owns
        // the copy.
        bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        // Restores the view's original cache settings so normal drawing is unchanged.
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the dots evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return shareImages == null ? 0 : shareImages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(mContext).inflate(R.layout.share_pop_dot_layout, null);
                final AppCompatImageView dotImg = customLayout.findViewById(R.id.share_indicator_dot);

                commonPagerTitleView.setContentView(customLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_focus_white_select));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        dotImg.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.dot_focus_white));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {


                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline indicator is drawn; the dots' own drawables show the selection.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof ScaleLayoutManager) {
                    int currentPosition = ((ScaleLayoutManager) layoutManager).getCurrentPosition();
                    mMagicIndicator.onPageSelected(currentPosition);
                }
            }
        });
    }

    /**
     * Posts the scene, a fixed page path and referrer_uid 0 to the QR endpoint. The response
     * callback then builds the banners that carry the returned QR image URL.
     */
    private void getQr(String scene) {
        Call call = RestClient.builder()
                .url("v1/public/qr-code")
                .params("scene", scene)
                .params("page", "pages/index/index")
                .params("referrer_uid", 0)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Skips the work if the recycler is gone by the time the response
                            // arrives.
                            if (null != mRecyclerView) {
                                // Expects a "data" object holding "qr_url" and "is_default". A
                                // parse failure or missing key ends in the catch below, leaving
                                // banners empty.
                                JSONObject jsonObject = JSON.parseObject(response).getJSONObject("data");
                                String qrUrl = jsonObject.getString("qr_url");
                                int isDefault = jsonObject.getIntValue("is_default");
                                for (String shareImage : shareImages) {
                                    MultipleItemEntity itemEntity = MultipleItemEntity.builder()
                                            .setField(CommonOb.MultipleFields.IMAGE_URL, shareImage)
                                            .setField(CommonOb.MultipleFields.NAME, userName)
                                            .setField(CommonOb.MultipleFields.TITLE, avatar)
                                            .build();
                                    // EXTEND_1 holding the URL is what makes ShareAdapter load the
                                    // server QR instead of a local bitmap.
                                    itemEntity.setField(CommonOb.ExtendFields.EXTEND_1, qrUrl);
                                    itemEntity.setField(CommonOb.ExtendFields.EXTEND_2, isDefault);
                                    banners.add(itemEntity);
                                }
                                showBanners();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .raw()
                .error(new GlobleError())
                .build()
                .postRaw();
        // The call is added to mCalls.
        mCalls.add(call);
    }

    /**
     * Creates a fresh adapter over banners on each call. It scrolls to the first card only when
     * the list has entries.
     */
    public void showBanners() {
        mAdapter = new ShareAdapter(R.layout.item_share_banner, banners);
        mRecyclerView.setAdapter(mAdapter);
        if (banners.size() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Writes the bitmap through ShareBitmapLayout and shows the path returned by
     * createShareFileByUtil in the success message.
     */
    void saveBitmap(Bitmap b, String imageUrl) {
        ShareBitmapLayout layout = new ShareBitmapLayout(mContext);
        showMessage("图片保存成功到：" + layout.createShareFileByUtil(mContext, b));
    }

    /**
     * Binds one carousel card per banner entry, whichever QR path produced it.
     */
    class ShareAdapter extends BaseQuickAdapter<MultipleItemEntity, BaseViewHolder> {

        public ShareAdapter(int layoutResId, @Nullable List<MultipleItemEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleItemEntity item) {
            AppCompatImageView image = helper.getView(R.id.image);
            AppCompatImageView ivMini = helper.getView(R.id.ivMini);
            AppCompatImageView ivAvatar = helper.getView(R.id.ivAvatar);
            String imageUrl = (String) item.getField(CommonOb.MultipleFields.IMAGE_URL);
            ImageShowUtils.load(mContext, image, imageUrl);
            String mAvatar = (String) item.getField(CommonOb.MultipleFields.TITLE);
            Bitmap qrBitmap = (Bitmap) item.getField(CommonOb.MultipleFields.TEXT);
            // Entries from the server path have EXTEND_1 and load the QR by URL; entries from the
            // local path load the Bitmap stored in TEXT.
            if (item.containsKey(CommonOb.ExtendFields.EXTEND_1)) {
                String url = (String) item.getField(CommonOb.ExtendFields.EXTEND_1);
                ImageShowUtils.load(mContext, ivMini, url);
            } else {
                ImageShowUtils.load(mContext, ivMini, qrBitmap);
            }
            // The avatar is cropped to a circle with a 5px white border.
            ImageShowUtils.load(mContext, ivAvatar, mAvatar, ImageOptionUtils.getCircleAvatarOptions().transform(new CropCircleWithBorderTransformation(5, ContextCompat.getColor(mContext, R.color.item_white_txt_FFFFFF))));

            AppCompatTextView tvAppName = helper.getView(R.id.tvAppName);
            AppCompatTextView tvName = helper.getView(R.id.tvName);
            String mName = (String) item.getField(CommonOb.MultipleFields.NAME);
            tvName.setText(mName);
            // An empty avatar URL or name hides its view instead of leaving a blank space.
            if (TextUtils.isEmpty(mAvatar)) {
                ivAvatar.setVisibility(View.GONE);
            } else {
                ivAvatar.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mName)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards the result to the dispatcher, which finishes a pending save when the request code
     * matches its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShareGralleyActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Called by the dispatcher when a rationale should be shown before the permission request.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage("权限被拒绝");
    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any in-progress scroll when the screen leaves the foreground.
        mRecyclerView.stopScroll();
    }

    @Override
    public void onDestroy() {
        AutoPlaySnapHelper autoPlaySnapHelper = mRecyclerView.getAutoPlaySnapHelper();
        if (autoPlaySnapHelper != null) autoPlaySnapHelper.attachToRecyclerView(mRecyclerView);
        super.onDestroy();
    }
}

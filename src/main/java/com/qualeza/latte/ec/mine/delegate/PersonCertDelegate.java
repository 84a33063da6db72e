/*
 * Shows the signed-in member's certificate and lets the user save it as an image. On bind it
 * issues one GET for the certificate detail. The success callback fills the title, ID, serial,
 * validity and a background picked by shop type, and starts the avatar load. Two flags gate
 * saving: isDataLoad is set once a non-empty data object arrives, and bitmapReady is set once the
 * avatar image is ready. Saving first obtains storage permission through XXPermissions, then
 * renders the root layout to a bitmap and hands it to ShareBitmapLayout, showing the returned path
 * in a message.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.ShareBitmapLayout;
import com.qualeza.latte.database.DataBaseUtil;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.EmptyUtils;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

import retrofit2.Call;

public class PersonCertDelegate extends BaseEcActivity {
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    /**
     * 用户编号
     */
    @BindView(R2.id.member_id)
    AppCompatTextView memberId;
    /**
     * 用户头像
     */
    @BindView(R2.id.member_photo)
    AppCompatImageView memberPhoto;
    /**
     * 用户证书编号
     */
    @BindView(R2.id.member_sn)
    AppCompatTextView memberSn;
    /**
     * 用户证书有效期
     */
    @BindView(R2.id.member_time)
    AppCompatTextView memberTime;
    /**
     * 证书类型图
     */
    @BindView(R2.id.member_img)
    AppCompatImageView memberImg;
    @BindView(R2.id.layoutRoot)
    ConstraintLayout mLayoutRoot;
    /**
     * Set to true only inside the success callback, and only when the data object passes
     * EmptyUtils.isNotEmpty; nothing resets it. It is the first gate in onSavePhoto.
     */
    private boolean isDataLoad = false;
    /**
     * Set to true only by the avatar load's onResourceReady; a failed or pending load leaves it
     * false, so saveLocation refuses to export.
     */
    private boolean bitmapReady;


    @Override
    public int setLayout() {
        return R.layout.delegate_person_cert_layout;
    }


    @Override
    protected void onBindView(Bundle savedInstanceState) {

        setStatusBarHeight(mLayoutToolbar);
        // Runs on each bind, so recreating the activity requests the certificate again.
        getMemberCertificate();
    }


    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        finish();
    }

    @OnClick(R2.id.member_load)
    public void onSavePhoto() {
        // Before the data arrives, the tap only shows a wait message and no permission prompt
        // appears.
        if(isDataLoad){
            XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),"下载图片到相册，需要您授予本应用存储权限"))
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Saving proceeds only when every requested permission was granted; a
                            // partial grant does nothing.
                            if (all) {
                                saveLocation();
                            }
                        }
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Denial is left to PermissionCallback's own handling.
                            super.onDenied(permissions, never);
                        }
                    });

        }else {
            showMessage("头像和名称还未加载，请稍等片刻");
        }


    }

    void saveLocation() {
        if(bitmapReady) {
            // getShareBitmap can return null when the drawing cache cannot be built; that value is
            // passed on unchanged.
            Bitmap bitmap = getShareBitmap();
            // The message text is the save prefix followed by whatever createShareFileByUtil
            // returns.
            showMessage("图片保存成功到：" + new ShareBitmapLayout(mContext).createShareFileByUtil(mContext, bitmap));
        }else {
            showMessage("请等待二维码图片加载成功后再下载");
        }

    }

    private void getMemberCertificate(){
        final Call call = RestClient.builder()
                .url("/v1/member/user-ca-detail")
                .success(s -> {
                    // The screen is updated only when the response's "data" object passes the
                    // EmptyUtils check; otherwise nothing changes and saving stays blocked.
                    JSONObject jsonObject= JSONObject.parseObject(s).getJSONObject("data");
                    if(EmptyUtils.isNotEmpty(jsonObject)){
                        // This flag is set before the avatar loads. A quick tap can therefore pass
                        // onSavePhoto and still be refused in saveLocation until bitmapReady is
                        // true.
                        isDataLoad=true;
                        String shop_ca_name=jsonObject.getString("shop_ca_name");
                        String ca_sn=jsonObject.getString("ca_sn");
                        String id=jsonObject.getString("uid");
                        if(EmptyUtils.isNotEmpty(shop_ca_name)){
                            mTvTitle.setText(shop_ca_name);
                        }
                        if(EmptyUtils.isNotEmpty(id)){
                            memberId.setText("ID:"+id);
                        }
                        if(EmptyUtils.isNotEmpty(ca_sn)){
                            memberSn.setText("编号: "+ca_sn);
                        }
                        String start_time=jsonObject.getString("start_time");
                        String end_time=jsonObject.getString("end_time");
                        // The validity line is shown only for member type above 1. For type 2 with
                        // start_time S and end_time E it reads "有效期:S-E". For type 1 or less it is
                        // blanked.
                        if(DataBaseUtil.getMemberType() > 1){
                            memberTime.setText("有效期:"+start_time+"-"+end_time);
                        }else{
                            memberTime.setText("");
                        }

                        String avatorUrl=jsonObject.getString("avator");
                        // Both listener methods return false, so Glide still does its normal
                        // handling of showing the image or the error placeholder. The listener
                        // only records success.
                        ImageShowUtils.load(mContext, memberPhoto, avatorUrl, ImageOptionUtils.getNormalAvatorOptions(), new RequestListener() {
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

                        // getIntValue gives 0 when the key is missing. Only 1, 3, 5 and 7 pick a
                        // background; any other value, 0 included, leaves memberImg unchanged.
                        int shop_type=jsonObject.getIntValue("shop_type");
                        if(shop_type == 1) {
                            memberImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_tyg_bg));
                        }else if(shop_type == 3) {
                            memberImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_tjg_bg));
                        }else if(shop_type == 5) {
                            memberImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_hhr_bg));
                        }else if(shop_type == 7) {
                            memberImg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ios_yyg_bg));
                        }

                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        // The call is kept in the inherited mCalls list together with the activity's other
        // requests.
        mCalls.add(call);

    }

    /**
     * Snapshots mLayoutRoot through the view drawing cache. It temporarily forces caching on and a
     * zero background colour, copies the cached bitmap, and then puts both settings back.
     */
    public Bitmap getShareBitmap(){
        ConstraintLayout layoutRoot = mLayoutRoot;
        layoutRoot.clearFocus();
        // Focus and pressed state are cleared first so highlight states are not drawn into the
        // snapshot.
        layoutRoot.setPressed(false);

        // 能画缓存就返回false
        boolean willNotCache = layoutRoot.willNotCacheDrawing();
        // Caching must be allowed or buildDrawingCache produces nothing.
        layoutRoot.setWillNotCacheDrawing(false);
        int color = layoutRoot.getDrawingCacheBackgroundColor();
        layoutRoot.setDrawingCacheBackgroundColor(0);
        // A cache built earlier with a non-zero background colour is thrown away so the rebuild
        // uses colour 0.
        if (color != 0) {
            layoutRoot.destroyDrawingCache();
        }
        layoutRoot.buildDrawingCache();
        Bitmap cacheBitmap = layoutRoot.getDrawingCache();
        // There is no cache bitmap, for example when the layout has no size yet, so null is
        // returned to the caller.
        if (cacheBitmap == null) {
            return null;
        }
        // Copied because destroyDrawingCache below releases the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // Restore the view
        layoutRoot.destroyDrawingCache();
        layoutRoot.setWillNotCacheDrawing(willNotCache);
        layoutRoot.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}

/*
 * A settings screen. When the view is bound, it sizes the toolbar for the status bar and totals
 * the Glide cache plus the app's folders under the public Movies and Pictures directories for the
 * cache label. It also fetches the user's avatar and name from the server. Tapping the cache row
 * asks for confirmation and then for storage permission; deleteFiles then clears those caches.
 * Exit signs out, empties the local database, posts a logout event and closes the screen. The
 * other rows open further screens through ARouter paths or Intents.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.GlobleError;
import com.qualeza.latte.app.AccountManager;
import com.qualeza.latte.app.MessageEvent;
import com.qualeza.latte.database.DatabaseManager;
import com.qualeza.latte.delegates.web.PermissionInterceptor;
import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.net.RestClient;
import com.qualeza.latte.net.callback.ISuccess;
import com.qualeza.latte.ui.ImageShowUtils;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.ActivityUtils;
import com.qualeza.latte.util.AppUtil;
import com.qualeza.latte.util.FileUtils;
import com.qualeza.latte.util.GlideCacheUtil;
import com.qualeza.latte.util.ImageOptionUtils;
import com.qualeza.latte.util.PermissionCallback;
import com.qualeza.latte.util.storage.LattePreference;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;

public class SettingsDelegate extends BaseEcActivity {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    /**
     * Not annotated for binding; onBindView assigns it, so it stays null until the view is bound.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.tvNickName)
    AppCompatTextView mTvNickName;
    @BindView(R2.id.tvInfo)
    AppCompatTextView mTvInfo;
    @BindView(R2.id.ivAvatar)
    AppCompatImageView mIvAvatar;
    @BindView(R2.id.layoutUserInfo)
    LinearLayoutCompat mLayoutUserInfo;

    @BindView(R2.id.btnExit)
    AppCompatTextView mBtnExit;

    @BindView(R2.id.tvSuggestTitle)
    AppCompatTextView mTvSuggestTitle;
    @BindView(R2.id.layoutSuggest)
    LinearLayoutCompat mLayoutSuggest;

    @BindView(R2.id.tvAccountSafeTitle)
    AppCompatTextView mTvAccountSafeTitle;
    @BindView(R2.id.tvAccountSafeInfo)
    AppCompatTextView mTvAccountSafeInfo;
    @BindView(R2.id.layoutAccountSafe)
    LinearLayoutCompat mLayoutAccountSafe;

    @BindView(R2.id.tvAddressTitle)
    AppCompatTextView mTvAddressTitle;
    @BindView(R2.id.tvAddressInfo)
    AppCompatTextView mTvAddressInfo;
    @BindView(R2.id.layoutAddress)
    LinearLayoutCompat mLayoutAddress;

    @BindView(R2.id.tvSystemPermissionTitle)
    AppCompatTextView mTvSystemPermissionTitle;
    @BindView(R2.id.layoutSystemPermission)
    LinearLayoutCompat mLayoutSystemPermission;

    @BindView(R2.id.tvUsTitle)
    AppCompatTextView mTvUsTitle;
    @BindView(R2.id.layoutUs)
    LinearLayoutCompat mLayoutUs;
    @BindView(R2.id.tvCacheSize)
    AppCompatTextView mTvCacheSize;
    @BindView(R2.id.tvCacheTitle)
    AppCompatTextView mTvCacheTitle;
    @BindView(R2.id.layoutCache)
    LinearLayoutCompat mLayoutCache;
    /**
     * Bound by a literal id rather than an R2 constant, and hidden in onBindView.
     */
    @BindView(6536)
    View viewTest;


    /**
     * Returns only the Intent; the caller must start it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, SettingsDelegate.class);
    }


    @Override
    public int setLayout() {
        return R.layout.delegate_settings;
    }

    @OnClick(R2.id.iconBack)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.layoutCache)
    public void onCacheClick() {
        // Nothing is deleted on the negative button. The positive button only starts the
        // permission request.
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.ec_string_setting_delete_info)
                .setPositiveButton(R.string.ec_string_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs against whatever activity ActivityUtils reports as
                        // current. The interceptor shows the given explanation before asking.
                        XXPermissions.with(ActivityUtils.getInstance().getCurrentActivity())
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .interceptor(new PermissionInterceptor(ActivityUtils.getInstance().getCurrentActivity(),
                                        "删除本应用下载和缓存的数据，需要您授予本应用存储权限"))
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant (all == false) deletes nothing.
                                        if (all) {
                                            deleteFiles();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        super.onDenied(permissions, never);
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.ec_string_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results also go to the generated dispatcher, which acts only on its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingsDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void deleteFiles() {
        // The label is set to zero before any deletion runs, so it reads zero even if a later step
        // throws.
        mTvCacheSize.setText("0Byte");


        try {
            // All steps share one outer try, so an exception in any step skips the steps after it.
            // For example, a failure while clearing the Glide cache leaves both folders untouched.
            GlideCacheUtil.getInstance().clearImageAllCache(mContext);


            // The movie and picture folders counted in onBindView are emptied here.
            String videoFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
            String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/" + AppUtil.getAppName();
            deleteFolderContents(new File(videoFolder));
            deleteFolderContents(new File(folder));

            // Stores an empty string under the "is_hf_custom" profile key as part of the reset.
            LattePreference.addCustomAppProfile("is_hf_custom", "");
            // The inner try keeps a database deletion error out of the outer handler. Both
            // handlers only print the stack trace.
            try {
                mContext.deleteDatabase("webview.db");
                mContext.deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes only the direct children of the folder; the folder itself stays.
     */
    private void deleteFolderContents(File folder) {
        File[] files = folder.listFiles();
        // listFiles returns null when the path does not exist, is not a directory, or cannot be
        // read, so nothing is deleted.
        if (files == null) {
            return;
        }
        for (File f : files) {
            FileUtils.delete(f.getPath());
        }
    }

    /**
     * Called by the dispatcher when a rationale is due. The request lets the dialog either
     * re-request the permission or report a denial.
     */
    void saveShowRationale(final PermissionRequest request) {
        showRationaleDialog(request);
    }

    void onSavePerinissionDenied() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined));

    }

    void onSaveNeverAskAgain() {
        showMessage(getString(R.string.ec_string_permission_write_storage_defined_forever));

    }

    @OnClick({R2.id.layoutUs})
    public void onUsClick() {
        startActivity(AbortDelegate.newInstance(mContext));
    }

    @OnClick(R2.id.layoutSuggest)
    public void onSuggestClick() {
        startActivity(SettingSuggestDelegate.newInstance(mContext));
    }

    @OnClick({R2.id.btnExit})
    public void onExitClick() {
        // Sign state is cleared before the logout event is posted, so subscribers that handle the
        // event already see the user as signed out.
        AccountManager.setSignState(false);
        DatabaseManager.getInstance().getDao().deleteAll();
        EventBus.getDefault().post(new MessageEvent<>("logout", "退出登录"));
        finish();

    }

    @OnClick({R2.id.layoutUserInfo})
    public void onUserInfoClick() {
        // These rows navigate by route string, and each string must match a route registered with
        // ARouter.
        ARouter.getInstance().build("/mine/user/center")
                .navigation();
    }

    @OnClick({R2.id.layoutSystemPermission})
    public void onSystemClick() {
        ARouter.getInstance()
                .build("/mine/mine/setting/abort/permission")
                .navigation();
    }

    @OnClick({R2.id.layoutAddress})
    public void onAddressClick() {
        ARouter.getInstance()
                .build("/mine/mine/address/info")
                .navigation();
    }

    @OnClick({R2.id.layoutCrossBorder})
    public void onLayoutCrossBorderClick() {
        ARouter.getInstance()
                .build("/mine/mine/cross/border/list")
                .navigation();
    }

    @OnClick({R2.id.layoutAccountSafe})
    public void onLayoutAccountManagerClick() {
        ARouter.getInstance()
                .build("/mine/new/account/manager")
                .navigation();
    }

    @OnClick({R2.id.layoutMessageSetting})
    public void onLayoutMessageSettingClick() {
        ARouter.getInstance()
                .build("/mine/mine/message/setting")
                .navigation();
    }

    @OnClick({R2.id.layoutAuth})
    public void onLayoutAuthClick() {
        ARouter.getInstance()
                .build("/mine/mine/protool")
                .navigation();
    }

    @OnClick({R2.id.layoutShare})
    public void onLayoutShareClick() {
        // The web view route receives the page path and the screen title as string extras.
        ARouter.getInstance()
                .build("/ui/webview/newpeople")
                .withString("api_param", "h5/index.html#/shareStyle")
                .withString("title", "商品分享样式设置")
                .navigation();
    }

    @OnClick({R2.id.layoutPayPwd})
    public void onPayPwdClick() {
        ARouter.getInstance().build("/mine/new/pay/pwd/home").navigation();
    }


    @OnClick({R2.id.iconRight})
    public void onIconRightClick() {
        showQuickToolsPop();
    }

    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @Override
    protected void onMessageNumberShow(int messageNumber) {
        // Any positive count shows a dot badge; zero or a negative count hides it.
        if (messageNumber > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        setStatusBarHeight(mLayoutToolbar);
        // Must come before the visibility change below and before any message-count callback uses
        // mIconRight.
        mIconRight = findViewById(R.id.iconRight);
        mTvTitle.setText("设置");
        mIconRight.setVisibility(View.VISIBLE);
        viewTest.setVisibility(View.GONE);
        // Same two folder paths that deleteFiles empties: the app's name appended to the public
        // Movies and Pictures directories.
        String videoFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/" + AppUtil.getAppName();
        try {
            // Sums the byte sizes of three sources before formatting them once. If any of them
            // throws, the label keeps its layout text.
            long cacheSizeLong = GlideCacheUtil.getInstance().getCacheSizeLong(this) + GlideCacheUtil.getInstance().getFolderSize(new File(folder)) + GlideCacheUtil.getInstance().getFolderSize(new File(videoFolder));
            String cacheSize = GlideCacheUtil.getInstance().getFormatSize(cacheSizeLong);
            mTvCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfo();
    }

    @OnClick({6536})
    void onTestClick() {
        ARouter.getInstance()
                .build("/system/config/test1")
                .navigation();
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    private void getUserInfo() {
        // A GET request that shows a loader on this context. The Call is added to mCalls so the
        // base class keeps track of it.
        Call call = RestClient.builder()
                .url("v1/setting/edit-info")
                .loader(mContext)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response must hold a "data" object containing "member" and
                        // "memberProfile"; showInfo reads the avatar from the profile and the
                        // username from the member.
                        JSONObject data = JSON.parseObject(response).getJSONObject("data");
                        JSONObject memberObject = data.getJSONObject("member");
                        JSONObject memberProfileObject = data.getJSONObject("memberProfile");
                        showInfo(memberProfileObject, memberObject);
                    }
                })
                .error(new GlobleError())
                .build()
                .get();
        mCalls.add(call);
    }

    private void showInfo(JSONObject memberProfileObject, JSONObject memberObject) {
        String avatar = memberProfileObject.getString("avatar");
        showAvatar(avatar);
        String username = memberObject.getString("username");
        mTvNickName.setText(username);
    }

    private void showAvatar(String url) {
        // The avatar is loaded with circle-cropped display options.
        ImageShowUtils.load(mContext, mIvAvatar, url, ImageOptionUtils.getCircleAvatarOptions());
    }
}

/*
 * Shows whether notifications, external storage, contacts and camera are allowed for the app, and
 * opens the matching system settings screen when a row is tapped. Labels are recomputed in every
 * onResume, so after the user changes a setting elsewhere and returns, the screen shows the new
 * state. The toolbar's right icon is shown and carries a dot badge driven by an unread message
 * count from the base activity.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeIconTextView;

import com.qualeza.latte.ec.R;
import com.qualeza.latte.ec.R2;
import com.qualeza.latte.ui.base.BaseEcActivity;
import com.qualeza.latte.util.JumpPermissionManagement;
import com.qualeza.latte.util.NotificationUtils;
import com.qualeza.latte.util.PermissionUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.joanzapata.iconify.widget.IconTextView;

public class SystemPermissionActivity extends BaseEcActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_system_permission;
    }

    /**
     * Returning true opts into the base activity's message-count handling, which
     * onMessageNumberShow below turns into a badge.
     */
    @Override
    protected boolean isGetMessageNumber() {
        return true;
    }

    @BindView(R2.id.layoutToolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R2.id.tvTitle)
    AppCompatTextView mTvTitle;
    @BindView(R2.id.iconBack)
    IconTextView mIconBack;
    /**
     * Not annotated, so it is not bound with the other fields. It is null until onBindView finds
     * it by id, and onMessageNumberShow depends on that having happened.
     */
    BGABadgeIconTextView mIconRight;
    @BindView(R2.id.tvRight)
    AppCompatTextView mTvRight;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.layoutNotification)
    ConstraintLayout mLayoutNotification;
    @BindView(R2.id.tvNotificationTitle)
    AppCompatTextView mTvNotificationTitle;
    @BindView(R2.id.tvNotificationSubTitle)
    AppCompatTextView mTvNotificationSubTitle;
    @BindView(R2.id.tvNotificationInfo)
    AppCompatTextView mTvNotificationInfo;
    @BindView(R2.id.iconNotificationArrow)
    IconTextView mIconNotificationArrow;
    @BindView(R2.id.tvExtraTitle)
    AppCompatTextView mTvExtraTitle;
    @BindView(R2.id.tvExtraSubTitle)
    AppCompatTextView mTvExtraSubTitle;
    @BindView(R2.id.tvExtraInfo)
    AppCompatTextView mTvExtraInfo;
    @BindView(R2.id.iconExtraArrow)
    IconTextView mIconExtraArrow;
    @BindView(R2.id.layoutContact)
    ConstraintLayout mLayoutContact;
    @BindView(R2.id.tvContactTitle)
    AppCompatTextView mTvContactTitle;
    @BindView(R2.id.tvContactSubTitle)
    AppCompatTextView mTvContactSubTitle;
    @BindView(R2.id.tvContactInfo)
    AppCompatTextView mTvContactInfo;
    @BindView(R2.id.iconContactArrow)
    IconTextView mIconContactArrow;
    @BindView(R2.id.tvCameraTitle)
    AppCompatTextView mTvCameraTitle;
    @BindView(R2.id.tvCameraSubTitle)
    AppCompatTextView mTvCameraSubTitle;
    @BindView(R2.id.tvCameraInfo)
    AppCompatTextView mTvCameraInfo;
    @BindView(R2.id.iconCameraArrow)
    IconTextView mIconCameraArrow;

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState) {
        // The toolbar layout is adjusted by the status bar height. isLightStatusBar returns true,
        // so the status bar is in light mode.
        setStatusBarHeight(mLayoutToolbar);
        mTvTitle.setText("系统权限");
        // The right icon is looked up by id and made visible here because this screen uses it for
        // the badge and the quick-tools popup.
        mIconRight = findViewById(R.id.iconRight);
        mIconRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onMessageNumberShow(int num) {
        // Any positive count shows a dot with no number. Zero or a negative count hides the badge.
        if (num > 0) {
            mIconRight.showCirclePointBadge();
        } else {
            mIconRight.hiddenBadge();
        }
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the labels always match the current state.
        initPermissions();
    }

    private void initPermissions() {
        //是否开启通知
        final boolean isNotifi = NotificationUtils.isNotificationsEnabled(this);
        // Notifications use their own label pair. The three runtime permissions below share a
        // different enabled/disabled pair.
        mTvNotificationInfo.setText(isNotifi ? "已设置" : "未设置");

        //外部存储
        final boolean readPss = PermissionUtils.isGranted(Permission.WRITE_EXTERNAL_STORAGE);
        mTvExtraInfo.setText(readPss ? "已开启" : "未开启");

        //通讯录
        final boolean readContant = PermissionUtils.isGranted(Permission.READ_CONTACTS);
        mTvContactInfo.setText(readContant ? "已开启" : "未开启");

        //相机
        final boolean camera = PermissionUtils.isGranted(Permission.CAMERA);
        mTvCameraInfo.setText(camera ? "已开启" : "未开启");

    }

    @OnClick({R2.id.iconRight})
    public void onIconRightClick() {
        showQuickToolsPop();

    }

    @OnClick(R2.id.layoutNotification)
    void onNotificaitonClick() {
        NotificationUtils.showNotificationsSetting(mContext);
    }

    @OnClick(R2.id.layoutContact)
    void onLayoutContactClick() {
        // Contacts, external storage and camera all open the same settings page, so each row's own
        // permission is changed there by hand.
        JumpPermissionManagement.GoToSetting(mContext);
    }

    @OnClick(R2.id.layoutExtra)
    void onLayoutExtraClick() {
        JumpPermissionManagement.GoToSetting(mContext);
    }

    @OnClick(R2.id.layoutCamera)
    void onLayoutCameraClick() {
        JumpPermissionManagement.GoToSetting(mContext);
    }

    @OnClick(R2.id.iconBack)
    void onBackClick() {
        onBackPressed();
    }

    @OnClick(R2.id.btnSetting)
    void systemSettingClick(){
        // Opens the app's permission settings screen through XXPermissions. The new state is shown
        // by the onResume refresh when the user comes back.
        XXPermissions.startPermissionActivity(mContext);
    }


}

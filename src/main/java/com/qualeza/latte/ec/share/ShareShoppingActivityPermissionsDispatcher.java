/*
 * Runs ShareShoppingActivity's saveAllPic or saveLocation only once WRITE_EXTERNAL_STORAGE is
 * held. Each check method calls the action directly when the permission is already granted;
 * otherwise it asks the system using its own request code. The activity must pass its permission
 * result to onRequestPermissionsResult, so that the matching action runs after approval.
 */
package com.qualeza.latte.ec.share;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 帮助您处理方法运行时权限检查请求/授权结果的特定于生成代码的类。
 */
final class ShareShoppingActivityPermissionsDispatcher {
  /**
   * Distinct codes 62 and 63 tell the result handler which action to resume, even though both ask
   * for the same permission.
   */
  private static final int REQUEST_SAVEALLPIC = 62;

  private static final int REQUEST_SAVELOCATION = 63;

  private static final String[] PERMISSION_SAVEALLPIC = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SAVELOCATION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShareShoppingActivityPermissionsDispatcher() {
  }

  static void saveAllPicWithPermissionCheck(ShareShoppingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEALLPIC)) {
      target.saveAllPic();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEALLPIC, REQUEST_SAVEALLPIC);
    }
  }

  static void saveLocationWithPermissionCheck(ShareShoppingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCATION)) {
      target.saveLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
    }
  }

  /**
   * Denied results and unknown codes fall through silently; no rationale or denial callback is
   * invoked.
   */
  static void onRequestPermissionsResult(ShareShoppingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEALLPIC:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveAllPic();
      }
      break;
      case REQUEST_SAVELOCATION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveLocation();
      }
      break;
      default:
      break;
    }
  }
}

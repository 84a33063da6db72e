/*
 * Runs ShareGoodsCommentActivity.saveLocation only when WRITE_EXTERNAL_STORAGE is granted. If the
 * permission is missing, it asks for it. The activity must pass its permission result to
 * onRequestPermissionsResult.
 */
package com.qualeza.latte.ec.share;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShareGoodsCommentActivityPermissionsDispatcher {
  /**
   * This request code matches a result to its request. Results with any other code are ignored.
   */
  private static final int REQUEST_SAVELOCATION = 55;

  private static final String[] PERMISSION_SAVELOCATION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShareGoodsCommentActivityPermissionsDispatcher() {
  }

  static void saveLocationWithPermissionCheck(ShareGoodsCommentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCATION)) {
      target.saveLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
    }
  }

  static void onRequestPermissionsResult(ShareGoodsCommentActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVELOCATION:
      // If the permission is denied, nothing happens and saveLocation is not called.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveLocation();
      }
      break;
      default:
      break;
    }
  }
}

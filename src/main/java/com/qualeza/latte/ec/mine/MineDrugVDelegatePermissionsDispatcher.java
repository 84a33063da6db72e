/*
 * Runs MineDrugVDelegate.startPicture only while write-external-storage permission is held.
 * startPictureWithPermissionCheck calls it at once if the permission is granted and otherwise asks
 * the system. The delegate must then forward its permission result to onRequestPermissionsResult,
 * which calls startPicture after a grant.
 */
package com.qualeza.latte.ec.mine;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MineDrugVDelegatePermissionsDispatcher {
  private static final int REQUEST_STARTPICTURE = 27;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineDrugVDelegatePermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(MineDrugVDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      // Passing target here requires MineDrugVDelegate to be an Activity; the answer comes back
      // under request code 27.
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }
  }

  static void onRequestPermissionsResult(MineDrugVDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      // A denial falls through without any call, and results for other request codes are ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      }
      break;
      default:
      break;
    }
  }
}

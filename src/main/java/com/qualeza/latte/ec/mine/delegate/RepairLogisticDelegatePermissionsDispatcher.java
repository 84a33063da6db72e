/*
 * Runs navagationScan on RepairLogisticDelegate only behind the camera permission. If the
 * permission is held, the scan starts at once; otherwise the system request is made. The activity
 * must pass the answer on to onRequestPermissionsResult, which starts the scan only if every
 * permission was granted, and otherwise does nothing.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepairLogisticDelegatePermissionsDispatcher {

  /**
   * The request code links the result to this request; results with any other code are ignored.
   */
  private static final int REQUEST_NAVAGATIONSCAN = 47;

  private static final String[] PERMISSION_NAVAGATIONSCAN = {"android.permission.CAMERA"};

  private RepairLogisticDelegatePermissionsDispatcher() {
  }

  static void navagationScanWithPermissionCheck(@NonNull RepairLogisticDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NAVAGATIONSCAN)) {
      target.navagationScan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NAVAGATIONSCAN, REQUEST_NAVAGATIONSCAN);
    }
  }

  static void onRequestPermissionsResult(@NonNull RepairLogisticDelegate target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NAVAGATIONSCAN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.navagationScan();
        }
        break;
      default:
        break;
    }
  }
}

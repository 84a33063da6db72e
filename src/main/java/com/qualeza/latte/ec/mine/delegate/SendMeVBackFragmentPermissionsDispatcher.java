/*
 * Runs the camera permission check for the scanner through the fragment's own permission request.
 * navagationScanWithPermissionCheck opens the scanner at once if CAMERA is held, and otherwise
 * requests it with code 48. onRequestPermissionsResult opens the scanner only for that code and
 * only when verifyPermissions accepts the results.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class SendMeVBackFragmentPermissionsDispatcher {
  private static final int REQUEST_NAVAGATIONSCAN = 48;

  private static final String[] PERMISSION_NAVAGATIONSCAN = new String[] {"android.permission.CAMERA"};

  private SendMeVBackFragmentPermissionsDispatcher() {
  }

  static void navagationScanWithPermissionCheck(SendMeVBackFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_NAVAGATIONSCAN)) {
      target.navagationScan();
    } else {
      target.requestPermissions(PERMISSION_NAVAGATIONSCAN, REQUEST_NAVAGATIONSCAN);
    }
  }

  static void onRequestPermissionsResult(SendMeVBackFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NAVAGATIONSCAN:
      // When verifyPermissions rejects the results, as on a denial, nothing further happens.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.navagationScan();
      }
      break;
      default:
      break;
    }
  }
}

/*
 * Holds only static members and cannot be instantiated. onRequestPermissionsResult acts on request
 * code 48 alone, so the storage request has to use that code, or its result is dropped.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

/**
 * Hands the storage permission result of the supplement screen back to it: the picker opens when
 * granted; a denial or a "never ask again" gets the screen's message.
 */
final class OrderReturnReconfirmApplyDelegatePermissionsDispatcher {

  private static final int REQUEST_STARTPICTURE = 48;

  private static final String[] PERMISSION_STARTPICTURE = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private OrderReturnReconfirmApplyDelegatePermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(@NonNull OrderReturnReconfirmApplyDelegate target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
        // Every entry must be granted; an empty result array, as after a cancelled request, counts
        // as not granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
          target.onSavePernissionDenied();
        } else {
          target.onSaveNeverAskAgain();
        }
        break;
      default:
        break;
    }
  }
}

/*
 * Makes MineDrugIDDelegate.startPicture run only while write-external-storage permission is held.
 * The check method either calls startPicture at once, hands the target a rationale request it can
 * go on with or cancel, or asks the system directly. The activity must pass its permission results
 * to onRequestPermissionsResult, which finishes the flow for request code 26 only.
 */
package com.qualeza.latte.ec.mine;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineDrugIDDelegatePermissionsDispatcher {
  private static final int REQUEST_STARTPICTURE = 26;

  private static final String[] PERMISSION_STARTPICTURE = {
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private MineDrugIDDelegatePermissionsDispatcher() {
  }

  /**
   * If the permission is already granted, no dialog is shown. If not, and a rationale is due, the
   * target decides through onSaveShowRationale; otherwise the system prompt appears straight away.
   */
  static void startPictureWithPermissionCheck(MineDrugIDDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveShowRationale(new MineDrugIDDelegateStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(MineDrugIDDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
        // startPicture runs when every result in grantResults is a grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startPicture();
        } else {
          // The permission is denied and no rationale would be shown, which means "never ask
          // again" is in effect, so onSaveNeverAskAgain is called instead of the plain denial
          // callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePernissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class MineDrugIDDelegateStartPicturePermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale request from holding the activity. After the
     * activity is collected, proceed and cancel do nothing.
     */
    private final WeakReference<MineDrugIDDelegate> weakTarget;

    private MineDrugIDDelegateStartPicturePermissionRequest(MineDrugIDDelegate target) {
      this.weakTarget = new WeakReference<MineDrugIDDelegate>(target);
    }

    @Override
    public void proceed() {
      MineDrugIDDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      MineDrugIDDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}

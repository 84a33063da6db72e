/*
 * Places the add-comment screen's picture-picking action behind the storage read and write
 * permissions. startPictureWithPermissionCheck calls startPicture at once if both permissions are
 * held. Otherwise it offers a rationale through a PermissionRequest, or asks the system directly
 * under request code 25. The activity must forward its permission results to
 * onRequestPermissionsResult, which completes the same decision.
 */
package com.qualeza.latte.ec.good;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MaterialCommentAddActivityPermissionsDispatcher {
  private static final int REQUEST_STARTPICTURE = 25;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private MaterialCommentAddActivityPermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(MaterialCommentAddActivity target) {
    // Both permissions must be granted; if either one is missing, the flow goes to the rationale
    // or request branch.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
      target.onSaveShowRationale(new MaterialCommentAddActivityStartPicturePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }
  }

  static void onRequestPermissionsResult(MaterialCommentAddActivity target, int requestCode,
          int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveNeverAskAgain();
      } else {
        target.onSavePernissionDenied();
      }
        break;
      // Other request codes are ignored, so the activity can pass every permission result here.
      default:
        break;
    }
  }

  private static final class MaterialCommentAddActivityStartPicturePermissionRequest implements PermissionRequest {
    /**
     * The weak reference keeps a pending rationale prompt from holding a finished activity in
     * memory; once the activity is collected, proceed and cancel do nothing.
     */
    private final WeakReference<MaterialCommentAddActivity> weakTarget;

    private MaterialCommentAddActivityStartPicturePermissionRequest(MaterialCommentAddActivity target) {
      this.weakTarget = new WeakReference<MaterialCommentAddActivity>(target);
    }

    @Override
    public void proceed() {
      MaterialCommentAddActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      MaterialCommentAddActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}

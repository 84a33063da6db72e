/*
 * Runs ShopIDCardActivity.startPicture only when write-external-storage permission is held, and
 * otherwise routes the activity through Android's runtime permission flow. If the permission is
 * missing, the activity either shows a rationale through onSaveShowRationale or the system request
 * starts directly. onRequestPermissionsResult must be forwarded from the activity. It then starts
 * the picture on grant, or reports the denial as permanent or as a plain denial.
 */
package com.qualeza.latte.ec.shop;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopIDCardActivityPermissionsDispatcher {
  /**
   * Request code that ties the result in onRequestPermissionsResult back to this permission
   * request; results with other codes are ignored.
   */
  private static final int REQUEST_STARTPICTURE = 67;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShopIDCardActivityPermissionsDispatcher() {
  }

  static void startPictureWithPermissionCheck(ShopIDCardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        // The activity shows its rationale and then calls proceed or cancel on the request it
        // receives.
        target.onSaveShowRationale(new ShopIDCardActivityStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(ShopIDCardActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      } else {
        // A denial with no rationale to show is treated as never-ask-again. Otherwise it counts as
        // an ordinary denial.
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

  /**
   * Holds the activity weakly so that a rationale left open does not keep it alive. proceed and
   * cancel do nothing once the activity has been collected.
   */
  private static final class ShopIDCardActivityStartPicturePermissionRequest implements PermissionRequest {
    private final WeakReference<ShopIDCardActivity> weakTarget;

    private ShopIDCardActivityStartPicturePermissionRequest(ShopIDCardActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ShopIDCardActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      ShopIDCardActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}

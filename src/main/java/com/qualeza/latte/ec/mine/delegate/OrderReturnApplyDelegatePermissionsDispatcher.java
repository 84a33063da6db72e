/*
 * Checks for WRITE_EXTERNAL_STORAGE before OrderReturnApplyDelegate.startPicture runs. If the
 * permission is held, the picture step runs at once. Otherwise the activity is either asked to
 * show a rationale with a request object, or the system prompt is opened.
 * onRequestPermissionsResult must be called from the activity's own permission result callback so
 * that grants, denials and never-ask-again can be routed back to it.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderReturnApplyDelegatePermissionsDispatcher {
  private static final int REQUEST_STARTPICTURE = 38;

  private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private OrderReturnApplyDelegatePermissionsDispatcher() {
  }

  /**
   * Takes one of three paths: run at once if the permission is granted, show the activity's
   * rationale if the platform asks for one, or request the permission directly with
   * REQUEST_STARTPICTURE.
   */
  static void startPictureWithPermissionCheck(OrderReturnApplyDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
      target.startPicture();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
        target.onSaveShowRationale(new OrderReturnApplyDelegateStartPicturePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
      }
    }
  }

  static void onRequestPermissionsResult(OrderReturnApplyDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTPICTURE:
      // Only results that carry this class's request code are handled; any other code is ignored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startPicture();
      } else {
        // A denial with no rationale still offered is treated as never-ask-again; otherwise it is
        // treated as a plain denial.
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

  private static final class OrderReturnApplyDelegateStartPicturePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale dialog does not keep the activity alive. Both actions do
     * nothing once the activity is gone.
     */
    private final WeakReference<OrderReturnApplyDelegate> weakTarget;

    private OrderReturnApplyDelegateStartPicturePermissionRequest(OrderReturnApplyDelegate target) {
      this.weakTarget = new WeakReference<OrderReturnApplyDelegate>(target);
    }

    @Override
    public void proceed() {
      OrderReturnApplyDelegate target = weakTarget.get();
      if (target == null) return;
      // Proceeding repeats the same request, so the result arrives through
      // onRequestPermissionsResult under the same code.
      ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
    }

    @Override
    public void cancel() {
      OrderReturnApplyDelegate target = weakTarget.get();
      if (target == null) return;
      // Cancelling the rationale is reported the same way as a denial.
      target.onSavePernissionDenied();
    }
  }
}

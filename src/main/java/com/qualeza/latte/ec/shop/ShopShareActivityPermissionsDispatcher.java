/*
 * Drives the storage-permission flow for saving the share image. It checks the grant, then either
 * shows the activity's rationale or asks the system directly. Results arriving under request code
 * 68 are mapped to saveLocation, the never-ask-again callback or the denied callback.
 */
package com.qualeza.latte.ec.shop;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopShareActivityPermissionsDispatcher {

  private static final int REQUEST_SAVELOCATION = 68;

  private static final String[] PERMISSION_SAVELOCATION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShopShareActivityPermissionsDispatcher() {
  }

  /**
   * Saves at once when permission is already held; otherwise it shows the rationale when the
   * system asks for one, or requests directly.
   */
  static void saveLocationWithPermissionCheck(ShopShareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCATION)) {
      target.saveLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVELOCATION)) {
        target.saveShowRationale(new ShopShareActivitySaveLocationPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
      }
    }
  }

  static void onRequestPermissionsResult(ShopShareActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVELOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.saveLocation();
        } else {
          // After a refusal, the absence of a rationale flag is read as the user having chosen not
          // to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVELOCATION)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class ShopShareActivitySaveLocationPermissionRequest implements PermissionRequest {
    /**
     * Weak reference, so a pending rationale does not keep the activity alive; proceed and cancel
     * do nothing once it is collected.
     */
    private final WeakReference<ShopShareActivity> weakTarget;

    private ShopShareActivitySaveLocationPermissionRequest(ShopShareActivity target) {
      this.weakTarget = new WeakReference<ShopShareActivity>(target);
    }

    @Override
    public void proceed() {
      ShopShareActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
    }

    @Override
    public void cancel() {
      ShopShareActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }
  }
}

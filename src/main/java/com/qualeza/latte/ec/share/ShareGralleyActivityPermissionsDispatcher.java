/*
 * Runs the save-bitmap action behind the storage-write permission. If the permission is held,
 * saveBitmap runs at once. Otherwise the arguments are parked in a static pending request, and
 * then either the activity's rationale hook or a direct system request follows. The activity must
 * forward onRequestPermissionsResult here. For code 56 with all grants, the pending request calls
 * saveBitmap, and the pending slot is cleared either way.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class ShareGralleyActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEBITMAP = 56;

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only one save can wait at a time; a new request overwrites the previous one.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private ShareGralleyActivityPermissionsDispatcher() {
  }

  static void saveBitmapWithPermissionCheck(ShareGralleyActivity target, Bitmap b,
      String imageUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(b, imageUrl);
    } else {
      PENDING_SAVEBITMAP = new ShareGralleyActivitySaveBitmapPermissionRequest(target, b, imageUrl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.saveShowRationale(PENDING_SAVEBITMAP);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void onRequestPermissionsResult(ShareGralleyActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
      // verifyPermissions must report every result as granted before the parked save runs.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVEBITMAP != null) {
          PENDING_SAVEBITMAP.grant();
        }
      }
      // Cleared even on denial, so a refused permission drops the parked bitmap.
      PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  private static final class ShareGralleyActivitySaveBitmapPermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep a finished activity alive; proceed and grant
     * do nothing once it is gone.
     */
    private final WeakReference<ShareGralleyActivity> weakTarget;

    private final Bitmap b;

    private final String imageUrl;

    private ShareGralleyActivitySaveBitmapPermissionRequest(ShareGralleyActivity target, Bitmap b,
        String imageUrl) {
      this.weakTarget = new WeakReference<>(target);
      this.b = b;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      ShareGralleyActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ShareGralleyActivity target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(b, imageUrl);
    }
  }
}

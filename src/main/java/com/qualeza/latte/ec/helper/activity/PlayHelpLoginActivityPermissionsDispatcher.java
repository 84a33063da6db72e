/*
 * Routes a bitmap save through a write-external-storage permission check.
 * saveBitmapWithPermissionCheck calls PlayHelpLoginActivity.saveBitmap at once when the permission
 * is already held; otherwise it stores the arguments in a pending request and asks the system for
 * the permission. The activity must pass its permission result to onRequestPermissionsResult,
 * which replays the stored save only when verifyPermissions accepts the grant results. It then
 * drops the pending request either way. The pending request sits in one static slot, so a second
 * request made before the result arrives replaces the first.
 */
package com.qualeza.latte.ec.helper.activity;

import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PlayHelpLoginActivityPermissionsDispatcher {

  /**
   * Request code that ties the system callback back to this save; onRequestPermissionsResult
   * ignores any other code.
   */
  private static final int REQUEST_SAVEBITMAP = 45;

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {
      "android.permission.WRITE_EXTERNAL_STORAGE"
  };

  /**
   * Static, so it outlives the activity instance that created it; it is non-null only between a
   * permission request and its result.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private PlayHelpLoginActivityPermissionsDispatcher() {
  }

  static void saveBitmapWithPermissionCheck(PlayHelpLoginActivity target, Bitmap b, String imgUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(b, imgUrl);
    } else {
      PENDING_SAVEBITMAP = new PlayHelpLoginActivitySaveBitmapPermissionRequest(target, b, imgUrl);
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }
  }

  static void onRequestPermissionsResult(PlayHelpLoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        }
        // Cleared on denial as well as on grant, so a refused save is never replayed by a later
        // result.
        PENDING_SAVEBITMAP = null;
        break;
      default:
        break;
    }
  }

  private static final class PlayHelpLoginActivitySaveBitmapPermissionRequest implements GrantableRequest {

    /**
     * Held weakly so a waiting request does not keep a destroyed activity alive; grant and proceed
     * do nothing once it has been collected.
     */
    private final WeakReference<PlayHelpLoginActivity> weakTarget;

    private final Bitmap b;

    private final String imgUrl;

    private PlayHelpLoginActivitySaveBitmapPermissionRequest(PlayHelpLoginActivity target,
        Bitmap b, String imgUrl) {
      this.weakTarget = new WeakReference<PlayHelpLoginActivity>(target);
      // The bitmap and URL are captured here and handed to saveBitmap unchanged when the
      // permission arrives.
      this.b = b;
      this.imgUrl = imgUrl;
    }

    @Override
    public void proceed() {
      PlayHelpLoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      PlayHelpLoginActivity target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(b, imgUrl);
    }
  }
}

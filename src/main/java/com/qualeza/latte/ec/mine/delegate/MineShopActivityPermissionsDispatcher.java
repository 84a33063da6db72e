/*
 * Wraps a call to MineShopActivity.downPicture1 in a runtime check for write-storage permission.
 * If the permission is already held, the download runs at once. Otherwise a pending request keeps
 * the URL and a weak reference to the activity, and either the rationale step or a direct system
 * request follows. The result handler either grants that pending request or reports the denial,
 * and in both cases clears it.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MineShopActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNPICTURE1 = 28;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * A single static slot, so only one request can be pending; a newer call overwrites an older one
   * that has not been answered yet.
   */
  private static GrantableRequest PENDING_DOWNPICTURE1;

  private MineShopActivityPermissionsDispatcher() {
  }

  static void downPicture1WithPermissionCheck(MineShopActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new MineShopActivityDownPicture1PermissionRequest(target, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
        target.saveShowRationale(PENDING_DOWNPICTURE1);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
      }
    }
  }

  static void onRequestPermissionsResult(MineShopActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNPICTURE1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNPICTURE1 != null) {
          PENDING_DOWNPICTURE1.grant();
        }
      } else {
        // After a denial, no rationale to show means further prompts are blocked, so the never-ask
        // message is used instead of the plain denial message.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePerinissionDenied();
        }
      }
      // Cleared on both branches so a later result cannot grant a stale request.
      PENDING_DOWNPICTURE1 = null;
      break;
      default:
      break;
    }
  }

  private static final class MineShopActivityDownPicture1PermissionRequest implements GrantableRequest {
    /**
     * Held weakly so the pending request does not keep a finished activity alive; once it is
     * collected, proceed, cancel and grant all do nothing.
     */
    private final WeakReference<MineShopActivity> weakTarget;

    private final String url;

    private MineShopActivityDownPicture1PermissionRequest(MineShopActivity target, String url) {
      this.weakTarget = new WeakReference<>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      MineShopActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
      MineShopActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      MineShopActivity target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }
}

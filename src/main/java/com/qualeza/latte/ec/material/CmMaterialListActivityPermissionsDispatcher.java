/*
 * Runs the list activity's picture and video downloads only once write access to external storage
 * is granted. Each WithPermissionCheck method downloads straight away when the permission is held.
 * Otherwise it parks a pending request in a static slot and asks the system. The activity must
 * forward its onRequestPermissionsResult here so the parked request is granted or dropped.
 */
package com.qualeza.latte.ec.material;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CmMaterialListActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNPICTURE1 = 0;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds at most one waiting picture download; a second request before the result arrives
   * replaces the first one and its URL.
   */
  private static GrantableRequest PENDING_DOWNPICTURE1;

  private static final int REQUEST_DOWNVIDEO1 = 1;

  private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DOWNVIDEO1;

  private CmMaterialListActivityPermissionsDispatcher() {
  }

  static void downVideo1WithPermissionCheck(@NonNull CmMaterialListActivity target, String imgUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
      target.downVideo1(imgUrl);
    } else {
      // Parked before the system is asked, so the result callback finds it; the URL travels inside
      // it.
      PENDING_DOWNVIDEO1 = new CmMaterialListActivityDownVideo1PermissionRequest(target, imgUrl);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }
  }

  static void downPicture1WithPermissionCheck(@NonNull CmMaterialListActivity target,
      String imgUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(imgUrl);
    } else {
      PENDING_DOWNPICTURE1 = new CmMaterialListActivityDownPicture1PermissionRequest(target, imgUrl);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }
  }

  /**
   * requestCode picks the slot to settle, and the parked download runs only if every entry in
   * grantResults is granted; an empty array counts as refused.
   */
  static void onRequestPermissionsResult(@NonNull CmMaterialListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNVIDEO1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNVIDEO1 != null) {
          PENDING_DOWNVIDEO1.grant();
        }
      }
      // The slot is cleared whether or not access was granted, so a refusal drops the download and
      // a repeated result finds nothing to run.
      PENDING_DOWNVIDEO1 = null;
      break;
      case REQUEST_DOWNPICTURE1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNPICTURE1 != null) {
          PENDING_DOWNPICTURE1.grant();
        }
      }
      PENDING_DOWNPICTURE1 = null;
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly, so a parked request does not keep a finished activity alive; grant
   * and proceed do nothing once it is gone.
   */
  private static final class CmMaterialListActivityDownVideo1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialListActivity> weakTarget;

    private final String imgUrl;

    private CmMaterialListActivityDownVideo1PermissionRequest(@NonNull CmMaterialListActivity target,
        String imgUrl) {
      this.weakTarget = new WeakReference<CmMaterialListActivity>(target);
      this.imgUrl = imgUrl;
    }

    /**
     * Asks the system again with the same code, so the result lands in the same slot.
     */
    @Override
    public void proceed() {
      CmMaterialListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }

    /**
     * Leaves the slot as it is; only onRequestPermissionsResult clears it.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      CmMaterialListActivity target = weakTarget.get();
      if (target == null) return;
      target.downVideo1(imgUrl);
    }
  }

  /**
   * Mirrors the video request but calls downPicture1 and uses request code 0.
   */
  private static final class CmMaterialListActivityDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialListActivity> weakTarget;

    private final String imgUrl;

    private CmMaterialListActivityDownPicture1PermissionRequest(@NonNull CmMaterialListActivity target,
        String imgUrl) {
      this.weakTarget = new WeakReference<CmMaterialListActivity>(target);
      this.imgUrl = imgUrl;
    }

    @Override
    public void proceed() {
      CmMaterialListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      CmMaterialListActivity target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(imgUrl);
    }
  }
}

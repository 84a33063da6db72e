/*
 * Guards the activity's downVideo1 and downPicture1 calls behind the write-external-storage
 * runtime permission. Each WithPermissionCheck method calls straight through if the permission is
 * already held. Otherwise it parks the arguments in a static pending request and asks the system,
 * using a separate request code for each action. The activity must pass its permission result to
 * onRequestPermissionsResult here, which runs the parked call only if the grant succeeded and then
 * clears it either way. Only one pending request per action is kept, so a second request made
 * before the result replaces the first.
 */
package com.qualeza.latte.ec.material;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CmMaterialDetailActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNVIDEO1 = 6;

  private static final int REQUEST_DOWNPICTURE1 = 5;

  private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * These fields are static, so a parked request outlives the activity instance, which it holds
   * only weakly.
   */
  private static GrantableRequest PENDING_DOWNVIDEO1;

  private static GrantableRequest PENDING_DOWNPICTURE1;

  private CmMaterialDetailActivityPermissionsDispatcher() {
  }

  static void downVideo1WithPermissionCheck(CmMaterialDetailActivity target, String videoUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
      target.downVideo1(videoUrl);
    } else {
      // This is stored before requestPermissions so that the result callback can find it, and it
      // overwrites any earlier pending video request.
      PENDING_DOWNVIDEO1 = new CmMaterialDetailActivityDownVideo1PermissionRequest(target, videoUrl);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }
  }

  static void downPicture1WithPermissionCheck(CmMaterialDetailActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new CmMaterialDetailActivityDownPicture1PermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }
  }

  static void onRequestPermissionsResult(CmMaterialDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNVIDEO1:
        // If the results show a denial, the parked call is simply dropped and nothing reports the
        // refusal.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNVIDEO1 != null) {
        	PENDING_DOWNVIDEO1.grant();
          }
        }
        // It is cleared on both outcomes so that a later result with the same code cannot replay
        // an old call.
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
      // Codes not issued here are ignored, which leaves both pending requests untouched.
      default:
        break;
    }
  }

  /**
   * Carries the video URL until the permission result arrives. The weak reference lets a destroyed
   * activity be collected, after which proceed and grant return without effect.
   */
  private static final class CmMaterialDetailActivityDownVideo1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialDetailActivity> weakTarget;

    private final String videoUrl;

    private CmMaterialDetailActivityDownVideo1PermissionRequest(CmMaterialDetailActivity target,
        String videoUrl) {
      this.weakTarget = new WeakReference<CmMaterialDetailActivity>(target);
      this.videoUrl = videoUrl;
    }

    /**
     * Asks again with the same code, so the answer routes back through onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
      CmMaterialDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      CmMaterialDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.downVideo1(videoUrl);
    }
  }

  private static final class CmMaterialDetailActivityDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialDetailActivity> weakTarget;

    private final String url;

    private CmMaterialDetailActivityDownPicture1PermissionRequest(CmMaterialDetailActivity target,
        String url) {
      this.weakTarget = new WeakReference<CmMaterialDetailActivity>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      CmMaterialDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      CmMaterialDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }
}

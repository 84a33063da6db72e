/*
 * Runs ImageSpecialActivity.downPicture1 only once the external-storage write permission is held.
 * If the permission is already granted, the download runs at once. Otherwise a pending request
 * holding the URL is stored and the system is asked for the permission. The activity must forward
 * its results to onRequestPermissionsResult, which runs the pending download only when
 * verifyPermissions accepts the grant results.
 */
package mall.weizhegou.coummunity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ImageSpecialActivityPermissionsDispatcher {
  private static final int REQUEST_DOWNPICTURE1 = 1;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ImageSpecialActivityPermissionsDispatcher() {
  }

  static void downPicture1WithPermissionCheck(ImageSpecialActivity target, String url) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      // Only one pending request is held, so a second call before the result arrives replaces the
      // earlier URL.
      PENDING_DOWNPICTURE1 = new ImageSpecialActivityDownPicture1PermissionRequest(target, url);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }
  }

  private static GrantableRequest PENDING_DOWNPICTURE1;

  static void onRequestPermissionsResult(ImageSpecialActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNPICTURE1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_DOWNPICTURE1 != null) {
          PENDING_DOWNPICTURE1.grant();
        }
      }
      // The pending request is dropped after any result for this request code, whether or not the
      // permission was granted.
      PENDING_DOWNPICTURE1 = null;
      break;
      default:
      break;
    }
  }

  private static final class ImageSpecialActivityDownPicture1PermissionRequest implements GrantableRequest {
    /**
     * Held weakly so a pending request does not keep the activity alive. Both proceed and grant do
     * nothing once the activity has been collected.
     */
    private final WeakReference<ImageSpecialActivity> weakTarget;

    private final String url;

    private ImageSpecialActivityDownPicture1PermissionRequest(ImageSpecialActivity target,
        String url) {
      this.weakTarget = new WeakReference<ImageSpecialActivity>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      ImageSpecialActivity target = weakTarget.get();
      if (target == null) return;
      // Asks for the permission again with the same request code, so its result returns through
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void grant() {
      ImageSpecialActivity target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }

    @Override
    public void cancel() {
    }
  }
}

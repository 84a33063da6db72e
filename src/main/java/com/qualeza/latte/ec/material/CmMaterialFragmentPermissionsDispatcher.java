/*
 * Guards the fragment's downVideo1 and downPicture1 calls behind the write-external-storage
 * permission. If the host activity already holds it, the call runs at once. Otherwise the
 * arguments are parked in a static pending request and the fragment asks for the permission under
 * code 8 or 7. The fragment must forward its permission result to onRequestPermissionsResult,
 * which runs the parked call only on a full grant and then clears the slot whether or not it was
 * granted.
 */
package com.qualeza.latte.ec.material;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CmMaterialFragmentPermissionsDispatcher {
  private static final int REQUEST_DOWNVIDEO1 = 8;

  private static final int REQUEST_DOWNPICTURE1 = 7;

  private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_DOWNVIDEO1;

  private static GrantableRequest PENDING_DOWNPICTURE1;

  private CmMaterialFragmentPermissionsDispatcher() {
  }

  static void downVideo1WithPermissionCheck(CmMaterialFragment target, String videoUrl) {
    // This uses requireActivity, so calling it while the fragment is detached throws
    // IllegalStateException.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOWNVIDEO1)) {
      target.downVideo1(videoUrl);
    } else {
      PENDING_DOWNVIDEO1 = new CmMaterialFragmentDownVideo1PermissionRequest(target, videoUrl);
      // The request goes through the fragment rather than ActivityCompat, so the answer arrives at
      // the fragment's own result callback, which has to hand it on here.
      target.requestPermissions(PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }
  }

  static void downPicture1WithPermissionCheck(CmMaterialFragment target, String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new CmMaterialFragmentDownPicture1PermissionRequest(target, url);
      target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }
  }

  static void onRequestPermissionsResult(CmMaterialFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNVIDEO1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNVIDEO1 != null) {
        	PENDING_DOWNVIDEO1.grant();
          }
        }
        // Clearing on both outcomes releases the weak holder and stops a stale call from firing on
        // a later result.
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
   * Holds the fragment only weakly, so a destroyed fragment can be collected. grant and proceed
   * then return without effect.
   */
  private static final class CmMaterialFragmentDownVideo1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialFragment> weakTarget;

    private final String videoUrl;

    private CmMaterialFragmentDownVideo1PermissionRequest(CmMaterialFragment target,
        String videoUrl) {
      this.weakTarget = new WeakReference<CmMaterialFragment>(target);
      this.videoUrl = videoUrl;
    }

    /**
     * Asks again under the same code, so the answer is handled by the same switch case.
     */
    @Override
    public void proceed() {
      CmMaterialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      CmMaterialFragment target = weakTarget.get();
      if (target == null) return;
      target.downVideo1(videoUrl);
    }
  }

  private static final class CmMaterialFragmentDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<CmMaterialFragment> weakTarget;

    private final String url;

    private CmMaterialFragmentDownPicture1PermissionRequest(CmMaterialFragment target, String url) {
      this.weakTarget = new WeakReference<CmMaterialFragment>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      CmMaterialFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
    }

    /**
     * Runs the download only if the fragment still exists, using the URL captured when the request
     * was parked.
     */
    @Override
    public void grant() {
      CmMaterialFragment target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }
}

/*
 * Runs saveB64Img on MemberGuideWebViewActivity only while WRITE_EXTERNAL_STORAGE is held. Without
 * it, a pending request is stored in a static field, and then either the activity is asked to show
 * a rationale or the system dialog is opened at once. The rationale path goes on through the
 * request's proceed or cancel. The activity must forward its onRequestPermissionsResult here,
 * which grants the pending request or reports the denial, and then clears it. Only one request is
 * pending at a time, so a second call before the result replaces the first url.
 */
package com.qualeza.latte.ui.base;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import java.lang.ref.WeakReference;
import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MemberGuideWebViewActivityPermissionsDispatcher {
  private static final int REQUEST_SAVEB64IMG = 0;

  private static final String[] PERMISSION_SAVEB64IMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static, so it is shared by every activity instance; it reaches the activity only through a
   * weak reference.
   */
  private static GrantableRequest PENDING_SAVEB64IMG;

  private MemberGuideWebViewActivityPermissionsDispatcher() {
  }

  static void saveB64ImgWithPermissionCheck(@NonNull MemberGuideWebViewActivity target,
      String mUrl) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEB64IMG)) {
      target.saveB64Img(mUrl);
    } else {
      // Stored before asking, so that the later result callback can find the url to save.
      PENDING_SAVEB64IMG = new MemberGuideWebViewActivitySaveB64ImgPermissionRequest(target, mUrl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEB64IMG)) {
        target.saveShowRationale(PENDING_SAVEB64IMG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVEB64IMG, REQUEST_SAVEB64IMG);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull MemberGuideWebViewActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEB64IMG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVEB64IMG != null) {
          PENDING_SAVEB64IMG.grant();
        }
      } else {
        // After a denial, a rationale that is no longer offered means the user chose not to be
        // asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEB64IMG)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePerinissionDenied();
        }
      }
      // Cleared on both outcomes, so a later result can never replay an old url.
      PENDING_SAVEB64IMG = null;
      break;
      default:
      break;
    }
  }

  private static final class MemberGuideWebViewActivitySaveB64ImgPermissionRequest implements GrantableRequest {
    /**
     * Weak, so a pending request does not keep a closed activity alive; every action below does
     * nothing once it is gone.
     */
    private final WeakReference<MemberGuideWebViewActivity> weakTarget;

    private final String mUrl;

    private MemberGuideWebViewActivitySaveB64ImgPermissionRequest(
        @NonNull MemberGuideWebViewActivity target, String mUrl) {
      this.weakTarget = new WeakReference<MemberGuideWebViewActivity>(target);
      this.mUrl = mUrl;
    }

    @Override
    public void proceed() {
      MemberGuideWebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEB64IMG, REQUEST_SAVEB64IMG);
    }

    @Override
    public void cancel() {
      MemberGuideWebViewActivity target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      MemberGuideWebViewActivity target = weakTarget.get();
      if (target == null) return;
      target.saveB64Img(mUrl);
    }
  }
}

/*
 * Runs PersonDelegate_V's two bitmap-saving actions behind a WRITE_EXTERNAL_STORAGE runtime
 * permission check. Each entry point runs its action at once if the permission is held. Otherwise
 * it stores a pending request with the bitmap and URL, then either asks the fragment to show a
 * rationale or asks the system, tagged with its own request code. The fragment must forward its
 * permission results to onRequestPermissionsResult. That method matches the code, runs the pending
 * action only if everything was granted, otherwise reports denial or never-ask-again, and then
 * clears the pending request.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonDelegate_VPermissionsDispatcher {

  /**
   * Codes 42 and 43 tell the two flows apart in onRequestPermissionsResult and must not clash with
   * other request codes the fragment uses.
   */
  private static final int REQUEST_ONSAVEBITMAP = 42;

  private static final int REQUEST_SAVEBITMAP = 43;

  private static final String[] PERMISSION_ONSAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static, so each action holds at most one pending request; a second call before the result
   * replaces the first one's bitmap and URL.
   */
  private static GrantableRequest PENDING_ONSAVEBITMAP;

  private static GrantableRequest PENDING_SAVEBITMAP;

  private PersonDelegate_VPermissionsDispatcher() {
  }

  static void onSaveBitmapWithPermissionCheck(PersonDelegate_V target, Bitmap b, String imageUrl) {
    // requireActivity throws if the fragment is not attached to an activity.
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONSAVEBITMAP)) {
      target.onSaveBitmap(b, imageUrl);
    } else {
      PENDING_ONSAVEBITMAP = new PersonDelegate_VOnSaveBitmapPermissionRequest(target, b, imageUrl);
      // If a rationale is due, the rationale callback receives the pending request and decides
      // later whether to call proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
        target.onSaveShowRationale(PENDING_ONSAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
      }
    }
  }

  static void saveBitmapWithPermissionCheck(PersonDelegate_V target, Bitmap b, String imageUrl) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(b, imageUrl);
    } else {
      PENDING_SAVEBITMAP = new PersonDelegate_VSaveBitmapPermissionRequest(target, b, imageUrl);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.onSaveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void onRequestPermissionsResult(PersonDelegate_V target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONSAVEBITMAP:
      // The action runs only when all grant results are granted and a pending request is still
      // stored.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_ONSAVEBITMAP != null) {
          PENDING_ONSAVEBITMAP.grant();
        }
      } else {
        // The rationale flag is false after a denial when the user has chosen never to be asked
        // again, so that case is reported separately.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePernissionDenied();
        }
      }
      // Cleared after either outcome so a stale request cannot be granted by a later result.
      PENDING_ONSAVEBITMAP = null;
        break;
      case REQUEST_SAVEBITMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVEBITMAP != null) {
          PENDING_SAVEBITMAP.grant();
        }
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePernissionDenied();
        }
      }
      PENDING_SAVEBITMAP = null;
        break;
      // Results with other request codes are ignored here.
      default:
        break;
    }
  }

  /**
   * Pending request for onSaveBitmap. It keeps the fragment only weakly so the static field does
   * not hold it in memory, and every callback does nothing once the fragment has been collected.
   */
  private static final class PersonDelegate_VOnSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<PersonDelegate_V> weakTarget;

    private final Bitmap b;

    private final String imageUrl;

    private PersonDelegate_VOnSaveBitmapPermissionRequest(PersonDelegate_V target, Bitmap b,
        String imageUrl) {
      this.weakTarget = new WeakReference<>(target);
      this.b = b;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      // proceed asks the system for the permission after a rationale, using the same code so the
      // result comes back to this flow.
      target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
    }

    @Override
    public void cancel() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      // Cancelling from the rationale counts as a denial.
      target.onSavePernissionDenied();
    }

    @Override
    public void grant() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      // grant runs the action with the bitmap and URL captured when the request was made.
      target.onSaveBitmap(b, imageUrl);
    }
  }

  /**
   * Same behaviour as the request above, but it uses REQUEST_SAVEBITMAP and calls saveBitmap.
   */
  private static final class PersonDelegate_VSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<PersonDelegate_V> weakTarget;

    private final Bitmap b;

    private final String imageUrl;

    private PersonDelegate_VSaveBitmapPermissionRequest(PersonDelegate_V target, Bitmap b,
        String imageUrl) {
      this.weakTarget = new WeakReference<>(target);
      this.b = b;
      this.imageUrl = imageUrl;
    }

    @Override
    public void proceed() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }

    @Override
    public void grant() {
      PersonDelegate_V target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(b, imageUrl);
    }
  }
}

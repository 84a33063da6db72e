/*
 * Gates the fragment's two storage actions, downloading an image and saving a bitmap, behind the
 * write-external-storage permission. Each WithPermissionCheck method runs its action at once when
 * access is held. Otherwise it stores a pending request, then either shows the fragment's
 * rationale or asks the system directly. onRequestPermissionsResult, called from the fragment,
 * matches the request code, then runs the stored request's grant on success or a denial callback
 * on failure, and finally clears that pending slot.
 */
package com.qualeza.latte.ec.share;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShareImageAltasFragmentPermissionsDispatcher {
  /**
   * Distinct request codes let onRequestPermissionsResult tell which action a system result
   * belongs to.
   */
  private static final int REQUEST_DOWNPICTURE1 = 57;

  private static final int REQUEST_SAVEBITMAP = 58;

  private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Each static slot holds at most one pending request per action: a second check before the
   * result replaces the first, and the result handler nulls the slot afterwards.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private static GrantableRequest PENDING_DOWNPICTURE1;

  private ShareImageAltasFragmentPermissionsDispatcher() {
  }

  /**
   * Needs the fragment attached, because requireActivity throws otherwise.
   */
  static void saveBitmapWithPermissionCheck(@NonNull ShareImageAltasFragment target, Bitmap bitmap,
      String imageUrl) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(bitmap,imageUrl);
    } else {
      PENDING_SAVEBITMAP = new ShareImageAltasFragmentSaveBitmapPermissionRequest(target, bitmap,imageUrl);
      // The rationale is shown only when the system reports an earlier refusal that was not
      // permanent; the stored request's proceed then sends the actual prompt.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.saveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void downPicture1WithPermissionCheck(@NonNull ShareImageAltasFragment target, String url) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_DOWNPICTURE1)) {
      target.downPicture1(url);
    } else {
      PENDING_DOWNPICTURE1 = new ShareImageAltasFragmentDownPicture1PermissionRequest(target, url);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
        target.saveShowRationale(PENDING_DOWNPICTURE1);
      } else {
        target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull ShareImageAltasFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SAVEBITMAP != null) {
            PENDING_SAVEBITMAP.grant();
          }
        } else {
          // After a refusal, a missing rationale flag means the user chose never to be asked
          // again, so the permanent-denial message is shown instead of the plain one.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        // Cleared on every outcome, so a later result cannot grant a stale request together with
        // its captured bitmap.
        PENDING_SAVEBITMAP = null;
      break;

      case REQUEST_DOWNPICTURE1:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNPICTURE1 != null) {
            PENDING_DOWNPICTURE1.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
            // Both actions share the same pair of denial callbacks on the fragment.
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        PENDING_DOWNPICTURE1 = null;
      break;

      default:
      break;
    }
  }

  /**
   * Holds the fragment only weakly, so a pending request does not keep a closed fragment alive;
   * each callback does nothing once the fragment has been collected.
   */
  private static final class ShareImageAltasFragmentSaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<ShareImageAltasFragment> weakTarget;

    private final Bitmap bitmap;

    private final String imageUrl;

    private ShareImageAltasFragmentSaveBitmapPermissionRequest(@NonNull ShareImageAltasFragment target,
        Bitmap bitmap, String imageUrl) {
      this.weakTarget = new WeakReference<ShareImageAltasFragment>(target);
      this.bitmap = bitmap;
      this.imageUrl = imageUrl;
    }

    /**
     * Sends the prompt again with the same code, so the answer lands in the REQUEST_SAVEBITMAP
     * branch.
     */
    @Override
    public void proceed() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    /**
     * Declining the rationale is handled like a plain denial.
     */
    @Override
    public void cancel() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    /**
     * Replays the bitmap and URL captured when the check was made.
     */
    @Override
    public void grant() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(bitmap,imageUrl);
    }
  }

  /**
   * Follows the same pattern for downloads and captures only the URL.
   */
  private static final class ShareImageAltasFragmentDownPicture1PermissionRequest implements GrantableRequest {
    private final WeakReference<ShareImageAltasFragment> weakTarget;

    private final String url;

    private ShareImageAltasFragmentDownPicture1PermissionRequest(@NonNull ShareImageAltasFragment target,
        String url) {
      this.weakTarget = new WeakReference<ShareImageAltasFragment>(target);
      this.url = url;
    }

    @Override
    public void proceed() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      // Uses the download code, so the result reaches the REQUEST_DOWNPICTURE1 branch and its own
      // pending slot.
      target.requestPermissions(PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
    }

    @Override
    public void cancel() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      ShareImageAltasFragment target = weakTarget.get();
      if (target == null) return;
      target.downPicture1(url);
    }
  }
}

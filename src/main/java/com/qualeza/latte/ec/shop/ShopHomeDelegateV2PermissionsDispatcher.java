/*
 * Guards ShopHomeDelegateV2.saveBitmap behind the external-storage write permission.
 * saveBitmapWithPermissionCheck saves at once when the permission is held. Otherwise it stores a
 * pending request holding the bitmap, then either shows the fragment's rationale with that request
 * or asks the system directly. The fragment must forward its permission results to
 * onRequestPermissionsResult. For this request code, that method runs the pending save on a grant,
 * reports never-ask-again or denial otherwise, and clears the pending request in every case.
 */
package com.qualeza.latte.ec.shop;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopHomeDelegateV2PermissionsDispatcher {
  private static final int REQUEST_SAVEBITMAP = 66;

  private static final String[] PERMISSION_SAVEBITMAP = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * A single static slot, so a new save request replaces any one still pending.
   */
  private static GrantableRequest PENDING_SAVEBITMAP;

  private ShopHomeDelegateV2PermissionsDispatcher() {
  }

  static void saveBitmapWithPermissionCheck(ShopHomeDelegateV2 target, Bitmap b) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SAVEBITMAP)) {
      target.saveBitmap(b);
    } else {
      PENDING_SAVEBITMAP = new ShopHomeDelegateV2SaveBitmapPermissionRequest(target, b);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
        target.onSaveShowRationale(PENDING_SAVEBITMAP);
      } else {
        target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
      }
    }
  }

  static void onRequestPermissionsResult(ShopHomeDelegateV2 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEBITMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if(PENDING_SAVEBITMAP != null){
              PENDING_SAVEBITMAP.grant();
          }
        } else {
        // After a denial, the system reports that no rationale should be shown when the user chose
        // not to be asked again. That case goes to onSaveNeverAskAgain instead of the plain denial
        // callback.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePernissionDenied();
          }
        }
      PENDING_SAVEBITMAP = null;
      break;
      default:
        break;
    }
  }

  /**
   * Holds the fragment only weakly, so the static pending request does not keep it alive. Each
   * action returns without effect once the fragment has been collected.
   */
  private static final class ShopHomeDelegateV2SaveBitmapPermissionRequest implements GrantableRequest {
    private final WeakReference<ShopHomeDelegateV2> weakTarget;

    private final Bitmap b;

    private ShopHomeDelegateV2SaveBitmapPermissionRequest(ShopHomeDelegateV2 target, Bitmap b) {
      this.weakTarget = new WeakReference<ShopHomeDelegateV2>(target);
      this.b = b;
    }

    @Override
    public void grant() {
      ShopHomeDelegateV2 target = weakTarget.get();
      if (target == null) return;
      target.saveBitmap(b);
    }

    @Override
    public void proceed() {
      ShopHomeDelegateV2 target = weakTarget.get();
      if (target == null) return;
      // Re-issues the system request; its result comes back through onRequestPermissionsResult.
      target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
    }

    @Override
    public void cancel() {
      ShopHomeDelegateV2 target = weakTarget.get();
      if (target == null) return;
      target.onSavePernissionDenied();
    }
  }
}

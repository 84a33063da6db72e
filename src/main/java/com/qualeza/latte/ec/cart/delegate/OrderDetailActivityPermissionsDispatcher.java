/*
 * Gates two OrderDetailActivity actions, saving a share image and sharing to photos, behind the
 * write-external-storage permission. Each WithPermissionCheck method runs the action at once if
 * the permission is held. Otherwise it stores a pending request in a static field and asks the
 * system, using its own request code. onRequestPermissionsResult must be called from the
 * activity's result callback: it matches the code, calls grant on the stored request when the
 * results verify, and clears the pending field either way.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderDetailActivityPermissionsDispatcher {
  /**
   * Distinct request codes (34 and 35) let onRequestPermissionsResult tell the two flows apart,
   * even though both ask for the same permission.
   */
  private static final int REQUEST_SAVESHAREIMG = 34;

  private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static, so only one pending save exists at a time; a newer call that lacks permission replaces
   * an older pending request.
   */
  private static GrantableRequest PENDING_SAVESHAREIMG;

  private static final int REQUEST_SHAREWXTOPHOTO = 35;

  private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SHAREWXTOPHOTO;

  private OrderDetailActivityPermissionsDispatcher() {
  }

  static void saveShareImgWithPermissionCheck(OrderDetailActivity target, View view, String pic) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVESHAREIMG)) {
      target.saveShareImg(view,pic);
    } else {
      // view and pic are captured so the same call can be replayed by grant once permission
      // arrives.
      PENDING_SAVESHAREIMG = new OrderDetailActivitySaveShareImgPermissionRequest(target,view,pic);
      ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }
  }

  static void shareWxToPhotoWithPermissionCheck(OrderDetailActivity target, View view,
      MultipleItemEntity itemEntity) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXTOPHOTO)) {
      target.shareWxToPhoto(view,itemEntity);
    } else {
      PENDING_SHAREWXTOPHOTO = new OrderDetailActivityShareWxToPhotoPermissionRequest(target,view,itemEntity);
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }
  }

  static void onRequestPermissionsResult(OrderDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVESHAREIMG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if(PENDING_SAVESHAREIMG != null){
              PENDING_SAVESHAREIMG.grant();
          }

      }
        // Cleared whether granted or denied, so a later result with this code does nothing unless
        // a new request has been stored.
        PENDING_SAVESHAREIMG = null;
        break;
      case REQUEST_SHAREWXTOPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if(PENDING_SHAREWXTOPHOTO != null){
              PENDING_SHAREWXTOPHOTO.grant();
          }
      }
        PENDING_SHAREWXTOPHOTO = null;
        break;
      default:
        break;
    }
  }

  private static final class OrderDetailActivitySaveShareImgPermissionRequest implements GrantableRequest {
    /**
     * Weak reference so the static pending field does not on its own keep the activity alive.
     */
    private final WeakReference<OrderDetailActivity> weakTarget;

    private final View view;

    private final String pic;

    private OrderDetailActivitySaveShareImgPermissionRequest(OrderDetailActivity target, View view,
        String pic) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.pic = pic;
    }

    @Override
    public void proceed() {
      // Re-issues the same system request, returning quietly if the activity has already been
      // collected.
      OrderDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }

    /**
     * Does nothing; a denial only clears the pending field in onRequestPermissionsResult.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      OrderDetailActivity target = weakTarget.get();
      if (target == null) return;
      // Replays the original saveShareImg call with the captured arguments, skipping it if the
      // activity is gone.
      target.saveShareImg(view, pic);
    }
  }

  /**
   * Same pattern as the save request, but it replays shareWxToPhoto with the captured view and
   * item.
   */
  private static final class OrderDetailActivityShareWxToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<OrderDetailActivity> weakTarget;

    private final View view;

    private final MultipleItemEntity itemEntity;

    private OrderDetailActivityShareWxToPhotoPermissionRequest(OrderDetailActivity target,
        View view, MultipleItemEntity itemEntity) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.itemEntity = itemEntity;
    }

    @Override
    public void proceed() {
      OrderDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      OrderDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.shareWxToPhoto(view, itemEntity);
    }
  }
}

/*
 * Puts OrderListDelegate's image saving and photo sharing behind a permission check for writing to
 * external storage. When the permission is held, the action runs directly. When it is not, the
 * arguments are parked in a static GrantableRequest and a permission request goes out. The
 * matching result, passed in through onRequestPermissionsResult, then releases the parked action
 * if access was granted and discards it in every case.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderListDelegatePermissionsDispatcher {
  /**
   * Codes 36 and 37 select the branch in onRequestPermissionsResult; any other code reaches
   * default and is ignored.
   */
  private static final int REQUEST_SAVESHAREIMG = 36;

  private static final int REQUEST_SHAREWXTOPHOTO = 37;

  private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SAVESHAREIMG;

  private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * This field is static, so all OrderListDelegate instances share it, including the six order
   * tabs that OrderMineHomeDelegate creates. The latest request replaces any earlier one still
   * waiting.
   */
  private static GrantableRequest PENDING_SHAREWXTOPHOTO;

  private OrderListDelegatePermissionsDispatcher() {
  }

  static void saveShareImgWithPermissionCheck(OrderListDelegate target, View view, String pic) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVESHAREIMG)) {
      target.saveShareImg(view, pic);
    } else {
      // The request object captures view and pic now, because the action only runs later, after
      // the permission result returns.
      PENDING_SAVESHAREIMG = new OrderListDelegateSaveShareImgPermissionRequest(target, view, pic);
      target.requestPermissions(PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }
  }

  static void shareWxToPhotoWithPermissionCheck(OrderListDelegate target, View view,
      MultipleItemEntity itemEntity) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHAREWXTOPHOTO )) {
      target.shareWxToPhoto(view, itemEntity);
    } else {
      PENDING_SHAREWXTOPHOTO = new OrderListDelegateShareWxToPhotoPermissionRequest(target, view, itemEntity);
      target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }
  }

  static void onRequestPermissionsResult(OrderListDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVESHAREIMG:
      // Denied, empty or partial results skip grant, and the action never runs for this call.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVESHAREIMG != null) {
          PENDING_SAVESHAREIMG.grant();
        }
      }
      PENDING_SAVESHAREIMG = null;
      break;
      case REQUEST_SHAREWXTOPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHAREWXTOPHOTO != null) {
          PENDING_SHAREWXTOPHOTO.grant();
        }
      }
      // The reset happens whatever the outcome, so every request code is handled once.
      PENDING_SHAREWXTOPHOTO = null;
      break;
      default:
      break;
    }
  }

  /**
   * Holds one save call until the permission result arrives. proceed asks again for the same
   * permission under the same code, and cancel does nothing.
   */
  private static final class OrderListDelegateSaveShareImgPermissionRequest implements GrantableRequest {
    private final WeakReference<OrderListDelegate> weakTarget;

    private final View view;

    private final String pic;

    private OrderListDelegateSaveShareImgPermissionRequest(OrderListDelegate target, View view,
        String pic) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.pic = pic;
    }

    @Override
    public void proceed() {
      // A weak reference lets the delegate be collected while the request waits; a null target
      // ends the call quietly.
      OrderListDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      OrderListDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveShareImg(view, pic);
    }
  }

  /**
   * Holds one share call's view and list item until the permission result arrives.
   */
  private static final class OrderListDelegateShareWxToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<OrderListDelegate> weakTarget;

    private final View view;

    private final MultipleItemEntity itemEntity;

    private OrderListDelegateShareWxToPhotoPermissionRequest(OrderListDelegate target, View view,
        MultipleItemEntity itemEntity) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.itemEntity = itemEntity;
    }

    @Override
    public void proceed() {
      OrderListDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      OrderListDelegate target = weakTarget.get();
      // Ignored when the delegate is gone; otherwise it shares the item that was captured when the
      // request was made.
      if (target == null) return;
      target.shareWxToPhoto(view, itemEntity);
    }
  }
}

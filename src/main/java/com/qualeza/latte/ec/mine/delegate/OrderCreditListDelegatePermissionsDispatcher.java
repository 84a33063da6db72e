/*
 * Runs two OrderCreditListDelegate actions behind a check for write access to external storage:
 * saving a share image and sharing to photos. Each WithPermissionCheck method runs its action at
 * once when the permission is already held. Otherwise it stores the call's arguments in a static
 * pending request and asks the delegate to request the permission under that action's code. The
 * delegate must pass its permission result to onRequestPermissionsResult, which runs the stored
 * action only when access is granted. The pending request is cleared either way.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.view.View;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class OrderCreditListDelegatePermissionsDispatcher {
  /**
   * Each action has its own code, so the switch in onRequestPermissionsResult can tell which
   * pending request the result belongs to.
   */
  private static final int REQUEST_SAVESHAREIMG = 32;

  private static final int REQUEST_SHAREWXTOPHOTO = 33;

  private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only one save request can wait at a time. A second call before the result arrives replaces the
   * first, and the first call's arguments are dropped.
   */
  private static GrantableRequest PENDING_SAVESHAREIMG;

  private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SHAREWXTOPHOTO;

  private OrderCreditListDelegatePermissionsDispatcher() {
  }

  static void saveShareImgWithPermissionCheck(OrderCreditListDelegate target, View view,
      String pic) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SAVESHAREIMG)) {
      target.saveShareImg(view, pic);
    } else {
      PENDING_SAVESHAREIMG = new OrderCreditListDelegateSaveShareImgPermissionRequest(target, view, pic);
      target.requestPermissions(PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }
  }

  static void shareWxToPhotoWithPermissionCheck(OrderCreditListDelegate target, View view,
      MultipleItemEntity itemEntity) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SHAREWXTOPHOTO)) {
      target.shareWxToPhoto(view, itemEntity);
    } else {
      PENDING_SHAREWXTOPHOTO = new OrderCreditListDelegateShareWxToPhotoPermissionRequest(target, view, itemEntity);
      target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }
  }

  static void onRequestPermissionsResult(OrderCreditListDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVESHAREIMG:
      // This is true only when every entry in grantResults is granted; an empty array counts as
      // denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVESHAREIMG != null) {
          PENDING_SAVESHAREIMG.grant();
        }
      }
      // Cleared on both grant and denial, so a later result with the same code finds nothing to
      // run.
      PENDING_SAVESHAREIMG = null;
      break;
      case REQUEST_SHAREWXTOPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SHAREWXTOPHOTO != null) {
          PENDING_SHAREWXTOPHOTO.grant();
        }
      }
      PENDING_SHAREWXTOPHOTO = null;
      break;
      default:
      break;
    }
  }

  /**
   * Keeps the save call's view and picture until the permission result arrives. The delegate is
   * held weakly, so this static holder does not keep it in memory.
   */
  private static final class OrderCreditListDelegateSaveShareImgPermissionRequest implements GrantableRequest {
    private final WeakReference<OrderCreditListDelegate> weakTarget;

    private final View view;

    private final String pic;

    private OrderCreditListDelegateSaveShareImgPermissionRequest(OrderCreditListDelegate target,
        View view, String pic) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.pic = pic;
    }

    @Override
    public void proceed() {
      OrderCreditListDelegate target = weakTarget.get();
      // If the delegate has already been collected, the request is dropped silently.
      if (target == null) return;
      target.requestPermissions(PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }

    /**
     * Denial needs no cleanup beyond the null reset done in onRequestPermissionsResult.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      OrderCreditListDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveShareImg(view, pic);
    }
  }

  /**
   * Same shape as the save request, but carries the list item to share instead of a picture.
   */
  private static final class OrderCreditListDelegateShareWxToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<OrderCreditListDelegate> weakTarget;

    private final View view;

    private final MultipleItemEntity itemEntity;

    private OrderCreditListDelegateShareWxToPhotoPermissionRequest(OrderCreditListDelegate target,
        View view, MultipleItemEntity itemEntity) {
      this.weakTarget = new WeakReference<>(target);
      this.view = view;
      this.itemEntity = itemEntity;
    }

    @Override
    public void proceed() {
      OrderCreditListDelegate target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      // grant runs shareWxToPhoto with the arguments captured when the permission was first
      // requested.
      OrderCreditListDelegate target = weakTarget.get();
      if (target == null) return;
      target.shareWxToPhoto(view, itemEntity);
    }
  }
}

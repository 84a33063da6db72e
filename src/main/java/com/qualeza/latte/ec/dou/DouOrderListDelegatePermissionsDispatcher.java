/*
 * Runs two delegate actions, saving a share image and sharing to photos, only after the
 * write-external-storage permission is held. Each WithPermissionCheck method either calls the
 * delegate at once or stores a pending request and asks the system. The delegate must pass its
 * permission result to onRequestPermissionsResult, which matches the request code, runs the stored
 * action only if the grant results pass verification, and then clears it. The two pending slots
 * are static, so they are shared by every delegate instance, and one new request of a kind
 * replaces any earlier one still waiting.
 */
package com.qualeza.latte.ec.dou;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class DouOrderListDelegatePermissionsDispatcher {
  /**
   * Request codes 11 and 12 are how onRequestPermissionsResult tells the two flows apart, so they
   * must stay distinct from each other and from other codes the delegate uses.
   */
  private static final int REQUEST_SAVESHAREIMG = 11;

  private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the save action waiting on the user's answer; a second request before the answer arrives
   * overwrites the first, so only the latest view and picture are used.
   */
  private static GrantableRequest PENDING_SAVESHAREIMG;

  private static final int REQUEST_SHAREWXTOPHOTO = 12;

  private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static GrantableRequest PENDING_SHAREWXTOPHOTO;

  private DouOrderListDelegatePermissionsDispatcher() {
  }

  /**
   * Example: with the permission already held, saveShareImg runs right away and nothing is stored;
   * without it, view and pic wait in PENDING_SAVESHAREIMG until the result comes back.
   */
  static void saveShareImgWithPermissionCheck(DouOrderListDelegate target, View view, String pic) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVESHAREIMG)) {
      target.saveShareImg(view, pic);
    } else {
      PENDING_SAVESHAREIMG = new DouOrderListDelegateSaveShareImgPermissionRequest(target, view, pic);
      ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }
  }

  static void shareWxToPhotoWithPermissionCheck(DouOrderListDelegate target, View view, MultipleItemEntity itemEntity) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXTOPHOTO)) {
      target.shareWxToPhoto(view, itemEntity);
    } else {
      PENDING_SHAREWXTOPHOTO = new DouOrderListDelegateShareWxToPhotoPermissionRequest(target, view, itemEntity);
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }
  }

  /**
   * Denied results clear the pending action without running it, and there is no rationale or
   * denied callback, so the user simply sees nothing happen.
   */
  static void onRequestPermissionsResult(DouOrderListDelegate target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVESHAREIMG:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_SAVESHAREIMG != null) {
          PENDING_SAVESHAREIMG.grant();
        }
      }
      // Cleared whether or not the grant passed, so a stale action can never run on a later,
      // unrelated result.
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
      // Request codes not issued here are ignored, leaving both pending slots untouched.
      default:
      break;
    }
  }

  private static final class DouOrderListDelegateSaveShareImgPermissionRequest implements GrantableRequest {
    /**
     * A weak reference lets the activity be collected while a request waits; grant then finds it
     * gone and does nothing.
     */
    private final WeakReference<DouOrderListDelegate> weakTarget;

    private final View view;

    private final String pic;

    private DouOrderListDelegateSaveShareImgPermissionRequest(DouOrderListDelegate target, View view, String pic) {
      this.weakTarget = new WeakReference<DouOrderListDelegate>(target);
      this.view = view;
      this.pic = pic;
    }

    /**
     * Asks the system again with the same code; nothing in this class calls it.
     */
    @Override
    public void proceed() {
      DouOrderListDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }

    @Override
    public void grant() {
      DouOrderListDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveShareImg(view, pic);
    }

    /**
     * Empty, so cancelling discards the action without any callback to the delegate.
     */
    @Override
    public void cancel() {
    }
  }

  private static final class DouOrderListDelegateShareWxToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<DouOrderListDelegate> weakTarget;

    private final View view;

    private final MultipleItemEntity itemEntity;

    private DouOrderListDelegateShareWxToPhotoPermissionRequest(DouOrderListDelegate target, View view,
        MultipleItemEntity itemEntity) {
      this.weakTarget = new WeakReference<DouOrderListDelegate>(target);
      this.view = view;
      this.itemEntity = itemEntity;
    }

    @Override
    public void proceed() {
      DouOrderListDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }

    @Override
    public void grant() {
      // Same weak-target check as the save request: if the delegate is gone, the share is silently
      // skipped.
      DouOrderListDelegate target = weakTarget.get();
      if (target == null) return;
      target.shareWxToPhoto(view, itemEntity);
    }

    @Override
    public void cancel() {
    }
  }
}

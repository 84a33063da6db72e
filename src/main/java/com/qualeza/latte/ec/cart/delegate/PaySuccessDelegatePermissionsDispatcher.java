/*
 * Gates two delegate actions, saving a share image and sharing to photos, behind
 * WRITE_EXTERNAL_STORAGE. Each check method runs the action at once if the permission is held.
 * Otherwise it parks the call's arguments in a static pending request and then either hands that
 * request to the delegate's rationale callback or asks the system with a request code. The
 * delegate must pass its permission results to onRequestPermissionsResult. That method runs the
 * pending action on grant, or otherwise reports a denial, and then clears the pending request.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PaySuccessDelegatePermissionsDispatcher {
  private PaySuccessDelegatePermissionsDispatcher() {
  }

  /**
   * The codes 40 and 41 tell onRequestPermissionsResult which action a result belongs to, so they
   * must stay distinct.
   */
  private static final int REQUEST_SAVESHAREIMG = 40;

  private static final int REQUEST_SHAREWXTOPHOTO = 41;

  private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * There is one pending request per action, held statically until its result arrives. A second
   * check before then overwrites the first, so only the latest arguments run.
   */
  private static GrantableRequest PENDING_SAVESHAREIMG;

  private static GrantableRequest PENDING_SHAREWXTOPHOTO;

  static void saveShareImgWithPermissionCheck(PaySuccessDelegate target, View view, String pic) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVESHAREIMG)) {
      target.saveShareImg(view, pic);
    } else {
      PENDING_SAVESHAREIMG = new PaySuccessDelegateSaveShareImgPermissionRequest(target, view, pic);
      // When this returns true, the delegate's saveShowRationale receives the pending request and
      // decides whether to call proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVESHAREIMG)) {
        target.saveShowRationale(PENDING_SAVESHAREIMG);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
      }
    }
  }

  /**
   * This follows the same flow as saveShareImgWithPermissionCheck and shares its rationale, denied
   * and never-ask-again callbacks.
   */
  static void shareWxToPhotoWithPermissionCheck(PaySuccessDelegate target,
      View view, MultipleItemEntity itemEntity) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXTOPHOTO)) {
      target.shareWxToPhoto(view, itemEntity);
    } else {
      PENDING_SHAREWXTOPHOTO = new PaySuccessDelegateShareWxToPhotoPermissionRequest(target, view, itemEntity);
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREWXTOPHOTO)) {
        target.saveShowRationale(PENDING_SHAREWXTOPHOTO);
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
      }
    }
  }

  static void onRequestPermissionsResult(PaySuccessDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVESHAREIMG:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // The null check covers a result that arrives when no request is pending, for example
          // after an earlier result already cleared it.
          if (PENDING_SAVESHAREIMG != null) {
            PENDING_SAVESHAREIMG.grant();
          }
        } else {
          // After a denial, a false rationale flag is treated as never ask again and a true one as
          // a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVESHAREIMG)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        // The pending request is cleared on every path, so a later result cannot run a stale
        // action.
        PENDING_SAVESHAREIMG = null;
        break;
      case REQUEST_SHAREWXTOPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_SHAREWXTOPHOTO != null) {
            PENDING_SHAREWXTOPHOTO.grant();
          }
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREWXTOPHOTO)) {
            target.onSaveNeverAskAgain();
          } else {
            target.onSavePerinissionDenied();
          }
        }
        PENDING_SHAREWXTOPHOTO = null;
        break;
      // Unknown request codes are ignored, so the delegate can forward all of its results here.
      default:
        break;
    }
  }

  /**
   * Holds one save call's arguments. The delegate is held only through a WeakReference, so each
   * method returns silently once it has been collected.
   */
  private static final class PaySuccessDelegateSaveShareImgPermissionRequest implements GrantableRequest {
    private final WeakReference<PaySuccessDelegate> weakTarget;

    private final View view;

    private final String pic;

    private PaySuccessDelegateSaveShareImgPermissionRequest(PaySuccessDelegate target,
        View view, String pic) {
      this.weakTarget = new WeakReference<PaySuccessDelegate>(target);
      this.view = view;
      this.pic = pic;
    }

    /**
     * proceed re-issues the system request with the same code, typically from the rationale UI.
     */
    @Override
    public void proceed() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
    }

    @Override
    public void cancel() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    /**
     * grant replays saveShareImg with the arguments captured at check time.
     */
    @Override
    public void grant() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      target.saveShareImg(view, pic);
    }
  }

  /**
   * This is the same shape as the save request but carries the item entity, and grant replays
   * shareWxToPhoto.
   */
  private static final class PaySuccessDelegateShareWxToPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<PaySuccessDelegate> weakTarget;

    private final View view;

    private final MultipleItemEntity itemEntity;

    private PaySuccessDelegateShareWxToPhotoPermissionRequest(PaySuccessDelegate target,
        View view, MultipleItemEntity itemEntity) {
      this.weakTarget = new WeakReference<PaySuccessDelegate>(target);
      this.view = view;
      this.itemEntity = itemEntity;
    }

    @Override
    public void proceed() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
    }

    @Override
    public void cancel() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }

    @Override
    public void grant() {
      PaySuccessDelegate target = weakTarget.get();
      if (target == null) return;
      target.shareWxToPhoto(view, itemEntity);
    }
  }
}

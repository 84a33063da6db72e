/*
 * Gates AddressAddDelegate.readContact behind the READ_PHONE_STATE and READ_CONTACTS runtime
 * permissions through the PermissionsDispatcher helper library. readContactWithPermissionCheck
 * does one of three things: it runs the action at once, hands a rationale request to the target,
 * or asks the system directly. The activity must forward its permission results to
 * onRequestPermissionsResult, which matches the same request code. It then calls readContact, the
 * never-ask-again handler or the denied handler.
 */
package com.qualeza.latte.ec.cart.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddressAddDelegatePermissionsDispatcher {
  /**
   * Both permissions are requested together, and readContact runs only when all of them are
   * granted.
   */
  private static final String[] PERMISSION_READCONTACT = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"};

  /**
   * Request code sent with requestPermissions and matched again in onRequestPermissionsResult;
   * results carrying any other code fall to the default branch and are ignored.
   */
  private static final int REQUEST_READCONTACT = 0;

  private AddressAddDelegatePermissionsDispatcher() {
  }

  /**
   * When a rationale should be shown, the target receives a PermissionRequest and decides itself
   * whether to proceed or cancel, so the system dialog does not appear straight away.
   */
  static void readContactWithPermissionCheck(AddressAddDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READCONTACT)) {
      target.readContact();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READCONTACT)) {
        target.onSaveShowRationale(new AddressAddDelegateReadContactPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_READCONTACT, REQUEST_READCONTACT);
      }
    }
  }

  /**
   * Must be called from the activity's own permission-result callback. On refusal, a false
   * rationale flag means the user chose never to be asked again, so onReadContacteverAskAgain runs
   * instead of onReadContactPernissionDenied.
   */
  static void onRequestPermissionsResult(AddressAddDelegate target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READCONTACT:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.readContact();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READCONTACT)) {
            target.onReadContacteverAskAgain();
        } else {
          target.onReadContactPernissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Passed to onSaveShowRationale. proceed re-issues the system request with the same code, and
   * cancel reports a denial. Both return quietly once the weakly held activity has been collected,
   * so a pending rationale does not keep a finished activity alive.
   */
  private static final class AddressAddDelegateReadContactPermissionRequest implements PermissionRequest {
    private final WeakReference<AddressAddDelegate> weakTarget;

    private AddressAddDelegateReadContactPermissionRequest(AddressAddDelegate target) {
      this.weakTarget = new WeakReference<AddressAddDelegate>(target);
    }

    @Override
    public void proceed() {
      AddressAddDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_READCONTACT, REQUEST_READCONTACT);
    }

    @Override
    public void cancel() {
      AddressAddDelegate target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.onReadContactPernissionDenied();
    }
  }
}

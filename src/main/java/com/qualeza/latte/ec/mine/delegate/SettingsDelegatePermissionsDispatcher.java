/*
 * Decides how SettingsDelegate.deleteFiles is reached, based on the external-storage write
 * permission. If the permission is already held, deletion runs at once. If a rationale is due, the
 * delegate gets a request object to proceed or cancel. Otherwise the system is asked, using
 * request code 54. onRequestPermissionsResult then maps the system's answer either to deleteFiles
 * or to one of the delegate's two denial messages.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingsDelegatePermissionsDispatcher {
  private static final int REQUEST_DELETEFILES = 54;

  private static final String[] PERMISSION_DELETEFILES = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private SettingsDelegatePermissionsDispatcher() {
  }

  /**
   * Three cases in order: already granted, rationale needed, or a plain system request.
   */
  static void deleteFilesWithPermissionCheck(SettingsDelegate target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DELETEFILES)) {
      target.deleteFiles();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEFILES)) {
      target.saveShowRationale(new SettingsDelegateDeleteFilesPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DELETEFILES, REQUEST_DELETEFILES);
    }
  }

  /**
   * Any other request code is ignored.
   */
  static void onRequestPermissionsResult(SettingsDelegate target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DELETEFILES:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.deleteFiles();
      } else {
        // If no rationale is due after a denial, the user has chosen not to be asked again, so the
        // permanent-denial message is shown.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DELETEFILES)) {
          target.onSaveNeverAskAgain();
        } else {
          target.onSavePerinissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class SettingsDelegateDeleteFilesPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive. If the activity has
     * been collected, proceed and cancel do nothing.
     */
    private final WeakReference<SettingsDelegate> weakTarget;

    private SettingsDelegateDeleteFilesPermissionRequest(SettingsDelegate target) {
      this.weakTarget = new WeakReference<SettingsDelegate>(target);
    }

    @Override
    public void proceed() {
      SettingsDelegate target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DELETEFILES, REQUEST_DELETEFILES);
    }

    @Override
    public void cancel() {
      SettingsDelegate target = weakTarget.get();
      if (target == null) return;
      target.onSavePerinissionDenied();
    }
  }
}

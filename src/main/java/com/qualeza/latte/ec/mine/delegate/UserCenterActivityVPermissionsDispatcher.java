/*
 * Decides how UserCenterActivityV.startPicture is reached under the storage write permission. It
 * runs startPicture at once when the permission is held, hands the activity a PermissionRequest
 * when a rationale is due, or asks the system. The system's answer comes back through the
 * activity's onRequestPermissionsResult into this class and is matched by REQUEST_STARTPICTURE.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserCenterActivityVPermissionsDispatcher {

    private static final int REQUEST_STARTPICTURE = 70;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private UserCenterActivityVPermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(UserCenterActivityV target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            target.onSaveShowRationale(new UserCenterActivityVStartPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
    }

    static void onRequestPermissionsResult(UserCenterActivityV target, int requestCode, int[] grantResults) {
        // For the matching code, full grants run startPicture. A refusal with no rationale due
        // means never-ask-again, and otherwise the plain denial callback runs. Other codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                break;
        }
    }

    private static final class UserCenterActivityVStartPicturePermissionRequest implements PermissionRequest {
        /**
         * The weak reference means a pending rationale does not keep a finished activity
         * reachable. proceed and cancel do nothing once the activity has been collected.
         */
        private final WeakReference<UserCenterActivityV> weakTarget;
        private UserCenterActivityVStartPicturePermissionRequest(UserCenterActivityV target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UserCenterActivityV target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            UserCenterActivityV target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }
    }
}

/*
 * Runs the storage-permission check for IdcardAddActivity's picker using PermissionsDispatcher's
 * PermissionUtils. startPictureWithPermissionCheck either opens the picker directly, shows a
 * rationale, or asks Android for permission under REQUEST_STARTPICTURE. The activity must forward
 * its permission results to onRequestPermissionsResult, which maps them to startPicture or to one
 * of two denial handlers. The nested request class lets a rationale dialog later proceed or cancel
 * without holding the activity strongly.
 */
package com.qualeza.latte.ec.cart.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings({"unused", "deprecation"})
final class IdcardAddActivityPermissionsDispatcher {

    // Tags the system request so that onRequestPermissionsResult handles only this result and
    // ignores all other codes.
    private static final int REQUEST_STARTPICTURE = 18;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private IdcardAddActivityPermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(IdcardAddActivity target) {
        // If the permission is already held, the picker opens at once.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else {
            // When a rationale is due, the activity shows it and decides later through the request
            // object; otherwise the system prompt appears directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                target.onSaveShowRationale(new IdcardAddActivityStartPicturePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
            }
        }
    }

    static void onRequestPermissionsResult(IdcardAddActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                // Every entry in grantResults must be a grant for the picker to start.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    // A denial with no rationale to show is treated as never asking again;
                    // otherwise it is reported as a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class IdcardAddActivityStartPicturePermissionRequest implements PermissionRequest {

        /**
         * A weak reference, so a pending rationale dialog does not keep a destroyed activity
         * alive.
         */
        private final WeakReference<IdcardAddActivity> weakTarget;

        private IdcardAddActivityStartPicturePermissionRequest(IdcardAddActivity target) {
            this.weakTarget = new WeakReference<IdcardAddActivity>(target);
        }

        @Override
        public void proceed() {
            IdcardAddActivity target = weakTarget.get();
            // If the activity is gone, both proceed and cancel do nothing.
            if (target == null) return;
            // Re-issues the same request with the same code, so the result comes back through
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            IdcardAddActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }
    }
}

/*
 * Gates startPicture behind the WRITE_EXTERNAL_STORAGE permission for SettingSuggestDelegate.
 * startPictureWithPermissionCheck runs the picker at once if the permission is held, asks the
 * activity to show its rationale, or requests the permission with REQUEST_STARTPICTURE. The
 * activity forwards the system result to onRequestPermissionsResult, which starts the picker or
 * reports the denial. The rationale path hands the activity a request object that can proceed or
 * cancel later.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final  class SettingSuggestDelegatePermissionsDispatcher {
    /**
     * Request code that ties the system result back to this check; results with other codes are
     * ignored.
     */
    private static final int REQUEST_STARTPICTURE = 53;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SettingSuggestDelegatePermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(@NonNull SettingSuggestDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else {
            // The rationale path does not request anything itself; it waits for the activity to
            // call proceed() or cancel() on the request object.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                target.onSaveShowRationale(new SettingSuggestDelegateStartPicturePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
            }
        }
    }

    /**
     * 结果回调
     */
    static void onRequestPermissionsResult(@NonNull SettingSuggestDelegate target, int requestCode,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    // If no rationale is offered after a denial, the user chose not to be asked
                    // again, so a different message is shown than for a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
        }
    }

    private static final class SettingSuggestDelegateStartPicturePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity alive;
         * proceed and cancel do nothing once the activity is gone.
         */
        private final WeakReference<SettingSuggestDelegate> weakTarget;

        private SettingSuggestDelegateStartPicturePermissionRequest(SettingSuggestDelegate target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SettingSuggestDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            SettingSuggestDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }
    }
}

/*
 * Holds the WRITE_EXTERNAL_STORAGE check in front of AssessmentZzSubmitActivity.startPicture. When
 * the permission is held, the picker starts at once. When a rationale is due, a PermissionRequest
 * is handed to the activity; otherwise the system is asked directly with request code 2. The
 * system's answer comes back through onRequestPermissionsResult, which starts the picker, reports
 * a plain denial or reports a never-ask-again denial.
 */
package com.qualeza.latte.ec.assessment;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AssessmentZzSubmitActivityPermissionsDispatcher {
    /**
     * Request code used for every request made here. onRequestPermissionsResult acts only on this
     * code and ignores all others.
     */
    private static final int REQUEST_STARTPICTURE = 2;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};


    /**
     * Private constructor; the class is used only through its static methods.
     */
    private AssessmentZzSubmitActivityPermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(AssessmentZzSubmitActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            target.onSaveShowRationale(new AssessmentZzSubmitActivityStartPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
    }

    /**
     * The activity must forward its results here for the grant to lead on to startPicture.
     */
    static void onRequestPermissionsResult(AssessmentZzSubmitActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                    target.onSaveNeverAskAgain();
                } else {
                    target.onSavePernissionDenied();
                }
                break;
        }
    }

    private static final class AssessmentZzSubmitActivityStartPicturePermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale does not keep a finished activity in memory. If
         * the activity has been collected, proceed() and cancel() do nothing.
         */
        private final WeakReference<AssessmentZzSubmitActivity> weakTarget;

        private AssessmentZzSubmitActivityStartPicturePermissionRequest(AssessmentZzSubmitActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AssessmentZzSubmitActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same request code as the direct path, so the answer goes through the same
            // branch of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            AssessmentZzSubmitActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale is handled like a plain denial.
            target.onSavePernissionDenied();
        }
    }
}

/*
 * Gates downPicture1 behind WRITE_EXTERNAL_STORAGE. downPicture1WithPermissionCheck runs the
 * download at once when the permission is held; otherwise it stores a pending request and either
 * asks the activity to show a rationale or requests the permission with code 13.
 * onRequestPermissionsResult grants the pending request on success, or tells the activity whether
 * the refusal was final, and then clears it. The pending request holds the activity only weakly
 * and returns silently once it is gone.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class ExClusiveCustomerServiceActivityPermissionsDispatcher {
    /**
     * The same code must be used in both request paths, since onRequestPermissionsResult matches
     * on it.
     */
    private static final int REQUEST_DOWNPICTURE1 = 13;

    private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so only one pending request exists at a time; a new check replaces an older one.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private ExClusiveCustomerServiceActivityPermissionsDispatcher() {
    }

    static void downPicture1WithPermissionCheck(ExClusiveCustomerServiceActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(url);
        } else {
            PENDING_DOWNPICTURE1 = new ExClusiveCustomerServiceActivityDownPicture1PermissionRequest(target, url);
            // When a rationale is due the request is not sent yet; the activity decides through
            // proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    static void onRequestPermissionsResult(ExClusiveCustomerServiceActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNPICTURE1 != null) {
                        PENDING_DOWNPICTURE1.grant();
                    }
                } else {                   if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                // Cleared after every result for this code, whether granted or not.
                PENDING_DOWNPICTURE1 = null;
                break;
        }
    }

    /**
     * Captures the URL with the activity so the download can resume once permission arrives.
     */
    private static final class ExClusiveCustomerServiceActivityDownPicture1PermissionRequest implements GrantableRequest {
        /**
         * A weak reference stops the static pending request from keeping a finished activity
         * alive.
         */
        private final WeakReference<ExClusiveCustomerServiceActivity> weakTarget;

        private final String url;

        private ExClusiveCustomerServiceActivityDownPicture1PermissionRequest(ExClusiveCustomerServiceActivity target, String url) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
        }

        @Override
        public void proceed() {
            ExClusiveCustomerServiceActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        @Override
        public void cancel() {
            ExClusiveCustomerServiceActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            ExClusiveCustomerServiceActivity target = weakTarget.get();
            if (target == null) return;
            target.downPicture1(url);
        }
    }
}

/*
 * Runs PlayActivity.downVideo1 only once external-storage write permission is held, and asks for
 * the permission otherwise. downVideo1WithPermissionCheck either calls straight through or parks
 * the url in the shared static PENDING_DOWNVIDEO1. It then asks the system for the permission, or
 * first hands the request to the activity for a rationale. The activity must forward its
 * permission result to onRequestPermissionsResult, which replays or reports the parked request and
 * then clears it.
 */
package com.qualeza.latte.ec.shop;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PlayActivityPermissionsDispatcher {

    /**
     * Request code 44 tags the system dialog, so onRequestPermissionsResult can ignore results
     * that belong to other requests.
     */
    private static final int REQUEST_DOWNVIDEO1 = 44;

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one waiting download; a second call before the result arrives replaces the
     * first url.
     */
    private static GrantableRequest PENDING_DOWNVIDEO1;

    private PlayActivityPermissionsDispatcher() {
    }

    static void downVideo1WithPermissionCheck(@NonNull PlayActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(url);
        } else {
            PENDING_DOWNVIDEO1 = new PlayActivityDownVideo1PermissionRequest(target, url);
            // After an earlier denial, the request goes to the activity, which is expected to call
            // proceed() or cancel() on it.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull PlayActivity target, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_DOWNVIDEO1) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING_DOWNVIDEO1 != null) {
                    PENDING_DOWNVIDEO1.grant();
                }
            } else {
                // If the system would no longer show a rationale, the denial is treated as "never
                // ask again"; otherwise it is an ordinary denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                    target.onSaveNeverAskAgain();
                } else {
                    target.onSavePerinissionDenied();
                }
            }
            // Cleared after both grant and denial, so a later result with the same code cannot
            // replay an old url.
            PENDING_DOWNVIDEO1 = null;
        }
    }

    private static final class PlayActivityDownVideo1PermissionRequest implements GrantableRequest {

        /**
         * Held weakly so that a parked request does not keep a finished activity in memory; each
         * callback below does nothing once the activity has been collected.
         */
        private final WeakReference<PlayActivity> weakTarget;

        private final String url;

        private PlayActivityDownVideo1PermissionRequest(PlayActivity target, String url) {
            this.weakTarget = new WeakReference<PlayActivity>(target);
            this.url = url;
        }

        @Override
        public void proceed() {
            PlayActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            PlayActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            PlayActivity target = weakTarget.get();
            if (target == null) return;
            target.downVideo1(url);
        }
    }
}

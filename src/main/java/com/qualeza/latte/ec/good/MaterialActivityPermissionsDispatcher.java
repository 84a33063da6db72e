/*
 * Routes MaterialActivity's picture and video downloads through a runtime check for the
 * external-storage write permission. Each WithPermissionCheck method runs the download at once
 * when the permission is held. Otherwise it stores a pending request in a static field and either
 * hands it to the activity for a rationale or asks the system directly. The activity must pass its
 * permission result to onRequestPermissionsResult, which matches the request code, runs or drops
 * the pending request and then clears the field. The nested request classes hold the activity
 * weakly, so a stored request does not keep it alive.
 */
package com.qualeza.latte.ec.good;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MaterialActivityPermissionsDispatcher {

    /**
     * Request code checked in onRequestPermissionsResult; it differs from the video code 22 so the
     * result switch can tell the two flows apart.
     */
    private static final int REQUEST_DOWNPICTURE1 = 21;

    private static final String[] PERMISSION_DOWNPICTURE1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Set only while a picture request waits for a rationale decision or a system result; it is
     * read and then reset to null in onRequestPermissionsResult.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static final int REQUEST_DOWNVIDEO1 = 22;

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_DOWNVIDEO1;

    private MaterialActivityPermissionsDispatcher() {
    }

    /**
     * Calls downPicture1 directly when the permission is held. Otherwise the url is saved in a
     * pending request first, because the system answer arrives later in a separate callback.
     */
    static void downPicture1WithPermissionCheck(MaterialActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(url);
        } else {
            PENDING_DOWNPICTURE1 = new MaterialActivityDownPicture1PermissionRequest(target, url);
            // After an earlier denial the activity receives the pending request through
            // saveShowRationale, and later calls proceed to ask the system or cancel to give up.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    static void downVideo1WithPermissionCheck(MaterialActivity target, String videoUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(videoUrl);
        } else {
            PENDING_DOWNVIDEO1 = new MaterialActivityDownVideo1PermissionRequest(target, videoUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    /**
     * Must be called from the activity's permission result callback. On a grant the stored request
     * runs its download. On a denial, a false rationale flag right after the prompt is read as
     * never-ask-again, and a true one as a plain denial. Unknown codes fall through to default and
     * are ignored.
     */
    static void onRequestPermissionsResult(MaterialActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_DOWNPICTURE1;
                    // Null when nothing is stored, for example a second result for a code whose
                    // field was already cleared; then no download runs.
                    if (request != null) {
                        request.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }

                }
                // Cleared after both a grant and a denial, so a later result cannot replay this
                // url.
                PENDING_DOWNPICTURE1 = null;
                break;
            case REQUEST_DOWNVIDEO1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_DOWNVIDEO1;
                    if (request != null) {
                        request.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }

                }
                PENDING_DOWNVIDEO1 = null;
                break;
            default:
                break;
        }
    }

    /**
     * Pending picture request; keeps the url so that a later grant downloads the exact item that
     * was asked for.
     */
    private static final class MaterialActivityDownPicture1PermissionRequest implements GrantableRequest {

        /**
         * Weak so that a request held in the static field does not keep a finished activity alive;
         * each method returns quietly once the activity is gone.
         */
        private final WeakReference<MaterialActivity> weakTarget;

        private final String url;

        private MaterialActivityDownPicture1PermissionRequest(MaterialActivity target, String url) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
        }

        @Override
        public void grant() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            target.downPicture1(url);
        }

        @Override
        public void proceed() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            // Uses the same request code as the check method, so the result lands in the picture
            // case of the switch.
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        @Override
        public void cancel() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }
    }

    /**
     * Same pattern as the picture request, carrying the video url and the video request code 22.
     */
    private static final class MaterialActivityDownVideo1PermissionRequest implements GrantableRequest {

        private final WeakReference<MaterialActivity> weakTarget;

        private final String videoUrl;

        private MaterialActivityDownVideo1PermissionRequest(MaterialActivity target, String videoUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.videoUrl = videoUrl;
        }

        @Override
        public void grant() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            target.downVideo1(videoUrl);
        }

        @Override
        public void proceed() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            MaterialActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }
    }
}

/*
 * Routes MaterialCommentActivity's picture and video downloads through a runtime check for the
 * external-storage write permission. With the permission held, each WithPermissionCheck method
 * downloads at once. Without it, the method saves a pending request in a static field and then
 * either offers it to the activity for a rationale or asks the system. The activity's permission
 * result must be passed to onRequestPermissionsResult, which matches request codes 23 and 24, runs
 * or drops the pending request and clears the field. The nested request classes reach the activity
 * only through weak references.
 */
package com.qualeza.latte.ec.good;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MaterialCommentActivityPermissionsDispatcher {

    /**
     * Request code for the picture flow; it must stay distinct from the video code 24 for the
     * result switch to route answers correctly.
     */
    private static final int REQUEST_DOWNPICTURE1 = 23;

    private static final String[] PERMISSION_DOWNPICTURE1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds the picture request between the ask and the answer; it is null when nothing is
     * waiting.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static final int REQUEST_DOWNVIDEO1 = 24;

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_DOWNVIDEO1;

    private MaterialCommentActivityPermissionsDispatcher() {
    }

    /**
     * Downloads right away when the permission is held. Otherwise the url is kept in a pending
     * request, because the answer comes back later through onRequestPermissionsResult.
     */
    static void downPicture1WithPermissionCheck(MaterialCommentActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(url);
        } else {
            PENDING_DOWNPICTURE1 = new MaterialCommentActivityDownPicture1PermissionRequest(target, url);
            // After a previous denial the activity gets the pending request via saveShowRationale
            // and decides when to call proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    /**
     * Mirrors the picture check, storing the video url under its own pending field and request
     * code.
     */
    static void downVideo1WithPermissionCheck(MaterialCommentActivity target, String videoUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(videoUrl);
        } else {
            PENDING_DOWNVIDEO1 = new MaterialCommentActivityDownVideo1PermissionRequest(target, videoUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    /**
     * Must be called from the activity's permission result callback. A grant runs the stored
     * request. A denial whose rationale flag is now false is treated as never-ask-again, and any
     * other denial goes to onSavePerinissionDenied. Other request codes are ignored.
     */
    static void onRequestPermissionsResult(MaterialCommentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest request = PENDING_DOWNPICTURE1;
                    // A missing request, for example after the field was already cleared, means
                    // the grant downloads nothing.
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
                // Reset on both outcomes so the same url cannot be downloaded again by a later
                // result.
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
     * Pending picture request holding the url to download once access is granted.
     */
    private static final class MaterialCommentActivityDownPicture1PermissionRequest implements GrantableRequest {

        /**
         * Weak, so a request kept in the static field does not hold a finished activity in memory;
         * each method does nothing once it has been collected.
         */
        private final WeakReference<MaterialCommentActivity> weakTarget;

        private final String url;

        private MaterialCommentActivityDownPicture1PermissionRequest(MaterialCommentActivity target, String url) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
        }

        @Override
        public void grant() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            target.downPicture1(url);
        }

        @Override
        public void proceed() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            // Asks with the same picture request code, so the answer is handled by the picture
            // case.
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        @Override
        public void cancel() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling reports the same denial callback that a plain system denial uses.
            target.onSavePerinissionDenied();
        }
    }

    /**
     * Video counterpart of the picture request, holding the video url and asking with request code
     * 24.
     */
    private static final class MaterialCommentActivityDownVideo1PermissionRequest implements GrantableRequest {

        private final WeakReference<MaterialCommentActivity> weakTarget;

        private final String videoUrl;

        private MaterialCommentActivityDownVideo1PermissionRequest(MaterialCommentActivity target, String videoUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.videoUrl = videoUrl;
        }

        @Override
        public void grant() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            target.downVideo1(videoUrl);
        }

        @Override
        public void proceed() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            MaterialCommentActivity target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }
    }
}

/*
 * Gates four ServiceDelegate actions behind WRITE_EXTERNAL_STORAGE: startPicture, startVideo,
 * downPicture1 and downVideo1. Each WithPermissionCheck method runs its action at once when the
 * permission is held. Otherwise it hands a rationale request to saveShowRationale, or asks the
 * system directly under its own request code. Results forwarded to onRequestPermissionsResult
 * either run the action or report never-ask-again or a plain denial. The download actions carry a
 * URL, so they park a GrantableRequest in a static pending slot, which the result handler grants
 * and then clears.
 */
package com.qualeza.latte.ec.message;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ServiceDelegatePermissionsDispatcher {
    /**
     * Request codes 49 to 52 are distinct, so onRequestPermissionsResult can tell which action a
     * result belongs to; no other request from the same activity should reuse them.
     */
    private static final int REQUEST_DOWNPICTURE1 = 49;

    private static final int REQUEST_DOWNVIDEO1 = 50;

    private static final int REQUEST_STARTPICTURE = 51;

    private static final int REQUEST_STARTVIDEO = 52;

    private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTVIDEO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, so the whole process has one pending picture download: a second call made before the
     * result arrives replaces the first URL.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static GrantableRequest PENDING_DOWNVIDEO1;

    private ServiceDelegatePermissionsDispatcher() {
    }

    /**
     * Picture and video starts take no argument, so no pending request is kept; on a grant the
     * result handler simply calls startPicture.
     */
    static void startPictureWithPermissionCheck(@NonNull ServiceDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
            // On this request object, proceed asks the system again under REQUEST_STARTPICTURE, so
            // its result lands in the same switch case as a direct request; cancel reports a
            // denial.
            target.saveShowRationale(new ServiceDelegateStartPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
    }

    static void startVideoWithPermissionCheck(@NonNull ServiceDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTVIDEO)) {
            target.startVideo();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTVIDEO)) {
            target.saveShowRationale(new ServiceDelegateStartVideoPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTVIDEO, REQUEST_STARTVIDEO);
        }
    }

    static void downVideo1WithPermissionCheck(@NonNull ServiceDelegate target,
                                              String arg) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(arg);
        } else {
            // Stored before branching, so the result handler finds the URL whether the request
            // goes out now or only after the rationale's proceed.
            PENDING_DOWNVIDEO1 = new ServiceDelegateDownVideo1PermissionRequest(target, arg);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    /**
     * Example: with the permission missing and no rationale due,
     * downPicture1WithPermissionCheck(target, url) stores url in PENDING_DOWNPICTURE1 and requests
     * code 49. A grant then reaches case 49, grant() calls downPicture1(url), and the slot is
     * cleared.
     */
    static void downPicture1WithPermissionCheck(@NonNull ServiceDelegate target,
                                                String arg) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(arg);
        } else {
            PENDING_DOWNPICTURE1 = new ServiceDelegateDownPicture1PermissionRequest(target, arg);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    /**
     * Only results that the activity forwards here reach these actions, and verifyPermissions
     * judges grantResults as a whole.
     */
    static void onRequestPermissionsResult(@NonNull ServiceDelegate target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // If no download is pending, a successful result runs nothing.
                    if (PENDING_DOWNPICTURE1 != null) {
                        PENDING_DOWNPICTURE1.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the system will not prompt
                    // again, so the delegate hears never-ask-again instead of a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                // The slot is cleared on both outcomes, so a later result cannot grant an old URL.
                PENDING_DOWNPICTURE1 = null;
                break;
            case REQUEST_DOWNVIDEO1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNVIDEO1 != null) {
                        PENDING_DOWNVIDEO1.grant();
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
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                break;
            case REQUEST_STARTVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startVideo();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTVIDEO)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                break;
            // Unknown codes are ignored, which leaves the results of other requests untouched.
            default:
                break;
        }
    }

    /**
     * Rationale callback for startPicture; both of its methods do nothing once the delegate has
     * been collected, because only a weak reference is held.
     */
    private static final class ServiceDelegateStartPicturePermissionRequest implements PermissionRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private ServiceDelegateStartPicturePermissionRequest(ServiceDelegate target) {
            this.weakTarget = new WeakReference<ServiceDelegate>(target);
        }

        @Override
        public void proceed() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }

        @Override
        public void cancel() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }
    }

    /**
     * Works like the picture request, but under REQUEST_STARTVIDEO.
     */
    private static final class ServiceDelegateStartVideoPermissionRequest implements PermissionRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private ServiceDelegateStartVideoPermissionRequest(ServiceDelegate target) {
            this.weakTarget = new WeakReference<ServiceDelegate>(target);
        }

        @Override
        public void proceed() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTVIDEO, REQUEST_STARTVIDEO);
        }

        @Override
        public void cancel() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }
    }

    /**
     * Adds grant, which the result handler calls to run downVideo1 with the URL captured at check
     * time.
     */
    private static final class ServiceDelegateDownVideo1PermissionRequest implements GrantableRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private final String videoUrl;

        private ServiceDelegateDownVideo1PermissionRequest(ServiceDelegate target,
                                                           String videoUrl) {
            this.weakTarget = new WeakReference<ServiceDelegate>(target);
            this.videoUrl = videoUrl;
        }

        @Override
        public void proceed() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.downVideo1(videoUrl);
        }
    }

    /**
     * Picture counterpart of the video request: it holds url and passes it to downPicture1 on
     * grant.
     */
    private static final class ServiceDelegateDownPicture1PermissionRequest implements GrantableRequest {
        private final WeakReference<ServiceDelegate> weakTarget;

        private final String url;

        private ServiceDelegateDownPicture1PermissionRequest(ServiceDelegate target,
                                                             String url) {
            this.weakTarget = new WeakReference<ServiceDelegate>(target);
            this.url = url;
        }

        @Override
        public void proceed() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
        }

        @Override
        public void cancel() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            ServiceDelegate target = weakTarget.get();
            if (target == null) return;
            target.downPicture1(url);
        }
    }
}

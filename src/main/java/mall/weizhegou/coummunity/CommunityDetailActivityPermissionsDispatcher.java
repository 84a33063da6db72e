/*
 * Gates downVideo1 on the external-storage write permission. If the permission is already held,
 * the call goes straight through. Otherwise the call is parked in the static PENDING_DOWNVIDEO1
 * and either handed to the activity's rationale step or sent to the system. The activity must
 * forward onRequestPermissionsResult here with request code 0. That method grants the parked call
 * on success, routes a denial to onSaveNeverAskAgain or onSavePerinissionDenied, and then clears
 * the slot.
 */
package mall.weizhegou.coummunity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CommunityDetailActivityPermissionsDispatcher {
    private static final int REQUEST_DOWNVIDEO1 = 0;

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds one pending request only, so a second call before the result arrives replaces the
     * first one and its URL.
     */
    private static GrantableRequest PENDING_DOWNVIDEO1;

    private CommunityDetailActivityPermissionsDispatcher() {
    }

    static void downVideo1WithPermissionCheck(CommunityDetailActivity target, String videoUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(videoUrl);
        } else {
            PENDING_DOWNVIDEO1 = new CommunityDetailActivityDownVideo1PermissionRequest(target, videoUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                // The activity's rationale step is expected to call proceed or cancel on the
                // request it receives.
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    static void onRequestPermissionsResult(CommunityDetailActivity target, int requestCode,
        int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNVIDEO1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNVIDEO1 != null) {
                        PENDING_DOWNVIDEO1.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                    target.onSaveNeverAskAgain();
                } else {
                    target.onSavePerinissionDenied();
                }
                // Cleared on every branch so that a later result can never grant a stale request.
                PENDING_DOWNVIDEO1 = null;
                break;
            default:
                break;
        }
    }

    private static final class CommunityDetailActivityDownVideo1PermissionRequest implements GrantableRequest {

        /**
         * Held weakly so the static pending request does not keep the activity alive; each method
         * below returns silently once it has been collected.
         */
        private final WeakReference<CommunityDetailActivity> weakTarget;

        private final String videoUrl;

        private CommunityDetailActivityDownVideo1PermissionRequest(CommunityDetailActivity target, String videoUrl) {
            this.weakTarget = new WeakReference<CommunityDetailActivity>(target);
            this.videoUrl = videoUrl;
        }

        @Override
        public void proceed() {
            CommunityDetailActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            CommunityDetailActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            CommunityDetailActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.downVideo1(videoUrl);
        }
    }
}

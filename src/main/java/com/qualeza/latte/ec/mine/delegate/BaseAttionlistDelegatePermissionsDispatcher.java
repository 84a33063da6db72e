/*
 * Runs a storage-permission check before either bitmap-saving method of BaseAttionlistDelegate, in
 * the style of the PermissionsDispatcher library. Each ...WithPermissionCheck call saves at once
 * if write access is already held. Otherwise it parks a pending request in a static field, then
 * either hands that request to the fragment's rationale or asks the system under its own request
 * code. The fragment forwards the system's answer to onRequestPermissionsResult, which grants the
 * parked request or reports denial, and then clears the field.
 */
package com.qualeza.latte.ec.mine.delegate;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseAttionlistDelegatePermissionsDispatcher {
    /**
     * Request codes 3 and 4 keep the two flows apart in onRequestPermissionsResult, even though
     * both ask for the same permission.
     */
    private static final int REQUEST_ONSAVEBITMAP = 3;

    private static final String[] PERMISSION_ONSAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds at most one pending request for this flow; a new check overwrites it, and every result
     * clears it.
     */
    private static GrantableRequest PENDING_ONSAVEBITMAP;

    private static final int REQUEST_SAVEBITMAP = 4;

    private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_SAVEBITMAP;

    private BaseAttionlistDelegatePermissionsDispatcher() {
    }

    static void onSaveBitmapWithPermissionCheck(BaseAttionlistDelegate target, Bitmap b) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_ONSAVEBITMAP)) {
            target.onSaveBitmap(b);
        } else {
            // Stored before the rationale or the system request so that grant() later saves this
            // same bitmap.
            PENDING_ONSAVEBITMAP = new BaseAttionlistDelegateOnSaveBitmapPermissionRequest(target, b);
            // When the system says a rationale should be shown, the fragment's dialog gets the
            // request and decides whether to proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
                target.onSaveShowRationale(PENDING_ONSAVEBITMAP);
            } else {
                target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
            }
        }
    }

    static void saveBitmapWithPermissionCheck(BaseAttionlistDelegate target, Bitmap b) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(b);
        } else {
            PENDING_SAVEBITMAP = new BaseAttionlistDelegateSaveBitmapPermissionRequest(target, b);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                target.onSaveShowRationale(PENDING_SAVEBITMAP);
            } else {
                target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
            }
        }
    }

    /**
     * Codes other than 3 and 4 fall through the switch and change nothing.
     */
    static void onRequestPermissionsResult(BaseAttionlistDelegate target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONSAVEBITMAP:
                // Counts as success when every grant result is granted; the parked save then runs
                // if a request is still held.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_ONSAVEBITMAP != null) {
                        PENDING_ONSAVEBITMAP.grant();
                    }
                } else {
                    // After a denial, the absence of a rationale means the user chose not to be
                    // asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONSAVEBITMAP)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                // Cleared whatever the outcome, so a later result for this code cannot replay an
                // old save.
                PENDING_ONSAVEBITMAP = null;
                break;
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAP != null) {
                        PENDING_SAVEBITMAP.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePernissionDenied();
                    }
                }
                PENDING_SAVEBITMAP = null;
                break;
        }
    }

    private static final class BaseAttionlistDelegateOnSaveBitmapPermissionRequest implements GrantableRequest {
        /**
         * Held weakly so that a request parked in a static field does not keep the fragment alive;
         * each method does nothing once the fragment has been collected.
         */
        private final WeakReference<BaseAttionlistDelegate> weakTarget;

        private final Bitmap b;

        private BaseAttionlistDelegateOnSaveBitmapPermissionRequest(BaseAttionlistDelegate target, Bitmap b) {
            this.weakTarget = new WeakReference<BaseAttionlistDelegate>(target);
            this.b = b;
        }

        @Override
        public void proceed() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            // Asks the system again under the same code, so the answer comes back through
            // onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_ONSAVEBITMAP, REQUEST_ONSAVEBITMAP);
        }

        @Override
        public void cancel() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }

        @Override
        public void grant() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            // Runs the save with the bitmap captured when the check was made.
            target.onSaveBitmap(b);
        }
    }

    /**
     * Works the same as the class above, but is bound to request code 4 and calls saveBitmap.
     */
    private static final class BaseAttionlistDelegateSaveBitmapPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseAttionlistDelegate> weakTarget;

        private final Bitmap b;

        private BaseAttionlistDelegateSaveBitmapPermissionRequest(BaseAttionlistDelegate target, Bitmap b) {
            this.weakTarget = new WeakReference<BaseAttionlistDelegate>(target);
            this.b = b;
        }

        @Override
        public void proceed() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void cancel() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }

        @Override
        public void grant() {
            BaseAttionlistDelegate target = weakTarget.get();
            if (target == null) return;
            target.saveBitmap(b);
        }
    }
}

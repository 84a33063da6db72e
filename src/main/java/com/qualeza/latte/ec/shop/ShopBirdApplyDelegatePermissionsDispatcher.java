/*
 * Gates startPicture on both external-storage permissions for ShopBirdApplyDelegate.
 * startPictureWithPermissionCheck opens the picker at once if both are already held. Otherwise it
 * either hands the activity a rationale request or asks Android directly with request code 65. The
 * activity forwards onRequestPermissionsResult here, where a full grant opens the picker and a
 * refusal is reported as a plain or a permanent denial.
 */
package com.qualeza.latte.ec.shop;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShopBirdApplyDelegatePermissionsDispatcher {
    /**
     * Results carrying any other request code fall to the default branch and are ignored.
     */
    private static final int REQUEST_STARTPICTURE = 65;

    private static final String[] PERMISSION_STARTPICTURE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE};

    private ShopBirdApplyDelegatePermissionsDispatcher() {
    }

    static void startPictureWithPermissionCheck(@NonNull ShopBirdApplyDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
            target.startPicture();
        } else {
            // When Android asks for a rationale, the activity receives a request object and
            // continues through proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
                target.onSaveShowRationale(new ShopBirdApplyDelegateStartPicturePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull ShopBirdApplyDelegate target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startPicture();
                } else {
                    // A refusal with no rationale due means the user chose not to be asked again.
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
    private static final class ShopBirdApplyDelegateStartPicturePermissionRequest implements PermissionRequest {
        /**
         * Held weakly, so a pending rationale does not keep a finished activity alive, and proceed
         * or cancel do nothing once it has been collected.
         */
        private final WeakReference<ShopBirdApplyDelegate> weakTarget;
        private ShopBirdApplyDelegateStartPicturePermissionRequest(ShopBirdApplyDelegate target) {
            this.weakTarget = new WeakReference<>(target);
        }
        @Override
        public void proceed() {
            ShopBirdApplyDelegate target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
        }
        @Override
        public void cancel() {
            ShopBirdApplyDelegate target = weakTarget.get();
            if (target == null) return;
            target.onSavePernissionDenied();
        }
    }
}

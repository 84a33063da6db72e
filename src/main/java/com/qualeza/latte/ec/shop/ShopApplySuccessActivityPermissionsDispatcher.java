/*
 * Runs ShopApplySuccessActivity.saveLocation once external-storage write permission is held.
 * saveLocationWithPermissionCheck calls it at once or requests the permission with code 64. The
 * activity must forward the outcome to onRequestPermissionsResult, which retries saveLocation only
 * when verifyPermissions accepts the grant results.
 */
package com.qualeza.latte.ec.shop;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopApplySuccessActivityPermissionsDispatcher {

    private static final int REQUEST_SAVELOCATION = 64;

    private static final String[] PERMISSION_SAVELOCATION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private ShopApplySuccessActivityPermissionsDispatcher() {
    }

    static void saveLocationWithPermissionCheck(@NonNull ShopApplySuccessActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVELOCATION)) {
            target.saveLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SAVELOCATION, REQUEST_SAVELOCATION);
        }
    }


    static void onRequestPermissionsResult(@NonNull ShopApplySuccessActivity target, int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_SAVELOCATION) {
            // A denial triggers no callback on the activity.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.saveLocation();
            }
        }
    }
}

/*
 * PermissionsDispatcher helper that gates three MineShopOrderActivity actions behind write access
 * to external storage. Each WithPermissionCheck method runs its action at once if access is
 * already held. Otherwise it stores a pending request holding the arguments and asks the system,
 * using a request code specific to that action. The activity must pass its
 * onRequestPermissionsResult through here, where the matching pending request runs the action if
 * access was granted and is cleared in either case. Pending requests live in static fields, so
 * there is at most one per action.
 */
package com.qualeza.latte.ec.shop;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MineShopOrderActivityPermissionsDispatcher {
    /**
     * These codes pick the branch in onRequestPermissionsResult, so they must differ from each
     * other and from any other request code the activity handles.
     */
    private static final int REQUEST_SAVESHAREIMG = 29;
    private static final int REQUEST_SHAREWXFDTOPHOTO = 30;
    private static final int REQUEST_SHAREWXTOPHOTO = 31;
    private static final String[] PERMISSION_SAVESHAREIMG = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_SHAREWXFDTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Static slots shared by every instance. A second request of the same kind made before the
     * result comes in replaces the first, so only the later arguments are replayed.
     */
    private static GrantableRequest PENDING_SAVESHAREIMG;
    private static GrantableRequest PENDING_SHAREWXFDTOPHOTO;
    private static GrantableRequest PENDING_SHAREWXTOPHOTO;

    private MineShopOrderActivityPermissionsDispatcher() {
    }

    /**
     * The arguments are captured in the pending request, so the later grant calls saveShareImg
     * with the same view and lotteryName as this call.
     */
    static void saveShareImgWithPermissionCheck(MineShopOrderActivity target,  View view, String lotteryName) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVESHAREIMG)) {
            target.saveShareImg(view, lotteryName);
        } else {
            PENDING_SAVESHAREIMG = new MineShopOrderActivitySaveShareImgPermissionRequest(target,  view, lotteryName);
            ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
        }
    }

    static void shareWxToPhotoWithPermissionCheck(MineShopOrderActivity target,  View view, MultipleItemEntity item) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXTOPHOTO)) {
            target.shareWxToPhoto(view, item);
        } else {
            PENDING_SHAREWXTOPHOTO = new MineShopOrderActivityShareWxToPhotoPermissionRequest(target, view, item);
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
        }
    }

    static void shareWxFdToPhotoWithPermissionCheck(MineShopOrderActivity target, View view, MultipleItemEntity item) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXFDTOPHOTO)) {
            target.shareWxFdToPhoto(view, item);
        } else {
            PENDING_SHAREWXFDTOPHOTO = new MineShopOrderActivityShareWxFdToPhotoPermissionRequest(target, view, item);
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXFDTOPHOTO, REQUEST_SHAREWXFDTOPHOTO);
        }
    }

    /**
     * Codes not listed here fall through without effect. For a listed code, the action runs only
     * if verifyPermissions reports the results as granted.
     */
    static void onRequestPermissionsResult(MineShopOrderActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVESHAREIMG:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVESHAREIMG != null) {
                        PENDING_SAVESHAREIMG.grant();
                    }
                }
                // Cleared whether or not access was granted, so a denied request can never run
                // later when some other result arrives.
                PENDING_SAVESHAREIMG = null;
                break;
            case REQUEST_SHAREWXFDTOPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREWXFDTOPHOTO != null) {
                        PENDING_SHAREWXFDTOPHOTO.grant();
                    }
                }
                PENDING_SHAREWXFDTOPHOTO = null;
                break;
            case REQUEST_SHAREWXTOPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREWXTOPHOTO != null) {
                        PENDING_SHAREWXTOPHOTO.grant();
                    }
                }
                PENDING_SHAREWXTOPHOTO = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity through a weak reference, so the static pending slot does not by itself
     * keep the activity reachable.
     */
    private static final class MineShopOrderActivitySaveShareImgPermissionRequest implements GrantableRequest {
        private final WeakReference<MineShopOrderActivity> weakTarget;
        private final View view;
        private final String lotteryName;

        private MineShopOrderActivitySaveShareImgPermissionRequest(MineShopOrderActivity target, View view, String lotteryName) {
            this.weakTarget = new WeakReference<>(target);
            this.view = view;
            this.lotteryName = lotteryName;
        }

        @Override
        public void grant() {
            MineShopOrderActivity target = weakTarget.get();
            // If the activity has been collected, the grant is dropped without running anything.
            if (target == null) { return;}
            target.saveShareImg( view, lotteryName);
        }

        /**
         * Nothing is run on cancel for this action.
         */
        @Override
        public void cancel() {
        }

        /**
         * Asks the system again with the same permissions and code, so the answer lands in the
         * same case of onRequestPermissionsResult and this object, still pending, is granted
         * there.
         */
        @Override
        public void proceed() {
            MineShopOrderActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SAVESHAREIMG, REQUEST_SAVESHAREIMG);
        }
    }

    /**
     * Same pattern as the save request, replaying shareWxToPhoto with the captured view and item.
     */
    private static final class MineShopOrderActivityShareWxToPhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<MineShopOrderActivity> weakTarget;
        private final View view;
        private final MultipleItemEntity item;

        private MineShopOrderActivityShareWxToPhotoPermissionRequest(MineShopOrderActivity target, View view, MultipleItemEntity item) {
            this.weakTarget = new WeakReference<>(target);
            this.view = view;
            this.item = item;
        }

        @Override
        public void grant() {
            MineShopOrderActivity target = weakTarget.get();
            if (target == null) { return;}
            target.shareWxToPhoto(view, item);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void proceed() {
            MineShopOrderActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
        }
    }

    /**
     * Same pattern again, replaying shareWxFdToPhoto with its own code, so its result is told
     * apart from the other two.
     */
    private static final class MineShopOrderActivityShareWxFdToPhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<MineShopOrderActivity> weakTarget;
        private final View view;
        private final MultipleItemEntity item;

        private MineShopOrderActivityShareWxFdToPhotoPermissionRequest(MineShopOrderActivity target, View view, MultipleItemEntity item) {
            this.weakTarget = new WeakReference<>(target);
            this.view = view;
            this.item = item;
        }

        @Override
        public void grant() {
            MineShopOrderActivity target = weakTarget.get();
            if (target == null) { return;}
            target.shareWxFdToPhoto(view, item);
        }

        @Override
        public void cancel() {
        }

        /**
         * Sends the repeated request under this action's code, so only this action's pending slot
         * is granted and then cleared.
         */
        @Override
        public void proceed() {
            MineShopOrderActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXFDTOPHOTO, REQUEST_SHAREWXFDTOPHOTO);
        }
    }
}

/*
 * Runs four storage-needing actions of GoodDetailDelegate (saveBitmap, shareWxToPhoto,
 * downPicture1, downVideo1) only after a WRITE_EXTERNAL_STORAGE check. Each ...WithPermissionCheck
 * method runs its action at once when the permission is held. Otherwise it parks the call's
 * arguments in a per-action static pending request. It then either hands that request to the
 * delegate's saveShowRationale or asks the system directly under that action's request code. The
 * delegate must forward the system's answer to onRequestPermissionsResult, which matches the code,
 * runs the parked action through grant() on success or reports the denial, and clears that
 * action's slot in every case.
 */
package com.qualeza.latte.ec.detail;

import android.graphics.Bitmap;

import androidx.core.app.ActivityCompat;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Has only static members and a private constructor, so it is used purely through its static
 * methods, and the pending slots are shared by every GoodDetailDelegate instance in the process.
 */
final class GoodDetailDelegatePermissionsDispatcher {

    /**
     * Request codes 14 to 17 must stay distinct, because onRequestPermissionsResult picks the
     * action purely by this number. A clash with another code the delegate forwards would run the
     * wrong branch.
     */
    private static final int REQUEST_DOWNPICTURE1 = 14;

    private static final int REQUEST_DOWNVIDEO1 = 15;

    private static final int REQUEST_SAVEBITMAP = 16;

    private static final int REQUEST_SHAREWXTOPHOTO = 17;

    /**
     * Every action asks for the same single permission, but each keeps its own array for its
     * rationale and result checks.
     */
    private static final String[] PERMISSION_DOWNPICTURE1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_DOWNVIDEO1 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each slot holds at most one waiting request per action. A second call for the same action
     * before its result arrives replaces the first, so only the latest arguments run on grant.
     * Being static, a slot outlives the delegate instance that filled it until it is cleared.
     */
    private static GrantableRequest PENDING_DOWNPICTURE1;

    private static GrantableRequest PENDING_DOWNVIDEO1;

    private static GrantableRequest PENDING_SAVEBITMAP;

    private static GrantableRequest PENDING_SHAREWXTOPHOTO;

    private GoodDetailDelegatePermissionsDispatcher() {
    }

    /**
     * When the permission is already held, saveBitmap runs synchronously and nothing is stored.
     * Otherwise bitmap and imageUrl are captured and run later, and only if the user allows it.
     */
    static void saveBitmapWithPermissionCheck(GoodDetailDelegate target, Bitmap bitmap, String imageUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(bitmap, imageUrl);
        } else {
            PENDING_SAVEBITMAP = new GoodDetailDelegateSaveBitmapPermissionRequest(target, bitmap, imageUrl);
            // When a rationale should be shown, no system dialog opens here. The delegate's
            // saveShowRationale receives the request and must call proceed() to ask or cancel() to
            // report a denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                target.saveShowRationale(PENDING_SAVEBITMAP);
            } else {
                // The answer comes back through onRequestPermissionsResult with code 16.
                ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
            }
        }
    }

    /**
     * Same flow as saveBitmapWithPermissionCheck, parking view and itemEntity for shareWxToPhoto
     * under code 17. The rationale callback is the same saveShowRationale for every action.
     */
    static void shareWxToPhotoWithPermissionCheck(GoodDetailDelegate target, Bitmap view, MultipleItemEntity itemEntity) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREWXTOPHOTO)) {
            target.shareWxToPhoto(view, itemEntity);
        } else {
            PENDING_SHAREWXTOPHOTO = new GoodDetailDelegateShareWxToPhotoPermissionRequest(target, view, itemEntity);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREWXTOPHOTO)) {
                target.saveShowRationale(PENDING_SHAREWXTOPHOTO);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
            }
        }
    }

    /**
     * Same flow for downPicture1 under code 14. The url and isToast are captured as given and
     * passed on unchanged on grant.
     */
    static void downPicture1WithPermissionCheck(GoodDetailDelegate target, String url, boolean isToast) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNPICTURE1)) {
            target.downPicture1(url, isToast);
        } else {
            PENDING_DOWNPICTURE1 = new GoodDetailDelegateDownPicture1PermissionRequest(target, url, isToast);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                target.saveShowRationale(PENDING_DOWNPICTURE1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNPICTURE1, REQUEST_DOWNPICTURE1);
            }
        }
    }

    /**
     * Same flow for downVideo1 under code 15, parking only videoUrl.
     */
    static void downVideo1WithPermissionCheck(GoodDetailDelegate target, String videoUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNVIDEO1)) {
            target.downVideo1(videoUrl);
        } else {
            PENDING_DOWNVIDEO1 = new GoodDetailDelegateDownVideo1PermissionRequest(target, videoUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNVIDEO1)) {
                target.saveShowRationale(PENDING_DOWNVIDEO1);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
            }
        }
    }

    /**
     * The delegate must call this with the code and results it receives from the system. A code
     * outside 14 to 17 matches no case and leaves every pending slot untouched.
     */
    static void onRequestPermissionsResult(GoodDetailDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNPICTURE1:
                // On success the parked action runs. If the slot is already null, for example
                // after a second result for the same code, nothing runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNPICTURE1 != null) {
                        PENDING_DOWNPICTURE1.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the user asked not to be asked
                    // again, so onSaveNeverAskAgain runs. A true flag is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNPICTURE1)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                // Cleared whatever the outcome, so a later result cannot grant a stale request and
                // the captured arguments are released.
                PENDING_DOWNPICTURE1 = null;
                break;
            // Same handling for downVideo1, code 15.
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
            // Same handling for saveBitmap, code 16.
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAP != null) {
                        PENDING_SAVEBITMAP.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                PENDING_SAVEBITMAP = null;
                break;
            // Same handling for shareWxToPhoto, code 17.
            case REQUEST_SHAREWXTOPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREWXTOPHOTO != null) {
                        PENDING_SHAREWXTOPHOTO.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREWXTOPHOTO)) {
                        target.onSaveNeverAskAgain();
                    } else {
                        target.onSavePerinissionDenied();
                    }
                }
                PENDING_SHAREWXTOPHOTO = null;
                break;
        }
    }

    /**
     * Captures downPicture1's arguments for a later call. The delegate is held through a
     * WeakReference so the static slot does not keep it alive, and every method does nothing once
     * the delegate has been collected.
     */
    private static final class GoodDetailDelegateDownPicture1PermissionRequest implements GrantableRequest {

        private final WeakReference<GoodDetailDelegate> weakTarget;

        private final String url;
        private final boolean isToast;

        private GoodDetailDelegateDownPicture1PermissionRequest(GoodDetailDelegate target, String url, boolean isToast) {
            this.weakTarget = new WeakReference<>(target);
            this.url = url;
            this.isToast = isToast;
        }

        /**
         * Asks the system from the rationale path, and the answer then reaches
         * onRequestPermissionsResult with code 14.
         */
        @Override
        public void proceed() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(
                    target,
                    PERMISSION_DOWNPICTURE1,
                    REQUEST_DOWNPICTURE1
            );
        }

        /**
         * Declining from the rationale always reports a plain denial, never never-ask-again. It
         * does not clear the pending slot, which stays set until a result for code 14 arrives.
         */
        @Override
        public void cancel() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        /**
         * Called only from onRequestPermissionsResult after a grant, re-entering downPicture1 with
         * the url and isToast captured earlier.
         */
        @Override
        public void grant() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.downPicture1(url, isToast);
        }
    }

    /**
     * Same pattern for downVideo1, keeping only videoUrl besides the weak delegate.
     */
    private static final class GoodDetailDelegateDownVideo1PermissionRequest implements GrantableRequest {

        private final WeakReference<GoodDetailDelegate> weakTarget;

        private final String videoUrl;

        private GoodDetailDelegateDownVideo1PermissionRequest(GoodDetailDelegate target, String videoUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.videoUrl = videoUrl;
        }

        @Override
        public void proceed() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // The answer returns under code 15.
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNVIDEO1, REQUEST_DOWNVIDEO1);
        }

        @Override
        public void cancel() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Runs the download with the videoUrl captured when the check first failed.
            target.downVideo1(videoUrl);
        }
    }

    /**
     * Same pattern for saveBitmap. Unlike the delegate, the bitmap itself is held strongly until
     * the slot is cleared.
     */
    private static final class GoodDetailDelegateSaveBitmapPermissionRequest implements GrantableRequest {

        private final WeakReference<GoodDetailDelegate> weakTarget;

        private final Bitmap bitmap;
        private final String imageUrl;

        private GoodDetailDelegateSaveBitmapPermissionRequest(GoodDetailDelegate target, Bitmap bitmap, String imageUrl) {
            this.weakTarget = new WeakReference<>(target);
            this.bitmap = bitmap;
            this.imageUrl = imageUrl;
        }

        @Override
        public void proceed() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // The answer returns under code 16.
            ActivityCompat.requestPermissions(target, PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void cancel() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Saves the bitmap captured at check time, not any newer one the delegate may hold.
            target.saveBitmap(bitmap, imageUrl);
        }
    }

    /**
     * Same pattern for shareWxToPhoto. The field named view holds the Bitmap passed in as view.
     */
    private static final class GoodDetailDelegateShareWxToPhotoPermissionRequest implements GrantableRequest {

        private final WeakReference<GoodDetailDelegate> weakTarget;

        private final Bitmap view;
        private final MultipleItemEntity itemEntity;

        private GoodDetailDelegateShareWxToPhotoPermissionRequest(GoodDetailDelegate target, Bitmap view, MultipleItemEntity itemEntity) {
            this.weakTarget = new WeakReference<>(target);
            this.view = view;
            this.itemEntity = itemEntity;
        }

        @Override
        public void proceed() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // The answer returns under code 17.
            ActivityCompat.requestPermissions(target, PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
        }

        @Override
        public void cancel() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onSavePerinissionDenied();
        }

        @Override
        public void grant() {
            GoodDetailDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Runs shareWxToPhoto with the bitmap and itemEntity captured when the check first
            // failed.
            target.shareWxToPhoto(view, itemEntity);
        }
    }
}

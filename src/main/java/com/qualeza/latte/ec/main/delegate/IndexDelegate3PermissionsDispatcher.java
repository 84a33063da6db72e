/*
 * Gates two IndexDelegate3 actions, saveBitmap and shareWxToPhoto, behind the
 * WRITE_EXTERNAL_STORAGE permission. If the permission is already held, each WithPermissionCheck
 * method runs its action at once. Otherwise it stores a pending request holding the call's
 * arguments in a static field, then either hands that request to the fragment's rationale or asks
 * for the permission with its own request code. onRequestPermissionsResult, which the fragment
 * must forward, matches the code, runs the pending action if the grant succeeded, and clears that
 * field in every case. Pending requests hold the fragment through a WeakReference, and they do
 * nothing once it has been collected.
 */
package com.qualeza.latte.ec.main.delegate;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.qualeza.latte.ui.recycler.MultipleItemEntity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class IndexDelegate3PermissionsDispatcher {
    /**
     * Request code 19 marks save results and 20 marks share results, so onRequestPermissionsResult
     * can tell the two apart.
     */
    private static final int REQUEST_SAVEBITMAP = 19;

    private static final String[] PERMISSION_SAVEBITMAP = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only one pending save exists at a time. A newer check without the permission replaces the
     * older request and its arguments.
     */
    private static GrantableRequest PENDING_SAVEBITMAP;

    private static final int REQUEST_SHAREWXTOPHOTO = 20;

    private static final String[] PERMISSION_SHAREWXTOPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static GrantableRequest PENDING_SHAREWXTOPHOTO;

    private IndexDelegate3PermissionsDispatcher() {
    }

    /**
     * Example: with the permission missing and no rationale required, requestPermissions is called
     * with code 19. saveBitmap runs later, from grant(), when the result comes back granted.
     */
    static void saveBitmapWithPermissionCheck(IndexDelegate3 target, Bitmap b, String imageUrl) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SAVEBITMAP)) {
            target.saveBitmap(b, imageUrl);
        } else {
            // The request is stored before the rationale or the permission prompt, so that grant()
            // can later find the bitmap and URL.
            PENDING_SAVEBITMAP = new IndexDelegate3SaveBitmapPermissionRequest(target, b, imageUrl);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEBITMAP)) {
                // Both actions share saveShowRationale. Calling proceed() on the request passed in
                // starts the system permission prompt.
                target.saveShowRationale(PENDING_SAVEBITMAP);
            } else {
                target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
            }
        }
    }

    static void shareWxToPhotoWithPermissionCheck(IndexDelegate3 target, Bitmap view, MultipleItemEntity itemEntity) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHAREWXTOPHOTO)) {
            target.shareWxToPhoto(view, itemEntity);
        } else {
            PENDING_SHAREWXTOPHOTO = new IndexDelegate3ShareWxToPhotoPermissionRequest(target, view, itemEntity);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHAREWXTOPHOTO)) {
                target.saveShowRationale(PENDING_SHAREWXTOPHOTO);
            } else {
                target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
            }
        }
    }

    /**
     * grantResults are checked with PermissionUtils.verifyPermissions. The matching action runs
     * only when that check passes and a pending request exists.
     */
    static void onRequestPermissionsResult(IndexDelegate3 target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SAVEBITMAP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SAVEBITMAP != null) {
                        PENDING_SAVEBITMAP.grant();
                    }
                }
                // Cleared whether or not the permission was granted, so a denial drops the stored
                // arguments.
                PENDING_SAVEBITMAP = null;
                break;
            case REQUEST_SHAREWXTOPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_SHAREWXTOPHOTO != null) {
                        PENDING_SHAREWXTOPHOTO.grant();
                    }
                }
                PENDING_SHAREWXTOPHOTO = null;
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }

    /**
     * Captures the saveBitmap arguments until the permission result arrives.
     */
    private static final class IndexDelegate3SaveBitmapPermissionRequest implements GrantableRequest {
        private final WeakReference<IndexDelegate3> weakTarget;

        private final Bitmap b;

        private final String imageUrl;

        private IndexDelegate3SaveBitmapPermissionRequest(IndexDelegate3 target,

                                                          Bitmap b, String imageUrl) {
            // Held weakly so the static pending field does not keep the fragment alive.
            this.weakTarget = new WeakReference<>(target);

            this.b = b;

            this.imageUrl = imageUrl;
        }

        @Override
        public void proceed() {
            IndexDelegate3 target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_SAVEBITMAP, REQUEST_SAVEBITMAP);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            IndexDelegate3 target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.saveBitmap(b, imageUrl);
        }
    }

    /**
     * Captures the shareWxToPhoto arguments until the permission result arrives.
     */
    private static final class IndexDelegate3ShareWxToPhotoPermissionRequest implements GrantableRequest {
        private final WeakReference<IndexDelegate3> weakTarget;

        private final Bitmap view;

        private final MultipleItemEntity itemEntity;

        private IndexDelegate3ShareWxToPhotoPermissionRequest(IndexDelegate3 target,

                                                              Bitmap view, MultipleItemEntity itemEntity) {
            this.weakTarget = new WeakReference<>(target);

            this.view = view;

            this.itemEntity = itemEntity;
        }

        @Override
        public void proceed() {
            IndexDelegate3 target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_SHAREWXTOPHOTO, REQUEST_SHAREWXTOPHOTO);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            IndexDelegate3 target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.shareWxToPhoto(view, itemEntity);
        }
    }
}

/*
 * Runs RatingCommentDelegate.startPicture only once write-external-storage permission is held, and
 * asks for the permission otherwise. startPictureWithPermissionCheck does one of three things: it
 * calls startPicture, hands a rationale request to onSaveShowRationale, or asks the system
 * directly. The system's answer must be passed to onRequestPermissionsResult, which matches it by
 * the shared request code.
 */
package com.qualeza.latte.ec.mine.delegate;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class RatingCommentDelegatePermissionsDispatcher {

	/**
	 * The request and the result switch must use this same code; results under any other code are
	 * ignored.
	 */
	private static final int REQUEST_STARTPICTURE = 46;

	private static final String[] PERMISSION_STARTPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

	private RatingCommentDelegatePermissionsDispatcher() {
	}

	static void startPictureWithPermissionCheck(RatingCommentDelegate target) {
		if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTPICTURE)) {
			target.startPicture();
		} else {
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTPICTURE)) {
				target.onSaveShowRationale(new RatingCommentDelegateStartPicturePermissionRequest(target));
			} else {
				ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
			}
		}
	}

	static void onRequestPermissionsResult(RatingCommentDelegate target, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_STARTPICTURE:
				// verifyPermissions passes only when every result is granted.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.startPicture();
				} else {
					// After a denial, a false rationale flag means the user has blocked further
					// prompts, so never-ask-again is reported; otherwise a plain denial is
					// reported.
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

	private static final class RatingCommentDelegateStartPicturePermissionRequest implements PermissionRequest {

		/**
		 * Held weakly so a pending rationale prompt does not keep the target alive; proceed and
		 * cancel return without acting once the target is gone.
		 */
		private final WeakReference<RatingCommentDelegate> weakTarget;

		private RatingCommentDelegateStartPicturePermissionRequest(RatingCommentDelegate target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			RatingCommentDelegate target = weakTarget.get();
			if (target == null) return;
			ActivityCompat.requestPermissions(target, PERMISSION_STARTPICTURE, REQUEST_STARTPICTURE);
		}

		@Override
		public void cancel() {
			RatingCommentDelegate target = weakTarget.get();
			if (target == null) return;
			target.onSavePernissionDenied();
		}
	}
}

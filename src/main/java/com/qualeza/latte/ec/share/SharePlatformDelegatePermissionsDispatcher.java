/*
 * Receives permission results for SharePlatformDelegate and matches none of them.
 */
package com.qualeza.latte.ec.share;

import androidx.annotation.NonNull;

/**
 * SharePlatformDelegate asks for storage through XXPermissions; no request here carries its own
 * code, so a result is passed on to nothing.
 */
final class SharePlatformDelegatePermissionsDispatcher {
  private SharePlatformDelegatePermissionsDispatcher() {
  }

  static void onRequestPermissionsResult(@NonNull SharePlatformDelegate target, int requestCode,
      int[] grantResults) {
    // Every request code falls to the empty default, so grantResults is never read.
    switch (requestCode) {
      default:
      break;
    }
  }
}

// Stand-in for YImagePicker: PLauncher.
package com.ypx.imagepicker.helper.launcher;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A headless fragment that starts an activity for a result and hands the result to a callback.
 */
public class PLauncher extends Fragment {
    private static final String TAG = "PLauncher";
    private static final int REQUEST_CODE = 0x5A;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private Callback mCallback;

    public static void startActivityForResult(FragmentActivity activity, Intent intent, Callback callback) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PLauncher launcher = (PLauncher) manager.findFragmentByTag(TAG);
        if (launcher == null) {
            launcher = new PLauncher();
            manager.beginTransaction().add(launcher, TAG).commitNowAllowingStateLoss();
        }
        // One pending callback here: a new request replaces an earlier unanswered one, while the
        // library keeps a callback per request code.
        launcher.mCallback = callback;
        launcher.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || mCallback == null) return;
        Callback callback = mCallback;
        mCallback = null;
        callback.onActivityResult(resultCode, data);
    }
}

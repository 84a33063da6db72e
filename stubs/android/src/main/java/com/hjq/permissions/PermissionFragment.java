// Stand-in for XXPermissions' PermissionFragment: a headless fragment that asks the system for the
// permissions and reports granted and denied ones through the interceptor, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static int sRequestCode = 1024;

    private ArrayList<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private int mRequestCode;
    private boolean mRequested;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        fragment.mRequestCode = sRequestCode++ & 0xffff;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequested || mPermissions == null) {
            return;
        }
        mRequested = true;
        if (XXPermissions.isGranted(getActivity(), mPermissions)) {
            int[] results = new int[mPermissions.size()];
            onRequestPermissionsResult(mRequestCode, mPermissions.toArray(new String[0]), results);
        } else {
            requestPermissions(mPermissions.toArray(new String[0]), mRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mPermissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                never |= !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() {
        };
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, mPermissions, granted, true, mCallback);
        } else {
            interceptor.deniedPermissionRequest(activity, mPermissions, denied, never, mCallback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, mPermissions, granted, false, mCallback);
            }
        }
        mPermissions = null;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

/*
 * Supplies a shared onDenied for the permission request library's callback. Subclasses implement
 * only the grant case.
 */
package com.qualeza.latte.util;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * Permission result with a default refusal notice; callers handle onGranted.
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Picks one of two notices by whether the refusal is permanent (never), so the user is
        // told whether asking again can work.
        ToastUtils.show(never ? "权限已被永久拒绝，请在系统设置中手动授予" : "授权失败，请重新授予权限");
    }
}

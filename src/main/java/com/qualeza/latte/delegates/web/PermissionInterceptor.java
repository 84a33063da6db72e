/*
 * Permission interceptor that shows a non-cancellable explanation dialog with the given text and
 * starts the permission request only after the user taps its single button.
 */
package com.qualeza.latte.delegates.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 权限申请拦截器
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    /**
     * The dialog is built on this context, not on the activity passed to launchPermissionRequest.
     */
    Context context;
    String text;
    public PermissionInterceptor(Context context,String text) {
        this.context = context;
        this.text = text;
    }

    // 自定义权限说明弹窗
    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {

        new AlertDialog.Builder(context)
                .setTitle("权限说明")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Passes this interceptor along, so later steps of the request go through
                        // it too; the list is copied into a new ArrayList.
                        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), PermissionInterceptor.this, callback);
                    }
                })
                .show();

    }
}

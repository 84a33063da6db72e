// Stand-in for XXPermissions' Permission: names of the permissions the app asks for.
package com.hjq.permissions;

/**
 * Only three constants here, unlike the real class.
 */
public final class Permission {
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}

/*
 * Checks the permissions in order and stops at the first one not granted. With no permissions
 * passed it returns true. It only checks and never requests anything.
 */
package com.bm.bmbusiness.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    //全部权限都已授予时返回true
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

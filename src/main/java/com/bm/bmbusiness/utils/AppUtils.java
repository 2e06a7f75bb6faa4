/*
 * Reads this app's own versionCode from the package manager.
 */
package com.bm.bmbusiness.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    //当前版本号
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            BCL.e(e);
            // Returns 0 on lookup failure, so callers comparing versions see it as lower than any
            // real code.
            return 0;
        }
    }
}

// Stand-in for the maker's com.youyi permission SDK, written for this project from its callers.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.content.ContextCompat;

/** Permission checks against the app context; the app calls init(Context) once at start. */
public final class YYPerUtils {
    private static Context appContext;

    private YYPerUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean checkHasPermission(String permission) {
        return appContext != null
                && ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when READ_EXTERNAL_STORAGE is granted. */
    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}

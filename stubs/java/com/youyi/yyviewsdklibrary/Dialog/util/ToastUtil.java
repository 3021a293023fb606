// Stand-in for the maker's com.youyi view SDK, written for this project from its callers.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/** Short toasts, callable from any thread. The app calls init(Context) once at start. */
public final class ToastUtil {
    private static Context appContext;

    private ToastUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void success(String text) {
        show(text);
    }

    public static void info(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    private static void show(final String text) {
        final Context context = appContext;
        if (context == null) {
            Log.w("ToastUtil", "not initialised, dropped: " + text);
            return;
        }
        Runnable r = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}

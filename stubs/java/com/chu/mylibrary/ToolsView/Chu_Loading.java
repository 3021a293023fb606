// Stand-in for the maker's com.chu.mylibrary, written for this project from its callers.
package com.chu.mylibrary.ToolsView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A modal "loading" dialog: a spinner and a message. There is one instance per activity until it
 * is dismissed, so getInstance(a).show() and a later getInstance(a).dismiss() reach the same
 * dialog. show() and dismiss() may be called from any thread; the UI work runs on the main thread
 * (at once when already on it, otherwise posted).
 */
public class Chu_Loading {
    private static final Map<Activity, Chu_Loading> INSTANCES = new WeakHashMap<>();
    private static String message = "";
    private static boolean dim = true;

    private final Activity activity;
    private Dialog dialog;

    private Chu_Loading(Activity activity) {
        this.activity = activity;
    }

    /** Sets the message of the next dialog shown; the two numbers are accepted and ignored. */
    public static void set(int a, int b, String msg) {
        message = msg == null ? "" : msg;
    }

    /** Whether the next dialog dims what lies behind it; the colour is accepted and ignored. */
    public static void setBaccolor(boolean dimBehind, int color) {
        dim = dimBehind;
    }

    public static Chu_Loading getInstance(Activity activity) {
        synchronized (INSTANCES) {
            Chu_Loading loading = INSTANCES.get(activity);
            if (loading == null) {
                loading = new Chu_Loading(activity);
                if (activity != null) {
                    INSTANCES.put(activity, loading);
                }
            }
            return loading;
        }
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public void show() {
        final String text = message;
        final boolean dimBehind = dim;
        onMain(() -> {
            if (activity == null || activity.isFinishing() || (dialog != null && dialog.isShowing())) {
                return;
            }
            dialog = build(text, dimBehind);
            dialog.show();
        });
    }

    public void dismiss() {
        synchronized (INSTANCES) {
            if (INSTANCES.get(activity) == this) {
                INSTANCES.remove(activity);
            }
        }
        onMain(() -> {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window was already gone with its activity
                }
            }
            dialog = null;
        });
    }

    private Dialog build(String text, boolean dimBehind) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC333333"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        ProgressBar bar = new ProgressBar(activity);
        bar.setIndeterminate(true);
        box.addView(bar, new LinearLayout.LayoutParams(Math.round(36 * density), Math.round(36 * density)));

        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setTextSize(15);
        label.setPadding(pad, 0, 0, 0);
        box.addView(label);

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return d;
    }
}

// Stand-in for the app's ad SDK wrapper (an outside ad service), written for this project from its callers.
package com.selvobex.teacherrollcaller.AD;

import android.app.Activity;

/** No ads are shown. HOST comes from the "adsdk.host" system property (default http://localhost). */
public class ADSDK {
    public interface OnADFinishListener {
        void result(boolean isfinish);
    }

    /** Store channel; MainActivity checks the prefixes "TT", "HW" and "HO". */
    public static String nowCheckVersion = "";
    public static boolean mIsGDT = false;
    public static String HOST = System.getProperty("adsdk.host", "http://localhost");
    public static String appFlag = "teacherrollcaller";

    private static final ADSDK INSTANCE = new ADSDK();

    private ADSDK() {
    }

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    /** Reports result(false) at once. */
    public void showAD(Activity activity, boolean flag, OnADFinishListener listener) {
        if (listener != null) listener.result(false);
    }
}

/*
 * Returns the device model, Android release and brand straight from android.os.Build, with no
 * caching or formatting.
 */
package com.selvobex.teacherrollcaller.Utils;

import android.os.Build;

public class PhoneUtil {

    //手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    //Android版本
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }
}

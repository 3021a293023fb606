// Stand-in for the maker's com.chu.mylibrary, written for this project from its callers.
package com.chu.mylibrary.Utils01;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** Formats the date as "yyyy-MM-dd HH:mm:ss" in the default time zone. */
    public static String getCurrentTimeByDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}

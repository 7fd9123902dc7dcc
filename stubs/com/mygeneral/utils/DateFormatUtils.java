// Replacement of the maker's general library (com.mygeneral), written for this project.
package com.mygeneral.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * How long ago the given moment (epoch seconds) was: 刚刚, N分钟前, N小时前, N天前, and a date
     * such as 2025-12-06 from 30 days on.
     */
    public static String deltaT(long seconds) {
        long delta = System.currentTimeMillis() / 1000 - seconds;
        if (delta < 60) {
            return "刚刚";
        } else if (delta < 3600) {
            return delta / 60 + "分钟前";
        } else if (delta < 86400) {
            return delta / 3600 + "小时前";
        } else if (delta < 30 * 86400) {
            return delta / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}

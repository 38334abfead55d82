/*
 * Formats epoch milliseconds as a date-and-minute string in the device's default time zone,
 * through one shared instance that every caller gets from getInstance.
 */
package cn.com.zennotor.client.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    private static final TimeFormatter instance = new TimeFormatter();

    public static TimeFormatter getInstance() {
        return instance;
    }

    /**
     * Millis as "yyyy-MM-dd HH:mm".
     */
    public String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}

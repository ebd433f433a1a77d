package sollenor.com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Countdown texts from a number of seconds, and parsing a date.
 */
public class DateFormat {

    /**
     * A longer countdown (e.g. to a live show's start): "2天03时04分05秒"; the day part is left
     * out when there are no whole days: "03时04分05秒".
     */
    public static String secondToTime(int second) {
        if (second < 0) {
            second = 0;
        }
        int days = second / 86400;
        int hours = second % 86400 / 3600;
        int minutes = second % 3600 / 60;
        int seconds = second % 60;
        String hms = String.format(Locale.US, "%02d时%02d分%02d秒", hours, minutes, seconds);
        return days > 0 ? days + "天" + hms : hms;
    }

    /**
     * "HH:mm:ss", hours not wrapped at a day: 90061 gives "25:01:01".
     */
    public static String secondToTimes(long second) {
        if (second < 0) {
            second = 0;
        }
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Null when the text does not parse with the pattern.
     */
    public static Date str2date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}

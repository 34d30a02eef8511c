package me.juan.core.utils;

import java.util.Locale;

/**
 * Formats durations given in milliseconds for the tasks.
 */
public final class TimeUtil {

    /**
     * Seconds with one decimal and a dot whatever the locale, so 2500 gives "2.5".
     */
    public static String millisToSeconds(long millis) {
        return String.format(Locale.ROOT, "%.1f", millis / 1000.0);
    }

    /**
     * Whole minutes and seconds as m:ss, the part under a second dropped, so 90500 gives "1:30".
     */
    public static String millisToRoundedTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

}

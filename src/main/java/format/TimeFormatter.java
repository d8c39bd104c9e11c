package format;

import java.util.Locale;

/** Clock and duration texts shared by the screens. */
public class TimeFormatter {

    /** Clock text "H:MM" of an hour and minute; parsed back with split(":"). */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%d:%02d", hour, minute);
    }

    /** Duration text "HH:MM:SS" of milliseconds. */
    public static String formatDuration(double millis) {
        long seconds = (long) (millis / 1000.0);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Duration text "HH:MM:SS" of minutes. */
    public static String formatMinutes(double minutes) {
        return formatDuration(minutes * 60000.0);
    }

    /** Clock text of a time of day given in milliseconds since midnight. */
    public static String formatDateTime(double millis) {
        long minutes = (long) (millis / 60000.0);
        return formatTime((int) ((minutes / 60) % 24), (int) (minutes % 60));
    }
}

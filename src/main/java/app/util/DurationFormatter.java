package app.util;

import java.util.concurrent.TimeUnit;

/**
 * The seconds part of an mm:ss display: the seconds left after the whole minutes.
 */
public class DurationFormatter {
    /**
     * For example (MILLISECONDS, 125000, MINUTES, 125) gives 125 - 120 = 5.
     */
    public static long remainderSeconds(TimeUnit unit, long value, TimeUnit minutes, long seconds) {
        return seconds - minutes.toSeconds(unit.toMinutes(value));
    }
}

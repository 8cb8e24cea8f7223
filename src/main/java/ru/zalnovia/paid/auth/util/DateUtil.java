package ru.zalnovia.paid.auth.util;

/**
 * Current time for profiles, sessions and logs.
 */
public class DateUtil {

    public static long now() {
        // Wall-clock epoch milliseconds; they move if the system clock is reset.
        return System.currentTimeMillis();
    }
}

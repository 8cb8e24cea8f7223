package ru.zalnovia.paid.auth.manager;

import java.time.LocalTime;

/**
 * Registrations and logins since start, one slot per hour of the day.
 */
public class StatsManager {
    private final int[] registrations = new int[24];
    private final int[] logins = new int[24];

    public void addRegistration(int amount) {
        // Hours 0 to 23 in local time; different days add into the same slot.
        registrations[LocalTime.now().getHour()] += amount;
    }

    public void addLogin(int amount) {
        logins[LocalTime.now().getHour()] += amount;
    }

    public int[] getRegistrations() {
        // The live arrays are returned, so callers see later counts.
        return registrations;
    }

    public int[] getLogins() {
        return logins;
    }
}

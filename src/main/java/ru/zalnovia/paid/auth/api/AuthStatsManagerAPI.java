package ru.zalnovia.paid.auth.api;

import ru.zalnovia.paid.auth.manager.StatsManager;

/**
 * Facade over StatsManager; the arrays come back exactly as that manager returns them.
 */
public class AuthStatsManagerAPI {
    private final StatsManager statsManager;

    protected AuthStatsManagerAPI(StatsManager statsManager) {
        this.statsManager = statsManager;
    }

    /**
     * Add a count of registration to the map
     *
     * @param amount amount
     */
    public void addRegistration(int amount) {
        // The amount is forwarded unchanged, so a negative value reaches the manager as is.
        statsManager.addRegistration(amount);
    }

    /**
     * Add a count of login to the map
     *
     * @param amount amount
     */
    public void addLogin(int amount) {
        statsManager.addLogin(amount);
    }

    /**
     * Get registrations count map
     */
    public int[] getRegistrations() {
        // Returns the manager's array reference directly; no copy is made here.
        return statsManager.getRegistrations();
    }

    /**
     * Get logins count map
     */
    public int[] getLogins() {
        return statsManager.getLogins();
    }
}

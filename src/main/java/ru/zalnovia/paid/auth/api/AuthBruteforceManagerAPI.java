package ru.zalnovia.paid.auth.api;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.BruteforceManager;

/**
 * Thin facade over BruteforceManager; every call goes straight through, so counting and limit
 * rules live in that manager.
 */
public class AuthBruteforceManagerAPI {
    private final BruteforceManager manager;

    protected AuthBruteforceManagerAPI(BruteforceManager manager) {
        this.manager = manager;
    }

    /**
     * Count a bruteforce
     *
     * @param player target
     */
    public void addCount(@NotNull Player player) {
        // Counts by Player here, while isMax takes a nick string.
        manager.addCount(player);
    }

    /**
     * Checking if the player has reached maximum bruteforces
     *
     * @param nick target
     * @return state
     */
    public boolean isMax(@NotNull String nick) {
        return manager.isMax(nick);
    }
}

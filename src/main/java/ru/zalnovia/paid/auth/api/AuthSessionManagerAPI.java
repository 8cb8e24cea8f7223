package ru.zalnovia.paid.auth.api;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.SessionManager;

/**
 * Facade over SessionManager; it keys sessions by Player object and never by nick.
 */
public class AuthSessionManagerAPI {
    private final SessionManager manager;

    protected AuthSessionManagerAPI(SessionManager manager) {
        this.manager = manager;
    }

    /**
     * Checking if player is registered in the session
     *
     * @param player - target
     * @return state
     */
    public boolean hasSession(@NotNull Player player) {
        // Reports only what SessionManager holds, with no database lookup.
        return manager.hasSession(player);
    }

    /**
     * Add player to the sessions
     *
     * @param player - target
     */
    public void addSession(@NotNull Player player) {
        manager.addSession(player);
    }
}

package ru.zalnovia.paid.auth.api;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.HashManager;

/**
 * Facade over HashManager, which reports mismatch rather than match.
 */
public class AuthHashManagerAPI {
    private final HashManager manager;

    protected AuthHashManagerAPI(HashManager manager) {
        this.manager = manager;
    }

    /**
     * Check if the hashed password matches the raw password
     *
     * @param actualPassword hashed
     * @param checkPassword  raw
     * @return state
     */
    public boolean isSame(@NotNull String actualPassword, @NotNull String checkPassword) {
        // Negates isNotSame so callers get a positive match result; argument order is hashed
        // first, raw second.
        return !manager.isNotSame(actualPassword, checkPassword);
    }

    /**
     * Get hashed version of raw password
     *
     * @return hashed
     */
    @NotNull
    public String hashString(@NotNull String rawString) {
        return manager.hashString(rawString);
    }

    /**
     * Reload module
     */
    public void reload() {
        manager.reload();
    }
}

package ru.zalnovia.paid.auth.api;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.Nullable;
import ru.zalnovia.paid.auth.manager.QueryManager;

/**
 * Facade over QueryManager for players still waiting on registration, login or antibot checks.
 */
public class AuthQueryManagerAPI {
    private final QueryManager manager;

    protected AuthQueryManagerAPI(QueryManager manager) {
        this.manager = manager;
    }

    /**
     * Get query of player
     *
     * @param player - target
     * @return query, nullable
     */
    @Nullable
    public PlayerQuery getQuery(@NotNull Player player) {
        return manager.getQuery(player);
    }

    /**
     * Add a player to pending user authentication
     *
     * @param player - target
     */
    public void addPlayer(@NotNull Player player, @NotNull PlayerQuery query) {
        manager.addPlayer(player, query);
    }

    /**
     * Remove user from pending authentication
     *
     * @param player - target
     */
    public void removePlayer(Player player) {
        manager.removePlayer(player);
    }

    /**
     * Checking if the server has pending queries
     *
     * @return state
     */
    public boolean hasQueries() {
        // True when the manager holds at least one pending query for any player.
        return !manager.isEmpty();
    }

    /**
     * Checking if the player has pending queries
     *
     * @return state
     */
    public boolean hasQueries(Player player) {
        // Same lookup as getQuery; a null query means nothing is pending for this player.
        return manager.getQuery(player) != null;
    }
}

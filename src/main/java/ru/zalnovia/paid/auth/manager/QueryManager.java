/*
 * Keeps in memory at most one pending query per player UUID. addPlayer replaces an earlier one,
 * getQuery gives null for a player with none, and AuthListener removes the entry on quit.
 */
package ru.zalnovia.paid.auth.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.api.pojo.PlayerQuery;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.Nullable;

/**
 * Pending queries of players, by UUID.
 */
public class QueryManager {
    private final Map<UUID, PlayerQuery> queries = new HashMap<>();

    @Nullable
    public PlayerQuery getQuery(@NotNull Player player) {
        return queries.get(player.getUniqueId());
    }

    public void addPlayer(@NotNull Player player, @NotNull PlayerQuery query) {
        queries.put(player.getUniqueId(), query);
    }

    public void removePlayer(@NotNull Player player) {
        queries.remove(player.getUniqueId());
    }

    public boolean isEmpty() {
        return queries.isEmpty();
    }
}

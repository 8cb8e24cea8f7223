package ru.zalnovia.paid.auth.manager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.util.DateUtil;
import ru.zalnovia.paid.auth.util.IPUtil;

/**
 * Lets a player who logged in rejoin from the same IP within session-minutes.
 */
public class SessionManager {
    private final BaronessAuth plugin;
    private final Map<String, Session> sessions = new HashMap<>();

    public SessionManager(@NotNull BaronessAuth plugin) {
        this.plugin = plugin;
    }

    public void addSession(@NotNull Player player) {
        // A new login replaces an earlier session and starts its time over.
        sessions.put(player.getName().toLowerCase(), new Session(IPUtil.getIP(player), DateUtil.now()));
    }

    /**
     * True when player has a session from his IP that hasn't run out
     */
    public boolean hasSession(@NotNull Player player) {
        Session session = sessions.get(player.getName().toLowerCase());
        // Times are in milliseconds: session-minutes 30 allows 1,800,000 ms, and exactly that much
        // is already too late.
        return session != null && session.ip.equals(IPUtil.getIP(player))
                && DateUtil.now() - session.start < plugin.getConfig().getInt("session-minutes") * 60_000L;
    }

    private record Session(String ip, long start) {
    }
}

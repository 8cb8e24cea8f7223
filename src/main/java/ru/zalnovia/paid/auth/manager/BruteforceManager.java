/*
 * Counts failed logins per lower-cased name in memory and answers whether a name has reached
 * bruteforce.max-attempts. A repeating task empties all counts every bruteforce.reset-minutes, so
 * the limit applies per window rather than per player.
 */
package ru.zalnovia.paid.auth.manager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Counts failed logins by name; the counts are cleared every bruteforce.reset-minutes.
 */
public class BruteforceManager {
    private final BaronessAuth plugin;
    private final Map<String, Integer> counts = new HashMap<>();

    public BruteforceManager(@NotNull BaronessAuth plugin) {
        this.plugin = plugin;
        // The period is read only here. For example, 10 minutes gives 600 seconds, and the first
        // run happens at once on the still empty map.
        ThreadManager.runTimer(plugin.getConfig().getInt("bruteforce.reset-minutes") * 60, new BukkitRunnable() {
            @Override
            public void run() {
                counts.clear();
            }
        });
    }

    public void addCount(@NotNull Player player) {
        counts.merge(player.getName().toLowerCase(), 1, Integer::sum);
    }

    /**
     * True when nick has bruteforce.max-attempts failed logins
     */
    public boolean isMax(@NotNull String nick) {
        // With max-attempts 3, two failures give 2 >= 3, which is false, and the third gives true.
        // A name never counted reads as 0.
        return counts.getOrDefault(nick.toLowerCase(), 0) >= plugin.getConfig().getInt("bruteforce.max-attempts");
    }
}

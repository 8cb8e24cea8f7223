package ru.zalnovia.paid.auth.manager;

import org.bukkit.plugin.java.JavaPlugin;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Writes to the plugin's console logger.
 */
public class LogManager {

    /**
     * Log a message; DEBUG only when debug is on in config
     */
    public static void log(@NotNull LogType type, @NotNull String message) {
        BaronessAuth plugin = JavaPlugin.getPlugin(BaronessAuth.class);
        if (type == LogType.ERROR) {
            plugin.getLogger().severe(message);
        } else if (plugin.getConfig().getBoolean("debug")) {
            plugin.getLogger().info("[DEBUG] " + message);
        }
    }
}

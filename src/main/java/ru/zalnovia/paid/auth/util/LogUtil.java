/*
 * Appends timestamped lines to per-source files under the plugin's logs folder.
 */
package ru.zalnovia.paid.auth.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;

import org.bukkit.plugin.java.JavaPlugin;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.enums.log.LogSource;
import ru.zalnovia.paid.auth.enums.log.LogType;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;
import ru.zalnovia.paid.auth.manager.LogManager;

/**
 * Keeps the logs folder of the plugin, one file per source.
 */
public class LogUtil {

    /**
     * Append a dated entry to logs/SOURCE.log
     */
    public static synchronized void log(@NotNull LogSource source, @NotNull String message) {
        // The file name is the source's toString, so AUTHORIZATION writes logs/AUTHORIZATION.log.
        File file = new File(JavaPlugin.getPlugin(BaronessAuth.class).getDataFolder(), "logs/" + source + ".log");
        // Creates the logs folder on first use; a failure here shows up as the IOException below.
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), "[" + LocalDateTime.now() + "] " + message + "\n",
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A failed write is reported and swallowed, so the caller carries on.
            LogManager.log(LogType.ERROR, "Can't write " + file + ": " + e.getMessage());
        }
    }
}

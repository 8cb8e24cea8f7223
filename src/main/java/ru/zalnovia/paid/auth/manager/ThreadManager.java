/*
 * Wraps the Bukkit scheduler for this plugin and turns seconds into ticks at 20 per second.
 * runLater schedules a main-thread task, runTimer repeats one with no initial delay, and runAsync
 * runs a task off the main thread.
 */
package ru.zalnovia.paid.auth.manager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import ru.zalnovia.paid.auth.BaronessAuth;
import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Runs the plugin's tasks on the server scheduler; a timer first runs at once.
 */
public class ThreadManager {

    public static void runLater(int seconds, @NotNull Runnable task) {
        // Even runLater(0, task) waits for a later tick, which is how saveProfile returns its
        // callback to the main thread.
        Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(BaronessAuth.class), task, seconds * 20L);
    }

    public static void runTimer(int seconds, @NotNull BukkitRunnable task) {
        task.runTaskTimer(JavaPlugin.getPlugin(BaronessAuth.class), 0, seconds * 20L);
    }

    public static void runAsync(@NotNull Runnable task) {
        Bukkit.getScheduler().runTaskAsynchronously(JavaPlugin.getPlugin(BaronessAuth.class), task);
    }
}

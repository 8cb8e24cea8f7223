// Stand-in for Bukkit's static server access.
package org.bukkit;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static BukkitScheduler scheduler;
    private static PluginManager pluginManager;
    private static CommandMap commandMap;

    private Bukkit() {
    }

    /**
     * Can be called again to replace the server, unlike Bukkit, which throws on a second call.
     */
    public static void setServer(BukkitScheduler scheduler, PluginManager pluginManager, CommandMap commandMap) {
        Bukkit.scheduler = scheduler;
        Bukkit.pluginManager = pluginManager;
        Bukkit.commandMap = commandMap;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandMap getCommandMap() {
        return commandMap;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return commandMap.dispatch(sender, commandLine);
    }

    /**
     * The title is dropped here, unlike Bukkit.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size);
    }
}

// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity {
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private final PrintStream out;
    private volatile boolean online = true;
    private volatile boolean op;
    private Inventory openInventory;

    public Player(String name, String ip, PrintStream out) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.address = new InetSocketAddress(ip, 25565);
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    public boolean isOnline() {
        return online;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any permission is granted exactly when the player is op, unlike Bukkit, where each
        // permission has its own default.
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void kickPlayer(String message) {
        out.println("[" + name + "] kicked: " + message);
        quit();
    }

    public void quit() {
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this));
        online = false;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }
}

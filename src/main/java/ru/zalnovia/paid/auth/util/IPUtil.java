/*
 * Gives the bare IP of a player's connection, without port, for storing as last IP.
 */
package ru.zalnovia.paid.auth.util;

import org.bukkit.entity.Player;

import ru.zalnovia.paid.auth.lib.jetbrains.annotations.NotNull;

/**
 * Reads a player's IP.
 */
public class IPUtil {

    public static String getIP(@NotNull Player player) {
        return player.getAddress().getAddress().getHostAddress();
    }
}

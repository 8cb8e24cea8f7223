package ru.zalnovia.paid.auth.api.gui;

import org.bukkit.entity.Player;

/**
 * Action run for a player when a custom menu icon is used.
 */
public interface AuthIconExecutor {
    /**
     * Custom executor method in your child class
     *
     * @param player target
     */
    void execute(Player player);
}
